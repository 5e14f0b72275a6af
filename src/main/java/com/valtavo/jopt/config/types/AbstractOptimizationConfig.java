/*
 * Holds the immutable, JSON-mapped model of an optimization run: the top-level configuration with
 * its nodes, resources, relations, connections, options and optional starting solution, plus every
 * value type nested in them. Each nested abstract class is a template from which Immutables
 * generates the concrete class named in its JsonDeserialize and JsonSerialize annotations, and
 * Jackson reads and writes only those generated classes. Polymorphic members carry a typeName
 * defaulting to the constant their JsonTypeName uses. Value.Check methods validate each instance
 * as it is built, inner values first, so the configuration's own check can concentrate on
 * cross-referencing ids between its parts.
 */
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
import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import java.time.Duration;
import java.util.Collections;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.fasterxml.jackson.annotation.JsonFormat.Shape;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import javax.measure.Quantity;
import javax.measure.quantity.Length;
import org.springframework.data.mongodb.core.mapping.Field;
import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.Units;
import com.valtavo.jopt.member.unit.color.NodeColors;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType;
import com.valtavo.jopt.member.unit.condition.typewithexpertise.TypeWithExpertiseConstraint.SkillWithExpertiseCostModel;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import com.google.openlocationcode.OpenLocationCode;
import java.time.LocalDate;
import com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem;
import java.time.ZoneId;
import com.valtavo.jopt.member.bucket.route.LogicEntityRouteFlag;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.collect.ImmutableList;
import java.util.HashMap;
import java.util.Map;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.nodeedge.time.DateDef;

/**
 * Template for the top-level configuration. Immutables generates OptimizationConfig from it, and
 * both Jackson annotations point at that generated class, so a caller never deserializes into this
 * abstract type directly. ignoreUnknown lets incoming JSON carry properties this model does not
 * declare without failing the read. EXT is the type of the optional extension payload; the check
 * below only validates it when the runtime object implements ICheckConfigExtension.
 */
@JsonDeserialize(as = OptimizationConfig.class)
@JsonSerialize(as = OptimizationConfig.class)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
public abstract class AbstractOptimizationConfig<EXT> implements IOptimizationConfig<EXT> {

