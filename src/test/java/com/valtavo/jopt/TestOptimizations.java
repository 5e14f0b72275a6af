package com.valtavo.jopt;

import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.member.unit.resource.CapacityResource;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Properties;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

/** Test support: small optimizations in one region (around Cologne), on Monday 4 May 2026. */
public final class TestOptimizations {

	public static final ZoneId ZONE = ZoneId.of("Europe/Berlin");

	/** Positions of up to eight nodes, within about 60 km of each other. */
	public static final double[][] POSITIONS = { { 50.9333, 6.95 }, { 50.7374, 7.0982 }, { 51.2277, 6.7735 },
			{ 51.4556, 7.0116 }, { 51.5136, 7.4653 }, { 50.9787, 7.0236 }, { 50.8, 6.5 }, { 51.1, 7.2 } };

	private TestOptimizations() {
	}

	/** The given hour of day {@code day} (0 = 4 May 2026). */
	public static ZonedDateTime at(int day, int hour) {
		return ZonedDateTime.of(2026, 5, 4 + day, hour, 0, 0, 0, ZONE);
	}

	public static TimeWindowGeoNode node(String id, double[] position, int day, int fromHour, int toHour, int visitMinutes) {
		return new TimeWindowGeoNode(id, position[0], position[1], new OpeningHours(at(day, fromHour), at(day, toHour)),
				Duration.ofMinutes(visitMinutes), 1);
	}

	/** A resource starting near Cologne, working 8 to 17 on each given day. */
	public static CapacityResource resource(String id, int... days) {
		List<WorkingHours> hours = java.util.Arrays.stream(days).mapToObj(d -> new WorkingHours(at(d, 8), at(d, 17))).toList();
		return new CapacityResource(id, 50.9, 6.9, Duration.ofHours(9), Quantities.getQuantity(1200, MetricPrefix.KILO(Units.METRE)),
				hours);
	}

	/** Sets the number of simulated annealing iterations as the caller's only property. */
	public static void setAnnealingIterations(Optimization opti, int iterations) {
		Properties props = new Properties();
		props.setProperty("JOpt.Algorithm.PreOptimization.SA.NumIterations", Integer.toString(iterations));
		opti.addElement(props);
	}

	/** An optimization with {@code nodes} nodes N0.. open 8 to 17 on day 0 (30 min visits) and resources R1.. working day 0. */
	public static Optimization create(int nodes, int resources) {
		Optimization opti = new Optimization();
		for (int i = 0; i < nodes; i++) {
			opti.addElement(node("N" + i, POSITIONS[i], 0, 8, 17, 30));
		}
		for (int i = 1; i <= resources; i++) {
			opti.addElement(resource("R" + i, 0));
		}
		return opti;
	}
}
