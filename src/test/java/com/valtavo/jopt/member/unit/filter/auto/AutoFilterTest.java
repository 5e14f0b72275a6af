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

import java.util.List;
import java.util.Properties;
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
		assertEquals(List.of("Closed"), result.getUnassignedNodes().stream().map(IOptimizationElement::getId).collect(Collectors.toList()));

		List<INodeFilterReason> reasons = filterings.stream().flatMap(e -> e.getFilterReasons().stream())
				.collect(Collectors.toList());
		assertFalse(reasons.isEmpty());
		assertTrue(reasons.stream().allMatch(r -> r.getNode().getId().equals("Closed") && r.getDescription().equals("EARLY")),
				reasons.toString());
		// the results streamed around the filtering: before it the node is on a route, after it not
		assertTrue(routed(before.get(0)).contains("Closed"));
		assertFalse(routed(after.get(0)).contains("Closed"));
	}

	private static List<String> routed(IOptimizationResult result) {
		return result.getRoutes().stream().flatMap(r -> r.getRouteOptimizableElements().stream())
				.map(IOptimizationElement::getId).collect(Collectors.toList());
	}
}
