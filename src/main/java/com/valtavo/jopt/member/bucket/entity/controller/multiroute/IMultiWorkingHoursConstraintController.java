/*
 * Contract for a controller that stores a cost for each working-hour constraint and, next to that
 * map, one running working-hour constraint cost. The contract covers putting single entries,
 * replacing the whole map, setting or adding to the total, and copying.
 */
package com.valtavo.jopt.member.bucket.entity.controller.multiroute;

import com.valtavo.jopt.member.unit.condition.workinghour.mirror.WorkingHourConstraint;

import java.io.Serializable;
import java.util.Map;

public interface IMultiWorkingHoursConstraintController extends Serializable {


	public void putConstraint2CostItem(WorkingHourConstraint con, double cost);	
	
	public Map<WorkingHourConstraint, Double> getConstraint2CostItemMap();
	
	public void setConstraint2CostItemMap(Map<WorkingHourConstraint, Double> map);
	
	public void setWorkingHourConstraintCost(double cost);
	
	public double getWorkingHourConstraintCost();
	
	public void addWorkingHourConstraintCost(double addCost);
	
	public IMultiWorkingHoursConstraintController copy();
	
	
}
