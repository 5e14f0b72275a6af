package com.valtavo.jopt.config.types;
import com.valtavo.jopt.member.unit.converter.openlocation.OpenLocationCode;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ConfigModelMarker;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonFormat.Shape;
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
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;
import org.springframework.data.annotation.Transient;

/**
 * Jackson reads and writes this type through the generated OptimizationConfig. Unknown JSON
 * properties are dropped rather than rejected, so a misspelled field name is silently ignored.
 */
@JsonDeserialize(as = OptimizationConfig.class)
@JsonSerialize(as = OptimizationConfig.class)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
public abstract class AbstractOptimizationConfig<EXT> implements IOptimizationConfig<EXT> {

    /**
     * The expertise-based qualification variant. Each entry pairs a type name with a required
     * expertise level.
     */
    @JsonTypeName(AbstractTypeWithExpertiseQualification.TYPE_NAME)
    @JsonDeserialize(as = TypeWithExpertiseQualification.class)
    @JsonSerialize(as = TypeWithExpertiseQualification.class)
    @Value.Immutable
    abstract static class AbstractTypeWithExpertiseQualification implements QualificationType {
        
        /**
         * This constant is both the JSON type discriminator and the default typeName. Changing it
         * breaks reading of JSON written with the old value.
         */
        static final String TYPE_NAME = "TypeWithExpertise";

        @Schema(description = "A list of user-provided type-names and expertise levels. A Contraint type-name with its required expertise "
            + "must be fulfill by the type-with-expertise Qualification to result in a violation free solution.", name = "typesWithExpertise", requiredMode = Schema.RequiredMode.REQUIRED)        
        @Value.Parameter
        public abstract List<TypeWithExpertise> typesWithExpertise();

        @Schema(description = "The typeName of the object", name = "typeName", requiredMode = Schema.RequiredMode.REQUIRED,
                defaultValue = AbstractTypeWithExpertiseQualification.TYPE_NAME,
                example = AbstractTypeWithExpertiseQualification.TYPE_NAME)
        @JsonProperty(value = "typeName")
        @Value.Default
        public String typeName() {
            return TYPE_NAME;
        }
        
        /**
         * Runs after every build, including deserialization. An empty typesWithExpertise list
         * fails construction, so no instance with zero entries can exist.
         */
        @Value.Check
        protected void check() {
            ConfigConditions.check(!typesWithExpertise().isEmpty(), "'typeNames' in TypeWithExpertiseConstraint cannot be empty");
        }
    }
    
    
    /**
     * Unlike the expertise variant, this type has no check, so an empty typeNames list builds.
     */
    @JsonTypeName(AbstractTypeQualification.TYPE_NAME)
    @JsonDeserialize(as = TypeQualification.class)
    @JsonSerialize(as = TypeQualification.class)
    @Value.Immutable
    abstract static class AbstractTypeQualification implements QualificationType {
        
        /**
         * This constant is both the JSON type discriminator and the default typeName. Changing it
         * breaks reading of JSON written with the old value.
         */
        static final String TYPE_NAME = "Type";

        @Schema(description = "A list of user-provided type-names. A Contraint type name must match to a Qualification type name to result in a violation free solution.", name = "typeNames", requiredMode = Schema.RequiredMode.REQUIRED)        
        @Value.Parameter
        public abstract List<String> typeNames();

