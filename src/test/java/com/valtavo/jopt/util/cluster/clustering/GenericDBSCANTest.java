/*
 * Checks GenericDBSCAN, the MultiEpsClusterer radius sweep and the duty overlap measure, using
 * nodes placed by latitude and longitude. MEASURE pairs a place-distance function with a
 * not-greater test, so two points are neighbours when their distance is at most the radius. points
 * builds seven fresh gathered elements on every call, because clustering writes into each point
 * the radius it joined with. ids reduces a cluster to its element ids so clusters can be compared
 * without regard to order.
 */
package com.valtavo.jopt.util.cluster.clustering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.util.cluster.gather.ClusterPoint;
import com.valtavo.jopt.util.cluster.gather.GatheredElement;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasure;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasures;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.junit.jupiter.api.Test;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

class GenericDBSCANTest {

	/**
	 * One measure is shared by every clustering test: the distance between places is the value,
	 * and the not-greater comparison is the neighbour test.
	 */
	private static final ClusterMeasure<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>> MEASURE = new ClusterMeasure<>(
			ClusterMeasures.placeDistanceFunction, ClusterMeasures.distanceNotGreater);

	/** Three points around Cologne, three around Munich (each within ~3 km), and one outlier near Hamburg. */
	private static List<ClusterPoint<IOptimizationElement, Quantity<Length>>> points() {
		// Rows 0-2 lie near Cologne, rows 3-5 near Munich and row 6 near Hamburg. Each group
		// spreads over a few kilometres, well inside 10 km, and the groups lie hundreds of
		// kilometres apart.
		double[][] pos = { { 50.93, 6.95 }, { 50.94, 6.97 }, { 50.95, 6.94 }, { 48.13, 11.57 }, { 48.14, 11.59 }, { 48.15, 11.56 },
				{ 53.55, 9.99 } };
		List<ClusterPoint<IOptimizationElement, Quantity<Length>>> points = new ArrayList<>();
		for (int i = 0; i < pos.length; i++) {
			points.add(new GatheredElement<>(TestOptimizations.node("P" + i, pos[i], 0, 8, 17, 30)));
		}
		return points;
	}

	/**
	 * A set of ids makes the comparison independent of the order of points within a cluster.
	 */
	private static Set<String> ids(PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>> cluster) {
		return cluster.getPoints().stream().map(p -> p.getElement().getId()).collect(Collectors.toSet());
	}

	private static Quantity<Length> km(double km) {
		return Quantities.getQuantity(km, MetricPrefix.KILO(Units.METRE));
	}

	@Test
	void twoGroupsAndTheOutlierAsNoise() {
		List<ClusterPoint<IOptimizationElement, Quantity<Length>>> points = points();
		// A radius of 10 km with a minimum of 2 points: each city group has neighbours within the
		// radius, while the Hamburg point has none.
		GenericDBSCAN<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>> dbscan = new GenericDBSCAN<>(km(10), 2, MEASURE,
				ClusterMeasures.distanceComparator);

		List<PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>>> clusters = dbscan.cluster(new ArrayList<>(), points);

		assertEquals(2, clusters.size());
		// The clusters are expected in the order of the input points, so the Cologne group comes
		// first.
		assertEquals(Set.of("P0", "P1", "P2"), ids(clusters.get(0)));
		assertEquals(Set.of("P3", "P4", "P5"), ids(clusters.get(1)));
		assertEquals(3, clusters.get(0).getPoints().size(), "no point twice");
		// The noise cluster is built on request after clustering and holds only the point no
		// cluster reached.
		assertEquals(Set.of("P6"), ids(dbscan.buildNoiseCluster()));
		// clustered points carry the eps they joined with, the noise point none
		assertEquals(10.0, points.get(0).getGatherValue().to(MetricPrefix.KILO(Units.METRE)).getValue().doubleValue(), 1e-9);
		assertEquals(null, points.get(6).getGatherValue());
	}

	@Test
	void withMinPointsZeroAPointWithoutNeighboursFormsItsOwnCluster() {
		// With a minimum of 0, even a point without neighbours passes the density test. The
		// Hamburg point therefore becomes a third cluster, and the noise cluster stays empty.
		GenericDBSCAN<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>> dbscan = new GenericDBSCAN<>(km(10), 0, MEASURE,
				ClusterMeasures.distanceComparator);

		List<PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>>> clusters = dbscan.cluster(new ArrayList<>(), points());

		assertEquals(3, clusters.size());
		assertEquals(Set.of("P6"), ids(clusters.get(2)));
		assertTrue(dbscan.buildNoiseCluster().getPoints().isEmpty());
	}

