package com.valtavo.jopt.config.types;
import com.valtavo.jopt.member.unit.color.NodeColors;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;
import org.springframework.data.mongodb.core.mapping.Field;

@JsonDeserialize(as = OptimizationConfig.class)
@JsonSerialize(as = OptimizationConfig.class)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
public abstract class AbstractOptimizationConfig<EXT> implements IOptimizationConfig<EXT> {

	/**
	 * The state transfer object for the abstract type {@link NodeType}.
	 */
	@JsonTypeName(IdleEventNode.TYPE_NAME)
	@JsonDeserialize(as = IdleEventNode.class)
	@JsonSerialize(as = IdleEventNode.class)
	@Value.Immutable(singleton = true)
	static abstract class AbstractIdleEventNode implements NodeType {

		static final String TYPE_NAME = "IdleEvent";

		/**
		 * With singleton = true, every attribute here must be Optional or defaulted. A required
		 * attribute would break the generated no-argument instance. The parameter order is the
		 * argument order of IdleEventNode.of(pillarNode, masterId, relatedId, creationTimeStamp).
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The pillarNode", name = "pillarNode")
		public abstract Optional<EventPillarNode> pillarNode();

		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The masterId", name = "masterId")
		public abstract Optional<String> masterId();

		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The relatedId", name = "relatedId")
		public abstract Optional<String> relatedId();

		/**
		 * Kept as a Long with no unit conversion. Whatever the caller puts in is carried
		 * unchanged.
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The creationTimeStamp", name = "creationTimeStamp")
		public abstract Optional<Long> creationTimeStamp();

		@Schema(requiredMode = Schema.RequiredMode.REQUIRED, description = "The typeName of the object", defaultValue = TYPE_NAME, example = TYPE_NAME, name = "typeName")
		@Value.Default
		@JsonProperty("typeName")
		public String typeName() {
			return TYPE_NAME;
		}
	}

	/**
	 * The state transfer object for the abstract type {@link NodeType}.
	 */
	@JsonTypeName(EventNode.TYPE_NAME)
	@JsonDeserialize(as = EventNode.class)
	@JsonSerialize(as = EventNode.class)
	@Value.Immutable(singleton = true)
	static abstract class AbstractEventNode implements NodeType {

		static final String TYPE_NAME = "Event";

		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The optional EventPillarNode. If an event-node has the event-pillarNode attibute attached, it becomes a event-pillar node itself. A pillar nodes openingHour cannot be violated. If a violation cannot be avoided, the pillar will be unassigned instead of being violated.", name = "pillarNode")
		public abstract Optional<EventPillarNode> pillarNode();

		/**
		 * Under Include.CUSTOM, Jackson omits the property whenever the filter's equals returns
		 * true for the value. This replaces the class-level NON_DEFAULT rule for this field.
		 */
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "An EventNode is allowed to be visited BEWTWEEN two Nodes and does not need to be positioned at a node.", defaultValue = "true", nullable = true, name = "isPartialExchangeIdleForDrivingTime")
		@Value.Default
		public boolean isPartialExchangeIdleForDrivingTime() {
			return true;
		}

		@Schema(requiredMode = Schema.RequiredMode.REQUIRED, description = "The typeName of the object", defaultValue = TYPE_NAME, example = TYPE_NAME, name = "typeName")
		@Value.Default
		@JsonProperty("typeName")
		public String typeName() {
			return TYPE_NAME;
		}
	}

