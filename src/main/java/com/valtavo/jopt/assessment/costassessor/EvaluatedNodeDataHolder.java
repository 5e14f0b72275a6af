/*
 * Carries the result of evaluating one visit as plain mutable fields with getters and setters and
 * no logic of its own. A new holder reads as not first or last, not late, early, in time or
 * idling, with opening and working hours index 0, all times and distances zero, the load arrays
 * and depot references null, and wasInvoked false. The depot references are handed out wrapped in
 * Optional, so a null field reads as empty. The arrays are stored and returned as the same
 * references, so a caller that changes an array changes this holder's state.
 */
package com.valtavo.jopt.assessment.costassessor;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.loadexchange.ExchangeContext;

import java.util.Optional;

/**
 * State of one evaluated node visit: times, deviations from the chosen opening hours, load
 * changes and depot exchange. The cost assessor and its helper fill it, node restrictions read
 * it, and the route's element detail controller turns it into a detail item.
 */
public class EvaluatedNodeDataHolder {

	/**
	 * The node the visit was evaluated for; null until a caller sets it.
	 */
	private INode node;
	/**
	 * Id of the route's visiting resource; EntityDetailHelper.testVisit fills it in before the
	 * visit is evaluated.
	 */
	private String visitorId;
	private Position effectivePosition;

	/**
	 * These flags are inputs set by the caller rather than results: testVisit sets isFirstNode and
	 * isDelocatedIdleTime from its arguments before handing the holder to evaluateVisit.
	 */
	private boolean isFirstNode = false;
	private boolean isLastNode = false;
	private boolean isDelocatedIdleTime = false;

	/**
	 * Time window outcome of the visit. Nothing here keeps the four flags exclusive, so the code
	 * that fills the holder decides which are true. EntityDetailHelper reads isLate to decide
	 * whether a pending pillar has to be visited before the next element.
	 */
	private boolean isLate = false;
	private boolean isEarly = false;
	private boolean isInTime = false;
	private boolean isIdling = false;

	/**
	 * Indexes of the chosen opening hours and working hours; the default 0 selects the first entry
	 * of each list.
	 */
	private int choosenOpeningHoursIndex = 0;
	private int choosenWorkingHoursIndex = 0;

	/**
	 * Arrival and departure are on the route clock's scale. EntityDetailHelper takes
	 * max(departureTime, arrivalTime + productiveVisitDuration) as the clock of the next test
	 * visit, so an arrival at 9:00 with 20 minutes of productive duration and a departure of 9:10
	 * starts the next visit at 9:20.
	 */
	private long arrivalTime = 0L;
	private long departureTime = 0L;
	private long idleTime = 0L;
	private long whiteSpaceIdleTime = 0L;
	private long earlyDeviation = 0L;
	private long lateDeviation = 0L;
	private long productiveVisitDuration = 0L;
	private long flexTimeUsage = 0L;
	private long transitionTime = 0L;
	private double transitionDistance = 0.0;
	private long correctionIdleTime = 0L;
	private long correctionTransitionTime = 0L;

	/**
	 * Capacity outcome of the visit; all false by default.
	 */
	private boolean hasCapacityMeaning = false;
	private boolean capacityVisitationUseful = false;
	private boolean hasCapacityOverloadOrUnderload = false;
	private boolean isUnloadAll = false;
	/**
	 * Per-dimension arrays with no default; they stay null until set, so readers have to expect
	 * null.
	 */
	private double[] curVisitorLoadChange;
	private double[] curDeltaUnderOverLoad;
	private double[] curVisitorCapacity;

	/**
	 * Depot exchange context and the node depot as it was before the visit; both may stay null and
	 * are read through Optional.
	 */
	private ExchangeContext visitDepotExchangeHelper;
	private INodeDepot nodeDepotBeforeVisit;

	private boolean wasInvoked = false;

	public INode getNode() {
		return this.node;
	}

