package com.valtavo.jopt.util.cluster.measure;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.DutyHoursCorrelator;
import com.valtavo.jopt.member.unit.hours.IDutyHourCorrelator;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.cluster.gather.ClusterPoint;

import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.apache.commons.lang3.tuple.Pair;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

/**
 * Definition of comparison-, distance-, scalar measure-functions related to components of
 * cluster points
 */
public final class ClusterMeasures {
	// this class should only contain measure definitions
	// keep in mind: when a measure addresses all of the clustering points, it is a
	// member of ClusterMeasure

	/**
	 * Private constructor
	 */
	private ClusterMeasures() {
		// private constructor
	} // constructors

	/*
	 * Region dealing with definitions of a distance-measure region
	 * --------------------------------------------------------------
	 * --------------------------------------------------------------
	 * --------------------------------------------------------------
	 */

	/**
	 * Lambda-expression for comparison of Pair<>s of cluster points and <code>Quanity<Length></code>
	 */
	public static final Comparator<Pair<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>>> distanceComparator //
			= (item, comparatorItem) -> {
				// Compares by length in metres, so pairs given in different units still order
				// correctly. Ascending order puts the nearest point first.
				return Double.compare(item.getValue().to(Units.METRE).getValue().doubleValue(), //
						comparatorItem.getValue().to(Units.METRE).getValue().doubleValue());
			};

	/**
	 * Lambda-expression for comparison of Pair<>s of cluster points and <code>Long</code> values
	 */
	public static final Comparator<Pair<ClusterPoint<IOptimizationElement, Long>, Long>> longComparator //
			= (item, comparatorItem) -> {
				// Unboxes both values, so a pair with a null value throws NullPointerException.
				return Long.compare(item.getValue().longValue(), comparatorItem.getValue().longValue());
			};

	/**
	 * Lambda-function measuring the flat earth distance (in metres) between the
	 * elements of two cluster points
	 */
	public static final BiFunction<ClusterPoint<? extends IOptimizationElement, Quantity<Length>>, //
			ClusterPoint<? extends IOptimizationElement, Quantity<Length>>, //
			Quantity<Length>> placeDistanceMeasure //
					= (point1, point2) -> {
						// Flat-earth distance from the two elements' longitude and latitude. The
						// result is wrapped in metres so callers can convert it to any length
						// unit.
						double distance =
								NodeEdgeConnector.distancePlacePlaceFlatEarth(point1.getElement().getLongitude(),
										point1.getElement().getLatitude(), //
										point2.getElement().getLongitude(), //
										point2.getElement().getLatitude());
						return Quantities.getQuantity(distance, Units.METRE);
					};

	/**
	 * Takes exactly IOptimizationElement points rather than wildcard points, so it matches
	 * ClusterMeasure's type parameters.
	 */
	public static final BiFunction<ClusterPoint<IOptimizationElement, Quantity<Length>>, //
			ClusterPoint<IOptimizationElement, Quantity<Length>>, //
			Quantity<Length> // Quantity<Length>
	> placeDistanceFunction //
			= (point1, point2) -> placeDistanceMeasure.apply(point1, point2);

	/**
	 * Distance function for node cluster points (not assigned)
	 */
	private static BiFunction<ClusterPoint<INode, Quantity<Length>>, //
			ClusterPoint<INode, Quantity<Length>>, //
			Quantity<Length> // Quantity<Length>
	> placeDistance;

	/**
	 * Distance function for resource cluster points (not assigned)
	 */
	private static BiFunction<ClusterPoint<IResource, Quantity<Length>>, //
			ClusterPoint<IResource, Quantity<Length>>, //
			Quantity<Length> // Quantity<Length>
	> resourceDistance;

	/**
	 * Lambda-expression for easy comparison of Quantity<Length> values
	 */
	public static final BiPredicate<Quantity<Length>, Quantity<Length>> distanceNotGreater //
			= (distance1, distance2) -> {
				// Both values are converted to kilometres before comparing; the order is the same
				// as in metres. Equal distances count as "not greater", so this returns true.
				if (distance1.to(MetricPrefix.KILO(Units.METRE)).getValue().doubleValue() <= //
						distance2.to(MetricPrefix.KILO(Units.METRE)).getValue().doubleValue())
					return true;
				else
					return false;
			};

	/**
	 * Lambda-expression for easy comparison of Long values
	 */
	public static final BiPredicate<Long, Long> longNotGreater //
			= (value1, value2) -> {
				// Unboxes both values, so a null argument throws NullPointerException. Equal
				// values return true.
				if (value1 <= value2)
					return true;
				else
					return false;
			};

	/*
	 * Region for measuring duty overlap time value
	 * ---------------------------------------------------------------------
	 * ---------------------------------------------------------------------
	 * ---------------------------------------------------------------------
	 */

