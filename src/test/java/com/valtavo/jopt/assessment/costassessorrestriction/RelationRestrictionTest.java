/*
 * Builds small optimizations of two or three resources, runs each with 2000 annealing iterations
 * and checks which resource visits each node and when. Relations are registered on both of their
 * nodes through relate, and results are read per node through detail, which fails the test when a
 * node is on no route. The helpers resource and hours reuse QualificationRestrictionTest's, so
 * each resource works 8 to 17 on day 0 under a fresh WorkingHours that a test may load with
 * limits. The two nested restriction classes charge a flat 100000 to steer the solver and are
 * attached by overriding a scheme's postCreate.
 */
package com.valtavo.jopt.assessment.costassessorrestriction;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.at;
import static com.valtavo.jopt.TestOptimizations.node;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.custom.AbstractCustomNodeLevelRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.custom.AbstractCustomRouteLevelRestriction;
import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.scheme.DefaultOptimizationScheme;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.color.NodeColor;
import com.valtavo.jopt.member.unit.color.NodeColorJoinLimit;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.geo.PillarTimeWindowGeoNode;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.tempus.NegativeRelativeTimeWindow2RelatedNodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.tempus.RelativeTimeWindow2RelatedNodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.visitor.RelativeVisitor2RelatedNodeRelation;
import com.valtavo.jopt.member.unit.resource.CapacityResource;

import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Node relations, node colours, pillar nodes, joint visits and a caller's own restrictions change a run's result.
 * Resources: R1 starts at POSITIONS[0], R2 about 70 km away at POSITIONS[4], unless said otherwise.
 */
class RelationRestrictionTest {

	/**
	 * Delegates so that resources here match those of QualificationRestrictionTest: a 9 hour
	 * working time, a 1200 km limit and the one given working-hours block.
	 */
	static CapacityResource resource(String id, double[] position, WorkingHours hours) {
		return QualificationRestrictionTest.resource(id, position, hours);
	}

	/**
	 * Each call builds a new WorkingHours, so a colour limit or constraint added to one block
	 * stays with the one resource it is given to.
	 */
	static WorkingHours hours() {
		return QualificationRestrictionTest.hours();
	}

	/**
	 * Adds the iteration setting as one more element of the optimization and starts the run at
	 * once, so the scheme and all elements must already be in place.
	 */
	static IOptimizationResult run(Optimization opti) throws Exception {
		TestOptimizations.setAnnealingIterations(opti, 2000);
		IOptimizationResult result = BehindLicenceCheck.run(opti);
		return result;
	}

	/**
	 * Throws an AssertionError naming the node instead of the bare NoSuchElementException of
	 * orElseThrow, so an unassigned node fails the test with a readable message.
	 */
	static ILogicRouteElementDetailItem detail(IOptimizationResult result, String nodeId) {
		return result.getRouteDetail(nodeId).orElseThrow(() -> new AssertionError(nodeId + " not on a route"));
	}

	/**
	 * Sets the master and a one-node related list, then registers the same relation object on both
	 * nodes; the caller must still add each node to the optimization itself.
	 */
	static void relate(AbstracNode2NodeRelation relation, INode master, INode related) {
		relation.setMasterNode(master);
		relation.setRelatedNodes(List.of(related));
		master.addNode2NodeRelation(relation);
		related.addNode2NodeRelation(relation);
	}

	@Test
	void sameAndDifferentVisitorRelations() throws Exception {
		// West (at R1) and East (at R2) must share a visitor; A and B (both at R1) must not
		Optimization opti = new Optimization();
		TimeWindowGeoNode west = node("West", POSITIONS[0], 0, 8, 17, 30);
		TimeWindowGeoNode east = node("East", POSITIONS[4], 0, 8, 17, 30);
		// The flag true asks for the same visitor; West and East lie about 70 km apart, each at
		// one resource's start, so geography alone would split them.
		relate(new RelativeVisitor2RelatedNodeRelation(true), west, east);
		TimeWindowGeoNode a = node("A", POSITIONS[5], 0, 8, 17, 30);
		TimeWindowGeoNode b = node("B", POSITIONS[5], 0, 8, 17, 30);
		// A and B share one position near R1's start, so only this relation pushes them onto
		// different routes.
		relate(new RelativeVisitor2RelatedNodeRelation(false), a, b);
		List.of(west, east, a, b).forEach(opti::addElement);
		opti.addElement(resource("R1", POSITIONS[0], hours()));
		opti.addElement(resource("R2", POSITIONS[4], hours()));
		IOptimizationResult result = run(opti);

		assertEquals(detail(result, "West").getVisitorId(), detail(result, "East").getVisitorId());
		assertNotEquals(detail(result, "A").getVisitorId(), detail(result, "B").getVisitorId());
		assertEquals(0, result.getJobSpecificViolationSummary().getNumViolationsRelationships());
	}

