/*
 * Describes a reduced connection between two elements, given by id, with its distance and travel
 * time, as an abstract template from which Immutables generates ReducedNodeEdgeConnectorItem.
 * Jackson reads and writes that generated class, leaves out default-valued properties and ignores
 * unknown ones.
 */
package com.valtavo.jopt.member.unit.nodeedge.reduced;

import com.valtavo.jopt.config.types.AbstractStyle;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.Duration;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Value;

@JsonDeserialize(as = ReducedNodeEdgeConnectorItem.class)
@JsonSerialize(as = ReducedNodeEdgeConnectorItem.class)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
public abstract class AbstractReducedNodeEdgeConnectorItem {

    /**
     * The schema presents it as a string with a unit, such as "100.0 km"; the four Value.Parameter
     * accessors, in this order, form the generated constructor's arguments.
     */
    @Schema(description = "The distance of the hook connection.", name = "distance", implementation = String.class, example = "100.0 km", requiredMode = Schema.RequiredMode.REQUIRED)
    @Value.Parameter
    public abstract Quantity<Length> distance();

    /**
     * Written as an ISO-8601 string, so 30 minutes appears as PT30M.
     */
    @Schema(description = "The time needed to pass the hook connection.", name = "time", implementation = String.class, example = "PT30M", requiredMode = Schema.RequiredMode.REQUIRED)
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @Value.Parameter
    public abstract Duration time();

    @Schema(description = "The fromElementId defines the element where the connections starts.", name = "fromElementId", requiredMode = Schema.RequiredMode.REQUIRED, example = "MyStartElementId")
    @Value.Parameter
    public abstract String fromElementId();

    @Schema(description = "The toElementId defines the element where the connections ends.", name = "toElementId", requiredMode = Schema.RequiredMode.REQUIRED, example = "MyToElementId")
    @Value.Parameter
    public abstract String toElementId();

}
