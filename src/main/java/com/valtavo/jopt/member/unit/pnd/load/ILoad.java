package com.valtavo.jopt.member.unit.pnd.load;

import com.valtavo.jopt.member.unit.pnd.IPNDItem;
import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.load.flexload.MixedFlexLoad;
import com.valtavo.jopt.member.unit.pnd.load.flexload.RequestFlexLoad;
import com.valtavo.jopt.member.unit.pnd.load.flexload.SupplyFlexLoad;
import com.valtavo.jopt.member.unit.pnd.load.simple.SimpleLoad;
import com.valtavo.jopt.member.unit.pnd.load.timed.TimedLoad;
import com.valtavo.jopt.member.unit.pnd.load.unload.UnloadAllLoad;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Optional;

/**
 * The abstract type of load
 * Loads have values and consist of unsatisfied requests and supply
 *
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, // The property represents an attribute of the object
        property = "typeName")
@JsonSubTypes(value = {
        @JsonSubTypes.Type(value = SimpleLoad.class, name = "SimpleLoad"),
        @JsonSubTypes.Type(value = UnloadAllLoad.class, name = "UnloadAllLoad"),
        @JsonSubTypes.Type(value = MixedFlexLoad.class, name = MixedFlexLoad.TYPE_NAME),
        @JsonSubTypes.Type(value = SupplyFlexLoad.class, name = SupplyFlexLoad.TYPE_NAME),
        @JsonSubTypes.Type(value = RequestFlexLoad.class, name = RequestFlexLoad.TYPE_NAME),
        @JsonSubTypes.Type(value = TimedLoad.class, name = "TimedLoad")
})
@Schema(
        description = "The Load type that can contain different loads",
        discriminatorProperty = "typeName",
        discriminatorMapping = {
                @DiscriminatorMapping(value = "SimpleLoad", schema = SimpleLoad.class),
                @DiscriminatorMapping(value = "UnloadAllLoad", schema = UnloadAllLoad.class),
                @DiscriminatorMapping(value = MixedFlexLoad.TYPE_NAME, schema = MixedFlexLoad.class),
                @DiscriminatorMapping(value = SupplyFlexLoad.TYPE_NAME, schema = SupplyFlexLoad.class),
                @DiscriminatorMapping(value = RequestFlexLoad.TYPE_NAME, schema = RequestFlexLoad.class)
        }
)
public interface ILoad extends IPNDItem {

    // Combines this load with another into one new load; neither input is changed.
    Optional<ILoad> merge(ILoad other);
    // True for a request, which a visit reduces; false for a supply, which a visit increases.
    boolean isRequest();
    /**
     * Create a new Load that represents the load of this Load that has been visited
     * (ie how much of this load the resource will complete on its visit)
     * @param cap The capacity of the resource doing the visit
     * @param acceptedLoadValue the amount of this load to be accpeted on the visit
     * @return An ILoad representing the results of the visit
     */
    ILoad visited(ILoadCapacity cap, double acceptedLoadValue, long resourceArrivalTime);
    // Never negative: the constructors and setLoad throw IllegalStateException for a negative
    // value.
    double getLoadValue();
    // Value measured against the given capacity; flex loads ignore the capacity and return
    // getLoadValue().
    double getAdjustedLoadValue(ILoadCapacity loadCapacity);
    boolean isFuzzyVisit();
    // At least 1; the constructors reject a zero or negative priority.
    int getPriority();
    // Both flags follow from the concrete type, which typeName already selects, so they are kept
    // out of JSON.
    @JsonIgnore
    boolean isFlexible();
    @JsonIgnore
    boolean isTimed();

    // Returns a separate load with the same id, value, flags and search index.
    ILoad copy();

    // Replaces value and direction together; a negative value throws before either field changes.
    void setLoad(double value, boolean isRequest);
}
