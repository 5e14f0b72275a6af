/*
 * Models one planned tour for one visiting resource and one of its duty-hours entries. It holds
 * the ordered optimizable elements, the fixed (non-optimizable) elements, the optional elements
 * and the pillar nodes, all placed between a start element and a termination element. It also
 * keeps per-pillar maps of latest effective arrival and arrival offset. Limits and reduction
 * settings come from the selected WorkingHours first and fall back to the resource. Assessment
 * results live in separate controllers; setIsUnassessed(true), which every clear method calls,
 * swaps in fresh instances of four of them. setCurrentVisitingResource must run before most
 * queries, because they index the resource's duty hours by the stored index.
 */
package com.valtavo.jopt.member.bucket.route;

import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteDistanceRestriction;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.LogicRouteCostAndViolationController;
import com.valtavo.jopt.member.bucket.route.controller.detail.IJoinedRouteDetailController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.JoinedRouteDetailController;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailComparators;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailController;
import com.valtavo.jopt.member.bucket.route.controller.jointvisit.DefaultJointVisitTracker;
import com.valtavo.jopt.member.bucket.route.controller.jointvisit.JointVisitTracker;
import com.valtavo.jopt.member.bucket.route.controller.loadcontroller.ILoadController;
import com.valtavo.jopt.member.bucket.route.controller.loadcontroller.LoadController;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.PillarNodeComparators;
import com.valtavo.jopt.member.unit.node.geo.IPillarTimeWindowGeoNode;
import com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Mutable and unsynchronized apart from the pillar maps created in the constructor. copy() derives
 * new routes through Object.clone and then replaces the collections and some controllers, so any
 * new field also needs handling in copy().
 */
public class LogicEntityRoute implements ILogicEntityRoute {

	private static final long serialVersionUID = -3238488444936745743L;

	private static final Logger errorlogger = LogManager.getLogger(LogicEntityRoute.class);

	/**
	 * Only the initial capacity for the element lists built in the constructor and in copy(); it
	 * does not limit how many elements a route can hold.
	 */
	private int initialExpectedNumberOfElementsInRoute = 10;
	
	/*Members*/
	private IOptimizationElement roueStart;
	
	private IOptimizationElement roueTermination;
		
	private final static String HINT_ELEMENT_NULL = "Element to be added is null";
	
	private final static String HINT_RES_NULL = "Visitor to be added is null";
	
	private final static String HINT_INDEX_SMALLER_ZERO = "VisitingResourceWorkingHoursIndex cannot be smaller than zero. ";
	
	/**
	 * Route order of the elements the optimizer may move; index 0 is the first visit after the
	 * start element.
	 */
	private List<IOptimizationElement> optimizableElements;
	
	/**
	 * Elements attached to the route but kept out of optimization; the add and set methods mark
	 * node members with setOptimizable(false).
	 */
	private List<IOptimizationElement> noneOptimizableElements;
	
	private List<IPillarNode> routePillars;
	
	/**
	 * Pillar id to latest effective arrival in epoch millis. A missing key and a stored 0 are
	 * treated alike: getPillarLatestEffectiveArrival computes and caches a default for both.
	 */
	private Map<String, Long> effectivePillarLatestArrivalMap;
	
	/**
	 * Pillar id to an arrival offset in millis that is added on top of the latest effective
	 * arrival; unknown ids read as 0.
	 */
	private Map<String, Long> effectivePillarLatestArrivalOffsetMap;
	
	/**
	 * Null means no extra start offset; the setter only ever stores positive values.
	 */
	private Long extraRouteStartMillisOffsetOpt = null;

	private boolean isInactive = false;
	
	private boolean isLockedDown = false;
	
	private ILogicRouteCostAndViolationController routeCostAndViolationHelper;
	
	private ILogicRouteElementDetailController routeElementDetailHelper;
	
	private List<IOptimizationElement> optionalOptimizableElements = new ArrayList<>();
	
	private IJoinedRouteDetailController routeBaseValueHelper;
	
	private List<IEntityRestrictionResult> restrictionResults;
	
	/**
	 * Starts true, so a new route counts as not yet assessed until setIsUnassessed(false) is
	 * called.
	 */
	private boolean isUnassessed = true;
	
	private boolean requestsElemetDetails = false;
			
	/**
	 * Epoch millis taken from the selected duty hours' time window by initRouteWorkingHours; 0
	 * until that runs.
	 */
	private long routeStartTime = 0;
	
	private long routeStopTime = 0;
	
	private IResource visitingResource;

	/**
	 * -1 until a resource is assigned; setCurrentVisitingResourceWorkingHoursIndex rejects
	 * negatives, so -1 only exists before the first assignment.
	 */
	private int currentVisitingResourceWorkingHoursIndex = -1;
	
	private int routeId = 1;
			
	/**
	 * Duty hours set by either initRouteWorkingHours overload. getResourceDepot reads this field,
	 * while the limit getters re-read the resource's list through the index.
	 */
	private IDutyHours currentRouteDutyHours;
	
	private boolean isMarkedToBeRemoved = false;
	
	private boolean isScheduled = false;
	
	private List<LogicEntityRouteFlag> myFlags = new ArrayList<>();
	
	private IOptimizationElement firstGeoLocationElementWithinRoute = null;
	
	private IOptimizationElement lastGeoLocationElementWithinRoute = null;
	
	private ILoadController routeFlexLoadController;
	
	/**
	 * Null stands for an empty Optional; the getter and setter convert between the two.
	 */
	private Long lastLockdownExecutionOpt = null;
	
	private JointVisitTracker routeClusterController;
	
	public LogicEntityRoute(){
		// The constructor builds fresh collections and controllers for a new route; copy() does
		// not run it and sets its own.
		this.optimizableElements = new ArrayList<IOptimizationElement>(initialExpectedNumberOfElementsInRoute);
		this.noneOptimizableElements = new ArrayList<IOptimizationElement>(initialExpectedNumberOfElementsInRoute);
		this.restrictionResults = new ArrayList<>(10);
		
		// Concurrency level 1 with load factor 0.9 is a compact map expecting one writer; setters
		// and the null fallbacks may later swap in a plain HashMap.
		this.effectivePillarLatestArrivalMap = 
				 new ConcurrentHashMap<>(16, 0.9f, 1);
		
		this.effectivePillarLatestArrivalOffsetMap =  
				 new ConcurrentHashMap<>(16, 0.9f, 1);
		
		routeCostAndViolationHelper = new LogicRouteCostAndViolationController();
		routeElementDetailHelper = new LogicRouteElementDetailController();
		routeBaseValueHelper = new JoinedRouteDetailController();
		this.routePillars = new ArrayList<>();
		
		//FLEX LOAD TRACKING
		this.routeFlexLoadController = new LoadController();
		
		//INIT CLUSTER VISIT
		this.routeClusterController = new DefaultJointVisitTracker();
	}
			
	@Override
	public ILoadController getLoadController() {
		return this.routeFlexLoadController;
	}
	
	@Override
	public void setLoadController(ILoadController loadContoller) {
		this.routeFlexLoadController = loadContoller;
	}
	
	@Override
	public JointVisitTracker getRouteClusterController() {
		return this.routeClusterController;
	}
	
	@Override
	public void setRouteClusterController(JointVisitTracker routeClusterController) {
		this.routeClusterController = routeClusterController;
	}
	
	@Override
	public boolean hasOverriddenRouteStart() {
		final IOptimizationElement routeStart = this.getRouteStart();
		// Only an IPillarTimeWindowGeoNode can override the start; any other start element,
		// including a null one, gives false.
		if(routeStart instanceof IPillarTimeWindowGeoNode) {
			return ((IPillarTimeWindowGeoNode) routeStart).isOverwritingRouteStart();
		}
		return false;
	}
	
