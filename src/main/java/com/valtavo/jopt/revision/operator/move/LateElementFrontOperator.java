package com.valtavo.jopt.revision.operator.move;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Revision operator that picks one route of each entity and, if a picked element arrives late,
 * tries moving that element to the front of a copy of the route.
 */
public final class LateElementFrontOperator extends com.valtavo.jopt.revision.operator.AbstractRevisionOperator {

	private int maxAssignableProbabilityScore = 10000;

	public LateElementFrontOperator(IEntityCostAssessor assessor) {
		super(assessor);
	}

	@Override
	public final List<IEntity> invoke(List<IEntity> orginalEntities) {
		// A null or empty list is rejected instead of yielding an empty result.
		if (orginalEntities == null || orginalEntities.isEmpty()) {
			throw new IllegalArgumentException("Entities can't be empty or null!");
		}

		// Entities are handled independently, so the result keeps the input size and order.
		return orginalEntities.stream().map(e -> optimizeLateElement(e)).collect(Collectors.toList());
	}

	// Try to find a late arriving element and move it back to the front of the
	// route
	private IEntity optimizeLateElement(IEntity curEntity) {
		// An entity with no routes, a finalized route or no optimizable elements is returned
		// unchanged.
		final int curRouteCount = curEntity.getRouteCount();
		if (curRouteCount == 0) {
			return curEntity;
		}
		int routeIndex = nextInt(curRouteCount);
		final ILogicEntityRoute route = curEntity.getRoute(routeIndex);

		if (route.isFinalized()) {
			return curEntity;
		}

		final int routeOptElementCount = route.getRouteOptimizableElementCount();
		if (routeOptElementCount == 0) {
			return curEntity;
		}
		int elIndex = nextInt(routeOptElementCount);

		IOptimizationElement el = route.getRouteOptimizableElements().get(elIndex);
		// assess complete route
		route.setIsUnassessed(true);
		// The element details read below come from this assessment, so they reflect the current
		// order.
		route.setRequestElementDetails(true);
		curEntity.setIsUnassessed(true);
		getAssessor().assess(curEntity, false);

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

	// check if moving an element of one entity to the beginning would create
	// less late violations than the original order
	private IEntity moveElementFirst(final IEntity curEntity, final ILogicEntityRoute orgRoute, final int routeIndex,
			final IOptimizationElement el, final ILogicRouteElementDetailItem elDetail) {

		IEntity retval = curEntity;

		final long lateDeviation = elDetail.getLateDeviation();
		orgRoute.getCurrentVisitingResource();
		// Hours are converted to milliseconds, e.g. 8.0 hours gives 28,800,000 ms.
		final long maxWorkingTimeInMillis = (long) (orgRoute.getMaxWorkingHours() * 60.0 * 60.0 * 1000.0);

		// late deviation fits into the working hours, so moving the element to the front may help
		final boolean checkForLate = maxWorkingTimeInMillis > lateDeviation;
		// Only a late deviation shorter than the max working time leads to trying the front move.
		boolean isDefaultChosen = checkForLate ? false : true;

		if (!isDefaultChosen) {
			final List<ILogicEntityRoute> orgRoutes = new ArrayList<>(1);
			orgRoutes.add(orgRoute);
			// The copy holds only this route, so the edits below leave curEntity untouched if the
			// copy is rejected.
			final IEntity clone = curEntity.partialCopy(orgRoutes);
			final ILogicEntityRoute cloneRoute = clone.getRoute(routeIndex);

			cloneRoute.getRouteOptimizableElements().remove(el);
			// el is removed and reinserted at index 0, so the elements that were ahead of it each
			// move back one place.
			cloneRoute.getRouteOptimizableElements().add(0, el);

			cloneRoute.setIsUnassessed(true);
			cloneRoute.setRequestElementDetails(true);
			clone.setIsUnassessed(true);
			getAssessor().assess(clone, false);

			final ILogicRouteElementDetailItem cloneElDetail = cloneRoute.getRouteElementsDetailController()
					.getElementDetails(el);
			// A late deviation of zero or less counts as fixed.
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
				// A tie in late violations keeps the original entity.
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
		// Each entity is revised on its own.
		return 1;
	}

}
