/*
 * Places pillar nodes into the routes of an entity, using a cost assessor. Whole lists are dropped
 * with a boolean result, and a single pillar is dropped with a list of error codes.
 */
package com.valtavo.jopt.framework.firstentitycreation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.node.IPillarNode;

import java.io.Serializable;
import java.util.List;

public interface IPillarDropper extends Serializable 
{
	public List<ILogicEntityRoute> getMatchingRoutes(IEntity en, IPillarNode pillar);
	
	/**
	 * Takes IDs alongside the pillars, unlike the overload without them.
	 */
	public boolean dropPillars(IEntity en, List<IPillarNode> pillars, List<Long> ids, IEntityCostAssessor ca);
	
	/**
	 * Drop the pillars in the single routes of the parent entity.
	 */
	public boolean dropPillars(IEntity en, List<IPillarNode> pillars, IEntityCostAssessor ca);
	
	public List<ErrorCode> dropSinglePillarInRoutes(IEntity en, IPillarNode pillar, long id, IEntityCostAssessor ca);
	
	/**
	 * Same as the overload above, but the pillar is dropped only into the given routes.
	 */
	public List<ErrorCode> dropSinglePillarInRoutes(IEntity en, IPillarNode pillar, long id, IEntityCostAssessor ca,
			List<ILogicEntityRoute> routes);
}
