package com.valtavo.jopt.framework.firstentitycreation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.hours.DutyHoursCorrelator;
import com.valtavo.jopt.member.unit.hours.IDutyHourCorrelator;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.event.IPillarExtendableNode;
import com.valtavo.jopt.member.unit.node.geo.IPillarTimeWindowGeoNode;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.ConnectionProviderCaller;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.ConnectionProviderInvoker;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.math3.util.Pair;

public class  PillarDroper implements IPillarDropper {

	private static final long 		serialVersionUID 		= 1366407238714147776L;
	/**
	 * Ascending cost, so index 0 is the cheapest candidate.
	 */
	private static final Comparator<DropCandidate> HELPER_ITEM_COST = Comparator.comparingDouble(DropCandidate::getRouteCost);
	
	private IDutyHourCorrelator mydhcr 							= new DutyHoursCorrelator();
	private static final IConditionWatchdog watchDog      	= new ConditionWatchdog();
	
	public static List<IPillarNode> getNonDroppedPillars (final IEntity en, final List<IPillarNode> fullPillarList) {
		return getNonDroppedPillars(en, fullPillarList, false);
	}
	
	public static List<IPillarNode> getNonDroppedPillars (final IEntity en, 
				final List<IPillarNode> fullPillarList, final boolean ignoreStartEnd) {
		// Read pillars in route, skip anchors
		if ((fullPillarList == null || fullPillarList.isEmpty()) || en == null 
				|| en.getRoutes().isEmpty()) return new ArrayList<>();
		// The caller's list is copied and left unchanged. removeAll drops every equal occurrence.
		final List<IPillarNode> retList = new ArrayList<>(fullPillarList);
		retList.removeAll(en.getRoutes().stream().map(r -> {
			final List<IPillarNode> ret = new ArrayList<>(r.getRoutePillars());
			// The route termination counts as a dropped pillar unless ignoreStartEnd is set.
			if (r.getRouteTermination() instanceof IPillarNode && !ignoreStartEnd) ret.add((IPillarNode) r.getRouteTermination());
			ret.retainAll(fullPillarList);
			return ret;
		}).flatMap(List::stream).collect(Collectors.toList()));
		return retList;
	}
	
	@Override
	public boolean dropPillars (final IEntity en, final List<IPillarNode> pillars, final IEntityCostAssessor assessor) {
		// One zero arrival per pillar.
		return dropPillars(en, pillars, 
				new ArrayList<>(Collections.nCopies(pillars.size(), 0L)), assessor);
	}
	
