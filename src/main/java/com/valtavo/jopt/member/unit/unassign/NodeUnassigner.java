/*
 * Unassigns nodes from entity routes together with the nodes reached from them through
 * node-to-node relations and their subsequent slave nodes, and keeps a record of every node it has
 * unassigned. unassignNodes filters the input, walks relations with extractConnectedNodes, flags
 * and detaches the nodes, adds subsequent slaves, records them and then strips them from the
 * routes with removeFromEntities. The record list is the only instance state; the query and
 * removal methods read or change it.
 */
package com.valtavo.jopt.member.unit.unassign;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;
import com.valtavo.jopt.member.unit.filter.auto.reason.NodeFilterReasonImpl;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.event.IPillarExtendableNode;
import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation.RelationMode;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**This Class unassigns the nodes together with their connected nodes from the routes
 * and maintains a List of all unassigned nodes. This class is serializable.
 */
public class NodeUnassigner implements INodeUnassigner {
	
	/**
	 * Insertion-ordered record; addUnassignedNodes skips nodes already held here.
	 */
	private List<IOptimizationElement> myUnassignedNodes = new ArrayList<IOptimizationElement>();
	/**
	 * Reason text given to each node that is unassigned only because it is connected to a
	 * requested node.
	 */
	public static final String RELATION_FILTER_REASON = "RELATIONSHIP REMOVAL";
	public static final String NON_INJECTABLE_REASON = "NODE NON-INJECTABLE";
	private final Logger logger = LogManager.getLogger(getClass());
	
	private static final long serialVersionUID = 3306421025370709236L;
	
	public NodeUnassigner(IOptimization opti) {
	}

	public NodeUnassigner() {
	}
	
	@Override
	public INodeUnassigner copy() {
		// The copy gets its own list holding the same node objects, so later changes to either
		// list do not affect the other.
		NodeUnassigner copy = new NodeUnassigner();
		copy.addUnassignedNodes(getUnassignedNodes());
		return copy;
	}
	

	/**
	 * Walks from every INode in the input with a fresh set, merges the results without duplicates
	 * and drops nodes that were themselves in the input, since the walk can lead back to its
	 * start. Example: a strong relation with master A and related B; input [A] gives B, the walk
	 * from B adds A again, and this filter removes A, leaving [B].
	 */
	public static List<INode> extractConnectedNodes(List<IOptimizationElement> unassignedNodes,	boolean respectOnlyStrongRelations) {
		return unassignedNodes.stream()
				.filter(INode.class::isInstance)
				.map(INode.class::cast)
				.map(n -> extractConnectedNodes(n, new LinkedHashSet<INode>(), respectOnlyStrongRelations))
				.flatMap(Collection::stream)
				.distinct()
				.filter(n -> {
					if (unassignedNodes.contains(n)) {
						return false;
					}
					return true;
					})
				.collect(Collectors.toList())
				;
	}



