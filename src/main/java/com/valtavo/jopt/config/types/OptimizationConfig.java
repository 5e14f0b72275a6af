package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractOptimizationConfig", generator = "Immutables")
@Immutable
public final class OptimizationConfig<EXT> extends AbstractOptimizationConfig<EXT> {
    private final @Nullable OptimizationStatus optimizationStatus;
    private final @Nullable String id;
    private final @Nullable Long createdTimeStamp;
    private final @Nullable String creator;
    private final @Nullable String ident;
    private final ImmutableList<Node> nodes;
    private final ImmutableList<Resource> resources;
    private final ImmutableList<NodeRelation> nodeRelations;
    private final ImmutableList<ElementConnection> elementConnections;
    private final @Nullable OptimizationOptions optimizationOptions;
    private final @Nullable CoreBuildOptions coreBuildOptions;
    private final @Nullable Solution solution;
    private final @Nullable EXT extension;
    private final transient ImmutableMap<String, Resource> resourcesMap;
    
    private final transient ImmutableMap<String, Node> nodesMap;
    
    private OptimizationConfig(
        Optional<? extends OptimizationStatus> optimizationStatus,
        Optional<String> id,
        Optional<Long> createdTimeStamp,
        Optional<String> creator,
        Optional<String> ident,
        Iterable<? extends Node> nodes,
        Iterable<? extends Resource> resources,
        Iterable<? extends NodeRelation> nodeRelations,
        Iterable<? extends ElementConnection> elementConnections,
        Optional<? extends OptimizationOptions> optimizationOptions,
        Optional<? extends CoreBuildOptions> coreBuildOptions,
        Optional<? extends Solution> solution,
        Optional<? extends EXT> extension) {
        this.optimizationStatus = optimizationStatus.orElse(null);
        this.id = id.orElse(null);
        this.createdTimeStamp = createdTimeStamp.orElse(null);
        this.creator = creator.orElse(null);
        this.ident = ident.orElse(null);
        this.nodes = ImmutableList.copyOf(nodes);
        this.resources = ImmutableList.copyOf(resources);
        this.nodeRelations = ImmutableList.copyOf(nodeRelations);
        this.elementConnections = ImmutableList.copyOf(elementConnections);
        this.optimizationOptions = optimizationOptions.orElse(null);
        this.coreBuildOptions = coreBuildOptions.orElse(null);
        this.solution = solution.orElse(null);
        this.extension = extension.orElse(null);
        this.resourcesMap = initShim.resourcesMap();
        this.nodesMap = initShim.nodesMap();
        this.initShim = null;
    }
    
    private OptimizationConfig(
        OptimizationConfig<EXT> original,
        @Nullable OptimizationStatus optimizationStatus,
        @Nullable String id,
        @Nullable Long createdTimeStamp,
        @Nullable String creator,
        @Nullable String ident,
        ImmutableList<Node> nodes,
        ImmutableList<Resource> resources,
        ImmutableList<NodeRelation> nodeRelations,
        ImmutableList<ElementConnection> elementConnections,
        @Nullable OptimizationOptions optimizationOptions,
        @Nullable CoreBuildOptions coreBuildOptions,
        @Nullable Solution solution,
        @Nullable EXT extension) {
        this.optimizationStatus = optimizationStatus;
        this.id = id;
        this.createdTimeStamp = createdTimeStamp;
        this.creator = creator;
        this.ident = ident;
        this.nodes = nodes;
        this.resources = resources;
        this.nodeRelations = nodeRelations;
        this.elementConnections = elementConnections;
        this.optimizationOptions = optimizationOptions;
        this.coreBuildOptions = coreBuildOptions;
        this.solution = solution;
        this.extension = extension;
        this.resourcesMap = initShim.resourcesMap();
        this.nodesMap = initShim.nodesMap();
        this.initShim = null;
    }
    
    @Override
    @JsonProperty("optimizationStatus")
    public final Optional<OptimizationStatus> optimizationStatus() {
        return Optional.ofNullable(optimizationStatus);
    }
    
    @Override
    @JsonProperty("id")
    public final Optional<String> id() {
        return Optional.ofNullable(id);
    }
    
    @Override
    @JsonProperty("createdTimeStamp")
    public final Optional<Long> createdTimeStamp() {
        return Optional.ofNullable(createdTimeStamp);
    }
    
    @Override
    @JsonProperty("creator")
    public final Optional<String> creator() {
        return Optional.ofNullable(creator);
    }
    
    @Override
    @JsonProperty("ident")
    public final Optional<String> ident() {
        return Optional.ofNullable(ident);
    }
    
