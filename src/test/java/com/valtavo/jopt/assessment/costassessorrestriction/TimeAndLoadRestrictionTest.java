/*
 * Runs small optimizations and checks that time windows, working hours, capacities,
 * pick-up/delivery depots and degrading capacities show up in the result's route details and
 * violation summaries. The shared helpers work together: run bounds the search and starts it from
 * behind the licence check, nodeIds turns a route into its visiting order of ids, and routeOf
 * finds the route of a given resource. Each test builds its own Optimization objects, so no state
 * carries over between runs.
 */
package com.valtavo.jopt.assessment.costassessorrestriction;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.at;
import static com.valtavo.jopt.TestOptimizations.node;
import static com.valtavo.jopt.TestOptimizations.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.member.unit.pnd.capacity.degrading.DegradingLoadCapacity;
import com.valtavo.jopt.member.unit.pnd.capacity.simple.SimpleLoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.node.simple.SimpleNodeDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.simple.SimpleResourceDepot;
import com.valtavo.jopt.member.unit.pnd.load.simple.SimpleLoad;
import com.valtavo.jopt.member.unit.pnd.loadexchange.VisitLoadCapacityExchangeHelper;
import com.valtavo.jopt.member.unit.pnd.loadexchange.VisitLoadCapacityExchangeHelper.ExchangeCode;
import com.valtavo.jopt.member.unit.resource.CapacityResource;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Time windows, working hours, capacities and pick-up/delivery loads change a run's result. */
class TimeAndLoadRestrictionTest {

	/**
	 * The iteration count is written into the optimization before the run starts, so every test in
	 * this class does the same bounded search of 2000 annealing iterations.
	 */
	static IOptimizationResult run(Optimization opti) throws Exception {
		TestOptimizations.setAnnealingIterations(opti, 2000);
		return BehindLicenceCheck.run(opti);
	}

	/**
	 * Maps the result's ordered route items to their element ids, so the list keeps the visiting
	 * order and can be compared directly with an expected sequence.
	 */
	static List<String> nodeIds(IOptimizationResult result, ILogicEntityRoute route) {
		return result.getOrderedRouteItems(route).stream().map(i -> i.getElement().getId()).collect(Collectors.toList());
	}

	/**
	 * Returns the first route whose resource id equals the given one; orElseThrow raises
	 * NoSuchElementException when no route belongs to that resource.
	 */
	static ILogicEntityRoute routeOf(IOptimizationResult result, String resourceId) {
		return result.getRoutes().stream().filter(r -> result.getResourceId(r).equals(resourceId)).findFirst().orElseThrow();
	}

	@Test
	void openingAndWorkingHoursBoundTheVisits() throws Exception {
		Optimization opti = new Optimization();
		// "Early" (5 to 6) lies wholly before the resource's 8 to 17 working hours, while N0 (8 to
		// 17) and "Afternoon" (13 to 17) fit inside them; the last argument is the visit time, 30
		// minutes here.
		opti.addElement(node("N0", POSITIONS[0], 0, 8, 17, 30));
		opti.addElement(node("Afternoon", POSITIONS[1], 0, 13, 17, 30));
		opti.addElement(node("Early", POSITIONS[2], 0, 5, 6, 30));
		opti.addElement(resource("R1", 0));
		IOptimizationResult result = run(opti);

		// getRouteDetail yields an Optional, so a node left out of every route makes orElseThrow
		// fail the test here.
		ILogicRouteElementDetailItem afternoon = result.getRouteDetail("Afternoon").orElseThrow();
		// the visit starts when the node opens (the vehicle may arrive earlier and wait)
		assertTrue(afternoon.getDepartureTime() - afternoon.getDurationTime() >= at(0, 13).toInstant().toEpochMilli());
		assertTrue(afternoon.getDepartureTime() <= at(0, 17).toInstant().toEpochMilli());
		// opening hours before the working hours cannot be met: the visit is reported late
		assertTrue(result.getRouteDetail("Early").orElseThrow().getLateDeviation() > 0);
		assertTrue(result.getRouteDetail("N0").orElseThrow().getLateDeviation() <= 0);
		// Exactly one late time-window violation is expected on the single route: only "Early" is
		// late, and N0 and "Afternoon" stay within their windows.
		assertEquals(1, result.getRouteViolationSummary(result.getRoutes().get(0)).getNumViolationsNodeTimewindowLate());

		// ten hours of work exceed the resource's working hours (8 to 17, at most 9 h): overtime is reported
		Optimization overtime = new Optimization();
		// The node's own window, 8 to 23, is long enough for 600 minutes (10 h), so only the
		// 9-hour working limit is broken. A single route-time violation and a positive route-time
		// cost are expected.
		overtime.addElement(node("Long", POSITIONS[0], 0, 8, 23, 600));
		overtime.addElement(resource("R1", 0));
		IOptimizationResult longDay = run(overtime);
		ILogicEntityRoute route = longDay.getRoutes().get(0);
		assertEquals(List.of("Long"), nodeIds(longDay, route));
		assertEquals(1, longDay.getRouteViolationSummary(route).getNumViolationsRouteTime());
		assertTrue(longDay.getRouteViolationSummary(route).getMaxRouteTimeCost() > 0);
	}

