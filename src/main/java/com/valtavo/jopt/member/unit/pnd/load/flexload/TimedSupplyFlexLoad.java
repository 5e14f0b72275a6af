/*
 * Timed supply load whose value only marks presence: the two-argument constructor, merge and
 * visited keep it at 0 or 1. isRequest answers false and isTimed answers true. New loads from
 * merge, visit and copy go through the two-argument constructor, so they get no fuzzy visit, and
 * the search index is copied onto them. The JSON constructor does not clamp, so a value of 5 read
 * from JSON stays 5 until a copy turns it into 1.
 */
package com.valtavo.jopt.member.unit.pnd.load.flexload;

import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Optional;

import org.immutables.value.Value;

@JsonTypeName(value = TimedSupplyFlexLoad.TYPE_NAME)
public class TimedSupplyFlexLoad extends MixedFlexLoad {

    public final static String TYPE_NAME = "TimedSupplyFlexLoad";



    @JsonCreator
    public TimedSupplyFlexLoad(
            @JsonProperty("loadId") String loadId,
            @JsonProperty("loadValue") int initialLoadValue,
            @JsonProperty("isRequest") boolean initialIsRequest,
            @JsonProperty("isFuzzyVisit") boolean isFuzzyVisit)
    {
        super(loadId, initialLoadValue, initialIsRequest, isFuzzyVisit);
    }

    public TimedSupplyFlexLoad(String loadId, int initialLoadValue) {
        super(loadId, initialLoadValue, false, false);
        // Values above 1 are cut to 1 after the super constructor has rejected negatives; 0 and 1
        // stay as given.
        if (initialLoadValue > 1) {
            this.setLoad(1,false);
        }
    }

    public TimedSupplyFlexLoad(String loadId) {
        // Starts at 0; the stored request flag is true, but isRequest still answers false.
        super(loadId, 0, true, false);
    }

    @Override
    public Optional<ILoad> merge(ILoad itemTwo) {
        double mergedLoadvalue = 0;
        // Any positive sum gives 1 and anything else gives 0, so 1 + 0 gives 1 and 0 + 0 gives 0;
        // the other load's type and direction are not considered.
        if (this.getLoadValue() + itemTwo.getLoadValue() > mergedLoadvalue ) {
            mergedLoadvalue = 1;
        }
        TimedSupplyFlexLoad merged = new TimedSupplyFlexLoad(this.getId(), (int) (mergedLoadvalue));
        merged.setSearchIndex(this.getSearchIndex());
        return Optional.of(merged);
    }

    @Override
    public ILoad visited(ILoadCapacity cap, double acceptedLoadValue, long resourceArrivalTime) {
        // loadvalue = loadvalue + (+/-1)*accpetedLoadvalue
        int loadMultiplier = 1;
        if (this.isRequest()) {
            loadMultiplier = -1;
        }
        double newLoadValue = 0;
        // With isRequest false the accepted amount is added: a value of 0 with 2 accepted gives 1,
        // and 0 with 0 accepted stays 0. A negative sum yields 0 instead of throwing.
        if (this.getLoadValue() + loadMultiplier * acceptedLoadValue > newLoadValue ) {
            newLoadValue = 1;
        }
        TimedSupplyFlexLoad newLoad = new TimedSupplyFlexLoad(
                this.getId(),
                (int) (newLoadValue));
        newLoad.setSearchIndex(this.getSearchIndex());
        return newLoad;
    }

    @Override
    public boolean isRequest() {
        return false;
    }

    @Override
    public boolean isTimed() {
        return true;
    }

    @Override
    @Schema(required = true, description = "The typeName of the object", name = "typeName", example = TYPE_NAME, defaultValue = TYPE_NAME)
    @Value.Default
    @JsonProperty("typeName")
    public String typeName() { return TYPE_NAME; }

    @Override
    public ILoad copy() {
        // Passing through the clamping constructor turns any value above 1 into 1 and sets the
        // fuzzy flag to false.
        TimedSupplyFlexLoad newLoad = new TimedSupplyFlexLoad(this.getId(), (int) this.getLoadValue());
        newLoad.setSearchIndex(this.getSearchIndex());
        return newLoad;
    }
}
