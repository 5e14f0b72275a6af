/*
 * Builds a fixed catalog of cost-comparison advantage items for analysing route optimisation
 * results. Each item pairs a name and a getter that reads one cost figure from a
 * cost-and-violation detail object with three extractor functions. One extractor groups per-node
 * violations into ClusterEntityBuilder objects, one wraps route-level violations in a
 * RouteValidator, and one reads a number directly from the route. The extraction mode on each item
 * names the source that carries its value, and the other sources return empty Optionals. Callers
 * reach the items through the public advantages list, because the constructor and every other
 * member are private.
 */
package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.item;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.util.validation.RouteValidator;
import com.valtavo.jopt.util.cluster.entity.ClusterEntityBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Holds no instance state. All items are created once during static initialisation and then shared
 * by every caller. The two lists are Guava ImmutableLists, so callers cannot add or remove
 * entries, although the item objects themselves are shared references.
 */
public final class RouteAdvantageCatalog {
	
	/**
	 * Each label becomes an item's name through withName. Static fields initialise in textual
	 * order, so the labels must stay declared above the items that read them. String is immutable,
	 * so reassigning a label after class initialisation would not rename an item that is already
	 * built.
	 */
	private static String lateLabel = "late";
	private static String earlyLabel = "early";
	private static String serviceHourLabel = "ServiceHour";
	private static String routeTimeLabel = "routeTime";
	private static String maxRouteTimeLabel = "maxRouteTime";
	private static String maxRouteTimeDueEndAnchorLabel = "maxRouteTimeDueEndAnchor";
	private static String routeDistanceLabel = "routeDistance";
	private static String routePatternDistanceLabel = "routePatternDistance";
	private static String maxRouteDistanceLabel = "maxRouteDistance";
	private static String timeCompactnessLabel = "timeCompactness";
	private static String nodeTypeLabel = "nodeType";
	private static String preferredResourceLabel = "preferredResource";
	private static String unPreferredResourceLabel = "unPreferredResource";
	private static String mandatoryResourceLabel = "mandatoryResource";
	private static String bannedResourceLabel = "bannedResource";
	private static String relationshipLabel = "relationship"; 
	private static String resourceFixCostLabel = "resourceFixCost";
	private static String stayOutFixCostLabel = "stayOutFixCost";
	private static String nodeFixCostLabel = "nodeFixCost";
	private static String resourceCapacityLabel = "resourceCapacity";
	private static String injectedRestrictionLabel = "injectedRestriction";
	private static String colorCapacityLabel = "colorCapacity";
	private static String maxRouteTimeRadiusLabel = "maxRouteTimeRadius";
	private static String maxRouteDistanceRadiusLabel = "maxRouteDistanceRadius";
	
