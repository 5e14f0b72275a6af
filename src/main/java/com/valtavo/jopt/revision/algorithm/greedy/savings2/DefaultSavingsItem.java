package com.valtavo.jopt.revision.algorithm.greedy.savings2;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.Comparator;

/**
 * Saving calculation of a pair of nodes.
 */
public final class DefaultSavingsItem implements Saving {

    /** From element. */
    private IOptimizationElement fromElement;

    /** To element. */
    private IOptimizationElement toElement;

    /** Savings. */
    private double savings = 0.0;

    /** Penalty score. */
    private int penaltyScore = 0;

    /** Reverse item. */
    private Saving reverseItem;

    /** Flag for intern processing. */
    private boolean realized = false;

    /** Flag for intern processing. */
    private boolean reverseRealized = false;

    /** The double value which triggered the savings value. */
    private double savingsTriggerValue = 0.0;

    /** Short-cut for descending sorting of savings objects. */
    public static final Comparator<Saving> SAVINGS_COMPARATOR = (o1, o2) -> {
                // Attention: savings is greater for "better" savings objects, thus:
                return Double.compare(o2.getSavings(), o1.getSavings());
    };

    /** Sorting comparator for implausible savings. */
    @SuppressWarnings("unused")
    private static Comparator<Saving> implausibleScoreComparator = (Saving o1, Saving o2) -> {

                final int s1 = DefaultSavingsItem.implausibleScoreSum(o1);
                final int s2 = DefaultSavingsItem.implausibleScoreSum(o2);

                if (s1 != s2) {
                    return Integer.compare(s1, s2);
                } else {
                    return Double.compare(o2.getSavings(), o1.getSavings());
                }
    };

    /** Reduced implausible comparator. */
    private static Comparator<Saving> reducedImplausibleComparator = (Saving o1, Saving o2) -> {

                // Ranks pairs with the lower reduced implausible score first. Ties fall back to
                // descending savings.
                final int s1 = DefaultSavingsItem.reducedImplausibleScore(o1);
                final int s2 = DefaultSavingsItem.reducedImplausibleScore(o2);

                if (s1 != s2) {
                    return Integer.compare(s1, s2);
                } else {
                    return Double.compare(o2.getSavings(), o1.getSavings());
                }
    };

    /**
     * Compare savings.
     *
     * @param o
     *            the o
     * @return the int
     */
    private int compareSavings(Saving o) {

        // Orders by descending savings, so a larger saving sorts first. Equal values, or a NaN on
        // either side, compare as 0.
        if (this.savings < o.getSavings()) {
            return 1;
        } else if (this.savings > o.getSavings()) {
            return -1;
        }
        return 0;
    }

    /**
     * Get the sum of implausible scores of both nodes within the savings, where a
     * score of one paired with a score of zero counts as zero.
     *
     * @param savingsObj
     *            the savings
     * @return the int
     */
    private static int reducedImplausibleScore(Saving savingsObj) {

        // Pairs where either element is not an INode always score 0.
        if (savingsObj.getFromElement() instanceof INode && savingsObj.getToElement() instanceof INode) {
            int fromImplausibleScore = ((INode) savingsObj.getFromElement()).getTempImplausibleScore();
            int toImplausibleScore = ((INode) savingsObj.getToElement()).getTempImplausibleScore();

            // A lone score of 1 against a 0 is dropped. For example, (1,0) gives 0, (0,1) gives 0,
            // (1,1) gives 2 and (2,0) gives 2. After the first branch zeroes "from", the second
            // cannot fire, because "to" is then 0.
            if (fromImplausibleScore == 1 && toImplausibleScore == 0) {
                fromImplausibleScore = 0;
            }
            if (toImplausibleScore == 1 && fromImplausibleScore == 0) {
                toImplausibleScore = 0;
            }

            return (fromImplausibleScore + toImplausibleScore);
        } else {
            return 0;
        }
    }

