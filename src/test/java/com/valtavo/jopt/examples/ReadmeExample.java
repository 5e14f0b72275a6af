/*
 * Builds six time-window nodes and one van, prints the run's progress, and runs synchronously for
 * up to five minutes. It then prints each route's cost, its visits with arrival times in Berlin
 * local time, and the unassigned nodes. If the licence check refuses the run, the exception is
 * caught and its message printed instead.
 */
package com.valtavo.jopt.examples;

import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.exception.caught.InvalidLicenceException;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.member.unit.resource.CapacityResource;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

/** The README's example: six places around Cologne, one van, one day. */
public class ReadmeExample {

	public static void main(String[] args) throws Exception {
		ZoneId zone = ZoneId.of("Europe/Berlin");
		// Every node's opening hours and the van's working hours share this 8:00 to 17:00 local
		// window.
		ZonedDateTime open = ZonedDateTime.of(2026, 5, 4, 8, 0, 0, 0, zone);
		ZonedDateTime close = open.plusHours(9);
		double[][] places = { { 50.9333, 6.95 }, { 50.7374, 7.0982 }, { 51.2277, 6.7735 }, { 51.4556, 7.0116 },
				{ 50.9787, 7.0236 }, { 50.8, 6.5 } };

		Optimization opti = new Optimization();
		// Visit times grow with the index as 20 + 8 × i minutes: 20 for Place0 up to 60 for
		// Place5.
		for (int i = 0; i < places.length; i++) {
			opti.addElement(new TimeWindowGeoNode("Place" + i, places[i][0], places[i][1], new OpeningHours(open, close),
					Duration.ofMinutes(20 + 8 * i), 1));
		}
		// The van starts at 50.9, 6.9 with a 9-hour time limit, a 1200 km distance limit and the
		// same working window as the nodes.
		opti.addElement(new CapacityResource("Van", 50.9, 6.9, Duration.ofHours(9),
				Quantities.getQuantity(1200, MetricPrefix.KILO(Units.METRE)), List.of(new WorkingHours(open, close))));
		// The subscription is made before the run starts, so progress reported during the run is
		// printed.
		opti.getOptimizationEvents().progress.subscribe(p -> System.out.println(p.getProgressString()));

		try {
			// startRunSync blocks until the run ends or five minutes pass.
			IOptimizationResult result = opti.startRunSync(5, TimeUnit.MINUTES);
			for (ILogicEntityRoute route : result.getRoutes()) {
				System.out.printf("%s  cost %.1f%n", result.getResourceId(route), result.getRouteCost(route));
				for (ILogicRouteElementDetailItem item : result.getOrderedRouteItems(route)) {
					// Arrival times are epoch milliseconds, converted here to local time in the
					// Berlin zone.
					System.out.println("  " + item.getElement().getId() + " arrives "
							+ Instant.ofEpochMilli(item.getArrivalTime()).atZone(zone).toLocalTime());
				}
			}
			System.out.println("Unassigned: " + result.getUnassignedNodes());
		} catch (InvalidLicenceException e) {
			System.out.println("Run refused by the licence check: " + e.getMessage());
		}
	}
}
