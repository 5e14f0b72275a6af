/*
 * Contract for a route as the optimizer works on it. A route holds an ordered list of optimizable
 * elements, separate lists of non-optimizable and optional optimizable elements, route pillars,
 * and start and termination elements. It also holds the visiting resource together with the index
 * of its working hours. Cost, element detail, joined detail, load and joint-visit tracking are
 * reached through controller objects held by the route. Many timing limits come back as Optional,
 * so an unset value stays distinct from zero. Boolean states mark a route as unassessed,
 * scheduled, inactive, locked down or to be removed.
 */
package com.valtavo.jopt.member.bucket.route;

import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.bucket.route.controller.detail.IJoinedRouteDetailController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailController;
import com.valtavo.jopt.member.bucket.route.controller.jointvisit.JointVisitTracker;
import com.valtavo.jopt.member.bucket.route.controller.loadcontroller.ILoadController;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Extends Cloneable without declaring clone; routes are duplicated through copy().
 */
public interface ILogicEntityRoute extends Serializable, Cloneable {


	/**
	 * A ListIterator can step both ways and, where the backing list allows it, add, set or remove
	 * during iteration.
	 */
	public ListIterator<IOptimizationElement> getOptimizableElementIterator();
			
	public ListIterator<IOptimizationElement> getNoneOptimizableElementIterator();
	
	
	/**
	 * Positional access; it pairs with removeOptimizableElement(int) and
	 * addOptimizableElement(ele, index) for edits by position.
	 */
	public IOptimizationElement getRouteOptimizableElement(int index);
	
	public List<IOptimizationElement> getRouteOptimizableElements();
	
	public void setRouteOptimizableElements(List<IOptimizationElement> list);
	
	/**
	 * constraintAliasComparator in RouteComparators calls this on both routes, so any route sorted
	 * with it needs a visiting resource set.
	 */
	public IResource getCurrentVisitingResource();
	
	/**
	 * The index is stored together with the resource through setCurrentVisitingResource, or on its
	 * own through setCurrentVisitingResourceWorkingHoursIndex.
	 */
	public int getCurrentVisitingResourceWorkingHoursIndex();
	
	public IOptimizationElement getRouteTermination();

	public void setRouteTermination(IOptimizationElement termination);
	
	public IOptimizationElement getRouteStart();

	public void setRouteStart(IOptimizationElement start);


	public long getRouteStartTime();
	
	
	public void addOptimizableElement(IOptimizationElement ele);
	
	public void addOptimizableElement(IOptimizationElement ele, int index);
	
	/**
	 * Removal by element or by position; both forms return an element.
	 */
	public IOptimizationElement removeOptimizableElement(IOptimizationElement ele);
	
	public IOptimizationElement removeOptimizableElement(int index);
	
	public List<IOptimizationElement> getOptimizableElementsSubList(int fromIndex, int toIndex);
	
	public boolean addAllToOptimizableElements(int index, List<? extends IOptimizationElement> collection);
	
	public boolean addAllToOptimizableElements(List<? extends IOptimizationElement> collection);
	
	public boolean removeAllFromOptimizableElements(List<? extends IOptimizationElement> collection);
	
	public boolean removeAllFromOptimizableElementsInlcudingSubsequentNodes(List<IOptimizationElement> eles);
	
	public ILogicEntityRoute copy();
	
	
	public void setCurrentVisitingResource(IResource ativeResource, int currentDutyHoursIndex);
	
	public void setCurrentVisitingResourceWorkingHoursIndex(int currentWorkingHoursIndex);
	
	public int getRouteId();
	
	public void setRouteId(int id);
	
	/**
	 * The cost controller can be swapped out through setRouteCostAndViolationController.
	 */
	public ILogicRouteCostAndViolationController getRouteCostAndViolationController();
	
	public ILogicRouteElementDetailController getRouteElementsDetailController();
	
	public IJoinedRouteDetailController getJoinedDetailController();
	
	@Override
	public String toString();
	
