package com.valtavo.jopt.revision.algorithm.greedy.savings2;

import com.valtavo.jopt.member.unit.IOptimizationElement;

/**
 * Saving of joining two elements into one route (Clarke-Wright): the cost to serve each element alone from the
 * resource less the cost to serve both together. A larger saving is better; savings sort in descending order.
 */
@SuppressWarnings("rawtypes")
public interface Saving extends Comparable {

    /**
     * @return the element the joining connection starts at
     */
    IOptimizationElement getFromElement();

    void setFromElement(IOptimizationElement nodeOne);

    /**
     * @return the element the joining connection ends at
     */
    IOptimizationElement getToElement();

    void setToElement(IOptimizationElement nodeTwo);

    /**
     * @return the saving value
     */
    double getSavings();

    void setSavings(double savings);

    /**
     * @param savingsTriggerValue the value (e.g. the distance between the elements) which triggered the saving
     */
    void setSavingsTriggerValue(double savingsTriggerValue);

    double getSavingsTriggerValue();

    void incrementPenaltyScore();

    void setPenaltyScore(int penaltyScore);

    /**
     * @return the penalty score before it is incremented
     */
    int getAndIncrementPenaltyScore();

    void resetPenaltyScore();

    /**
     * @param reverse the saving of the same elements joined in the opposite direction
     */
    void setReverseItem(Saving reverse);

    Saving getReverseItem();

    /**
     * @return true if the saving was realized (its elements were joined)
     */
    boolean isRealized();

    /**
     * @return true if the reverse saving was realized
     */
    boolean isReverseRealized();

    void setRealized(boolean isRealized);

    void setReverseRealized(boolean isRealized);

}
