/*
 * Turns a live optimization, one of its entities, or both, as held by an ExportTarget, into an
 * immutable OptimizationConfig. The config holds nodes, resources, node relations, element
 * connections, options, core build properties, an extension payload and, when an entity is
 * present, a Solution. toConfig gathers the elements, splits them by kind and passes each one to a
 * per-kind converter. Converters that can meet an unknown subtype return a Result carrying a
 * failure message instead of throwing. The Result lists are joined into one builder call, while
 * toSolution, toRoute and toRouteElementDetail read the entity's routes and detail controllers to
 * describe the current plan.
 */
package com.valtavo.jopt.config.convert.transformation;

import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.Result;
import com.valtavo.jopt.config.types.AbsoluteNodeColorCapacity;
import com.valtavo.jopt.config.types.AbsoluteNodeColorMultiRouteConstraint;
import com.valtavo.jopt.config.types.ConnectionByTime;
import com.valtavo.jopt.config.types.ConnectionRelatedLateMargin;
import com.valtavo.jopt.config.types.Constraint;
import com.valtavo.jopt.config.types.ConstraintType;
import com.valtavo.jopt.config.types.CoreBuildOptions;
import com.valtavo.jopt.config.types.DifferentVisitorNodeRelation;
import com.valtavo.jopt.config.types.EdgeElementConnection;
import com.valtavo.jopt.config.types.ElementConnection;
import com.valtavo.jopt.config.types.EventPillarNode;
import com.valtavo.jopt.config.types.GeoNode;
import com.valtavo.jopt.config.types.GeoPillarNode;
import com.valtavo.jopt.config.types.IdleEventNode;
import com.valtavo.jopt.config.types.IntegerMultiConstraintHelperItem;
import com.valtavo.jopt.config.types.LoadDimension;
import com.valtavo.jopt.config.types.LongLongPair;
import com.valtavo.jopt.config.types.MultiTimeWindowNodeRelation;
import com.valtavo.jopt.config.types.Node;
import com.valtavo.jopt.config.types.NodeColor;
import com.valtavo.jopt.config.types.NodeColorCapacity;
import com.valtavo.jopt.config.types.NodeColorMultiRouteConstraint;
import com.valtavo.jopt.config.types.NodeRelation;
import com.valtavo.jopt.config.types.NodeRelationType;
import com.valtavo.jopt.config.types.NodeType;
import com.valtavo.jopt.config.types.OfferedNode;
import com.valtavo.jopt.config.types.OpeningHours;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.OptimizationOptions;
import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.config.types.Qualification;
import com.valtavo.jopt.config.types.Resource;
import com.valtavo.jopt.config.types.ResourceType;
import com.valtavo.jopt.config.types.ResourceWithPriority;
import com.valtavo.jopt.config.types.Route;
import com.valtavo.jopt.config.types.RouteElementDetail;
import com.valtavo.jopt.config.types.RouteHeader;
import com.valtavo.jopt.config.types.SameVisitorNodeRelation;
import com.valtavo.jopt.config.types.Solution;
import com.valtavo.jopt.config.types.SolutionHeader;
import com.valtavo.jopt.config.types.StartReductionTimeDefinition;
import com.valtavo.jopt.config.types.StartReductionTimeIncludeDefinition;
import com.valtavo.jopt.config.types.StartReductionTimePillarDefinition;
import com.valtavo.jopt.config.types.StayOutCycleDefinition;
import com.valtavo.jopt.config.types.StayOutDefinition;
import com.valtavo.jopt.config.types.StringIntegerPair;
import com.valtavo.jopt.config.types.TimeComparisonJuncture;
import com.valtavo.jopt.config.types.TimeWindowNodeRelation;
import com.valtavo.jopt.config.types.Violation;
import com.valtavo.jopt.config.types.WorkingHours;
import com.valtavo.jopt.config.types.ext.IConfigExtensionManifest;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.firstentitycreation.IEntityArranger;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.validation.PropertyItem;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.entity.controller.costandviolation.IEntityCostAndViolationController;
import com.valtavo.jopt.member.bucket.entity.controller.detail.IJoinedEntityDetailController;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.bucket.route.controller.detail.IJoinedRouteDetailController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.color.NodeColorJoinLimit;
import com.valtavo.jopt.member.unit.color.NodeColorUsage;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.condition.resource.BindingResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.ExcludingResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.IResourceLevelConstraint;
import com.valtavo.jopt.member.unit.condition.resource.ResourceLocationConstraint;
import com.valtavo.jopt.member.unit.condition.type.TypeConstraint;
import com.valtavo.jopt.member.unit.condition.type.TypeQualification;
import com.valtavo.jopt.member.unit.condition.typewithexpertise.TypeWithExpertiseConstraint;
import com.valtavo.jopt.member.unit.condition.typewithexpertise.TypeWithExpertiseQualification;
import com.valtavo.jopt.member.unit.condition.workinghour.IWorkingHoursLevelConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.colorconstraint.AbsoluteNodeColorMultiRouteConstraint2;
import com.valtavo.jopt.member.unit.condition.workinghour.colorconstraint.NodeColorMultiRouteConstraint2;
import com.valtavo.jopt.member.unit.condition.workinghour.mirror.UniqueOwnerList;
import com.valtavo.jopt.member.unit.condition.workinghour.mirror.WorkingHourConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode.UKPostCodeConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode.UKPostCodeQualification;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumberConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumberQualification;
import com.valtavo.jopt.member.unit.hours.IOpeningHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.event.EventNode;
import com.valtavo.jopt.member.unit.node.event.IPillarExtendableNode;
import com.valtavo.jopt.member.unit.node.event.InducedIdleEventNode;
import com.valtavo.jopt.member.unit.node.geo.IPillarTimeWindowGeoNode;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.ConnectionByTimeStore;
import com.valtavo.jopt.member.unit.nodeedge.IndexedConnectionStore;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.IExternalConnectionProvider;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.IExternalConnectionProvider.JSONConnectionSerializationMode;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.tempus.RelativeTimeWindow2RelatedNodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.visitor.RelativeVisitor2RelatedNodeRelation;
import com.valtavo.jopt.member.unit.relation.node2nodes.multiday.Node2NodesMultiDayRelation;
import com.valtavo.jopt.member.unit.resource.CapacityResource;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

/**
 * Holds only static converters; the private constructor keeps it from being instantiated.
 */
public class ConvertOptimization {

	private static final Logger logger = LogManager.getLogger(ConvertOptimization.class);

	private ConvertOptimization() {
	}

