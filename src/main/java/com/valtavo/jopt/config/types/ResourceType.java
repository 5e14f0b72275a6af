/*
 * Binds resource configurations polymorphically: Jackson reads the existing typeName property to
 * choose the concrete class, and the OpenAPI schema declares the same discriminator.
 */
package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "typeName"
)
@JsonSubTypes({
    // Register any new subtype both here and in the discriminator mapping below, so JSON binding
    // and the published schema stay in agreement.
    @JsonSubTypes.Type(value = CapacityResource.class, name = "Capacity")
})
@Schema(
    discriminatorProperty = "typeName",
    discriminatorMapping = {
        @DiscriminatorMapping(value = "Capacity", schema = CapacityResource.class)
    }
)
public interface ResourceType {}