	/**Unassigns the nodes together with their strongly connected nodes and removes them from the entities.
	 * @param entity the entities the nodes are removed from, must not be null
	 * @param unassignNodesOrg the nodes to unassign, must not be null
	 * @return the filter reasons of the connected nodes. If there are no connected nodes, it returns an empty list.
	 */
	@Override
	public List<INodeFilterReason> unassignNodes(List<IEntity> entity, List<IOptimizationElement> unassignNodesOrg) 
			throws IllegalStateException {
		// Null arguments fail with IllegalStateException instead of being treated as empty.
		if (entity == null) {
			throw new IllegalStateException("Entities can not be null.");
		}
		if (unassignNodesOrg == null) {
			throw new IllegalStateException("Node to be unassigned can not be null.");
		}
		
		// Pillar-extendable nodes in the request are skipped and repeated entries dropped.
		List<IOptimizationElement> unassignNodes = unassignNodesOrg
				.stream()
				.filter(n -> {if (n instanceof IPillarExtendableNode) {
					return false;
				}
				return true;
				})
				.distinct()
				.collect(Collectors.toList());
		
		// Only strong couplings are followed here, and pillar-extendable nodes found that way are
		// dropped too.
		List<INode> overAllConnectedList = extractConnectedNodes(unassignNodes,true).stream()
				.filter(n -> !(n instanceof IPillarExtendableNode))
				.collect(Collectors.toList());
		List<INodeFilterReason> unassignedReasons = new ArrayList<>();
		
		if(!overAllConnectedList.isEmpty()) {
			logger.debug(new StringBuilder("Found connected nodes: ").append(overAllConnectedList.stream().map(node -> node.getId()).collect(Collectors.toList())).toString());
			// Only connected nodes get a filter reason, each with quotient 1.0; requested nodes
			// get none.
			unassignedReasons = overAllConnectedList
					.stream()
					.map(n -> {NodeFilterReasonImpl nf = new NodeFilterReasonImpl(RELATION_FILTER_REASON,n); 
							nf.setQuotient(1.0); 
							return nf;}
					)
					.collect(Collectors.toList());
			unassignNodes = Stream.concat(unassignNodes.stream(), overAllConnectedList.stream()).distinct().collect(Collectors.toList());

		}
		else {
			List<String> singleUnsassignedNodeID = unassignNodes.stream().map(n -> n.getId()).collect(Collectors.toList());
			logger.debug(new StringBuilder("No connected nodes are found for: ").append(singleUnsassignedNodeID).toString());
			logger.debug(new StringBuilder("Num: ").append(singleUnsassignedNodeID.size()).toString());
		}
		
		// Every node is flagged and loses its resource constraints in one full pass before the
		// next pass detaches relations; both run after the relation walk above, which reads the
		// node relations.
		for (IOptimizationElement nodeToRemove : unassignNodes) {
			if (nodeToRemove instanceof INode) {
				((INode)nodeToRemove).detachResourceConstraints();
				((INode)nodeToRemove).setUnassigned(true);
			}
		}
		
		for (IOptimizationElement nodeToRemove : unassignNodes) {
			if (nodeToRemove instanceof INode) {
				((INode)nodeToRemove).detachNodeRelations();
			}
		}
		
		// Adds subsequent slave nodes, so this list can be longer than the one the reasons were
		// built from.
		List<IOptimizationElement> allUnassignedNodes = createCorrectSubsequentNodes(unassignNodes);
		
		// addUnassignedNodes removes from this same list any node already recorded, so the route
		// removal that follows only sees newly unassigned nodes.
		addUnassignedNodes(allUnassignedNodes);
		removeFromEntities(entity, allUnassignedNodes);
		return unassignedReasons;
	}

	
	/**
	 * For each route of each entity, strips the given nodes from its optimizable elements
	 * (including subsequent nodes) and from its pillars, marking route and entity unassessed only
	 * when something overlapped. An empty list returns at once.
	 */
	public static void removeFromEntities(List<IEntity> entity, List<IOptimizationElement> allUnassignedNodesToRemove) {
		if (allUnassignedNodesToRemove.isEmpty()) {
			return;
		}
		
		for (IEntity ie : entity) {
			for (ILogicEntityRoute route : ie.getRoutes()) {
				if (!Collections.disjoint(route.getRouteOptimizableElementsIncludingSubsequentNodes(), allUnassignedNodesToRemove)) {
					//Only when nodes are removed they are deleted from route.
					route.removeAllFromOptimizableElementsInlcudingSubsequentNodes(allUnassignedNodesToRemove);
					ie.setIsUnassessed(true);
					route.setIsUnassessed(true);
				}
				if (route.hasRoutePillars() && !Collections.disjoint(route.getRoutePillars(), allUnassignedNodesToRemove)) {
					//Only when nodes are removed they are deleted from route.
					route.getRoutePillars().removeAll(allUnassignedNodesToRemove);
					ie.setIsUnassessed(true);
					route.setIsUnassessed(true);
				}
				// A start or termination that is a removed node falls back to the route's current
				// visiting resource; the reference check skips routes already anchored there.
				if(route.getRouteStart() != route.getCurrentVisitingResource() && allUnassignedNodesToRemove.contains(route.getRouteStart())) {
					route.setRouteStart(route.getCurrentVisitingResource());
				}
				if(route.getRouteTermination() != route.getCurrentVisitingResource() && allUnassignedNodesToRemove.contains(route.getRouteTermination())) {
					route.setRouteTermination(route.getCurrentVisitingResource());
				}
			}
		}
	}

	/**
	 * Appends the subsequent slave nodes of each INode in the list, changing the argument in
	 * place, and returns a distinct copy. Only slaves of the nodes passed in are looked up, not
	 * slaves of those slaves; with no slaves the same list is returned.
	 */
	private static List<IOptimizationElement> createCorrectSubsequentNodes(List<IOptimizationElement> unassignNodes) {
		//The subsequent slave nodes of unassigned nodes are unassigned as well.
		List<INode> filteredSubsequentNodes = unassignNodes.stream()
		.filter(n -> {
			if (n instanceof INode) {
				return true;
			} else {
				return false;
			}
		})
		.filter(n -> {
			if (!((INode)n).getSubsequentSlaveNodes().isEmpty()) {
				return true;
			} else {
				return false;
			}
		})
		.map(INode.class::cast)
		.collect(Collectors.toList());
		
		if(filteredSubsequentNodes.isEmpty()) {
			return unassignNodes;
		}
		
		filteredSubsequentNodes.stream().forEach(n -> {
			unassignNodes.addAll(n.getSubsequentSlaveNodes());
		});
		
		return unassignNodes.stream().distinct().collect(Collectors.toList());
		
	}

