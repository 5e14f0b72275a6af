/*
 * Builds a demo data set of resources and city nodes and runs it through MeterSweepExample's
 * clustering. The constructor does all the work: it gets six capacity resources from
 * createResourceSet and three shifted copies of the createGermanyNodes list, merges them into one
 * list, passes that to clusterMeters, hands the result to exportKml and prints it. Every factory
 * method builds a new list of new objects on each call, so the constructor can change the nodes it
 * gets back without touching an earlier copy.
 */
package com.valtavo.jopt.util.cluster;

import com.valtavo.jopt.member.unit.hours.IOpeningHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.member.unit.resource.CapacityResource;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.cluster.clustering.PointCluster;
import com.valtavo.jopt.util.cluster.clustering.ClusteringResult;
import com.valtavo.jopt.util.cluster.examples.MeterSweepExample;
import com.valtavo.jopt.util.cluster.gather.GatheredElement;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

public final class ClusterDemo {

	/**
	 * Runs the demo only by constructing an instance; the object is dropped because the
	 * constructor already clusters, exports and prints.
	 */
	private static void runDemo() {
		ClusterDemo demo = new ClusterDemo();
	}

	/**
	 * Does the whole demo run in order: build resources, build and shift three node copies, merge,
	 * cluster, export, print. Export must follow clustering because it takes the returned
	 * ClusteringResult.
	 */
	public ClusterDemo() {
		List<IResource> resources = createResourceSet();
		List<INode> allNodes = new ArrayList<>();
		
		// One single-element cluster per resource; the result is not used further
		resources.stream().map(r -> { 
							 // The cluster is a raw PointCluster, so the GatheredElement is added
							 // without a type check.
							 PointCluster cluster = new PointCluster<>(); 
							 cluster.add(new GatheredElement(r)); 
							 return cluster; 
						 })
						  .collect(Collectors.toList());
		// Runs three times with index 0, 1 and 2, giving three distinct copies of every city.
		for (int i = 0; i < 3; i++) {
			// The lambda below can only read effectively final locals, so the loop counter is
			// copied into index.
			int index = i;
			// A new call on each pass gives new node objects, so the id and coordinate changes
			// below apply to this copy only and do not build on the previous pass.
			List<INode> nodes = createGermanyNodes();
			// Each copy gets a unique id and is shifted slightly so the copies do not overlap
			nodes.stream().forEach(n -> { 
								// The suffix keeps ids unique across copies, for example an id X
								// becomes X_0, X_1 and X_2. The node is added before it is
								// shifted, which is harmless because the list holds the same
								// object.
								n.forceSetId(n.getId() + "_" + index); 
								allNodes.add(n); 
								// The shift is 0.05 degrees times index on both axes: copy 0 stays
								// put, copy 1 moves by 0.05 and copy 2 by 0.10. For example,
								// 50.9333, 6.9500 becomes 51.0333, 7.0500 in copy 2.
								n.setLatitude(n.getLatitude() + 0.05 * index);
								n.setLongitude(n.getLongitude() + 0.05 * index);
							});
		}
		// createGermanyNodes adds 64 nodes, so this prints 192 after three passes.
		System.out.println("Num nodes: " + allNodes.size());
		// A raw List lets IResource and INode objects sit in one list for clusterMeters. Resources
		// come first, then nodes in loop order, 198 entries in all.
		List allDeciables = new ArrayList<>();
		allDeciables.addAll(resources);
		allDeciables.addAll(allNodes);
		// The four numeric arguments and the empty list are passed through unchanged; their
		// meaning is defined by MeterSweepExample.clusterMeters.
		ClusteringResult result = MeterSweepExample.clusterMeters(allDeciables, new ArrayList<>(), 3, 30000.0, 1000000.0, 10000.0);
		// The System.nanoTime suffix gives each run a different export name, so repeated runs do
		// not reuse the same one.
		MeterSweepExample.exportKml(result, "ClusterExport" + System.nanoTime());
		
		System.out.println(result);
	}