    /**
     * Get the sum of implausible scores of both nodes within the savings.
     *
     * @param savingsObj
     *            the savings obj
     * @return the int
     */
    private static int implausibleScoreSum(Saving savingsObj) {
        // Plain sum of both nodes' temporary implausible scores. Non-node pairs score 0.
        if (savingsObj.getFromElement() instanceof INode && savingsObj.getToElement() instanceof INode) {
            return ((INode) savingsObj.getFromElement()).getTempImplausibleScore() +
                    ((INode) savingsObj.getToElement()).getTempImplausibleScore();
        } else {
            return 0;
        }
    }

    /** {@inheritDoc} */
    
    @Override
    public final IOptimizationElement getFromElement() {
        return this.fromElement;
    }

    /** {@inheritDoc} */
    
    @Override
    public final void setFromElement(final IOptimizationElement nodeOne) {
        this.fromElement = nodeOne;
    }

    /** {@inheritDoc} */
    
    
    @Override
    public final IOptimizationElement getToElement() {
        return this.toElement;
    }

    /** {@inheritDoc} */
    
    @Override
    public final void setToElement(IOptimizationElement nodeTwo) {
        this.toElement = nodeTwo;
    }

    /** {@inheritDoc} */
    
    @Override
    public final double getSavings() {
        return this.savings;
    }

    /** {@inheritDoc} */
    
    @Override
    public final void setSavings(final double savings) {
        this.savings = savings;
    }

    /** {@inheritDoc} */
    
    @Override
    public final void setSavingsTriggerValue(final double savingsTriggerValue) {
        this.savingsTriggerValue = savingsTriggerValue;
    }

    /** {@inheritDoc} */
    
    @Override
    public final double getSavingsTriggerValue() {
        return this.savingsTriggerValue;
    }

    /** {@inheritDoc} */
    
    
    @Override
    public final String toString() {
        // Both elements must be set before this is called, because their ids are read directly.
        return new StringBuilder().append(this.fromElement.getId()).append(" => ").append(this.toElement.getId()).append(" savings: ")
                .append(this.savings).toString();
    }

    /** {@inheritDoc} */

    @Override
    public final void incrementPenaltyScore() {
        this.penaltyScore++;
    }

    /**
     * Setter.
     *
     * @param penaltyScore
     *            the penalty score
     */
    @Override
    public final void setPenaltyScore(int penaltyScore) {
        this.penaltyScore = penaltyScore;
    }

    /** {@inheritDoc} */

    @Override
    public final int getAndIncrementPenaltyScore() {
        // Returns the score before the increment. For example, 3 returns 3 and leaves 4.
        return this.penaltyScore++;
    }

    /**
     * Reset the penalty score.
     */
    @Override
    public final void resetPenaltyScore() {
        this.penaltyScore = 0;
    }

    /**
     * Sets the reverse item.
     *
     * @param reverse
     *            the new reverse item
     */
    @Override
    public final void setReverseItem(Saving reverse) {
        this.reverseItem = reverse;

    }

    /** {@inheritDoc} */

    @Override
    public final Saving getReverseItem() {
        return this.reverseItem;
    }

    /**
     * Checks if is realized internal flag.
     *
     * @return true, if is realized
     */
    @Override
    public final boolean isRealized() {
        return realized;
    }

    /**
     * Checks if is reverse realized.
     *
     * @return true, if is reverse realized
     */
    @Override
    public final boolean isReverseRealized() {
        return reverseRealized;
    }

    /** {@inheritDoc} */
    
    @Override
    public final void setRealized(boolean isRealized) {
        this.realized = isRealized;
    }

    /** {@inheritDoc} */
    
    @Override
    public final void setReverseRealized(boolean isRealized) {
        this.reverseRealized = isRealized;
    }

    /** {@inheritDoc} */
    
    @Override
    public final int compareTo(Object comparator) {
        Saving item = (Saving) comparator;
        return (this.compareSavings(item));
    }
}
