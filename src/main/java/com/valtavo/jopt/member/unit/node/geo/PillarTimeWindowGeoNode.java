/*
 * A time-window geo node that can carry one attached resource and, only while one is attached, be
 * flagged as overwriting a route start or termination. attachResource adds a hard mandatory
 * resource constraint and records the resource. The two overwriting setters refuse to set their
 * flag before that. The detach methods drop hard resource constraints, copy the overwriting flags
 * into the last-known fields and then clear them. The other flags and the connection-related late
 * margin are plain state set and read through the interface methods, and equality and hashing go
 * by id.
 */
package com.valtavo.jopt.member.unit.node.geo;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.resource.BindingResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.IConstraintResource;
import com.valtavo.jopt.member.unit.condition.resource.MandatoryResourceConstraint;
import com.valtavo.jopt.member.unit.hours.IOpeningHours;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class PillarTimeWindowGeoNode extends TimeWindowGeoNode implements IPillarTimeWindowGeoNode {

	private static final long serialVersionUID = 4247683241476304254L;

	/*
	 * The resource attached to this pillar as mandatory
	 */
	private IResource attachedres;

	// Flag for forced stay points;
	private boolean isForcedStayNode = false;
	private boolean isOnlyScheduledInCompany = false;
	private boolean isSchedulableOutsideWorkingsHoursStart = false;
	private boolean isSchedulableOutsideWorkingsHoursEnd = false;
	private boolean isOverwritingRouteStart = false;
	private boolean isOverwritingRouteTermination = false;
	private boolean isTimeAdjustableAnchor = false;
	private boolean isAutoTransformable2StartAnchor = false;

	/**
	 * These fields are filled only by the detach methods, just before the overwriting flags are
	 * cleared, so the role the node had before detaching can still be read.
	 */
	private boolean lastKnownAsRouteStart = false;
	private boolean lastKnownAsRouteTermination = false;


	/**
	 * A null value means no connection-related late margin is set, and
	 * getConnectionRelatedLateMargin then returns empty.
	 */
	private Duration connectionMaxMargin = null;
	private double connectionFator;
	private boolean doShiftNode = false;
	private boolean applyPartialLateMargin = false;



	/**
	 * With no visit duration given, the visit takes the whole duty window. For example, a window
	 * from 08:00 to 12:00 gives 4 h.
	 */
	public PillarTimeWindowGeoNode(final String id,final double lat,final double lng,IOpeningHours duty) {
		super(id,lat,lng, duty,Duration.ofMillis(duty.getTimeWindow().getHoursEndInMillis() - duty.getTimeWindow().getHoursBeginInMillis()),1);
	}

	public PillarTimeWindowGeoNode(final String id,Position position,IOpeningHours duty) {
		super(id,position, duty,Duration.ofMillis(duty.getTimeWindow().getHoursEndInMillis() - duty.getTimeWindow().getHoursBeginInMillis()),1);
	}

	/**
	 * The visit must fit inside the duty window. For example, a 2 h window with a 3 h visit gives
	 * a delta of -1 h and throws, while an equal length passes because zero is not negative.
	 */
	public PillarTimeWindowGeoNode(final String id,double lat,double lng,IOpeningHours duty, Duration visitDuration) {
		super(id,lat,lng, duty,visitDuration,1);
		Duration possibleVisitDuration = Duration.ofMillis(duty.getTimeWindow().getHoursEndInMillis() - duty.getTimeWindow().getHoursBeginInMillis());
		Duration maximalSafeVisitDuration = possibleVisitDuration.minus(visitDuration);
		if(maximalSafeVisitDuration.isNegative()) {
			throw new IllegalStateException("The pillar maximal visit duration is exceeded. Adjust openingHours of node with id: "
					+ id + ". Delta duration [millis]: " + maximalSafeVisitDuration.toMillis() +".Include visit duration boolean is set to: " + isDutyHoursIncludesVisitDuration());
		}
	}

	public PillarTimeWindowGeoNode(final String id,Position position,IOpeningHours duty, Duration visitDuration) {
		super(id,position, duty,visitDuration,1);
		Duration possibleVisitDuration = Duration.ofMillis(duty.getTimeWindow().getHoursEndInMillis() - duty.getTimeWindow().getHoursBeginInMillis());
		Duration maximalSafeVisitDuration = possibleVisitDuration.minus(visitDuration);
		if(maximalSafeVisitDuration.isNegative()) {
			throw new IllegalStateException("The pillar maximal visit duration is exceeded. Adjust openingHours of node with id: "
					+ id + ". Delta duration [millis]: " + maximalSafeVisitDuration.toMillis() +".Include visit duration boolean is set to: " + isDutyHoursIncludesVisitDuration());
		}
	}

	/**
	 * The flag is set before the check so the error message reports it. A visit longer than the
	 * window throws only when the duty hours include the visit duration; otherwise it is accepted.
	 */
	public PillarTimeWindowGeoNode(final String id,double lat,double lng,IOpeningHours duty, Duration visitDuration,boolean isDutyHoursIncludeVisitDuration) {
		super(id,lat,lng, duty,visitDuration,1);
		setIsDutyHoursIncludesVisitDuration(isDutyHoursIncludeVisitDuration);
		Duration possibleVisitDuration = Duration.ofMillis(duty.getTimeWindow().getHoursEndInMillis() - duty.getTimeWindow().getHoursBeginInMillis());
		Duration maximalSafeVisitDuration = possibleVisitDuration.minus(visitDuration);
		if(maximalSafeVisitDuration.isNegative() && isDutyHoursIncludeVisitDuration) {
			throw new IllegalStateException("The pillar maximal visit duration is exceeded. Adjust openingHours of node with id: "
					+ id + ". Delta duration [millis]: " + maximalSafeVisitDuration.toMillis() + ". Include visit duration boolean is set to: " + isDutyHoursIncludesVisitDuration());
		}
	}

	public PillarTimeWindowGeoNode(final String id,Position position,IOpeningHours duty, Duration visitDuration,boolean isDutyHoursIncludeVisitDuration) {
		super(id,position, duty,visitDuration,1);
		setIsDutyHoursIncludesVisitDuration(isDutyHoursIncludeVisitDuration);
		Duration possibleVisitDuration = Duration.ofMillis(duty.getTimeWindow().getHoursEndInMillis() - duty.getTimeWindow().getHoursBeginInMillis());
		Duration maximalSafeVisitDuration = possibleVisitDuration.minus(visitDuration);
		if(maximalSafeVisitDuration.isNegative() && isDutyHoursIncludeVisitDuration) {
			throw new IllegalStateException("The pillar maximal visit duration is exceeded. Adjust openingHours of node with id: "
					+ id + ". Delta duration [millis]: " + maximalSafeVisitDuration.toMillis() +".Include visit duration boolean is set to: " + isDutyHoursIncludesVisitDuration());
		}
	}

	@Override
	public boolean isTimeAdjustableAnchor() {
		return isTimeAdjustableAnchor;
	}

	@Override
	public boolean isOverwritingRouteStart() {
		return isOverwritingRouteStart;
	}

	@Override
	public boolean isOverwritingRouteTermination() {
		return isOverwritingRouteTermination;
	}


	/**
	 * The new constraint goes through the overridden addConstraint, so it is dropped silently if
	 * it has no members. A null resource throws instead of attaching.
	 */
	@Override
	public void attachResource(IResource resource) {
		if(resource != null) {
			IConstraintResource resourceSet = new MandatoryResourceConstraint();
			resourceSet.setIsHard(true);
			resourceSet.addResource(resource.getId(), 10);
			// Remove an existing hard binding constraint, if any.
			// Only one resource can be bound hard to one pillar.
			Optional<IConstraint> existingHardResourceConstraint = this.getConstraints().stream().filter(c -> {
				if(c instanceof BindingResourceConstraint && c.isHard()){
					return true;
				}
				return false;
			}).findFirst();
			if(existingHardResourceConstraint.isPresent()){
				this.getConstraints().remove(existingHardResourceConstraint.get());
			}

			addConstraint(resourceSet);
			this.attachedres = resource;
		}
		else {
			throw new IllegalStateException("A pillar only can carry one mandatory resource.");
		}
	}

	/**
	 * The flags are copied before the reset and the detached constraints are passed on before they
	 * are removed, so this order must be kept. Clearing through the setters with false never
	 * throws and also sets isTimeAdjustableAnchor to false.
	 */
	@Override
	public void detachResourceConstraints() {
		List<IConstraintResource> resourceConstraints = this.getConstraints().stream()
				.filter(IConstraintResource.class::isInstance)
				.map(IConstraintResource.class::cast)
				.filter(c -> c.isHard())
				.collect(Collectors.toList());
		lastKnownAsRouteTermination = isOverwritingRouteTermination;
		lastKnownAsRouteStart = isOverwritingRouteStart;
		invokeDetachedResourceConstraints(resourceConstraints);
		this.getConstraints().removeAll(resourceConstraints);
		// Reset route start/termination flags.
		setIsOverwritingRouteStart(false,false);
		setIsOverwritingRouteTermination(false,false);
		this.attachedres = null;
	}

	@Override
	public boolean getLastKnownAsRouteStart(){
		return lastKnownAsRouteStart;
	}
	
	@Override
	public boolean getLastKnownAsRouteTermination(){
		return lastKnownAsRouteTermination;
	}
	
	@Override
	public void detachResourceConstraints(String resId) {
		// removeResource runs inside the filter, so every hard resource constraint loses resId,
		// and only those left empty are removed. For example, a constraint holding {A, B} keeps
		// {B} after detaching A, and is removed after B is detached too.
		List<IConstraintResource> constraints = getConstraints().stream().filter(c -> c instanceof IConstraintResource).filter(c -> c.isHard()).map(IConstraintResource.class::cast).collect(Collectors.toList());
		List<IConstraintResource> toRemoveResourceConstraints = 
				constraints.stream()
								.filter(c -> {
									c.removeResource(resId);
									if(c.getResourceIds().isEmpty()) {
										return true;
									}
									return false;
								}).collect(Collectors.toList());	
		// The last-known flags are refreshed on every call, even when resId is not the attached
		// resource. The flags themselves are cleared only when it is.
		lastKnownAsRouteTermination = isOverwritingRouteTermination;
		lastKnownAsRouteStart = isOverwritingRouteStart;
		invokeDetachedResourceConstraints(toRemoveResourceConstraints);
		// Remove constraints that no longer hold any resource ids.
		getConstraints().removeAll(toRemoveResourceConstraints);
		if(attachedres != null && attachedres.getId().equals(resId)) {
			// Reset route start/termination flags.
			setIsOverwritingRouteStart(false,false);
			setIsOverwritingRouteTermination(false,false);
			this.attachedres = null;
		}
	}

	/**
	 * A null constraint or one without members is ignored. A hard BindingResourceConstraint is
	 * ignored when one is already present, rather than replacing it.
	 */
	@Override
	public void addConstraint(IConstraint constraint) {
		if(constraint != null && constraint.hasMembers()) {
			if(constraint instanceof BindingResourceConstraint && constraint.isHard()) {
				Optional<IConstraint> alreadyBoundedConstraint = this.getConstraints().stream().filter(c -> {
					if(c instanceof BindingResourceConstraint && c.isHard()) {
						return true;
					}
					return false;}).findFirst();
				if(!alreadyBoundedConstraint.isPresent()) {
					this.getConstraints().add(constraint);
				}
			}
			else {
				this.getConstraints().add(constraint);
			}
		}
	}

	@Override
	public String getAttachedResourceId() {
		if(attachedres == null) {
			return null;
		}
		return attachedres.getId();
	}

	@Override
	public IOptimizationElement.OptimizationElementFlavour getFlavour() {
		return IOptimizationElement.OptimizationElementFlavour.PILLAR_FLAVOUR;
	}

	@Override
	public boolean isPillarNode() {
		return true;
	}

	@Override
	public boolean isResourceAttached() {
		if(attachedres != null) {
			return true;
		}
		return false;
	}

	/**
	 * The classes must match exactly, so an instance of a subclass never equals this node. A node
	 * with a null id equals nothing.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (getClass() != o.getClass()) {
			return false;
		}
		if(this.getId() == null) {
			return false;
		}
		IOptimizationElement n = (IOptimizationElement)o;
		return n.getId().equals(this.getId());
	}

	/**
	 * When the id is null the hash falls back to the latitude text, which does not conflict with
	 * equals because equals returns false for a null id.
	 */
	@Override
	public int hashCode() {
		if(this.getId() != null) {
			return this.getId().hashCode();
		}
		return Double.toString(getLatitude()).hashCode();
	}

	/**
	 * Setting the flag also marks the node as a stay node, but clearing it leaves the stay-node
	 * setting unchanged.
	 */
	@Override
	public void setIsForcedStayNode(boolean isForcedStayNode) {
		this.isForcedStayNode = isForcedStayNode;
		if(this.isForcedStayNode) {
			this.setIsStayNode(true);
		}
	}

	@Override
	public boolean isForcedStayNode() {
		return isForcedStayNode;
	}

	@Override
	public boolean isOnlyScheduledInCompany() {
		return isOnlyScheduledInCompany;
	}

	@Override
	public void setIsOnlyScheduledInCompany(boolean isOnlyScheduledInCompany) {
		this.isOnlyScheduledInCompany = isOnlyScheduledInCompany;
	}

	@Override
	public void setIsSchedulableOutsideWorkingHours(boolean start, boolean end) {
		isSchedulableOutsideWorkingsHoursStart = start;
		isSchedulableOutsideWorkingsHoursEnd = end;

	}

	@Override
	public boolean isSchedulableBeforeWorkingHours() {
		return isSchedulableOutsideWorkingsHoursStart;
	}

	@Override
	public boolean isSchedulableAfterWorkingHours() {
		return isSchedulableOutsideWorkingsHoursEnd;
	}

	/**
	 * Both overwriting setters write the same isTimeAdjustableAnchor field, so the last call
	 * decides it. For example, setting the start as adjustable and then the termination as not
	 * adjustable leaves false.
	 */
	@Override
	public void setIsOverwritingRouteStart(boolean isOverwriting,boolean isAdjustable) {
		if(isOverwriting && this.getAttachedResourceId() == null) {
			throw new IllegalStateException("Attaching a resource before setting as a route start is mandatory.");
		}
		this.isOverwritingRouteStart = isOverwriting;
		this.isTimeAdjustableAnchor = isAdjustable;
	}

	@Override
	public void setIsOverwritingRouteTermination(boolean isOverwriting,boolean isAdjustable) {
		if(isOverwriting && this.getAttachedResourceId() == null) {
			throw new IllegalStateException("Attaching a resource before is mandatory.");
		}
		this.isOverwritingRouteTermination = isOverwriting;
		this.isTimeAdjustableAnchor = isAdjustable;
	}

	/**
	 * A node that overwrites a route start or termination is always protected from the automatic
	 * filter. Other nodes fall back to the inherited rule.
	 */
	@Override
	public boolean isAutoFilterProtected() {
		if(isOverwritingRouteStart || isOverwritingRouteTermination) {
			return true;
		}
		return super.isAutoFilterProtected();
	}

	@Override
	public boolean isOverwritingRouteStartOrTermination() {
		if(isOverwritingRouteStart() || isOverwritingRouteTermination()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isAutoTransformable2StartAnchor() {
		return isAutoTransformable2StartAnchor ;
	}

	@Override
	public void setAutoTransformable2StartAnchor(boolean isAutoTransformable2StartAnchor) {
		this.isAutoTransformable2StartAnchor = isAutoTransformable2StartAnchor;					
	}

	/**
	 * A null or negative maximum margin, or a factor outside 0 to 1, is rejected with false and
	 * leaves the earlier settings in place.
	 */
	@Override
	public boolean setConnectionRelatedLateMargin(double connectionFator, Duration maxMargin,boolean doShiftNode,boolean applyPartialBuffer) {
		if(maxMargin == null || maxMargin.isNegative() || connectionFator < 0 || connectionFator > 1.0) {
			return false;
		}
		this.connectionMaxMargin = maxMargin;
		this.connectionFator = connectionFator;
		this.doShiftNode = doShiftNode;
		this.applyPartialLateMargin = applyPartialBuffer;
		return true;
	}

	/**
	 * The factor is not reset, so getConnectionRelatedMarginFactor still returns the old value,
	 * but the null maximum makes getConnectionRelatedLateMargin return empty.
	 */
	@Override
	public void resetConnectionRelatedMargin() {
		connectionMaxMargin = null;
		doShiftNode = false;
		applyPartialLateMargin = false;
	}

	@Override
	public Optional<Long> getConnectionRelatedLateMargin(long connectionTime) {
		if(connectionMaxMargin == null) {
			return Optional.empty();
		}
		// The margin is the connection time times the factor, truncated and capped at the maximum.
		// For example, a factor of 0.5 on 2,400,000 ms gives 1,200,000 ms, which a 900,000 ms
		// maximum caps to 900,000 ms.
		long buffer = (long)(connectionTime * connectionFator );
		return Optional.of(buffer > connectionMaxMargin.toMillis() ? connectionMaxMargin.toMillis() : buffer);
	}

	@Override
	public boolean isDoElementShiftConnectionRelatedLateMargin() {
		return doShiftNode;
	}

	@Override
	public boolean isApplyPartialConnectionRelatedLateMargin() {
		return applyPartialLateMargin;
	}

	@Override
	public Duration getConnectionRelatedMaxLateMargin() {
		return connectionMaxMargin;
	}

	@Override
	public double getConnectionRelatedMarginFactor() {
		return connectionFator;
	}
}
