package com.valtavo.jopt.revision.operator.exchange2;

import com.valtavo.jopt.assessment.costassessor.EntityCostAssessor;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.CapacityResource;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.NodeUnassigner;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;
import com.valtavo.jopt.revision.operator.move.IRouteMove;
import com.valtavo.jopt.util.ReversedEntityState;

import java.time.Duration;
import java.time.Month;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

/**
 * 
 * <h1>Exchange-Operator</h1>
 * <p>
 * exchanges segments of routes using CoordinateIndex.
 *
 */
public class RouteExchangeOperator extends AbstractRevisionOperator implements IRouteMove {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LogManager.getLogger(RouteExchangeOperator.class);

	/** The Constant SCALE_FACTOR. */
	private static final int SCALE_FACTOR = 1000;

	/** The ballistic threshold. */
	private int ballisticThreshold;;

	/** The max probability score. */
	private int maxProbabilityScore = 10000;

	/** Function for finding overlapping routes for a specific reference route. */
	private static BiFunction<IEntity, ILogicEntityRoute, List<ILogicEntityRoute>> overlappingRouteFinder = 
		(entity, patternRoute) -> {

		// Returns routes in entity order. An empty reference route is dropped, because the empty
		// check runs before the identity check.
		TimeWindow tw = patternRoute.getRouteDutyHours().getTimeWindow();

		// Take all non-empty routes whose duty hours overlap with the reference route.
		return entity.getRoutes().stream().filter((candidate) -> {

			// filter out routes without point..
			if (candidate.getRouteOptimizableElements().isEmpty()) {
				return false;
			}

			// always keep the reference route
			if (candidate == patternRoute) {
				return true;
			}

			return TimeWindow.hasOverlap(tw, candidate.getRouteDutyHours().getTimeWindow());

		}).collect(Collectors.toList());
	};
	
	
	/**
	 * Builds four routes, two of them without elements, runs one request on the entity and prints
	 * the result.
	 */
	private static void runExample() {
		
		ILogicEntityRoute routeA = new LogicEntityRoute();
		
		ILogicEntityRoute routeB = new LogicEntityRoute();
		
		ILogicEntityRoute routeC = new LogicEntityRoute();
		
		ILogicEntityRoute routeD = new LogicEntityRoute();
		
		List<IResource> resources = new ArrayList<IResource>();
		{
			List<WorkingHours> workingHours = new ArrayList<WorkingHours>();
			workingHours.add(new WorkingHours(
					ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")),
					ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
			workingHours.add(new WorkingHours(
					ZonedDateTime.of(2020, Month.MAY.getValue(), 7, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")),
					ZonedDateTime.of(2020, Month.MAY.getValue(), 7, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));

			// Each resource has a 13-hour shift limit and a 1200 km distance limit.
			final Duration shiftDuration = Duration.ofHours(13);
			final Quantity<Length> lengthUnit = Quantities.getQuantity(1200.0, MetricPrefix.KILO(Units.METRE));
			
			IResource jack = new CapacityResource("Jack", 50.775346, 6.083887,
					shiftDuration, lengthUnit, workingHours);
			
			jack.setCost(0, 1, 1);
			
			final IResource john = new CapacityResource("John", 50.775346, 6.083887, shiftDuration, lengthUnit,
					workingHours);
			
			john.setCost(0, 1, 1);
			
			resources.add(jack);
			resources.add(john);
		}
		
		IResource jack = resources.get(0);
		IResource john = resources.get(1);
		
		// Routes A and B belong to the first resource on its first and second working day.
		routeA.setCurrentVisitingResource(jack, 0);
		routeA.setRouteStart(jack);
		routeA.setRouteTermination(jack);
		
		// Insert Nodes into Route
		List<IOptimizationElement> routeOptElements = new ArrayList<IOptimizationElement>();
		
		List<OpeningHours> timeWindowsA = new ArrayList<OpeningHours>();
		timeWindowsA.add(new OpeningHours(
				ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")),
				ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		
		Duration durationA = Duration.ofMinutes(20);
		
		final TimeWindowGeoNode pointA = new TimeWindowGeoNode("Koeln", 50.9333, 6.95,
				timeWindowsA,
				durationA, 1);
		
		
		final TimeWindowGeoNode pointAA = new TimeWindowGeoNode("Heilbronn", 49.1403, 9.22,
				timeWindowsA,
				durationA, 1);
		

		// Essen
		final TimeWindowGeoNode pointB = new TimeWindowGeoNode("Essen", 51.45, 7.01667, 
				timeWindowsA,
				durationA, 1);

		// Dueren
		final TimeWindowGeoNode pointZ = new TimeWindowGeoNode("Dueren", 50.8, 6.48333,
				timeWindowsA,
				durationA, 1);
		
		
		// Route A visits Koeln, Dueren and Essen in this order.
		routeOptElements.add(pointA);
		routeOptElements.add(pointZ);
		routeOptElements.add(pointB);
		
		routeA.addAllToOptimizableElements(routeOptElements);
		
		routeA.setRouteId(0);

		

		// Second Route
		routeB.setCurrentVisitingResource(jack, 1);
		routeB.setRouteStart(jack);
		routeB.setRouteTermination(jack);
		
		routeB.setRouteId(1);
		
		

		// Third Route
		
		routeC.setCurrentVisitingResource(john, 0);
		routeC.setRouteStart(john);
		routeC.setRouteTermination(john);
		List<IOptimizationElement> routeOptElementsB = new ArrayList<IOptimizationElement>();
		
		List<OpeningHours> timeWindowsC = new ArrayList<OpeningHours>();
		timeWindowsC.add(new OpeningHours(
				ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")),
				ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		timeWindowsC.add(new OpeningHours(
				ZonedDateTime.of(2020, Month.MAY.getValue(), 7, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")),
				ZonedDateTime.of(2020, Month.MAY.getValue(), 7, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		
		Duration durationC = Duration.ofMinutes(20);
		
		// 1st Stuttgart
		final TimeWindowGeoNode pointK = new TimeWindowGeoNode("Stuttgart", 48.7667,
				9.18333, 
				timeWindowsC,
				durationC, 1);

		// Nuernberg
		final TimeWindowGeoNode pointL = new TimeWindowGeoNode("Nuernberg",
				49.4478, 11.0683,
				timeWindowsC,
				durationC, 1);

		// Essen
		final TimeWindowGeoNode pointM = new TimeWindowGeoNode("Essen", 51.45, 7.01667, timeWindowsC,
				durationC, 1);

		// Dueren
		final TimeWindowGeoNode pointN = new TimeWindowGeoNode("Dueren", 50.8, 6.48333, timeWindowsC,
				durationC, 1);
		
		// Heilbronn
		final TimeWindowGeoNode pointO = new TimeWindowGeoNode("Heilbronn", 49.1403,
				9.22, timeWindowsC,
				durationC, 1);
		
		
		// Route C visits Stuttgart, Nuernberg and Heilbronn in this order.
		routeOptElementsB.add(pointK);
		routeOptElementsB.add(pointL);
		routeOptElementsB.add(pointO);
		
		routeC.addAllToOptimizableElements(routeOptElementsB);	
		
		routeC.setRouteId(2);
		
		
		
		// Fourth Route
		routeD.setCurrentVisitingResource(john, 1);
		routeD.setRouteStart(john);
		routeD.setRouteTermination(john);
		
		routeD.setRouteId(3);
		
		
		IEntity entity = new Entity();
		entity.addRoute(routeA);
		entity.addRoute(routeB);
		entity.addRoute(routeC);
		entity.addRoute(routeD);
		

		
		Entity entityStandard = (Entity) entity;
		
		
		IEntityCostAssessor assessor = new EntityCostAssessor(
				new DefaultPropertyProvider(), 
				new NodeEdgeConnector(), 	
				new NodeUnassigner());
		
		RouteExchangeOperator operator = new RouteExchangeOperator(assessor);
		
		// The operator returns a list, and its first element is the result for the single input
		// entity.
		entity = operator.request(Collections.singletonList(entityStandard)).get(0);
		
		assessor.assess(entity, true);
		assessor.assess(entityStandard, true);
		
		System.out.println(entity);
		
	}
	

	
	/**
	 * Same layout as runExample, built from the helper methods.
	 */
	private static IEntity createEntity() {

		ILogicEntityRoute routeA = new LogicEntityRoute();
		
		ILogicEntityRoute routeB = new LogicEntityRoute();
		
		ILogicEntityRoute routeC = new LogicEntityRoute();
		
		ILogicEntityRoute routeD = new LogicEntityRoute();
		
		List<IResource> resources = createResources();
		
		final IResource jack = resources.get(0);
		final IResource john = resources.get(1);
		
		routeA.setCurrentVisitingResource(jack, 0);
		routeA.setRouteStart(jack);
		routeA.setRouteTermination(jack);
		
		routeA.addAllToOptimizableElements(createRouteNodes());
		routeA.setRouteId(0);

		// Second Route
		routeB.setCurrentVisitingResource(jack, 1);
		routeB.setRouteStart(jack);
		routeB.setRouteTermination(jack);
		routeB.setRouteId(1);

		// Third Route
		routeC.setCurrentVisitingResource(john, 0);
		routeC.setRouteStart(john);
		routeC.setRouteTermination(john);
		
		routeC.addAllToOptimizableElements(createSecondRouteNodes());
		routeC.setRouteId(2);
		
		// Fourth Route
		routeD.setCurrentVisitingResource(john, 1);
		routeD.setRouteStart(john);
		routeD.setRouteTermination(john);
		
		routeD.setRouteId(3);
		
		IEntity entity = new Entity();
		entity.addRoute(routeA);
		entity.addRoute(routeB);
		entity.addRoute(routeC);
		entity.addRoute(routeD);
		
		return entity;
		
	}

	
	
	/**
	 * Two resources at the same start position, each working 8:00 to 17:00 on two consecutive
	 * days.
	 */
	private static List<IResource> createResources(){
		
		

		List<IResource> resources = new ArrayList<IResource>();
		{
			List<WorkingHours> workingHours = new ArrayList<WorkingHours>();
			workingHours.add(new WorkingHours(
					ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")),
					ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
			workingHours.add(new WorkingHours(
					ZonedDateTime.of(2020, Month.MAY.getValue(), 7, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")),
					ZonedDateTime.of(2020, Month.MAY.getValue(), 7, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));

			final Duration shiftDuration = Duration.ofHours(13);
			final Quantity<Length> lengthUnit = Quantities.getQuantity(1200.0, MetricPrefix.KILO(Units.METRE));
			
			IResource jack = new CapacityResource("Jack", 50.775346, 6.083887,
					shiftDuration, lengthUnit, workingHours);
			
			jack.setCost(0, 1, 1);
			
			final IResource john = new CapacityResource("John", 50.775346, 6.083887, shiftDuration, lengthUnit,
					workingHours);
			
			john.setCost(0, 1, 1);
			
			resources.add(jack);
			resources.add(john);
			
			return resources;
			
		}
		
	}
	
	
	/**
	 * Three nodes that share a single-day window and a 20-minute visit duration.
	 */
	private static List<IOptimizationElement> createRouteNodes(){
		
		
		List<IOptimizationElement> routeOptElements = new ArrayList<IOptimizationElement>();
		
		List<OpeningHours> timeWindowsA = new ArrayList<OpeningHours>();
		timeWindowsA.add(new OpeningHours(
				ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")),
				ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		
		Duration durationA = Duration.ofMinutes(20);
		
		final TimeWindowGeoNode pointA = new TimeWindowGeoNode("Koeln", 50.9333, 6.95,
				timeWindowsA,
				durationA, 1);
		
		
		final TimeWindowGeoNode pointAA = new TimeWindowGeoNode("Heilbronn", 49.1403, 9.22,
				timeWindowsA,
				durationA, 1);
		

		// Essen
		final TimeWindowGeoNode pointB = new TimeWindowGeoNode("Essen", 51.45, 7.01667, 
				timeWindowsA,
				durationA, 1);

		// Dueren
		final TimeWindowGeoNode pointZ = new TimeWindowGeoNode("Dueren", 50.8, 6.48333,
				timeWindowsA,
				durationA, 1);
		
		
		routeOptElements.add(pointA);
		routeOptElements.add(pointZ);
		routeOptElements.add(pointB);
		
		return routeOptElements;
		
	}
	
	
	/**
	 * Three nodes whose windows cover both working days, each with a 20-minute visit duration.
	 */
	private static List<IOptimizationElement> createSecondRouteNodes(){
		
		
		List<IOptimizationElement> routeOptElementsB = new ArrayList<IOptimizationElement>();
		
		List<OpeningHours> timeWindowsC = new ArrayList<OpeningHours>();
		timeWindowsC.add(new OpeningHours(
				ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")),
				ZonedDateTime.of(2020, Month.MAY.getValue(), 6, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		timeWindowsC.add(new OpeningHours(
				ZonedDateTime.of(2020, Month.MAY.getValue(), 7, 8, 0, 0, 0, ZoneId.of("Europe/Berlin")),
				ZonedDateTime.of(2020, Month.MAY.getValue(), 7, 17, 0, 0, 0, ZoneId.of("Europe/Berlin"))));
		
		Duration durationC = Duration.ofMinutes(20);
		
		// 1st Stuttgart
		final TimeWindowGeoNode pointK = new TimeWindowGeoNode("Stuttgart", 48.7667,
				9.18333, 
				timeWindowsC,
				durationC, 1);

		// Nuernberg
		final TimeWindowGeoNode pointL = new TimeWindowGeoNode("Nuernberg",
				49.4478, 11.0683,
				timeWindowsC,
				durationC, 1);

		// Essen
		final TimeWindowGeoNode pointM = new TimeWindowGeoNode("Essen", 51.45, 7.01667, timeWindowsC,
				durationC, 1);

		// Dueren
		final TimeWindowGeoNode pointN = new TimeWindowGeoNode("Dueren", 50.8, 6.48333, timeWindowsC,
				durationC, 1);
		
		// Heilbronn
		final TimeWindowGeoNode pointO = new TimeWindowGeoNode("Heilbronn", 49.1403,
				9.22, timeWindowsC,
				durationC, 1);
		
		
		routeOptElementsB.add(pointK);
		routeOptElementsB.add(pointL);
		routeOptElementsB.add(pointO);
		
		return routeOptElementsB;
		
	}
	

	/**
	 * Instantiates a new route exchange operator.
	 *
	 * @param ca the IEntityCostAssessor for rating solutions.
	 */
	public RouteExchangeOperator(IEntityCostAssessor ca) {
		super(ca);
		// The default threshold of 10 caps the partial-search window at 10 coordinates.
		ballisticThreshold = 10;
	}

	/**
	 * Instantiates a new route exchange operator.
	 *
	 * @param ca                 the IEntityCostAssessor for rating solutions.
	 * @param ballisticThreshold the ballistic threshold
	 */
	private RouteExchangeOperator(IEntityCostAssessor ca, int ballisticThreshold) {
		super(ca);
		// Same as the public constructor, but with a caller-chosen threshold.
		this.ballisticThreshold = ballisticThreshold;	
	}

	/**
	 * Returns IEntity, which is altered by Exchange (or as is, depending on
	 * ballistic threshold.
	 *
	 * @return IEntity entity with altered Route
	 */
	private IEntity perturbRandomRoute(IEntity curEntity) {
		
		int count = curEntity.getRouteCount();

		if(count>0) {

			// One random route per call. The operator is not exhaustive over routes.
			int index = nextInt(count);

			// Marker list with 1 route...
			List<ILogicEntityRoute> marker = new ArrayList<ILogicEntityRoute>(1);

			marker.add(curEntity.getRoute(index));
			// The copy is returned whether or not the move improved it. An entity without routes
			// is returned unchanged.
			IEntity partialCopy = curEntity.partialCopy(marker);

			// perform optimization on route... (and check if it was altered)
			isImprovingMove(partialCopy, index, ballisticThreshold);


			// return the partial copy holding the altered route
			return partialCopy;

		}

		return curEntity;

	}
	

	
	/**
	 * Try to exchange the segment between two coordinates.
	 *
	 * @param curEntity the cur entity
	 * @param coordIndex the coordinate index
	 * @param orgScore the cost to beat
	 * @param startCoord the start coord
	 * @param endCoord the end coord
	 * @return the changed entity if not worse, otherwise curEntity
	 */
	private IEntity tryJoinSegment(IEntity curEntity, CoordinateIndex coordIndex, double orgScore, int startCoord, int endCoord) {
		
		// A segment needs at least two coordinate steps. Example: startCoord 3 and endCoord 4 give
		// joins 1 and are skipped.
		int joins = endCoord - startCoord;
		
		// just one single entry is not  a improvable segment
		if(joins < 2) {
			return curEntity;
		}
		
		// No routes in the range means there is nothing to exchange.
		var coordsB = coordIndex.findCoordinatesInRange(startCoord,endCoord);
		
		if(!coordsB.isPresent()) {
			return curEntity;
		}
		
		// Execute exchange at coordinate
		ReversedEntityState state = coordIndex.exchangeSegments(this.getAssessor(), curEntity, coordsB.get());
		
		IEntity reversedEntity = state.getReversedEntity();
		
		// Marked unassessed first so the joined cost read below belongs to the exchanged state.
		reversedEntity.setIsUnassessed(true);
		this.getAssessor().assess(reversedEntity, false);
		
		// reversed segment has to be or same equal or better in cost values..
		double score = reversedEntity.getJoinedCost();

		// worse: keep the current entity. equal or better: go on with the changed one
		if(score > orgScore) {
			return curEntity;
		}
		
		// at this place states points to effected routes
		// those routes must be reindexed.
		
		// now apply CoordinateState to index - to keep it corresponding with the new entity
		coordIndex.reindexRoutes(reversedEntity, state.getEffectedRoutesIndices());
		
		return reversedEntity;

	}
	
	
	
	/**
	 * One operation per entity on a randomly picked route (not exhaustive).
	 */
	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {

		// Produces one result per input entity, in input order.
		if (orginalEntities == null || orginalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null!");

		return orginalEntities.stream().map(this::perturbRandomRoute).collect(Collectors.toList());
	}

	@Override
	public int getMaxAssignableProbabilityScore() {
		return maxProbabilityScore;
	}

	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxProbabilityScore = propabilityScore;
	}

	@Override
	public int getNumRequiredEntites() {
		// The operator works on a single entity at a time.
		return 1;
	}

	// ##########################
	// IRouteMove-Implementation
	// #########################################

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valtavo.jopt.revision.operator.move.IRouteMove#tryMove(com.valtavo.jopt.member.
	 * bucket.entity.IEntity, int, int)
	 */
	@Override
	public final boolean tryMove(IEntity curEntity, int routeIndex, int threshold) {

		// Marker list with 1 route...
		List<ILogicEntityRoute> marker = new ArrayList<ILogicEntityRoute>(1);

		marker.add(curEntity.getRoute(routeIndex));
		// Moves run on a partial copy that marks only the route at routeIndex.
		IEntity partialCopy = curEntity.partialCopy(marker);

		// perform optimization on copy..
		boolean modified = this.isImprovingMove(partialCopy, routeIndex, threshold);

		// put the altered route back into the original
		if (modified) {
			// Only the route at routeIndex is written back into curEntity. Other overlapping
			// routes that were changed inside the copy stay in the copy.
			curEntity.exchangeExistingRouteWithExistingRoute(curEntity.getRoute(routeIndex),
					partialCopy.getRoute(routeIndex));
		}

		return modified;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valtavo.jopt.revision.operator.move.IRouteMove#isImprovingMove(com.valtavo.jopt.
	 * member.bucket.entity.IEntity, int, int)
	 */
	@Override
	public final boolean isImprovingMove(IEntity curEntity, int routeIndex, int threshold) {

		int count = curEntity.getRouteCount();
		ILogicEntityRoute route = curEntity.getRoute(routeIndex);

		// Find overlapping routes
		// Strange case with pointless but valid entity.
		// fallback --> look through one.
		List<ILogicEntityRoute> others = new ArrayList<ILogicEntityRoute>();

		// With several routes only those overlapping in duty hours take part. A lone route takes
		// part only if it has elements.
		if (count > 1) {
			others = overlappingRouteFinder.apply(curEntity, route);
		} else {

			// filter out routes without point..
			if (!route.getRouteOptimizableElements().isEmpty()) {
				// Add as is...
				others.add(route);
			}
		}

		// no opt required!
		if (others.isEmpty()) {
			return false;
		}

		// assess without updatefactor - we just take a look at rellevant segment!
		IEntity entity = curEntity;

		// Marked unassessed before assessing so the baseline cost matches the entity as it is now.
		entity.setIsUnassessed(true);
		this.getAssessor().assess(entity, false);

		double baseLineEntityCost = entity.getJoinedCost();
		final double baseLineEntityCostOrg = baseLineEntityCost;

		// build index for routes
		CoordinateIndex coordIndex = new CoordinateIndex(entity, others);

		int startCoord = 0;
		// Coordinates run from 0 to getTotalPositions() inclusive, since the inner loop uses k <=
		// endCoord.
		int endCoord = coordIndex.getTotalPositions();

		boolean doFullSearch = true;

		// choose to search window or not...
		if (endCoord > threshold && endCoord > 0) {

			// Full search is chosen with probability 10 / (endCoord * SCALE_FACTOR). Example:
			// endCoord 50 gives 10 of 50000 draws, or 0.02 %. Larger indexes make it rarer still.
			// It is only drawn when the index is larger than threshold.
			int score = this.nextInt(endCoord * SCALE_FACTOR).intValue();
			// lottery for fullsearch.
			doFullSearch = score < 10;
		}

		// Use partialsearch!
		if (endCoord > threshold && !doFullSearch) {

			// Random window. startCoord lies in [0, endCoord] and span in [0, endCoord -
			// startCoord], so the window never passes the last coordinate. A span of 0 ends the
			// move without any change.
			startCoord = this.nextInt(endCoord + 1);
			// take random start
			int span = this.nextInt(endCoord - startCoord + 1);

			// at least one span...
			if (span == 0) {
				return false;
			}

			endCoord = startCoord + span;

			// Caps the window at threshold coordinates by moving its start, keeping its end.
			// Example: endCoord 40, threshold 10, start 5, span 30 gives end 35 and start 25.
			if (endCoord - threshold > startCoord) {
				startCoord = endCoord - threshold;
			}
		}

		// Iterate coordinates:
		//
		// I. Take first coordinate - initially the first coordinates in route.
		// II. Take largest coordinate - large coordinate shall be the end of the scan
		// range.(to the right "greater")
		// III. Exchange the segment between the coordinates (--> Greedy).
		// IV. If the new solution is not worse than the best known solution, keep this solution.
		// If not, revert!

		for (int i = startCoord; i < endCoord; i++) {
			// Tries every pair i < k inside the window. Pairs with k - i < 2 return at once in
			// tryJoinSegment. The baseline follows each accepted change, so later pairs must match
			// or beat the latest cost, not the original one.
			for (int k = i + 1; k <= endCoord; k++) {
				entity = this.tryJoinSegment(entity, coordIndex, baseLineEntityCost, i, k);
				baseLineEntityCost = entity.getJoinedCost();
			}
		}

		// result was better route...
		boolean modified = baseLineEntityCostOrg > baseLineEntityCost;

		if (modified) {
			// Every overlapping route is copied back, not only those touched by an accepted
			// segment. This relies on a route keeping the same index in curEntity and in the
			// changed entity.
			for (int i = 0; i < others.size(); i++) {

				// exchange all effected and not only those in the segment range...
				ILogicEntityRoute route2Modify = others.get(i);
				// The routes in others come from curEntity itself, so indexOf finds them there.
				int idx = curEntity.getRoutes().indexOf(route2Modify);

				curEntity.exchangeExistingRouteWithExistingRoute(curEntity.getRoute(idx), entity.getRoute(idx));
			}
		}

		LOGGER.debug("baseLineEntityCostOrg: " + baseLineEntityCostOrg + " baseLineEntityCost: "
				+ baseLineEntityCost + " improved: " + modified);

		return modified;

	}

}
