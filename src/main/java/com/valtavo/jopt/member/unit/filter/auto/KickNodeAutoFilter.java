/*
 * Reduces a route's kick node aspirants to a smaller, more representative set. If some aspirant
 * uses a joint visit duration, the owning entity is reassessed so that the route's element details
 * are current. The route's elements are then grouped, in arrival order, into clusters of
 * consecutive stops closer than the configured joint-visit radius. Aspirants inside multi-stop
 * clusters are replaced by lone-stop nodes or by whole lower-importance clusters. Otherwise only
 * the aspirants that are not auto-filter-protected are kept. filterRouteAspirants applies this per
 * route and joins the results without duplicates.
 */
package com.valtavo.jopt.member.unit.filter.auto;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;
import com.valtavo.jopt.member.unit.filter.auto.reason.NodeFilterReasonImpl;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Filter class to reduce the number of the given valid kick nodes by selecting more or less representative entries by some criterions or reorganizing/substituting the valid
 * kick nodes somehow. 
*/
public final class KickNodeAutoFilter {

	/**
	 * Label given to every reason built by createFilterReason.
	 */
	private static String reasonLabel = "SUBSTITUTED";
	
	private KickNodeAutoFilter() {}
	
	
	// Utility comparators
	private static final Comparator<INode> nodeImportanceComparator = (n1, n2) -> Double.compare(n1.getImportance(), n2.getImportance());
	/**
	 * Ascending order puts the lowest average importance first, so get(0) on a sorted list yields
	 * the least important candidate.
	 */
	private static final Comparator<RouteCluster> clusterAverageAscComparator = (c1, c2) -> Double.compare(c1.getAverageImportance(), c2.getAverageImportance());
	/**
	 * Lets aspirant clusters be visited from most to least important.
	 */
	private static final Comparator<RouteCluster> clusterAverageDescComparator = (c1, c2) -> Double.compare(c2.getAverageImportance(), c1.getAverageImportance());