	/**
	 * Builds the whole config for the target. The method is static synchronized, so concurrent
	 * toConfig calls run one after another on the class lock; the other converters here take no
	 * lock. attachDetails is passed on to toSolution and decides whether route element details
	 * follow arrival order over all elements or cover only non-optimizable elements. The extension
	 * manifest converts its own part from the same target, and its result becomes the config's
	 * extension payload.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized <O extends IOptimization, EXTENSION> Result<OptimizationConfig<EXTENSION>> toConfig(
			ExportTarget<O> target, IConfigExtensionManifest<O, EXTENSION> extension, boolean attachDetails) {

		// matchRun dispatches on what the target holds: optimization only, entity only, or both.
		// Only the first two cases log a note about what is left out; the combined case does
		// nothing.
		target.matchRun(opti -> {
			logger.info("Converting to config without Entity, will use work entity of Optimization if existing.");
		}, entity -> {
			logger.info(
					"Converting to config without Optimization, will ignore the Optimization settings and will take cached node connector items from elements.");
		}, opti -> entity -> {
		});

		// Collects the elements that every later step reads: node and resource candidates and the
		// sources of cached connections. It is filled from exactly one of the two branches below.
		List<IOptimizationElement> mergedUniqueElements = new ArrayList<>();

		List<IOptimizationElement> elements = null;
		// The assignment inside the condition keeps the target's element list so the else branch
		// can reuse it. With an optimization the list comes from getAllElements, and with an
		// entity alone from getAllEntityElements.
		if ((elements = target.match(IOptimization::getAllElements, IEntity::getAllEntityElements)).isEmpty()) {
			// take from setup arranger if optimization does not have loaded any elements right now

			Optional<IEntityArranger> arrangerOpt = null;
			// Used only when the target has no loaded elements. If the arranger is null nothing is
			// added, and the config is built with no nodes, resources or element caches. When an
			// arranger exists, its nodes, then its resources, then its pillars are concatenated in
			// that order, so element order in the output follows the arranger's sets.
			if ((arrangerOpt = Optional.ofNullable(
					target.match(opti -> opti.getOptimizationSetup().getEntityArranger(), IEntity::getEntityArranger))).isPresent()) {
				mergedUniqueElements.addAll(
						arrangerOpt
								.map(ar -> Stream.<IOptimizationElement>concat(ar.getNodesSet().stream(),
										Stream.<IOptimizationElement>concat(ar.getResourcesSet().stream(),
												ar.getPillars().stream()))
										.collect(Collectors.toList()))
								.orElse(target.match(IOptimization::getAllElements, IEntity::getAllEntityElements)));

			}

		} else {
			// Loaded elements are taken as they stand, with no arranger lookup.
			mergedUniqueElements.addAll(elements);
		}

		// Elements are split by runtime type. An element that is neither an INode nor an IResource
		// is left out of both lists, but its cached connections still count in the fallback below.
		List<INode> nodes = mergedUniqueElements.stream().filter(INode.class::isInstance).map(INode.class::cast)
				.collect(Collectors.toList());

		List<IResource> resources = mergedUniqueElements.stream().filter(IResource.class::isInstance)
				.map(IResource.class::cast).collect(Collectors.toList());

		// Relations are read from every node, so a relation reachable from several nodes would
		// otherwise show up several times. distinct drops repeats by equals, and each relation is
		// converted once.
		List<INode2NodeRelation> relations = nodes.stream().flatMap(n -> n.getNode2NodeRelations().stream()).distinct()
				.collect(Collectors.toList());

		// Connections are exported only when the target holds an optimization; with an entity
		// alone, each element's cached connections between exported elements are used instead, so
		// the config refers to no element it does not hold. An optimization without a
		// node connector exports no connections at all and does not fall back to the element
		// caches. A connector without an external provider, or a provider in FULL or any other
		// mode, exports every connection the connector holds.
		List<INodeConnectorItem> connections = target.matchOptimization(o -> Optional.ofNullable(o.getNodeConnector())
				.map(c -> {
				// The external provider's serialization mode decides which connections are
				// exported. Without a provider, control goes straight to the final return of every
				// connector connection.
				Optional<IExternalConnectionProvider> optConnectionProvider = null;
				if ((optConnectionProvider = c.getExternalConnectionProvider()).isPresent()) {
					IExternalConnectionProvider provider = optConnectionProvider.get();
					JSONConnectionSerializationMode jsonExtractMode = provider.getJSONConnectionSerializationMode();
					// In HYBRID_SEEN mode the exported connections are those cached on each merged
					// element, deduplicated by equals. Unlike the entity-only fallback, no check
					// here requires the target element to be part of the merged list.
					if (jsonExtractMode.equals(JSONConnectionSerializationMode.HYBRID_SEEN)) {
						// export only the connections between seen locations
						return mergedUniqueElements.stream().flatMap(e -> e.getNodeConnections().stream()).distinct()
								.collect(Collectors.toList());

					} else if (jsonExtractMode.equals(JSONConnectionSerializationMode.HYBRID_ROUTE_BASED)) {
						// HYBRID_ROUTE_BASED needs an entity, because the routes come from it.
						Optional<IEntity> entOpt;
						if ((entOpt = target.matchEntity(Function.identity())).isPresent()) {
							IEntity entity = entOpt.get();

							// The route collection is copied into a new list before streaming. For
							// each route, only connections whose target element lies on the same
							// route are kept; each route's list is deduplicated, and so is the
							// union across routes, so a connection shared by two routes appears
							// once. Example: routes [A,B] and [B,C] can yield A→B, B→A, B→C and
							// C→B if those are cached, but never A→C, since C is not on the first
							// route and A is not on the second.
							List<ILogicEntityRoute> list = new ArrayList<ILogicEntityRoute>(entity.getRoutes());
							return list.stream().map(r -> {
								List<IOptimizationElement> routeNodes = r.getAllElements();
								return routeNodes.stream()
										.flatMap(e -> e.getNodeConnections().stream())
										.filter(cons -> routeNodes.contains(cons.getToOptimizationElement()))
										// 1. take the connections of a route
										.distinct().collect(Collectors.toList());
										
							}).flatMap(List::stream).distinct().collect(Collectors.toList());

						} else {
							// Without an entity there are no routes to filter by. Only an error is
							// logged, no failure Result is returned, and the whole connector
							// content is exported instead.
							logger.error(
									"HYBRID_ROUTE_BASED extraction failed! Taking full mode as backup.");
							
							return c.getNodeConnections();
						}

					}  else if (jsonExtractMode.equals(JSONConnectionSerializationMode.SKIP)) {
						// SKIP exports an empty connection list even when elements hold cached
						// connections.
						return ImmutableList.<INodeConnectorItem>of();

					} else if (jsonExtractMode.equals(JSONConnectionSerializationMode.FULL)) {
						// fall through and take all
						c.getNodeConnections();
					}
				}

				return c.getNodeConnections();

			}).orElse(ImmutableList.<INodeConnectorItem>of()))
				.orElse(mergedUniqueElements.stream().flatMap(n -> n.getNodeConnections().stream()).distinct()
				.filter(con -> mergedUniqueElements.contains(con.getFromOptimizationElement())
						&& mergedUniqueElements.contains(con.getToOptimizationElement()))
				.collect(Collectors.toList()));

		// The entity, if any, decides whether a solution is attached. The timestamp is taken once,
		// so the config and its solution carry the same value in milliseconds since the epoch.
		Optional<IEntity> entity = target.matchEntity(Function.identity());
		Long createdTimeStamp = Instant.now().toEpochMilli();
		
		// Each converter stream is wrapped by Result.sequence, and the five Results, the
		// extension's last, are combined by Result.map. The curried lambda receives the unwrapped
		// lists in the order given and then the extension payload. Ident, creator, options and
		// core build options come through matchOptimization, so they are read only when the target
		// holds an optimization. The solution's ident, creator and timestamp are overwritten with
		// the config's own values so that both match.
		return Result.map(Result.sequence(nodes.stream().map(ConvertOptimization::toNode)),
				Result.sequence(resources.stream().map(ConvertOptimization::toResource)),
				Result.sequence(relations.stream().map(ConvertOptimization::toRelation)),
				Result.sequence(connections.stream().map(ConvertOptimization::toElementConnection)),
				extension.convertToConfig(target),
				validNodes -> validResources -> validRelations -> validConnections -> c -> OptimizationConfig
						.<EXTENSION>builder()
						.ident(target.matchOptimization(ConvertOptimization::toOptimizationIdent))
						.createdTimeStamp(createdTimeStamp)
						.creator(target.matchOptimization(ConvertOptimization::toOptimizationCreator))
						.addAllNodes(validNodes)
						.addAllResources(validResources)
						.addAllNodeRelations(validRelations)
						.addAllElementConnections(validConnections)
						.optimizationOptions(target.matchOptimization(ConvertOptimization::toOptimizationOptions))
						.coreBuildOptions(target.matchOptimization(ConvertOptimization::toCoreBuildOptions))
						.solution(entity.map(e -> toSolution(e, attachDetails)
								.withIdent(target.matchOptimization(ConvertOptimization::toOptimizationIdent))
								.withCreator(target.matchOptimization(ConvertOptimization::toOptimizationCreator))
								.withCreatedTimeStamp(createdTimeStamp)))
						.extension(c)
						.build());
	}

	/**
	 * Maps one connector item to an ElementConnection. It uses the ids of the two end elements and
	 * attaches both of their positions to the edge type.
	 */
	public static Result<ElementConnection> toElementConnection(INodeConnectorItem connection) {

		// A fixed base time is exported only for items whose time was set explicitly, meaning
		// neither auto-calculated nor created on the fly; for the others the time stays empty and
		// only the distance describes the edge. Example: an item with auto-calculation on and
		// 120000 base millis exports no time, and the same item with auto-calculation off exports
		// PT2M.
		Optional<Duration> baseTimeOpt = (!connection.isDoAutoCalculateTime() && !connection.isCreatedOnTheFly())
				? Optional.of(Duration.ofMillis(connection.getBaseTimeMillis()))
				: Optional.empty();

		// The distance is read in metres and stored in metres, with no scaling.
		Quantity<Length> baseLengthQuant = Quantities.getQuantity(connection.getDistanceMeter(), Units.METRE);

		Optional<ConnectionByTime> conTime = Optional.empty();

		ConnectionByTimeStore store = null;
		// A null store means there is no time-dependent data, and conTime stays empty.
		// IndexedConnectionStore is the only store kind this converter reads; its indexer's time
		// buckets and its time and distance arrays are passed to ConnectionByTime. Any other store
		// kind turns this connection into a failure Result.
		if ((store = connection.getConnectionByTimeStore()) != null) {
			if (store instanceof IndexedConnectionStore) {
				IndexedConnectionStore indexedStore = (IndexedConnectionStore) store;
				conTime = Optional.of(ConnectionByTime.of(indexedStore.getIndexer().timeBuckets(),
						indexedStore.getTimeMillisArray(), indexedStore.getDistanceArray()));
			} else {
				return Result.failure("Unknown ConnectionByTimeStore type in Optiomization: " + store);
			}
		}

		// Both end positions are wrapped with Optional.of, so the edge type carries them whenever
		// this success branch is reached.
		return Result.<ElementConnection>success(

				ElementConnection.builder()
						.fromElementId(connection.getFromOptimizationElement().getId())
						.toElementId(connection.getToOptimizationElement().getId())
						.type(EdgeElementConnection.of(baseLengthQuant, baseTimeOpt,
								Optional.of(connection.getFromOptimizationElement().getPosition()),
								Optional.of(connection.getToOptimizationElement().getPosition()), conTime))
						.build());
	}

