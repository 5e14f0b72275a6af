package com.valtavo.jopt.config.types;

import com.valtavo.jopt.config.json.types.JSONConfig;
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
@Generated(from = "AbstractRestOptimization", generator = "Immutables")
@Immutable
public final class RestOptimization extends AbstractRestOptimization
{
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static RestOptimization fromJson(Json json)
    {
        RestOptimization.Builder builder = builder();

        if (json.optimizationStatusIsSet)
            builder.optimizationStatus(json.optimizationStatus);

        if (json.idIsSet)
            builder.id(json.id);

        if (json.createdTimeStampIsSet)
            builder.createdTimeStamp(json.createdTimeStamp);

        if (json.creatorIsSet)
            builder.creator(json.creator);

        if (json.identIsSet)
            builder.ident(json.ident);

        if (json.nodes != null)
            builder.addAllNodes(json.nodes);

        if (json.resources != null)
            builder.addAllResources(json.resources);

        if (json.nodeRelations != null)
            builder.addAllNodeRelations(json.nodeRelations);

        if (json.elementConnections != null)
            builder.addAllElementConnections(json.elementConnections);

        if (json.optimizationOptionsIsSet)
            builder.optimizationOptions(json.optimizationOptions);

        if (json.coreBuildOptionsIsSet)
            builder.coreBuildOptions(json.coreBuildOptions);

        if (json.solutionIsSet)
            builder.solution(json.solution);

        if (json.extensionIsSet)
            builder.extension(json.extension);

        return builder.build();
    }