	/**
	 * Builds four capacity resources with the same schedule, working time, range and cost settings
	 * as createResourceSet, but at four different positions.
	 */
	private static List<IResource> createSmallResourceSet() {
		List<IResource> resources = new ArrayList<>();
		List<IWorkingHours> hours;
		// Four working-hour windows on consecutive days, each from 08:00 to 17:00 in the
		// Europe/Berlin zone, so the local times hold whatever the UTC offset.
		hours = new ArrayList<>();
		hours.add(new WorkingHours(ZonedDateTime.of(2020, 4, 5, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								   ZonedDateTime.of(2020, 4, 5, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		hours.add(new WorkingHours(ZonedDateTime.of(2020, 4, 6, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								   ZonedDateTime.of(2020, 4, 6, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		hours.add(new WorkingHours(ZonedDateTime.of(2020, 4, 7, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								   ZonedDateTime.of(2020, 4, 7, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		hours.add(new WorkingHours(ZonedDateTime.of(2020, 4, 8, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								   ZonedDateTime.of(2020, 4, 8, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		
		// The same Duration, range and hours list objects are passed to every resource constructor
		// below.
		Duration workingTime = Duration.ofHours(13);
		// The range is 1200 km, written as 1200.0 in the kilo-prefixed metre unit.
		Quantity<Length> workingRange = Quantities.getQuantity(1200.0, MetricPrefix.KILO(Units.METRE));
		// Each resource is built from a name, a latitude and longitude in decimal degrees, then
		// the shared working time, range and hours.
		CapacityResource res1 = new CapacityResource("JackKoeln", 50.9333, 6.9500, workingTime , workingRange, hours);
		// Every resource gets the same three cost values, so none is cheaper than another.
		res1.setCost(0.0, 1.0, 1.0);
		CapacityResource res2 = new CapacityResource("JackWuppertal", 51.2667, 7.18333, workingTime , workingRange, hours);
		res2.setCost(0.0, 1.0, 1.0);
		CapacityResource res3 = new CapacityResource("JackAachen", 50.77577, 6.08177, workingTime , workingRange, hours);
		res3.setCost(0.0, 1.0, 1.0);
		CapacityResource res4 = new CapacityResource("JackBochum", 51.48379, 7.21629, workingTime , workingRange, hours);
		res4.setCost(0.0, 1.0, 1.0);
		resources.add(res1);
		resources.add(res2);
		resources.add(res3);
		resources.add(res4);
		return resources;
	}

	/**
	 * Builds the six capacity resources used by the constructor, with four daily working-hour
	 * windows each, the same working time, range and costs, and their own positions.
	 */
	private static List<IResource> createResourceSet() {
		List<IResource> resources = new ArrayList<>();
		List<IWorkingHours> hours;
		hours = new ArrayList<>();
		hours.add(new WorkingHours(ZonedDateTime.of(2020, 4, 5, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								   ZonedDateTime.of(2020, 4, 5, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		hours.add(new WorkingHours(ZonedDateTime.of(2020, 4, 6, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								   ZonedDateTime.of(2020, 4, 6, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		hours.add(new WorkingHours(ZonedDateTime.of(2020, 4, 7, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								   ZonedDateTime.of(2020, 4, 7, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		hours.add(new WorkingHours(ZonedDateTime.of(2020, 4, 8, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								   ZonedDateTime.of(2020, 4, 8, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		
		Duration workingTime = Duration.ofHours(13);
		Quantity<Length> workingRange = Quantities.getQuantity(1200.0, MetricPrefix.KILO(Units.METRE));
		// The first three resources share one coordinate and differ only in name, so three
		// resources start from the same point.
		CapacityResource res1 = new CapacityResource("JackKoeln1", 50.9333, 6.9500, workingTime , workingRange, hours);
		res1.setCost(0.0, 1.0, 1.0);
		CapacityResource res12 = new CapacityResource("JackKoeln2", 50.9333, 6.9500, workingTime , workingRange, hours);
		res12.setCost(0.0, 1.0, 1.0);
		CapacityResource res13 = new CapacityResource("JackKoeln3", 50.9333, 6.9500, workingTime , workingRange, hours);
		res13.setCost(0.0, 1.0, 1.0);
		CapacityResource res14 = new CapacityResource("JackJena", 50.93297, 11.58297, workingTime , workingRange, hours);
		res14.setCost(0.0, 1.0, 1.0);
		CapacityResource res15 = new CapacityResource("JackHamburg", 53.54897, 9.99337, workingTime , workingRange, hours);
		res15.setCost(0.0, 1.0, 1.0);
		CapacityResource res16 = new CapacityResource("JackKoblenz", 50.35340, 7.60196, workingTime , workingRange, hours);
		res16.setCost(0.0, 1.0, 1.0);
		// Resources are added in the order they were created, so the list order is the order
		// clusterMeters receives them.
		resources.add(res1);
		resources.add(res12);
		resources.add(res13);
		resources.add(res14);
		resources.add(res15);
		resources.add(res16);
		return resources;
	}

	/**
	 * Builds 19 time-window nodes from one shared list of opening hours, stop time and final
	 * argument of 1; only name and position vary.
	 */
	private static List<INode> createRuhrNodes() {
		List<INode> nodes = new ArrayList<>();
		// Two opening windows on consecutive days, each from 08:00 to 17:00 Berlin time; every
		// node below receives this same list object.
		List<IOpeningHours> oH = new ArrayList<>();
		
		oH.add(new OpeningHours(ZonedDateTime.of(2020, 4, 6, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								ZonedDateTime.of(2020, 4, 6, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		oH.add(new OpeningHours(ZonedDateTime.of(2020, 4, 7, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								ZonedDateTime.of(2020, 4, 7, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		// Each node gets a stop time of 20 minutes.
		Duration stopTime = Duration.ofMinutes(20);

		nodes.add(new TimeWindowGeoNode("Koeln", 50.9333, 6.9500, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Oberhausen", 51.4667, 6.8500, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Essen", 51.45, 7.01667, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Wuppertal", 51.2667, 7.18333, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Aachen", 50.77577, 6.08177, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Bergisch Gladbach", 50.98514, 7.12722, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Bochum", 51.48379, 7.21629, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Bottrop", 51.53118, 6.92325, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Dortmund", 51.51728, 7.48446, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Duisburg", 51.43468, 6.76507, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Duesseldorf", 51.22201, 6.78677, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Gelsenkirchen", 51.54398, 7.10001, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Hagen", 51.36230, 7.46365, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Hamm", 51.68386, 7.81882, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Herne", 51.53698, 7.22139,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Krefeld", 51.3308,6.5591,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Leverkusen", 51.04154, 6.99944, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Moers", 51.44238,6.60778, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Moenchengladbach", 51.19541,6.41172, oH, stopTime, 1));
		
		return nodes;
	}


	/**
	 * Builds 64 time-window nodes with the same two opening windows, 20-minute stop time and final
	 * argument of 1 as createRuhrNodes. Every call creates new nodes, which the constructor relies
	 * on when it shifts each copy separately.
	 */
	private static List<INode> createGermanyNodes() {
		List<INode> nodes = new ArrayList<>();
		// The same opening-hours list object is passed to all 64 nodes.
		List<IOpeningHours> oH = new ArrayList<>();
		
		oH.add(new OpeningHours(ZonedDateTime.of(2020, 4, 6, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								ZonedDateTime.of(2020, 4, 6, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		oH.add(new OpeningHours(ZonedDateTime.of(2020, 4, 7, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")), 
								ZonedDateTime.of(2020, 4, 7, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		Duration stopTime = Duration.ofMinutes(20);

		// Positions are latitude then longitude in decimal degrees. Several names and coordinates
		// repeat entries from createRuhrNodes and createResourceSet, so some nodes sit exactly on
		// a resource position.
		nodes.add(new TimeWindowGeoNode("Koeln", 50.9333, 6.9500, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Oberhausen", 51.4667, 6.8500, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Essen", 51.45, 7.01667, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Nuernberg", 49.4478, 11.0683, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Heilbronn", 49.1403, 9.22000, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Stuttgart", 48.7667, 9.18333, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Wuppertal", 51.2667, 7.18333, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Aachen", 50.77577, 6.08177, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Augsburg", 48.36214, 10.89411, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Bautzen", 51.17948, 14.42230, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Bergisch Gladbach", 50.98514, 7.12722, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Berlin", 52.53370, 13.37788, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Bielefeld", 52.02113, 8.52940, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Bochum", 51.48379, 7.21629, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Bottrop", 51.53118, 6.92325, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Brandenburg", 52.41031, 12.55200, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Braunschweig", 52.26071, 10.51520, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Bremen", 53.08112, 8.80786,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Bremerhaven", 53.54426, 8.57798,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Castrop-Rauxel", 51.54618, 7.30039,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Chemnitz", 50.84198, 12.93738,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Cottbus", 51.77020, 14.34905,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Darmstadt", 49.87387, 8.64970,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Dessau", 51.82427, 12.23536,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Dortmund", 51.51728, 7.48446,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Dresden", 51.05347, 13.74316, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Duisburg", 51.43468, 6.76507, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Duesseldorf", 51.22201, 6.78677, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Eberswalde", 52.84717,13.74223,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Erfurt", 50.97616,11.03275,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Erlangen", 49.58981, 11.01048, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Frankfurt (Main)", 50.10774, 8.67461, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Frankfurt (Oder)", 52.34464, 14.53733,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Freiburg", 47.99777, 7.85303, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Gelsenkirchen", 51.54398, 7.10001, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Gera", 50.87957, 12.07620, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Goerlitz", 51.15557, 14.96007,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Gotha", 50.94950,10.70860,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Goettingen", 51.53589, 9.93160,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Greifswald", 54.08114, 13.39714,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Hagen", 51.36230, 7.46365, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Halle", 51.49381, 11.97331,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Hamburg", 53.54897, 9.99337, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Hamm", 51.68386, 7.81882, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Hannover", 52.37419, 9.74212,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Heidelberg", 49.40991, 8.68750,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Herne", 51.53698, 7.22139,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Hildesheim", 52.15702, 9.95190,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Ingolstadt", 48.76420, 11.42493,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Jena", 50.93297, 11.58297,oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Kaiserslautern", 49.44260, 7.77014,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Kassel", 51.31861, 9.49618, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Kiel", 54.31799, 10.12714,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Koblenz", 50.35340, 7.60196,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Krefeld", 51.3308,6.5591,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Leipzig", 51.33813, 12.37524,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Leverkusen", 51.04154, 6.99944, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Luebeck", 53.86924, 10.68987, oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Ludwigshafen", 49.47912,8.42893,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Lutterstadt Wittenberg", 51.86767, 12.62260,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Magdeburg", 52.13144, 11.63274,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Mainz", 49.99615,8.26936,  oH, stopTime, 1));
		nodes.add(new TimeWindowGeoNode("Moers", 51.44238,6.60778, oH, stopTime, 1));
		// The list keeps insertion order, so node order and therefore the order of ids in the
		// merged list is the order of these calls.
		nodes.add(new TimeWindowGeoNode("Moenchengladbach", 51.19541,6.41172, oH, stopTime, 1));
		
		return nodes;
	}

}