	/* Node department */
	private static CostComparisonAdvantageItem lateAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(lateLabel)
			.withCost(v -> 
				v.getLateCost()
			)
			.withElementViolations((con, items) -> 
				Optional.of(
					items.stream().map(item -> {						
						// For each detail item, this looks up the node's violations by its element
						// id and keeps only those with code 5. For example, a node carrying
						// violations with codes 5, 6 and 5 yields a list of two violations.
						List<IViolation> filtered = 
								con.getNodeViolations(item.getElement().getId()).stream()
								.filter(v -> 
									(v.getCode() == 5)
								)
								.collect(Collectors.toList());
						// A wrapper is created for every node, even one with no matches, and the
						// filter below then drops wrappers whose violation list is empty. The
						// outer Optional is always present. With no detail items, or no matching
						// nodes, the result is Optional.of an empty list rather than
						// Optional.empty.
						return new ClusterEntityBuilder(item.getElement(), filtered);						
					})
					.filter(p -> 
						!p.getViolations().isEmpty()
					)
					.collect(Collectors.toList())
				)
			)
			.withRouteViolations(con -> 
				Optional.empty()
			)
			.withRouteValue(r -> 
				Optional.empty()
			)
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_FROM_ELEMENT_VIOLATION_EXTRACTION)
			.withValueType(1)
			.build();
	
	/**
	 * Built the same way as the late item, except that it reads the early cost and keeps node
	 * violations with code 6. It uses element-violation extraction and value type 1.
	 */
	private static CostComparisonAdvantageItem earlyAdvantage = 
				CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
				.withName(earlyLabel)
				.withCost(v -> 
					v.getEarlyCost()
				)
				.withElementViolations((con, items) -> 
					Optional.of(
						items.stream().map(item -> {
							List<IViolation> filtered = 
									con.getNodeViolations(item.getElement().getId()).stream()
									.filter(v -> 
										(v.getCode() == 6)
									)
									.collect(Collectors.toList());
							return new ClusterEntityBuilder(item.getElement(), filtered);							
						})	
						.filter(p -> 
							!p.getViolations().isEmpty()
						)
						.collect(Collectors.toList())
				)
				)
				.withRouteViolations(con -> 
					Optional.empty()
				)
				.withRouteValue(r -> 
					Optional.empty()
				)
				.withExtractionMode(ValueExtractionMode.MODE_VALUE_FROM_ELEMENT_VIOLATION_EXTRACTION)
				.withValueType(1)
				.build();
	
	/**
	 * Reads the late cost getter and keeps node violations with code 200. Apart from that, it
	 * follows the same element-violation pattern and value type as the late and early items.
	 */
	private static CostComparisonAdvantageItem serviceHourAdvantage = 
				CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
				.withName(serviceHourLabel)
				.withCost(v -> 
					v.getLateCost()
				)
				.withElementViolations((con, items) -> 
					Optional.of(
						items.stream().map(item -> {
							// The node violations are fetched again for every detail item, so the
							// controller is queried once per node each time this extractor runs.
							List<IViolation> filtered = 
									con.getNodeViolations(item.getElement().getId()).stream()
									.filter(v -> 
										(v.getCode() == 200)
									)
									.collect(Collectors.toList());
							return new ClusterEntityBuilder(item.getElement(), filtered);							
						})	
						.filter(p -> 
							!p.getViolations().isEmpty()
						)
						.collect(Collectors.toList())
				)
				)
				.withRouteViolations(con -> 
					Optional.empty()
				)
				.withRouteValue(r -> 
					Optional.empty()
				)
				.withExtractionMode(ValueExtractionMode.MODE_VALUE_FROM_ELEMENT_VIOLATION_EXTRACTION)
				.withValueType(1)
				.build();

	/* Route department */
	private static CostComparisonAdvantageItem maxRouteDistanceRadiusAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(maxRouteDistanceRadiusLabel)
			.withCost(v -> 
				v.getMaxRouteDistanceCost()
			)
			.withElementViolations((con, items) -> 
				Optional.of(
					items.stream().map(item -> {
						// Reads the maximum route distance cost, but takes its value from
						// node-level violations with code 2111 rather than route-level ones, so it
						// uses element-violation extraction. It uses value type 7, the same as
						// maxRouteDistanceAdvantage.
						List<IViolation> filtered = 
								con.getNodeViolations(item.getElement().getId()).stream()
								.filter(v -> 
									(v.getCode() == 2111)
								)
								.collect(Collectors.toList());
						return new ClusterEntityBuilder(item.getElement(), filtered);							
					})	
					.filter(p -> 
						!p.getViolations().isEmpty()
					)
					.collect(Collectors.toList())
				)
			)
			.withRouteViolations(con -> 
				Optional.empty()
			)
			.withRouteValue(r -> 
				Optional.empty()
			)
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_FROM_ELEMENT_VIOLATION_EXTRACTION)
			.withValueType(7)
			.build();
			
	/**
	 * Node-level counterpart of maxRouteTimeAdvantage. It uses the same cost getter but filters
	 * node violations by code 1111 and uses value type 1 instead of 6.
	 */
	private static CostComparisonAdvantageItem maxRouteTimeRadiusAdvantage = 
				CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
				.withName(maxRouteTimeRadiusLabel)
				.withCost(v -> 
					v.getMaxRouteTimeCost()
				)
				.withElementViolations((con, items) -> 
					Optional.of(
						items.stream().map(item -> {
							// As in the other element-violation items, the filter matches one
							// exact code, so a violation with any other code on the same node is
							// ignored here.
							List<IViolation> filtered = 
									con.getNodeViolations(item.getElement().getId()).stream()
									.filter(v -> 
										(v.getCode() == 1111)
									)
									.collect(Collectors.toList());
							return new ClusterEntityBuilder(item.getElement(), filtered);							
						})	
						.filter(p -> 
							!p.getViolations().isEmpty()
						)
						.collect(Collectors.toList())
				)
				)
				.withRouteViolations(con -> 
					Optional.empty()
				)
				.withRouteValue(r -> 
					Optional.empty()
				)
				.withExtractionMode(ValueExtractionMode.MODE_VALUE_FROM_ELEMENT_VIOLATION_EXTRACTION)
				.withValueType(1)
				.build();
	/**
	 * Takes its value straight from the route, so both violation extractors return empty
	 * Optionals. The conversion divides by double literals, so fractions are kept. For example,
	 * 5,400,000 ms becomes 5400 s and then 90.0, while 90,000 ms gives 1.5 rather than 1.
	 */
	private static CostComparisonAdvantageItem routeTimeAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(routeTimeLabel)
			.withCost(v -> 
				v.getRouteTimeCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			// route time in minutes
			.withRouteValue(r -> 
				Optional.of(
						((r.getRouteTimeMillis() / 1000.) / 60.)
				)
			)			
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_DIRECT_ROUTE_EXTRACTION)
			.withValueType(1)
			.build();
	
	/**
	 * Route-level violation item that keeps the route's violations with code 1. The RouteValidator
	 * is always present, even when the filtered list is empty, so a consumer must inspect the
	 * validator's contents rather than the Optional. Only this item and
	 * maxRouteTimeDueEndAnchorAdvantage use value type 6.
	 */
	private static CostComparisonAdvantageItem maxRouteTimeAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(maxRouteTimeLabel )
			.withCost(v -> 
				v.getMaxRouteTimeCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(con -> 
				Optional.of(
					new RouteValidator(
						con.getRouteViolations().stream()
						.filter(v -> 
							(v.getCode() == 1)
						)
						.collect(Collectors.toList())
					)
				)
			)
			.withRouteValue(r -> 
				Optional.empty()
			)	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_FROM_ROUTE_VIOLATION_EXTRACTION)
			.withValueType(6)
			.build();
	
	/**
	 * Matches maxRouteTimeAdvantage in cost getter, extraction mode and value type. Only the name
	 * and the route violation code, 11101, differ, so both items report the same cost figure.
	 */
	private static CostComparisonAdvantageItem maxRouteTimeDueEndAnchorAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(maxRouteTimeDueEndAnchorLabel)
			.withCost(v -> 
				v.getMaxRouteTimeCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(con -> 
				Optional.of(
					new RouteValidator(
						con.getRouteViolations().stream()
						.filter(v -> 
							(v.getCode() == 11101)
						)
						.collect(Collectors.toList())
					)
				)
			)
			.withRouteValue(r -> 
				Optional.empty()
			)	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_FROM_ROUTE_VIOLATION_EXTRACTION)
			.withValueType(6)
			.build();
	
	/**
	 * Direct route extraction of the total route distance in meters, passed on without conversion
	 * and tagged with value type 2.
	 */
	private static CostComparisonAdvantageItem routeDistanceAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(routeDistanceLabel)
			.withCost(v -> 
				v.getRouteDistanceCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(r -> 
				Optional.of(r.getTotalRouteDistanceMeter())
			)	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_DIRECT_ROUTE_EXTRACTION)
			.withValueType(2)
			.build();
	
	/**
	 * Pairs the route pattern distance cost with the same total-distance value that
	 * routeDistanceAdvantage uses. The two items differ only in name and cost getter.
	 */
	private static CostComparisonAdvantageItem routePatternDistanceAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(routePatternDistanceLabel)
			.withCost(v -> 
				v.getRoutePatternDistanceCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(r -> 
				Optional.of(r.getTotalRouteDistanceMeter())
			)			
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_DIRECT_ROUTE_EXTRACTION)
			.withValueType(2)
			.build();
	
	/**
	 * Route-level violation item that keeps route violations with code 2 and reads the maximum
	 * route distance cost. It uses value type 7.
	 */
	private static CostComparisonAdvantageItem maxRouteDistanceAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(maxRouteDistanceLabel)
			.withCost(v -> 
				v.getMaxRouteDistanceCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(con -> 
				Optional.of(
					new RouteValidator(
						con.getRouteViolations().stream()
							.filter(v -> 
								(v.getCode() == 2)
							)
					.collect(Collectors.toList())
				)
			)
			)
			.withRouteValue(r -> 
				Optional.empty()
			)	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_FROM_ROUTE_VIOLATION_EXTRACTION)
			.withValueType(7)
			.build();
	
	/**
	 * All three extractors of this item return empty Optionals, and the mode selects the
	 * abstract-cost path in the consumer. Every abstract-cost item in the catalog, from this one
	 * through injectedRestrictionAdvantage, uses value type 5.
	 */
	private static CostComparisonAdvantageItem timeCompactnessAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(timeCompactnessLabel)
			.withCost(v -> 
				v.getTimeCompactnessCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	/**
	 * Follows the abstract-cost pattern above. Only the name and the node type cost getter are
	 * specific to this item.
	 */
	private static CostComparisonAdvantageItem nodeTypeAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(nodeTypeLabel)
			.withCost(v -> 
				v.getNodeTypeCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	private static CostComparisonAdvantageItem preferredResourceAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(preferredResourceLabel)
			.withCost(v -> 
				v.getPreferredResourceCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	private static CostComparisonAdvantageItem unPreferredResourceAdvantage= 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(unPreferredResourceLabel)
			.withCost(v -> 
				v.getUnPreferredResourceCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	private static CostComparisonAdvantageItem mandatoryResourceAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(mandatoryResourceLabel)
			.withCost(v -> 
				v.getMandatoryResourceCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	/**
	 * Abstract-cost item for the banned resource cost. Like mandatoryResourceAdvantage, it appears
	 * in the public list but not in the auxiliary list.
	 */
	private static CostComparisonAdvantageItem  bannedResourceAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(bannedResourceLabel)
			.withCost(v -> 
				v.getBannedResourceCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	private static CostComparisonAdvantageItem  relationshipAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(relationshipLabel)
			.withCost(v -> 
				v.getRelationshipCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	private static CostComparisonAdvantageItem  resourceFixCostAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(resourceFixCostLabel)
			.withCost(v -> 
				v.getResourceFixCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	private static CostComparisonAdvantageItem  stayOutFixCostAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(stayOutFixCostLabel)
			.withCost(v -> 
				v.getStayOutFixCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	private static CostComparisonAdvantageItem  nodeFixCostAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(nodeFixCostLabel)
			.withCost(v -> 
				v.getNodeFixCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	/**
	 * Abstract-cost item for the resource capacity cost. It has no violation or route value source
	 * of its own.
	 */
	private static CostComparisonAdvantageItem  resourceCapacityAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(resourceCapacityLabel)
			.withCost(v -> 
				v.getResourceCapacityCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();
	
	private static CostComparisonAdvantageItem  injectedRestrictionAdvantage = 
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(injectedRestrictionLabel)
			.withCost(v -> 
				v.getInjectedRestrictionCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(emptyRouteExtractor())
			.withRouteValue(emptyRouteValue())	
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)
			.withValueType(5)
			.build();		
		
	/**
	 * Of the route-violation items, only this one uses value type 1. It keeps route violations
	 * with code 102 and, like the other route-violation items, always yields a RouteValidator.
	 */
	private static CostComparisonAdvantageItem  colorCapacityAdvantage =
			CostComparisonAdvantageItem.<ILogicRouteElementDetailItem, ILogicEntityRoute, Double>builder()
			.withName(colorCapacityLabel) 
			.withCost(v -> 
				v.getColorCapacityCost()
			)
			.withElementViolations(emptyItemExtractor())
			.withRouteViolations(con ->
				Optional.of(
					new RouteValidator(
						con.getRouteViolations().stream()
						.filter(v -> 
							(v.getCode() == 102)
						)
						.collect(Collectors.toList())
				)
			)
			)
			.withRouteValue(r -> Optional.empty())
			.withExtractionMode(ValueExtractionMode.MODE_VALUE_FROM_ROUTE_VIOLATION_EXTRACTION)
			.withValueType(1)
			.build();	
	
	/**
	 * Contains all 24 items declared above, each once, but not in declaration order: the two
	 * radius items, the service hour item and the colour capacity item come last. The list must
	 * stay below the item fields. An item that is still null here would make ImmutableList.of
	 * throw a NullPointerException during class initialisation. A new item needs both a field and
	 * an entry in this list.
	 */
	public static final ImmutableList<CostComparisonAdvantageItem> advantages = 
			com.google.common.collect.ImmutableList.of(
				lateAdvantage, 
				earlyAdvantage, 
				routeTimeAdvantage,
				maxRouteTimeAdvantage,
				maxRouteTimeDueEndAnchorAdvantage,
				routeDistanceAdvantage,
				routePatternDistanceAdvantage,
				maxRouteDistanceAdvantage,
				timeCompactnessAdvantage,
				nodeTypeAdvantage,
				preferredResourceAdvantage,
				unPreferredResourceAdvantage,
				mandatoryResourceAdvantage,
				bannedResourceAdvantage,
				relationshipAdvantage,
				resourceFixCostAdvantage,
				stayOutFixCostAdvantage,
				nodeFixCostAdvantage,
				resourceCapacityAdvantage,
				injectedRestrictionAdvantage,
				maxRouteTimeRadiusAdvantage,
				maxRouteDistanceRadiusAdvantage,
				serviceHourAdvantage,
				colorCapacityAdvantage
				); 			
	
	/**
	 * An 11-item subset that references the same item instances as the public list, so nothing is
	 * duplicated. It holds the late, early and service hour element items, four route-violation
	 * items and four abstract-cost items. It contains neither radius item and no direct-route
	 * item.
	 */
	private static ImmutableList<CostComparisonAdvantageItem> auxiliaryAdvantages =
			com.google.common.collect.ImmutableList.of(
					lateAdvantage,
					earlyAdvantage,
					maxRouteTimeAdvantage,
					maxRouteTimeDueEndAnchorAdvantage,
					maxRouteDistanceAdvantage,
					nodeTypeAdvantage,
					preferredResourceAdvantage,
					unPreferredResourceAdvantage,
					relationshipAdvantage,
					serviceHourAdvantage,
					colorCapacityAdvantage
					);
	
	/**
	 * The private constructor prevents instantiation, so the class is reached only through its
	 * static members.
	 */
	private RouteAdvantageCatalog() {
		
	}
	
	/**
	 * Returns a lambda that ignores both arguments and yields Optional.empty(). Every item whose
	 * value does not come from node violations uses it.
	 */
	private static BiFunction<ILogicRouteCostAndViolationController, List<ILogicRouteElementDetailItem>, Optional<List<ClusterEntityBuilder>>> 
	emptyItemExtractor() {
		return (con, items) -> 
				Optional.empty();
	}
	
	/**
	 * Route-level counterpart of emptyItemExtractor. The direct-route and abstract-cost items use
	 * it, while the element items write the same lambda inline.
	 */
	private static Function<ILogicRouteCostAndViolationController, Optional<RouteValidator>> 
	emptyRouteExtractor() {
		return con -> 
			Optional.empty();
	}
	
	/**
	 * Parameterised form of the node-violation extraction that the element items write inline. The
	 * code vioIdent is captured in the lambda, so each call returns an extractor bound to one
	 * code. For example, passing 6 yields the same filtering as the earlyAdvantage extractor.
	 */
	private static BiFunction<ILogicRouteCostAndViolationController, List<ILogicRouteElementDetailItem>, Optional<List<ClusterEntityBuilder>>>
	nodeViolationExtractor(int vioIdent) {
		return (con, items) -> Optional.of(
				items.stream().map(item -> {						
						// Only violations whose code equals vioIdent are kept. Nodes left with
						// none are removed by the filter further down.
						List<IViolation> filtered = 
								con.getNodeViolations(item.getElement().getId()).stream()
								.filter(v -> 
									(v.getCode() == vioIdent)
								)
								.collect(Collectors.toList());
						return new ClusterEntityBuilder(item.getElement(), filtered);						
					})
					.filter(p -> 
						!p.getViolations().isEmpty()
					)
					.collect(Collectors.toList())
				);
	}
	
	/**
	 * Keeps the route violations whose code equals vioIdent and wraps them in a RouteValidator.
	 * The Optional is always present, so an empty filter result still produces a validator.
	 */
	private static Function<ILogicRouteCostAndViolationController, Optional<RouteValidator>> 
	routeViolationExtractor(int vioIdent) {
		return con -> 
			Optional.of(
					new RouteValidator(
							con.getRouteViolations().stream()
							.filter(v -> 
								(v.getCode() == vioIdent)
							)
							.collect(Collectors.toList())
					)
			);
	}
	
	/**
	 * Every abstract-cost item uses this as its route value, because none of them reads a value
	 * from the route.
	 */
	private static Function<ILogicEntityRoute, Optional<Double>>
	emptyRouteValue() {
		return r -> 
			Optional.empty();
	}
	
	/**
	 * Applies the same conversion as the inline route value of routeTimeAdvantage: milliseconds
	 * divided by 1000 and then by 60. For example, 120,000 ms gives 2.0.
	 */
	private static Function<ILogicEntityRoute, Optional<Double>>
	routeTimeMinutes() {
		return r -> 
			Optional.of(
				((r.getRouteTimeMillis() / 1000.) / 60.)
			);
	}
	
	/**
	 * Returns the route's total distance in meters unchanged, the same value the routeDistance and
	 * routePatternDistance items read inline.
	 */
	private static Function<ILogicEntityRoute, Optional<Double>>
	routeDistanceMeters() {
		return r -> 
			Optional.of(
				r.getTotalRouteDistanceMeter()
			);
	}
}
