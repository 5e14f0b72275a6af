/*
 * Declares an entity that owns an ordered list of logic routes and the controllers attached to it.
 * It offers operations to add, remove, look up and exchange routes, to copy itself wholly or
 * partly, and to query the optimization elements its routes hold. Its joined cost and build
 * timestamp are the keys the comparators in EntityComparators sort on. The cost-and-violation and
 * invoked-operator controllers it carries each provide their own copy method. The interface
 * extends Serializable and Cloneable, so an implementation may use Object.clone.
 */
package com.valtavo.jopt.member.bucket.entity;

import com.valtavo.jopt.framework.firstentitycreation.IEntityArranger;
import com.valtavo.jopt.member.bucket.entity.controller.costandviolation.IEntityCostAndViolationController;
import com.valtavo.jopt.member.bucket.entity.controller.detail.IJoinedEntityDetailController;
import com.valtavo.jopt.member.bucket.entity.controller.invokedoperator.IEntityInvokedOperatorController;
import com.valtavo.jopt.member.bucket.entity.controller.multiroute.IMultiWorkingHoursConstraintController;
import com.valtavo.jopt.member.bucket.entity.controller.relationship.IRelationshipController;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;

public interface IEntity extends Serializable, Cloneable {

	/**
	 * A ListIterator lets a caller walk the routes in both directions and, where the
	 * implementation permits, edit the list during the walk.
	 */
	ListIterator<ILogicEntityRoute> getRouteIterator();

	void addRoute(ILogicEntityRoute inRoute);

	int getRouteCount();
	int getTotalRoutesOptimizableElementsCount();

	ILogicEntityRoute getRoute(int inAbsRouteIndex);

	List<ILogicEntityRoute> getRoutes();

	IEntity copy();

	void setRoutes(List<ILogicEntityRoute> list);

	void removeRoute(ILogicEntityRoute route);

	void removeRoute(int inAbsRouteIndex);

	String toString();

	IJoinedEntityDetailController getJoinedDetailController();

	void setJoinedDetailController(IJoinedEntityDetailController inController);

	List<ViolationMetrics> getRouteViolationSummaries();

	void setEntityArranger(IEntityArranger inArranger);

	IEntityArranger getEntityArranger();

	/**
	 * Returns the controller that holds violation counts, relationship cost and job violations; in
	 * EntityCostAndViolationController its copy is a shallow field-by-field clone.
	 */
	IEntityCostAndViolationController getEntityCostAndViolationController();

	void setEntityCostAndViolationController(IEntityCostAndViolationController entityCostAndViolationController);

	void setJoinedCost(double value);

	/**
	 * Read by EntityComparators.COST, REVERSE_COST and LOWEST_COST_HIGHEST_AGE_FIRST, so a value
	 * set through setJoinedCost changes where the entity sorts.
	 */
	double getJoinedCost();
	
	List<IOptimizationElement> getAllEntityElements();

	List<IOptimizationElement> getNoneOptimizableElements();
	List<IOptimizationElement> getOptimizableElements();

	List<IOptimizationElement> getAllRoutesElements(String myResourceId);

	boolean hasResource(String myResourceId);
	boolean hasNode(String myNodeId);

	void addRoute(int index, ILogicEntityRoute routeSegment);

	void setIsRequestAllRoutesElementDetails(boolean b);
	
	/**
	 * 
	 * @param inexchangeableRoutes
	 * 			List of logic routes for the partial copy
	 * @return IEntity
	 * 			new Entity instance
	 */
	public IEntity partialCopy(List<ILogicEntityRoute> inexchangeableRoutes);
	
	public ILogicEntityRoute exchangeExistingRouteWithClone(ILogicEntityRoute existingRoute);
	public List<ILogicEntityRoute> exchangeExistingRoutesWithClones(List<ILogicEntityRoute> existingRoute);

	/**
	 * Method to exchange an existing ILogicRoute instance with another existing one.
	 * @param source
	 * @param exchangeable
	 */
	public boolean exchangeExistingRouteWithExistingRoute(ILogicEntityRoute source, ILogicEntityRoute exchangeable);

	int getTotalRoutesDistinctElementsCount();

	String toOverviewResult();

	IRelationshipController getRelationshipController();

	void setRelationShipController(IRelationshipController inController);

	/**
	 * The returned controller records the last operator and the joined cost before and after it,
	 * and computes the cost advantage as before minus after.
	 */
	IEntityInvokedOperatorController getEntityInvokedOperatorController();

	void setEntityInvokedOperatorController(IEntityInvokedOperatorController inController);

	/**
	 * Both overloads return an Optional, so callers must handle the case where no route matches
	 * the node or element id.
	 */
	Optional<ILogicEntityRoute> getFirstMatchingRoute(INode inSearchNode);
	Optional<ILogicEntityRoute> getFirstMatchingRoute(String inSearchElementId);
	
	/**
	 * 
	 * @return List<ILogicEntityRoute> anchored logic routes
	 */
	List<ILogicEntityRoute> getAnchoredRoutes();
	
	/**
	 * Allows to update joint entity base value with the given route.
	 * @param inputRoute
	 */
	void updateJointEntityBaseValueWithRoute(ILogicEntityRoute inputRoute);
	
	void updateJointEntityBaseValueWithOwnRoutes();

	void setMultiWorkingHoursConstraintController(IMultiWorkingHoursConstraintController inMultiRouteController);
	IMultiWorkingHoursConstraintController getMultiWorkingHoursConstraintController();

	void setIsUnassessed(boolean bl);
	boolean isUnassessed();

	IEntity partialCopyExchangeExistingRoute(ILogicEntityRoute existingRoute, ILogicEntityRoute newPartialCopiedRoute);

	String toString(boolean showNonScheduledRoutes);

	Map<IResource, Integer> getResourceFirstOccurenceAbsoluteIndexMap();
	
	List<ILogicEntityRoute> getRoutesByResource(IResource inResource);
	
	List<ILogicEntityRoute> getRoutesContainingElementId(String myElementId);

	Optional<IOptimizationElement> getElement(String inFindableElementId);
	
	/**
	 * Serves as the tie-breaker in LOWEST_COST_HIGHEST_AGE_FIRST: for equal joined cost, the
	 * smaller value sorts first.
	 */
	long getBuildTimeStamp();

	Optional<IOptimizationElement> getElement(String myElementId, boolean ignoreStartEnd);

	List<ILogicEntityRoute> getRoutesContainingElementId(String myElementId, boolean ignoreStartEnd);

	Optional<ILogicEntityRoute> getRoutesContainingElementId(String myElementId, String myResourceId, boolean ignoreStartEnd);

}