	public void setNode(INode node) {
		this.node = node;
	}

	public String getVisitorId() {
		return this.visitorId;
	}

	public void setVisitorId(String visitorId) {
		this.visitorId = visitorId;
	}

	public Position getEffectivePosition() {
		return this.effectivePosition;
	}

	public void setEffectivePosition(Position effectivePosition) {
		this.effectivePosition = effectivePosition;
	}

	public boolean isFirstNode() {
		return this.isFirstNode;
	}

	public void setIsFirstNode(boolean isFirstNode) {
		this.isFirstNode = isFirstNode;
	}

	public boolean isLastNode() {
		return this.isLastNode;
	}

	public void setIsLastNode(boolean isLastNode) {
		this.isLastNode = isLastNode;
	}

	public boolean isDelocatedIdleTime() {
		return this.isDelocatedIdleTime;
	}

	public void setIsDelocatedIdleTime(boolean isDelocatedIdleTime) {
		this.isDelocatedIdleTime = isDelocatedIdleTime;
	}

	public boolean isLate() {
		return this.isLate;
	}

	public void setIsLate(boolean isLate) {
		this.isLate = isLate;
	}

	public boolean isEarly() {
		return this.isEarly;
	}

	public void setIsEarly(boolean isEarly) {
		this.isEarly = isEarly;
	}

	public boolean isInTime() {
		return this.isInTime;
	}

	public void setIsInTime(boolean isInTime) {
		this.isInTime = isInTime;
	}

	public boolean isIdling() {
		return this.isIdling;
	}

	public void setIsIdling(boolean isIdling) {
		this.isIdling = isIdling;
	}

	public int getChoosenOpeningHoursIndex() {
		return this.choosenOpeningHoursIndex;
	}

	public void setChoosenOpeningHoursIndex(int choosenOpeningHoursIndex) {
		this.choosenOpeningHoursIndex = choosenOpeningHoursIndex;
	}

	public int getChoosenWorkingHoursIndex() {
		return this.choosenWorkingHoursIndex;
	}

	public void setChoosenWorkingHoursIndex(int choosenWorkingHoursIndex) {
		this.choosenWorkingHoursIndex = choosenWorkingHoursIndex;
	}

	public long getArrivalTime() {
		return this.arrivalTime;
	}

