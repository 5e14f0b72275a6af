package com.valtavo.jopt.revision.algorithm.greedy.cluster.connection;

import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.resource.IConstraintResource;
import com.valtavo.jopt.member.unit.condition.resource.MandatoryResourceConstraint;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.ConnectionProviderCaller;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.ConnectionProviderInvoker;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.IExternalConnectionProvider;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class will build a map and try to determine which elements may have some connection 
 */
public class LikelyConnections {
	private final static double maxConnectionDistance = 50000.0;

	private final static double geoCheckNodeThreshold = 100.0;

	private static Logger logger;

	static {
		LogManager.getLogger(LikelyConnections.class);
	}

	private LikelyConnections() {
	}

	/**
	 * Applies the given external connection provider to the clusters and assigns
	 * the result as connections to the nodes belonging to each cluster.
	 * 
	 * @param nc
	 *            the node connector
	 * @param clusters
	 *            the clusters to build the connections for
	 */
	public static void applyConnectionProviders(final INodeEdgeConnector nc,
		final List<IElementsCluster> clusters) {
		final Optional<IExternalConnectionProvider> ecpo = nc.getExternalConnectionProvider();
		if (ecpo.isPresent()) {
			// Every cluster gets its map before any provider runs, and maps are built only when a
			// provider is present.
			clusters.forEach(LikelyConnections::buildLikelyConnectionMap);
			final IExternalConnectionProvider ecp = ecpo.get();
			clusters.forEach(cp -> ConnectionProviderInvoker.invoke(cp,
				nc,
				ecp,
				ConnectionProviderCaller.CONSTRUCTION));
		}
	}

	/**
	 * This method will return a map connecting each
	 * IOptimizationElement with the elements it is likely connected to
	 * @param cluster The cluster whose nodes are examined
	 * @return The map containing the likely connections
	 */
	public static Map<IOptimizationElement, List<IOptimizationElement>> buildLikelyConnectionMap(final IElementsCluster cluster) {
		final Map<IOptimizationElement, List<IOptimizationElement>> map = new HashMap<>();
		final List<IOptimizationElement> nodes = cluster.getNodes();
		final int nodesSize = nodes.size();
		int i = 0;
		for (final IOptimizationElement curNodeOne : nodes) {
			// subList starts at i, so each unordered pair is visited once, plus the self pair that
			// the id check rejects; three nodes give 6 visits.
			nodes.subList(i, nodesSize).forEach(curNodeTwo -> {
				// Both directions are tested per pair because the check is directional once a
				// cached map exists.
				if (isLikelyConnected(curNodeOne, curNodeTwo, cluster)) {
					map.computeIfPresent(curNodeOne, (k, v) -> {
						v.add(curNodeTwo);
						return v;
					});
					map.computeIfAbsent(curNodeOne, k -> {
						final List<IOptimizationElement> curNodes = new ArrayList<>();
						curNodes.add(curNodeTwo);
						return curNodes;
					});
					// The deputy resource's entry collects every node that gained an incoming
					// connection, and a node can appear there more than once.
					map.computeIfPresent(cluster.getDeputyResource().getDeputy(), (k, v) -> {
						v.add(curNodeTwo);
						return v;
					});
					map.computeIfAbsent(cluster.getDeputyResource().getDeputy(), k -> {
						final List<IOptimizationElement> curNodes = new ArrayList<>();
						curNodes.add(curNodeTwo);
						return curNodes;
					});
				}
				if (isLikelyConnected(curNodeTwo, curNodeOne, cluster)) {
					map.computeIfPresent(curNodeTwo, (k, v) -> {
						v.add(curNodeOne);
						return v;
					});
					map.computeIfAbsent(curNodeTwo, k -> {
						final List<IOptimizationElement> curNodes = new ArrayList<>();
						curNodes.add(curNodeOne);
						return curNodes;
					});

					map.computeIfPresent(cluster.getDeputyResource().getDeputy(), (k, v) -> {
						v.add(curNodeOne);
						return v;
					});
					map.computeIfAbsent(cluster.getDeputyResource().getDeputy(), k -> {
						final List<IOptimizationElement> curNodes = new ArrayList<>();
						curNodes.add(curNodeOne);
						return curNodes;
					});
				}
			});
			i++;
		}
		// Once set, this map drives later isLikelyConnected calls for this cluster.
		cluster.setLikleyConnectionMap(map);
		return map;

	}

