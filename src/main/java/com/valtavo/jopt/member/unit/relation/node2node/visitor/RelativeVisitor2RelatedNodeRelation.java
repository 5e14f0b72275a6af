package com.valtavo.jopt.member.unit.relation.node2node.visitor;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.entity.controller.relationship.RelationshipCostItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Relation on the visitor of the related nodes compared to the visitor of the master node: either
 * the same visitor is required, or a different one. Each related node whose visitor breaks the
 * rule is charged a fixed penalty.
 */
public class RelativeVisitor2RelatedNodeRelation extends AbstracNode2NodeRelation
{

	private static final long serialVersionUID = 2815566260371871147L;

	/**
	 * Penalty in cost minutes per related node with the wrong visitor, applied before the
	 * relationship weight and the cost adjuster. Five days, the same as a multi-day relation
	 * charges for a different visitor where the same one is required.
	 */
	protected static final double FIXED_VISITOR_MISMATCH_PENALTY = 5 * 24 * 60;

	private final boolean isForcedSameVisitor;

	/**
	 * @param isForcedSameVisitor true if the related nodes need the visitor of the master node,
	 *                            false if they need a different visitor
	 */
	public RelativeVisitor2RelatedNodeRelation(final boolean isForcedSameVisitor)
	{
		this.isForcedSameVisitor = isForcedSameVisitor;
	}

	public boolean isForcedSameVisitor()
	{
		return this.isForcedSameVisitor;
	}

	@Override
	public IEntityRestrictionResult checkRelation(final IEntity en, final IPropertyProvider propertyProvider,
			final CostAdjuster cad, final ILogicRouteElementDetailItem itemMaster,
			final List<ILogicRouteElementDetailItem> itemRelatedList, final boolean resultRequested)
	{
		final List<IViolation> violations = new ArrayList<>();
		double totalCost = 0.0;

		final boolean isAutoFilter = propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary();
		final boolean isMasterFilterable = itemMaster.getElement()
				.getFlavour() == IOptimizationElement.OptimizationElementFlavour.EVENT_NODE_FLAVOUR
				|| itemMaster.getElement().getFlavour() == IOptimizationElement.OptimizationElementFlavour.GEO_NODE_FLAVOUR;

		for (final ILogicRouteElementDetailItem itemRelated : itemRelatedList)
		{
			final boolean isSameVisitor = itemRelated.getVisitorId().equals(itemMaster.getVisitorId());

			if (isSameVisitor == this.isForcedSameVisitor)
			{
				if (isMasterFilterable && isAutoFilter)
				{
					((INode) itemMaster.getElement()).getAutoFilterViolationCollector()
							.increaseRelationMismatchNoViolation();

					if (this.isFilterRelatedNodes())
						((INode) itemRelated.getElement()).getAutoFilterViolationCollector()
								.increaseRelationMismatchNoViolation();
				}
				continue;
			}

			totalCost += cad.getAdjustedCost(FIXED_VISITOR_MISMATCH_PENALTY
					* propertyProvider.getPropertyProviderHelper().getjOptWeightRelationships(), 1);

			// Global
			en.getEntityCostAndViolationController().setNumJobConstraintViolations(
					en.getEntityCostAndViolationController().getNumJobConstraintViolations() + 1);

			// Constraint Vios
			en.getEntityCostAndViolationController().setNumViolationsRelationships(
					en.getEntityCostAndViolationController().getNumViolationsRelationships() + 1);

			if (isMasterFilterable && isAutoFilter)
			{
				((INode) itemMaster.getElement()).getAutoFilterViolationCollector()
						.increaseRelationMismatchViolation();

				if (this.isFilterRelatedNodes())
					((INode) itemRelated.getElement()).getAutoFilterViolationCollector()
							.increaseRelationMismatchViolation();
			}

			if (resultRequested)
			{
				final IViolation violation = (this.isForcedSameVisitor
						? ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_RELATIONSHIP_DIFFERENT_RESOURCE
						: ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_RELATIONSHIP_SAME_RESOURCE).copy();

				final List<IOptimizationElement> actorViolation = new ArrayList<>(2);
				actorViolation.add(itemMaster.getElement());
				actorViolation.add(itemRelated.getElement());
				violation.setViolationActors(actorViolation);

				violation.setValue("Visitor of master: " + itemMaster.getVisitorId() + ", visitor of related: "
						+ itemRelated.getVisitorId(), itemRelated.getVisitorId());

				violations.add(violation);
			}
		}

		// Relation cost
		if (totalCost > 0)
		{
			en.getRelationshipController().putRelation2CostItem(this, RelationshipCostItem.withCost(totalCost));
			en.getRelationshipController().addRelationShipCost(totalCost);
		} else
		{
			en.getRelationshipController().putRelation2CostItem(this, RelationshipCostItem.noCost());
		}

		final IEntityRestrictionResult result = new EntityRestrictionResult();

		if (resultRequested)
			result.addViolations(violations);

		return result;
	}

	/**
	 * Always true: the visitors of the related nodes can lie on any route of the entity.
	 */
	@Override
	public boolean needsFullJobLevelEvaluation()
	{
		return true;
	}

}
