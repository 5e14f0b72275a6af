package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

/**
 * The kind of an element connection, picked by the "typeName" property. With EXISTING_PROPERTY,
 * Jackson does not write that property itself, so each subtype must expose it.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "typeName")
@JsonSubTypes({
        @JsonSubTypes.Type(value = EdgeElementConnection.class, name = "Edge")
})
@Schema(discriminatorProperty = "typeName", discriminatorMapping = {
        @DiscriminatorMapping(value = "Edge", schema = EdgeElementConnection.class)
})
public interface ElementConnectionType {
}
