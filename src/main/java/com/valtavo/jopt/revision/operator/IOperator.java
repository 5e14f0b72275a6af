package com.valtavo.jopt.revision.operator;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;

/**
 * Formalizes mutation operators.
 */
public interface IOperator {

    /**
     * Applies the operator specific change and returns the updated topology.
     * This method should not be used directly for {@link IOperator}s. Instead the .request(List<IEntity>) method
     * also contains tracking code for entities.
     *
     * @param entities The entities to apply changes on.
     * @return The new topology which then is used by the consumer for further processing.
     */
    List<IEntity> invoke(List<IEntity> entities);

    /**
     * Main API used to make the {@link IOperator} trigger in the process.
     *
     * @param entities The entities to apply changes on.
     * @return The new topology which then is used by the consumer for further processing.
     */
    List<IEntity> request(List<IEntity> entities);

    /**
     * The individual probability score this operator has.
     *
     * @return The current probability score.
     */
    int getProbabilityScore();

    /**
     * Sets the new desired score.
     *
     * @param newProbabilityScore The new score.
     */
    void setProbabilityScore(int newProbabilityScore);

    /**
     * Sets the maximum probability score this operator can be assigned.
     *
     * @param propabilityScore The maximum score.
     */
    void setMaxAssignableProbabilityScore(int propabilityScore);

    /**
     * The absolute maximum probability score this operator can be assigned.
     *
     * @return The absolute individual maximum score for this operator.
     */
    int getMaxAssignableProbabilityScore();

    /**
     * An estimation of how many qualified mutable entities this operator needs.
     *
     * @return Any value >=0.
     */
    int getNumRequiredEntites();

    /**
     * Uniform random number drawn within range [0;exclusiveBound) (upper border excluded).
     *
     * @param exclusiveBound The exclusive upper bound.
     * @return The drawn number.
     */
    Integer nextInt(int exclusiveBound);

    /**
     * The title of this operator.
     *
     * @return A human readable title.
     */
    String getTitle();

    /**
     * The entity assessor to use and refer to.
     */
    IEntityCostAssessor getAssessor();

}