	/**
	 * Starts from the provider's validated and synced properties, then lays the optional user
	 * properties on top, so a user value replaces a provider value under the same name. Example:
	 * if the provider yields key k with value 10 and the user properties hold k with value 20, the
	 * exported value is 20.
	 */
	public static OptimizationOptions toOptimizationOptions(IOptimization opti) {
		Map<String, String> properties = toProperties(opti.getPropertyProvider());
		// stringPropertyNames lists every string key, including those from the Properties
		// defaults, and each one is written into the mutable map returned by toProperties.
		opti.getUserProperties().ifPresent(p -> p.stringPropertyNames().forEach(k -> properties.put(k, p.getProperty(k))));
		return OptimizationOptions.builder().putAllProperties(properties).build();
	}

	public static String toOptimizationIdent(IOptimization opti) {
		return opti.getOptimizationRunIdent();
	}

	/**
	 * An optimization without a creator is exported under the fixed name DEFAULT_CREATOR, so the
	 * creator field is never empty.
	 */
	public static String toOptimizationCreator(IOptimization opti) {
		if (!opti.getOptimizationCreator().isPresent())
			return "DEFAULT_CREATOR";

		return opti.getOptimizationCreator().get();
	}

	/**
	 * Same as the IOptimization overload, but user properties are not added.
	 */
	public static OptimizationOptions toOptimizationOptions(DefaultPropertyProvider props) {
		return OptimizationOptions.builder().putAllProperties(toProperties(props)).build();
	}

	public static CoreBuildOptions toCoreBuildOptions(IOptimization opti) {
		return CoreBuildOptions.builder().putAllBuildCoreProperties(toCoreBuildProperties(opti)).build();
	}

	/**
	 * Keys and values of the core version properties are both turned into strings with toString.
	 * Collectors.toMap throws IllegalStateException if two keys print as the same string.
	 */
	public static Map<String, String> toCoreBuildProperties(IOptimization opti) {
		return opti.getCoreVersionProperties().entrySet().stream()
				.collect(Collectors.toMap(e -> e.getKey().toString(), e -> e.getValue().toString()));
	}

	/**
	 * Validated properties are collected first into an insertion-ordered map, which keeps the
	 * provider's order. Then each property item that has a synced value overwrites or adds its
	 * entry, so a synced value wins over a validated one of the same name. The returned map stays
	 * mutable, which toOptimizationOptions relies on when it adds user properties.
	 */
	public static Map<String, String> toProperties(IPropertyProvider provider) {
		Map<String, String> properties = provider.getValidatedProperties().stream()
				.collect(toLinkedMap(PropertyItem::getValidatedPropName, PropertyItem::getValidatedPropertyValue));

		// Items without a synced value leave the validated entry as it was.
		provider.getPropertyItems().stream().forEach(p -> {
			Optional<String> opt = null;
			if ((opt = p.getSyncedValue()).isPresent()) {
				properties.put(p.getValidatedPropertyName(), opt.get());
			}
		});

		return properties;
	}

	/**
	 * Works like Collectors.toMap but is backed by a LinkedHashMap, so iteration follows stream
	 * order. A repeated key throws IllegalStateException instead of merging the two values.
	 */
	private static <T, K, U> Collector<T, ?, Map<K, U>> toLinkedMap(Function<? super T, ? extends K> keyMapper,
			Function<? super T, ? extends U> valueMapper) {
		return Collectors.toMap(keyMapper, valueMapper, (u, v) -> {
			throw new IllegalStateException(String.format("Duplicate key %s", u));
		}, LinkedHashMap::new);
	}

