package com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link AbstractOptimizationAlgorithmPreparationPluginResult}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractOptimizationAlgorithmPreparationPluginResult", generator = "Immutables")
@Immutable
public final class OptimizationAlgorithmPreparationPluginResult
		extends AbstractOptimizationAlgorithmPreparationPluginResult {

	private final AlgorithmPluginResultStatus status;

	private OptimizationAlgorithmPreparationPluginResult(AlgorithmPluginResultStatus status) {
		this.status = Objects.requireNonNull(status, "status");
	}

	private OptimizationAlgorithmPreparationPluginResult(OptimizationAlgorithmPreparationPluginResult original,
			AlgorithmPluginResultStatus status) {
		this.status = status;
	}

	@Override
	@JsonProperty("status")
	public AlgorithmPluginResultStatus status() {
		return status;
	}

	public final OptimizationAlgorithmPreparationPluginResult withStatus(AlgorithmPluginResultStatus value) {
		if (status == value) {
			return this;
		}
		AlgorithmPluginResultStatus newValue = Objects.requireNonNull(value, "status");
		return new OptimizationAlgorithmPreparationPluginResult(this, newValue);
	}

	@Override
	public boolean equals(@Nullable Object another) {
		if (this == another) {
			return true;
		}
		return another instanceof OptimizationAlgorithmPreparationPluginResult
				&& equalTo(0, (OptimizationAlgorithmPreparationPluginResult) another);
	}

	private boolean equalTo(int synthetic, OptimizationAlgorithmPreparationPluginResult another) {
		return status.equals(another.status);
	}

	@Override
	public int hashCode() {
		int h = 5381;
		h += (h << 5) + status.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper("OptimizationAlgorithmPreparationPluginResult").omitNullValues()
				.add("status", status).toString();
	}

	@Deprecated
	@JsonDeserialize
	@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
	@Generated(from = "AbstractOptimizationAlgorithmPreparationPluginResult", generator = "Immutables")
	static final class Json extends AbstractOptimizationAlgorithmPreparationPluginResult {
		@Nullable
		AlgorithmPluginResultStatus status;

		@JsonProperty("status")
		public void setStatus(AlgorithmPluginResultStatus status) {
			this.status = status;
		}

		@Override
		public AlgorithmPluginResultStatus status() {
			throw new UnsupportedOperationException();
		}
	}

	@Deprecated
	@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
	static OptimizationAlgorithmPreparationPluginResult fromJson(Json json) {
		Builder builder = (Builder) builder();
		if (json.status != null) {
			builder.status(json.status);
		}
		return builder.build();
	}

	public static OptimizationAlgorithmPreparationPluginResult of(AlgorithmPluginResultStatus status) {
		return new OptimizationAlgorithmPreparationPluginResult(status);
	}

	public static OptimizationAlgorithmPreparationPluginResult copyOf(AbstractOptimizationAlgorithmPreparationPluginResult instance) {
		if (instance instanceof OptimizationAlgorithmPreparationPluginResult) {
			return (OptimizationAlgorithmPreparationPluginResult) instance;
		}
		return ((Builder) builder()).status(instance.status()).build();
	}

	public static StatusBuildStage builder() {
		return new Builder();
	}

	@Generated(from = "AbstractOptimizationAlgorithmPreparationPluginResult", generator = "Immutables")
	@NotThreadSafe
	public static final class Builder implements StatusBuildStage, BuildFinal {
		private static final long INIT_BIT_STATUS = 1L;
		private long initBits = 1L;
		@Nullable
		private AlgorithmPluginResultStatus status;

		private Builder() {}

		@Override
		@JsonProperty("status")
		@CanIgnoreReturnValue
		public final Builder status(AlgorithmPluginResultStatus status) {
			checkNotIsSet(statusIsSet(), "status");
			this.status = Objects.requireNonNull(status, "status");
			initBits &= ~INIT_BIT_STATUS;
			return this;
		}

		@Override
		public OptimizationAlgorithmPreparationPluginResult build() {
			checkRequiredAttributes();
			return new OptimizationAlgorithmPreparationPluginResult(null, status);
		}

		private boolean statusIsSet() {
			return (initBits & INIT_BIT_STATUS) == 0L;
		}

		private static void checkNotIsSet(boolean isSet, String name) {
			if (isSet) {
				throw new IllegalStateException("Builder of OptimizationAlgorithmPreparationPluginResult is strict, attribute is already set: "
						.concat(name));
			}
		}

		private void checkRequiredAttributes() {
			if (initBits != 0L) {
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}
		}

		private String formatRequiredAttributesMessage() {
			List<String> attributes = new ArrayList<>();
			if (!statusIsSet()) {
				attributes.add("status");
			}
			return "Cannot build OptimizationAlgorithmPreparationPluginResult, some of required attributes are not set "
					+ attributes;
		}
	}

	@Generated(from = "AbstractOptimizationAlgorithmPreparationPluginResult", generator = "Immutables")
	public interface StatusBuildStage {
		BuildFinal status(AlgorithmPluginResultStatus status);
	}

	@Generated(from = "AbstractOptimizationAlgorithmPreparationPluginResult", generator = "Immutables")
	public interface BuildFinal {
		OptimizationAlgorithmPreparationPluginResult build();
	}
}