	/**
	 * Depth-first walk over node relations. allExtractedNodes is the shared accumulator and
	 * visited set: found nodes are added before recursing, so a cycle ends once its nodes are
	 * present, and every return path hands back this same set.
	 */
	public static Set<INode> extractConnectedNodes(INode node, Set<INode> allExtractedNodes, boolean respectOnlyStrongCoupling) {
		//Step 1 Extract first level Node
			List<INode2NodeRelation> relationsOfNode = node.getNode2NodeRelations();
			if (relationsOfNode.isEmpty()) {
				return allExtractedNodes;
			}
			// Only relations where node is the master or one of the related nodes count.
			List<INode> relatedNodes = relationsOfNode.stream()
					.filter(r -> {if (r.getMasterNode() == node || r.getRelatedNodes().contains(node)) {
							return true;
						}
						return false;
					})
					.map(r -> {
						List<INode> localNodes = new ArrayList<INode>();
						boolean relationTrue = true;
						// With strong-only mode, STRONG is followed, WEAK never, WEAK_TO_MATER
						// only from the master and WEAK_TO_RELATED only from a related node; any
						// other mode keeps the default of being followed, as does every relation
						// when the flag is off.
						if (respectOnlyStrongCoupling) {
							RelationMode currentMode = r.getRelationMode();
							if (currentMode.equals(RelationMode.STRONG)) {
								//strong relation is always true
								relationTrue = true;
							} 
							if (currentMode.equals(RelationMode.WEAK)) {
								//Weak connections are never followed.
								relationTrue = false;
							}
							
							if (currentMode.equals(RelationMode.WEAK_TO_MATER)) {
								//Only followed if the node is the master.
								if (r.getMasterNode() == node) {
									relationTrue = true;
								} else {
									relationTrue = false;
								}
							}
							
							if (currentMode.equals(RelationMode.WEAK_TO_RELATED)) {
								//Only followed if the node is not the master.
								if (r.getMasterNode() == node) {
									relationTrue = false;
								} else {
									relationTrue = true;
								}
							}
						}
						
						
						// From the master side all related nodes not yet extracted are taken, from
						// a related side only the master. Example: master M with R1, R2; starting
						// at R1 gives [M], and R2 is reached from M in the recursion.
						if (relationTrue && r.getMasterNode() == node) {
							//Every related node that is not already extracted has to be checked.
							r.getRelatedNodes().stream()
									.filter(n -> !allExtractedNodes.contains(n))
									.forEach(localNodes::add);
						} else if (relationTrue && !allExtractedNodes.contains(r.getMasterNode())) {
							localNodes.add(r.getMasterNode());
						}
						return localNodes;
					})
					.flatMap(List::stream)
					.filter(Objects::nonNull)
					.distinct()
					.collect(Collectors.toList());
			
			//Add the found Nodes into the extractedNodes set
			allExtractedNodes.addAll(relatedNodes);
		//Recursively call this method with all LocalNodes	
			if (relatedNodes.isEmpty()) {
				return allExtractedNodes;
			} else {
				// The recursive calls fill the shared set themselves; what they return is that
				// same set.
				allExtractedNodes.addAll(relatedNodes.stream()
						.map(n -> {
							return extractConnectedNodes(n,allExtractedNodes, respectOnlyStrongCoupling);
						})
						.flatMap(Set::stream)
						.distinct()
						.collect(Collectors.toList()));
				return allExtractedNodes;
			}
	}
	
	@Override
	public void addUnassignedNodes(List<? extends IOptimizationElement> nodes) {
		// The argument list is changed in place: held nodes are removed from it before the rest
		// are appended, and repeats within the argument itself stay.
		if (myUnassignedNodes != null) {
			//avoid duplicates
			nodes.removeAll(myUnassignedNodes);
			myUnassignedNodes.addAll(nodes);
		}
	}
	
	@Override
	public boolean removeUnassignedNodes(List<? extends IOptimizationElement> nodes) {
		// Removes every occurrence of each given node; true if the list changed.
		return myUnassignedNodes.removeAll(nodes);
	}
	
	@Override
	public List<IOptimizationElement> getUnassignedNodesById(String id) {
		return myUnassignedNodes.stream().filter(n -> {
			// Ids match case-insensitively; results keep insertion order.
			if (n.getId().equalsIgnoreCase(id)) {
				return true;
			}
			return false;
		}).collect(Collectors.toList());
	}
	
	@Override
	public Optional<IOptimizationElement> getUnassignedFirstNodeById(String id) {
		return myUnassignedNodes.stream().filter(n -> {
			if (n.getId().equalsIgnoreCase(id)) {
				return true;
			}
			return false;
		}).findFirst();
	}
	
	@Override
	public int getUnassignedNodesCount() {
		return myUnassignedNodes.size();
	}

	@Override
	public List<IOptimizationElement> getUnassignedNodes() {
		// A copy, so callers can change it without touching the record.
		return new ArrayList<IOptimizationElement>(myUnassignedNodes);
	}

	@Override
	public void cleanUnassignedNodeList() {
		myUnassignedNodes.clear();
	}

	@Override
	public boolean removeUnassignedNode(IOptimizationElement node) {
		// Removes only the first equal entry.
		return myUnassignedNodes.remove(node);
	}

	@Override
	public boolean hasUnassignedNodes() {
		if (!myUnassignedNodes.isEmpty()) {
			return true;
		}
		return false;
	}

}