	@Test
	@Timeout(60)
	void differentVisitorRelationsInACycle() throws Exception {
		// A apart from B, B apart from C and C apart from A: three visitors, one each
		Optimization opti = new Optimization();
		TimeWindowGeoNode a = node("A", POSITIONS[0], 0, 8, 17, 30);
		TimeWindowGeoNode b = node("B", POSITIONS[4], 0, 8, 17, 30);
		TimeWindowGeoNode c = node("C", POSITIONS[5], 0, 8, 17, 30);
		relate(new RelativeVisitor2RelatedNodeRelation(false), a, b);
		relate(new RelativeVisitor2RelatedNodeRelation(false), b, c);
		relate(new RelativeVisitor2RelatedNodeRelation(false), c, a);
		List.of(a, b, c).forEach(opti::addElement);
		opti.addElement(resource("R1", POSITIONS[0], hours()));
		opti.addElement(resource("R2", POSITIONS[4], hours()));
		opti.addElement(resource("R3", POSITIONS[5], hours()));
		IOptimizationResult result = run(opti);

		// Three nodes and three resources give three distinct visitor ids only when each resource
		// takes exactly one node, the one assignment where no related pair shares a visitor.
		assertEquals(3, List.of("A", "B", "C").stream().map(id -> detail(result, id).getVisitorId()).distinct().count());
		assertEquals(0, result.getJobSpecificViolationSummary().getNumViolationsRelationships());
	}

	@Test
	void timeWindowsBetweenNodes() throws Exception {
		// Later must start 3 to 4 hours after Master starts; Other must not start within 2 hours of Near (all nearby)
		Optimization opti = new Optimization();
		TimeWindowGeoNode master = node("Master", POSITIONS[0], 0, 8, 17, 30);
		TimeWindowGeoNode later = node("Later", POSITIONS[5], 0, 8, 17, 30);
		RelativeTimeWindow2RelatedNodeRelation window = new RelativeTimeWindow2RelatedNodeRelation(Duration.ofHours(3),
				Duration.ofHours(4));
		window.setTimeComparisonJuncture(true, true);
		relate(window, master, later);
		TimeWindowGeoNode near = node("Near", POSITIONS[1], 0, 8, 17, 30);
		TimeWindowGeoNode other = node("Other", POSITIONS[1], 0, 8, 17, 30);
		NegativeRelativeTimeWindow2RelatedNodeRelation apart = new NegativeRelativeTimeWindow2RelatedNodeRelation(
				Duration.ofHours(-2), Duration.ofHours(2));
		apart.setTimeComparisonJuncture(true, true);
		relate(apart, near, other);
		List.of(master, later, near, other).forEach(opti::addElement);
		opti.addElement(resource("R1", POSITIONS[0], hours()));
		IOptimizationResult result = run(opti);

		long delta = start(detail(result, "Later")) - start(detail(result, "Master"));
		// Both bounds are in epoch milliseconds; the lower bound allows 3 seconds less than 3
		// hours, so with Master starting at 8:00 Later may start from 10:59:57 up to 12:00.
		assertTrue(delta >= Duration.ofHours(3).minusSeconds(3).toMillis() && delta <= Duration.ofHours(4).toMillis(),
				"Later starts " + delta / 60000 + " min after Master");
		// The absolute value accepts Other before or after Near; the same 3 second slack applies
		// to the two hour gap.
		long apartDelta = Math.abs(start(detail(result, "Other")) - start(detail(result, "Near")));
		assertTrue(apartDelta >= Duration.ofHours(2).minusSeconds(3).toMillis(),
				"Other starts " + apartDelta / 60000 + " min from Near");
	}

	static long start(ILogicRouteElementDetailItem item) {
		// Departure minus visit duration gives the visit's start in epoch milliseconds: a 30
		// minute visit departing at 9:30 started at 9:00.
		return item.getDepartureTime() - item.getDurationTime();
	}

