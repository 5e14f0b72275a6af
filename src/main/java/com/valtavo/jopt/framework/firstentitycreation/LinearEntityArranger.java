/*
 * Builds a first entity by opening one route per duty-hours entry of every resource and cutting
 * the node list into equal consecutive slices, one slice per route, with the last route also
 * taking the remainder. Duplicate-id warnings go out first. Then resources and nodes are
 * optionally sorted, the routes are filled, and pillars are handed to a pillar dropper. When
 * constraints are involved, a condition arranger runs, and anything it reports unreachable is
 * removed from the arranger's node, resource and pillar sets. The shorter overload fixes the
 * comparators and delegates to the full one, and the returned entity and all its routes are
 * flagged unassessed.
 */
package com.valtavo.jopt.framework.firstentitycreation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.reason.NodeFilterReasonImpl;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.resource.ResourceComparators;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class LinearEntityArranger extends AbstractEntityArranger {

	private static final long serialVersionUID = -7106802794299365171L;

	@Override
	public IEntity createEntity(IPropertyProvider pprovider,
			IEntityCostAssessor assessor,
			INodeUnassigner unassigner,
			Optional<Comparator<IOptimizationElement>> nodeComparatorOpt,
			Optional<Comparator<IResource>> resComparatorOpt,
			IOptimization opti) {
		IEntity entity = new Entity();
		IPillarDropper dropper = new PillarDroper();
		IEntityConditionArranger arranger = new EntityConditionArranger();
		// Route ids come from employment, which counts up from 0 in creation order, so ids follow
		// the resource order after sorting.
		int employment = 0;
		
		// Warnings are streamed only when a property provider is given; without one, duplicate ids
		// pass without notice.
		if (pprovider != null) {
			if (!this.getDuplicateSubseqeuntNodeIds().isEmpty()) {
				pprovider.getWarningStreamer().stream(WarningCode.CHECK_DUPLICATE_NODES, 
						"Duplicate subseqeunt nodes: ".concat(String.join(",", this.getDuplicateSubseqeuntNodeIds())));
			}
			
			if (!this.getDuplicateNodeIds().isEmpty()) {
				pprovider.getWarningStreamer().stream(WarningCode.CHECK_DUPLICATE_NODES, 
						"Duplicate nodes: ".concat(String.join(",", this.getDuplicateNodeIds())));
			}
			
			if (!this.getDuplicateResourceIds().isEmpty()) {
				pprovider.getWarningStreamer().stream(WarningCode.CHECK_DUPLICATE_RES, 
						"Duplicates: " + this.getDuplicateResourceIds());
			}
		}
		
		//create resource list
		List<IResource> resources = this.getResSetInListRepresentation(this.getResourcesSet());
		
		//sort list according to list comparator
		if (resComparatorOpt.isPresent()) {
			// Sorting works on a fresh list copied from the set, so the arranger's own resource
			// set keeps its contents and order.
			Collections.sort(resources, resComparatorOpt.get());
		}
			
		//create the first routes
		for (IResource resource : resources) {
			// Each duty-hours entry of a resource becomes its own route that starts and ends at
			// that resource, with dh stored as the working-hour index. A resource with three
			// entries yields three routes, and a resource with no entries yields none.
			for (int dh = 0; dh < resource.getDutyHours().size(); dh++) {
				ILogicEntityRoute route = new LogicEntityRoute();
				route.setRouteId(employment++);
				route.setRouteStart(resource);
				route.setRouteTermination(resource);
				route.setCurrentVisitingResource(resource, dh);
				entity.addRoute(route);
			}
		}

		int routeCount = entity.getRouteCount();
		int size = this.getNodesSet().size();

		if (routeCount > 0) {
			// step is the slice length per route. Integer division leaves size mod routeCount
			// nodes for the last route, and step is raised to 1 when there are fewer nodes than
			// routes, so the early routes still get one node each.
			int step = size / routeCount;
			if (step == 0 && size > 0) {
				step = 1;
			}
	
			//create the node lists
			int currentListPosition = 0;
	
			ListIterator<ILogicEntityRoute> routeIterator = entity.getRouteIterator();
			List<IOptimizationElement> nodes = this.getNodeSetInListRepresentation(this.getNodesSet());
			//sort list according to list comparator
			if (nodeComparatorOpt.isPresent()) {
				Collections.sort(nodes, nodeComparatorOpt.get());
			}
			
			int counter = 0;
			int index = 0;
			int startSublist = 0;
			// Example with 7 nodes and 3 routes: step is 2, the routes take [0,2), [2,4) and
			// [4,6), and the last route also gets node 6 from the remainder step.
			while (routeIterator.hasNext()) {
				ILogicEntityRoute route = routeIterator.next();
				
				// If the slice would run past the end of the list, the position is pulled back and
				// the loop stops once it is not ahead of startSublist. For example, with 2 nodes
				// and 3 routes the step becomes 1 and the third route stays empty.
				if ((currentListPosition = startSublist + step) > nodes.size()) {
					currentListPosition = nodes.size() - 1;
					if (currentListPosition <= startSublist) {
						break;
					}
				}

				ArrayList<IOptimizationElement> routeNodes = new ArrayList<>(nodes.subList(startSublist, currentListPosition));
				
				// Optional nodes in the slice are taken out and stored in the route's optional
				// element list instead of its regular one.
				List<INode> optionalNodes = routeNodes.stream()
						.filter(INode.class::isInstance)
						.map(n -> (INode) n)
						.filter(INode::isOptional)
						.collect(Collectors.toList());
				
				if (!optionalNodes.isEmpty()) {
					routeNodes.removeAll(optionalNodes);
				}
				
				route.addAllToOptimizableElements(routeNodes);
				
				if (!optionalNodes.isEmpty()) {
					route.addAllToOptionalOptimizableElements(new ArrayList<>(optionalNodes));
				}
				
				// counter tracks how many nodes the equal slices have consumed, so size - counter
				// is the leftover count, which is 1 in the 7-node, 3-route example.
				startSublist = currentListPosition;
				counter += step;
				// the last route takes all remaining nodes
				if (index++ == routeCount - 1) {
					// index is post-incremented, so this matches on the route at position
					// routeCount - 1. Its remainder is appended directly to that route's regular
					// elements after its slice.
					route.addAllToOptimizableElements(nodes.subList(startSublist, startSublist + (size - counter)));
				}
			}
		}

		boolean pillarsDropped;
		// only do something, if not all pillars could be dropped
		if (!(pillarsDropped = dropper.dropPillars(entity, new ArrayList<>(this.getPillars()), assessor))) {
			List<IOptimizationElement> nonDroppedPillars = new ArrayList<>(PillarDroper.getNonDroppedPillars(entity, new ArrayList<>(this.getPillars())));
			// consider unreachable pillars
			List<IEntity> entities = new ArrayList<IEntity>();
			entities.add(entity);
			if (unassigner != null) {
				unassigner.unassignNodes(entities, nonDroppedPillars);
				//show streamer information about unassigned pillars
				List<NodeFilterReasonImpl> nodeReasons = new ArrayList<>();
				for (IOptimizationElement element : nonDroppedPillars) {
					NodeFilterReasonImpl nodeReason = new NodeFilterReasonImpl("PILLAR_NOT_REACHABLE", element);
					nodeReason.setQuotient(1.0);
					nodeReasons.add(nodeReason);
				}
				if (pprovider != null && pprovider.getAutoFilterStreamer() != null) {
					pprovider.getAutoFilterStreamer().stream(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES, nodeReasons);
				}
			}
		}

		List<IOptimizationElement> unreachables;
		// check, if there were any elements the condition arranger could not place
		if (constraintsInvolved) {
			// The returned list may mix nodes, resources and pillars, so it is removed from all
			// three sets. This changes the arranger's own state for any later use.
			if (!(unreachables = arranger.arrangeConditions(entity, assessor, unassigner, pprovider)).isEmpty()) {
				// one of Nodes, Resources or Pillars is unreachable => remove from list
				this.getNodesSet().removeAll(unreachables);
				this.getResourcesSet().removeAll(unreachables);
				this.getPillars().removeAll(unreachables);
			}
		}
		
		// The entity keeps a back-reference to this arranger before it is returned.
		entity.setEntityArranger(this);
		entity.setIsUnassessed(true);
		entity.getRoutes().stream()
			.forEach(r -> {
					r.setIsUnassessed(true);
					r.setLastLockdownStopTime(Optional.empty());
			});
		return entity;
	}
	
	/**
	 * Copies the set into a new list so it can be sorted and cut into sublists. Without a
	 * comparator, the order is the set's iteration order.
	 */
	private List<IOptimizationElement> getNodeSetInListRepresentation(Set<IOptimizationElement> nodesSet) {
		return new ArrayList<IOptimizationElement>(nodesSet);
	}
	
	/**
	 * Copies the resource set into a new list so it can be sorted without touching the set.
	 */
	private List<IResource> getResSetInListRepresentation(Set<IResource> resSet) {
		return new ArrayList<IResource>(resSet);
	}

	@Override
	public IEntity createEntity(IPropertyProvider pprovider, 
			IEntityCostAssessor assessor, 
			INodeUnassigner unassigner,	
			IOptimization opti) {
		// Uses no node sorting and orders resources by efficiencyComparator.
		return createEntity(pprovider, assessor, unassigner, Optional.empty(), Optional.of(ResourceComparators.efficiencyComparator), opti);
	}
}
