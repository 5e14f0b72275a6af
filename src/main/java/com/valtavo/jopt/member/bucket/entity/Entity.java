/*
 * Keeps one solution state for an optimization as an ordered list of logic routes, each a
 * resource's schedule, next to controllers for cost and violations, joined route figures,
 * relationships, invoked operators and multi-duty working hours. Routes are added, removed or
 * swapped in place, and a separate counter tracks how many there are. The copy methods build new
 * entities through a shallow clone and then replace the route list and some controllers. Before
 * printing, the report methods rebuild the joined totals from the assessed routes. The query
 * methods scan every route on each call to find elements, nodes and resources.
 */
package com.valtavo.jopt.member.bucket.entity;

import com.valtavo.jopt.framework.firstentitycreation.IEntityArranger;
import com.valtavo.jopt.member.bucket.entity.controller.costandviolation.EntityCostAndViolationController;
import com.valtavo.jopt.member.bucket.entity.controller.costandviolation.IEntityCostAndViolationController;
import com.valtavo.jopt.member.bucket.entity.controller.detail.IJoinedEntityDetailController;
import com.valtavo.jopt.member.bucket.entity.controller.detail.JoinedEntityDetailController;
import com.valtavo.jopt.member.bucket.entity.controller.invokedoperator.EntityInvokedOperatorController;
import com.valtavo.jopt.member.bucket.entity.controller.invokedoperator.IEntityInvokedOperatorController;
import com.valtavo.jopt.member.bucket.entity.controller.multiroute.IMultiWorkingHoursConstraintController;
import com.valtavo.jopt.member.bucket.entity.controller.multiroute.MultiWorkingHoursConstraintController;
import com.valtavo.jopt.member.bucket.entity.controller.relationship.IRelationshipController;
import com.valtavo.jopt.member.bucket.entity.controller.relationship.RelationshipController;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.IJoinedRouteDetailController;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;

/**
 * Instances are duplicated through Object.clone in the copy methods, so any field those methods do
 * not reassign is shared between the original and the copy.
 */
public class Entity implements IEntity {
	private static final long serialVersionUID = 1680356303506956214L;

	/**
	 * cost and violation controller for the Entity
	 */
	private IEntityCostAndViolationController entityCostAndViolationController;

	/**
	 * vector with the logic routes associated(resource schedules)
	 * with this instance.
	 */
	private List<ILogicEntityRoute> routes;

	/**
	 * this value stores the initial expected number of routes, used
	 * as initial capacity when building route lists.
	 */
	private int initialExpectedNumberOfRoutes = 200;

	/**
	 * this value has to reflect the current number of routes
	 * in the entity at every time
	 */
	private int currentNumberOfRoutes = 0;

	/**
	 * route information summarized for all routes controller for the Entity
	 */
	private IJoinedEntityDetailController joinedEntityDetailController;

	/**
	 * Holds the entity arranger for all routes.
	 */
	private IEntityArranger entityArranger;

	/**
	 * this value is used to persist the evaluated joined cost of the entity.
	 */
	private double joinedCost = 0.0;

	/**
	 * Flag that tells whether the entity still has to be assessed
	 */
	private boolean isUnassessed = true;

	/**
	 * controller that manages the elements relationships of the entity
	 */
	private IRelationshipController myRelationShipController;

	/**
	 * controller that manages the multi duty working hours of the
	 * entity
	 */
	private IMultiWorkingHoursConstraintController multiWorkingHoursConstraintController;

	/**
	 * operator provider of the entity
	 */
	private IEntityInvokedOperatorController opc;

	/**
	 * Milliseconds since the epoch at which this instance was built or rebuilt. It is set by the
	 * constructor, on the clone in each copy method, and by exchangeExistingRoutesWithClones.
	 */
	private long buildTimestamp = 0;

	/**
	 * the default constructor for the entity
	 */
	public Entity() {
		this.updateBuildTimeStamp();
		// The list starts empty with room for 200 routes. The capacity is only a sizing hint and
		// does not cap the route count.
		this.routes = new ArrayList<>(this.initialExpectedNumberOfRoutes);
		// Each controller gets a fresh default instance, so these getters do not return null on a
		// new entity. The entity arranger is the only collaborator left unset.
		this.setJoinedDetailController(new JoinedEntityDetailController());
		this.setEntityCostAndViolationController(new EntityCostAndViolationController());
		this.setRelationShipController(new RelationshipController());
		this.setEntityInvokedOperatorController(new EntityInvokedOperatorController());
		this.setMultiWorkingHoursConstraintController(new MultiWorkingHoursConstraintController());
	}

	@Override
	public long getBuildTimeStamp() {
		return this.buildTimestamp;
	}

	private void updateBuildTimeStamp() {
		this.buildTimestamp = System.currentTimeMillis();
	}

	@Override
	public void setIsUnassessed(boolean set) {
		this.isUnassessed = set;
	}

	@Override
	public boolean isUnassessed() {
		return this.isUnassessed;
	}