	@Test
	void nodeColoursAreKeptWithinTheWorkingHoursShare() throws Exception {
		// red visits may take at most 10 % of R1's working hours; R2 (at East) has no limit
		NodeColor red = new NodeColor(1, "red", 1);
		Optimization opti = new Optimization();
		for (String id : List.of("Red1", "Red2")) {
			TimeWindowGeoNode n = node(id, POSITIONS[5], 0, 8, 17, 60);
			n.setNodeColor(red);
			opti.addElement(n);
		}
		WorkingHours limited = hours();
		// A share of 0.1 of R1's 9 working hours is 54 minutes, less than one 60 minute red visit,
		// so R1 can take neither red node even though both lie near its start.
		limited.addNodeColorCapacity(new NodeColorJoinLimit(red, 0.1));
		opti.addElement(resource("R1", POSITIONS[0], limited));
		opti.addElement(resource("R2", POSITIONS[4], hours()));
		IOptimizationResult result = run(opti);

		assertEquals("R2", detail(result, "Red1").getVisitorId());
		assertEquals("R2", detail(result, "Red2").getVisitorId());
	}

	@Test
	void pillarNodesAreVisitedAtTheirTimeByTheirResource() throws Exception {
		// the pillar at West (R1's start) is attached to R2 and fixed to 13:00-14:00
		Optimization opti = new Optimization();
		// The window from 13:00 to 14:00 is exactly as long as the 60 minute visit, leaving the
		// solver no freedom in time.
		PillarTimeWindowGeoNode pillar = new PillarTimeWindowGeoNode("Pillar", POSITIONS[0][0], POSITIONS[0][1],
				new OpeningHours(at(0, 13), at(0, 14)), Duration.ofMinutes(60));
		CapacityResource r2 = resource("R2", POSITIONS[4], hours());
		// Attaching R2 ties the pillar to R2 even though the pillar stands at R1's start, about 70
		// km from R2.
		pillar.attachResource(r2);
		// The cast selects the addElement overload taking a pillar node.
		opti.addElement((IPillarNode) pillar);
		opti.addElement(node("N0", POSITIONS[5], 0, 8, 17, 30));
		opti.addElement(resource("R1", POSITIONS[0], hours()));
		opti.addElement(r2);
		IOptimizationResult result = run(opti);

		ILogicRouteElementDetailItem item = detail(result, "Pillar");
		assertEquals("R2", item.getVisitorId());
		// A start of exactly 13:00 and a departure of exactly 14:00 mean the visit fills the whole
		// window.
		assertEquals(at(0, 13).toInstant().toEpochMilli(), start(item));
		assertEquals(at(0, 14).toInstant().toEpochMilli(), item.getDepartureTime());
	}

	@Test
	void jointVisitsFollowEachOtherWithTheJointDuration() throws Exception {
		// two 60-minute jobs at the same address, 10 minutes each when done together
		Optimization opti = new Optimization();
		for (String id : List.of("JointA", "JointB")) {
			TimeWindowGeoNode n = node(id, POSITIONS[1], 0, 8, 17, 60);
			n.setJointVisitDuration(Duration.ofMinutes(10));
			opti.addElement(n);
		}
		opti.addElement(node("N0", POSITIONS[2], 0, 8, 17, 30));
		opti.addElement(resource("R1", POSITIONS[0], hours()));
		IOptimizationResult result = run(opti);

		List<ILogicRouteElementDetailItem> items = result.getOrderedRouteItems(result.getRoutes().get(0));
		// Either node may come first in route order, so the indexes decide which is the full visit
		// and which the joint one.
		int first = items.indexOf(detail(result, "JointA")) < items.indexOf(detail(result, "JointB")) ? 0 : 1;
		ILogicRouteElementDetailItem one = detail(result, first == 0 ? "JointA" : "JointB");
		ILogicRouteElementDetailItem two = detail(result, first == 0 ? "JointB" : "JointA");
		// The joint visit must follow directly, with no other node such as N0 between the two.
		assertEquals(items.indexOf(one) + 1, items.indexOf(two));
		assertEquals(Duration.ofMinutes(60).toMillis(), one.getDurationTime());
		assertEquals(Duration.ofMinutes(10).toMillis(), two.getDurationTime());
		// Both jobs share an address, so the second starts exactly when the first departs, with no
		// travel time between.
		assertEquals(one.getDepartureTime(), start(two));
	}