	@Override
	public boolean dropPillars (final IEntity en, final List<IPillarNode> pillars, 
			List<Long> earliestExternalArrivalsMillis, final IEntityCostAssessor assessor) {	
		// Copy array if needed
		if (earliestExternalArrivalsMillis.size() == 1 && pillars.size() > 1) {
			final long v = earliestExternalArrivalsMillis.get(0);
			earliestExternalArrivalsMillis = IntStream.range(0, pillars.size())
					.boxed().map(i -> v).collect(Collectors.toList());
		}
		
		// Earliest external arrival per pillar, keyed by the pillar so reordering keeps the pairing
		final Map<IPillarNode, Long> arrivalByPillar = new HashMap<>();
		for (int i=0;i<pillars.size();i++) arrivalByPillar.putIfAbsent(pillars.get(i), earliestExternalArrivalsMillis.get(i));
		
		/* Drop pillars */
		// Deal with forced stay points and pre-assigned pillar (PAP) dependencies
		final List<IPillarNode> sortedPillars = pillars.stream().filter(Objects::nonNull)
				.sorted((m, n) -> Boolean.compare(n.isResourceAttached(), m.isResourceAttached()))
				.collect(Collectors.toList());
		// >> Deal with forced stay points - Remove uninserted forced stay nodes from all incoming whitelists
		final List<IPillarTimeWindowGeoNode> blockedForcedStays = sortedPillars
				.stream().filter(Objects::nonNull).filter(IPillarTimeWindowGeoNode.class::isInstance)
				.map(IPillarTimeWindowGeoNode.class::cast).filter(n -> !n.isResourceAttached() && n.isForcedStayNode())
				.collect(Collectors.toList());
		// >> Deal with forced stay points - Invoke forced stay pillars in routes already or currently in entity
		final List<IPillarTimeWindowGeoNode> inserboundForcedStays = sortedPillars.stream()
				.filter(Objects::nonNull).filter(IPillarTimeWindowGeoNode.class::isInstance)
				.map(IPillarTimeWindowGeoNode.class::cast).filter(n -> n.isResourceAttached() && n.isForcedStayNode())
				.collect(Collectors.toList());
		// >> Deal with forced stay points - Leave only inserted forced stay nodes to insert
		final List<IPillarTimeWindowGeoNode> notReadyForcedStays = inserboundForcedStays.stream().filter(Objects::nonNull)
				.filter(n -> n.isResourceAttached() && !n.isWorkNode()).collect(Collectors.toList());
		
		// Pre-process pillars to insert
		// >> Remove blocked forced stay nodes
		final boolean wasBlockingNodes = sortedPillars.removeAll(blockedForcedStays);
		// >> Remove not ready forced stay nodes
		sortedPillars.removeAll(notReadyForcedStays);
		// >> Invoke forced stay nodes already being in route for candidates onward 
		invokeForcedStayPillar(en, inserboundForcedStays);
		
		// Separate overwriting pillars
		final List<IPillarNode> overWritingPillars = sortedPillars.stream()
				.filter(IPillarNode.class::isInstance).filter(IPillarNode::isOverwritingRouteStartOrTermination)
				.collect(Collectors.toList());
		// Overwriting pillars are taken out here and later put in front of both insertion orders.
		sortedPillars.removeAll(overWritingPillars);
		
		// Is Mixed geo-non geo list
		final boolean isMixedPillars = sortedPillars.stream().anyMatch(IPillarNode::hasRealGeoLocation)
				&& sortedPillars.stream().anyMatch(Predicate.not(IPillarNode::hasRealGeoLocation));

		// Get comparators for inserting elements in best ordering
		// 		Geo-located pillars first
		final Comparator<IPillarNode> comparatorByGeoLocationToInsert = (n1, n2) -> 
			Boolean.compare(n2.hasRealGeoLocation(), n1.hasRealGeoLocation());
		// 		Best timing ordering
		final Comparator<IPillarNode> comparatorDurationToInsert = (n1, n2) -> {
			// Only the first duty hours entry is used, so every pillar needs at least one. Slack
			// is window length minus base visit duration, smallest slack first. E.g. a 1 h window
			// with a 45 min visit (15 min) sorts before a 2 h window with 30 min (90 min).
			final TimeWindow w1 = n1.getDutyHours().get(0).getTimeWindow();
			final TimeWindow w2 = n2.getDutyHours().get(0).getTimeWindow();
			return Long.compare(w1.getStart2EndDurationMillis() - n1.getBaseJointVisitDurationMillis(), 
					w2.getStart2EndDurationMillis() - n2.getBaseJointVisitDurationMillis());
		};
		// 		Probe inserting all and get non inserted pillars
		final List<IPillarNode> itemsProbesFailed = new ArrayList<>();
		List<IPillarNode> probeList = sortedPillars.stream()
				.sorted(comparatorDurationToInsert)
				.collect(Collectors.toList());
		// Order the list, add overwriting nodes
		probeList.addAll(0, overWritingPillars);
		final IEntity probeEntity = en.copy();
		// Probing runs on a copy, so en is untouched. Failures here only decide whether the order
		// is rebuilt below.
		for (int idx=0;idx<probeList.size();idx++) {
			final IPillarNode curPillar = probeList.get(idx);
			final List<ErrorCode> errors = dropSinglePillarInRoutes(probeEntity, 
					curPillar, arrivalByPillar.get(curPillar), assessor);
			if (!errors.isEmpty()) itemsProbesFailed.add(curPillar);
		}

		// Insert or overwrite all nodes
		boolean didDrop = true;
		// The order is rebuilt only if a probe failed and the list mixes geo and non-geo pillars.
		// Geo-located pillars then go first, ties by slack, with overwriting pillars kept in
		// front.
		if (!itemsProbesFailed.isEmpty() && isMixedPillars) {
			// Get ordering by level, adjust key
			probeList.removeAll(overWritingPillars);
			probeList = probeList.stream()
				.sorted(comparatorByGeoLocationToInsert.thenComparing(comparatorDurationToInsert))
				.collect(Collectors.toList());
			// Order the list, add overwriting nodes
			probeList.addAll(0, overWritingPillars);
		}
		// Every pillar is tried even after a failure. One failure makes the result false, but the
		// successful inserts stay in en.
		for (int idx=0;idx<probeList.size();idx++) {
			final IPillarNode curPillar = probeList.get(idx);
			final List<ErrorCode> errors = dropSinglePillarInRoutes(en, 
					curPillar, arrivalByPillar.get(curPillar), assessor);
			if (!errors.isEmpty()) didDrop = false;
		}

		// Exclude basic supportable node types from being a valid response (forced stay or PAP)
		if (didDrop && wasBlockingNodes) didDrop = false; // Didn't attach since forced stay nodes were blocked
		return didDrop;
	}
	
	@Override
	public List<ErrorCode> dropSinglePillarInRoutes (final IEntity en, final IPillarNode curPillar,
			final long earliestExternalArrivalMillis, final IEntityCostAssessor assessor) {
		return dropSinglePillarInRoutes(en, curPillar, earliestExternalArrivalMillis, assessor, new ArrayList<>());
	}
	
