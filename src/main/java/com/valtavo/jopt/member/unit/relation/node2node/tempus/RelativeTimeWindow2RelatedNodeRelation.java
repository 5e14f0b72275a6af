/*
 * Checks that the related node's time lies within a window measured from the master node's time,
 * and prices any offset outside it. The six-argument check, called by the base class with resolved
 * route details, compares times in seconds against the minimum and maximum deviation. These are
 * departure times, or work start times when the working-start flags are set. A miss on either side
 * is charged per minute beyond the edge, plus both nodes' idle time in some same-visitor,
 * same-shift cases. That charge is then scaled by an approximate exponential factor with a floor
 * of 0.5. Costs, counters, auto-filter counts and optional violation reports all go to the entity.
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
import java.util.stream.Collectors;

public class RelativeTimeWindow2RelatedNodeRelation extends AbstractNode2NodeTempusRelation
{

	private static final long serialVersionUID = -3629160074887712161L;
	// These are the deviations! REAL TIME of related element may spread between minus/plus of main visit time(!)
	private long minimalDeviationSeconds = Long.MIN_VALUE + 1;
	private long maximalDeviationSeconds = Long.MAX_VALUE;

	/**
	 * Penalty per minute of deviation, shared with subclasses.
	 */
	protected static final int FIXED_PENALTY_MULTIPILCATOR = 10; // cost per minute!

	public RelativeTimeWindow2RelatedNodeRelation(final long minTimeDeviationSeconds,
			final long maxTimeDeviationSeconds)
	{

		this.minimalDeviationSeconds = minTimeDeviationSeconds;
		this.maximalDeviationSeconds = maxTimeDeviationSeconds;
	}
	
	public RelativeTimeWindow2RelatedNodeRelation(final Duration minTimeDeviation, final Duration maxTimeDeviation)
	{	
		// Duration.getSeconds drops the nanosecond part, so 1.9 s becomes 1 s.
		this(minTimeDeviation.getSeconds(), maxTimeDeviation.getSeconds());
	}

	public Duration getMinTimeDeviation()
	{
		return Duration.ofSeconds(this.minimalDeviationSeconds);
	}

	public Duration getMaxTimeDeviation()
	{
		return Duration.ofSeconds(this.maximalDeviationSeconds);
	}
	
	public long getMinTimeDeviationSeconds()
	{
		return this.minimalDeviationSeconds;
	}
	
	public long getMaxTimeDeviationSeconds()
	{
		return this.maximalDeviationSeconds;
	}

	

	@Override
	public IEntityRestrictionResult checkRelation(final IEntity en, final IPropertyProvider propertyProvider,
			final CostAdjuster cad, final ILogicRouteElementDetailItem itemMaster,
			final List<ILogicRouteElementDetailItem> itemRelatedList, final boolean resultRequested)
	{
		final List<IViolation> violations = new ArrayList<>();
		boolean isVio = false;

		// Only the first related item is checked.
		final ILogicRouteElementDetailItem itemRelated = itemRelatedList.get(0);

		long realTimeRelated = itemRelated.getDepartureTime();
		long realTimeMaster = itemMaster.getDepartureTime();

		if (this.isRelatedNodeWorkingStart())
			realTimeRelated -= itemRelated.getDurationTime();
		
		if (this.isMasterNodeWorkingStart())
			realTimeMaster -= itemMaster.getDurationTime();


		
		// delta time
		long deltaTimeMilliSec = realTimeRelated - realTimeMaster;
		// Truncates toward zero: 1999 ms counts as 1 s.
		long deltaTimeSeconds = deltaTimeMilliSec / 1000;

		// checks
		if ((deltaTimeSeconds < this.minimalDeviationSeconds || deltaTimeSeconds > this.maximalDeviationSeconds))
		{
			// 1) Violation
			if (deltaTimeSeconds < this.minimalDeviationSeconds)
			{
				// The related node is too early for the window.
				isVio = true;

				// Same shift of same visitor
				boolean isSameShiftAndSameVisitor = false;

				// The same visitor and the same chosen working-hours index decide below whether
				// idle time is added.
				if (itemRelated.getVisitorId().equals(itemMaster.getVisitorId())
						&& itemRelated.getChosenWorkingHoursIndex() == itemMaster.getChosenWorkingHoursIndex())
				{
					isSameShiftAndSameVisitor = true;
				}

				// Vertical Margin: abs(time deviation - min)
				final long costRelevantDeviation = Math.abs(this.minimalDeviationSeconds - deltaTimeSeconds);

				// AVOID NOISE: If the deviation is two seconds or less, we ignore it!
				if (costRelevantDeviation <= 2)
				{
					// A miss of 2 s or less, such as min 600 and delta 598, is stored as no cost
					// and returns an empty result, which skips the counter and auto-filter
					// updates.
					en.getRelationshipController().putRelation2CostItem(this,
							RelationshipCostItem.noCost());

					return new EntityRestrictionResult();
				}

				// Adjust relative to the idle time
				long idleTime = 0L;
				// Idle time, cut to whole seconds, is added for the same visitor and shift only
				// when both working-start flags are set or both are clear; mixed flags add none.
				if (this.isRelatedNodeWorkingStart() && this.isMasterNodeWorkingStart() && isSameShiftAndSameVisitor)
				{
					idleTime = itemMaster.getIdleTime() / 1000 + itemRelated.getIdleTime() / 1000;
				}
				if (!this.isRelatedNodeWorkingStart() && !this.isMasterNodeWorkingStart() && isSameShiftAndSameVisitor)
				{
					idleTime = itemMaster.getIdleTime() / 1000 + itemRelated.getIdleTime() / 1000;
				}

				final double costRelevantDeviationWithIdle = costRelevantDeviation + idleTime;

				// Worked case: min 600, delta 0 and no idle time give a deviation of 600 s, so
				// 600/60*10 = 100 before the weight and the cost adjuster apply.
				final double costs = costRelevantDeviationWithIdle / 60
						* FIXED_PENALTY_MULTIPILCATOR;

				final double relationShipConstraintCost = cad.getAdjustedCost(costs *
						propertyProvider.getPropertyProviderHelper().getjOptWeightRelationships(), 1);

				// The factor grows with deviation but stays at 0.5 until exp reaches about 1.5,
				// which happens near x = 0.405, or roughly 4500 s. For 600 s it is far below 0.5,
				// so half the adjusted cost is charged.
				double factor = this.exp(costRelevantDeviationWithIdle * 0.00009) - 1;

				if (factor < 0.5)
					factor = 0.5;

				final double finalCost = relationShipConstraintCost * factor;

				// Global
				en.getEntityCostAndViolationController().setNumJobConstraintViolations(
						en.getEntityCostAndViolationController().getNumJobConstraintViolations() + 1);

				// Constraint Vios
				en.getEntityCostAndViolationController().setNumViolationsRelationships(
						en.getEntityCostAndViolationController().getNumViolationsRelationships() + 1);

				// Relation cost
				en.getRelationshipController().putRelation2CostItem(this,
						RelationshipCostItem.withCost(finalCost));

				// Stored for this relation and added to the entity's running relationship cost.
				en.getRelationshipController().addRelationShipCost(finalCost);

				// Auto-filter counters apply only for event or geo master nodes with global
				// auto-filtering on; the related node is counted unless the mode is WEAK.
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
					// The actors are the master followed by all related nodes.
					actorViolation.add(this.getMasterNode());
					actorViolation.addAll(this.getRelatedNodes());
					violation.setViolationActors(actorViolation);

					// The reported value is the deviation without idle time, in minutes.
					violation.setValue("Penalty Time deviation [min]: " + costRelevantDeviation / 60.0,
							String.valueOf(costRelevantDeviation / 60.0));

					violations.add(violation);

				}

			} else if (deltaTimeSeconds > this.maximalDeviationSeconds)
			{
				// The related node is too late; the cost runs from the maximum edge, so max 300
				// and delta 900 give 600 s.
				isVio = true;

				// Specific Margin
				// Horizontal Margin: abs( maxTimeDeviation - time real )
				final long costRelevantDeviation = Math.abs(deltaTimeSeconds - this.maximalDeviationSeconds);

				// AVOID NOISE: If the deviation is two seconds or less, we ignore it!
				if (costRelevantDeviation <= 2)
				{
					en.getRelationshipController().putRelation2CostItem(this,
							RelationshipCostItem.noCost());

					return new EntityRestrictionResult();
				}

				long idleTime = 0L;

				// Same shift of same visitor
				boolean isSameShiftAndSameVisitor = false;

				if (itemRelated.getVisitorId().equals(itemMaster.getVisitorId())
						&& itemRelated.getChosenWorkingHoursIndex() == itemMaster.getChosenWorkingHoursIndex())
				{
					isSameShiftAndSameVisitor = true;
				}

				// Adjust relative to the idle time
				if (this.isRelatedNodeWorkingStart() && this.isMasterNodeWorkingStart() && isSameShiftAndSameVisitor)
				{
					// Here idle time is added only when both working-start flags are set, and only
					// for the same visitor and shift.
					idleTime = itemMaster.getIdleTime() / 1000 + itemRelated.getIdleTime() / 1000;
				}

				final double costRelevantDeviationWithIdle = costRelevantDeviation + idleTime;

				final double costs = costRelevantDeviationWithIdle / 60
						* FIXED_PENALTY_MULTIPILCATOR;

				final double relationShipConstraintCost = cad.getAdjustedCost(costs *
						propertyProvider.getPropertyProviderHelper().getjOptWeightRelationships(), 1);

				double factor = this.exp(costRelevantDeviationWithIdle * 0.00009) - 1;

				if (factor < 0.5)
					factor = 0.5;

				final double finalCost = relationShipConstraintCost * factor;

				// Global
				en.getEntityCostAndViolationController().setNumJobConstraintViolations(
						en.getEntityCostAndViolationController().getNumJobConstraintViolations() + 1);

				// Constraint Vios
				en.getEntityCostAndViolationController().setNumViolationsRelationships(
						en.getEntityCostAndViolationController().getNumViolationsRelationships() + 1);

				// Relation cost
				en.getRelationshipController().putRelation2CostItem(this,
						RelationshipCostItem.withCost(finalCost));

				en.getRelationshipController().addRelationShipCost(finalCost);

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
					actorViolation.add(this.getMasterNode());
					actorViolation.addAll(this.getRelatedNodes());
					violation.setViolationActors(actorViolation);

					violation.setValue("Penalty Time deviation [min]: " + costRelevantDeviation / 60.0,
							String.valueOf(costRelevantDeviation / 60.0));

					violations.add(violation);

				}
			}
		}

		// ---- Filter cos not a vio ----------------------------------
		if (!isVio)
		{
			// Reached without a violation only when the offset lies inside the window; the nodes
			// then get no-violation counts under the same conditions.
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

		// ---- Perfect matching ----------------------------------
		if (!isVio)
			en.getRelationshipController().putRelation2CostItem(this,
					RelationshipCostItem.noCost());

		// Violations are returned only when requested.
		IEntityRestrictionResult result = new EntityRestrictionResult();

		if (resultRequested)
			result.addViolations(violations);

		return result;
	}

	/**
	 * Returns true for every instance, since the subclass does not override it.
	 */
	@Override
	public boolean needsFullJobLevelEvaluation()
	{

		return true;
	}

	/**
	 * Approximates e^val by computing the upper 32 bits of an IEEE 754 double as a linear function
	 * of val and shifting them into place, leaving the lower bits zero. The result is only
	 * approximate.
	 */
	private static double exp(final double val)
	{
		final long tmp = (long) (1512775 * val + 1072632447);
		return Double.longBitsToDouble(tmp << 32);
	}
	
	
	@Override
	public String toString()
	{
		final INode masterNode = this.getMasterNode();
		final List<INode> relatedNodes = this.getRelatedNodes();

		String masterId = "null";
		String relatedIds = "null";

		if (masterNode != null)
			masterId = masterNode.getId();

		if (relatedNodes != null)
		{
			relatedIds = relatedNodes.stream().map(IOptimizationElement::getId)
					.collect(Collectors.toList()).toString();

		}

		// A master A with related nodes B and C gives "RelativeTimeWindow2RelatedNodeRelation :: A
		// -> [B, C]"; a missing master or list prints as null.
		return this.getClass().getSimpleName() + " :: " + masterId + " -> " + relatedIds;
	}
}
