/*
 * Models a plain load whose amount is one integer value, with no time limit or capacity-dependent
 * adjustment. Every operation that changes the amount (merge, visited) or duplicates it (copy)
 * builds a fresh SimpleLoad from this one's id, priority, request flag and fuzzy flag, then
 * carries the search index over, so the original is never modified. Jackson uses TYPE_NAME to pick
 * this class when reading polymorphic JSON.
 */
package com.valtavo.jopt.member.unit.pnd.load.simple;

import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.load.AbstractLoad;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.valtavo.jopt.member.unit.pnd.util.SpaceDimensions;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Optional;

import org.immutables.value.Value;

@JsonTypeName(value = SimpleLoad.TYPE_NAME)
public class SimpleLoad extends AbstractLoad
{
    /**
     * Type id shared by the Jackson type name annotation and typeName(), so serialized objects and
     * the schema default stay in step.
     */
    public final static String TYPE_NAME = "SimpleLoad";

    @JsonCreator
    @JsonIgnoreProperties(ignoreUnknown = true)
    public SimpleLoad(

            @JsonProperty("loadId") final String loadId,
            @JsonProperty("loadValue") final int loadValue,
            @JsonProperty("priority") final int priority,
            @JsonProperty("isRequest") final boolean isRequest,
            @JsonProperty("isFuzzyVisit") final boolean isFuzzyVisit

    )
    {
        super(loadId, loadValue, priority, isRequest, isFuzzyVisit);
    }
    
    public SimpleLoad(final String loadId, final int loadValue, final boolean isRequest,
            final boolean isFuzzyVisit)
    {
        super(loadId, loadValue, isRequest, isFuzzyVisit);
    }

    @Override
    public Optional<ILoad> merge(final ILoad itemTwo)
    {
        // The merged amount is the sum of both values narrowed to int, and everything else,
        // including the id, comes from this load, so itemTwo contributes only its value.
        final SimpleLoad merge = new SimpleLoad(getId(), (int) (getLoadValue() + itemTwo.getLoadValue()),
                this.getPriority(), this.isRequest(), this.isFuzzyVisit());
        merge.setSearchIndex(this.getSearchIndex());
        return Optional.of(merge);
    }

    @Override
    public ILoad visited(final ILoadCapacity cap, final double acceptedLoadValue,
            final long resourceArrivalTime)
    {
        // Requests reduce the load, supplies add to it
        final int sign = isRequest() ? -1 : 1;
        // Example: a request of value 5 accepting 2.5 gives 5 - 2.5 = 2.5, which the int cast
        // truncates to 2; a supply would give 7.5, truncated to 7.
        final SimpleLoad load = new SimpleLoad(getId(), (int) (getLoadValue() + sign * acceptedLoadValue),
                this.getPriority(), this.isRequest(), this.isFuzzyVisit());
        load.setSearchIndex(this.getSearchIndex());
        return load;
    }

    /**
     * The capacity argument is not used, so the adjusted value always equals the raw load value.
     */
    @Override
    public double getAdjustedLoadValue(final ILoadCapacity simpleLoadCapacity)
    {
        return getLoadValue();
    }

    @Override
    @Value.Default
    @Schema(required = true,
            description = "The typeName of the object",
            name = "typeName",
            defaultValue = TYPE_NAME,
            example = TYPE_NAME)
    @JsonProperty("typeName")
    public String typeName()
    {
        return TYPE_NAME;
    }

    @Override
    public String toString()
    {
        return SpaceDimensions.describeLoadWithExtra(this, "");
    }

    @Override
    public ILoad copy()
    {
        // The load value is narrowed to int, so any fractional part is dropped in the copy.
        final SimpleLoad load = new SimpleLoad(getId(), (int) getLoadValue(), this.getPriority(), isRequest(),
                this.isFuzzyVisit());
        load.setSearchIndex(this.getSearchIndex());
        return load;
    }

}
