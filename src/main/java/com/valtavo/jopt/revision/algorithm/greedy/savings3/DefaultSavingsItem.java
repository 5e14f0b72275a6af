/*
 * Holds one candidate link between two elements along with its savings score, the distance that
 * produced it, a penalty counter, a partner item and two realization flags. Its natural order puts
 * higher savings first. The penalty methods let callers increment the counter, read it while
 * incrementing, set it and reset it.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings3;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;

import java.util.Comparator;

public final class DefaultSavingsItem implements SavingsItem {

	/**
	 * These are the from and to elements; toString reads both ids, so both must be set before it
	 * is called.
	 */
	private IOptimizationElement nodeOne;
	private IOptimizationElement nodeTwo;

	private double savings = 0;
	private int penaltyScore = 0;
	/**
	 * This partner item is set by the caller and only stored and returned here; the reversed flag
	 * is kept independently of it.
	 */
	private Saving reverse;

	private boolean realized = false;

	private boolean reversed = false;

	/**
	 * ConnectorSavingsCalculator sets this to the node-to-node distance in meters.
	 */
	private double savingsTriggerValue = 0;

	@Override
	public final IOptimizationElement getFromElement() {
		return nodeOne;
	}

	@Override
	public final void setFromElement(IOptimizationElement node) {
		this.nodeOne = node;
	}

	@Override
	public final IOptimizationElement getToElement() {
		return nodeTwo;
	}

	@Override
	public final void setToElement(IOptimizationElement node) {
		this.nodeTwo = node;
	}

	@Override
	public final double getSavings() {
		return savings;
	}

	@Override
	public final void setSavings(double savings) {
		this.savings = savings;
	}

	@Override
	public final void setSavingsTriggerValue(double savingsTriggerValue) {
		this.savingsTriggerValue = savingsTriggerValue;
	}

	@Override
	public final double getSavingsTriggerValue() {
		return savingsTriggerValue;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		// The output has the form id => id savings: value, with the savings printed as a double.
		return builder.append(this.nodeOne.getId()).append(" => ").append(this.nodeTwo.getId()).append(" savings: ").append(this.savings).toString();
	}

	@Override
	public final void incrementPenaltyScore() {
		this.penaltyScore++;
	}

	@Override
	public final void setPenaltyScore(int penaltyScore) {
		this.penaltyScore = penaltyScore;
	}

	@Override
	public final int getAndIncrementPenaltyScore() {
		// This is a post-increment: it returns the count before bumping it, so a fresh item yields
		// 0 and then holds 1.
		return this.penaltyScore++;

	}

	@Override
	public final void resetPenaltyScore() {
		this.penaltyScore = 0;
	}

	@Override
	public final Saving getReverseItem() {
		return this.reverse;
	}

	@Override
	public final boolean isRealized() {
		return this.realized;
	}

	@Override
	public final boolean isReverseRealized() {
		return this.reversed;
	}

	@Override
	public final void setRealized(boolean realized) {
		this.realized = realized;

	}

	@Override
	public final void setReverseRealized(boolean reversed) {
		this.reversed = reversed;

	}

	@Override
	public final void setReverseItem(Saving reverse) {
		this.reverse = reverse;

	}

	/**
	 * Ordering is descending by savings: an item with 6000 compared against one with 4000 returns
	 * -1, so sorting places 6000 first.
	 */
	@Override
	public final int compareTo(Object o) {
		// Any argument that is not a Saving throws ClassCastException, and equal savings return 0
		// with no tie-break on any other field.
		Saving other = (Saving) o;
		if (this.savings < other.getSavings()) {
			return 1;
		} else if (this.savings > other.getSavings()) {
			return -1;
		} else {
			return 0;
		}
	}

	private static Comparator<SavingsItem> savingsOrder = (o1, o2) -> Double.compare(o2.getSavings(), o1.getSavings());

	/**
	 * Orders by badness FIRST (lower = better), savings desc.
	 */
	private static Comparator<SavingsItem> implausibleSumOrder = (o1, o2) -> {
		int badness1 = implausibleSumOf(o1);
		int badness2 = implausibleSumOf(o2);
		if (badness1 != badness2) {
			return Integer.compare(badness1, badness2);
		}
		return Double.compare(o2.getSavings(), o1.getSavings());
	};

	/**
	 * Orders by adjusted badness (lower = better), savings desc.
	 */
	private static Comparator<SavingsItem> adjustedImplausibleOrder = (o1, o2) -> {
		int badness1 = adjustedImplausibleScore(o1);
		int badness2 = adjustedImplausibleScore(o2);
		if (badness1 != badness2) {
			return Integer.compare(badness1, badness2);
		}
		return Double.compare(o2.getSavings(), o1.getSavings());
	};

	private int compareSavingsWith(Saving other) {
		if (this.savings < other.getSavings()) {
			return 1;
		} else if (this.savings > other.getSavings()) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Compute the "badness" score for a saving:
	 * - If both elements are nodes, sum their temp implausible scores, where
	 *   a score of 1 is set to 0 when the other node scores 0.
	 * - Otherwise 0.
	 */
	private static int adjustedImplausibleScore(SavingsItem s) {
		if (!(s.getFromElement() instanceof INode) || !(s.getToElement() instanceof INode)) {
			return 0;
		}
		INode n1 = (INode) s.getFromElement();
		INode n2 = (INode) s.getToElement();

		int s1 = n1.getTempImplausibleScore();
		int s2 = n2.getTempImplausibleScore();

		// Suppress exactly one "1" if the other is 0
		if (s1 == 1 && s2 == 0) {
			s1 = 0;
		} else if (s2 == 1 && s1 == 0) {
			s2 = 0;
		}

		return s1 + s2;
	}

	private static int implausibleSumOf(SavingsItem s) {
		if (s.getFromElement() instanceof INode && s.getToElement() instanceof INode) {
			return ((INode) s.getFromElement()).getTempImplausibleScore() + ((INode) s.getToElement()).getTempImplausibleScore();
		}
		return 0; // default: treat as plausible
	}

}