	public int getRouteOptimizableElementCount();

	public boolean isUnassessed();

	public void setIsUnassessed(boolean isUnassessed);
	
	public void clearOptimizableElements();
	
	public void clearNoneOptimizableElements();
	
	public boolean isLastOptimizableElementInRoute(IOptimizationElement element);
	
	public boolean isFirstOptimizableElementInRoute(IOptimizationElement element);
	
	public void addRoutePillar(IPillarNode node);
	
	public void addRoutePillar(IPillarNode pillar, int collectionIndex);
	
	public boolean hasRoutePillars();
	
	public List<IPillarNode> getRoutePillars();
	
	/**
	 * dutyHoursComparator in RouteComparators orders routes by the begin time of these duty hours.
	 */
	public IDutyHours getRouteDutyHours();
	
	/**
	 * No-argument form; the documented overload below takes the duty hours to build from.
	 */
	public void initRouteWorkingHours();
	
	public void setRoutePillars(List<IPillarNode> list);
	
	public void setRequestElementDetails(boolean requestDetails);
	
	public boolean isRequestElementDetails();
	
	public boolean isFinalized();
	
	public List<IOptimizationElement> getRouteNoneOptimizableElements();

	public void setRouteNoneOptimizableElements(List<IOptimizationElement> list);

	public boolean addAllToNoneOptimizableElements(List<IOptimizationElement> optNoOpti);
	
	public void addRoutePillars(List<IPillarNode> nodes);

	public long getRouteStopTime();

	public IPillarNode removeRoutePillar(IPillarNode pillar);

	public long getEffectiveRouteStartTime();

	public long getEffectiveRouteStopTime();

	public double getMaxWorkingHours();

	public double getMaxDistanceKilometer();	

	/**
	 * Replaces the whole String-to-Long map of latest effective pillar arrivals, which
	 * getEffectivePillarLatestArrivalMap returns and getPillarLatestEffectiveArrival queries for
	 * one pillar.
	 */
	public void setEffectivePillarLatestArrivalMap(Map<String, Long> pillarArrivalMap);

	public long getPillarLatestEffectiveArrival(IPillarNode pillar);
	
	public boolean isScheduled();

	public void setIsScheduled(boolean isScheduled);

	public void removeRoutePillars(List<IPillarNode> pillars);

	public void clearRoutePillars();

	public void setRouteCostAndViolationController(ILogicRouteCostAndViolationController coster);

	public void addOptionalOptimizableElement(IOptimizationElement element);

	public boolean hasSameElementsStructure(ILogicEntityRoute r1);

	public void setRouteOptionalOptimizableElements(List<IOptimizationElement> optOptimizationsElements);

	public List<IOptimizationElement> getRouteOptionalOptimizableElements();

	public boolean addAllToOptionalOptimizableElements(List<IOptimizationElement> accumulateOptionalOptimiizableElements);

	public boolean hasSameElementsStructureIgnorePillars(ILogicEntityRoute compareRoute, boolean doIgnorePillars);

	public IPillarNode removeRoutePillar(int i);
	
	public boolean isClosedRoute();
	
	/**
	 * markAsToBeRemoved takes no argument and nothing in this interface clears the mark, whereas
	 * setIsInactive and setIsLockedDown take a boolean, so those states can be turned off again.
	 */
	public void markAsToBeRemoved(); 

	public boolean isMarkedToBeRemoved();

	public long getRouteTimeMillis();
	
	public Optional<Long> getMaxRouteStartReductionTimeMillis();

	public Optional<Long> getMaxRouteStartReductionTimeMillisPillar();
	
	public Optional<Boolean> isReductionTimeIncludedInWorkingTime();
	
	public Optional<Boolean> isReductionTimeOnlyUsedForDriving();	
	
	public Optional<Boolean> isReductionTimeOnlyUsedForDrivingPillar();	
	
	public Optional<Long> getFlexTimeMillis();	
	
	public Optional<Long> getMaxPillarAfterHoursTime();
	