	/**
	 * Picks the config node type from the node's runtime class, then converts qualifications and
	 * constraints. The Node is built inside the map over the constraint Result, which sits inside
	 * the flatMap over the qualification Result, so building happens only after both conversions
	 * produce their lists.
	 */
	public static Result<Node> toNode(INode node) {

		// pillar stays empty for nodes that are not IPillarNode, so their type below is exported
		// without pillar settings.
		Optional<IPillarNode> pillar = Optional.empty();

		if (node instanceof IPillarNode) {
			pillar = Optional.of((IPillarNode) node);
		}

		NodeType tpe = null;

		// The type checks run in a fixed order. If an InducedIdleEventNode is also an EventNode,
		// checking it first is what makes it export as an idle event node rather than as a plain
		// event node.
		if (node instanceof TimeWindowGeoNode) {

			// The geo position carries the node's location id. For a pillar node, the pillar is
			// cast to IPillarTimeWindowGeoNode to read the geo-specific pillar settings.
			tpe = GeoNode.of(
					node.getPosition().withLocationId(node.getLocationId()), pillar
							.<IPillarTimeWindowGeoNode>map(n -> (IPillarTimeWindowGeoNode) n).map(n -> {

								// The late margin is exported only when a max margin is set. A
								// null max margin also drops the factor and the shift and partial
								// flags.
								Optional<ConnectionRelatedLateMargin> margin = (n.getConnectionRelatedMaxLateMargin() == null)
										? Optional.empty()
										: Optional.ofNullable(ConnectionRelatedLateMargin.builder()
												.maxMargin(n.getConnectionRelatedMaxLateMargin())
												.marginFactor(n.getConnectionRelatedMarginFactor())
												.shiftElementConnectionRealtedLateMargin(
														n.isDoElementShiftConnectionRelatedLateMargin())
												.applyPartialConnectionRelatedLateMargin(
														n.isApplyPartialConnectionRelatedLateMargin())
												.build());

								// The attached resource id becomes an Optional that is empty when
								// the id is null.
								return GeoPillarNode
										.<Optional<String>>of(
												Optional.ofNullable((n.getAttachedResourceId() == null) ? null
														: n.getAttachedResourceId()))
										.withOnlyScheduledInCompany(n.isOnlyScheduledInCompany())
										.withIsSchedulableAfterWorkingHours(n.isSchedulableAfterWorkingHours())
										.withIsSchedulableBeforeWorkingHours(n.isSchedulableBeforeWorkingHours())
										.withIsForcedStayNode(n.isForcedStayNode())
										.withIsOverwritingRouteStart(n.isOverwritingRouteStart())
										.withIsOverwritingRouteTermination(n.isOverwritingRouteTermination())
										.withIsTimeAdjustableAnchor(n.isTimeAdjustableAnchor())
										.withIsAutoTransformable2StartAnchor(n.isAutoTransformable2StartAnchor())
										.withConnectionRelatedLateMargin(margin);
							}));

		} else if (node instanceof InducedIdleEventNode) {
			// Idle event nodes carry their master node id, related node id and creation timestamp,
			// in addition to the optional pillar settings.
			InducedIdleEventNode idleNode = (InducedIdleEventNode) node;
			// The resource id is exported only when the pillar reports a resource as attached,
			// whatever id value it holds otherwise. Extendable end is true when the node itself
			// implements IPillarExtendableNode.
			tpe = IdleEventNode.of(
					pillar.map(n -> EventPillarNode
							.<Optional<String>>of(
									Optional.ofNullable((n.isResourceAttached()) ? n.getAttachedResourceId() : null))
							.withIsExtendableEnd(node instanceof IPillarExtendableNode)
							.withOnlyScheduledInCompany(n.isOnlyScheduledInCompany())
							.withIsSchedulableAfterWorkingHours(n.isSchedulableAfterWorkingHours())
							.withIsSchedulableBeforeWorkingHours(n.isSchedulableBeforeWorkingHours())),
					idleNode.getMasterNodeId(), idleNode.getRelatedNodeId(), idleNode.getCreationTimeStamp());
		} else if (node instanceof EventNode) {
			EventNode ev = (EventNode) node;
			// The config EventNode is written with its full package name because the simple name
			// EventNode refers to the imported runtime class. Event pillars add the route
			// termination and time-adjustable anchor flags, which idle event pillars do not carry.
			// The partial idle-for-driving exchange flag is set on the node type itself, whether
			// or not a pillar exists.
			tpe = com.valtavo.jopt.config.types.EventNode.of(
					pillar.map(n -> EventPillarNode
							.<Optional<String>>of(
									Optional.ofNullable((n.isResourceAttached()) ? n.getAttachedResourceId() : null))
							.withIsExtendableEnd(node instanceof IPillarExtendableNode)
							.withOnlyScheduledInCompany(n.isOnlyScheduledInCompany())
							.withIsSchedulableAfterWorkingHours(n.isSchedulableAfterWorkingHours())
							.withIsSchedulableBeforeWorkingHours(n.isSchedulableBeforeWorkingHours())
							.withIsOverwritingRouteTermination(n.isOverwritingRouteTermination())
							.withIsTimeAdjustableAnchor(n.isTimeAdjustableAnchor())))
							.withIsPartialExchangeIdleForDrivingTime(ev.isPartialExchangeIdleForDrivingTime());

		} else {
			// An unknown node subtype yields a failure Result, not an exception, and
			// qualifications and constraints are not read.
			return Result.failure("Unknown INode type in Optiomization: " + node);
		}
		
		// A separate variable is needed because tpe is reassigned above, and a lambda may only
		// capture locals that are effectively final.
		NodeType tpe2 = tpe;

		// Qualifications come from the values of the node's qualification map, so their order
		// follows that map's iteration order.
		return Result.<Qualification>sequence(node.getQualifications().values().stream().map(ConvertOptimization::toQualification))
				.<Node>flatMap(quals -> (Result.sequence(node.getConstraints().stream().map(ConvertOptimization::toConstraint))
						.<Node>map(conds -> {
							// Visit durations are millisecond counts turned into Duration; for
							// example 1,800,000 becomes PT30M. A null load array exports as an
							// empty list. loadDimension is empty only when the node does not
							// unload all and its dimension is negative: unloadAll false with
							// dimension -1 gives empty, while dimension 0, or unloadAll true,
							// gives a LoadDimension. locationId is written only when it differs
							// from the id ignoring case, so id A1 with location a1 exports none.
							// returnStartDuration is set only for return-start nodes.
							return Node.builder().id(node.getId()).type(tpe2)
									.visitDuration(Duration.ofMillis(node.getBaseVisitDurationMillis()))
									.jointVisitDuration(Duration.ofMillis(node.getBaseJointVisitDurationMillis()))
									.minVisitDuration(Duration.ofMillis(node.getMinVisitDurationMillis()))
									.addAllOpeningHours(toOpeningHours(node.getDutyHours().stream()
											.map(IOpeningHours.class::cast).collect(Collectors.toList())))
									.fixCost(node.getFixCost()).priority(node.getImportance())
									.priorityFirst(node.getFirstNodeInRouteImportance())
									.priorityLast(node.getLastNodeInRouteImportance())
									.isStayNode(node.isStayNode()).isWorkNode(node.isWorkNode())
									.isUnassigned(node.isUnassigned()).isOptimizable(node.isOptimizable())
									.isWaitOnEarlyArrival(node.isWaitOnEarlyArrival())
									.isWaitOnEarlyArrivalFirstNode(node.isWaitOnEarlyArrivalFirstNode())
									.isOpeningHoursIncludesDuration(node.isDutyHoursIncludesVisitDuration())
									.isCausingIdleTimeCost(node.isCausingIdleTimeCost())
									.isOptional(node.isOptional()).addAllConstraints(conds)
									.offeredNode((node.isOfferedNode())
											? Optional.<OfferedNode>of(OfferedNode.builder()
													.individualMultiplier(node.getIndividualOfferedNodeMultiplier())
													.build())
											: Optional.empty())
									.addAllLoad(Arrays
											.stream((node.getLoad() != null) ? node.getLoad() : new double[] {})
											.boxed().collect(Collectors.toList()))
									.loadDimension(
											(!node.isUnloadAll() && node.getUnloadAllDimension() < 0) ? Optional.empty()
													: Optional.of(LoadDimension.of(node.getUnloadAllDimension(),
															node.getTotalLoadDimension(), node.isUnloadAll())))
									.nodeColor(NodeColor.of(node.getNodeColor().getNodeColorCode(),
											node.getNodeColor().getNodeColorId(),
											node.getNodeColor().getCountValue()))
									.minAutoFilterProtectedExecutions(node.getCurrentLeftAutoFilterProtectedExecutions())
									.addAllQualifications(quals).nodeDepot(node.getNodeDepot())
									.routeDependentVisitDuration(node.hasRouteDependentVisitDuration())
									.lockdownTime(node.getLockdownTime())
									.locationId((!node.getId().equalsIgnoreCase(node.getLocationId()))
											? Optional.ofNullable(node.getLocationId())
											: Optional.empty())
									.returnStartDuration(
											(!node.isReturnStart()) ? Optional.empty() : Optional.ofNullable(node.getStayAtStartDuration()))
									.extraInfo(node.getExtraInfo())
									.constraintAliasId(node.getConstraintAliasId())
									.allowMoveToReduceFlexTime(node.isAllowMoveToReduceFlexTime())
									.build();

						})));

	}

	/**
	 * Supports four node constraint kinds and keeps the source's hard flag. Any other kind yields
	 * a failure Result. Resource priority maps become ResourceWithPriority entries in the map's
	 * iteration order.
	 */
	public static Result<Constraint> toConstraint(IConstraint constraint) {

		ConstraintType condition = null;

		if (constraint instanceof BindingResourceConstraint) {
			BindingResourceConstraint bR = (BindingResourceConstraint) constraint;

			// Config types that share a simple name with the runtime constraint classes are
			// written with their full package name.
			condition = com.valtavo.jopt.config.types.BindingResourceConstraint
					.of(bR.getResPriorityMap().entrySet().stream()
							.map(p -> ResourceWithPriority.of(p.getKey(), p.getValue())).collect(Collectors.toList()));

		} else if (constraint instanceof ExcludingResourceConstraint) {
			ExcludingResourceConstraint eR = (ExcludingResourceConstraint) constraint;

			condition = com.valtavo.jopt.config.types.ExcludingResourceConstraint
					.of(eR.getResPriorityMap().entrySet().stream()
							.map(p -> ResourceWithPriority.of(p.getKey(), p.getValue())).collect(Collectors.toList()));

		} else if (constraint instanceof TypeConstraint) {
			TypeConstraint tC = (TypeConstraint) constraint;

			condition = com.valtavo.jopt.config.types.TypeConstraint.of(tC.getTypes());

		} else if (constraint instanceof TypeWithExpertiseConstraint) {
			TypeWithExpertiseConstraint tWC = (TypeWithExpertiseConstraint) constraint;

			// Each expertise entry keeps its type, level and min flag, and the skill costing model
			// is carried along with the list.
			List<com.valtavo.jopt.config.types.TypeWithExpertise> typeList = tWC.getTypes().stream().map(
					t -> com.valtavo.jopt.config.types.TypeWithExpertise.of(t.getType(), t.getLevel(), t.isMin()))
					.collect(Collectors.toList());

			condition = com.valtavo.jopt.config.types.TypeWithExpertiseConstraint.builder()
					.addAllTypesWithExpertise(typeList).costModel(tWC.getSkillCostingModel()).build();

		} else {
			return Result.failure("Unknown IConstraint type in Optimization: " + constraint);
		}

		return Result.success(Constraint.of(constraint.isHard(), condition));
	}

	/**
	 * ResourceLocationConstraint is the only resource-level kind understood here; its max radius
	 * distance and max radius time are copied as given.
	 */
	public static Result<Constraint> toResourceConstraint(IResourceLevelConstraint constraint) {

		ConstraintType condition = null;

		if (constraint instanceof ResourceLocationConstraint) {
			ResourceLocationConstraint locConst = (ResourceLocationConstraint) constraint;
			condition = com.valtavo.jopt.config.types.ResourceLocationConstraint.of(locConst.getMaxRadiusDistance(),
					locConst.getMaxRadiusTime());
		} else {
			return Result.failure("Unknown IResourceLevelConstraint type in Optimization: " + constraint);
		}

		return Result.success(Constraint.of(constraint.isHard(), condition));
	}

	/**
	 * Returns a Constraint directly rather than a Result, so it can be used in a plain stream map
	 * inside toWorkingHours. UK post codes keep all four parts, in area, district, sector and unit
	 * order, and zone numbers keep only their number.
	 */
	public static Constraint toWorkingHoursConstraint(IWorkingHoursLevelConstraint constraint) {

		ConstraintType condition = null;

		if (constraint instanceof UKPostCodeConstraint) {
			UKPostCodeConstraint ukPC = (UKPostCodeConstraint) constraint;

			condition = com.valtavo.jopt.config.types.UKPostCodeConstraint
					.of(ukPC.getZoneCodes().stream()
							.map(p -> com.valtavo.jopt.config.types.UKPostCode.of(p.getAreadIdent(),
									p.getDistrictIdent(), p.getSectorIdent(), p.getUnitIdent()))
							.collect(Collectors.toList()));

		} else if (constraint instanceof ZoneNumberConstraint) {
			ZoneNumberConstraint zoneNC = (ZoneNumberConstraint) constraint;

			condition = com.valtavo.jopt.config.types.ZoneNumberConstraint.of(zoneNC.getZoneCodes().stream()
					.map(p -> com.valtavo.jopt.config.types.ZoneNumber.of(p.getZoneNumber())).collect(Collectors.toList()));
		}

		return Constraint.of(constraint.isHard(), condition);

	}

