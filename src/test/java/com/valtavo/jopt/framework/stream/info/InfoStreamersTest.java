/*
 * Checks that the property provider's status, warning, error and auto-filter streamers deliver to
 * the matching subjects on the optimization's events. Four lists record what each subject
 * receives. One item is streamed through each streamer. Each list must then hold exactly that one
 * item, so nothing crosses into another subject.
 */
package com.valtavo.jopt.framework.stream.info;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.framework.codedefinition.IInfoCode;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.stream.info.autofilter.NodeFilteringEvent;
import com.valtavo.jopt.member.unit.filter.auto.reason.NodeFilterReasonImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** What the run's streamers stream reaches the matching subject a caller subscribes to. */
class InfoStreamersTest {

	@Test
	void statusWarningErrorAndNodeFilteringReachTheirSubjects() {
		Optimization opti = new Optimization();
		List<IInfoCode> status = new ArrayList<>();
		List<IInfoCode> warning = new ArrayList<>();
		List<IInfoCode> error = new ArrayList<>();
		List<NodeFilteringEvent> filtering = new ArrayList<>();
		// Only the code of each event is kept, since the code is all the assertions compare.
		opti.getOptimizationEvents().status.subscribe(e -> status.add(e.getCode()));
		opti.getOptimizationEvents().warning.subscribe(e -> warning.add(e.getCode()));
		opti.getOptimizationEvents().error.subscribe(e -> error.add(e.getCode()));
		opti.getOptimizationEvents().nodeFiltering.subscribe(filtering::add);

		IPropertyProvider provider = opti.getPropertyProvider();
		provider.getStatusStreamer().stream(StatusCode.STATUS_INFO, "s");
		provider.getWarningStreamer().stream(WarningCode.CHECK_DUPLICATE_NODES, "w");
		provider.getErrorStreamer().stream(ErrorCode.ENTITY_CORRUPT_NULL, new IllegalStateException("e"));
		// This same reason instance is later compared with the filter reasons the event carries.
		NodeFilterReasonImpl reason = new NodeFilterReasonImpl("PILLAR_NOT_REACHABLE", null);
		provider.getAutoFilterStreamer().stream(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES, List.of(reason));

		// The lists are checked straight after streaming, without waiting, so each subject must be
		// notified within the stream call itself.
		assertEquals(List.of(StatusCode.STATUS_INFO), status);
		assertEquals(List.of(WarningCode.CHECK_DUPLICATE_NODES), warning);
		assertEquals(List.of(ErrorCode.ENTITY_CORRUPT_NULL), error);
		// Exactly one filtering event must arrive, carrying the streamed code and reason list.
		assertEquals(1, filtering.size());
		assertEquals(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES, filtering.get(0).getCode());
		assertEquals(List.of(reason), filtering.get(0).getFilterReasons());
	}
}
