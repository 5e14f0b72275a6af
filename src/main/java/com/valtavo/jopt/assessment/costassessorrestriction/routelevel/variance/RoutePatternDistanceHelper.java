/*
 * Groups a route's stops into "cities" and prices cities that are too small. computeDistanceCost
 * takes the route's leg distances and per-stop productive times and passes them to
 * buildCityEntries. That method makes one CityEntry per stop, and mergeCities then joins
 * consecutive entries whose outgoing leg is shorter than the clamped mean incoming leg. Only the
 * MULTI_PATTERN pattern then costs each kept city through utilizationCost, and the costs are
 * summed. The utilization that CityEntry stores is written during that filtering step.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.routelevel.variance;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

/**
 * Helper computing the distance pattern cost of a route.
 */
public final class RoutePatternDistanceHelper {
	/**
	 * Lower bound of the mean in-distance used as merge threshold.
	 */
	private static final double MIN_MEAN_DISTANCE = 4000;
	/**
	 * Upper bound of the mean in-distance used as merge threshold.
	 */
	private static final double MAX_MEAN_DISTANCE = 20000;
	
	/**
	 * Utilization below which a city is penalized.
	 */
	private static final double MAX_UTILIZATION = 0.2;
	
	/**
	 * Reference utilization of the utilization cost calculation.
	 */
	private static final double UTILIZATION_MIDPOINT = 0.5;
	/**
	 * Hour limit used both for the minimum route hours and for the maximum productive hours of a penalized city.
	 */
	private static final double MAX_SINGLE_CITY_HOURS = 2;
	
	/**
	 * Sample calculation for demonstration purposes.
	 */
	private static void runSample() {
		// The ten distances and nine times describe a closed route with nine stops, where the last
		// distance is the leg home; the mean in-distance is about 10445, so the result is three
		// cities holding 4, 4 and 1 stops.
		final List<Double> distances = new ArrayList<>();
		final List<Long> prodTimes = new ArrayList<>();
		final long twentyMinutes = Duration.ofMinutes(20).toMillis();

		distances.add(30000d);
		prodTimes.add(twentyMinutes);

		distances.add(1d);
		prodTimes.add(twentyMinutes);

		distances.add(1.5d);
		prodTimes.add(twentyMinutes);

		distances.add(1.3d);
		prodTimes.add(twentyMinutes);

		distances.add(40000d);
		prodTimes.add(twentyMinutes);

		distances.add(1.4d);
		prodTimes.add(twentyMinutes);

		distances.add(0.2d);
		prodTimes.add(twentyMinutes);

		distances.add(0.9d);
		prodTimes.add(twentyMinutes);

		distances.add(24000.9d);
		prodTimes.add(twentyMinutes);

		distances.add(23000.9d);
		
		final Optional<List<CityEntry>> cityEntries = buildCityEntries(distances, prodTimes, true);
		final List<CityEntry> orderedCityMap = cityEntries.get();
		
		for (int ii = 0; ii < orderedCityMap.size(); ii++) {
			System.out.println("City[ii]: " + orderedCityMap.get(ii));
		}
	}
	

	/**
	 * Reads the distances, productive times, max working hours and closed flag from the route and
	 * delegates to the static computeDistanceCost.
	 */
	public final double calculateRouteCost(ILogicEntityRoute route, CityPattern targetPattern) {
		return computeDistanceCost(
				route.getJoinedDetailController().getDistances(),
				route.getJoinedDetailController().getProductiveTimes(),
				route.getMaxWorkingHours(),
			    route.isClosedRoute(),
			    targetPattern);
	}