	@Test
	void jointVisitsAtTheResourcesStartFormOneCluster() throws Exception {
		// three joint jobs at the address where R1 starts, with the joint visit bonus switched on
		Optimization opti = new Optimization();
		for (String id : List.of("JointA", "JointB", "JointC")) {
			TimeWindowGeoNode n = node(id, POSITIONS[1], 0, 8, 17, 60);
			n.setJointVisitDuration(Duration.ofMinutes(10));
			opti.addElement(n);
		}
		// R1 starts at the same position as the three jobs, so the whole route stays at one
		// address.
		opti.addElement(resource("R1", POSITIONS[1], hours()));
		// Both settings go into one Properties element instead of through setAnnealingIterations,
		// which would add a second element holding only the iteration count.
		Properties props = new Properties();
		props.setProperty("JOpt.JointVisitDuration.routeTimeBonusFactor", "1.0");
		props.setProperty("JOpt.Algorithm.PreOptimization.SA.NumIterations", "2000");
		opti.addElement(props);
		// Runs directly rather than through run(), which would add yet another Properties element.
		IOptimizationResult result = BehindLicenceCheck.run(opti);

		// one cluster of three, scored 3 * 3
		assertEquals(1, result.getRoutes().get(0).getRouteClusterController().getClusterCount());
		assertEquals(9, result.getRoutes().get(0).getRouteClusterController().getClusterCost());
	}

	/** Charges 100000 when "West" is visited by R1. */
	static final class NotByR1 extends AbstractCustomNodeLevelRestriction {
		NotByR1() {
			super(null);
		}

		@Override
		public IEntityRestrictionResult invokeRestriction(IEntity en, ILogicEntityRoute route, INode node,
				IOptimizationElement lastGeoElement, IOptimizationElement previousElement,
				EvaluatedNodeDataHolder holder, IEntityCostAssessor ca, boolean resultRequested) {
			// The charge goes straight onto the route's cost controller; the returned result is a
			// new empty EntityRestrictionResult whether or not anything was charged.
			if (node.getId().equals("West") && route.getCurrentVisitingResource().getId().equals("R1")) {
				route.getRouteCostAndViolationController().addCost(100000);
			}
			return new EntityRestrictionResult();
		}
	}

	/** Charges 100000 for a route of R1 that holds any node. */
	static final class R1StaysEmpty extends AbstractCustomRouteLevelRestriction {
		R1StaysEmpty() {
			super(null);
		}

		@Override
		public IEntityRestrictionResult invokeRestriction(Optional<ILogicEntityRoute> previous, ILogicEntityRoute route,
				IEntityCostAssessor ca, boolean resultRequested) {
			// A route of R1 with no optimizable elements is not charged, so the only way to avoid
			// the cost is to leave R1 without nodes.
			if (route.getCurrentVisitingResource().getId().equals("R1") && !route.getRouteOptimizableElements().isEmpty()) {
				route.getRouteCostAndViolationController().addCost(100000);
			}
			return new EntityRestrictionResult();
		}
	}

	@Test
	void customNodeAndRouteRestrictionsAttachedThroughTheScheme() throws Exception {
		// node level: West (at R1's start) is charged on R1's route, so R2 visits it
		Optimization opti = new Optimization();
		// The anonymous scheme is bound to this optimization and attaches the restriction in its
		// postCreate override; it is set before run() so that the run uses it.
		opti.setOptimizationScheme(new DefaultOptimizationScheme(opti) {
			@Override
			public void postCreate() {
				attachCustomNodeLevelRestriction(new NotByR1());
			}
		});
		opti.addElement(node("West", POSITIONS[0], 0, 8, 17, 30));
		opti.addElement(node("N5", POSITIONS[5], 0, 8, 17, 30));
		opti.addElement(resource("R1", POSITIONS[0], hours()));
		opti.addElement(resource("R2", POSITIONS[4], hours()));
		// The 100000 charge outweighs R2's detour of about 70 km to West, so R1, though starting
		// at West, loses the node.
		IOptimizationResult result = run(opti);
		assertEquals("R2", detail(result, "West").getVisitorId());

		// route level: any route of R1 holding nodes is charged, so R2 visits all
		Optimization routes = new Optimization();
		routes.setOptimizationScheme(new DefaultOptimizationScheme(routes) {
			@Override
			public void postCreate() {
				attachCustomRouteLevelRestriction(new R1StaysEmpty());
			}
		});
		routes.addElement(node("West", POSITIONS[0], 0, 8, 17, 30));
		routes.addElement(node("N5", POSITIONS[5], 0, 8, 17, 30));
		routes.addElement(resource("R1", POSITIONS[0], hours()));
		routes.addElement(resource("R2", POSITIONS[4], hours()));
		IOptimizationResult all = run(routes);
		assertEquals("R2", detail(all, "West").getVisitorId());
		// N5 lies near R1's start too, yet with R1 charged for holding any node both must go to
		// R2.
		assertEquals("R2", detail(all, "N5").getVisitorId());
	}
}
