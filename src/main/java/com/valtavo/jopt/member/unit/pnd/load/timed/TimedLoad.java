/*
 * Models a load that carries a maximum transport time in milliseconds as well as its integer
 * amount, and that time must be positive. Both constructors reject a zero or negative time with
 * IllegalStateException. Merge, visited and copy pass the current time through the JSON
 * constructor, so every derived load keeps the same limit and revalidates it. Each derived
 * instance is new and inherits this one's search index, and isTimed reports true so callers can
 * tell it apart from untimed loads.
 */
package com.valtavo.jopt.member.unit.pnd.load.timed;

import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.load.AbstractLoad;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.valtavo.jopt.member.unit.pnd.util.SpaceDimensions;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.Duration;
import java.util.Optional;

import org.immutables.value.Value;

@JsonTypeName(value = TimedLoad.TYPE_NAME)
public class TimedLoad extends AbstractLoad implements ITimedLoad
{
    public final static String TYPE_NAME = "TimedLoad";
    /**
     * Starts at 0, but each constructor overwrites it and then fails on any value that is not
     * above zero.
     */
    private long maxTransportTimeMillis = 0;

    @JsonCreator
    public TimedLoad(

            @JsonProperty("loadId") final String loadId,
            @JsonProperty("loadValue") final int loadValue,
            @JsonProperty("priority") final int priority,
            @JsonProperty("maxTransportTimeMillis") final long maxTransportTimeMillis,
            @JsonProperty("isRequest") final boolean isRequest,
            @JsonProperty("isFuzzyVisit") final boolean isFuzzyVisit

    )
    {
        super(loadId, loadValue, priority, isRequest, isFuzzyVisit);
        this.maxTransportTimeMillis = maxTransportTimeMillis;
        if (this.maxTransportTimeMillis <= 0) 
            throw new IllegalStateException("MaxTransport needs to be bigger than zero.");
    }
    
    /**
     * Convenience form with a fixed amount of 1 and fuzzy visits off; the Duration is reduced to
     * whole milliseconds, so a sub-millisecond duration becomes 0 and is rejected.
     */
    public TimedLoad(final String loadId, final Duration maxTime, final boolean isRequest)
    {
        super(loadId, 1, isRequest, false);
        
        this.maxTransportTimeMillis = maxTime.toMillis();
        if (this.maxTransportTimeMillis <= 0) 
            throw new IllegalStateException("MaxTransport needs to be bigger than zero.");
    }

    @Override
    public Optional<ILoad> merge(final ILoad itemTwo)
    {
        // The sum is narrowed to int, and the maximum transport time comes from this load, not
        // from itemTwo.
        final TimedLoad merge = new TimedLoad(getId(), (int) (getLoadValue() + itemTwo.getLoadValue()),
                this.getPriority(), this.getMaxTransportTimeMillis(), this.isRequest(), this.isFuzzyVisit());
        merge.setSearchIndex(this.getSearchIndex());
        return Optional.of(merge);
    }

    @Override
    public ILoad visited(final ILoadCapacity cap, final double acceptedLoadValue,
            final long resourceArrivalTime)
    {
        // Requests reduce the load, supplies add to it
        final int sign = isRequest() ? -1 : 1;
        // Same signed update as for simple loads: a request of 4 accepting 1 becomes 3, and a
        // supply of 4 becomes 5.
        final TimedLoad load = new TimedLoad(getId(), (int) (getLoadValue() + sign * acceptedLoadValue),
                this.getPriority(), this.getMaxTransportTimeMillis(), this.isRequest(), this.isFuzzyVisit());
        load.setSearchIndex(this.getSearchIndex());
        return load;
    }

    @Override
    public boolean isTimed()
    {
        return true;
    }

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
        // Converts milliseconds to minutes rounded to two decimals: 100000 ms is 1.6667 min, times
        // 100 rounds to 167, giving 1.67.
        final double timeDecsion = Math.round(
                (double) getMaxTransportTimeMillis() / 1000.0 / 60.0 * 100.0) / 100.0;
        final String extra = new StringBuilder("").append(" / MaxTime: ").append(timeDecsion)
                .append(" [min]").toString();

        return SpaceDimensions.describeLoadWithExtra(this, extra);
    }

    @Override
    public ILoad copy()
    {
        final TimedLoad load = new TimedLoad(getId(), (int) getLoadValue(), this.getPriority(),
                this.getMaxTransportTimeMillis(), this.isRequest(), this.isFuzzyVisit());
        load.setSearchIndex(this.getSearchIndex());
        return load;
    }

    @Override
    public long getMaxTransportTimeMillis()
    {
        return maxTransportTimeMillis;
    }

}