    @Override
    @JsonProperty("nodes")
    public final ImmutableList<Node> nodes() {
        return nodes;
    }
    
    @Override
    @JsonProperty("resources")
    public final ImmutableList<Resource> resources() {
        return resources;
    }
    
    @Override
    @JsonProperty("nodeRelations")
    public final ImmutableList<NodeRelation> nodeRelations() {
        return nodeRelations;
    }
    
    @Override
    @JsonProperty("elementConnections")
    public final ImmutableList<ElementConnection> elementConnections() {
        return elementConnections;
    }
    
    @Override
    @JsonProperty("optimizationOptions")
    public final Optional<OptimizationOptions> optimizationOptions() {
        return Optional.ofNullable(optimizationOptions);
    }
    
    @Override
    @JsonProperty("coreBuildOptions")
    public final Optional<CoreBuildOptions> coreBuildOptions() {
        return Optional.ofNullable(coreBuildOptions);
    }
    
    @Override
    @JsonProperty("solution")
    public final Optional<Solution> solution() {
        return Optional.ofNullable(solution);
    }
    
    @Override
    @JsonProperty("extension")
    public final Optional<EXT> extension() {
        return Optional.ofNullable(extension);
    }
    
    private transient volatile OptimizationConfig<EXT>.InitShim initShim = new InitShim();
    
    // Computes the derived map attributes once during construction and detects initializer cycles.
    @Generated(from = "AbstractOptimizationConfig", generator = "Immutables")
    private final class InitShim {
        private byte resourcesMapBuildStage = STAGE_UNINITIALIZED;
        private ImmutableMap<String, Resource> resourcesMap;
        
        final ImmutableMap<String, Resource> resourcesMap() {
            if (resourcesMapBuildStage == STAGE_INITIALIZING)
                throw new IllegalStateException(formatInitCycleMessage());
            if (resourcesMapBuildStage == STAGE_UNINITIALIZED) {
                resourcesMapBuildStage = STAGE_INITIALIZING;
                this.resourcesMap = Objects.requireNonNull(OptimizationConfig.super.resourcesMap(), "resourcesMap");
                resourcesMapBuildStage = STAGE_INITIALIZED;
            }
            return this.resourcesMap;
        }
        
        private byte nodesMapBuildStage = STAGE_UNINITIALIZED;
        private ImmutableMap<String, Node> nodesMap;
        