	/**
	 * This method will return a map connecting each
	 * IOptimizationElement with the elements it is likely connected to,
	 * including the start locations of the deputy resource
	 * @param cluster The cluster whose elements are examined
	 * @return The map containing the likely connections
	 */
	private static Map<IOptimizationElement, List<IOptimizationElement>>
	buildLikelyConnectionMapWithDeputy(final IElementsCluster cluster) {
		final Map<IOptimizationElement, List<IOptimizationElement>> map = new HashMap<>();
		// Start locations are appended after the nodes, so they are compared against every node.
		final List<IOptimizationElement> startLocations = new ArrayList<>(cluster.getNodes());
		startLocations.addAll(cluster.getDeputyResource().getResources());
		final int startLocationsSize = startLocations.size();
		int i = 0;
		for (final IOptimizationElement curNodeOne : startLocations) {
			startLocations.subList(i, startLocationsSize).forEach(curNodeTwo -> {
				// Pairs of two resources are skipped; only node-node and node-resource pairs are
				// linked.
				final boolean alreadyTreatedResources = curNodeOne instanceof IResource && curNodeTwo instanceof IResource;
				if (!alreadyTreatedResources && isLikelyConnected(curNodeOne, curNodeTwo, cluster)) {
					map.computeIfPresent(curNodeOne, (k, v) -> {
						v.add(curNodeTwo);
						return v;
					});
					map.computeIfAbsent(curNodeOne, k -> {
						final List<IOptimizationElement> curNodes = new ArrayList<>();
						curNodes.add(curNodeTwo);
						return curNodes;
					});
				}
				if (!alreadyTreatedResources && isLikelyConnected(curNodeTwo, curNodeOne, cluster)) {
					map.computeIfPresent(curNodeTwo, (k, v) -> {
						v.add(curNodeOne);
						return v;
					});
					map.computeIfAbsent(curNodeTwo, k -> {
						final List<IOptimizationElement> curNodes = new ArrayList<>();
						curNodes.add(curNodeOne);
						return curNodes;
					});
				}
			});
			i++;
		}
		cluster.setLikleyConnectionMap(map);
		return map;
	}