	/**
	 * Joins a color's code, id and count value with the usage that may be joined for it.
	 */
	public static NodeColorCapacity toNodeColorCapacity(NodeColorJoinLimit item) {
		return NodeColorCapacity.of(NodeColor.of(item.getColor().getNodeColorCode(), item.getColor().getNodeColorId(),
				item.getColor().getCountValue()), item.getJoinableUsage());
	}

	/**
	 * Like toNodeColorCapacity, but for absolute usage, carrying the min and max usage instead of
	 * a joinable usage.
	 */
	public static AbsoluteNodeColorCapacity toAbsoluteNodeColorCapacity(NodeColorUsage item) {
		return AbsoluteNodeColorCapacity.of(NodeColor.of(item.getColor().getNodeColorCode(),
				item.getColor().getNodeColorId(), item.getColor().getCountValue()), item.getMinUsage(),
				item.getMaxUsage());
	}

	/**
	 * Converts color multi-route constraints only when they have a mirror item; the mirror's items
	 * become pairs of a string and an integer. The exported Constraint has its hard flag set to
	 * false for every input.
	 */
	public static Constraint toWorkingHoursMultiConstraint(WorkingHourConstraint constraint) {
		ConstraintType condition = null;

		NodeColorMultiRouteConstraint2 multi = null;
		Optional<UniqueOwnerList<Integer>> mirrorItem = null;
		if (constraint instanceof NodeColorMultiRouteConstraint2
				&& (mirrorItem = (multi = (NodeColorMultiRouteConstraint2) constraint).getMirrorItem()).isPresent()) {
			List<StringIntegerPair> routePairs = mirrorItem.get().getItems().stream()
					.map(p -> StringIntegerPair.of(p.getLeft(), p.getRight())).collect(Collectors.toList());

			// The master item map's values become capacities in that map's iteration order.
			condition = NodeColorMultiRouteConstraint.of(IntegerMultiConstraintHelperItem.of(routePairs),
					multi.getMasterItem().values().stream().map(ConvertOptimization::toNodeColorCapacity)
							.collect(Collectors.toList()));

		}

		AbsoluteNodeColorMultiRouteConstraint2 absMulti = null;
		Optional<UniqueOwnerList<Integer>> absMirrorItem = null;
		// The absolute variant is tested on its own, with the same mapping but absolute
		// capacities. If one constraint matched both types, this later assignment would decide the
		// condition.
		if (constraint instanceof AbsoluteNodeColorMultiRouteConstraint2
				&& (absMirrorItem = (absMulti = (AbsoluteNodeColorMultiRouteConstraint2) constraint).getMirrorItem())
						.isPresent()) {
			List<StringIntegerPair> routePairs = absMirrorItem.get().getItems().stream()
					.map(p -> StringIntegerPair.of(p.getLeft(), p.getRight())).collect(Collectors.toList());

			condition = AbsoluteNodeColorMultiRouteConstraint.of(IntegerMultiConstraintHelperItem.of(routePairs),
					absMulti.getMasterItem().values().stream().map(ConvertOptimization::toAbsoluteNodeColorCapacity)
							.collect(Collectors.toList()));

		}

		return Constraint.of(false, condition);

	}

	/**
	 * CapacityResource is the only resource kind supported. Qualifications and resource-level
	 * constraints go through Result the same way as for nodes, and buildNewRes runs only inside
	 * the innermost map, once both lists are available.
	 */
	public static Result<Resource> toResource(IResource resource) {

		ResourceType condition;

		if (resource instanceof CapacityResource) {

			condition = com.valtavo.jopt.config.types.CapacityResource.of();

		} else {
			return Result.failure("Unknown IResource type in Optimization: " + resource);
		}

		return Result.<Qualification>sequence(resource.getQualifications().values().stream().map(ConvertOptimization::toQualification))
				.<Resource>flatMap(quals -> Result
						.sequence(resource.getConstraints().stream().map(ConvertOptimization::toResourceConstraint))
						.<Resource>map(conds -> buildNewRes(resource, quals, conds, condition)));

	}

	/**
	 * Builds the config resource field by field. maxHours is in hours and becomes milliseconds:
	 * 7.5 hours gives 7.5 × 3600 × 1000 = 27,000,000 ms, and the cast drops any fraction of a
	 * millisecond. maxDistance is in kilometres, while the acceptable and strict over-distance
	 * limits are in metres. postFlexTimeOnlyOnOvertime defaults to false when the resource leaves
	 * it unset.
	 */
	private static Resource buildNewRes(IResource resource, List<Qualification> quals, List<Constraint> conds,
			ResourceType condition) {
		// Overtime limits are seconds cast to long, so 90.9 s becomes 90 s. A null capacity,
		// degraded capacity, degradation-per-stop or initial load array exports as an empty list.
		// preWorkDrivingTime falls back to zero when no start reduction time is set, while
		// startReductionTimeDefinition is empty in that case. stayOutDefinition needs both
		// stay-out counts to be zero or more. stayOutPolicyMinTime is cast to long before
		// multiplying by 1000, so 12.8 becomes 12,000 ms. locationId follows the same
		// case-insensitive rule as for nodes.
		return Resource.builder().id(resource.getId()).type(condition)
				.position(resource.getPosition().withLocationId(resource.getLocationId()))
				.maxTime(Duration.ofMillis((long) (resource.getMaxHours() * 3600.0 * 1000.0)))
				.maxDistance(Quantities.getQuantity(resource.getMaxDistance(), MetricPrefix.KILO(Units.METRE)))
				.addAllWorkingHours(toWorkingHours(resource.getDutyHours().stream().map(IWorkingHours.class::cast)
						.collect(Collectors.toList())))
				.acceptableOvertime(Duration.ofSeconds((long) resource.getAcceptableOvertimeSeconds()))
				.strictOvertime(Duration.ofSeconds((long) resource.getStrictOvertimeLimitSeconds()))
				.acceptableOverdistance(
						Quantities.getQuantity(resource.getAcceptableOverdistanceMeter(), Units.METRE))
				.strictOverdistance(Quantities.getQuantity(resource.getStrictOverdistanceLimitMeter(), Units.METRE))
				.averageSpeed(resource.getAvgSpeed())
				.addAllCapacity(
						Arrays.stream((resource.getCapacity() != null) ? resource.getCapacity() : new double[] {})
								.boxed().collect(Collectors.toList()))
				.addAllMinDegratedCapacity(Arrays.stream(
						(resource.getMinimalDegratedCapacity() != null) ? resource.getMinimalDegratedCapacity()
								: new double[] {})
						.boxed().collect(Collectors.toList()))
				.addAllCapacityDegPerStop(Arrays
						.stream((resource.getCapacityDegradationPerStop() != null)
								? resource.getCapacityDegradationPerStop()
								: new double[] {})
						.boxed().collect(Collectors.toList()))
				.addAllInitialLoad(Arrays
						.stream((resource.getInitialLoad() != null) ? resource.getInitialLoad() : new double[] {})
						.boxed().collect(Collectors.toList()))
				.addAllQualifications(quals).kilometerCost(resource.getPerKilometerCost())
				.hourCost(resource.getPerHourCost()).fixCost(resource.getFixCost())
				.flexTime((resource.getFlexTimeMillis().isPresent())
						? Optional.of(Duration.ofMillis(resource.getFlexTimeMillis().get()))
						: Optional.empty())
				.postFlexTime((resource.getMaxFreePostWorkDrivingTerminationTimeMillis().isPresent())
						? Optional.of(
								Duration.ofMillis(resource.getMaxFreePostWorkDrivingTerminationTimeMillis().get()))
						: Optional.empty())
				.postFlexTimeOnlyOnOvertime(
						(resource.isOnlyApplyFreePostWorkDrivingOnOvertime().orElse(Boolean.FALSE)).booleanValue())
				.preWorkDrivingTime((resource.getMaxRouteStartReductionTimeMillis().isPresent())
						? Duration.ofMillis(resource.getMaxRouteStartReductionTimeMillis().get())
						: Duration.ofMillis(0L))
				.maxPillarAfterHoursTime((resource.getMaxPillarAfterHoursTime().isPresent())
						? Optional.of(Duration.ofMillis(resource.getMaxPillarAfterHoursTime().get()))
						: Optional.empty())
				.startReductionTimeDefinition((resource.getMaxRouteStartReductionTimeMillis().isPresent())
						? Optional.ofNullable(
								StartReductionTimeDefinition.of(
										Duration.ofMillis(resource.getMaxRouteStartReductionTimeMillis().get()),
										resource.isReductionTimeOnlyUsedForDriving().get()))
						: Optional.empty())
				.startReductionTimePillarDefinition((resource.getMaxRouteStartReductionTimeMillisPillar().isPresent())
						? Optional.of(
								StartReductionTimePillarDefinition.of(
										Duration.ofMillis(resource.getMaxRouteStartReductionTimeMillisPillar().get()),
										resource.isReductionTimeOnlyUsedForDrivingPillar().get()))
						: Optional.empty())
				.startReductionTimeIncludeDefinition((resource.isReductionTimeIncludedInWorkingTime().isPresent())
						? Optional.ofNullable(
								StartReductionTimeIncludeDefinition.of(resource.isReductionTimeIncludedInWorkingTime().get()))
						: Optional.empty())
				.destinationPosition(
						(resource.hasAlternateDestination()) ? Optional.of(resource.getDestinationPosition())
								: Optional.empty())
				.skillEfficiencyFactor(resource.getSkillEfficiencyFactor())
				.stayOutDefinition((resource.getMaxStaysOutInRow() >= 0 && resource.getMaxTotalStaysOut() >= 0)
						? Optional.of(StayOutDefinition.of(resource.getMaxTotalStaysOut(), resource.getMaxStaysOutInRow(), Duration.ofHours(resource.getMinRecoverHours())))
						: Optional.empty())
				.stayOutCycleDefinition((resource.getStayOutCycle().isPresent() && resource.getStayOutCycleStart().isPresent())
						? Optional.of(StayOutCycleDefinition.of(resource.getStayOutCycle().get(),resource.getStayOutCycleStart().get()))
						: Optional.empty())
				.stayOutPolicyTime(resource.isStayOutPolicyReturnTimeActive()
						? Optional.of(Duration.ofMillis((long)resource.getStayOutPolicyMinTime()*1000L))
						: Optional.empty())
				.stayOutPolicyDistance((resource.isStayOutPolicyReturnDistanceActive())
					? Optional.of(Quantities.getQuantity(resource.getStayOutPolicyMinDistance(), Units.METRE))
					: Optional.empty())
				.constraints(conds).maxDriveDistanceFirstNode(resource.getMaxDrivingDistanceFirstNode())
				.maxDriveDistanceLastNode(resource.getMaxDrivingDistanceLastNode())
				.maxDriveTimeFirstNode(resource.getMaxDrivingTimeFirstNode())
				.maxDriveTimeLastNode(resource.getMaxDrivingTimeLastNode())
				.connectionTimeEfficiencyFactor(resource.getConnectionTimeEfficiencyFactor())
				.overallVisitDurationEfficiency(resource.getOverallVisitDurationEfficiencyFactor())
				.co2emissionFactor(resource.getAverageCO2EmissionFactor())
				.resourceDepot(resource.getResourceDepot())
				.locationId((!resource.getId().equalsIgnoreCase(resource.getLocationId()))
						? Optional.ofNullable(resource.getLocationId())
						: Optional.empty())
				.extraInfo(resource.getExtraInfo())
				.constraintAliasId(resource.getConstraintAliasId())
				.build();
	}