    /**
     * This instance is equal to all instances of {@code RestOptimization} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(@Nullable Object another)
    {
        if (this == another)
            return true;

        return another instanceof RestOptimization
                && equalTo(0, (RestOptimization) another);
    }

    private boolean equalTo(int synthetic, RestOptimization another)
    {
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

    /**
     * Computes a hash code from all attributes.
     * @return hashCode value
     */
    @Override
    public final int hashCode()
    {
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

    /**
     * Prints the immutable value {@code RestOptimization} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString()
    {
        return MoreObjects.toStringHelper("RestOptimization")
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

    public static RestOptimization of(Optional<OptimizationStatus> optimizationStatus, Optional<String> id, Optional<Long> createdTimeStamp, Optional<String> creator, Optional<String> ident, List<Node> nodes, List<Resource> resources, List<NodeRelation> nodeRelations, List<ElementConnection> elementConnections, Optional<OptimizationOptions> optimizationOptions, Optional<CoreBuildOptions> coreBuildOptions, Optional<Solution> solution, Optional<JSONConfig> extension)
    {
        return of(optimizationStatus, id, createdTimeStamp, creator, ident, (Iterable<? extends Node>) nodes, (Iterable<? extends Resource>) resources, (Iterable<? extends NodeRelation>) nodeRelations, (Iterable<? extends ElementConnection>) elementConnections, optimizationOptions, coreBuildOptions, solution, extension);
    }

    public static RestOptimization of(Optional<? extends OptimizationStatus> optimizationStatus, Optional<String> id, Optional<Long> createdTimeStamp, Optional<String> creator, Optional<String> ident, Iterable<? extends Node> nodes, Iterable<? extends Resource> resources, Iterable<? extends NodeRelation> nodeRelations, Iterable<? extends ElementConnection> elementConnections, Optional<? extends OptimizationOptions> optimizationOptions, Optional<? extends CoreBuildOptions> coreBuildOptions, Optional<? extends Solution> solution, Optional<? extends JSONConfig> extension)
    {
        return validate(new RestOptimization(optimizationStatus, id, createdTimeStamp, creator, ident, nodes, resources, nodeRelations, elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    private static RestOptimization validate(RestOptimization instance)
    {
        instance.check();
        return instance;
    }

    static RestOptimization copyOf(AbstractRestOptimization instance)
    {
        if (instance instanceof RestOptimization)
            return (RestOptimization) instance;

        return RestOptimization.builder()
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

    /**
     * Creates a builder for {@link RestOptimization RestOptimization}.
     * <pre>
     * RestOptimization.builder()
     *    .optimizationOptions(Optional&lt;? extends OptimizationOptions&gt;) // optional {@link AbstractRestOptimization#optimizationOptions() optimizationOptions}
     *    .creator(Optional&lt;String&gt;) // optional {@link AbstractRestOptimization#creator() creator}
     *    .optimizationStatus(Optional&lt;? extends OptimizationStatus&gt;) // optional {@link AbstractRestOptimization#optimizationStatus() optimizationStatus}
     *    .ident(Optional&lt;String&gt;) // optional {@link AbstractRestOptimization#ident() ident}
     *    .extension(Optional&lt;? extends JSONConfig&gt;) // optional {@link AbstractRestOptimization#extension() extension}
     *    .build();
     * </pre>
     * @return A new RestOptimization builder
     */
    public static RestOptimization.Builder builder()
    {
        return new RestOptimization.Builder();
    }

    /**
     * Builds instances of type {@link RestOptimization RestOptimization}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "AbstractRestOptimization", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder
    {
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

        @Nullable
        private OptimizationStatus optimizationStatus;
        @Nullable
        private String id;
        @Nullable
        private Long createdTimeStamp;
        @Nullable
        private String creator;
        @Nullable
        private String ident;
        private final ImmutableList.Builder<Node> nodes = ImmutableList.builder();
        private final ImmutableList.Builder<Resource> resources = ImmutableList.builder();
        private final ImmutableList.Builder<NodeRelation> nodeRelations = ImmutableList.builder();
        private final ImmutableList.Builder<ElementConnection> elementConnections = ImmutableList.builder();
        @Nullable
        private OptimizationOptions optimizationOptions;
        @Nullable
        private CoreBuildOptions coreBuildOptions;
        @Nullable
        private Solution solution;
        @Nullable
        private JSONConfig extension;

        private Builder() {}

        /**
         * Initializes the optional value {@link RestOptimization#optimizationStatus() optimizationStatus} to optimizationStatus.
         * @param optimizationStatus The value for optimizationStatus
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder optimizationStatus(OptimizationStatus optimizationStatus)
        {
            checkNotIsSet(optimizationStatusIsSet(), "optimizationStatus");
            this.optimizationStatus = Objects.requireNonNull(optimizationStatus, "optimizationStatus");
            optBits |= OPT_BIT_OPTIMIZATION_STATUS;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#optimizationStatus() optimizationStatus} to optimizationStatus.
         * @param optimizationStatus The value for optimizationStatus
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @JsonProperty("optimizationStatus")
        @CanIgnoreReturnValue
        public final Builder optimizationStatus(Optional<? extends OptimizationStatus> optimizationStatus)
        {
            checkNotIsSet(optimizationStatusIsSet(), "optimizationStatus");
            this.optimizationStatus = optimizationStatus.orElse(null);
            optBits |= OPT_BIT_OPTIMIZATION_STATUS;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#id() id} to id.
         * @param id The value for id
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder id(String id)
        {
            checkNotIsSet(idIsSet(), "id");
            this.id = Objects.requireNonNull(id, "id");
            optBits |= OPT_BIT_ID;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#id() id} to id.
         * @param id The value for id
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue
        public final Builder id(Optional<String> id)
        {
            checkNotIsSet(idIsSet(), "id");
            this.id = id.orElse(null);
            optBits |= OPT_BIT_ID;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#createdTimeStamp() createdTimeStamp} to createdTimeStamp.
         * @param createdTimeStamp The value for createdTimeStamp
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder createdTimeStamp(long createdTimeStamp)
        {
            checkNotIsSet(createdTimeStampIsSet(), "createdTimeStamp");
            this.createdTimeStamp = createdTimeStamp;
            optBits |= OPT_BIT_CREATED_TIME_STAMP;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#createdTimeStamp() createdTimeStamp} to createdTimeStamp.
         * @param createdTimeStamp The value for createdTimeStamp
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @JsonProperty("createdTimeStamp")
        @CanIgnoreReturnValue
        public final Builder createdTimeStamp(Optional<Long> createdTimeStamp)
        {
            checkNotIsSet(createdTimeStampIsSet(), "createdTimeStamp");
            this.createdTimeStamp = createdTimeStamp.orElse(null);
            optBits |= OPT_BIT_CREATED_TIME_STAMP;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#creator() creator} to creator.
         * @param creator The value for creator
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder creator(String creator)
        {
            checkNotIsSet(creatorIsSet(), "creator");
            this.creator = Objects.requireNonNull(creator, "creator");
            optBits |= OPT_BIT_CREATOR;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#creator() creator} to creator.
         * @param creator The value for creator
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @JsonProperty("creator")
        @CanIgnoreReturnValue
        public final Builder creator(Optional<String> creator)
        {
            checkNotIsSet(creatorIsSet(), "creator");
            this.creator = creator.orElse(null);
            optBits |= OPT_BIT_CREATOR;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#ident() ident} to ident.
         * @param ident The value for ident
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder ident(String ident)
        {
            checkNotIsSet(identIsSet(), "ident");
            this.ident = Objects.requireNonNull(ident, "ident");
            optBits |= OPT_BIT_IDENT;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#ident() ident} to ident.
         * @param ident The value for ident
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @JsonProperty("ident")
        @CanIgnoreReturnValue
        public final Builder ident(Optional<String> ident)
        {
            checkNotIsSet(identIsSet(), "ident");
            this.ident = ident.orElse(null);
            optBits |= OPT_BIT_IDENT;
            return this;
        }

        /**
         * Adds one element to {@link RestOptimization#nodes() nodes} list.
         * @param element A nodes element
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addNodes(Node element)
        {
            this.nodes.add(element);
            return this;
        }

        /**
         * Adds elements to {@link RestOptimization#nodes() nodes} list.
         * @param elements An array of nodes elements
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addNodes(Node... elements)
        {
            this.nodes.add(elements);
            return this;
        }


        /**
         * Adds elements to {@link RestOptimization#nodes() nodes} list.
         * @param elements An iterable of nodes elements
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addAllNodes(Iterable<? extends Node> elements)
        {
            this.nodes.addAll(elements);
            return this;
        }

        /**
         * Adds one element to {@link RestOptimization#resources() resources} list.
         * @param element A resources element
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addResources(Resource element)
        {
            this.resources.add(element);
            return this;
        }

        /**
         * Adds elements to {@link RestOptimization#resources() resources} list.
         * @param elements An array of resources elements
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addResources(Resource... elements)
        {
            this.resources.add(elements);
            return this;
        }


        /**
         * Adds elements to {@link RestOptimization#resources() resources} list.
         * @param elements An iterable of resources elements
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addAllResources(Iterable<? extends Resource> elements)
        {
            this.resources.addAll(elements);
            return this;
        }

        /**
         * Adds one element to {@link RestOptimization#nodeRelations() nodeRelations} list.
         * @param element A nodeRelations element
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addNodeRelations(NodeRelation element)
        {
            this.nodeRelations.add(element);
            return this;
        }

        /**
         * Adds elements to {@link RestOptimization#nodeRelations() nodeRelations} list.
         * @param elements An array of nodeRelations elements
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addNodeRelations(NodeRelation... elements)
        {
            this.nodeRelations.add(elements);
            return this;
        }


        /**
         * Adds elements to {@link RestOptimization#nodeRelations() nodeRelations} list.
         * @param elements An iterable of nodeRelations elements
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addAllNodeRelations(Iterable<? extends NodeRelation> elements)
        {
            this.nodeRelations.addAll(elements);
            return this;
        }

        /**
         * Adds one element to {@link RestOptimization#elementConnections() elementConnections} list.
         * @param element A elementConnections element
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addElementConnections(ElementConnection element)
        {
            this.elementConnections.add(element);
            return this;
        }

        /**
         * Adds elements to {@link RestOptimization#elementConnections() elementConnections} list.
         * @param elements An array of elementConnections elements
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addElementConnections(ElementConnection... elements)
        {
            this.elementConnections.add(elements);
            return this;
        }


        /**
         * Adds elements to {@link RestOptimization#elementConnections() elementConnections} list.
         * @param elements An iterable of elementConnections elements
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addAllElementConnections(Iterable<? extends ElementConnection> elements)
        {
            this.elementConnections.addAll(elements);
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#optimizationOptions() optimizationOptions} to optimizationOptions.
         * @param optimizationOptions The value for optimizationOptions
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder optimizationOptions(OptimizationOptions optimizationOptions)
        {
            checkNotIsSet(optimizationOptionsIsSet(), "optimizationOptions");
            this.optimizationOptions = Objects.requireNonNull(optimizationOptions, "optimizationOptions");
            optBits |= OPT_BIT_OPTIMIZATION_OPTIONS;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#optimizationOptions() optimizationOptions} to optimizationOptions.
         * @param optimizationOptions The value for optimizationOptions
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @JsonProperty("optimizationOptions")
        @CanIgnoreReturnValue
        public final Builder optimizationOptions(Optional<? extends OptimizationOptions> optimizationOptions)
        {
            checkNotIsSet(optimizationOptionsIsSet(), "optimizationOptions");
            this.optimizationOptions = optimizationOptions.orElse(null);
            optBits |= OPT_BIT_OPTIMIZATION_OPTIONS;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#coreBuildOptions() coreBuildOptions} to coreBuildOptions.
         * @param coreBuildOptions The value for coreBuildOptions
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder coreBuildOptions(CoreBuildOptions coreBuildOptions)
        {
            checkNotIsSet(coreBuildOptionsIsSet(), "coreBuildOptions");
            this.coreBuildOptions = Objects.requireNonNull(coreBuildOptions, "coreBuildOptions");
            optBits |= OPT_BIT_CORE_BUILD_OPTIONS;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#coreBuildOptions() coreBuildOptions} to coreBuildOptions.
         * @param coreBuildOptions The value for coreBuildOptions
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @JsonProperty("coreBuildOptions")
        @CanIgnoreReturnValue
        public final Builder coreBuildOptions(Optional<? extends CoreBuildOptions> coreBuildOptions)
        {
            checkNotIsSet(coreBuildOptionsIsSet(), "coreBuildOptions");
            this.coreBuildOptions = coreBuildOptions.orElse(null);
            optBits |= OPT_BIT_CORE_BUILD_OPTIONS;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#solution() solution} to solution.
         * @param solution The value for solution
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder solution(Solution solution)
        {
            checkNotIsSet(solutionIsSet(), "solution");
            this.solution = Objects.requireNonNull(solution, "solution");
            optBits |= OPT_BIT_SOLUTION;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#solution() solution} to solution.
         * @param solution The value for solution
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @JsonProperty("solution")
        @CanIgnoreReturnValue
        public final Builder solution(Optional<? extends Solution> solution)
        {
            checkNotIsSet(solutionIsSet(), "solution");
            this.solution = solution.orElse(null);
            optBits |= OPT_BIT_SOLUTION;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#extension() extension} to extension.
         * @param extension The value for extension
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder extension(JSONConfig extension)
        {
            checkNotIsSet(extensionIsSet(), "extension");
            this.extension = Objects.requireNonNull(extension, "extension");
            optBits |= OPT_BIT_EXTENSION;
            return this;
        }

        /**
         * Initializes the optional value {@link RestOptimization#extension() extension} to extension.
         * @param extension The value for extension
         * @return 
         *    {@code this} builder for use in a chained invocation
         */
        @JsonProperty("extension")
        @CanIgnoreReturnValue
        public final Builder extension(Optional<? extends JSONConfig> extension)
        {
            checkNotIsSet(extensionIsSet(), "extension");
            this.extension = extension.orElse(null);
            optBits |= OPT_BIT_EXTENSION;
            return this;
        }

        /**
         * Builds a new {@link RestOptimization RestOptimization}.
         * @return An immutable instance of RestOptimization
         */
        public final RestOptimization build()
        {
            return RestOptimization.validate(new RestOptimization(null, optimizationStatus, id, createdTimeStamp,
                                                                         creator, ident, nodes.build(), resources.build(),
                                                                         nodeRelations.build(), elementConnections.build(),
                                                                         optimizationOptions, coreBuildOptions, solution, extension));
        }

        private boolean optimizationStatusIsSet()
        {
            return (optBits & OPT_BIT_OPTIMIZATION_STATUS) != 0;
        }

        private boolean idIsSet()
        {
            return (optBits & OPT_BIT_ID) != 0;
        }

        private boolean createdTimeStampIsSet()
        {
            return (optBits & OPT_BIT_CREATED_TIME_STAMP) != 0;
        }

        private boolean creatorIsSet()
        {
            return (optBits & OPT_BIT_CREATOR) != 0;
        }

        private boolean identIsSet()
        {
            return (optBits & OPT_BIT_IDENT) != 0;
        }

        private boolean optimizationOptionsIsSet()
        {
            return (optBits & OPT_BIT_OPTIMIZATION_OPTIONS) != 0;
        }

        private boolean coreBuildOptionsIsSet()
        {
            return (optBits & OPT_BIT_CORE_BUILD_OPTIONS) != 0;
        }

        private boolean solutionIsSet()
        {
            return (optBits & OPT_BIT_SOLUTION) != 0;
        }

        private boolean extensionIsSet()
        {
            return (optBits & OPT_BIT_EXTENSION) != 0;
        }

        private static void checkNotIsSet(boolean isSet, String name)
        {
            if (isSet) throw new IllegalStateException("Builder of RestOptimization is strict, attribute is already set: ".concat(name));
        }
    }

