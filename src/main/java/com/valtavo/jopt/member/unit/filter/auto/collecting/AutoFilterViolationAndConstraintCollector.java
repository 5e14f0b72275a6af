/*
 * Keeps, for one node, a count of failed and a count of passed auto filter checks for each
 * constraint kind, plus the list of auto filter constraints that apply to that node. The list
 * comes either straight from the user through invokeAutoFilterConstraintsFromUser or is built from
 * property switches through invokeAutoFilterConstraintsFromPropProvider. A non-empty user list set
 * first is kept by the later property call, so call order decides which source wins.
 * needsLocalFiltering reports a flag that these calls and renew only ever turn on. reset zeroes
 * the counters alone, while renew also replaces the list and sets the flag.
 */
package com.valtavo.jopt.member.unit.filter.auto.collecting;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.AfterEndPillarAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.CapacityOverloadAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.DoubleBookingAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.EarlyAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.IAutoFilterNodeConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.LateAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.MaximalDistanceExceededAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.RelationMismatchAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.RequiredSkillAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.ResourceMismatchAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.WorkingHoursExceededAutoFilterConstraint;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.ArrayList;
import java.util.List;

/**
 * This class collects the number of violations per Node and the active auto filter mechanisms
 * and constraints per Node. Each Node has one {@link AutoFilterViolationAndConstraintCollector}.
 * 
 *
 */
public class AutoFilterViolationAndConstraintCollector implements IAutoFilterViolationAndConstrainCollector {

	private static final long serialVersionUID = 8670768968922844938L;

	/**
	 * Set once by the constructor, which rejects null, so toString can call getId on it without a
	 * check.
	 */
	private INode myNode;
	
	/**
	 * Failed-check counters, one per constraint kind; they only grow through the increase methods
	 * and drop back to zero only in reset. As plain ints they would wrap to negative past
	 * Integer.MAX_VALUE increments.
	 */
	private int numConditionViolations = 0;
	private int numEarlyViolations = 0;
	private int numLateViolations = 0;
	private int numDBViolations = 0;
	private int numResourceMismatchViolations = 0;
	private int numRelationMismatchViolations = 0;
	private int numAfterEndAnchorViolations = 0;

	/**
	 * Passed-check counters, each paired by position with the failed-check counter above it;
	 * toString prints each pair on one line.
	 */
	private int numConditionNoViolations = 0;
	private int numEarlyNoViolations = 0;
	private int numLateNoViolations = 0;
	private int numDBNoViolations = 0;
	private int numResourceMismatchNoViolations = 0;
	private int numRelationMismatchNoViolations = 0;
	private int numAfterEndAnchorNoViolations = 0;


	/**
	 * Three more failed/passed pairs; the WHE and RDE failed counters and the WHE passed counter
	 * also have overloads that add an arbitrary amount.
	 */
	private int numRDEViolations = 0;
	private int numRDENoViolations = 0;
	private int numWHEViolations = 0;
	private int numWHENoViolations = 0;
	private int numCapacityOverloadViolations = 0;
	private int numCapacityOverloadNoViolations = 0;
	
	
	/**
	 * Stays null until one of the invoke methods stores a list or renew creates an empty one, so
	 * getAutoFilterNodeConstraints can return null.
	 */
	private List<IAutoFilterNodeConstraint> nodeAutoFilterConstraintList;
	/**
	 * Starts false and no shown code ever sets it back to false, so once on it stays on for the
	 * life of the collector.
	 */
	private boolean localAutoFilterNecessary = false;
	
	/**
	 * 
	 * Enables the collection of auto filter violations, etc. per Node.
	 * 
	 * @param connectedNode
	 *            The node the {@link AutoFilterViolationAndConstraintCollector} is connected to.
	 */
	public AutoFilterViolationAndConstraintCollector(INode connectedNode){
		// Failing here with IllegalStateException keeps a null node from surfacing later as a
		// NullPointerException in toString.
		if(connectedNode == null){
			throw new IllegalStateException("The connected Node can not be null.");
		}else{
			myNode = connectedNode;
		}
	}
	
	/**
	 * Hands out the stored list itself, so adding to or removing from the returned list changes
	 * this collector's constraints directly.
	 */
	@Override
	public List<IAutoFilterNodeConstraint> getAutoFilterNodeConstraints(){
		return this.nodeAutoFilterConstraintList;
	}
	
