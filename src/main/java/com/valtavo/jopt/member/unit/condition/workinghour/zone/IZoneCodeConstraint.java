package com.valtavo.jopt.member.unit.condition.workinghour.zone;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.workinghour.IWorkingHoursLevelConstraint;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.util.List;
import java.util.Optional;

/**
 * A {@link IZoneCodeConstraint} requires a {@link List} of {@link Z} to be
 * matched by the node's {@link IZoneCodeQualification}. The match depends on
 * the respective implementation of {@link #matchZoneCodes} and
 * {@link #matchCodesAndPenalize}.
 */
public interface IZoneCodeConstraint<Z extends IZoneCode, Q extends IZoneCodeQualification<Z>>
		extends IWorkingHoursLevelConstraint {

	public void addZoneCode(Z code);

	public List<Z> getZoneCodes();

	public void setCodes(List<Z> codes);

	/**
	 * Only reports whether the qualification matches the codes. Unlike matchCodesAndPenalize, it
	 * records no cost on any route.
	 */
	public boolean matchZoneCodes(Q quali, List<Z> codes);

	/**
	 * Returns an {@link Optional} {@link IViolation} describing a mismatch
	 * between the qualification and the codes.
	 */
	public Optional<IViolation> matchCodesAndPenalize(Q quali, List<Z> codes, ILogicEntityRoute logicRoute,
			CostAdjuster costAdjuster, IPropertyProvider propertyProvider, boolean addPropertyViolationMessages);

	/**
	 * Empty when the node carries no qualification of type Q. isSatisfied then returns false.
	 */
	public Optional<Q> getNodeZoneQualification(INode node);

}
