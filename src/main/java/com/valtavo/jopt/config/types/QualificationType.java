/*
 * Marks the qualification kinds that Jackson reads polymorphically: the class is chosen from the
 * "typeName" value already present in the JSON, and the Swagger schema declares the same
 * discriminator for the API description. Because the property is existing, Jackson does not write
 * it on output, so each subtype has to carry it.
 */
package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Qualification types define the different kinds of qualifications that can be used,
 * distinguished by the {@code typeName} property.
 */
@JsonTypeInfo(
use=JsonTypeInfo.Id.NAME,
                  include=JsonTypeInfo.As.EXISTING_PROPERTY,
                  property="typeName")
@JsonSubTypes({
             // Each name here must match a DiscriminatorMapping value below; a new subtype needs
             // an entry in both lists.
             @JsonSubTypes.Type(value = TypeQualification.class, name = "Type"),
             @JsonSubTypes.Type(value = TypeWithExpertiseQualification.class, name = "TypeWithExpertise"),
             @JsonSubTypes.Type(value = ZoneNumberQualification.class, name = "ZoneNumberQualification"),
             @JsonSubTypes.Type(value = UKPostCodeQualification.class, name = "UKPostCodeQualification")
        })
@Schema(
    discriminatorProperty = "typeName",
    discriminatorMapping = {
            @DiscriminatorMapping(value = "Type", schema = TypeQualification.class),
            @DiscriminatorMapping(value = "TypeWithExpertise", schema = TypeWithExpertiseQualification.class),
            @DiscriminatorMapping(value = "ZoneNumberQualification", schema = ZoneNumberQualification.class),
            @DiscriminatorMapping(value = "UKPostCodeQualification", schema = UKPostCodeQualification.class)
    }
)
public interface QualificationType {}
