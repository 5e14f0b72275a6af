/*
 * Scores a set of routes against per-color count limits. For every registered color item it sums
 * the count values of nodes carrying that color code across all given routes, and charges a cost
 * when a sum lies above the item's maximum or below its minimum. Only items added through
 * addColorItem before a call take part. Counts are gathered per route, merged into one total per
 * item, and padded with zero totals for items that demand a positive minimum. Each total is then
 * priced by overusageViolation and calculateCost, and the cost pairs go with the routes to
 * applyRestrictionCost of the mirrored working-hour superclass.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.colorconstraint;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.color.NodeColorUsage;
import com.valtavo.jopt.member.unit.condition.workinghour.mirror.MirroredWorkingHourConstraint;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.function.ObjDoubleConsumer;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

public final class AbsoluteNodeColorMultiRouteConstraint2 extends MirroredWorkingHourConstraint {
    private static String constraintName;
    /**
     * Registered items keyed by color code. Adding a second item with a code already in use
     * replaces the earlier one here, while colorItems may then hold both.
     */
    private Map<Integer, NodeColorUsage> colorItemsByCode;
    /**
     * Speicherung der Items, deren minimale Nutzung größer als Null ist
     */
    private List<NodeColorUsage> colorItems;
    private static final ToDoubleFunction<ILogicEntityRoute> routeCostGetter;
    private static final ObjDoubleConsumer<ILogicEntityRoute> routeCostSetter;
    private static final double OVERUSAGE_CAP;

    static {
        // The getter and setter address the color capacity usage cost slot of a route's cost and
        // violation controller, and both constructors hand them to the superclass.
        AbsoluteNodeColorMultiRouteConstraint2.constraintName = "AbsoluteNodeColorMultiRouteConstraint";
        routeCostGetter = route -> route.getRouteCostAndViolationController().getCostColorCapacityUsage();
        routeCostSetter = (route, cost) -> route.getRouteCostAndViolationController().setCostColorCapacityUsage(cost);
        // Same bound as the literal 1000.0 that calculateCost uses to cap the time-weighted
        // overusage.
        OVERUSAGE_CAP = 1000.0d;
    }

    public AbsoluteNodeColorMultiRouteConstraint2() {
        super(routeCostGetter, routeCostSetter);
        this.colorItemsByCode = new HashMap<Integer, NodeColorUsage>();
        this.colorItems = new ArrayList<NodeColorUsage>();
    }

    /**
     * Same setup as the default constructor, but forwards the employeeIDAndBep pairs to the
     * superclass.
     */
    public AbsoluteNodeColorMultiRouteConstraint2(final List<Pair<String, Integer>> employeeIDAndBep) {
        super(employeeIDAndBep, routeCostGetter, routeCostSetter);
        this.colorItemsByCode = new HashMap<Integer, NodeColorUsage>();
        this.colorItems = new ArrayList<NodeColorUsage>();
    }

    /**
     * Registers an item for assessment. Only items with a minimum above zero also enter
     * colorItems, and those later receive a zero total when no node uses their color.
     */
    public final void addColorItem(final NodeColorUsage item) {
        this.colorItemsByCode.put(item.getColorCode(), item);
        if (item.getMinUsage() > 0) {
            this.colorItems.add(item);
        }
    }

    public final Map<Integer, NodeColorUsage> getMasterItem() {
        return this.colorItemsByCode;
    }

    private Set<Integer> getColorCodes() {
        return this.colorItemsByCode.keySet();
    }

    /**
     * Empty when no item is registered under the code.
     */
    public final Optional<NodeColorUsage> findColorItem(final int colorCode) {
        return Optional.ofNullable(this.colorItemsByCode.get(colorCode));
    }

    @Override
    public final IEntityRestrictionResult assessRestrictionWithRoutes(final IEntity en, final ILogicEntityRoute triggerRoute, final List<ILogicEntityRoute> routes, final CostAdjuster costAdjuster, final IPropertyProvider propertyProvider, final boolean resultRequested) {
        // Counting and hour sums work on this copy of the routes, while the original list is what
        // goes to applyRestrictionCost.
        final List<ILogicEntityRoute> routeList = new ArrayList<ILogicEntityRoute>(routes.size());
        routeList.addAll(routes);
        final AbsoluteNodeColorMultiRouteConstraint2 owner = this;
        final Set<Integer> codes = this.colorItemsByCode.keySet();
        // Every key maps to the item stored with it, so this yields all registered items in
        // key-set order.
        final List<NodeColorUsage> matchingItems = codes.stream().map(this::findColorItem).filter(Optional::isPresent).map(Optional::get).collect(Collectors.toList());
        // Builds one map per route from item to the summed getCountValue of that route's nodes
        // whose color code equals the item's. Items with a sum of zero or less are left out of the
        // route's map. Every element of getAllNodes is cast to INode, so any other element type
        // throws a ClassCastException.
        final List<Map<NodeColorUsage, Integer>> usagesPerRoute = routeList.stream().map(route -> {
            final Set<?> allNodes = route.getAllNodes();
            return matchingItems.stream().map(colorItem -> {
                final int colorUsage = allNodes.stream().map(INode.class::cast).filter(node -> node.getNodeColor().getNodeColorCode() == colorItem.getColorCode()).mapToInt(node -> node.getNodeColor().getCountValue()).sum();
                if (colorUsage > 0) {
                    return Optional.of(Pair.of(colorItem, colorUsage));
                }
                else {
                    return Optional.<Pair<NodeColorUsage, Integer>>empty();
                }
            }).filter(Optional::isPresent).map(Optional::get).collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
        }).collect(Collectors.toList());
        final List<Map<NodeColorUsage, Integer>> usagesCopy1 = usagesPerRoute;
        final List<Map<NodeColorUsage, Integer>> usagesCopy2 = usagesPerRoute;
        // Merges the per-route maps by adding counts per item. For example, route A {red=2} and
        // route B {red=3, blue=1} give {red=5, blue=1}.
        final Map<NodeColorUsage, Integer> totals = usagesPerRoute.stream().flatMap(usageMap -> usageMap.entrySet().stream()).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (v1, v2) -> v1 + v2));
        // Items with a positive minimum but no usage on any route get a total of 0, so they are
        // still checked. For example, a minimum of 3 with no matching node gives an overusage of
        // 3.
        if (!this.colorItems.isEmpty()) {
            final Set<NodeColorUsage> totalCodes = totals.keySet();
            final List<NodeColorUsage> unusedItems = this.colorItems.stream().filter(curItem -> !totalCodes.contains(curItem)).collect(Collectors.toList());
            if (!unusedItems.isEmpty()) {
                unusedItems.forEach(curItem -> totals.put(curItem, 0));
            }
        }
        // Sum of the routes' maximum working hours, used as the time factor in calculateCost for
        // every item.
        final double totalMaxHours = routeList.stream().map(ILogicEntityRoute::getMaxWorkingHours).mapToDouble(Double::doubleValue).sum();
        final boolean requested = resultRequested;
        final double maxHours = totalMaxHours;
        final ILogicEntityRoute routeForCost = triggerRoute;
        final IPropertyProvider provider = propertyProvider;
        final CostAdjuster adjuster = costAdjuster;
        final Map<NodeColorUsage, Integer> totalsCopy = totals;
        // Each total becomes at most one cost pair. Totals inside [min, max], or with an adjusted
        // cost that truncates to zero, yield null here and are filtered out before the superclass
        // applies the costs.
        return MirroredWorkingHourConstraint.applyRestrictionCost(owner, en, triggerRoute, routes, totals.entrySet().stream().map(entry -> {
            final NodeColorUsage key;
            final Optional<Pair<Double, Optional<IViolation>>> overusage;
            return (!(overusage = overusageViolation(adjuster, provider, routeForCost, entry.getValue(), maxHours, (key = entry.getKey()).getMinUsage(), key.getMaxUsage(), key.toString(), " (Multi Route) Overusage of ", requested)).isPresent()) ? null : overusage.get();
        }).filter(Objects::nonNull).collect(Collectors.toList()), resultRequested);
    }

    /**
     * With two or more colors, checks through overusageViolation using the largest maximum and the
     * largest minimum among those colors as bounds. With zero or one color it returns empty.
     */
    private static Optional<Pair<Double, Optional<IViolation>>> jointOverusage(final Map<NodeColorUsage, Integer> colorProductiveMap, final CostAdjuster costAdjuster, final IPropertyProvider propertyProvider, final ILogicEntityRoute triggerRoute, final double avialableMaxJointWorkingTimeHours, final boolean resultRequested) {
        final Set<NodeColorUsage> set = colorProductiveMap.keySet();
        Optional<Pair<Double, Optional<IViolation>>> optional = Optional.empty();
        if (set.size() > 1) {
            final OptionalInt maxCap = set.stream().mapToInt(NodeColorUsage::getMaxUsage).max();
            if (!maxCap.isPresent()) {
                return optional;
            }
            final OptionalInt maxFloor = set.stream().mapToInt(NodeColorUsage::getMinUsage).max();
            if (!maxFloor.isPresent()) {
                return optional;
            }
            final int maxCapValue = maxCap.getAsInt();
            final int maxFloorValue = maxFloor.getAsInt();
            final double productiveTimeHours = colorProductiveMap.entrySet().stream().mapToDouble(e -> e.getValue() / 1000.0 / 3600.0).sum();
            optional = overusageViolation(costAdjuster, propertyProvider, triggerRoute, 10, avialableMaxJointWorkingTimeHours, maxFloorValue, maxCapValue, set.toString(), " (Multi Route) Joint Overusage of ", resultRequested);
        }
        return optional;
    }

    /**
     * Same per-item mapping as in assessRestrictionWithRoutes, applied to an already merged map
     * and a given hour total.
     */
    private static List<Pair<Double, Optional<IViolation>>> overusageViolations(final Map<NodeColorUsage, Integer> colorProductiveMap, final CostAdjuster costAdjuster, final IPropertyProvider propertyProvider, final ILogicEntityRoute triggerRoute, final double avialableMaxJointWorkingTimeHours, final boolean resultRequested) {
        return colorProductiveMap.entrySet().stream().map(e -> {
            final NodeColorUsage key;
            final Optional<Pair<Double, Optional<IViolation>>> overusage;
            return (!(overusage = overusageViolation(costAdjuster, propertyProvider, triggerRoute, e.getValue(), avialableMaxJointWorkingTimeHours, (key = e.getKey()).getMinUsage(), key.getMaxUsage(), key.toString(), " (Multi Route) Overusage of ", resultRequested)).isPresent()) ? null : overusage.get();
        }).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Overusage is the distance of the count outside [min, max]. For example, min 2 and max 5 give
     * 2 for usage 7, 1 for usage 1, and 0 for usage 4.
     */
    private static Optional<Pair<Double, Optional<IViolation>>> overusageViolation(final CostAdjuster costAdjuster, final IPropertyProvider propertyProvider, final ILogicEntityRoute triggerRoute, final int numUsage, final double curCompareTimeHours, final int minJoinableUsage, final int maxJoinableUsage, final String affectedColors, final String preVioString, final boolean resultRequested) {
        double overusage = 0.0;
        if (numUsage > maxJoinableUsage) {
            overusage = numUsage - maxJoinableUsage;
        }
        else if (numUsage < minJoinableUsage) {
            overusage = minJoinableUsage - numUsage;
        }
        // The adjusted cost is truncated to a whole number, so any adjusted cost below 1 becomes 0
        // and yields no result.
        final double cost = (long)costAdjuster.getAdjustedCost(triggerRoute, calculateCost(propertyProvider, overusage, curCompareTimeHours), 1);
        IViolation violation = null;
        if (resultRequested && cost > 0.0) {
            violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_COLOR_CAPACITY_USAGE.copy();
            // The text reads for example " (Multi Route) Overusage of <item> : 2.0 [#], ... [2, 5,
            // 7]", and the value passed alongside is the overusage, "2.0".
            violation.setValue(preVioString + affectedColors + " : " + overusage + " [#], " + " Limit [min, max, actual]: " + " [" + minJoinableUsage + ", " + maxJoinableUsage + ", " + numUsage + "]", String.valueOf(overusage));
        }
        if (cost > 0.0) {
            return Optional.of(Pair.of(cost, Optional.ofNullable(violation)));
        }
        // Empty means the item adds no cost at all.
        return Optional.empty();
    }

    private static double calculateCost(final IPropertyProvider propertyProvider, double overusage, final double curCompareTimeHours) {
        // Negative overusage costs nothing, though overusageViolation only ever passes values of 0
        // or more.
        if (overusage < 0.0) {
            return 0.0;
        }
        // Weights the overusage by the hour total and caps it at 1000. For example, overusage 2
        // over 16 hours gives 32, and over 600 hours gives 1200, capped to 1000.
        overusage *= curCompareTimeHours;
        final double durationInHours = curCompareTimeHours / 8.0;
        if (overusage > 1000.0) {
            overusage = 1000.0;
        }
        // Base cost, truncated to an int. With both weights at 1, a weighted overusage of 32 gives
        // 32 × 50 = 1600.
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
    private static Map<NodeColorUsage, Integer> buildMirrorItem(final List<Map<NodeColorUsage, Integer>> colorMaps) {
        return colorMaps.stream().flatMap(map -> map.entrySet().stream()).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (v1, v2) -> v1 + v2));
    }

    /**
     * Builds a per-route count map the same way as the per-route step in
     * assessRestrictionWithRoutes.
     */
    private static Map<NodeColorUsage, Integer> countUsageByColor(final ILogicEntityRoute route, final List<NodeColorUsage> constraintMatchingColorItems) {
        final Set<?> allNodes = route.getAllNodes();
        return constraintMatchingColorItems.stream().map(colorItem -> {
            final int sum = allNodes.stream().map(INode.class::cast).filter(node -> node.getNodeColor().getNodeColorCode() == colorItem.getColorCode()).mapToInt(node -> node.getNodeColor().getCountValue()).sum();
            if (sum > 0) {
                return Optional.of(Pair.of(colorItem, sum));
            }
            else {
                return Optional.<Pair<NodeColorUsage, Integer>>empty();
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
        return "AbsoluteNodeColorMultiRouteConstraint";
    }
}
