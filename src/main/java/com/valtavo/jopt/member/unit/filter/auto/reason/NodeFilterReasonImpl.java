/*
 * Holds one filter verdict for an optimization element: the reason text, a violation quotient, a
 * protected flag and optional extra text, and renders them as a multi-line text block in toString.
 * The description and element are fixed by the constructor, while the quotient, protection and
 * extra info are set afterwards. The protected flag can only be raised, never cleared, and once
 * raised toString reports PROTECTED instead of FILTERED.
 */
package com.valtavo.jopt.member.unit.filter.auto.reason;

import com.valtavo.jopt.member.unit.IOptimizationElement;

public final class NodeFilterReasonImpl implements INodeFilterReason {
	private String description = "";
	private double quotient;
	private IOptimizationElement node;
	private boolean protectedFlag = false;
	private String extraInfo = "";
	
	public NodeFilterReasonImpl(String title,IOptimizationElement element) {
		this.description = title;
		this.node = element;
	}
	
	@Override
	public final void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	@Override
	public final IOptimizationElement getNode() {
		return node;
	}

	@Override
	public final void setQuotient(double qoutient) {
		this.quotient = qoutient;
	}
	
	@Override
	public final double getQuotient() {
		return this.quotient;
	}
	
	@Override
	public final String getDescription() {
		return description;
	}
	
	@Override
	public final void setProtected() {
		this.protectedFlag = true;
	}
	
	@Override
	public final boolean isProtected() {
		return this.protectedFlag;
	}
	
	@Override
	public final String toString() {
		String s = "";
		s+="\n STATUS             : "+(this.isProtected()?"PROTECTED":"FILTERED");
		s+="\n Element            : "+this.node.getId();
		s+="\n Reason             : "+this.description;
		s+="\n Violation quotient : "+this.quotient;
		// The extra info must stay non-null, since isEmpty is called on it; the default empty
		// string keeps the line out of the output.
		if(!this.extraInfo.isEmpty()) {
			s+="\n Extra Info : "+this.extraInfo;
		}
		return s;
	}
}
