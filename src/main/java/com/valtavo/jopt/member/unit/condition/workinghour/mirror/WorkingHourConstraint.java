/*
 * Declares a working-hour constraint that links owner ids to working hours and to an entity's
 * routes, assesses itself against those routes, and reads and writes its own cost on each route.
 * In the shown implementation, assessRestriction resolves the linked routes and passes them to
 * assessRestrictionWithRoutes, and sync rebuilds the links from the entity's current routes.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.mirror;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;

import java.util.List;
import java.util.Optional;

public interface WorkingHourConstraint {

	boolean isConsistent();

	boolean hasItems();

	IEntityRestrictionResult assessRestriction(IEntity owner, ILogicEntityRoute affectedRoute,
			CostAdjuster costAdjuster, IPropertyProvider propertyProvider, boolean needsViolation);

	String getOwnerId();

	Optional<UniqueOwnerList<Integer>> getMirrorItem();

	boolean addMasterHours(String ownerId, IWorkingHours hours);

	Optional<UniqueOwnerList<IWorkingHours>> sync(IEntity entity);

	Double getRouteCost(ILogicEntityRoute affectedRoute);

	void setRouteCost(ILogicEntityRoute route, Double cost);

	void addRouteCost(ILogicEntityRoute route, Double addCost);

	/**
	 * In the shown implementation it receives routes already resolved from the mirror indices, and
	 * only when at least one of them is unassessed.
	 */
	IEntityRestrictionResult assessRestrictionWithRoutes(IEntity owner, ILogicEntityRoute affectedRoute, List<ILogicEntityRoute> list, CostAdjuster costAdjuster, IPropertyProvider propertyProvider, boolean needsViolation);

}
