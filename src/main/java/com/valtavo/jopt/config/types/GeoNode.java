package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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

@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractOptimizationConfig.AbstractGeoNode", generator = "Immutables")
public final class GeoNode
	extends AbstractOptimizationConfig.AbstractGeoNode
	{
	
	/**
	 * {@link #position()}
	 */
	private final Position position;
	
	/**
	 * {@link #pillarNode()}
	 */
	@Nullable
	private final GeoPillarNode pillarNode;
	
	/**
	 * {@link #typeName()}
	 */
	private final String typeName;
	
	/**
	 * Constructs new instance
	 */
	private GeoNode(
		final Position position,
		final Optional<? extends GeoPillarNode> pillarNode)
		{
		this.position = Objects.requireNonNull(position, "position");
		this.pillarNode = pillarNode.orElse(null);
		this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
		}
	
	/**
	 * Constructs new instance
	 */
	private GeoNode(
		final Builder builder)
		{
		this.position = builder.position;
		this.pillarNode = builder.pillarNode;
		this.typeName = builder.typeNameIsSet() ? builder.typeName : Objects.requireNonNull(super.typeName(), "typeName");
		}
	
	/**
	 * Used by the copying {@code with*} methods
	 */
	private GeoNode(
		final Position position,
		@Nullable final GeoPillarNode pillarNode,
		final String typeName)
		{
		this.position     = position;
		this.pillarNode   = pillarNode;
		this.typeName     = typeName;
		}
	
	/**
	 * Type name of the node.
	 * 
	 * @return valid not-{@code null} string
	 */
	@JsonProperty(value="typeName")
	@Override
	public final String typeName()
		{
		return this.typeName;
		}
	
	/**
	 * Node position.
	 * 
	 * @return {@code non-null}
	 * @see Position
	 */
	@JsonProperty(value="position")
	@Override
	public final Position position()
		{
		return this.position;
		}
	
	/**
	 * Marks optional pillar node.
	 * 
	 * @return {@code non-null}
	 */
	@JsonProperty(value="pillarNode")
	@Override
	public final Optional<GeoPillarNode> pillarNode()
		{
		return Optional.ofNullable(pillarNode);
		}
	
	/**
	 * Copy the current immutable object with attribute {@link AbstractOptimizationConfig.AbstractGeoNode#position() position} set to specified value.
	 * 
	 * @param value
	 *            A new value for position
	 * @return A modified copy of the {@code this} object
	 */
	public final GeoNode withPosition(
		final Position value)
		{
		if (this.position == value)
			{ return this; }
		
		final Position newValue = Objects.requireNonNull(value, "position");
		return new GeoNode(newValue, this.pillarNode, this.typeName);
		}
	
	/**
	 * Copy the current immutable object with attribute {@link AbstractOptimizationConfig.AbstractGeoNode#pillarNode() pillarNode} set to specified
	 * value.
	 * 
	 * @param value
	 *            The value for pillarNode
	 * @return A modified copy of {@code this} object
	 */
	public final GeoNode withPillarNode(
		final GeoPillarNode value)
		{
		final GeoPillarNode newValue = Objects.requireNonNull(value, "pillarNode");
		if (this.pillarNode == newValue)
			{ return this; }
		return new GeoNode(this.position, newValue, this.typeName);
		}
	
	/**
	 * Copy the current immutable object with attribute {@link AbstractOptimizationConfig.AbstractGeoNode#pillarNode() pillarNode} set to specified
	 * value.
	 * 
	 * @param value
	 *            The value for pillarNode
	 * @return A modified copy of {@code this} object
	 */
	public final GeoNode withPillarNode(
		final Optional<? extends GeoPillarNode> value)
		{
		final GeoPillarNode newValue = value.orElse(null);
		if (this.pillarNode == newValue)
			{ return this; }
		return new GeoNode(this.position, newValue, this.typeName);
		}
	
	/**
	 * Copy the current immutable object with attribute {@link AbstractOptimizationConfig.AbstractGeoNode#typeName() typeName} set to specified value.
	 * 
	 * @param value
	 *            A new value for typeName
	 * @return A modified copy of the {@code this} object
	 */
	public final GeoNode withTypeName(final String value)
		{
		final String newValue = Objects.requireNonNull(value, "typeName");
		if (this.typeName.equals(newValue))
			{ return this; }
		return new GeoNode(this.position, this.pillarNode, newValue);
		}
	
	/**
	 * This instance is equal to all instances of {@code GeoNode} that have equal attribute values.
	 * 
	 * @return {@code true} if {@code this} is equal to {@code another} instance
	 */
	@Override
	public final boolean equals(
		@Nullable final Object another)
		{
		if (this == another) return true;
		return another instanceof GeoNode
		        && equalTo(0, (GeoNode) another);
		}
	
	private boolean equalTo(
		@SuppressWarnings("unused") final int unused,
		final GeoNode another)
		{
		return position.equals(another.position)
		        && Objects.equals(pillarNode, another.pillarNode)
		        && typeName.equals(another.typeName);
		}
	
	/**
	 * Computes a hash code from attributes: {@code position}, {@code pillarNode}, {@code typeName}.
	 * 
	 * @return hashCode value
	 */
	@Override
	public final int hashCode()
		{
		// -- computes hash-code based on position's, pillarNode's and typeName's hash-codes
		int h = 5381;
		h += (h << 5) + position.hashCode();
		h += (h << 5) + Objects.hashCode(pillarNode);
		h += (h << 5) + typeName.hashCode();
		return h;
		}
	
	/**
	 * Prints the immutable value {@code GeoNode} with attribute values.
	 * 
	 * @return A string representation of the value
	 */
	@Override
	public final String toString()
		{
		return MoreObjects.toStringHelper("GeoNode")
				// -- to avoid printing {@code null} for {@link #pillarNode}.
		        .omitNullValues()
		        .add("position", this.position)
		        .add("pillarNode", this.pillarNode)
		        .add("typeName", this.typeName)
		        .toString();
		}
	
	/**
	 * Utility type used to correctly read immutable object from JSON representation.
	 * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
	 */
	@Deprecated
	@JsonDeserialize
	@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
	@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
	@Generated(from = "AbstractOptimizationConfig.AbstractGeoNode", generator = "Immutables")
	static final class Json
		extends
			AbstractOptimizationConfig.AbstractGeoNode
		{
		@Nullable
		Position position;
		@Nullable
		Optional<GeoPillarNode> pillarNode = Optional.empty();
		boolean pillarNodeIsSet;
		@Nullable
		String typeName;
		boolean typeNameIsSet;
		
		Json()
			{
			}
		
		@JsonProperty("position")
		public final void setPosition(
			final Position position)
			{
			this.position = position;
			}
		
		@JsonProperty("pillarNode")
		public final void setPillarNode(
			final Optional<GeoPillarNode> pillarNode)
			{
			this.pillarNode = pillarNode;
			this.pillarNodeIsSet = true;
			}
		
		@JsonProperty("typeName")
		public final void setTypeName(
			final String typeName)
			{
			this.typeName = typeName;
			this.typeNameIsSet = true;
			}
		
		@Override
		public final Position position()
			{ throw new UnsupportedOperationException(); }
		
		@Override
		public final Optional<GeoPillarNode> pillarNode()
			{ throw new UnsupportedOperationException(); }
		
		@Override
		public final String typeName()
			{ throw new UnsupportedOperationException(); }
		}
	
	/**
	 * Creates a GeoNode from its <em>Jackson</em> binding.
	 */
	@Deprecated
	@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
	static GeoNode fromJson(Json json)
		{
		final Builder b = (Builder) builder();
		
		if (json.position != null)
			{ b.position(json.position); }
		if (json.pillarNodeIsSet)
			{ b.pillarNode(json.pillarNode); }
		if (json.typeNameIsSet)
			{ b.typeName(json.typeName); }
			
		return b.build();
		}
	
	/**
	 * Constructs a new immutable instance of {@code GeoNode}.
	 * 
	 * @param position
	 *            The value for the {@code position} attribute
	 * @param pillarNode
	 *            The value for the {@code pillarNode} attribute
	 * @return An immutable GeoNode instance
	 */
	public static GeoNode of(
		final Position position,
		final Optional<? extends GeoPillarNode> pillarNode)
		{
		return new GeoNode(position, pillarNode);
		}
	
	/**
	 * Creates an immutable copy of a {@link GeoNode} value.
	 * 
	 * @param instance
	 *            The instance to copy
	 * @return A copied immutable GeoNode instance
	 */
	public static GeoNode copyOf(
		final AbstractOptimizationConfig.AbstractGeoNode instance)
		{
		if (instance instanceof GeoNode)
			{ return (GeoNode) instance; }
		return GeoNode.builder()
		        .position(instance.position())
		        .pillarNode(instance.pillarNode())
		        .typeName(instance.typeName())
		        .build();
		}
	
	/**
	 * Creates a builder for {@link GeoNode GeoNode}.
	 * 
	 * <pre>
	 * GeoNode.builder()
	 *    .position(Position) // required {@link AbstractOptimizationConfig.AbstractGeoNode#position() position}
	 *    .pillarNode(GeoPillarNode) // optional {@link AbstractOptimizationConfig.AbstractGeoNode#pillarNode() pillarNode}
	 *    .build();
	 * </pre>
	 * 
	 * @return A new GeoNode builder
	 */
	public static PositionBuildStage builder()
		{
		return new Builder();
		}
	
	/** Builds instances of type {@link GeoNode GeoNode}. Initialize attributes and then invoke the {@link #build()} method to create an immutable instance. */
	@NotThreadSafe
	@Generated(from = "AbstractOptimizationConfig.AbstractGeoNode", generator = "Immutables")
	public static final class Builder
		implements
			PositionBuildStage, BuildFinal
		{
		private static final long INIT_BIT_POSITION = 0x1L;
		private static final long OPT_BIT_PILLAR_NODE = 0x1L;
		private static final long OPT_BIT_TYPE_NAME = 0x2L;
		private long initBits = 0x1L;
		private long optBits;
		
		@Nullable
		private Position position;
		@Nullable
		private GeoPillarNode pillarNode;
		@Nullable
		private String typeName;
		
		private Builder()
			{
			}
		
		@JsonProperty(value="position")
		@CanIgnoreReturnValue
		@Override
		public final Builder position(final Position position)
			{
			checkNotIsSet(positionIsSet(), "position");
			this.position = Objects.requireNonNull(position, "position");
			this.initBits &= ~INIT_BIT_POSITION;
			return this;
			}
		
		@CanIgnoreReturnValue
		@Override
		public final Builder pillarNode(final GeoPillarNode pillarNode)
			{
			checkNotIsSet(pillarNodeIsSet(), "pillarNode");
			this.pillarNode = Objects.requireNonNull(pillarNode, "pillarNode");
			this.optBits |= OPT_BIT_PILLAR_NODE;
			return this;
			}
		
		@JsonProperty(value="pillarNode")
		@CanIgnoreReturnValue
		@Override
		public final Builder pillarNode(final Optional<? extends GeoPillarNode> pillarNode)
			{
			checkNotIsSet(pillarNodeIsSet(), "pillarNode");
			this.pillarNode = pillarNode.orElse(null);
			this.optBits |= OPT_BIT_PILLAR_NODE;
			return this;
			}
		
		@JsonProperty(value="typeName")
		@CanIgnoreReturnValue
		@Override
		public final Builder typeName(final String typeName)
			{
			checkNotIsSet(typeNameIsSet(), "typeName");
			this.typeName = Objects.requireNonNull(typeName, "typeName");
			this.optBits |= OPT_BIT_TYPE_NAME;
			return this;
			}
		
		/**
		 * Builds a new {@link GeoNode GeoNode}.
		 * 
		 * @return An immutable instance of GeoNode
		 * @throws java.lang.IllegalStateException
		 *             if any required attributes are missing
		 */
		@Override
		public final GeoNode build()
			{
			checkRequiredAttributes();
			return new GeoNode(this);
			}
		
		private boolean pillarNodeIsSet()
			{
			return (this.optBits & OPT_BIT_PILLAR_NODE) != 0;
			}
		
		private boolean typeNameIsSet()
			{
			return (this.optBits & OPT_BIT_TYPE_NAME) != 0;
			}
		
		private boolean positionIsSet()
			{
			return (this.initBits & INIT_BIT_POSITION) == 0;
			}
		
		private static void checkNotIsSet(
			boolean isSet,
			String name)
			{
			if (isSet)
				{ throw new IllegalStateException("Builder of GeoNode is strict, attribute is already set: ".concat(name)); }
			}
		
		private void checkRequiredAttributes()
			{
			if (this.initBits != 0)
				{ throw new IllegalStateException(formatRequiredAttributesMessage()); }
			}
		
		private String formatRequiredAttributesMessage()
			{
			final List<String> attributes = new ArrayList<>();
			if (!positionIsSet()) attributes.add("position");
			return new StringBuilder("Cannot build GeoNode, some of required attributes are not set ").append(attributes).toString();
			}
		}
	
	/**
	 * First builder stage, which sets the required position.
	 * <pre>
	 * GeoNode.builder()
	 *    .position(Position) // required {@link AbstractOptimizationConfig.AbstractGeoNode#position() position}
	 *    .pillarNode(GeoPillarNode) // optional {@link AbstractOptimizationConfig.AbstractGeoNode#pillarNode() pillarNode}
	 *    .build();
	 * </pre>
	 */
	@Generated(from = "AbstractOptimizationConfig.AbstractGeoNode", generator = "Immutables")
	public interface PositionBuildStage
		{
		/** @see GeoNode#position() */
		BuildFinal position(Position position);
		}
	
	@Generated(from = "AbstractOptimizationConfig.AbstractGeoNode", generator = "Immutables")
	public interface BuildFinal
		{
		/** @see GeoNode#pillarNode() */
		BuildFinal pillarNode(GeoPillarNode pillarNode);
		
		/** @see GeoNode#pillarNode() */
		BuildFinal pillarNode(Optional<? extends GeoPillarNode> pillarNode);
		
		/** @see GeoNode#typeName() (default value can be overridden here) */
		BuildFinal typeName(String typeName);
		
		/**
		 * Builds a new {@link GeoNode GeoNode}.
		 * 
		 * @return An immutable instance of GeoNode
		 * @throws java.lang.IllegalStateException
		 *             if any required attributes are missing
		 */
		GeoNode build();
		}
	}
