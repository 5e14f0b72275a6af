package com.valtavo.jopt.assessment.costassessorrestriction.entitylevel;

import com.valtavo.jopt.assessment.costassessorrestriction.IEntityCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;

/**
 * <h1>Interface of cost assessor restriction to calculate
 * {@linkplain com.valtavo.jopt.member.bucket.entity.IEntity} constraints</h1>.
 *
 */
public interface IEntityCostAssessorEntityRestriction extends IEntityCostAssessorRestriction {
    /**
     * Checks the restrictions of the {@linkplain com.valtavo.jopt.member.bucket.entity.IEntity}
     * in their {@linkplain com.valtavo.jopt.member.bucket.route.ILogicRoute} routes.
     * @param en input {@link com.valtavo.jopt.member.bucket.entity.IEntity}.
     * @param latePlanValidityCheck flag passed on to the assessment of each restriction.
     * @return List of {@linkplain EntityRestrictionResult}.
     */
    List<IEntityRestrictionResult> invokeRestrictions(IEntity en, boolean latePlanValidityCheck);

    /**
     * Reset Cost assessor to recalculate cost for Restriction costs of {@linkplain IEntity}.
     */
    void reset();
}