	@Override
	public void setRelationShipController(IRelationshipController controller) {
		this.myRelationShipController = controller;
	}

	@Override
	public IRelationshipController getRelationshipController() {
		return this.myRelationShipController;
	}

	@Override
	public void setMultiWorkingHoursConstraintController(IMultiWorkingHoursConstraintController controller) {
		this.multiWorkingHoursConstraintController = controller;
	}

	@Override
	public IMultiWorkingHoursConstraintController getMultiWorkingHoursConstraintController() {
		return this.multiWorkingHoursConstraintController;
	}

	@Override
	public void setJoinedCost(double cost) {
		this.joinedCost = cost;
	}

	@Override
	public double getJoinedCost() {
		// Returns the value last stored through setJoinedCost, since nothing in this class
		// computes it. Copies inherit the value through the clone.
		return this.joinedCost;
	}

	@Override
	public IEntityCostAndViolationController getEntityCostAndViolationController() {
		return this.entityCostAndViolationController;
	}

	@Override
	public void setEntityCostAndViolationController(IEntityCostAndViolationController controller) {
		this.entityCostAndViolationController = controller;
	}

	@Override
	public void addRoute(ILogicEntityRoute logicRoute) {
		if (logicRoute == null) {
			throw new IllegalArgumentException("Route to be added is null");
		}

		// currentNumberOfRoutes is kept by hand beside the list, so every path in this class that
		// grows or shrinks the list must adjust it too. Changes made directly on the list returned
		// by getRoutes are not counted.
		this.currentNumberOfRoutes++;
		this.routes.add(logicRoute);
	}

	@Override
	public void addRoute(int index, ILogicEntityRoute logicRoute) {
		if (logicRoute == null) {
			throw new IllegalArgumentException("Route to be added is null");
		}

		if (index < 0) {
			throw new IllegalArgumentException("Route can not be added at an index position smaller than zero.");
		}

		// An index equal to the list size is allowed and means append, while any larger index is
		// rejected before the list is touched.
		if (index > this.routes.size()) {
			throw new IllegalArgumentException("Route can not be added at an index position that is bigger than the routes vector.");
		}

		if (index == this.routes.size()) {
			// addRoute already counts the new route
			this.addRoute(logicRoute);
		}
		else {
			this.routes.add(index, logicRoute);
			this.currentNumberOfRoutes++;
		}

		// Routes that now sit after the insertion point have their route ids raised by one.
		// Example: with ids 0, 1, 2, an insert at index 1 moves the old ids 1 and 2 to positions 2
		// and 3 and renumbers them to 2 and 3. The inserted route's own id is not set here. When
		// appending, the loop starts at the new size and does nothing.
		for (int i = index + 1; i < this.routes.size(); i++) {
			this.routes.get(i).setRouteId(this.routes.get(i).getRouteId() + 1);
		}
	}

	@Override
	public void removeRoute(ILogicEntityRoute remRoute) {
		if (remRoute == null) {
			throw new IllegalArgumentException("Route to be removed is null");
		}

		// List.remove(Object) removes only the first route that is equal to the argument. The
		// counter drops only when something was actually removed, so removing an absent route
		// changes neither the list nor the counter.
		if (this.routes.remove(remRoute))
		{
			this.currentNumberOfRoutes--;
		}
	}

	@Override
	public void removeRoute(int index) {
		// List.remove(int) throws IndexOutOfBoundsException for an index outside the list, which
		// leaves the counter untouched. Otherwise the counter drops when the removed slot held a
		// non-null route.
		if (this.routes.remove(index) != null)
		{
			this.currentNumberOfRoutes--;
		}
	}

	@Override
	public void setIsRequestAllRoutesElementDetails(boolean requestAllElementDetails) {
		// Passing true marks every route and the entity itself as unassessed and asks each route
		// for element details, so the next evaluation recomputes them. Passing false leaves all
		// route flags as they are.
		if (requestAllElementDetails) {
			this.getRoutes().forEach(r -> {
				r.setIsUnassessed(true);
				r.setRequestElementDetails(requestAllElementDetails);
			});
			this.setIsUnassessed(true);
		}
		// Whatever the flag, the persisted relationship details are replaced by a new empty
		// concurrent map (initial capacity 16, load factor 0.9, concurrency level 1), which drops
		// everything stored before.
		this.getRelationshipController().setPersistentRelationShipDetailMap(new ConcurrentHashMap<>(16, 0.9f, 1));
	}

	@Override
	public ListIterator<ILogicEntityRoute> getRouteIterator() {
		// The iterator runs on the live list, so adding or removing through it bypasses
		// currentNumberOfRoutes.
		return this.routes.listIterator();
	}

	@Override
	public int getRouteCount() {
		// Returns the maintained counter, not routes.size(). The two agree while all changes go
		// through this class's add, remove and setRoutes methods.
		return this.currentNumberOfRoutes;
	}

	@Override
	public ILogicEntityRoute getRoute(int index) {
		return this.routes.get(index);
	}

