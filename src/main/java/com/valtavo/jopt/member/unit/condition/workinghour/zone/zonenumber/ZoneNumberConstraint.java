/*
 * Charges route cost according to how far a node's zone numbers are from the zone numbers returned
 * by getZoneCodes. assessConstraint looks up the node's ZoneNumberQualification. If the node has
 * none, it charges MAX_ASSUMED_DELTA. Otherwise matchCodesAndPenalize finds the smallest absolute
 * difference between the master codes and the qualification's codes, and setNoMatchCost turns that
 * difference into weighted cost, violation counts and an optional violation. matchZoneCodes is a
 * separate yes-or-no test that only accepts exact equality.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber;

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

public class ZoneNumberConstraint extends AbstractZoneCodeConstraint<ZoneNumber, ZoneNumberQualification> {

	private static final long serialVersionUID = 8271399839363238099L;
	/**
	 * Delta charged when a node carries no zone number qualification, and the fallback when
	 * matchCodesAndPenalize finds no difference.
	 */
	public static final int MAX_ASSUMED_DELTA = 50;
	public static final String MY_TITLE = "ZONENUMBER";

	public ZoneNumberConstraint() {

	}

	@Override
	public String getTitle() {
		return ZoneNumberConstraint.MY_TITLE;
	}

	@Override
	public boolean matchZoneCodes(ZoneNumberQualification quali, List<ZoneNumber> masterCodes) {
		// An empty or null master list means there is no restriction, so every qualification
		// matches.
		if ((masterCodes == null) || masterCodes.isEmpty()) {
			return true;
		}

		final ZoneNumber code = quali.getCode();
		List<ZoneNumber> list;
		(list = new ArrayList<>()).add(code);
		// The candidates are the main code followed by all extra codes.
		list.addAll(quali.getExtaCodes());

		final boolean anyMatch;
		// True when any master number equals any candidate number, e.g. masters {10, 20} and
		// candidates {15, 20} give true through 20.
		return anyMatch = masterCodes.stream().anyMatch(m -> list.stream().anyMatch(slaveCode -> {
			if (m.getZoneNumber() == slaveCode.getZoneNumber()) {
				return true;
			}
			return false;
		}));
	}

	@Override
	public Optional<ZoneNumberQualification> getNodeZoneQualification(final INode node) {
		if (node.getQualifications().isEmpty()) {
			return Optional.empty();
		}
		final ZoneNumberQualification qualification;
		// ofNullable turns a node whose qualification map has no ZoneNumberQualification entry
		// into an empty result instead of null.
		return Optional.ofNullable(
				qualification = (ZoneNumberQualification) node.getQualifications().get(ZoneNumberQualification.class));
	}

	@Override
	public String toString() {
		return this.getTitle() + " " + this.getZoneCodes();
	}

	public static Optional<IViolation> setNoMatchCost(ILogicEntityRoute route, CostAdjuster cad,
			IPropertyProvider propertyProvider, int zoneNumberDelta, boolean resultRequested) {
		IViolation violation = null;
		// A delta of zero means an exact match, so nothing is charged and the result is empty.
		if (zoneNumberDelta > 0) {
			final double adjustedCost = cad.getAdjustedCost(route,
					ZoneNumberConstraint.getMatchCost(propertyProvider, zoneNumberDelta), 4);

			// The same adjusted cost goes into the node-type cost here and into the total cost
			// below, while both violation counters rise by one.
			route.getRouteCostAndViolationController()
					.setCostNodeType(route.getRouteCostAndViolationController().getCostNodeType() + adjustedCost);

			route.getRouteCostAndViolationController()
					.setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);

			route.getRouteCostAndViolationController().setNumViolationsNodeType(
					route.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);

			route.getRouteCostAndViolationController().addCost(adjustedCost);

			if (resultRequested) {
				// The message and value are set on a copy of the factory violation, not on the
				// factory constant itself.
				violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED.copy();
				violation.setValue(" POSTCODE-MISMATCH ZONENUMBER: " + zoneNumberDelta, String.valueOf(zoneNumberDelta));
			}
		}
		return Optional.ofNullable(violation);
	}

	@Override
	public Optional<IViolation> matchCodesAndPenalize(ZoneNumberQualification quali, List<ZoneNumber> masterCodes,
			ILogicEntityRoute route, CostAdjuster cad, IPropertyProvider propertyProvider, boolean resultRequested) {
		// No master codes means nothing is charged and no violation is produced.
		if ((masterCodes == null) || masterCodes.isEmpty()) {
			return Optional.empty();
		}

		final ZoneNumber code = quali.getCode();
		List<ZoneNumber> list;
		(list = new ArrayList<>()).add(code);
		list.addAll(quali.getExtaCodes());

		// Takes each master code's nearest candidate, then the nearest of those, e.g. masters {10,
		// 30} and candidates {14, 27} give 4 and 3, so the delta is 3.
		final Optional<Integer> optional = masterCodes.stream()
				.map(mc -> list.stream().map(slaveCode -> Math.abs(mc.getZoneNumber() - slaveCode.getZoneNumber()))
						.min(Integer::compare))
				.filter(Optional::isPresent).map(Optional::get).min(Integer::compare);

		int zoneDelta = ZoneNumberConstraint.MAX_ASSUMED_DELTA;
		if (optional.isPresent()) {
			zoneDelta = optional.get();
		}
		return ZoneNumberConstraint.setNoMatchCost(route, cad, propertyProvider, zoneDelta, resultRequested);
	}

	/**
	 * Delta times node-type weight times zone-code weight, truncated to an int. For example, 3 ×
	 * 1.5 × 1.5 = 6.75 becomes 6.0.
	 */
	private static double getMatchCost(IPropertyProvider propertyProvider, int zoneDelta) {
		return (int) (zoneDelta * propertyProvider.getPropertyProviderHelper().getjOptWeightNodeType()
				* propertyProvider.getPropertyProviderHelper().getjOptWeightZoneCode());
	}

	@Override
	public IEntityRestrictionResult assessConstraint(final IEntity en, final ILogicEntityRoute route, final INode node,
			final CostAdjuster cad, final IEntityCostAssessor ca, final IPropertyProvider propertyProvider,
			final boolean resultRequested) {

		final IEntityRestrictionResult result = new EntityRestrictionResult();
		final Optional<ZoneNumberQualification> nodeZoneQualification;
		// A node without a zone number qualification is charged the maximum assumed delta.
		if (!(nodeZoneQualification = this.getNodeZoneQualification(node)).isPresent()) {
			final Optional<IViolation> optional;
			if ((optional = ZoneNumberConstraint.setNoMatchCost(route, cad, propertyProvider,
					ZoneNumberConstraint.MAX_ASSUMED_DELTA, resultRequested)).isPresent()) {
				result.addViolation(optional.get());
			}
		} else {
			final Optional<IViolation> optional;
			if ((optional = this.matchCodesAndPenalize(nodeZoneQualification.get(), this.getZoneCodes(), route, cad,
					propertyProvider, resultRequested)).isPresent()) {
				result.addViolation(optional.get());
			}
		}
		return result;
	}
}