    /**
     * Every attribute marked Value.Parameter becomes a positional argument of the generated
     * OptimizationConfig.of factory, in declaration order. Reordering, adding or removing these
     * abstract methods therefore changes that factory's signature for every caller, while
     * builder-based construction is unaffected. The status itself is carried along unchanged;
     * nothing in this class reads it.
     */
    @Schema(description = "The status of the optimization", name = "optimizationStatus", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<OptimizationStatus> optimizationStatus();
    /**
     * Spring Data's Id annotation makes this the document identifier when the configuration is
     * persisted. Because it is Optional, a configuration without an id still builds and passes the
     * check below.
     */
    @Schema(description = "An id created by the system that can be used for unique identification", name = "id", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "626ba175a9d4fa6d6beec158")
    @Id
    @Value.Parameter
    public abstract Optional<String> id();
    /**
     * A bare Long with no unit or range enforced in this class. Like creator and ident, it is
     * never read by the check below, so any value is accepted.
     */
    @Schema(description = "A timestamp when snapshot was created that will automatically filled out, if neccessary", name = "createdTimeStamp", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Long> createdTimeStamp();

    /**
     * Filled in by whoever stores the configuration; nothing in this class derives or verifies it.
     */
    @Schema(description = "An id related to the creator that is filled out autmatically", name = "creator", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "11aa65b13c2a6d34f8727e82e403ce869e3bba1d35c45c595e8cc5ce5e74e57a")
    @Value.Parameter
    public abstract Optional<String> creator();

    /**
     * When ident is empty nothing in this class generates a replacement; the Optional is carried
     * through as given.
     */
    @Schema(description = "An optional title/ident for the run. If not provided, a generated ident will be used", name = "ident", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "JOpt-Run-603886271000")
    @Value.Parameter
    public abstract Optional<String> ident();

    // nodes / resources
    @Override
    @Schema(description = "The list of nodes", name = "nodes", requiredMode = Schema.RequiredMode.REQUIRED)
    @Value.Parameter
    public abstract List<Node> nodes();

    /**
     * Node ids and resource ids share one namespace. The check rejects a configuration where an id
     * appears in both lists, and nodesMap and resourcesMap below index the two lists by id for
     * every lookup the check makes.
     */
    @Schema(description = "The list of resoruces", name = "resources", requiredMode = Schema.RequiredMode.REQUIRED)
    @Value.Parameter
    public abstract List<Resource> resources();

	/**
	 * Each relation's masterNodeId and every one of its relatedNodeIds must name a node, not a
	 * resource; an id that matches only a resource is reported as an error by the check, exactly
	 * like an id that matches nothing.
	 */
	@Schema(description = "The list of relations", name = "nodeRelations", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract List<NodeRelation> nodeRelations();

    /**
     * Connection endpoints may be nodes or resources. An endpoint naming neither goes to the
     * warning accumulator rather than the error accumulator, so unknown endpoints are treated less
     * strictly than unknown relation ids.
     */
    @Schema(description = "The list of connections", name = "elementConnections", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract List<ElementConnection> elementConnections();

    /**
     * The options value ran its own check when it was built, before this configuration could
     * exist, so unknown property keys have already been warned about by the time this
     * configuration's check runs.
     */
    @Schema(description = "The list of optimizationOptions", name = "optimizationOptions", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<OptimizationOptions> optimizationOptions();

    /**
     * Carried as given; no rule in this class inspects the build properties map.
     */
    @Schema(description = "The coreBuildOptions provided by the library", name = "coreBuildOptions", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<CoreBuildOptions> coreBuildOptions();

	/**
	 * When present, every route of the solution is cross-checked in check against resources, their
	 * working hours and the nodes; when empty, all route rules are skipped.
	 */
	@Schema(description = "The solution. Either provided by the library or by the user and used as starting solution for the optimization run", name = "solution", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	@Value.Parameter
	public abstract Optional<Solution> solution();
	
	/**
	 * Typed by EXT. It takes part in validation only if the runtime object implements
	 * ICheckConfigExtension, in which case check passes it the whole configuration being built.
	 */
	@Schema(description = "The extension of the configuration. For example, to provide a license.", name = "extension", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	@Value.Parameter
	public abstract Optional<EXT> extension();
  
    /**
     * Value.Derived makes Immutables compute this map once while constructing the instance, so
     * every later call returns the same stored map. JsonIgnore and Transient keep it out of JSON
     * and out of persistence, so it is always rebuilt from the resources list.
     */
    @JsonIgnore
    @Transient
    @Value.Derived
    public ImmutableMap<String, Resource> resourcesMap() {
        // Collectors.toMap throws IllegalStateException when two resources share an id, so a
        // duplicate within the resources list fails construction with that exception. Example:
        // resources R1 and R2 give a two-entry map keyed R1 and R2.
        return ImmutableMap.copyOf(resources().stream().collect(Collectors.toMap(Resource::id, Function.identity())));
    }

    /**
     * Same derivation as resourcesMap, over the nodes list; it backs nodeExists, elementExists and
     * the route node lookups in check.
     */
    @JsonIgnore
    @Transient
    @Value.Derived
    public ImmutableMap<String, Node> nodesMap() {
        // A repeated node id makes Collectors.toMap throw IllegalStateException while the instance
        // is being constructed. A node and a resource sharing an id do not collide here, because
        // they land in different maps.
        return ImmutableMap.copyOf(nodes().stream().collect(Collectors.toMap(Node::id, Function.identity())));
    }

    @JsonIgnore
    @Transient
    public boolean resourceExists(String id) {
        // Exact, case-sensitive key lookup in the derived map; "r1" does not find a resource
        // registered as "R1".
        return resourcesMap().containsKey(id);
    }

    @JsonIgnore
    @Transient
    public boolean nodeExists(String id) {
        // Exact key lookup in nodesMap; an id that belongs only to a resource returns false here.
        return nodesMap().containsKey(id);
    }

    @JsonIgnore
    @Transient
    public boolean elementExists(String id) {
        // Combines both lookups: the id exists if either map holds it. Example: "R1" registered
        // only as a resource gives nodeExists false and resourceExists true, so the method returns
        // true; an unregistered "X" fails both lookups and returns false.
        if (!nodeExists(id) && !resourceExists(id)) {
            return false;
        }
        return true;
    }

    @Transient
    @JsonIgnore
    public boolean workingHourExists(Resource resource, Instant startTime) {
        // Looks the instant up in the resource's working-hours map, which is keyed by each
        // WorkingHours begin, so only an exact match counts. Example: working hours beginning at
        // 07:00:00Z accept a route starting at 07:00:00Z but not one starting at 07:00:01Z.
        return resource.workingHoursMap().containsKey(startTime);
    }

    /**
     * Message fragments placed between the quoted referring id and the referenced id, for example
     * "'attachedResourceId' in GeoPillarNode of Node 'N1' must reference existing Resource: R9".
     * The "must" wording goes with error entries, the "should" wording with warning entries.
     */
    private static final String HINT_REF_RES = "' must reference existing Resource: ";
    private static final String HINT_WARNING_REF_RES = "' should reference existing Resource: ";

    /**
     * Runs when the generated builder or factory completes an instance, after the derived maps
     * above exist. Every rule adds to an accumulator instead of stopping at the first failure, so
     * one build reports all problems of a kind together. Errors are checked before warnings.
     */
    @Value.Check
    protected void check() {
        // Each add call below receives the condition that must hold together with the message
        // describing the failure.
        ConfigConditions.ErrorAccumulator errorAccumulator = new ConfigConditions.ErrorAccumulator();
        ConfigConditions.WarningAccumulator warningAccumulator = new ConfigConditions.WarningAccumulator();
        // Counts distinct ids across both lists and compares with the total size. Example: nodes A
        // and B with resources R and A give the stream A, B, R, A; three distinct ids against a
        // total of four, so the rule fails. This is the rule that catches an id shared between a
        // node and a resource, since the two derived maps never see each other.
        errorAccumulator.add(Stream.concat(nodes().stream().map(Node::id), resources().stream().map(Resource::id)).distinct().count() == nodes().size() + resources().size(), "Node and Resource ids must be unique");
        // Only GeoNode and EventNode types are inspected for a pillar's attached resource; other
        // node types pass through this branch without a reference check.
        nodes().forEach(node -> {
            // flatMap yields an id only when the pillar is present and has an attachedResourceId;
            // if either is absent nothing is added. A present id that matches no resource becomes
            // an error.
            if (node.type() instanceof GeoNode) {
                ((GeoNode) node.type()).pillarNode().flatMap(GeoPillarNode::attachedResourceId)
                .ifPresent(id -> errorAccumulator.add(resourceExists(id), "'attachedResourceId' in GeoPillarNode of Node '" + node.id() + HINT_REF_RES + id));
            } else if ((node.type() instanceof EventNode)) {
                ((EventNode)node.type()).pillarNode().flatMap(EventPillarNode::attachedResourceId).ifPresent(id -> errorAccumulator.add(resourceExists(id), "'attachedResourceId' in EventPillarNode of Node '" + node.id() + HINT_REF_RES + id));
            }
            // Walks the node's constraints looking for resource references; only hard binding and
            // excluding constraints are cross-checked, and soft ones or other constraint types are
            // skipped.
            node.constraints().forEach(nodeConstraint -> {
            	// Read once per constraint so both branches below test the same flag.
            	boolean hard = nodeConstraint.isHard();
                // Each resource id in a hard binding constraint that does not exist produces its
                // own warning, so three unknown ids give three warnings.
                if (nodeConstraint.type() instanceof BindingResourceConstraint && hard) {
                    final BindingResourceConstraint constraint = (BindingResourceConstraint) nodeConstraint.type();
                    constraint.resources().stream().map(ResourceWithPriority::resourceId).collect(Collectors.toList()).stream()
                        .forEach(id -> warningAccumulator.add(resourceExists(id), "'resourceId' in BindingResourceConstraint of Node '" + node.id() + HINT_WARNING_REF_RES + id));
                } else if (nodeConstraint.type() instanceof ExcludingResourceConstraint && hard) {
                    // Same per-id rule for hard excluding constraints; unknown ids are warnings,
                    // not errors.
                    final ExcludingResourceConstraint constraint = (ExcludingResourceConstraint) nodeConstraint.type();
                    constraint.resources().stream().map(ResourceWithPriority::resourceId).collect(Collectors.toList())
                        .forEach(id -> warningAccumulator.add(resourceExists(id), "'resourceId' in ExcludingResourceConstraint of Node '" + node.id() + HINT_WARNING_REF_RES + id));
                }
            });
        });

        // A relation adds one entry for its master and one per related id. Example: master M with
        // related A and Z, where only Z is unknown, gives a single error naming Z. The message
        // appends relation.toString() so the whole relation can be identified.
        nodeRelations().forEach(relation -> {
            // nodeExists, not elementExists, is used, so a master that names a resource fails this
            // rule.
            errorAccumulator.add(nodeExists(relation.masterNodeId()), "'masterNodeId' not found! Relation must reference existing Nodes. " + relation.toString());
            relation.relatedNodeIds().forEach(relatedNodeId -> errorAccumulator.add(nodeExists(relatedNodeId), "'relatedNodeId' not found! Relation must reference existing Nodes. " +  relation.toString()));
        });

        // Both endpoints are checked separately, so a connection whose ends are both unknown
        // yields two warnings.
        elementConnections().forEach(connection -> {
            warningAccumulator.add(elementExists(connection.fromElementId()), "'fromElementId' in ElementConnection should reference existing element: " + connection.fromElementId());
            warningAccumulator.add(elementExists(connection.toElementId()), "'toElementId' in ElementConnection should reference existing element: " + connection.toElementId());
        });

        // Cross-checks each route of the starting solution; the outer ifPresent means no route
        // rule runs when solution is empty.
        solution().ifPresent(s -> s.routes().forEach(route -> {
            // The map lookup returns null for an unknown resource id; the next two rules both
            // depend on that null.
            final Resource resource = resourcesMap().get(route.resourceId());
            errorAccumulator.add(resource != null, "'resourceId' in Route '" + route.id() + HINT_REF_RES + route.resourceId());

            // The resource == null test short-circuits: when the resource is missing this rule
            // counts as met, so only the previous error is reported and workingHourExists is never
            // called with a null resource, which would otherwise be dereferenced.
            errorAccumulator.add(resource == null || workingHourExists(resource, route.startTime()), "'startTime' in Route '" + route.id() + "' must reference existing Resource WorkingHour: " + route.startTime());

            // allElementsIds includes the start and end element ids, so those must also exist as a
            // node or a resource. Example: a route listing N1, N2 and X where X is unregistered
            // collects the single unknown id X.
            final List<String> unknownElementIds = route.allElementsIds().stream()
                .filter(id -> !elementExists(id))
                .collect(Collectors.toList());
            // Keeps only ids that resolve to nodes; resource ids and unknown ids drop out here,
            // since unknown ones are reported separately above.
            final List<Node> routeNodes = route.allElementsIds().stream()
                .flatMap(id -> Optional.ofNullable(nodesMap().get(id)).map(Stream::of).orElse(Stream.empty()))
                .collect(Collectors.toList());
            // A node marked isUnassigned may not appear anywhere in a route, including its start,
            // end or pillar lists.
            final List<String> unassignedNodeIds = routeNodes.stream()
                .filter(Node::isUnassigned)
                .map(Node::id)
                .collect(Collectors.toList());

            // The entry is added whether or not the rule holds; the joined list, for example "X,
            // Y", only matters when it is non-empty.
            errorAccumulator.add(unknownElementIds.isEmpty(), "'elementIds' in Route '" + route.id()
                + "' must reference existing Element, unknown ids: " + String.join(", ", unknownElementIds));
            errorAccumulator.add(unassignedNodeIds.isEmpty(), "'isUnassigned' of referenced Nodes in Route '" + route.id()
                    + "' must be false: " + String.join(", ", unassignedNodeIds));

                // check optional node property
            final List<Node> optionalNodesInRoute = route.optionalOptimizableElementIds().stream()
                .flatMap(id -> Optional.ofNullable(nodesMap().get(id)).map(Stream::of).orElse(Stream.empty()))
                .collect(Collectors.toList());
            // allMatch is true for an empty stream, so a route with no optional ids, or whose
            // optional ids are all resources or unknown, passes this rule.
            errorAccumulator.add(optionalNodesInRoute.stream()
                    .allMatch(Node::isOptional), "'isOptional' of optional nodes in route must be true");
        }));

        // Extension validation runs after all built-in rules, so it sees the same instance they
        // inspected.
        extension().ifPresent(extension -> {
            // Extensions that do not implement ICheckConfigExtension are carried without any
            // validation.
            if (extension instanceof ICheckConfigExtension) {
                final ICheckConfigExtension checkExtension = (ICheckConfigExtension)extension;
                try {
                    // Receives the configuration under construction; its rules decide what counts
                    // as illegal.
                    checkExtension.checkConfig(this);
                } catch (IllegalConfigException e) {
                    // Only IllegalConfigException is converted into an error entry with the
                    // exception message; any other exception thrown by the extension propagates
                    // out of the build unchanged.
                    errorAccumulator.add("Extension failed: " + e.getMessage());
                }
            }
        });

        // Errors are evaluated first; warnings are evaluated only once the error accumulator's
        // check has returned.
        errorAccumulator.check();
        warningAccumulator.check();
    }

    /**
     * Plain progress record with four required attributes; the generated builder refuses to build
     * while any of them is unset, and there is no range rule on curProgress or stage.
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
     * JsonTypeName and the typeName default both use TYPE_NAME, so the name written in typeName
     * matches the registered subtype name for this ConstraintType. Both attributes are Parameters,
     * so the generated of takes the mirror item and the capacity list in that order.
     */
    @JsonTypeName(AbstractAbsoluteNodeColorMultiRouteConstraint.TYPE_NAME)
    @JsonDeserialize(as = AbsoluteNodeColorMultiRouteConstraint.class)
    @JsonSerialize(as = AbsoluteNodeColorMultiRouteConstraint.class)
    @Value.Immutable
    abstract static class AbstractAbsoluteNodeColorMultiRouteConstraint implements com.valtavo.jopt.config.types.ConstraintType {
        static final String TYPE_NAME = "AbsoluteNodeColorMultiRouteConstraint";

        /**
         * The helper item is a list of string and integer pairs; no rule here ties the pairs to
         * the capacities list.
         */
        @Schema(description = "The mirrorItem", name = "mirrorItem", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract IntegerMultiConstraintHelperItem mirrorItem();

        /**
         * Each capacity names a color with integer minimum and maximum usage; this class accepts
         * any list, including an empty one.
         */
        @Schema(description = "The absoluteNodeColorCapacities", name = "absoluteNodeColorCapacities", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract List<AbsoluteNodeColorCapacity> absoluteNodeColorCapacities();

        /**
         * Value.Default means a typeName supplied through the builder or JSON is kept as given;
         * only when it is absent does the constant apply.
         */
        @Schema(description = "The typeName of the object", name = "typeName", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = "AbsoluteNodeColorMultiRouteConstraint", example = "AbsoluteNodeColorMultiRouteConstraint")
        @JsonProperty("typeName")
        @Value.Default
        public String typeName() {
            return TYPE_NAME;
        }

    }

    /**
     * Mirrors the absolute variant above but holds NodeColorCapacity entries, whose maxUsage is a
     * double rather than an integer pair of bounds.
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
     * Holder for the string and integer pairs used as the mirror item of both node-color
     * constraints above.
     */
    @JsonDeserialize(as= IntegerMultiConstraintHelperItem.class)
    @JsonSerialize(as=IntegerMultiConstraintHelperItem.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractIntegerMultiConstraintHelperItem {
        @Schema(description = "The pairs", name = "pairs", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract List<StringIntegerPair> pairs();
    }

    /**
     * Both parts are required; because right is a boxed Integer the generated class still rejects
     * a null value, as it does for every non-Optional attribute.
     */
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
     * Zone-number constraint with a single Parameter list, so ZoneNumberConstraint.of takes just
     * the list; it has no Value.Check, so an empty list builds.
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
     * Each UKPostCode in the list has already passed its own non-empty area check when it was
     * built, so this class only collects them.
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
     * Qualification carrying one required code plus optional extra codes. Only myCode is a
     * Parameter, so the generated single-argument of takes just that code and the extras keep
     * their empty default.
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
            // Default used only when no extras are supplied; a fresh list is produced each time
            // the default is evaluated.
            return new ArrayList<ZoneNumber>();
        }

        @JsonIgnore
        public static ZoneNumberQualification of(ZoneNumber myCode, List<ZoneNumber> myExtraCodes) {
                // Goes through the builder because the generated of cannot set myExtraCodes; an
                // empty list passed here is stored as an empty list, the same as the default.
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

	
	/**
	 * Qualification types
	 */

	@Value.Immutable
	@JsonDeserialize(as = UKPostCodeQualification.class)
	@JsonSerialize(as = UKPostCodeQualification.class)
	@JsonTypeName(value = UKPostCodeQualification.TYPE_NAME)
	abstract static class AbstractUKPostCodeQualification implements QualificationType {
		/**
		 * Qualification counterpart of the UK post-code constraint, with the same required-code
		 * and optional-extras structure as the zone-number qualification above.
		 */
		static final String TYPE_NAME = "UKPostCodeQualification";

		@Schema(
				name = "myCode",
				description = "The myCode", 
	    		requiredMode = Schema.RequiredMode.REQUIRED
			)
		@Value.Parameter
		public abstract UKPostCode myCode();
		
		@Schema(
				name = "myExtraCodes",
				description = "The myExtraCodes", 
	    		requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Default
		public List<UKPostCode> myExtraCodes() {
			// Default when extras are not given; the single-argument generated factory always ends
			// up here.
			return new ArrayList<>();
		}

		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}
		
		@JsonIgnore
		public static UKPostCodeQualification of(UKPostCode myCode, List<UKPostCode> myExtraCodes) {
			// Sets both values through the builder so that the extras list can be supplied.
			return UKPostCodeQualification.builder().myCode(myCode).myExtraCodes(myExtraCodes).build();
		}		
		
	}
	
	
	/**
	 * Zone code holding one integer; as a Parameter it is reachable through ZoneNumber.of(n), and
	 * no range is enforced, so zero and negative numbers build.
	 */
	@Value.Immutable
	@JsonDeserialize(as = ZoneNumber.class)
	@JsonSerialize(as = ZoneNumber.class)
	@JsonTypeName(value = ZoneNumber.TYPE_NAME)
	abstract static class AbstractZoneNumber implements ZoneCodeType {
		static final String TYPE_NAME = "ZoneNumber";

		@Schema(
				description = "The zoneNumber",		
				name = "zoneNumber",
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		@Value.Parameter
		public abstract int zoneNumber();

		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}
		
	}

	@Value.Immutable
	@JsonDeserialize(as = UKPostCode.class)
	@JsonSerialize(as = UKPostCode.class)
	@JsonTypeName(value = UKPostCode.TYPE_NAME)
	abstract static class AbstractUKPostCode implements ZoneCodeType {
		static final String TYPE_NAME = "UKPostCode";

		@Schema(
				description = "The areaIdent",		
				name = "areaIdent",
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		@Value.Parameter
		public abstract String areaIdent();

		@Schema(
				description = "The districtIdentOpt",		
				name = "districtIdentOpt",
				requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Parameter
		public abstract Optional<Integer> districtIdentOpt();
		
		@Schema(
				description = "The sectorIdentOpt",		
				name = "sectorIdentOpt",
				requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Parameter
		public abstract Optional<Integer> sectorIdentOpt();

		@Schema(
				description = "The unitIdentOpt",		
				name = "unitIdentOpt",
				requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Parameter
		public abstract Optional<String> unitIdentOpt();
		
		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}

		/**
		 * Only the area is validated; the optional parts are accepted in any combination, such as
		 * a sector without a district.
		 */
		@Value.Check
		protected void check() {
			// isEmpty rejects only the empty string, so an area of a single space passes this
			// check.
			ConfigConditions.check(!areaIdent().isEmpty()
									, "'UKPostCode' area ident cannot be empty");
		}

	}

	
	/**
	 * NodeRelation types
	 */

	@Value.Immutable(builder = true)
	@JsonDeserialize(as = MultiTimeWindowNodeRelation.class)
	@JsonSerialize(as = MultiTimeWindowNodeRelation.class)
	@JsonTypeName(value = MultiTimeWindowNodeRelation.TYPE_NAME)
	abstract static class AbstractMultiTimeWindowNodeRelation implements NodeRelationType {

		/**
		 * Relation type name written to JSON and registered through JsonTypeName on the class;
		 * builder = true asks Immutables for a builder even though every attribute has a default
		 * or is optional.
		 */
		static final String TYPE_NAME = "MultiTimeWindow";

		protected AbstractMultiTimeWindowNodeRelation() {}

		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}		
		
		/**
		 * Optional list: absent and present-but-empty are different values here, and the generated
		 * equality distinguishes them.
		 */
		@Schema(
				name = "anchorDetails",
				description = "The anchorDetails. The list of anchorDetails biasing the relation.", 
	    		requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Parameter
		public abstract Optional<List<RouteElementDetail>> anchorDetails(); 
		
		/**
		 * Defaults to true; isOverlapAllowed below defaults to false, and nothing in this class
		 * checks the two flags against each other.
		 */
		@Schema(
				name = "isNeedSameVisitor",
				description = "Do we want the same visitor for all elements of the relation?", 
	    		requiredMode = Schema.RequiredMode.REQUIRED
			)
		@Value.Default
		public boolean isNeedSameVisitor() {
			return true;
		}
		
		@Schema(
				name = "isOverlapAllowed",
				description = "Do we want to allow overlaps - makes sense if isNeedSameVisitor is false?", 
	    		requiredMode = Schema.RequiredMode.REQUIRED
			)
		@Value.Default
		public boolean isOverlapAllowed() {
			return false;
		}
		
		@JsonIgnore
		public static MultiTimeWindowNodeRelation of() {
			// Builds the relation with every default: no anchor details, same visitor required and
			// overlaps not allowed.
			return MultiTimeWindowNodeRelation.builder().build();
		}

	}
	

	@Value.Immutable(builder = true)
	@JsonDeserialize(as = SameVisitorNodeRelation.class)
	@JsonSerialize(as = SameVisitorNodeRelation.class)
	@JsonTypeName(value = SameVisitorNodeRelation.TYPE_NAME)
	abstract static class AbstractSameVisitorNodeRelation implements NodeRelationType {
		/**
		 * Relation type with no settings beyond its type name, so every instance built through
		 * of() carries the same state.
		 */
		static final String TYPE_NAME = "SameVisitor";

		protected AbstractSameVisitorNodeRelation() {}
				
		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}

		@JsonIgnore
		public static SameVisitorNodeRelation of() {
			// Builder call with nothing set, yielding the type name default only.
			return SameVisitorNodeRelation.builder().build();
		}
				
	}

	@Value.Immutable
	@JsonDeserialize(as = DifferentVisitorNodeRelation.class)
	@JsonSerialize(as = DifferentVisitorNodeRelation.class)
	@JsonTypeName(value = DifferentVisitorNodeRelation.TYPE_NAME)
	abstract static class AbstractDifferentVisitorNodeRelation implements NodeRelationType {
		/**
		 * Like the same-visitor type, a settings-free relation type; its only attribute is the
		 * type name.
		 */
		static final String TYPE_NAME = "DifferentVisitor";

		public AbstractDifferentVisitorNodeRelation() {}
				
		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}

		@JsonIgnore
		public static DifferentVisitorNodeRelation of() {
			return DifferentVisitorNodeRelation.builder().build();
		}
		
	}

	@Value.Immutable
	@JsonDeserialize(as = TimeWindowNodeRelation.class)
	@JsonSerialize(as = TimeWindowNodeRelation.class)
	@JsonTypeName(value = TimeWindowNodeRelation.TYPE_NAME)
	abstract static class AbstractTimeWindowNodeRelation implements NodeRelationType {
		/**
		 * Time-window relation between master and related nodes, bounded by a minimum and maximum
		 * deviation and a choice of comparison points.
		 */
		static final String TYPE_NAME = "TimeWindow";

		/**
		 * JsonFormat STRING writes the Duration in ISO-8601 text, for example PT10M for ten
		 * minutes, and reads the same form back.
		 */
		@Schema(
				name = "minTimeDeviation",
				description = "The minTimeDeviation defines the minimal time of the relation.", 
				example = "PT10M",
				implementation = java.lang.String.class,
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Value.Parameter
		public abstract Duration minTimeDeviation();

		@Schema(
				name = "maxTimeDeviation",
				description = "The maxTimeDeviation defines the minimal time of the relation.", 
				example = "PT1H",
				implementation = java.lang.String.class,
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Value.Parameter
		public abstract Duration maxTimeDeviation();

		/**
		 * Default compares master start with related start, since both flags are true; the schema
		 * of TimeComparisonJuncture explains that false selects the end instead.
		 */
		@Schema(
				name = "timeComparisonJuncture",
				description = "The timeComparisonJuncture of the relation.", 
	    		requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Default
		public TimeComparisonJuncture timeComparisonJuncture() {
			return TimeComparisonJuncture.of(true, true);
		}

		@JsonIgnore
		public static TimeWindowNodeRelation of(Duration minTimeDeviation, Duration maxTimeDeviation) {
			// Leaves timeComparisonJuncture unset so the start-to-start default applies.
			return TimeWindowNodeRelation.builder().minTimeDeviation(minTimeDeviation)
													.maxTimeDeviation(maxTimeDeviation)
													.build();
		}

		@JsonIgnore
		public static TimeWindowNodeRelation of(Duration minTimeDeviation, Duration maxTimeDeviation, TimeComparisonJuncture junction) {
			// Same as the two-argument factory but with an explicit juncture, for example start of
			// master against end of related.
			return TimeWindowNodeRelation.builder().minTimeDeviation(minTimeDeviation)
													.maxTimeDeviation(maxTimeDeviation)
													.timeComparisonJuncture(junction)
													.build();
		}

		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}

		@JsonIgnore
		@Value.Check
		protected void check() {
			// compareTo <= 0 allows equal bounds. Example: PT10M and PT1H pass, PT1H and PT1H
			// pass, while PT2H and PT1H fail with the message ending "PT2H > PT1H". The message
			// text is assembled before the call whether or not the rule holds.
			ConfigConditions.check(minTimeDeviation().compareTo(maxTimeDeviation()) <= 0
											, new StringBuilder("'minTimeDeviation' in TimeWindowNodeRelation must be less than or equal to 'maxTimeDeviation': ")
																.append(minTimeDeviation())
																.append(" > ")
																.append(maxTimeDeviation())
																.toString());
		}


	}

	
	/**
	 * Relation record linking one master node to one or more related nodes under a relation type;
	 * the configuration's check requires every referenced id to be a node.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonSerialize(as = NodeRelation.class)
	@JsonDeserialize(as = NodeRelation.class)
	@ConfigModelMarker
	@Value.Immutable
	static abstract class AbstractNodeRelation{

		/**
		 * The id the relation is anchored on; it is checked with nodeExists, so it cannot name a
		 * resource.
		 */
		@Schema(
				description = "The masterNodeId",		
				name = "masterNodeId",
				requiredMode = Schema.RequiredMode.REQUIRED
			)

		public abstract String masterNodeId();

		/**
		 * JsonAlias and ACCEPT_SINGLE_VALUE_AS_ARRAY let input use either the plural or the
		 * singular property name and either a list or a single string. Example: "relatedNodeId":
		 * "B" is read as the list ["B"]; output always uses relatedNodeIds with a list.
		 */
		@Schema(
				description = "The relatedNodeIds",		
				name = "relatedNodeIds",
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		@JsonProperty("relatedNodeIds")
		@JsonAlias(value = {"relatedNodeId"})
		@JsonFormat(with = {JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY})
		public abstract List<String> relatedNodeIds();
		
		/**
		 * Polymorphic type, resolved to one of the NodeRelationType implementations in this class
		 * by its typeName.
		 */
		@Schema(
				description = "The type",		
				name = "type",
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		public abstract NodeRelationType type();
		
		@Schema(
				description = "The relationMode",		
				name = "relationMode",
				requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Default
		public AbstracNode2NodeRelation.RelationMode relationMode() {
			// STRONG is used whenever the input omits relationMode.
			return AbstracNode2NodeRelation.RelationMode.STRONG;
		}
		
		
		@JsonIgnore
		public static NodeRelation of(String masterNodeId, List<String> relatedNodeIds, NodeRelationType type) {
			// Leaves relationMode at its STRONG default.
			return NodeRelation.builder()
					.masterNodeId(masterNodeId)
					.relatedNodeIds(relatedNodeIds)
					.type(type)
					.build();
		}

		@JsonIgnore
		public static NodeRelation of(String masterNodeId, String relatedNodeId, NodeRelationType type) {
			// Wraps the single id in a one-element list so it produces the same relation as the
			// list overload with one entry.
			return NodeRelation.builder()
					.masterNodeId(masterNodeId)
					.relatedNodeIds(Collections.singletonList(relatedNodeId))
					.type(type)
					.build();
		}

		
	}

	
	/**
	 * Resource types
	 *
	 */

	@Value.Immutable
	@JsonDeserialize(as = CapacityResource.class)
	@JsonSerialize(as = CapacityResource.class)
	@JsonTypeName(value = CapacityResource.TYPE_NAME)
	abstract static class AbstractCapacityResource implements ResourceType {
		/**
		 * Resource type with no settings besides its type name; CapacityResource.of() builds it
		 * with just that default.
		 */
		static final String TYPE_NAME = "Capacity";

		public AbstractCapacityResource() {}

		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}

		@JsonIgnore
		public static CapacityResource of() {
			return CapacityResource.builder().build();
		}


	}

    /**
     * An immutable class that contains the data of a vehicle/driver/resource that can fulfil tasks.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(as = Resource.class)
    @JsonSerialize(as = Resource.class)
    @JsonInclude(value = Include.NON_DEFAULT)
    @Value.Immutable
    abstract static class AbstractResource {

        /**
         * Field("id") keeps the stored field name as id. The configuration's check rejects an id
         * that is also used by a node, and routes, constraints, pillars and connections refer to
         * the resource through this value.
         */
        @Schema(description = "The unique id of the Resource. It is not possible, to create mutliple elements (also Nodes) with the same id.", name = "id", requiredMode = Schema.RequiredMode.REQUIRED, example = "MyResouce")
        @Field("id")
        @Value.Parameter
        public abstract String id();

        @Schema(description = "A custom extra info string that is attached to the Resource.", name = "extraInfo", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "My custom extra info")
        @Value.Parameter
        public abstract Optional<String> extraInfo();

        /**
         * Unlike resourceId references elsewhere, this id is not cross-checked by the
         * configuration, so any string is accepted.
         */
        @Schema(description = "The location id can relate a Resouce to the connection of another resource. See also locationId of Node.", name = "locationId", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "MySecondResource")
        @Value.Parameter
        public abstract Optional<String> locationId();

        @Schema(description = "The constraintAliasId. If set is used during constraint assessment instead of using the normal id.", name = "constraintAliasId", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "Jane")
        @Value.Parameter
        public abstract Optional<String> constraintAliasId();

        @Schema(description = "The type of the Resource.", name = "type", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract ResourceType type();

        @Schema(description = "The position of the Resource.", name = "position", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract Position position();

        /**
         * Must contain at least one entry (see check below). Each entry's begin becomes a key of
         * workingHoursMap, and a solution route's startTime has to equal one of those begins
         * exactly.
         */
        @Schema(description = "The list of non-overlapping workingHours.", name = "workingHours", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract List<WorkingHours> workingHours();

        /**
         * JsonFormat STRING writes the Duration as ISO-8601 text such as PT8H and reads it back in
         * that form.
         */
        @Schema(description = "The maxTime. The maximal time a Resource should work within the WorkingHour. This value is NOT logically coupled to the workingHours. For example, a working hour is defined from 8 in the morning till  5 in the afternoon and the maxTime is defined as 4 hours. In this situation an overime violation will be already  generated  when the Resource works from 8 till 1 (one hour of overtime). As JOpt supports flexible start times, the Resource might work from 12-4 (4 hours => not violation). The workingHour itself should be seen as a frame that is used primarily for matching WokingHours of Resources and OpeningHours of nodes. If no flexTime is used, the Resource will always start working at the beginning of its current working hours.", name = "maxTime", implementation = String.class, example = "PT8H", requiredMode = Schema.RequiredMode.REQUIRED)
        @JsonFormat(shape = Shape.STRING)
        @Value.Parameter
        public abstract Duration maxTime();

        /**
         * A units-of-measurement Quantity, so any Length unit can be supplied; this class does not
         * compare it with zero or with other distances.
         */
        @Schema(description = "The maxDistance. The maximal distance a Resource is allowed to drive within a certain working hours.", name = "maxDistance", implementation = String.class, example = "100.0 km", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract Quantity<Length> maxDistance();

        @Schema(description = "The destinationPosition. If set, the Resource will finish its Route a the alternate destination position. However, the next workinghour the Resource will start at its original start location no matter where the alternate destination (of the previous hour) is located.", name = "destinationPosition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Position> destinationPosition();

        @Schema(description = "The stayOutDefinition", name = "stayOutDefinition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<StayOutDefinition> stayOutDefinition();

        @Schema(description = "The stayOutCycleDefinition", name = "stayOutCycleDefinition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<StayOutCycleDefinition> stayOutCycleDefinition();

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The stayOutPolicyTime", name = "stayOutPolicyTime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> stayOutPolicyTime();

        @Schema(description = "The stayOutPolicyDistance", name = "stayOutPolicyDistance", implementation = String.class, example = "100.0 km", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Quantity<Length>> stayOutPolicyDistance();

        /**
         * The four load lists capacity, initialLoad, minDegratedCapacity and capacityDegPerStop
         * are independent; this class does not require them to have matching lengths.
         */
        @Schema(description = "The capacity", name = "capacity", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract List<Double> capacity();

        @Schema(description = "The initialLoad", name = "initialLoad", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract List<Double> initialLoad();

        @Schema(description = "The minDegratedCapacity", name = "minDegratedCapacity", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract List<Double> minDegratedCapacity();

        @Schema(description = "The capacityDegPerStop", name = "capacityDegPerStop", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract List<Double> capacityDegPerStop();

        /**
         * With Include.CUSTOM, Jackson creates the named filter class and omits the property when
         * the filter's equals method returns true for the value, which lets output skip values the
         * filter regards as default.
         */
        @Schema(description = "The settings/defintion for the reduction time at the start of the route for non-pillar nodes. A reduction times allows the Resource to start working/driving before the actual official workingHours start. For example, a customer node opens at 8 in the morning and the resource needs 25 minutes to drive to the node. The official workingHour of the Resource start at 8 as well. By giving a maximal reduction time of, for example, one hour and only allow the reduction time to be used for driving, the Resource will start 25 minutes to earlier to reach the node by 8.", name = "startReductionTimeDefinition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultStartReductionTimeDefinitionFilter.class)
        @Value.Parameter
        public abstract Optional<StartReductionTimeDefinition> startReductionTimeDefinition();

        @Schema(description = "The settings/defintion for the reduction time at the start of the route for pillar nodes. Please see startReductionTimeDefinition for details.", name = "startReductionTimePillarDefinition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition();

        @Schema(description = "The settings/defintion for how to handle working time in the context of reduction time.", name = "startReductionTimeIncludeDefinition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultStartReductionTimeIncludeDefinitionFilter.class)
        @Value.Parameter
        public abstract Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition();

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The local flexible time. In some cases a Resource should start working later compared to what is defined in the working hours. This way idle time can be reduced. The local flex time is the maximum a Resource is allowed to start working later, depending on the Optimization maybe flex time is not or only partially used.", name = "flexTime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> flexTime();

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The postFlexTime", name = "postFlexTime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> postFlexTime();

        /**
         * Default false; the false filter decides when the value is left out of written JSON.
         */
        @Schema(description = "The post flextime is only applied to reduce overtime.", name = "postFlexTimeOnlyOnOvertime", nullable = true, defaultValue = "false", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
        @Value.Default
        public boolean postFlexTimeOnlyOnOvertime() {
            return false;
        }

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The maxPillarAfterHoursTime", name = "maxPillarAfterHoursTime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> maxPillarAfterHoursTime();

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The maxDriveTimeFirstNode", name = "maxDriveTimeFirstNode", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> maxDriveTimeFirstNode();

        @Schema(description = "The maxDriveDistanceFirstNode", name = "maxDriveDistanceFirstNode", implementation = String.class, example = "100.0 km", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Quantity<Length>> maxDriveDistanceFirstNode();

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The maxDriveTimeLastNode", name = "maxDriveTimeLastNode", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> maxDriveTimeLastNode();

        @Schema(description = "The maxDriveDistanceLastNode", name = "maxDriveDistanceLastNode", implementation = String.class, example = "100.0 km", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Quantity<Length>> maxDriveDistanceLastNode();

        /**
         * Cost defaults are 1 per kilometer and 1 per hour with a fixed cost of 0; each has its
         * own filter so output can skip the default values.
         */
        @Schema(description = "The kilometerCost defines how much arbitrary cost arises per kilometer driven.", name = "kilometerCost", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
        @Value.Default
        public double kilometerCost() {
            return 1d;
        }

        @Schema(description = "The hourCost defines how much arbitrary cost arises per hour scheduled (idling, working, driving).", name = "hourCost", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
        @Value.Default
        public double hourCost() {
            return 1d;
        }

        @Schema(description = "The fixCost defines an abstract cost that arrises when this node is visited.", name = "fixCost", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble0Filter.class)
        @Value.Default
        public double fixCost() {
            return 0d;
        }

        /**
         * Defaults to Duration.ZERO and is written as an ISO-8601 string when the zero filter does
         * not drop it.
         */
        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The preWorkDrivingTime.  Use startReductionTimeDefinition instead.", name = "preWorkDrivingTime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationZeroFilter.class)
        @Value.Default
        public Duration preWorkDrivingTime() {
            return Duration.ZERO;
        }

        /**
         * Has no property-level inclusion filter, unlike its neighbours, so whether it is written
         * depends on the class-level NON_DEFAULT setting alone.
         */
        @Schema(description = "The isReductionTimeIncludedInTotalWorkingTime. Use StartReductionTimeIncludeDefinition instead", name = "isReductionTimeIncludedInTotalWorkingTime", nullable = true, defaultValue = "false", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Default
        public boolean isReductionTimeIncludedInTotalWorkingTime() {
            return false;
        }

        /**
         * Default true; a resource built without this flag allows reduction time for driving only.
         */
        @Schema(description = "The isReductionTimeOnlyUsedForDriving. Use startReductionTimeDefinition instead.", name = "isReductionTimeOnlyUsedForDriving", nullable = true, defaultValue = "false", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        @Value.Default
        public boolean isReductionTimeOnlyUsedForDriving() {
            return true;
        }

        @Schema(description = "The skillEfficiencyFactor", name = "skillEfficiencyFactor", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
        @Value.Default
        public double skillEfficiencyFactor() {
            return 1d;
        }

        /**
         * The default is minus one second rather than zero, and the filter named after that value
         * decides whether the property is written; the same default and filter apply to
         * strictOvertime.
         */
        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The acceptableOvertime. By default if nodes are constantly leading to overtime for a resource, at some point they might get unassigned (if AutoFilter is activated). The acceptable overtime assigns a margin to avoid filtering nodes if they lead to overtime below this margin. By defaul the property  'JoptAutoFilterWorkingHoursExceedMargin' can be used to globally define this value.", name = "acceptableOvertime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
        @Value.Default
        public Duration acceptableOvertime() {
            return Duration.ofSeconds(-1l);
        }

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The strictOvertime. By default if nodes are constantly leading to overtime for a resource, at some point they might get unassigned (if AutoFilter is activated). The strictOvertime overtime assigns a margin to avoid filtering nodes if they lead to overtime below this margin. By defaul the property  'JoptAutoFilterWorkingHoursStrictExceedMargin' can be used to globally define this value. In contrast to acceptable  overtime, the strict overtime is used during the last fitlering step of the AutoFilter (if strict mode is enabled).", name = "strictOvertime", implementation = String.class, example = "PT2H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
        @Value.Default
        public Duration strictOvertime() {
            return Duration.ofSeconds(-1l);
        }

        @Schema(description = "The acceptableOverdistance. Like acceptableOvertime for distance.", implementation = String.class, example = "100.0 km", name = "acceptableOverdistance", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
        @Value.Default
        public Quantity<Length> acceptableOverdistance() {
        	// Minus one metre as a Quantity, paired with the filter named after a value of minus
        	// one so output can skip the default.
        	return Quantities.getQuantity(-1d, Units.METRE);
        }

        @Schema(description = "The strictOverdistance. Like strictOvertime for distance.", implementation = String.class, example = "100.0 km", name = "strictOverdistance", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
        @Value.Default
        public Quantity<Length> strictOverdistance() {
        	return Quantities.getQuantity(-1d, Units.METRE);
        }

        /**
         * Default 22 when unset; the check below rejects zero and negative values, so 0.1 passes
         * while 0 fails.
         */
        @Schema(description = "The averageSpeed of the Resource. By default this value is set to be 22[m/s] (79.2[km/h]). This value is mainly used, in case no external node connections are provided.", name = "averageSpeed", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble22Filter.class)
        @Value.Default
        public double averageSpeed() {
            return 22d;
        }

        /**
         * Resource-wide qualifications; each WorkingHours entry can carry its own optional list as
         * well.
         */
        @Schema(description = "The qualifications of the Resource.", name = "qualifications", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract List<Qualification> qualifications();

        /**
         * A Value.Default rather than a Parameter, so constraints are not part of the generated
         * Resource.of arguments and must be set through the builder.
         */
        @Schema(description = "The constraints  of the Resource", name = "constraints", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Default
        public List<Constraint> constraints() {
            return new ArrayList<>();
        }

        @Schema(description = "The connectionTimeEfficiencyFactor. The default time for passing a connection is devided by this factor. For example, if a connections needs 30 minutes to be passed by default, a Resource with a connectionTimeEfficiencyFactor of 1.5 only needs 20 minutes. By default this factor is one.", name = "connectionTimeEfficiencyFactor", requiredMode = Schema.RequiredMode.NOT_REQUIRED, defaultValue = "1.0", example = "1.5")
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
        @Value.Default
        public double connectionTimeEfficiencyFactor() {
            return 1.0d;
        }

        /**
         * Optional Double with no range rule; absent means no factor was supplied.
         */
        @Schema(description = "The co2emissionFactor.", name = "co2emissionFactor", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "0.377")
        @Value.Parameter
        public abstract Optional<Double> co2emissionFactor();

        /**
         * Derived once during construction from workingHours and excluded from JSON.
         * Collectors.toMap throws IllegalStateException if two working hours share the same begin,
         * so such a resource cannot be built. Example: entries beginning 07:00Z and 13:00Z map to
         * two keys; the configuration's workingHourExists uses these keys.
         */
        @JsonIgnore
        @Value.Derived
        public ImmutableMap<Instant, WorkingHours> workingHoursMap() {
            return ImmutableMap.copyOf(workingHours().stream().collect(Collectors.toMap(WorkingHours::begin, Function.identity())));
        }

        /**
         * Depot typed by an interface; how Jackson chooses the concrete class is decided by that
         * interface's own mapping.
         */
        @Schema(description = "The resourceDepot", name = "resourceDepot", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<IResourceDepot> resourceDepot();

        @Schema(description = "The overallVisitDurationEfficiency. The base duration a Resource spends at a node is devided by this factor. For example, if a node has 30 minutes of visit duration assigned, a Resource with a overallVisitDurationEfficiency of 1.5 only needs 20 minutes. By default this factor is one.", name = "overallVisitDurationEfficiency", requiredMode = Schema.RequiredMode.NOT_REQUIRED, defaultValue = "1.0", example = "1.5")
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
        @Value.Default
        public double overallVisitDurationEfficiency() {
            return 1.0d;
        }

        // Validates the built Resource: working hours must be present and the average speed positive.
        @Value.Check
        protected void check() {
            // Both rules are added before the single check call, so a resource with no working
            // hours and an averageSpeed of 0 reports both messages at once, each naming the
            // resource id.
            final ConfigConditions.ErrorAccumulator accumulator = new ConfigConditions.ErrorAccumulator();
            accumulator.add(!workingHours().isEmpty(), "'workingHours' in Resource '" + this.id() + "' cannot be empty");
            accumulator.add(averageSpeed() > 0, "'averageSpeed' in Resource '" + this.id() + "' must be a positive number");
            accumulator.check();
        }

    }

	/**
	 * The state transfer object for the abstract type {@link NodeType}.
	 */
	@JsonTypeName(IdleEventNode.TYPE_NAME)
	@JsonDeserialize(as = IdleEventNode.class)
	@JsonSerialize(as = IdleEventNode.class)
	@Value.Immutable(singleton = true)
	static abstract class AbstractIdleEventNode implements NodeType {

		/**
		 * Value.Immutable(singleton = true) gives IdleEventNode.of() a shared instance with every
		 * Optional empty. The configuration's pillar check tests only for GeoNode and EventNode
		 * types, so an attached resource id on this type's pillar is not cross-checked there.
		 */
		static final String TYPE_NAME = "IdleEvent";

		/**
		 * All four attributes are Parameters, so the generated of takes pillar, master id, related
		 * id and creation time stamp in that order.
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

		/**
		 * Event node type; as a singleton, EventNode.of() returns the instance with no pillar and
		 * the default exchange flag.
		 */
		static final String TYPE_NAME = "Event";

		/**
		 * When present with an attachedResourceId, the configuration's check requires that id to
		 * name an existing resource and reports an error otherwise.
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The optional EventPillarNode. If an event-node has the event-pillarNode attibute attached, it becomes a event-pillar node itself. A pillar nodes openingHour cannot be violated. If a violation cannot be avoided, the pillar will be unassigned instead of being violated.", name = "pillarNode")
		public abstract Optional<EventPillarNode> pillarNode();

		/**
		 * Default true, and the true filter decides whether the property is written.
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
		 * Geo node type; it is not a singleton because a position is always required.
		 */
		static final String TYPE_NAME = "Geo";

		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.REQUIRED, description = "The position of the node", name = "position")
		public abstract Position position();

		/**
		 * A pillar's attachedResourceId, when set, must name an existing resource or the
		 * configuration's check reports an error.
		 */
		@Value.Parameter
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The optional pillarNode. If a node has the pillarNode attibute attached, it becomes a pillar node itself. "
				+ "A pillar nodes openingHour cannot be violated. If a violation cannot be avoided, the pillar will be unassigned instead of being violated.", name = "pillarNode")
		public abstract Optional<GeoPillarNode> pillarNode();

		@JsonIgnore
		public static GeoNode of(Position position) {
			// Works because position and pillarNode are the only Parameters, in that order, so the
			// generated two-argument of exists; the pillar is left empty.
			return GeoNode.of(position, Optional.empty());
		}

		@Schema(requiredMode = Schema.RequiredMode.REQUIRED, description = "The typeName of the object", defaultValue = TYPE_NAME, example = TYPE_NAME, name = "typeName")
		@Value.Default
		@JsonProperty("typeName")
		public String typeName() {
			return TYPE_NAME;
		}
	}

	/**
	 * Node template with many defaulted settings; JsonInclude NON_DEFAULT together with
	 * property-level filters controls which values appear in written JSON. The configuration
	 * indexes nodes by id and cross-checks their constraints and pillars.
	 */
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
		 * The node type decides which pillar reference rule the configuration's check applies:
		 * GeoNode and EventNode pillars are checked, other types are not.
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
			// Boxed Double default of 0.0; a null cannot be stored because the generated class
			// rejects nulls for non-Optional attributes.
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
			// Default 1 when unset; no range is enforced, so zero or negative priorities build.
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
		 * Default true; the true filter decides whether the value is written.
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
			// The configuration's check rejects any solution route that references a node with
			// this flag set to true.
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
			// The configuration's check requires this flag to be true for every node listed in a
			// route's optionalOptimizableElementIds.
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

		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultNodeColorFilter.class)
		@Value.Default
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The nodeColor", name = "nodeColor")
		public NodeColor nodeColor() {
			// Built from the three values of NodeColors.DEFAULT_COLOR, so a node without an
			// explicit color carries that code, id and count; the color filter decides whether
			// this default is written.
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
			// Default 0; no lower bound is enforced here.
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
			// Default of two seconds, paired with a filter named after that duration so output can
			// skip the default.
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
			// Zero by default, and zero is omitted through the zero-duration filter.
			return Duration.ofSeconds(0);
		}

		/**
		 * Parameter without a default, so absent means no return start duration was given.
		 */
		@Value.Parameter
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(requiredMode = Schema.RequiredMode.NOT_REQUIRED, description = "The returnStartDuration", name = "returnStartDuration", implementation = String.class)
		public abstract Optional<Duration> returnStartDuration();

		@Value.Check
		protected void check() {
			// A node with no opening hours is reported with its id, for example "'openingHours' in
			// Node 'N7' cannot be empty"; an empty list is the only case this rule catches.
			ConfigConditions.check(openingHours().isEmpty() == false,
					new StringBuilder("'openingHours' in Node '").append(id()).append("' cannot be empty").toString());
		}
	}
	
	/**
	 * Pillar settings for event nodes; as a singleton, EventPillarNode.of() gives an instance with
	 * no attached resource and every flag false.
	 */
	@JsonDeserialize(as = EventPillarNode.class)
	@JsonSerialize(as = EventPillarNode.class)
	@Value.Immutable(singleton = true)
	static abstract class AbstractEventPillarNode{
		
		/**
		 * The only Parameter, and the only attribute the configuration's check cross-references
		 * against the resources.
		 */
		@Schema(
				description = "The attached resourceId. A geoPillar must be visited by this resource.",
				name = "attachedResourceId",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Parameter
		public abstract Optional<String> attachedResourceId();

		@Schema(
				description = "The onlyScheduledInCompany",
				name = "onlyScheduledInCompany",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean onlyScheduledInCompany() {
			return false;
		}
		
		@Schema(
				description = "The isExtendableEnd",
				name = "isExtendableEnd",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isExtendableEnd() {
			return false;
		}

		@Schema(
				description = "The isSchedulableBeforeWorkingHours",
				name = "isSchedulableBeforeWorkingHours",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isSchedulableBeforeWorkingHours() {
			return false;
		}

		@Schema(
				description = "The isSchedulableAfterWorkingHours",
				name = "isSchedulableAfterWorkingHours",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isSchedulableAfterWorkingHours() {
			return false;
		}
		
		@Schema(
				description = "The boolean isOverwritingRouteTermination. Instead of using the default termination element of the route, the geoPillar will be used as so-called endAnchor.",
				name = "isOverwritingRouteTermination",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isOverwritingRouteTermination() {
			return false;
		}

		@Schema(
				description = "The isTimeAdjustableAnchor",
				name = "isTimeAdjustableAnchor",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isTimeAdjustableAnchor() {
			return false;
		}
		
		@JsonIgnore
		public static EventPillarNode of(final Optional<String> attachedResourceId) {
			// Builds through the builder so every boolean keeps its false default; an empty
			// Optional gives a pillar with no attached resource.
			return EventPillarNode.builder().attachedResourceId(attachedResourceId).build();
		}
	}
	
	/**
	 * Late-margin settings for a geo pillar. The two booleans default to false, while maxMargin
	 * and marginFactor are required, so the builder refuses to build without them.
	 */
	@JsonDeserialize(as = ConnectionRelatedLateMargin.class)
	@JsonSerialize(as = ConnectionRelatedLateMargin.class)
	@Value.Immutable
	static abstract class AbstractConnectionRelatedLateMargin{
		
		@Schema(
				description = "The isDoElementShiftConnectionRealtedLateMargin",
				name = "shiftElementConnectionRealtedLateMargin",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean shiftElementConnectionRealtedLateMargin() {
			return false;
		}
		
		@Schema(
				description = "The applyPartialConnectionRelatedLateMargin",
				name = "applyPartialConnectionRelatedLateMargin",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean applyPartialConnectionRelatedLateMargin() {
			return false;
		}

		/**
		 * ISO-8601 text on the wire, for example PT10M.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(
				description = "The maxMargin",
				name = "maxMargin",
				implementation = String.class,
				example = "PT10M",
				requiredMode = RequiredMode.REQUIRED)
		public abstract Duration maxMargin();

		/**
		 * Stored as given; no range rule in this class constrains the factor.
		 */
		@Schema(
				description = "The marginFactor between 0 (inclusive) and 1 (inclusive)",
				name = "marginFactor",
				example = "0.2",
				requiredMode = RequiredMode.REQUIRED)
		public abstract double marginFactor();
	}

	
	/**
	 * Pillar settings for geo nodes. Unlike the event pillar, attachedResourceId is not a
	 * Parameter here, so the singleton GeoPillarNode.of() has no id and the one-argument factory
	 * below is the way to set it briefly.
	 */
	@JsonDeserialize(as = GeoPillarNode.class)
	@JsonSerialize(as = GeoPillarNode.class)
	@Value.Immutable(singleton = true)
	@ConfigModelMarker
	static abstract class AbstractGeoPillarNode{
		
		@Schema(
				description = "The attached resourceId. A geoPillar must be visited by this resource.",
				name = "attachedResourceId",
				requiredMode = RequiredMode.NOT_REQUIRED)
		public abstract Optional<String> attachedResourceId();

		@Schema(
				description = "The onlyScheduledInCompany",
				name = "onlyScheduledInCompany",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean onlyScheduledInCompany() {
			return false;
		}
		
		@Schema(
				description = "The isSchedulableBeforeWorkingHours",
				name = "isSchedulableBeforeWorkingHours",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isSchedulableBeforeWorkingHours() {
			return false;
		}

		@Schema(
				description = "The isSchedulableAfterWorkingHours",
				name = "isSchedulableAfterWorkingHours",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isSchedulableAfterWorkingHours() {
			return false;
		}
		
		@Schema(
				description = "The boolean isOverwritingRouteStart. Instead of using the default start element of the route, the geoPillar will be used as so-called startAnchor.",
				name = "isOverwritingRouteStart",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isOverwritingRouteStart() {
			return false;
		}

		@Schema(
				description = "The boolean isOverwritingRouteTermination. Instead of using the default termination element of the route, the geoPillar will be used as so-called endAnchor.",
				name = "isOverwritingRouteTermination",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isOverwritingRouteTermination() {
			return false;
		}
		
		@Schema(
				description = "The isForcedStayNode",
				name = "isForcedStayNode",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isForcedStayNode() {
			return false;
		}
		
		@Schema(
				description = "The isTimeAdjustableAnchor",
				name = "isTimeAdjustableAnchor",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isTimeAdjustableAnchor() {
			return false;
		}
		
		@Schema(
				description = "The isAutoTransformable2StartAnchor",
				name = "isAutoTransformable2StartAnchor",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public boolean isAutoTransformable2StartAnchor() {
			return false;
		}
		
		/**
		 * Optional nested settings; when absent, no late margin applies to this pillar.
		 */
		@Schema(
				description = "The connectionRelatedLateMargin",
				name = "connectionRelatedLateMargin",
				requiredMode = RequiredMode.NOT_REQUIRED)
		public abstract Optional<ConnectionRelatedLateMargin> connectionRelatedLateMargin();
		
		@JsonIgnore
		public static GeoPillarNode of(final Optional<String> attachedResourceId) {
			// Sets only the attached resource; every flag stays false and
			// connectionRelatedLateMargin stays empty.
			return GeoPillarNode.builder().attachedResourceId(attachedResourceId).build();
		}
	}
	
	/**
	 * Color value with a required code and id; countValue defaults to 1. Nodes fall back to a
	 * color built from NodeColors.DEFAULT_COLOR.
	 */
	@JsonDeserialize(as = NodeColor.class)
	@JsonSerialize(as = NodeColor.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractNodeColor{
		
		@Schema(
				description = "The colorCode",
				name = "colorCode",
				requiredMode = RequiredMode.REQUIRED)
		public abstract int colorCode();
		
		@Schema(
				description = "The colorId",
				name = "colorId",
				requiredMode = RequiredMode.REQUIRED)
		public abstract String colorId();
		
		@Schema(
				description = "The countValue",
				name = "countValue",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public int countValue() {
			return 1;
		}
	}


	/**
	 * Integer minimum and maximum usage for one color, used in the absolute multi-route
	 * constraint's list; this class does not compare the two bounds.
	 */
	@JsonDeserialize(as = AbsoluteNodeColorCapacity.class)
	@JsonSerialize(as = AbsoluteNodeColorCapacity.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractAbsoluteNodeColorCapacity{
		
		@Schema(
				description = "The nodeColor",
				name = "nodeColor",
				requiredMode = RequiredMode.REQUIRED)
		public abstract NodeColor nodeColor();
		
		@Schema(
				description = "The minUsage",
				name = "minUsage",
				requiredMode = RequiredMode.REQUIRED)
		public abstract int minUsage();
		
		@Schema(
				description = "The maxUsage",
				name = "maxUsage",
				requiredMode = RequiredMode.REQUIRED)
		public abstract int maxUsage();
	}


	/**
	 * Single double maximum usage for one color, used both by the node-color multi-route
	 * constraint and by a working hour's optional nodeColorCapacities.
	 */
	@JsonDeserialize(as = NodeColorCapacity.class)
	@JsonSerialize(as = NodeColorCapacity.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractNodeColorCapacity{
		
		@Schema(
				description = "The nodeColor",
				name = "nodeColor",
				requiredMode = RequiredMode.REQUIRED)
		public abstract NodeColor nodeColor();
		
		@Schema(
				description = "The maxUsage",
				name = "maxUsage",
				requiredMode = RequiredMode.REQUIRED)
		public abstract double maxUsage();
	}

	
	/**
	 * Radius constraint that can limit distance, time or both around the resource's location.
	 */
	@JsonTypeName(ResourceLocationConstraint.TYPE_NAME)
	@JsonDeserialize(as = ResourceLocationConstraint.class)
	@JsonSerialize(as = ResourceLocationConstraint.class)
	@Value.Immutable
	static abstract class AbstractResourceLocationConstraint implements ConstraintType{
		
		final static String TYPE_NAME = "ResourceLocationConstraint";

		@Schema(
				description = "The maxRadiusDistance",
				name = "maxRadiusDistance",
				implementation = String.class,
				example = "100.0 km",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Parameter
		public abstract Optional<Quantity<Length>> maxRadiusDistance();
		
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(
				description = "The maxRadiusTime",
				name = "maxRadiusTime",
				implementation = String.class,
				example = "PT2H",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Parameter
		public abstract Optional<Duration> maxRadiusTime();
		
		@Value.Check
		protected void check() {
			
			// At least one limit must be present; both may be given, while a constraint with
			// neither is rejected.
			ConfigConditions.check(maxRadiusDistance().isPresent() || maxRadiusTime().isPresent(),
					"A max radius in distance and/or time has to be provided.");
		}
		
		@Schema(
				description = "The typeName of the object",
				name = "typeName",
				requiredMode = RequiredMode.REQUIRED,
				defaultValue = ResourceLocationConstraint.TYPE_NAME,
				example = ResourceLocationConstraint.TYPE_NAME)
		@JsonProperty(value = "typeName")
		@Value.Default
		public String typeName() {
			return ResourceLocationConstraint.TYPE_NAME;
		}		
	}
	
	@JsonTypeName(TypeWithExpertiseConstraint.TYPE_NAME)
	@JsonDeserialize(as = TypeWithExpertiseConstraint.class)
	@JsonSerialize(as = TypeWithExpertiseConstraint.class)
	@Value.Immutable
	static abstract class AbstractTypeWithExpertiseConstraint implements ConstraintType{
		
		/**
		 * Constraint type name; it is the same string as the qualification type name further down,
		 * so any code choosing a class by typeName must also know whether a constraint or a
		 * qualification is expected.
		 */
		final static String TYPE_NAME = "TypeWithExpertise";

		@Schema(
				description = "The types with expertise",
				name = "typesWithExpertise",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract List<TypeWithExpertise> typesWithExpertise();
		
		@Schema(
				description = "The cost model for matching the expertise.",
				name = "costModel",
				requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Default
		public SkillWithExpertiseCostModel costModel() {
			// NO_PENALIZE_MATCHING_SKILL applies when the input does not name a cost model.
			return SkillWithExpertiseCostModel.NO_PENALIZE_MATCHING_SKILL;
		}

		@Value.Check
		protected void check() {
			
			// An empty list is rejected; the message refers to the attribute as 'typeNames'.
			ConfigConditions.check(!typesWithExpertise().isEmpty(),
					"'typeNames' in TypeWithExpertiseConstraint cannot be empty");
		}
		
		@Schema(
				description = "The typeName of the object",
				name = "typeName",
				requiredMode = RequiredMode.REQUIRED,
				defaultValue = TypeWithExpertiseConstraint.TYPE_NAME,
				example = TypeWithExpertiseConstraint.TYPE_NAME)
		@JsonProperty(value = "typeName")
		@Value.Default
		public String typeName() {
			return TypeWithExpertiseConstraint.TYPE_NAME;
		}	
	}

	
	/**
	 * One type name with an expertise level and a flag that, per its schema, makes the level a
	 * minimum; all three are Parameters for TypeWithExpertise.of.
	 */
	@JsonDeserialize(as = TypeWithExpertise.class)
	@JsonSerialize(as = TypeWithExpertise.class)
	@Value.Immutable
	static abstract class AbstractTypeWithExpertise {
		
		@Schema(
				description = "The type name that in addition requires a certain expertise level.",
				name = "type",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract String type();
		
		@Schema(
				description = "The expertise level",
				name = "level",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract double level();
		
		@Schema(
				description = "The boolean isMin. If isMin==true, the level is a minimal level that needs to be fulfilled.",
				name = "isMin",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract boolean isMin();
		
	}
	
	
	/**
	 * Combines two constraints under a connection type. Because both halves are full Constraint
	 * values, either may itself be a ConnectedConstraint, so nesting can go to any depth.
	 */
	@JsonTypeName(ConnectedConstraint.TYPE_NAME)
	@JsonDeserialize(as = ConnectedConstraint.class)
	@JsonSerialize(as = ConnectedConstraint.class)
	@Value.Immutable
	static abstract class AbstractConnectedConstraint implements ConstraintType{
		
		final static String TYPE_NAME = "ConnectedConstraint";
		
		@Schema(
				description = "The constraintOne",
				name = "constraintOne",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract Constraint constraintOne();

		@Schema(
				description = "The constraintTwo",
				name = "constraintTwo",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract Constraint constraintTwo();

		@Schema(
				description = "The connectionType",
				name = "connectionType",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract ConnectionType connectionType();
		
		@Schema(
				description = "The typeName of the object",
				name = "typeName",
				requiredMode = RequiredMode.REQUIRED,
				defaultValue = ConnectedConstraint.TYPE_NAME,
				example = ConnectedConstraint.TYPE_NAME)
		@JsonProperty(value = "typeName")
		@Value.Default
		public String typeName() {
			return ConnectedConstraint.TYPE_NAME;
		}	
	}

	
	/**
	 * Constraint type name; the string "Type" is also used by the type qualification below.
	 */
	@JsonTypeName(TypeConstraint.TYPE_NAME)
	@JsonDeserialize(as = TypeConstraint.class)
	@JsonSerialize(as = TypeConstraint.class)
	@Value.Immutable
	static abstract class AbstractTypeConstraint implements ConstraintType{

		
		final static String TYPE_NAME = "Type";

		@Schema(
				description = "A list of user-provided type-names."
						+ " A Contraint type name must match to a Qualification type name to result in a"
						+ " violation free solution.",
				name = "typeNames",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract List<String> typeNames();

		@Value.Check
		protected void check() {
			
			// An empty typeNames list is rejected; duplicate names within it are accepted.
			ConfigConditions.check(!typeNames().isEmpty(),
					"'typeNames' in TypeConstraint cannot be empty");
		}
		
		@Schema(
				description = "The typeName of the object",
				name = "typeName",
				requiredMode = RequiredMode.REQUIRED,
				defaultValue = TypeConstraint.TYPE_NAME,
				example = TypeConstraint.TYPE_NAME)
		@JsonProperty(value = "typeName")
		@Value.Default
		public String typeName() {
			return TypeConstraint.TYPE_NAME;
		}	
	}
	
	/**
	 * Binding constraint listing resources with priorities; when marked hard, the configuration's
	 * check warns about every listed resource id that does not exist.
	 */
	@JsonTypeName(BindingResourceConstraint.TYPE_NAME)
	@JsonDeserialize(as = BindingResourceConstraint.class)
	@JsonSerialize(as = BindingResourceConstraint.class)
	@Value.Immutable
	static abstract class AbstractBindingResourceConstraint implements ConstraintType{

		final static String TYPE_NAME = "BindingResource";
		
		@Schema(
				description = "The resources that can be choosen to visit a certain node.",
				name = "resources",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract List<ResourceWithPriority> resources();
		
		@Schema(
				description = "The typeName of the object",
				name = "typeName",
				requiredMode = RequiredMode.REQUIRED,
				defaultValue = BindingResourceConstraint.TYPE_NAME,
				example = BindingResourceConstraint.TYPE_NAME)
		@JsonProperty(value = "typeName")
		@Value.Default
		public String typeName() {
			return BindingResourceConstraint.TYPE_NAME;
		}
		
		@Value.Check
		protected void check() {
			
			// At least one resource is required; duplicates of the same id are accepted.
			ConfigConditions.check(!resources().isEmpty(),
					"'resources' in BindingResourceConstraint cannot be empty");
		}
	}
	
	/**
	 * Excluding constraint; as with binding, hard instances have unknown resource ids warned about
	 * by the configuration's check.
	 */
	@JsonTypeName(ExcludingResourceConstraint.TYPE_NAME)
	@JsonDeserialize(as = ExcludingResourceConstraint.class)
	@JsonSerialize(as = ExcludingResourceConstraint.class)
	@Value.Immutable
	static abstract class AbstractExcludingResourceConstraint implements ConstraintType{
		
		final static String TYPE_NAME = "ExcludingResource";

		@Schema(
				description = "The list of resources that should NOT visit a certain node.",
				name = "resources",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract List<ResourceWithPriority> resources();
		
		@Value.Check
		protected void check() {

			// Same non-empty rule as the binding constraint.
			ConfigConditions.check(!resources().isEmpty(), "'resources' in ExcludingResourceConstraint cannot be empty");
		}
		
		@Schema(
				description = "The typeName of the object",
				name = "typeName",
				requiredMode = RequiredMode.REQUIRED,
				defaultValue = ExcludingResourceConstraint.TYPE_NAME,
				example = ExcludingResourceConstraint.TYPE_NAME)
		@JsonProperty(value = "typeName")
		@Value.Default
		public String typeName() {
			return ExcludingResourceConstraint.TYPE_NAME;
		}
	}
	
	/**
	 * A resource id paired with an integer priority; the id is checked against the configuration's
	 * resources only when the enclosing constraint is hard.
	 */
	@JsonDeserialize(as = ResourceWithPriority.class)
	@JsonSerialize(as = ResourceWithPriority.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractResourceWithPriority{
		
		@Schema(
				description = "The resourceId that will be part of a constraint."
						+ " For example, Jack is a preffered Resource of a node. If multiple resources are preferred, "
						+ "the Optimizer tries to schedule the Resource with the highest priority.",
				name = "resourceId",
				requiredMode = RequiredMode.REQUIRED,
				example = "Alex")
		public abstract String resourceId();
		
		@Schema(
				description = "The priority",
				name = "priority",
				requiredMode = RequiredMode.REQUIRED,
				example = "5")
		public abstract int priority();	
	}
	
	/**
	 * Wrapper pairing a constraint type with its hard flag; the configuration's check reads isHard
	 * to decide whether resource references are cross-checked.
	 */
	@JsonDeserialize(as = Constraint.class)
	@JsonSerialize(as = Constraint.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractConstraint{
		
		@Schema(
				description = "Defines if a constraint is soft contrained or hard constraint."
						+ " A hard constraint is fullfilled by the architectural design of the Optimzer."
						+ " Therefore a hard constraint violation cannot occure."
						+ " However, not all constraints can be hard-constraint-",
				name = "isHard",
				requiredMode = RequiredMode.REQUIRED)
		public abstract boolean isHard();
		
		@Schema(
				description = "The type",
				name = "type",
				requiredMode = RequiredMode.REQUIRED)
		public abstract ConstraintType type();	
	}

    /**
     * Qualification counterpart of the type-with-expertise constraint, sharing its type name
     * string and its non-empty rule.
     */
    @JsonTypeName(AbstractTypeWithExpertiseQualification.TYPE_NAME)
    @JsonDeserialize(as = TypeWithExpertiseQualification.class)
    @JsonSerialize(as = TypeWithExpertiseQualification.class)
    @Value.Immutable
    abstract static class AbstractTypeWithExpertiseQualification implements QualificationType {
        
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
        
        @Value.Check
        protected void check() {
            // The message text names the constraint type, but this rule guards the qualification's
            // list.
            ConfigConditions.check(!typesWithExpertise().isEmpty(), "'typeNames' in TypeWithExpertiseConstraint cannot be empty");
        }
    }
    
    
    /**
     * Plain type qualification. It has no Value.Check, so unlike TypeConstraint an empty typeNames
     * list builds.
     */
    @JsonTypeName(AbstractTypeQualification.TYPE_NAME)
    @JsonDeserialize(as = TypeQualification.class)
    @JsonSerialize(as = TypeQualification.class)
    @Value.Immutable
    abstract static class AbstractTypeQualification implements QualificationType {
        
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
     * Wrapper holding one polymorphic qualification type.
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
     * Pair of comparison-point flags; the time-window relation defaults to both true.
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
     * Stay-out cycle: a Duration length written as ISO-8601 text and a LocalDate start; no rule
     * ties the two together.
     */
    @JsonDeserialize(as = StayOutCycleDefinition.class)
    @JsonSerialize(as = StayOutCycleDefinition.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractStayOutCycleDefinition {

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The cycleLenght", name = "cycleLenght", implementation = java.lang.String.class, example = "PT7D", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract Duration cycleLenght();

        @Schema(description = "The cycleStart", name = "cycleStart", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract LocalDate cycleStart();
    }

    /**
     * Stay-out limits: two integer counts and an ISO-8601 recovery duration, all required and not
     * range-checked.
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

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The minRecovery", name = "minRecovery", implementation = java.lang.String.class, example = "PT1D", requiredMode = Schema.RequiredMode.REQUIRED)
        public abstract Duration minRecovery();
    }
    
    /**
     * Geocoding address with every part optional; everything except confidence is a Parameter, so
     * confidence can only be set through the builder or JSON.
     */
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
             * Derived once at construction and kept out of JSON, so it is always recomputed from
             * the parts on read.
             */
            @JsonIgnore
            @Value.Derived
            public Optional<String> street() {
                // A space separates the parts only when a house number is present. Examples: "1"
                // and "Main Street" give "1 Main Street"; only "Main Street" gives "Main Street";
                // only "1" gives "1 " with a trailing space.
                String tmpStreet = housenumber().orElse("") + (housenumber().isPresent() ? " " : "") + streetname().orElse("");
                // An empty concatenation, meaning neither part was present, becomes an empty
                // Optional rather than an empty string.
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

            /**
             * hidden = true only hides the field from the generated API documentation; Jackson
             * still reads and writes it.
             */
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
            
            /**
             * Not a Parameter, so the generated positional of leaves it out.
             */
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
    
    /**
     * Public status record; all three attributes are required, so an instance always names a
     * status tag.
     */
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
         * The four status tags a status can carry.
         */
        public enum OptimizationStatusTag {
            UNKNOWN,
            ERROR,
            SUCCESS_WITH_SOLUTION,
            SUCCESS_WITHOUT_SOLUTION
        }
        
    }
    
    /**
     * Geographic position implementing Serializable; latitude and longitude are required while the
     * address and routing parameters are optional.
     */
    @JsonDeserialize(as = Position.class)
    @JsonSerialize(as = Position.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractPosition implements java.io.Serializable {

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
        
        @JsonIgnore
        @Transient
        public static Position of(double latitude, double longitude) {
            // Leaves every optional part empty, so the position has coordinates only.
            return Position.builder()
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
        }
        
        @JsonIgnore
        @Transient
        public boolean exactMatchesOtherPosition(Position compare) {

            // Uses exact double equality on both coordinates, with no tolerance: 47.5 and
            // 47.500001 differ, 0.0 matches -0.0, and NaN never matches. A null argument is
            // dereferenced.
            if( this.latitude() == compare.latitude() 
                    && this.longitude() == compare.longitude()) {
                return true;
            }
            return false;
        }

        @JsonIgnore
        @Transient
        public String toOpenLocationCode() {
            // Delegates to the Open Location Code library's default encoding of this position's
            // coordinates.
            return OpenLocationCode.encode(this.latitude(), this.longitude());
        }
        
        @JsonIgnore
        @Transient
        public String toOpenLocationCode(int codeLength) {
            // Passes codeLength straight to the library, which decides which lengths it accepts.
            return OpenLocationCode.encode(this.latitude(), this.longitude(), codeLength);
        }
        
        @JsonIgnore
        @Transient
        public static String toOpenLocationCode(Position pos) {
            // Static form of the instance method, taking the position explicitly.
            return OpenLocationCode.encode(pos.latitude(), pos.longitude());
        }
        
        @JsonIgnore
        @Transient
        public static String toOpenLocationCode(Position pos, int codeLength) {
            // Static form with an explicit code length.
            return OpenLocationCode.encode(pos.latitude(), pos.longitude(), codeLength);
        }
        
    }
    
    /**
     * Routing hints for a position. Several properties use snake_case JSON names with a camelCase
     * alias, so input accepts either spelling while output always writes the snake_case name.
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

        /**
         * Written as heading_tolerance; headingTolerance is accepted on input only.
         */
        @Schema(description = "How close in degrees a given street's angle must be in order for it to be considered as in the same direction of the heading parameter. "
                + "The default value is 60 degrees.",
            name = "headingTolerance",
            requiredMode = RequiredMode.NOT_REQUIRED,
            hidden = true,
            example = "60")
        @JsonProperty("heading_tolerance")
        @JsonAlias("headingTolerance")            
        public abstract Optional<Double> headingTolerance();
        
        /**
         * Written as minimum_reachability; the camelCase alias is read only.
         */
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

        /**
         * Written as rank_candidates; rankCandidates is read only.
         */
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
     * Load dimension indices with an unloadAll flag that defaults to false; no rule bounds the
     * indices.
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
     * Offered-node settings; as a singleton, OfferedNode.of() gives the instance with the default
     * multiplier of 1.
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
        
        @JsonIgnore
        @Transient
        public static OfferedNode of(double individualMultiplier) {
            // Takes the singleton and returns a copy with the new multiplier. Example: of(2.0)
            // yields a multiplier of 2.0 while OfferedNode.of() still reports 1.0.
            return OfferedNode.of().withIndividualMultiplier(individualMultiplier);
        }
    }
    
    /**
     * Pillar reduction-time settings: both attributes are required, and unknown JSON properties
     * are ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(as = StartReductionTimePillarDefinition.class)
    @JsonSerialize(as = StartReductionTimePillarDefinition.class)
    @Value.Immutable
    @ConfigModelMarker
    abstract static class AbstractStartReductionTimePillarDefinition {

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

  /**
   * Non-pillar counterpart of the pillar reduction-time settings, with the same two required
   * attributes.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  @JsonDeserialize(as = StartReductionTimeDefinition.class)
  @JsonSerialize(as = StartReductionTimeDefinition.class)
  @Value.Immutable
  @ConfigModelMarker
  abstract static class AbstractStartReductionTimeDefinition {
    
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The maximal Routes' Start Reduction Time for nodes the Optimizer is allowed to use.",
            example = "PT30M", name = "maxRouteStartReductionTime", requiredMode = Schema.RequiredMode.REQUIRED,
            implementation = String.class)
    public abstract Duration maxRouteStartReductionTime();
    
    @Schema(description = "The boolean isReductionTimeOnlyUsedForDriving defines if a Resource is allowed to use reduction time only for driving to the first node but not for working on it.",
            name = "isReductionTimeOnlyUsedForDriving", requiredMode = Schema.RequiredMode.REQUIRED)
    public abstract boolean isReductionTimeOnlyUsedForDriving();

  }
  
  /**
   * Single required flag on whether reduction time counts as working time.
   */
  @JsonDeserialize(as = StartReductionTimeIncludeDefinition.class)
  @JsonSerialize(as = StartReductionTimeIncludeDefinition.class)
  @Value.Immutable
  @ConfigModelMarker
  abstract static class AbstractStartReductionTimeIncludeDefinition {
    
    @Schema(description = "The boolean isReductionTimeIncludedInWorkingTime. If reduction time is used it can be either counted as part of the working time or not.",
        name = "isReductionTimeIncludedInWorkingTime", requiredMode = Schema.RequiredMode.REQUIRED)
    public abstract boolean isReductionTimeIncludedInWorkingTime();

  }
  
  /**
   * One working window of a resource. Its begin is the key the resource's workingHoursMap uses and
   * the value a solution route's startTime must equal.
   */
  @JsonDeserialize(as = WorkingHours.class)
  @JsonSerialize(as = WorkingHours.class)
  @JsonInclude(JsonInclude.Include.NON_DEFAULT)
  @Value.Immutable
  abstract static class AbstractWorkingHours {
    
    /**
     * Only exact equality with a route's startTime counts in the configuration's check, so keep
     * the same instant in both places.
     */
    @Schema(description = "The begin of the Working hours.",
            name = "begin", requiredMode = Schema.RequiredMode.REQUIRED,
            example = "2020-03-06T07:00:00Z")
    @Value.Parameter
    public abstract Instant begin();
    
    @Schema(description = "The end of the Working hours.",
        name = "end", requiredMode = Schema.RequiredMode.REQUIRED,
        example = "2020-03-06T17:00:00Z")
    @Value.Parameter
    public abstract Instant end();
    
    @Schema(description = "The zoneId of the Working hours.",
        name = "zoneId", requiredMode = Schema.RequiredMode.REQUIRED,
        implementation = String.class,
        example = "UTC")
    @Value.Parameter
    public abstract ZoneId zoneId();
    
    /**
     * Per-window limit that exists alongside the resource-wide maxTime; this class does not relate
     * the two.
     */
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The maximal time a Resource should work within the WorkingHour.", name = "maxTime", implementation = String.class,
      example = "PT480M",
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Duration> maxTime();
    
    @Schema(description = "The maximla distance a resource should cover within the WorkingHour.",
        name = "maxDistance", implementation = String.class,
      example = "800.0 km",
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Quantity<Length>> maxDistance();
    
    @Schema(description = "The stayOutCycleDefinition",
        name = "stayOutCycleDefinition",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<StayOutCycleDefinition> stayOutCycleDefinition();
    
    @Schema(description = "The settings/defintion for the reduction time at the start of the route for non-pillar nodes. A reduction times allows the Resource to start working/driving before the actual official workingHours start. For example, a customer node opens at 8 in the morning and the resource needs 25 minutes to drive to the node. The official workingHour of the Resource start at 8 as well. By giving a maximal reduction time of, for example, one hour and only allow the reduction time to be used for driving, the Resource will start 25 minutes to earlier to reach the node by 8.",
        name = "startReductionTimeDefinition",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<StartReductionTimeDefinition> startReductionTimeDefinition();
    
    @Schema(description = "The settings/defintion for the reduction time at the start of the route for pillar nodes. Please see startReductionTimeDefinition for details.",
        name = "startReductionTimePillarDefinition",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition();
    
    @Schema(description = "The settings/defintion for how to handle working time in the context of reduction time.",
        name = "startReductionTimeIncludeDefinition",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition();
    
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The local flexible time. In some cases a Resource should start working later compared to what is defined in the working hours. This way idle time can be reduced. The local flex time is the maximum a Resource is allowed to start working later, depending on the Optimization maybe flex time is not or only partially used.",
      name = "localFlexTime",
      example = "PT30M",
      implementation = String.class,
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Duration> localFlexTime();
    
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The localPostFlexTime",
      name = "localPostFlexTime",
      example = "PT30M",
      implementation = String.class,
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Duration> localPostFlexTime();

    @Schema(description = "The post flextime is only applied to reduce overtime.",
      name = "localPostFlexTimeOnlyOnOvertime",
      requiredMode = Schema.RequiredMode.NOT_REQUIRED,
      nullable = true,
      defaultValue = "false")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanFalseFilter.class)
    @Value.Default
    public boolean localPostFlexTimeOnlyOnOvertime() {
      return false;
    }
    
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The maxLocalPillarAfterHoursTime",
      name = "maxLocalPillarAfterHoursTime",
      example = "PT30M",
      implementation = String.class,
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Duration> maxLocalPillarAfterHoursTime();
    
    /**
     * Optional lists: an absent list and a present empty list are kept distinct by the generated
     * class.
     */
    @Schema(description = "The nodeColorCapacities",
            name = "nodeColorCapacities",
            requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<List<NodeColorCapacity>> nodeColorCapacities();
    
    @Schema(description = "The constraints for this working hour.",
        name = "workingHoursConstraints",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<List<Constraint>> workingHoursConstraints();
    
    @Schema(description = "The multiWorkingHoursConstraints",
        name = "multiWorkingHoursConstraints",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<List<Constraint>> multiWorkingHoursConstraints();
    
    @Schema(description = "The qualification of the Resource for this working hour. For example, the Resource is allowed to visit a node needing a skill (defined via a constraint) and the Resource is providing this skill.",
        name = "qualifications",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<List<Qualification>> qualifications();
    
    @Schema(description = "The boolean isAvailableForStay defines if this working hour is allowed to end at an overnight stay.",
        name = "isAvailableForStay",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED,
        nullable = true,
        defaultValue = "true")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanTrueFilter.class)
    @Value.Default
    public boolean isAvailableForStay() {
      return true;
    }
    
    @Schema(description = "The isClosedRoute boolean describes if a Resource has to visit the termination element of the Route. By default, the start element and the termination element of a Route is the Resource itself. In case of a closed route, by default, the Resource returns to its original starting location.",
        name = "isClosedRoute",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED,
        nullable = true,
        defaultValue = "true")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanTrueFilter.class)
    @Value.Default
    public boolean isClosedRoute() {
      return true;
    }
    
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The routeStartTimeHook",
      name = "routeStartTimeHook",
      example = "PT30M",
      implementation = String.class,
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Duration> routeStartTimeHook();
    
    /**
     * A plain list rather than an Optional, so an empty list is the default when nothing is given.
     */
    @Schema(description = "The list of hook connections",
        name = "hookElementConnections",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract List<ReducedNodeEdgeConnectorItem> hookElementConnections();
    
    @JsonIgnore
    @Transient
    public static WorkingHours of(final Instant begin, final Instant end, final ZoneId zoneId) {
      // Sets only the three required parts; every optional setting stays empty and both boolean
      // flags keep their true defaults.
      return WorkingHours.builder()
          .begin(begin)
          .end(end)
          .zoneId(zoneId)
          .build();
    }
    
    // Rejects working hours whose begin lies after their end.
    @JsonIgnore
    @Transient
    @Value.Check
    protected void check() {
      // Equal begin and end pass, giving a zero-length window. Example: begin 17:00Z with end
      // 07:00Z on the same day fails, and the message shows both instants joined by " > ".
      ConfigConditions.check(begin().compareTo(end()) <= 0,  new StringBuilder("'begin' in WorkingHours must be less than 'end': ").append(begin()).append(" > ").append(end()).toString());
    }
    
  }
  
  /**
   * Pair of boxed Longs used as service-hours offsets; both parts are required.
   */
  @JsonDeserialize(as = LongLongPair.class)
  @JsonSerialize(as = LongLongPair.class)
  @Value.Immutable
  @ConfigModelMarker
  abstract static class AbstractLongLongPair {
    
    @Schema(description = "The left",
            name = "left", requiredMode = Schema.RequiredMode.REQUIRED)
    public abstract Long left();

    @Schema(description = "The right",
            name = "right", requiredMode = Schema.RequiredMode.REQUIRED)
    public abstract Long right();

  }
  
  /**
   * One opening window of a node. A node needs at least one, and begin must not be later than end.
   */
  @JsonDeserialize(as = OpeningHours.class)
  @JsonSerialize(as = OpeningHours.class)
  @JsonInclude(JsonInclude.Include.NON_DEFAULT)
  @Value.Immutable
  abstract static class AbstractOpeningHours {
    
    @Schema(description = "The begin of the Opening Hour",
            name = "begin", requiredMode = Schema.RequiredMode.REQUIRED,
            example = "2020-03-06T06:00:00Z")
    @Value.Parameter
    public abstract Instant begin();
    
    @Schema(description = "The end of the Opening Hour",
        name = "end", requiredMode = Schema.RequiredMode.REQUIRED,
        example = "2020-03-06T19:00:00Z")
    @Value.Parameter
    public abstract Instant end();
    
    @Schema(description = "The zoneId of the Opening Hour",
        name = "zoneId", implementation = String.class,
        example = "UTC",
        requiredMode = Schema.RequiredMode.REQUIRED)
    @Value.Parameter
    public abstract ZoneId zoneId();
    
    /**
     * Default false; nothing in this class marks the first opening hour as preferred.
     */
    @Schema(description = "The isPreffered boolean. If an Opening Hour is preffered the Optimizer "
        + "will try to visit the node inside this Opening Hour. By default, the first Openinghour of "
        + "a node is the preffered opening hour.",
        name = "isPreffered",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED,
        nullable = true,
        defaultValue = "false",
        example = "false")
    @Value.Default
    public boolean isPreffered() {
      return false;
    }
    
    /**
     * Fresh empty list when no offsets are given.
     */
    @Schema(description = "The serviceHoursOffsets",
        name = "serviceHoursOffsets",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Default
    public List<LongLongPair> serviceHoursOffsets() {
      return new ArrayList<>();
    }
    
    @Schema(description = "The isSoloAccessHours",
        name = "isSoloAccessHours",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED,
        nullable = true,
        defaultValue = "false")
    @Value.Default
    public boolean isSoloAccessHours() {
      return false;
    }
    
    @JsonIgnore
    @Transient
    public static OpeningHours of(final Instant begin, final Instant end, final ZoneId zoneId) {
      // Sets only begin, end and zone; the flags stay false and the offsets list stays empty.
      return OpeningHours.builder()
          .begin(begin)
          .end(end)
          .zoneId(zoneId)
          .build();
    }
    
    // Rejects opening hours whose begin lies after their end.
    @Value.Check
    protected void check() {
      // Same rule as for working hours: equal instants pass, and a begin after end is reported
      // with both instants in the message.
      ConfigConditions.check(begin().compareTo(end()) <= 0,  new StringBuilder("'begin' in OpeningHours must be less than 'end': ").append(begin()).append(" > ").append(end()).toString());
    }
    
  }
  
  /**
   * One route of a solution. The configuration's check ties it to an existing resource and working
   * hour and requires every element id it lists to exist.
   */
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
     * Integer id stored under the field name id; unlike element ids it is not cross-checked.
     */
    @Schema(name = "id",
        requiredMode = RequiredMode.REQUIRED,
        description = "The id is an optimizer provided number identifiying a route.",
        example = "11"
        )
    @Field("id")
    @Value.Parameter
    public abstract int id();
    
    /**
     * Must name an existing resource; otherwise the configuration's check reports an error and
     * skips the working-hour rule for this route.
     */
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
    
    /**
     * Must equal the begin of one of the resource's working hours exactly, or the configuration's
     * check reports an error.
     */
    @Schema(name = "startTime",
        requiredMode = RequiredMode.REQUIRED,
        description = "The startTime of the route. This is usually the start of the workingHours of the Resource. However, when using flextime/reduction-time the starttime can be different from the working hours start.",
        example = "2020-03-06T07:00:00Z"
        )
    @Value.Parameter
    public abstract Instant startTime();
    
    /**
     * Included in allElementsIds, so it must also name an existing node or resource.
     */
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
    
    /**
     * The four id lists may overlap; allElementsIds removes the repeats.
     */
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
    
    /**
     * Any id here that resolves to a node must belong to a node with isOptional true.
     */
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
     * Three route flags, all false by default.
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

    /**
     * Defaults to a fresh empty map when none is supplied.
     */
    @Schema(name = "pillarLatestEffectiveArrivalOffsetMap",
        requiredMode = RequiredMode.NOT_REQUIRED,
        description = "The pillarLatestEffectiveArrivalOffsetMap. A map of additional time offsets for pillar elements. "
            + "Each pillar has a latest possible arrival. As a route can consist of multiple pillars, the latest arrival at "
            + "a certain pillar is also a function of  subsequent pillars. This latest arrival may shifted to a later time spot "
            + "to allow shifitig a pillar around a normal node, even the normal node would fit before the pillar."
    
        )
    @Value.Default
    public Map<String, Long> pillarLatestEffectiveArrivalOffsetMap(){
      return new HashMap<>();
    }
    
    @Schema(name = "flags",
        requiredMode = RequiredMode.NOT_REQUIRED,
        description = "The flags. A list of flags indicating statii like which source finalized a route."
        )
    @Value.Default
    public List<LogicEntityRouteFlag> flags(){
      return new ArrayList<>();
    }
    
    @Schema(name = "additionalRouteStartOffset",
        requiredMode = RequiredMode.NOT_REQUIRED,
        description = "The additionalRouteStartOffset"
        )
    @Value.Parameter
    public abstract Optional<Long> additionalRouteStartOffset();
    
    /**
     * Derived once at construction and kept out of JSON and persistence.
     */
    @Transient
    @Value.Derived
    @JsonIgnore
    public List<String> allElementsIds(){
      // Concatenates start, end, optimizable, non-optimizable, optional and pillar ids, then drops
      // repeats while keeping first occurrences. Example: start R1, end R1, optimizable N1 and N2,
      // pillar N2 gives R1, N1, N2. With six streams always present, the orElseGet fallback is
      // never reached.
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
    
    
    /**
     * Empty check: a route builds with any ids, and the cross-references are verified only by the
     * enclosing configuration.
     */
    @Value.Check
    protected void check(){}
  }
  
  
  /**
   * Encoded polyline string with the precision that scales the decoded integers back to degrees.
   */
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
    
    /**
     * Default 1e5, meaning five decimal places: a decoded integer of 3850000 becomes 38.5.
     */
    @Schema(name = "precision",
        requiredMode = RequiredMode.REQUIRED,
        description = "The precision of the encoded polyline."
        )
    @Value.Default
    public double precision() {
      return 1e5;
    }
    
    /**
     * Decoded once during construction, so a malformed string fails the build itself rather than a
     * later call; the result is kept out of JSON.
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
      
      // An empty string yields an empty list, since the loop body never runs.
      final List<Position> positions = new ArrayList<>();
      int index = 0;
      final int len = encoded.length();
      // lat and lng are running totals: each pair in the string is a delta added to the previous
      // point.
      int lat = 0, lng = 0;
      
      while (index < len) {
        int b, shift = 0, result = 0;
        do {
            // Subtracting 63 turns each character into a chunk; its low five bits carry data and
            // the 0x20 bit says another chunk follows.
            b = encoded.charAt(index++) - 63;
            // Chunks are assembled little-endian, each shifted five bits further than the previous
            // one.
            result |= (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        // Undoes the sign folding: an odd result is negative. Example: result 5 gives ~(5 >> 1) =
        // ~2 = -3, and result 4 gives 4 >> 1 = 2.
        final int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
        lat += dlat;

        shift = 0;
        result = 0;
        do {
            // The longitude is read the same way right after the latitude; a string that ends
            // between the two makes charAt throw StringIndexOutOfBoundsException.
            b = encoded.charAt(index++) - 63;
            result |= (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        final int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
        lng += dlng;

        // Divides the running totals by the precision. Example: totals 3850000 and -12020000 with
        // precision 1e5 give latitude 38.5 and longitude -120.2.
        final Position p = Position.of((lat / prec), (lng / prec));
        positions.add(p);
      }
      
      return positions;
    }
  }
  
  
  /**
   * One polyline leg between two element ids, with optional raw JSON kept as a Jackson tree.
   */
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
  
  
  /**
   * All legs of a route's trip, in list order.
   */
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
  
  /**
   * Summary figures of one route; every attribute is required, and unknown JSON properties are
   * ignored.
   */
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
	 * Header durations are written as ISO-8601 strings such as PT30M.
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
  
  /**
   * One violation; value is kept as text while code is an integer, and all six parts are
   * Parameters of Violation.of.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  @JsonDeserialize(as = Violation.class)
  @JsonSerialize(as = Violation.class)
  @Value.Immutable
  abstract static class AbstractViolation {
    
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
  
  /**
   * Summary figures over all routes; every attribute is required.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  @JsonDeserialize(as = SolutionHeader.class)
  @JsonSerialize(as = SolutionHeader.class)
  @Value.Immutable
  @ConfigModelMarker
  abstract static class AbstractSolutionHeader {
    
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

	/**
	 * Solution with metadata parallel to the configuration's and a required list of routes.
	 */
	@JsonDeserialize(as = Solution.class)
	@JsonSerialize(as = Solution.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractSolution {
		@Schema(description = "The status of the optimization", name = "optimizationStatus",  requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Parameter
		public abstract Optional<OptimizationStatus> optimizationStatus();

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

		@JsonIgnore
		@Transient
		public static Solution of(Optional<SolutionHeader> header, List<Route> routes) {
			// Leaves status, id, time stamp, creator and ident empty; only the header and routes
			// are set.
			return Solution.builder().header(header).routes(routes).build();
		}
	}

	/**
	 * Schedule detail for one element of a route, with many defaulted timing fields.
	 */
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
			// The default takes the JVM's zone at the moment the detail is built, so the same
			// input built on machines with different default zones gets different zoneIds.
			return ZoneId.systemDefault();
		};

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
			return Duration.ofMillis(0);
		}

		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The durationTime defines how long a node is serverd by a Visitor.", name = "durationTime", implementation = String.class, example = "PT120M",  requiredMode = RequiredMode.REQUIRED )
		@Value.Parameter
		public abstract Duration durationTime();

		@Schema(description = "The transitionDistance gives the distance taken for the connection from the previous element to this element.", name = "transitionDistance", implementation = String.class, example = "100.0 km",  requiredMode = RequiredMode.REQUIRED )
		@Value.Parameter
		public abstract Quantity<Length> transitionDistance();

		/**
		 * Default 0, the first working hour of the visitor.
		 */
		@Schema(description = "Each visitor can have a list of workingHours. The choosenWorkingHoursIndex is the index of the Visitors workingHour in which the element is visited.", name = "choosenWorkingHoursIndex", requiredMode = RequiredMode.NOT_REQUIRED, example = "1" )
		@Value.Default
		public int choosenWorkingHoursIndex() {
			return 0;
		}
		
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The earlyDeviation. The early deviation describes how long before the element opens the Visitor arrives. If the value is negative, the Vistor arrives after the element already opens.",
				 name = "earlyDeviation", implementation = String.class, example = "PT30M",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Default
		public Duration earlyDeviation() {
			return Duration.ofMillis(0);
		}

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
			return ILogicRouteElementDetailItem.ScheduleStatus.UNKNOWN;
		}

		@Schema(description = "The visitorId. The id of the Visitor serving the element.", name = "visitorId", requiredMode = RequiredMode.NOT_REQUIRED, example = "Laura" )
		@Value.Default
		public String visitorId() {
			// The string "DefaultVisitor" is used when no visitor id is given.
			return "DefaultVisitor";
		}

		@Schema(description = "LEGACY: The change of the load of the element caused by the Visitor. "
				+ "For example, when the element requested 2 items and the Visitor provided only 1 item the loadChange value would be 1.", name = "loadChange",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Default
		public double[] loadChange() {
			// Both load arrays default to empty arrays when not given.
			return new double[0];
		}

		@Schema(description = "LEGACY: The curCapacity of the visitor after visiting the element.", name = "curCapacity",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Default
		public double[] curCapacity() {
			return new double[0];
		}

		@Schema(description = "The beforeVisitNodeDepot. The Depot of the Node BEFORE visited. ", name = "beforeVisitNodeDepot",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Parameter
		public abstract Optional<INodeDepot> beforeVisitNodeDepot();

		@Schema(description = "The afterVisitNodeDepot. The Depot of the Node AFTER visited. Comparing the Before and After Depot describes, "
				+ " what goods has been exchanged between Visitor and element/node.", name = "afterVisitNodeDepot",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Parameter
		public abstract Optional<INodeDepot> afterVisitNodeDepot();

		@Schema(description = "The nodeViolations. The violations collected at the element/node. For example, lateViolation, early violation etc.", name = "nodeViolations",  requiredMode = RequiredMode.NOT_REQUIRED )
		@Value.Parameter
		public abstract Optional<List<Violation>> nodeViolations();
	}


	/**
	 * Reduced detail in which zoneId and visitorId are required Parameters rather than defaults.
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
	 * Free-form run properties; the check warns about keys that are not known properties.
	 */
	@JsonDeserialize(as = OptimizationOptions.class)
	@JsonSerialize(as = OptimizationOptions.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractOptimizationOptions {
		@Schema(description = "The properties of the Optimization run. "
				+ "For example, the number of iterations for the Optimization run or the weight for certain Optimization goals can be defined.", name = "properties",  requiredMode = RequiredMode.REQUIRED )
		public abstract Map<String, String> properties();

		@Value.Check
		protected void check() {
			// Unknown keys only produce warnings, never errors.
			ConfigConditions.WarningAccumulator accumulator = new ConfigConditions.WarningAccumulator();

			// A new provider is created on every build, and each key is matched by scanning its
			// whole item list.
			final DefaultPropertyProvider propertyProvider = new DefaultPropertyProvider();
			// Matching uses equals on the validated property name, so it is exact and
			// case-sensitive. Example: with a known name "A", keys "A" and "a" give no warning and
			// one warning respectively.
			properties().keySet().stream().forEach(item ->
					accumulator.add(propertyProvider.getPropertyItems().stream()
							.filter(propertyItem -> propertyItem.getValidatedPropName().equals(item)).findFirst().isPresent(),
							new StringBuilder("'key' in Properties must reference existing property, unknown name: ").append(item).toString()
					)
			);

			accumulator.check();
		}
	}




	/**
	 * Build properties map, carried without validation.
	 */
	@JsonDeserialize(as = CoreBuildOptions.class)
	@JsonSerialize(as = CoreBuildOptions.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractCoreBuildOptions {
		@Schema(description = "The buildCoreProperties give information about the library and its version that was used for the optimization run.", name = "buildCoreProperties",  requiredMode = RequiredMode.REQUIRED )
		public abstract Map<String, String> buildCoreProperties();
	}

	/**
	 * Connection between two element ids; the configuration's check warns when either endpoint
	 * names neither a node nor a resource.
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
	 * Edge connection type with a required distance and optional time, positions and
	 * time-dependent data, all Parameters of EdgeElementConnection.of in declaration order.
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

		@Schema(description = "The connectionByTime defines an extension to the connection. For example, on Monday morning we need 2 hours to path a "
				+ "conneciton, whereas on Sunday morning we only need 1 hour.", name = "connectionByTime",  requiredMode = RequiredMode.NOT_REQUIRED)
		@Value.Parameter
		public abstract Optional<ConnectionByTime> connectionByTime();

		/**
		 * Like the other types, a typeName set in the input is kept; only an absent one falls back
		 * to the constant.
		 */
		@Schema(description = "The typeName of the object", name = "typeName", requiredMode = RequiredMode.REQUIRED, defaultValue = "Edge", example = "Edge")
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() { return TYPE_NAME; }
	}

	/**
	 * Time-dependent connection data: a list of date definitions with parallel arrays of travel
	 * times in milliseconds and distances in meters.
	 */
	@JsonDeserialize(as = ConnectionByTime.class)
	@JsonSerialize(as = ConnectionByTime.class)
	@Value.Immutable
	@ConfigModelMarker
	static abstract class AbstractConnectionByTime {

		@Schema(description = "The timeDefinitions describe at which times, what connection should be used.", name = "timeDefinitions",  requiredMode = RequiredMode.REQUIRED )
		public abstract List<DateDef> timeDefinitions();

		@Schema(description = "The times to pass the connection in milliseconds for the underlying time defitions.", name = "timeMillis",  requiredMode = RequiredMode.REQUIRED )
		public abstract long[] timeMillis();

		@Schema(description = "The length of the connection in meters.", name = "distanceMeters",  requiredMode = RequiredMode.REQUIRED )
		public abstract double[] distanceMeters();

		@Value.Check
		protected void check() {
			ConfigConditions.ErrorAccumulator accumulator = new ConfigConditions.ErrorAccumulator();

			// An empty definition list is reported even when both arrays are non-empty.
			accumulator.add(!timeDefinitions().isEmpty(), "timeDefinitions in ConnectionByTime cannot be empty");
			// Only the two arrays are compared with each other, not with the number of
			// definitions. Example: 3 definitions with 3 times and 2 distances fail this rule,
			// while 3 definitions with 2 times and 2 distances pass it.
			accumulator.add(timeMillis().length == distanceMeters().length, "'distanceMeters' and 'timeMillis' in ConnectionByTime must be of equal length");

			// Both rules are added before this call, so an empty list and unequal arrays are
			// reported together.
			accumulator.check();
		}
	}

}
