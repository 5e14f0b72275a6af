/*
 * Post-step manager contract that adds one refresh operation to IPostStepManager.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.valtavo.jopt.revision.algorithm.poststepmanagment.IPostStepManager;

public interface ObjectivePostStepManager extends IPostStepManager {
    void refresh();
}
