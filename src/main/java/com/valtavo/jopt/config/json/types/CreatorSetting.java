package com.valtavo.jopt.config.json.types;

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
 * Immutable implementation of
 * {@link AbstractJSONConfig.AbstractCreatorSetting}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code CreatorSetting.builder()}.
 */
@Generated(from = "AbstractJSONConfig.AbstractCreatorSetting", generator = "Immutables")
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
public final class CreatorSetting extends AbstractJSONConfig.AbstractCreatorSetting {
	private final String creator;

	private CreatorSetting(String creator) {
		this.creator = Objects.requireNonNull(creator, "creator");
	}

	private CreatorSetting(CreatorSetting original, String creator) {
		this.creator = creator;
	}

	/**
	 * @return The value of the {@code creator} attribute
	 */
	@JsonProperty("creator")
	@Override
	public final String creator() {
		return creator;
	}

	/**
	 * Copy the current immutable object by setting a value for the
	 * {@link AbstractJSONConfig.AbstractCreatorSetting#creator() creator} attribute. An equals
	 * check is used to prevent copying of the same value by returning {@code this}.
	 * 
	 * @param value A new value for creator
	 * @return A modified copy of the {@code this} object
	 */
	public final CreatorSetting withCreator(String value) {
		String newValue = Objects.requireNonNull(value, "creator");
		if (this.creator.equals(newValue))
			return this;
		return new CreatorSetting(this, newValue);
	}

	/**
	 * This instance is equal to all instances of {@code CreatorSetting} that have
	 * equal attribute values.
	 * 
	 * @return {@code true} if {@code this} is equal to {@code another} instance
	 */
	@Override
	public final boolean equals(@Nullable Object another) {
		if (this == another)
			return true;
		return another instanceof CreatorSetting && equalTo(0, (CreatorSetting) another);
	}

	private boolean equalTo(int synthetic, CreatorSetting another) {
		return creator.equals(another.creator);
	}

	/**
	 * Computes a hash code from attributes: {@code creator}.
	 * 
	 * @return hashCode value
	 */
	@Override
	public final int hashCode() {
		int h = 5381;
		h += (h << 5) + creator.hashCode();
		return h;
	}

	/**
	 * Prints the immutable value {@code CreatorSetting} with attribute values.
	 * 
	 * @return A string representation of the value
	 */
	@Override
	public final String toString() {
		return MoreObjects.toStringHelper("CreatorSetting").omitNullValues().add("creator", creator).toString();
	}

	/**
	 * Construct a new immutable {@code CreatorSetting} instance.
	 * 
	 * @param creator The value for the {@code creator} attribute
	 * @return An immutable CreatorSetting instance
	 */
	public static CreatorSetting of(String creator) {
		return new CreatorSetting(creator);
	}

	/**
	 * Creates an immutable copy of a {@link AbstractJSONConfig.AbstractCreatorSetting}
	 * value. Uses accessors to get values to initialize the new immutable instance.
	 * If an instance is already immutable, it is returned as is.
	 * 
	 * @param instance The instance to copy
	 * @return A copied immutable CreatorSetting instance
	 */
	static CreatorSetting copyOf(AbstractJSONConfig.AbstractCreatorSetting instance) {
		if (instance instanceof CreatorSetting) {
			return (CreatorSetting) instance;
		}
		return CreatorSetting.builder().creator(instance.creator()).build();
	}

	/**
	 * Creates a builder for {@link CreatorSetting CreatorSetting}.
	 * 
	 * <pre>
	 * CreatorSetting.builder()
	 * 	.creator(String) // required {@link AbstractJSONConfig.AbstractCreatorSetting#creator() creator}
	 * 	.build();
	 * </pre>
	 * 
	 * @return A new CreatorSetting builder
	 */
	public static CreatorBuildStage builder() {
		return new Builder();
	}