	@Test
	void capacitiesSplitLoadsAndPickupsComeBeforeDeliveries() throws Exception {
		// four nodes of load 1, two vehicles holding 2 each: neither route takes more than 2
		Optimization opti = new Optimization();
		// Four nodes with load 1 each make a total of 4, exactly what two vehicles of capacity 2
		// can hold together.
		for (int i = 0; i < 4; i++) {
			TimeWindowGeoNode n = node("N" + i, POSITIONS[i], 0, 8, 17, 30);
			n.setLoad(new double[] { 1 });
			opti.addElement(n);
		}
		for (String id : List.of("R1", "R2")) {
			CapacityResource r = resource(id, 0);
			r.setCapacity(new double[] { 2 });
			// Each vehicle starts with a load equal to its capacity of 2. The checks below require
			// exactly two stops per route and no capacity violation, so a 3-and-1 split fails the
			// test.
			r.setInitialLoad(new double[] { 2 });
			opti.addElement(r);
		}
		IOptimizationResult result = run(opti);
		for (ILogicEntityRoute route : result.getRoutes()) {
			assertEquals(2, nodeIds(result, route).size(), "route of " + result.getResourceId(route));
			assertEquals(0, result.getRouteViolationSummary(route).getNumViolationsRouteCapacity());
		}

		// goods picked up at "Pickup" are needed at "Delivery", a few km nearer to the start than "Pickup"
		Optimization pnd = new Optimization();
		// The two loads differ only in the third SimpleLoad argument: true at "Delivery" and false
		// at "Pickup". This is how the goods collected at one node become the goods wanted at the
		// other.
		TimeWindowGeoNode delivery = node("Delivery", POSITIONS[5], 0, 8, 17, 30);
		SimpleNodeDepot deliveryDepot = new SimpleNodeDepot("DeliveryDepot");
		deliveryDepot.add(new SimpleLoad("Goods", 1, true, false));
		delivery.setNodeDepot(deliveryDepot);
		TimeWindowGeoNode pickup = node("Pickup", new double[] { 51.0, 7.06 }, 0, 8, 17, 30);
		SimpleNodeDepot pickupDepot = new SimpleNodeDepot("PickupDepot");
		pickupDepot.add(new SimpleLoad("Goods", 1, false, false));
		pickup.setNodeDepot(pickupDepot);
		pnd.addElement(delivery);
		pnd.addElement(pickup);
		CapacityResource truck = resource("R1", 0);
		// The route gets a destination 0.01 degrees of latitude north of POSITIONS[4], switched on
		// with setAlternateDestination(true), instead of a plain return to the resource's start.
		truck.setDestinationLatitude(POSITIONS[4][0] + 0.01);
		truck.setDestinationLongitude(POSITIONS[4][1]);
		truck.setAlternateDestination(true);
		SimpleResourceDepot truckDepot = new SimpleResourceDepot("TruckDepot", 10);
		// The truck's depot carries a "Goods" capacity of 10, enough for the single unit picked
		// up.
		truckDepot.add(new SimpleLoadCapacity("Goods", 10, 0));
		truck.setResourceDepot(truckDepot);
		pnd.addElement(truck);
		IOptimizationResult pndResult = run(pnd);
		// The order must be "Pickup" then "Delivery" with zero constraint violations, even though
		// "Delivery" lies nearer to the start.
		assertEquals(List.of("Pickup", "Delivery"), nodeIds(pndResult, pndResult.getRoutes().get(0)));
		assertEquals(0, pndResult.getRouteViolationSummary(pndResult.getRoutes().get(0)).getNumConstraintViolations());
	}

	@Test
	void degradingCapacityShrinksAtEveryPickupAndReportsAnOverload() throws Exception {
		// a hold of 10 losing 1 per pickup: 5 and 4 fit after one stop (9) but not after two (8)
		Optimization opti = new Optimization();
		for (int i = 1; i <= 2; i++) {
			TimeWindowGeoNode pickup = node("Pickup" + i, POSITIONS[i], 0, 8, 17, 30);
			SimpleNodeDepot depot = new SimpleNodeDepot("Depot" + i);
			// 6 - i gives a load of 5 at "Pickup1" and 4 at "Pickup2", 9 in total.
			depot.add(new SimpleLoad("Goods", 6 - i, false, false));
			pickup.setNodeDepot(depot);
			opti.addElement(pickup);
		}
		CapacityResource truck = resource("R1", 0);
		SimpleResourceDepot truckDepot = new SimpleResourceDepot("TruckDepot", 10);
		// Traced: the hold starts at 10 and is 9 after the first pickup, so 5 or 4 fits. It is 8
		// after the second pickup, and the combined 9 no longer fits, giving one capacity
		// violation.
		truckDepot.add(new DegradingLoadCapacity("Goods", 10, 0, 1, 0));
		truck.setResourceDepot(truckDepot);
		opti.addElement(truck);
		TestOptimizations.setAnnealingIterations(opti, 2000);
		// The run is started directly instead of through run(), so the iteration count is set just
		// above. get with a 60-second limit throws TimeoutException if the run takes longer, which
		// fails the test.
		IOptimizationResult result = BehindLicenceCheck.startAsync(opti).get(60, TimeUnit.SECONDS);
		assertEquals(1, result.getRouteViolationSummary(result.getRoutes().get(0)).getNumViolationsRouteCapacity());

		// a supply above what the hold can take is a plain overload, not a depot-pair total overload
		VisitLoadCapacityExchangeHelper exchange = new DegradingLoadCapacity("Goods", 10, 8, 1, 0)
				.visit(new SimpleLoad("Goods", 5, false, false), null, 0, null, 0L);
		// visit is called on a capacity outside any optimization, with null and zero for its other
		// arguments. List equality means the codes must be OVERLOAD alone; any extra code, such as
		// a depot-pair total overload, fails the check.
		assertEquals(List.of(ExchangeCode.OVERLOAD), exchange.getExchangeCodes());
	}
}
