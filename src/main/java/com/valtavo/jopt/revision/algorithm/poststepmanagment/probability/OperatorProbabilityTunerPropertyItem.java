package com.valtavo.jopt.revision.algorithm.poststepmanagment.probability;

import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link AbstractOperatorProbabilityTunerPropertyItem}, created through
 * a staged {@link Builder}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOperatorProbabilityTunerPropertyItem", generator = "Immutables")
@Immutable
public final class OperatorProbabilityTunerPropertyItem extends AbstractOperatorProbabilityTunerPropertyItem {

	private final double minProbabilityValue;
	private final double maxProbabilityValue;
	private final double tuningWeightageForCost;
	private final double probabilityWeightageForPrevoius;
	private final boolean canDeactivateOperators;
	private final boolean inDebug;

	private OperatorProbabilityTunerPropertyItem(double minProbabilityValue, double maxProbabilityValue,
			double tuningWeightageForCost, double probabilityWeightageForPrevoius, boolean canDeactivateOperators,
			boolean inDebug) {
		this.minProbabilityValue = minProbabilityValue;
		this.maxProbabilityValue = maxProbabilityValue;
		this.tuningWeightageForCost = tuningWeightageForCost;
		this.probabilityWeightageForPrevoius = probabilityWeightageForPrevoius;
		this.canDeactivateOperators = canDeactivateOperators;
		this.inDebug = inDebug;
	}

	@Override
	public final double minProbabilityValue() {
		return minProbabilityValue;
	}

	@Override
	public final double maxProbabilityValue() {
		return maxProbabilityValue;
	}

	@Override
	public final double tuningWeightageForCost() {
		return tuningWeightageForCost;
	}

	@Override
	public final double probabilityWeightageForPrevoius() {
		return probabilityWeightageForPrevoius;
	}

	@Override
	public final boolean canDeactivateOperators() {
		return canDeactivateOperators;
	}

	@Override
	public final boolean inDebug() {
		return inDebug;
	}

	private OperatorProbabilityTunerPropertyItem withMinProbabilityValue(double value) {
		if (Double.doubleToLongBits(minProbabilityValue) == Double.doubleToLongBits(value)) {
			return this;
		}
		return new OperatorProbabilityTunerPropertyItem(value, maxProbabilityValue, tuningWeightageForCost,
				probabilityWeightageForPrevoius, canDeactivateOperators, inDebug);
	}

	private OperatorProbabilityTunerPropertyItem withMaxProbabilityValue(double value) {
		if (Double.doubleToLongBits(maxProbabilityValue) == Double.doubleToLongBits(value)) {
			return this;
		}
		return new OperatorProbabilityTunerPropertyItem(minProbabilityValue, value, tuningWeightageForCost,
				probabilityWeightageForPrevoius, canDeactivateOperators, inDebug);
	}

	private OperatorProbabilityTunerPropertyItem withTuningWeightageForCost(double value) {
		if (Double.doubleToLongBits(tuningWeightageForCost) == Double.doubleToLongBits(value)) {
			return this;
		}
		return new OperatorProbabilityTunerPropertyItem(minProbabilityValue, maxProbabilityValue, value,
				probabilityWeightageForPrevoius, canDeactivateOperators, inDebug);
	}

	private OperatorProbabilityTunerPropertyItem withProbabilityWeightageForPrevoius(double value) {
		if (Double.doubleToLongBits(probabilityWeightageForPrevoius) == Double.doubleToLongBits(value)) {
			return this;
		}
		return new OperatorProbabilityTunerPropertyItem(minProbabilityValue, maxProbabilityValue,
				tuningWeightageForCost, value, canDeactivateOperators, inDebug);
	}

	private OperatorProbabilityTunerPropertyItem withCanDeactivateOperators(boolean value) {
		if (canDeactivateOperators == value) {
			return this;
		}
		return new OperatorProbabilityTunerPropertyItem(minProbabilityValue, maxProbabilityValue,
				tuningWeightageForCost, probabilityWeightageForPrevoius, value, inDebug);
	}

	private OperatorProbabilityTunerPropertyItem withInDebug(boolean value) {
		if (inDebug == value) {
			return this;
		}
		return new OperatorProbabilityTunerPropertyItem(minProbabilityValue, maxProbabilityValue,
				tuningWeightageForCost, probabilityWeightageForPrevoius, canDeactivateOperators, value);
	}