	private static Predicate<ILogicRouteElementDetailItem> acceptAllFilter = item -> { return true; };
	/**
	 * Non-node elements never pass, so clusters built with this filter hold only optimizable nodes
	 * that are not pillars.
	 */
	private static Predicate<ILogicRouteElementDetailItem> optimizableNonPillarFilter = item -> { 
		IOptimizationElement e = item.getElement();
		if(e instanceof INode) {
			INode n = (INode)e;
			return n.isOptimizable() && !n.isPillarNode();
		}
		return false;
	};
	
	
	/**
	 * For each route, keeps the aspirants that lie on it (in the route's node order) and filters
	 * them with filterKickNodes. The per-route results are then flattened, and distinct() drops a
	 * node returned for more than one route, keeping its first occurrence. A route with no
	 * aspirants contributes an empty list and triggers no reassessment.
	 */
	private static List<IOptimizationElement> filterRouteAspirants(IEntityCostAssessor assessor, IPropertyProvider pp, IEntity ten, Map<ILogicEntityRoute, List<INode>> kicknodeAspirants2Routes, List<IOptimizationElement> kickNodesAspirants){
		return kicknodeAspirants2Routes
				.entrySet()
				.stream()
				.map( e -> {
					ILogicEntityRoute key = e.getKey();
					List<INode> curKickNodes = e.getValue();
					List<IOptimizationElement> kickNodesAspirantsOnThisRoute = curKickNodes.stream().filter(kickNodesAspirants::contains).collect(Collectors.toList());
					if(!kickNodesAspirantsOnThisRoute.isEmpty()) {
						return filterKickNodes(assessor, pp, ten, key, kickNodesAspirantsOnThisRoute);
					}
					
					return kickNodesAspirantsOnThisRoute;
				})
				.flatMap(List::stream)
				.distinct()
				.collect(Collectors.toList());
		
	}
	
	
	
	
	/**
	 * Reduces the given kick node aspirants of a route.
	 * <p>
	 * If any aspirant uses a joint visit duration, the entity is reassessed, the route is clustered by the joint visit duration radius
	 * and the kick nodes are selected from the resulting clusters. Otherwise all aspirants which are not auto-filter-protected are returned.
	 * 
	 * @param ten Parent entity to which the given route belongs
	 * @param route The route to assess
	 * @return Reduced list of nodes having substituted the original given list of valid nodes by a more representative subset
	 */
	public static List<IOptimizationElement> filterKickNodes(IEntityCostAssessor assessor, IPropertyProvider pp, IEntity ten, ILogicEntityRoute route, List<IOptimizationElement> kickNodesAspirants){
		// The clustering path runs when at least one aspirant is a node with a joint visit
		// duration; non-node aspirants never trigger it.
		if(kickNodesAspirants.stream().filter(INode.class::isInstance).map(INode.class::cast).anyMatch(INode::isUseJointVisitDuration)) {
					
		//*** reduce using joint visits-nodes
		//	
		
			// reset simulation values & assess complete entity 
			ten.setIsUnassessed(true);
			route.setIsUnassessed(true);
			route.setRequestElementDetails(true);
			assessor.assess(ten, false);
			
			double maxClusterRadiusMeters = pp.getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter();
			// An empty result means the route had no elements; then the fallback below is used
			// even though joint-visit aspirants exist.
			Optional<List<RouteCluster>> opRouteClusters = clusterRoute(route, maxClusterRadiusMeters);
			if(opRouteClusters.isPresent()) {
				List<RouteCluster> routeClusters = opRouteClusters.get();
				return selectClusterNodes(routeClusters, kickNodesAspirants);
			}
		}
		
		//*** return all kicknode-Aspirants which are not marked as auto-filter-protected
		//	
		List<IOptimizationElement> kicknodes = kickNodesAspirants
				.stream()
				.filter(INode.class::isInstance)
				.map(INode.class::cast)
				.filter(k -> {
					// Non-node aspirants are dropped along with protected nodes; e.g. aspirants A
					// (protected), B and C yield [B, C].
					return !k.isAutoFilterProtected();
				})
				.collect(Collectors.toList());
		return kicknodes;
	}
	
	
	/**
	 * Creates a reason labelled SUBSTITUTED with quotient 1.0 for the given node.
	 */
	public static INodeFilterReason createFilterReason(INode node) {
		NodeFilterReasonImpl r = new NodeFilterReasonImpl(reasonLabel, node);
		r.setQuotient(1.0);
		return r;
	}
	
	
	/**
	 * Sorts aspirants by the cluster they fall into. An aspirant alone in its cluster is kept:
	 * joint-visit ones always, others only if not auto-filter-protected. An aspirant inside a
	 * multi-stop cluster is not returned itself; instead it opens one slot that
	 * selectNodesFromClusters fills with substitutes. Aspirants found in no cluster are dropped.
	 * Example: A alone with joint visit and B in {B, C} give A plus whatever fills one slot.
	 */
	static List<IOptimizationElement> selectClusterNodes(List<RouteCluster> routeClusters, List<IOptimizationElement> orgKickNodesAspirants) {
		List<IOptimizationElement> result = new ArrayList<>();
		@SuppressWarnings("unchecked")
		Map<IOptimizationElement, RouteCluster> cat3NodesMap = orgKickNodesAspirants
			.stream()
			.filter(n -> routeClusters.stream().anyMatch(c -> c.getItems().stream().map(ILogicRouteElementDetailItem::getElement).anyMatch(n::equals)))
			.collect(Collectors.toMap(n -> n, n -> {
				// Suche das Cluster zu der Bau-Node
				List<RouteCluster> cc = routeClusters
						.stream()
						.filter(c -> c.getItems()
								.stream()
								.map(ILogicRouteElementDetailItem::getElement)
								.collect(Collectors.toList())
								.contains(n))
						.collect(Collectors.toList());
				
				// Takes the earliest cluster in route order that contains the aspirant.
				if(!cc.isEmpty()) {
					return cc.get(0);
				}
				return null;
			}));
		
		// Keeps only aspirants mapped to a cluster, since the category splits below dereference
		// the cluster without checks.
		cat3NodesMap.entrySet().removeIf(e -> e.getValue() == null);
		
		// Cluster, die aus mehr als 1 Baustelle bestehen
		Map<IOptimizationElement, RouteCluster> category1map = cat3NodesMap
				.entrySet()
				.stream()
				.filter(entry -> {
					// Category 1: the aspirant shares its cluster with other stops, so it becomes
					// a substitution slot.
					return entry.getValue().getItems().size() > 1;
				})
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
		
		// Cluster, die nur aus 1 Baustelle bestehen
		Map<IOptimizationElement, RouteCluster> category2map = cat3NodesMap
				.entrySet()
				.stream()
				.filter(entry -> {
					// Category 2: the aspirant forms a cluster on its own.
					return entry.getValue().getItems().size() == 1;
				})
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
		
		// mit gemeinsamer Besuchsdauer
		result.addAll(category2map
			.entrySet()
			.stream()
			.filter(e -> {
				// The cluster has a single item, so item 0 is the aspirant itself; the cast
				// assumes it is a node.
				INode node = (INode) e.getValue().getItems().get(0).getElement();
				return node.isUseJointVisitDuration();
			})
			.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))
			.keySet());
		
		// ohne gemeinsamer Besuchsdauer
		List<IOptimizationElement> nodesFromCat2InvalidJointVisit = category2map
				.entrySet()
				.stream()
				.filter(e -> {
					INode node = (INode) e.getValue().getItems().get(0).getElement();
					return !node.isUseJointVisitDuration();
				})
				.filter(e -> {
					// Protection is checked only for lone aspirants without joint visit; lone
					// joint-visit aspirants above are added regardless.
					return !((INode)e.getKey()).isAutoFilterProtected();
				})
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))
				.keySet()
				.stream()
				.collect(Collectors.toList());
		result.addAll(nodesFromCat2InvalidJointVisit);
		
		// Wenn es zumindest ein Cluster der Kategorie 1 gibt, Baustellen selektieren, die:
		// - zur Kategorie 2 gehören und Cluster mit nur 1 Baustelle darstellen
		// - ihre gemeinsame Besuchsdauer beachten
		if(!category1map.isEmpty()) {
			// Passing result as alreadyValidated keeps nodes already kept as category 2 aspirants
			// from being picked again as substitutes.
			List<INode> cc = selectNodesFromClusters(category1map, routeClusters, result);
			result.addAll(cc);
		}
	
		// Removes repeats, e.g. when two aspirants share one cluster and that cluster's items are
		// added once for each of them.
		return result.stream().distinct().collect(Collectors.toList());
		
	}
	
	
	
	/**
	 * Fills one slot per category 1 aspirant. Lone stops without joint visit duration are tried
	 * first, then lone stops with it; each pass excludes already-kept and protected nodes and
	 * sorts by ascending importance, so the least important are taken first. If slots remain,
	 * every item of the clusters from selectClusters is added, which can exceed the slot count.
	 * Example: 2 slots and lone non-joint nodes of importance 5, 1 and 3 give the nodes of
	 * importance 1 and 3 and leave 0 slots.
	 */
	private static List<INode> selectNodesFromClusters(Map<IOptimizationElement, RouteCluster> cat3NodesMap, List<RouteCluster> allClusters, 
			List<IOptimizationElement> alreadyValidated) {
		List<INode> result = new ArrayList<>();
		// Aspirants sharing one cluster each count as a separate slot.
		int availableCat3Slots = cat3NodesMap.size();
		
		// 1. Baustellen aus der Kategorie 2 wählen
		List<INode> nodesCat2 = allClusters
			.stream()
			.filter(c -> c.getItems().size() == 1)
			.filter(c -> !((INode)c.getItems().get(0).getElement()).isUseJointVisitDuration())
			.map(c -> (INode)c.getItems().get(0).getElement())
			.filter(n -> {
				return !alreadyValidated.contains(n);
			})
			.filter(n -> {
				return !n.isAutoFilterProtected();
			})
			.sorted(nodeImportanceComparator)
			.collect(Collectors.toList());
		
		if(!nodesCat2.isEmpty()) {
			if(nodesCat2.size() <= availableCat3Slots) {
				result.addAll(nodesCat2);
				availableCat3Slots -= nodesCat2.size();
			} else {
				// More candidates than slots: the first entries of the ascending list, i.e. the
				// least important, are taken.
				result.addAll(nodesCat2.subList(0, availableCat3Slots));
				availableCat3Slots = 0;
			}
		}
		
		if(availableCat3Slots > 0) {
			List<INode> nodesCat2Joint = allClusters
					.stream()
					.filter(c -> c.getItems().size() == 1)
					.filter(c -> ((INode)c.getItems().get(0).getElement()).isUseJointVisitDuration())
					.map(c -> (INode)c.getItems().get(0).getElement())
					.filter(n -> {
						return !alreadyValidated.contains(n);
					})
					.filter(n -> {
						return !n.isAutoFilterProtected();
					})
					.sorted(nodeImportanceComparator)
					.collect(Collectors.toList());
			
			if(!nodesCat2Joint.isEmpty()) {
				if(nodesCat2Joint.size() <= availableCat3Slots) {
					result.addAll(nodesCat2Joint);
					availableCat3Slots -= nodesCat2Joint.size();
				} else {
					result.addAll(nodesCat2Joint.subList(0, availableCat3Slots));
					availableCat3Slots = 0;
				}
			}
		}
		
		// Remaining places in cat3node: Alle Baustellen der gewählten Cluster in Gesamtliste aufnehmen
		if(availableCat3Slots > 0) {
		
			// 2. Verbliebene freie Plätze füllen mit Clustern aus der Kategorie Cat1
			List<RouteCluster> selCat1Clusters = selectClusters(cat3NodesMap, allClusters);
			// Every item of a chosen cluster is added regardless of remaining slots or protection;
			// the cast assumes all cluster elements are nodes.
			selCat1Clusters
				.stream()
				.forEach(c -> c.getItems()
					.stream()
					.map(ILogicRouteElementDetailItem::getElement)
					.map(INode.class::cast)
					.forEach(result::add));
		}

		return result;
	}
	
	
	/**
	 * Takes the aspirant clusters from most to least important. For each, picks the least
	 * important multi-stop cluster not yet chosen that holds no aspirant and has a strictly lower
	 * average. An aspirant cluster without such a candidate goes to a second pass, which looks for
	 * a candidate with an equal average and fewer items and otherwise takes the aspirant cluster
	 * itself. Example: aspirant clusters 4 and 3, candidates 2, 3.5 and 6: 4 takes 2, and 3 finds
	 * nothing unchosen below it, so the second pass takes it.
	 */
	private static List<RouteCluster> selectClusters(Map<IOptimizationElement, RouteCluster> cat3NodesMap, List<RouteCluster> allClusters){
		List<RouteCluster> selectedClusters = new ArrayList<>();
		List<RouteCluster> notSelectedClusterItems = new ArrayList<>();
	
		
		// *** Category 1:  Cluster aus mehr als einer Baustelle, die keiner gewählten Kick-Node gehören
		List<RouteCluster> category1Clusters = allClusters
				.stream()
				.filter(c -> c.getItems().size() > 1)
				.filter(c -> { return !cat3NodesMap.values().contains(c); })
				.sorted(clusterAverageAscComparator)
				.collect(Collectors.toList());
		
		// *** Category 2: Cluster der gewählten Kick-Nodes
		// sorted by average importance descending
		List<RouteCluster> category2Clusters = cat3NodesMap
				.entrySet()
				.stream()
				.map(e -> e.getValue())
				.sorted(clusterAverageDescComparator)
				.collect(Collectors.toList());

		
		// The list can hold one cluster several times when aspirants share it, so that cluster is
		// handled once per aspirant.
		for(RouteCluster cluster : category2Clusters) {
			
			List<RouteCluster> clustersWithLowerValues = category1Clusters.stream()
				.filter(c -> {
					return c.getAverageImportance() < cluster.getAverageImportance();
				})
				.filter(c -> { return !selectedClusters.contains(c); })
				.collect(Collectors.toList());
	
			if(!clustersWithLowerValues.isEmpty()) {
				selectedClusters.add(clustersWithLowerValues.get(0));
			} else {
				notSelectedClusterItems.add(cluster);
			}
		}
	
		if(!notSelectedClusterItems.isEmpty()) {
			
			for(RouteCluster c : notSelectedClusterItems) {
				List<RouteCluster> filteredCategory1Clusters = category1Clusters.stream()
					.filter(l -> {
						// Exact double equality: only candidates with an identical average
						// qualify.
						return l.getAverageImportance() == c.getAverageImportance();
					})
					.filter(l -> l.getItems().size() < c.getItems().size())
					.filter(l -> { return !selectedClusters.contains(l); })
					.collect(Collectors.toList());
				
				if(!filteredCategory1Clusters.isEmpty()) {
					selectedClusters.add(filteredCategory1Clusters.get(0));
				} else {
					selectedClusters.add(c);	
				}
				
			}
		}
		
		return selectedClusters;
	}
	
	
	
	@SuppressWarnings("unused")
	private static void excludeKnownNodes(List<RouteCluster> clusters, List<INode> orgKickNodesAspirants) {
		boolean useJointVisitDurationSetting = true;
		List<INode> cat2NodesJointVisit = clusters
			.stream()
			.filter(c -> c.getItems().size() == 1)
			.filter(c -> !useJointVisitDurationSetting || ((INode)c.getItems().get(0).getElement()).isUseJointVisitDuration())
			.map(RouteCluster::getItems)
			.map(items -> items
					.stream()
					.map(ILogicRouteElementDetailItem::getElement)
					.collect(Collectors.toList())
					.get(0))
			.map(INode.class::cast)
			.collect(Collectors.toList());
				
		cat2NodesJointVisit.removeAll(orgKickNodesAspirants);
	}
	
	
	
	private static List<INode> getSingleNodesWithJointVisit(List<RouteCluster> clusters, boolean filterForNonVisitDuration){
		List<INode> ret = clusters
			.stream()
			.filter(c -> c.getItems().size() == 1)
			.filter(c -> ((INode)c.getItems().get(0).getElement()).isUseJointVisitDuration())
			.map(RouteCluster::getItems)
			.map(items -> items
					.stream()
					.map(ILogicRouteElementDetailItem::getElement)
					.collect(Collectors.toList())
					.get(0))
			.map(INode.class::cast)
			.collect(Collectors.toList());
				
		return ret;
	}
	
	
	/**
	 * Creates one cluster per route element and merges consecutive clusters whose out distance is smaller than the given radius (in meters).
	 * 
	 * @param route The route to cluster
	 * @param radiusMeter The merge radius in meters
	 * @return The merged clusters, or empty if the route has no elements
	 */
	public static Optional<List<RouteCluster>> clusterRoute(ILogicEntityRoute route, double radiusMeter){
		// Includes every route element, not only optimizable nodes.
		return clusterRoute(route, radiusMeter, false);
	}
	
	
	/**
	 * Builds one single-item cluster per route element in arrival order and joins neighbours
	 * through mergeClusters; useOnlyOptimizableNodes first limits the elements to optimizable
	 * non-pillar nodes.
	 */
	public static Optional<List<RouteCluster>> clusterRoute(ILogicEntityRoute route, double radiusMeter, boolean useOnlyOptimizableNodes){
		Predicate<ILogicRouteElementDetailItem> filter = null; 
		if(useOnlyOptimizableNodes) {
			// only optimizables but not pillars
			filter = optimizableNonPillarFilter;
		} else {
			// everything
			filter = acceptAllFilter;
		}
		
		List<ILogicRouteElementDetailItem> items = route.getRouteElementsDetailController().getAsSortedListByArrival()
				.stream()
				.filter(filter)
				.collect(Collectors.toList());
	
		// Also empty when the filter removes every element; mergeClusters needs at least one
		// cluster.
		if((items == null) || (items.isEmpty())) {
			return Optional.empty();
		}
		
		int maxNum = items.size();
		
		return Optional.of(mergeClusters(IntStream
		 		.range(0, maxNum)
			    .mapToObj(i -> {
			    	Double nextItemDist = 0.;
			    	ILogicRouteElementDetailItem curItem = items.get(i);
			    	double innerDist = curItem.getTransitionDistance();
			    	long durationTime = curItem.getDurationTime();

			    	// A cluster's in distance is its own transition distance and its out distance
			    	// is the next element's transition distance, the gap to the following stop;
			    	// the last cluster keeps out distance 0.
			    	if(i+1 < maxNum) {
			    		nextItemDist = items.get(i+1).getTransitionDistance(); 
			    	}
			    	
			    	// Each cluster gets its own mutable list because merge appends the following
			    	// cluster's items into it.
			    	List<ILogicRouteElementDetailItem> fItems = new ArrayList<>();
			    	fItems.add(curItem);
			    	
			    	return new RouteCluster( 
			    				innerDist, 
			    				nextItemDist,
			    				durationTime,
			    				fItems);
		    	})
			    .collect(Collectors.toList())
		    , radiusMeter));
	}
	
	
	/**
	 * Folds left to right: current grows while tryMerge joins it with the next cluster, and it is
	 * emitted when a merge is refused or at the end. Example with radius 500 and out distances
	 * 100, 600, 0: c0 and c1 merge into a cluster with out distance 600, which then refuses c2,
	 * giving [{c0, c1}, {c2}]. Requires a non-empty list because get(0) is read first.
	 */
	private static List<RouteCluster> mergeClusters(List<RouteCluster> curOrderedCities, double radiusMeter) {
	    int size = curOrderedCities.size();
	    List<RouteCluster> newList = new ArrayList<>(size);
	    RouteCluster current = curOrderedCities.get(0);
	    List<RouteCluster> cList;
	    // A single cluster is emitted here because the loop body never runs.
	    if(size == 1) {
	    	newList.add(current);
	    }
	
	    for(int i = 0; i < size - 1; i++) {
	    	cList = tryMerge(current, curOrderedCities.get(i+1), radiusMeter);
	    	if(cList.size() == 2) {
	    		newList.add(cList.get(0));
	    		current = cList.get(1);
	    	}else {
	    		current = cList.get(0);
	    	}
	    	// After the last pair, whatever current holds is emitted.
	    	if(i == size - 2) {
	    		newList.add(current);
	    	}
	    }
	    return newList;
	}
	

	private static List<RouteCluster> tryMerge(RouteCluster one, RouteCluster two, double compareValue) {
		// Joins only when the gap after one is below the radius and neither side is a lone stop
		// without joint visit; merged clusters hold several items, so they keep absorbing
		// neighbours.
		if((one.getOutDistance() < compareValue) && !one.isNonJointVisitOnly() && !two.isNonJointVisitOnly()) {
			return Collections.singletonList(one.merge(two));
		}else {
			List<RouteCluster> ret = new ArrayList<>(2);
			ret.add(one);
			ret.add(two);
			return ret;
		}
	}
	
	
}
