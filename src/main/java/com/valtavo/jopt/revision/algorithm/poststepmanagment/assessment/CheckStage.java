/*
 * Adapts a supplied function into an entity check stage. check hands the entity straight to that
 * function and returns its result entity and warnings unchanged. The inherited periodic step does
 * nothing, so an instance does work only when check is called.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.assessment;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.PeriodicPostStepManager;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public final class CheckStage extends PeriodicPostStepManager implements EntityCheck {

    private final Function<IEntity, Pair<IEntity, List<IWarningEvent>>> checker;

    public CheckStage(IEntityCostAssessor costAssessor, Optional<IOptimization> optimization, Function<IEntity, Pair<IEntity, List<IWarningEvent>>> check) {
        // An absent optimization is passed to the parent as null.
        super(costAssessor, optimization.orElse(null), null);
        this.checker = check;
    }

    @Override
    protected final void performStep(final IOptimizationAlgorithm optAlgo) {
    }

    @Override
    public final Pair<IEntity, List<IWarningEvent>> check(final IEntity entity) {
        return this.checker.apply(entity);
    }
}
