/*
 * For each given entity, picks one route and one optimizable element of that route through the
 * inherited nextInt, then assesses the entity with element details requested. If that element's
 * schedule status is LATE, it tries a partial copy of the entity in which the element is moved to
 * the first position of the same route, and assesses that copy with the same assessor. The copy
 * replaces the input only when the element is no longer late and the route's count of late
 * time-window violations strictly falls. Otherwise the input entity is returned unchanged.
 */
package com.valtavo.jopt.revision.operator.move;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class LateElementFrontCostOperator extends com.valtavo.jopt.revision.operator.AbstractRevisionOperator {

    /**
     * Default score of 10000, exposed only through the overridden getter and setter below.
     */
    private int maxAssignableProbabilityScore = 10000;

    private LateElementFrontCostOperator(IEntityCostAssessor assessor) {
        super(assessor);
    }

    @Override
    public final List<IEntity> invoke(List<IEntity> orginalEntities) {
        // A null or empty list is rejected, so the result always holds one entity per input
        // entity, in input order.
        if (orginalEntities == null || orginalEntities.isEmpty()) {
            throw new IllegalArgumentException("Entities can't be empty or null!");
        }

        return orginalEntities.stream().map(e -> optimizeLateElement(e)).collect(Collectors.toList());
    }

    // Try to find a late arriving element and move it back to the front of the route
    private IEntity optimizeLateElement(IEntity curEntity) {
        final int curRouteCount = curEntity.getRouteCount();
        // An entity without routes has nothing to reorder and is returned as is, without
        // assessment.
        if (curRouteCount == 0) {
            return curEntity;
        }
        int routeIndex = nextInt(curRouteCount);
        final ILogicEntityRoute route = curEntity.getRoute(routeIndex);

        // A finalized route is never reordered, so the entity is returned without being assessed.
        if (route.isFinalized()) {
            return curEntity;
        }

        final int routeOptElementCount = route.getRouteOptimizableElementCount();
        // A route without optimizable elements gives no element to pick.
        if (routeOptElementCount == 0) {
            return curEntity;
        }
        int elIndex = nextInt(routeOptElementCount);

        IOptimizationElement el = route.getRouteOptimizableElements().get(elIndex);
        // assess complete route
        route.setIsUnassessed(true);
        route.setRequestElementDetails(true);
        curEntity.setIsUnassessed(true);
        getAssessor().assess(curEntity, false);

        final double routeCostLate = route.getRouteCostAndViolationController().getCostLate();
        final double routeCostMaxTime = route.getRouteCostAndViolationController().getCostMaxRouteTime();
        final double routeCostMaxRouteDistance = route.getRouteCostAndViolationController().getCostMaxRouteDistance();

        final ILogicRouteElementDetailItem routeElementDetailItem = route.getRouteElementsDetailController()
                .getElementDetails(el);
        final ILogicRouteElementDetailItem.ScheduleStatus elTimeWindowState = routeElementDetailItem
                .getScheduleStatus();

        // proceed only if element is arriving late
        if (elTimeWindowState.equals(ILogicRouteElementDetailItem.ScheduleStatus.LATE)) {
            return moveElementFirst(curEntity, route, routeIndex, el, routeElementDetailItem);
        } else {
            return curEntity;
        }
    }

    private static void sumTransitions(ILogicEntityRoute assessedOrgLateRoute) {
        final List<ILogicRouteElementDetailItem> detailItems = assessedOrgLateRoute.getRouteElementsDetailController()
                .getAsSortedListByArrival();

        final double sumTransitionDistance = detailItems.stream().map(v -> v.getTransitionDistance())
                .mapToDouble(d -> d).sum();
        final double sumTransitionTime = detailItems.stream().map(v -> v.getTransitionTime())
                .mapToDouble(d -> d.longValue()).sum();

        if (detailItems.isEmpty()) {
            return;
        }
    }

    // check if moving an element of one entity to the beginning would create less
    // late violations than the original order
    private IEntity moveElementFirst(final IEntity curEntity, final ILogicEntityRoute orgRoute, final int routeIndex,
                                     final IOptimizationElement el, final ILogicRouteElementDetailItem elDetail) {

        // Holds the input entity and is replaced by the clone only once the clone has been
        // accepted.
        IEntity retval = curEntity;

        final long lateDeviation = elDetail.getLateDeviation();
        orgRoute.getCurrentVisitingResource();
        // Converts hours to milliseconds for the comparison with lateDeviation. For example, 8.0
        // hours gives 28,800,000, and a lateDeviation of 30,000,000 then sets checkForLate and
        // skips the move.
        final long maxWorkingTimeInMillis = (long) (orgRoute.getMaxWorkingHours() * 60.0 * 60.0 * 1000.0);

        // late deviation exceeds the working hours, so the original order is kept
        final boolean checkForLate = maxWorkingTimeInMillis < lateDeviation;
        // The front move is only tried when the late deviation does not exceed the max working time;
        // otherwise the original entity is returned.
        boolean isDefaultChosen = checkForLate ? true : false;

        if (!isDefaultChosen) {
            final List<ILogicEntityRoute> orgRoutes = new ArrayList<>(1);
            orgRoutes.add(orgRoute);
            // Only the original route is passed to partialCopy, and the clone's route is then
            // fetched by the same routeIndex, so the input entity stays available as the fallback.
            final IEntity clone = curEntity.partialCopy(orgRoutes);
            final ILogicEntityRoute cloneRoute = clone.getRoute(routeIndex);

            // Removing and then inserting at index 0 moves the element to the front. For example,
            // [A, B, C] with C picked becomes [C, A, B]. An element already first keeps the same
            // order.
            cloneRoute.getRouteOptimizableElements().remove(el);
            cloneRoute.getRouteOptimizableElements().add(0, el);

            // Uses the same flags as the first assessment so the clone's element details are
            // recomputed for the new order.
            cloneRoute.setIsUnassessed(true);
            cloneRoute.setRequestElementDetails(true);
            clone.setIsUnassessed(true);
            getAssessor().assess(clone, false);

            final ILogicRouteElementDetailItem cloneElDetail = cloneRoute.getRouteElementsDetailController()
                    .getElementDetails(el);
            // A late deviation of zero or less on the clone counts as fixed.
            final boolean isViolationFixedByFirst = cloneElDetail.getLateDeviation() > 0L ? false : true;

            if (!isViolationFixedByFirst) {
                isDefaultChosen = true;
            } else {
                /*
                 * Even if the element is no longer late, the clone is only accepted if its
                 * route has less late deliveries than the original one
                 */

                final int orgRouteLateViolationCount = orgRoute.getRouteCostAndViolationController()
                        .getNumViolationsNodeTimewindowLate();
                final int cloneRouteLateViolationCount = cloneRoute.getRouteCostAndViolationController()
                        .getNumViolationsNodeTimewindowLate();
                System.out.println("orgRouteLateViolationsCount: " + orgRouteLateViolationCount);
                System.out.println("cloneRouteLateViolationsCount: " + cloneRouteLateViolationCount);
                // Ties keep the original order. Counts of 2 and 2 reject the clone, while an
                // original count of 3 against a clone count of 2 accepts it.
                if (orgRouteLateViolationCount <= cloneRouteLateViolationCount) {
                    isDefaultChosen = true;
                } else {
                    retval = clone;
                }
            }
        }

        if (isDefaultChosen) {
            elDetail.getChosenOpeningHoursIndex();
            elDetail.getChosenWorkingHoursIndex();
        }

        // Returns either the unchanged input entity or the assessed clone.
        return retval;
    }

    @Override
    public final int getMaxAssignableProbabilityScore() {
        return this.maxAssignableProbabilityScore;
    }

    @Override
    public final void setMaxAssignableProbabilityScore(int propabilityScore) {
        this.maxAssignableProbabilityScore = propabilityScore;
    }

    @Override
    public final int getNumRequiredEntites() {
        // Each call works on one entity at a time.
        return 1;
    }
}
