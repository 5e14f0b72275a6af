/*
 * Models a request that empties whatever a capacity currently holds, instead of a fixed amount.
 * Its constructors force priority 1, request true and fuzzy false whatever is passed in. Its
 * adjusted value is read from the capacity's current load at the time of asking. A visit leaves
 * the stored value untouched, so repeated visits produce equal copies that share the search index.
 */
package com.valtavo.jopt.member.unit.pnd.load.unload;

import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.load.AbstractLoad;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Optional;

import org.immutables.value.Value;

@JsonTypeName(value = UnloadAllLoad.TYPE_NAME)
public class UnloadAllLoad extends AbstractLoad
{
    public final static String TYPE_NAME = "UnloadAllLoad";

    @JsonCreator
    public UnloadAllLoad(

            @JsonProperty("loadId") final String loadId,
            @JsonProperty("loadValue") final int loadValue,
            @JsonProperty("priority") final int priority,
            @JsonProperty("isRequest") final boolean isRequest,
            @JsonProperty("isFuzzyVisit") final boolean isFuzzyVisit

    )
    {
        // An unload-all load is always a non-fuzzy request with priority 1
        super(loadId, loadValue, 1, true, false);
    }
    
    /**
     * Short form with a stored load value of 0; the effective amount is taken from the capacity in
     * getAdjustedLoadValue.
     */
    public UnloadAllLoad(@JsonProperty("loadId") final String loadId)
    {
        super(loadId, 0, 1, true, false);
    }

    @Override
    public Optional<ILoad> merge(final ILoad itemTwo)
    {
        // Sums the values as the other load types do; the priority and flags passed here are
        // replaced by the constructor anyway.
        final UnloadAllLoad merge = new UnloadAllLoad(getId(), (int) (getLoadValue() + itemTwo.getLoadValue()),
                this.getPriority(), this.isRequest(), this.isFuzzyVisit());
        merge.setSearchIndex(this.getSearchIndex());
        return Optional.of(merge);
    }

    @Override
    public ILoad visited(final ILoadCapacity cap, final double acceptedLoadValue,
            final long resourceArrivalTime)
    {
        // The accepted value and the arrival time are not used; only a copy with the same value is
        // returned.
        final UnloadAllLoad load = new UnloadAllLoad(getId(), (int) getLoadValue(), this.getPriority(),
                this.isRequest(), this.isFuzzyVisit());
        load.setSearchIndex(this.getSearchIndex());
        return load;
    }

    @Override
    public double getAdjustedLoadValue(final ILoadCapacity simpleLoadCapacity)
    {
        // Example: a capacity currently holding 7 makes this load count as 7, and an empty
        // capacity makes it count as 0.
        return simpleLoadCapacity.getCurrentLoad();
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
        // Prints only the id and type name, such as Id: u1 / Type: UnloadAllLoad /, without the
        // amount.
        final ILoad load = this;
        final StringBuilder builder = new StringBuilder();
        builder.append(new StringBuilder(" Id: ").append(load.getId()).append(" /").toString());
        builder.append(new StringBuilder(" Type: ").append(load.typeName()).append(" /").toString());
        return builder.toString();
    }

    @Override
    public ILoad copy()
    {
        final UnloadAllLoad load = new UnloadAllLoad(getId(), (int) getLoadValue(), this.getPriority(),
                this.isRequest(), this.isFuzzyVisit());
        load.setSearchIndex(this.getSearchIndex());
        return load;
    }

}
