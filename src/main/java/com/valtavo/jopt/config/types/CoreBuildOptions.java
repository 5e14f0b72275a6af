package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractCoreBuildOptions", generator = "Immutables")
@Immutable
public final class CoreBuildOptions extends AbstractOptimizationConfig.AbstractCoreBuildOptions {
    private final ImmutableMap<String, String> buildCoreProperties;

    private CoreBuildOptions(Map<String, ? extends String> buildCoreProperties) {
        this.buildCoreProperties = ImmutableMap.copyOf(buildCoreProperties);
    }

    private CoreBuildOptions(CoreBuildOptions original, ImmutableMap<String, String> buildCoreProperties) {
        this.buildCoreProperties = buildCoreProperties;
    }

    @Override
    @JsonProperty("buildCoreProperties")
    public final ImmutableMap<String, String> buildCoreProperties() {
        return buildCoreProperties;
    }

    public final CoreBuildOptions withBuildCoreProperties(Map<String, ? extends String> entries) {
        if (this.buildCoreProperties == entries) {
            return this;
        }
        ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
        return new CoreBuildOptions(this, newValue);
    }

    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof CoreBuildOptions && equalTo(0, (CoreBuildOptions) another);
    }

    private boolean equalTo(int synthetic, CoreBuildOptions another) {
        return buildCoreProperties.equals(another.buildCoreProperties);
    }

    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + buildCoreProperties.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("CoreBuildOptions").omitNullValues()
                .add("buildCoreProperties", buildCoreProperties).toString();
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static CoreBuildOptions fromJson(Json json) {
        Builder builder = builder();
        if (json.buildCoreProperties != null) {
            builder.putAllBuildCoreProperties(json.buildCoreProperties);
        }
        return builder.build();
    }

    public static CoreBuildOptions of(Map<String, ? extends String> buildCoreProperties) {
        return new CoreBuildOptions(buildCoreProperties);
    }

    static CoreBuildOptions copyOf(AbstractOptimizationConfig.AbstractCoreBuildOptions instance) {
        if (instance instanceof CoreBuildOptions) {
            return (CoreBuildOptions) instance;
        }
        return builder().from(instance).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractCoreBuildOptions", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private ImmutableMap.Builder<String, String> buildCoreProperties = ImmutableMap.builder();

        private Builder() {}

        public final Builder from(CoreBuildOptions instance) {
            return from((AbstractOptimizationConfig.AbstractCoreBuildOptions) instance);
        }

        @CanIgnoreReturnValue
        final Builder from(AbstractOptimizationConfig.AbstractCoreBuildOptions instance) {
            Objects.requireNonNull(instance, "instance");
            putAllBuildCoreProperties(instance.buildCoreProperties());
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder putBuildCoreProperties(String key, String value) {
            this.buildCoreProperties.put(key, value);
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder putBuildCoreProperties(Map.Entry<String, ? extends String> entry) {
            this.buildCoreProperties.put(entry);
            return this;
        }

        @JsonProperty("buildCoreProperties")
        @CanIgnoreReturnValue
        public final Builder buildCoreProperties(Map<String, ? extends String> entries) {
            this.buildCoreProperties = ImmutableMap.builder();
            return putAllBuildCoreProperties(entries);
        }

        @CanIgnoreReturnValue
        public final Builder putAllBuildCoreProperties(Map<String, ? extends String> entries) {
            this.buildCoreProperties.putAll(entries);
            return this;
        }

        public final CoreBuildOptions build() {
            return new CoreBuildOptions(null, buildCoreProperties.build());
        }
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractCoreBuildOptions", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractCoreBuildOptions {
        @Nullable
        Map<String, String> buildCoreProperties = ImmutableMap.of();

        @JsonProperty("buildCoreProperties")
        public final void setBuildCoreProperties(Map<String, String> buildCoreProperties) {
            this.buildCoreProperties = buildCoreProperties;
        }

        @Override
        public final Map<String, String> buildCoreProperties() {
            throw new UnsupportedOperationException();
        }
    }
}
