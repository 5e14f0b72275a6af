/*
 * Mutable holder that implements IReassignPoint with plain fields. The injected node detail item
 * is central: every deprecated time, distance and node getter, and toString, read through it, so
 * invokeInjectedNodeDetails has to be called before any of them. A fresh point is valid and not
 * disqualified, with route and element index 0 and both costs 0.0.
 */
package com.valtavo.jopt.framework.firstentitycreation.reassign;

import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;

import java.io.Serializable;
import java.util.List;

public class ReassignPoint implements IReassignPoint, Serializable {

	private static final long serialVersionUID = -373416793233386591L;
	
	/**
	 * cost is the joined cost after injection and orgCost the cost before it; toString reports
	 * their difference as the delta.
	 */
	private double cost = 0.0d;
	private double orgCost = 0.0d;
	private IResource visitingResource;
	
	private ILogicRouteElementDetailItem myInjectedNodeDetailItem;
	private List<IViolation> myInjectedNodeViolations;

	/**
	 * Index into the visiting resource's duty hours, which toString uses to pick the working hours
	 * it shows.
	 */
	private int visitingResourceWOHindex;
	
	private ViolationMetrics violationSummary;
	private ViolationMetrics violationSummaryBefore;


	private boolean isFirstElement = false;
	private boolean isLastElement = false;
	
	/**
	 * Detail items of the node that follows the injection point, as it was before the injection
	 * and as it would be after. Both stay null until the invoke methods set them.
	 */
	private ILogicRouteElementDetailItem myDetailItemSubsequentNodeBeforeInjection = null;
	private ILogicRouteElementDetailItem myDetailItemSubsequentNodeAfterInjection = null;
	
	/* States whether this reassignment point is valid. */
	private boolean isValid = true;

	/* route index and element index within the route */
	private int routeIndex = 0;
	private int elementInterRouteIndex = 0;
	/* disqualifier for injection point picking */
	private Disqualifier disqualifier = Disqualifier.NOT_DISQUALIFIED;

	@Override
	public void invokeInjectedNodeDetails(ILogicRouteElementDetailItem curInjectedNodeDetails) {
		// Stores the given item by reference, so later changes to that item show through this
		// point.
		myInjectedNodeDetailItem = curInjectedNodeDetails;		
	}

	@Override
	public void invokeSubseqeuntNodeDetailsOld(ILogicRouteElementDetailItem curSSNodeOldDetails) {
		myDetailItemSubsequentNodeBeforeInjection = curSSNodeOldDetails;		
	}

	@Override
	public void invokeSubsequentNodeDetailsNew(ILogicRouteElementDetailItem curSSNodeNewDetails) {
		myDetailItemSubsequentNodeAfterInjection = curSSNodeNewDetails;		
	}
	
	@Override
	public ILogicRouteElementDetailItem getInjectedNodeDetailItem() {
		return myInjectedNodeDetailItem;
	}
	
	@Override
	public ILogicRouteElementDetailItem getSubsequentNodeDetailItemBeforeInjection() {
		return myDetailItemSubsequentNodeBeforeInjection;
	}
	
	@Override
	public ILogicRouteElementDetailItem getSubsequentNodeDetailItemAfterInjection() {
		return myDetailItemSubsequentNodeAfterInjection;
	}
	
	@Override
	public double getJoinedCost() {
		return cost;
	}
	
	@Override
	public double getOriginalJoinedCost() {
		return orgCost;
	}
	
	@Override
	public void setJoinedCost(double cost) {
		this.cost = cost;
	}
	
	@Override
	public void setOriginalJoinedCost(double orgCost) {
		this.orgCost = orgCost;
	}
	
	@Override
	public void setCurrentVisitingResource(IResource visitingResource) {
		this.visitingResource = visitingResource;
	}
	
	@Override
	public IResource getCurrentVisitingResource() {
		return visitingResource;
	}
	
	@Override
	public void setCurrentVisitingResourceWorkingHourIndex(int visitingResourceWOHindex) {
		this.visitingResourceWOHindex = visitingResourceWOHindex;
	}
	
	@Override
	public int getCurrentVisitingResourceWorkingHourIndex() {
		return visitingResourceWOHindex;
	}

	@Override
	public void setViolationSummaryAfterInjection(ViolationMetrics violationSummary) {
		this.violationSummary = violationSummary;
	}

	@Override
	public ViolationMetrics getViolationSummaryAfterInjection() {
		return violationSummary;
	}
	
	@Override
	public void setViolationSummaryBeforeInjection(ViolationMetrics violationSummary) {
		this.violationSummaryBefore = violationSummary;
	}