	@Override
	public boolean hasOverriddenRouteTermination() {
		final IOptimizationElement routeTermination = this.getRouteTermination();
		// The termination check accepts any IPillarNode, a wider type than the start check above.
		if(routeTermination instanceof IPillarNode) {
			return ((IPillarNode) routeTermination).isOverwritingRouteTermination();
		}
		return false;
	}
	
	@Override
	public void initRouteWorkingHours() {
		// Requires the resource and index to be set; the duty-hours list is indexed directly, so
		// an index beyond its size throws from List.get.
		final List<? extends IDutyHours> dutyHoursList = this.getCurrentVisitingResource().getDutyHours();
		final IDutyHours selectedHours = dutyHoursList.get(this.getCurrentVisitingResourceWorkingHoursIndex());
		this.currentRouteDutyHours = selectedHours;
		this.setRouteStartTime(selectedHours.getTimeWindow().getHoursBeginInMillis());
		this.setRouteStopTime(selectedHours.getTimeWindow().getHoursEndInMillis());
	}

	@Override
	public void initRouteWorkingHours(final IDutyHours fakeHours) {
		this.currentRouteDutyHours = fakeHours;
		this.setRouteStartTime(fakeHours.getTimeWindow().getHoursBeginInMillis());
		this.setRouteStopTime(fakeHours.getTimeWindow().getHoursEndInMillis());
	}
	
	@Override
	public boolean isClosedRoute() {
		// Delegates to the resolved WorkingHours, so it throws IllegalStateException when the
		// selected duty hours are not of the working-hours flavour.
		return this.getCurrentWorkingHours().isClosedRoute();
	}
	
	@Override
	public IDutyHours getRouteDutyHours() {
		return this.currentRouteDutyHours;
	}
	
	@Override
	public void setFirstGeoElementWithinRoute(final IOptimizationElement firstGeoLocationElementWithinRoute) {
		this.firstGeoLocationElementWithinRoute = firstGeoLocationElementWithinRoute;
	}

	@Override
	public IOptimizationElement getFirstGeoElementWithinRoute() {
		return this.firstGeoLocationElementWithinRoute;
	}
	@Override
	public void setLastGeoElementWithinRoute(final IOptimizationElement lastGeoLocationElementWithinRoute) {
		this.lastGeoLocationElementWithinRoute = lastGeoLocationElementWithinRoute;
	}
	
	@Override
	public IOptimizationElement getLastGeoElementWithinRoute() {
		return this.lastGeoLocationElementWithinRoute;
	}
	
	@Override
	public void setRouteStart(final IOptimizationElement roueStart) {
		if(roueStart == null){
			throw new IllegalArgumentException("RoueStart can not be null");
		}
		this.roueStart = roueStart;
	}
	
	@Override
	public IOptimizationElement getRouteStart() {
		return roueStart;
	}
	
	@Override
	public void setRouteTermination(final IOptimizationElement roueTermination) {
		if(roueTermination == null){
			throw new IllegalArgumentException("RoueTermination can not be null");
		}
		this.roueTermination = roueTermination;
	}
	
	@Override
	public IOptimizationElement getRouteTermination() {
		return roueTermination;
	}
	
	@Override
	public ListIterator<IOptimizationElement> getOptimizableElementIterator(){
		return this.optimizableElements.listIterator();
	}
	
	@Override
	public ListIterator<IOptimizationElement> getNoneOptimizableElementIterator(){
		return this.noneOptimizableElements.listIterator();
	}

	@Override
	public void addOptionalOptimizableElement(final IOptimizationElement optionalElement){
		if(optionalElement == null){
			throw new IllegalArgumentException(HINT_ELEMENT_NULL);
		}
		this.optionalOptimizableElements.add(optionalElement);
	}
	
	@Override
	public boolean addAllToOptionalOptimizableElements(final List<IOptimizationElement> addList){
		// Appends to whatever list is currently stored, including one handed in through
		// setRouteOptionalOptimizableElements.
		return this.optionalOptimizableElements.addAll(addList);
	}
	
	@Override
	public void setRouteOptionalOptimizableElements(final List<IOptimizationElement> elements){
		// Keeps the caller's list by reference, so later changes made through either side are seen
		// by both.
		this.optionalOptimizableElements = elements;
	}
	
	@Override
	public List<IOptimizationElement> getOptimizableElementsSubList(final int fromIndex, final int toIndex) {
		// A toIndex of 0 or less, or a negative fromIndex, yields a new empty list. Otherwise the
		// result is a List.subList view backed by the route list, so writes through it change the
		// route and structural changes to the route invalidate it.
		if(toIndex <= 0) {
			return new ArrayList<>();
		}
		if(fromIndex < 0) {
			return new ArrayList<>();
		}
		return this.optimizableElements.subList(fromIndex, toIndex);
	}
	
	@Override
	public boolean removeAllFromOptimizableElements(final List<? extends IOptimizationElement> removeList) {
		// Membership uses the remove list's contains, which is equals-based and scans that list
		// once per route element.
		return this.optimizableElements.removeIf(removeList::contains);
	}
	
	@Override
	public boolean removeAllFromOptimizableElementsInlcudingSubsequentNodes(final List<IOptimizationElement> removeList) {
		
		// Pass one: for each INode in the route it calls removeAll on the collection
		// getSubsequentSlaveNodes returns, skipping collections that share nothing with the remove
		// list. The stream collects each removeAll result that was true; an empty result means no
		// subsequent-node collection changed. collect() forces every map step to run, including
		// the side effects.
		final boolean doesNotIncludeElements = this.optimizableElements
		.stream()
		.filter(INode.class::isInstance)
		.map(INode.class::cast)
		.map(INode::getSubsequentSlaveNodes)
		.map(subNodes -> {
			if(!Collections.disjoint(subNodes, removeList)) {
				return subNodes.removeAll(removeList);
			} else {
				return Boolean.FALSE;
			}
		})
		.filter(b -> b)
		.collect(Collectors.toList()).isEmpty();
		
		// Pass two removes matching elements from the route list itself. Both passes always run,
		// so subsequent nodes are pruned even when the route list is unchanged.
		final boolean removedNodes = this.removeAllFromOptimizableElements(removeList);
		
		// Returns true when either pass removed something. For example, if the remove list holds
		// only a node that exists solely as a subsequent node of a route element, pass one changes
		// a collection while pass two removes nothing, and the result is true.
		if(doesNotIncludeElements && removedNodes == false) {
			// there were no elements contained in the remove list
			return false;
		} else {
			return true;
		}
		
	}
	
	@Override
	public void clearOptimizableElements() {
		// Each clear also resets assessment state through setIsUnassessed(true), discarding cost,
		// detail, joined-detail and joint-visit results.
		this.optimizableElements.clear();
		this.setIsUnassessed(true);
	}
	
	@Override
	public void clearRoutePillars() {
		this.routePillars.clear();
		this.setIsUnassessed(true);
	}

	@Override
	public void clearNoneOptimizableElements() {
		this.noneOptimizableElements.clear();
		this.setIsUnassessed(true);
	}

	@Override
	public void clearOptionalOptimizableElements() {
		this.optionalOptimizableElements.clear();
		this.setIsUnassessed(true);
	}
	
	@Override
	public boolean addAllToOptimizableElements(final List<? extends IOptimizationElement> addList){
		return this.optimizableElements.addAll(addList);
	}

	@Override
	public boolean addAllToNoneOptimizableElements(final List<IOptimizationElement> addList) {
		// Every item that is not of GEO_RESOURCE_FLAVOUR is cast to INode and marked
		// non-optimizable, so such items must be nodes. The marking happens before the items are
		// added.
		addList.forEach(item ->{
			if(item.getFlavour() != IOptimizationElement.OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR){
				((INode)item).setOptimizable(false);
			}
		});	
		return this.noneOptimizableElements.addAll(addList);
	}
	
