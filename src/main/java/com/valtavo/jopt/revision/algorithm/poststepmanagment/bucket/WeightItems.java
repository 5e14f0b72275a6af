/*
 * Declares one WeightItem per tunable cost weight and gathers them into ALL_WEIGHTS. Each item
 * pairs a name with lambdas that read and write that weight on a PropertyProviderHelper. A weight
 * is changed by handing the helper to an item, so the item holds no value itself. The builder
 * takes name, getter and setter in that order, each once and non-null. WeightItem equality
 * compares the lambda objects, which Java compares by identity, so only these shared instances
 * match each other as map keys. A newly built item with the same name is a different key.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.google.common.collect.ImmutableList;

public final class WeightItems {

	/**
	 * Package-private, unlike most items, so outside this package it is reached only through
	 * ALL_WEIGHTS.
	 */
	static final WeightItem TIME_WINDOW = WeightItem.builder()
			.name("timeWindow")
			.getterFunction(ph -> ph.getjOptWeightTimeWindow())
			.setterFunction((ph, value) -> ph.setjOptWeightTimeWindow(value))
			.build();
	/**
	 * Private and not final, so outside this class it is reached only through ALL_WEIGHTS.
	 * TOTAL_TIME is declared the same way.
	 */
	private static WeightItem TOTAL_DISTANCE = WeightItem.builder()
			.name("totalDistance")
			.getterFunction(ph -> ph.getjOptWeightTotalDistance())
			.setterFunction((ph, value) -> ph.setjOptWeightTotalDistance(value))
			.build();
	public static final WeightItem RESOURCE_ACTIVE = WeightItem.builder()
			.name("resourceActive")
			.getterFunction(ph -> ph.getjOptWeightResourceActive())
			.setterFunction((ph, value) -> ph.setjOptWeightResourceActive(value))
			.build();
	public static final WeightItem ROUTE_DISTANCE = WeightItem.builder()
			.name("routeDistance")
			.getterFunction(ph -> ph.getjOptWeightRouteDistance())
			.setterFunction((ph, value) -> ph.setjOptWeightRouteDistance(value))
			.build();
	/**
	 * Bound to the helper's max-distance-exceeded weight. The lambdas, not the name, decide which
	 * property is read and written.
	 */
	public static final WeightItem ROUTE_DISTANCE_EXCEEDED = WeightItem.builder()
			.name("routeDistanceExceeded")
			.getterFunction(ph -> ph.getjOptWeightMaxDistanceExceeded())
			.setterFunction((ph, value) -> ph.setjOptWeightMaxDistanceExceeded(value))
			.build();

	public static final WeightItem ROUTE_TIME = WeightItem.builder()
			.name("routeTime")
			.getterFunction(ph -> ph.getjOptWeightRouteTime())
			.setterFunction((ph, value) -> ph.setjOptWeightRouteTime(value))
			.build();
	/**
	 * Likewise bound to the helper's max-time-exceeded weight rather than a property matching its
	 * name.
	 */
	public static final WeightItem ROUTE_TIME_EXCEEDED = WeightItem.builder()
			.name("routeTimeExceeded")
			.getterFunction(ph -> ph.getjOptWeightMaxTimeExceeded())
			.setterFunction((ph, value) -> ph.setjOptWeightMaxTimeExceeded(value))
			.build();

	public static final WeightItem WORKING_TIME = WeightItem.builder()
			.name("workingTime")
			.getterFunction(ph -> ph.getjOptWeightWorkingTime())
			.setterFunction((ph, value) -> ph.setjOptWeightWorkingTime(value))
			.build();
	private static WeightItem TOTAL_TIME = WeightItem.builder()
			.name("totalTime")
			.getterFunction(ph -> ph.getjOptWeightTotalTime())
			.setterFunction((ph, value) -> ph.setjOptWeightTotalTime(value))
			.build();
	/**
	 * Uses the helper accessors without the jOpt prefix, as both early-arrival items do.
	 */
	public static final WeightItem LATE_ARRIVAL = WeightItem.builder()
			.name("lateArrival")
			.getterFunction(ph -> ph.getWeightLateArrival())
			.setterFunction((ph, value) -> ph.setWeightLateArrival(value))
			.build();
	public static final WeightItem SERVICE_HOURS = WeightItem.builder()
			.name("serviceHours")
			.getterFunction(ph -> ph.getjOptWeightServiceHours())
			.setterFunction((ph, value) -> ph.setjOptWeightServiceHours(value))
			.build();
	public static final WeightItem EARLY_ARRIVAL = WeightItem.builder()
			.name("earlyArrival")
			.getterFunction(ph -> ph.getWeightEarlyArrival())
			.setterFunction((ph, value) -> ph.setWeightEarlyArrival(value))
			.build();
	public static final WeightItem EARLY_ARRIVAL_FIRST_NODE = WeightItem.builder()
			.name("earlyArrivalFirstNode")
			.getterFunction(ph -> ph.getWeightEarlyArrivalFirstNode())
			.setterFunction((ph, value) -> ph.setWeightEarlyArrivalFirstNode(value))
			.build();
	public static final WeightItem COMPACT_AT_BEGINNING = WeightItem.builder()
			.name("compactAtBeginning")
			.getterFunction(ph -> ph.getjOptWeightCompactAtBeginning())
			.setterFunction((ph, value) -> ph.setjOptWeightCompactAtBeginning(value))
			.build();
	public static final WeightItem NODE_COMPACT_AT_BEGINNING = WeightItem.builder()
			.name("nodeCompactAtBeginning")
			.getterFunction(ph -> ph.getjOptWeightNodeCompactAtBeginning())
			.setterFunction((ph, value) -> ph.setjOptWeightNodeCompactAtBeginning(value))
			.build();
	/**
	 * Named nodeRelationships but bound to the helper's relationships weight.
	 */
	public static final WeightItem NODE_RELATIONSHIPS = WeightItem.builder()
			.name("nodeRelationships")
			.getterFunction(ph -> ph.getjOptWeightRelationships())
			.setterFunction((ph, value) -> ph.setjOptWeightRelationships(value))
			.build();
	public static final WeightItem NODE_TYPE = WeightItem.builder()
			.name("nodeType")
			.getterFunction(ph -> ph.getjOptWeightNodeType())
			.setterFunction((ph, value) -> ph.setjOptWeightNodeType(value))
			.build();
	public static final WeightItem PREFERABLE_RESOURCE = WeightItem.builder()
			.name("preferableResource")
			.getterFunction(ph -> ph.getjOptWeightPreferableResource())
			.setterFunction((ph, value) -> ph.setjOptWeightPreferableResource(value))
			.build();
	public static final WeightItem UNPREFERABLE_RESOURCE = WeightItem.builder()
			.name("unPreferableResource")
			.getterFunction(ph -> ph.getjOptWeightUnPreferableResource())
			.setterFunction((ph, value) -> ph.setjOptWeightUnPreferableResource(value))
			.build();
	/**
	 * Must stay below every constant it lists. Static fields initialise in textual order, and an
	 * earlier position would pass nulls, which ImmutableList.of rejects. All nineteen items are
	 * listed, in an order different from their declarations.
	 */
	public static final ImmutableList<WeightItem> ALL_WEIGHTS = ImmutableList.of(
			TIME_WINDOW, TOTAL_DISTANCE, ROUTE_DISTANCE, ROUTE_TIME, TOTAL_TIME, LATE_ARRIVAL, SERVICE_HOURS,
			EARLY_ARRIVAL, EARLY_ARRIVAL_FIRST_NODE, NODE_RELATIONSHIPS, COMPACT_AT_BEGINNING, RESOURCE_ACTIVE,
			NODE_TYPE, PREFERABLE_RESOURCE, UNPREFERABLE_RESOURCE, WORKING_TIME, ROUTE_DISTANCE_EXCEEDED, ROUTE_TIME_EXCEEDED,
			NODE_COMPACT_AT_BEGINNING);

	/**
	 * Private, so the class serves only as a holder for the constants.
	 */
	private WeightItems() {
	}
}
