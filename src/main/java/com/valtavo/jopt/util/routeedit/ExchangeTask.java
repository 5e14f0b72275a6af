/*
 * Holds two node ids for an exchange edit, set once by the private constructor, and reports type
 * code 2 with both ids in its description.
 */
package com.valtavo.jopt.util.routeedit;

public final class ExchangeTask extends AbstractTask {
	
	private ExchangeTask(String firstNode, String secondNode) {
		this.firstNodeId = firstNode;
		this.secondNodeId = secondNode;
	}

	@Override
	public final int getType() {
		// Code 2 differs from the codes returned by the other task classes here, which are 0, 1,
		// 3, 4 and 5.
		return 2;
	}

	public final String getFirstNodeId() {
		return this.firstNodeId;
	}

	private void setFirstNodeId(String firstNode) {
		this.firstNodeId = firstNode;
	}

	public final String getSecondNodeId() {
		return this.secondNodeId;
	}

	private void setSecondNodeId(String secondNode) {
		this.secondNodeId = secondNode;
	}
	
	private String firstNodeId;
	
	private String secondNodeId;

	@Override
	public final String describe() {
		return "Exchange task with elements: " + this.firstNodeId + ", " + this.secondNodeId;
	}	
}
