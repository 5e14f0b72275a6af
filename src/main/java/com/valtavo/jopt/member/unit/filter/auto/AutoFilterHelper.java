/*
 * Chooses which elements of one route to filter out automatically for a given constraint type, and
 * pairs them with per-node filter reasons. filterRoute dispatches on the constraint class. Each
 * branch first checks with isFilterCandidate that the route is worth examining, then marks the
 * route and entity unassessed, requests element details, reassesses, and scans the arrival-sorted
 * detail items, skipping auto-filter-protected and non-optimizable nodes. For working hours and
 * distance, the candidates also pass through splitJointClusters and selectRemovalsByChunks. These
 * remove chunks from chained partial copies of the entity and reassess until nothing exceeds the
 * limit. The reassessment calls change the state of the route and entity that were passed in.
 */
package com.valtavo.jopt.member.unit.filter.auto;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailComparators;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.AfterEndPillarAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.CapacityOverloadAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.EarlyAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.IAutoFilterNodeConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.LateAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.MaximalDistanceExceededAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.WorkingHoursExceededAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.revision.operator.move.TwoOptOperator;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

import org.apache.commons.math3.util.Pair;

/**
 * Holds only static helpers and keeps no state of its own; all state lives in the routes, entities
 * and assessor passed in.
 */
public final class AutoFilterHelper {

	private AutoFilterHelper() {};
	
	/**
	 * Orders lists by ascending size, e.g. a list of 1 before a list of 3. splitJointClusters uses
	 * it so that selectRemovalsByChunks tries the smallest cluster chunks first.
	 */
	private static final Comparator<List<?>> listSizeComparator = (List<?> a, List<?> b) ->  Double.compare(a.size(), b.size()); 
	
	//Pre-checks

	private static boolean isFilterCandidate(final ILogicEntityRoute route, final ToDoubleFunction<ILogicEntityRoute> cost, final Class<? extends IAutoFilterNodeConstraint> clazz) {
		if(route.isFinalized()) return false;
		if(route.getRouteOptimizableElements().isEmpty()) return false;
		// A route whose cost for this aspect is 0.0 is skipped even when its nodes still hold
		// matching constraints.
		if(cost.applyAsDouble(route) <= 0.0) return false;
		// The route qualifies when either the optimizable elements or the pillars contain a
		// matching node; it is rejected only when neither does.
		if(!containsConstraintViolation(route.getRouteOptimizableElements(), clazz) && !containsConstraintViolation(route.getRoutePillars(), clazz)) return false;

		return true;
	}
	
	/**
	 * Checks only INode elements. A node without a collector, or with a null or empty constraint
	 * list, counts as having no match. The stream stops at the first node with a constraint that
	 * is an instance of clazz.
	 */
	private static boolean containsConstraintViolation(final List<? extends IOptimizationElement> els, final Class<? extends IAutoFilterNodeConstraint> clazz) {
		return els.stream()
				.filter(INode.class::isInstance)
				.map(INode.class::cast)
				.map(
						el -> {
							// The empty Optional marks "no match" for nodes without a collector or
							// constraints, and the presence filter below drops them.
							final Optional<IAutoFilterNodeConstraint> cons = Optional.empty();
							
							final IAutoFilterViolationAndConstrainCollector c = el.getAutoFilterViolationCollector();
							if(c == null) return Pair.create(el, cons);
							
							final List<IAutoFilterNodeConstraint> reasons = c.getAutoFilterNodeConstraints();
							if(reasons == null || reasons.isEmpty()) return Pair.create(el, cons);
							
							// isInstance also accepts subclasses of clazz, so a subclass
							// constraint counts as a match.
							return Pair.create(el, reasons.stream().filter(clazz::isInstance).findAny()); 
						}
				)
				.filter(pair -> pair.getSecond().isPresent())
				.map(pair -> Pair.create(pair.getFirst(), pair.getSecond().get()))
				.findAny()
				.isPresent();
	}
	
	/**
	 * Asks the first constraint of clazz on each violating INode for its reason about that node.
	 * Reasons come out in input order. Non-nodes and nodes without a collector, constraint list or
	 * matching constraint contribute nothing, so the result can be shorter than violatingEls.
	 * Empty input gives an empty list.
	 */
	private static List<INodeFilterReason> getFilterReasons(final List<IOptimizationElement> violatingEls, final Class<? extends IAutoFilterNodeConstraint> clazz) {
		
		return violatingEls.stream()
				.filter(INode.class::isInstance)
				.map(INode.class::cast)
				.map(
						el -> {
							
							// The null returns here are dropped by the nonNull filter further
							// down.
							if(el.getAutoFilterViolationCollector() == null) return null;
							if(el.getAutoFilterViolationCollector().getAutoFilterNodeConstraints() == null) return null;
							
							return Pair.create(
									el, 
									el.getAutoFilterViolationCollector()
									.getAutoFilterNodeConstraints()
									.stream()
									.filter(clazz::isInstance)
									.findFirst()
							);
						}
				)
				.filter(Objects::nonNull)
				.filter(pair -> pair.getSecond().isPresent())
				.map(pair -> pair.getSecond().get().getFilterReason(pair.getFirst()))
				.collect(Collectors.toList());
	}
	
