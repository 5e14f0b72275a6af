/*
 * Holds an entity's violation counts, relationship cost, multi-route restriction cost and job
 * violation list as plain settable fields. getViolationSummary packs the two counts and the
 * relationship cost into a new ViolationSummaries, which toString prints. copy relies on
 * Object.clone, which works because the implemented interface extends Cloneable.
 */
package com.valtavo.jopt.member.bucket.entity.controller.costandviolation;

import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.valtavo.jopt.member.unit.violation.ViolationSummaries;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;

public class EntityCostAndViolationController implements IEntityCostAndViolationController {

	private static final long serialVersionUID = -3709343711826717385L;

	private double costRelationship;
	private int numConstraintViolations;
	private int numViolationsRelationships = 0;
	private double costMultiRouteRestriction;
	
	/**
	 * Starts as an empty list; setJobViolations stores the caller's list reference itself, so
	 * later changes to that list show up here.
	 */
	private List<IViolation> jobViolations = new ArrayList<>(10);

	public EntityCostAndViolationController() { }

	@Override
	public void setNumJobConstraintViolations(int numJobConstraintViolations) {
		this.numConstraintViolations = numJobConstraintViolations;
	}

	@Override
	public int getNumJobConstraintViolations() {
		return numConstraintViolations;
	}

	@Override
	public void setNumViolationsRelationships(int numViolationsRelationships) {
		this.numViolationsRelationships = numViolationsRelationships;
	}

	@Override
	public int getNumViolationsRelationships() {
		return numViolationsRelationships;
	}

	@Override
	public ViolationMetrics getViolationSummary() {
		ViolationSummaries summary;

		summary = new ViolationSummaries();
		summary.setNumJobConstraintViolations(this.getNumJobConstraintViolations());
		summary.setNumViolationsRelationships(this.getNumViolationsRelationships());
		summary.setRelationshipCost(getCostRelationship());
		return summary;		
	}

	@Override
	public String toString() { 
		return getViolationSummary().toString();
	}

	@Override
	public void resetViolationCounter() {		
	}

	@Override
	public void resetCosts() {		
	}

	@Override
	public void setJobViolations(List<IViolation> nJobViolations) {
		this.jobViolations = nJobViolations;
	}

	@Override
	public List<IViolation> getJobViolations() {
		return jobViolations;
	}

	@Override
	public IEntityCostAndViolationController copy() {
		try {
			// Object.clone copies fields one by one, so the numbers are duplicated but the copy
			// and the original share the same jobViolations list; on CloneNotSupportedException
			// the error is logged and null is returned.
			return (EntityCostAndViolationController) super.clone();
		} catch (CloneNotSupportedException e) {
			LogManager.getLogger(EntityCostAndViolationController.class).error("CostViolationController was not copied succesfully!", e.getCause());
			return null;
		}
	}

	@Override
	public double getCostRelationship() {
		return this.costRelationship;
	}

	@Override
	public void setCostRelationship(double costRelationship) {
		this.costRelationship = costRelationship;
	}

	@Override
	public double getCostMultiRouteRestriction() {
		return costMultiRouteRestriction;
	}

	@Override
	public void setCostMultiRouteRestriction(double costMultiRouteRestriction) {
		this.costMultiRouteRestriction = costMultiRouteRestriction;
	}
}
