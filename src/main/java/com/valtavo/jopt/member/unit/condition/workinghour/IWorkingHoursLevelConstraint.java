package com.valtavo.jopt.member.unit.condition.workinghour;

import com.valtavo.jopt.member.unit.condition.IConstraint;

/**
 * Marker interface for {@link IConstraint}s working on working hours level.
 *
 */
public interface IWorkingHoursLevelConstraint extends IConstraint {

}
