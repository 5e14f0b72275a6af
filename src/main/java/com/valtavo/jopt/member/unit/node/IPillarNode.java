package com.valtavo.jopt.member.unit.node;

import com.valtavo.jopt.member.unit.resource.IResource;

/**
 * A node that is fixed in time (a pillar). A pillar can carry one attached resource as a hard
 * mandatory constraint and, once attached, overwrite the route termination of that resource's
 * route. PillarEventNode and PillarTimeWindowGeoNode implement it.
 */
public interface IPillarNode extends INode {

	/**
	 * Binds the given resource to this pillar as a hard mandatory resource constraint. A null
	 * resource is rejected with an IllegalStateException.
	 */
	public void attachResource(IResource resource);

	/**
	 * @return the id of the attached resource, or null if no resource is attached
	 */
	public String getAttachedResourceId();

	public boolean isResourceAttached();

	/**
	 * Only allowed with an attached resource when set to true.
	 */
	public void setIsOverwritingRouteTermination(boolean isOverwritingRouteTermination, boolean isAdjustable);

	public boolean isOverwritingRouteTermination();

	/**
	 * Whether the pillar overwrites the route start or the route termination.
	 */
	public boolean isOverwritingRouteStartOrTermination();

	/**
	 * Whether the pillar, when used as route anchor, may be shifted in time.
	 */
	public boolean isTimeAdjustableAnchor();

	/**
	 * The overwriting-termination state from before the last detach of resource constraints.
	 */
	public boolean getLastKnownAsRouteTermination();

	public boolean isOnlyScheduledInCompany();

	public void setIsOnlyScheduledInCompany(boolean isOnlyScheduledInCompany);

	public void setIsSchedulableOutsideWorkingHours(boolean isSchedulableBeforeWorkingHours,
			boolean isSchedulableAfterWorkingHours);

	public boolean isSchedulableBeforeWorkingHours();

	public boolean isSchedulableAfterWorkingHours();

}
