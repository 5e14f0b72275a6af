/*
 * Finds nodes in an entity's routes that break hard constraints, using one condition watchdog
 * shared by all methods. The two extract methods only build filter reasons, each titled by the
 * violated constraint and with a quotient of 1. reArrangeHardConditions passes the violating nodes
 * to a node unassigner. arrangeConditions goes further: it removes invalid elements from their
 * routes, tries to re-insert each one into any unfinalized route, and hands what is left to the
 * unassigner. When an auto-filter streamer is available, unassigned nodes are reported through it.
 */
package com.valtavo.jopt.framework.firstentitycreation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;
import com.valtavo.jopt.member.unit.filter.auto.reason.NodeFilterReasonImpl;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class EntityConditionArranger implements IEntityConditionArranger
{
	private static final long serialVersionUID = 4401325325979431813L;
	
	/**
	 * One watchdog instance per arranger, so every audit made by this object goes through the same
	 * watchdog.
	 */
	private IConditionWatchdog operatorConditionWatchdog = new ConditionWatchdog();

	@Override
	public List<INodeFilterReason> extractHardViolatingNodes(IEntity testEn, IEntityCostAssessor ca) 
	{
		List<IOptimizationElement> hardNodes = new ArrayList<IOptimizationElement>();
		List<INodeFilterReason> reasons = new ArrayList<INodeFilterReason>();
		for(ILogicEntityRoute route : testEn.getRoutes())
		{
			for(IOptimizationElement element : route.getRouteOptimizableElements())
			{
				// Every optimizable element in a route must be an INode, otherwise this cast
				// throws a ClassCastException.
				INode node = (INode) element;
				IConstraint violatedConstraint = operatorConditionWatchdog.auditNode2Route(ca, route, node, true);
				if(violatedConstraint != null)
				{
					NodeFilterReasonImpl reason = 
							new NodeFilterReasonImpl(violatedConstraint.getTitle(), element);
					reason.setQuotient(1);
					reasons.add(reason);
					hardNodes.add(element);
				}
			}
		}
		return reasons;
	}
	
	@Override
	public List<INodeFilterReason> extractHardViolatingNodes(List<ILogicEntityRoute> routes, IEntityCostAssessor ca, boolean includePillars) 
	{
		List<IOptimizationElement> hardNodes = new ArrayList<IOptimizationElement>();
		List<INodeFilterReason> reasons = new ArrayList<INodeFilterReason>();
		for(ILogicEntityRoute route : routes)
		{
			for(IOptimizationElement element : route.getRouteOptimizableElements())
			{
				INode node = (INode) element;
				IConstraint violatedConstraint = operatorConditionWatchdog.auditNode2Route(ca, route, node, true);
				if(violatedConstraint != null)
				{
					NodeFilterReasonImpl reason = 
							new NodeFilterReasonImpl(violatedConstraint.getTitle(), element);
					reason.setQuotient(1);
					reasons.add(reason);
					hardNodes.add(element);
				}
			}
			// Pillars are audited only on request, and a violating pillar is reported only if it
			// is optimizable; violating non-optimizable pillars are left out without any reason.
			if(includePillars)
			{
				for(IPillarNode p : route.getRoutePillars())
				{
					IConstraint violatedConstraint = operatorConditionWatchdog.auditNode2Route(ca, route, p, true);
					if(violatedConstraint != null && p.isOptimizable())
					{
						NodeFilterReasonImpl reason = 
								new NodeFilterReasonImpl(violatedConstraint.getTitle(), p);
						reason.setQuotient(1);
						reasons.add(reason);
						hardNodes.add(p);
					}
				}
			}
		}
		
		return reasons;
	}
	
	@Override
	public void reArrangeHardConditions(List<IEntity> ens, IEntityCostAssessor ca, INodeUnassigner unassigner, IPropertyProvider propp) 
	{
		List<IOptimizationElement> hardNodes = new ArrayList<IOptimizationElement>();
		List<INodeFilterReason> reasons = new ArrayList<INodeFilterReason>();
		// Only the first entity's routes are audited, so ens must not be empty, but all entities
		// in ens are later given to the unassigner.
		for(ILogicEntityRoute route : ens.get(0).getRoutes())
		{
			for(IOptimizationElement element : route.getRouteOptimizableElements())
			{
				INode node = (INode) element;
				IConstraint violatedConstraint = operatorConditionWatchdog.auditNode2Route(ca, route, node, true);
				if(violatedConstraint != null)
				{
					NodeFilterReasonImpl reason = new NodeFilterReasonImpl(violatedConstraint.getTitle(), element);
					reason.setQuotient(1);
					reasons.add(reason);
					hardNodes.add(element);
				}
			}
		}
		// With no violations or no unassigner, nothing is unassigned and nothing is streamed, even
		// if reasons were collected.
		if(!hardNodes.isEmpty() && unassigner != null)
		{
			List<INodeFilterReason> secondReasons = unassigner.unassignNodes(ens, hardNodes);
			reasons.addAll(secondReasons);
			hardNodes.addAll(secondReasons.stream().map(r -> r.getNode()).collect(Collectors.toList()));
			if(propp != null && propp.getAutoFilterStreamer() != null)
			{
				// The streamed list holds the reasons from the audit followed by those returned by
				// the unassigner.
				propp.getAutoFilterStreamer().stream(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES, reasons);
			}
		}
	}

	@Override
	public List<IOptimizationElement> arrangeConditions(IEntity en, IEntityCostAssessor ca, INodeUnassigner unassigner, IPropertyProvider propp) 
	{
		List<IOptimizationElement> hardNodes = new ArrayList<IOptimizationElement>();
		for(ILogicEntityRoute route : en.getRoutes())
		{
			List<IOptimizationElement> hardNodesInRoute = new ArrayList<IOptimizationElement>();
			for(IOptimizationElement element : route.getRouteOptimizableElements())
			{
				// Here each element is checked with auditRoute2Route, with null as the second
				// argument, whereas the extract methods use auditNode2Route.
				boolean isValid = operatorConditionWatchdog.auditRoute2Route(ca, null, route, element, true);
				if(!isValid)
				{
					hardNodesInRoute.add(element);
				}
			}
			if(!hardNodesInRoute.isEmpty())
			{
				// Violators are gathered per route first and removed afterwards, so the route's
				// elements are not changed while they are being looped over.
				hardNodes.addAll(hardNodesInRoute);
				// Remove the hard nodes. Later on, these hard nodes are injected if lazy insertion
				// is possible.
				route.removeAllFromOptimizableElements(hardNodesInRoute);
				// Marking the route unassessed signals that its contents changed after the
				// removal.
				route.setIsUnassessed(true);
			}
		}
		
		List<IOptimizationElement> unassignableNodes = new ArrayList<IOptimizationElement>();
		List<INodeFilterReason> reasons = new ArrayList<INodeFilterReason>();
		
		// Example: with routes A (finalized), B (open, violated) and C (open, accepts), a hard
		// node goes into C and gets no reason; if C also refuses, the node is unassignable and its
		// reason names C's constraint.
		for(IOptimizationElement element : hardNodes)
		{
			// Try to inject the node into any route that is not finalized.
			IConstraint cd = lazyInjectHardNode(en, ca, element);
			if(cd != null)
			{
				NodeFilterReasonImpl reason = new NodeFilterReasonImpl(cd.getTitle(), element);
				reason.setQuotient(1);
				reasons.add(reason);
				unassignableNodes.add(element);
			}
			else if(en.getRoutes().stream().allMatch(ILogicEntityRoute::isFinalized))
			{
				unassignableNodes.add(element);
			}
		}
		if(!unassignableNodes.isEmpty())
		{
			List<IEntity> parentEntities = new ArrayList<IEntity>();
			parentEntities.add(en);
			
			// Without an unassigner the unassignable nodes are still returned, but they are
			// neither unassigned nor streamed.
			if(unassigner != null)
			{
				List<INodeFilterReason> secondReasons = unassigner.unassignNodes(parentEntities, unassignableNodes);
				reasons.addAll(secondReasons);
				// The returned list therefore holds the nodes that failed injection plus every
				// node the unassigner reported.
				unassignableNodes.addAll(secondReasons.stream().map(r -> r.getNode()).collect(Collectors.toList()));
				if(propp != null && propp.getAutoFilterStreamer() != null)
				{
					propp.getAutoFilterStreamer().stream(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES, reasons);
				}
			}
		}
		
		return unassignableNodes;
	}
	
	/**
	 * Tries the routes in order and adds the node to the first unfinalized route whose audit finds
	 * no violated constraint, returning null. If every open route refuses, it returns the
	 * constraint from the last audited route. If no route is open, it returns null.
	 */
	private IConstraint lazyInjectHardNode(IEntity en, IEntityCostAssessor ca, IOptimizationElement hardNode)
	{
		IConstraint cd = null;
		
		for(ILogicEntityRoute route : en.getRoutes())
		{
			if(!route.isFinalized())
			{
				INode node = (INode) hardNode;
				cd = operatorConditionWatchdog.auditNode2Route(ca, route, node, true);
				if(cd == null)
				{
					route.addOptimizableElement(hardNode);
					// A valid injection is possible. After this operation, no more items need to be injected.
					return null;
				}	
			}
		}
		
		return cd;
	}
}