	@Override
	public synchronized void setRoutes(List<ILogicEntityRoute> routes) {
		this.routes = routes;
		// The given list is adopted as it is, without a copy, and the counter is reset from its
		// size. A null list gives a count of zero, and the routes field itself becomes null.
		this.currentNumberOfRoutes = routes == null ? 0 : routes.size();
	}

	@Override
	public int getTotalRoutesOptimizableElementsCount() {
		// Sums each route's own optimizable-element count, so an element present in two routes is
		// counted twice. getTotalRoutesDistinctElementsCount does not do this.
		return this.getRoutes().stream().mapToInt(ILogicEntityRoute::getRouteOptimizableElementCount).sum();
	}

	@Override
	public int getTotalRoutesDistinctElementsCount() {
		// Counts elements after merging all routes through getAllEntityElements, so an element
		// shared by several routes counts once.
		return this.getAllEntityElements().size();
	}

	@Override
	public synchronized List<ILogicEntityRoute> getRoutes() {
		// The monitor covers only the read of the field, and callers receive the live list rather
		// than a copy.
		return this.routes;
	}

	@Override
	public boolean exchangeExistingRouteWithExistingRoute(ILogicEntityRoute existingRouteOrg, ILogicEntityRoute existingRouteReplace) {
		if (existingRouteOrg == null || existingRouteReplace == null) {
			return false;
		}
		// The lookup and the replacement happen under the entity's monitor, so the index cannot
		// shift between them. The replacement takes the original's position. The counter is left
		// alone because the size does not change. indexOf uses equals, so the first equal route is
		// the one replaced.
		synchronized (this) {
			int routeIndex = getRoutes().indexOf(existingRouteOrg);
			if (routeIndex < 0) return false;
			getRoutes().remove(routeIndex);
			getRoutes().add(routeIndex, existingRouteReplace);
			return true;
		}
	}

	@Override
	public ILogicEntityRoute exchangeExistingRouteWithClone(ILogicEntityRoute existingRoute) {
		if (existingRoute == null) {
			return null;
		}
		synchronized (this) {
			int routeIndex = getRoutes().indexOf(existingRoute);
			if (routeIndex < 0) return null;
			// The clone comes from the route's own copy method and is placed at the original's
			// index. The caller gets the clone, or null when the route is null or not in the list.
			ILogicEntityRoute route = existingRoute.copy();
			getRoutes().remove(routeIndex);
			getRoutes().add(routeIndex, route);
			return route;
		}
	}

	@Override
	public List<ILogicEntityRoute> exchangeExistingRoutesWithClones(List<ILogicEntityRoute> existingRoutes) {
		if (existingRoutes == null) {
			return new ArrayList<>();
		}
		if (existingRoutes.isEmpty()) {
			return new ArrayList<>();
		}
		synchronized (this) {
			// The timestamp is refreshed before any exchange, even if none of the given routes is
			// found.
			this.updateBuildTimeStamp();
			// Each route is swapped for its clone through exchangeExistingRouteWithClone, which
			// takes the same monitor again; Java monitors are reentrant, so this does not block.
			// Routes not in the list yield null and are dropped, so the result can be shorter than
			// the input but keeps the input order.
			return existingRoutes.stream().map(this::exchangeExistingRouteWithClone).filter(Objects::nonNull).collect(Collectors.toList());
		}
	}

	@Override
	public IEntity partialCopy(List<ILogicEntityRoute> routes2BeCopied) {
		IEntity entity = null;
		try {
			// Object.clone makes a shallow copy, so the new entity at first shares every field
			// with this one. The lines below replace the route list and three controllers. The
			// joined detail controller, the cost and violation controller and the entity arranger
			// stay shared, and joinedCost is copied as a value.
			entity = (IEntity) super.clone();
			((Entity) entity).updateBuildTimeStamp();
			List<ILogicEntityRoute> list = new ArrayList<>(this.getRouteCount());
			// The relationship controller gets its partialCopy here, whereas copy uses its full
			// copy.
			entity.setRelationShipController(this.getRelationshipController().partialCopy());
			entity.setEntityInvokedOperatorController(this.getEntityInvokedOperatorController().copy());
			entity.setMultiWorkingHoursConstraintController(this.getMultiWorkingHoursConstraintController().copy());
			for (ILogicEntityRoute route : this.getRoutes()) {
				ILogicEntityRoute routeToAdd;
				// Routes found by equals in routes2BeCopied are copied, and all other routes go
				// into the new list as the very same objects, so changes to them show in both
				// entities. Example: routes A, B, C with routes2BeCopied = [B] give the list A,
				// copy of B, C.
				if (routes2BeCopied.contains(route)) {
					routeToAdd = route.copy();
				}
				else {
					routeToAdd = route;
				}
				list.add(routeToAdd);
			}
			// setRoutes also resets the clone's counter from the size of the new list.
			entity.setRoutes(list);
			// The copy is flagged as unassessed, so its figures are evaluated again before use.
			entity.setIsUnassessed(true);
		} catch (CloneNotSupportedException e) {
			// If cloning is refused, the error is logged and null is returned, so callers must
			// handle a null copy.
			LogManager.getLogger(Entity.class).error("Route was not copied succesfully!", e.getCause());
		}
		return entity;
	}

