/*
 * Injects new entities into a running optimization whenever a progress event arrives. The events
 * come either from the optimization's progress subject or from a version of it bound by a
 * predicate. For each event the current best entity is passed to the requesting operator. The
 * first entity it returns is assessed and added to the algorithm's working list, which is then
 * re-sorted.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.injection;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.event.OptimizationEvents;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.LatestValuePostStepManager;
import com.valtavo.jopt.revision.operator.ConcreteOperator;

import java.util.Collections;
import java.util.function.Predicate;

public final class EntityInjectionPostStep extends LatestValuePostStepManager {

    private EntityInjectionPostStep(final IEntityCostAssessor ca,
                                    final IOptimization opti, ConcreteOperator requester) {
        super(ca, opti, opti.getOptimizationEvents().progressSubject());
        this.requester = requester;
    }

    private EntityInjectionPostStep(final IEntityCostAssessor ca,
                           final IOptimization opti, ConcreteOperator requester,
                           Predicate<IOptimizationProgress> boundingPredicate) {
        // The bound subject wraps the progress subject with the predicate, so only progress items
        // accepted by it reach onEvent.
        super(ca, opti,
                OptimizationEvents.createBoundSubject(opti.getOptimizationEvents().progressSubject(), boundingPredicate)
        );
        this.requester = requester;
    }

    @Override
    public final void onEvent(Object eventItem, IOptimizationAlgorithm optAlgo) {
        // The event payload is ignored; only the algorithm's state at the time of the event
        // matters.
        injectBestEntity(optAlgo);
    }

    private void injectBestEntity(IOptimizationAlgorithm algorithm) {
        final IEntity e = algorithm.getCurrentBestEntity();

        // generate entity
        final var result = requester.request(Collections.singletonList(e));
        // The operator may produce nothing, in which case the working list stays unchanged.
        if (result.isEmpty()) {
            return;
        }

        // Only the first requested entity is injected; any further results are dropped.
        final var injected = result.get(0);
        // The entity is flagged unassessed before the assessor runs, so it is evaluated before it
        // joins the list.
        injected.setIsUnassessed(true);
        this.getAssessor().assess(injected,false);

        algorithm.getEntityWorkingList().add(injected);
        // The working list is re-sorted so the newly assessed entity takes its ordered place among
        // the existing ones.
        algorithm.forceResortEntityWorkingList();
    }


    private final ConcreteOperator requester;
}
