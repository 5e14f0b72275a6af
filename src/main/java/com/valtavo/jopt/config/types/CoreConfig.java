package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractCoreConfig", generator = "Immutables")
@Immutable
public final class CoreConfig extends AbstractCoreConfig {
    private static final CoreConfig INSTANCE = new CoreConfig();

    private CoreConfig() {}

    @Override
    public final boolean equals(@Nullable Object another) {
        return this == another;
    }

    private boolean equalTo(int synthetic, CoreConfig another) {
        return true;
    }

    @Override
    public final int hashCode() {
        return 877551330;
    }

    @Override
    public final String toString() {
        return "CoreConfig{}";
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static CoreConfig fromJson(Json json) {
        Builder builder = builder();
        return builder.build();
    }

    public static CoreConfig of() {
        return INSTANCE;
    }

    static CoreConfig copyOf(AbstractCoreConfig instance) {
        if (instance instanceof CoreConfig) {
            return (CoreConfig) instance;
        }
        return builder().build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Generated(from = "AbstractCoreConfig", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private Builder() {}

        public final CoreConfig build() {
            return CoreConfig.of();
        }
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractCoreConfig", generator = "Immutables")
    static final class Json extends AbstractCoreConfig {}
}
