/*
 * Marker type for the constraint kinds a Constraint can carry. Its annotations give Jackson and
 * the OpenAPI schema the same mapping from the JSON "typeName" value to a concrete class, so one
 * field can be read back as the right subtype.
 */
package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

/**
 * With EXISTING_PROPERTY, Jackson reads "typeName" to choose the class but writes no type id of
 * its own on output, so the serialized object's own typeName property must carry a value that
 * matches a name below.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "typeName")
@JsonSubTypes({
        // Each name here must equal the matching DiscriminatorMapping value below, or parsing and
        // the published schema disagree. For example, "typeName": "Type" yields a TypeConstraint.
        // The names do not always follow the class names ("BindingResource" maps to
        // BindingResourceConstraint), so a new subtype needs an entry in both lists.
        @JsonSubTypes.Type(value = ConnectedConstraint.class, name = "ConnectedConstraint"),
        @JsonSubTypes.Type(value = BindingResourceConstraint.class, name = "BindingResource"),
        @JsonSubTypes.Type(value = ExcludingResourceConstraint.class, name = "ExcludingResource"),
        @JsonSubTypes.Type(value = ResourceLocationConstraint.class, name = "ResourceLocationConstraint"),
        @JsonSubTypes.Type(value = TypeConstraint.class, name = "Type"),
        @JsonSubTypes.Type(value = TypeWithExpertiseConstraint.class, name = "TypeWithExpertise"),
        @JsonSubTypes.Type(value = ZoneNumberConstraint.class, name = "ZoneNumberConstraint"),
        @JsonSubTypes.Type(value = UKPostCodeConstraint.class, name = "UKPostCodeConstraint"),
        @JsonSubTypes.Type(value = NodeColorMultiRouteConstraint.class, name = "NodeColorMultiRouteConstraint"),
        @JsonSubTypes.Type(value = AbsoluteNodeColorMultiRouteConstraint.class, name = "AbsoluteNodeColorMultiRouteConstraint")
})
@Schema(discriminatorProperty = "typeName",
        discriminatorMapping = {
                @DiscriminatorMapping(value = "ConnectedConstraint", schema = ConnectedConstraint.class),
                @DiscriminatorMapping(value = "BindingResource", schema = BindingResourceConstraint.class),
                @DiscriminatorMapping(value = "ExcludingResource", schema = ExcludingResourceConstraint.class),
                @DiscriminatorMapping(value = "ResourceLocationConstraint", schema = ResourceLocationConstraint.class),
                @DiscriminatorMapping(value = "Type", schema = TypeConstraint.class),
                @DiscriminatorMapping(value = "TypeWithExpertise", schema = TypeWithExpertiseConstraint.class),
                @DiscriminatorMapping(value = "ZoneNumberConstraint", schema = ZoneNumberConstraint.class),
                @DiscriminatorMapping(value = "UKPostCodeConstraint", schema = UKPostCodeConstraint.class),
                @DiscriminatorMapping(value = "NodeColorMultiRouteConstraint", schema = NodeColorMultiRouteConstraint.class),
                @DiscriminatorMapping(value = "AbsoluteNodeColorMultiRouteConstraint", schema = AbsoluteNodeColorMultiRouteConstraint.class)
        })
public interface ConstraintType {
    /* marker */
}
