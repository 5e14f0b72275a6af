/*
 * Base state for the load types: an id, a load value of zero or more, a request-or-supply flag, a
 * fuzzy-visit flag, a priority and a search index. Both constructors end in the five-argument one,
 * which checks its input before setting any field, so a constructed load always has a non-empty
 * id, a non-negative value and a priority of at least one. The flex subclasses build new loads for
 * merge, visit and copy and pass the search index on with setSearchIndex.
 */
package com.valtavo.jopt.member.unit.pnd.load;

import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class AbstractLoad implements ILoad {
    private String id;
    /**
     * The initial values given here are overwritten by every constructor that returns normally.
     */
    private double loadValue = 0;
    private boolean isRequest = true;
    private boolean isFuzzyVisit = true;
    private final int priority;
    /**
     * Stays -1 until setSearchIndex is called; no range is checked.
     */
    private int searchIndex = -1;

    /**
     * Uses priority 1, the lowest value the checks below allow.
     */
    public AbstractLoad(String loadId, int loadValue, boolean isRequest, boolean isFuzzyVisit) {
        this(loadId, loadValue, 1, isRequest, isFuzzyVisit);
    }

    @Override
    public void setSearchIndex(int indx) {this.searchIndex = indx;}

    @Override
    public int getSearchIndex() { return searchIndex; }

    public AbstractLoad(String loadId, int loadValue, int priority, boolean isRequest, boolean isFuzzyVisit) {
        // The id is checked first, so a null or empty id fails with this message even when the
        // value or priority is also invalid.
        if ((loadId != null) && !loadId.isEmpty()) {
            if (loadValue < 0) {
                throw new IllegalStateException("LoadValue of \"" + loadValue + "\" " +
                        "for type \"" + this.typeName() + "\" " +
                        "with id \"" + loadId + "\" " +
                        "is negative.");
            }
            if (priority <= 0) {
                throw new IllegalStateException("Priority must be equal or bigger than one.");
            }
            this.id = loadId;
            this.loadValue = loadValue;
            this.isRequest = isRequest;
            this.isFuzzyVisit = isFuzzyVisit;
            this.priority = priority;
        } else {
            throw new IllegalStateException("Load id is empty or null.");
        }
    }

    @Override
    public void setLoad(double loadValue, boolean isRequest) {
        // Same non-negative rule as the constructor, but the value is a double here, so fractional
        // amounts can be set this way while the constructors take whole numbers.
        if (loadValue < 0) {
            throw new IllegalStateException("LoadValue is negative.");
        }
        this.loadValue = loadValue;
        this.isRequest = isRequest;
    }

    @Override
    public boolean isFlexible() {
        return false;
    }

    @Override
    public boolean isTimed() {
        return false;
    }

    @Override
    @JsonProperty("isFuzzyVisit")
    public boolean isFuzzyVisit() {
        return this.isFuzzyVisit;
    }

    @Override
    @JsonProperty("loadId")
    public String getId() {
        return this.id;
    }

    @Override
    @JsonProperty("priority")
    public int getPriority() {
        return priority;
    }

    @Override
    @JsonProperty("loadValue")
    public double getLoadValue() {
        return this.loadValue;
    }

    @Override
    @JsonProperty("isRequest")
    public boolean isRequest() {
        return this.isRequest;
    }

}
