/*
 * Runs optimizations with the auto filter switched on and checks which nodes end up unassigned. A
 * node open only on a day the single resource does not work is filtered with the reason "EARLY".
 * That filtering is streamed as events, along with the results before and after it. With
 * split-cluster avoidance, the same happens to a joint-visit node. Filtering a node also removes
 * every node tied to it through the added relations, transitively.
 */
package com.valtavo.jopt.member.unit.filter.auto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.framework.stream.info.autofilter.NodeFilteringEvent;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.relation.node2node.visitor.RelativeVisitor2RelatedNodeRelation;

import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AutoFilterTest {

	@Test
	void nodeNoResourceCanServeIsFilteredWithReasonAndStreamed() throws Exception {
		Optimization opti = TestOptimizations.create(3, 1);
		// open only on day 1, when the single resource does not work
		opti.addElement(TestOptimizations.node("Closed", TestOptimizations.POSITIONS[3], 1, 8, 17, 30));
		Properties props = new Properties();
		// The two further switches stream the result as it stands before and after filtering to
		// the subjects subscribed below.
		props.setProperty("JOpt.AutoFilter", "true");
		props.setProperty("JOpt.AutoFilter.beforeFilteringResult", "true");
		props.setProperty("JOpt.AutoFilter.afterFilteringResult", "true");
		props.setProperty("JOpt.Algorithm.PreOptimization.SA.NumIterations", "1000");
		opti.addElement(props);

		List<NodeFilteringEvent> filterings = new CopyOnWriteArrayList<>();
		List<IOptimizationResult> before = new CopyOnWriteArrayList<>();
		List<IOptimizationResult> after = new CopyOnWriteArrayList<>();
		opti.getOptimizationEvents().nodeFiltering.subscribe(filterings::add);
		opti.getOptimizationEvents().beforeNodeFilteringResult.subscribe(before::add);
		opti.getOptimizationEvents().afterNodeFilteringResult.subscribe(after::add);

		IOptimizationResult result = BehindLicenceCheck.run(opti);

		assertFalse(routed(result).contains("Closed"));
		assertTrue(routed(result).containsAll(List.of("N0", "N1", "N2")), routed(result).toString());
		// Closed is the only unassigned node, so filtering removed nothing else.
		assertEquals(List.of("Closed"), result.getUnassignedNodes().stream().map(IOptimizationElement::getId).collect(Collectors.toList()));

		List<INodeFilterReason> reasons = filterings.stream().flatMap(e -> e.getFilterReasons().stream())
				.collect(Collectors.toList());
		assertFalse(reasons.isEmpty());
		// Every reported reason must name Closed and carry the description "EARLY"; allMatch is
		// true on an empty list, hence the non-empty check above.
		assertTrue(reasons.stream().allMatch(r -> r.getNode().getId().equals("Closed") && r.getDescription().equals("EARLY")),
				reasons.toString());
		// the results streamed around the filtering: before it the node is on a route, after it not
		assertTrue(routed(before.get(0)).contains("Closed"));
		// Only the first streamed result on each side is inspected.
		assertFalse(routed(after.get(0)).contains("Closed"));
	}

	@Test
	void aJointVisitNodeInAClusterOfItsOwnIsFilteredWhenAvoidingSplitClusters() throws Exception {
		Optimization opti = TestOptimizations.create(3, 1);
		INode closed = TestOptimizations.node("Closed", TestOptimizations.POSITIONS[3], 1, 8, 17, 30);
		// Closed gets a joint visit duration, and the test expects it to be filtered all the same
		// when split clusters are to be avoided.
		closed.setJointVisitDuration(Duration.ofMinutes(20));
		opti.addElement(closed);
		Properties props = new Properties();
		props.setProperty("JOpt.AutoFilter", "true");
		props.setProperty("JOpt.AutoFilter.tryAvoidSplittingJoinedClusters", "true");
		// Strict filtering on the last execution is off, so the assertion shows Closed is filtered
		// without it.
		props.setProperty("JOpt.AutoFilter.useStrictFilterOnLastExecution", "false");
		props.setProperty("JOpt.Algorithm.PreOptimization.SA.NumIterations", "1000");
		opti.addElement(props);

		IOptimizationResult result = BehindLicenceCheck.run(opti);

		assertEquals(List.of("Closed"), result.getUnassignedNodes().stream().map(IOptimizationElement::getId).collect(Collectors.toList()));
	}

	@Test
	void filteredNodeTakesEveryStronglyRelatedNodeAlong() throws Exception {
		// The helper adds no nodes and one resource, so the only nodes are the four added here.
		Optimization opti = TestOptimizations.create(0, 1);
		INode closed = TestOptimizations.node("Closed", TestOptimizations.POSITIONS[3], 1, 8, 17, 30);
		INode[] n = new INode[3];
		for (int i = 0; i < 3; i++) {
			n[i] = TestOptimizations.node("N" + i, TestOptimizations.POSITIONS[i], 0, 8, 17, 30);
			opti.addElement(n[i]);
		}
		opti.addElement(closed);
		// Closed is tied to N0, and N1 to both N0 and N2 (all strong, same visitor)
		relate(closed, n[0]);
		relate(n[1], n[0], n[2]);
		Properties props = new Properties();
		props.setProperty("JOpt.AutoFilter", "true");
		props.setProperty("JOpt.Algorithm.PreOptimization.SA.NumIterations", "1000");
		opti.addElement(props);

		IOptimizationResult result = BehindLicenceCheck.run(opti);

		// Filtering Closed takes N0 through their relation, N0 takes N1 as master of the other
		// relation, and N1 takes N2, so all four end up unassigned.
		assertEquals(Set.of("Closed", "N0", "N1", "N2"),
				result.getUnassignedNodes().stream().map(IOptimizationElement::getId).collect(Collectors.toSet()));
		assertTrue(routed(result).isEmpty(), routed(result).toString());
	}

	/**
	 * One relation object is registered on the master and on each related node, so it is reachable
	 * from every node it ties together.
	 */
	private static void relate(INode master, INode... related) {
		RelativeVisitor2RelatedNodeRelation relation = new RelativeVisitor2RelatedNodeRelation(true);
		relation.setMasterNode(master);
		relation.setRelatedNodes(List.of(related));
		master.addNode2NodeRelation(relation);
		for (INode r : related) {
			r.addNode2NodeRelation(relation);
		}
	}

	/**
	 * Returns the ids of every node on any route of the result, in route order and then stop
	 * order.
	 */
	private static List<String> routed(IOptimizationResult result) {
		return result.getRoutes().stream().flatMap(r -> r.getRouteOptimizableElements().stream())
				.map(IOptimizationElement::getId).collect(Collectors.toList());
	}
}
