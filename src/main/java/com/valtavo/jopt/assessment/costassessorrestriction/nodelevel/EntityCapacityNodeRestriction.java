/*
 * Scores the capacity problems found at one visited node of a route and records them on the
 * route's cost and violation controller. invokeRestriction hands the route, the node and the
 * node's precomputed data holder to evaluateCapacity. That method charges a cost for a useless
 * unload-all, a negative per-load-index delta (underload) and a positive one (overload). Each cost
 * is a property-provider weight times node importance, run through the cost adjuster. Violation
 * objects are built only when the caller asks for results, and the last result is kept in a field
 * that each call overwrites.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity vehicle attribute restriction: Capacity
 * <p>
 * <b>Calculates the cost for capacity violations (useless unload all, overload and underload) and records them on the
 * route's cost and violation controller.</b>
 */
public class EntityCapacityNodeRestriction implements IEntityCostAssesorNodeRestriction {

	/**
	 * Weights and the global autofilter switch are read from here at each evaluation; the
	 * constructor makes sure it is never null.
	 */
	private IPropertyProvider propertyProvider;
	/**
	 * Every cost computed here is passed through this adjuster, together with the route, before it
	 * is recorded.
	 */
	private CostAdjuster costAdjuster;

	// results
	private IEntityRestrictionResult restrictionResult;

	/**
	 * Constructor for class {@link EntityCapacityNodeRestriction}<br>
	 * 
	 * @param propertyProvider
	 *            in- and output interface (<code>null-proof</code>)
	 */
	public EntityCapacityNodeRestriction(IPropertyProvider propertyProvider) {
		// The adjuster is created whatever provider is passed, so getCostAdjuster never returns
		// null.
		this.costAdjuster = new EntityCostAdjuster();
		// A null provider is replaced by a DefaultPropertyProvider, so later weight lookups do not
		// need their own null checks.
		if (propertyProvider == null)
			this.setPropertyProvider(new DefaultPropertyProvider());
		else
			this.setPropertyProvider(propertyProvider);
	}

	private void setPropertyProvider(IPropertyProvider propertyProvider) {
		if (propertyProvider == null)
			this.propertyProvider = new DefaultPropertyProvider();
		else
			this.propertyProvider = propertyProvider;

	}

	private IPropertyProvider getPropertyProvider() {
		return propertyProvider;
	}

	private CostAdjuster getCostAdjuster() {
		return costAdjuster;
	}