	@Override
	public boolean addAllToOptimizableElements(final int index ,final List<? extends IOptimizationElement> addList){
		// An index past the end appends instead of inserting; an index equal to the size also ends
		// up at the end via addAll(index, ...).
		if(index > this.optimizableElements.size()){
			return this.optimizableElements.addAll(addList);
		}
		return this.optimizableElements.addAll(index, addList);
	}
	
	@Override
	public int getRouteOptimizableElementCount(){
		return this.getRouteOptimizableElements().size();
	}
	
	public void invokeEntityRestrictionResult(final IEntityRestrictionResult curResult){
		// Appends in call order; setIsUnassessed does not clear this list.
		this.restrictionResults.add(curResult);
	}

	@Override
	public void setCurrentVisitingResourceWorkingHoursIndex(final int index){
		// Only negatives are rejected here; an index beyond the resource's duty-hours list is
		// caught later by List.get in the readers.
		if(index < 0){
			throw new IllegalArgumentException(HINT_INDEX_SMALLER_ZERO);
		}
		this.currentVisitingResourceWorkingHoursIndex = index;
	}
	
	@Override
	public void markAsToBeRemoved() {
		this.isMarkedToBeRemoved = true;;
	}
	
	@Override
	public boolean isMarkedToBeRemoved() {
		return this.isMarkedToBeRemoved;
	}
	
	@Override
	public int getCurrentVisitingResourceWorkingHoursIndex(){
		return currentVisitingResourceWorkingHoursIndex;
	}
	
	public void setRouteStartTime(final long routeStartTime) {
		this.routeStartTime = routeStartTime;
	}
	
	@Override
	public Optional<Long> getRouteStartShiftMillisHook() {
		// Passes on the hook from the resolved WorkingHours, and an empty Optional when it has
		// none; there is no fallback to the resource.
		final Optional<Long> shiftStartTimeOpt = getCurrentWorkingHours().getRouteStartShiftMillisHook();
		if(shiftStartTimeOpt.isPresent()) {
			return shiftStartTimeOpt;
		} else {
			return Optional.empty();
		}
	}
	
	@Override
	public Optional<ReducedNodeEdgeConnectorItem> getConnectionHook(final String connectionId) {
		// Looks the connection id up only in the resolved WorkingHours; no other source is
		// consulted.
		final Optional<ReducedNodeEdgeConnectorItem> shiftHookOpt= getCurrentWorkingHours().getConnectionHook(connectionId);
		if(shiftHookOpt.isPresent()) {
			return shiftHookOpt;
		} else {
			return Optional.empty();
		}
	}
	
	public void setRouteStopTime(final long routeStopTime) {
		this.routeStopTime = routeStopTime;
	}
	
	@Override
	public long getRouteStartTime() {
		return this.routeStartTime;
	}
	
	@Override
	public long getRouteStopTime() {
		return this.routeStopTime;
	}
	
	@Override
	public void setEffectivePillarLatestArrivalMap(Map<String, Long> effectivePillarLatestArrivalMap) {
		// Stores the caller's map and then rebuilds the offset map with exactly its keys. Offsets
		// for pillars missing from the new arrival map are dropped, and new pillars get 0.
		this.effectivePillarLatestArrivalMap = effectivePillarLatestArrivalMap;
		this.effectivePillarLatestArrivalOffsetMap = 
				synchEffectiveLatestsPillarArrivalsMapAndOffsetMap(this.effectivePillarLatestArrivalMap, this.getEffectivePillarLatestArrivalOffsetMap());
	}
	
	@Override
	public void setEffectivePillarLatestArrivalOffsetMap(Map<String, Long> effectivePillarLatestArrivalOffsetMap) {
		this.effectivePillarLatestArrivalOffsetMap = effectivePillarLatestArrivalOffsetMap;
	}
	
	@Override
	public Map<String, Long> getEffectivePillarLatestArrivalMap(){
		// Lazily replaces a null map with an empty HashMap so callers always receive a map; the
		// replacement is kept on the route.
		if(this.effectivePillarLatestArrivalMap == null){
			/*Safety net in order to avoid null pointers*/
			this.effectivePillarLatestArrivalMap = new HashMap<String, Long>();
		}
		return this.effectivePillarLatestArrivalMap;
	}

	@Override
	public Map<String, Long> getEffectivePillarLatestArrivalOffsetMap(){
		if(this.effectivePillarLatestArrivalOffsetMap == null){
			/*Safety net in order to avoid null pointers*/
			this.effectivePillarLatestArrivalOffsetMap = new HashMap<String, Long>();
		}
		return this.effectivePillarLatestArrivalOffsetMap;
	}
	
	@Override
	public long putEffectivePillarLatestArrivalOffset(final IPillarNode p, final Long valueMillis) {
		// Also creates the map on demand. It returns the previous offset for the pillar id, or 0
		// when there was none, so callers cannot tell a stored 0 from a missing entry.
		if(this.effectivePillarLatestArrivalOffsetMap == null){
			this.effectivePillarLatestArrivalOffsetMap = new HashMap<String, Long>();
		}
		final Long onceExisting = this.effectivePillarLatestArrivalOffsetMap.put(p.getId(), valueMillis);
		return onceExisting == null? 0:onceExisting;
	}
	
	@Override
	public long getPillarEffectiveLatestArrivalMinusStartMillis(final IPillarNode p) {
		// Latest effective arrival minus the begin of the pillar's first duty hours. For example,
		// a begin of 08:00 and a latest arrival of 17:30 give 34,200,000 ms, which is 9.5 h.
		final long pillarEffattulMillis = this.getPillarLatestEffectiveArrival(p);
		return pillarEffattulMillis - p.getDutyHours().get(0).getTimeWindow().getHoursBeginInMillis();
	}
	
	@Override
	public long getPillarLatestEffectiveOffsetArrival(final IPillarNode p) {
		// computeIfAbsent writes 0 for an unknown pillar, so a plain read adds an entry to the
		// offset map.
		return this.effectivePillarLatestArrivalOffsetMap.computeIfAbsent(p.getId(), v -> 0L);		
	}
	
	@Override
	public long getPillarLatestEffectiveArrivalOffsetCorrected(final IPillarNode p) {
		// Sum of the latest arrival and its offset; for example, 17:30 plus an offset of 600,000
		// ms gives 17:40.
		return this.getPillarLatestEffectiveArrival(p) + this.getPillarLatestEffectiveOffsetArrival(p);
	}
	
	@Override
	public long getPillarLatestEffectiveArrival(final IPillarNode p) {
		// 0 serves as the "not computed" marker, from either a missing key or a stored zero.
		final long attul = this.effectivePillarLatestArrivalMap.getOrDefault(p.getId(), 0L);
		if(attul == 0) {
			// The default comes from the end of the pillar's first duty hours. When those hours
			// include the visit, the visit duration for this route is subtracted: an 18:00 end
			// with a 30 min visit caches 17:30. Otherwise the end itself is cached.
			final long latestEndMillis = p.getDutyHours().get(0).getTimeWindow().getHoursEndInMillis();
			final long defaultPillarATTUL = p.isDutyHoursIncludesVisitDuration() ? (latestEndMillis - p.getVisitDurationMillis(this)) : latestEndMillis;
			this.effectivePillarLatestArrivalMap.put(p.getId(), defaultPillarATTUL);	
			return defaultPillarATTUL;
		}
		return attul;
	}
	