	/**
	 * Four qualification kinds map to their config counterparts, and any other kind yields a
	 * failure Result. UK post code and zone number qualifications carry a main code plus a list of
	 * extra codes, each copied part by part.
	 */
	private static Result<Qualification> toQualification(IQualification qual) {

		if (qual instanceof TypeQualification) {
			TypeQualification tQ = (TypeQualification) qual;

			return Result.success(Qualification.of(com.valtavo.jopt.config.types.TypeQualification.of(tQ.getTypes())));
		} else if (qual instanceof TypeWithExpertiseQualification) {
			TypeWithExpertiseQualification tWQ = (TypeWithExpertiseQualification) qual;

			List<com.valtavo.jopt.config.types.TypeWithExpertise> typeList = tWQ.getTypes().stream().map(
					t -> com.valtavo.jopt.config.types.TypeWithExpertise.of(t.getType(), t.getLevel(), t.isMin()))
					.collect(Collectors.toList());

			return Result.success(
					Qualification.of(com.valtavo.jopt.config.types.TypeWithExpertiseQualification.of(typeList)));
		} else if (qual instanceof UKPostCodeQualification) {
			UKPostCodeQualification ukPQ = (UKPostCodeQualification) qual;

			return Result.success(Qualification.of(com.valtavo.jopt.config.types.UKPostCodeQualification.of(
					com.valtavo.jopt.config.types.UKPostCode.of(ukPQ.getCode().getAreadIdent(),
							ukPQ.getCode().getDistrictIdent(), ukPQ.getCode().getSectorIdent(),
							ukPQ.getCode().getUnitIdent()),
					ukPQ.getExtaCodes().stream()
							.map(p -> com.valtavo.jopt.config.types.UKPostCode.of(p.getAreadIdent(), p.getDistrictIdent(),
									p.getSectorIdent(), p.getUnitIdent()))
							.collect(Collectors.toList()))));
		} else if (qual instanceof ZoneNumberQualification) {
			ZoneNumberQualification zoneNQ = (ZoneNumberQualification) qual;

			return Result.success(Qualification.of(com.valtavo.jopt.config.types.ZoneNumberQualification.of(
					com.valtavo.jopt.config.types.ZoneNumber.of(zoneNQ.getCode().getZoneNumber()), zoneNQ.getExtaCodes()
							.stream().map(p -> com.valtavo.jopt.config.types.ZoneNumber.of(p.getZoneNumber()))
							.collect(Collectors.toList()))));
		} else {
			return Result.failure("Unknown IQualification type in Optimization: " + qual);
		}
	}

	/**
	 * Each working hours entry becomes one WorkingHours with the begin, end and zone of its time
	 * window, in list order. A negative max hours or max distance means no limit and exports as
	 * empty; 8 hours becomes 28,800,000 ms, and distance is in kilometres.
	 */
	public static List<WorkingHours> toWorkingHours(List<IWorkingHours> hours) {

		// Local settings are exported only when present, mirroring the resource-wide ones in
		// buildNewRes. Node color capacities appear only while color coding is in use. Empty
		// constraint or qualification collections export as empty Optionals, not as empty lists,
		// and nulls from multi-constraint conversion are filtered out. Qualifications pass through
		// Result.sequence and then toOption. Hook connections are the values of the hook map, or
		// an empty list when there are none.
		return hours.stream().map(w -> WorkingHours.builder().begin(w.getTimeWindow().getBegin())
				.end(w.getTimeWindow().getEnd()).zoneId(w.getTimeWindow().getZoneId())
				.maxTime((w.getMaxHours() >= 0) ? Optional.of(Duration.ofMillis((long) (w.getMaxHours() * 3600.0 * 1000.0))) : Optional.empty())
				.maxDistance(
						(w.getMaxDistanceKm() >= 0) ? Optional.of(Quantities.getQuantity(w.getMaxDistanceKm(), MetricPrefix.KILO(Units.METRE))) : Optional.empty())
				.stayOutCycleDefinition(
						(w.getLocalStayOutCycle().isPresent() && w.getLocalStayOutCycleStart().isPresent())
								? Optional.of(
										StayOutCycleDefinition.of(w.getLocalStayOutCycle().get(), w.getLocalStayOutCycleStart().get()))
								: Optional.empty())
				.startReductionTimeDefinition((w.getLocalMaxRouteStartReductionTimeMillis().isPresent())
						? Optional.of(StartReductionTimeDefinition.of(
								Duration.ofMillis(w.getLocalMaxRouteStartReductionTimeMillis().get()),
								w.isLocalReductionTimeOnlyUsedForDriving().get()))
						: Optional.empty())
				.startReductionTimePillarDefinition(
						(w.getLocalMaxRouteStartReductionTimeMillisPillar().isPresent())
								? Optional.of(StartReductionTimePillarDefinition.of(
										Duration.ofMillis(w.getLocalMaxRouteStartReductionTimeMillisPillar()
												.get()),
										w.isLocalReductionTimeOnlyUsedForDrivingPillar().get()))
								: Optional.empty())
				.startReductionTimeIncludeDefinition(
						(w.isLocalReductionTimeIncludedInWorkingTime().isPresent())
								? Optional.ofNullable(StartReductionTimeIncludeDefinition
										.of(w.isLocalReductionTimeIncludedInWorkingTime().get()))
								: Optional.empty())
				.localFlexTime((w.getLocalFlexTimeMillis().isPresent())
						? Optional.of(Duration.ofMillis(w.getLocalFlexTimeMillis().get()))
						: Optional.empty())
				.localPostFlexTime((w.getLocalMaxFreePostWorkDrivingTerminationTimeMillis().isPresent())
						? Optional.of(Duration
								.ofMillis(w.getLocalMaxFreePostWorkDrivingTerminationTimeMillis().get()))
						: Optional.empty())
				.localPostFlexTimeOnlyOnOvertime(
						(w.isLocalOnlyApplyFreePostWorkDrivingOnOvertime().orElse(Boolean.FALSE))
								.booleanValue())
				.maxLocalPillarAfterHoursTime((w.getLocalMaxPillarAfterHoursTime().isPresent())
						? Optional.of(Duration.ofMillis(w.getLocalMaxPillarAfterHoursTime().get()))
						: Optional.empty())
				.isAvailableForStay(w.getIsAvailableForStay())
				.routeStartTimeHook((w.getRouteStartShiftMillisHook().isPresent())
						? Optional.of(Duration.ofMillis(w.getRouteStartShiftMillisHook().get()))
						: Optional.empty())
				.isClosedRoute(w.isClosedRoute())
				.nodeColorCapacities((w.isNodeColorCodingInUse())
						? Optional.of(w.getNodeColorCapacityMap().values().stream()
								.map(ConvertOptimization::toNodeColorCapacity).collect(Collectors.toList()))
						: Optional.empty())
				.workingHoursConstraints((!w.getConstraints().isEmpty()) ? Optional
						.of(w.getConstraints().stream().map(ConvertOptimization::toWorkingHoursConstraint)
								.collect(Collectors.toList()))
						: Optional.empty())
				.multiWorkingHoursConstraints((!w.getMultiConstraints().isEmpty()) ? Optional
						.of(w.getMultiConstraints().stream().map(ConvertOptimization::toWorkingHoursMultiConstraint)
								.filter(Objects::nonNull).collect(Collectors.toList()))
						: Optional.empty())
				.qualifications((!w.getQualifications().isEmpty())
						? Result.sequence(w.getQualifications().values().stream().map(ConvertOptimization::toQualification)).toOption()
						: Optional.empty())
				.addAllHookElementConnections(
						((w.getConnectionHooks().isPresent())) ? w.getConnectionHooks().get().values().stream()
								.collect(Collectors.toList()) : new ArrayList<>())
				.build()).collect(Collectors.toList());
	}

