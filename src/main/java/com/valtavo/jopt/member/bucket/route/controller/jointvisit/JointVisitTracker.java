/*
 * Contract for trackers that score a route's joint-visit clustering node by node, report the
 * score, cluster count and penalty, and can be duplicated or recreated empty.
 */
package com.valtavo.jopt.member.bucket.route.controller.jointvisit;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.node.INode;

public interface JointVisitTracker extends java.io.Serializable {

	public JointVisitTracker copy();

	public JointVisitTracker createEmpty();

	public void updateWithNode(INode node, EvaluatedNodeDataHolder holder, IPropertyProvider pprovider);

	public double getJointVisitPenalty(IPropertyProvider pprovider);

	int getClusterCost();

	int getClusterCount();

}