	@Override
	public List<ErrorCode> dropSinglePillarInRoutes (final IEntity en, final IPillarNode curPillar,
				final long earliestExternalArrivalMillis, final IEntityCostAssessor assessor, 
				final List<ILogicEntityRoute> forbiddenRoutes) {	
		// Get matching routes
		final List<ILogicEntityRoute> matchingRoutes = getMatchingRoutes(en, curPillar);
		// Forbidden routes are removed before the connection provider is invoked, so it only sees
		// allowed routes.
		matchingRoutes.removeAll(forbiddenRoutes);
		
		// Connect external connections
		final Optional<?> optController = 
				assessor.getNodeConnector().getExternalConnectionProvider();
		if (optController.isPresent()) {
			// The provider is invoked only when the connector has no connection to or from this
			// pillar yet.
			if (!assessor.getNodeConnector().hasConnectionToOrFrom(curPillar.getId()))
				ConnectionProviderInvoker.invoke(curPillar, assessor.getNodeConnector(),
						matchingRoutes, ConnectionProviderCaller.PILLAR_DROP);
		}
		
		// Get candidate routes
		final List<ErrorCode> errorCodes = new ArrayList<>();
		if (matchingRoutes.isEmpty()) {
			errorCodes.add(ErrorCode.PILLAR_DROP_NOTOK_NO_MATCHINGROUTES);
			return errorCodes;
		}

		// Pillar already belongs to Route -> already dropped, terminate
		final boolean belongstoroute = matchingRoutes.stream()
				.anyMatch(n -> n.getRoutePillars().contains(curPillar));
		// A pillar already in a matching route counts as dropped: no errors, nothing inserted.
		if (belongstoroute) return errorCodes;
		
		// Keep only routes the watchdog does not object to
		final List<ILogicEntityRoute> candidateRoutes = matchingRoutes.stream()
				.filter(r -> watchDog.auditNode2Route(assessor, r, curPillar, true) == null)
				.collect(Collectors.toList());
		if (candidateRoutes.isEmpty()) {
			errorCodes.add(ErrorCode.PILLAR_DROP_NOTOK_NOROUTES_WITHOUT_HCV);
			return errorCodes;			
		}
		
		return dropSinglePillarInMultiRoute(en, candidateRoutes, curPillar, earliestExternalArrivalMillis, assessor);
	}	
	
