package com.valtavo.jopt.config.types;

import com.valtavo.jopt.config.types.ext.ICheckConfigExtension;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ConfigModelMarker;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.collect.ImmutableMap;

import io.swagger.v3.oas.annotations.media.Schema;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.immutables.value.Value;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.Transient;

/**
 * Jackson always reads and writes the generated OptimizationConfig. Unknown JSON properties are
 * ignored, and default-valued fields are left out of the output.
 */
@JsonDeserialize(as = OptimizationConfig.class)
@JsonSerialize(as = OptimizationConfig.class)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
public abstract class AbstractOptimizationConfig<EXT> implements IOptimizationConfig<EXT> {

    @Schema(description = "The status of the optimization", name = "optimizationStatus", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<OptimizationStatus> optimizationStatus();
    @Schema(description = "An id created by the system that can be used for unique identification", name = "id", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "626ba175a9d4fa6d6beec158")
    @Id
    @Value.Parameter
    public abstract Optional<String> id();
    @Schema(description = "A timestamp when snapshot was created that will automatically filled out, if neccessary", name = "createdTimeStamp", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Long> createdTimeStamp();

    @Schema(description = "An id related to the creator that is filled out autmatically", name = "creator", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "11aa65b13c2a6d34f8727e82e403ce869e3bba1d35c45c595e8cc5ce5e74e57a")
    @Value.Parameter
    public abstract Optional<String> creator();

    @Schema(description = "An optional title/ident for the run. If not provided, a generated ident will be used", name = "ident", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "JOpt-Run-603886271000")
    @Value.Parameter
    public abstract Optional<String> ident();

    // nodes / resources
    @Override
    @Schema(description = "The list of nodes", name = "nodes", requiredMode = Schema.RequiredMode.REQUIRED)
    @Value.Parameter
    public abstract List<Node> nodes();

    @Schema(description = "The list of resoruces", name = "resources", requiredMode = Schema.RequiredMode.REQUIRED)
    @Value.Parameter
    public abstract List<Resource> resources();

	@Schema(description = "The list of relations", name = "nodeRelations", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract List<NodeRelation> nodeRelations();

    @Schema(description = "The list of connections", name = "elementConnections", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract List<ElementConnection> elementConnections();

    @Schema(description = "The list of optimizationOptions", name = "optimizationOptions", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<OptimizationOptions> optimizationOptions();

    @Schema(description = "The coreBuildOptions provided by the library", name = "coreBuildOptions", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<CoreBuildOptions> coreBuildOptions();

	@Schema(description = "The solution. Either provided by the library or by the user and used as starting solution for the optimization run", name = "solution", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	@Value.Parameter
	public abstract Optional<Solution> solution();
	
	@Schema(description = "The extension of the configuration. For example, to provide a license.", name = "extension", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	@Value.Parameter
	public abstract Optional<EXT> extension();
  
    /**
     * Excluded from JSON and from Spring Data persistence; rebuilt from resources() on each
     * instance.
     */
    @JsonIgnore
    @Transient
    @Value.Derived
    public ImmutableMap<String, Resource> resourcesMap() {
        // Collectors.toMap throws IllegalStateException when two resources share an id, so this
        // map relies on ids being unique. Computed once per instance because it is @Value.Derived.
        return ImmutableMap.copyOf(resources().stream().collect(Collectors.toMap(Resource::id, Function.identity())));
    }

    /**
     * Excluded from JSON and persistence; rebuilt from nodes() on each instance.
     */
    @JsonIgnore
    @Transient
    @Value.Derived
    public ImmutableMap<String, Node> nodesMap() {
        // Same rule as resourcesMap: a repeated node id makes toMap throw rather than keep one
        // entry.
        return ImmutableMap.copyOf(nodes().stream().collect(Collectors.toMap(Node::id, Function.identity())));
    }

    @JsonIgnore
    @Transient
    public boolean resourceExists(String id) {
        return resourcesMap().containsKey(id);
    }

    @JsonIgnore
    @Transient
    public boolean nodeExists(String id) {
        return nodesMap().containsKey(id);
    }

    @JsonIgnore
    @Transient
    public boolean elementExists(String id) {
        // True when the id names either a node or a resource.
        if (!nodeExists(id) && !resourceExists(id)) {
            return false;
        }
        return true;
    }

    @Transient
    @JsonIgnore
    public boolean workingHourExists(Resource resource, Instant startTime) {
        // Matches only a working hour whose key equals startTime exactly; a time inside a working
        // hour does not count.
        return resource.workingHoursMap().containsKey(startTime);
    }

    /**
     * "must" wording is used for error messages, and "should" for warnings.
     */
    private static final String HINT_REF_RES = "' must reference existing Resource: ";
    private static final String HINT_WARNING_REF_RES = "' should reference existing Resource: ";

    /**
     * Immutables runs this on every built instance, including Jackson-deserialized ones. A config
     * is only obtained if it passes these checks.
     */
    @Value.Check
    protected void check() {
        ConfigConditions.ErrorAccumulator errorAccumulator = new ConfigConditions.ErrorAccumulator();
        ConfigConditions.WarningAccumulator warningAccumulator = new ConfigConditions.WarningAccumulator();
        // Node and resource ids share one namespace. Counting distinct ids over both lists catches
        // clashes within a list and across lists; for example, nodes "A","B" plus resource "A"
        // give 2 distinct ids against a size of 3, which is an error.
        errorAccumulator.add(Stream.concat(nodes().stream().map(Node::id), resources().stream().map(Resource::id)).distinct().count() == nodes().size() + resources().size(), "Node and Resource ids must be unique");
        nodes().forEach(node -> {
            if (node.type() instanceof GeoNode) {
                ((GeoNode) node.type()).pillarNode().flatMap(GeoPillarNode::attachedResourceId)
                .ifPresent(id -> errorAccumulator.add(resourceExists(id), "'attachedResourceId' in GeoPillarNode of Node '" + node.id() + HINT_REF_RES + id));
            } else if ((node.type() instanceof EventNode)) {
                ((EventNode)node.type()).pillarNode().flatMap(EventPillarNode::attachedResourceId).ifPresent(id -> errorAccumulator.add(resourceExists(id), "'attachedResourceId' in EventPillarNode of Node '" + node.id() + HINT_REF_RES + id));
            }
            node.constraints().forEach(nodeConstraint -> {
            	boolean hard = nodeConstraint.isHard();
                // Only hard Binding/Excluding constraints are inspected, and a missing resource
                // there is only a warning. Soft constraints are never checked.
                if (nodeConstraint.type() instanceof BindingResourceConstraint && hard) {
                    final BindingResourceConstraint constraint = (BindingResourceConstraint) nodeConstraint.type();
                    constraint.resources().stream().map(ResourceWithPriority::resourceId).collect(Collectors.toList()).stream()
                        .forEach(id -> warningAccumulator.add(resourceExists(id), "'resourceId' in BindingResourceConstraint of Node '" + node.id() + HINT_WARNING_REF_RES + id));
                } else if (nodeConstraint.type() instanceof ExcludingResourceConstraint && hard) {
                    final ExcludingResourceConstraint constraint = (ExcludingResourceConstraint) nodeConstraint.type();
                    constraint.resources().stream().map(ResourceWithPriority::resourceId).collect(Collectors.toList())
                        .forEach(id -> warningAccumulator.add(resourceExists(id), "'resourceId' in ExcludingResourceConstraint of Node '" + node.id() + HINT_WARNING_REF_RES + id));
                }
            });
        });

        nodeRelations().forEach(relation -> {
            // The whole relation is printed so the failing entry can be identified; relations
            // carry no id of their own.
            errorAccumulator.add(nodeExists(relation.masterNodeId()), "'masterNodeId' not found! Relation must reference existing Nodes. " + relation.toString());
            relation.relatedNodeIds().forEach(relatedNodeId -> errorAccumulator.add(nodeExists(relatedNodeId), "'relatedNodeId' not found! Relation must reference existing Nodes. " +  relation.toString()));
        });

        elementConnections().forEach(connection -> {
            // Either end may be a node or a resource. A dangling end is a warning, not an error.
            warningAccumulator.add(elementExists(connection.fromElementId()), "'fromElementId' in ElementConnection should reference existing element: " + connection.fromElementId());
            warningAccumulator.add(elementExists(connection.toElementId()), "'toElementId' in ElementConnection should reference existing element: " + connection.toElementId());
        });

        solution().ifPresent(s -> s.routes().forEach(route -> {
            // Null when the route names a resource that is not in the config.
            final Resource resource = resourcesMap().get(route.resourceId());
            errorAccumulator.add(resource != null, "'resourceId' in Route '" + route.id() + HINT_REF_RES + route.resourceId());

            // The "resource == null ||" guard keeps a missing resource from causing a
            // NullPointerException here. That case is reported only by the check above, not twice.
            errorAccumulator.add(resource == null || workingHourExists(resource, route.startTime()), "'startTime' in Route '" + route.id() + "' must reference existing Resource WorkingHour: " + route.startTime());

            // An id counts as known if it names a node or a resource.
            final List<String> unknownElementIds = route.allElementsIds().stream()
                .filter(id -> !elementExists(id))
                .collect(Collectors.toList());
            // Only ids that resolve to nodes are kept. Resource ids and unknown ids in the route
            // are dropped here; unknown ids are already collected above.
            final List<Node> routeNodes = route.allElementsIds().stream()
                .flatMap(id -> Optional.ofNullable(nodesMap().get(id)).map(Stream::of).orElse(Stream.empty()))
                .collect(Collectors.toList());
            final List<String> unassignedNodeIds = routeNodes.stream()
                .filter(Node::isUnassigned)
                .map(Node::id)
                .collect(Collectors.toList());

            errorAccumulator.add(unknownElementIds.isEmpty(), "'elementIds' in Route '" + route.id()
                + "' must reference existing Element, unknown ids: " + String.join(", ", unknownElementIds));
            errorAccumulator.add(unassignedNodeIds.isEmpty(), "'isUnassigned' of referenced Nodes in Route '" + route.id()
                    + "' must be false: " + String.join(", ", unassignedNodeIds));

                // check optional node property
            final List<Node> optionalNodesInRoute = route.optionalOptimizableElementIds().stream()
                .flatMap(id -> Optional.ofNullable(nodesMap().get(id)).map(Stream::of).orElse(Stream.empty()))
                .collect(Collectors.toList());
            // allMatch is true for an empty stream, so a route with no optional ids, or only ids
            // that are not nodes, passes.
            errorAccumulator.add(optionalNodesInRoute.stream()
                    .allMatch(Node::isOptional), "'isOptional' of optional nodes in route must be true");
        }));

        // Only extensions that implement ICheckConfigExtension take part. Their
        // IllegalConfigException becomes one more accumulated error, so it is reported with the
        // other findings. Any other exception propagates out of check().
        extension().ifPresent(extension -> {
            if (extension instanceof ICheckConfigExtension) {
                final ICheckConfigExtension checkExtension = (ICheckConfigExtension)extension;
                try {
                    checkExtension.checkConfig(this);
                } catch (IllegalConfigException e) {
                    errorAccumulator.add("Extension failed: " + e.getMessage());
                }
            }
        });

        // Both accumulators are checked only after every rule above has run, so findings from all
        // rules are gathered first. Errors are checked before warnings.
        errorAccumulator.check();
        warningAccumulator.check();
    }

    /**
     * Immutable progress report value; Jackson binds it to the generated OptimizationProgress.
     */
    @JsonDeserialize(as = OptimizationProgress.class)
    @JsonSerialize(as = OptimizationProgress.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractOptimizationProgress {
        @Schema(description = "The callerId", name = "callerId", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract String callerId();

        @Schema(description = "The curProgress", name = "curProgress", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract double curProgress();

        @Schema(description = "The stage", name = "stage", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract int stage();

        @Schema(description = "The desc", name = "desc", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract String desc();
    }

    /**
     * Jackson subtype for this constraint. The JSON type name and the default typeName() both come
     * from TYPE_NAME, so changing it changes both.
     */
    @JsonTypeName(AbstractAbsoluteNodeColorMultiRouteConstraint.TYPE_NAME)
    @JsonDeserialize(as = AbsoluteNodeColorMultiRouteConstraint.class)
    @JsonSerialize(as = AbsoluteNodeColorMultiRouteConstraint.class)
    @Value.Immutable
    abstract static class AbstractAbsoluteNodeColorMultiRouteConstraint implements com.valtavo.jopt.config.types.ConstraintType {
        static final String TYPE_NAME = "AbsoluteNodeColorMultiRouteConstraint";

        @Schema(description = "The mirrorItem", name = "mirrorItem", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract IntegerMultiConstraintHelperItem mirrorItem();

        @Schema(description = "The absoluteNodeColorCapacities", name = "absoluteNodeColorCapacities", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract List<AbsoluteNodeColorCapacity> absoluteNodeColorCapacities();

        @Schema(description = "The typeName of the object", name = "typeName", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = "AbsoluteNodeColorMultiRouteConstraint", example = "AbsoluteNodeColorMultiRouteConstraint")
        @JsonProperty("typeName")
        @Value.Default
        public String typeName() {
            return TYPE_NAME;
        }

    }

    /**
     * Jackson subtype for this constraint. The JSON type name and the default typeName() come from
     * the same TYPE_NAME.
     */
    @JsonTypeName(AbstractNodeColorMultiRouteConstraint.TYPE_NAME)
    @JsonDeserialize(as = NodeColorMultiRouteConstraint.class)
    @JsonSerialize(as = NodeColorMultiRouteConstraint.class)
    @Value.Immutable
    abstract static class AbstractNodeColorMultiRouteConstraint implements com.valtavo.jopt.config.types.ConstraintType {
        static final String TYPE_NAME = "NodeColorMultiRouteConstraint";

        @Schema(description = "The mirrorItem", name = "mirrorItem", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract IntegerMultiConstraintHelperItem mirrorItem();

        @Schema(description = "The nodeColorCapacities", name = "nodeColorCapacities", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract List<NodeColorCapacity> nodeColorCapacities();

        @Schema(description = "The typeName of the object", name = "typeName", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = "NodeColorMultiRouteConstraint", example = "NodeColorMultiRouteConstraint")
        @JsonProperty("typeName")
        @Value.Default
        public String typeName() {
            return TYPE_NAME;
        }

    }

    /**
     * Holder for the string/integer pairs shared by the node color multi-route constraints.
     */
    @JsonDeserialize(as= IntegerMultiConstraintHelperItem.class)
    @JsonSerialize(as=IntegerMultiConstraintHelperItem.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractIntegerMultiConstraintHelperItem {
        @Schema(description = "The pairs", name = "pairs", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract List<StringIntegerPair> pairs();
    }

    @JsonDeserialize(as=StringIntegerPair.class)
    @JsonSerialize(as=StringIntegerPair.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractStringIntegerPair {
        @Schema(description = "The left", name = "left", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract String left();

        @Schema(description = "The right", name = "right", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract Integer right();
    }

    /**
     * The JSON type name and the default typeName() both come from TYPE_NAME.
     */
    @JsonTypeName(AbstractZoneNumberConstraint.TYPE_NAME)
    @JsonDeserialize(as = ZoneNumberConstraint.class)
    @JsonSerialize(as = ZoneNumberConstraint.class)
    @Value.Immutable
    abstract static class AbstractZoneNumberConstraint implements ConstraintType {
        static final String TYPE_NAME = "ZoneNumberConstraint";

        @Schema(description = "The zoneCodes", name = "zoneCodes", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract List<ZoneNumber> zoneCodes();

        @Schema(description = "The typeName of the object", name = "typeName", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = "ZoneNumberConstraint", example = "ZoneNumberConstraint")
        @JsonProperty("typeName")
        @Value.Default
        public String typeName() {
            return TYPE_NAME;
        }

    }

    /**
     * The JSON type name and the default typeName() both come from TYPE_NAME.
     */
    @JsonTypeName(AbstractUKPostCodeConstraint.TYPE_NAME)
    @JsonDeserialize(as = UKPostCodeConstraint.class)
    @JsonSerialize(as = UKPostCodeConstraint.class)
    @Value.Immutable
    abstract static class AbstractUKPostCodeConstraint implements ConstraintType {
        static final String TYPE_NAME = "UKPostCodeConstraint";
        @Schema(description = "The zoneCodes", name = "zoneCodes", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract List<UKPostCode> zoneCodes();

        @Schema(description = "The typeName of the object", name = "typeName", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = "UKPostCodeConstraint", example = "UKPostCodeConstraint")
        @JsonProperty("typeName")
        @Value.Default
        public String typeName() {
            return TYPE_NAME;
        }

    }

    /**
     * The JSON type name and the default typeName() both come from TYPE_NAME.
     */
    @JsonTypeName(AbstractZoneNumberQualification.TYPE_NAME)
    @JsonDeserialize(as = ZoneNumberQualification.class)
    @JsonSerialize(as = ZoneNumberQualification.class)
    @Value.Immutable
    abstract static class AbstractZoneNumberQualification implements QualificationType {
        static final String TYPE_NAME = "ZoneNumberQualification";

        @Schema(description = "The myExtraCodes", name = "myExtraCodes", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract ZoneNumber myCode();

        @Schema(description = "The myExtraCodes", name = "myExtraCodes", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Default
        public List<ZoneNumber> myExtraCodes() {
            return new ArrayList<ZoneNumber>();
        }

        /**
         * Hidden from Jackson, so JSON input goes through the generated builder, not this factory.
         */
        @JsonIgnore
        public static ZoneNumberQualification of(ZoneNumber myCode, List<ZoneNumber> myExtraCodes) {
                return ZoneNumberQualification.builder().
                    myCode(myCode).
                    myExtraCodes(myExtraCodes) .
                    build();
        }

        @Schema(description = "The typeName of the object", name = "typeName", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = "ZoneNumberQualification", example = "ZoneNumberQualification")
        @JsonProperty("typeName")
        @Value.Default
        public String typeName() {
            return TYPE_NAME;
        }

    }

}
