/*
 * Applies UK postcode requirements to nodes: the node's postcode qualification, its main code plus
 * any extra codes, is compared against the constraint's required codes, each possibly partial,
 * with absent parts acting as wildcards. matchZoneCodes gives a plain yes or no. assessConstraint
 * goes through matchCodesAndPenalize, which finds the most specific level reached by any code pair
 * and charges the cost for the level that failed next. Every charge runs through one of four
 * set...Cost helpers, which add the adjusted cost and violation counts to the route's cost
 * controller and optionally return a violation.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.AbstractZoneCodeConstraint;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * The implementation of {@link IZoneCodeConstraint} with {@link UKPostCode} and
 * {@link UKPostCodeQualification}.
 * <br>
 * <br>
 */
public class UKPostCodeConstraint extends AbstractZoneCodeConstraint<UKPostCode, UKPostCodeQualification> {

	private static final long serialVersionUID = -7889124970707847965L;

	/**
	 * Name reported by getTitle.
	 */
	public static final String MY_TITLE = "POSTCODEUK";

	/**
	 * Caps on the smallest sector and district deltas before pricing, so a node part missing
	 * against a required one (delta Integer.MAX_VALUE) costs a bounded amount; at weights 1.0 the
	 * district cap gives 50 * 10 = 500, equal to an area mismatch, and the sector cap gives 50 * 5
	 * = 250.
	 */
	public static final int MAX_ASSUMED_SECTOR_DELTA = 50;
	public static final int MAX_ASSUMED_DISTRICT_DELTA = 50;

	@Override
	public String getTitle() {
		return MY_TITLE;
	}

	@Override
	public IEntityRestrictionResult assessConstraint(IEntity en, ILogicEntityRoute route, INode node,
			CostAdjuster cad, IEntityCostAssessor ca, IPropertyProvider propertyProvider, boolean resultRequested) {
		IEntityRestrictionResult result = new EntityRestrictionResult();

		/*
		 * Without a respective node qualification, the area mismatch cost is
		 * applied.
		 */
		Optional<UKPostCodeQualification> nodeQualificationOpt;
		// Without a qualification there is nothing to compare, so the full area-mismatch cost is
		// charged whether or not this constraint holds any codes.
		if (!(nodeQualificationOpt = getNodeZoneQualification(node)).isPresent()) {
			Optional<IViolation> violationOpt;
			if ((violationOpt = setNoAreaMatchCost(route, cad, propertyProvider, resultRequested)).isPresent()) {
				result.addViolation(violationOpt.get());
			}

			return result;
		}

		// Match and penalize.
		Optional<IViolation> violationOpt;
		// Costs are written to the route inside the call; the result only collects the violation,
		// which exists only when resultRequested is set.
		if ((violationOpt = matchCodesAndPenalize(nodeQualificationOpt.get(), this.getZoneCodes(), route, cad,
				propertyProvider, resultRequested)).isPresent()) {

			result.addViolation(violationOpt.get());
		}

		return result;
	}

