/*
 * Checks the KML written for a run's result. It covers the document title, one style per exporter
 * colour, one line placemark per route from start through the stops to termination, and one point
 * placemark per node. Placemarks are split into lines and points by whether they contain a
 * LineString. Coordinates are compared as lon,lat, with the altitude dropped. A second case checks
 * that a resource with an alternate destination gets its end pin there.
 */
package com.valtavo.jopt.io.exporting.kml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.CapacityResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class EntityKMLExporterTest {

	@Test
	void writesTitleColoursOneLinePerRouteInVisitOrderAndOnePlacemarkPerNode() throws Exception {
		Optimization opti = TestOptimizations.create(4, 2);
		TestOptimizations.setAnnealingIterations(opti, 1000);
		IOptimizationResult result = BehindLicenceCheck.run(opti);

		EntityKMLExporter exporter = new EntityKMLExporter();
		exporter.setTitle("Tours (Mon)");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(exporter.export(result, out));
		Document kml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));

		Element document = (Element) kml.getElementsByTagName("Document").item(0);
		assertEquals("Tours (Mon)", ((Element) document.getElementsByTagName("name").item(0)).getTextContent());
		NodeList styles = kml.getElementsByTagName("Style");
		// Style i must have the id "color" + i and the exporter's i-th colour prefixed with "ff".
		for (int i = 0; i < exporter.getColors().length; i++) {
			Element style = (Element) styles.item(i);
			assertEquals("color" + i, style.getAttribute("id"));
			assertEquals("ff" + exporter.getColors()[i], style.getElementsByTagName("color").item(0).getTextContent());
		}

		List<Element> lines = new ArrayList<>();
		List<String> points = new ArrayList<>();
		NodeList placemarks = kml.getElementsByTagName("Placemark");
		for (int i = 0; i < placemarks.getLength(); i++) {
			Element p = (Element) placemarks.item(i);
			// Placemarks with a LineString are route lines; all others are pins, recorded as
			// name@coordinates.
			if (p.getElementsByTagName("LineString").getLength() > 0) {
				lines.add(p);
			} else {
				points.add(text(p, "name") + "@" + text(p, "coordinates"));
			}
		}

		List<ILogicEntityRoute> routes = result.getResultEntity().getRoutes();
		assertEquals(routes.size(), lines.size());
		int visited = 0;
		for (int r = 0; r < routes.size(); r++) {
			ILogicEntityRoute route = routes.get(r);
			Element line = lines.get(r);
			assertEquals(route.getRouteStart().getId(), text(line, "name"));
			// A route picks its style by route id modulo the colour count; with ten colours, route
			// 12 would use "#color2".
			assertEquals("#color" + route.getRouteId() % exporter.getColors().length, text(line, "styleUrl"));
			// The expected line is the route start, then the stops in the result's visit order,
			// then the route termination.
			List<String> expected = new ArrayList<>();
			expected.add(lonLat(route.getRouteStart()));
			result.getOrderedRouteItems(route).forEach(item -> expected.add(lonLat(item.getElement())));
			expected.add(lonLat(route.getRouteTermination()));
			assertEquals(expected, lonLats(text(line, "coordinates")));
			visited += result.getOrderedRouteItems(route).size();
		}
		assertEquals(4, visited);

		for (int i = 0; i < 4; i++) {
			// Pins are written as lon,lat,10, with POSITIONS[i][1] first and POSITIONS[i][0]
			// second, and each node's pin must appear exactly once.
			String point = "N" + i + "@" + TestOptimizations.POSITIONS[i][1] + "," + TestOptimizations.POSITIONS[i][0] + ",10";
			assertEquals(1, points.stream().filter(point::equals).count(), point);
		}

		// the same exporter used again writes only the new document's placemarks
		ByteArrayOutputStream again = new ByteArrayOutputStream();
		// The count matches the first export, so placemarks from an earlier export are not carried
		// into a later one.
		exporter.export(result, again);
		assertEquals(placemarks.getLength(), DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(again.toByteArray())).getElementsByTagName("Placemark").getLength());
	}

	@Test
	void placesTheEndPinOfARouteWithAnAlternateDestinationAtTheDestination() throws Exception {
		// The helper adds two nodes and no resource, so R1, added below, is the only resource.
		Optimization opti = TestOptimizations.create(2, 0);
		CapacityResource van = TestOptimizations.resource("R1", 0);
		van.setDestinationLatitude(51.05);
		van.setDestinationLongitude(7.2);
		van.setAlternateDestination(true);
		opti.addElement(van);
		TestOptimizations.setAnnealingIterations(opti, 100);
		IOptimizationResult result = BehindLicenceCheck.run(opti);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new EntityKMLExporter().export(result, out);
		NodeList placemarks = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()))
				.getElementsByTagName("Placemark");
		List<String> ends = new ArrayList<>();
		for (int i = 0; i < placemarks.getLength(); i++) {
			Element p = (Element) placemarks.item(i);
			if (text(p, "name").startsWith("End - ")) {
				ends.add(text(p, "name") + "@" + text(p, "coordinates"));
			}
		}
		// The single end pin is named after R1 and placed at the destination: longitude 7.2, then
		// latitude 51.05, at altitude 10.
		assertEquals(List.of("End - R1@7.2,51.05,10"), ends);
	}

	/**
	 * Returns the trimmed text of the first descendant with the tag; if the tag is missing,
	 * item(0) is null and the call throws.
	 */
	static String text(Element parent, String tag) {
		return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	private static String lonLat(IOptimizationElement element) {
		return element.getLongitude() + "," + element.getLatitude();
	}

	/** The "lon,lat" of each "lon,lat,alt" line. */
	static List<String> lonLats(String coordinates) {
		// Relies on trimmed input, because a leading blank gives an empty token, for which
		// lastIndexOf returns -1 and substring throws. For example, "7.2,51.05,10" becomes
		// "7.2,51.05".
		List<String> list = new ArrayList<>();
		for (String c : coordinates.split("\\s+")) {
			list.add(c.substring(0, c.lastIndexOf(',')));
		}
		return list;
	}
}
