package com.valtavo.jopt.config.types;

import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.nodeedge.time.DateDef;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ConfigModelMarker;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Value;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.Transient;

/**
 * Jackson always reads and writes the generated OptimizationConfig. NON_DEFAULT leaves out values
 * equal to their defaults, and unknown JSON fields are ignored instead of failing.
 */
@JsonDeserialize(as = OptimizationConfig.class)
@JsonSerialize(as = OptimizationConfig.class)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
public abstract class AbstractOptimizationConfig<EXT> implements IOptimizationConfig<EXT> {

	@JsonDeserialize(as = Solution.class)
	@JsonSerialize(as = Solution.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractSolution {
		@Schema(description = "The status of the optimization", name = "optimizationStatus",  requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Parameter
		public abstract Optional<OptimizationStatus> optimizationStatus();

		/**
		 * Spring Data uses this value as the stored document's identifier.
		 */
		@Id
		@Schema(description = "An id created by the system that can be used for unique identification", name = "id",  requiredMode = RequiredMode.NOT_REQUIRED, example = "626ba175a9d4fa6d6beec158")
		@Value.Parameter
		public abstract Optional<String> id();

		@Schema(description = "A timestamp the Snapshot was created that will automatically filled out, if neccessary", name = "createdTimeStamp",  requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Parameter
		public abstract Optional<Long> createdTimeStamp();

		@Schema(description = "An id related to the creator that is filled out autmatically", name = "creator",  requiredMode = RequiredMode.NOT_REQUIRED, example = "11aa65b13c2a6d34f8727e82e403ce869e3bba1d35c45c595e8cc5ce5e74e57a" )
		@Value.Parameter
		public abstract Optional<String> creator();

		@Schema(description = "An optional title/ident inhertited from the OptimizationCondig.", name = "ident",  requiredMode = RequiredMode.NOT_REQUIRED, example = "JOpt-Run-603886271000")
		@Value.Parameter
		public abstract Optional<String> ident();

		@Schema(description = "The header of the whole solution. Summarizing important data like total number of routes, total time needed for ALL routes etc.", name = "header",  requiredMode = RequiredMode.NOT_REQUIRED)
		public abstract Optional<SolutionHeader> header();

		@Schema(description = "The routes of the solution.", name = "routes",  requiredMode = RequiredMode.REQUIRED)
		public abstract List<Route> routes();

		/**
		 * Excluded from JSON and persistence, so Jackson and Spring Data do not treat this factory
		 * as a property.
		 */
		@JsonIgnore
		@Transient
		public static Solution of(Optional<SolutionHeader> header, List<Route> routes) {
			// Routes may be an empty list. Only the header is optional, and the status and id
			// fields are left empty.
			return Solution.builder().header(header).routes(routes).build();
		}
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonDeserialize(as = RouteElementDetail.class)
	@JsonSerialize(as = RouteElementDetail.class)
	@Value.Immutable
	@Schema(description = "The RouteElementDetail describes the solution for a certain node element.")
	static abstract class AbstractRouteElementDetail {
		@Schema(description = "The elementId that the detail item belongs to.", name = "elementId", requiredMode = RequiredMode.REQUIRED, example = "Customer-A")
		@Value.Parameter
		public abstract String elementId();

		@Schema(description = "The startTime defines the time when a vistior (Resource) starts serving a node.", name = "startTime", requiredMode = RequiredMode.REQUIRED, example = "2020-03-06T08:00:00Z")
		@Value.Parameter
		public abstract Instant startTime();

		@Schema(description = "The arrivalTime defines the time when a vistior (Resource) arrives at a node. It is possible that a Visitior needs to idle at the node until a node opens.", name = "arrivalTime", requiredMode = RequiredMode.REQUIRED, example = "2020-03-06T07:00:00Z")
		@Value.Parameter
		public abstract Instant arrivalTime();

		@Schema(description = "The departureTime defines the time a resource is leaving a node.", name = "departureTime", requiredMode = RequiredMode.REQUIRED, example = "2020-03-06T10:00:00Z" )
		@Value.Parameter
		public abstract Instant departureTime();

		/**
		 * Serialized as an ISO-8601 duration string such as PT23M, not as a number.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The transitionTime gives the time taken for the connection from the previous element to this element.", name = "transitionTime", implementation = String.class, example = "PT23M",  requiredMode = RequiredMode.REQUIRED )
		@Value.Parameter
		public abstract Duration transitionTime();
		
		@Schema(description = "The effective position of the element. In case events are used, this position is inherited.", name = "effectivePosition",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Parameter
		public abstract Optional<Position> effectivePosition();

		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The idleTime is the time the Visitor has to wait until a node can be served. By default idle time arrises at the node to be visited. " 
				+ "For example, a the arrival time of a Visitor is at 7 in the morning but the node opens at 8. "
				+ "The Visitor has to wait for one hour at the node location until the node can be served.", name = "idleTime", implementation = String.class, example = "PT60M",  requiredMode = RequiredMode.REQUIRED )
		@Value.Parameter
		public abstract Duration idleTime();

		@Schema(description = "The zoneId of detail", name = "zoneId", implementation = String.class, example = "UTC",  requiredMode = RequiredMode.REQUIRED )
		@Value.Default
		public ZoneId zoneId() {
			// Taken from the JVM running the build, so the same input can get a different zone on
			// another host unless zoneId is set explicitly.
			return ZoneId.systemDefault();
		};

		/**
		 * The boolean is written as the string "true" or "false", not as a JSON boolean.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The isUnlocatedIdleTime changes the representation of the idle time in the solution. By default idle time is located at the node to be waited for. "
				+ "If true, the idle time becomes unlocated. For example, a Visitor can reach a node (that opens at 8) by 7 in the morning. "
				+ "If the idle time is unlocated, the arrival time "
				+ " will be represented as 8 (instead of 7). ", name = "isUnlocatedIdleTime",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Default
		public boolean isUnlocatedIdleTime() {
			return false;
		}

		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The whiteSpaceIdleTime only occurs if the Visitor is using a different reduction time definition for normal nodes and PillarNodes. "
				+ "It is usually introduced to avoid a violation where Pillars are allowed to be served before workingTime and Nodes are not.", implementation = String.class, example = "PT26M",  name = "whiteSpaceIdleTime", requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Default
		public Duration whiteSpaceIdleTime() {
			// Zero unless the visitor uses different reduction time definitions for normal nodes
			// and pillar nodes.
			return Duration.ofMillis(0);
		}

		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The durationTime defines how long a node is serverd by a Visitor.", name = "durationTime", implementation = String.class, example = "PT120M",  requiredMode = RequiredMode.REQUIRED )
		@Value.Parameter
		public abstract Duration durationTime();

		/**
		 * Documented as a string with a unit, such as "100.0 km", instead of a plain number.
		 */
		@Schema(description = "The transitionDistance gives the distance taken for the connection from the previous element to this element.", name = "transitionDistance", implementation = String.class, example = "100.0 km",  requiredMode = RequiredMode.REQUIRED )
		@Value.Parameter
		public abstract Quantity<Length> transitionDistance();

		/**
		 * Zero-based, so the default refers to the visitor's first working hour.
		 */
		@Schema(description = "Each visitor can have a list of workingHours. The choosenWorkingHoursIndex is the index of the Visitors workingHour in which the element is visited.", name = "choosenWorkingHoursIndex", requiredMode = RequiredMode.NOT_REQUIRED, example = "1" )
		@Value.Default
		public int choosenWorkingHoursIndex() {
			return 0;
		}
		
		/**
		 * Zero means the arrival matches the opening time, positive means early, and negative
		 * means after opening.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The earlyDeviation. The early deviation describes how long before the element opens the Visitor arrives. If the value is negative, the Vistor arrives after the element already opens.",
				 name = "earlyDeviation", implementation = String.class, example = "PT30M",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Default
		public Duration earlyDeviation() {
			return Duration.ofMillis(0);
		}

		/**
		 * Negative values mean slack before closing. A visit ending at 10 with closing at 11 gives
		 * -1 hour.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The lateDeviation. The late deviation describes how much lateness the Vistor has. " 
				+ "For example, the element to be visited is open from 8-11 and the desired visit duration is 2 hours. "
				+ "The Visitor has to arrive latest by 9 to finish the Job until 11. "
				+ "If the Visitor arrives at 10 the late deviation will be one hour, as the Visitor needs till 12 to finish the Job. "
				+ "The late deviation can be also negative indicating not beeing late. "
				+ "For example if the Visitor reaches the element by 8 and finishes the Job by 10 and the element closes at 11 the late deviation will be -1 hour.",
				 name = "lateDeviation", implementation = String.class, example = "PT-30M",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Default
		public Duration lateDeviation() {
			return Duration.ofMillis(0);
		}

		@Schema(description = "The scheduleStatus.", name = "scheduleStatus", requiredMode = RequiredMode.NOT_REQUIRED, example ="INTIME")
		@Value.Default
		public ILogicRouteElementDetailItem.ScheduleStatus scheduleStatus() {
			// Used when no schedule status was set.
			return ILogicRouteElementDetailItem.ScheduleStatus.UNKNOWN;
		}

		@Schema(description = "The visitorId. The id of the Visitor serving the element.", name = "visitorId", requiredMode = RequiredMode.NOT_REQUIRED, example = "Laura" )
		@Value.Default
		public String visitorId() {
			// Used as the visitor id when none is supplied.
			return "DefaultVisitor";
		}

		@Schema(description = "LEGACY: The change of the load of the element caused by the Visitor. "
				+ "For example, when the element requested 2 items and the Visitor provided only 1 item the loadChange value would be 1.", name = "loadChange",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Default
		public double[] loadChange() {
			// Defaults to an empty array instead of null, so callers can read the length without a
			// null check.
			return new double[0];
		}

		@Schema(description = "LEGACY: The curCapacity of the visitor after visiting the element.", name = "curCapacity",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Default
		public double[] curCapacity() {
			// Also empty by default. One entry per load dimension is not checked here.
			return new double[0];
		}

		/**
		 * Compared with afterVisitNodeDepot to see which goods were exchanged at the node. Either
		 * side may be absent.
		 */
		@Schema(description = "The beforeVisitNodeDepot. The Depot of the Node BEFORE visited. ", name = "beforeVisitNodeDepot",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Parameter
		public abstract Optional<INodeDepot> beforeVisitNodeDepot();

		@Schema(description = "The afterVisitNodeDepot. The Depot of the Node AFTER visited. Comparing the Before and After Depot describes, "
				+ " what goods has been exchanged between Visitor and element/node.", name = "afterVisitNodeDepot",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Parameter
		public abstract Optional<INodeDepot> afterVisitNodeDepot();

		/**
		 * Absent and present-but-empty are distinct states when serialized.
		 */
		@Schema(description = "The nodeViolations. The violations collected at the element/node. For example, lateViolation, early violation etc.", name = "nodeViolations",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Parameter
		public abstract Optional<List<Violation>> nodeViolations();
	}


	/**
	 * Unlike RouteElementDetail, zoneId and visitorId are required parameters here and have no
	 * fallback defaults.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonDeserialize(as = MinimalRouteElementDetail.class)
	@JsonSerialize(as = MinimalRouteElementDetail.class)
	@Value.Immutable
	@Schema(description = "The MinimalRouteElementDetail describes the solution for a certain node element.")
	static abstract class AbstractMinimalRouteElementDetail {
		@Schema(description = "The elementId that the detail item belongs to.", name = "elementId", requiredMode = RequiredMode.REQUIRED, example = "Customer-A")
		@Value.Parameter
		public abstract String elementId();

		@Schema(description = "The arrivalTime defines the time when a vistior (Resource) arrives at a node. It is possible that a Visitior needs to idle at the node until a node opens.", name = "arrivalTime", requiredMode = RequiredMode.REQUIRED, example = "2020-03-06T07:00:00Z")
		@Value.Parameter
		public abstract Instant arrivalTime();

		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The durationTime defines how long a node is serverd by a Visitor.", name = "durationTime", implementation = String.class, example = "PT120M",  requiredMode = RequiredMode.REQUIRED )
		@Value.Parameter
		public abstract Duration durationTime();

		@Schema(description = "The departureTime defines the time a resource is leaving a node.", name = "departureTime", requiredMode = RequiredMode.REQUIRED, example = "2020-03-06T10:00:00Z" )
		@Value.Parameter
		public abstract Instant departureTime();
		
		@Schema(description = "The zoneId of detail", name = "zoneId", implementation = String.class, example = "UTC",  requiredMode = RequiredMode.REQUIRED )
		@Value.Parameter
		public abstract ZoneId zoneId();

		@Schema(description = "The visitorId. The id of the Visitor serving the element.", name = "visitorId", requiredMode = RequiredMode.REQUIRED, example = "Laura" )
		@Value.Parameter
		public abstract String visitorId();

		@Schema(description = "Each visitor can have a list of workingHours. The choosenWorkingHoursIndex is the index of the Visitors workingHour in which the element is visited.", name = "choosenWorkingHoursIndex", requiredMode = RequiredMode.NOT_REQUIRED, example = "1" )
		@Value.Default
		public int choosenWorkingHoursIndex() {
			return 0;
		}

	}




	/**
	 * Holds the free-form run properties, checked on build against the known property names.
	 */
	@JsonDeserialize(as = OptimizationOptions.class)
	@JsonSerialize(as = OptimizationOptions.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractOptimizationOptions {
		@Schema(description = "The properties of the Optimization run. "
				+ "For example, the number of iterations for the Optimization run or the weight for certain Optimization goals can be defined.", name = "properties",  requiredMode = RequiredMode.REQUIRED )
		public abstract Map<String, String> properties();

		/**
		 * Immutables runs this check each time an OptimizationOptions instance is built, including
		 * during JSON deserialization.
		 */
		@Value.Check
		protected void check() {
			ConfigConditions.WarningAccumulator accumulator = new ConfigConditions.WarningAccumulator();

			final DefaultPropertyProvider propertyProvider = new DefaultPropertyProvider();
			// Every key must equal the validated name of a property known to
			// DefaultPropertyProvider, or a warning with the unknown name is recorded. Keys are
			// matched exactly, so case or spelling differences count as unknown. An empty map adds
			// nothing, and values are not inspected here.
			properties().keySet().stream().forEach(item ->
					accumulator.add(propertyProvider.getPropertyItems().stream()
							.filter(propertyItem -> propertyItem.getValidatedPropName().equals(item)).findFirst().isPresent(),
							new StringBuilder("'key' in Properties must reference existing property, unknown name: ").append(item).toString()
					)
			);

			// Called once after all keys are added, so every unknown key is collected before any
			// reporting. This uses a warning accumulator, unlike the error accumulator in
			// ConnectionByTime.
			accumulator.check();
		}
	}




	@JsonDeserialize(as = CoreBuildOptions.class)
	@JsonSerialize(as = CoreBuildOptions.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractCoreBuildOptions {
		@Schema(description = "The buildCoreProperties give information about the library and its version that was used for the optimization run.", name = "buildCoreProperties",  requiredMode = RequiredMode.REQUIRED )
		public abstract Map<String, String> buildCoreProperties();
	}

	/**
	 * A directed connection from fromElementId to toElementId, with details carried by the type.
	 */
	@JsonDeserialize(as = ElementConnection.class)
	@JsonSerialize(as = ElementConnection.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractElementConnection {
		@Schema(description = "The fromElementId defines the element where the connections starts.", name = "fromElementId",  requiredMode = RequiredMode.REQUIRED, example = "MyStartElementId" )
		public abstract String fromElementId();

		@Schema(description = "The toElementId defines the element where the connections ends.", name = "toElementId",  requiredMode = RequiredMode.REQUIRED, example = "MyToElementId" )
		public abstract String toElementId();

		@Schema(description = "The type of the connection. Usually a connection of tyoe 'Edge' is used.", name = "type",  requiredMode = RequiredMode.REQUIRED )
		public abstract ElementConnectionType type();
	}

	/**
	 * The Edge variant of ElementConnectionType, identified in JSON by its type name.
	 */
	@JsonTypeName(EdgeElementConnection.TYPE_NAME)
	@JsonDeserialize(as = EdgeElementConnection.class)
	@JsonSerialize(as = EdgeElementConnection.class)
	@Value.Immutable
	static abstract class AbstractEdgeElementConnection implements com.valtavo.jopt.config.types.ElementConnectionType {

		final static String TYPE_NAME = "Edge";

		@Schema(description = "The distance of the connection.",
				name = "distance", requiredMode = RequiredMode.REQUIRED, implementation = String.class, example = "100.0 km")
		@Value.Parameter
		public abstract Quantity<Length> distance();

		/**
		 * Optional, so an edge may carry a distance with no travel time.
		 */
		@Schema(description = "The time needed to pass the connection.",
				name = "time", implementation = String.class, example = "PT30M", requiredMode = RequiredMode.NOT_REQUIRED)
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Value.Parameter
		public abstract Optional<Duration> time();

		@Schema(description = "The optional from position.", name = "fromPosition",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Parameter
		public abstract Optional<Position> fromPosition();

		@Schema(description = "The optional to position.", name = "toPosition",  requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Parameter
		public abstract Optional<Position> toPosition();

		/**
		 * When present, this adds time-dependent travel values to the fixed distance and time
		 * above.
		 */
		@Schema(description = "The connectionByTime defines an extension to the connection. For example, on Monday morning we need 2 hours to path a "
				+ "conneciton, whereas on Sunday morning we only need 1 hour.", name = "connectionByTime",  requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Parameter
		public abstract Optional<ConnectionByTime> connectionByTime();

		/**
		 * Written to JSON under "typeName" and defaults to the TYPE_NAME constant.
		 */
		@Schema(description = "The typeName of the object", name = "typeName", requiredMode = RequiredMode.REQUIRED, defaultValue = "Edge", example = "Edge")
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() { return TYPE_NAME; }
	}

	/**
	 * Time-dependent connection values, meant to be read alongside the list of time definitions.
	 */
	@JsonDeserialize(as = ConnectionByTime.class)
	@JsonSerialize(as = ConnectionByTime.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractConnectionByTime {

		@Schema(description = "The timeDefinitions describe at which times, what connection should be used.", name = "timeDefinitions",  requiredMode = RequiredMode.REQUIRED )
		public abstract List<DateDef> timeDefinitions();

		/**
		 * Milliseconds, unlike the Duration strings used elsewhere in this file.
		 */
		@Schema(description = "The times to pass the connection in milliseconds for the underlying time defitions.", name = "timeMillis",  requiredMode = RequiredMode.REQUIRED )
		public abstract long[] timeMillis();

		/**
		 * Meters as raw doubles, not a Quantity with a unit.
		 */
		@Schema(description = "The length of the connection in meters.", name = "distanceMeters",  requiredMode = RequiredMode.REQUIRED )
		public abstract double[] distanceMeters();

		/**
		 * Runs on every build of ConnectionByTime, so an instance that breaks these rules goes
		 * through the error accumulator before it can be used.
		 */
		@Value.Check
		protected void check() {
			ConfigConditions.ErrorAccumulator accumulator = new ConfigConditions.ErrorAccumulator();

			// At least one time definition is required even when both arrays are empty.
			accumulator.add(!timeDefinitions().isEmpty(), "timeDefinitions in ConnectionByTime cannot be empty");
			// The two arrays are read in parallel, with index i of timeMillis belonging to index i
			// of distanceMeters. For example, lengths 3 and 2 are rejected, and two empty arrays
			// pass.
			accumulator.add(timeMillis().length == distanceMeters().length, "'distanceMeters' and 'timeMillis' in ConnectionByTime must be of equal length");

			accumulator.check();
		}
	}
}
