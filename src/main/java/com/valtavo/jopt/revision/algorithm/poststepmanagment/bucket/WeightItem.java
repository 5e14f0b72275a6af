package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractWeightItem", generator = "Immutables")
@Immutable
public final class WeightItem extends AbstractWeightItem {

	private final String name;
	private final Function<PropertyProviderHelper, Double> getterFunction;
	private final BiConsumer<PropertyProviderHelper, Double> setterFunction;

	private WeightItem(String name, Function<PropertyProviderHelper, Double> getterFunction,
			BiConsumer<PropertyProviderHelper, Double> setterFunction) {
		this.name = Objects.requireNonNull(name, "name");
		this.getterFunction = Objects.requireNonNull(getterFunction, "getterFunction");
		this.setterFunction = Objects.requireNonNull(setterFunction, "setterFunction");
	}

	private WeightItem(WeightItem original, String name, Function<PropertyProviderHelper, Double> getterFunction,
			BiConsumer<PropertyProviderHelper, Double> setterFunction) {
		this.name = name;
		this.getterFunction = getterFunction;
		this.setterFunction = setterFunction;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	final Function<PropertyProviderHelper, Double> getGetterFunction() {
		return getterFunction;
	}

	@Override
	final BiConsumer<PropertyProviderHelper, Double> getSetterFunction() {
		return setterFunction;
	}

	private WeightItem withName(String value) {
		String newValue = Objects.requireNonNull(value, "name");
		if (this.name.equals(newValue)) {
			return this;
		}
		return new WeightItem(this, newValue, this.getterFunction, this.setterFunction);
	}

	private WeightItem withGetterFunction(Function<PropertyProviderHelper, Double> value) {
		if (this.getterFunction == value) {
			return this;
		}
		Function<PropertyProviderHelper, Double> newValue = Objects.requireNonNull(value, "getterFunction");
		return new WeightItem(this, this.name, newValue, this.setterFunction);
	}

	private WeightItem withSetterFunction(BiConsumer<PropertyProviderHelper, Double> value) {
		if (this.setterFunction == value) {
			return this;
		}
		BiConsumer<PropertyProviderHelper, Double> newValue = Objects.requireNonNull(value, "setterFunction");
		return new WeightItem(this, this.name, this.getterFunction, newValue);
	}

	@Override
	public final boolean equals(@Nullable Object another) {
		if (this == another) {
			return true;
		}
		return another instanceof WeightItem && equalTo((WeightItem) another);
	}

	private boolean equalTo(WeightItem another) {
		return name.equals(another.name)
				&& getterFunction.equals(another.getterFunction)
				&& setterFunction.equals(another.setterFunction);
	}

	@Override
	public final int hashCode() {
		int h = 5381;
		h += (h << 5) + name.hashCode();
		h += (h << 5) + getterFunction.hashCode();
		h += (h << 5) + setterFunction.hashCode();
		return h;
	}

	@Override
	public final String toString() {
		return MoreObjects.toStringHelper("WeightItem")
				.omitNullValues()
				.add("name", name)
				.add("getterFunction", getterFunction)
				.add("setterFunction", setterFunction)
				.toString();
	}

	private static WeightItem of(String name, Function<PropertyProviderHelper, Double> getterFunction,
			BiConsumer<PropertyProviderHelper, Double> setterFunction) {
		return new WeightItem(name, getterFunction, setterFunction);
	}

	private static WeightItem copyOf(AbstractWeightItem instance) {
		if (instance instanceof WeightItem) {
			return (WeightItem) instance;
		}
		return ((Builder) WeightItem.builder())
				.name(instance.getName())
				.getterFunction(instance.getGetterFunction())
				.setterFunction(instance.getSetterFunction())
				.build();
	}

	public static NameStep builder() {
		return new Builder();
	}

	@Generated(from = "AbstractWeightItem", generator = "Immutables")
	public interface BuildStep{
		WeightItem build();
	}

	@Generated(from = "AbstractWeightItem", generator = "Immutables")
	public interface SetterStep{
		BuildStep setterFunction(BiConsumer<PropertyProviderHelper, Double> setter);
	}

	@Generated(from = "AbstractWeightItem", generator = "Immutables")
	public interface GetterStep{
		SetterStep getterFunction(Function<PropertyProviderHelper, Double> getter);
	}

	@Generated(from = "AbstractWeightItem", generator = "Immutables")
	public interface NameStep{
		GetterStep name(String name);
	}

	@Generated(from = "AbstractWeightItem", generator = "Immutables")
	@NotThreadSafe
	public static final class Builder implements BuildStep, GetterStep, NameStep, SetterStep {
		private static final long INIT_BIT_NAME = 0x1L;
		private static final long INIT_BIT_GETTER_FUNCTION = 0x2L;
		private static final long INIT_BIT_SETTER_FUNCTION = 0x4L;
		private long initBits = 0x7L;

		@Nullable
		private String name;
		@Nullable
		private Function<PropertyProviderHelper, Double> getterFunction;
		@Nullable
		private BiConsumer<PropertyProviderHelper, Double> setterFunction;

		private Builder() {
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder name(String name) {
			checkNotIsSet(nameIsSet(), "name");
			this.name = Objects.requireNonNull(name, "name");
			initBits &= ~INIT_BIT_NAME;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder getterFunction(Function<PropertyProviderHelper, Double> getterFunction) {
			checkNotIsSet(getterFunctionIsSet(), "getterFunction");
			this.getterFunction = Objects.requireNonNull(getterFunction, "getterFunction");
			initBits &= ~INIT_BIT_GETTER_FUNCTION;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder setterFunction(BiConsumer<PropertyProviderHelper, Double> setterFunction) {
			checkNotIsSet(setterFunctionIsSet(), "setterFunction");
			this.setterFunction = Objects.requireNonNull(setterFunction, "setterFunction");
			initBits &= ~INIT_BIT_SETTER_FUNCTION;
			return this;
		}

		@Override
		public final WeightItem build() {
			checkRequiredAttributes();
			return new WeightItem(null, name, getterFunction, setterFunction);
		}

		private boolean nameIsSet() {
			return (initBits & INIT_BIT_NAME) == 0;
		}

		private boolean getterFunctionIsSet() {
			return (initBits & INIT_BIT_GETTER_FUNCTION) == 0;
		}

		private boolean setterFunctionIsSet() {
			return (initBits & INIT_BIT_SETTER_FUNCTION) == 0;
		}

		private static void checkNotIsSet(boolean isSet, String name) {
			if (isSet) {
				throw new IllegalStateException("Builder of WeightItem is strict, attribute is already set: ".concat(name));
			}
		}

		private void checkRequiredAttributes() {
			if (initBits != 0) {
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}
		}

		private String formatRequiredAttributesMessage() {
			List<String> attributes = new ArrayList<>();
			if (!nameIsSet()) {
				attributes.add("name");
			}
			if (!getterFunctionIsSet()) {
				attributes.add("getterFunction");
			}
			if (!setterFunctionIsSet()) {
				attributes.add("setterFunction");
			}
			return "Cannot build WeightItem, some of required attributes are not set " + attributes;
		}
	}

}