        final ImmutableMap<String, Node> nodesMap() {
            if (nodesMapBuildStage == STAGE_INITIALIZING)
                throw new IllegalStateException(formatInitCycleMessage());
            if (nodesMapBuildStage == STAGE_UNINITIALIZED) {
                nodesMapBuildStage = STAGE_INITIALIZING;
                this.nodesMap = Objects.requireNonNull(OptimizationConfig.super.nodesMap(), "nodesMap");
                nodesMapBuildStage = STAGE_INITIALIZED;
            }
            return this.nodesMap;
        }
        
        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (resourcesMapBuildStage == STAGE_INITIALIZING) attributes.add("resourcesMap");
            if (nodesMapBuildStage == STAGE_INITIALIZING) attributes.add("nodesMap");
            return "Cannot build OptimizationConfig, attribute initializers form cycle " + attributes;
        }
    }
    
    @JsonProperty("resourcesMap")
    @JsonIgnore
    @Override
    public final ImmutableMap<String, Resource> resourcesMap() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.resourcesMap()
            : this.resourcesMap;
    }
    
    @JsonProperty("nodesMap")
    @JsonIgnore
    @Override
    public final ImmutableMap<String, Node> nodesMap() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.nodesMap()
            : this.nodesMap;
    }
    
    public final OptimizationConfig<EXT> withOptimizationStatus(OptimizationStatus value) {
        OptimizationStatus newValue = Objects.requireNonNull(value, "optimizationStatus");
        if (this.optimizationStatus == newValue) return this;
        return validate(new OptimizationConfig<EXT>(this, newValue, this.id,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withOptimizationStatus(Optional<? extends OptimizationStatus> optional) {
        OptimizationStatus value = optional.orElse(null);
        if (this.optimizationStatus == value) return this;
        return validate(new OptimizationConfig<EXT>(this, value, this.id,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withId(String value) {
        String newValue = Objects.requireNonNull(value, "id");
        if (Objects.equals(this.id, newValue)) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            newValue,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withId(Optional<String> optional) {
        String value = optional.orElse(null);
        if (Objects.equals(this.id, value)) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            value,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withCreatedTimeStamp(long value) {
        Long newValue = value;
        if (Objects.equals(this.createdTimeStamp, newValue)) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            newValue,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withCreatedTimeStamp(Optional<Long> optional) {
        Long value = optional.orElse(null);
        if (Objects.equals(this.createdTimeStamp, value)) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            value,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withCreator(String value) {
        String newValue = Objects.requireNonNull(value, "creator");
        if (Objects.equals(this.creator, newValue)) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            newValue,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withCreator(Optional<String> optional) {
        String value = optional.orElse(null);
        if (Objects.equals(this.creator, value)) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            value,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withIdent(String value) {
        String newValue = Objects.requireNonNull(value, "ident");
        if (Objects.equals(this.ident, newValue)) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            this.creator,
            newValue,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withIdent(Optional<String> optional) {
        String value = optional.orElse(null);
        if (Objects.equals(this.ident, value)) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            this.creator,
            value,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withNodes(Node... elements) {
        ImmutableList<Node> newValue = ImmutableList.copyOf(elements);
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus, this.id, this.createdTimeStamp, this.creator, this.ident, newValue, this.resources, this.nodeRelations, this.elementConnections, this.optimizationOptions, this.coreBuildOptions, this.solution, this.extension));
    }
    
    public final OptimizationConfig<EXT> withNodes(Iterable<? extends Node> elements) {
        if (this.nodes == elements) return this;
        ImmutableList<Node> newValue = ImmutableList.copyOf(elements);
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus, this.id, this.createdTimeStamp, this.creator, this.ident, newValue, this.resources, this.nodeRelations, this.elementConnections, this.optimizationOptions, this.coreBuildOptions, this.solution, this.extension));
    }
    
    public final OptimizationConfig<EXT> withResources(Resource... elements) {
        ImmutableList<Resource> newValue = ImmutableList.copyOf(elements);
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus, this.id, this.createdTimeStamp, this.creator, this.ident, this.nodes, newValue, this.nodeRelations, this.elementConnections, this.optimizationOptions, this.coreBuildOptions, this.solution, this.extension));
    }
    
    public final OptimizationConfig<EXT> withResources(Iterable<? extends Resource> elements) {
        if (this.resources == elements) return this;
        ImmutableList<Resource> newValue = ImmutableList.copyOf(elements);
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus, this.id, this.createdTimeStamp, this.creator, this.ident, this.nodes, newValue, this.nodeRelations, this.elementConnections, this.optimizationOptions, this.coreBuildOptions, this.solution, this.extension));
    }
    
    public final OptimizationConfig<EXT> withNodeRelations(NodeRelation... elements) {
        ImmutableList<NodeRelation> newValue = ImmutableList.copyOf(elements);
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus, this.id, this.createdTimeStamp, this.creator, this.ident, this.nodes, this.resources, newValue, this.elementConnections, this.optimizationOptions, this.coreBuildOptions, this.solution, this.extension));
    }
    
    public final OptimizationConfig<EXT> withNodeRelations(Iterable<? extends NodeRelation> elements) {
        if (this.nodeRelations == elements) return this;
        ImmutableList<NodeRelation> newValue = ImmutableList.copyOf(elements);
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus, this.id, this.createdTimeStamp, this.creator, this.ident, this.nodes, this.resources, newValue, this.elementConnections, this.optimizationOptions, this.coreBuildOptions, this.solution, this.extension));
    }
    
    public final OptimizationConfig<EXT> withElementConnections(ElementConnection... elements) {
        ImmutableList<ElementConnection> newValue = ImmutableList.copyOf(elements);
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus, this.id, this.createdTimeStamp, this.creator, this.ident, this.nodes, this.resources, this.nodeRelations, newValue, this.optimizationOptions, this.coreBuildOptions, this.solution, this.extension));
    }
    
    public final OptimizationConfig<EXT> withElementConnections(Iterable<? extends ElementConnection> elements) {
        if (this.elementConnections == elements) return this;
        ImmutableList<ElementConnection> newValue = ImmutableList.copyOf(elements);
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus, this.id, this.createdTimeStamp, this.creator, this.ident, this.nodes, this.resources, this.nodeRelations, newValue, this.optimizationOptions, this.coreBuildOptions, this.solution, this.extension));
    }
    
    public final OptimizationConfig<EXT> withOptimizationOptions(OptimizationOptions value) {
        OptimizationOptions newValue = Objects.requireNonNull(value, "optimizationOptions");
        if (this.optimizationOptions == newValue) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            newValue,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withOptimizationOptions(Optional<? extends OptimizationOptions> optional) {
        OptimizationOptions value = optional.orElse(null);
        if (this.optimizationOptions == value) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            value,
            this.coreBuildOptions,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withCoreBuildOptions(CoreBuildOptions value) {
        CoreBuildOptions newValue = Objects.requireNonNull(value, "coreBuildOptions");
        if (this.coreBuildOptions == newValue) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            newValue,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withCoreBuildOptions(Optional<? extends CoreBuildOptions> optional) {
        CoreBuildOptions value = optional.orElse(null);
        if (this.coreBuildOptions == value) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            value,
            this.solution,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withSolution(Solution value) {
        Solution newValue = Objects.requireNonNull(value, "solution");
        if (this.solution == newValue) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            newValue,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withSolution(Optional<? extends Solution> optional) {
        Solution value = optional.orElse(null);
        if (this.solution == value) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            value,
            this.extension));
    }
    
    public final OptimizationConfig<EXT> withExtension(EXT value) {
        EXT newValue = Objects.requireNonNull(value, "extension");
        if (this.extension == newValue) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            newValue));
    }
    
    public final OptimizationConfig<EXT> withExtension(Optional<? extends EXT> optional) {
        EXT value = optional.orElse(null);
        if (this.extension == value) return this;
        return validate(new OptimizationConfig<EXT>(this, this.optimizationStatus,
            this.id,
            this.createdTimeStamp,
            this.creator,
            this.ident,
            this.nodes,
            this.resources,
            this.nodeRelations,
            this.elementConnections,
            this.optimizationOptions,
            this.coreBuildOptions,
            this.solution,
            value));
    }
    
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        if (!(another instanceof OptimizationConfig<?>)) {
            return false;
        }
        return equalTo(0, (OptimizationConfig<?>) another);
    }
    
    private boolean equalTo(int synthetic, OptimizationConfig<?> another) {
        return Objects.equals(optimizationStatus, another.optimizationStatus)
            && Objects.equals(id, another.id)
            && Objects.equals(createdTimeStamp, another.createdTimeStamp)
            && Objects.equals(creator, another.creator)
            && Objects.equals(ident, another.ident)
            && nodes.equals(another.nodes)
            && resources.equals(another.resources)
            && nodeRelations.equals(another.nodeRelations)
            && elementConnections.equals(another.elementConnections)
            && Objects.equals(optimizationOptions, another.optimizationOptions)
            && Objects.equals(coreBuildOptions, another.coreBuildOptions)
            && Objects.equals(solution, another.solution)
            && Objects.equals(extension, another.extension)
            && resourcesMap.equals(another.resourcesMap)
            && nodesMap.equals(another.nodesMap);
    }
    
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + Objects.hashCode(optimizationStatus);
        h += (h << 5) + Objects.hashCode(id);
        h += (h << 5) + Objects.hashCode(createdTimeStamp);
        h += (h << 5) + Objects.hashCode(creator);
        h += (h << 5) + Objects.hashCode(ident);
        h += (h << 5) + nodes.hashCode();
        h += (h << 5) + resources.hashCode();
        h += (h << 5) + nodeRelations.hashCode();
        h += (h << 5) + elementConnections.hashCode();
        h += (h << 5) + Objects.hashCode(optimizationOptions);
        h += (h << 5) + Objects.hashCode(coreBuildOptions);
        h += (h << 5) + Objects.hashCode(solution);
        h += (h << 5) + Objects.hashCode(extension);
        h += (h << 5) + resourcesMap.hashCode();
        h += (h << 5) + nodesMap.hashCode();
        return h;
    }
    
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("OptimizationConfig")
            .omitNullValues()
            .add("optimizationStatus", optimizationStatus)
            .add("id", id)
            .add("createdTimeStamp", createdTimeStamp)
            .add("creator", creator)
            .add("ident", ident)
            .add("nodes", nodes)
            .add("resources", resources)
            .add("nodeRelations", nodeRelations)
            .add("elementConnections", elementConnections)
            .add("optimizationOptions", optimizationOptions)
            .add("coreBuildOptions", coreBuildOptions)
            .add("solution", solution)
            .add("extension", extension)
            .add("resourcesMap", resourcesMap)
            .add("nodesMap", nodesMap)
            .toString();
    }
    
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static <EXT> OptimizationConfig<EXT> fromJson(Json<EXT> json) {
        Builder<EXT> builder = OptimizationConfig.builder();
        if (json.optimizationStatusIsSet) builder.optimizationStatus(json.optimizationStatus);
        if (json.idIsSet) builder.id(json.id);
        if (json.createdTimeStampIsSet) builder.createdTimeStamp(json.createdTimeStamp);
        if (json.creatorIsSet) builder.creator(json.creator);
        if (json.identIsSet) builder.ident(json.ident);
        if (json.nodes != null) builder.addAllNodes(json.nodes);
        if (json.resources != null) builder.addAllResources(json.resources);
        if (json.nodeRelations != null) builder.addAllNodeRelations(json.nodeRelations);
        if (json.elementConnections != null) builder.addAllElementConnections(json.elementConnections);
        if (json.optimizationOptionsIsSet) builder.optimizationOptions(json.optimizationOptions);
        if (json.coreBuildOptionsIsSet) builder.coreBuildOptions(json.coreBuildOptions);
        if (json.solutionIsSet) builder.solution(json.solution);
        if (json.extensionIsSet) builder.extension(json.extension);
        return builder.build();
    }
    
    public static <EXT> OptimizationConfig<EXT> of(
        Optional<OptimizationStatus> optimizationStatus,
        Optional<String> id,
        Optional<Long> createdTimeStamp,
        Optional<String> creator,
        Optional<String> ident,
        List<Node> nodes,
        List<Resource> resources,
        List<NodeRelation> nodeRelations,
        List<ElementConnection> elementConnections,
        Optional<OptimizationOptions> optimizationOptions,
        Optional<CoreBuildOptions> coreBuildOptions,
        Optional<Solution> solution,
        Optional<EXT> extension) {
        return of(
            optimizationStatus,
            id,
            createdTimeStamp,
            creator,
            ident,
            (Iterable<? extends Node>) nodes,
            (Iterable<? extends Resource>) resources,
            (Iterable<? extends NodeRelation>) nodeRelations,
            (Iterable<? extends ElementConnection>) elementConnections,
            optimizationOptions,
            coreBuildOptions,
            solution,
            extension);
    }
    
    public static <EXT> OptimizationConfig<EXT> of(
        Optional<? extends OptimizationStatus> optimizationStatus,
        Optional<String> id,
        Optional<Long> createdTimeStamp,
        Optional<String> creator,
        Optional<String> ident,
        Iterable<? extends Node> nodes,
        Iterable<? extends Resource> resources,
        Iterable<? extends NodeRelation> nodeRelations,
        Iterable<? extends ElementConnection> elementConnections,
        Optional<? extends OptimizationOptions> optimizationOptions,
        Optional<? extends CoreBuildOptions> coreBuildOptions,
        Optional<? extends Solution> solution,
        Optional<? extends EXT> extension) {
        return validate(new OptimizationConfig<EXT>(
            optimizationStatus,
            id,
            createdTimeStamp,
            creator,
            ident,
            nodes,
            resources,
            nodeRelations,
            elementConnections,
            optimizationOptions,
            coreBuildOptions,
            solution,
            extension));
    }
    
    private static <EXT> OptimizationConfig<EXT> validate(OptimizationConfig<EXT> instance) {
        instance.check();
        return instance;
    }
    
    public static <EXT> OptimizationConfig<EXT> copyOf(AbstractOptimizationConfig<EXT> instance) {
        if (instance instanceof OptimizationConfig<?>) {
            @SuppressWarnings("unchecked") OptimizationConfig<EXT> cast = (OptimizationConfig<EXT>) instance;
            return cast;
        }
        return OptimizationConfig.<EXT>builder()
            .optimizationStatus(instance.optimizationStatus())
            .id(instance.id())
            .createdTimeStamp(instance.createdTimeStamp())
            .creator(instance.creator())
            .ident(instance.ident())
            .addAllNodes(instance.nodes())
            .addAllResources(instance.resources())
            .addAllNodeRelations(instance.nodeRelations())
            .addAllElementConnections(instance.elementConnections())
            .optimizationOptions(instance.optimizationOptions())
            .coreBuildOptions(instance.coreBuildOptions())
            .solution(instance.solution())
            .extension(instance.extension())
            .build();
    }
    
    public static <EXT> Builder<EXT> builder() {
        return new Builder<EXT>();
    }
    
    @NotThreadSafe
    @Generated(from = "AbstractOptimizationConfig", generator = "Immutables")
    public static final class Builder<EXT> {
        private static final long OPT_BIT_OPTIMIZATION_STATUS = 0x1L;
        private static final long OPT_BIT_ID = 0x2L;
        private static final long OPT_BIT_CREATED_TIME_STAMP = 0x4L;
        private static final long OPT_BIT_CREATOR = 0x8L;
        private static final long OPT_BIT_IDENT = 0x10L;
        private static final long OPT_BIT_OPTIMIZATION_OPTIONS = 0x20L;
        private static final long OPT_BIT_CORE_BUILD_OPTIONS = 0x40L;
        private static final long OPT_BIT_SOLUTION = 0x80L;
        private static final long OPT_BIT_EXTENSION = 0x100L;
        private long optBits;
        
        private @Nullable OptimizationStatus optimizationStatus;
        private @Nullable String id;
        private @Nullable Long createdTimeStamp;
        private @Nullable String creator;
        private @Nullable String ident;
        private final ImmutableList.Builder<Node> nodes = ImmutableList.builder();
        private final ImmutableList.Builder<Resource> resources = ImmutableList.builder();
        private final ImmutableList.Builder<NodeRelation> nodeRelations = ImmutableList.builder();
        private final ImmutableList.Builder<ElementConnection> elementConnections = ImmutableList.builder();
        private @Nullable OptimizationOptions optimizationOptions;
        private @Nullable CoreBuildOptions coreBuildOptions;
        private @Nullable Solution solution;
        private @Nullable EXT extension;
        
        private Builder() {
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> optimizationStatus(OptimizationStatus optimizationStatus) {
            checkNotIsSet(optimizationStatusIsSet(), "optimizationStatus");
            this.optimizationStatus = Objects.requireNonNull(optimizationStatus, "optimizationStatus");
            optBits |= OPT_BIT_OPTIMIZATION_STATUS;
            return this;
        }
        
        @JsonProperty("optimizationStatus")
        @CanIgnoreReturnValue
        public final Builder<EXT> optimizationStatus(Optional<? extends OptimizationStatus> optimizationStatus) {
            checkNotIsSet(optimizationStatusIsSet(), "optimizationStatus");
            this.optimizationStatus = optimizationStatus.orElse(null);
            optBits |= OPT_BIT_OPTIMIZATION_STATUS;
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> id(String id) {
            checkNotIsSet(idIsSet(), "id");
            this.id = Objects.requireNonNull(id, "id");
            optBits |= OPT_BIT_ID;
            return this;
        }
        
        @JsonProperty("id")
        @CanIgnoreReturnValue
        public final Builder<EXT> id(Optional<String> id) {
            checkNotIsSet(idIsSet(), "id");
            this.id = id.orElse(null);
            optBits |= OPT_BIT_ID;
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> createdTimeStamp(long createdTimeStamp) {
            checkNotIsSet(createdTimeStampIsSet(), "createdTimeStamp");
            this.createdTimeStamp = createdTimeStamp;
            optBits |= OPT_BIT_CREATED_TIME_STAMP;
            return this;
        }
        
        @JsonProperty("createdTimeStamp")
        @CanIgnoreReturnValue
        public final Builder<EXT> createdTimeStamp(Optional<Long> createdTimeStamp) {
            checkNotIsSet(createdTimeStampIsSet(), "createdTimeStamp");
            this.createdTimeStamp = createdTimeStamp.orElse(null);
            optBits |= OPT_BIT_CREATED_TIME_STAMP;
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> creator(String creator) {
            checkNotIsSet(creatorIsSet(), "creator");
            this.creator = Objects.requireNonNull(creator, "creator");
            optBits |= OPT_BIT_CREATOR;
            return this;
        }
        
        @JsonProperty("creator")
        @CanIgnoreReturnValue
        public final Builder<EXT> creator(Optional<String> creator) {
            checkNotIsSet(creatorIsSet(), "creator");
            this.creator = creator.orElse(null);
            optBits |= OPT_BIT_CREATOR;
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> ident(String ident) {
            checkNotIsSet(identIsSet(), "ident");
            this.ident = Objects.requireNonNull(ident, "ident");
            optBits |= OPT_BIT_IDENT;
            return this;
        }
        
        @JsonProperty("ident")
        @CanIgnoreReturnValue
        public final Builder<EXT> ident(Optional<String> ident) {
            checkNotIsSet(identIsSet(), "ident");
            this.ident = ident.orElse(null);
            optBits |= OPT_BIT_IDENT;
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addNodes(Node element) {
            this.nodes.add(element);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addNodes(Node... elements) {
            this.nodes.add(elements);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addAllNodes(Iterable<? extends Node> elements) {
            this.nodes.addAll(elements);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addResources(Resource element) {
            this.resources.add(element);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addResources(Resource... elements) {
            this.resources.add(elements);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addAllResources(Iterable<? extends Resource> elements) {
            this.resources.addAll(elements);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addNodeRelations(NodeRelation element) {
            this.nodeRelations.add(element);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addNodeRelations(NodeRelation... elements) {
            this.nodeRelations.add(elements);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addAllNodeRelations(Iterable<? extends NodeRelation> elements) {
            this.nodeRelations.addAll(elements);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addElementConnections(ElementConnection element) {
            this.elementConnections.add(element);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addElementConnections(ElementConnection... elements) {
            this.elementConnections.add(elements);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> addAllElementConnections(Iterable<? extends ElementConnection> elements) {
            this.elementConnections.addAll(elements);
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> optimizationOptions(OptimizationOptions optimizationOptions) {
            checkNotIsSet(optimizationOptionsIsSet(), "optimizationOptions");
            this.optimizationOptions = Objects.requireNonNull(optimizationOptions, "optimizationOptions");
            optBits |= OPT_BIT_OPTIMIZATION_OPTIONS;
            return this;
        }
        
        @JsonProperty("optimizationOptions")
        @CanIgnoreReturnValue
        public final Builder<EXT> optimizationOptions(Optional<? extends OptimizationOptions> optimizationOptions) {
            checkNotIsSet(optimizationOptionsIsSet(), "optimizationOptions");
            this.optimizationOptions = optimizationOptions.orElse(null);
            optBits |= OPT_BIT_OPTIMIZATION_OPTIONS;
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> coreBuildOptions(CoreBuildOptions coreBuildOptions) {
            checkNotIsSet(coreBuildOptionsIsSet(), "coreBuildOptions");
            this.coreBuildOptions = Objects.requireNonNull(coreBuildOptions, "coreBuildOptions");
            optBits |= OPT_BIT_CORE_BUILD_OPTIONS;
            return this;
        }
        
        @JsonProperty("coreBuildOptions")
        @CanIgnoreReturnValue
        public final Builder<EXT> coreBuildOptions(Optional<? extends CoreBuildOptions> coreBuildOptions) {
            checkNotIsSet(coreBuildOptionsIsSet(), "coreBuildOptions");
            this.coreBuildOptions = coreBuildOptions.orElse(null);
            optBits |= OPT_BIT_CORE_BUILD_OPTIONS;
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> solution(Solution solution) {
            checkNotIsSet(solutionIsSet(), "solution");
            this.solution = Objects.requireNonNull(solution, "solution");
            optBits |= OPT_BIT_SOLUTION;
            return this;
        }
        
        @JsonProperty("solution")
        @CanIgnoreReturnValue
        public final Builder<EXT> solution(Optional<? extends Solution> solution) {
            checkNotIsSet(solutionIsSet(), "solution");
            this.solution = solution.orElse(null);
            optBits |= OPT_BIT_SOLUTION;
            return this;
        }
        
        @CanIgnoreReturnValue
        public final Builder<EXT> extension(EXT extension) {
            checkNotIsSet(extensionIsSet(), "extension");
            this.extension = Objects.requireNonNull(extension, "extension");
            optBits |= OPT_BIT_EXTENSION;
            return this;
        }
        
        @JsonProperty("extension")
        @CanIgnoreReturnValue
        public final Builder<EXT> extension(Optional<? extends EXT> extension) {
            checkNotIsSet(extensionIsSet(), "extension");
            this.extension = extension.orElse(null);
            optBits |= OPT_BIT_EXTENSION;
            return this;
        }
        
        public final OptimizationConfig<EXT> build() {
            return OptimizationConfig.validate(new OptimizationConfig<EXT>(null,
                optimizationStatus,
                id,
                createdTimeStamp,
                creator,
                ident,
                nodes.build(),
                resources.build(),
                nodeRelations.build(),
                elementConnections.build(),
                optimizationOptions,
                coreBuildOptions,
                solution,
                extension));
        }
        
        private boolean optimizationStatusIsSet() {
            return (optBits & OPT_BIT_OPTIMIZATION_STATUS) != 0;
        }
        
        private boolean idIsSet() {
            return (optBits & OPT_BIT_ID) != 0;
        }
        
        private boolean createdTimeStampIsSet() {
            return (optBits & OPT_BIT_CREATED_TIME_STAMP) != 0;
        }
        
        private boolean creatorIsSet() {
            return (optBits & OPT_BIT_CREATOR) != 0;
        }
        
        private boolean identIsSet() {
            return (optBits & OPT_BIT_IDENT) != 0;
        }
        
        private boolean optimizationOptionsIsSet() {
            return (optBits & OPT_BIT_OPTIMIZATION_OPTIONS) != 0;
        }
        
        private boolean coreBuildOptionsIsSet() {
            return (optBits & OPT_BIT_CORE_BUILD_OPTIONS) != 0;
        }
        
        private boolean solutionIsSet() {
            return (optBits & OPT_BIT_SOLUTION) != 0;
        }
        
        private boolean extensionIsSet() {
            return (optBits & OPT_BIT_EXTENSION) != 0;
        }
        
        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet) throw new IllegalStateException("Builder of OptimizationConfig is strict, attribute is already set: ".concat(name));
        }
    }
    
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig", generator = "Immutables")
    static final class Json<EXT> extends AbstractOptimizationConfig<EXT> {
        @Nullable Optional<OptimizationStatus> optimizationStatus = Optional.empty();
        boolean optimizationStatusIsSet;
        @Nullable Optional<String> id = Optional.empty();
        boolean idIsSet;
        @Nullable Optional<Long> createdTimeStamp = Optional.empty();
        boolean createdTimeStampIsSet;
        @Nullable Optional<String> creator = Optional.empty();
        boolean creatorIsSet;
        @Nullable Optional<String> ident = Optional.empty();
        boolean identIsSet;
        @Nullable List<Node> nodes = ImmutableList.of();
        @Nullable List<Resource> resources = ImmutableList.of();
        @Nullable List<NodeRelation> nodeRelations = ImmutableList.of();
        @Nullable List<ElementConnection> elementConnections = ImmutableList.of();
        @Nullable Optional<OptimizationOptions> optimizationOptions = Optional.empty();
        boolean optimizationOptionsIsSet;
        @Nullable Optional<CoreBuildOptions> coreBuildOptions = Optional.empty();
        boolean coreBuildOptionsIsSet;
        @Nullable Optional<Solution> solution = Optional.empty();
        boolean solutionIsSet;
        @Nullable Optional<EXT> extension = Optional.empty();
        boolean extensionIsSet;
        
        @JsonProperty("optimizationStatus")
        public final void setOptimizationStatus(Optional<OptimizationStatus> optimizationStatus) {
            this.optimizationStatus = optimizationStatus;
            this.optimizationStatusIsSet = true;
        }
        
        @JsonProperty("id")
        public final void setId(Optional<String> id) {
            this.id = id;
            this.idIsSet = true;
        }
        
        @JsonProperty("createdTimeStamp")
        public final void setCreatedTimeStamp(Optional<Long> createdTimeStamp) {
            this.createdTimeStamp = createdTimeStamp;
            this.createdTimeStampIsSet = true;
        }
        
        @JsonProperty("creator")
        public final void setCreator(Optional<String> creator) {
            this.creator = creator;
            this.creatorIsSet = true;
        }
        
        @JsonProperty("ident")
        public final void setIdent(Optional<String> ident) {
            this.ident = ident;
            this.identIsSet = true;
        }
        
        @JsonProperty("nodes")
        public final void setNodes(List<Node> nodes) {
            this.nodes = nodes;
        }
        
        @JsonProperty("resources")
        public final void setResources(List<Resource> resources) {
            this.resources = resources;
        }
        
        @JsonProperty("nodeRelations")
        public final void setNodeRelations(List<NodeRelation> nodeRelations) {
            this.nodeRelations = nodeRelations;
        }
        
        @JsonProperty("elementConnections")
        public final void setElementConnections(List<ElementConnection> elementConnections) {
            this.elementConnections = elementConnections;
        }
        
        @JsonProperty("optimizationOptions")
        public final void setOptimizationOptions(Optional<OptimizationOptions> optimizationOptions) {
            this.optimizationOptions = optimizationOptions;
            this.optimizationOptionsIsSet = true;
        }
        
        @JsonProperty("coreBuildOptions")
        public final void setCoreBuildOptions(Optional<CoreBuildOptions> coreBuildOptions) {
            this.coreBuildOptions = coreBuildOptions;
            this.coreBuildOptionsIsSet = true;
        }
        
        @JsonProperty("solution")
        public final void setSolution(Optional<Solution> solution) {
            this.solution = solution;
            this.solutionIsSet = true;
        }
        
        @JsonProperty("extension")
        public final void setExtension(Optional<EXT> extension) {
            this.extension = extension;
            this.extensionIsSet = true;
        }
        
        @Override
        public final Optional<OptimizationStatus> optimizationStatus() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final Optional<String> id() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final Optional<Long> createdTimeStamp() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final Optional<String> creator() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final Optional<String> ident() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final List<Node> nodes() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final List<Resource> resources() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final List<NodeRelation> nodeRelations() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final List<ElementConnection> elementConnections() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final Optional<OptimizationOptions> optimizationOptions() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final Optional<CoreBuildOptions> coreBuildOptions() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final Optional<Solution> solution() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public final Optional<EXT> extension() {
            throw new UnsupportedOperationException();
        }
        
        @JsonIgnore
        @Override
        public final ImmutableMap<String, Resource> resourcesMap() {
            throw new UnsupportedOperationException();
        }
        
        @JsonIgnore
        @Override
        public final ImmutableMap<String, Node> nodesMap() {
            throw new UnsupportedOperationException();
        }
    }
    
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
}