	private List<ErrorCode> dropSinglePillarInMultiRoute (final IEntity en, 
			final List<ILogicEntityRoute> targetRoutes, final IPillarNode dropPillar,
			final long earliestExternalArrivalMillis, final IEntityCostAssessor assessor) {
		
		// Try every insert position in every target route
		final List<DropCandidate> items = targetRoutes.stream().map(targetRoute -> {
			final boolean hasNonGeoPillars = targetRoute.getRoutePillars().stream().anyMatch(Predicate.not(IPillarNode::hasRealGeoLocation));	
			// Positions run from 0 to size inclusive, e.g. 4 candidates for a route with 3
			// pillars. Each gets its own route and entity copy, so positions do not see each
			// other.
			return IntStream.rangeClosed(0, targetRoute.getRoutePillars().size()).mapToObj(idx -> {
				// Duplicate
				final ILogicEntityRoute routeCopy = targetRoute.copy();
				final IEntity enCpy = en.partialCopyExchangeExistingRoute(targetRoute, routeCopy);
				
				// Scrap optimizable elements unless a non-geo pillar lies up to the insert position
				boolean scrapOptElements = !hasNonGeoPillars;
				if (hasNonGeoPillars) {
					// Because hasNonGeoPillars is true, some index below the route size matches,
					// so anyMatch stops before i can reach size when idx equals size; get(i) stays
					// in range.
					scrapOptElements = !IntStream.rangeClosed(0, idx).anyMatch(i -> !routeCopy.getRoutePillars().get(i).hasRealGeoLocation());
				} 
				if (scrapOptElements) routeCopy.clearOptimizableElements();

				// Add node
				routeCopy.addRoutePillar(dropPillar, idx);
				if (dropPillar instanceof IPillarTimeWindowGeoNode && 
						((IPillarTimeWindowGeoNode )dropPillar).isOverwritingRouteStart()) routeCopy.setRouteStart(dropPillar);
				if (dropPillar.isOverwritingRouteTermination()) routeCopy.setRouteTermination(dropPillar);
				routeCopy.setIsUnassessed(true);
				
				// Request element details for analysis purposes
				routeCopy.setRequestElementDetails(true);
				enCpy.setIsUnassessed(true);
				// Pre-assessment for lockdown detection
				assessor.assess(enCpy, true, false);
				
				// Check if operation is conform to lockdown rules
				// Check for existence of non-optimizable elements, either already in route or the pillar
				// in any case this will trigger a move of the deleted non-optimizable types before our node
				// e.g. anchor
				boolean hasNonOptimizableElementsBeforeNode = false;
				if (!targetRoute.getRoutePillars().isEmpty())
					hasNonOptimizableElementsBeforeNode = 
									targetRoute.getRoutePillars().stream()
										.anyMatch(Predicate.not(IPillarNode::isOptimizable));
				// Still check for other route non optimizable elements
				if (!targetRoute.getRouteNoneOptimizableElements().isEmpty()
						|| hasNonOptimizableElementsBeforeNode) {
					// This assesses the real route and entity, not a copy. Arrivals of
					// non-optimizable nodes before and after insertion are compared, and any
					// change turns this position into an invalid candidate.
					targetRoute.setIsUnassessed(true);
					// Request element details for analysis purposes
					targetRoute.setRequestElementDetails(true);
					en.setIsUnassessed(true);
					// Pre-assessment for lockdown detection
					assessor.assess(en, true, false);
					final List<ILogicRouteElementDetailItem> elementsInRoute = targetRoute
							.getRouteElementsDetailController().getAsSortedListByArrival();
					final ILogicRouteElementDetailController controllerProvisional = routeCopy
							.getRouteElementsDetailController();

					final Optional<ILogicRouteElementDetailItem> firstChangedElement = elementsInRoute.stream()
							.filter(e -> e.getElement() instanceof INode)
							.filter(e -> !((INode) e.getElement()).isOptimizable())
							.filter(e -> {
								ILogicRouteElementDetailItem newElement = null;
								if ((newElement = controllerProvisional.getElementDetails(e.getElement())) == null)
									return false;
								// Exact comparison: a shift of even one millisecond counts as a
								// move. Elements the copy has no details for are ignored.
								return e.getArrivalTime() != newElement.getArrivalTime();
							}).findFirst();
					if (firstChangedElement.isPresent()) {
						// Add error to inform front-end
						final boolean elementStaysAfterInsert = firstChangedElement.get()
								.getElement() instanceof IPillarExtendableNode;
						final List<ErrorCode> previousErrors = new ArrayList<>();
						if (!elementStaysAfterInsert) {
							previousErrors.add(ErrorCode.PILLAR_DROP_NOTOK_LOCKDOWN_MOVING_NONE_OPTIMIZABLE);
						} else {
							previousErrors.add(ErrorCode.PILLAR_DROP_NOTOK_LOCKDOWN_MOVING_NONE_OPTIMIZABLE_BLOCK);
						}
						// Return found errors + early detection resort error
						final List<ErrorCode> curErros = validateRoute(routeCopy, dropPillar, earliestExternalArrivalMillis);
						curErros.addAll(previousErrors);
						// Invalid candidates carry no route but keep their cost, so the cheapest
						// one can report its errors.
						return new DropCandidate(null, 
							targetRoute, false, curErros, routeCopy.getRouteCostAndViolationController().getCost());
					}
				}
				
				// Validate pillar
				final List<ErrorCode> errors = validateRoute(routeCopy, dropPillar, earliestExternalArrivalMillis);
				if (errors.isEmpty())
					/* Has no errors -> return as adequate route*/
					return new DropCandidate(routeCopy, 
							targetRoute, true, errors, routeCopy.getRouteCostAndViolationController().getCost());
				else 
					// Has errors -> return for error evaluation
					return new DropCandidate(null, 
						targetRoute, false, errors, routeCopy.getRouteCostAndViolationController().getCost());
			}).filter(Objects::nonNull).collect(Collectors.toList());
		})
		.flatMap(List::stream).distinct().collect(Collectors.toList());
		// Best candidate for operation -> by cost
		final List<DropCandidate> sortedItems = items.stream()
				.sorted(HELPER_ITEM_COST).collect(Collectors.toList());
		
		// Get resolved routes
		final List<DropCandidate> validCandidates = sortedItems.stream().filter(v -> v.valid).collect(Collectors.toList());
		final List<ILogicEntityRoute> resolvedRoutes = validCandidates.stream().map(v -> v.route).collect(Collectors.toList());
		// Maps each winning copy back to the real route it was made from; only that real route is
		// changed.
		final Map<ILogicEntityRoute, ILogicEntityRoute> targetRouteMap = validCandidates.stream().collect(Collectors.toMap(v -> v.route, v -> v.targetRoute));
		
		// With a single target route, try turning the pillar into the route start anchor
		final boolean isMonoRouteDrop = targetRoutes.size() == 1;
		// Start anchor fallback: only with one target route, no valid position and no
		// non-optimizable elements. The pillar goes to index 0 as route start; on success it is
		// marked as overwriting the start.
		if (isMonoRouteDrop) {
			// Is mono route drop
			final ILogicEntityRoute onlyRoute = targetRoutes.get(0);
			// Only if no route items were resolved
			if (resolvedRoutes.isEmpty() && onlyRoute.getRouteNoneOptimizableElements().isEmpty()) {
				// Non-overwriting pillar that may become a start anchor
				if ((dropPillar instanceof IPillarTimeWindowGeoNode) 
						&& !((IPillarTimeWindowGeoNode )dropPillar).isOverwritingRouteStartOrTermination()
					&& ((IPillarTimeWindowGeoNode )dropPillar).isAutoTransformable2StartAnchor()) {
					// Try it as route start anchor at index 0
					final ILogicEntityRoute newRoute = onlyRoute.copy();
					final IEntity enCpy = en.partialCopyExchangeExistingRoute(onlyRoute, newRoute);
					newRoute.clearOptimizableElements();
					
					// Perform standard insertion operation in treated route
					newRoute.addRoutePillar(dropPillar, 0);
					newRoute.setRouteStart(dropPillar);
					newRoute.setIsUnassessed(true);
					newRoute.setLastLockdownStopTime(Optional.empty());
					// Request element details for analysis purposes
					newRoute.setRequestElementDetails(true);
					
					// Pre-assessment for lockdown detection
					assessor.assess(enCpy, true, false);
					
					// Check if pillar fails by any means (violation and/or fragility)
					final List<ErrorCode> errors = validateRoute(newRoute, dropPillar, earliestExternalArrivalMillis);
					if (errors.isEmpty()) {
						((IPillarTimeWindowGeoNode )dropPillar).setIsOverwritingRouteStart(true, false);
						// Add route to resolved
						resolvedRoutes.add(newRoute);
					}
				}
			}
		}
		
		// No routes resolved -> return the errors of the candidate with the best cost
		if (resolvedRoutes.isEmpty()) {
			if (sortedItems.isEmpty()) {
				final List<ErrorCode> error = new ArrayList<>(); 
				error.add(ErrorCode.PILLAR_DROP_NOTOK_NOROUTES);
				return error;
			} else {
				// The errors come from the cheapest candidate overall, since only invalid
				// candidates remain here.
				return sortedItems.get(0).errorCodes;
			}
		}
		
		// Perform standard insertion operation in treated route
		final ILogicEntityRoute t = resolvedRoutes.get(0);
		// The start anchor fallback route is not in targetRouteMap, so it falls back to the single
		// target route it was copied from.
		final ILogicEntityRoute source = targetRouteMap.getOrDefault(t, targetRoutes.get(0));
		// The position is read from the winning copy, which may have had its optimizable elements
		// cleared before the pillar was added.
		source.addRoutePillar(dropPillar, t.getRoutePillars().indexOf(dropPillar));
		if (dropPillar instanceof IPillarTimeWindowGeoNode && 
				((IPillarTimeWindowGeoNode )dropPillar).isOverwritingRouteStart()) 
			source.setRouteStart(dropPillar);
		if (dropPillar.isOverwritingRouteTermination()) source.setRouteTermination(dropPillar);
		
		// Store the effective latest pillar arrivals
		final Optional<Map<String, Long>> effectiveArrivalsMap = calcEffectiveLatestsPillarArrivalsMap(t, assessor);
		if (effectiveArrivalsMap.isPresent())
			source.setEffectivePillarLatestArrivalMap(effectiveArrivalsMap.get());
		
		source.setIsUnassessed(true);
		source.setLastLockdownStopTime(Optional.empty()); // Do NOT lock route after moving pillar
		return new ArrayList<>(); // No errors
	}