	@Override
	public ViolationMetrics getViolationSummaryBeforeInjection() {
		return violationSummaryBefore;
	}
	
	@Override
	public void setRouteIndex(int routeIndex) {
		this.routeIndex = routeIndex;
	}
	
	@Override
	public int getRouteIndex() {
		return this.routeIndex;
	}
	
	@Override
	public void setElemetInterRouteIndex(int elementIndex) {
		this.elementInterRouteIndex = elementIndex;
	}
	
	@Override
	public int getElemetInterRouteIndex() {
		return this.elementInterRouteIndex;
	}
	
	@Override
	public String toString(){

		// The injected detail item, the visiting resource and the after-injection violation
		// summary must all be set, since each is dereferenced here.
		String combined = new StringBuilder("\n=========== INJECTION POINT ===============\n")
			.append(" Injected Element    : ").append(getInjectedNode().getId()).toString();

		combined += "\n isValid             : " + this.isValid();
		combined += "\n Joined cost (before): " + this.getOriginalJoinedCost();
		combined += "\n Joined cost  (after): " + this.getJoinedCost();

		// Delta is after minus before, so a joined cost of 13.5 against an original of 10.0 prints
		// 3.5.
		combined += "\n Delta cost          : " + (this.getJoinedCost() - this.getOriginalJoinedCost());
		combined += "\n Visiting Resource   : " + this.getCurrentVisitingResource().getId();
		combined += "\n Working hours       : " + this.getCurrentVisitingResource().getDutyHours().get(this.getCurrentVisitingResourceWorkingHourIndex());
		// Opening hours come from the injected node's duty hours, at the index chosen in its
		// detail item rather than an index stored on this point.
		combined += "\n Opening hours: " + this.getInjectedNode().getDutyHours().get(this.getInjectedNodeDetailItem().getChosenOpeningHoursIndex());

		combined += "\n\n";
		
		combined += "---------------------------------------------\n";
		combined += this.getInjectedNodeDetailItem().toString();
		combined += "\n---------------------------------------------";
		combined += "\n ViolationSumary     :  " + this.getViolationSummaryAfterInjection().toString();
		combined += "\n===========================================";
		
		return combined;
	}
	
	@Override
	public void setWouldBeFirstItem(boolean isFirstElement) {
		this.isFirstElement = isFirstElement;
	}
	
	@Override
	public void setWouldBeLastItem(boolean isLastElement) {
		this.isLastElement = isLastElement;
	}
	
	@Override
	public boolean getWouldBeFirstItem() {
		return isFirstElement;
	}
	
	@Override
	public boolean getWouldBeLastItem() {
		return isLastElement;
	}
	
	@Override
	public void setIsValid(boolean isValid) {
		this.isValid = isValid;
	}
	
	@Override
	public boolean isValid() {
		return this.isValid;
	}
	
	@Override
	public void setInjectedNodeViolations(List<IViolation> curNodeViolations) {
		this.myInjectedNodeViolations = curNodeViolations;
	}
	
	@Override
	public List<IViolation> getInjectedNodeViolations() {
		return this.myInjectedNodeViolations;
	}

	@Override
	@Deprecated
	public long getArrivalTimeMillis() {
		// These deprecated getters forward to the injected node detail item and throw
		// NullPointerException until that item is set.
		return getInjectedNodeDetailItem().getArrivalTime();
	}

	@Override
	@Deprecated
	public long getDepatureTimeMillis() {
		return getInjectedNodeDetailItem().getDepartureTime();
	}

	@Override
	@Deprecated
	public long getDurationTimeMillis() {
		return getInjectedNodeDetailItem().getDurationTime();
	}

	@Override
	@Deprecated
	public INode getInjectedNode() {
		// The element is cast to INode, so a detail item holding another element type throws
		// ClassCastException.
		return (INode) getInjectedNodeDetailItem().getElement();
	}

	@Override
	@Deprecated
	public long getIdleTimeMillis() {
		return getInjectedNodeDetailItem().getIdleTime();
	}

	@Override
	@Deprecated
	public double getTransitionDistanceMeter() {
		return getInjectedNodeDetailItem().getTransitionDistance();
	}

	@Override
	@Deprecated
	public long getTransitionTimeMillis() {
		return getInjectedNodeDetailItem().getTransitionTime();
	}

	@Override
	public void setDisqualifier(Disqualifier disqualifier) {
		// The disqualifier is kept separately from isValid; this class never changes one when the
		// other is set.
		this.disqualifier = disqualifier;
	}

	@Override
	public Disqualifier getDisqualifier() {
		return this.disqualifier;
	}
}
