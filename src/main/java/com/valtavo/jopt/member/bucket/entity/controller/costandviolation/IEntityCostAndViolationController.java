/*
 * Declares the per-entity store of job and relationship violation counts, relationship and
 * multi-route restriction costs and job violations, plus a summary view and a copy method.
 */
package com.valtavo.jopt.member.bucket.entity.controller.costandviolation;

import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;

import java.io.Serializable;
import java.util.List;

public interface IEntityCostAndViolationController extends Serializable, Cloneable {

	void setNumJobConstraintViolations(int i);
	int getNumJobConstraintViolations();
	void setNumViolationsRelationships(int i);
	int getNumViolationsRelationships();
	ViolationMetrics getViolationSummary();

	void resetViolationCounter();
	void resetCosts();

	void setJobViolations(List<IViolation> violations);
	List<IViolation> getJobViolations();
	
	/**
	 * Extending Cloneable lets an implementation build this copy with Object.clone, as
	 * EntityCostAndViolationController does.
	 */
	IEntityCostAndViolationController copy();
	
	double getCostRelationship();

	void setCostRelationship(double costRelationship);

	double getCostMultiRouteRestriction();
	void setCostMultiRouteRestriction(double costMultiRouteRestriction);

}