	public static Optional<Map<String, Long>> calcEffectiveLatestsPillarArrivalsMap (final ILogicEntityRoute routeOrg, final IEntityCostAssessor assessor) {
		// Check what the latests are
		final Optional<PillarArrivals> effectiveArrivalsMaps = calcEffectivePillarArrivalsMaps(routeOrg, assessor, false, false);
		if (effectiveArrivalsMaps.isPresent()) return Optional.of(effectiveArrivalsMaps.get().latestArrivals);
		return Optional.empty();
	}
	
	/**
	 * Both maps are keyed by pillar id; latestArrivals holds the computed limits, arrivals the
	 * assessed or idle-adjusted times.
	 */
	public static final class PillarArrivals {
		public Map<String, Long> latestArrivals;
		public Map<String, Long> arrivals;
	}
	// key: pillar id
	public static Optional<PillarArrivals> calcEffectivePillarArrivalsMaps (final ILogicEntityRoute routeOrg, 
			final IEntityCostAssessor assessor, final boolean allowViolations, final boolean asForceLocatedIdleTime) {
		// Check what the latests are
		final PillarArrivals ret = new PillarArrivals();
		final Map<String, Long> newLatests = new HashMap<>();
		final Map<String, Long> newArrivals = new HashMap<>();
		// A route without pillars gives empty, not empty maps.
		if (!routeOrg.hasRoutePillars()) return Optional.empty();
		
		// If it has optimizable elements, work on a copy without them
		ILogicEntityRoute route = routeOrg;
		// A copy is used so the caller's route keeps its optimizable elements.
		if (routeOrg.getRouteOptimizableElementCount() > 0) {
			route = routeOrg.copy();
			route.clearOptimizableElements();
			route.setIsUnassessed(true);
		}
		
		// Lazy update route if needed, do it with final route since assessment MUST take
		// place after removal of opt vars
		if (route.isUnassessed()) { 
			// An inactive route is switched active only for this assessment, then set back.
			final boolean needToDeactivate = route.isInactive();
			if (needToDeactivate) route.setIsInactive(false);
			route.setIsUnassessed(true);
			route.setRequestElementDetails(true);
			assessor.assessRouteIgnoreEntity(route, true, true);
			if (needToDeactivate) route.setIsInactive(true);
		}

		// Traverse elements in reverse order on all pillars
		long prevTransition = 0;
		// Reverse pass: a pillar's latest arrival is the next pillar's latest, minus the
		// transition into that next pillar, minus its own visit, capped by its window end. E.g.
		// next latest 10,000,000, transition 900,000, visit 1,800,000 gives 7,300,000; a window
		// end of 7,000,000 lowers it to that. The last pillar starts from MAX_VALUE with no
		// transition, so only its window applies.
		long curLimit = Long.MAX_VALUE;
		final List<ILogicRouteElementDetailItem> revElements = route.getRouteElementsDetailController()
				.getAsSortedListByArrival().stream().filter(e -> e.getElement() instanceof IPillarNode)
				.collect(Collectors.toList());
		for (int idx=revElements.size()-1;idx>=0;idx--) {
			final ILogicRouteElementDetailItem item = revElements.get(idx);
			final IPillarNode pillar = (IPillarNode )item.getElement();
			final IDutyHours curHours = item.getElement().getDutyHours().get(item.getChosenOpeningHoursIndex());
			
			// Calc max hours
			long curMax = curLimit - prevTransition - pillar.getVisitDurationMillis(route);
			final long maxLimit = curHours.getTimeWindow().getHoursEndInMillis()
					- (!pillar.isDutyHoursIncludesVisitDuration() ? 0 : pillar.getVisitDurationMillis(route));
			if (curMax > maxLimit) curMax = maxLimit;
			
			// Save for next loop and fix
			prevTransition = item.getTransitionTime();
			curLimit = curMax;
			// Without allowViolations, one late pillar makes the whole result empty.
			if (item.getArrivalTime() > curMax && !allowViolations) return Optional.empty();
			
			// Add as solution
			long arrivalToStore = item.getArrivalTime();
			// With asForceLocatedIdleTime, unlocated idle time is taken off the stored arrival but
			// not off the latest arrival check.
			if (asForceLocatedIdleTime && item.isUnlocatedIdleTime()) 
				arrivalToStore -= item.getIdleTime();
			newArrivals.put(pillar.getId(), arrivalToStore);
			newLatests.put(pillar.getId(), curMax);
		}
		ret.latestArrivals = newLatests;
		ret.arrivals = newArrivals;
		return Optional.of(ret);
	}
	