	/**
	 * The caller's list is kept by reference, not copied. A null argument leaves the previous list
	 * and flag untouched. An empty list replaces the previous one but does not turn the flag on.
	 */
	@Override
	public void invokeAutoFilterConstraintsFromUser(List<IAutoFilterNodeConstraint> nodeAutoFilterConstraintList){
		if(nodeAutoFilterConstraintList == null) return;
		if(!nodeAutoFilterConstraintList.isEmpty()) this.localAutoFilterNecessary = true;
		this.nodeAutoFilterConstraintList = nodeAutoFilterConstraintList;
	}
	
	@Override
	public void invokeAutoFilterConstraintsFromPropProvider(IPropertyProvider propProvider){
		
		// A null provider leaves both the list and the flag exactly as they were.
		if(propProvider == null) return;
		
		/*
		 * Check whether ordered from user
		 */
		if(this.nodeAutoFilterConstraintList != null && !this.nodeAutoFilterConstraintList.isEmpty()){
			this.localAutoFilterNecessary = true;
			return;
		}
		
		// Past this point any list held so far is replaced, including an empty one from the user.
		// The flag is set below only if the list built from properties alone turns out non-empty.
		this.nodeAutoFilterConstraintList = new ArrayList<IAutoFilterNodeConstraint>();
		
		// The global switch isUseAutoFilter adds every constraint. Without it, a constraint is
		// added only when both the selective master switch and that constraint's own switch are
		// on.
		PropertyProviderHelper propertyProviderHelper = propProvider.getPropertyProviderHelper();
		
		// Example: global off, selective master on, DB switch on, Late switch off gives a list
		// holding only DoubleBookingAutoFilterConstraint. If the selective master is off, no
		// constraint is added even with every individual switch on.
		if(propertyProviderHelper.isUseAutoFilter() 
				|| (propertyProviderHelper.isUseSelectiveAutoFilterCondition() && propertyProviderHelper.isUseSelectiveAutoFilter())){
			//check for required skills first
			this.nodeAutoFilterConstraintList.add(new RequiredSkillAutoFilterConstraint());
		}
		
		// Add order fixes list order: required skill, double booking, late, early, capacity
		// overload, resource mismatch, relation, route distance, working hours, after end, so at
		// most ten entries.
		if(propertyProviderHelper.isUseAutoFilter() 
				|| (propertyProviderHelper.isUseSelectiveAutoFilterDB() && propertyProviderHelper.isUseSelectiveAutoFilter())){
			this.nodeAutoFilterConstraintList.add(new DoubleBookingAutoFilterConstraint());
		}
		
		if(propertyProviderHelper.isUseAutoFilter() 
				|| (propertyProviderHelper.isUseSelectiveAutoFilterLate() && propertyProviderHelper.isUseSelectiveAutoFilter())){
			this.nodeAutoFilterConstraintList.add(new LateAutoFilterConstraint());
		}
		
		if(propertyProviderHelper.isUseAutoFilter() 
				|| (propertyProviderHelper.isUseSelectiveAutoFilterEarly() && propertyProviderHelper.isUseSelectiveAutoFilter())){
			this.nodeAutoFilterConstraintList.add(new EarlyAutoFilterConstraint());
		}
		
		if(propertyProviderHelper.isUseAutoFilter() 
				|| (propertyProviderHelper.isUseSelectiveAutoFilterCO() && propertyProviderHelper.isUseSelectiveAutoFilter())){
			this.nodeAutoFilterConstraintList.add(new CapacityOverloadAutoFilterConstraint());
		}

		if(propertyProviderHelper.isUseAutoFilter() 
				|| (propertyProviderHelper.isUseSelectiveAutoFilterResMis() && propertyProviderHelper.isUseSelectiveAutoFilter())){
			this.nodeAutoFilterConstraintList.add(new ResourceMismatchAutoFilterConstraint());
		}
		
		if(propertyProviderHelper.isUseAutoFilter() 
				|| (propertyProviderHelper.isUseSelectiveAutoFilterRelation() && propertyProviderHelper.isUseSelectiveAutoFilter())){
			this.nodeAutoFilterConstraintList.add(new RelationMismatchAutoFilterConstraint());
		}
		
		if(propertyProviderHelper.isUseAutoFilter() 
				|| (propertyProviderHelper.isUseSelectiveAutoFilterRD() && propertyProviderHelper.isUseSelectiveAutoFilter())){
			this.nodeAutoFilterConstraintList.add(new MaximalDistanceExceededAutoFilterConstraint());
		}
		
		if(propertyProviderHelper.isUseAutoFilter() 
				|| (propertyProviderHelper.isUseSelectiveAutoFilterWHE() && propertyProviderHelper.isUseSelectiveAutoFilter())){
			this.nodeAutoFilterConstraintList.add(new WorkingHoursExceededAutoFilterConstraint());
		}
		
		if(propertyProviderHelper.isUseAutoFilter() 
				|| (propertyProviderHelper.isUseSelectiveAutoFilterAA() && propertyProviderHelper.isUseSelectiveAutoFilter())){
			this.nodeAutoFilterConstraintList.add(new AfterEndPillarAutoFilterConstraint());
		}
		
		// An empty result leaves the flag as it was. It stays true if an earlier call had already
		// set it.
		if(!this.nodeAutoFilterConstraintList.isEmpty()){
			this.localAutoFilterNecessary = true;
		}
	}
	