	// ---------------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IEntityRestrictionResult invokeRestriction(IEntity entity, ILogicEntityRoute ilr, INode curNode,
			IOptimizationElement geoLocationElement, IOptimizationElement previousElement,
			EvaluatedNodeDataHolder evaluatedNodeDataHolder, IEntityCostAssessor costAssessor, boolean result) {
		// The field keeps only the latest node's result; the returned object is the same instance
		// that is stored.
		this.restrictionResult = this.evaluateCapacity(ilr, curNode, evaluatedNodeDataHolder, result);
		return this.restrictionResult;
	}

	// unload all cost & underoverload cost
	private IEntityRestrictionResult evaluateCapacity(ILogicEntityRoute ilr, INode curNode,
			EvaluatedNodeDataHolder evaluatedNodeDataHolder, boolean result) {
		// Without capacity meaning the node changes no route counters or costs and adds no
		// autofilter counts, and the result holds no violations.
		if (!evaluatedNodeDataHolder.getHasCapacityMeaning())
			return new EntityRestrictionResult();

		// has capacity:
		List<IViolation> capacityViolations = new ArrayList<IViolation>();

		// The three totals start at zero, so a category that does not apply adds nothing to the
		// combined cost at the end.
		double costUselessUnloadAll = 0d;
		double costOverload = 0d;
		double costUnderload = 0d;

		// useless unload all
		if (evaluatedNodeDataHolder.getIsUnloadAll() && !evaluatedNodeDataHolder.getCapacityVisitationUseful()) {
			// Unlike underload and overload, this case only changes route counters and cost; it
			// never adds a violation object to the result.
			costUselessUnloadAll = uselessUnloadAllCost(curNode, ilr);
			ilr.getRouteCostAndViolationController()
					.setCostCapacity(ilr.getRouteCostAndViolationController().getCostCapacity() + costUselessUnloadAll);
			ilr.getRouteCostAndViolationController().setNumConstraintViolations(
					ilr.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			ilr.getRouteCostAndViolationController().setNumViolationsUselessUnloadAll(
					ilr.getRouteCostAndViolationController().getNumViolationsUselessUnloadAll() + 1);
		}

		// overload and underload
		boolean containsOverload = false; // for autofilter
		if (evaluatedNodeDataHolder.getHasCapacityOverloadOrUnderload()) {
			ilr.getCurrentVisitingResource();
			// The loop runs once per entry of the visitor's load array and reads the delta array
			// at the same index, so the delta array must be at least as long.
			double[] curLoad = ilr.getJoinedDetailController().getCurVisitorLoad();
			double[] deltaOverUnderLoad = evaluatedNodeDataHolder.getCurDeltaUnderOverLoad();
			int load = 0;
			for (double curLoadV : curLoad) { // one delta per load index of the current visitor
				double costRUnderloadLI = 0D;
				// The sign of the delta picks the case: below zero is underload, above zero is
				// overload, and exactly zero changes nothing for that index.
				if (deltaOverUnderLoad[load] < 0) {
					costRUnderloadLI = underloadCost(curNode, ilr, deltaOverUnderLoad[load]);
					ilr.getRouteCostAndViolationController().setNumConstraintViolations(
							ilr.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
					ilr.getRouteCostAndViolationController().setNumViolationsRouteCapacity(
							ilr.getRouteCostAndViolationController().getNumViolationsRouteCapacity() + 1);
					// Underload cost goes into the general capacity cost, while overload cost goes
					// into the separate overload cost further down.
					ilr.getRouteCostAndViolationController().setCostCapacity(
							ilr.getRouteCostAndViolationController().getCostCapacity() + costRUnderloadLI);
					costUnderload += costRUnderloadLI; // total cost of underload
					// Route counters and costs are updated whether or not results are requested;
					// this flag only controls building the violation objects.
					if (result) {
						IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_CAPACITY_UNDERLOAD
								.copy();
						String violationDescription = " Underload of " + deltaOverUnderLoad[load] + " for load index: "
								+ load;
						// The value keeps the sign of the delta, so an underload of 2 units is
						// stored as "-2.0".
						violation.setValue(violationDescription, String.valueOf(deltaOverUnderLoad[load]));
						capacityViolations.add(violation);
					}
				} else if (deltaOverUnderLoad[load] > 0) {
					// Set on the first overloaded index; it decides which autofilter counter is
					// raised after the loop.
					containsOverload = true;
					double costROverload = 0D;
					costROverload = overloadCost(curNode, ilr, deltaOverUnderLoad[load]);
					ilr.getRouteCostAndViolationController().setNumConstraintViolations(
							ilr.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
					ilr.getRouteCostAndViolationController().setNumViolationsRouteCapacity(
							ilr.getRouteCostAndViolationController().getNumViolationsRouteCapacity() + 1);
					if (result) {
						IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_CAPACITY_OVERLOAD
								.copy();
						String violationDescription = " Overload of " + deltaOverUnderLoad[load] + " for load index: "
								+ load;
						violation.setValue(violationDescription, String.valueOf(deltaOverUnderLoad[load]));
						capacityViolations.add(violation);
					}
					ilr.getRouteCostAndViolationController().setCostCapacityOverload(
							ilr.getRouteCostAndViolationController().getCostCapacityOverload() + costROverload);
					costOverload += costROverload;// total of all overloads

					// collect capacity overload info for the autofilter feature of the current node
					if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
						curNode.getAutoFilterViolationCollector().increaseCapacityOverloadViolation();
				}
				load++;
			}
		}

		// A node with capacity meaning but no overloaded index, including one whose data holder
		// reports no over- or underload, adds one no-violation count for the autofilter.
		if (!containsOverload) { // collect capacity overload with no violation info for autofilter feature
			if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
				curNode.getAutoFilterViolationCollector().increaseCapacityOverloadNoViolation();
		}
		double capacityCost = costUselessUnloadAll;
		capacityCost += costOverload;
		capacityCost += costUnderload;
		// The combined cost is added to the route total as well as to the per-category costs
		// above. For example, useless unload-all 9, overload 80 and underload 0 add 89.
		ilr.getRouteCostAndViolationController().addCost(capacityCost);
		EntityRestrictionResult restrictionResult = new EntityRestrictionResult();
		restrictionResult.addViolations(capacityViolations);
		return restrictionResult;
	}

	/**
	 * @param curNode
	 * @param ilr
	 * @return adjusted cost for a useless unload all at the given node
	 */
	private double uselessUnloadAllCost(final INode curNode, final ILogicEntityRoute ilr) {
		// Useless unload-all weight times node importance times node-importance weight. For
		// example, 2 × 3 × 1.5 gives 9 before adjustment.
		double importanceNodeC = this.propertyProvider.getPropertyProviderHelper().getjOptWeightUselessUnloadAll()
				* curNode.getImportance();
		double costUselessUnloadAll = importanceNodeC
				* this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();
		costUselessUnloadAll = this.getCostAdjuster().getAdjustedCost(ilr, costUselessUnloadAll, 3);
		return costUselessUnloadAll;
	}

	/**
	 * @param curNode
	 * @param ilr
	 * @param curDeltaRLoadI
	 * @return adjusted cost for the given overload
	 */
	private double overloadCost(INode curNode, ILogicEntityRoute ilr, double curDeltaRLoadI) {
		// The absolute delta is multiplied by the capacity weight, the node importance and the
		// node-importance weight. For example, delta 4, weight 10, importance 2, weight 1 gives 80
		// before adjustment.
		double costROverload = Math.abs(curDeltaRLoadI);
		costROverload *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightCapacity();
		costROverload *= curNode.getImportance();
		costROverload *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();
		costROverload = this.getCostAdjuster().getAdjustedCost(ilr, costROverload, 3);
		return costROverload;
	}

	/**
	 * @param curNode
	 * @param ilr
	 * @param curDeltaRLoadI
	 * @return adjusted cost for the given underload
	 */
	private double underloadCost(INode curNode, ILogicEntityRoute ilr, double curDeltaRLoadI) {
		// Same formula as overload. Math.abs turns the negative underload delta into a positive
		// cost, so -4 costs the same as an overload of 4.
		double costRUnderload = Math.abs(curDeltaRLoadI);
		costRUnderload *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightCapacity();
		costRUnderload *= curNode.getImportance();
		costRUnderload *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();
		costRUnderload = this.getCostAdjuster().getAdjustedCost(ilr, costRUnderload, 3);
		return costRUnderload;
	}

}