	@Override
	public IEntity partialCopyExchangeExistingRoute(ILogicEntityRoute existingRouteOrg, ILogicEntityRoute existingRouteReplace) {
		IEntity entity = null;
		try {
			entity = (IEntity) super.clone();
			((Entity) entity).updateBuildTimeStamp();
			List<ILogicEntityRoute> list = new ArrayList<>(this.initialExpectedNumberOfRoutes);
			entity.setRelationShipController(this.getRelationshipController().partialCopy());
			entity.setEntityInvokedOperatorController(this.getEntityInvokedOperatorController().copy());
			entity.setMultiWorkingHoursConstraintController(this.getMultiWorkingHoursConstraintController().copy());
			for (ILogicEntityRoute route : this.getRoutes()) {
				// Every route is shared by reference except the one identical (==, not equals) to
				// existingRouteOrg, which is swapped for existingRouteReplace at the same
				// position. If no route matches, the new list holds the same routes as this
				// entity.
				list.add(route == existingRouteOrg ? existingRouteReplace : route);
			}
			entity.setRoutes(list);
			entity.setIsUnassessed(true);
		} catch (CloneNotSupportedException e) {
			LogManager.getLogger(Entity.class).error("Route was not copied succesfully!", e.getCause());
		}
		return entity;
	}

	@Override
	public IEntity copy() {
		IEntity entity = null;
		try {
			entity = (IEntity) super.clone();
			((Entity) entity).updateBuildTimeStamp();
			List<ILogicEntityRoute> list = new ArrayList<>(this.initialExpectedNumberOfRoutes);
			// The relationship controller is fully copied here, rather than partially as in the
			// two partial copy methods.
			entity.setRelationShipController(this.getRelationshipController().copy());
			entity.setMultiWorkingHoursConstraintController(this.getMultiWorkingHoursConstraintController().copy());
			entity.setEntityInvokedOperatorController(this.getEntityInvokedOperatorController().copy());
			for (ILogicEntityRoute route : this.getRoutes()) {
				// Every route is copied through its own copy method, so, unlike in the partial
				// copies, no route object is shared with this entity.
				list.add(route.copy());
			}
			entity.setRoutes(list);
			entity.setIsUnassessed(true);
		} catch (CloneNotSupportedException e) {
			LogManager.getLogger(Entity.class).error("Entity was not copied succesfully!", e.getCause());
		}
		return entity;
	}