	/**
	 * Copies the begin, end and zone of each opening hours window, the preferred and solo-access
	 * flags, and the service hours offsets as pairs of longs, keeping list order.
	 */
	public static List<OpeningHours> toOpeningHours(List<IOpeningHours> hours) {
		return hours.stream()
				.map(w -> OpeningHours.builder().begin(w.getTimeWindow().getBegin())
						.end(w.getTimeWindow().getEnd()).zoneId(w.getTimeWindow().getZoneId())
						.isPreffered(w.isPrefferedHour()).isSoloAccessHours(w.isSoloAccessHour())
						.serviceHoursOffsets(
								w.getServiceHoursOffsets().stream().map(p -> LongLongPair.of(p.getLeft(), p.getRight()))
										.collect(Collectors.toList()))
						.build())
				.collect(Collectors.toList());
	}

	/**
	 * Converts every route of the entity and adds a header. The route collection is copied into a
	 * new list before streaming, and attachAllDetails is handed to each toRoute call.
	 */
	public static Solution toSolution(IEntity entity, boolean attachAllDetails) {

		List<ILogicEntityRoute> routes = new ArrayList<ILogicEntityRoute>(entity.getRoutes());

		Optional<SolutionHeader> header = createSolutionHeader(entity);

		return Solution.builder()
				.addAllRoutes(routes.stream().map(r -> toRoute(r, attachAllDetails)).collect(Collectors.toList()))
				.header(header).build();
	}

	public static Optional<SolutionHeader> createSolutionHeader(IEntity entity) {
		// Counts scheduled routes by starting from the route count and subtracting one for each
		// unscheduled route: 5 routes with 2 unscheduled give 3.
		int numScheduled = entity.getRouteCount();
		for (ILogicEntityRoute r: new ArrayList<ILogicEntityRoute>(entity.getRoutes())) {
			if (!r.isScheduled()) {
				numScheduled--;
			}
		}
		
		// Total scheduled time is transit plus idle plus productive time from the joined detail
		// controller. For example, 3,600,000 + 600,000 + 7,200,000 ms gives 11,400,000 ms, which
		// is 3 h 10 min. Termination transit time is not part of this sum and is exported on its
		// own.
		long overallScheduledTime = entity.getJoinedDetailController().getCurTransitTime()
				+ entity.getJoinedDetailController().getCurIdleTime()
				+ entity.getJoinedDetailController().getCurProductiveTime();
		
		IJoinedEntityDetailController detailController = entity.getJoinedDetailController();
		IEntityCostAndViolationController costAndViolationController = entity.getEntityCostAndViolationController();
		
		SolutionHeader header = null;
		// unassessed entities get no header
		if (!entity.isUnassessed()) {
			// Unassigned element ids come from the joined detail controller's unassign node
			// manager. The total cost is the entity's joined cost, and distances are in metres.
			header = SolutionHeader.builder().numRoutes(entity.getRouteCount())
				.numScheduledRoutes(numScheduled)
				.totElements(entity.getAllEntityElements().size())
				.unassignedElementIds(entity.getJoinedDetailController().getUnassignNodeManager()
						.getUnassignedNodes().stream()
						.map(IOptimizationElement::getId).collect(Collectors.toList()))
				.totCost(entity.getJoinedCost())
				.totTime(Duration.ofMillis(overallScheduledTime)).totIdleTime(Duration.ofMillis(detailController.getCurIdleTime()))
				.totProdTime(Duration.ofMillis(detailController.getCurProductiveTime()))
				.totTranTime(Duration.ofMillis(detailController.getCurTransitTime()))
				.totTermiTime(Duration.ofMillis(detailController.getTerminationTransitTime()))
				.totDistance(
						Quantities.getQuantity(detailController.getCurDistance(), Units.METRE))
				.totTermiDistance(
						Quantities.getQuantity(detailController.getTerminationTransitDistance(), Units.METRE))
				.addAllJobViolations(ConvertOptimization.toViolation(costAndViolationController.getJobViolations()))
				.build();
		}
		// An unassessed entity leaves header null, and that becomes an empty Optional.
		return Optional.ofNullable(header);
	}

	/**
	 * A null violation list exports as an empty list. Each violation keeps its value, description,
	 * category, attribute, sub-attribute and code, in list order.
	 */
	public static List<Violation> toViolation(List<IViolation> vios) {
		if (vios == null)
			return new ArrayList<Violation>();

		return vios.stream()
				.map(v -> Violation.builder()
						.value(v.getViolationValue())
						.desc(v.getViolationDescription())
						.category(v.getCategory())
						.attribute(v.getAttribute())
						.subAttribute(v.getSubAttribute())
						.code(v.getCode()).build())
				.collect(Collectors.toList());
	}

