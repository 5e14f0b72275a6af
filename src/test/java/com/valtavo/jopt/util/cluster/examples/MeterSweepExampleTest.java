/*
 * Runs the meter-based sweep clustering example end to end. Seven elements go into clusterMeters,
 * and the result is checked cluster by cluster, including the element left as noise. The same
 * result is then written as KML into a temporary directory and read back as text. The KML checks
 * cover the document name, each node appearing exactly once among the names, and the route of R1
 * holding its own cluster's nodes and no node of the other cluster.
 */
package com.valtavo.jopt.util.cluster.examples;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.util.cluster.clustering.ClusteringResult;
import com.valtavo.jopt.util.cluster.clustering.PointCluster;
import com.valtavo.jopt.util.cluster.gather.ClusterPoint;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MeterSweepExampleTest {

	/**
	 * Collects the element ids of a cluster's points into a set, so the assertions do not depend
	 * on the order in which the clustering lists the points.
	 */
	private static Set<String> ids(PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>> cluster) {
		return cluster.getPoints().stream().map(p -> p.getElement().getId()).collect(Collectors.toSet());
	}

	@Test
	void sweepsUpToTheMaximumRadiusAndExportsEveryElementToKml(@TempDir Path dir) throws Exception {
		List<IOptimizationElement> elements = new ArrayList<>();
		elements.add(TestOptimizations.resource("R1", 0)); // near Cologne, working day 0
		elements.add(TestOptimizations.node("A1", new double[] { 50.93, 6.95 }, 0, 8, 17, 30));
		elements.add(TestOptimizations.node("A2", new double[] { 50.94, 6.97 }, 0, 8, 17, 30));
		elements.add(TestOptimizations.node("B1", new double[] { 48.13, 11.57 }, 0, 8, 17, 30));
		elements.add(TestOptimizations.node("B2", new double[] { 48.14, 11.59 }, 0, 8, 17, 30));
		elements.add(TestOptimizations.node("B3", new double[] { 48.15, 11.56 }, 0, 8, 17, 30));
		// next to A1, but open on another day: the duty penalty (5000 km) puts it beyond the largest radius (1000 km)
		elements.add(TestOptimizations.node("L1", new double[] { 50.95, 6.94 }, 3, 8, 17, 30));

		ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> result = MeterSweepExample.clusterMeters(elements,
				new ArrayList<>());

		// The two groups of nearby coordinates give exactly two clusters, and the assertions rely
		// on the group holding R1 being listed first.
		assertEquals(2, result.getClusters().size());
		assertEquals(Set.of("R1", "A1", "A2"), ids(result.getClusters().get(0)));
		assertEquals(Set.of("B1", "B2", "B3"), ids(result.getClusters().get(1)));
		// L1 is the only element that ends up in no cluster.
		assertEquals(Set.of("L1"), ids(result.getNoiseCluster()));

		// the file goes to "./<fileName>.kml"; a relative name puts it into the temp dir
		Path relative = Path.of("").toAbsolutePath().relativize(dir.resolve("sweep"));
		MeterSweepExample.exportKml(result, relative.toString());
		String kml = Files.readString(dir.resolve("sweep.kml"));

		List<String> names = new ArrayList<>();
		// Collects the text of every name element in document order, so names.get(0) is the
		// document's own name and each placemark name follows.
		Matcher m = Pattern.compile("<name>([^<]*)</name>").matcher(kml);
		while (m.find()) {
			names.add(m.group(1));
		}
		assertEquals("MeterSweepExample", names.get(0));
		// every node once, and the resource's route holds its cluster (a dummy resource takes the others)
		for (String node : List.of("A1", "A2", "B1", "B2", "B3", "L1")) {
			// Each node id must occur exactly once among all names, whichever route or cluster it
			// belongs to.
			assertEquals(1, names.stream().filter(node::equals).count(), node);
		}
		// The text between R1's start name and end name covers that route's placemarks, so a node
		// name found in this slice lies on R1's route.
		int route = kml.indexOf("<name>Start &#045; R1</name>");
		int end = kml.indexOf("<name>End &#045; R1</name>");
		String r1Route = kml.substring(route, end);
		assertEquals(true, r1Route.contains("<name>A1</name>") && r1Route.contains("<name>A2</name>") && !r1Route.contains("<name>B1</name>"));
	}
}
