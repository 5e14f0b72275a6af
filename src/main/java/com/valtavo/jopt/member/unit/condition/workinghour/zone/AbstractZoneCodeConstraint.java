/*
 * Holds the shared state of a zone code constraint: a hard flag and a mutable list of required
 * codes. Subclasses supply the node lookup and the matching, and isSatisfied chains them by first
 * fetching the node's qualification and then matching it against the stored codes.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.zone;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class AbstractZoneCodeConstraint<Z extends IZoneCode, Q extends IZoneCodeQualification<Z>>
		implements IZoneCodeConstraint<Z, Q> {

	private static final long serialVersionUID = 2866257057542011574L;

	private boolean isHard = false;

	/**
	 * getZoneCodes returns this list itself, so callers change it in place, and setCodes replaces
	 * it by reference.
	 */
	private List<Z> postCodes = new ArrayList<Z>();

	@Override
	public boolean hasMembers() {
		if (getZoneCodes().isEmpty()) {
			return false;
		}

		return true;
	}

	@Override
	public void setIsHard(boolean isHard) {
		this.isHard = isHard;
	}

	@Override
	public boolean isHard() {
		return this.isHard;
	}

	@Override
	public List<Z> getZoneCodes() {
		return this.postCodes;
	}

	@Override
	public void addZoneCode(Z code) {
		if (code == null) {
			return;
		}

		this.postCodes.add(code);
	}

	@Override
	public void setCodes(List<Z> codes) {
		this.postCodes = codes;
	}

	@Override
	public boolean isSatisfied(IEntityCostAssessor ca, INode node, ILogicEntityRoute route) {
		Optional<Q> nodeZoneQualification;
		// A node without a qualification fails, even when no codes are stored.
		if (!(nodeZoneQualification = getNodeZoneQualification(node)).isPresent()) {
			return false;
		}

		return matchZoneCodes(nodeZoneQualification.get(), getZoneCodes());
	}

}
