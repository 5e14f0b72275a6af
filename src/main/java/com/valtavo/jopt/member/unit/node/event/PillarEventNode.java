/*
 * Models a pillar: an event node whose visit lies inside its opening-hours window and which can be
 * pinned to one mandatory resource. attachResource turns that resource into a hard
 * MandatoryResourceConstraint, after removing the first hard BindingResourceConstraint. The detach
 * overloads remove hard resource constraints, store the route-termination flag in
 * lastKnownAsRouteTermination and pass the removed constraints to
 * invokeDetachedResourceConstraints. They clear the overwrite flags once the attached resource
 * goes. Overwriting route termination needs a resource attached first, and while it is set the
 * node counts as auto-filter protected. Equality and hashing go by id.
 */
package com.valtavo.jopt.member.unit.node.event;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.resource.BindingResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.IConstraintResource;
import com.valtavo.jopt.member.unit.condition.resource.MandatoryResourceConstraint;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IOpeningHours;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class PillarEventNode extends EventNode implements IPillarEventNode{
    
    private static final long serialVersionUID = 7761746104737985060L;
    
    /**
     * Set by attachResource and cleared by the detach methods;
     * setIsOverwritingRouteTermination(true, ...) throws while it is null.
     */
    private IResource attachedres;
    
    private boolean isOnlyScheduledInCompany = false;	
    private boolean isSchedulableOutsideWorkingsHoursStart = false;	
    private boolean isSchedulableOutsideWorkingsHoursEnd = false;	
    private boolean isOverwritingRouteTermination = false;	
    /**
     * Snapshot of isOverwritingRouteTermination taken in each detach before the flag can be
     * cleared.
     */
    private boolean lastKnownAsRouteTermination = false;	
    
    private boolean isTimeAdjustableAnchor = false;	
    
    @Deprecated
    public PillarEventNode(final String nodeId,final IDutyHours openingHour) {
    	// Visit duration is the whole window length, truncated to whole seconds and cast to int.
    	super(nodeId, openingHour, (int)openingHour.getTimeWindow().getDuration().getSeconds(), 1);
    }
    
    public PillarEventNode(final String nodeId,final IOpeningHours openingHour) {
    	super(nodeId, openingHour, openingHour.getTimeWindow().getDuration(), 1);
    }
    
    public PillarEventNode(final String nodeId,final IOpeningHours openingHour, final Duration visitDuration) {
    	// Defaults to the duty hours including the visit, so the window-length check below
    	// applies.
    	this(nodeId, openingHour, visitDuration, true);
    }
    
    public PillarEventNode(final String nodeId,final IOpeningHours openingHour, final Duration visitDuration, final boolean isDutyHoursIncludeVisitDuration) {
    	super(nodeId, openingHour, visitDuration, 1);
    	
    	// When the visit may extend past the hours, only the flag is cleared and no length check
    	// is made.
    	if(!isDutyHoursIncludeVisitDuration) {
    		setIsDutyHoursIncludesVisitDuration(false);
    	}else {
    		// A 60-minute window with a 90-minute visit gives a delta of -30 minutes and throws,
    		// while equal lengths pass.
    		final Duration duration = Duration.ofMillis(openingHour.getTimeWindow().getHoursEndInMillis() - openingHour.getTimeWindow().getHoursBeginInMillis());
        	
        	if(duration.minus(visitDuration).isNegative()) {
        		throw new IllegalStateException("The pillar maximal visit duration is exceeded. Adjust openingHours of node with id: "
        				+ nodeId + "Delta duration [millis]: " + duration.minus(visitDuration).toMillis() + ". ");
        	}
    	}
    	
    }
    
	@Override
	public void setIsOverwritingRouteTermination(boolean isOverwritingRouteTermination, boolean isAdjustable) {
		// Turning the flag on needs an attached resource; turning it off never throws, and both
		// detach methods rely on that.
		if(isOverwritingRouteTermination && getAttachedResourceId() == null) {
			throw new IllegalStateException("Attaching a resource before is mandatory.");
		}
		this.isOverwritingRouteTermination = isOverwritingRouteTermination;
		// The anchor flag is overwritten on every call, so a call with false clears it as well.
		this.isTimeAdjustableAnchor = isAdjustable;
	}
	
	@Override
	public boolean isTimeAdjustableAnchor() {
		return this.isTimeAdjustableAnchor;
	}
    
	@Override
	public boolean isOverwritingRouteTermination() {
		return this.isOverwritingRouteTermination;
	}

	@Override
    public void attachResource(final IResource mandatoryVisitor) {

    	if(mandatoryVisitor != null){

    		// Builds a hard constraint that holds only the visitor's id.
    		final IConstraintResource resource = new MandatoryResourceConstraint();
        	resource.setIsHard(true);
    		resource.addResource(mandatoryVisitor.getId(), 10);

    		// Only the first hard BindingResourceConstraint found is removed before the new
    		// constraint is added.
    		final Optional<IConstraint> optional = getConstraints().stream().filter(c -> {

    			if(c instanceof BindingResourceConstraint && c.isHard()){
    				return true;
    			}

    			return false;

    		}).findFirst();

    		if(optional.isPresent()){
    			getConstraints().remove(optional.get());
    		}

    		// Goes through this class's addConstraint, which ignores null constraints and those
    		// without members.
    		addConstraint(resource);

        	this.attachedres = mandatoryVisitor;

    		return;

    	}

    	// Reached only for a null resource.
    	throw new IllegalStateException("A pillar only can carry one mandatory resource.");

	}

	@Override
	public void detachResourceConstraints() {
		
		final List<IConstraintResource> resourceConstraints = getConstraints().stream()
				.filter(c -> c instanceof IConstraintResource)
				.map(c -> (IConstraintResource)c)
				.filter(c -> c.isHard())
				.collect(Collectors.toList());
		
		// After removal, the flag is snapshotted before setIsOverwritingRouteTermination(false,
		// false) clears it, and the removed list goes to invokeDetachedResourceConstraints.
		getConstraints().removeAll(resourceConstraints);
		
		/*
		 * Also remove existing overwriting status
		 */
		
		this.lastKnownAsRouteTermination = this.isOverwritingRouteTermination;
		
		/*
		 * @category Auto-Filtering-UNFILTERING
		 */
		this.invokeDetachedResourceConstraints(resourceConstraints);
				
		//Make sure overwriting support is removed as well.
		this.setIsOverwritingRouteTermination(false, false);
		
		//Also eliminate the flag for attached resource id
		this.attachedres = null;
		
	}

	@Override
	public void detachResourceConstraints(final String resId) {		
		
		final List<IConstraintResource> resourceConstraints = getConstraints().stream()
				.filter(c -> c instanceof IConstraintResource)
				.map(c -> (IConstraintResource)c)
				.filter(c -> c.isHard())
				.map(c -> c)
				.collect(Collectors.toList());
		
		// This filter has a side effect: it removes resId from every hard resource constraint and
		// keeps only those left with no ids, so a constraint that still names another resource
		// stays attached.
		List<IConstraintResource> removedConstraints = resourceConstraints.stream().filter(c -> {
			
			c.removeResource(resId); 
			return c.getResourceIds().isEmpty();
			
		})
		.collect(Collectors.toList());
		
		this.lastKnownAsRouteTermination = this.isOverwritingRouteTermination;
		
		/*
		 * @category Auto-Filtering-UNFILTERING
		 */
		this.invokeDetachedResourceConstraints(removedConstraints);
		
		// Unlike the no-arg overload, the list is handed on before being removed from the node.
		getConstraints().removeAll(removedConstraints);
		
		if(this.attachedres == null){
			return;
		}
		
		//If not specified anymore, remove overwriting propertys
		if(this.attachedres.getId().equals(resId)){
			// The overwrite flags and attachedres are cleared only when resId is the attached
			// resource; other ids leave them in place.
			this.setIsOverwritingRouteTermination(false, false);
			this.attachedres = null;
		}
		
	}

	/**
	 * @category Auto-Filtering-UNFILTERING
	 */
	@Override
	public boolean getLastKnownAsRouteTermination() {
		return this.lastKnownAsRouteTermination;
	}

	/**
	 * @see AbstractNode#isAutoFilterProtected()
	 */
	@Override
	public boolean isAutoFilterProtected() {

		//Event nodes with this flag cannot be auto-filtered away.
		if(this.isOverwritingRouteTermination){
			return true;
		}

		// Without the termination overwrite, the inherited rule decides.
		return super.isAutoFilterProtected();

	}

	@Override
	public void addConstraint(final IConstraint constraint) {

		if(constraint == null || !constraint.hasMembers()){
			return;
		}

		// Keeps at most one hard BindingResourceConstraint: a new one is dropped when one is
		// already present, while soft ones and other types are always appended.
		if(constraint instanceof BindingResourceConstraint &&
				constraint.isHard()){

			final Optional<IConstraint> optional = getConstraints().stream().filter(c -> {

    			if(c instanceof BindingResourceConstraint && c.isHard()){
    				return true;
    			}

    			return false;

    		}).findFirst();

			if(!optional.isPresent()){
				getConstraints().add(constraint);
			}

			return;

		}

		getConstraints().add(constraint);

	}

	@Override
	public String getAttachedResourceId() {

		// Null when nothing is attached, which setIsOverwritingRouteTermination checks.
		if(this.attachedres == null){
			return null;
		}

		return this.attachedres.getId();

	}

	@Override
	public boolean isOnlyScheduledInCompany() {
		return this.isOnlyScheduledInCompany;
	}

	@Override
	public void setIsOnlyScheduledInCompany(boolean isOnlyScheduledInCompany) {
		this.isOnlyScheduledInCompany = isOnlyScheduledInCompany;
	}


	@Override
    public OptimizationElementFlavour getFlavour() {
        return OptimizationElementFlavour.PILLAR_FLAVOUR;
    }

    @Override
    public boolean isPillarNode() {
        return true;
    }

    @Override
    public boolean isResourceAttached() {

	    if(this.attachedres != null){
	        return true;
	    }

	    return false;
	}

    @Override
    public boolean equals(Object obj) {

    	if(obj == null){
    		return false;
    	}

    	if(getClass() != obj.getClass()) {
    		return false;
    	}

    	if(getId() == null){
    		return false;
    	}

    	// Two pillars are equal when they are the same class and share a non-null id, whatever
    	// their hours.
    	return ((IOptimizationElement)obj).getId().equals(getId());

    }

    @Override
    public int hashCode() {

    	if(getId() != null){
    		return getId().hashCode();
    	}

    	// Falls back to the string form of the latitude when the id is null.
    	return Double.toString(this.getLatitude()).hashCode();

    }

	@Override
	public void setIsSchedulableOutsideWorkingHours(boolean isSchedulableOutsideWorkingsHoursStart,
			boolean isSchedulableOutsideWorkingsHoursEnd) {
		// Start and end flags are set together and read through isSchedulableBeforeWorkingHours
		// and isSchedulableAfterWorkingHours.
		this.isSchedulableOutsideWorkingsHoursStart = isSchedulableOutsideWorkingsHoursStart;
		this.isSchedulableOutsideWorkingsHoursEnd = isSchedulableOutsideWorkingsHoursEnd;
	}

	@Override
	public boolean isSchedulableBeforeWorkingHours() {
		return this.isSchedulableOutsideWorkingsHoursStart;
	}

	@Override
	public boolean isSchedulableAfterWorkingHours() {
		return this.isSchedulableOutsideWorkingsHoursEnd;
	}

	@Override
	public boolean isOverwritingRouteStartOrTermination() {
		// Gives the same value as isOverwritingRouteTermination; this class keeps no separate
		// start flag.
		return isOverwritingRouteTermination();
	}
	
	@Override
	public boolean hasRealGeoLocation() {
	    return false;
	}
    
}
