/*
 * Builds the named cost buckets once, at class load. Each bucket has a name, a function that turns
 * the algorithm's current best entity into one cost figure, and the weight items it covers. Most
 * functions keep only routes that are neither finalized nor inactive, then sum chosen terms from
 * each route's cost and violation controller. The bucket fields initialize top to bottom, and the
 * public list is built last from four of them.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.google.common.collect.ImmutableList;

public final class ObjectiveBuckets {
    /**
     * Sums the early, late and missed-service-hour costs of each kept route; for example, routes
     * with 2+3+0 and 1+0+4 give 10, and a finalized route adds nothing.
     */
    private static CostBucket timeWindowBucket = CostBucket.builder()
            .name("timeWindow")
            .withJoinedCostFunction(
                    optAlgo -> optAlgo.getCurrentBestEntity().getRoutes().stream().filter(route -> !route.isFinalized())
                            .filter(route -> !route.isInactive()).mapToDouble(
                            iLogicEntityRoute -> iLogicEntityRoute.getRouteCostAndViolationController().getCostEarly() + iLogicEntityRoute.getRouteCostAndViolationController().getCostLate() +
                                    iLogicEntityRoute.getRouteCostAndViolationController().getCostMissedServiceHour()).sum()
            )
            .withWeightItems(WeightItems.EARLY_ARRIVAL, WeightItems.EARLY_ARRIVAL_FIRST_NODE)
            .withWeightItems(WeightItems.LATE_ARRIVAL)
            .withWeightItems(WeightItems.SERVICE_HOURS)
            .withWeightItems(WeightItems.TIME_WINDOW)

            .build();

    /**
     * Sums only the plain route distance cost of the kept routes, with no exceedance term, and is
     * tied to ROUTE_DISTANCE alone.
     */
    private static CostBucket distanceBucket = CostBucket.builder()
            .name("distance")
            .withJoinedCostFunction(
                    optAlgo -> optAlgo.getCurrentBestEntity().getRoutes().stream().filter(route -> !route.isFinalized())
                            .filter(route -> !route.isInactive()).mapToDouble(
                            iLogicEntityRoute -> iLogicEntityRoute.getRouteCostAndViolationController().getCostDistance()).sum()
            )
            .withWeightItems(WeightItems.ROUTE_DISTANCE)
            .build();


    /**
     * Adds each kept route's distance cost to its max-route-distance cost, so for one state it
     * equals the distance bucket plus the distanceExceeded bucket: 120 and 30 give 150.
     */
    private static CostBucket distanceWithExceedanceBucket =
            CostBucket.builder()
                    .name("distanceWithExceedance")
                    .withJoinedCostFunction(
                            optAlgo -> optAlgo.getCurrentBestEntity().getRoutes().stream().filter(route -> !route.isFinalized())
                                    .filter(route -> !route.isInactive()).mapToDouble(iLogicEntityRoute -> iLogicEntityRoute.getRouteCostAndViolationController().getCostDistance()
                                    + iLogicEntityRoute.getRouteCostAndViolationController().getCostMaxRouteDistance()).sum())
                    .withWeightItems(WeightItems.ROUTE_DISTANCE, WeightItems.ROUTE_DISTANCE_EXCEEDED)
                    .build();

    /**
     * Sums only the max-route-distance cost of the kept routes, which is the part by which
     * distanceWithExceedance exceeds the distance bucket.
     */
    private static CostBucket distanceExceededBucket =
            CostBucket.builder()
                    .name("distanceExceeded")
                    .withJoinedCostFunction(
                            optAlgo -> optAlgo.getCurrentBestEntity().getRoutes().stream().filter(route -> !route.isFinalized())
                                    .filter(route -> !route.isInactive()).mapToDouble(iLogicEntityRoute -> iLogicEntityRoute.getRouteCostAndViolationController().getCostMaxRouteDistance()).sum())
                    .withWeightItems(WeightItems.ROUTE_DISTANCE_EXCEEDED)
                    .build();

    /**
     * Sums the route time cost of the kept routes and, unlike timeWithExceedance, leaves the
     * max-route-time term out.
     */
    private static CostBucket timeBucket = CostBucket.builder()
            .name("time")
            .withJoinedCostFunction(
                    optAlgo -> optAlgo.getCurrentBestEntity().getRoutes().stream().filter(route -> !route.isFinalized())
                            .filter(route -> !route.isInactive()).mapToDouble(
                            iLogicEntityRoute -> iLogicEntityRoute.getRouteCostAndViolationController().getCostRouteTime()).sum()
            )
            .withWeightItems(WeightItems.ROUTE_TIME)
            .build();


    /**
     * Sums route time plus max-route-time cost per kept route, so it matches time plus
     * timeExceeded for the same state; 80 and 20 give 100.
     */
    private static CostBucket timeWithExceedanceBucket =
            CostBucket.builder()
                    .name("timeWithExceedance")
                    .withJoinedCostFunction(
                            optAlgo -> optAlgo.getCurrentBestEntity().getRoutes().stream().filter(route -> !route.isFinalized())
                                    .filter(route -> !route.isInactive()).mapToDouble(
                                    iLogicEntityRoute -> iLogicEntityRoute.getRouteCostAndViolationController().getCostRouteTime()
                                            + iLogicEntityRoute.getRouteCostAndViolationController().getCostMaxRouteTime()).sum()
                    )
                    .withWeightItems(WeightItems.ROUTE_TIME, WeightItems.ROUTE_TIME_EXCEEDED)
                    .build();
    /**
     * Sums only the max-route-time cost of the kept routes, mirroring distanceExceeded on the time
     * side.
     */
    private static CostBucket timeExceededBucket =
            CostBucket.builder()
                    .name("timeExceeded")
                    .withJoinedCostFunction(
                            optAlgo -> optAlgo.getCurrentBestEntity().getRoutes().stream().filter(route -> !route.isFinalized())
                                    .filter(route -> !route.isInactive()).mapToDouble(
                                    iLogicEntityRoute -> iLogicEntityRoute.getRouteCostAndViolationController().getCostMaxRouteTime()).sum()
                    )
                    .withWeightItems(WeightItems.ROUTE_TIME_EXCEEDED)
                    .build();


    /**
     * Sums the node type, preferred resource and unpreferred resource costs over the kept routes,
     * then adds the entity-level relationship cost once after the sum, so that term is not
     * filtered by route state; route terms of 4 and a relationship cost of 6 give 10.
     */
    private static CostBucket relationsBucket =
            CostBucket.builder()
                    .name("relations")
                    .withJoinedCostFunction(
                            optAlgo -> optAlgo.getCurrentBestEntity().getRoutes().stream().filter(route -> !route.isFinalized()).filter(route -> !route.isInactive()).mapToDouble(
                                    iLogicEntityRoute -> iLogicEntityRoute.getRouteCostAndViolationController().getCostNodeType()
                                            + iLogicEntityRoute.getRouteCostAndViolationController().getCostPreferredResource()
                                            + iLogicEntityRoute.getRouteCostAndViolationController().getCostUnPreferredResource()
                            ).sum() + optAlgo.getCurrentBestEntity().getEntityCostAndViolationController().getCostRelationship()
                    )
                    .withWeightItems(WeightItems.NODE_TYPE)
                    .withWeightItems(WeightItems.PREFERABLE_RESOURCE)
                    .withWeightItems(WeightItems.UNPREFERABLE_RESOURCE)
                    .withWeightItems(WeightItems.NODE_RELATIONSHIPS)
                    .build();

    /**
     * Sums route time, max route time and time compactness cost per kept route; for example, 50,
     * 10 and 5 on one route give 65.
     */
    private static CostBucket workDistributionBucket =
            CostBucket.builder()
                    .name("workDistribution")
                    .withJoinedCostFunction(optAlgo -> optAlgo.getCurrentBestEntity().getRoutes().stream().filter(route -> !route.isFinalized()).filter(route -> !route.isInactive()).mapToDouble(
                            iLogicEntityRoute -> iLogicEntityRoute.getRouteCostAndViolationController().getCostRouteTime()
                                    + iLogicEntityRoute.getRouteCostAndViolationController().getCostMaxRouteTime()
                                    + iLogicEntityRoute.getRouteCostAndViolationController().getCostTimeCompactness()).sum())
                    .withWeightItems(WeightItems.RESOURCE_ACTIVE)
                    .withWeightItems(WeightItems.ROUTE_TIME)
                    .withWeightItems(WeightItems.COMPACT_AT_BEGINNING)
                    .withWeightItems(WeightItems.NODE_COMPACT_AT_BEGINNING)
                    .withWeightItems(WeightItems.WORKING_TIME)
                    .withWeightItems(WeightItems.ROUTE_TIME_EXCEEDED)
                    .build();

    /**
     * Takes the current best entity's joined cost as a whole instead of summing route terms, so no
     * finalized or inactive filter is applied here, and it takes every weight in
     * WeightItems.ALL_WEIGHTS.
     */
    private static CostBucket allBucket = CostBucket.builder()
            .name("all")
            .withJoinedCostFunction(
                    optAlgo -> optAlgo.getCurrentBestEntity().getJoinedCost()
            )
            .addAllWeightItems(WeightItems.ALL_WEIGHTS)
            .build();

    /**
     * Fixed public list in the order timeWindow, distance, time, all; it must stay below the
     * fields it names, because a static initializer cannot use a later-declared static field by
     * its simple name.
     */
    public static final ImmutableList<CostBucket> buckets = ImmutableList
            .of(timeWindowBucket, distanceBucket, timeBucket, allBucket);


    /**
     * The private constructor keeps this class, which holds only static members, from being
     * instantiated.
     */
    private ObjectiveBuckets(){
    }

}
