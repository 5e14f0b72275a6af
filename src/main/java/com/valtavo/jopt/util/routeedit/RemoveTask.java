/*
 * Holds the node ids to remove, kept by reference from the private constructor, and reports type
 * code 1 with the list in its description.
 */
package com.valtavo.jopt.util.routeedit;

import java.util.List;

public final class RemoveTask extends AbstractTask {
	
	private RemoveTask(List<String> removeNodes) {
		this.nodes = removeNodes;
	}

	@Override
	public final int getType() {
		return 1;
	}

	public final List<String> getNodes() {
		return this.nodes;
	}

	private void setNodes(List<String> nodes) {
		this.nodes = nodes;
	}	
	
	private List<String> nodes;
	
	@Override
	public final String describe() {
		return "Remove task with elements: " + this.nodes;
	}

}
