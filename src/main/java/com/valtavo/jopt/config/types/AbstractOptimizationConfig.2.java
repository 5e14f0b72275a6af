package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ConfigModelMarker;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

/**
 * Immutables generates OptimizationConfig from this class, and Jackson reads and writes that
 * generated type. Unknown JSON fields are ignored, and NON_DEFAULT leaves default-valued fields
 * out of the output.
 */
@Value.Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonSerialize(as = OptimizationConfig.class)
@JsonDeserialize(as = OptimizationConfig.class)
@AbstractStyle
public abstract class AbstractOptimizationConfig<EXT extends Object> implements IOptimizationConfig<EXT> {

	
	/**
	 * Qualification types
	 */

	@Value.Immutable
	@JsonDeserialize(as = UKPostCodeQualification.class)
	@JsonSerialize(as = UKPostCodeQualification.class)
	@JsonTypeName(value = UKPostCodeQualification.TYPE_NAME)
	abstract static class AbstractUKPostCodeQualification implements QualificationType {
		/**
		 * This name is also the JSON type id through JsonTypeName. Renaming it breaks reading of
		 * JSON already written with the old name.
		 */
		static final String TYPE_NAME = "UKPostCodeQualification";

		@Schema(
				name = "myCode",
				description = "The myCode", 
	    		requiredMode = Schema.RequiredMode.REQUIRED
			)
		@Value.Parameter
		public abstract UKPostCode myCode();
		
		@Schema(
				name = "myExtraCodes",
				description = "The myExtraCodes", 
	    		requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Default
		public List<UKPostCode> myExtraCodes() {
			// When no extra codes are given, the qualification holds an empty list.
			return new ArrayList<>();
		}

		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}
		
		@JsonIgnore
		public static UKPostCodeQualification of(UKPostCode myCode, List<UKPostCode> myExtraCodes) {
			// Both the main code and the extra list are set explicitly, so the default empty list
			// is not used here.
			return UKPostCodeQualification.builder().myCode(myCode).myExtraCodes(myExtraCodes).build();
		}		
		
	}
	
	
	@Value.Immutable
	@JsonDeserialize(as = ZoneNumber.class)
	@JsonSerialize(as = ZoneNumber.class)
	@JsonTypeName(value = ZoneNumber.TYPE_NAME)
	abstract static class AbstractZoneNumber implements ZoneCodeType {
		/**
		 * This is the JSON type id for this zone code. Changing it breaks JSON already written
		 * with the old name.
		 */
		static final String TYPE_NAME = "ZoneNumber";

		@Schema(
				description = "The zoneNumber",		
				name = "zoneNumber",
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		@Value.Parameter
		public abstract int zoneNumber();

		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}
		
	}

	@Value.Immutable
	@JsonDeserialize(as = UKPostCode.class)
	@JsonSerialize(as = UKPostCode.class)
	@JsonTypeName(value = UKPostCode.TYPE_NAME)
	abstract static class AbstractUKPostCode implements ZoneCodeType {
		/**
		 * This is the JSON type id. Stored post codes carry this string, so it must stay stable.
		 */
		static final String TYPE_NAME = "UKPostCode";

