/*
 * Defines one advantage as an Immutables value type. The annotation processor generates the
 * concrete immutable class. Every accessor is a @Value.Parameter, so the generated factory takes
 * all seven values positionally, in declaration order, and reordering them changes its signature.
 */
package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.item;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ImmutableStyle2;
import com.valtavo.jopt.util.validation.RouteValidator;
import com.valtavo.jopt.util.cluster.entity.ClusterEntityBuilder;

import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.immutables.value.Value;

/**
 * describes one advantage: its name, violation cost, clustering, summary extraction,
 * route cost, extraction mode and limit.
 */
@Value.Immutable
@ImmutableStyle2
public abstract class AdvantageItem {


    @Value.Parameter
    public abstract String getName();

    @Value.Parameter
    public abstract Function<ViolationMetrics, Double> getViolationCost();

    /**
     * Takes the route's cost-and-violation controller plus its element detail items and yields
     * cluster builders wrapped in an Optional.
     */
    @Value.Parameter
    public abstract BiFunction<ILogicRouteCostAndViolationController, List<ILogicRouteElementDetailItem>, Optional<List<ClusterEntityBuilder>>> getClusterer();

    /**
     * extract from the route's cost and violation controller
     * @return summary of result
     */
    @Value.Parameter
    public abstract Function<ILogicRouteCostAndViolationController, Optional<RouteValidator>> getSummaryExtractor();

    /**
     * Route cost is optional per route.
     */
    @Value.Parameter
    public abstract Function<ILogicEntityRoute, Optional<Double>> getRouteCost();

    @Value.Parameter
    public abstract ValueExtractionMode getExtractionMode();

    /**
     * A primitive int, so it always has a value; nothing here restricts its range.
     */
    @Value.Parameter
    public abstract int getLimit();

}