	private List<ErrorCode> validateRoute (final ILogicEntityRoute rn, 
			final IPillarNode dropPillar, final long earlistExternalArrivalMillis) {
		final List<ErrorCode> errors = rn.getRoutePillars().stream().map(p -> {
			final List<ErrorCode> pillarErrors = validateSinglePillarInSingleRoute(rn, p, dropPillar, earlistExternalArrivalMillis);
			return pillarErrors;
		}).flatMap(List::stream).distinct().collect(Collectors.toList());
		return errors;
	}
	
	// Assumes route is updated
	private List<ErrorCode> validateSinglePillarInSingleRoute (final ILogicEntityRoute rn, 
				final IPillarNode p, final IPillarNode unwantedPillar, final long earlistExternalArrivalMillis) {
		final List<ErrorCode> ret = new ArrayList<>();
		// The element details must exist for p: the route is assessed with element details
		// requested before validation.
		final ILogicRouteElementDetailItem element = rn.getRouteElementsDetailController()
				.getElementDetails(p);
		
		// Check locking arrived mechanics
		final boolean isLockingArrived = rn.isLockedDown();
		// Is inactive
		final boolean isRouteInactive = rn.isInactive();
		
		// Coarse check
		final boolean isRouteOnTime = element.getScheduleStatus().equals(ILogicRouteElementDetailItem.ScheduleStatus.INTIME);
		
		// Dropped pillar crosses the earliest external arrival
		boolean deviationHellRiseDropPillar = false;
		// Dropped pillar lies before the earliest external arrival
		boolean isNonMovableDropPillar = false;
		// Check the dropped pillar against the earliest external arrival, minus late deviations
		if (p == unwantedPillar) {
			long shiftDeviation = element.getLateDeviation();
			// A negative late deviation is treated as zero and never moves times later.
			if (shiftDeviation < 0) shiftDeviation = 0;
			
			// Transform any idletime into serviceable time 
			long latestArrivalAfterDeviation = element.getArrivalTime() 
					+ element.getIdleTime() - shiftDeviation;
			
			// Unlocated idle time does not count
			if (element.isUnlocatedIdleTime()) {
				latestArrivalAfterDeviation -= element.getIdleTime();
			}
			
			long latestDepartureTimeAfterDeviation = element.getDepartureTime() - shiftDeviation;
	
			// Crosses line
			if (latestArrivalAfterDeviation < earlistExternalArrivalMillis
					&& latestDepartureTimeAfterDeviation > earlistExternalArrivalMillis) 
				deviationHellRiseDropPillar = true;
			// Crossing and lying before are exclusive; at most one of the two lockdown errors is
			// added.
			if (!deviationHellRiseDropPillar)
				isNonMovableDropPillar = latestDepartureTimeAfterDeviation <= earlistExternalArrivalMillis;
		}
		
		// Check whether the pillar lies before the first non-optimizable pillar
		final List<IPillarNode> nodes = rn.getRoutePillars();
		// -1 left to right, skip logical elements
		int firstNoneOptimizableIdx = -1;
		// Index of the pillar, if before the first non-optimizable one
		int optimizableElementIndex = -1;
		// The scan stops at the first non-optimizable pillar. optimizableElementIndex is set only
		// when p comes before it, so the error fires only for a pillar ahead of a non-optimizable
		// one. Single-pillar routes never get this error.
		if (nodes.size() > 1) {
			for (int i=0;i<nodes.size();i++) {
				if (!nodes.get(i).isOptimizable()) {
					firstNoneOptimizableIdx = i;
					break;
				}
				if (nodes.get(i) == p) optimizableElementIndex = i;
			}
		}
		final boolean isMixedNodeType = firstNoneOptimizableIdx >= 0 && optimizableElementIndex >= 0;
		
		if (isMixedNodeType) {
			ret.add(ErrorCode.PILLAR_DROP_NOTOK_BEFORE_FIRST_NONE_OPTIMIZABLE_PILLAR);
		}
		if (deviationHellRiseDropPillar) {
			ret.add(ErrorCode.PILLAR_DROP_NOTOK_PARTIAL_LOCKDOWN); // Pillar crosses the lockdown time
		}
		if (isNonMovableDropPillar) {
			ret.add(ErrorCode.PILLAR_DROP_NOTOK_WITHIN_LOCKDOWN); // Pillar lies within the lockdown
		}
		if (isLockingArrived) {
			ret.add(ErrorCode.PILLAR_DROP_NOTOK_FINALIZED); // Route is finalized
		}
		if (isRouteInactive) {
			ret.add(ErrorCode.PILLAR_DROP_NOTOK_INACTIVE); // Route is already inactive
		}
		if (!isRouteOnTime) {
			ret.add(ErrorCode.PILLAR_DROP_NOTOK_LATE); // Route is already late
		}
		
		// Done
		return ret;
	}
	
