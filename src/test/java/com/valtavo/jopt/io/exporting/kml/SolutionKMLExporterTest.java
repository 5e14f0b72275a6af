/*
 * Checks the KML written from a converted Solution. The ident becomes the document name, and each
 * route gets one line through start, stops and end, plus pins for start, stops and end. Where a
 * route trip carries an encoded polyline, that polyline is used for the leg it covers. A second
 * case clears the route start's location id and expects no placemark at all, while the output
 * still parses as XML.
 */
package com.valtavo.jopt.io.exporting.kml;

import static com.valtavo.jopt.io.exporting.kml.EntityKMLExporterTest.lonLats;
import static com.valtavo.jopt.io.exporting.kml.EntityKMLExporterTest.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.config.convert.transformation.ConvertOptimization;
import com.valtavo.jopt.config.types.EncodedPolyline;
import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.config.types.ResourceTrip;
import com.valtavo.jopt.config.types.Route;
import com.valtavo.jopt.config.types.RouteElementDetail;
import com.valtavo.jopt.config.types.RouteTrip;
import com.valtavo.jopt.config.types.Solution;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class SolutionKMLExporterTest {

	/** The polyline algorithm's published example: (38.5,-120.2), (40.7,-120.95), (43.252,-126.453). */
	private static final String POLYLINE = "_p~iF~ps|U_ulLnnqC_mqNvxq`@";

	@Test
	void writesOneLinePerRouteThroughItsStopsUsingTripPolylinesWherePresent() throws Exception {
		Optimization opti = TestOptimizations.create(4, 1);
		TestOptimizations.setAnnealingIterations(opti, 1000);
		IOptimizationResult result = BehindLicenceCheck.run(opti);

		// The result entity is converted into a Solution whose ident becomes the KML document
		// name.
		Solution converted = ConvertOptimization.toSolution(result.getResultEntity(), true).withIdent("Plan A");
		Route route = converted.routes().get(0);
		List<RouteElementDetail> stops = route.elementDetails();
		assertEquals(4, stops.size());
		// a trip polyline for the leg from the start to the first stop only
		String from = route.startPosition().get().locationId().get();
		String to = stops.get(0).effectivePosition().get().locationId().orElse(stops.get(0).elementId());
		// The solution passed to the exporter holds this route, now carrying the single added
		// trip.
		Solution sol = converted.withRoutes(route.withRouteTrip(RouteTrip.of(List.of(ResourceTrip.of(EncodedPolyline.of(POLYLINE), from, to, Optional.empty())))));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(new SolutionKMLExporter().export(sol, out));
		Document kml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));

		assertEquals("Plan A", kml.getElementsByTagName("name").item(0).getTextContent());
		List<Element> lines = new ArrayList<>();
		List<String> points = new ArrayList<>();
		NodeList placemarks = kml.getElementsByTagName("Placemark");
		for (int i = 0; i < placemarks.getLength(); i++) {
			Element p = (Element) placemarks.item(i);
			if (p.getElementsByTagName("LineString").getLength() > 0) {
				lines.add(p);
			} else {
				points.add(text(p, "name"));
			}
		}
		assertEquals(1, lines.size());
		assertEquals(route.startElementId(), text(lines.get(0), "name"));
		// The colour is chosen as route id modulo 10.
		assertEquals("#color" + route.id() % 10, text(lines.get(0), "styleUrl"));

		List<String> expected = new ArrayList<>();
		expected.add(lonLat(route.startPosition().get()));
		// The polyline's points follow the start, and the first stop's own position is not listed,
		// which is why the loop below adds stops from index 1.
		expected.addAll(List.of("-120.2,38.5", "-120.95,40.7", "-126.453,43.252"));
		for (int i = 1; i < stops.size(); i++) {
			expected.add(lonLat(stops.get(i).effectivePosition().get()));
		}
		expected.add(lonLat(route.endPosition().get()));
		assertEquals(expected, lonLats(text(lines.get(0), "coordinates")));

		List<String> expectedPoints = new ArrayList<>();
		// Pins come in order: the start prefixed "Start - ", every stop by element id, then the
		// end prefixed "End - ", using its location id or, without one, the end element id.
		expectedPoints.add("Start - " + route.startElementId());
		stops.forEach(s -> expectedPoints.add(s.elementId()));
		expectedPoints.add("End - " + route.endPosition().get().locationId().orElse(route.endElementId()));
		assertEquals(expectedPoints, points);
	}

	@Test
	void leavesOutARouteWhoseStartHasNoLocationIdAndStillWritesWellFormedXml() throws Exception {
		Optimization opti = TestOptimizations.create(2, 1);
		TestOptimizations.setAnnealingIterations(opti, 100);
		IOptimizationResult result = BehindLicenceCheck.run(opti);
		Solution converted = ConvertOptimization.toSolution(result.getResultEntity(), true);
		Route route = converted.routes().get(0);
		// Only the start's location id is cleared; the position itself stays.
		Solution sol = converted.withRoutes(route.withStartPosition(route.startPosition().get().withLocationId(Optional.empty())));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(new SolutionKMLExporter().export(sol, out));
		Document kml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
		// Neither a line nor pins are written for that route, and since it is the only route, no
		// placemark exists; the successful parse shows the document is still well-formed.
		assertEquals(0, kml.getElementsByTagName("Placemark").getLength());
	}

	private static String lonLat(Position p) {
		return p.longitude() + "," + p.latitude();
	}
}
