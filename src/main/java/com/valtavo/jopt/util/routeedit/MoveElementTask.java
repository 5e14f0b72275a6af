/*
 * Carries a move edit for one element: the element id, the target resource id, a working-hours
 * index on that resource and an optional node id. The private constructor stores all four as
 * given, getters expose them, and getType returns code 4.
 */
package com.valtavo.jopt.util.routeedit;

import java.util.Optional;

public final class MoveElementTask extends AbstractTask {
	
	private MoveElementTask(String movePillar, String newResId, int newResWorkingHoursIndex,
			Optional<String> afterNodeId) {
		this.element = movePillar;
		this.resourceId = newResId;
		this.workingHoursIndex = newResWorkingHoursIndex;
		this.afterNodeId = afterNodeId;
	}

	@Override
	public final int getType() {
		return 4;
	}

	public final String getElement() {
		return this.element;
	}

	private void setElement(String element) {
		this.element = element;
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
	
	private String element;
	
	private String resourceId;

	private int workingHoursIndex;
	
	private Optional<String> afterNodeId;

	@Override
	public final String describe() {
		// Only the element id is printed, and the text is the same as in the node-move tasks, so
		// getType is what tells them apart.
		return "Move task with elements: " + this.element;
	}

}