	@Override
	public String toOverviewResult() {
		// The joined detail controller is rebuilt from the assessed routes first, so calling this
		// method replaces that controller as a side effect.
		this.updateJointEntityBaseValueWithOwnRoutes();
		StringBuilder builder = new StringBuilder();
		StringBuilder results = new StringBuilder();
		StringBuilder routesText = new StringBuilder();
		
		// Total time is the sum of transit, idle and productive time. Utilization is productive
		// time over total time and stays 0 when the total is 0, which avoids dividing by zero.
		// Example: 3 h productive out of 4 h total gives 0.75, printed as 75.
		long totalTime = this.getJoinedDetailController().getCurTransitTime() + this.getJoinedDetailController().getCurIdleTime() + this.getJoinedDetailController().getCurProductiveTime();
		double utilization = 0.0;
		if (totalTime > 0) {
			utilization = ((double) this.getJoinedDetailController().getCurProductiveTime() / (double) totalTime);
		}
		
		// routeCount starts at the maintained count and loses one for each non-scheduled route,
		// which gives the scheduled count printed below.
		int routeCount = this.getRouteCount();
		List<ILogicEntityRoute> nonScheduledRoutes = new ArrayList<>();
		for (ILogicEntityRoute route : this.getRoutes()) {
			if (route.isScheduled()) {
				continue;
			}
			routeCount--;
			nonScheduledRoutes.add(route);
		}
		
		results.append("\n-------------------------------- --------------------------");
		results.append("\n--------------------- RESULTS -----------------------------");
		results.append("\n----------------- -----------------------------------------");
		results.append(new StringBuilder("\n Number of Route         : ").append(this.getRouteCount()).toString());
		results.append(new StringBuilder("\n Number of Route (sched.): ").append(routeCount).toString());
		results.append(new StringBuilder("\n Total Route Elements    : ").append(getAllEntityElements().size()).toString());
		results.append(new StringBuilder("\n Cost                    : ").append(this.getJoinedCost()).toString());

		results.append("\n-----------------------------------------------------------");
		// Times are treated as milliseconds: dividing by 1000 and then by 3600 gives hours,
		// truncated by integer division. Example: 5,400,000 ms is 1.5 h and prints as 1.
		results.append(new StringBuilder("\n Total time        [h]   : ").append((int) (totalTime / 1000 / 3600)).toString());
		results.append(new StringBuilder("\n Total idle time   [h]   : ").append((int) (this.getJoinedDetailController().getCurIdleTime() / 1000 / 3600)).toString());
		results.append(new StringBuilder("\n Total prod. time  [h]   : ").append((int) (this.getJoinedDetailController().getCurProductiveTime() / 1000 / 3600)).toString());
		results.append(new StringBuilder("\n Total tran. time  [h]   : ").append((int) (this.getJoinedDetailController().getCurTransitTime() / 1000 / 3600)).toString());
		results.append(new StringBuilder("\n Total utilization [%]   : ").append((int) (utilization * 100)).toString());
		// Distances are divided by 1000 to print kilometres, and the int cast truncates the
		// result.
		results.append(new StringBuilder("\n Total distance    [km]  : ").append((int) (this.getJoinedDetailController().getCurDistance() / 1000.0)).toString());
		results.append(new StringBuilder("\n Termi. time       [h]   : ").append((int) (this.getJoinedDetailController().getTerminationTransitTime() / 1000.0 / 3600.0)).toString());
		results.append(new StringBuilder("\n Termi. distance   [km]  : ").append((int) (this.getJoinedDetailController().getTerminationTransitDistance() / 1000.0)).toString());

		// The violation block appears only when at least one job constraint violation is counted.
		if (this.getEntityCostAndViolationController().getNumJobConstraintViolations() > 0) {
			results.append("\n\n------------------------ ----------------------------------");
			results.append("\n--------------------- Job-Violations ----------------------");
			results.append("\n------- ---------------------------------------------------\n");
			results.append(this.getEntityCostAndViolationController().getViolationSummary());
			for (IViolation violation : this.getEntityCostAndViolationController().getJobViolations()) {
				results.append(new StringBuilder("\n\n").append(violation.toString()).toString());
			}
			results.append("\n-------------------------------------");
		}
		
		if (this.getJoinedDetailController().getUnassignNodeManager().hasUnassignedNodes()) {
			results.append("\n\n-----------------------------------------------------------");
			results.append("\n--------------------- Unassigned nodes --------------------");
			results.append("\n------------------------------------------ ----------------\n");
			
			results.append(new StringBuilder("\nNumber of unassigned nodes: ").append(this.getJoinedDetailController().getUnassignNodeManager().getUnassignedNodesCount()).append("\n").toString());
			
			// Each unassigned element is cast to INode to read its joint visit duration flag.
			for (IOptimizationElement element : this.getJoinedDetailController().getUnassignNodeManager().getUnassignedNodes()) {
				results.append(new StringBuilder("\n").append(element.getId()).toString());
				if (((INode)element).isUseJointVisitDuration()) {
					results.append(" (jointVisitDuration active)");
				}
			}
			results.append("\n-----------  ------------------------");
		}
		
		// routesText stays empty in this method, so only the results section is returned.
		builder.append(results.toString()+routesText.toString());
		return builder.toString();
	}

	@Override
	public String toString() {
		return this.toString(true);
	}

