/*
 * Carries a move edit for a list of node ids, with a target resource id, a working-hours index and
 * an optional node id, all stored as given by the private constructor. Its fields and describe
 * text match MoveNodesTask; only the type code, 3, differs.
 */
package com.valtavo.jopt.util.routeedit;

import java.util.List;
import java.util.Optional;

public final class MoveNodesOrderTask extends AbstractTask {

	private MoveNodesOrderTask(List<String> moveNodes, String newResId, int newResWorkingHoursIndex,
			Optional<String> afterNodeId) {
		// The list is kept by reference, not copied, so later changes to the caller's list show
		// through getNodes.
		this.nodes = moveNodes;
		this.resourceId = newResId;
		this.workingHoursIndex = newResWorkingHoursIndex;
		this.afterNodeId = afterNodeId;
	}

	@Override
	public final int getType() {
		return 3;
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
		return "Move task with elements: " + this.nodes;
	}
}