	/**
	 * Matches clazz by exact equality, not isInstance, so a subclass of a handled constraint falls
	 * through to the empty result. Every handled class returns a present Optional even when
	 * nothing is selected. An empty Optional therefore means the class is not handled.
	 */
	public static Optional<Pair<List<IOptimizationElement>, List<INodeFilterReason>>> filterRoute(final IEntity entity, final ILogicEntityRoute route, final IPropertyProvider props, final IEntityCostAssessor assessor, final INodeEdgeConnector connector, final Class<? extends IAutoFilterNodeConstraint> clazz) {	
		
		if(clazz.equals(WorkingHoursExceededAutoFilterConstraint.class)) {
			
			// Working-hours candidates use the strict margin. splitJointClusters may then replace
			// them with the outcome of removing whole joint-visit clusters. Reasons are looked up
			// on that final list.
			final List<IOptimizationElement> els = splitJointClusters(assessor, props, entity, route, connector, getWorkingHoursExceeders(entity, route, props, assessor, connector, true), clazz, true);
			final List<INodeFilterReason> reasons = getFilterReasons(els, WorkingHoursExceededAutoFilterConstraint.class);
			
			return Optional.of(Pair.create(els, reasons));
		}
		if(clazz.equals(MaximalDistanceExceededAutoFilterConstraint.class)) {
			// Same flow as working hours, with distance exceeders as the starting candidates.
			final List<IOptimizationElement> els = splitJointClusters(assessor, props, entity, route, connector, getDistanceExceeders(entity, route, props, assessor, connector, true), clazz, true);
			final List<INodeFilterReason> reasons = getFilterReasons(els, MaximalDistanceExceededAutoFilterConstraint.class);
			
			return Optional.of(Pair.create(els, reasons));
		}		
		// Selects elements whose arrival falls after the departure time of the end anchor. The
		// gate uses the cost accumulated after the end anchor.
		if(clazz.equals(AfterEndPillarAutoFilterConstraint.class)) {			
			
			final IEntityCostAssessor assessor2 = assessor;
			final ILogicEntityRoute route2 = route;
			final IEntity entity2 = entity;
			
			if(!isFilterCandidate(
					route2, 
					r -> r.getRouteCostAndViolationController().getCostAfterEndAnchor(), 
					AfterEndPillarAutoFilterConstraint.class)
			) {
				// Returns an empty element list. getFilterReasons on empty input also yields an
				// empty reason list.
				return Optional.of(Pair.create(new ArrayList<>(), getFilterReasons(new ArrayList<>(), AfterEndPillarAutoFilterConstraint.class)));
			}
						
			// The flags are set before assess, as on every selection path in this class, so the
			// detail items read below come from this assessment.
			route2.setIsUnassessed(true);
			entity2.setIsUnassessed(true);
			route2.setRequestElementDetails(true);
			assessor2.assess(entity2, false);
			
			// If the assessed route has no end-anchor departure, nothing is selected.
			final Optional<Long> endAnchorTime = route2.getJoinedDetailController().getEndAnchorDepature();		
			if(!endAnchorTime.isPresent()) return Optional.of(Pair.create(new ArrayList<>(), getFilterReasons(new ArrayList<>(), AfterEndPillarAutoFilterConstraint.class)));
			
			final long endAnchorTimeL = endAnchorTime.get().longValue();
					
			
			final List<IOptimizationElement> els = route2.getRouteElementsDetailController().getAsSortedListByArrival().stream()
					.filter(el -> {
						if(el.getElement() instanceof INode && ((INode) el.getElement()).isAutoFilterProtected()) return false;
						if(el.getElement() instanceof INode && !((INode) el.getElement()).isOptimizable()) return false;
																						
						
						// Only strictly later arrivals are selected. An element arriving exactly
						// at the anchor departure stays on the route.
						if(el.getArrivalTime() > endAnchorTimeL) return true;
						return false;
					})
					.sorted(LogicRouteElementDetailComparators.byArrivalTime)
					.map(ILogicRouteElementDetailItem::getElement)				
					.collect(Collectors.toList());
			
			return Optional.of(Pair.create(els, getFilterReasons(els, AfterEndPillarAutoFilterConstraint.class)));
		}

		// Late selection is delegated to getLateElements, which uses the force-filter late margin.
		if(clazz.equals(LateAutoFilterConstraint.class)) {
			final List<IOptimizationElement> els = getLateElements(entity, route, props, assessor);
			final List<INodeFilterReason> reasons = getFilterReasons(els, LateAutoFilterConstraint.class);
			
			return Optional.of(Pair.create(els, reasons));
		}
		
		// Early selection works like the late one. An element is selected when its early deviation
		// exceeds the force-filter early margin times 1000.
		if(clazz.equals(EarlyAutoFilterConstraint.class)) {
			
			final IEntityCostAssessor assessor2 = assessor;
			final IPropertyProvider props2 = props;
			final ILogicEntityRoute route2 = route;
			final IEntity entity2 = entity;
			final Class<? extends IAutoFilterNodeConstraint> clazz2 = EarlyAutoFilterConstraint.class;
						
			final List<IOptimizationElement> els = selectByCost(
					entity2, 
					route2, 
					assessor2, 
					r -> r.getRouteCostAndViolationController().getCostEarly(), 
					clazz2, 
					detail -> {
						// Example: an early margin of 600 gives a threshold of 600000. A deviation
						// of 600001 is selected; a deviation of exactly 600000 is not.
						if(detail.getEarlyDeviation() > props2.getPropertyProviderHelper().getJoptAutoForceFilterEarlyMargin() * 1000L) {
							return true;
						}
						return false;
					}
			);
			
			final List<INodeFilterReason> reasons = getFilterReasons(els, EarlyAutoFilterConstraint.class);
			
			return Optional.of(Pair.create(els, reasons));
		}
		
		// Selects nodes by their own violations after reassessment, gated on the route's capacity
		// overload cost. It gives the same result as selectByViolations would with these
		// arguments.
		if(clazz.equals(CapacityOverloadAutoFilterConstraint.class)) {
									
			final IEntityCostAssessor assessor2 = assessor;
			final ILogicEntityRoute route2 = route;
			final IEntity entity2 = entity;
			final Class<? extends IAutoFilterNodeConstraint> clazz2 = CapacityOverloadAutoFilterConstraint.class;
			final ToDoubleFunction<ILogicEntityRoute> func = r -> r.getRouteCostAndViolationController().getCostCapacityOverload();
			// A node qualifies when any of its violations has code 7.
			final Predicate<List<IViolation>> vFunc = violations -> violations.stream().anyMatch(v -> {
						if(v.getCode() == 7) return true;
						return false;
			});
			final Class<? extends IAutoFilterNodeConstraint> clazz3 = clazz2;
			final ToDoubleFunction<ILogicEntityRoute> func2 = func;
			final IEntityCostAssessor assessor3 = assessor2;
			final ILogicEntityRoute route3 = route2;
			final IEntity entity3 = entity2;
			
			final List<IOptimizationElement> els;
			
			// Non-candidate routes yield an empty list, and no flag is changed.
			if(!isFilterCandidate(
					route3, 
					func2::applyAsDouble, 
					clazz3)
			) {
				els = new ArrayList<>();
			}else {
				route3.setIsUnassessed(true);
				entity3.setIsUnassessed(true);
				route3.setRequestElementDetails(true);
				assessor3.assess(entity3, false);	
							
				els = route3.getRouteElementsDetailController().getAsSortedListByArrival().stream()
						.filter(el -> {
							if(el.getElement() instanceof INode && ((INode) el.getElement()).isAutoFilterProtected()) return false;
							if(el.getElement() instanceof INode && !((INode) el.getElement()).isOptimizable()) return false;
																																
							// Violations are looked up per element id in the route's
							// cost-and-violation controller after the assessment above.
							return vFunc.test(route3.getRouteCostAndViolationController().getNodeViolations(el.getElement().getId()));
						})
						.sorted(LogicRouteElementDetailComparators.byArrivalTime)
						.map(ILogicRouteElementDetailItem::getElement)				
						.collect(Collectors.toList());
			}
			
			return Optional.of(Pair.create(els, getFilterReasons(els, CapacityOverloadAutoFilterConstraint.class)));
		}
		
		// Reached only for constraint classes other than the six handled above.
		return Optional.empty();		
	}
	