	/**
	 * The state transfer object for the abstract type {@link NodeType}.
	 */
	@JsonTypeName(GeoNode.TYPE_NAME)
	@JsonDeserialize(as = GeoNode.class)
	@JsonSerialize(as = GeoNode.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	@Value.Immutable
	static public abstract class AbstractGeoNode implements NodeType {

		/**
		 * Geo is not a singleton, unlike the other node types, because position is required and
		 * has no default.
		 */
		static final String TYPE_NAME = "Geo";

		/**
		 * Parameter order (position, then pillarNode) fixes the two-argument GeoNode.of used by
		 * the one-argument overload below.
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.REQUIRED, description = "The position of the node", name = "position")
		public abstract Position position();

		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The optional pillarNode. If a node has the pillarNode attibute attached, it becomes a pillar node itself. "
				+ "A pillar nodes openingHour cannot be violated. If a violation cannot be avoided, the pillar will be unassigned instead of being violated.", name = "pillarNode")
		public abstract Optional<GeoPillarNode> pillarNode();

		@JsonIgnore
		public static GeoNode of(Position position) {
			// A Geo node built this way has no pillar, so its opening hours are not treated as
			// pillar hours.
			return GeoNode.of(position, Optional.empty());
		}

		@Schema(requiredMode = Schema.RequiredMode.REQUIRED, description = "The typeName of the object", defaultValue = TYPE_NAME, example = TYPE_NAME, name = "typeName")
		@Value.Default
		@JsonProperty("typeName")
		public String typeName() {
			return TYPE_NAME;
		}
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonDeserialize(as = Node.class)
	@JsonSerialize(as = Node.class)
	@JsonInclude(JsonInclude.Include.NON_DEFAULT)
	@Value.Immutable
	static public abstract class AbstractNode {

		/**
		 * Returns the node id
		 *
		 * @return the node id
		 */
		@Value.Parameter
		@Field("id")
		@Schema(requiredMode = Schema.RequiredMode.REQUIRED, description = "The unique id of the node. It is not possible, to create mutliple elements (also Resources) with the same id.", name = "id", example = "MySecondNode")
		public abstract String id();

		/**
		 * Returns the extra info string object
		 *
		 * @return the extra info string, if available
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "A custom extra info string that is attached to the Node.", name = "extraInfo", example = "My custom extra info")
		public abstract Optional<String> extraInfo();

		/**
		 * The location id can relate a node to the connection of another node. For
		 * example if the node 'MySecondNode' has the same location as 'MyFirstNode', the
		 * location id can be set to 'MyFirstNode'.
		 *
		 * @return the location id
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The location id can relate a node to the connection of another node. For example "
				+ " the node 'MyFirstNode' and 'MySecondNode' have the same location. It is sufficient to provide the "
				+ " connection data for 'MyFirstNode' and set the LocationId of 'MySecondNode' to be 'MyFirstNode'", name = "locationId", example = "MyFirstNode")
		public abstract Optional<String> locationId();

		/**
		 * The constraint alias id is used during constraint assessment instead of the
		 * normal id, if set.
		 *
		 * @return the constraint alias id
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The constraintAliasId. If set is used during constraint assessment instead of using the normal id.", name = "constraintAliasId", example = "MyNode")
		public abstract Optional<String> constraintAliasId();

		/**
		 * A required attribute with no default. Building a Node without a type fails in the
		 * generated builder.
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.REQUIRED, description = "The type of the node", name = "type")
		public abstract NodeType type();

		/**
		 * A list of non overlapping opening hours. Must not be empty.
		 *
		 * @return A list of non overlapping opening hours.
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.REQUIRED, description = "The list of non-overlapping openingHours of the nodes.", name = "openingHours")
		public abstract List<OpeningHours> openingHours();

		/**
		 * Returns the visit duration of the node. This is the time for which a visitor
		 * is working at the node.
		 *
		 * @return The visitDuration.
		 */
		@Value.Parameter
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(requiredMode = Schema.RequiredMode.REQUIRED, description = "The visitDuration defines how long a visitor needs to stay at the node.", example = "PT60M", implementation = String.class, name = "visitDuration")
		public abstract Duration visitDuration();

		/**
		 * The constraints of a node.
		 *
		 * @return constraints of a node
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The constraints of this node", name = "constraints")
		public abstract List<Constraint> constraints();

		/**
		 * Defines if the node should be treated as offered node.
		 *
		 * @return the offered node settings, if available
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "Defines if the node should be treated as offered node.", name = "offeredNode")
		public abstract Optional<OfferedNode> offeredNode();

		/**
		 * The LoadDimension which is associated with the load of this node.
		 *
		 * @return the associated LoadDimension
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The loadDimension", name = "loadDimension")
		public abstract Optional<LoadDimension> loadDimension();

		/**
		 * The load of the node.
		 *
		 * @return the load of the node
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The load", name = "load")
		public abstract List<Double> load();

		/**
		 * The qualifications of the node.
		 *
		 * @return the list of qualifications
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The qualifications of the node.", name = "qualifications")
		public abstract List<Qualification> qualifications();

		/**
		 * The lockdownTime
		 *
		 * @return the lockdownTime
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The lockdownTime", name = "lockdownTime")
		public abstract Optional<Long> lockdownTime();

		/**
		 * The fix associated cost of the node (defaults to 0).
		 *
		 * @return fix cost
		 */
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The fixCost defines an abstract cost that arrises when this node is visited.", name = "fixCost")
		public Double fixCost() {
			// This is a boxed Double rather than a primitive. The default 0.0 applies only when
			// the builder leaves fixCost unset.
			return 0.0;
		}

		/**
		 * returns the priority of the node. A node without any priority (default) has a
		 * priority of 1
		 *
		 * @return The nodes priority.
		 */
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The priority of the node. A higher priority leads to a higher cost if a node shows violations. "
				+ "As the Optimizer tries to reduce cost, a higher priority results in lower chance "
				+ " of seeing violations on this node. However, if all nodes of an Optimization have a priority, the effect vanishes.", name = "priority")
		public int priority() {
			// The default is 1, not 0, so a node with no explicit priority still has a weight.
			// Raising every node equally gives no relative effect.
			return 1;
		}

		/**
		 * Defines if this node should be the first node in a route.
		 *
		 * @return The priority of this node being the first node in a route.
		 */
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The priorityFirst defines if we want a node to be the first node in a route-solution.", name = "priorityFirst")
		public int priorityFirst() {
			// Zero means no preference for the first position. The same holds for priorityLast.
			return 0;
		}

		/**
		 * Defines if this node should be the last node in a route.
		 *
		 * @return The priority of this node being the last node in a route.
		 */
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The priorityLast defines if we want a node to be the last node in a route-solution.", name = "priorityLast")
		public int priorityLast() {
			return 0;
		}

		/**
		 * States if a node can be a stay node.
		 *
		 * @return true, if this can be used a stay node. false if not (default)
		 */
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The boolean isStayNode defines if a node is capable to be a stay node. "
				+ "A stay node overrides the route termination element of a route, "
				+ "and the route start element of the next route and is "
				+ " used in the context of 'overnight-stays'.", defaultValue = "false", nullable = true, name = "isStayNode")
		public boolean isStayNode() {
			return false;
		}