	@Override
	public long getEffectiveRouteStartTime(){
		// Uses the earliest element detail by arrival and backs off its transition time. An
		// arrival of 09:00 with a 20 min transition gives 08:40. Without any details, the planned
		// route start time is used.
		final List<ILogicRouteElementDetailItem> sortedList = this.getRouteElementsDetailController().getAsSortedList(LogicRouteElementDetailComparators.byArrivalTime);
		if(!sortedList.isEmpty()){
			return sortedList.get(0).getArrivalTime() - sortedList.get(0).getTransitionTime();
		}
		return this.getRouteStartTime();
	}
	
	@Override
	public long getEffectiveRouteStopTime(){
		// The last element by arrival supplies the departure, and the termination transit time is
		// added. For example, a 16:00 departure plus 25 min transit gives 16:25. Without details,
		// the planned route start time plus termination transit is returned.
		final List<ILogicRouteElementDetailItem> sortedList = this.getRouteElementsDetailController().getAsSortedList(LogicRouteElementDetailComparators.byArrivalTime);
		if(!sortedList.isEmpty()){			
			return sortedList.get(sortedList.size()-1).getDepartureTime()+
					this.getJoinedDetailController().getTerminationTransitTime();
		}
		return this.getRouteStartTime() + this.getJoinedDetailController().getTerminationTransitTime();
	}
	
	@Override
	public void setCurrentVisitingResource(final IResource res,final int workingHourIndex){
		if(res == null){
			throw new IllegalArgumentException(HINT_RES_NULL);
		}
		// The resource is stored before the index is validated, so a negative index throws after
		// the resource field has already changed.
		this.visitingResource = res;
		this.setCurrentVisitingResourceWorkingHoursIndex(workingHourIndex);
		// Loading the duty hours last means start time, stop time and duty hours always match the
		// new resource and index.
		this.initRouteWorkingHours();
	}
	
	@Override
	public IResource getCurrentVisitingResource() {
		return visitingResource;
	}
   
	@Override
	public ILogicRouteCostAndViolationController getRouteCostAndViolationController(){
		return this.routeCostAndViolationHelper;
	}
	
	@Override
	public void setRouteCostAndViolationController(final ILogicRouteCostAndViolationController controller) {
		this.routeCostAndViolationHelper = controller;
	}
	
	@Override
	public ILogicRouteElementDetailController getRouteElementsDetailController(){
		return this.routeElementDetailHelper;
	}
	
	@Override
	public int getRouteId(){
		return this.routeId;
	}
	
	@Override
	public void setRouteId(final int routeId){
		this.routeId = routeId;
	}


	/**
	 * Returns the optimization element contained in this route on the provided index.
	 * If the index is smaller than zero or greater than the optimizableElements list size, 
	 * null is returned.
	 * @param index position of the element
	 * @return Returns the IOptimizationElement on the provided index.
	 */
	@Override
	public IOptimizationElement getRouteOptimizableElement(final int index){
		// Returns null for negative, empty or past-the-end indexes instead of throwing; a size of
		// 3 with index 3 returns null.
		if(index < 0){
			return null;
		}
		if(this.optimizableElements.isEmpty()){
			return null;
		}
		if(this.optimizableElements.size() -1 < index){
			return null;
		}
		return this.optimizableElements.get(index);
	}
	
	@Override
	public List<IOptimizationElement> getRouteOptimizableElements(){
		return this.optimizableElements;
	};
	
	@Override
	public List<IOptimizationElement> getRouteOptimizableElementsIncludingSubsequentNodes() {
		// Gathers the distinct subsequent nodes of all INode elements first and then appends the
		// route elements in order. A subsequent node that is also a route element appears twice,
		// because distinct() only covers the first part.
		final List<IOptimizationElement> routeNodesIncludingSubsequenceNodes = this.optimizableElements
		.stream()
		.filter(n -> n instanceof INode)
		.map(n -> (INode)n)
		.map(INode::getSubsequentSlaveNodes)
		.flatMap(Collection::stream)
		.distinct()
		.collect(Collectors.toList());
		
		routeNodesIncludingSubsequenceNodes.addAll(this.optimizableElements);
		
		return routeNodesIncludingSubsequenceNodes;
	}
	
	@Override
	public List<IOptimizationElement> getRouteNoneOptimizableElements(){
		return this.noneOptimizableElements;
	};
	
	@Override
	public List<IOptimizationElement> getRouteOptionalOptimizableElements(){
		// Lazily replaces a null list so callers always receive a list; the new list is kept on
		// the route.
		if(this.optionalOptimizableElements == null){
			this.optionalOptimizableElements = new ArrayList<IOptimizationElement>();
		}
		return this.optionalOptimizableElements;
	};
	
	@Override
	public void addOptimizableElement(final IOptimizationElement element, final int index) {
		if(element == null){
			throw new IllegalArgumentException(HINT_ELEMENT_NULL);
		}
		// An index past the end appends. Other out-of-range indexes follow the stored list's
		// add(int, E) behaviour.
		if(index > this.optimizableElements.size()){
			this.optimizableElements.add(element);
		}else{
			this.optimizableElements.add(index, element);
		}
	}
	
	@Override
	public void addOptimizableElement(final IOptimizationElement element){
		if(element == null){
			throw new IllegalArgumentException(HINT_ELEMENT_NULL);
		}
		this.optimizableElements.add(element);
	}
		
	@Override
	public IOptimizationElement removeOptimizableElement(final IOptimizationElement element){
		// Removes the first element equal to the argument and returns the argument itself, or null
		// when nothing matched.
		if(this.optimizableElements.remove(element)){
			return element;
		}
		return null;
	}
	
	@Override
	public IOptimizationElement removeOptimizableElement(final int index){
		// Indexes at or beyond the count return null. The null check below only fires when the
		// stored element itself was null.
		if(index >= this.getRouteOptimizableElementCount()){
			return null;
		}
		final IOptimizationElement element = this.optimizableElements.remove(index);
		if(element == null){
			return null;
		}
		return element;
	}

	@Override
	public void setRequestElementDetails(final boolean requestDetails) {
		this.requestsElemetDetails = requestDetails;
	}
	@Override
	public boolean isRequestElementDetails() {
		return requestsElemetDetails;
	}
	
	@Override
	public void setIsUnassessed(final boolean isUnassessed) {
		// Setting true replaces the cost/violation, element-detail, joined-detail and joint-visit
		// controllers with empty ones and forgets the first and last geo elements. The load
		// controller, pillar maps and restriction results are left as they are. Setting false
		// changes only the flag.
		this.isUnassessed = isUnassessed;
		if(this.isUnassessed){
			this.routeCostAndViolationHelper = new LogicRouteCostAndViolationController();
			this.routeElementDetailHelper = new LogicRouteElementDetailController();
			this.routeBaseValueHelper = new JoinedRouteDetailController();
			this.routeClusterController = new DefaultJointVisitTracker();
			
			this.setFirstGeoElementWithinRoute(null);
			this.setLastGeoElementWithinRoute(null);
		}
	}
	
	@Override
	public Optional<Long> getLastLockdownStopTime() {
		return Optional.ofNullable(this.lastLockdownExecutionOpt);
	}
	
	@Override
	public void setLastLockdownStopTime(Optional<Long> lastLockdownStopTime) {
		this.lastLockdownExecutionOpt = lastLockdownStopTime.orElse(null);
	}
	
	@Override
	public void setAdditionalRouteStartOffset(final Optional<Long> offsetMillisOpt) {
		// Empty, zero or negative offsets are ignored and leave any earlier positive value in
		// place, so this setter cannot clear an offset.
		if(offsetMillisOpt.isPresent() && offsetMillisOpt.get() > 0) {
			this.extraRouteStartMillisOffsetOpt = offsetMillisOpt.get();
		}
	}
	
