/*
 * Schedule-settings contract that also exposes reset, update, the current Objective and the list
 * of weight assignments.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.valtavo.jopt.revision.algorithm.poststepmanagment.PostStepScheduleSettings;

import java.util.List;

public interface ObjectiveStepManager extends PostStepScheduleSettings {
    void reset();

    List<WeightAssignment> getWeightAssignments();

    Objective getObjective();

    void update();
}