	/**
	 * Returns, in arrival order, the unprotected optimizable elements from which the resource can
	 * no longer drive to the route termination before the working-hour end. The end is route start
	 * plus maxWorkingHours plus the margin. Returns an empty list without reassessing when the
	 * route is not a candidate or exceeds its limit by at most one second.
	 */
	private static List<IOptimizationElement> getWorkingHoursExceeders(
			final IEntity entity, 
			final ILogicEntityRoute route, 
			final IPropertyProvider props, 
			final IEntityCostAssessor assessor, 
			final INodeEdgeConnector connector,
			final boolean isUseStrictMarign
	) {	
		
		double margin;
		
		if(!isFilterCandidate(
				route, 
				r -> r.getRouteCostAndViolationController().getCostMaxRouteTime(), 
				WorkingHoursExceededAutoFilterConstraint.class)
		) {
			return new ArrayList<>();
		}
		
		// The strict flag picks the force-filter margin property or the resource's strict overtime
		// limit. Otherwise it picks the auto-filter margin or the acceptable overtime. A resource
		// value wins only when it is above -1, so -1 leaves the property margin in place.
		if(isUseStrictMarign) {
			margin = props.getPropertyProviderHelper().getJoptAutoForceFilterWorkingHoursExceedMargin();
			if(route.getCurrentVisitingResource().getStrictOvertimeLimitSeconds() > -1.0) {
				margin = route.getCurrentVisitingResource().getStrictOvertimeLimitSeconds();
			}
		}else {
			margin = props.getPropertyProviderHelper().getJoptAutoFilterWorkingHoursExceedMargin();
			if(route.getCurrentVisitingResource().getAcceptableOvertimeSeconds() > -1.0) {
				margin = route.getCurrentVisitingResource().getAcceptableOvertimeSeconds();
			}
		}	
		
		final double routeSeconds = (route.getRouteTimeMillis() / 1000.0);
		// All three terms are in seconds. Example: a 10 h route (36000 s), 8 max hours (28800 s)
		// and a 1800 s margin give 5400, so selection proceeds.
		final double overTimeMilis = (routeSeconds - margin - (route.getMaxWorkingHours() * 3600.0));
		
		// Overruns of one second or less are tolerated and select nothing.
		if(overTimeMilis <= 1.0) return new ArrayList<>();
		
		route.setIsUnassessed(true);
		route.setRequestElementDetails(true);
		
		entity.setIsUnassessed(true);
		assessor.assess(entity, false);	
		
		final List<ILogicRouteElementDetailItem> sortedRouteElDetail = route.getRouteElementsDetailController().getAsSortedListByArrival();
		
		// Each element needs the last geolocated element at or before it, so the drive home is
		// measured from a real location.
		final Map<String, IOptimizationElement> predecessorNode = buildPredecessorMap(route.getRouteStart(), sortedRouteElDetail);
		
		// margin is cast to whole seconds before scaling. Example: 8 h and a margin of 1800.7 give
		// start + 28800000 + 1800000 ms.
		final long endTimeMilis = route.getRouteStartTime() + ((long) (route.getMaxWorkingHours() * 3600.0 * 1000)) + ((long)margin * 1000);
			
		return sortedRouteElDetail.stream()
				.filter(el -> {
					
					if(el.getElement() instanceof INode && ((INode) el.getElement()).isAutoFilterProtected()) return false;
					if(el.getElement() instanceof INode && !((INode) el.getElement()).isOptimizable()) return false;
										
					// Looks up the connection from the element's geolocated predecessor to the
					// route termination. Travel time is then evaluated for the visiting resource
					// at the element's departure instant.
					final INodeConnectorItem nodeItem = connector.getNodeConnection(predecessorNode.get(el.getElement().getId()), route.getRouteTermination(), route);
					final Instant departureInstant = Instant.ofEpochMilli(el.getDepartureTime());
					// The latest departure is the end time minus the drive home. Example: an end
					// of 17:00 and a 30-minute drive home allow departures up to 16:30. Anything
					// later is selected.
					final long latestDepartureTime = endTimeMilis - nodeItem.getTimeMillis(route.getCurrentVisitingResource(), departureInstant);
					
					if(el.getDepartureTime() > latestDepartureTime) return true;
					return false;
				})
				.sorted(LogicRouteElementDetailComparators.byArrivalTime)
				.map(ILogicRouteElementDetailItem::getElement)
				.collect(Collectors.toList());
	}
	
