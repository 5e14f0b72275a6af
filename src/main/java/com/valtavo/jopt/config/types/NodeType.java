/*
 * Empty marker interface for node kinds. Jackson picks GeoNode, EventNode or IdleEventNode from
 * the "typeName" property already in the JSON, and the Schema annotation documents the same three
 * mappings for OpenAPI.
 */
package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Jackson does not emit typeName here, so each node class must provide it.
 */
@SuppressWarnings({ "all" })
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property= "typeName")
@JsonSubTypes({
        // A new node kind needs an entry both here and in the Schema mapping.
        @JsonSubTypes.Type(value = GeoNode.class,              name = "Geo"),
        @JsonSubTypes.Type(value = EventNode.class,            name = "Event"),
        @JsonSubTypes.Type(value = IdleEventNode.class,        name = "IdleEvent"),
})
@Schema(description = "The Nodetype that can contain different Nodes",discriminatorProperty = "typeName", discriminatorMapping = {
        @DiscriminatorMapping(value = "Geo", schema = GeoNode.class),
        @DiscriminatorMapping(value = "Event", schema = EventNode.class),
        @DiscriminatorMapping(value = "IdleEvent", schema = IdleEventNode.class),
})
public interface NodeType {
}
