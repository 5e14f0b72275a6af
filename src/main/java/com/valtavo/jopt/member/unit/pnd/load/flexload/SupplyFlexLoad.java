/*
 * Flexible load fixed to the supply direction: isRequest is overridden to answer false, so a visit
 * always adds the accepted amount. Merge, visit and copy rebuild through the three-argument
 * constructor and copy the search index onto the new load. Whatever flag a constructor stores,
 * isRequest still reports false.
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

@JsonTypeName(value = SupplyFlexLoad.TYPE_NAME)
public class SupplyFlexLoad extends MixedFlexLoad {

    public final static String TYPE_NAME = "SupplyFlexLoad";



    @JsonCreator
    public SupplyFlexLoad(
            @JsonProperty("loadId") String loadId,
            @JsonProperty("loadValue") int initialLoadValue,
            @JsonProperty("isRequest") boolean initialIsRequest,
            @JsonProperty("isFuzzyVisit") boolean isFuzzyVisit)
    {
        super(loadId, initialLoadValue, initialIsRequest, isFuzzyVisit);
    }

    public SupplyFlexLoad(String loadId, int initialLoadValue, boolean isFuzzyVisit) {
        // isRequest is overridden, so the flag passed here does not change this load's direction.
        super(loadId, initialLoadValue, true, isFuzzyVisit);
    }

    public SupplyFlexLoad(String loadId, int intialLoadValue) {
        this(loadId, intialLoadValue, false);
    }

    public SupplyFlexLoad(String loadId) {
        super(loadId);
    }

    @Override
    public Optional<ILoad> merge(ILoad itemTwo) {
        ILoad merged;
        // int loadvalue, boolean isfuzzyvisit
        merged = new SupplyFlexLoad(this.getId(), (int) (this.getLoadValue() + itemTwo.getLoadValue()), this.isFuzzyVisit());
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
        // Always adds: a value of 4 with 3 accepted gives 7. A very large sum cannot wrap around,
        // because the double-to-int cast saturates at Integer.MAX_VALUE.
        SupplyFlexLoad newLoad = new SupplyFlexLoad(
                this.getId(),
                (int) (this.getLoadValue() + loadMultiplier*acceptedLoadValue),
                this.isFuzzyVisit());
        newLoad.setSearchIndex(this.getSearchIndex());
        return newLoad;
    }

    @Override
    public boolean isRequest() {
        return false;
    }

    @Override
    @Schema(required = true, description = "The typeName of the object", name = "typeName", example = TYPE_NAME, defaultValue = TYPE_NAME)
    @Value.Default
    @JsonProperty("typeName")
    public String typeName() { return TYPE_NAME; }

    @Override
    public ILoad copy() {
        // The int cast drops any fraction set through setLoad, so 4.7 copies as 4.
        SupplyFlexLoad newLoad = new SupplyFlexLoad(this.getId(), (int) this.getLoadValue(), this.isFuzzyVisit());
        newLoad.setSearchIndex(this.getSearchIndex());
        return newLoad;
    }
}