	public void setArrivalTime(long arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public long getDepartureTime() {
		return this.departureTime;
	}

	public void setDepartureTime(long departureTime) {
		this.departureTime = departureTime;
	}

	public long getIdleTime() {
		return this.idleTime;
	}

	public void setIdleTime(long idleTime) {
		this.idleTime = idleTime;
	}

	public long getWhiteSpaceIdleTime() {
		return this.whiteSpaceIdleTime;
	}

	public void setWhiteSpaceIdleTime(long whiteSpaceIdleTime) {
		this.whiteSpaceIdleTime = whiteSpaceIdleTime;
	}

	public long getEarlyDeviation() {
		return this.earlyDeviation;
	}

	public void setEarlyDeviation(long earlyDeviation) {
		this.earlyDeviation = earlyDeviation;
	}

	public long getLateDeviation() {
		return this.lateDeviation;
	}

	public void setLateDeviation(long lateDeviation) {
		this.lateDeviation = lateDeviation;
	}

	public long getProductiveVisitDuration() {
		return this.productiveVisitDuration;
	}

	public void setProductiveVisitDuration(long productiveVisitDuration) {
		this.productiveVisitDuration = productiveVisitDuration;
	}

	public long getFlexTimeUsage() {
		return this.flexTimeUsage;
	}

	public void setFlexTimeUsage(long flexTimeUsage) {
		this.flexTimeUsage = flexTimeUsage;
	}

	public long getTransitionTime() {
		return this.transitionTime;
	}

	public void setTransitionTime(long transitionTime) {
		this.transitionTime = transitionTime;
	}

	public double getTransitionDistance() {
		return this.transitionDistance;
	}

	public void setTransitionDistance(double transitionDistance) {
		this.transitionDistance = transitionDistance;
	}

	/**
	 * Idle time to add to the route totals (negative when idle time of the previous element was
	 * used for driving); it does not move the route clock.
	 */
	public long getCorrectionIdleTime() {
		return this.correctionIdleTime;
	}

	public void setCorrectionIdleTime(long correctionIdleTime) {
		this.correctionIdleTime = correctionIdleTime;
	}

	/**
	 * Transit time to add to the route totals; it does not move the route clock.
	 */
	public long getCorrectionTransitionTime() {
		return this.correctionTransitionTime;
	}

	public void setCorrectionTransitionTime(long correctionTransitionTime) {
		this.correctionTransitionTime = correctionTransitionTime;
	}

	public boolean getHasCapacityMeaning() {
		return this.hasCapacityMeaning;
	}

	public void setHasCapacityMeaning(boolean hasCapacityMeaning) {
		this.hasCapacityMeaning = hasCapacityMeaning;
	}

	public boolean getCapacityVisitationUseful() {
		return this.capacityVisitationUseful;
	}

	public void setCapacityVisitationUseful(boolean capacityVisitationUseful) {
		this.capacityVisitationUseful = capacityVisitationUseful;
	}

	public boolean getHasCapacityOverloadOrUnderload() {
		return this.hasCapacityOverloadOrUnderload;
	}

	public void setHasCapacityOverloadOrUnderload(boolean hasCapacityOverloadOrUnderload) {
		this.hasCapacityOverloadOrUnderload = hasCapacityOverloadOrUnderload;
	}

	public boolean getIsUnloadAll() {
		return this.isUnloadAll;
	}

	public void setIsUnloadAll(boolean isUnloadAll) {
		this.isUnloadAll = isUnloadAll;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public double[] getCurVisitorLoadChange() {
		return this.curVisitorLoadChange;
	}

	/**
	 * Keeps the caller's array by reference, so later changes to it show through the getter.
	 */
	public void setCurVisitorLoadChange(double[] curVisitorLoadChange) {
		this.curVisitorLoadChange = curVisitorLoadChange;
	}

	public double[] getCurDeltaUnderOverLoad() {
		return this.curDeltaUnderOverLoad;
	}

	public void setCurDeltaUnderOverLoad(double[] curDeltaUnderOverLoad) {
		this.curDeltaUnderOverLoad = curDeltaUnderOverLoad;
	}

	/**
	 * Visitor capacity after this visit; set only when the visit degraded the capacity.
	 */
	public double[] getCurVisitorCapacity() {
		return this.curVisitorCapacity;
	}

	public void setCurVisitorCapacity(double[] curVisitorCapacity) {
		this.curVisitorCapacity = curVisitorCapacity;
	}

	public Optional<ExchangeContext> getVisitDepotExchangeHelper() {
		// Wraps the field on each read, so an unset context yields Optional.empty() instead of
		// null.
		return Optional.ofNullable(this.visitDepotExchangeHelper);
	}

	public void setVisitDepotExchangeHelper(ExchangeContext visitDepotExchangeHelper) {
		this.visitDepotExchangeHelper = visitDepotExchangeHelper;
	}

	public Optional<INodeDepot> getNodeDepotBeforeVisit() {
		return Optional.ofNullable(this.nodeDepotBeforeVisit);
	}

	public void setNodeDepotBeforeVisit(INodeDepot nodeDepotBeforeVisit) {
		this.nodeDepotBeforeVisit = nodeDepotBeforeVisit;
	}

	/**
	 * True once a route element detail item was made from this holder.
	 */
	public boolean wasInvoked() {
		return this.wasInvoked;
	}

	public void setWasInvoked(boolean wasInvoked) {
		this.wasInvoked = wasInvoked;
	}

}
