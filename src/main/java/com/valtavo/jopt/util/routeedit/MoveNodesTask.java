/*
 * Carries a move edit for a list of node ids with a target resource id, a working-hours index and
 * an optional node id, all set once by the private constructor. It has the same shape and describe
 * text as MoveNodesOrderTask and differs only by returning type code 0.
 */
package com.valtavo.jopt.util.routeedit;

import java.util.List;
import java.util.Optional;

public final class MoveNodesTask extends AbstractTask {
	
	private MoveNodesTask(List<String> moveNodes, String newResId, int newResWorkingHoursIndex,
			Optional<String> afterNodeId) {
		this.nodes = moveNodes;
		this.resourceId = newResId;
		this.workingHoursIndex = newResWorkingHoursIndex;
		this.afterNodeId = afterNodeId;
	}

	@Override
	public final int getType() {
		return 0;
	}

	public final List<String> getNodes() {
		return this.nodes;
	}

	private void setNodes(List<String> nodes) {
		this.nodes = nodes;
	}

	public final String getResourceId() {
		return this.resourceId;
	}

	private void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public final int getWorkingHoursIndex() {
		return this.workingHoursIndex;
	}

	private void setWorkingHoursIndex(int workingHoursIndex) {
		this.workingHoursIndex = workingHoursIndex;
	}

	public final Optional<String> getAfterNodeId() {
		return this.afterNodeId;
	}

	private void setAfterNodeId(Optional<String> afterNodeId) {
		this.afterNodeId = afterNodeId;
	}
	
	private List<String> nodes;
	
	private String resourceId;

	private int workingHoursIndex;
	
	private Optional<String> afterNodeId;

	@Override
	public final String describe() {
		// The list's own toString forms the text, e.g. nodes [a, b] give "Move task with elements:
		// [a, b]".
		return "Move task with elements: " + this.nodes;
	}
}
