/*
 * Inserts one node into an entity's routes at the cheapest place the assessor finds. reassignNode
 * first assesses the whole entity, then tests each insertion position of each candidate route on a
 * one-route partial copy and assesses each copy. It turns each trial into an IReassignPoint
 * through createReassignPointForEntity and createReassignPointForRoute, and applyReassignPoint
 * writes the lowest-cost valid point into the original entity. When no point survives, the node
 * goes to the unassigner with a filter reason. In fast mode, candidateRouteIndices picks routes
 * first by matching the node's duty hours to each route's duty hours through one shared, stateful
 * correlator.
 */
package com.valtavo.jopt.framework.firstentitycreation.reassign;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.firstentitycreation.IPillarDropper;
import com.valtavo.jopt.framework.firstentitycreation.PillarDroper;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.filter.auto.reason.NodeFilterReasonImpl;
import com.valtavo.jopt.member.unit.hours.DutyHoursCorrelator;
import com.valtavo.jopt.member.unit.hours.IDutyHourCorrelator;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class helps to assign an element to the best route of an entity.
 */
public class NodeReassigner {

	/**
	 * Audits node-to-route conditions. A non-null constraint returned from it rules out the whole
	 * route before any position is tried.
	 */
	private ConditionWatchdog conditionWatchdog = new ConditionWatchdog();
	/**
	 * Places pillar nodes. reassignNode hands every pillar to it and never runs the position
	 * search for them.
	 */
	private IPillarDropper pillarDropper = new PillarDroper();
	private static final Logger logger = LogManager.getLogger(NodeReassigner.class);
	/**
	 * Shared, stateful overlap calculator. Each setCorrelationInput replaces the pair being
	 * compared, and the getOverlap that follows reads that pair. The two calls must therefore stay
	 * adjacent, and the streams that use this field must keep running one element at a time.
	 */
	private IDutyHourCorrelator dutyHourCorrelator = new DutyHoursCorrelator();
	/**
	 * Sorts points by ascending joined cost, so the first entry of any list sorted with it is the
	 * cheapest point.
	 */
	private static Comparator<IReassignPoint> joinedCostComparator = Comparator.comparingDouble(IReassignPoint::getJoinedCost);
	
	/**
	 * Constructor.
	 */
	public NodeReassigner() {
		
	}

