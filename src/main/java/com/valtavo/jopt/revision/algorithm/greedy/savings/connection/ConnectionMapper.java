/*
 * Derives, per cluster, a map from each element to the elements it is likely connected to, and
 * hands the clusters to an external connection provider. applyExternalConnections builds and
 * stores every cluster's map first and only then invokes the provider, so the provider sees those
 * maps. Both builders visit each unordered pair once and test both directions with
 * isLikelyConnected, whose rules are time windows, then cluster size, then distance. Once a
 * cluster holds a map, isLikelyConnected answers from that map alone, so later calls and rebuilds
 * on that cluster follow the stored map.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings.connection;

import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.ConnectionProviderCaller;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.ConnectionProviderInvoker;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.IExternalConnectionProvider;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConnectionMapper 
{
	/**
	 * Compared directly with the flat-earth distance between two geolocated elements; a pair
	 * within it counts as connected whatever the cluster radius is.
	 */
	private static final double MAX_DISTANCE_METERS = 50000;

	/**
	 * Clusters with fewer nodes than this skip the distance test, so any pair passing the time
	 * checks counts as connected.
	 */
	private static final double MIN_NODES_FOR_GEO_CHECK = 100;

	private static Logger logger;

	static
	{
		LogManager.getLogger(ConnectionMapper.class);
	}

	/**
	 * Private constructor to prevent instantiation.
	 */
	private ConnectionMapper()
	{
		// Nothing to do.
	}


	/**
	 * Builds the likely connection maps of all clusters and hands each cluster to the
	 * external connection provider, if one is present.
	 */
	public static void applyExternalConnections(
			INodeEdgeConnector nodeEdgeConnector, List<IElementsCluster> clusters) 
	{
		IExternalConnectionProvider connectionProvider;
		Optional<IExternalConnectionProvider> optProvider = nodeEdgeConnector.getExternalConnectionProvider();

		// Without an external provider nothing is computed and the clusters keep whatever maps
		// they already had.
		if (!optProvider.isPresent()) 
		{
			return;
		}

		// Runs before the provider calls so each cluster already carries its map; the returned
		// maps are dropped here because findLikelyConnections stores them on the cluster itself.
		clusters.forEach(ConnectionMapper::findLikelyConnections);

		connectionProvider = optProvider.get();

		clusters.forEach( cluster -> ConnectionProviderInvoker.invoke(
				cluster, nodeEdgeConnector, connectionProvider, ConnectionProviderCaller.CONSTRUCTION));
	}


	/**
	 * Collects the likely connections between the cluster's nodes; every connected node is
	 * also registered under the cluster's deputy resource element.
	 */
	public static Map<IOptimizationElement, List<IOptimizationElement>> findLikelyConnections(IElementsCluster cluster) 
	{
		Map<IOptimizationElement, List<IOptimizationElement>> map = new HashMap<>();

		List<IOptimizationElement> nodelist = cluster.getNodes();

		int count = 0;
		int[] max = {nodelist.size()};

		for (IOptimizationElement curNodeOne : nodelist) 
		{
			// The sublist starts at the current index, so with nodes A, B, C the pairs seen are
			// AA, AB, AC, BB, BC, CC; each unordered pair is visited once and the self pairs fail
			// the id check.
			nodelist.subList(count, max[0]).forEach(curNodeTwo -> 
			{
				if (ConnectionMapper.isLikelyConnected(curNodeOne, curNodeTwo, cluster)) 
				{
					// computeIfPresent appends when a list exists, otherwise computeIfAbsent
					// starts a one-item list, so together the two calls append to a list that may
					// not exist yet.
					map.computeIfPresent(curNodeOne, (key, value) -> 
					{
						value.add(curNodeTwo);
						return value;
					});

					map.computeIfAbsent(curNodeOne, key -> 
					{
						ArrayList<IOptimizationElement> newList = new ArrayList<>();
						newList.add(curNodeTwo);
						return newList;
					});

					// The deputy of the cluster's deputy resource collects every node reached by
					// any connection, so it ends up linked to all of them.
					map.computeIfPresent(cluster.getDeputyResource().getDeputy(), (key, value) -> 
					{
						value.add(curNodeTwo);
						return value;
					});

					map.computeIfAbsent(cluster.getDeputyResource().getDeputy(), key -> 
					{
						ArrayList<IOptimizationElement> newList = new ArrayList<>();
						newList.add(curNodeTwo);
						return newList;
					});
				}

				// The reverse direction is tested separately because a stored map can hold a link
				// one way without the other.
				if (ConnectionMapper.isLikelyConnected(curNodeTwo, curNodeOne, cluster)) 
				{
					map.computeIfPresent(curNodeTwo, (key, value) -> 
					{
						value.add(curNodeOne);
						return value;
					});

					map.computeIfAbsent(curNodeTwo, key -> 
					{
						ArrayList<IOptimizationElement> newList = new ArrayList<>();
						newList.add(curNodeOne);
						return newList;
					});

					map.computeIfPresent(cluster.getDeputyResource().getDeputy(),

							(key, value) -> 
							{
								value.add(curNodeOne);
								return value;
							});

					map.computeIfAbsent(cluster.getDeputyResource().getDeputy(), key ->
					{
						ArrayList<IOptimizationElement> newList = new ArrayList<>();
						newList.add(curNodeOne);
						return newList;
					});
				}
			});

			count++;
		}

		// Storing the map makes later isLikelyConnected calls on this cluster answer from it.
		cluster.setLikleyConnectionMap(map);

		return map;
	}



	/**
	 * Collects the likely connections between the cluster's nodes and the deputy resource's
	 * elements, skipping pairs of two resources.
	 */
	public static Map<IOptimizationElement, List<IOptimizationElement>> findLikelyConnectionsExcludingResources(
			IElementsCluster cluster) 
	{
		Map<IOptimizationElement, List<IOptimizationElement>> map = new HashMap<>();

		// Copied so that adding the deputy resources does not change the cluster's own node list.
		List<IOptimizationElement> nodelist = new ArrayList<>(cluster.getNodes());
		nodelist.addAll(cluster.getDeputyResource().getResources());

		int count = 0;
		int[] max = {nodelist.size()};

		for (IOptimizationElement curNodeOne : nodelist) 
		{
			nodelist.subList(count, max[0]).forEach(curNodeTwo -> 
			{
				// Resource-to-resource pairs are never recorded, while node-resource pairs may be
				// in either direction; unlike findLikelyConnections, no deputy entry is added.
				boolean bothResources =
						(curNodeOne instanceof IResource) && (curNodeTwo instanceof IResource);

				if (!bothResources && ConnectionMapper.isLikelyConnected(curNodeOne, curNodeTwo, cluster)) 
				{
					map.computeIfPresent(curNodeOne, (key, value) ->
					{
						value.add(curNodeTwo);
						return value;
					});

					map.computeIfAbsent(
							curNodeOne,
							key -> 
							{
								ArrayList<IOptimizationElement> newList = new ArrayList<>();
								newList.add(curNodeTwo);
								return newList;
							});
				}

				if (!bothResources && ConnectionMapper.isLikelyConnected(curNodeTwo, curNodeOne, cluster)) {
					map.computeIfPresent(curNodeTwo, (key, value) -> {
						value.add(curNodeOne);
						return value;
					});

					map.computeIfAbsent(curNodeTwo,
							key -> 
							{
								ArrayList<IOptimizationElement> newList = new ArrayList<>();
								newList.add(curNodeOne);
								return newList;
							});
				}
			});

			count++;
		}

		cluster.setLikleyConnectionMap(map);

		return map;
	}

	public static boolean isLikelyConnected(IOptimizationElement fromNode, IOptimizationElement toNode, IElementsCluster cluster) 
	{
		// Equal ids count as the same element, so no element connects to itself, even through a
		// stored map.
		if (fromNode.getId().equals(toNode.getId())) 
		{
			return false;
		}

	     /* first check if there already is a map for this cluster to speed up lookup */
		Optional<Map<IOptimizationElement, List<IOptimizationElement>>> optionalMap = cluster.getLikelyConnections();

		// With a stored map, the answer is only whether toNode is in fromNode's list; time windows
		// and distance are not checked again.
		if (optionalMap.isPresent()) 
		{
			Map<IOptimizationElement, List<IOptimizationElement>> map = optionalMap.get();
			List<IOptimizationElement> list =  map.get(fromNode);

			if (list == null || list.isEmpty()) 
			{ 
				return false;
			}

			return list.contains(toNode);
		}
		
		// No Distance to itself.
		if (fromNode == toNode) 
		{
			return false;
		}

		// Expects each element to have at least one duty hours entry; the first and last entries
		// bound its whole working period.
		IDutyHours firstDutyHoursFrom = fromNode.getDutyHours().get(0);
		IDutyHours firstDutyHoursTo   = toNode.getDutyHours().get(0);

		IDutyHours lastDutyHoursFrom = fromNode.getDutyHours().get( fromNode.getDutyHours().size() -1 );
		IDutyHours lastDutyHoursTo   = toNode.getDutyHours().get( toNode.getDutyHours().size() -1 );

		final long FOUR_HOURS_MILLI = 1000L * 60L * 60L * 4L;

		// A gap of four hours or more rules the pair out: an element ending at 10:00 and the other
		// beginning at 14:00 gives 10:00 plus four hours, equal to 14:00, so false, while a 13:59
		// begin would pass.
		if ((lastDutyHoursFrom.getTimeWindow().getHoursEndInMillis()+FOUR_HOURS_MILLI) <= firstDutyHoursTo.getTimeWindow().getHoursBeginInMillis()) 
		{
			return false;
		}
		else if ((lastDutyHoursTo.getTimeWindow().getHoursEndInMillis()+FOUR_HOURS_MILLI) <= firstDutyHoursFrom.getTimeWindow().getHoursBeginInMillis()) 
		{
			return false;
		}

		if (fromNode instanceof INode && toNode instanceof INode) 
		{
			if (!((INode) fromNode).getConstraints().isEmpty() && !((INode) toNode).getConstraints().isEmpty()) 
			{
				//TODO: Check for whole "compatability" i.e. belonging to the same set (same region etc.).
			}
		}

		// In case the entity is small enough we do not care. 
		if (cluster.getNodes().size() < MIN_NODES_FOR_GEO_CHECK)
		{
			return true;
		}

		// Stays zero unless both elements have real geolocations, so a pair lacking them always
		// passes the distance test.
		double distance = 0;
		if (fromNode.hasRealGeoLocation() && toNode.hasRealGeoLocation())
		{
			distance = NodeEdgeConnector.distancePlacePlaceFlatEarth(fromNode, toNode);
		}

		// A pair fails only when it is beyond both MAX_DISTANCE_METERS and twice the cluster
		// radius: with radius 30000, a distance of 55000 passes and 70000 fails.
		if (!(distance <= MAX_DISTANCE_METERS) && !(distance < (2 * cluster.getGlobalNodeClusterCOG().getRadius()))) 
		{
			return false;
		}
		else 
		{
			return true;
		}
	}
}