    /**
     * Mutable property container used for the initial Jackson deserialization;
     * it is then converted to the real immutable instance.
     * @deprecated Do not use this type directly, it exists only for use by jackson data-bind
     * for deserialization
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractRestOptimization", generator = "Immutables")
    static final class Json extends AbstractRestOptimization
    {

        @Nullable
        Optional<OptimizationStatus> optimizationStatus = Optional.empty();
        boolean optimizationStatusIsSet;
        @Nullable
        Optional<String> id = Optional.empty();
        boolean idIsSet;
        @Nullable
        Optional<Long> createdTimeStamp = Optional.empty();
        boolean createdTimeStampIsSet;
        @Nullable
        Optional<String> creator = Optional.empty();
        boolean creatorIsSet;
        @Nullable
        Optional<String> ident = Optional.empty();
        boolean identIsSet;
        @Nullable
        List<Node> nodes = ImmutableList.of();
        @Nullable
        List<Resource> resources = ImmutableList.of();
        @Nullable
        List<NodeRelation> nodeRelations = ImmutableList.of();
        @Nullable
        List<ElementConnection> elementConnections = ImmutableList.of();
        @Nullable
        Optional<OptimizationOptions> optimizationOptions = Optional.empty();
        boolean optimizationOptionsIsSet;
        @Nullable
        Optional<CoreBuildOptions> coreBuildOptions = Optional.empty();
        boolean coreBuildOptionsIsSet;
        @Nullable
        Optional<Solution> solution = Optional.empty();
        boolean solutionIsSet;
        @Nullable
        Optional<JSONConfig> extension = Optional.empty();
        boolean extensionIsSet;

        
        @JsonProperty("optimizationStatus")
        public final void setOptimizationStatus(Optional<OptimizationStatus> optimizationStatus)
        {
            this.optimizationStatus = optimizationStatus;
            this.optimizationStatusIsSet = true;
        }

        
        @JsonProperty("id")
        public final void setId(Optional<String> id)
        {
            this.id = id;
            this.idIsSet = true;
        }

        
        @JsonProperty("createdTimeStamp")
        public final void setCreatedTimeStamp(Optional<Long> createdTimeStamp)
        {
            this.createdTimeStamp = createdTimeStamp;
            this.createdTimeStampIsSet = true;
        }

        
        @JsonProperty("creator")
        public final void setCreator(Optional<String> creator)
        {
            this.creator = creator;
            this.creatorIsSet = true;
        }

        
        @JsonProperty("ident")
        public final void setIdent(Optional<String> ident)
        {
            this.ident = ident;
            this.identIsSet = true;
        }

        
        @JsonProperty("nodes")
        public final void setNodes(List<Node> nodes)
        {
            this.nodes = nodes;
        }

        
        @JsonProperty("resources")
        public final void setResources(List<Resource> resources)
        {
            this.resources = resources;
        }

        
        @JsonProperty("nodeRelations")
        public final void setNodeRelations(List<NodeRelation> nodeRelations)
        {
            this.nodeRelations = nodeRelations;
        }

        
        @JsonProperty("elementConnections")
        public final void setElementConnections(List<ElementConnection> elementConnections)
        {
            this.elementConnections = elementConnections;
        }

        
        @JsonProperty("optimizationOptions")
        public final void setOptimizationOptions(Optional<OptimizationOptions> optimizationOptions)
        {
            this.optimizationOptions = optimizationOptions;
            this.optimizationOptionsIsSet = true;
        }

        
        @JsonProperty("coreBuildOptions")
        public final void setCoreBuildOptions(Optional<CoreBuildOptions> coreBuildOptions)
        {
            this.coreBuildOptions = coreBuildOptions;
            this.coreBuildOptionsIsSet = true;
        }

        
        @JsonProperty("solution")
        public final void setSolution(Optional<Solution> solution)
        {
            this.solution = solution;
            this.solutionIsSet = true;
        }

        
        @JsonProperty("extension")
        public final void setExtension(Optional<JSONConfig> extension)
        {
            this.extension = extension;
            this.extensionIsSet = true;
        }


        @Override
        public final Optional<OptimizationStatus> optimizationStatus()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final Optional<String> id()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final Optional<Long> createdTimeStamp()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final Optional<String> creator()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final Optional<String> ident()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final List<Node> nodes()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final List<Resource> resources()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final List<NodeRelation> nodeRelations()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final List<ElementConnection> elementConnections()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final Optional<OptimizationOptions> optimizationOptions()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final Optional<CoreBuildOptions> coreBuildOptions()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final Optional<Solution> solution()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final Optional<JSONConfig> extension()
        {
            throw new UnsupportedOperationException();
        }

        @JsonIgnore
        @Override
        public final ImmutableMap<String, Resource> resourcesMap()
        {
            throw new UnsupportedOperationException();
        }

        @JsonIgnore
        @Override
        public final ImmutableMap<String, Node> nodesMap()
        {
            throw new UnsupportedOperationException();
        }

        
    }

    @Generated(from = "AbstractRestOptimization", generator = "Immutables")
    private final class InitShim
    {
        private byte resourcesMapBuildStage = STAGE_UNINITIALIZED;
        private com.google.common.collect.ImmutableMap<String, Resource> resourcesMap;

        final com.google.common.collect.ImmutableMap<String, Resource> resourcesMap()
        {
            if (resourcesMapBuildStage == STAGE_INITIALIZING)
                throw new IllegalStateException(formatInitCycleMessage());
            if (resourcesMapBuildStage == STAGE_UNINITIALIZED)
            {
                resourcesMapBuildStage = STAGE_INITIALIZING;
                this.resourcesMap = Objects.requireNonNull(RestOptimization.super.resourcesMap(), "resourcesMap");
                resourcesMapBuildStage = STAGE_INITIALIZED;
            }
            return this.resourcesMap;
        }

        private byte nodesMapBuildStage = STAGE_UNINITIALIZED;
        private com.google.common.collect.ImmutableMap<String, Node> nodesMap;

        final com.google.common.collect.ImmutableMap<String, Node> nodesMap()
        {
            if (nodesMapBuildStage == STAGE_INITIALIZING)
                throw new IllegalStateException(formatInitCycleMessage());
            if (nodesMapBuildStage == STAGE_UNINITIALIZED)
            {
                nodesMapBuildStage = STAGE_INITIALIZING;
                this.nodesMap = Objects.requireNonNull(RestOptimization.super.nodesMap(), "nodesMap");
                nodesMapBuildStage = STAGE_INITIALIZED;
            }
            return this.nodesMap;
        }

        private String formatInitCycleMessage()
        {
            List<String> attributes = new ArrayList<>();
            if (resourcesMapBuildStage == STAGE_INITIALIZING)
                attributes.add("resourcesMap");
            if (nodesMapBuildStage == STAGE_INITIALIZING)
                attributes.add("nodesMap");
            return "Cannot build RestOptimization, attribute initializers form cycle " + attributes;
        }
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;

    /** Computes the derived maps during construction; cleared afterwards */
    private transient volatile InitShim initShim;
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
    private final @Nullable JSONConfig extension;
    private transient final ImmutableMap<String, Resource> resourcesMap;
    private transient final ImmutableMap<String, Node> nodesMap;