	/**
	 * Describes one route: the ids of its resource, start and end elements and element groups, a
	 * timing header, start and end positions, and per-element details. attachAllDetails decides
	 * which elements receive a detail record.
	 */
	public static Route toRoute(ILogicEntityRoute route, boolean attachAllDetails) {

		Function<ILogicEntityRoute, List<IOptimizationElement>> routeElementExtractor = null;

		if (attachAllDetails) {
			// by arrival order
			routeElementExtractor = r -> {

				List<IOptimizationElement> elements = new ArrayList<>();

				ILogicRouteElementDetailController detailController = null;
				// Elements come in arrival order from the route's element detail controller. When
				// that controller is null or yields no elements, the route's full element list is
				// used in its own order.
				if ((detailController = route.getRouteElementsDetailController()) != null) {
					elements = detailController.getAsSortedListByArrival().stream()
							.<IOptimizationElement>map(ILogicRouteElementDetailItem::getElement)
							.collect(Collectors.toList());
				}

				if (elements.isEmpty()) {
					elements.addAll(route.getAllElements());
				}

				return elements;
			};
		} else {
			// Without full details, only non-optimizable elements are listed, so optimizable
			// visits get no detail record.
			routeElementExtractor = r -> route.getRouteNoneOptimizableElements();
		}

		ILogicRouteCostAndViolationController costAndViolationController = route.getRouteCostAndViolationController();
		IJoinedRouteDetailController detailController = route.getJoinedDetailController();

		IOptimizationElement routeStartElement = route.getRouteStart();
		// The start position carries the start element's location id.
		Position startPosition = routeStartElement.getPosition().withLocationId(routeStartElement.getLocationId());

		Position endPosition = null;
		boolean isAlternateDestination;
		// The flag records whether the resource has an alternate destination, even when the route
		// does not end at the resource, and the header exports that flag as is. The destination is
		// used only when the termination element is the resource itself, compared by identity; a
		// null destination falls back to the termination position. Otherwise an open route gets no
		// end position and a closed route ends at its termination element.
		if ((isAlternateDestination = route.getCurrentVisitingResource().hasAlternateDestination())
				&& route.getRouteTermination() == route.getCurrentVisitingResource()) {
			endPosition = route.getCurrentVisitingResource().getDestinationPosition();
			if (endPosition == null) {
				endPosition = route.getRouteTermination().getPosition().withLocationId(route.getRouteTermination().getLocationId());
			}
		} else if (!route.isClosedRoute()) {
			// open route
			endPosition = null;
		} else {
			// closed route
			endPosition = route.getRouteTermination().getPosition().withLocationId(route.getRouteTermination().getLocationId());
		}

		// unassessed routes get no header
		RouteHeader header = null;
		// Route time is taken from getRouteTimeMillis rather than summed from the detail
		// controller parts. Cost and route violations come from the cost and violation controller,
		// and distances are in metres.
		if (!route.isUnassessed()) {
			header = RouteHeader.builder()
					.cost(costAndViolationController.getCost())
					.time(Duration.ofMillis(route.getRouteTimeMillis()))
					.idleTime(Duration.ofMillis(detailController.getCurIdleTime()))
					.prodTime(Duration.ofMillis(detailController.getCurProductiveTime()))
					.tranTime(Duration.ofMillis(detailController.getCurTransitTime()))
					.termiTime(Duration.ofMillis(detailController.getTerminationTransitTime()))
					.distance(Quantities.getQuantity(detailController.getCurDistance(), Units.METRE))
					.termiDistance(
							Quantities.getQuantity(detailController.getTerminationTransitDistance(), Units.METRE))
					.isAlternateDestination(isAlternateDestination)
					.isClosed(route.isClosedRoute())
					.addAllRouteViolations(toViolation(costAndViolationController.getRouteViolations())).build();
		}

		// startTime is the begin of the resource working hours chosen for this route, found by
		// index in its duty hours. For each extracted element, a detail record is added only when
		// the route has an element detail controller, and that element's node violations are
		// attached as an Optional. The finalized, locked-down and inactive states, flags and
		// pillar arrival offsets are copied as the route reports them.
		return Route.builder()
				.id(route.getRouteId())
				.resourceId(route.getCurrentVisitingResource().getId())
				.startTime(route.getCurrentVisitingResource().getDutyHours()
						.get(route.getCurrentVisitingResourceWorkingHoursIndex()).getTimeWindow().getBegin())
				.startElementId(route.getRouteStart().getId()).endElementId(route.getRouteTermination().getId())
				.addAllOptimizableElementIds(route.getRouteOptimizableElements().stream()
						.map(IOptimizationElement::getId).collect(Collectors.toList()))
				.addAllNonOptimizableElementIds(route.getRouteNoneOptimizableElements().stream()
						.map(IOptimizationElement::getId).collect(Collectors.toList()))
				.addAllOptionalOptimizableElementIds(route.getRouteOptionalOptimizableElements().stream()
						.map(IOptimizationElement::getId).collect(Collectors.toList()))
				.addAllPillarElementIds(route.getRoutePillars().stream()
						.map(IOptimizationElement::getId).collect(Collectors.toList()))
				.addAllElementDetails(routeElementExtractor.apply(route).stream()
						.flatMap(el -> Optional.ofNullable(route.getRouteElementsDetailController()).map(dc -> dc.getElementDetails(el))
								.<Stream<RouteElementDetail>>map(d -> Stream.of(
										toRouteElementDetail(d, Optional.ofNullable(toViolation(costAndViolationController.getNodeViolations(d.getElement().getId()))))))
								.orElse(Stream.empty()))
						.collect(Collectors.toList()))
				.isFinalized(route.isFinalized())
				.isLockedDown(route.isLockedDown())
				.isInactive(route.isInactive())
				.pillarLatestEffectiveArrivalOffsetMap(route.getEffectivePillarLatestArrivalOffsetMap())
				.flags(route.getFlags())
				.<Optional<RouteHeader>>header(Optional.ofNullable(header))
				.startPosition(startPosition).endPosition(Optional.ofNullable(endPosition))
				.additionalRouteStartOffset(route.getAdditionalRouteStartOffset())
				.build();

	}

	/**
	 * Builds one element's detail from its detail item. startTime is the begin of the opening
	 * hours the item chose, found by index in the element's duty hours. Arrival and departure are
	 * epoch milliseconds turned into Instant, the other times are millisecond durations, and
	 * transition distance is in metres.
	 */
	public static RouteElementDetail toRouteElementDetail(ILogicRouteElementDetailItem item, Optional<List<Violation>> viosOpt) {
		
		// A null effective position exports as empty; otherwise the element's location id is added
		// to it.
		Optional<Position> posOpt = Optional.ofNullable(item.getEffectivePosition());
		if (posOpt.isPresent()) {
			posOpt = Optional.of(posOpt.get().withLocationId(item.getElement().getLocationId()));
		}
		
		// A null load change exports as an empty array, and the zone id is taken from the element
		// by LogicRouteElementDetailItem.extractZoneId.
		return RouteElementDetail.builder()
				.elementId(item.getElement().getId())
				.startTime(
						item.getElement().getDutyHours().get(item.getChosenOpeningHoursIndex()).getTimeWindow().getBegin())
				.arrivalTime(Instant.ofEpochMilli(item.getArrivalTime()))
				.departureTime(Instant.ofEpochMilli(item.getDepartureTime()))
				.transitionTime(Duration.ofMillis(item.getTransitionTime()))
				.idleTime(Duration.ofMillis(item.getIdleTime())).durationTime(Duration.ofMillis(item.getDurationTime()))
				.transitionDistance(Quantities.getQuantity(item.getTransitionDistance(), Units.METRE))
				.choosenWorkingHoursIndex(item.getChosenWorkingHoursIndex())
				.earlyDeviation(Duration.ofMillis(item.getEarlyDeviation()))
				.lateDeviation(Duration.ofMillis(item.getLateDeviation())).visitorId(item.getVisitorId())
				.scheduleStatus(item.getScheduleStatus())
				.whiteSpaceIdleTime(Duration.ofMillis(item.getWhiteSpaceIdleTime()))
				.isUnlocatedIdleTime(item.isUnlocatedIdleTime())
				.beforeVisitNodeDepot(item.getNodeDepotBeforeVisit())
				.afterVisitNodeDepot(item.getNodeDepotAfterVisit())
				.nodeViolations(viosOpt)
				.loadChange((item.getLoadChange() != null) ? item.getLoadChange() : new double[] {})
				.zoneId(LogicRouteElementDetailItem.extractZoneId(item.getElement()))
				.effectivePosition(posOpt).build();
	}

	/**
	 * Supports three relation kinds, and any other kind yields a failure Result. It keeps the
	 * master node id, the related node ids in list order and the relation mode.
	 */
	public static Result<NodeRelation> toRelation(INode2NodeRelation relation) {

		NodeRelationType condition = null;
		if (relation instanceof RelativeTimeWindow2RelatedNodeRelation) {
			RelativeTimeWindow2RelatedNodeRelation rT = (RelativeTimeWindow2RelatedNodeRelation) relation;

			// Min and max time deviations are copied as given. The juncture records, for the
			// master and the related node, whether each is compared at its working start.
			condition = TimeWindowNodeRelation.of(rT.getMinTimeDeviation(), rT.getMaxTimeDeviation(),
					TimeComparisonJuncture.of(rT.isMasterNodeWorkingStart(), rT.isRelatedNodeWorkingStart()));
		} else if (relation instanceof RelativeVisitor2RelatedNodeRelation) {
			RelativeVisitor2RelatedNodeRelation rV = (RelativeVisitor2RelatedNodeRelation) relation;

			// The visitor relation carries no parameters of its own; the forced-same-visitor flag
			// alone picks same or different visitor.
			if (rV.isForcedSameVisitor()) {
				condition = SameVisitorNodeRelation.builder().build();
			} else {
				condition = DifferentVisitorNodeRelation.builder().build();
			}

		} else if (relation instanceof Node2NodesMultiDayRelation) {
			Node2NodesMultiDayRelation m = (Node2NodesMultiDayRelation) relation;
			// Multi-day relations keep their anchor details, and their same-visitor and overlap
			// flags, as the source reports them.
			condition = MultiTimeWindowNodeRelation.builder().anchorDetails(m.getAnchorDetails()).isNeedSameVisitor(m.isForcedSameVisitor()).isOverlapAllowed(m.isOverlapAllowed()).build();
		} else {
			return Result.failure("Unknown INode2NodeRelation type in Optimization: " + relation);
		}

		return Result.success(NodeRelation.builder().masterNodeId(relation.getMasterNode().getId())
				.relatedNodeIds(relation.getRelatedNodes().stream().map(IOptimizationElement::getId)
						.collect(Collectors.toList()))
				.relationMode(relation.getRelationMode()).type(condition).build());
	}
}
