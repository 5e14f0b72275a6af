package com.valtavo.jopt.member.unit.filter.auto.collecting;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.IAutoFilterNodeConstraint;
import com.valtavo.jopt.member.unit.node.INode;

import java.io.Serializable;
import java.util.List;

/**
 * Collects per node how often its auto filter checks were violated and how often they were passed, and holds the
 * auto filter constraints the node is checked against.
 *
 */
public interface IAutoFilterViolationAndConstrainCollector extends Serializable {

	/**
	 * The auto filter constraints the node is checked against, null until set.
	 */
	List<IAutoFilterNodeConstraint> getAutoFilterNodeConstraints();

	/**
	 * Sets the auto filter constraints ordered by the user for the node.
	 */
	void invokeAutoFilterConstraintsFromUser(List<IAutoFilterNodeConstraint> nodeAutoFilterConstraintList);

	/**
	 * Builds the auto filter constraints of the node from the properties unless the user ordered some.
	 */
	void invokeAutoFilterConstraintsFromPropProvider(IPropertyProvider propProvider);

	/**
	 * @return true if the node has to be checked by its own auto filter constraints
	 */
	boolean needsLocalFiltering();

	/**
	 * @return the node the collector belongs to
	 */
	INode getConnectedNode();

	void increaseConditionViolation();

	int getNumConditionViolations();

	void increaseConditionNoViolation();

	int getNumConditionNoViolations();

	void increaseEarlyViolation();

	int getNumEarlyViolations();

	void increaseCapacityOverloadViolation();

	int getNumCapacityOverloadViolations();

	void increaseCapacityOverloadNoViolation();

	int getNumCapacityOverloadNoViolations();

	void increaseEarlyNoViolation();

	int getNumEarlyNoViolations();

	void increaseLateViolation();

	int getNumLateViolations();

	void increaseLateNoViolation();

	int getNumLateNoViolations();

	void increaseDoubleBookingViolation();

	int getNumDoubleBookingViolations();

	void increaseDoubleBookingNoViolation();

	int getNumDoubleBookingNoViolations();

	void increaseResourceMismatchViolation();

	int getNumResourceMismatchViolations();

	void increaseResourceMismatchNoViolation();

	int getNumResourceMismatchNoViolations();

	void increaseRelationMismatchViolation();

	int getNumRelationMismatchViolations();

	void increaseRelationMismatchNoViolation();

	int getNumRelationMismatchNoViolations();

	int getNumWorkingHoursExceededViolations();

	void increaseWHEViolation();

	void increaseWHEViolation(int value);

	int getNumWorkingHoursExceededNoViolations();

	void increaseWHENoViolation();

	void increaseWHENoViolation(int value);

	int getNumMaxRouteDistanceExceededViolations();

	void increaseMaxRouteDistanceExceededViolation();

	void increaseMaxRouteDistanceExceededViolation(int value);

	int getNumMaxRouteDistanceExceededNoViolations();

	void increaseMaxRouteDistanceExceededNoViolation();

	int getNumAfterEndAnchorViolations();

	void increaseAfterEndAnchorViolations();

	int getNumAfterEndAnchorNoViolations();

	void increaseAfterEndAnchorNoViolations();

	/**
	 * Resets the counters and forces a new filtering with constraints built anew.
	 */
	void renew();

	/**
	 * Resets the violation counters.
	 */
	void reset();

}