	private static Optional<IViolation> setNoAreaMatchCost(ILogicEntityRoute logicRoute, CostAdjuster costAdjuster,
			IPropertyProvider propertyProvider, boolean resultRequested) {
		double fixResMismatchPenalization = getFixedNoAreaMatchCost(propertyProvider);

		// The priced cost passes through the cost adjuster, and the adjusted amount is what gets
		// recorded.
		fixResMismatchPenalization = costAdjuster.getAdjustedCost(logicRoute, fixResMismatchPenalization, 4);

		// Store the so far collected costs in respective 'buckets' held by
		// the route.
		logicRoute.getRouteCostAndViolationController()
				.setCostNodeType(logicRoute.getRouteCostAndViolationController().getCostNodeType()
						+ fixResMismatchPenalization);
		// Each counter is read and written back, so the route's totals grow with every call, and
		// costs are recorded even when no violation is requested.
		logicRoute.getRouteCostAndViolationController()
				.setNumConstraintViolations(
						logicRoute.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
		logicRoute.getRouteCostAndViolationController()
				.setNumViolationsNodeType(
						logicRoute.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);
		logicRoute.getRouteCostAndViolationController().addCost(fixResMismatchPenalization);

		// Return the respective violation.
		if (resultRequested) {
			// The factory template is copied before its value is set; Integer.MAX_VALUE stands as
			// the delta because an area mismatch has no measured delta.
			IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED.copy();
			violation.setValue(" POSTCODE-MISMATCH AREA. DELTA: " + Integer.MAX_VALUE, "" + Integer.MAX_VALUE);

			return Optional.of(violation);
		}

		return Optional.empty();
	}

	private static Optional<IViolation> setNoDistrictMatchCost(ILogicEntityRoute logicRoute, CostAdjuster costAdjuster,
			IPropertyProvider propertyProvider, int districtDelta, boolean resultRequested) {
		// Cost grows linearly with the district delta, which the only caller has already capped.
		double flexResMismatchPenalization = getFlexibleNoDistrictMatchCost(propertyProvider, districtDelta);

		flexResMismatchPenalization = costAdjuster.getAdjustedCost(logicRoute, flexResMismatchPenalization, 4);

		// Store the so far collected costs in respective 'buckets' held by
		// the route.
		logicRoute.getRouteCostAndViolationController()
				.setCostNodeType(logicRoute.getRouteCostAndViolationController().getCostNodeType()
						+ flexResMismatchPenalization);
		logicRoute.getRouteCostAndViolationController()
				.setNumConstraintViolations(
						logicRoute.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
		logicRoute.getRouteCostAndViolationController()
				.setNumViolationsNodeType(
						logicRoute.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);
		logicRoute.getRouteCostAndViolationController().addCost(flexResMismatchPenalization);

		// Return the respective violation.
		if (resultRequested) {
			IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED.copy();
			// The reported delta is the capped one, so it never exceeds
			// MAX_ASSUMED_DISTRICT_DELTA.
			violation.setValue(" POSTCODE-MISMATCH DISTRICT. DELTA (bound): " + districtDelta,
					"" + districtDelta);

			return Optional.of(violation);
		}

		return Optional.empty();
	}

	private static Optional<IViolation> setNoSectorMatchCost(ILogicEntityRoute logicRoute, CostAdjuster costAdjuster,
			IPropertyProvider propertyProvider, int sectorDelta, boolean resultRequested) {
		// Same recording steps as the district case, priced per sector step.
		double flexResMismatchPenalization = getFlexibleNoSectorMatchCost(propertyProvider, sectorDelta);

		flexResMismatchPenalization = costAdjuster.getAdjustedCost(logicRoute, flexResMismatchPenalization, 4);

		// Store the so far collected costs in respective 'buckets' held by
		// the route.
		logicRoute.getRouteCostAndViolationController()
				.setCostNodeType(logicRoute.getRouteCostAndViolationController().getCostNodeType()
						+ flexResMismatchPenalization);
		logicRoute.getRouteCostAndViolationController()
				.setNumConstraintViolations(
						logicRoute.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
		logicRoute.getRouteCostAndViolationController()
				.setNumViolationsNodeType(
						logicRoute.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);
		logicRoute.getRouteCostAndViolationController().addCost(flexResMismatchPenalization);

		// Return the respective violation.
		if (resultRequested) {
			IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED.copy();
			violation.setValue(" POSTCODE-MISMATCH SECTOR. DELTA (bound): " + sectorDelta, "" + sectorDelta);

			return Optional.of(violation);
		}

		return Optional.empty();
	}

	private static Optional<IViolation> setNoUnitMatchCost(ILogicEntityRoute logicRoute, CostAdjuster costAdjuster,
			IPropertyProvider propertyProvider, boolean resultRequested) {
		// Fixed small cost, reached only when area, district and sector of some pair matched but
		// the unit did not.
		double fixResMismatchPenalization = getFixedNoUnitMatchCost(propertyProvider);

		fixResMismatchPenalization = costAdjuster.getAdjustedCost(logicRoute, fixResMismatchPenalization, 4);

		// Store the so far collected costs in respective 'buckets' held by
		// the route.
		logicRoute.getRouteCostAndViolationController()
				.setCostNodeType(logicRoute.getRouteCostAndViolationController().getCostNodeType()
						+ fixResMismatchPenalization);
		logicRoute.getRouteCostAndViolationController()
				.setNumConstraintViolations(
						logicRoute.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
		logicRoute.getRouteCostAndViolationController()
				.setNumViolationsNodeType(
						logicRoute.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);
		logicRoute.getRouteCostAndViolationController().addCost(fixResMismatchPenalization);

		// Return the respective violation.
		if (resultRequested) {
			IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED.copy();
			violation.setValue(" POSTCODE-MISMATCH SECTOR. UNIT: " + Integer.MAX_VALUE, "" + Integer.MAX_VALUE);

			return Optional.of(violation);
		}

		return Optional.empty();
	}

	/**
	 * Each price is scaled by the node-type and zone-code weights and truncated to an int before
	 * being returned as a double; at weights 1.0 and 1.0 this gives 500.
	 */
	private static double getFixedNoAreaMatchCost(IPropertyProvider propertyProvider) {
		return (int) (500.0
				* propertyProvider.getPropertyProviderHelper().getjOptWeightNodeType()
				* propertyProvider.getPropertyProviderHelper().getjOptWeightZoneCode());
	}

	/**
	 * Ten per district step, e.g. delta 3 at weights 1.0 gives 30, while a weight product of 0.25
	 * gives 7.5, truncated to 7.
	 */
	private static double getFlexibleNoDistrictMatchCost(IPropertyProvider propertyProvider, int districtDelta) {
		return (int) (((districtDelta * 10)
				* propertyProvider.getPropertyProviderHelper().getjOptWeightNodeType())
				* propertyProvider.getPropertyProviderHelper().getjOptWeightZoneCode());
	}

	/**
	 * Five per sector step, e.g. delta 4 at weights 1.0 gives 20.
	 */
	private static double getFlexibleNoSectorMatchCost(IPropertyProvider propertyProvider, int sectorDelta) {
		return (int) ((5 * sectorDelta
				* propertyProvider.getPropertyProviderHelper().getjOptWeightNodeType())
				* propertyProvider.getPropertyProviderHelper().getjOptWeightZoneCode());
	}

	/**
	 * A flat 2 at weights 1.0; small weights can truncate it to 0, e.g. a weight product of 0.4
	 * gives 0.8, which becomes 0.
	 */
	private static double getFixedNoUnitMatchCost(IPropertyProvider propertyProvider) {
		return (int) ((2.0 * propertyProvider.getPropertyProviderHelper().getjOptWeightNodeType())
				* propertyProvider.getPropertyProviderHelper().getjOptWeightZoneCode());
	}

	/**
	 * An absent master unit matches anything; a present master unit needs a present slave unit
	 * that is equal ignoring case.
	 */
	private static boolean hasStringMatch(Optional<String> slave, Optional<String> master) {
		boolean result;

		if (!master.isPresent()) {
			result = true;
		} else if (!slave.isPresent()) {
			result = false;
		} else {
			result = master.get().equalsIgnoreCase(slave.get());
		}

		return result;
	}

	/**
	 * An absent master yields 0 (wildcard), an absent slave against a present master yields
	 * Integer.MAX_VALUE, and otherwise the absolute difference is returned, e.g. master 5 and
	 * slave 2 give 3.
	 */
	private static int getIntegerDelta(Optional<Integer> slave, Optional<Integer> master) {
		int delta = Integer.MAX_VALUE;

		if (!master.isPresent()) {
			delta = 0;
		} else if (slave.isPresent()) {
			delta = Math.abs(master.get() - slave.get());
		}

		return delta;
	}

	@Override
	public boolean matchZoneCodes(UKPostCodeQualification quali, List<UKPostCode> masterCodes) {
		// No required codes means the constraint is met.
		if (masterCodes == null || masterCodes.isEmpty()) {
			return true;
		}

		UKPostCode mainCode = quali.getCode();

		boolean isSatisfied = false;

		// Candidates are the main code first, then the extra codes; the first candidate that
		// matches any master on all four levels ends both loops.
		List<UKPostCode> candidateCodes = new ArrayList<>();
		candidateCodes.add(mainCode);
		candidateCodes.addAll(quali.getExtaCodes());

		candidateCodesLoop: for (UKPostCode candidateCode : candidateCodes) {
			if (isSatisfied) {
				break candidateCodesLoop;
			}

			for (UKPostCode code : masterCodes) {
				UKPostCode master, slave;

				master = code;
				slave = candidateCode;

				// Check areas.
				boolean areaIsMatch;
				// Levels are checked from area down to unit, and any failing level moves on to the
				// next master.
				if (!(areaIsMatch = master.getAreadIdent().equalsIgnoreCase(slave.getAreadIdent()))) {
					continue;
				}

				// Check districts.
				boolean districtIsMatch;
				int districtDelta;
				// Only an exact district (delta 0) passes, so a master without a district accepts
				// any node district.
				if (!(districtIsMatch = ((districtDelta = getIntegerDelta(slave.getDistrictIdent(),
								master.getDistrictIdent())) == 0))) {
					continue;
				}

				// Check sectors.
				boolean sectorIsMatch;
				int sectorDelta;
				if (!(sectorIsMatch = ((sectorDelta = getIntegerDelta(slave.getSectorIdent(),
						master.getSectorIdent())) == 0))) {
					continue;
				}

				// Check units.
				boolean stringIsMatch;
				if (!(stringIsMatch = hasStringMatch(slave.getUnitIdent(), master.getUnitIdent()))) {
					continue;
				}

				// Full match.
				isSatisfied = true;
				break candidateCodesLoop;
			}
		}

		return isSatisfied;
	}

	@Override
	public Optional<IViolation> matchCodesAndPenalize(UKPostCodeQualification quali, List<UKPostCode> masterCodes,
			ILogicEntityRoute route, CostAdjuster cad, IPropertyProvider propertyProvider,
			boolean resultRequested) {
		UKPostCode mainCode = quali.getCode();

		List<UKPostCode> candidateCodes = new ArrayList<>();
		candidateCodes.add(mainCode);
		candidateCodes.addAll(quali.getExtaCodes());

		// Empty or null required codes produce no cost and no violation.
		if (masterCodes == null || masterCodes.isEmpty()) {
			return Optional.empty();
		}

		// These flags and minima accumulate over every candidate and master pair, so the penalty
		// reflects the best partial match found anywhere, not the last pair tried.
		boolean hasAreaMatched = false;
		boolean isDistrictMatched = false;
		boolean hasSectorMatched = false;

		int minDistrictDelta = Integer.MAX_VALUE;
		int minSectorDelta = Integer.MAX_VALUE;
		boolean isFullMatch = false;

		candidateCodesLoop: for (UKPostCode candidateCode : candidateCodes) {
			if (isFullMatch) {
				break candidateCodesLoop;
			}

			for (UKPostCode code : masterCodes) {
				UKPostCode master, slave;

				master = code;
				slave = candidateCode;

				// Check areas.
				boolean areaIsMatch;
				if ((areaIsMatch = master.getAreadIdent().equalsIgnoreCase(slave.getAreadIdent()))) {
					hasAreaMatched = true;
				} else {
					continue;
				}

				// Check districts.
				boolean districtIsMatch;
				int districtDelta;
				if (!(districtIsMatch = ((districtDelta = getIntegerDelta(slave.getDistrictIdent(),
								master.getDistrictIdent())) == 0))) {
					// A district delta is recorded only for pairs whose area matched, so
					// minDistrictDelta is the closest district within a matching area.
					if (districtDelta < minDistrictDelta) {
						minDistrictDelta = districtDelta;
					}

					continue;
				} else {
					hasAreaMatched = true;
					isDistrictMatched = true;
					// An exact district pins the minimum at 0, which later pairs cannot undercut.
					minDistrictDelta = 0;
				}

				// Check sectors.
				boolean sectorIsMatch;
				int sectorDelta;
				if (!(sectorIsMatch = ((sectorDelta = getIntegerDelta(slave.getSectorIdent(),
						master.getSectorIdent())) == 0))) {
					// Sector deltas are tracked only for pairs whose area and district both
					// matched.
					if (sectorDelta < minSectorDelta) {
						minSectorDelta = sectorDelta;
					}

					continue;
				} else {
					isDistrictMatched = true;
					hasSectorMatched = true;
					minSectorDelta = 0;
				}

				// Check units.
				boolean stringIsMatch;
				if (!(stringIsMatch = hasStringMatch(slave.getUnitIdent(), master.getUnitIdent()))) {
					continue;
				}

				// Full match.
				isFullMatch = true;
				break candidateCodesLoop;
			}
		}

		Optional<IViolation> optViolation = Optional.empty();

		/*
		 * The penalty depends on the most specific level (sector, district or
		 * area) that has matched; deltas are bound by a maximum.
		 */
		if (!isFullMatch) {

			// Checked from most to least specific. For example, one pair matching area, district
			// and sector but not unit gets only the unit cost, even if other pairs failed earlier.
			// If the best pair matched only up to the district, with a smallest sector delta of 7,
			// the sector cost for 7 is charged (35 at weights 1.0).
			if (hasSectorMatched) {
				optViolation = setNoUnitMatchCost(route, cad, propertyProvider, resultRequested);
			} else if (isDistrictMatched) {
				// Caps the delta, e.g. a required sector with no node sector gives
				// Integer.MAX_VALUE, which is charged as 50.
				if ((minSectorDelta) > MAX_ASSUMED_SECTOR_DELTA) {
					minSectorDelta = MAX_ASSUMED_SECTOR_DELTA;
				}
				optViolation = setNoSectorMatchCost(route, cad, propertyProvider, minSectorDelta, resultRequested);
			} else if (hasAreaMatched) {
				if ((minDistrictDelta) > MAX_ASSUMED_DISTRICT_DELTA) {
					minDistrictDelta = MAX_ASSUMED_DISTRICT_DELTA;
				}
				optViolation = setNoDistrictMatchCost(route, cad, propertyProvider, minDistrictDelta, resultRequested);
			} else {
				// No pair matched even the area, so the fixed area cost applies.
				optViolation = setNoAreaMatchCost(route, cad, propertyProvider, resultRequested);
			}

		}

		return optViolation;
	}

	@Override
	public Optional<UKPostCodeQualification> getNodeZoneQualification(INode node) {
		// The qualification is looked up under the UKPostCodeQualification class, and a missing
		// entry yields an empty Optional through ofNullable.
		if (node.getQualifications().isEmpty()) {
			return Optional.empty();
		}

		UKPostCodeQualification qualification;

		return Optional.ofNullable(
				qualification = (UKPostCodeQualification) node.getQualifications().get(UKPostCodeQualification.class));
	}

}