		@Schema(
				description = "The areaIdent",		
				name = "areaIdent",
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		@Value.Parameter
		public abstract String areaIdent();

		/**
		 * Only the area ident is required; district, sector and unit may each be absent.
		 */
		@Schema(
				description = "The districtIdentOpt",		
				name = "districtIdentOpt",
				requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Parameter
		public abstract Optional<Integer> districtIdentOpt();
		
		@Schema(
				description = "The sectorIdentOpt",		
				name = "sectorIdentOpt",
				requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Parameter
		public abstract Optional<Integer> sectorIdentOpt();

		@Schema(
				description = "The unitIdentOpt",		
				name = "unitIdentOpt",
				requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Parameter
		public abstract Optional<String> unitIdentOpt();
		
		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}

		@Value.Check
		protected void check() {
			// Runs when the object is built. It rejects an empty area ident such as "" with the
			// given message, and it is the only content rule on a post code.
			ConfigConditions.check(!areaIdent().isEmpty()
									, "'UKPostCode' area ident cannot be empty");
		}

	}

	
	/**
	 * NodeRelation types
	 */

	@Value.Immutable(builder = true)
	@JsonDeserialize(as = MultiTimeWindowNodeRelation.class)
	@JsonSerialize(as = MultiTimeWindowNodeRelation.class)
	@JsonTypeName(value = MultiTimeWindowNodeRelation.TYPE_NAME)
	abstract static class AbstractMultiTimeWindowNodeRelation implements NodeRelationType {

		/**
		 * This is the JSON type id of the relation. Renaming it breaks reading of JSON already
		 * written.
		 */
		static final String TYPE_NAME = "MultiTimeWindow";

		protected AbstractMultiTimeWindowNodeRelation() {}

		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}		
		
		/**
		 * An absent value and an empty list are distinct states of this Optional.
		 */
		@Schema(
				name = "anchorDetails",
				description = "The anchorDetails. The list of anchorDetails biasing the relation.", 
	    		requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Parameter
		public abstract Optional<List<RouteElementDetail>> anchorDetails(); 
		
		@Schema(
				name = "isNeedSameVisitor",
				description = "Do we want the same visitor for all elements of the relation?", 
	    		requiredMode = Schema.RequiredMode.REQUIRED
			)
		@Value.Default
		public boolean isNeedSameVisitor() {
			// When not given, all elements of the relation require the same visitor.
			return true;
		}
		
		@Schema(
				name = "isOverlapAllowed",
				description = "Do we want to allow overlaps - makes sense if isNeedSameVisitor is false?", 
	    		requiredMode = Schema.RequiredMode.REQUIRED
			)
		@Value.Default
		public boolean isOverlapAllowed() {
			// When not given, overlaps are not allowed.
			return false;
		}
		
		@JsonIgnore
		public static MultiTimeWindowNodeRelation of() {
			// Builds a relation with all defaults: same visitor required and no overlap.
			return MultiTimeWindowNodeRelation.builder().build();
		}

	}
	

	@Value.Immutable(builder = true)
	@JsonDeserialize(as = SameVisitorNodeRelation.class)
	@JsonSerialize(as = SameVisitorNodeRelation.class)
	@JsonTypeName(value = SameVisitorNodeRelation.TYPE_NAME)
	abstract static class AbstractSameVisitorNodeRelation implements NodeRelationType {
		/**
		 * This is the JSON type id. Renaming it breaks reading of JSON already written.
		 */
		static final String TYPE_NAME = "SameVisitor";

		protected AbstractSameVisitorNodeRelation() {}
				
		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}

		@JsonIgnore
		public static SameVisitorNodeRelation of() {
			return SameVisitorNodeRelation.builder().build();
		}
				
	}

	@Value.Immutable
	@JsonDeserialize(as = DifferentVisitorNodeRelation.class)
	@JsonSerialize(as = DifferentVisitorNodeRelation.class)
	@JsonTypeName(value = DifferentVisitorNodeRelation.TYPE_NAME)
	abstract static class AbstractDifferentVisitorNodeRelation implements NodeRelationType {
		/**
		 * This is the JSON type id. Renaming it breaks reading of JSON already written.
		 */
		static final String TYPE_NAME = "DifferentVisitor";

		public AbstractDifferentVisitorNodeRelation() {}
				
		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}

		@JsonIgnore
		public static DifferentVisitorNodeRelation of() {
			return DifferentVisitorNodeRelation.builder().build();
		}
		
	}

	@Value.Immutable
	@JsonDeserialize(as = TimeWindowNodeRelation.class)
	@JsonSerialize(as = TimeWindowNodeRelation.class)
	@JsonTypeName(value = TimeWindowNodeRelation.TYPE_NAME)
	abstract static class AbstractTimeWindowNodeRelation implements NodeRelationType {
		/**
		 * This is the JSON type id. Renaming it breaks reading of JSON already written.
		 */
		static final String TYPE_NAME = "TimeWindow";

