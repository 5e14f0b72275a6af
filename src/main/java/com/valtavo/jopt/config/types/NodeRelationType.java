/*
 * Empty marker interface that serves as the shared base for node relation kinds. Jackson reads the
 * "typeName" property already present in the JSON to pick one of four concrete classes. The
 * Swagger Schema annotation publishes the same name-to-class mapping, so the OpenAPI docs describe
 * what deserialization accepts.
 */
package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

/**
 * With EXISTING_PROPERTY, Jackson only reads typeName and does not write it, so each concrete
 * class must expose that property itself.
 */
@SuppressWarnings({ "all" })
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property= "typeName")
@JsonSubTypes({
        // Each name here must also appear in the discriminator mapping below, with the same class.
        @JsonSubTypes.Type(value = TimeWindowNodeRelation.class,              name = "TimeWindow"),
        @JsonSubTypes.Type(value = DifferentVisitorNodeRelation.class,        name = "DifferentVisitor"),
        @JsonSubTypes.Type(value = SameVisitorNodeRelation.class,             name = "SameVisitor"),
        @JsonSubTypes.Type(value = MultiTimeWindowNodeRelation.class,         name = "MultiTimeWindow"),
})
@Schema(discriminatorProperty = "typeName", discriminatorMapping = {
        @DiscriminatorMapping(value = "TimeWindow", schema = TimeWindowNodeRelation.class),
        @DiscriminatorMapping(value = "DifferentVisitor", schema = DifferentVisitorNodeRelation.class),
        @DiscriminatorMapping(value = "SameVisitor", schema = SameVisitorNodeRelation.class),
        @DiscriminatorMapping(value = "MultiTimeWindow", schema = MultiTimeWindowNodeRelation.class)
})
public interface NodeRelationType {
}