		/**
		 * The default is true, paired with the true filter so that only a false value needs to
		 * appear in output.
		 */
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The isWorkNode", defaultValue = "true", nullable = true, name = "isWorkNode")
		public boolean isWorkNode() {
			return true;
		}

		/**
		 * States if a node was unassigned by the optimizer.
		 *
		 * @return true, if this is an unassigned node
		 */
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The boolean isUnassigned. "
				+ "Defines if a node was unassigned by the Optimizer.", defaultValue = "false", nullable = true, name = "isUnassigned")
		public boolean isUnassigned() {
			return false;
		}

		/**
		 * The isWaitOnEarlyArrival property defines if a visitor waits on early arrival
		 * at a node (e.g. work does not automatically start when reaching a node), or
		 * if he automatically starts the work. Default value is true (visitor waits).
		 *
		 * @return true, if the visitor waits on early arrival, false otherwise.
		 */
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The boolean isWaitOnEarlyArrival. "
				+ "In case a Resources reaches a node too early (before the start of the node's OpeningHours), "
				+ "the Resource can either start working direclty (false) or wait for the node to open (true, default).", nullable = true, defaultValue = "true", name = "isWaitOnEarlyArrival")
		public boolean isWaitOnEarlyArrival() {
			// The default true pairs with the true filter. isWaitOnEarlyArrivalFirstNode is only
			// meant to take effect while this is true.
			return true;
		}

		/**
		 * The isWaitOnEarlyArrivalFirstNode property defines if a visitor waits on
		 * early arrival at the FIRST node of a route (e.g. work does not
		 * automatically start when reaching a node), or if he automatically starts the
		 * work. This property is only respected in conjunction with property
		 * isWaitOnEarlyArrival set to true. Default value is false (visitor works
		 * immediately).
		 *
		 * @return true, if the visitor waits on early arrival, false otherwise.
		 */
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The boolean isWaitOnEarlyArrivalFirstNode. "
				+ "In case a Resources reaches the FIRST node of a route too early (before the start of the node's OpeningHours),\"\r\n"
				+ "            + \" the Resource can either start working direclty (true) or wait for the FIRST node to open (false, default). "
				+ "This setting only takes action if isWaitOnEarlyArrival is set to true.", nullable = true, defaultValue = "false", name = "isWaitOnEarlyArrivalFirstNode")
		public boolean isWaitOnEarlyArrivalFirstNode() {
			// Unlike its neighbours, this one defaults to false and therefore uses the false
			// filter. Swapping the filter would change which value is left out of the JSON.
			return false;
		}

		/**
		 * The isOpeningHoursIncludesDuration property defines if a visitor is required
		 * to work within the opening hours of a node.
		 *
		 * @return true (default): the visitor is required to arrive, work and leave
		 *         within the time window. false: the visitor is only required to arrive
		 *         within the time window.
		 */
		@Value.Default
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The boolean isOpeningHoursIncludesDuration. "
				+ "By default a node's openingHour defines the time-window  in which a task has to be fulfilled, "
				+ "meaning a Visitor has to arrive, work, and leave within that time-window. If isOpeningHoursIncludesDuration "
				+ "is set to false, the time-window only counts as arrival-window for the Resource.",nullable = true, defaultValue = "true", name = "isOpeningHoursIncludesDuration")
		public boolean isOpeningHoursIncludesDuration() {
			// The default is true, meaning arrival, work and departure must all fit in the window.
			// With false, only the arrival has to fall inside it.
			return true;
		}

		/**
		 * If a node is defined as optional it is not necessarily required to _be_ part
		 * of the tour; the optimizer decides whether it is visited.
		 *
		 * @return true, if the node is optional
		 */
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The boolean isOptional. "
				+ "If a node is optional, the Optimizer can decide on its own, if the node is visited or not. "
				+ "Usually, this settings only makes sense in PND problems.", nullable = true, defaultValue = "false", name = "isOptional")
		public boolean isOptional() {
			return false;
		}

		/**
		 * States if waiting at this node is causing idle time cost.
		 *
		 * @return true (default), if waiting at the node causes idle time cost
		 */
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The boolean isCausingIdleTimeCost. "
				+ "By default, waiting at a node to open is creating idle time cost. "
				+ "As the Optimizer tries to reduce cost, it will also try to reschedule nodes if idle time cost is generated. "
				+ "In some problem setups (especially problems of the kind: Low node count, high WorkingHours availability) "
				+ "it may be desired to keep the position of the nodes, even though idle time is created.", nullable = true, defaultValue = "true", name = "isCausingIdleTimeCost")
		public boolean isCausingIdleTimeCost() {
			return true;
		}

		/**
		 * States if a node can be repositioned by the optimizer.
		 *
		 * @return true, if this node can be repositioned by the optimizer.
		 */
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The boolean isOptimizable. "
				+ "Defines if a node is optimizable. This property will be auto-defined by the optimizer..", nullable = true, defaultValue = "true", name = "isOptimizable")
		public boolean isOptimizable() {
			return true;
		}

		/**
		 * The colour filter decides when the default colour is left out of output.
		 */
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultNodeColorFilter.class)
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The nodeColor", name = "nodeColor")
		public NodeColor nodeColor() {
			// Built from the three NodeColors.DEFAULT_COLOR values. Immutables evaluates this once
			// per instance, when the builder leaves nodeColor unset.
			return NodeColor.of(NodeColors.DEFAULT_COLOR.getNodeColorCode(), NodeColors.DEFAULT_COLOR.getNodeColorId(),
					NodeColors.DEFAULT_COLOR.getCountValue());
		}

		/**
		 * How often has this node been protected from an auto filtering mechanism.
		 *
		 * @return 0 if no such protection was given; otherwise > 0
		 */
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The minAutoFilterProtectedExecutions", name = "minAutoFilterProtectedExecutions")
		public int minAutoFilterProtectedExecutions() {
			// Zero means the node was never protected from auto filtering. Positive values count
			// protections.
			return 0;
		}

		/**
		 * @return The depot object of the node
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The nodeDepot", name = "nodeDepot")
		public abstract Optional<INodeDepot> nodeDepot();

		/**
		 * States if a node's visit duration depends on the current route.
		 *
		 * @return if set to true, the current route can influence the visit duration of
		 *         this node
		 */
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The routeDependentVisitDuration", name = "routeDependentVisitDuration", nullable = true, defaultValue = "false")
		public boolean routeDependentVisitDuration() {
			return false;
		}

		/**
		 * Defaults to false, with the false filter, so the field appears in output only when
		 * enabled.
		 */
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The allowMoveToReduceFlexTime", name = "allowMoveToReduceFlexTime", nullable = true, defaultValue = "false")
		public boolean allowMoveToReduceFlexTime() {
			return false;
		}

		/**
		 * The minVisitDuration
		 *
		 * @return the minVisitDuration
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The minVisitDuration", implementation = String.class, example = "PT10M", name = "minVisitDuration")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDuration2SecondsFilter.class)
		public Duration minVisitDuration() {
			// The default is 2 seconds, not zero. The filter's name reflects this default. If this
			// value changes, the filter must change with it, or the new default starts appearing
			// in JSON.
			return Duration.ofSeconds(2L);
		}

		/**
		 * The jointVisitDuration is an alternative duration which counts, if nodes
		 * situated closely to each other are visited in direct succession.
		 *
		 * @return the joint visit duration (zero by default)
		 */
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationZeroFilter.class)
		@Value.Default
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The jointVisitDuration. If nodes are situated closely to each other (defined via property 'JOpt.JointVisitDuration.maxRadiusMeter') "
				+ "a joint visit duration can be defined. "
				+ "For example, 3 nodes have a visit duration of 20 minutes each. The " + " joint visit duration for ALL nodes is set to be 10 minutes. "
				+ "Further, they are close enough to each other, that the joint visit duration logic can be triggered. "
				+ "The optimizer finds a solution in which all three nodes are visted in direct succession. "
				+ "The first node (of the three) needs to be visted for the original visit duration of 20 minutes. The seconds"
				+ " and third nodes only needs to be visited for 10 minutes.", implementation = String.class, example = "PT60M", name = "jointVisitDuration")
		public Duration jointVisitDuration() {
			// Zero means there is no joint duration, so each node keeps its full visitDuration.
			// For example, three nodes at 20 minutes with a joint duration of 10 minutes take 20 +
			// 10 + 10 = 40 minutes when visited in direct succession.
			return Duration.ofSeconds(0);
		}

		/**
		 * Written as an ISO-8601 string such as "PT10M" by the STRING shape. Absent means no
		 * return-start duration is set.
		 */
		@Value.Parameter
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The returnStartDuration", name = "returnStartDuration", implementation = String.class)
		public abstract Optional<Duration> returnStartDuration();

		/**
		 * Runs on every Node built, including those read from JSON through the generated builder.
		 * An empty openingHours list is rejected there.
		 */
		@Value.Check
		protected void check() {
			// The failure message names the node, for example "'openingHours' in Node
			// 'MySecondNode' cannot be empty". Only emptiness is checked here, not overlap between
			// the hours.
			ConfigConditions.check(openingHours().isEmpty() == false,
					new StringBuilder("'openingHours' in Node '").append(id()).append("' cannot be empty").toString());
		}
	}

}