	@Override
	public String toString(boolean showNonSchedudledRoutes) {
		// As in toOverviewResult, the joined totals are rebuilt from the assessed routes before
		// anything is read.
		this.updateJointEntityBaseValueWithOwnRoutes();
		StringBuilder builder = new StringBuilder();
		StringBuilder results = new StringBuilder();
		StringBuilder routesText = new StringBuilder();
		
		long totalTime = this.getJoinedDetailController().getCurTransitTime() + this.getJoinedDetailController().getCurIdleTime() + this.getJoinedDetailController().getCurProductiveTime();
		double utilization = 0.0;
		if (totalTime > 0) {
			utilization = ((double) this.getJoinedDetailController().getCurProductiveTime() / (double) totalTime);
		}
		
		int routeCount = this.getRouteCount();
		routesText.append("\n\n----------------------- -----------------------------------");
		routesText.append("\n--------------------- ROUTES ------------------------------");
		routesText.append("\n---------------------- ------------------------------------\n");
		List<ILogicEntityRoute> nonScheduledRoutes = new ArrayList<>();
		// Scheduled routes are rendered in list order into the routes section. The others are
		// subtracted from routeCount and kept for the non-scheduled section.
		for (ILogicEntityRoute route : this.getRoutes()) {
			if (route.isScheduled()) {
				routesText.append(route.toString());
				continue;
			}
			routeCount--;
			nonScheduledRoutes.add(route);
		}
		
		results.append("\n-------------------------------- --------------------------");
		results.append("\n--------------------- RESULTS -----------------------------");
		results.append("\n----------------- -----------------------------------------");
		results.append(new StringBuilder("\n Number of Route         : ").append(this.getRouteCount()).toString());
		results.append(new StringBuilder("\n Number of Route (sched.): ").append(routeCount).toString());
		results.append(new StringBuilder("\n Total Route Elements    : ").append(getAllEntityElements().size()).toString());
		results.append(new StringBuilder("\n Cost                    : ").append(this.getJoinedCost()).toString());

		results.append("\n-----------------------------------------------------------");
		results.append(new StringBuilder("\n Total time        [h]   : ").append((int) (totalTime / 1000 / 3600)).toString());
		results.append(new StringBuilder("\n Total idle time   [h]   : ").append((int) (this.getJoinedDetailController().getCurIdleTime() / 1000 / 3600)).toString());
		results.append(new StringBuilder("\n Total prod. time  [h]   : ").append((int) (this.getJoinedDetailController().getCurProductiveTime() / 1000 / 3600)).toString());
		results.append(new StringBuilder("\n Total tran. time  [h]   : ").append((int) (this.getJoinedDetailController().getCurTransitTime() / 1000 / 3600)).toString());
		results.append(new StringBuilder("\n Total utilization [%]   : ").append((int) (utilization * 100)).toString());
		results.append(new StringBuilder("\n Total distance    [km]  : ").append((int) (this.getJoinedDetailController().getCurDistance() / 1000.0)).toString());
		results.append(new StringBuilder("\n Termi. time       [h]   : ").append((int) (this.getJoinedDetailController().getTerminationTransitTime() / 1000.0 / 3600.0)).toString());
		results.append(new StringBuilder("\n Termi. distance   [km]  : ").append((int) (this.getJoinedDetailController().getTerminationTransitDistance() / 1000.0)).toString());
		
		
		if (this.getEntityCostAndViolationController().getNumJobConstraintViolations() > 0) {
			results.append("\n\n------------------------ ----------------------------------");
			results.append("\n--------------------- Job-Violations ----------------------");
			results.append("\n------- ---------------------------------------------------\n");
			results.append(this.getEntityCostAndViolationController().getViolationSummary());
			for (IViolation violation : this.getEntityCostAndViolationController().getJobViolations()) {
				results.append(new StringBuilder("\n\n").append(violation.toString()).toString());
			}
			results.append("\n-------------------------------------");
		}
		
		// Unlike toOverviewResult, this method checks for a missing unassign node manager before
		// using it.
		if ((this.getJoinedDetailController().getUnassignNodeManager() != null) && this.getJoinedDetailController().getUnassignNodeManager().hasUnassignedNodes()) {
			results.append("\n\n-----------------------------------------------------------");
			results.append("\n--------------------- Unassigned nodes --------------------");
			results.append("\n------------------------------------------ ----------------\n");
			
			results.append(new StringBuilder("\nNumber of unassigned nodes: ").append(this.getJoinedDetailController().getUnassignNodeManager().getUnassignedNodesCount()).append("\n").toString());
			
			for (IOptimizationElement element : this.getJoinedDetailController().getUnassignNodeManager().getUnassignedNodes()) {
				results.append(new StringBuilder("\n").append(element.getId()).toString());
				if (((INode)element).isUseJointVisitDuration()) {
					results.append(" (jointVisitDuration active)");
				}
			}
			results.append("\n-----------  ------------------------");
		}
		
		// Non-scheduled routes are listed only when the caller asks for them. Each one shows its
		// status, id, resource and defined working hours instead of the full route text.
		if (!nonScheduledRoutes.isEmpty() && showNonSchedudledRoutes) {
			routesText.append("\n\n--------------------------------------------------------");
			routesText.append("\n--------------------- Non-Scheduled Resources ------------");
			routesText.append("\n------------------------------------------ ----------------\n");
			
			for (ILogicEntityRoute route : nonScheduledRoutes) {
				routesText.append("\n-----------------------------------------------------------");
				routesText.append("\nNon-Scheduled Route information");
				if (route.isFinalized()) {
					routesText.append("\nRoute Status           : Finalized");
				}
				else {
					routesText.append("\nRoute Status           : Optimizable");
				}
				routesText.append(new StringBuilder("\nRouteId                : ").append(route.getRouteId()).toString());
				routesText.append(new StringBuilder("\nResource               : ").append(route.getCurrentVisitingResource().getId()).toString());
				routesText.append(new StringBuilder("\nDefined WorkingHours   : ").append(route.getRouteDutyHours()).toString());
			}
		}
		
		builder.append(results.toString()+routesText.toString());
		if (routeCount > 20) {
			builder.append(results.toString());
		}
		return builder.toString();
	}

	@Override
	public IJoinedEntityDetailController getJoinedDetailController() {
		return this.joinedEntityDetailController;
	}

	@Override
	public void setJoinedDetailController(IJoinedEntityDetailController joinedDetailController) {
		this.joinedEntityDetailController = joinedDetailController;
	}

	@Override
	public List<ViolationMetrics> getRouteViolationSummaries() {
		List<ViolationMetrics> list = new ArrayList<>();
		for(ILogicEntityRoute route : this.getRoutes()){
			// Produces one violation summary per route, in route order, covering scheduled and
			// non-scheduled routes alike.
			list.add(route.getRouteCostAndViolationController().getViolationSummary());
		}
		return list;
	}
	
	@Override
	public void setEntityArranger(IEntityArranger entityArranger) {
		this.entityArranger = entityArranger;
	}
	
	@Override
	public IEntityArranger getEntityArranger() {
		return this.entityArranger;
	}