	@Override
	public Optional<Long> getAdditionalRouteStartOffset() {
		return Optional.ofNullable(this.extraRouteStartMillisOffsetOpt);
	}
	
	@Override
	public boolean isUnassessed() {
		return isUnassessed;
	}
	
	@Override
	public ILogicEntityRoute copy(){
		ILogicEntityRoute copyRoute = null;
		
		try {
			// Object.clone copies fields shallowly. The code below gives the copy its own element
			// lists, pillar list, pillar maps, cost/violation controller, load controller and an
			// empty joint-visit tracker. The element-detail and joined-detail controllers, flags
			// and restriction results stay shared with this route.
			copyRoute = (ILogicEntityRoute) super.clone();
			copyRoute.setLastLockdownStopTime(this.getLastLockdownStopTime());
			copyRoute.setAdditionalRouteStartOffset(this.getAdditionalRouteStartOffset());

			final ArrayList<IOptimizationElement> tempOptElementList = new ArrayList<IOptimizationElement>(this.initialExpectedNumberOfElementsInRoute);
			tempOptElementList.addAll(this.getRouteOptimizableElements());
			copyRoute.setRouteOptimizableElements(tempOptElementList);

			final ArrayList<IOptimizationElement> tempNonOptElementList = new ArrayList<IOptimizationElement>(this.initialExpectedNumberOfElementsInRoute);
			tempNonOptElementList.addAll(this.getRouteNoneOptimizableElements());
			copyRoute.setRouteNoneOptimizableElements(tempNonOptElementList);

			// Replaces a null optional list on this route too, so the size used below is never
			// read from null.
			if(this.optionalOptimizableElements == null){
				this.optionalOptimizableElements = new ArrayList<IOptimizationElement>();
			}
			final ArrayList<IOptimizationElement> tempOptionalOptElementList = new ArrayList<IOptimizationElement>(this.optionalOptimizableElements.size());
			tempOptionalOptElementList.addAll(this.getRouteOptionalOptimizableElements());
			copyRoute.setRouteOptionalOptimizableElements(tempOptionalOptElementList);
			
			copyRoute.setRoutePillars(new ArrayList<>(this.getRoutePillars()));
			
			// The offset map is set before the arrival map on purpose.
			// setEffectivePillarLatestArrivalMap then trims the copied offsets to the arrival
			// keys. For example, arrivals {A, B} and offsets {A:5, C:7} give the copy offsets
			// {A:5, B:0}.
			if(this.effectivePillarLatestArrivalOffsetMap != null) {
				copyRoute.setEffectivePillarLatestArrivalOffsetMap(new HashMap<>(this.effectivePillarLatestArrivalOffsetMap));
			}
			copyRoute.setEffectivePillarLatestArrivalMap(new HashMap<>(this.getEffectivePillarLatestArrivalMap()));
			
			copyRoute.setRouteCostAndViolationController(this.routeCostAndViolationHelper.copy());
			copyRoute.setFirstGeoElementWithinRoute(this.getFirstGeoElementWithinRoute());
			copyRoute.setLastGeoElementWithinRoute(this.getLastGeoElementWithinRoute());
			
			copyRoute.setLoadController(this.getLoadController().copy());		
			copyRoute.setRouteClusterController(this.getRouteClusterController().createEmpty());
			
		} catch (final CloneNotSupportedException e) {
			// If cloning is refused, the error is logged and null is returned, so callers receive
			// null rather than an exception.
			errorlogger.error(e.getCause(),e);
		}
		return copyRoute;
	}

	@Override
	public void setRouteOptimizableElements(final List<IOptimizationElement> elements) {
		// Keeps the caller's list by reference without copying or validating it.
		this.optimizableElements = elements;
	}
	
	@Override
	public void setRouteNoneOptimizableElements(final List<IOptimizationElement> elements) {
		// A null or empty list is stored without marking; any other list has its non-GEO_RESOURCE
		// items cast to INode and marked non-optimizable.
		if(elements != null && !elements.isEmpty()) {
			elements.forEach(item ->{
				if(item.getFlavour() != IOptimizationElement.OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR){
					((INode)item).setOptimizable(false);
				}
			});
		}
		this.noneOptimizableElements = elements;
	}

	@Override
	public IJoinedRouteDetailController getJoinedDetailController() {
		return this.routeBaseValueHelper;
	}
	