	/**
	 * Assigns a node to the best route in the provided {@link IEntity}.
	 * 
	 * @param en the solution currently processed.
	 * @param e the element to be assigned.
	 * @param ca the {@link IEntityCostAssessor} which featuring the custom cost and resource assessment methods.
	 * @param nodeUnassigner An {@link INodeUnassigner} instance consuming and managing unassigned nodes.
	 * @param isFastMode fast mode activated. 
	 * @param directUnassign if true, the node is unassigned without searching for a route.
	 * @return true if the operation was successfully, otherwise false.
	 */
	public final boolean reassignNode(final IEntity en, final INode e, final IEntityCostAssessor ca,
									  final INodeUnassigner nodeUnassigner, final boolean isFastMode, final boolean directUnassign) {
		// Precondition: an entity with at least one route. A null or route-less entity is a state
		// error, not a case that returns false.
		if((en == null) || (en.getRouteCount() == 0)) {
			throw new IllegalStateException("Provided solution cannot be null or empty.");
		}
	
		// A node id that is already in the entity is reported as a warning and refused. This keeps
		// the same node from sitting in two places.
		if(en.hasNode(e.getId())) {
			//skip the node if colliding
			ca.getPropertyProvider().getWarningStreamer().stream(WarningCode.ADDITIONAL_ELEMENT_ALREADY_PRESENT, WarningCode.ADDITIONAL_ELEMENT_ALREADY_PRESENT.getCodeMessage() + " Duplicate node ignored: " + e.getId());
			return false;
		}
		
		//collect reassign points
		List<IReassignPoint> points = null;
		
		// Both branches only log. The real effect of directUnassign comes later: the point list
		// stays empty, so the node lands in the unassigned branch.
		if(directUnassign) {
			//if no points was passed, the node must be deleted!
			AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, new StringBuilder("Unassigning node: ").append(e.getId()).toString());
		}else {
			AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, new StringBuilder("Reassining node: ").append(e.getId()).toString());
		}
		
		//if it is a pillar, additional rules must be considered!
		if(e instanceof IPillarNode) {
			IPillarNode pillar = (IPillarNode)e;
			// The dropper is called with a one-element list and reports whether it placed the
			// pillar on a route.
			boolean droppedPillarOnRoute = pillarDropper.dropPillars(en, Collections.singletonList(pillar), ca);
			// A failed drop is recorded only when an unassigner was passed. Without one, the
			// pillar is neither placed nor recorded.
			if(!droppedPillarOnRoute && nodeUnassigner != null) {
				//pillar chould not be dropped
				nodeUnassigner.addUnassignedNodes(Collections.singletonList(e));
				List reasons = new ArrayList<>();
				NodeFilterReasonImpl reason = new NodeFilterReasonImpl("PILLAR_NOT_REACHABLE", e);
				reason.setQuotient(1.0d);
				reasons.add(reason);
				// The property provider and its auto-filter streamer are both checked for null, so
				// a missing streamer only skips the report.
				if(ca.getPropertyProvider() != null && ca.getPropertyProvider().getAutoFilterStreamer() != null) {
					ca.getPropertyProvider().getAutoFilterStreamer().stream(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES, reasons);
				}
			}
			// Pillars always leave here with false, whether or not they were dropped. They never
			// reach the insertion search below.
			return false;
		}
		// This empty list is the result for directUnassign too, which sends the node straight to
		// the unassigned branch.
		points = new ArrayList<IReassignPoint>();
		if(!directUnassign) { //skip assessment and point computation if node is directly unassigned
			// Requesting all element details and marking the entity unassessed before assessing
			// gives the original routes fresh costs, violation summaries and element details.
			// createReassignPointForRoute reads these as the before-injection state, and the
			// original joined cost comes from here.
			en.setIsRequestAllRoutesElementDetails(true);
			en.setIsUnassessed(true);
			ca.assess(en, false);
			
			//if fast mode is active, the candidate routes are estimated based on the duty hours
			IntStream procRouteStream = null;
			// Fast mode limits the search to the route indices chosen from duty-hour overlap.
			// Otherwise every route index from 0 to getRouteCount() - 1 is tried.
			if(isFastMode) {
				procRouteStream = candidateRouteIndices(en, e);
				
			}else {
				procRouteStream = IntStream.range(0, en.getRouteCount());
			}
			
			// Each route index maps to a list of trial points. The lists are flattened, sorted by
			// joined cost across all routes, and filtered to valid points. The surviving list
			// therefore starts with the cheapest valid point of the whole entity.
			points = procRouteStream
					.mapToObj(ii -> { int i = ii; IEntity entity = en; 
						    			 INode node = e; IEntityCostAssessor assessor = ca; NodeReassigner reassigner = this;
										 ILogicEntityRoute route = entity.getRoute(i); List<IReassignPoint> pointsBuffer = new ArrayList<IReassignPoint>();
										 
										 //early return for invalid routes
										 if(route.isFinalized()) return new ArrayList<IReassignPoint>();

										 //conditions not satisified
										 IConstraint violation = reassigner.conditionWatchdog.auditNode2Route(assessor, route, node, true);
										 // A violated condition drops the route as a whole, so no
										 // copy is made and no assessment is run for it.
										 if(violation != null) return new ArrayList<IReassignPoint>();
										 
										 // An optimizable element count of n gives n + 1 insertion
										 // positions, from 0 (before all elements) to n (after the
										 // last one).
										 int unprocElementCount = route.getRouteOptimizableElementCount();
										 List<Integer> subseqIndices = new ArrayList<Integer>();
										 // The loop runs from the last position down to 0. Example
										 // with 3 elements: positions 3, 2, 1, 0 are tried, 3 is
										 // marked last and 0 is marked first.
										 for(int eindex = unprocElementCount; eindex >= 0; eindex--) {
											int x = eindex;
											boolean wouldBeFirst = false;
											boolean wouldBeLast = false;
											ILogicEntityRoute orgRoute = entity.getRoute(i);
											// A new partial copy per position keeps each trial
											// separate. The original route is never changed here,
											// so its element count stays n for every pass.
											IEntity partialSolutionCopy = entity.partialCopy(new ArrayList<ILogicEntityRoute>(Collections.singletonList(orgRoute)));
											ILogicEntityRoute copiedRoute = partialSolutionCopy.getRoute(i); //modified copy
											
											if(x == 0) {
												wouldBeFirst = true;
											}
											// Only the first pass, where eindex still equals the
											// unchanged count, is the append position.
											if(eindex == route.getRouteOptimizableElementCount()) {
												wouldBeLast = true;
											}
											
											//test insertion
											copiedRoute.addOptimizableElement(node, x);
											copiedRoute.setIsUnassessed(true);
											IOptimizationElement predOfElem = null;

											//if the element is not the last index
											if(!wouldBeLast && (predOfElem = copiedRoute.getRouteOptimizableElement(x + 1)) != null) {
												if(predOfElem instanceof INode && ((INode)predOfElem).isOfferedNode()) {
													subseqIndices.add(x + 1);
												}
											}
											
											// Element details are requested on the copied route
											// because the injected node's detail item and arrival
											// time are read from it after assessment.
											copiedRoute.setRequestElementDetails(true);
											partialSolutionCopy.setIsUnassessed(true);
											
											//assess subset of entity only
											assessor.assess(partialSolutionCopy, false);
											
											//collect information to create point
											boolean firstElement = wouldBeFirst;
											boolean lastElement = wouldBeLast;
											int elementInterRouteIndex = x;
											int clonedRouteOfferedNodeAfterInjectionIndices = i;
											IOptimizationElement subsequentElement = predOfElem;
											IEntity clonedInjectedEntity = partialSolutionCopy;
											IEntity orgEntity = entity;
											ILogicEntityRoute clonedInjectedRoute = copiedRoute;
											// The point takes the copy's joined cost as its cost
											// and the original entity's joined cost as its base.
											IReassignPoint point = createReassignPointForEntity(node, orgEntity, clonedInjectedEntity, clonedInjectedRoute, subsequentElement, 
																	  						    clonedRouteOfferedNodeAfterInjectionIndices, elementInterRouteIndex, firstElement, lastElement);
											pointsBuffer.add(point);
											
											//a negative arrival time marks a lockdown violation
											if((point.getInjectedNodeDetailItem().getArrivalTime() + 1000) < 0) {
												point.setIsValid(false);
												point.setDisqualifier(IReassignPoint.Disqualifier.LOCKDOWN);
												// The maximum cost places the point at the end of
												// the sort. The later isValid filter removes it
												// anyway.
												point.setJoinedCost(Double.MAX_VALUE);
											}
										 }
										 
										 //sort point, starting with lowest joined value (may include invalid points)
										 Collections.sort(pointsBuffer, joinedCostComparator);
										 
										 // Each route's list is sorted on its own. The sort on the
										 // merged stream then orders points across routes.
										 return pointsBuffer;
									 })
					.filter(Objects::nonNull)
					.flatMap(Collection::stream)
					.sorted(joinedCostComparator::compare)
					.collect(Collectors.toList())
					.stream()
					.filter(point -> point.isValid())
					.collect(Collectors.toList());
			
		}
		
		//now, find best practical point!
		if(!points.isEmpty()) {
			// After the cross-route sort and the validity filter, index 0 is the lowest joined
			// cost among all valid positions.
			IReassignPoint bestOverAllPoint = points.get(0);
			IEntity compSolution = en;
			IEntityCostAssessor costAssessor = ca;
			// The chosen point is written into the original entity, not into the assessed copy it
			// came from.
			applyReassignPoint(costAssessor, compSolution, e, bestOverAllPoint);
			
		}else {
			//no points was successfully generated, mark element as unpaired and return!
			if(nodeUnassigner != null) {
				// This branch is reached by directUnassign, by every route being finalized,
				// violated or skipped in fast mode, or by every point being disqualified.
				nodeUnassigner.addUnassignedNodes(Collections.singletonList(e));
				List reasons = new ArrayList<>();
				NodeFilterReasonImpl reason = new NodeFilterReasonImpl("NODE_NOT_REDISTRIBUTABLE", e);
				reason.setQuotient(1.0d);
				reasons.add(reason);
				if(ca.getPropertyProvider() != null && ca.getPropertyProvider().getAutoFilterStreamer() != null) {
					ca.getPropertyProvider().getAutoFilterStreamer().stream(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES, reasons);
				}
			}
			// False means the node was not placed. It may or may not have been handed to the
			// unassigner, depending on whether one was passed.
			return false;
		}
		
		// True only after a point was applied. applyReassignPoint itself skips writing if the
		// route already holds the node.
		return true;
	}
	
	/**
	 * Helper method to collect reassign points in a route.
	 *  
	 * @param ca {@link IEntityCostAssessor}
	 * @param e {@link INode}
	 * @param unprocSolution {@link IEntity}
	 * @param i route index.
	 * @param curLDStopMillis The node's first stop and corresponding lockdown time.
	 * @return the points sorted by joined cost.
	 */
	private List<IReassignPoint> collectReassignPoints(final IEntityCostAssessor ca, final INode e, final IEntity unprocSolution, final int i, final long curLDStopMillis) {
		// Single-route form of the per-route trial in reassignNode. It builds one point per
		// insertion position of route i and returns them sorted by joined cost, including points
		// disqualified by the arrival check.
		ILogicEntityRoute route = unprocSolution.getRoute(i);
		List<IReassignPoint> pointsBuffer = new ArrayList<IReassignPoint>();
		
		//early return for invalid routes
		if(route.isFinalized()) return new ArrayList<IReassignPoint>();
		
		//conditions not satisified
		IConstraint violation = conditionWatchdog.auditNode2Route(ca, route, e, true);
		// An empty list, not null, marks a route that is finalized or violates a condition, so
		// callers can flatten the result without checks.
		if(violation != null) return new ArrayList<IReassignPoint>();
		
		int unprocElementCount = route.getRouteOptimizableElementCount();
		List<Integer> subseqIndices = new ArrayList<Integer>();
		// Same descending walk over the n + 1 positions as in reassignNode. Each position gets its
		// own partial copy, so trials do not build on each other.
		for(int eindex = unprocElementCount; eindex >= 0; eindex--) {
			int x = eindex;
			boolean wouldBeFirst = false;
			boolean wouldBeLast = false;
			ILogicEntityRoute orgRoute = unprocSolution.getRoute(i);
			IEntity partialSolutionCopy = unprocSolution.partialCopy(new ArrayList<ILogicEntityRoute>(Collections.singletonList(orgRoute)));
			ILogicEntityRoute copiedRoute = partialSolutionCopy.getRoute(i); //modified copy
			
			if(x == 0) {
				wouldBeFirst = true;
			}
			if(eindex == route.getRouteOptimizableElementCount()) {
				wouldBeLast = true;
			}
			
			//test insertion
			copiedRoute.addOptimizableElement(e, x);
			copiedRoute.setIsUnassessed(true);
			IOptimizationElement predOfElem = null;

			//if the element is not the last index
			if(!wouldBeLast && (predOfElem = copiedRoute.getRouteOptimizableElement(x + 1)) != null) {
				if(predOfElem instanceof INode && ((INode)predOfElem).isOfferedNode()) {
					subseqIndices.add(x + 1);
				}
			}
			
			copiedRoute.setRequestElementDetails(true);
			partialSolutionCopy.setIsUnassessed(true);
			
			//assess subset of entity only
			ca.assess(partialSolutionCopy, false);
			
			//collect information to create point
			boolean firstElement = wouldBeFirst;
			boolean lastElement = wouldBeLast;
			int elementInterRouteIndex = x;
			int clonedRouteOfferedNodeAfterInjectionIndices = i;
			IOptimizationElement subsequentElement = predOfElem;
			IEntity clonedInjectedEntity = partialSolutionCopy;
			IEntity orgEntity = unprocSolution;
			ILogicEntityRoute clonedInjectedRoute = copiedRoute;
			IReassignPoint point = createReassignPointForEntity(e, orgEntity, clonedInjectedEntity, clonedInjectedRoute, subsequentElement, clonedRouteOfferedNodeAfterInjectionIndices, elementInterRouteIndex, firstElement, lastElement);
			pointsBuffer.add(point);
			
			//a negative arrival time marks a lockdown violation
			if((point.getInjectedNodeDetailItem().getArrivalTime() + 1000) < 0) {
				point.setIsValid(false);
				point.setDisqualifier(IReassignPoint.Disqualifier.LOCKDOWN);
				point.setJoinedCost(Double.MAX_VALUE);
			}
		}
		
		//sort point, starting with lowest joined value (may include invalid points)
		Collections.sort(pointsBuffer, joinedCostComparator);
		
		return pointsBuffer;
	}
	
	/**
	 * Helper which creates a new {@link ReassignPoint} instance from the incoming information.
	 * 
	 * @param e
	 * @param orgEntity
	 * @param clonedInjectedEntity
	 * @param clonedInjectedRoute
	 * @param subsequentElement
	 * @param clonedRouteOfferedNodeAfterInjectionIndices
	 * @param elementInterRouteIndex
	 * @param isFirstElement
	 * @param isLastElement
	 * @return the created point.
	 */
	private static IReassignPoint createReassignPointForEntity(final INode e, 
												  				final IEntity orgEntity, final IEntity clonedInjectedEntity, final ILogicEntityRoute clonedInjectedRoute,
												  				final IOptimizationElement subsequentElement, final int clonedRouteOfferedNodeAfterInjectionIndices, final int elementInterRouteIndex, 
												  				final boolean isFirstElement, final boolean isLastElement) {
		// The route index is used on both the copy and the original, which relies on partialCopy
		// keeping route positions. The original route there provides the before-injection
		// violation summary and the details of the following element.
		IReassignPoint point = createReassignPointForRoute(e, clonedInjectedRoute, clonedInjectedEntity.getJoinedCost(), orgEntity.getJoinedCost(), subsequentElement, orgEntity.getRoute(clonedRouteOfferedNodeAfterInjectionIndices));
		point.setWouldBeFirstItem(isFirstElement);
		point.setWouldBeLastItem(isLastElement);
		point.setRouteIndex(clonedRouteOfferedNodeAfterInjectionIndices);
		point.setElemetInterRouteIndex(elementInterRouteIndex);
		// Every point starts valid. Only the caller's arrival-time check can later mark it
		// invalid.
		point.setIsValid(true);
		
		return point;
	}
	
	/**
	 * Helper which creates a new {@link IReassignPoint} instance from the incoming information.
	 * 
	 * @see {@link #createReassignPointForEntity(INode, IEntity, IEntity, ILogicEntityRoute, IOptimizationElement, int, int, boolean, boolean)} 
	 * @param e
	 * @param routeEvaluated
	 * @param routeJoinedValueEvaluated
	 * @param routeJoinedValueBase
	 * @param subsequentElement
	 * @param routeBevoreEvaluation
	 * @return the created point.
	 */
	private static IReassignPoint createReassignPointForRoute(final INode e, 
			  												   final ILogicEntityRoute routeEvaluated, final double routeJoinedValueEvaluated, 
			  												   final double routeJoinedValueBase, 
			  												   final IOptimizationElement subsequentElement,
			  												   final ILogicEntityRoute routeBevoreEvaluation) {
		
		IReassignPoint point = new ReassignPoint();
		// The injected node's detail item comes from the assessed copy. It exists only if element
		// details were requested before that assessment.
		ILogicRouteElementDetailItem clonedInjectedNodeDetails = routeEvaluated.getRouteElementsDetailController().getElementDetails(e);
		
		point.setCurrentVisitingResource(routeEvaluated.getCurrentVisitingResource());
		point.setCurrentVisitingResourceWorkingHourIndex(routeEvaluated.getCurrentVisitingResourceWorkingHoursIndex());
		point.setJoinedCost(routeJoinedValueEvaluated);
		point.setOriginalJoinedCost(routeJoinedValueBase);
		
		//add violation summaries prio/post injection
		point.setViolationSummaryAfterInjection(routeEvaluated.getRouteCostAndViolationController().getViolationSummary());
		// The before-injection violation summary is set only when an original route was passed.
		// Otherwise that field is left unset.
		if(routeBevoreEvaluation != null) {
			point.setViolationSummaryBeforeInjection(routeBevoreEvaluation.getRouteCostAndViolationController().getViolationSummary());
		}
		
		//invoke subsequent node details prev/new
		if(subsequentElement != null && routeBevoreEvaluation != null) {
			ILogicRouteElementDetailItem clonedSubsequentNodeDetails = routeEvaluated.getRouteElementsDetailController().getElementDetails(subsequentElement);
			point.invokeSubseqeuntNodeDetailsOld(routeBevoreEvaluation.getRouteElementsDetailController().getElementDetails(subsequentElement));
			point.invokeSubsequentNodeDetailsNew(clonedSubsequentNodeDetails);
		}
		
		point.invokeInjectedNodeDetails(clonedInjectedNodeDetails);
		
		
		// Violations are looked up by the id of the element in the detail item, which is the
		// injected node.
		List nodeViolations = routeEvaluated.getRouteCostAndViolationController().getNodeViolations(clonedInjectedNodeDetails.getElement().getId());
		if(nodeViolations != null && !nodeViolations.isEmpty()) {
			point.setInjectedNodeViolations(nodeViolations);
		}else {
			// An empty list is stored instead of null, so a point always carries a violation list.
			point.setInjectedNodeViolations(new ArrayList<>());
		}
		
		return point;
	}
	
	/**
	 * Applies the given {@link ReassignPoint} by assigning the given node to the unprocessed solution at the pre-defined route/index.
	 * 
	 * @param ca {@link IEntityCostAssessor}
	 * @param unprocSolution {@link IEntity} before reallocation.
	 * @param e {@link INode} to be redistributed.
	 * @param bestOverAllPoint the point.
	 */
	private static void applyReassignPoint(final IEntityCostAssessor ca, final IEntity unprocSolution, final INode e, final IReassignPoint bestOverAllPoint) {
		// The route is taken by the point's stored index on the original entity, which matches the
		// copy's index because partial copies keep route positions.
		ILogicEntityRoute bestRoute;
		// The stored index is used when it is at most the element count. Any other index puts
		// the node at position 0. Example: 5 elements and index 3, 4 or 5 insert at that index,
		// where 5 appends.
		bestRoute = unprocSolution.getRoute(bestOverAllPoint.getRouteIndex());
		//plausibility check! only write if really not present!
		if(!bestRoute.getRouteOptimizableElements().contains(e)) {
			//check last element
			if(bestRoute.getRouteOptimizableElementCount() >= bestOverAllPoint.getElemetInterRouteIndex()) {
				// The insert goes into the original route, and marking it unassessed forces its
				// costs to be recomputed.
				bestRoute.addOptimizableElement(e, bestOverAllPoint.getElemetInterRouteIndex());
				bestRoute.setIsUnassessed(true);
			}else {
				bestRoute.addOptimizableElement(e, 0);
				bestRoute.setIsUnassessed(true);
			}
			
			// The whole entity is reassessed so its joined cost includes the new node. This
			// happens only inside the branch, so a route that already holds the node leaves costs
			// unchanged.
			unprocSolution.setIsUnassessed(true);
			ca.assess(unprocSolution, false);
		}
	}
	
	/**
	 * Picks the route indices for fast mode. It first finds, per route, a duty-hour slot of the
	 * node that overlaps the route's duty hours. Routes with elements are then kept, while empty
	 * routes are grouped by visitor and counted as preferred matches. Above 22 candidates the list
	 * is thinned by stepping from a random offset, so repeated calls can return different routes.
	 */
	private IntStream candidateRouteIndices(IEntity en, INode e) {
		List<InjectionSlot> candidateSpecificSlots = new ArrayList<InjectionSlot>();
		
		// Stage one: one optional slot per route, kept only when a duty hour of the node overlaps
		// the route's duty hours.
		List<InjectionSlot> validSlots = IntStream.range(0, en.getRouteCount()).<Optional<InjectionSlot>>mapToObj(ii -> { INode curNode = e; 
																								 IEntity ten = en; 		
																								 int x = ii;																				
																								 ILogicEntityRoute r = ten.getRoutes().get(x);
																								 NodeReassigner reassigner = this;
																								 double d;
																								 // The route time converted to hours, minus the
																								 // maximum working hours, converted to seconds, must
																								 // not exceed 7200, which is two hours over. Example:
																								 // 10 h on the route with a maximum of 7.5 h gives
																								 // 2.5 h = 9000 s, so the route is skipped. Finalized
																								 // routes are skipped as well.
																								 if((((d = (r.getRouteTimeMillis() / 1000.0d / 3600.0d) - r.getMaxWorkingHours()) * 3600.0d > 7200.0d))
																										|| r.isFinalized()) {
																									return Optional.empty();
																								 }
																								 
																								 IDutyHours routeDutyHours = r.getRouteDutyHours();
																								 List<IDutyHours> hoursList;
																								 int listSize = (hoursList = curNode.getDutyHours()).size();
																								 // A node with no duty hours gets no slot on any
																								 // route, so fast mode returns no routes for it.
																								 if(listSize == 0) return Optional.empty();
																								
																								 //setup boundary times
																								 long routeStartInSecs = routeDutyHours.getTimeWindow().getHoursBeginInMillis() / 1000;
																								 // The first entry's begin and the last entry's end
																								 // are taken as the span of the node's duty hours,
																								 // all converted from milliseconds to seconds.
																								 long firstAvailableDutyStartSecs = hoursList.get(0).getTimeWindow().getHoursBeginInMillis() / 1000;
																								 long nodeEndInSecs = hoursList.get(listSize - 1).getTimeWindow().getHoursEndInMillis() / 1000;
	
																								 // Rejects routes whose duty window ends before the
																								 // node's span starts, or starts after the node's
																								 // span ends.
																								 if(firstAvailableDutyStartSecs > routeDutyHours.getTimeWindow().getHoursEndInMillis() / 1000
																										|| nodeEndInSecs < routeStartInSecs) {
																									return Optional.empty();
																								 }
																								 
																								 // A route counts as empty only when it has neither
																								 // optimizable elements nor pillars.
																								 boolean isEmptyRoute = r.getRouteOptimizableElements().isEmpty() && r.getRoutePillars().isEmpty();
																								 
																								 int visitorWorkingHoursIndex = r.getCurrentVisitingResourceWorkingHoursIndex();
																								 IResource visitor = r.getCurrentVisitingResource();
																								 // With fewer than 10 duty hours, each one is checked
																								 // in list order and the first that overlaps becomes
																								 // the slot.
																								 if(hoursList.size() < 10) {
																									 //few duty hours: take the first overlapping one
																									 return hoursList.stream().filter(h -> { reassigner.dutyHourCorrelator.setCorrelationInput(h, routeDutyHours);
																											 							 if(reassigner.dutyHourCorrelator.getOverlap() > 0) return true;
																											 							 else return false; })
																											 		  .map(h -> { boolean isPreferredHoursSet = curNode.getPreferredHoursInteractionController().hasPreferredDay();
																											 					  // indexOf returns the first entry equal to h, which
																											 					  // gives the position reported as the slot's element
																											 					  // index.
																											 					  int currentIndex = hoursList.indexOf(h);
																											 					  int deltaIndex = currentIndex;
																											 					  // With a preferred day set, the stored delta comes
																											 					  // from the controller's getDeltaPreferreIndex for
																											 					  // this index. Otherwise it is the index itself.
																											 					  if(isPreferredHoursSet) deltaIndex = curNode.getPreferredHoursInteractionController().getDeltaPreferreIndex(currentIndex);
																											 				  	  return reassigner.new InjectionSlot(visitor, visitorWorkingHoursIndex, currentIndex, x, isEmptyRoute, isPreferredHoursSet, deltaIndex); })
																											 		  .findFirst();
																								 }
																								 
																								 //quick try: estimate the index from the time span
																								 long scaledMillis = nodeEndInSecs - firstAvailableDutyStartSecs;
																								 long stepsize = scaledMillis / listSize;
																								 int estimatedStartIndex = (int)((routeStartInSecs - firstAvailableDutyStartSecs) / stepsize);
																								 // The guessed entry is tried first. If it overlaps,
																								 // the slot is returned without any search.
																								 reassigner.dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex), routeDutyHours);
																								 if(reassigner.dutyHourCorrelator.getOverlap() > 0) {
																									 boolean isPreferredHoursSet = curNode.getPreferredHoursInteractionController().hasPreferredDay();
																									 int deltaIndex = estimatedStartIndex;
																									 if(isPreferredHoursSet) deltaIndex = curNode.getPreferredHoursInteractionController().getDeltaPreferreIndex(estimatedStartIndex);
																									 return Optional.of(reassigner.new InjectionSlot(visitor, visitorWorkingHoursIndex, estimatedStartIndex, x, isEmptyRoute, isPreferredHoursSet, deltaIndex));
																								 }else { //no, is not that quick!
																									// The search moves outward from the guess at
																									// distance 1, 2, and so on, checking the lower
																									// neighbour before the upper one. The first overlap
																									// wins. Example: from guess 4, the order is 3, 5, 2,
																									// 6.
																									int nextNeighborDeltaSearchIndex = -1;
																									//search neighbors radially
																									for(int i = 1; i < listSize; i++) {
																										if(estimatedStartIndex - i >= 0) {
																											reassigner.dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex - i), routeDutyHours);
																											if(reassigner.dutyHourCorrelator.getOverlap() > 0) {
																												nextNeighborDeltaSearchIndex = estimatedStartIndex - i;
																												break;
																											}
																										}
																										
																										if(estimatedStartIndex + i < listSize) {
																											reassigner.dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex + i), routeDutyHours);
																											if(reassigner.dutyHourCorrelator.getOverlap() > 0) {
																												nextNeighborDeltaSearchIndex = estimatedStartIndex + i;
																												break;
																											}
																										}
																									}
																									
																									// A value of -1 means no entry overlapped, and the
																									// route ends with an empty optional.
																									if(nextNeighborDeltaSearchIndex >= 0) {
																										boolean isPreferredHoursSet = curNode.getPreferredHoursInteractionController().hasPreferredDay();
																										int deltaIndex = nextNeighborDeltaSearchIndex;
																										if(isPreferredHoursSet) deltaIndex = curNode.getPreferredHoursInteractionController().getDeltaPreferreIndex(nextNeighborDeltaSearchIndex);
																										return Optional.of(reassigner.new InjectionSlot(visitor, visitorWorkingHoursIndex, nextNeighborDeltaSearchIndex, x, isEmptyRoute, isPreferredHoursSet, deltaIndex));
																									}
																								 }
																								 return Optional.empty();
																							  })			
															.filter(oiopt -> oiopt.isPresent())
															.map(oiopt -> oiopt.get())
															.collect(Collectors.toList());
		
		// Stage two: every slot on a route with elements becomes a candidate. Empty routes are
		// handled in the loop below.
		candidateSpecificSlots.addAll(validSlots.stream().filter(as -> !as.isEmptyRoute).collect(Collectors.toList()));
		int i = 0; 
		// i = 1 records that the node has a preferred day. Preferred matches are only collected
		// then.
		if(e.getPreferredHoursInteractionController().hasPreferredDay()) {
			i = 1;
		}
		IResource lastVisitor = null;
		List<InjectionSlot> preferredMatchesIndices = new ArrayList<InjectionSlot>();
		for(int slotIndex = 0; slotIndex < validSlots.size(); slotIndex++) {
			InjectionSlot slot = validSlots.get(slotIndex);
			if(slot.isEmptyRoute) {
				// The visitor is compared by identity with the previous empty route's visitor.
				// Consecutive empty routes of one visitor collapse to the first. Example: visitors
				// A, A, B, A give candidates A, B, A.
				if(slot.resource != lastVisitor) {
					candidateSpecificSlots.add(slot);
					lastVisitor = slot.resource;
				}
				// An empty-route slot with a delta of at most 3 is kept as a preferred match, even
				// when its visitor was skipped above.
				if(i != 0 && slot.deltaPreferredMatch <= 3) { //if i == 0, then there is no preference
					//robust condition for hope/preferred times matching is met 
					preferredMatchesIndices.add(slot);
					// A preferred match also becomes the last visitor, so a following empty route
					// with the same visitor is not added as a regular candidate.
					lastVisitor = slot.resource;
				}
			}
		}


		int slotsCount;
		// Only more than 22 candidates trigger thinning. Up to 22 are all returned.
		if((slotsCount = candidateSpecificSlots.size()) > 22) {	
			// Sets the range for the random offset: up to one slot per 11 candidates can be
			// dropped from the front.
			int numberSplits = slotsCount / 11;
			//drop a random number of leading slots
			List<InjectionSlot> emptySlots = candidateSpecificSlots.subList(ThreadLocalRandom.current().nextInt(0,  numberSplits  + 1), candidateSpecificSlots.size());
			slotsCount = emptySlots.size();
			// The step aims at about 11 picks and is at least 1. Example: 57 remaining slots give
			// 57 / 11 - 1 = 4.
			int splitStep = slotsCount / 11 - 1;
			if(splitStep == 0) splitStep = 1;
			final int step = splitStep;

			// The pick count is the rounded-up quotient, so the last index stays inside the list.
			// Example: 57 slots with a step of 4 give 14 + 1 = 15 picks at 0, 4, ..., 56.
			int selectedSlotsCount = slotsCount / splitStep + Math.min(slotsCount % splitStep, 1); // if mod != 0, we have to add 1 to gather the selected elements
			List<InjectionSlot> selectedEmptySlots = Stream.iterate(0, index -> index + step)
														  .limit(selectedSlotsCount)
														  .map(emptySlots::get)
														  .collect(Collectors.toList());
			// Preferred matches are always added after thinning. distinct then drops a slot object
			// that appears twice; InjectionSlot defines no equals, so this comparison is by
			// identity.
			selectedEmptySlots.addAll(preferredMatchesIndices);
			
			//the returned route indices are distinct
			return selectedEmptySlots.stream()
					.distinct()
					.mapToInt(i_ -> i_.routeIntraIndex);
		}
		
		// Without thinning, every candidate plus every preferred match is returned. A slot that
		// was added to both lists is removed by the distinct below.
		candidateSpecificSlots.addAll(preferredMatchesIndices);
		
		// The stream yields route indices, which reassignNode uses in place of the full range of
		// routes.
		return candidateSpecificSlots.stream().distinct().mapToInt(e_ -> e_.routeIntraIndex);
	}
	
	/**
	 * Runs the same per-route slot search as the first stage of candidateRouteIndices and returns
	 * every found slot, with no grouping by visitor and no thinning.
	 */
	private List<InjectionSlot> collectInjectionSlots(IEntity en, INode e){
		return IntStream.range(0, en.getRouteCount()).<Optional<InjectionSlot>>mapToObj(ii -> { INode curNode = e; 
																	   IEntity ten = en; 		
																	   int x = ii;																				
																	   ILogicEntityRoute r = ten.getRoutes().get(x);
																	   NodeReassigner reassigner = this;
																	   double d;
																	   // Same overtime test: more than 7200 seconds over
																	   // the maximum working hours, or a finalized route,
																	   // gives no slot.
																	   if((((d = (r.getRouteTimeMillis() / 1000.0d / 3600.0d) - r.getMaxWorkingHours()) * 3600.0d > 7200.0d))
																			|| r.isFinalized()) {
																		return Optional.empty();
																	 }
																	 
																	 IDutyHours routeDutyHours = r.getRouteDutyHours();
																	 List<IDutyHours> hoursList;
																	 int listSize = (hoursList = curNode.getDutyHours()).size();
																	 if(listSize == 0) return Optional.empty();
																	
																	 //setup boundary times
																	 long routeStartInSecs = routeDutyHours.getTimeWindow().getHoursBeginInMillis() / 1000;
																	 long firstAvailableDutyStartSecs = hoursList.get(0).getTimeWindow().getHoursBeginInMillis() / 1000;
																	 long nodeEndInSecs = hoursList.get(listSize - 1).getTimeWindow().getHoursEndInMillis() / 1000;

																	 if(firstAvailableDutyStartSecs > routeDutyHours.getTimeWindow().getHoursEndInMillis() / 1000
																			|| nodeEndInSecs < routeStartInSecs) {
																		return Optional.empty();
																	 }
																	 
																	 boolean isEmptyRoute = r.getRouteOptimizableElements().isEmpty() && r.getRoutePillars().isEmpty();
																	 
																	 int visitorWorkingHoursIndex = r.getCurrentVisitingResourceWorkingHoursIndex();
																	 IResource visitor = r.getCurrentVisitingResource();
																	 // Fewer than 10 duty hours are scanned in order, and
																	 // the first overlap is taken.
																	 if(hoursList.size() < 10) {
																		 //few duty hours: take the first overlapping one
																		 return hoursList.stream().filter(h -> { reassigner.dutyHourCorrelator.setCorrelationInput(h, routeDutyHours);
																				 							 if(reassigner.dutyHourCorrelator.getOverlap() > 0) return true;
																				 							 else return false; })
																				 		  .map(h -> { boolean isPreferredHoursSet = curNode.getPreferredHoursInteractionController().hasPreferredDay();
																				 					  int currentIndex = hoursList.indexOf(h);
																				 					  int deltaIndex = currentIndex;
																				 					  if(isPreferredHoursSet) deltaIndex = curNode.getPreferredHoursInteractionController().getDeltaPreferreIndex(currentIndex);
																				 				  	  return reassigner.new InjectionSlot(visitor, visitorWorkingHoursIndex, currentIndex, x, isEmptyRoute, isPreferredHoursSet, deltaIndex); })
																				 		  .findFirst();
																	 }
																	 
																	 //quick try: estimate the index from the time span
																	 long scaledMillis = nodeEndInSecs - firstAvailableDutyStartSecs;
																	 long stepsize = scaledMillis / listSize;
																	 int estimatedStartIndex = (int)((routeStartInSecs - firstAvailableDutyStartSecs) / stepsize);
																	 reassigner.dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex), routeDutyHours);
																	 if(reassigner.dutyHourCorrelator.getOverlap() > 0) {
																		 boolean isPreferredHoursSet = curNode.getPreferredHoursInteractionController().hasPreferredDay();
																		 int deltaIndex = estimatedStartIndex;
																		 if(isPreferredHoursSet) deltaIndex = curNode.getPreferredHoursInteractionController().getDeltaPreferreIndex(estimatedStartIndex);
																		 return Optional.of(reassigner.new InjectionSlot(visitor, visitorWorkingHoursIndex, estimatedStartIndex, x, isEmptyRoute, isPreferredHoursSet, deltaIndex));
																	 }else { //no, is not that quick!
																		int nextNeighborDeltaSearchIndex = -1;
																		//search neighbors radially
																		for(int i = 1; i < listSize; i++) {
																			if(estimatedStartIndex - i >= 0) {
																				reassigner.dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex - i), routeDutyHours);
																				if(reassigner.dutyHourCorrelator.getOverlap() > 0) {
																					nextNeighborDeltaSearchIndex = estimatedStartIndex - i;
																					break;
																				}
																			}
																			
																			if(estimatedStartIndex + i < listSize) {
																				reassigner.dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex + i), routeDutyHours);
																				if(reassigner.dutyHourCorrelator.getOverlap() > 0) {
																					nextNeighborDeltaSearchIndex = estimatedStartIndex + i;
																					break;
																				}
																			}
																		}
																		
																		if(nextNeighborDeltaSearchIndex >= 0) {
																			boolean isPreferredHoursSet = curNode.getPreferredHoursInteractionController().hasPreferredDay();
																			int deltaIndex = nextNeighborDeltaSearchIndex;
																			if(isPreferredHoursSet) deltaIndex = curNode.getPreferredHoursInteractionController().getDeltaPreferreIndex(nextNeighborDeltaSearchIndex);
																			return Optional.of(reassigner.new InjectionSlot(visitor, visitorWorkingHoursIndex, nextNeighborDeltaSearchIndex, x, isEmptyRoute, isPreferredHoursSet, deltaIndex));
																		}
																	 }
																	 return Optional.empty();
																  })			
												.filter(oiopt -> oiopt.isPresent())
												.map(oiopt -> oiopt.get())
												.collect(Collectors.toList());
	}
	
	/**
	 * Finds the duty-hour slot for one route. The caller supplies the route index stored in the
	 * slot, and the steps match one route of candidateRouteIndices.
	 */
	private Optional<InjectionSlot> findSlotForRoute(final ILogicEntityRoute r, final int routeIntraIndex, final INode e){
		double d;
		// A route more than two hours over its maximum working hours, or a finalized route, yields
		// an empty optional.
		if((((d = (r.getRouteTimeMillis() / 1000.0d / 3600.0d) - r.getMaxWorkingHours()) * 3600.0d > 7200.0d))
				|| r.isFinalized()) {
			return Optional.empty();
		}
		
		IDutyHours routeDutyHours = r.getRouteDutyHours();
		List<IDutyHours> hoursList;
		int listSize = (hoursList = e.getDutyHours()).size();
		if(listSize == 0) return Optional.empty();
	
		//setup boundary times
		long routeStartInSecs = routeDutyHours.getTimeWindow().getHoursBeginInMillis() / 1000;
		long firstAvailableDutyStartSecs = hoursList.get(0).getTimeWindow().getHoursBeginInMillis() / 1000;
		long nodeEndInSecs = hoursList.get(listSize - 1).getTimeWindow().getHoursEndInMillis() / 1000;

		// The node's duty-hour span must meet the route's duty window. Otherwise no overlap search
		// is run.
		if(firstAvailableDutyStartSecs > routeDutyHours.getTimeWindow().getHoursEndInMillis() / 1000
			|| nodeEndInSecs < routeStartInSecs) {
			return Optional.empty();
		}
		 
		boolean isEmptyRoute = r.getRouteOptimizableElements().isEmpty() && r.getRoutePillars().isEmpty();
		 
		int visitorWorkingHoursIndex = r.getCurrentVisitingResourceWorkingHoursIndex();
		IResource visitor = r.getCurrentVisitingResource();
		if(hoursList.size() < 10) {
			//few duty hours: take the first overlapping one
			return hoursList.stream().filter(h -> { dutyHourCorrelator.setCorrelationInput(h, routeDutyHours);
					 		 							if(dutyHourCorrelator.getOverlap() > 0) return true;
					 		 							else return false; })
					 		 							.map(h -> { boolean isPreferredHoursSet = e.getPreferredHoursInteractionController().hasPreferredDay();
					 																		  int currentIndex = hoursList.indexOf(h);
					 																		  int deltaIndex = currentIndex;
					 																		  if(isPreferredHoursSet) deltaIndex = e.getPreferredHoursInteractionController().getDeltaPreferreIndex(currentIndex);
					 																		  return new InjectionSlot(visitor, visitorWorkingHoursIndex, currentIndex, routeIntraIndex, isEmptyRoute, isPreferredHoursSet, deltaIndex); })
					 		 							.findFirst();
		}
		 
		//quick try: estimate the index from the time span
		long scaledMillis = nodeEndInSecs - firstAvailableDutyStartSecs;
		long stepsize = scaledMillis / listSize;
		// A route starting before the node's first duty begin gives a negative difference here.
		// The result is cast to int after the long division.
		int estimatedStartIndex = (int)((routeStartInSecs - firstAvailableDutyStartSecs) / stepsize);
		dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex), routeDutyHours);
		if(dutyHourCorrelator.getOverlap() > 0) {
			boolean isPreferredHoursSet = e.getPreferredHoursInteractionController().hasPreferredDay();
			int deltaIndex = estimatedStartIndex;
			if(isPreferredHoursSet) deltaIndex = e.getPreferredHoursInteractionController().getDeltaPreferreIndex(estimatedStartIndex);
			return Optional.of(new InjectionSlot(visitor, visitorWorkingHoursIndex, estimatedStartIndex, routeIntraIndex, isEmptyRoute, isPreferredHoursSet, deltaIndex));
		}else { //no, is not that quick!
			int nextNeighborDeltaSearchIndex = -1;
			//search neighbors radially
			for(int i = 1; i < listSize; i++) {
				if(estimatedStartIndex - i >= 0) {
					dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex - i), routeDutyHours);
					if(dutyHourCorrelator.getOverlap() > 0) {
						nextNeighborDeltaSearchIndex = estimatedStartIndex - i;
						break;
					}
				}
				
				if(estimatedStartIndex + i < listSize) {
					dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex + i), routeDutyHours);
					if(dutyHourCorrelator.getOverlap() > 0) {
						nextNeighborDeltaSearchIndex = estimatedStartIndex + i;
						break;
					}
				}
			}
			
			if(nextNeighborDeltaSearchIndex >= 0) {
				boolean isPreferredHoursSet = e.getPreferredHoursInteractionController().hasPreferredDay();
				int deltaIndex = nextNeighborDeltaSearchIndex;
				if(isPreferredHoursSet) deltaIndex = e.getPreferredHoursInteractionController().getDeltaPreferreIndex(nextNeighborDeltaSearchIndex);
				return Optional.of(new InjectionSlot(visitor, visitorWorkingHoursIndex, nextNeighborDeltaSearchIndex, routeIntraIndex, isEmptyRoute, isPreferredHoursSet, deltaIndex));
			}
		 }
		 return Optional.empty();
	}
	
	/**
	 * Same slot search as findSlotForRoute, without the overtime test: only a finalized route is
	 * rejected before the duty-hour checks.
	 */
	private Optional<InjectionSlot> findSlotForRouteWithSearch(final ILogicEntityRoute r, final int routeIntraIndex, final INode e){
		if(r.isFinalized()) {
			return Optional.empty();
		 }
		 
		 IDutyHours routeDutyHours = r.getRouteDutyHours();
		 List<IDutyHours> hoursList;
		 int listSize = (hoursList = e.getDutyHours()).size();
		 if(listSize == 0) return Optional.empty();
		//setup boundary times
		 long routeStartInSecs = routeDutyHours.getTimeWindow().getHoursBeginInMillis() / 1000;
		 long firstAvailableDutyStartSecs = hoursList.get(0).getTimeWindow().getHoursBeginInMillis() / 1000;
		 long nodeEndInSecs = hoursList.get(listSize - 1).getTimeWindow().getHoursEndInMillis() / 1000;

		 // The two span tests are checked separately here, with the same result as the combined
		 // test in findSlotForRoute.
		 if(firstAvailableDutyStartSecs > routeDutyHours.getTimeWindow().getHoursEndInMillis() / 1000) {
			return Optional.empty();
		}
		 
		if(nodeEndInSecs < routeStartInSecs) {
			return Optional.empty();
		}
		 
		 boolean isEmptyRoute = r.getRouteOptimizableElements().isEmpty() && r.getRoutePillars().isEmpty();
		 
		 int visitorWorkingHoursIndex = r.getCurrentVisitingResourceWorkingHoursIndex();
		 IResource visitor = r.getCurrentVisitingResource();
		 // Below 10 duty hours the first overlapping entry is taken, and its index comes from
		 // indexOf.
		 if(hoursList.size() < 10) {
			 //few duty hours: take the first overlapping one
			 return hoursList.stream().filter(h -> { dutyHourCorrelator.setCorrelationInput(h, routeDutyHours);
					 		 							if(dutyHourCorrelator.getOverlap() > 0) return true;
					 		 							else return false; })
					 		 							.map(h -> { boolean isPreferredHoursSet = e.getPreferredHoursInteractionController().hasPreferredDay();
					 																		  int currentIndex = hoursList.indexOf(h);
					 																		  int deltaIndex = currentIndex;
					 																		  if(isPreferredHoursSet) deltaIndex = e.getPreferredHoursInteractionController().getDeltaPreferreIndex(currentIndex);
					 																		  return new InjectionSlot(visitor, visitorWorkingHoursIndex, currentIndex, routeIntraIndex, isEmptyRoute, isPreferredHoursSet, deltaIndex); })
					 		 							.findFirst();
		 }
		 
		 //quick try: estimate the index from the time span
		 long scaledMillis = nodeEndInSecs - firstAvailableDutyStartSecs;
		 long stepsize = scaledMillis / listSize;
		 // The index guess divides the route's offset from the first duty begin by the average
		 // span per entry.
		 int estimatedStartIndex = (int)((routeStartInSecs - firstAvailableDutyStartSecs) / stepsize);
		 dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex), routeDutyHours);
		 if(dutyHourCorrelator.getOverlap() > 0) {
			 boolean isPreferredHoursSet = e.getPreferredHoursInteractionController().hasPreferredDay();
			 int deltaIndex = estimatedStartIndex;
			 if(isPreferredHoursSet) deltaIndex = e.getPreferredHoursInteractionController().getDeltaPreferreIndex(estimatedStartIndex);
			 return Optional.of(new InjectionSlot(visitor, visitorWorkingHoursIndex, estimatedStartIndex, routeIntraIndex, isEmptyRoute, isPreferredHoursSet, deltaIndex));
		 }else { //no, is not that quick!
			int nextNeighborDeltaSearchIndex = -1;
			//search neighbors radially
			for(int i = 1; i < listSize; i++) {
				if(estimatedStartIndex - i >= 0) {
					dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex - i), routeDutyHours);
					if(dutyHourCorrelator.getOverlap() > 0) {
						nextNeighborDeltaSearchIndex = estimatedStartIndex - i;
						break;
					}
				}
				
				if(estimatedStartIndex + i < listSize) {
					dutyHourCorrelator.setCorrelationInput(hoursList.get(estimatedStartIndex + i), routeDutyHours);
					if(dutyHourCorrelator.getOverlap() > 0) {
						nextNeighborDeltaSearchIndex = estimatedStartIndex + i;
						break;
					}
				}
			}
			
			if(nextNeighborDeltaSearchIndex >= 0) {
				 boolean isPreferredHoursSet = e.getPreferredHoursInteractionController().hasPreferredDay();
				 int deltaIndex = nextNeighborDeltaSearchIndex;
				 if(isPreferredHoursSet) deltaIndex = e.getPreferredHoursInteractionController().getDeltaPreferreIndex(nextNeighborDeltaSearchIndex);
				 return Optional.of(new InjectionSlot(visitor, visitorWorkingHoursIndex, nextNeighborDeltaSearchIndex, routeIntraIndex, isEmptyRoute, isPreferredHoursSet, deltaIndex));
			}
		 }
		 return Optional.empty();
	}
	
	/**
	 * Returns the shared correlator, the same instance every slot search writes its input pairs
	 * into.
	 */
	private IDutyHourCorrelator getDutyHourCorrelator() {
		return this.dutyHourCorrelator;
	}
	
	/**
	 * Result of a duty-hour match for one route. candidateRouteIndices reads its resource, route
	 * index, empty flag and preference delta to choose and group routes.
	 */
	final class InjectionSlot {
		
		/**
		 * Compared by identity to group consecutive empty routes of the same visitor.
		 */
		public IResource resource; //current visitor of the route
		private int visitorWorkingHoursIndex;
		private int elementIndex;
		/**
		 * Index of the route in the entity. This is the value candidateRouteIndices returns.
		 */
		public int routeIntraIndex;
		/**
		 * True when the route had neither optimizable elements nor pillars when the slot was made.
		 */
		public boolean isEmptyRoute;
		private boolean hasPreferredHours;
		/**
		 * Compared against 3 to decide whether an empty-route slot counts as a preferred match.
		 */
		public int deltaPreferredMatch;
		@SuppressWarnings("unused")
		private NodeReassigner outerReassigner;

		/**
		 * The constructor stores the visitor, route index, empty-route flag and preference delta.
		 * These four fields are the ones the selection logic reads.
		 */
		public InjectionSlot(final IResource visitor, final int visitorWorkingHoursIndex, final int elementIndex, final int routeIntraIndex, final boolean isEmptyRoute, final boolean hasPreferredHours, final int deltaPreferredMatch) {
			this.resource = visitor;
			this.routeIntraIndex = routeIntraIndex;
			this.isEmptyRoute = isEmptyRoute;
			this.deltaPreferredMatch = deltaPreferredMatch;
		}	
	}
}