    /**
     * Creates an instance from already resolved attribute values.
     */
    private RestOptimization(RestOptimization original,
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
                             @Nullable JSONConfig extension)
    {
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
        this.initShim = new InitShim();
        this.resourcesMap = initShim.resourcesMap();
        this.nodesMap = initShim.nodesMap();
        this.initShim = null;
    }

    /**
     * Construct a new immutable {@code RestOptimization} instance.
     * @param optimizationStatus The value for the {@code optimizationStatus} attribute
     * @param id The value for the {@code id} attribute
     * @param createdTimeStamp The value for the {@code createdTimeStamp} attribute
     * @param creator The value for the {@code creator} attribute
     * @param ident The value for the {@code ident} attribute
     * @param nodes The value for the {@code nodes} attribute
     * @param resources The value for the {@code resources} attribute
     * @param nodeRelations The value for the {@code nodeRelations} attribute
     * @param elementConnections The value for the {@code elementConnections} attribute
     * @param optimizationOptions The value for the {@code optimizationOptions} attribute
     * @param coreBuildOptions The value for the {@code coreBuildOptions} attribute
     * @param solution The value for the {@code solution} attribute
     * @param extension The value for the {@code extension} attribute
     */
    private RestOptimization(Optional<? extends OptimizationStatus> optimizationStatus,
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
                             Optional<? extends JSONConfig> extension)
    {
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
        this.initShim = new InitShim();
        this.resourcesMap = initShim.resourcesMap();
        this.nodesMap = initShim.nodesMap();
        this.initShim = null;
    }