	public static double computeDistanceCost(
			final List<Double> allDistances,
			final List<Long> allProdTimesMillis,
			final double maxRouteHours,
			final boolean isClosedRoute,
			final CityPattern targetPattern) {
		
		double distanceCost = 0;
		
		final Optional<List<CityEntry>> cityEntries = buildCityEntries(allDistances, allProdTimesMillis, isClosedRoute);
		if (cityEntries.isPresent() == false) {
			return distanceCost;
		}
		
		final List<CityEntry> orderedCityEntries = cityEntries.get();
		final int numCities = orderedCityEntries.size();
		
		// The SINGLE_PATTERN and NO_PATTERN patterns add nothing, so they cost zero.
		if (targetPattern.equals(CityPattern.MULTI_PATTERN)) {
			distanceCost = orderedCityEntries.stream()
			.filter(city -> {
				//Cities with at most one minute of productive time, or routes shorter than the hour limit,
				//get zero utilization and are kept.
				if (city.getProductiveTime() <= 1 * 60 * 1000 || maxRouteHours < MAX_SINGLE_CITY_HOURS) {
					city.setUtilization(0d);
					return true;
				}
				// Example: with maxRouteHours 8 and 60 minutes of productive time, utilization is
				// 0.125, which is below 0.2, and 1 hour is within 2, so the city is kept and
				// costed.
				final double prodHours = city.getProductiveTime() / 1000d / 3600d;
				final double utilization = prodHours / maxRouteHours;
				city.setUtilization(utilization);
				if (utilization < MAX_UTILIZATION && prodHours <= MAX_SINGLE_CITY_HOURS) {
					return true;
				}
				return false;
			})
			.map(city -> {
				return utilizationCost(city);
			})
			.mapToDouble(Double::doubleValue)
			.sum();
		}

		return distanceCost;
	}

	/**
	 * Mapping from the utilization of a city to its cost.
	 */
	private static double utilizationCost(final CityEntry penalizeCity) {
		// The cost falls linearly with utilization: 0 gives 4000 and 0.125 gives 3000; a
		// utilization above 0.5 would give a negative value.
		return (UTILIZATION_MIDPOINT - penalizeCity.getUtilization()) * 8000d;
	}
	
	/**
	 * Creates the city entries from the given distances and productive times and merges
	 * consecutive cities whose out-distance is below the clamped mean in-distance.
	 */
	private static Optional<List<CityEntry>> buildCityEntries(final List<Double> allDistances, final List<Long> allProdTimes, final boolean isClosedRoute) {
		// A closed route needs one more distance than stops, because of the return leg; an open
		// route needs one distance per stop.
		if (allDistances.isEmpty()) {
			return Optional.empty();
		} else if (isClosedRoute) {
			if (allDistances.size() == 1) {
				throw new IllegalStateException("Missing distances");
			} else if (allDistances.size() == 2) {
				// Two distances on a closed route make a single stop, with the outward leg as its
				// in-distance and the return leg as its out-distance, so no merging is needed.
				return Optional.of(Collections.singletonList(
					new CityEntry(allDistances.get(0), allDistances.get(1), allProdTimes.get(0), 1)
				));
			}
		} else if (allDistances.size() == 1) {
			return Optional.of(Collections.singletonList(
				new CityEntry(allDistances.get(0), 0, allProdTimes.get(0), 1)
			));
		}
		
		final int numDistances = allDistances.size();
		//Note: Last CityEntry of an open route will have an outgoing distance of zero.
		final int numCitiesMap = numDistances + (isClosedRoute ? -1 : 0);
		
		// Entry ii takes distance ii as its in-leg and distance ii+1 as its out-leg. allProdTimes
		// must therefore hold at least numCitiesMap values.
		final List<CityEntry> centralCityStream = IntStream.range(0, numCitiesMap)
		.mapToObj(ii -> {
			Double ogDist = 0d;
			// Only the last stop of an open route lacks a following distance, so its out-distance
			// stays zero.
			if (ii + 1 < numDistances) {
				ogDist = allDistances.get(ii+1);
			}
			return new CityEntry(allDistances.get(ii), ogDist, allProdTimes.get(ii), 1);
		})
		.collect(Collectors.toList());
		
		// The statistics cover in-distances only, so their mean is the average leg into a stop.
		final DescriptiveStatistics cityStat = buildStatistics(centralCityStream);
		
		final List<CityEntry> cities = mergeCities(centralCityStream, cityStat);
		
		return Optional.of(cities);
	}
	
	
	private static List<CityEntry> mergeCities(final List<CityEntry> curOrderedCities, DescriptiveStatistics cityStat) {
		
		final int numCities = curOrderedCities.size();
		final List<CityEntry> citiesDynamic = new ArrayList<>(numCities);
		
		CityEntry prefetchEntry = curOrderedCities.get(0);
		
		// The mean is clamped into 4000 to 20000, so very short or very long routes still merge at
		// a bounded threshold.
		double mergeThreshold = cityStat.getMean();
		if (mergeThreshold < MIN_MEAN_DISTANCE) {
			mergeThreshold = MIN_MEAN_DISTANCE;
		} else if (mergeThreshold > MAX_MEAN_DISTANCE) {
			mergeThreshold = MAX_MEAN_DISTANCE;
		}
		
		for (int ii = 0; ii < numCities - 1; ii++) {
			final CityEntry nextEntry = curOrderedCities.get(ii+1);
			
			// prefetchEntry may already be a merged run. A short out-leg absorbs the next entry,
			// and a long one closes the run and moves on to the next entry.
			List<CityEntry> scanPair = prefetchEntry.getOutDistance() < mergeThreshold
				? Collections.singletonList(prefetchEntry.merge(nextEntry))
				: Arrays.asList(prefetchEntry, nextEntry);
			
			if (scanPair.size() == 2) {
				citiesDynamic.add(scanPair.get(0));
				prefetchEntry = scanPair.get(1);
			} else {
				prefetchEntry = scanPair.get(0);
			}


			// On the last pass the open run is flushed, because no later entry would emit it.
			// buildCityEntries only reaches this method with at least two entries, so this branch
			// is always hit.
			if (ii == numCities - 2) {
				citiesDynamic.add(prefetchEntry);
			}
		}
		
		return citiesDynamic;
	}
	
