/*
 * Flexible load fixed to the request direction: isRequest is overridden to answer true, so a visit
 * always subtracts the accepted amount. Merge, visit and copy rebuild through the three-argument
 * constructor, which stores the request flag as true, and copy the search index onto the new load.
 * The JSON and single-argument constructors may store a different flag, but that does not change
 * what isRequest reports.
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

@JsonTypeName(value = RequestFlexLoad.TYPE_NAME)
public class RequestFlexLoad extends MixedFlexLoad {

    public final static String TYPE_NAME = "RequestFlexLoad";



    @JsonCreator
    public RequestFlexLoad(
            @JsonProperty("loadId") String loadId,
            @JsonProperty("loadValue") int initialLoadValue,
            @JsonProperty("isRequest") boolean initialIsRequest,
            @JsonProperty("isFuzzyVisit") boolean isFuzzyVisit)
    {
        super(loadId, initialLoadValue, initialIsRequest, isFuzzyVisit);
    }

    /**
     * Priority stays 1 through the MixedFlexLoad chain, and a negative value throws
     * IllegalStateException.
     */
    public RequestFlexLoad(String loadId, int intialLoadValue, boolean isFuzzyVisit) {
        super(loadId, intialLoadValue, true, isFuzzyVisit);
    }

    public RequestFlexLoad(String loadId, int intialLoadValue) {
        // Builds a load without fuzzy visit.
        this(loadId, intialLoadValue, false);
    }

    public RequestFlexLoad(String loadId) {
        super(loadId);
    }

    @Override
    public Optional<ILoad> merge(ILoad itemTwo) {
        ILoad merged;
        // int loadvalue, boolean isfuzzyvisit
        merged = new RequestFlexLoad(this.getId(), (int) (this.getLoadValue() + itemTwo.getLoadValue()), this.isFuzzyVisit());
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
        // Always subtracts: a value of 10 with 4 accepted gives 6, and accepting more than is left
        // gives a negative int, so the constructor throws.
        RequestFlexLoad newLoad = new RequestFlexLoad(
                this.getId(),
                (int) (this.getLoadValue() + loadMultiplier * acceptedLoadValue),
                this.isFuzzyVisit());
        newLoad.setSearchIndex(this.getSearchIndex());
        return newLoad;
    }

    @Override
    public boolean isRequest() {
        return true;
    }

    @Override
    @Schema(description = "The typeName of the object", name = "typeName", required = true, example = TYPE_NAME, defaultValue = TYPE_NAME)
    @JsonProperty("typeName")
    @Value.Default
    public String typeName() { return TYPE_NAME; }

    @Override
    public ILoad copy() {
        // The int cast drops any fraction set through setLoad, and the new load gets the stored
        // request flag true.
        RequestFlexLoad newLoad = new RequestFlexLoad(this.getId(), (int) this.getLoadValue(), this.isFuzzyVisit());
        newLoad.setSearchIndex(this.getSearchIndex());
        return newLoad;
    }
}