        @Schema(description = "The typeName of the object", name = "typeName", requiredMode = Schema.RequiredMode.REQUIRED,
                defaultValue = AbstractTypeQualification.TYPE_NAME,
                example = AbstractTypeQualification.TYPE_NAME)
        @JsonProperty(value = "typeName")
        @Value.Default
        public String typeName() {
            return TYPE_NAME;
        }
    }
    
    
    /**
     * The wrapper carries a single QualificationType. The concrete subtype is chosen by its
     * typeName during deserialization.
     */
    @JsonDeserialize(as = Qualification.class)
    @JsonSerialize(as = Qualification.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractQualification {

        @Schema(description = "The type of the Qualification", name = "type", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract QualificationType type();
    }
    
    /**
     * Each flag selects start (true) or end (false) of its node as the point used in time
     * comparisons.
     */
    @JsonDeserialize(as = TimeComparisonJuncture.class)
    @JsonSerialize(as = TimeComparisonJuncture.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractTimeComparisonJuncture {

        @Schema(description = "Defines if the master nodes start is used as comparison point (true). If false, the end of the master node will be used.", name = "isMasterNodeWorkingStart", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract boolean isMasterNodeWorkingStart();

        @Schema(description = "Defines if the related nodes start is used as comparison point (true). If false, the end of the related node will be used.", name = "isRelatedNodeWorkingStart", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract boolean isRelatedNodeWorkingStart();

    }

    /**
     * A cycle window defined by a start date and a length. Both are required, and there is no
     * default.
     */
    @JsonDeserialize(as = StayOutCycleDefinition.class)
    @JsonSerialize(as = StayOutCycleDefinition.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractStayOutCycleDefinition {

        /**
         * Serialized as ISO-8601 text instead of a number. For example, 30 minutes is written
         * "PT30M".
         */
        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The cycleLenght", name = "cycleLenght", implementation = java.lang.String.class, example = "PT7D", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract Duration cycleLenght();

        @Schema(description = "The cycleStart", name = "cycleStart", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract LocalDate cycleStart();
    }

    /**
     * Limits on total and consecutive stays out, plus the minimum recovery time between them.
     * Neither the ints nor the Duration are range-checked here.
     */
    @JsonDeserialize(as = StayOutDefinition.class)
    @JsonSerialize(as = StayOutDefinition.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractStayOutDefinition {

        @Schema(description = "The maxTotalStaysOut", name = "maxTotalStaysOut", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract int maxTotalStaysOut();

        @Schema(description = "The maxStaysOutInRow", name = "maxStaysOutInRow", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract int maxStaysOutInRow();

        /**
         * Serialized as ISO-8601 duration text. For example, one day as a Duration of 24 hours is
         * written "PT24H".
         */
        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The minRecovery", name = "minRecovery", implementation = java.lang.String.class, example = "PT1D", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract Duration minRecovery();
    }
    
    @JsonDeserialize(as = GeoAddress.class)
    @JsonSerialize(as = GeoAddress.class)
    @Value.Immutable
    abstract static class AbstractGeoAddress {
            @Schema(description = "The locationId", 
                name = "locationId", 
                requiredMode = RequiredMode.NOT_REQUIRED,
                example = "MyLocationId")            
            @Value.Parameter
            public abstract Optional<String> locationId();
            
            @Schema(description = "The housenumber", 
                    name = "housenumber", 
                    requiredMode = RequiredMode.NOT_REQUIRED,
                    example = "1")            
            @Value.Parameter
            public abstract Optional<String> housenumber();
            
            @Schema(description = "The streetname", 
                name = "streetname", 
                requiredMode = RequiredMode.NOT_REQUIRED,
                example = "Example Street")
            @Value.Parameter
            public abstract Optional<String> streetname();

            /**
             * Computed once when the instance is built and kept out of JSON. It is always derived
             * from housenumber and streetname and is never read from input.
             */
            @JsonIgnore
            @Value.Derived
            public Optional<String> street() {
                // The separator is added only when a housenumber is present. "1" with "Example
                // Street" gives "1 Example Street". "1" with no streetname gives "1 " with a
                // trailing space. No housenumber with "Example Street" gives "Example Street".
                String tmpStreet = housenumber().orElse("") + (housenumber().isPresent() ? " " : "") + streetname().orElse("");
                // Empty only when both parts are absent or both are empty strings. A present but
                // empty housenumber still yields " ", which is returned as present.
                return tmpStreet.isEmpty() ? Optional.empty() : Optional.of(tmpStreet);
            }

            @Schema(description = "The city", 
                name = "city", 
                requiredMode = RequiredMode.NOT_REQUIRED,
                example = "Exampletown")
            @Value.Parameter
            public abstract Optional<String> city();

            @Schema(description = "The county",
                name = "county",
                requiredMode = RequiredMode.NOT_REQUIRED,
                hidden = false)
            @Value.Parameter
            public abstract Optional<String> county();

            @Schema(description = "The county code",
                name = "countycode",
                requiredMode = RequiredMode.NOT_REQUIRED,
                hidden = true,
                example = "WO")
            @Value.Parameter
            public abstract Optional<String> countycode();

            @Schema(description = "The state",
                name = "state",
                requiredMode = RequiredMode.NOT_REQUIRED,
                hidden = false)
            @Value.Parameter
            public abstract Optional<String>  state();

            @Schema(description = "The statecode",
                name = "statecode",
                requiredMode = RequiredMode.NOT_REQUIRED,
                hidden = false)
            @Value.Parameter
            public abstract Optional<String> statecode();

            @Schema(description = "The country",
                name = "country",
                requiredMode = RequiredMode.NOT_REQUIRED,
                hidden = false,
                example = "Germany")
            @Value.Parameter
            public abstract Optional<String> country();
            
            @Schema(description = "The macrocountry",
                    name = "macrocountry",
                    requiredMode = RequiredMode.NOT_REQUIRED,
                    hidden = false,
                    example = "Berlin")
            @Value.Parameter
            public abstract Optional<String> macrocountry();

            @Schema(description = "The country code (ISO CODE)",
                name = "countrycode",
                requiredMode = RequiredMode.NOT_REQUIRED,
                hidden = false,
                example = "DE")
            @Value.Parameter
            public abstract Optional<String> countrycode();

            @Schema(description = "The postalcode", 
                name = "postalcode", 
                requiredMode = RequiredMode.NOT_REQUIRED,
                example = "12345")
            @Value.Parameter
            public abstract Optional<String> postalcode();
            
            @Schema(description = "The layer",
                    name = "layer",
                    requiredMode = RequiredMode.NOT_REQUIRED,
                    hidden = false)
            @Value.Parameter
            public abstract Optional<String> layer();

            @Schema(description = "The source the data was extracted from",
                    name = "source",
                    requiredMode = RequiredMode.NOT_REQUIRED,
                    hidden = false)
            @Value.Parameter
            public abstract Optional<String> source();

            @Schema(description = "The accuracy",
                    name = "accuracy",
                    requiredMode = RequiredMode.NOT_REQUIRED,
                    hidden = false)
            @Value.Parameter
            public abstract Optional<String> accuracy();
            
            @Schema(description = "This is a general score computed to calculate how likely result is what was asked for. It's meant to be a "
                    + "combination of all the information available to Pelias. It's not super sophisticated, and results may not be sorted "
                    + "in confidence-score order. In that case results returned first should be trusted more. Confidence scores are floating "
                    + "point numbers ranging from '0.0' to '1.0'.",
                    name = "confidence",
                    requiredMode = RequiredMode.NOT_REQUIRED,
                    example = "1.0")            
            public abstract Optional<Double> confidence();
            
            @Schema(description = "The label",
                    name = "label",
                    requiredMode = RequiredMode.NOT_REQUIRED,
                    hidden = false)
            @Value.Parameter
            public abstract Optional<String> label();
        
    }
    
    @JsonDeserialize(as = OptimizationStatus.class)
    @JsonSerialize(as = OptimizationStatus.class)
    @Value.Immutable
    @ConfigModelMarker
    public abstract static class AbstractOptimizationStatus {

        @Schema(description = "The description of status of the optimization", name = "statusDescription", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract String statusDescription();
        
        
        @Schema(description = "An  error code/desciption", name = "error", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract String error();
        
        @Schema(description = "The status of the optimization", name = "status", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract OptimizationStatusTag status();
        
        /**
         * Jackson writes these constants by name by default. Renaming one breaks JSON already
         * produced with the old name.
         */
        public enum OptimizationStatusTag {
            UNKNOWN,
            ERROR,
            SUCCESS_WITH_SOLUTION,
            SUCCESS_WITHOUT_SOLUTION
        }
        
    }
    
    /**
     * Latitude and longitude are required primitives. All other position data is optional.
     */
    @JsonDeserialize(as = Position.class)
    @JsonSerialize(as = Position.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractPosition {

        @Schema(description = "The latitude of the position", name = "latitude", requiredMode = Schema.RequiredMode.REQUIRED, example = "47.500000")
        public abstract double latitude();

        @Schema(description = "The longitude of the position", name = "longitude", requiredMode = Schema.RequiredMode.REQUIRED, example = "9.500000")
        public abstract double longitude();
        
        @Schema(description = "The locationId", 
            name = "locationId", 
            requiredMode = RequiredMode.NOT_REQUIRED,
            example = "MyLocationId")            
        @Value.Parameter
        public abstract Optional<String> locationId();        
        
        @Schema(description = "The geographical address of the Position in case geo-coding will be applied.", name = "geoAddress", requiredMode = Schema.RequiredMode.NOT_REQUIRED)        
        public abstract Optional<GeoAddress> geoAddress();
        
        @Schema(description = "Location parameters that can support geographical routing.", name = "locationParameters", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        public abstract Optional<LocationParameters> locationParameters();
        
        /**
         * Builds a Position with only coordinates, so locationId, geoAddress and
         * locationParameters are all empty. Annotated so neither Jackson nor Spring Data treats it
         * as a property.
         */
        @JsonIgnore
        @Transient
        public static Position of(double latitude, double longitude) {
            return Position.builder()
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
        }
        
        /**
         * The annotations keep this method out of JSON and Spring Data mapping.
         */
        @JsonIgnore
        @Transient
        public boolean exactMatchesOtherPosition(Position compare) {

            // This compares raw doubles with ==, so there is no tolerance. 47.5 and 47.5000001 do
            // not match. A NaN coordinate never matches, even against itself. 0.0 and -0.0 do
            // match. The locationId, geoAddress and locationParameters are not compared. A null
            // compare throws NullPointerException.
            if( this.latitude() == compare.latitude() 
                    && this.longitude() == compare.longitude()) {
                return true;
            }
            return false;
        }

        /**
         * Encodes with the encoder's default code length. Use the overload below when a specific
         * precision is required.
         */
        @JsonIgnore
        @Transient
        public String toOpenLocationCode() {
            return OpenLocationCode.encode(this.latitude(), this.longitude());
        }
        
        @JsonIgnore
        @Transient
        public String toOpenLocationCode(int codeLength) {
            return OpenLocationCode.encode(this.latitude(), this.longitude(), codeLength);
        }
        
        /**
         * A static form for callers holding only a Position. A null pos throws
         * NullPointerException before encoding.
         */
        @JsonIgnore
        @Transient
        public static String toOpenLocationCode(Position pos) {
            return OpenLocationCode.encode(pos.latitude(), pos.longitude());
        }
        
        /**
         * The same as the static form above, with an explicit code length passed through to the
         * encoder.
         */
        @JsonIgnore
        @Transient
        public static String toOpenLocationCode(Position pos, int codeLength) {
            return OpenLocationCode.encode(pos.latitude(), pos.longitude(), codeLength);
        }
        
    }
    
    /**
     * All fields are optional. An empty Optional means the parameter is left out rather than sent
     * as a default.
     */
    @JsonDeserialize(as = LocationParameters.class)
    @JsonSerialize(as = LocationParameters.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractLocationParameters {
        
        @Schema(description = "The layers in which the location can be detected. Use 'auto' for automatically selecting the best (highest confidence) layer.", 
                name = "layers",
                requiredMode = RequiredMode.NOT_REQUIRED,
                hidden = false,
                example = "address")            
        public abstract Optional<String> layers();
                
        @Schema(description = "The number of layers the location can be related to. Further, in case of a query the number of results that might be found/desired.",
            name = "size",
            requiredMode = RequiredMode.NOT_REQUIRED,
            hidden = false,
            example = "1")            
        public abstract Optional<Integer> size();
        
        @Schema(description = "The heading of the location. Preferred direction of travel for the start from the location. The heading is indicated in "
                + "degrees from north in a clockwise direction, where north is 0 Deg, east is 90 Deg, south is 180 Deg, and west is 270 Deg.",
            name = "heading",
            requiredMode = RequiredMode.NOT_REQUIRED,
            hidden = true,
            example = "180")            
        public abstract Optional<Double> heading();

        @Schema(description = "How close in degrees a given street's angle must be in order for it to be considered as in the same direction of the heading parameter. "
                + "The default value is 60 degrees.",
            name = "headingTolerance",
            requiredMode = RequiredMode.NOT_REQUIRED,
            hidden = true,
            example = "60")
        @JsonProperty("heading_tolerance")
        @JsonAlias("headingTolerance")            
        public abstract Optional<Double> headingTolerance();
        
        @Schema(description = "Minimum number of nodes (intersections) reachable for a given edge (road between intersections) to consider that edge "
                + "as belonging to a connected region. When correlating this location to the route network, try to find candidates who are reachable "
                + "from this many or more nodes (intersections). If a given candidate edge reaches less than this number of nodes its considered "
                + "to be a disconnected island and we'll search for more candidates until we find at least one that isn't considered a disconnected island. "
                + "If this value is larger than the configured service limit it will be clamped to that limit. The default is a minimum of 50 reachable nodes.",
            name = "minimumReachability",
            requiredMode = RequiredMode.NOT_REQUIRED,
            hidden = true,
            example = "50")            
        @JsonProperty("minimum_reachability")
        @JsonAlias("minimumReachability")            
        public abstract Optional<Integer> minimumReachability();
        
        @Schema(description = "The number of meters about this input location within which edges (roads between intersections) will be considered as "
                + "candidates for said location. When correlating this location to the route network, try to only return results within this distance "
                + "(meters) from this location. If there are no candidates within this distance it will return the closest candidate within reason. "
                + "If this value is larger than the configured service limit it will be clamped to that limit. The default is 20 meters.",
            name = "radius",
            requiredMode = RequiredMode.NOT_REQUIRED,            
            example = "20")            
        public abstract Optional<Double> radius();

        @Schema(description = "Whether or not to rank the edge candidates for this location. The ranking is used as a penalty within "
                + "the routing algorithm so that some edges will be penalized more heavily than others. If true candidates will be ranked according to "
                + "their distance from the input and various other attributes. If false the candidates will all be treated as equal which should "
                + "lead to routes that are just the most optimal path with emphasis about which edges were selected. Default is true.",
            name = "rankCandidates",
            requiredMode = RequiredMode.NOT_REQUIRED,
            hidden = true,
            example = "true")            
        @JsonProperty("rank_candidates")
        @JsonAlias("rankCandidates")            
        public abstract Optional<Boolean> rankCandidates();
        

        @Schema(description = "If you use the sources parameter, you can choose which of these data sources to include in your search. So if you're only "
                + "interested in finding an address in data from OpenAddresses, for example, you can build a query specifying that data source 'oa'. "
                + "(OpenAddresses='oa', OpenstreetMap = 'osm', Who's on First ='wof',GeoNames='gn' ). If, for example, OpenAddresses and OpenstreetMap "
                + "is desired use 'osm,oa'. Default is 'all' ",
            name = "sources",
            requiredMode = RequiredMode.NOT_REQUIRED,            
            example = "all")            
        public abstract Optional<String> sources();
                
        
    }

    /**
     * Both dimension indices are required ints with no range check. unloadAll defaults to false
     * when absent.
     */
    @JsonDeserialize(as = LoadDimension.class)
    @JsonSerialize(as = LoadDimension.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractLoadDimension {

        @Schema(description = "The unloadAllDimension", name = "unloadAllDimension", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract int unloadAllDimension();

        @Schema(description = "The totalLoadDimension", name = "totalLoadDimension", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract int totalLoadDimension();
        
        @Schema(description = "The unloadAll", name = "unloadAll", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Default
        public boolean unloadAll() {
            return false;
        }
    }

    /**
     * singleton = true gives a shared default instance whose multiplier is 1.0.
     */
    @JsonDeserialize(as = OfferedNode.class)
    @JsonSerialize(as = OfferedNode.class)
    @Value.Immutable(singleton = true)
    abstract static class AbstractOfferedNode {

        @Schema(description = "The cost multiplier for an offered node. If the multiplier is bigger than 1.0 the chances that the node shows violations is getting less.", 
                name = "individualMultiplier", 
                requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Default
        public double individualMultiplier() {
            return 1D;
        }
        
        /**
         * Starts from the shared singleton and returns a copy with only the multiplier replaced.
         * It is kept out of JSON and Spring Data mapping.
         */
        @JsonIgnore
        @Transient
        public static OfferedNode of(double individualMultiplier) {
            return OfferedNode.of().withIndividualMultiplier(individualMultiplier);
        }
    }
    
    /**
     * Unknown properties are ignored here as well, so extra fields in older or newer JSON do not
     * fail parsing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(as = StartReductionTimePillarDefinition.class)
    @JsonSerialize(as = StartReductionTimePillarDefinition.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractStartReductionTimePillarDefinition {

        /**
         * Serialized as ISO-8601 text, so 30 minutes travels as "PT30M" rather than as seconds.
         */
        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The maximal Routes' Start Reduction Time for pillars nodes the Optimizer is allowed to use.", 
                name = "maxRouteStartReductionTimePillar", 
                implementation = java.lang.String.class, 
                example = "PT30M", 
                requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract Duration maxRouteStartReductionTimePillar();

        @Schema(description = "The boolean isReductionTimeOnlyUsedForDriving defines if a Resource is allowed to use reduction time only for driving to the first node "
                + "(here a pillar) but not for working on it.", 
                name = "isReductionTimeOnlyUsedForDrivingPillar", 
                requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract boolean isReductionTimeOnlyUsedForDrivingPillar();
    }
    
}