	@Override
	public final boolean equals(@Nullable Object another) {
		if (this == another) {
			return true;
		}
		return another instanceof OperatorProbabilityTunerPropertyItem
				&& equalTo((OperatorProbabilityTunerPropertyItem) another);
	}

	private boolean equalTo(OperatorProbabilityTunerPropertyItem another) {
		return Double.doubleToLongBits(minProbabilityValue) == Double.doubleToLongBits(another.minProbabilityValue)
				&& Double.doubleToLongBits(maxProbabilityValue) == Double.doubleToLongBits(another.maxProbabilityValue)
				&& Double.doubleToLongBits(tuningWeightageForCost) == Double
						.doubleToLongBits(another.tuningWeightageForCost)
				&& Double.doubleToLongBits(probabilityWeightageForPrevoius) == Double
						.doubleToLongBits(another.probabilityWeightageForPrevoius)
				&& canDeactivateOperators == another.canDeactivateOperators
				&& inDebug == another.inDebug;
	}

	@Override
	public final int hashCode() {
		int h = 5381;
		h += (h << 5) + Doubles.hashCode(minProbabilityValue);
		h += (h << 5) + Doubles.hashCode(maxProbabilityValue);
		h += (h << 5) + Doubles.hashCode(tuningWeightageForCost);
		h += (h << 5) + Doubles.hashCode(probabilityWeightageForPrevoius);
		h += (h << 5) + Booleans.hashCode(canDeactivateOperators);
		h += (h << 5) + Booleans.hashCode(inDebug);
		return h;
	}

	private static OperatorProbabilityTunerPropertyItem of(double minProbabilityValue, double maxProbabilityValue,
			double tuningWeightageForCost, double probabilityWeightageForPrevoius, boolean canDeactivateOperators,
			boolean inDebug) {
		return new OperatorProbabilityTunerPropertyItem(minProbabilityValue, maxProbabilityValue,
				tuningWeightageForCost, probabilityWeightageForPrevoius, canDeactivateOperators, inDebug);
	}

	private static OperatorProbabilityTunerPropertyItem copyOf(AbstractOperatorProbabilityTunerPropertyItem instance) {
		if (instance instanceof OperatorProbabilityTunerPropertyItem) {
			return (OperatorProbabilityTunerPropertyItem) instance;
		}
		return new Builder((byte) 0)
				.minProbabilityValue(instance.minProbabilityValue())
				.maxProbabilityValue(instance.maxProbabilityValue())
				.tuningWeightageForCost(instance.tuningWeightageForCost())
				.probabilityWeightageForPrevoius(instance.probabilityWeightageForPrevoius())
				.canDeactivateOperators(instance.canDeactivateOperators())
				.inDebug(instance.inDebug())
				.build();
	}

	/**
	 * Creates a staged builder for a new item.
	 * @return the first stage of the builder
	 */
	public static MinProbabilityValueBuildStage builder() {
		return new Builder((byte) 0);
	}

	// constructor used by the builder; the byte argument has no meaning
	OperatorProbabilityTunerPropertyItem(double minProbabilityValue, double maxProbabilityValue,
			double tuningWeightageForCost, double probabilityWeightageForPrevoius, boolean canDeactivateOperators,
			boolean inDebug, byte marker) {
		this(minProbabilityValue, maxProbabilityValue, tuningWeightageForCost, probabilityWeightageForPrevoius,
				canDeactivateOperators, inDebug);
	}

	@Generated(from = "AbstractOperatorProbabilityTunerPropertyItem", generator = "Immutables")
	public interface BuildFinal {
		OperatorProbabilityTunerPropertyItem build();
	}

	@Generated(from = "AbstractOperatorProbabilityTunerPropertyItem", generator = "Immutables")
	public interface InDebugBuildStage {
		BuildFinal setInDebug(boolean inDebug);
	}

	@Generated(from = "AbstractOperatorProbabilityTunerPropertyItem", generator = "Immutables")
	public interface CanDeactivateOperatorsBuildStage {
		InDebugBuildStage setCanDeactivateOperators(boolean canDeactivateOperators);
	}

