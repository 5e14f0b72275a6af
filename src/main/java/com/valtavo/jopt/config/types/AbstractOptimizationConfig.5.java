package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType;
import com.valtavo.jopt.member.unit.condition.typewithexpertise.TypeWithExpertiseConstraint.SkillWithExpertiseCostModel;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ConfigModelMarker;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Value;

/**
 * Immutables generates OptimizationConfig from this class, and Jackson reads and writes through
 * that generated class. Properties still at their default value are left out of the JSON, and
 * unknown JSON fields are ignored rather than rejected.
 */
@JsonDeserialize(as = OptimizationConfig.class)
@JsonSerialize(as = OptimizationConfig.class)
@JsonInclude(Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
public abstract class AbstractOptimizationConfig<EXT extends Object> implements IOptimizationConfig<EXT>{
	
	/**
	 * singleton = true makes Immutables generate a shared default instance. That only works
	 * because every attribute is Optional or has a default; a new required attribute would break
	 * it.
	 */
	@JsonDeserialize(as = EventPillarNode.class)
	@JsonSerialize(as = EventPillarNode.class)
	@Value.Immutable(singleton = true)
	static abstract class AbstractEventPillarNode{
		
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
		
		/**
		 * Builds a node with only the resource id set. Every flag keeps its default of false.
		 */
		@JsonIgnore
		public static EventPillarNode of(final Optional<String> attachedResourceId) {
			return EventPillarNode.builder().attachedResourceId(attachedResourceId).build();
		}
	}
	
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
		 * The STRING shape writes the Duration as an ISO-8601 text such as "PT10M" instead of a
		 * number. This field is required and has no default, so the builder needs it.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(
				description = "The maxMargin",
				name = "maxMargin",
				implementation = String.class,
				example = "PT10M",
				requiredMode = RequiredMode.REQUIRED)
		public abstract Duration maxMargin();

		@Schema(
				description = "The marginFactor between 0 (inclusive) and 1 (inclusive)",
				name = "marginFactor",
				example = "0.2",
				requiredMode = RequiredMode.REQUIRED)
		public abstract double marginFactor();
	}

	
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
		 * When this is empty, the node has no connection-related late margin.
		 */
		@Schema(
				description = "The connectionRelatedLateMargin",
				name = "connectionRelatedLateMargin",
				requiredMode = RequiredMode.NOT_REQUIRED)
		public abstract Optional<ConnectionRelatedLateMargin> connectionRelatedLateMargin();
		
		/**
		 * Only the resource id is set. All flags stay false and connectionRelatedLateMargin is
		 * empty.
		 */
		@JsonIgnore
		public static GeoPillarNode of(final Optional<String> attachedResourceId) {
			return GeoPillarNode.builder().attachedResourceId(attachedResourceId).build();
		}
	}
	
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
		
		/**
		 * If absent, a colored node counts as 1 toward its color's usage.
		 */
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
	 * Unlike NodeColorCapacity, this type carries both bounds as whole numbers. The ordering of
	 * minUsage and maxUsage is not checked here.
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
	 * maxUsage is a double here, while AbsoluteNodeColorCapacity uses int bounds.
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
		
		/**
		 * Immutables runs this after building. An instance needs a distance radius, a time radius
		 * or both; only both empty fails the condition handed to ConfigConditions.check.
		 */
		@Value.Check
		protected void check() {
			
			ConfigConditions.check(maxRadiusDistance().isPresent() || maxRadiusTime().isPresent(),
					"A max radius in distance and/or time has to be provided.");
		}
		
		/**
		 * typeName is a real JSON property carrying TYPE_NAME, so serialized constraints include
		 * their discriminator. A caller can set another value, and nothing here ties it back to
		 * the class.
		 */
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
		 * The discriminator is "TypeWithExpertise", not the class name. JSON must use this exact
		 * string.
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
			// Without an explicit cost model, NO_PENALIZE_MATCHING_SKILL is used.
			return SkillWithExpertiseCostModel.NO_PENALIZE_MATCHING_SKILL;
		}

		/**
		 * A TypeWithExpertiseConstraint with an empty typesWithExpertise list fails this check
		 * when it is built.
		 */
		@Value.Check
		protected void check() {
			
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
	 * Each side is a full Constraint with its own isHard flag. Since Constraint.type() may itself
	 * be a ConnectedConstraint, these can nest to any depth.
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

	
	@JsonTypeName(TypeConstraint.TYPE_NAME)
	@JsonDeserialize(as = TypeConstraint.class)
	@JsonSerialize(as = TypeConstraint.class)
	@Value.Immutable
	static abstract class AbstractTypeConstraint implements ConstraintType{

		
		/**
		 * The discriminator is "Type", not the class name.
		 */
		final static String TYPE_NAME = "Type";

		@Schema(
				description = "A list of user-provided type-names."
						+ " A Contraint type name must match to a Qualification type name to result in a"
						+ " violation free solution.",
				name = "typeNames",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract List<String> typeNames();

		/**
		 * An empty typeNames list fails this check; duplicates and blank names are not checked.
		 */
		@Value.Check
		protected void check() {
			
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
	
	@JsonTypeName(BindingResourceConstraint.TYPE_NAME)
	@JsonDeserialize(as = BindingResourceConstraint.class)
	@JsonSerialize(as = BindingResourceConstraint.class)
	@Value.Immutable
	static abstract class AbstractBindingResourceConstraint implements ConstraintType{

		/**
		 * The discriminator is "BindingResource", not the class name.
		 */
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
		
		/**
		 * An empty resources list fails this check. Duplicate resourceIds are not checked.
		 */
		@Value.Check
		protected void check() {
			
			ConfigConditions.check(!resources().isEmpty(),
					"'resources' in BindingResourceConstraint cannot be empty");
		}
	}
	
	@JsonTypeName(ExcludingResourceConstraint.TYPE_NAME)
	@JsonDeserialize(as = ExcludingResourceConstraint.class)
	@JsonSerialize(as = ExcludingResourceConstraint.class)
	@Value.Immutable
	static abstract class AbstractExcludingResourceConstraint implements ConstraintType{
		
		/**
		 * The discriminator is "ExcludingResource", not the class name.
		 */
		final static String TYPE_NAME = "ExcludingResource";

		@Schema(
				description = "The list of resources that should NOT visit a certain node.",
				name = "resources",
				requiredMode = RequiredMode.REQUIRED)
		@Value.Parameter
		public abstract List<ResourceWithPriority> resources();
		
		/**
		 * The non-empty rule here matches BindingResourceConstraint.
		 */
		@Value.Check
		protected void check() {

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
		
		/**
		 * Any int is accepted; no range is checked here.
		 */
		@Schema(
				description = "The priority",
				name = "priority",
				requiredMode = RequiredMode.REQUIRED,
				example = "5")
		public abstract int priority();	
	}
	
	/**
	 * Constraint pairs a hard/soft flag with a ConstraintType. Because type() is declared as the
	 * interface, reading it back relies on the typeName discriminator each implementation writes.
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

}
