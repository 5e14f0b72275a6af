package com.valtavo.jopt.config.types;
import com.valtavo.jopt.member.bucket.route.LogicEntityRouteFlag;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ConfigModelMarker;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.collect.ImmutableList;

import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Value;
import org.springframework.data.annotation.Transient;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Jackson reads and writes the generated OptimizationConfig. NON_DEFAULT leaves out values equal
 * to their defaults, and unknown properties are skipped rather than failing the read.
 */
@JsonDeserialize(as = OptimizationConfig.class)
@JsonSerialize(as = OptimizationConfig.class)
@JsonInclude(Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
public abstract class AbstractOptimizationConfig<EXT> implements IOptimizationConfig<EXT> {
  
  @JsonDeserialize(as = Route.class)
  @JsonSerialize(as = Route.class)
  @Value.Immutable
  abstract static class AbstractRoute {
    
    @Schema(name = "header",
        requiredMode = RequiredMode.NOT_REQUIRED,
        description = "The header of the solution per route is summarizing important data like number of elements in the route , total time needed for the route etc."
        )
    @Value.Parameter
    public abstract Optional<RouteHeader> header();
    
    /**
     * The explicit field name keeps the route number stored under "id". Without it, Spring Data
     * MongoDB treats a property named id as the document _id.
     */
    @Schema(name = "id",
        requiredMode = RequiredMode.REQUIRED,
        description = "The id is an optimizer provided number identifiying a route.",
        example = "11"
        )
    @Field("id")
    @Value.Parameter
    public abstract int id();
    
    @Schema(name = "resourceId",
        requiredMode = RequiredMode.REQUIRED,
        description = "The resourceId of the Visitor owning this route.",
        example = "Laura"
        )
    @Value.Parameter
    public abstract String resourceId();
    
    @Schema(
        name = "routeTrip",
        description = "Additional data aobut the route trip. For example, the polylines for map reprsentation purposes.",
        requiredMode = RequiredMode.NOT_REQUIRED
        )
    @Value.Parameter
    public abstract Optional<RouteTrip> routeTrip();
    
    @Schema(name = "startTime",
        requiredMode = RequiredMode.REQUIRED,
        description = "The startTime of the route. This is usually the start of the workingHours of the Resource. However, when using flextime/reduction-time the starttime can be different from the working hours start.",
        example = "2020-03-06T07:00:00Z"
        )
    @Value.Parameter
    public abstract Instant startTime();
    
    @Schema(name = "startElementId",
        requiredMode = RequiredMode.REQUIRED,
        description = "The startElementId, is the element from where the route starts. By default, it is the Resource itself.",
        example = "Laura"
        )
    @Value.Parameter
    public abstract String startElementId();
    
    @Schema(name = "startPosition",
        requiredMode = RequiredMode.NOT_REQUIRED,
        description = "The start position of the route."
        )
    @Value.Parameter
    public abstract Optional<Position> startPosition();
    
    @Schema(name = "endElementId",
        requiredMode = RequiredMode.REQUIRED,
        description = "The endElementId, is the element where the route stops. By default, it is the Resource itself.",
        example = "Laura"
        )
    @Value.Parameter
    public abstract String endElementId();
    
    @Schema(name = "endPosition",
        requiredMode = RequiredMode.NOT_REQUIRED,
        description = "The end position of the route."
        )
    @Value.Parameter
    public abstract Optional<Position> endPosition();
    
    @Schema(name = "optimizableElementIds",
        requiredMode = RequiredMode.REQUIRED,
        description = "The optimizableElementIds. The list of optimizable elements that are part of the route.")
    @Value.Parameter
    public abstract List<String> optimizableElementIds();
    
    @Schema(name = "nonOptimizableElementIds",
        requiredMode = RequiredMode.REQUIRED,
        description = "The nonOptimizableElementIds. The list of non-optimizable elements that are part of the route.")
    @Value.Parameter
    public abstract List<String> nonOptimizableElementIds();
    
    @Schema(name = "optionalOptimizableElementIds",
        requiredMode = RequiredMode.REQUIRED,
        description = "The optionalOptimizableElementIds. The list of optional elements that are part of the route.")
    @Value.Parameter
    public abstract List<String> optionalOptimizableElementIds();
    
    @Schema(name = "pillarElementIds",
        requiredMode = RequiredMode.REQUIRED,
        description = "The pillarElementIds. The list of pillar elements that are part of the route.")
    @Value.Parameter
    public abstract List<String> pillarElementIds();
    
    @Schema(name = "elementDetails",
        requiredMode = RequiredMode.REQUIRED,
        description = "The elementDetails. The list of details describing the route schedule.")
    @Value.Parameter
    public abstract List<RouteElementDetail> elementDetails();
    
    /**
     * These flags are false unless set explicitly through the builder or present in the input.
     */
    @Schema(name = "isFinalized",
        requiredMode = RequiredMode.NOT_REQUIRED,
        example = "false",
        description = "The isFinalized. Describes if a route was undergoing finalization.")
    @Value.Default
    public boolean isFinalized() {
      return false;
    }

    @Schema(name = "isInactive",
        requiredMode = RequiredMode.NOT_REQUIRED,
        example = "false",
        description = "The isInactive boolean describes if a route is deactivated.")
    @Value.Default
    public boolean isInactive() {
      return false;
    }

    @Schema(name = "isLockedDown",
        requiredMode = RequiredMode.NOT_REQUIRED,
        example = "false",
        description = "The isLockedDown. Describes if a route was undergoing lockdown.")
    @Value.Default
    public boolean isLockedDown() {
      return false;
    }

    @Schema(name = "pillarLatestEffectiveArrivalOffsetMap",
        requiredMode = RequiredMode.NOT_REQUIRED,
        description = "The pillarLatestEffectiveArrivalOffsetMap. A map of additional time offsets for pillar elements. "
            + "Each pillar has a latest possible arrival. As a route can consist of multiple pillars, the latest arrival at "
            + "a certain pillar is also a function of  subsequent pillars. This latest arrival may shifted to a later time spot "
            + "to allow shifitig a pillar around a normal node, even the normal node would fit before the pillar."
    
        )
    @Value.Default
    public Map<String, Long> pillarLatestEffectiveArrivalOffsetMap(){
      // When not supplied, each route gets its own new empty map rather than a shared instance.
      return new HashMap<>();
    }
    
    @Schema(name = "flags",
        requiredMode = RequiredMode.NOT_REQUIRED,
        description = "The flags. A list of flags indicating statii like which source finalized a route."
        )
    @Value.Default
    public List<LogicEntityRouteFlag> flags(){
      // When not supplied, each route gets its own new empty list rather than a shared instance.
      return new ArrayList<>();
    }
    
    @Schema(name = "additionalRouteStartOffset",
        requiredMode = RequiredMode.NOT_REQUIRED,
        description = "The additionalRouteStartOffset"
        )
    @Value.Parameter
    public abstract Optional<Long> additionalRouteStartOffset();
    
    /**
     * The order is start, end, then optimizable, non-optimizable, optional and pillar ids.
     * distinct keeps the first occurrence, so a route that starts and ends at the same element
     * lists it once, at the front. The list is computed once at build time and is neither
     * serialized nor persisted.
     */
    @Transient
    @Value.Derived
    @JsonIgnore
    public List<String> allElementsIds(){
      return Stream.of(
          ImmutableList.of(startElementId(),
          endElementId()).stream()
              ,optimizableElementIds().stream()
              ,nonOptimizableElementIds().stream()
              ,optionalOptimizableElementIds().stream()
              ,pillarElementIds().stream()
      )
      .reduce(Stream::concat)
      .orElseGet(Stream::empty)
        .distinct()
        .collect(Collectors.toList())
      ;
    }
    
    
    @Value.Check
    protected void check(){}
  }
  
  
  @JsonDeserialize(as = EncodedPolyline.class)
  @JsonSerialize(as = EncodedPolyline.class)
  @Value.Immutable
  abstract static class AbstractEncodedPolyline {
    
    @Schema(name = "encodedPolyline",
        requiredMode = RequiredMode.REQUIRED,
        description = "An encoded polyline (see e.g.: https://developers.google.com/maps/documentation/utilities/polylinealgorithm)."
        )
    @Value.Parameter
    public abstract String encodedPolyline();
    
    @Schema(name = "precision",
        requiredMode = RequiredMode.REQUIRED,
        description = "The precision of the encoded polyline."
        )
    @Value.Default
    public double precision() {
      // 1e5 stands for five decimal places. A line encoded at another precision must carry that
      // value, or every coordinate comes out scaled by the ratio, for example ten times too large
      // for a 1e6 line.
      return 1e5;
    }
    
    /**
     * Immutables computes derived attributes when the instance is built. A malformed
     * encodedPolyline therefore fails construction, including deserialization, rather than a later
     * call. It is neither written to JSON nor persisted, and is rebuilt from encodedPolyline and
     * precision.
     */
    @Transient
    @Value.Derived
    @JsonIgnore
    public List<Position> decodedPolyline(){
      return decodePolyline(encodedPolyline(),precision());
    }
    
    
    // Decodes the delta-encoded latitude/longitude pairs of an encoded polyline.
    @Transient
    @JsonIgnore
    private static List<Position> decodePolyline(final String encoded,final double prec) {
      
      final List<Position> positions = new ArrayList<>();
      int index = 0;
      final int len = encoded.length();
      int lat = 0, lng = 0;
      
      // An empty string skips the loop and yields an empty list.
      while (index < len) {
        int b, shift = 0, result = 0;
        do {
            // Subtracting 63 leaves five payload bits plus a continuation flag in 0x20. Chunks
            // arrive least significant first, so each one is shifted five bits further left than
            // the one before. A string that ends while the flag is still set makes charAt throw
            // StringIndexOutOfBoundsException.
            b = encoded.charAt(index++) - 63;
            result |= (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        // The lowest bit is the sign, so odd results are negative. For example, result 3 gives ~(3
        // >> 1) = ~1 = -2, and result 4 gives 4 >> 1 = 2.
        final int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
        // Each value is a delta from the previous point, so lat and lng must start at zero and
        // carry over between iterations.
        lat += dlat;

        // Both counters are reset before the longitude is read, because leftover shift or bits
        // from the latitude would corrupt it.
        shift = 0;
        result = 0;
        // Longitude is always read right after latitude. A string holding a latitude without its
        // longitude throws here instead of yielding half a point.
        do {
            b = encoded.charAt(index++) - 63;
            result |= (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        final int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
        lng += dlng;

        // Dividing by the precision gives degrees. For example, an accumulated 3850000 becomes
        // 38.5 at 1e5, while the same integer read at 1e6 gives 3.85.
        final Position p = Position.of((lat / prec), (lng / prec));
        positions.add(p);
      }
      
      return positions;
    }
  }
  
  
  @JsonDeserialize(as = ResourceTrip.class)
  @JsonSerialize(as = ResourceTrip.class)
  @Value.Immutable
  abstract static class AbstractResourceTrip {
    
    @Schema(name = "line",
        requiredMode = RequiredMode.REQUIRED,
        description = "The encoded polyline describing a connection."
        )
    @Value.Parameter
    public abstract EncodedPolyline line();
    
    @Schema(name = "fromElementId",
        requiredMode = RequiredMode.REQUIRED,
        description = "The position the polyline starts."
        )
    @Value.Parameter
    public abstract String fromElementId();
    
    @Schema(name = "toElementId",
        requiredMode = RequiredMode.REQUIRED,
        description = "The position the polyline ends."
        )
    @Value.Parameter
    public abstract String toElementId();
    
    @Schema(name = "rawJson",
        requiredMode = RequiredMode.NOT_REQUIRED,
        description = "The raw json descirbing the trip."
        )
    @Value.Parameter
    public abstract Optional<JsonNode> rawJson();
    
  }
  
  
  @JsonDeserialize(as = RouteTrip.class)
  @JsonSerialize(as = RouteTrip.class)
  @Value.Immutable
  abstract static class AbstractRouteTrip {
    
    @Schema(name = "trips",
        requiredMode = RequiredMode.REQUIRED,
        description = "Trips representing the route."
        )
    @Value.Parameter
    public abstract List<ResourceTrip> trips();
    
  }
  
  @JsonIgnoreProperties(ignoreUnknown = true)
  @JsonDeserialize(as = RouteHeader.class)
  @JsonSerialize(as = RouteHeader.class)
  @Value.Immutable
  @ConfigModelMarker
  abstract static class AbstractRouteHeader {
	  
	@Schema(name = "cost",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The abstract cost value of the route.",
	    example = "2468.32")
    public abstract double cost();
    
	/**
	 * Shape.STRING writes the Duration as ISO-8601 text such as PT30M instead of a number. Keep it
	 * on any new Duration attribute so the output format stays uniform.
	 */
	@Schema(name = "time",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The time that is needed for the route.",
        implementation = String.class,  example="PT30M")    
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public abstract Duration time();
    
	@Schema(name = "idleTime",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The accumlated idleTime of the route.",
        implementation = String.class,  example="PT30M")    
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public abstract Duration idleTime();
    
	
	@Schema(name = "prodTime",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The productive time of the route. Productive time is working-time spend at a node.",
        implementation = String.class,  example="PT30M")    
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public abstract Duration prodTime();
	
	@Schema(name = "tranTime",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The tranTime. The summed transit time of the route.",
        implementation = String.class,  example="PT310M")    
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public abstract Duration tranTime();
	
	  
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @Schema(name = "termiTime",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The termiTime. The time taken from the last element to the termination element of the route.",
        implementation = String.class,  example="PT800M")    
    public abstract Duration termiTime();
    
    @Schema(name = "distance",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The distance. The summed transit distance of the route.",
        implementation = String.class,  example="800.0 km")    
    public abstract Quantity<Length> distance();
    
    @Schema(name = "termiDistance",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The termiDistance. The distance taken from the last element to the termination element of the route.",
        implementation = String.class,  example="53.0 km")    
    public abstract Quantity<Length> termiDistance();
    
    
    @Schema(name = "isAlternateDestination",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The isAlternateDestination boolean. Descibes of the Resource has an alternate destination. The Resource has to end it's Route at the alternate destination there but "
            + " will start from the original route start again the next working hour."
    )   
    public abstract boolean isAlternateDestination();
    
    @Schema(name = "isClosed",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The isClosed boolean describes if a Resource has to visit the termination element of the Route. By default, the start element and the termination element of a Route is the Resource itself. "
            + "In case of a closed route, by default, the Resource returns to its original starting location."
    ) 
    public abstract boolean isClosed();
    
    @Schema(name = "routeViolations",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The routeViolations. Violations that occur on route level. For example, overtime, overdistance etc."
    ) 
    public abstract List<Violation> routeViolations();
    
  }
  
  @JsonIgnoreProperties(ignoreUnknown = true)
  @JsonDeserialize(as = Violation.class)
  @JsonSerialize(as = Violation.class)
  @Value.Immutable
  abstract static class AbstractViolation {
    
	/**
	 * The parameter order value, desc, category, attribute, subAttribute, code defines
	 * Violation.of. value is text, so numeric readings such as 507.98525 travel as strings.
	 */
	@Schema(name = "value",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The value is a violation specfic value. For example, if the violation is of subAttribute 'LATE', the value contains the late violation value in minutes.",
        example = "507.98525")
    @Value.Parameter
    public abstract String value();
	
	@Schema(name = "desc",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The description of the violation. A human readable description of the violation",
        example = "Late time [min]: 507.98525")
    @Value.Parameter
    public abstract String desc();
	
	@Schema(name = "category",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The category of the violation. The main category of the violation.",
        example = "CONSTRAINTVIOLATION")
    @Value.Parameter
    public abstract String category();
	
	@Schema(name = "attribute",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The attribute is further defining the type of the violation. For example, late and early violation belong to the attribute 'TIMECONSTRAINT'.",
        example = "TIMECONSTRAINT")
    @Value.Parameter
    public abstract String attribute();
	
	@Schema(name = "subAttribute",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The subAttribute defines what kind of violation we are dealing with.",
        example = "LATE")
    @Value.Parameter
    public abstract String subAttribute();
	
	@Schema(name = "code",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The code is the unique code for each Violation type.",
        example = "5")
    @Value.Parameter
    public abstract int code();
    
  }
  
  @JsonIgnoreProperties(ignoreUnknown = true)
  @JsonDeserialize(as = SolutionHeader.class)
  @JsonSerialize(as = SolutionHeader.class)
  @Value.Immutable
  @ConfigModelMarker
  abstract static class AbstractSolutionHeader {
    
	/**
	 * As with RouteHeader, this header is built only through the builder or JSON, and all
	 * attributes are mandatory.
	 */
	@Schema(name = "numRoutes",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The numRoutes. The number of routes.",
        example = "10")    
    public abstract int numRoutes();
	
	@Schema(name = "numScheduledRoutes",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The numScheduledRoutes. The number of routes that have non-zero time.",
        example = "8")    
    public abstract int numScheduledRoutes();
    
    @Schema(name = "totElements",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The total number of Elements inlucidng Nodes and Resoures",
        example = "516")    
    public abstract int totElements();
    
    @Schema(name = "unassignedElementIds",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The unassignedElementIds, The ids of the elements that were unassigned during the Optimization run. Either by the AutoFilter or at start up due to conflicting hard-constraints.")    
    public abstract List<String> unassignedElementIds();

	@Schema(name = "totCost",
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The total cost is the abstract value that is used as figure of merit during the Optimization run.",
        example = "95164.1314")    
    public abstract double totCost();
	
	/**
	 * Shape.STRING renders the totals as ISO-8601 text, for example PT480M for eight hours.
	 */
	@Schema(name = "totTime",
		implementation = String.class, 
		example="PT480M", 
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The total time needed for all routes.")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public abstract Duration totTime();
	
	@Schema(name = "totIdleTime",
		implementation = String.class, 
		example="PT30M", 
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The total IdleTime accumulated over all routes.")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public abstract Duration totIdleTime();
	  
	@Schema(name = "totProdTime",
		implementation = String.class, 
		example="PT300M", 
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The total Productive Time accumulated over all routes")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public abstract Duration totProdTime();
	
	@Schema(name = "totTranTime",
		implementation = String.class, 
		example="PT200M", 
	    requiredMode = RequiredMode.REQUIRED, 
	    description = "The total transit Time accumulated over all routes")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public abstract Duration totTranTime();
	
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @Schema(name = "totTermiTime",
        implementation = String.class, 
        example="PT30M", 
        requiredMode = RequiredMode.REQUIRED, 
        description = "The total termination Time accumulated over all routes")
    public abstract Duration totTermiTime();
    
    @Schema(name = "totDistance",
        implementation = String.class, 
        example="100.0 km", 
        requiredMode = RequiredMode.REQUIRED, 
        description = "The total distance accumulated over all routes")
    public abstract Quantity<Length> totDistance();
    
    @Schema(name = "totTermiDistance",
        implementation = String.class,  example="100.0 km",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The total termiantion distance accumulated over all routes")
    public abstract Quantity<Length> totTermiDistance();
    
    @Schema(name = "jobViolations",
        requiredMode = RequiredMode.REQUIRED, 
        description = "The jobViolations. The violation that occured on Job level. This does NOT contain individual node violations like lateness etc. Moreover, "
            + " it contains violations like relation-constraints between nodes. For example, node 'A' needs to be visited before node 'B' is violated.") 
    public abstract List<Violation> jobViolations();
	
  }
  
}
