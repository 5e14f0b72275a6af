/*
 * Scores a set of routes against per-color time-share limits. For every registered color item it
 * sums the productive time that the routes' joined detail controllers report for that color code
 * and converts it to hours. A cost is charged when that time, as a share of the routes' combined
 * maximum working hours, exceeds the item's joinable usage. Per-route times are merged into one
 * total per item, and each total is checked on its own. When two or more colors have time, a joint
 * check also compares their summed hours against the largest joinable usage among them. All cost
 * pairs go with the routes to applyRestrictionCost of the mirrored working-hour superclass.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.colorconstraint;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.color.NodeColorJoinLimit;
import com.valtavo.jopt.member.unit.condition.workinghour.mirror.MirroredWorkingHourConstraint;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.Set;
import java.util.function.ObjDoubleConsumer;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

public final class NodeColorMultiRouteConstraint2 extends MirroredWorkingHourConstraint {
    private static String constraintName;
    /**
     * Registered items keyed by color code, where an item with a code already in use replaces the
     * earlier one.
     */
    private Map<Integer, NodeColorJoinLimit> colorItemsByCode;
    private static final ToDoubleFunction<ILogicEntityRoute> routeCostGetter;
    private static final ObjDoubleConsumer<ILogicEntityRoute> routeCostSetter;
    private static final double OVERUSAGE_CAP;

    static {
        NodeColorMultiRouteConstraint2.constraintName = "NodeColorMultiRouteConstraint";
        // Getter and setter point at the color capacity usage cost slot of each route's cost and
        // violation controller, and both constructors pass them to the superclass.
        routeCostGetter = route -> route.getRouteCostAndViolationController().getCostColorCapacityUsage();
        routeCostSetter = (route, cost) -> route.getRouteCostAndViolationController().setCostColorCapacityUsage(cost);
        // Same bound as the literal 1000.0 that calculateCost uses to cap hours over the limit.
        OVERUSAGE_CAP = 1000.0d;
    }

    public NodeColorMultiRouteConstraint2() {
        super(routeCostGetter, routeCostSetter);
        this.colorItemsByCode = new HashMap<Integer, NodeColorJoinLimit>();
    }

    /**
     * Same setup as the default constructor, but forwards the employeeIDAndBep pairs to the
     * superclass.
     */
    public NodeColorMultiRouteConstraint2(final List<Pair<String, Integer>> employeeIDAndBep) {
        super(employeeIDAndBep, routeCostGetter, routeCostSetter);
        this.colorItemsByCode = new HashMap<Integer, NodeColorJoinLimit>();
    }

    public final void addColorItem(final NodeColorJoinLimit item) {
        this.colorItemsByCode.put(item.getColorCode(), item);
    }

    public final Map<Integer, NodeColorJoinLimit> getMasterItem() {
        return this.colorItemsByCode;
    }

    private Set<Integer> getColorCodes() {
        return this.colorItemsByCode.keySet();
    }

    /**
     * Empty when no item is registered under the code.
     */
    public final Optional<NodeColorJoinLimit> findColorItem(final int colorCode) {
        return Optional.ofNullable(this.colorItemsByCode.get(colorCode));
    }

    @Override
    public final IEntityRestrictionResult assessRestrictionWithRoutes(final IEntity en, final ILogicEntityRoute triggerRoute, final List<ILogicEntityRoute> routes, final CostAdjuster costAdjuster, final IPropertyProvider propertyProvider, final boolean resultRequested) {
        // Hour sums and time lookups use this copy, while the original routes list is what goes to
        // applyRestrictionCost.
        final List<ILogicEntityRoute> routeList = new ArrayList<ILogicEntityRoute>(routes.size());
        routeList.addAll(routes);
        final NodeColorMultiRouteConstraint2 owner = this;
        final Set<Integer> codes = this.colorItemsByCode.keySet();
        // Every key maps to the item stored with it, so this yields all registered items in
        // key-set order.
        final List<NodeColorJoinLimit> matchingItems = codes.stream().map(this::findColorItem).filter(Optional::isPresent).map(Optional::get).collect(Collectors.toList());
        // Builds one map per route from item to the productive time reported for its color code,
        // in milliseconds as the /1000/3600 conversion below treats it. Times of zero or less are
        // left out, so colors unused on every route never reach the totals and are never checked.
        final List<Map<NodeColorJoinLimit, Long>> usagesPerRoute = routeList.stream().map(route -> matchingItems.stream().map(colorItem -> {
            final long productiveTimeByColorCode = route.getJoinedDetailController().getProductiveTimeByColorCode(colorItem.getColorCode());
            if (productiveTimeByColorCode > 0L) {
                return Optional.of(Pair.of(colorItem, productiveTimeByColorCode));
            }
            else {
                return Optional.<Pair<NodeColorJoinLimit, Long>>empty();
            }
        }).filter(Optional::isPresent).map(Optional::get).collect(Collectors.toMap(Pair::getLeft, Pair::getRight))).collect(Collectors.toList());
        final List<Map<NodeColorJoinLimit, Long>> usagesCopy1 = usagesPerRoute;
        final List<Map<NodeColorJoinLimit, Long>> usagesCopy2 = usagesPerRoute;
        // Merges the per-route maps by adding times per item. For example, 2 h on one route and 4
        // h on another give 6 h, that is 21,600,000 ms.
        final Map<NodeColorJoinLimit, Long> totals = usagesPerRoute.stream().flatMap(usageMap -> usageMap.entrySet().stream()).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (v1, v2) -> v1 + v2));
        // Combined maximum working hours of all routes, the denominator of every share and the
        // time factor in calculateCost.
        final double totalMaxHours = routeList.stream().map(ILogicEntityRoute::getMaxWorkingHours).mapToDouble(Double::doubleValue).sum();
        final boolean requested = resultRequested;
        final double maxHours = totalMaxHours;
        final ILogicEntityRoute routeForCost = triggerRoute;
        final IPropertyProvider provider = propertyProvider;
        final CostAdjuster adjuster = costAdjuster;
        final Map<NodeColorJoinLimit, Long> totalsCopy = totals;
        // Converts each total from milliseconds to hours and checks it alone. Totals within their
        // joinable share, or with an adjusted cost that truncates to zero, give null and are
        // dropped.
        final List<Pair<Double, Optional<IViolation>>> overusages = totals.entrySet().stream().map(entry -> {
            final NodeColorJoinLimit key;
            final Optional<Pair<Double, Optional<IViolation>>> overusage;
            return (!(overusage = overusageViolation(adjuster, provider, routeForCost, entry.getValue() / 1000.0 / 3600.0, maxHours, (key = entry.getKey()).getJoinableUsage(), key.toString(), " (Multi Route) Overusage of ", requested)).isPresent()) ? null : overusage.get();
        }).filter(Objects::nonNull).collect(Collectors.toList());
        final boolean requested2 = resultRequested;
        final double maxHours2 = totalMaxHours;
        final ILogicEntityRoute routeForJoint = triggerRoute;
        final IPropertyProvider provider2 = propertyProvider;
        final CostAdjuster adjuster2 = costAdjuster;
        final Map<NodeColorJoinLimit, Long> totalsCopy2 = totals;
        final Set<NodeColorJoinLimit> totalCodes = totals.keySet();
        Optional<Pair<Double, Optional<IViolation>>> jointOptional = Optional.empty();
        // The joint check runs only when two or more colors have time. Their hours are summed and
        // compared with the largest joinable usage. For example, red 6 h and blue 4 h over 16 h
        // give 0.625 against max(0.25, 0.5) = 0.5, an overusage of 0.125.
        if (totalCodes.size() > 1) {
            final OptionalDouble maxJoinable = totalCodes.stream().mapToDouble(NodeColorJoinLimit::getJoinableUsage).max();
            if (maxJoinable.isPresent()) {
                final double asDouble = maxJoinable.getAsDouble();
                jointOptional = overusageViolation(adjuster2, provider2, routeForJoint, totalsCopy2.entrySet().stream().mapToDouble(e -> e.getValue() / 1000.0 / 3600.0).sum(), maxHours2, asDouble, totalCodes.toString(), " (Multi Route) Joint Overusage of ", requested2);
            }
        }
        final Optional<Pair<Double, Optional<IViolation>>> jointCopy = jointOptional;
        // The joint cost pair, if any, is added to the individual ones, so a color can add cost
        // both alone and in the joint check.
        if (jointOptional.isPresent()) {
            overusages.add(jointCopy.get());
        }
        return MirroredWorkingHourConstraint.applyRestrictionCost(owner, en, triggerRoute, routes, overusages, resultRequested);
    }

    /**
     * Standalone form of the joint check on an already merged map, returning empty with zero or
     * one color.
     */
    private static Optional<Pair<Double, Optional<IViolation>>> jointOverusage(final Map<NodeColorJoinLimit, Long> colorProductiveMap, final CostAdjuster costAdjuster, final IPropertyProvider propertyProvider, final ILogicEntityRoute triggerRoute, final double avialableMaxJointWorkingTimeHours, final boolean resultRequested) {
        final Set<NodeColorJoinLimit> set = colorProductiveMap.keySet();
        Optional<Pair<Double, Optional<IViolation>>> optional = Optional.empty();
        if (set.size() > 1) {
            final OptionalDouble maxJoinable = set.stream().mapToDouble(NodeColorJoinLimit::getJoinableUsage).max();
            if (!maxJoinable.isPresent()) {
                return optional;
            }
            final double asDouble = maxJoinable.getAsDouble();
            final double productiveTimeHours = colorProductiveMap.entrySet().stream().mapToDouble(e -> e.getValue() / 1000.0 / 3600.0).sum();
            optional = overusageViolation(costAdjuster, propertyProvider, triggerRoute, productiveTimeHours, avialableMaxJointWorkingTimeHours, asDouble, set.toString(), " (Multi Route) Joint Overusage of ", resultRequested);
        }
        return optional;
    }

    /**
     * Same per-item mapping as in assessRestrictionWithRoutes, applied to an already merged map
     * and a given hour total.
     */
    private static List<Pair<Double, Optional<IViolation>>> overusageViolations(final Map<NodeColorJoinLimit, Long> colorProductiveMap, final CostAdjuster costAdjuster, final IPropertyProvider propertyProvider, final ILogicEntityRoute triggerRoute, final double avialableMaxJointWorkingTimeHours, final boolean resultRequested) {
        return colorProductiveMap.entrySet().stream().map(e -> {
            final NodeColorJoinLimit key;
            final Optional<Pair<Double, Optional<IViolation>>> overusage;
            return (!(overusage = overusageViolation(costAdjuster, propertyProvider, triggerRoute, e.getValue() / 1000.0 / 3600.0, avialableMaxJointWorkingTimeHours, (key = e.getKey()).getJoinableUsage(), key.toString(), " (Multi Route) Overusage of ", resultRequested)).isPresent()) ? null : overusage.get();
        }).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Relative usage is productive hours divided by compare hours. Without compare hours it
     * defaults to 1.0, but calculateCost then multiplies by 0, so the cost stays 0.
     */
    private static Optional<Pair<Double, Optional<IViolation>>> overusageViolation(final CostAdjuster costAdjuster, final IPropertyProvider propertyProvider, final ILogicEntityRoute triggerRoute, final double productiveTimeHours, final double curCompareTimeHours, final double maxJoinableUsage, final String affectedColors, final String preVioString, final boolean resultRequested) {
        double relativeUsage = 1.0;
        if (curCompareTimeHours > 0.0) {
            relativeUsage = productiveTimeHours / curCompareTimeHours;
        }
        // Share above the limit. For example, 6 h of 16 h is 0.375, and a limit of 0.25 leaves
        // 0.125. A share below the limit is negative and costs nothing.
        final double overusage = relativeUsage - maxJoinableUsage;
        // The adjusted cost is truncated to a whole number, so any adjusted cost below 1 becomes 0
        // and yields no result.
        final double cost = (long)costAdjuster.getAdjustedCost(triggerRoute, calculateCost(propertyProvider, overusage, curCompareTimeHours), 1);
        IViolation violation = null;
        if (resultRequested && cost > 0.0) {
            violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_COLOR_CAPACITY_USAGE.copy();
            // For the example above the text shows 12.5 [%] and 120.0 [min] against a limit of
            // 25.0 [%] and 240.0 [min]. The value passed alongside is the overusage in minutes.
            violation.setValue(preVioString + affectedColors + " : " + overusage * 100.0 + " [%], " + overusage * curCompareTimeHours * 60.0 + " [min] , " + " Limit: " + " " + maxJoinableUsage * 100.0 + " [%] " + maxJoinableUsage * curCompareTimeHours * 60.0 + " [min] ", String.valueOf(overusage * curCompareTimeHours * 60.0));
        }
        if (cost > 0.0) {
            return Optional.of(Pair.of(cost, Optional.ofNullable(violation)));
        }
        // Empty means this check adds no cost at all.
        return Optional.empty();
    }

    private static double calculateCost(final IPropertyProvider propertyProvider, double overusage, final double curCompareTimeHours) {
        if (overusage < 0.0) {
            return 0.0;
        }
        // Turns the share into hours over the limit, capped at 1000. For example, 0.125 × 16 h
        // gives 2 h.
        overusage *= curCompareTimeHours;
        final double durationInHours = curCompareTimeHours / 8.0;
        if (overusage > 1000.0) {
            overusage = 1000.0;
        }
        // Base cost, truncated to an int. With both weights at 1, 2 h over the limit gives 2 × 50
        // = 100.
        final double positiveCostValue = (int)(overusage * 50.0 * propertyProvider.getPropertyProviderHelper().getjOptWeightColorCapacity() * propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime());
        double durationInMilliseconds = 0.0;
        // Zero overusage leaves the multiplier at 0, so the cost is 0. Otherwise scaleToDouble
        // receives hours/8 × 9.0E-5 × 3600, which for 16 hours is 0.648.
        if (overusage > 0.0) {
            durationInMilliseconds = scaleToDouble(durationInHours * 9.0E-5 * 3600.0);
        }
        final double optimizationCost = positiveCostValue * durationInMilliseconds;
        return optimizationCost;
    }

    // Builds the upper 32 bits of a double from a linear function of the value
    private static double scaleToDouble(final double val) {
        return Double.longBitsToDouble((long)(val * 1512775.0 + 1.072632447E9) << 32);
    }

    /**
     * Adds up per-route maps into one total per item, the same way as the merge in
     * assessRestrictionWithRoutes.
     */
    private static Map<NodeColorJoinLimit, Long> buildMirrorItem(final List<Map<NodeColorJoinLimit, Long>> colorMaps) {
        return colorMaps.stream().flatMap(map -> map.entrySet().stream()).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (v1, v2) -> v1 + v2));
    }

    /**
     * Builds a per-route time map the same way as the per-route step in
     * assessRestrictionWithRoutes.
     */
    private static Map<NodeColorJoinLimit, Long> countUsageByColor(final ILogicEntityRoute route, final List<NodeColorJoinLimit> constraintMatchingColorItems) {
        return constraintMatchingColorItems.stream().map(colorItem -> {
            final long productiveTimeByColorCode = route.getJoinedDetailController().getProductiveTimeByColorCode(colorItem.getColorCode());
            if (productiveTimeByColorCode > 0L) {
                return Optional.of(Pair.of(colorItem, productiveTimeByColorCode));
            }
            else {
                return Optional.<Pair<NodeColorJoinLimit, Long>>empty();
            }
        }).filter(Optional::isPresent).map(Optional::get).collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    @Override
    public final boolean isConsistent() {
        return false;
    }

    @Override
    public final String getOwnerId() {
        // Identifier equal to constraintName, without the 2 at the end of the class name.
        return "NodeColorMultiRouteConstraint";
    }
}
