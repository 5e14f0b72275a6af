/*
 * Checks the text export of a run's container. It covers the total cost line and, for each route,
 * a block that starts with the route id and resource and lists the stops in visit order with
 * arrival times. Routes with stops must also show their route cost. Stop lines are found by a
 * regex inside each block and compared with the result's ordered route items.
 */
package com.valtavo.jopt.io.exporting.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class EntityTextExporterTest {

	@Test
	void writesEachRoutesResourceStopsInOrderWithTimesAndCosts() throws Exception {
		Optimization opti = TestOptimizations.create(4, 2);
		TestOptimizations.setAnnealingIterations(opti, 1000);
		IOptimizationResult result = BehindLicenceCheck.run(opti);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(new EntityTextExporter().export(result.getContainer(), out));
		String text = out.toString(StandardCharsets.UTF_8);

		assertTrue(text.contains("Cost                    : " + result.getResultEntity().getJoinedCost()));
		DateTimeFormatter format = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
		// Matches lines that begin with a number such as "1.2", then the element id, then " / ",
		// and later "Arrival: " followed by date and time; group 1 is the id and group 2 the
		// arrival.
		Pattern stop = Pattern.compile("^\\d+\\.\\d+ (\\S+) / .*Arrival: (\\S+ \\S+) ", Pattern.MULTILINE);
		int visited = 0;
		for (ILogicEntityRoute route : result.getResultEntity().getRoutes()) {
			// each route's block starts with its id and resource and runs to the next block
			int start = text.indexOf("RouteId                : " + route.getRouteId() + "\nResource               : "
					+ route.getCurrentVisitingResource().getId());
			assertTrue(start >= 0, "route " + route.getRouteId());
			// The block ends at the next "RouteId" header, or at the end of the text for the last
			// route.
			int end = text.indexOf("RouteId   ", start + 1);
			String block = text.substring(start, end < 0 ? text.length() : end);
			List<String> expected = new ArrayList<>();
			result.getOrderedRouteItems(route).forEach(item -> expected.add(item.getElement().getId() + " "
					+ format.format(Instant.ofEpochMilli(item.getArrivalTime()).atZone(TestOptimizations.ZONE))));
			List<String> written = new ArrayList<>();
			for (Matcher m = stop.matcher(block); m.find();) {
				written.add(m.group(1) + " " + m.group(2));
			}
			assertEquals(expected, written);
			// Routes without stops are not checked for a cost line.
			if (!expected.isEmpty()) {
				assertTrue(block.contains("Route cost             : " + route.getRouteCostAndViolationController().getCost()));
			}
			visited += written.size();
		}
		assertEquals(4, visited);
	}
}
