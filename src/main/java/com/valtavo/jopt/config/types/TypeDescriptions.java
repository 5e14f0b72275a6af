/*
 * Declares OpenAPI schema models that only describe the JSON shape of type discriminators; nothing
 * here reads or checks the values. Each nested class exposes one public "type" string, which
 * Jackson maps to the key "type", and its schema lists the strings a client may send.
 */
package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

public class TypeDescriptions {

  /**
   * The private constructor means only this class can create a holder instance.
   */
  private TypeDescriptions() {}

  @Schema(name = "ZoneCodeType")
  public class ZoneCodeTypeModel {

    /**
     * Any example should stay one of the allowable values, or the published schema contradicts
     * itself.
     */
    @Schema(name = "type", description = "The type", required = true, example = "Capacity",
      allowableValues = {"Capacity", "UKPostCode"})
    @JsonProperty("type")
    public String type;

  }

  @Schema(name = "ResourceType")
  public class ResourceTypeModel {

    @Schema(name = "type", description = "The type", required = true, example = "Capacity",
      allowableValues = {"Capacity"})
    @JsonProperty("type")
    public String type;

  }

  @Schema(name = "QualificationType")
  public class QualificationTypeModel {

    @Schema(name = "type", description = "The type", required = true, example = "ZoneNumberQualification",
      allowableValues = {"Type", "TypeWithExpertise", "ZoneNumberQualification", "UKPostCodeQualification"})
    @JsonProperty("type")
    public String type;

  }

  @Schema(name = "NodeRelationType")
  public class NodeRelationTypeModel {

    @Schema(name = "type", description = "The type", required = true, example = "SameVisitor",
      allowableValues = {"TimeWindow", "DifferentVisitor", "SameVisitor"})
    @JsonProperty("type")
    public String type;

  }

  @Schema(name = "ElementConnectionType")
  public class ElementConnectionTypeModel {

    @Schema(name = "type", description = "The type", required = true, example = "Edge",
      allowableValues = {"Edge"})
    @JsonProperty("type")
    public String type;

  }

  /**
   * With no fields, this schema describes an object with no properties.
   */
  @Schema(name = "ConstraintType")
  public class ConstraintTypeModel {

  }

  @Schema(name = "NodeType")
  public class NodeTypeModel {

    /**
     * The only description here that names what the type belongs to.
     */
    @Schema(name = "type", description = "The type of the Node", required = true, example = "Geo",
      allowableValues = {"Geo", "Event", "IdleEvent"})
    @JsonProperty("type")
    public String type;

  }

}