    /**
     * Accessor for the {@code optimizationStatus} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("optimizationStatus")
    public final Optional<OptimizationStatus> optimizationStatus()
    {
        return Optional.ofNullable(optimizationStatus);
    }

    /**
     * Accessor for the {@code id} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("id")
    public final Optional<String> id()
    {
        return Optional.ofNullable(id);
    }

    /**
     * Accessor for the {@code createdTimeStamp} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("createdTimeStamp")
    public final Optional<Long> createdTimeStamp()
    {
        return Optional.ofNullable(createdTimeStamp);
    }

    /**
     * Accessor for the {@code creator} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("creator")
    public final Optional<String> creator()
    {
        return Optional.ofNullable(creator);
    }

    /**
     * Accessor for the {@code ident} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("ident")
    public final Optional<String> ident()
    {
        return Optional.ofNullable(ident);
    }

    /**
     * Accessor for the {@code nodes} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("nodes")
    public final ImmutableList<Node> nodes()
    {
        return nodes;
    }

    /**
     * Accessor for the {@code resources} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("resources")
    public final ImmutableList<Resource> resources()
    {
        return resources;
    }

    /**
     * Accessor for the {@code nodeRelations} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("nodeRelations")
    public final ImmutableList<NodeRelation> nodeRelations()
    {
        return nodeRelations;
    }

    /**
     * Accessor for the {@code elementConnections} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("elementConnections")
    public final ImmutableList<ElementConnection> elementConnections()
    {
        return elementConnections;
    }

    /**
     * Accessor for the {@code optimizationOptions} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("optimizationOptions")
    public final Optional<OptimizationOptions> optimizationOptions()
    {
        return Optional.ofNullable(optimizationOptions);
    }

    /**
     * Accessor for the {@code coreBuildOptions} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("coreBuildOptions")
    public final Optional<CoreBuildOptions> coreBuildOptions()
    {
        return Optional.ofNullable(coreBuildOptions);
    }

    /**
     * Accessor for the {@code solution} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("solution")
    public final Optional<Solution> solution()
    {
        return Optional.ofNullable(solution);
    }

    /**
     * Accessor for the {@code extension} attribute.
     * @return The value
     */
    @Override
    @JsonProperty("extension")
    public final Optional<JSONConfig> extension()
    {
        return Optional.ofNullable(extension);
    }