	/**
	 * Builds instances of type {@link CreatorSetting CreatorSetting}. Initialize
	 * attributes and then invoke the {@link #build()} method to create an immutable
	 * instance.
	 * <p>
	 * <em>{@code Builder} is not thread-safe and generally should not be stored in
	 * a field or collection, but instead used immediately to create instances.</em>
	 */
	@Generated(from = "AbstractJSONConfig.AbstractCreatorSetting", generator = "Immutables")
	@NotThreadSafe
	public static final class Builder implements CreatorBuildStage, BuildFinal {
		private static final long INIT_BIT_CREATOR = 0x1L;
		private long initBits = 0x1L;

		private @Nullable String creator;

		private Builder() {
		}

		/**
		 * Initializes the value for the {@link AbstractJSONConfig.AbstractCreatorSetting#creator()
		 * creator} attribute.
		 * 
		 * @param creator The value for creator
		 * @return {@code this} builder for use in a chained invocation
		 */
		@Override
		@JsonProperty("creator")
		@CanIgnoreReturnValue
		public final Builder creator(String creator) {
			checkNotIsSet(creatorIsSet(), "creator");
			this.creator = Objects.requireNonNull(creator, "creator");
			initBits &= ~INIT_BIT_CREATOR;
			return this;
		}

		/**
		 * Builds a new {@link CreatorSetting CreatorSetting}.
		 * 
		 * @return An immutable instance of CreatorSetting
		 * @throws IllegalStateException if any required attributes are missing
		 */
		@Override
		public final CreatorSetting build() {
			checkRequiredAttributes();
			return new CreatorSetting(null, creator);
		}

		private boolean creatorIsSet() {
			return (initBits & INIT_BIT_CREATOR) == 0;
		}

		private static void checkNotIsSet(boolean isSet, String name) {
			if (isSet)
				throw new IllegalStateException("Builder of CreatorSetting is strict, attribute is already set: ".concat(name));
		}

		private void checkRequiredAttributes() {
			if (initBits != 0) {
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}
		}

		private String formatRequiredAttributesMessage() {
			List<String> attributes = new ArrayList<>();
			if (!creatorIsSet())
				attributes.add("creator");

			return new StringBuilder("Cannot build CreatorSetting, some of required attributes are not set ").append(attributes).toString();
		}
	}

	/**
	 * Builder stage having required attributes to be set.
	 */
	@Generated(from = "AbstractJSONConfig.AbstractCreatorSetting", generator = "Immutables")
	public interface CreatorBuildStage {
		/**
		 * Initializes the value for the {@link AbstractJSONConfig.AbstractCreatorSetting#creator()
		 * creator} attribute.
		 * 
		 * @param creator The value for creator
		 * @return {@code this} builder for use in a chained invocation
		 */
		BuildFinal creator(String creator);
	}

	/**
	 * Builder stage with initialized attributes and ready to build.
	 */
	@Generated(from = "AbstractJSONConfig.AbstractCreatorSetting", generator = "Immutables")
	public interface BuildFinal {
		/**
		 * Builds a new {@link CreatorSetting CreatorSetting}.
		 * 
		 * @return An immutable instance of CreatorSetting
		 * @throws IllegalStateException if any required attributes are missing
		 */
		CreatorSetting build();
	}

	@Deprecated
	@JsonDeserialize
	@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
	@Generated(from = "AbstractJSONConfig.AbstractCreatorSetting", generator = "Immutables")
	static final class Json extends AbstractJSONConfig.AbstractCreatorSetting {
		@Nullable
		String creator;

		@JsonProperty("creator")
		public final void setCreator(String creator) {
			this.creator = creator;
		}

		@Override
		public final String creator() {
			throw new UnsupportedOperationException();
		}
	}

	@Deprecated
	@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
	static CreatorSetting fromJson(Json json) {
		Builder builder = (Builder) CreatorSetting.builder();
		if (json.creator != null) {
			builder.creator(json.creator);
		}
		return builder.build();
	}
}