	/**
	 * Distance counterpart of getWorkingHoursExceeders. It selects elements after which driving
	 * home would push the cumulative route distance past maxDistanceKilometer converted to meters
	 * plus the margin.
	 */
	private static List<IOptimizationElement> getDistanceExceeders(
			final IEntity entity,
			final ILogicEntityRoute route,
			final IPropertyProvider props,
			final IEntityCostAssessor assessor,
			final INodeEdgeConnector connector,
			final boolean isUseStrictMarign
	) {
		
		double margin;
		if(!isFilterCandidate(
				route, 
				r -> r.getRouteCostAndViolationController().getCostMaxRouteDistance(), 
				MaximalDistanceExceededAutoFilterConstraint.class)
		) {
			return new ArrayList<>();
		}
		
		// Same choice as for working hours: a property margin, replaced by the resource's limit in
		// meters when that limit is above -1.
		if(isUseStrictMarign) {
			margin = props.getPropertyProviderHelper().getJoptAutoForceFilterRouteDistanceExceedMargin();
			if(route.getCurrentVisitingResource().getStrictOverdistanceLimitMeter() > -1.0) {
				margin = route.getCurrentVisitingResource().getStrictOverdistanceLimitMeter();
			}
		}else {
			margin = props.getPropertyProviderHelper().getJoptAutoFilterRouteDistanceExceedMargin();
			if(route.getCurrentVisitingResource().getAcceptableOverdistanceMeter() > -1.0) {
				margin = route.getCurrentVisitingResource().getAcceptableOverdistanceMeter();
			}
		}
		
		if(route.getCurrentVisitingResource().getStrictOverdistanceLimitMeter() > -1.0) {
			margin = route.getCurrentVisitingResource().getStrictOverdistanceLimitMeter();
		}
		
		// Example: 250000 m driven, a 200 km maximum and a 10000 m margin give an overdistance of
		// 40000, so selection proceeds. Zero or less returns an empty list.
		final double overDistance = route.getJoinedDetailController().getCurDistance() - (route.getMaxDistanceKilometer() * 1000) - margin;
				
		if(overDistance <= 0) return new ArrayList<>();
		
		route.setIsUnassessed(true);
		route.setRequestElementDetails(true);
		
		entity.setIsUnassessed(true);
		assessor.assess(entity, false);	
		
		final List<ILogicRouteElementDetailItem> sortedRouteElDetail = route.getRouteElementsDetailController().getAsSortedListByArrival();
		final Map<String, IOptimizationElement> predecessorNode = buildPredecessorMap(route.getRouteStart(), sortedRouteElDetail);
		
		// Sums the transition distances in arrival order to get the distance reached at each
		// element. Example: transitions of 10000 and 5000 give 10000 and 15000.
		double runningMeter = 0.0;
		final Map<ILogicRouteElementDetailItem, Double> cumDistanceAtEl = new HashMap<>();
		for(final ILogicRouteElementDetailItem el : sortedRouteElDetail) {
			runningMeter = runningMeter + el.getTransitionDistance();
			cumDistanceAtEl.put(el, runningMeter);
		}
		
		final double maxDistance = (route.getMaxDistanceKilometer() * 1000) + margin;
		
		return sortedRouteElDetail.stream()
				.filter(el -> {			
					
					if(el.getElement() instanceof INode && ((INode) el.getElement()).isAutoFilterProtected()) return false;
					if(el.getElement() instanceof INode && !((INode) el.getElement()).isOptimizable()) return false;
					
					final INodeConnectorItem nodeItem = connector.getNodeConnection(predecessorNode.get(el.getElement().getId()), route.getRouteTermination(), route);
					final Instant departureInstant = Instant.ofEpochMilli(el.getDepartureTime());			
					// The distance budget left before the drive home from the element's geolocated
					// predecessor to the termination.
					final double latestDepartureDistance = maxDistance - nodeItem.getDistanceMeter(departureInstant);
					
					
					// Example: a maxDistance of 210000 and 30000 m home leave 180000. An element
					// reached at 185000 m is selected.
					if(cumDistanceAtEl.get(el) > latestDepartureDistance) return true;
					
					return false;
				})
				.sorted(LogicRouteElementDetailComparators.byArrivalTime)
				.map(ILogicRouteElementDetailItem::getElement)
				.collect(Collectors.toList());
	}
	
	
	/**
	 * Same selection as the after-end branch of filterRoute, returning only the elements:
	 * unprotected optimizable elements arriving strictly after the end-anchor departure.
	 */
	private static List<IOptimizationElement> getAfterEndExceeders(
			final IEntity entity, 
			final ILogicEntityRoute route, 
			final IEntityCostAssessor assessor
	) {
								
		if(!isFilterCandidate(
				route, 
				r -> r.getRouteCostAndViolationController().getCostAfterEndAnchor(), 
				AfterEndPillarAutoFilterConstraint.class)
		) {
			return new ArrayList<>();
		}
					
		route.setIsUnassessed(true);
		entity.setIsUnassessed(true);
		route.setRequestElementDetails(true);
		assessor.assess(entity, false);
		
		final Optional<Long> endAnchorTime = route.getJoinedDetailController().getEndAnchorDepature();		
		if(!endAnchorTime.isPresent()) return new ArrayList<>();
		
		final long endAnchorTimeL = endAnchorTime.get().longValue();
				
		
		return  route.getRouteElementsDetailController().getAsSortedListByArrival().stream()
				.filter(el -> {
					
					if(el.getElement() instanceof INode && ((INode) el.getElement()).isAutoFilterProtected()) return false;
					if(el.getElement() instanceof INode && !((INode) el.getElement()).isOptimizable()) return false;
					
					if(el.getArrivalTime() > endAnchorTimeL) return true;
					return false;
				})
				.sorted(LogicRouteElementDetailComparators.byArrivalTime)
				.map(ILogicRouteElementDetailItem::getElement)				
				.collect(Collectors.toList());				
	}
	