	private static Predicate<Pair<IPillarTimeWindowGeoNode, Integer>> distinctByKey (final ToIntFunction<Pair<IPillarTimeWindowGeoNode, Integer>> key) {
	    // A new seen-set per call: the predicate keeps the first pair for each route index and
	    // fits a single stream pass only.
	    final Set<Integer> seen = ConcurrentHashMap.newKeySet();
	    return t -> seen.add(key.applyAsInt(t));
	}
	
	private boolean invokeForcedStayPillar (final IEntity en, final List<IPillarTimeWindowGeoNode> leftoverFpillars) {
		// Query all pairs of forced stay pillar and matching route index, one pillar per route
		final List<Pair<IPillarTimeWindowGeoNode, Integer>> foundPairs = leftoverFpillars.stream()
			.map(n -> Pair.create(n, getMatchingRouteForedPillarRouteIndex(en.getRoutes(), n)))
			.filter(t -> t.getSecond().isPresent())
			.map(t -> Pair.create(t.getFirst(), t.getSecond().get()))
			.filter(distinctByKey(Pair::getSecond))
			.collect(Collectors.toList());
		foundPairs.stream().forEach(pair -> {
				final IPillarTimeWindowGeoNode fPillar = pair.getFirst();
				final Integer matchingPredecessorRouteId = pair.getSecond();
				final ILogicEntityRoute predecessor = en.getRoute(matchingPredecessorRouteId);
				// The matching index is always below the last route, so a successor exists. The
				// pillar ends one route and starts the next.
				final ILogicEntityRoute successor = en.getRoute(matchingPredecessorRouteId + 1);
				// Resources are compared by reference.
				if (successor.getCurrentVisitingResource() != predecessor.getCurrentVisitingResource()) 
					return; // Different resources, skip
				
				predecessor.setRouteTermination(fPillar);
				successor.setRouteStart(fPillar);
				predecessor.setIsUnassessed(true);
				successor.setIsUnassessed(true);
				en.setIsUnassessed(true);
		});
		// Pairs skipped for differing resources still count here, so true does not mean every
		// pillar was placed.
		final boolean canPerformTotalTransfer = leftoverFpillars.size() == foundPairs.size();
		return (canPerformTotalTransfer);
	}
	
