/*
 * Contract for route-level cost checks. invokeRestriction assesses a route, optionally against the
 * route before it, books cost on it and returns a result; resultRequested tells whether violation
 * details are wanted. updateRoute is a separate per-route hook.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.routelevel;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.IEntityCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;

import java.util.Optional;

public interface IEntityCostAssessorRouteRestriction extends IEntityCostAssessorRestriction {
	
    IEntityRestrictionResult invokeRestriction( final Optional<ILogicEntityRoute> previousElement, final ILogicEntityRoute currentElement, final IEntityCostAssessor ca,
    		boolean resultRequested);
    
    void updateRoute(final ILogicEntityRoute route);
    	
}