	@Override
	public IEntityInvokedOperatorController getEntityInvokedOperatorController() {
		// The controller is created lazily, so this getter does not return null even if the field
		// was never set.
		if (this.opc == null) {
			this.opc = new EntityInvokedOperatorController();
		}
		return this.opc;
	}

	@Override
	public void setEntityInvokedOperatorController(IEntityInvokedOperatorController opc) {
		// A null argument is replaced by a fresh default controller rather than stored.
		if(opc == null){
			opc = new EntityInvokedOperatorController();
		}
		this.opc = opc;
	}
	
	@Override
	public void updateJointEntityBaseValueWithRoute(ILogicEntityRoute route) {
		// Adds the route's distance, idle, productive, transit and termination figures onto the
		// current totals. Nothing is reset, so adding the same route twice counts it twice.
		IJoinedRouteDetailController joinedRouteDetailController = route.getJoinedDetailController();

		this.getJoinedDetailController().addCurDistance(joinedRouteDetailController.getCurDistance());
		this.getJoinedDetailController().addCurIdleTime(joinedRouteDetailController.getCurIdleTime());
		this.getJoinedDetailController().addCurProductiveTime(joinedRouteDetailController.getCurProductiveTime());
		this.getJoinedDetailController().addCurTransitTime(joinedRouteDetailController.getCurTransitTime());
		
		this.getJoinedDetailController().addTerminationTransitDistance(joinedRouteDetailController.getTerminationTransitDistance());
		this.getJoinedDetailController().addTerminationTransitTime(joinedRouteDetailController.getTerminationTransitTime());
	}
	
	@Override
	public void updateJointEntityBaseValueWithOwnRoutes() {
		// The unassign node manager is carried over to the fresh controller, so unassigned nodes
		// survive the reset.
		INodeUnassigner unassignNodeManager = this.getJoinedDetailController().getUnassignNodeManager();
		JoinedEntityDetailController controller;
		(controller = new JoinedEntityDetailController()).setUnassignNodeManager(unassignNodeManager);
		// Installing a new controller zeroes all totals before the routes are summed again.
		this.setJoinedDetailController(controller);
		// Only routes whose assessment is done contribute; unassessed routes are left out of the
		// totals.
		this.getRoutes().stream().filter(r -> {
			if (!r.isUnassessed()) {
				return true;
			}
			return false;
		}).forEach(this::updateJointEntityBaseValueWithRoute);
	}

	@Override
	public List<IOptimizationElement> getAllEntityElements() {
		// The LinkedHashSet drops elements that are equal across routes and keeps them in the
		// order they were first met.
		Set<IOptimizationElement> set = new LinkedHashSet<>();
		for (ILogicEntityRoute route : this.getRoutes()) {
			set.addAll(route.getAllElements());
		}
		return new ArrayList<>(set);
	}

	@Override
	public List<IOptimizationElement> getAllRoutesElements(String resourceId) {
		Set<IOptimizationElement> set = new LinkedHashSet<>();
		for (ILogicEntityRoute route : this.getRoutes()) {
			// Resource ids are compared case-sensitively. All routes of the matching resource are
			// merged without duplicates.
			if (route.getCurrentVisitingResource().getId().equals(resourceId)) {
				set.addAll(route.getAllElements());
			}
		}
		return new ArrayList<>(set);
	}
	
	@Override
	public Map<IResource, Integer> getResourceFirstOccurenceAbsoluteIndexMap() {
		IResource currentResource = null;
		Map<IResource, Integer> resourceToIndexMap = new HashMap<>();
		for (int idx=0; idx<this.getRoutes().size(); idx++) {
			IResource resource;
			// Each resource is compared by identity with the previous route's resource, so an
			// entry is written where each run of consecutive routes with one resource begins. A
			// resource whose routes form several runs ends up with the start of its last run.
			// Example: resources A, A, B, A give A → 3 and B → 2.
			if ((resource = this.getRoutes().get(idx).getCurrentVisitingResource()) != currentResource) {
				resourceToIndexMap.put(resource, idx);
			}
			currentResource = resource;
		}
		return resourceToIndexMap;
	}

	@Override
	public Optional<ILogicEntityRoute> getFirstMatchingRoute(String nodeId) {
		Optional<IOptimizationElement> optionalElement;
		// The first element with exactly this id, in merged order, is chosen. Only the geo node,
		// event node and pillar flavours are looked up as nodes; any other flavour yields an empty
		// result.
		if ((optionalElement = this.getAllEntityElements().stream().filter(e -> e.getId().equals(nodeId)).findFirst()).isPresent()) {
			IOptimizationElement element;
			if (((element = optionalElement.get()).getFlavour() == IOptimizationElement.OptimizationElementFlavour.GEO_NODE_FLAVOUR) || (element.getFlavour() == IOptimizationElement.OptimizationElementFlavour.EVENT_NODE_FLAVOUR) || (element.getFlavour() == IOptimizationElement.OptimizationElementFlavour.PILLAR_FLAVOUR)) {
				return this.getFirstMatchingRoute((INode)element);
			}
		}
		return Optional.empty();
	}