	/**
	 * Can be true while the list is empty, because renew sets the flag without adding any
	 * constraint.
	 */
	@Override
	public boolean needsLocalFiltering(){
		return localAutoFilterNecessary;
	}
	
	@Override
	public INode getConnectedNode() {
		return myNode;
	}

	@Override
	public void increaseConditionViolation() {
		++numConditionViolations;
	}

	@Override
	public int getNumConditionViolations() {
		return numConditionViolations;
	}

	@Override
	public void increaseConditionNoViolation() {
		++numConditionNoViolations;
	}

	@Override
	public int getNumConditionNoViolations() {
		return numConditionNoViolations;
	}

	@Override
	public void increaseEarlyViolation() {
		++numEarlyViolations;
	}

	@Override
	public int getNumEarlyViolations() {
		return numEarlyViolations;
	}
	
	@Override
	public void increaseCapacityOverloadViolation() {
		++numCapacityOverloadViolations;
	}
	
	@Override
	public int getNumCapacityOverloadViolations() {
		return numCapacityOverloadViolations;
	}
	
	@Override
	public void increaseCapacityOverloadNoViolation() {
		++numCapacityOverloadNoViolations;
	}
	
	@Override
	public int getNumCapacityOverloadNoViolations() {
		return numCapacityOverloadNoViolations;
	}

	@Override
	public void increaseEarlyNoViolation() {
		++numEarlyNoViolations;
	}

	@Override
	public int getNumEarlyNoViolations() {
		return numEarlyNoViolations;
	}

	@Override
	public void increaseLateViolation() {
		++numLateViolations;
	}

	@Override
	public int getNumLateViolations() {
		return numLateViolations;
	}

	@Override
	public void increaseLateNoViolation() {
		++numLateNoViolations;
	}

	@Override
	public int getNumLateNoViolations() {
		return numLateNoViolations;
	}

	@Override
	public void increaseDoubleBookingViolation() {
		++numDBViolations;
	}

	@Override
	public int getNumDoubleBookingViolations() {
		return numDBViolations;
	}

	@Override
	public void increaseDoubleBookingNoViolation() {
		++numDBNoViolations;
	}

	@Override
	public int getNumDoubleBookingNoViolations() {
		return numDBNoViolations;
	}

	@Override
	public void increaseResourceMismatchViolation() {
		++numResourceMismatchViolations;
	}

	@Override
	public int getNumResourceMismatchViolations() {
		return numResourceMismatchViolations;
	}

	@Override
	public void increaseResourceMismatchNoViolation() {
		++numResourceMismatchNoViolations;
	}

	@Override
	public int getNumResourceMismatchNoViolations() {
		return numResourceMismatchNoViolations;
	}

	@Override
	public void increaseRelationMismatchViolation() {
		++numRelationMismatchViolations;
	}

	@Override
	public int getNumRelationMismatchViolations() {
		return numRelationMismatchViolations;
	}

	@Override
	public void increaseRelationMismatchNoViolation() {
		++numRelationMismatchNoViolations;
	}

	@Override
	public int getNumRelationMismatchNoViolations() {
		return numRelationMismatchNoViolations;
	}
	
	/**
	 * Returns the WHE failed count, which the single-step and the add-by-value increase methods
	 * both feed.
	 */
	@Override
	public int getNumWorkingHoursExceededViolations() {
		return numWHEViolations;
	}
	@Override
	public void increaseWHEViolation() {
		++numWHEViolations;
	}
	
	/**
	 * Adds value exactly as given: zero leaves the count unchanged and a negative value lowers it,
	 * with no range check.
	 */
	@Override
	public void increaseWHEViolation(int value) {
		numWHEViolations += value;
	}
	
	@Override
	public int getNumWorkingHoursExceededNoViolations() {
		return numWHENoViolations;
	}
	@Override
	public void increaseWHENoViolation() {
		++numWHENoViolations;
	}
	
	/**
	 * Same rule as the failed-count overload: any int is added unchecked.
	 */
	@Override
	public void increaseWHENoViolation(int value) {
		numWHENoViolations += value;
	}
	