    @Override
    @JsonProperty("resourcesMap")
    @JsonIgnore
    public final ImmutableMap<String, Resource> resourcesMap()
    {
        InitShim shim = this.initShim;
        com.google.common.collect.ImmutableMap<String, Resource> initShimMemoized = shim != null
                ? shim.resourcesMap()
                : null;
        return initShimMemoized != null
                ? initShimMemoized
                : resourcesMap;
    }

    @Override
    @JsonProperty("nodesMap")
    @JsonIgnore
    public final ImmutableMap<String, Node> nodesMap()
    {
        InitShim shim = this.initShim;
        com.google.common.collect.ImmutableMap<String, Node> initShimMemoized = shim != null
                ? shim.nodesMap()
                : null;
        return initShimMemoized != null
                ? initShimMemoized
                : nodesMap;
    }

    /**
     * Copy the current immutable object by setting a value for the
     * {@link RestOptimization#optimizationStatus() optimizationStatus} attribute.
     * @param value The value for optimizationStatus
     * @return A modified copy of {@code this} object
     */
    public final RestOptimization withOptimizationStatus(OptimizationStatus value)
    {
        OptimizationStatus newValue = Objects.requireNonNull(value, "optimizationStatus");
        if (this.optimizationStatus == newValue)
            return this;
        return RestOptimization.validate(new RestOptimization(this, newValue, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withOptimizationStatus(Optional<? extends OptimizationStatus> optional)
    {
        OptimizationStatus value = optional.orElse(null);
        if (this.optimizationStatus == value)
            return this;
        return RestOptimization.validate(new RestOptimization(this, value, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withId(String value)
    {
        String newValue = Objects.requireNonNull(value, "id");
        if (Objects.equals(this.id, newValue))
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, newValue, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withId(Optional<String> optional)
    {
        String value = optional.orElse(null);
        if (Objects.equals(this.id, value))
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, value, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withCreatedTimeStamp(long value)
    {
        Long newValue = value;
        if (Objects.equals(this.createdTimeStamp, newValue))
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, newValue,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withCreatedTimeStamp(Optional<Long> optional)
    {
        Long value = optional.orElse(null);
        if (Objects.equals(this.createdTimeStamp, value))
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, value,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withCreator(String value)
    {
        String newValue = Objects.requireNonNull(value, "creator");
        if (Objects.equals(this.creator, newValue))
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     newValue, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withCreator(Optional<String> optional)
    {
        String value = optional.orElse(null);
        if (Objects.equals(this.creator, value))
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     value, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withIdent(String value)
    {
        String newValue = Objects.requireNonNull(value, "ident");
        if (Objects.equals(this.ident, newValue))
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, newValue, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withIdent(Optional<String> optional)
    {
        String value = optional.orElse(null);
        if (Objects.equals(this.ident, value))
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, value, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withNodes(Node... elements)
    {
        ImmutableList<Node> newValue = ImmutableList.copyOf(elements);
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, newValue, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withNodes(Iterable<? extends Node> elements)
    {
        if (this.nodes == elements)
            return this;

        ImmutableList<Node> newValue = ImmutableList.copyOf(elements);
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, newValue, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withResources(Resource... elements)
    {
        ImmutableList<Resource> newValue = ImmutableList.copyOf(elements);
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, newValue, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withResources(Iterable<? extends Resource> elements)
    {
        if (this.resources == elements)
            return this;

        ImmutableList<Resource> newValue = ImmutableList.copyOf(elements);
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, newValue, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withNodeRelations(NodeRelation... elements)
    {
        ImmutableList<NodeRelation> newValue = ImmutableList.copyOf(elements);
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, newValue,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withNodeRelations(Iterable<? extends NodeRelation> elements)
    {
        if (this.nodeRelations == elements)
            return this;

        ImmutableList<NodeRelation> newValue = ImmutableList.copyOf(elements);
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, newValue,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withElementConnections(ElementConnection... elements)
    {
        ImmutableList<ElementConnection> newValue = ImmutableList.copyOf(elements);
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     newValue, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withElementConnections(Iterable<? extends ElementConnection> elements)
    {
        if (this.elementConnections == elements)
            return this;

        ImmutableList<ElementConnection> newValue = ImmutableList.copyOf(elements);
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     newValue, optimizationOptions, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withOptimizationOptions(OptimizationOptions value)
    {
        OptimizationOptions newValue = Objects.requireNonNull(value, "optimizationOptions");
        if (this.optimizationOptions == newValue)
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, newValue, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withOptimizationOptions(Optional<? extends OptimizationOptions> optional)
    {
        OptimizationOptions value = optional.orElse(null);
        if (this.optimizationOptions == value)
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, value, coreBuildOptions, solution, extension));
    }

    public final RestOptimization withCoreBuildOptions(CoreBuildOptions value)
    {
        CoreBuildOptions newValue = Objects.requireNonNull(value, "coreBuildOptions");
        if (this.coreBuildOptions == newValue)
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, newValue, solution, extension));
    }

    public final RestOptimization withCoreBuildOptions(Optional<? extends CoreBuildOptions> optional)
    {
        CoreBuildOptions value = optional.orElse(null);
        if (this.coreBuildOptions == value)
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, value, solution, extension));
    }

    /**
     * Copy the current immutable object by setting a value for the
     * {@link RestOptimization#solution() solution} attribute.
     * @param value The value for solution
     * @return A modified copy of {@code this} object
     */
    public final RestOptimization withSolution(Solution value)
    {
        Solution newValue = Objects.requireNonNull(value, "solution");
        if (this.solution == newValue)
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, newValue, extension));
    }

    public final RestOptimization withSolution(Optional<? extends Solution> optional)
    {
        Solution value = optional.orElse(null);
        if (this.solution == value)
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, value, extension));
    }

    /**
     * Copy the current immutable object by setting a value for the
     * {@link RestOptimization#extension() extension} attribute.
     * @param value The value for extension
     * @return A modified copy of {@code this} object
     */
    public final RestOptimization withExtension(JSONConfig value)
    {
        JSONConfig newValue = Objects.requireNonNull(value, "extension");
        if (this.extension == newValue)
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, newValue));
    }

    public final RestOptimization withExtension(Optional<? extends JSONConfig> optional)
    {
        JSONConfig value = optional.orElse(null);
        if (this.extension == value)
            return this;
        return RestOptimization.validate(new RestOptimization(this, optimizationStatus, id, createdTimeStamp,
                                                                     creator, ident, nodes, resources, nodeRelations,
                                                                     elementConnections, optimizationOptions, coreBuildOptions, solution, value));
    }
}