	/**
	 * Wraps selectByViolations with the capacity overload cost as gate. A node qualifies when any
	 * of its violations has code 7.
	 */
	private static List<IOptimizationElement> getCapacityOverloaders(final IEntity entity, final ILogicEntityRoute route, final IEntityCostAssessor assessor) {
		return selectByViolations(
				entity, 
				route, 
				assessor, 
				r -> r.getRouteCostAndViolationController().getCostCapacityOverload(), 
				CapacityOverloadAutoFilterConstraint.class, 
				violations -> violations.stream().anyMatch(v -> {
							if(v.getCode() == 7) return true;
							return false;
				})
		);
	}
	
	/**
	 * Selects elements whose late deviation exceeds the force-filter late margin times 1000. Both
	 * filterRoute and selectRemovalsWithRevision call it, the latter on partial copies.
	 */
	private static List<IOptimizationElement> getLateElements(final IEntity entity, final ILogicEntityRoute route, final IPropertyProvider props, final IEntityCostAssessor assessor) {			
		
		final Class<? extends IAutoFilterNodeConstraint> clazz = LateAutoFilterConstraint.class;
		
		return selectByCost(
				entity, 
				route, 
				assessor, 
				r -> r.getRouteCostAndViolationController().getCostLate(), 
				clazz, 
				detail -> {
					if(detail.getLateDeviation() > props.getPropertyProviderHelper().getJoptAutoForceFilterLateMargin() * 1000L) {
						return true;
					}
					return false;
				}
		);
	}
	
	/**
	 * Early counterpart of getLateElements. It uses the early deviation and the force-filter early
	 * margin, both scaled the same way.
	 */
	private static List<IOptimizationElement> getEarlyElements(final IEntity entity, final ILogicEntityRoute route, final IPropertyProvider props, final IEntityCostAssessor assessor) {
		
		final Class<? extends IAutoFilterNodeConstraint> clazz = EarlyAutoFilterConstraint.class;
		
		return selectByCost(
				entity, 
				route, 
				assessor, 
				r -> r.getRouteCostAndViolationController().getCostEarly(), 
				clazz, 
				detail -> {
					if(detail.getEarlyDeviation() > props.getPropertyProviderHelper().getJoptAutoForceFilterEarlyMargin() * 1000L) {
						return true;
					}
					return false;
				}
		);
	}
	
	
	/**
	 * Shared pattern for deviation-based selection. It gates with isFilterCandidate, reassesses
	 * with element details requested, then keeps the unprotected optimizable detail items accepted
	 * by filterDecider, sorted by arrival time.
	 */
	private static List<IOptimizationElement> selectByCost(
			final IEntity entity, 
			final ILogicEntityRoute route, 
			final IEntityCostAssessor assessor, 
			final ToDoubleFunction<ILogicEntityRoute> cost,
			final Class<? extends IAutoFilterNodeConstraint> autoFilterConstraintTargetClazz,
			final Predicate<ILogicRouteElementDetailItem> filterDecider
	) {
		if(!isFilterCandidate(
				route, 
				cost, 
				autoFilterConstraintTargetClazz)
		) {
			return new ArrayList<>();
		}
		
		route.setIsUnassessed(true);
		entity.setIsUnassessed(true);
		route.setRequestElementDetails(true);
		assessor.assess(entity, false);
		
		final List<ILogicRouteElementDetailItem> routeEls = route.getRouteElementsDetailController().getAsSortedListByArrival();
		return routeEls.stream()
				.filter(el -> {
					if(el.getElement() instanceof INode && ((INode) el.getElement()).isAutoFilterProtected()) return false;
					if(el.getElement() instanceof INode && !((INode) el.getElement()).isOptimizable()) return false;
					
					return filterDecider.test(el);
				})
				.sorted(LogicRouteElementDetailComparators.byArrivalTime)
				.map(ILogicRouteElementDetailItem::getElement)
				.collect(Collectors.toList());
	}
	
