/*
 * Measures how far apart two cluster points are for clustering: the flat-earth distance between
 * their elements plus a fixed length penalty when the spans of their duty hours do not overlap.
 * The private penaltyMeasure works on points of any element subtype, and combinedMeasure exposes
 * it for IOptimizationElement points.
 */
package com.valtavo.jopt.util.cluster.measure;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.util.cluster.gather.ClusterPoint;
import com.valtavo.jopt.util.routeedit2.RouteMover;

import java.util.function.BiFunction;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.Units;

/**
 * Measure class implementing a combination of distance and time window measure
 */
public final class CombinedMeasure {
	
	/**
	 * Definition of combined distance- and time window measure function
	 */
	private static BiFunction<ClusterPoint<? extends IOptimizationElement, Quantity<Length>>, //
			ClusterPoint<? extends IOptimizationElement, Quantity<Length>>, //
			Quantity<Length> // Quantity<Length>
	> penaltyMeasure
	= (point1, point2) -> {
		Quantity<Length> distance = ClusterMeasures.placeDistanceMeasure.apply(point1, point2);		
		Quantity<Length> timePenalty;
		
		// Disjoint duty spans add 5,000,000 metres, so points 3 km apart with no shared time
		// measure 5,003,000 m and rank as very far apart.
		if (TimeWindow.hasOverlap(RouteMover.spanOf(point1.getElement().getDutyHours()), RouteMover.spanOf(point2.getElement().getDutyHours())))
			timePenalty = Quantities.getQuantity(0, Units.METRE);			
		else
			timePenalty = Quantities.getQuantity(5000000, Units.METRE);
		
		return distance.add(timePenalty);
	};
	/**
	 * Delegates unchanged, so both functions return the same value for the same pair.
	 */
	public static final BiFunction<ClusterPoint<IOptimizationElement, Quantity<Length>>, ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>> combinedMeasure = //
			(point1, point2) -> {
				return penaltyMeasure.apply(point1, point2);
			};
	
} // class CombinedMeasure
