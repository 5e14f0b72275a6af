package com.valtavo.jopt.member.unit.nodeedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.time.DateDef;
import com.valtavo.jopt.member.unit.nodeedge.time.DayDef;
import com.valtavo.jopt.member.unit.nodeedge.time.RangeDef;
import com.valtavo.jopt.member.unit.nodeedge.time.TimeIndexer;
import com.valtavo.jopt.member.unit.resource.CapacityResource;

import java.time.Duration;
import java.time.Month;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

class NodeEdgeConnectorTest {

	@Test
	void withoutAConnectionTheFlatEarthAverageSpeedBackupApplies_aCallersConnectionWins() {
		// 0.09 degrees of latitude apart: 0.09 * 60 * 1852 m = 10000.8 m
		INode a = TestOptimizations.node("A", new double[] { 50.90, 6.9 }, 0, 8, 17, 30);
		INode b = TestOptimizations.node("B", new double[] { 50.99, 6.9 }, 0, 8, 17, 30);
		CapacityResource visitor = TestOptimizations.resource("R1", 0); // 22 m/s by default
		NodeEdgeConnector connector = new NodeEdgeConnector();

		INodeConnectorItem backup = connector.getNodeConnection(a, b, visitor);
		assertEquals(10000.8, backup.getDistanceMeter(), 0.01);
		assertEquals(454581, backup.getTimeMillis(visitor), 1); // 10000.8 m / 22 m/s
		// the item made on the fly is kept, and its time follows the visitor's speed
		visitor.setAvgSpeed(Quantities.getQuantity(10, Units.METRE_PER_SECOND));
		assertSame(backup, connector.getNodeConnection(a, b, visitor));
		assertEquals(1000080, backup.getTimeMillis(visitor), 1);

		// a connection set by the caller replaces the backup one and is taken as given
		NodeEdgeConnectorItem given = new NodeEdgeConnectorItem();
		given.setFromOptimizationElement(a);
		given.setToOptimizationElement(b);
		given.setDistance(Quantities.getQuantity(15, MetricPrefix.KILO(Units.METRE)));
		given.setDrivingTime(Duration.ofMinutes(20));
		connector.putNodeConnection(given);
		INodeConnectorItem found = connector.getNodeConnection(a, b, visitor);
		assertSame(given, found);
		assertEquals(15000, found.getDistanceMeter(), 1e-9);
		assertEquals(Duration.ofMinutes(20).toMillis(), found.getTimeMillis(visitor));
		// ... unless the caller asks for its time to be computed: then only the distance is kept
		given.doAutoCalculateTime(true);
		assertEquals(1500000, connector.getNodeConnection(a, b, visitor).getTimeMillis(visitor), 1); // 15000 m / 10 m/s

		// the reverse direction has no connection of its own and falls back again
		assertEquals(10000.8, connector.getNodeConnection(b, a, visitor).getDistanceMeter(), 0.01);
	}

	@Test
	void aTimeDependentConnectionAppliesWithinItsDateRangeAndFollowsTheVisitorsFactor() {
		// 30 minutes from 20 April to 3 June (the nodes are on 4 May), otherwise 20 minutes
		INode a = TestOptimizations.node("A", new double[] { 50.90, 6.9 }, 0, 8, 17, 30);
		INode b = TestOptimizations.node("B", new double[] { 50.99, 6.9 }, 0, 8, 17, 30);
		CapacityResource visitor = TestOptimizations.resource("R1", 0);
		visitor.setConnectionTimeEfficiencyFactor(0.5);
		NodeEdgeConnectorItem item = new NodeEdgeConnectorItem();
		item.setFromOptimizationElement(a);
		item.setToOptimizationElement(b);
		item.setDistance(Quantities.getQuantity(10, MetricPrefix.KILO(Units.METRE)));
		item.setDrivingTime(Duration.ofMinutes(20));
		DateDef spring = RangeDef.of(DayDef.of(Month.APRIL, 20), DayDef.of(Month.JUNE, 3));
		long[] times = new long[24];
		Arrays.fill(times, Duration.ofMinutes(30).toMillis());
		item.setConnectionByTimeStore(new IndexedConnectionStore(new TimeIndexer(List.of(spring)), times, new double[24]));

		assertEquals(Duration.ofMinutes(15).toMillis(), item.getTimeMillis(visitor, TestOptimizations.at(0, 10).toInstant()));
	}
}