	@Generated(from = "AbstractOperatorProbabilityTunerPropertyItem", generator = "Immutables")
	public interface ProbabilityWeightageForPrevoiusBuildStage {
		CanDeactivateOperatorsBuildStage setProbabilityWeightageForPrevoius(double probabilityWeightageForPrevoius);
	}

	@Generated(from = "AbstractOperatorProbabilityTunerPropertyItem", generator = "Immutables")
	public interface TuningWeightageForCostBuildStage {
		ProbabilityWeightageForPrevoiusBuildStage setTuningWeightageForCost(double tuningWeightageForCost);
	}

	@Generated(from = "AbstractOperatorProbabilityTunerPropertyItem", generator = "Immutables")
	public interface MaxProbabilityValueBuildStage {
		TuningWeightageForCostBuildStage setMaxProbabilityValue(double maxProbabilityValue);
	}

	@Generated(from = "AbstractOperatorProbabilityTunerPropertyItem", generator = "Immutables")
	public interface MinProbabilityValueBuildStage {
		MaxProbabilityValueBuildStage setMinProbabilityValue(double minProbabilityValue);
	}

	/**
	 * Strict builder for {@link OperatorProbabilityTunerPropertyItem}; each attribute may be set once.
	 */
	@Generated(from = "AbstractOperatorProbabilityTunerPropertyItem", generator = "Immutables")
	@NotThreadSafe
	public static final class Builder implements BuildFinal, CanDeactivateOperatorsBuildStage, InDebugBuildStage,
			MaxProbabilityValueBuildStage, MinProbabilityValueBuildStage, ProbabilityWeightageForPrevoiusBuildStage,
			TuningWeightageForCostBuildStage {

		private static final long INIT_BIT_MIN_PROBABILITY_VALUE = 1L;
		private static final long INIT_BIT_MAX_PROBABILITY_VALUE = 2L;
		private static final long INIT_BIT_TUNING_WEIGHTAGE_FOR_COST = 4L;
		private static final long INIT_BIT_PROBABILITY_WEIGHTAGE_FOR_PREVOIUS = 8L;
		private static final long INIT_BIT_CAN_DEACTIVATE_OPERATORS = 16L;
		private static final long INIT_BIT_IN_DEBUG = 32L;

		// one bit per attribute that is still unset
		private long initBits = 63L;
		private double minProbabilityValue;
		private double maxProbabilityValue;
		private double tuningWeightageForCost;
		private double probabilityWeightageForPrevoius;
		private boolean canDeactivateOperators;
		private boolean inDebug;

		private Builder() {}

		@CanIgnoreReturnValue
		public final Builder minProbabilityValue(double minProbabilityValue) {
			checkNotIsSet(minProbabilityValueIsSet(), "minProbabilityValue");
			this.minProbabilityValue = minProbabilityValue;
			initBits &= ~1L;
			return this;
		}

		@CanIgnoreReturnValue
		public final Builder maxProbabilityValue(double maxProbabilityValue) {
			checkNotIsSet(maxProbabilityValueIsSet(), "maxProbabilityValue");
			this.maxProbabilityValue = maxProbabilityValue;
			initBits &= ~2L;
			return this;
		}

		@CanIgnoreReturnValue
		public final Builder tuningWeightageForCost(double tuningWeightageForCost) {
			checkNotIsSet(tuningWeightageForCostIsSet(), "tuningWeightageForCost");
			this.tuningWeightageForCost = tuningWeightageForCost;
			initBits &= ~4L;
			return this;
		}

		@CanIgnoreReturnValue
		public final Builder probabilityWeightageForPrevoius(double probabilityWeightageForPrevoius) {
			checkNotIsSet(probabilityWeightageForPrevoiusIsSet(), "probabilityWeightageForPrevoius");
			this.probabilityWeightageForPrevoius = probabilityWeightageForPrevoius;
			initBits &= ~8L;
			return this;
		}

		@CanIgnoreReturnValue
		public final Builder canDeactivateOperators(boolean canDeactivateOperators) {
			checkNotIsSet(canDeactivateOperatorsIsSet(), "canDeactivateOperators");
			this.canDeactivateOperators = canDeactivateOperators;
			initBits &= ~0x10L;
			return this;
		}

		@CanIgnoreReturnValue
		public final Builder inDebug(boolean inDebug) {
			checkNotIsSet(inDebugIsSet(), "inDebug");
			this.inDebug = inDebug;
			initBits &= ~0x20L;
			return this;
		}

		@Override
		public final OperatorProbabilityTunerPropertyItem build() {
			if (initBits != 0L) {
				List<String> attributes = new ArrayList<>();
				if (!minProbabilityValueIsSet()) {
					attributes.add("minProbabilityValue");
				}
				if (!maxProbabilityValueIsSet()) {
					attributes.add("maxProbabilityValue");
				}
				if (!tuningWeightageForCostIsSet()) {
					attributes.add("tuningWeightageForCost");
				}
				if (!probabilityWeightageForPrevoiusIsSet()) {
					attributes.add("probabilityWeightageForPrevoius");
				}
				if (!canDeactivateOperatorsIsSet()) {
					attributes.add("canDeactivateOperators");
				}
				if (!inDebugIsSet()) {
					attributes.add("inDebug");
				}
				throw new IllegalStateException(
						"Cannot build OperatorProbabilityTunerPropertyItem, some of required attributes are not set "
								+ attributes);
			}
			return new OperatorProbabilityTunerPropertyItem(minProbabilityValue, maxProbabilityValue,
					tuningWeightageForCost, probabilityWeightageForPrevoius, canDeactivateOperators, inDebug,
					(byte) 0);
		}

		private boolean minProbabilityValueIsSet() {
			return (initBits & 1L) == 0L;
		}

		private boolean maxProbabilityValueIsSet() {
			return (initBits & 2L) == 0L;
		}

		private boolean tuningWeightageForCostIsSet() {
			return (initBits & 4L) == 0L;
		}

		private boolean probabilityWeightageForPrevoiusIsSet() {
			return (initBits & 8L) == 0L;
		}

		private boolean canDeactivateOperatorsIsSet() {
			return (initBits & 0x10L) == 0L;
		}

		private boolean inDebugIsSet() {
			return (initBits & 0x20L) == 0L;
		}

		private static void checkNotIsSet(boolean isSet, String name) {
			if (isSet) {
				throw new IllegalStateException(
						"Builder of OperatorProbabilityTunerPropertyItem is strict, attribute is already set: "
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
			if (!minProbabilityValueIsSet()) {
				attributes.add("minProbabilityValue");
			}
			if (!maxProbabilityValueIsSet()) {
				attributes.add("maxProbabilityValue");
			}
			if (!tuningWeightageForCostIsSet()) {
				attributes.add("tuningWeightageForCost");
			}
			if (!probabilityWeightageForPrevoiusIsSet()) {
				attributes.add("probabilityWeightageForPrevoius");
			}
			if (!canDeactivateOperatorsIsSet()) {
				attributes.add("canDeactivateOperators");
			}
			if (!inDebugIsSet()) {
				attributes.add("inDebug");
			}
			return "Cannot build OperatorProbabilityTunerPropertyItem, some of required attributes are not set "
					+ attributes;
		}

		@Override
		@CanIgnoreReturnValue
		public final MaxProbabilityValueBuildStage setMinProbabilityValue(double minProbabilityValue) {
			return minProbabilityValue(minProbabilityValue);
		}

		@Override
		@CanIgnoreReturnValue
		public final TuningWeightageForCostBuildStage setMaxProbabilityValue(double maxProbabilityValue) {
			return maxProbabilityValue(maxProbabilityValue);
		}

		@Override
		@CanIgnoreReturnValue
		public final ProbabilityWeightageForPrevoiusBuildStage setTuningWeightageForCost(double tuningWeightageForCost) {
			return tuningWeightageForCost(tuningWeightageForCost);
		}

		@Override
		@CanIgnoreReturnValue
		public final CanDeactivateOperatorsBuildStage setProbabilityWeightageForPrevoius(
				double probabilityWeightageForPrevoius) {
			return probabilityWeightageForPrevoius(probabilityWeightageForPrevoius);
		}

		@Override
		@CanIgnoreReturnValue
		public final InDebugBuildStage setCanDeactivateOperators(boolean canDeactivateOperators) {
			return canDeactivateOperators(canDeactivateOperators);
		}

		@Override
		@CanIgnoreReturnValue
		public final BuildFinal setInDebug(boolean inDebug) {
			return inDebug(inDebug);
		}

		// constructor used by the outer class; the byte argument has no meaning
		Builder(byte marker) {
			this();
		}
	}
}