	@Override
	public List<ILogicEntityRoute> getRoutesByResource(IResource res) {
		return this.getRoutes().stream().filter(r -> {
			// The resource is matched by identity, not by equals or by id.
			if (r.getCurrentVisitingResource() == res) {
				return true;
			}
			return false;
		}).collect(Collectors.toList());
	}

	@Override
	public List<ILogicEntityRoute> getAnchoredRoutes() {
		return this.getRoutes().stream().filter(r -> {
			// A route counts as anchored when its start or its termination has been overridden.
			if ((r.hasOverriddenRouteStart()) || (r.hasOverriddenRouteTermination())) {
				return true;
			}
			return false;
		}).collect(Collectors.toList());
	}

	@Override
	public Optional<ILogicEntityRoute> getFirstMatchingRoute(INode node) {
		return this.getRoutes().stream().filter(r -> {
			// The element lists are searched with contains, which uses equals, while start and
			// termination are compared by identity. The first route in list order that matches
			// wins.
			if ((r.getRouteNoneOptimizableElements().contains(node)) || (r.getRouteOptimizableElements().contains(node)) || (r.getRoutePillars().contains(node)) || (r.getRouteOptionalOptimizableElements().contains(node)) || (r.getRouteStart() == node) || (r.getRouteTermination() == node)) {
				return true;
			}
			return false;
		}).findFirst();
	}

	@Override
	public boolean hasResource(String resourceId) {
		List<String> list = new ArrayList<>(this.getRoutes().size());
		// Ids are lowercased on both sides, so the check ignores case. The list of ids is built
		// anew on each call.
		this.getRoutes().forEach(item -> list.add(item.getCurrentVisitingResource().getId().toLowerCase()));
		return list.contains(resourceId.toLowerCase());	
	}

	@Override
	public boolean hasNode(String nodeId) {
		List<String> list = new ArrayList<>();
		this.getRoutes().forEach(curRoute -> {
			// Collects the lowercased ids of the start, the termination and all four element lists
			// of every route, then tests the lowercased argument, so the match ignores case.
			list.add(curRoute.getRouteStart().getId().toLowerCase());
			list.add(curRoute.getRouteTermination().getId().toLowerCase());
			curRoute.getRouteNoneOptimizableElements().forEach(node -> list.add(node.getId().toLowerCase()));
			curRoute.getRouteOptimizableElements().forEach(node -> list.add(node.getId().toLowerCase()));
			curRoute.getRouteOptionalOptimizableElements().forEach(node -> list.add(node.getId().toLowerCase()));
			curRoute.getRoutePillars().forEach(node -> list.add(node.getId().toLowerCase()));
		});
		return list.contains(nodeId.toLowerCase());
	}

	@Override
	public List<ILogicEntityRoute> getRoutesContainingElementId(String elementId) {
		// By default, route start and termination are included in the search.
		return this.getRoutesContainingElementId(elementId, false);
	}

	@Override
	public List<ILogicEntityRoute> getRoutesContainingElementId(String elementId, boolean ignoreStartEnd) {
		return this.getRoutes().stream().filter(r -> r.hasNode(elementId, ignoreStartEnd)).collect(Collectors.toList());
	}

	@Override
	public Optional<ILogicEntityRoute> getRoutesContainingElementId(String elementId, String visitor, boolean ignoreStartEnd) {
		// The visitor is matched against the resource id case-sensitively, and only the first
		// route that passes both filters is returned.
		return this.getRoutes().stream().filter(r -> r.getCurrentVisitingResource().getId().equals(visitor)).filter(r -> r.hasNode(elementId, ignoreStartEnd)).findFirst();
	}

	@Override
	public List<IOptimizationElement> getNoneOptimizableElements() {
		Set<IOptimizationElement> set = new LinkedHashSet<>();
		// Elements are merged across routes without duplicates and kept in first-seen order;
		// getOptimizableElements below works the same way.
		for (ILogicEntityRoute route : this.getRoutes()) {
			set.addAll(route.getRouteNoneOptimizableElements());
		}
		return new ArrayList<>(set);
	}

	@Override
	public List<IOptimizationElement> getOptimizableElements() {
		Set<IOptimizationElement> set = new LinkedHashSet<>();
		for (ILogicEntityRoute route : this.getRoutes()) {
			set.addAll(route.getRouteOptimizableElements());
		}
		return new ArrayList<>(set);
	}

	@Override
	public Optional<IOptimizationElement> getElement(String id) {
		// By default, start and termination elements are included in the lookup.
		return this.getElement(id, false);
	}

	@Override
	public Optional<IOptimizationElement> getElement(String id, boolean ignoreStartEnd) {
		// Each route is asked for the element. findAny picks one of the routes that hold it, and
		// when several routes hold it the code does not fix which one wins.
		return this.getRoutes().stream().map(r -> r.getElement(id, ignoreStartEnd)).filter(Optional::isPresent).map(Optional::get).findAny();
	}
}
