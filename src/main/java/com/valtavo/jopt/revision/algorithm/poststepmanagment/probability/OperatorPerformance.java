package com.valtavo.jopt.revision.algorithm.poststepmanagment.probability;

import com.valtavo.jopt.revision.operator.IOperator;

import java.util.Comparator;

/**
 * Records how often an operator gave the best entity an improvement and how large the summed cost advantage of
 * these improvements was.
 *
 */
public class OperatorPerformance {

	/**
	 * Orders by average performance, lowest first.
	 */
	public static final Comparator<OperatorPerformance> BY_PERFORMANCE = Comparator
			.comparingDouble(OperatorPerformance::averagePerformance);

	private IOperator operator;
	private int invocations = 0;
	private double totalPerformance = 0.0D;

	public OperatorPerformance(IOperator operator) {
		this.operator = operator;
	}

	public IOperator getOperator() {
		return operator;
	}

	public void setOperator(IOperator operator) {
		this.operator = operator;
	}

	/**
	 * @return number of recorded improvements
	 */
	public int getInvocations() {
		return invocations;
	}

	public void setInvocations(int invocations) {
		this.invocations = invocations;
	}

	/**
	 * @return summed cost advantage of the recorded improvements
	 */
	public double getTotalPerformance() {
		return totalPerformance;
	}

	public void setTotalPerformance(double totalPerformance) {
		this.totalPerformance = totalPerformance;
	}

	/**
	 * @return cost advantage per recorded improvement, 0 if none was recorded
	 */
	public double averagePerformance() {
		if (invocations == 0) {
			return 0.0D;
		}
		return totalPerformance / invocations;
	}

	/**
	 * Clears the recorded improvements.
	 */
	public void reset() {
		this.invocations = 0;
		this.totalPerformance = 0.0D;
	}

	@Override
	public String toString() {
		return operator.getTitle() + " invocations: " + invocations + " average: " + averagePerformance();
	}

}
