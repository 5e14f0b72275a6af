/*
 * Base for revision operators that wraps a subclass's invoke step with tracking: request first
 * stores each non-null input entity's current joined cost on its invoked-operator controller, then
 * calls invoke, then marks each non-null returned entity with this operator as its last invoker.
 * It also keeps the assessor given at construction and a probability score, starting at 1, that
 * setProbabilityScore caps at the subclass's maximum.
 */
package com.valtavo.jopt.revision.operator;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public abstract class AbstractRevisionOperator implements ConcreteOperator {

    private int probabilityScore = 1;
    private IEntityCostAssessor assessor;

    protected AbstractRevisionOperator(IEntityCostAssessor assessor) {

        this.assessor = assessor;
    }

    @Override
    public IEntityCostAssessor getAssessor() {
        return assessor;
    }

    @Override
    public List<IEntity> request(List<IEntity> orginalEntities) {

        // Remember invocation of last operators for the entities and copy the associated cost of operator for later delta calculation.
        orginalEntities.stream().filter(Objects::nonNull).forEach(e -> {
            e.getEntityInvokedOperatorController().setLastJoinedCost(e.getJoinedCost());

        });

        // An entity that invoke replaces with a new object got the cost snapshot above but is not
        // stamped below; only the returned objects are.
        List<IEntity> invokedEntities = invoke(orginalEntities);

        invokedEntities.stream().filter(Objects::nonNull).forEach(e -> {
            
            e.getEntityInvokedOperatorController().setLastInvokedOperator(this);

        });

        return invokedEntities;
    }

    @Override
    public Integer nextInt(int exclusiveBound) {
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

        // Caps only from above: with a maximum of 10000, 12000 is stored as 10000, while zero or
        // negative values are kept as given.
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
