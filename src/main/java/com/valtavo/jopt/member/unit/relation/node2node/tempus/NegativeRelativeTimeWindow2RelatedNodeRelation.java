/*
 * Inverts the time-window relation it extends: the related node's offset from the master counts as
 * a violation when it lies inside the window from minimum to maximum deviation. It reuses the
 * parent's window, working-start flags and per-minute penalty, and overrides only the six-argument
 * check that the base class calls after resolving details. A violation is priced by the offset's
 * distance to the farther window edge. The cost is recorded on the entity's relationship
 * controller and counters, and it can optionally be reported as a wrong-order violation.
 */
package com.valtavo.jopt.member.unit.relation.node2node.tempus;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.entity.controller.relationship.RelationshipCostItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class NegativeRelativeTimeWindow2RelatedNodeRelation extends RelativeTimeWindow2RelatedNodeRelation {

	private static final long serialVersionUID = 4411288605737791802L;
	
	private boolean isDebug = false;

	public NegativeRelativeTimeWindow2RelatedNodeRelation(
			final Duration minTimeDeviation, final Duration maxTimeDeviation) {
		super(minTimeDeviation, maxTimeDeviation);
	}

	@Override
	public IEntityRestrictionResult checkRelation(final IEntity en, final IPropertyProvider propertyProvider,
			final CostAdjuster cad, final ILogicRouteElementDetailItem itemMaster,
			final List<ILogicRouteElementDetailItem> itemRelatedList, final boolean resultRequested) {
		
		final List<IViolation> violations = new ArrayList<>();
		boolean isVio=false;

		// Only the first related item takes part in the check.
		final ILogicRouteElementDetailItem itemRelated = itemRelatedList.get(0);
		
		
		long realTimeRelated = itemRelated.getDepartureTime();
		long realTimeMaster = itemMaster.getDepartureTime();
		
		// Departure times are in milliseconds; subtracting the duration turns a departure into the
		// start of work when the matching working-start flag is set.
		if (this.isRelatedNodeWorkingStart())
			realTimeRelated -= itemRelated.getDurationTime();
		
		if (this.isMasterNodeWorkingStart())
			realTimeMaster -= itemMaster.getDurationTime();
		
		// delta time
		long deltaTimeMilliSec = realTimeRelated - realTimeMaster;
		// Integer division truncates toward zero, so 1999 ms counts as 1 s and -1999 ms as -1 s.
		long deltaTimeSeconds = deltaTimeMilliSec / 1000;

		// checks: being inside the window is the violation here
		if ((deltaTimeSeconds >= this.getMinTimeDeviationSeconds() && deltaTimeSeconds <= this.getMaxTimeDeviationSeconds()))
		{
			// 1) Violation
			if(isDebug){
				System.out.println("Vio, deltatime: "+deltaTimeSeconds + "\n   MASTER: " + itemMaster
						+ "\n   RELATED: " + itemRelated);
			}

			isVio=true;
			// Specific Margin: Take the higher one
			final long verticalMargin = deltaTimeSeconds - this.getMinTimeDeviationSeconds();
			final long horizontalMargin = this.getMaxTimeDeviationSeconds() - deltaTimeSeconds;
			
			// Take the higher one!
			final long costRelevantDeviation = (verticalMargin >= horizontalMargin)
					? verticalMargin : horizontalMargin;

			// AVOID NOISE: If the deviation is two seconds or less, we ignore it!
			if (costRelevantDeviation <= 2)
			{
				// A deviation of 2 s or less can only occur when the window is at most 4 s wide.
				// It is stored as no cost and returns an empty result before any counter or
				// auto-filter update.
				en.getRelationshipController().putRelation2CostItem(this,
						RelationshipCostItem.noCost());

				return new EntityRestrictionResult();
			}

			// Seconds become minutes times 10, so 500 s gives about 83.3; this is then scaled by
			// the relationship weight and passed through the cost adjuster, with no exponential
			// factor here.
			final double costs = costRelevantDeviation / 60.0
					* FIXED_PENALTY_MULTIPILCATOR;
			
			final double relationShipConstraintCost = cad.getAdjustedCost(costs
							* propertyProvider.getPropertyProviderHelper().getjOptWeightRelationships(), 1);

			// Global
			en.getEntityCostAndViolationController().setNumJobConstraintViolations(
					en.getEntityCostAndViolationController().getNumJobConstraintViolations() + 1);
			en.getEntityCostAndViolationController().setNumViolationsRelationships(
					en.getEntityCostAndViolationController().getNumViolationsRelationships() + 1);

			// Relation cost
			en.getRelationshipController().putRelation2CostItem(this,
					RelationshipCostItem.withCost(relationShipConstraintCost));

			// The same cost is stored for this relation and also added to the entity's running
			// relationship cost.
			en.getRelationshipController().addRelationShipCost(relationShipConstraintCost);

			// Auto-filter counters apply only when the master is an event or geo node and global
			// auto-filtering is on; the related node is counted only when the mode is not WEAK.
			if ((itemMaster.getElement().getFlavour() == IOptimizationElement.OptimizationElementFlavour.EVENT_NODE_FLAVOUR
					|| itemMaster.getElement()
							.getFlavour() == IOptimizationElement.OptimizationElementFlavour.GEO_NODE_FLAVOUR)
					&& propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
			{
				((INode) itemMaster.getElement()).getAutoFilterViolationCollector()
						.increaseRelationMismatchViolation();

				// Optionally the related nodes
				if (this.isFilterRelatedNodes())
					((INode) itemRelated.getElement()).getAutoFilterViolationCollector()
							.increaseRelationMismatchViolation();
			}
			
			if (resultRequested)
			{
				
				final IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_RELATIONSHIP_WRONG_ORDER
						.copy();

				final List<IOptimizationElement> actorViolation = new ArrayList<>(2);
				// The actors are the master followed by every related node, although only the
				// first related node was checked.
				actorViolation.add(this.getMasterNode());
				actorViolation.addAll(this.getRelatedNodes());
				violation.setViolationActors(actorViolation);

				// The value is shown in minutes, for example 500 s as 8.333.
				violation.setValue("Penalty Time deviation [min]: " + costRelevantDeviation / 60.0,
						String.valueOf(costRelevantDeviation / 60.0));

				violations.add(violation);

			}
		} else
			en.getRelationshipController().putRelation2CostItem(this,
					RelationshipCostItem.noCost());
		

		// ---- Filter cos not a vio ----------------------------------
		if (!isVio)
		{
			// Inside-window offsets return above, so this branch covers offsets outside the
			// window, which get no-violation counts under the same conditions.
			if ((itemMaster.getElement().getFlavour() == IOptimizationElement.OptimizationElementFlavour.EVENT_NODE_FLAVOUR
					|| itemMaster.getElement()
							.getFlavour() == IOptimizationElement.OptimizationElementFlavour.GEO_NODE_FLAVOUR)
					&& propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
			{
				((INode) itemMaster.getElement()).getAutoFilterViolationCollector()
						.increaseRelationMismatchNoViolation();

				// Related
				if (this.isFilterRelatedNodes())
					((INode) itemRelated.getElement()).getAutoFilterViolationCollector()
							.increaseRelationMismatchNoViolation();
			}
		}

		// Violations reach the result only when requested; otherwise the result stays empty even
		// after a cost was charged.
		IEntityRestrictionResult result = new EntityRestrictionResult();

		if (resultRequested)
			result.addViolations(violations);

		return result;
	}
}
