package com.valtavo.jopt.framework.stream.info.autofilter;

import com.valtavo.jopt.framework.codedefinition.IInfoCode;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells which nodes were filtered out of a run, each with the reason it was filtered.
 */
public class NodeFilteringEvent {

	private final IInfoCode code;
	private final List<INodeFilterReason> filterReasons;

	/**
	 * The reasons are copied, so later changes to the given list do not reach the event.
	 */
	public NodeFilteringEvent(IInfoCode code, List<? extends INodeFilterReason> filterReasons) {
		this.code = code;
		this.filterReasons = new ArrayList<>(filterReasons);
	}

	public IInfoCode getCode() {
		return code;
	}

	public List<INodeFilterReason> getFilterReasons() {
		return filterReasons;
	}

	@Override
	public String toString() {
		return "NodeFiltering " + code.getCode() + " " + code.getCodeMessage() + ": " + filterReasons;
	}

}