	/**
	 * Lambda-function to measure duty overlap between two cluster
	 * points
	 */
	private static BiFunction<ClusterPoint<? extends IOptimizationElement, Long>, //
			ClusterPoint<? extends IOptimizationElement, Long>, //
			Long // <- result
	> dutyOverlapMeasureFunction //
			= (cpoint1, cpoint2) -> {
				// get duty hours of both elements
				List<IDutyHours> duty1 = cpoint1.getElement().getDutyHours();
				// Each duty list must hold at least one entry, or get(0) and get(size - 1) throw.
				List<IDutyHours> duty2 = cpoint2.getElement().getDutyHours();
				IDutyHours minTimeFirstDH1 = duty1.get(0);
				IDutyHours maxTimeLastDH1 = duty1.get(duty1.size() - 1);
				IDutyHours maxTimeLastDH2 = duty2.get(duty2.size() - 1);

				// check whether duties overlap at all
				boolean noOverlap = ((maxTimeLastDH1.getTimeWindow().getEnd().isBefore(duty2.get(0).getTimeWindow().getBegin()))
						|| (minTimeFirstDH1.getTimeWindow().getBegin().isAfter(maxTimeLastDH2.getTimeWindow().getEnd())));
				// Long.MAX_VALUE acts as an "infinitely far" distance, so such a pair never falls
				// below a finite epsilon.
				if (noOverlap)
					// not a chance for overlap -> return the max value
					return Long.MAX_VALUE;
				else {
					// All durations and overlaps are in milliseconds.
					Long duration1 = 0L;
					Long duration2 = 0L;
					long accumulatedOverlap = 0L;

					// loop through duties, build overlap matrix between entry
					// duty and all other duties
					for (int i = 0; i < duty1.size(); i++) {
						IDutyHours dutyHour1 = duty1.get(i);
						duration1 += dutyHour1.getTimeWindow().getStart2EndDurationMillis();
						// find overlap between current duty hour and all duty
						// hours of duty2
						for (int j = 0; j < duty2.size(); j++) {
							IDutyHours dutyHour2 = duty2.get(j);

							// duty2 durations are added only on the first outer pass, so each
							// duty2 window is counted at most once.
							if (i == 0)
								duration2 += dutyHour2.getTimeWindow().getStart2EndDurationMillis();

							// Breaking here assumes duty2 is ordered by ascending begin time.
							if (dutyHour1.getTimeWindow().getEnd().isBefore(dutyHour2.getTimeWindow().getBegin())) {
								// if the end time of duty hour 1 is already before the start time of
								// duty hour 2, there's no chance that there will be an overlap for
								// following duty hours either, break the loop (on the first outer
								// pass, continue so all duty2 durations are still summed)
								if (i == 0)
									continue;
								break;
							}
							if (dutyHour2.getTimeWindow().getEnd().isBefore(dutyHour1.getTimeWindow().getBegin()))
								// if the end time of duty hour 2 is already before the start time of
								// duty hour 1, a possible overlap cannot be found here
								continue;
							// this may be an overlapping duty hour pair
							IDutyHourCorrelator correlator = //
									new DutyHoursCorrelator();
							// A new correlator is built for each candidate pair. Only positive
							// overlaps are added to the total.
							correlator.setCorrelationInput(dutyHour1, dutyHour2);
							long currentOverlap = correlator.getOverlap();
							if (currentOverlap > 0L)
								accumulatedOverlap += currentOverlap;
						} // for duty hours in duty 2
					} // for duty hours in first duty

					// Example: two 8 h duties (28,800,000 ms each) that overlap by 4 h give 2 *
					// 57,600,000 / 14,400,000 = 8. Integer division truncates the result. More
					// overlap gives a smaller value.
					long durationSum = duration1 + duration2;

					// The threshold is two hours: 2 * 60 * 60 * 1000 = 7,200,000 ms. A total
					// overlap below it is treated as no overlap.
					if (accumulatedOverlap < 2L * 60L * 60L * 1000L)
						// if the accumulated overlap is less than two hours, it is not
						// considered to be a overlapping duty pair
						return Long.MAX_VALUE;

					// mirror the overlap weight to a point distance measure: The higher the overlap,
					// the smaller the distance shall be - therefore the denominator has to be the accumulated
					// overlap time
					return 2L * durationSum / accumulatedOverlap;
				}
			};
	/**
	 * Lambda-expression representing the duty overlap measure function
	 */
	public static final BiFunction<ClusterPoint<IOptimizationElement, Long>, //
			ClusterPoint<IOptimizationElement, Long>, //
			Long // <- result
	> dutyOverlapMeasure //
			= (cpoint1, //
					cpoint2) -> dutyOverlapMeasureFunction.apply(cpoint1, cpoint2);

} // class ClusterMeasures
