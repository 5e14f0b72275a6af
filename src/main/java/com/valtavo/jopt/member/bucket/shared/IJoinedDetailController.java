package com.valtavo.jopt.member.bucket.shared;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;

/**
 * Accumulator for one pass over a route: clock, idle, transit, distance, termination legs, load,
 * flex usage and the current resource depot.
 */
public interface IJoinedDetailController extends Serializable, Cloneable {
	
	/**
	 * sets current absolute time, may overwrite previous entries.
	 * @param currentTime new time value.
	 */
	public void setCurAbsoluteClockTime(long currentTime);
	/**
	 * Will add one value to registered value.
	 * @param addTime value to summarize onto registered value.
	 */
	public void addCurAbsoluteClockTime(long addTime);
	/**
	 * Will return current absolute time.
	 * @return the current absolute time.
	 */
	public long getCurAbsoluteClockTime();
	/**
	 * Will add one value to current registered value to current idle time.
	 * @param idleTime new added idle time.
	 */
	public void addCurIdleTime(long idleTime);
	/**
	 * sets current idle time, may overwrite previous 
	 * @param idleTime
	 */
	public void setCurIdleTime(long idleTime);
	/**
	 * @return the current idle time.
	 */
	public long getCurIdleTime();
	
	/**
	 * Will add one value to current WaitSpaceIdleTime value to itself to summarize it.
	 * @param whiteSpaceIdleTime a value to be added to current WiteSpaceIdleTime value.
	 */
	public void addCurWhiteSpaceIdleTime(long whiteSpaceIdleTime);
	/**
	 * Will set CurrentWhiteSpaceIdleTime to new Value instead of adding new Value 
	 * @param whiteSpaceIdleTime - new value for current WhiteSpaceIdleTime
	 */
	public void setCurWhiteSpaceIdleTime(long whiteSpaceIdleTime);
	/**
	 * Will return current WhiteSpaceIdleTime value
	 * @return registered, current WhiteSpaceIdleTime value.
	 */
	public long getCurWhitSpaceIdleTime();
	
	/**
	 * Will add one value to current InducedIdleTime value to itself to summarize it.
	 * @param inducedIdleTime - a value to be added to current InducedIdleTime value.
	 */
	public void addCurInducedIdleTime(long inducedIdleTime);
	/**
	 * Will set CurrentInducedIdleTime to new Value instead of adding new Value 
	 * @param inducedIdleTime - new value for current InducedIdleTime Value
	 */
	public void setCurInducedIdleTime(long inducedIdleTime);
	/**
	 * Will return current InduceldIdleTime value
	 * @return registered, current InduceldIdleTime value.
	 */
	public long getCurInducedIdleTime();
	
	/**
	 * Adds to the transit time sum; setCurTransitTime overwrites it.
	 */
	public void addCurTransitTime(long transitTime);
	public void setCurTransitTime(long transitTime);
	
	public long getCurTransitTime();
	
	/**
	 * @return static productive working time as originaltotal working time minus traveling time minus registered idle time.
	 */
	public long getCurProductiveTime();
	
	/**
	 * Adds one leg to the running distance sum; setCurDistance overwrites it.
	 */
	public void addCurDistance(double newDistance);
	public void setCurDistance(double distance);
	/**
	 * sets distance between node before used to access source node with active resource.
	 * @param transitDistance
	 */
	public void setTerminationTransitDistance(double transitDistance);
	/**
	 * adds distance between node before used to access source node with active resource.
	 * @param transitDistance
	 */
	public void addTerminationTransitDistance(double transitDistance);
	
	public double getCurDistance();
	
	public double getTerminationTransitDistance();
	
	/**
	 * sets time between node before used to access source node with active resource.
	 * @param transitTime
	 */
	public void setTerminationTransitTime(long transitTime);
	
	/**
	 * adds time between node before used to access source node with active resource.
	 * @param transitTime
	 */
	public void addTerminationTransitTime(long transitTime);
	
	public long getTerminationTransitTime();
	
	
	/**
	 * Produces an independent controller that can be changed without affecting this one.
	 */
	public IJoinedDetailController copy();
	
	/**
	 * Returns the accumulated values to their starting state so the controller can be reused.
	 */
	public void reset();
	
	/**
	 * May be null until setCurVisitorLoad has been called. In AbstractJoinedDetailController the
	 * array is held by reference.
	 */
	public double[] getCurVisitorLoad();
	
	public void setCurVisitorLoad(double[] curLoad);
	
	public double[] getCurVisitorCapacity();
	
	public void setCurVisitorCapacity(double[] curCapcity);
	
	public void setUnassignNodeManager(INodeUnassigner unassignNodeManager);
	
	public INodeUnassigner getUnassignNodeManager();
	
	/**
	 * The add variant is declared separately from set; callers choose between the two explicitly.
	 */
	public void setCurFlexTimeUsage(long flexTimeUse);
	public void addCurFlexTimeUsage(long flexTimeUse);
	public long getCurFlexTimeUsage();
	/**
	 * Passing false reports negative usage as 0; passing true returns the raw stored value.
	 */
	public long getCurFlexTimeUsage(boolean doReturnNegativeValue);
	
	public void setCurPostFlexTimeUsage(long postFlexTimeUse);
	public void addCurPostFlexTimeUsage(long postflexTimeUse);
	public long getCurPostFlexTimeUsage();
	public long getCurPostFlexTimeUsage(boolean doReturnNegativeValue);
	
	public void setCurResourceDepot(IResourceDepot depot);
	/**
	 * Empty when no resource depot has been set.
	 */
	public Optional<IResourceDepot> getCurResourceDepot();
	
	/**
	 * In AbstractJoinedDetailController this is the live list, so changes made by callers are
	 * kept.
	 */
	public List<Double> getDistances(); 
}