	public double getTotalRouteDistanceMeter();

	public Optional<Long> getMaxFreePostWorkDrivingTerminationTimeMillis();
	
	public boolean hasOverriddenRouteStart();
	
	public boolean hasOverriddenRouteTermination();
	
	
	/**
	 * RouteWorkingHours are re-created based on initDutyHours 
	 * 
	 * @param initDutyHours
	 */
	public void initRouteWorkingHours(IDutyHours initDutyHours);

	public long getPillarLatestEffectiveOffsetArrival(IPillarNode pillar);	
	
	/**
	 * Single-entry counterpart to setEffectivePillarLatestArrivalOffsetMap; it takes a boxed Long
	 * and returns a primitive long.
	 */
	public long putEffectivePillarLatestArrivalOffset(IPillarNode pillar, Long effectiveArrival);

	public long getPillarEffectiveLatestArrivalMinusStartMillis(IPillarNode pillar);
	
	public long getPillarLatestEffectiveArrivalOffsetCorrected(IPillarNode pillar);
	
	public void setEffectivePillarLatestArrivalOffsetMap(Map<String, Long> effectivePillarLatestArrivalOffsetMap);

	public Map<String, Long> getEffectivePillarLatestArrivalOffsetMap();

	public void clearOptionalOptimizableElements();

	public Map<Class<? extends IQualification>, IQualification> getQualifications();

	/**
	 * Flags come from LogicEntityRouteFlag and are returned as a List, so order is kept and
	 * nothing in the types stops the same flag from being added twice.
	 */
	public void addFlag(LogicEntityRouteFlag flag);

	public List<LogicEntityRouteFlag> getFlags();

	public void setFirstGeoElementWithinRoute(IOptimizationElement firstGeoElementWithinRoute);
	
	public void setLastGeoElementWithinRoute(IOptimizationElement lastGeoElementWithinRoute);
	
	public IOptimizationElement getFirstGeoElementWithinRoute();
	
	public IOptimizationElement getLastGeoElementWithinRoute();

	public List<IOptimizationElement> getAllElements();

	public void setIsInactive(boolean isInactive);

	public boolean isInactive();

	public void setIsLockedDown(boolean isLockedDown);

	public boolean isLockedDown();

	public ILoadController getLoadController();

	public void setLoadController(ILoadController loadController);
	
	public Optional<IResourceDepot> getResourceDepot();

	public Map<String, Long> getEffectivePillarLatestArrivalMap();
	
	public List<IOptimizationElement> getRouteOptimizableElementsIncludingSubsequentNodes();
	
	/**
	 * Getter and setter named for a cluster controller, but typed as JointVisitTracker.
	 */
	public JointVisitTracker getRouteClusterController();

	public void setRouteClusterController(JointVisitTracker clusterController);

	public Optional<Long> getRouteStartShiftMillisHook();

	public Optional<ReducedNodeEdgeConnectorItem> getConnectionHook(String hookId);

	public Optional<Boolean> isOnlyApplyFreePostWorkDrivingOnOvertime();
	
	/**
	 * ignoreStartEnd has the same role in hasNode; this form returns the element found instead of
	 * a boolean.
	 */
	public Optional<IOptimizationElement> getElement(String nodeId, boolean ignoreStartEnd);
	
	public boolean hasNode(String nodeId, boolean ignoreStartEnd);

	public Optional<Long> getLastLockdownStopTime();

	/**
	 * Takes an Optional as the argument, so an empty Optional stands for no last lockdown stop
	 * time.
	 */
	public void setLastLockdownStopTime(Optional<Long> lastLockdownStopTime);

	public void setAdditionalRouteStartOffset(Optional<Long> additionalRouteStartOffset);

	public Optional<Long> getAdditionalRouteStartOffset();

	/**
	 * Returns a Set, unlike getAllElements, which returns a List, so elements that are equal
	 * appear only once here.
	 */
	public Set<IOptimizationElement> getAllNodes();
	

}