	/**
	 * This method will evaluate if the given IOptimizationElement could be connected
	 * and return a boolean as a result of this evaluation
	 * @param n1 The first IOptimizationElement
	 * @param n2 The second IOptimizationElement
	 * @param cluster The cluster containing the IOptimizationElements
	 * @return true if there is a likely connection between these IOptimizationElements
	 */
	public static boolean isLikelyConnected(final IOptimizationElement n1,
		final IOptimizationElement n2,
		final IElementsCluster cluster) {
		// Equal ids never connect, even for two distinct objects.
		if (n1.getId().equals(n2.getId())) {
			return false;
		}

		final Optional<Map<IOptimizationElement, List<IOptimizationElement>>> likelyConnections = cluster.getLikelyConnections();

		// A cached map takes precedence over every other rule and is looked up by n1 only, so it
		// can be asymmetric.
		if (likelyConnections.isPresent()) {
			final List<IOptimizationElement> oes = likelyConnections.get().get(n1);
			if (oes == null || oes.isEmpty()) {
				return false;
			}
			return oes.contains(n2);
		}

		if (n1 == n2) {
			return false;
		}

		// Only the first and last duty hours are used; an element without duty hours throws
		// IndexOutOfBoundsException here.
		final IDutyHours curNodeOneFirstDuty = n1.getDutyHours().get(0);
		final IDutyHours curNodeTwoFirstDuty = n2.getDutyHours().get(0);
		final IDutyHours curNodeOneLastDuty = n1.getDutyHours().get(n1.getDutyHours().size() - 1);
		final IDutyHours curNodeTwoLastDuty = n2.getDutyHours().get(n2.getDutyHours().size() - 1);

		// 14400000 ms is 4 hours: if one element's last duty ends at 08:00 and the other's first
		// duty begins at 12:00 or later, they are not connected.
		if (curNodeOneLastDuty.getTimeWindow().getHoursEndInMillis() + 14400000L <=
			curNodeTwoFirstDuty.getTimeWindow().getHoursBeginInMillis()) {
			return false;
		}

		if (curNodeTwoLastDuty.getTimeWindow().getHoursEndInMillis() + 14400000L <=
			curNodeOneFirstDuty.getTimeWindow().getHoursBeginInMillis()) {
			return false;
		}

		/*
		 * If both elements are nodes, their mandatory resource
		 * constraints have to be compatible
		 */
		if (n1 instanceof INode 
			&& n2 instanceof INode 
			&& !hasCompatibleConstraints((INode) n1, (INode) n2, Optional.empty())) {
			return false;
		}

		//Filter by geo location
		if (cluster.getNodes().size() < geoCheckNodeThreshold) {
			return true;
		}
		double nodeTwoDistance = 0;
		// Without a real location on both sides the distance stays 0, which always passes the
		// filter.
		if (n1.hasRealGeoLocation() && n2.hasRealGeoLocation()) {
			nodeTwoDistance = NodeEdgeConnector.distancePlacePlaceFlatEarth(n1, n2);
		}
		// A pair passes if it is within the fixed limit or closer than twice the cluster's
		// center-of-gravity radius.
		if (nodeTwoDistance <= maxConnectionDistance ||
			nodeTwoDistance < cluster.getGlobalNodeClusterCOG().getRadius() * 2) {
			return true;
		}
		return false;
	}

	/**
	 * This method will return true if there are compatible constraints between the two given nodes
	 * @param n1 The first node
	 * @param n2 The second node
	 * @param visitorOpt The resource that has to be allowed by both nodes, if present
	 * @return True if these two nodes have compatible constraints
	 */
    public static boolean hasCompatibleConstraints(final INode n1, 
		final INode n2, 
		final Optional<IResource> visitorOpt) {
        // Nodes connect unless both carry mandatory resource constraints that have no resource id
        // in common.
        if (!n1.getConstraints().isEmpty() && !n2.getConstraints().isEmpty()) {
            final List<?> n1Constraints = n1.getConstraints();
            final List<?> n2Constraints = n2.getConstraints();
            final List<String> n1Cons = n1Constraints
                    .stream()
                    .filter(MandatoryResourceConstraint.class::isInstance)
                    .map(IConstraintResource.class::cast)
                    .map(IConstraintResource::getResourceIds)
                    .flatMap(Collection::stream)
                    .collect(Collectors.toList());

            final List<String> n2Cons = n2Constraints
                    .stream()
                    .filter(MandatoryResourceConstraint.class::isInstance)
                    .map(IConstraintResource.class::cast)
                    .map(IConstraintResource::getResourceIds)
                    .flatMap(Collection::stream)
                    .collect(Collectors.toList());

            if (!n1Cons.isEmpty() && !n2Cons.isEmpty()) {
                final List<String> commonVosResourceIds = new ArrayList<>(n1Cons);
                // n1 {A,B} and n2 {B,C} share {B}; with a visitor, only visitor B passes, C does
                // not.
                commonVosResourceIds.retainAll(n2Cons);
                if (visitorOpt.isPresent()) {
                    if (commonVosResourceIds.contains(visitorOpt.get().getId())) {
                        return true;
                    }
                    return false;
                }
                if (!commonVosResourceIds.isEmpty()) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

}