	@Test
	void multiEpsSweepKeepsClustersAndAttachesNoiseAtALargerRadius() {
		// the first radius forms the clusters; a radius that stays too small leaves the outlier as noise
		MultiEpsClusterer<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>> small = new MultiEpsClusterer<>(2, MEASURE,
				ClusterMeasures.distanceComparator, List.of(km(10), km(50)));
		// The first radius, 10 km, forms both groups. At 50 km neither city reaches Hamburg, so P6
		// stays noise.
		ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> result = small.clusterAll(points(), new ArrayList<>());
		assertEquals(2, result.getClusters().size());
		assertEquals(Set.of("P6"), ids(result.getNoiseCluster()));

		// a later, larger radius reruns with the clusters and the noise: the outlier joins the cluster of its
		// nearest neighbour (Cologne, ~360 km, rather than Munich) and the sweep stops with no noise left
		List<ClusterPoint<IOptimizationElement, Quantity<Length>>> points = points();
		// At 1000 km, P6 is within reach of both Cologne (about 360 km) and Munich, but it joins
		// only the cluster of its nearest neighbour. Once no noise is left, the sweep stops before
		// 2000 km, which the gather value of 1000 km on P6 shows.
		MultiEpsClusterer<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>> sweep = new MultiEpsClusterer<>(2, MEASURE,
				ClusterMeasures.distanceComparator, List.of(km(10), km(1000), km(2000)));
		result = sweep.clusterAll(points, new ArrayList<>());
		assertEquals(2, result.getClusters().size());
		assertEquals(Set.of("P0", "P1", "P2", "P6"), ids(result.getClusters().get(0)));
		assertEquals(Set.of("P3", "P4", "P5"), ids(result.getClusters().get(1)));
		assertTrue(result.getNoiseCluster().getPoints().isEmpty());
		// the outlier joined at the radius that reached it, not the last one of the list
		assertEquals(1000.0, points.get(6).getGatherValue().to(MetricPrefix.KILO(Units.METRE)).getValue().doubleValue(), 1e-9);
	}

	@Test
	void dutyOverlapMeasureIsFiniteInBothOrders() {
		// A open Monday 8-18, B open Monday and Tuesday 8-18
		ClusterPoint<IOptimizationElement, Long> a = new GatheredElement<>(TestOptimizations.node("A", TestOptimizations.POSITIONS[0], 0, 8, 18, 30));
		// Node B is built directly so that it has two opening windows, Monday and Tuesday from 8
		// to 18.
		ClusterPoint<IOptimizationElement, Long> b = new GatheredElement<>(new TimeWindowGeoNode("B", 50.9, 6.9,
				List.of(new OpeningHours(TestOptimizations.at(0, 8), TestOptimizations.at(0, 18)),
						new OpeningHours(TestOptimizations.at(1, 8), TestOptimizations.at(1, 18))),
				Duration.ofMinutes(30), 1));
		// The test treats Long.MAX_VALUE as an infinite measure. Both argument orders must give
		// the same finite value.
		long ab = ClusterMeasures.dutyOverlapMeasure.apply(a, b);
		assertTrue(ab < Long.MAX_VALUE);
		assertEquals(ClusterMeasures.dutyOverlapMeasure.apply(b, a), ab);
	}

	@Test
	void dutyOverlapMeasureCountsEveryDayOfTheSecondElement() {
		// A open Monday 8-18, C open Monday to Wednesday 8-18: 2 * (10 h + 30 h) / 10 h overlap
		ClusterPoint<IOptimizationElement, Long> a = new GatheredElement<>(TestOptimizations.node("A", TestOptimizations.POSITIONS[0], 0, 8, 18, 30));
		ClusterPoint<IOptimizationElement, Long> c = new GatheredElement<>(new TimeWindowGeoNode("C", 50.9, 6.9,
				List.of(new OpeningHours(TestOptimizations.at(0, 8), TestOptimizations.at(0, 18)),
						new OpeningHours(TestOptimizations.at(1, 8), TestOptimizations.at(1, 18)),
						new OpeningHours(TestOptimizations.at(2, 8), TestOptimizations.at(2, 18))),
				Duration.ofMinutes(30), 1));
		// Both orders give 8, so every window of both elements is counted whichever element comes
		// first: 80 hours of combined duty over 10 shared hours.
		assertEquals(8L, ClusterMeasures.dutyOverlapMeasure.apply(a, c));
		assertEquals(8L, ClusterMeasures.dutyOverlapMeasure.apply(c, a));
	}
}