	private static List<CityEntry> mergePair(CityEntry city1, CityEntry city2, double compareValue) {
		return city1.getOutDistance() < compareValue
				? Collections.singletonList(city1.merge(city2))
				: java.util.Arrays.asList(city1, city2);
	}


	private static DescriptiveStatistics buildStatistics(final List<CityEntry> cities) {
		return toStatistics(cities, scan -> scan.getInDistance());
	}
	
	// maps the entries to doubles and wraps them in DescriptiveStatistics
	private static <T> DescriptiveStatistics toStatistics(final List<T> cities, final Function<T,Double> mapper) {
		final Double[] array = cities.stream().map(mapper).toArray(Double[]::new);
		return new DescriptiveStatistics(ArrayUtils.toPrimitive(array));
	}
	
	/**
	 * A run of one or more consecutive stops; numElements counts the stops, and productiveTime is
	 * their summed milliseconds.
	 */
	static final class CityEntry {
		private double inDistance;
		private double outDistance;
		private double utilization = 0;
		private int numElements;
		long productiveTime;
		
		public CityEntry(double inDistance, double outDistance, long totalProductiveTime, int numElements) {
			this.inDistance = inDistance;
			this.outDistance = outDistance;
			this.productiveTime = totalProductiveTime;
			this.numElements = numElements;
		}
		
		public final double getInDistance() { return this.inDistance; }
		public final double getOutDistance() { return this.outDistance; }
		public final long getProductiveTime() { return this.productiveTime; }
		public final int getNumElements() { return this.numElements; }
		public final void setUtilization(double utilization) { this.utilization = utilization; }
		public final double getUtilization() { return this.utilization; }
		
		/**
		 * The merged entry keeps this entry's in-leg and the following entry's out-leg, so the
		 * short leg between them disappears; times and counts are summed.
		 */
		public final CityEntry merge(CityEntry afterCity) {
			return new CityEntry(this.inDistance, afterCity.outDistance, this.productiveTime + afterCity.productiveTime, this.numElements + afterCity.numElements);
		}

		@Override
		public final String toString() {
			final Duration prodTime = Duration.ofMillis(this.productiveTime);
			return new StringBuilder()
				.append("In: ")
				.append(this.inDistance)
				.append(" / Out: ")
				.append(this.outDistance)
				.append(" ProdTime: ")
				.append(prodTime)
				.append(" / Num: ")
				.append(this.numElements)
				.append(" / Util.: ")
				.append(this.utilization)
				.toString();
		}
		
	}
	
	/**
	 * How should the drop off locations of the route be grouped?
	 */
	public static enum CityPattern {
		/**
		 * Only this value is used by computeDistanceCost.
		 */
		MULTI_PATTERN,
		SINGLE_PATTERN,
		NO_PATTERN;
	}

}