	/**
	 * Like selectByCost, except that filterDecider receives the node's violation list, looked up
	 * by element id, instead of the detail item.
	 */
	private static List<IOptimizationElement> selectByViolations(
			final IEntity entity, 
			final ILogicEntityRoute route, 
			final IEntityCostAssessor assessor, 
			final ToDoubleFunction<ILogicEntityRoute> cost,
			final Class<? extends IAutoFilterNodeConstraint> autoFilterConstraintTargetClazz,
			final Predicate<List<IViolation>> filterDecider
	) {
		if(!isFilterCandidate(
				route, 
				cost, 
				autoFilterConstraintTargetClazz)
		) {
			return new ArrayList<>();
		}
		
		route.setIsUnassessed(true);
		entity.setIsUnassessed(true);
		route.setRequestElementDetails(true);
		assessor.assess(entity, false);
		
		final List<ILogicRouteElementDetailItem> routeEls = route.getRouteElementsDetailController().getAsSortedListByArrival();
		return routeEls.stream()
				.filter(el -> {
					if(el.getElement() instanceof INode && ((INode) el.getElement()).isAutoFilterProtected()) return false;
					if(el.getElement() instanceof INode && !((INode) el.getElement()).isOptimizable()) return false;
					
					return filterDecider.test(route.getRouteCostAndViolationController().getNodeViolations(el.getElement().getId()));
				})
				.sorted(LogicRouteElementDetailComparators.byArrivalTime)
				.map(ILogicRouteElementDetailItem::getElement)
				.collect(Collectors.toList());
	}
	
	
	/**
	 * Maps each element id to the most recent element with a real geolocation at or before it,
	 * starting from routeStart. Example: A (geo), B (no geo), C (geo) gives A→A, B→A, C→C. A
	 * leading element without geo maps to routeStart. With duplicate ids, the later entry
	 * overwrites the earlier one.
	 */
	private static Map<String, IOptimizationElement> buildPredecessorMap(final IOptimizationElement routeStart, final List<ILogicRouteElementDetailItem> sortedRouteElDetail) {
		
		final Map<String, IOptimizationElement> predecessorNode = new HashMap<>();
		IOptimizationElement prevNode = routeStart;
		
		for(final ILogicRouteElementDetailItem detail : sortedRouteElDetail) {
			final IOptimizationElement previousNode = detail.getElement().hasRealGeoLocation() ? detail.getElement() : prevNode;
			predecessorNode.put(detail.getElement().getId(), previousNode);
			prevNode = previousNode;
		}
		
		return predecessorNode;
	}
	
	/**
	 * Returns filterAspirants unchanged in four cases: the property is off, the list is empty, no
	 * aspirant uses joint visit duration, or clustering yields nothing. Otherwise it clusters the
	 * route by the joint-visit radius and groups the selected unprotected nodes by the first
	 * cluster containing them. It then hands these chunks, smallest first, to
	 * selectRemovalsByChunks.
	 */
	private static List<IOptimizationElement> splitJointClusters(
			final IEntityCostAssessor assessor, 
			final IPropertyProvider props, 
			final IEntity entity, 
			final ILogicEntityRoute route, 
			final INodeEdgeConnector connector,
			final List<IOptimizationElement> filterAspirants,
			final Class<? extends IAutoFilterNodeConstraint> clazz,
			final boolean isUseStrictMarign
	) {
		if(!props.getPropertyProviderHelper().isAutoFilterTryAvoidSplittingJoinedClusters()) return filterAspirants;
		if(filterAspirants.isEmpty()) return filterAspirants;
		
		final boolean hasJointRemovalAspirants = filterAspirants.stream()
				.filter(INode.class::isInstance)
				.map(INode.class::cast)
				.anyMatch(INode::isUseJointVisitDuration)
		;
		
		if(!hasJointRemovalAspirants) return filterAspirants;
		
		final Optional<List<RouteCluster>> clusterOptional = KickNodeAutoFilter.clusterRoute(route, props.getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter());
		if(!clusterOptional.isPresent()) return filterAspirants;
		
		final List<RouteCluster> clusters = clusterOptional.get();
		final List<IOptimizationElement> selectedClusterElements = KickNodeAutoFilter.selectClusterNodes(clusters, filterAspirants);
		final List<INode> selectedClusterNodes = selectedClusterElements.stream()
				.filter(INode.class::isInstance)
				.map(INode.class::cast)
				.filter(n -> n.isAutoFilterProtected() ? false : true)
				.collect(Collectors.toList());
		
		// Each selected node is keyed to the first cluster whose detail items contain it. Nodes
		// found in no cluster are mapped to null here and removed just below.
		final Map<INode, RouteCluster> clusterByNode = new HashMap<>(selectedClusterNodes.stream()
				.collect(Collectors.toMap(
						n -> n, 
						n -> {
							final Optional<RouteCluster> cluster = clusters.stream()
									.filter(
											c -> c.items.stream()
											.map(ILogicRouteElementDetailItem::getElement)
											.collect(Collectors.toList())
											.contains(n)
									)
									.findFirst();
							
							return cluster.isPresent() ? cluster.get() : null;
						}
						
				))
		);
		
		clusterByNode.entrySet().removeIf(n -> n.getValue() == null);
		
		final Map<INode, RouteCluster> clusterByNodeFiltered = clusterByNode;
		
		// Groups the node-to-cluster entries by cluster, so each group holds the nodes sharing one
		// cluster.
		final Map<RouteCluster, List<Map.Entry<INode, RouteCluster>>> grouped = clusterByNodeFiltered.entrySet()
				.stream()
				.collect(Collectors.groupingBy(Map.Entry::getValue));
		
		// Turns each group into a mutable list of its nodes, keyed by the group's cluster.
		final Map<RouteCluster, List<IOptimizationElement>> grouped2 = new HashMap<>(grouped.values()
				.stream()
				.collect(Collectors.toMap(
						l -> l.get(0).getValue(), 
						l -> new ArrayList<IOptimizationElement>(l.stream().map(Map.Entry::getKey).collect(Collectors.toList()))
				))
		);
		
		final List<List<IOptimizationElement>> groupedChunks = grouped2.values()
				.stream()
				.sorted(listSizeComparator)
				.collect(Collectors.toList());
		
		// Starts with no fixed removals and the strict margin.
		return selectRemovalsByChunks(groupedChunks, new ArrayList<>(), assessor, props, entity, route, connector, clazz, true);
	}
	