	@Override
	public List<ILogicEntityRoute> getMatchingRoutes (final IEntity en, final IPillarNode curPillar) {
		return en.getRoutes()
				.stream().filter(v -> {
					// Already contained
					if (v.getRoutePillars().contains(curPillar)) return true;
					
					// Check resource is fine
					boolean firstCheck = true;
					if (curPillar.isResourceAttached()) {
						firstCheck = v.getCurrentVisitingResource().getId().equals(curPillar.getAttachedResourceId());
					}
					
					// Not fitting resource
					if (!firstCheck) return false;
					
					// Calc shell and start reduction
					long shell = 0;
					if (v.getMaxPillarAfterHoursTime().isPresent()) shell = v.getMaxPillarAfterHoursTime().get();
					long routeStart = 0;
					// A pillar-specific start reduction takes precedence over the general one; the
					// shift hook is then subtracted.
					if (v.getMaxRouteStartReductionTimeMillisPillar().isPresent()) 
						routeStart = v.getMaxRouteStartReductionTimeMillisPillar().get();
					else if (v.getMaxRouteStartReductionTimeMillis().isPresent()) 
						routeStart = v.getMaxRouteStartReductionTimeMillis().get();
					final IWorkingHours whs = (IWorkingHours )v.getRouteDutyHours();
					final Optional<Long> maxGapPillar = whs.getRouteStartShiftMillisHook();
					if (maxGapPillar.isPresent()) routeStart -= maxGapPillar.get();
					
					// Check whether pillars can be attached before and/or after their working hours
					if (!curPillar.isSchedulableBeforeWorkingHours()) {
						// Must end after the route hours begin
						final long curPillarTEnd = curPillar.getDutyHours().get(0).getTimeWindow().getHoursEndInMillis();
						final boolean isInside = curPillarTEnd > v.getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
						if (!isInside) return false;
					}
					if (!curPillar.isSchedulableAfterWorkingHours()) {
						// Must begin before the route hours end
						final long curPillarTBegin = curPillar.getDutyHours().get(0).getTimeWindow().getHoursBeginInMillis();
						final boolean isInside = curPillarTBegin < v.getRouteDutyHours().getTimeWindow().getHoursEndInMillis();
						if (!isInside) return false;
					}
					
					// Check by matching duty hours of the route
					mydhcr.setCorrelationInput(v.getRouteDutyHours(), curPillar.getDutyHours().get(0), routeStart, shell);
					// The shared correlator gets its input right before its overlap is read, once
					// per route.
					final long overlap = mydhcr.getOverlap();
					
					boolean isOverlapToleranceReached = false;
					// When duty hours include the visit, the overlap must cover the whole visit,
					// e.g. 20 min overlap fails a 30 min visit. Otherwise zero overlap is enough.
					if (curPillar.isDutyHoursIncludesVisitDuration()) {
						isOverlapToleranceReached = overlap >= curPillar.getVisitDurationMillis(v);
					} else {
						isOverlapToleranceReached = overlap >= 0;
					}
					
					// Fits!
					if ((firstCheck) && (isOverlapToleranceReached)) return true;
					return false;
				})
				.collect(Collectors.toList());
	}

	private static Optional<Integer> getMatchingRouteForedPillarRouteIndex (final List<ILogicEntityRoute> techAvRoutes, 
			final IPillarTimeWindowGeoNode curForcedStayPillar) {
		// Find the first route (with a successor) that can take the forced stay pillar
		final DutyHoursCorrelator dhcr = new DutyHoursCorrelator();
		// The last route is skipped because a forced stay needs a successor route.
		for (int idx=0;idx<techAvRoutes.size()-1;idx++) {
			final ILogicEntityRoute candRoute = techAvRoutes.get(idx);
			// Correct resource
			if (!curForcedStayPillar.getAttachedResourceId().equals(
					candRoute.getCurrentVisitingResource().getId())) continue;
			
			final List<IDutyHours> stayHours = curForcedStayPillar.getDutyHours();
			if (!(candRoute.getRouteDutyHours() instanceof IWorkingHours)) continue;
			final IWorkingHours candHours = (IWorkingHours )candRoute.getRouteDutyHours();
			
			// Check hours availability
			final boolean isOverlap = stayHours.stream().anyMatch(v -> {
				dhcr.setCorrelationInput(v, candHours);
				// Strictly positive overlap: touching hours do not count here, unlike
				// getMatchingRoutes.
				if (dhcr.getOverlap() > 0) return true;
				return false;
			});
			// No use
			if (!isOverlap) continue;
			
			// Route not available for staying
			if (!candHours.getIsAvailableForStay()) continue;
			
			return Optional.of(idx);
		}
		return Optional.empty();
	}
	
	private class DropCandidate {
		public ILogicEntityRoute route, targetRoute;
		public boolean valid;
		public List<ErrorCode> errorCodes;
		private double routeCost;
		@SuppressWarnings("unused")
		private PillarDroper owner;

		public DropCandidate (final ILogicEntityRoute route, final ILogicEntityRoute orgRoute, final boolean isValid, 
				final List<ErrorCode> errorCodes, final double routeCost) {
			this.valid = isValid;
			this.route = route;
			this.targetRoute = orgRoute;
			this.errorCodes = errorCodes;
			this.routeCost = routeCost;
		}

		public double getRouteCost () {
			return routeCost;
		}
	}
}