		/**
		 * The Duration is written as an ISO-8601 string such as "PT10M" rather than as a number.
		 * The schema therefore declares it as a String.
		 */
		@Schema(
				name = "minTimeDeviation",
				description = "The minTimeDeviation defines the minimal time of the relation.", 
				example = "PT10M",
				implementation = java.lang.String.class,
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Value.Parameter
		public abstract Duration minTimeDeviation();

		@Schema(
				name = "maxTimeDeviation",
				description = "The maxTimeDeviation defines the minimal time of the relation.", 
				example = "PT1H",
				implementation = java.lang.String.class,
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Value.Parameter
		public abstract Duration maxTimeDeviation();

		@Schema(
				name = "timeComparisonJuncture",
				description = "The timeComparisonJuncture of the relation.", 
	    		requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Default
		public TimeComparisonJuncture timeComparisonJuncture() {
			// This default is used when the field is absent from JSON or not set on the builder.
			return TimeComparisonJuncture.of(true, true);
		}

		@JsonIgnore
		public static TimeWindowNodeRelation of(Duration minTimeDeviation, Duration maxTimeDeviation) {
			return TimeWindowNodeRelation.builder().minTimeDeviation(minTimeDeviation)
													.maxTimeDeviation(maxTimeDeviation)
													.build();
		}

		@JsonIgnore
		public static TimeWindowNodeRelation of(Duration minTimeDeviation, Duration maxTimeDeviation, TimeComparisonJuncture junction) {
			return TimeWindowNodeRelation.builder().minTimeDeviation(minTimeDeviation)
													.maxTimeDeviation(maxTimeDeviation)
													.timeComparisonJuncture(junction)
													.build();
		}

		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}

		@JsonIgnore
		@Value.Check
		protected void check() {
			// Equal bounds pass: PT10M and PT10M is accepted, while PT1H with PT10M fails. The
			// message text is built on every check, even when the check passes.
			ConfigConditions.check(minTimeDeviation().compareTo(maxTimeDeviation()) <= 0
											, new StringBuilder("'minTimeDeviation' in TimeWindowNodeRelation must be less than or equal to 'maxTimeDeviation': ")
																.append(minTimeDeviation())
																.append(" > ")
																.append(maxTimeDeviation())
																.toString());
		}


	}

	
	/**
	 * A NodeRelation cannot be built without masterNodeId and type, since neither has a default.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonSerialize(as = NodeRelation.class)
	@JsonDeserialize(as = NodeRelation.class)
	@ConfigModelMarker
	@Value.Immutable
	static abstract class AbstractNodeRelation{

		@Schema(
				description = "The masterNodeId",		
				name = "masterNodeId",
				requiredMode = Schema.RequiredMode.REQUIRED
			)

		public abstract String masterNodeId();

		/**
		 * The alias and the single-value feature together accept "relatedNodeId": "a" as well as
		 * "relatedNodeIds": ["a"]. Both are read as a one-element list.
		 */
		@Schema(
				description = "The relatedNodeIds",		
				name = "relatedNodeIds",
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		@JsonProperty("relatedNodeIds")
		@JsonAlias(value = {"relatedNodeId"})
		@JsonFormat(with = {JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY})
		public abstract List<String> relatedNodeIds();
		
		@Schema(
				description = "The type",		
				name = "type",
				requiredMode = Schema.RequiredMode.REQUIRED
			)
		public abstract NodeRelationType type();
		
		@Schema(
				description = "The relationMode",		
				name = "relationMode",
				requiredMode = Schema.RequiredMode.NOT_REQUIRED
			)
		@Value.Default
		public AbstracNode2NodeRelation.RelationMode relationMode() {
			// A relation read without relationMode is STRONG.
			return AbstracNode2NodeRelation.RelationMode.STRONG;
		}
		
		
		@JsonIgnore
		public static NodeRelation of(String masterNodeId, List<String> relatedNodeIds, NodeRelationType type) {
			return NodeRelation.builder()
					.masterNodeId(masterNodeId)
					.relatedNodeIds(relatedNodeIds)
					.type(type)
					.build();
		}

		/**
		 * Convenience overload that wraps the single id in a one-element list.
		 */
		@JsonIgnore
		public static NodeRelation of(String masterNodeId, String relatedNodeId, NodeRelationType type) {
			return NodeRelation.builder()
					.masterNodeId(masterNodeId)
					.relatedNodeIds(Collections.singletonList(relatedNodeId))
					.type(type)
					.build();
		}

		
	}

	
	/**
	 * Resource types
	 *
	 */

	@Value.Immutable
	@JsonDeserialize(as = CapacityResource.class)
	@JsonSerialize(as = CapacityResource.class)
	@JsonTypeName(value = CapacityResource.TYPE_NAME)
	abstract static class AbstractCapacityResource implements ResourceType {
		/**
		 * This is the JSON type id. Renaming it breaks reading of JSON already written.
		 */
		static final String TYPE_NAME = "Capacity";

		public AbstractCapacityResource() {}

		@Schema(name = "typeName", description = "The typeName of the object", requiredMode = Schema.RequiredMode.REQUIRED, defaultValue = TYPE_NAME, example = TYPE_NAME)
		@JsonProperty("typeName")
		@Value.Default
		public String typeName() {
			return TYPE_NAME;
		}

		@JsonIgnore
		public static CapacityResource of() {
			return CapacityResource.builder().build();
		}


	}




}
