/*
 * Flexible load whose direction comes from the stored flag: a request shrinks when visited and a
 * supply grows. Merge, visit and copy never change this object; each builds a new one through the
 * four-argument constructor with a value truncated to int, then copies the search index across so
 * the result keeps its place. Because every result passes the AbstractLoad checks, a value that
 * truncates below zero throws IllegalStateException.
 */
package com.valtavo.jopt.member.unit.pnd.load.flexload;

import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.valtavo.jopt.member.unit.pnd.load.AbstractLoad;
import com.valtavo.jopt.member.unit.pnd.util.SpaceDimensions;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Optional;

import org.immutables.value.Value;

@JsonTypeName(value = MixedFlexLoad.TYPE_NAME)
public class MixedFlexLoad extends AbstractLoad implements ILoad {

    public final static String TYPE_NAME = "MixedFlexLoad";


    /***
     * Load where is unknown if it is request(load) or supply(unload)
     * @param loadId
     */
    public MixedFlexLoad(String loadId) {
        // Value 0, supply direction and no fuzzy visit, until setLoad gives the real amount.
        super(loadId, 0, false, false);
    }


    /***
     * Load where is known if it is request(load) or supply(unload)
     * @param loadId
     * @param initialLoadValue
     * @param isRequest
     */
    public MixedFlexLoad(String loadId, int initialLoadValue, boolean isRequest) {
        super(loadId, initialLoadValue, isRequest, false);
    }

    @JsonCreator
    public MixedFlexLoad(
            @JsonProperty("loadId") String loadId,
            @JsonProperty("loadValue") int initialLoadValue,
            @JsonProperty("isRequest") boolean initialIsRequest,
            @JsonProperty("isFuzzyVisit") boolean isFuzzyVisit)
    {
        super(loadId, initialLoadValue, initialIsRequest, isFuzzyVisit);
    }

    @Override
    public Optional<ILoad> merge(ILoad itemTwo) {
        ILoad merged;
        // int loadvalue, boolean isrequest, boolean isfuzzyvisit
        merged = new MixedFlexLoad(this.getId(), (int) (this.getLoadValue() + itemTwo.getLoadValue()), this.isRequest(), this.isFuzzyVisit());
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
        // For a request of 5 with 3 accepted the new value is 5 - 3 = 2; for a supply it is 5 + 3
        // = 8. A request of 2 with 3 accepted gives -1 and the constructor throws, while -0.5
        // truncates to 0 and passes.
        MixedFlexLoad newLoad = new MixedFlexLoad(
                this.getId(),
                (int) (this.getLoadValue() + loadMultiplier*acceptedLoadValue),
                this.isRequest(),
                this.isFuzzyVisit());
        newLoad.setSearchIndex(this.getSearchIndex());
        return newLoad;
    }

    @Override
    public double getAdjustedLoadValue(ILoadCapacity simpleLoadCapacity) {
        // The capacity is not used; the adjusted value is the raw value.
        return this.getLoadValue();
    }

    @Override
    public String toString() {
        return SpaceDimensions.describeLoadWithExtra(this, "");
    }

    @Override
    @Schema(required = true, description = "The typeName of the object", name = "typeName", example = TYPE_NAME, defaultValue = TYPE_NAME)
    @Value.Default
    @JsonProperty("typeName")
    public String typeName() { return TYPE_NAME; }

    @Override
    public boolean isFlexible() {
        return true;
    }

    @Override
    public ILoad copy() {
        // The int cast drops any fraction set through setLoad, so a value of 4.7 copies as 4.
        MixedFlexLoad newLoad = new MixedFlexLoad(this.getId(), (int) this.getLoadValue(), this.isRequest(), this.isFuzzyVisit());
        newLoad.setSearchIndex(this.getSearchIndex());
        return newLoad;
    }
}
