package com.valtavo.jopt.assessment.costassessorrestriction.joblevel;

import com.valtavo.jopt.assessment.costassessorrestriction.IEntityCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.member.bucket.entity.IEntity;

/**
 * <h1>Interface of cost assessor restriction to calculate
 * {@linkplain com.valtavo.jopt.member.bucket.entity.IEntity} constraints</h1>.
 * 
 *
 */
public interface IEntityCostAssessorJobRestriction extends IEntityCostAssessorRestriction {
    /**
     * Checks the relation restrictions of the {@linkplain com.valtavo.jopt.member.bucket.entity.IEntity}
     * in their {@linkplain com.valtavo.jopt.member.bucket.entity.IEntity} routes.
     * @param en input {@link com.valtavo.jopt.member.bucket.entity.IEntity}.
     * @return {@link EntityRestrictionResult}.
     */
    IEntityRestrictionResult invokeRestriction(IEntity en, boolean latePlanValidityCheck);
    /**
     * Updates the restriction for the given {@linkplain com.valtavo.jopt.member.bucket.entity.IEntity}.
     * @param en the input {@linkplain com.valtavo.jopt.member.bucket.entity.IEntity}.
     */
    void updateEntity(IEntity en);
    /**
     * Returns the {@linkplain EntityRestrictionResult} of the last run of
     * {@linkplain #invokeRestriction(IEntity, boolean)}.
     * @return {@linkplain EntityRestrictionResult}.
     */
    IEntityRestrictionResult getRestrictionResult();
}
