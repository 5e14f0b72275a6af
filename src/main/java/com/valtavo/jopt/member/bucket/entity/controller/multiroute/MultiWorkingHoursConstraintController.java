/*
 * Keeps a map from each working-hour constraint to its cost, plus a separate running total.
 * Putting an entry never changes the total, which only changes through set and add. copy builds a
 * new controller whose map is a fresh ConcurrentHashMap holding the same entries and whose total
 * equals this one's.
 */
package com.valtavo.jopt.member.bucket.entity.controller.multiroute;

import com.valtavo.jopt.member.unit.condition.workinghour.mirror.WorkingHourConstraint;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiWorkingHoursConstraintController implements IMultiWorkingHoursConstraintController {

	private static final long serialVersionUID = -9012419392994408764L;
	
	private Map<WorkingHourConstraint, Double> constraint2CostMap;
	private double workingHourConstraintCost;
	
	public MultiWorkingHoursConstraintController() {
		// Initial capacity 16, load factor 0.9 and concurrency level 1; a ConcurrentHashMap
		// rejects null keys, so putConstraint2CostItem throws NullPointerException on a null
		// constraint.
		this.constraint2CostMap = new ConcurrentHashMap<>(16, 0.9f, 1);
		this.workingHourConstraintCost = 0;	
	}

	@Override
	public void putConstraint2CostItem(WorkingHourConstraint con, double cost) {
		this.constraint2CostMap.put(con, cost);
	}

	@Override
	public Map<WorkingHourConstraint, Double> getConstraint2CostItemMap() {
		// Returns the live map, so changes made by the caller show up in this controller.
		return this.constraint2CostMap;
	}

	@Override
	public void setConstraint2CostItemMap(Map<WorkingHourConstraint, Double> map) {
		this.constraint2CostMap = map;

	}

	@Override
	public void setWorkingHourConstraintCost(double cost) {
		this.workingHourConstraintCost = cost;

	}

	@Override
	public double getWorkingHourConstraintCost() {
		return this.workingHourConstraintCost;
	}
	
	@Override
	public void addWorkingHourConstraintCost(double addCost) {
		this.workingHourConstraintCost += addCost;
	}
	
	@Override
	public IMultiWorkingHoursConstraintController copy() {
		MultiWorkingHoursConstraintController copy;
		
		copy = new MultiWorkingHoursConstraintController();
		copy.setConstraint2CostItemMap(new ConcurrentHashMap<>(this.getConstraint2CostItemMap()));
		copy.setWorkingHourConstraintCost(this.getWorkingHourConstraintCost());
		
		return copy;
	}

}