	@Override
	public int getNumMaxRouteDistanceExceededViolations() {
		return numRDEViolations;
	}
	@Override
	public void increaseMaxRouteDistanceExceededViolation() {
		++numRDEViolations;
	}
	
	/**
	 * Adds value as given with no check. Unlike WHE, the matching passed counter below has only a
	 * one-step increase.
	 */
	@Override
	public void increaseMaxRouteDistanceExceededViolation(int value) {
		numRDEViolations += value;
	}
	
	@Override
	public int getNumMaxRouteDistanceExceededNoViolations() {
		return numRDENoViolations;
	}
	@Override
	public void increaseMaxRouteDistanceExceededNoViolation() {
		++numRDENoViolations;
	}
	
	/**
	 * After-end counters change only one step at a time; no add-by-value overload exists for them.
	 */
	@Override
	public int getNumAfterEndAnchorViolations() {
		return numAfterEndAnchorViolations;
	}

	@Override
	public void increaseAfterEndAnchorViolations() {
		++numAfterEndAnchorViolations;
	}

	@Override
	public int getNumAfterEndAnchorNoViolations() {
		return numAfterEndAnchorNoViolations;
	}

	@Override
	public void increaseAfterEndAnchorNoViolations() {
		++numAfterEndAnchorNoViolations;
	}
	
	/**
	 * Zeroes every counter through reset, then drops any user or property-built list for a fresh
	 * empty one. A later invokeAutoFilterConstraintsFromPropProvider call therefore rebuilds the
	 * list from properties rather than keeping the old one. The flag is forced on even though the
	 * new list is empty.
	 */
	@Override
	public void renew(){
		this.reset();
		
		// Reset Filter Necessity
		this.localAutoFilterNecessary = true;
		this.nodeAutoFilterConstraintList = new ArrayList<IAutoFilterNodeConstraint>();
	}
	
	/**
	 * Resets the violation collections.
	 */
	@Override
	public void reset(){
		// Reset Violations
		this.numConditionViolations = 0;
		this.numEarlyViolations = 0;
		this.numLateViolations = 0;
		this.numDBViolations = 0;
		this.numResourceMismatchViolations = 0;
		this.numRelationMismatchViolations = 0;
		this.numAfterEndAnchorViolations = 0;
		
		// Reset for passed constraint
		this.numConditionNoViolations = 0;
		this.numEarlyNoViolations = 0;
		this.numLateNoViolations = 0;
		this.numDBNoViolations = 0;
		this.numResourceMismatchNoViolations = 0;
		this.numRelationMismatchNoViolations = 0;
		this.numAfterEndAnchorNoViolations = 0;
		
		// These six are zeroed as well, so reset clears all twenty counters. The constraint list
		// and the filter flag are left as they are; renew is the call that also replaces those.
		this.numWHEViolations = 0;
		this.numWHENoViolations = 0;
		this.numRDEViolations = 0;
		this.numRDENoViolations = 0;
		this.numCapacityOverloadViolations = 0;
		this.numCapacityOverloadNoViolations = 0;
	}
	
	@Override
	public String toString(){
		// The header uses the connected node's id, which the constructor guarantees is present.
		// Each following line pairs a failed count with its passed count, in an order that differs
		// from the field declarations.
		String result = "Node + " + this.myNode.getId() + " Violation Collector\n";
		result += "\nnumConditionViolations: " + numConditionViolations + " NoViolations: " + numConditionNoViolations;
		result += "\nnumEarlyViolations: " + numEarlyViolations + " NoViolations: " + numEarlyNoViolations;
		result += "\nnumLateViolations: " + numLateViolations + " NoViolations: " + numLateNoViolations;
		result += "\nnumDBViolations: " + numDBViolations + " NoViolations: " + numDBNoViolations;
		result += "\nnumWHEViolations: " + numWHEViolations + " NoViolations: " + numWHENoViolations;
		result += "\nnumResourceMismatchViolations: " + numResourceMismatchViolations + " NoViolations: " + numResourceMismatchNoViolations;
		result += "\nnumMaxRouteDistanceExceededViolations: " + numRDEViolations + " NoViolations: " + numRDENoViolations;
		result += "\nnumAfterEndAnchorViolations: " + numAfterEndAnchorViolations + " NoViolations: " + numAfterEndAnchorNoViolations;
		result += "\nnumCapacityOverloadViolations: " + numCapacityOverloadViolations + " NoViolations: " + numCapacityOverloadNoViolations;
		result += "\nnumRelationMismatchViolations: " + numRelationMismatchViolations + " NoViolations: " + numRelationMismatchNoViolations;
		return result;
	}
}