	@Override
	public boolean isLastOptimizableElementInRoute(final IOptimizationElement optElement) {
		// Compares by reference, so an equal but distinct element gives false.
		if(this.getRouteOptimizableElements().get(this.getRouteOptimizableElements().size() -1) == optElement) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isFirstOptimizableElementInRoute(final IOptimizationElement optElement) {
		if(this.getRouteOptimizableElements().get(0) == optElement) {
			return true;
		}
		return false;
	}

	@Override
	public void addRoutePillar(IPillarNode pillar) {
		// Null pillars are ignored silently, while null elements passed to the element adders
		// throw.
		if(pillar == null) {
			return;
		}
		this.routePillars.add(pillar);
	}
	
	@Override
	public void addRoutePillar(IPillarNode pillar, int index) {
		if(pillar == null) {
			return;
		}
		// An index at or past the end appends.
		if(index >= this.routePillars.size()) {
			this.routePillars.add(pillar);
			return;
		}
		this.routePillars.add(index, pillar);
	}
	
	@Override
	public IPillarNode removeRoutePillar(IPillarNode pillar) {
		// Removes the first pillar equal to the argument and returns it, or null when none
		// matched.
		if(this.routePillars.remove(pillar)) {
			return pillar;
		}
		return null;
	}
	
	@Override
	public IPillarNode removeRoutePillar(int index) {
		IPillarNode pillar = null;
		// Removal goes by value after the lookup, so with equal duplicates the first occurrence is
		// removed, which may sit at a lower index than the one requested.
		if(index < this.getRoutePillars().size()) {
			pillar = this.routePillars.get(index);
			this.removeRoutePillar(pillar);
		}
		return pillar;
	}
	
	@Override
	public void removeRoutePillars(List<IPillarNode> pillars) {
		this.routePillars.removeIf(pillars::contains);
	}
		
	@Override
	public void addRoutePillars(List<IPillarNode> pillars) {
		// Unlike the single adds, a bulk add re-sorts the whole pillar list by duty-hours begin,
		// so earlier positions given by index are not kept.
		this.routePillars.addAll(pillars);
		
		if(!this.routePillars.isEmpty()) {
			Collections.sort(this.routePillars, PillarNodeComparators.hoursBeginComparator);
		}
	}
	
	@Override
	public void setRoutePillars(List<IPillarNode> pillars) {
		this.routePillars = pillars;
	}

	@Override
	public boolean hasRoutePillars() {
		if(!this.routePillars.isEmpty()) {
			return true;
		}
		return false;
	}
	
	@Override
	public List<IPillarNode> getRoutePillars() {
		return this.routePillars;
	}
		
	@Override
	public long getRouteTimeMillis() {
		// Base time is transit plus idle plus white-space idle plus productive time.
		final long route_time_millis = this.getJoinedDetailController().getCurTransitTime() + 
				this.getJoinedDetailController().getCurIdleTime() + this.getJoinedDetailController().getCurWhitSpaceIdleTime() +
				this.getJoinedDetailController().getCurProductiveTime();
		
		final long curFlexTimeUsage = this.getJoinedDetailController().getCurFlexTimeUsage(true);
		
		final long curPostFlexTimeUsage = this.getJoinedDetailController().getCurPostFlexTimeUsage();
		
		/*if reduction time is explicitly not included in the working time, a negative usage shortens the route time*/
		final Optional<Boolean> reductionTimeIncludedInWorkingTimeOpt = this.isReductionTimeIncludedInWorkingTime();
		long total_time_millis = route_time_millis;
		// A negative flex usage shortens the time only when the settings explicitly exclude
		// reduction time from working time; an empty Optional keeps the base time. Post flex usage
		// is always subtracted. Example: 375 min base with -20 min flex and exclusion gives 355
		// min, and 15 min post usage gives 340 min.
		if(reductionTimeIncludedInWorkingTimeOpt.isPresent() && !reductionTimeIncludedInWorkingTimeOpt.get()) {
			if(curFlexTimeUsage < 0) {
			total_time_millis = total_time_millis + curFlexTimeUsage;
			}
		}
		total_time_millis = total_time_millis - curPostFlexTimeUsage;
		
		return total_time_millis;
	}
	
	@Override
	public double getTotalRouteDistanceMeter() {
		// Distance driven so far plus the transit distance to the termination, both in meters.
		return this.getJoinedDetailController().getCurDistance() + this.getJoinedDetailController().getTerminationTransitDistance();
	}

	@Override
	public String toString() {
		
		// An unassessed route prints only its optimizable element list, because the controllers
		// hold no results yet.
		if(this.isUnassessed){
			return this.optimizableElements.toString();
		}
		
		final long route_time_millis = this.getRouteTimeMillis();
		
		double utilization = 0;
		if(this.getMaxWorkingHours()>0){
			// Productive millis divided by the maximum hours converted to millis; 6 h productive
			// against 8 h maximum gives 0.75, printed as 75.
			utilization = this.getJoinedDetailController().getCurProductiveTime() / (this.getMaxWorkingHours() * 1000.0 * 60 * 60);
		}
		
		final StringBuilder builder = new StringBuilder();
		builder.append("\n-----------------------------------------------------------");
		builder.append("\nRoute information");
		if(this.isFinalized()){
			if(this.isInactive()){
				builder.append("\nRoute Status           : Inactive");
			}else{
				builder.append("\nRoute Status           : Finalized");
			}
		}else{
			builder.append("\nRoute Status           : Optimizable");
		}
		if(!this.getFlags().isEmpty()){
			builder.append("\nRouteFlags             : " + this.getFlags());
		}
		builder.append("\nRouteId                : " + this.getRouteId());
		builder.append("\nResource               : " + this.getCurrentVisitingResource().getId());
		builder.append("\nAlternate destination  : " + this.getCurrentVisitingResource().hasAlternateDestination());
		builder.append("\nClosed route           : " + this.isClosedRoute());
		final IDutyHours workingHours  = this.getCurrentVisitingResource().getDutyHours().get(this.getCurrentVisitingResourceWorkingHoursIndex());
		builder.append("\nDefined WorkingHours   : " + workingHours);
		if(!((IWorkingHours) workingHours).getConstraints().isEmpty()) {
		builder.append("\nWOH Constraints        : " + ((IWorkingHours) workingHours).getConstraints());
		}
		// Hook millis printed as minutes; 900,000 ms shows as 15.0.
		final long hookTime = this.getRouteStartShiftMillisHook().orElse(0L);
		builder.append("\nAppl.start hook. [min] : ")
		.append(hookTime/1000.0/60);
		final ZoneId workingHoursZone = workingHours.getTimeWindow().getZoneId();
		builder.append("\nEffective Route Start  : ")
		.append(this.getLongAsZonedString(this.getEffectiveRouteStartTime(), workingHoursZone));
		builder.append("\nEffective Route Stop   : ")
		.append(this.getLongAsZonedString(this.getEffectiveRouteStopTime(), workingHoursZone));
		final long maxIdleReductionMillis = this.getFlexTimeMillis().orElse(0L); 
		builder.append("\nMax Idle Reduc.  [min] : ")
		.append(maxIdleReductionMillis/1000.0/60);
		final long routeStartFlexTimeMillis = this.getMaxRouteStartReductionTimeMillis().orElse(0L);
		final long routeStartFlexTimePillarMillis = this.getMaxRouteStartReductionTimeMillisPillar().orElse(0L);
		// The maximum early reductions are printed negated, so a 30 min allowance shows as -30.0.
		builder.append("\nMax Early Redu.  [min] : ")
		.append(-routeStartFlexTimeMillis/1000.0/60);
		builder.append("\nMax Early P-Redc.[min] : ")
		.append(-routeStartFlexTimePillarMillis/1000.0/60);
		builder.append("\nReduc. time usage[min] : ")
		.append((int) (this.getJoinedDetailController().getCurFlexTimeUsage(true)/1000.0/60));
		final long maxPostTime = this.getMaxFreePostWorkDrivingTerminationTimeMillis().orElse(0L);
		builder.append("\nMax Post Reduc.  [min] : ")
		.append(maxPostTime/1000.0/60);	
		builder.append("\nPost time usage  [min] : ")
		.append((int) (getJoinedDetailController().getCurPostFlexTimeUsage(true)/1000.0/60));
		builder.append("\nWorkingHours Index     : " + this.getCurrentVisitingResourceWorkingHoursIndex());
		builder.append("\n-----------------------------------------------------------");
		
		builder.append("\nRoute cost             : " + this.getRouteCostAndViolationController().getCost());
		builder.append("\nRoute time       [min] : " + (int) (route_time_millis/1000.0/60));
		builder.append("\nTransit time     [min] : " + (int) (this.getJoinedDetailController().getCurTransitTime()/1000.0/60));
		builder.append("\nProductive. time [min] : " + (int) (this.getJoinedDetailController().getCurProductiveTime()/1000.0/60));
		builder.append("\nIdle time        [min] : " + (int) (this.getJoinedDetailController().getCurIdleTime()/1000.0/60));
		builder.append("\nWhite Idle time  [min] : " + (int) (this.getJoinedDetailController().getCurWhitSpaceIdleTime()/1000.0/60));
		builder.append("\nInd. Idle time   [min] : " + (int) (this.getJoinedDetailController().getCurInducedIdleTime()/1000.0/60));
		// The int cast applies to the meter value before the division, so 12,345.6 m is printed as
		// 12.345.
		builder.append("\nRoute Distance   [km]  : " + (int) this.getJoinedDetailController().getCurDistance()/1000.0);
		final double emissions = RouteDistanceRestriction.calculateCO2Emissions(this);
		if(emissions > 0) {
			// Emissions are truncated to two decimals, so 3.456 prints as 3.45; non-positive
			// values are left out.
			builder.append("\nRoute Emission [kgCO2] : " + (int)(emissions * 100)/100.0);
		}
		builder.append("\nTermi. time      [min] : " + (int) (this.getJoinedDetailController().getTerminationTransitTime()/1000.0/60));
		builder.append("\nTermi. distance  [km]  : " + (int) this.getJoinedDetailController().getTerminationTransitDistance()/1000.0);
		builder.append("\nUtilization      [%]   : " + (int) (100.0 * utilization));
		
		builder.append("\nStart Id               : " + this.getRouteStart().getId());
		// The termination id is printed unless the route is open and its termination is the
		// visiting resource itself, in which case a dash is shown.
		if(this.isClosedRoute() || this.getRouteTermination() != this.getCurrentVisitingResource()){
			builder.append("\nTermination Id         : "+ this.getRouteTermination().getId()+"\n");
		}else{
			builder.append("\nTermination Id         : ---");
		}
		
		{
			final IResource curRes = this.getCurrentVisitingResource();
			final Optional<IResourceDepot> resettingResourceDepotOpt = curRes.getResourceDepot();
			if(resettingResourceDepotOpt.isPresent()){
				builder.append("\n------- ResourceDepot Report (");
				builder.append(curRes.getId()).append(")-------");
				
				final IResourceDepot resDepot = resettingResourceDepotOpt.get();
				builder.append("\nSTART:");
				builder.append("\n---");
				builder.append("\n").append(resDepot);
				
				final Optional<IResourceDepot> curResourceDepotOpt = this.getJoinedDetailController().getCurResourceDepot();
				if(curResourceDepotOpt.isPresent()){
					final IResourceDepot resEndDepot = curResourceDepotOpt.get();
					builder.append("\n\nTERMINATION:");
					builder.append("\n---");
					builder.append("\n").append(resEndDepot);
				}
				builder.append("\n------- ResourceDepot Report END -------");
			}
		}
		
			for (IViolation violation : this.getRouteCostAndViolationController().getRouteViolations()) {
				builder.append("\n").append(violation.toString());
			}
		
		builder.append("\n");
		final List<ILogicRouteElementDetailItem> allsortedElementsDetail = this.getRouteElementsDetailController().getAsSortedList(LogicRouteElementDetailComparators.byArrivalTime);
		int i = 0;
		boolean noElementDetailfound = true;
		// The numbering routeId.i counts only non-null detail items. Any exception while looking
		// up node violations is dropped, and the report carries on with the next item.
		for (ILogicRouteElementDetailItem sItem : allsortedElementsDetail) {
			if(sItem!=null){
				
				noElementDetailfound = false;
				
				builder.append("\n").append(this.getRouteId()).append(".").append(i);
				builder.append(sItem.toString());
				
				try{
				final Collection<IViolation> violationCol = this.getRouteCostAndViolationController().getNodeViolations(sItem.getElement().getId());
					for (IViolation violation : violationCol) {
						if(violation instanceof IViolation){
							builder.append(violation.toString());
						}
					}
				}catch(Exception e){
					
				}
				 i++;
			}
		}
		
		// Without any detail items, the raw element list is printed instead.
		if(noElementDetailfound){
			builder.append(this.getRouteOptimizableElements());
		}
		
		builder.append("\n\nViolationSumary: ");
		builder.append(this.getRouteCostAndViolationController().getViolationSummary());
		
		return builder.toString();
	}
	
	private String getLongAsZonedString(final long timeMillis, ZoneId zoneId) {
		// A null zone falls back to the JVM default zone, and the zone id is appended so the
		// printed local time is unambiguous.
		if(zoneId == null) {
			zoneId = ZoneId.systemDefault();
		}
	    final LocalDateTime localTime = Instant.ofEpochMilli(timeMillis).atZone(zoneId).toLocalDateTime();
	    final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
	    final String formattedTime = localTime.format(formatter); 
	    return formattedTime + " (" + zoneId.toString() + ")";
	}

	@Override
	public boolean isFinalized() {
		// Locked-down and inactive routes both count as finalized; toString separates the two only
		// by the inactive flag.
		if(this.isLockedDown) {
			return true;
		}
		
		if(this.isInactive) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setIsInactive(final boolean isInactive) {
		this.isInactive = isInactive;		
	}
	
	@Override
	public boolean isInactive() {
		return this.isInactive;
	}
	
	@Override
	public void setIsLockedDown(final boolean isLockedDown) {
		this.isLockedDown = isLockedDown;
	}
	
	@Override
	public boolean isLockedDown() {
		return this.isLockedDown;
	}
	
	private IWorkingHours getCurrentWorkingHours() {
		final IDutyHours curDutyHours = this.getCurrentVisitingResource().getDutyHours().get(this.getCurrentVisitingResourceWorkingHoursIndex());
		// Only WOH_FLAVOUR duty hours are accepted; any other flavour makes every limit getter
		// built on this method throw IllegalStateException.
		if(curDutyHours.getFlavour() == IDutyHours.DutyHoursFlavour.WOH_FLAVOUR) {
			return (WorkingHours)curDutyHours;
		} else {
			throw new IllegalStateException("Resource needs to be initialized with WorkingHours.");
		}
	}
	
	@Override
	public double getMaxWorkingHours() {
		final double maxWorkingHours = this.getCurrentWorkingHours().getMaxHours();
		// Only a positive local value wins; 0 or less defers to the resource's maximum hours.
		if(maxWorkingHours > 0) {
			return maxWorkingHours;
		} else {
			return this.getCurrentVisitingResource().getMaxHours();
		}
	}
	
	@Override
	public double getMaxDistanceKilometer() {
		final double maxDistanceKM = this.getCurrentWorkingHours().getMaxDistanceKm();
		// Unlike max hours, a local distance of 0 is kept as a real limit; only negative values
		// defer to the resource.
		if(maxDistanceKM >= 0) {
			return maxDistanceKM;
		} else {
			return this.getCurrentVisitingResource().getMaxDistance();
		}
	}
	
	@Override
	public Optional<Boolean> isReductionTimeOnlyUsedForDriving() {
		// A present local value wins even if false; only an empty Optional falls back to the
		// resource's setting.
		final Optional<Boolean> hasDriving = this.getCurrentWorkingHours().isLocalReductionTimeOnlyUsedForDriving();
		if(hasDriving.isPresent()) {
			return hasDriving;
		} else {
			return this.getCurrentVisitingResource().isReductionTimeOnlyUsedForDriving();
		}		
	}
	
	@Override
	public Optional<Boolean> isReductionTimeOnlyUsedForDrivingPillar() {
		final Optional<Boolean> hasDriving = this.getCurrentWorkingHours().isLocalReductionTimeOnlyUsedForDrivingPillar();
		if(hasDriving.isPresent()) {
			return hasDriving;
		} else {
			return this.getCurrentVisitingResource().isReductionTimeOnlyUsedForDrivingPillar();
		}		
	}
	
	@Override
	public Optional<Boolean> isReductionTimeIncludedInWorkingTime() {
		final Optional<Boolean> isIncluded = this.getCurrentWorkingHours().isLocalReductionTimeIncludedInWorkingTime();
		if(isIncluded.isPresent()) {
			return isIncluded;
		} else {
			return this.getCurrentVisitingResource().isReductionTimeIncludedInWorkingTime();
		}
	}
	
	@Override
	public Optional<Long> getMaxRouteStartReductionTimeMillis() {
		final Optional<Long> timeMillis = this.getCurrentWorkingHours().getLocalMaxRouteStartReductionTimeMillis();
		if(timeMillis.isPresent()) {
			return timeMillis;
		}else {
			return this.getCurrentVisitingResource().getMaxRouteStartReductionTimeMillis();
		}
	}
	
	@Override
	public Map<Class<? extends IQualification>, IQualification> getQualifications() {
		// A non-empty local map replaces the resource's qualifications entirely; the two maps are
		// never merged.
		if(!this.getCurrentWorkingHours().getQualifications().isEmpty()) {
			return this.getCurrentWorkingHours().getQualifications();
		} else {
			return this.getCurrentVisitingResource().getQualifications();
		}
	}
	
	@Override
	public Optional<Long> getMaxRouteStartReductionTimeMillisPillar() {
		final Optional<Long> timeMillis = this.getCurrentWorkingHours().getLocalMaxRouteStartReductionTimeMillisPillar();
		if(timeMillis.isPresent()) {
			return timeMillis;
		}else {
			return this.getCurrentVisitingResource().getMaxRouteStartReductionTimeMillisPillar();
		}
	}
	
	@Override
	public Optional<Long> getFlexTimeMillis() {
		final Optional<Long> timeMillis = this.getCurrentWorkingHours().getLocalFlexTimeMillis();
		if(timeMillis.isPresent()) {
			return timeMillis;
		}else {
			return this.getCurrentVisitingResource().getFlexTimeMillis();
		}
	}

	@Override
	public Optional<Long> getMaxFreePostWorkDrivingTerminationTimeMillis() {
		final Optional<Long> timeMillis = this.getCurrentWorkingHours().getLocalMaxFreePostWorkDrivingTerminationTimeMillis();
		if(timeMillis.isPresent()) {
			return timeMillis;
		}else {
			return this.getCurrentVisitingResource().getMaxFreePostWorkDrivingTerminationTimeMillis();
		}
	}
	
	@Override
	public Optional<Boolean> isOnlyApplyFreePostWorkDrivingOnOvertime() {
		final Optional<Boolean> timeDefinedAsOptOpt = this.getCurrentWorkingHours().isLocalOnlyApplyFreePostWorkDrivingOnOvertime();
		if(timeDefinedAsOptOpt.isPresent()) {
			return timeDefinedAsOptOpt;
		}else {
			return this.getCurrentVisitingResource().isOnlyApplyFreePostWorkDrivingOnOvertime();
		}
	}
	
	@Override
	public Optional<Long> getMaxPillarAfterHoursTime() {
		final Optional<Long> timeMillis = this.getCurrentWorkingHours().getLocalMaxPillarAfterHoursTime();
		if(timeMillis.isPresent()) {
			return timeMillis;
		}else {
			return this.getCurrentVisitingResource().getMaxPillarAfterHoursTime();
		}
	}
	
	@Override
	public boolean hasSameElementsStructureIgnorePillars(final ILogicEntityRoute compareRoute, final boolean doIgnorePillars){
		boolean doesSame = true;
		// Start and termination are compared by reference, while the element lists use
		// List.equals, which is order-sensitive and element-equals based. Optional elements are
		// never compared.
		if(this.getRouteStart() != compareRoute.getRouteStart() || 
				this.getRouteTermination() != compareRoute.getRouteTermination()){
			doesSame = false;
		}
		if(doesSame){
			doesSame = this.getRouteOptimizableElements().equals(compareRoute.getRouteOptimizableElements());
		}
		if(doesSame){
			doesSame = this.getRouteNoneOptimizableElements().equals(compareRoute.getRouteNoneOptimizableElements());
		}
		if(!doIgnorePillars) {
			if(doesSame){
				doesSame = this.getRoutePillars().equals(compareRoute.getRoutePillars());
			}
		}
		return doesSame;
	}
	
	@Override
	public boolean hasSameElementsStructure(final ILogicEntityRoute compareRoute) {
		return this.hasSameElementsStructureIgnorePillars(compareRoute, false);
	}
	
	@Override
	public void setIsScheduled(final boolean isScheduled) {
		this.isScheduled = isScheduled;
	}
	
	@Override
	public boolean isScheduled() {
		return this.isScheduled;
	}
	
	@Override
	public void addFlag(final LogicEntityRouteFlag flag) {
		// Duplicates are detected by flag name, so each named flag is stored at most once.
		if(this.myFlags.stream().noneMatch(f -> f.name().equals(flag.name()))){
			this.myFlags.add(flag);
		}
	}

	@Override
	public List<LogicEntityRouteFlag> getFlags() {
		// Returns the live list, which copy() also shares with the copied route.
		return this.myFlags;
	}
	
	private static Map<String, Long> synchEffectiveLatestsPillarArrivalsMapAndOffsetMap(Map<String, Long> arrivalMap, Map<String, Long> offsetMap) { 
		// Builds a map with exactly the arrival map's keys, taking each value from the offset map
		// or 0. Arrivals {A:100, B:200} and offsets {A:5, C:7} give {A:5, B:0}.
		return arrivalMap.entrySet()
			    .stream()
			    .collect(Collectors.toMap(entry -> entry.getKey(), 
			                              entry -> offsetMap.getOrDefault(entry.getKey(),0L)));
	}
	
	@Override
	public List<IOptimizationElement> getAllElements() {
		// The insertion-ordered set drops repeats by equals/hashCode while keeping this order:
		// fixed elements, optimizable elements, pillars, optional elements, start, termination and
		// resource.
		final Set<IOptimizationElement> allElements = new LinkedHashSet<>(10);
		allElements.addAll(this.getRouteNoneOptimizableElements());
		allElements.addAll(this.getRouteOptimizableElements());
		allElements.addAll(this.getRoutePillars());
		allElements.addAll(this.getRouteOptionalOptimizableElements());
		allElements.add(this.getRouteStart());
		allElements.add(this.getRouteTermination());
		allElements.add(this.getCurrentVisitingResource());
		return new ArrayList<>(allElements);
	}
	
	@Override
	public Set<IOptimizationElement> getAllNodes() {
		// Covers the four element collections only, without start, termination or resource;
		// HashSet iteration order is unspecified.
		final Set<IOptimizationElement> allElements = new HashSet<>(10);
		allElements.addAll(this.getRouteNoneOptimizableElements());
		allElements.addAll(this.getRouteOptimizableElements());
		allElements.addAll(this.getRoutePillars());
		allElements.addAll(this.getRouteOptionalOptimizableElements());
		return allElements;
	}
	
	@Override
	public boolean hasNode(final String nodeId, final boolean ignoreStartEnd) {
		Optional<IOptimizationElement> elementOpt;
		if((elementOpt = this.getElement(nodeId, ignoreStartEnd)).isPresent()) {
			// A matching element that is not an INode, such as a resource that is not a node,
			// yields false.
			return elementOpt.get() instanceof INode;
		} else {
			return false;
		}
	}
	
	@Override
	public Optional<IResourceDepot> getResourceDepot() {
		final IDutyHours routeDuty = this.getRouteDutyHours();
		Optional<IResourceDepot> depotOpt;
		// The route's duty hours come from initRouteWorkingHours, so hours supplied to the
		// one-argument overload are used here. A depot on those working hours wins over the
		// resource's depot.
		if(routeDuty instanceof IWorkingHours) {
			final IWorkingHours workingHours = (IWorkingHours)routeDuty;
			depotOpt = workingHours.getResourceDepot();
			if(depotOpt.isPresent()) {
				return depotOpt;
			}
		}
		return this.getCurrentVisitingResource().getResourceDepot();
	}
	
	@Override
	public Optional<IOptimizationElement> getElement(final String id, final boolean ignoreStartEnd) {
		Optional<IOptimizationElement> elementOpt;
		// Search order is optimizable elements, then start and termination unless ignored, then
		// the resource, pillars, fixed elements and optional elements; the first list with a match
		// decides.
		if((elementOpt = scanListForElement(id, this.getRouteOptimizableElements())).isPresent()) {
			return elementOpt;
		}
		
		final List<IOptimizationElement> routeStartEndResource = new ArrayList<>();
		if(!ignoreStartEnd) {
			routeStartEndResource.add(this.getRouteStart());
			routeStartEndResource.add(this.getRouteTermination());
		}
		routeStartEndResource.add(this.getCurrentVisitingResource());
		if((elementOpt = scanListForElement(id, routeStartEndResource)).isPresent()) {
			return elementOpt;
		}
		if((elementOpt = scanListForElement(id, this.getRoutePillars())).isPresent()) {
			return elementOpt;
		}
		if((elementOpt = scanListForElement(id, this.getRouteNoneOptimizableElements())).isPresent()) {
			return elementOpt;
		}
		if((elementOpt = scanListForElement(id, this.getRouteOptionalOptimizableElements())).isPresent()) {
			return elementOpt;
		}
		return Optional.empty();
	}
	
	/**
	 * static synchronized locks on the class, so scans from every route instance run one at a
	 * time. The instanceof filter skips null entries before getId is called.
	 */
	private static synchronized Optional<IOptimizationElement> scanListForElement(final String id, final List<? extends IOptimizationElement> els) {
		return els.stream()
			 .filter(e -> e instanceof IOptimizationElement)
			 .map(e -> (IOptimizationElement)e).filter(e -> e.getId().equals(id)).findAny();
	}

}
