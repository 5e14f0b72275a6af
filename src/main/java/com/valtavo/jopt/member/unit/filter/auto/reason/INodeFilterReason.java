/*
 * Contract for one element's filter verdict: fixed description and node, a settable quotient and
 * extra text, and a one-way protected flag.
 */
package com.valtavo.jopt.member.unit.filter.auto.reason;

import com.valtavo.jopt.member.unit.IOptimizationElement;

public interface INodeFilterReason {
	void setQuotient(double quotient);
	double getQuotient();
	String getDescription();
	IOptimizationElement getNode();
	void setProtected();
	boolean isProtected();
	void setExtraInfo(String extraInfo);
}
