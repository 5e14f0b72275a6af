package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

/**
 *    A zone code, implemented by ZoneNumber and UKPostCode; the concrete type is
 *    selected by the {@code typeName} property.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "typeName")
@JsonSubTypes({@JsonSubTypes.Type(value = ZoneNumber.class, name = "ZoneNumber"),
        @JsonSubTypes.Type(value = UKPostCode.class, name = "UKPostCode")})
@Schema(discriminatorProperty = "typeName", discriminatorMapping = {
        @DiscriminatorMapping(value = "ZoneNumber", schema = ZoneNumber.class),
        @DiscriminatorMapping(value = "UKPostCode", schema = UKPostCode.class)})
public interface ZoneCodeType {
}