	/**
	 * For working hours and distance, this removes chunks one at a time from chained partial
	 * copies and reassesses until no exceeder remains. The result is every chunk removed, plus the
	 * last exceeders if the limit was never met. For any other class it just returns the distinct
	 * elements of all chunks.
	 */
	public static List<IOptimizationElement> selectRemovalsByChunks(
			final List<List<IOptimizationElement>> removeChunks,
			final List<IOptimizationElement> alreadyFixedRemoveElements,
			final IEntityCostAssessor assessor,
			final IPropertyProvider props, 
			final IEntity entity, 
			final ILogicEntityRoute route, 
			final INodeEdgeConnector connector,
			final Class<? extends IAutoFilterNodeConstraint> clazz,
			final boolean isUseStrictMarign
	) {		
		if(!(clazz.equals(WorkingHoursExceededAutoFilterConstraint.class) || clazz.equals(MaximalDistanceExceededAutoFilterConstraint.class))) {
			return removeChunks.stream().flatMap(Collection::stream).distinct().collect(Collectors.toList());
		}
		
		// pos locates the matching route inside each partial copy, which is built from the current
		// route alone.
		final int pos = entity.getRoutes().indexOf(route);
		ILogicEntityRoute curRoute = route;
		IEntity curEntity = entity;
		
		List<IOptimizationElement> curRemove = new ArrayList<>();
		List<IOptimizationElement> allRemove = new ArrayList<>();
		
		boolean success = false;
		
		// The caller's list gains a leading empty chunk, so the first pass measures the route with
		// only alreadyFixedRemoveElements removed.
		removeChunks.add(0, new ArrayList<>());
		
		List<List<IOptimizationElement>> clusterSplitReevaluationChunks = new ArrayList<>();
		
		outer:for(final List<IOptimizationElement> chunk : removeChunks) {
			
			//Check
			final ArrayList<ILogicEntityRoute> iList = new ArrayList<>(1);
			iList.add(curRoute);
			// Each check works on a fresh partial copy of the previous check entity. Removals
			// therefore build up across passes, while the entity passed in keeps its route.
			final IEntity checkEntity = curEntity.partialCopy(iList);
			
			final ILogicEntityRoute checkRoute = checkEntity.getRoute(pos);
			if(!alreadyFixedRemoveElements.isEmpty()) checkRoute.removeAllFromOptimizableElements(alreadyFixedRemoveElements);
			checkRoute.removeAllFromOptimizableElements(chunk);
			checkRoute.setIsUnassessed(true);
			checkEntity.setIsUnassessed(true);
			allRemove.addAll(chunk);
			assessor.assess(checkEntity, false);
			
			List<IOptimizationElement> exceeders = new ArrayList<>();
			if(clazz.equals(WorkingHoursExceededAutoFilterConstraint.class)) exceeders = getWorkingHoursExceeders(checkEntity, checkRoute, props, assessor, connector, isUseStrictMarign);
			if(clazz.equals(MaximalDistanceExceededAutoFilterConstraint.class)) exceeders = getDistanceExceeders(checkEntity, checkRoute, props, assessor, connector, isUseStrictMarign);
			
			curEntity = checkEntity;
			curRoute = checkRoute;
			curRemove = exceeders;
						
			// Reaching zero exceeders ends the search, and allRemove holds exactly the chunks
			// removed so far.
			if(exceeders.isEmpty()) {
				success = true;
				break outer;
			}
			
			//Split joint in reevaluation
			if(!chunk.isEmpty()) continue;
			
			// Exceeders that lie outside every chunk and are unprotected INodes become one-element
			// chunks for the reevaluation.
			clusterSplitReevaluationChunks = exceeders.stream()
					.filter(el -> removeChunks.stream().noneMatch(rChunk -> rChunk.contains(el)))
					.filter(INode.class::isInstance)
					.map(INode.class::cast)
					.filter(il -> !il.isAutoFilterProtected())
					.<List<IOptimizationElement>>map(el -> new ArrayList<>(Arrays.asList(el)))
					.collect(Collectors.toList());
			
			final List<IOptimizationElement> olList = new ArrayList<>(flattenRemovals(removeChunks));
			olList.retainAll(exceeders);
			// Overlap means some chunk element is itself still an exceeder before any chunk is
			// removed.
			final boolean hasOverlap = !olList.isEmpty();
			
			if(clusterSplitReevaluationChunks.isEmpty()) {
				continue outer;
			}
			
			// With overlap, cluster chunks go before the single nodes; without it, they go after.
			// Example: chunks [[A,B]] with exceeders [A,C] give [[A,B],[C]]; exceeders [C] give
			// [[C],[A,B]].
			if(hasOverlap) {
				clusterSplitReevaluationChunks.addAll(0, removeChunks.stream().filter(rChunk -> !rChunk.isEmpty()).collect(Collectors.toList()));	
			}else {
				clusterSplitReevaluationChunks.addAll(removeChunks.stream().filter(rChunk -> !rChunk.isEmpty()).collect(Collectors.toList()));	
			}
			
			
			
			// The reevaluation loop below takes over all remaining chunk processing.
			break outer;
		}
		
		//Reevaluation
		if(!clusterSplitReevaluationChunks.isEmpty()) {
			// Starts from the copy made in the empty-chunk pass and records only the chunks
			// removed during reevaluation.
			allRemove = new ArrayList<>();
			for(final List<IOptimizationElement> chunk : clusterSplitReevaluationChunks) {
				//Check
				final ArrayList<ILogicEntityRoute> iList = new ArrayList<>(1);
				iList.add(curRoute);
				final IEntity checkEntity = curEntity.partialCopy(iList);
				
				final ILogicEntityRoute checkRoute = checkEntity.getRoute(pos);
				if(!alreadyFixedRemoveElements.isEmpty()) checkRoute.removeAllFromOptimizableElements(alreadyFixedRemoveElements);
				checkRoute.removeAllFromOptimizableElements(chunk);
				checkRoute.setIsUnassessed(true);
				checkEntity.setIsUnassessed(true);
				allRemove.addAll(chunk);
				assessor.assess(checkEntity, false);
				
				List<IOptimizationElement> exceeders = new ArrayList<>();
				if(clazz.equals(WorkingHoursExceededAutoFilterConstraint.class)) exceeders = getWorkingHoursExceeders(checkEntity, checkRoute, props, assessor, connector, isUseStrictMarign);
				if(clazz.equals(MaximalDistanceExceededAutoFilterConstraint.class)) exceeders = getDistanceExceeders(checkEntity, checkRoute, props, assessor, connector, isUseStrictMarign);
				
				curEntity = checkEntity;
				curRoute = checkRoute;
				curRemove = exceeders;
							
				if(exceeders.isEmpty()) {
					success = true;
					break;
				}
			}
		}
		
		// Without success, the exceeders from the last check are added so that the result still
		// covers what stayed flagged.
		if(!success) allRemove.addAll(curRemove);
		
		return allRemove;
	}
	/**
	 * Removes late elements one at a time, in arrival order, from chained partial copies. Only
	 * elements found in removeChunks are tried, and each is kept only if it is still late just
	 * before removal. It stops once no late element remains. Without success, the last late list
	 * is appended.
	 */
	public static List<IOptimizationElement> selectRemovalsWithRevision(
			final List<List<IOptimizationElement>> removeChunks,
			final List<IOptimizationElement> alreadyFixedRemoveElements,
			final IEntityCostAssessor assessor,
			final IPropertyProvider props, 
			final IEntity entity, 
			final ILogicEntityRoute route, 
			final INodeEdgeConnector connector
	) {	
		
		final TwoOptOperator op = new TwoOptOperator(assessor);
		final int pos = entity.getRoutes().indexOf(route);
		ILogicEntityRoute curRoute = route;
		IEntity curEntity = entity;
		
		List<IOptimizationElement> curRemove = new ArrayList<>();
		List<IOptimizationElement> allRemove = new ArrayList<>();
		
		boolean success = false;
		
				
		List<List<IOptimizationElement>> clusterChunks = route.getRouteElementsDetailController().getAsSortedListByArrival().stream()
				.filter(el -> removeChunks.stream().anyMatch(chunk -> chunk.contains(el.getElement())))
				.map(el -> Collections.singletonList(el.getElement()))
				.collect(Collectors.toList());
				
		// The fixed removals form one chunk and run right after the leading empty chunk, so they
		// are checked before any single element.
		if(!alreadyFixedRemoveElements.isEmpty())	clusterChunks.add(0, alreadyFixedRemoveElements);		
		clusterChunks.add(0, new ArrayList<>());
		
		
		for(final List<IOptimizationElement> chunk : clusterChunks) {
			final ArrayList<ILogicEntityRoute> aList = new ArrayList<>(1);
			aList.add(curRoute);
			final IEntity checkEntity = curEntity.partialCopy(aList);
			final ILogicEntityRoute checkRoute = checkEntity.getRoute(pos);
			
			checkRoute.setIsUnassessed(true);
			checkRoute.setRequestElementDetails(true);
			checkEntity.setIsUnassessed(true);
			
			assessor.assess(checkEntity, false);
			
			
			final List<IOptimizationElement> exceeders = getLateElements(checkEntity, checkRoute, props, assessor);
			// containsAll on an empty chunk is true, so the empty chunk always passes. A chunk is
			// skipped when one of its elements is no longer late, and a skipped chunk does not
			// advance curEntity or curRoute.
			if(!exceeders.containsAll(chunk)) continue;
			
			//Check
			checkRoute.removeAllFromOptimizableElements(chunk);
			checkRoute.setIsUnassessed(true);
			checkRoute.setRequestElementDetails(true);
			checkEntity.setIsUnassessed(true);
			allRemove.addAll(chunk);
			assessor.assess(checkEntity, false);
			
			
			final List<IOptimizationElement> exceeders2 = getLateElements(checkEntity, checkRoute, props, assessor);
			// exceeders2 is computed before the 2-opt operator is called on the copy, so it
			// reflects the route as it was before that call.
			op.isImprovingMove(checkEntity, pos, 30);
			
			
			curEntity = checkEntity;
			curRoute = checkRoute;
			curRemove = exceeders2;
						
			if(exceeders2.isEmpty()) {
				success = true;
				break;
			}			
		}
		
		if(!success) allRemove.addAll(curRemove);
		
		return allRemove;
	}
		
	
	/**
	 * All three public flatten variants delegate to flattenChunks. They keep duplicates and chunk
	 * order, unlike the distinct flattening in selectRemovalsByChunks.
	 */
	public static List<IOptimizationElement> flatten(final List<List<IOptimizationElement>> removeChunks) {
		return flattenChunks(removeChunks);
	}
	
	public static List<IOptimizationElement> flattenRemovals(final List<List<IOptimizationElement>> removeChunks) {
		return flattenChunks(removeChunks);
	}
	
	public static List<IOptimizationElement> flattenAll(final List<List<IOptimizationElement>> removeChunks) {
		return flattenChunks(removeChunks);
	}
	
	/**
	 * Concatenates the chunks in order into a new list. An empty list of chunks gives an empty
	 * result.
	 */
	private static List<IOptimizationElement> flattenChunks(final List<List<IOptimizationElement>> removeChunks) {
		return removeChunks.stream()
				.flatMap(List::stream)				
				.collect(Collectors.toList());						
	}
}
