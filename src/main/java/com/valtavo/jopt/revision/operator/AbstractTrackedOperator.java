/*
 * Base for tracked operators: request snapshots the joined cost of every non-null input entity,
 * passes the list to the subclass's invoke, and records this operator as last invoker on every
 * non-null entity that invoke returns, so the cost change it caused can be measured later.
 * Subclasses supply invoke and the maximum score, while this class holds the assessor and a
 * probability score starting at 1.
 */
package com.valtavo.jopt.revision.operator;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public abstract class AbstractTrackedOperator implements ConcreteOperator {

    private int probabilityScore = 1;

    private IEntityCostAssessor assessor;

    protected AbstractTrackedOperator(IEntityCostAssessor assessor) {

        this.assessor = assessor;
    }

    @Override
    public IEntityCostAssessor getAssessor() {
        return assessor;
    }

    @Override
    public List<IEntity> request(List<IEntity> orginalEntities) {

        // Remember invocation of last operators for all affected entities and copy the associated cost of operator for
        // later delta calculation.
        orginalEntities.stream().filter(Objects::nonNull).forEach(e -> {
            e.getEntityInvokedOperatorController().setLastJoinedCost(e.getJoinedCost());

        });

        // Runs only after the snapshot loop, so the stored cost is the one from before this
        // operator acted.
        List<IEntity> invokedEntities = invoke(orginalEntities);

        invokedEntities.stream().filter(Objects::nonNull).forEach(e -> {
            e.getEntityInvokedOperatorController().setLastInvokedOperator(this);

        });

        return invokedEntities;
    }

    @Override
    public Integer nextInt(int exclusiveBound) {

        // ThreadLocalRandom throws IllegalArgumentException when exclusiveBound is zero or
        // negative.
        return ThreadLocalRandom.current().nextInt(exclusiveBound);
    }

    @Override
    public String toString() {
        return getTitle() + " probability: " + getProbabilityScore();
    }

    @Override
    public int getProbabilityScore() {
        return probabilityScore;
    }

    @Override
    public void setProbabilityScore(int propabilityScore) {

        // For example, with a maximum of 10000 a request of 12000 stores 10000; values at or below
        // the maximum, including negative ones, pass unchanged.
        if (propabilityScore > getMaxAssignableProbabilityScore())
            this.probabilityScore = getMaxAssignableProbabilityScore();
        else
            this.probabilityScore = propabilityScore;
    }

    @Override
    public String getTitle() {
        return getClass().getSimpleName();
    }

}
