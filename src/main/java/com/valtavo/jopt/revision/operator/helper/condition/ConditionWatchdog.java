/*
 * Decides whether nodes fit on a route by checking three sets of constraints: the node's own,
 * those of the route's visiting resource, and those of the route's duty hours, which are cast to
 * working hours. The private checkNode does the pass/fail check in that order. The static
 * auditNode2Resource methods build a fresh route around a resource and then call checkNode. The
 * auditRoute2Route variants first skip nodes that have no constraints in any of the three sets.
 * filterHardNode only flags nodes that carry a hard constraint, without evaluating it, and
 * auditNode2Route collects the constraints that are not satisfied.
 */
package com.valtavo.jopt.revision.operator.helper.condition;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ConditionWatchdog implements IConditionWatchdog {

	private static final long serialVersionUID = -1976432526979597118L;

	/**
	 * Creates an ILogicEntityRoute for the given duty hours and checks the route state that would result if the given
	 * node would be forced into it. If you directly supply the duty hours index use
	 * {@link ConditionWatchdog#auditNode2Resource(IEntityCostAssessor, INode, IResource, int, boolean)} instead
	 * 
	 * @param caModel
	 * @param curNode
	 * @param curResource
	 * @param dutyHours
	 * @param onlyLookForHardConstraints
	 * @return flag indicating whether the node would result in a feasible route
	 */
	public static boolean auditNode2Resource(IEntityCostAssessor caModel, INode curNode, IResource curResource,
			IDutyHours dutyHours, boolean onlyLookForHardConstraints) {
		// Missing input yields false rather than an exception.
		if (curNode == null || curResource == null || dutyHours == null) {
			return false;
		}
		int whIndex = -1;
		// indexOf relies on equality, so duty hours that do not belong to this resource give -1
		// and the node is rejected; the found index feeds the index-based overload.
		if ((whIndex = curResource.getDutyHours().indexOf(dutyHours)) < 0) {
			return false;
		}
		return ConditionWatchdog.auditNode2Resource(caModel, curNode, curResource, whIndex, onlyLookForHardConstraints);
	}

	/**
	 * Creates an ILogicEntityRoute for the given duty hours index and checks the route state that would result if the given
	 * node would be forced into it.
	 * 
	 * @param curNode
	 * @param curResource
	 * @param dutyHoursIndex
	 * @param onlyHardConstraints
	 * @return flag indicating whether the node would result in a feasible route
	 */
	public static boolean auditNode2Resource(IEntityCostAssessor caModel, INode curNode, IResource curResource,
			int dutyHoursIndex, boolean onlyHardConstraints) {
		// Rejects an index at or beyond the size of the duty-hours list; for example, index 2 on a
		// resource with two duty hours returns false.
		if (curNode == null || curResource == null || curResource.getDutyHours().size() <= dutyHoursIndex) {
			return false;
		}
		ILogicEntityRoute route = null;
		// A new route is built on every call, so the node is checked as if it were the only visit
		// of this resource.
		route = new LogicEntityRoute();
		((LogicEntityRoute) route).setCurrentVisitingResource(curResource, dutyHoursIndex);
		// The resource acts as both start and termination of the temporary route.
		route.setRouteStart(curResource);
		route.setRouteTermination(curResource);
		return checkNode(caModel, curNode, route, onlyHardConstraints);
	}

	@Override
	public List<IOptimizationElement> auditRoute2Route(IEntityCostAssessor caModel, ILogicEntityRoute origRoute, ILogicEntityRoute curRoute,
			List<IOptimizationElement> nodes) {
		// Identity comparison: the same route object needs no check, and no node is rejected.
		if (origRoute == curRoute) {
			return new ArrayList<>();
		}
		List<IOptimizationElement> invalidStream = new ArrayList<>();
		// Every element is cast to INode, so a non-node element throws ClassCastException.
		for (final IOptimizationElement n : nodes) {
			final INode node = (INode) n;
			// Fast path: when all three constraint lists are empty, nothing can fail, so checkNode
			// is skipped.
			if (node.getConstraints().isEmpty()
					&& (curRoute == null || curRoute.getCurrentVisitingResource().getConstraints().isEmpty())
					&& (curRoute == null || ((IWorkingHours) curRoute.getRouteDutyHours()).getConstraints().isEmpty())) {
				continue; // there is no constraint nothing can be violated
			}
			// Only hard constraints can reject a node here.
			if (!checkNode(caModel, node, curRoute, true)) {
				invalidStream.add(n);
			}
		}
		// The caller's list is changed in place, and the rejected nodes are also returned.
		nodes.removeAll(invalidStream);
		return invalidStream;
	}

	/**
	 * Makes the same hard-constraint decision as filterHardNode, but through a predicate; an empty
	 * input returns a new empty list whatever the flags.
	 */
	public List<IOptimizationElement> filterHardNodeStreamTest(IEntityCostAssessor caModel, ILogicEntityRoute origRoute,
			List<IOptimizationElement> nodes, boolean clear, boolean removedInsteadOfKept) {
		if(nodes.isEmpty()) {
			return new ArrayList<>();
		}
		Predicate<IOptimizationElement> test = n->{
			final INode node = (INode) n;
			// Because && binds tighter than ||, each origRoute clause is guarded against a null
			// route.
			if (!node.getConstraints().isEmpty()
					|| (origRoute != null) && !origRoute.getCurrentVisitingResource().getConstraints().isEmpty()
					|| (origRoute != null) && !(((IWorkingHours)origRoute.getRouteDutyHours())).getConstraints().isEmpty()) {
				for (final IConstraint cd : node.getConstraints()) {
					if (cd.isHard()) {
						return true;
					}
				}
				if (origRoute != null) {
					for (final IConstraint cd : origRoute.getCurrentVisitingResource().getConstraints()) {
						if (cd.isHard()) {
							return true;
						}
					}
					final IWorkingHours wh = (IWorkingHours) origRoute.getRouteDutyHours();
					if (!wh.getConstraints().isEmpty()) {
						for (final IConstraint cd : wh.getConstraints()) {
							if (cd.isHard()) {
								return true;
							}
						}
					}
				}
			}
			return false;
		};
		// Collects every node whose predicate is true, that is, every node with a hard constraint
		// in any of the three sets.
		List<IOptimizationElement> invalidStream = nodes.stream().map(INode.class::cast).filter(test).collect(Collectors.toList());
		if(clear) {
			nodes.removeAll(invalidStream);
		}
		// Returns either the flagged nodes or the input list, which is reduced only when clear is
		// set.
		return removedInsteadOfKept?invalidStream:nodes;
	}
	
	@Override
	public List<IOptimizationElement> filterHardNode(IEntityCostAssessor caModel, ILogicEntityRoute origRoute,
			List<IOptimizationElement> nodes, boolean clear, boolean removedInsteadOfKept) {
		// Holds nodes that carry at least one hard constraint; whether that constraint is
		// satisfied is never evaluated.
		List<IOptimizationElement> invalidStream = new ArrayList<>(10);
		for (final IOptimizationElement n : nodes) {
			final INode node = (INode) n;
			if (node.getConstraints().isEmpty()
					&& (origRoute == null || origRoute.getCurrentVisitingResource().getConstraints().isEmpty())
					&& (origRoute == null || ((IWorkingHours) origRoute.getRouteDutyHours()).getConstraints().isEmpty())) {
				// all fine, there is no constraint anything can be violated
			} else {
				// Used to add each node at most once: after a hard node constraint is found, the
				// size no longer equals flaggedBefore, so the resource and working-hours loops add
				// nothing. For example, with a hard node constraint and a hard resource
				// constraint, the size goes from 0 to 1 and stays there.
				final int flaggedBefore = invalidStream.size();
				for (final IConstraint cd : node.getConstraints()) {
					if (cd.isHard()) {
						invalidStream.add(n);
						break;
					}
				}
				if (origRoute != null) {
					for (final IConstraint cd : origRoute.getCurrentVisitingResource().getConstraints()) {
						if (invalidStream.size() == flaggedBefore && cd.isHard()) {
							invalidStream.add(n);
							break;
						}
					}
					final IWorkingHours wh = (IWorkingHours) origRoute.getRouteDutyHours();
					if (!wh.getConstraints().isEmpty()) {
						for (final IConstraint cd : wh.getConstraints()) {
							if (invalidStream.size() == flaggedBefore && cd.isHard()) {
								invalidStream.add(n);
								break;
							}
						}
					}
				}
			}
		}
		// With clear set, the flagged nodes are removed from the caller's list.
		if(clear) {
			nodes.removeAll(invalidStream);
		}
		return removedInsteadOfKept?invalidStream:nodes;
	}

	@Override
	public boolean auditRoute2Route(IEntityCostAssessor caModel, ILogicEntityRoute origRoute, ILogicEntityRoute curRoute,
			IOptimizationElement n) {
		// Defaults to checking only hard constraints.
		return this.auditRoute2Route(caModel, origRoute, curRoute, n, true);
	}

	@Override
	public boolean auditRoute2Route(IEntityCostAssessor caModel, ILogicEntityRoute origRoute, ILogicEntityRoute curRoute,
			IOptimizationElement n, boolean onlyHardConstraints) {
		// The same route object on both sides counts as valid.
		if (origRoute == curRoute) {
			return true;
		}
		final INode node = (INode) n;
		if (node.getConstraints().isEmpty()
				&& (curRoute == null || curRoute.getCurrentVisitingResource().getConstraints().isEmpty())
				&& (curRoute == null || ((IWorkingHours) curRoute.getRouteDutyHours()).getConstraints().isEmpty())) {
			return true; // there is no constraint nothing can be violated
		}
		// Only reached when at least one constraint exists.
		return checkNode(caModel, node, curRoute, onlyHardConstraints);
	}

	/**
	 * Returns false at the first failing constraint. isSatisfied is called before isHard, so soft
	 * constraints are evaluated even in hard-only mode, where their failure is ignored. With a
	 * null route, only the node's own constraints are checked.
	 */
	private static boolean checkNode(IEntityCostAssessor caModel, INode node, ILogicEntityRoute curRoute,
			boolean onlyHardConstraints) {
		for (final IConstraint cd : node.getConstraints()) {
			if (onlyHardConstraints) {
				if (!cd.isSatisfied(caModel, node, curRoute)) {
					if (cd.isHard()) {
						return false;
					}
				}
			} else {
				if (!cd.isSatisfied(caModel, node, curRoute)) {
					return false;
				}
			}
		}
		// Resource constraints are checked only after every node constraint has passed.
		if (curRoute != null) {
			for (final IConstraint cd : curRoute.getCurrentVisitingResource().getConstraints()) {
				if (onlyHardConstraints) {
					if (!cd.isSatisfied(caModel, node, curRoute)) {
						if (cd.isHard()) {
							return false;
						}
					}
				} else {
					if (!cd.isSatisfied(caModel, node, curRoute)) {
						return false;
					}
				}
			}
		}
		if (curRoute != null) {
			for (final IConstraint cd : ((IWorkingHours) curRoute.getRouteDutyHours()).getConstraints()) {
				if (onlyHardConstraints) {
					if (!cd.isSatisfied(caModel, node, curRoute)) {
						if (cd.isHard()) {
							return false;
						}
					}
				} else {
					if (!cd.isSatisfied(caModel, node, curRoute)) {
						return false;
					}
				}
			}
		}

		// Every constraint passed, or was soft while only hard constraints were being checked.
		return true;
	}

	@Override
	public List<IConstraint> auditNode2Route(IEntityCostAssessor caModel, ILogicEntityRoute curRoute, INode n,
			boolean onlyHardConstraints, boolean fullAudit) {
		// Failing constraints in check order: node, then resource, then working hours.
		List<IConstraint> audit = new ArrayList<>();
		final INode node = n;
		if (node.getConstraints().isEmpty()
				&& (curRoute == null || curRoute.getCurrentVisitingResource().getConstraints().isEmpty())
				&& (curRoute == null || ((IWorkingHours) curRoute.getRouteDutyHours()).getConstraints().isEmpty())) {
			
			return audit; // there is no constraint nothing can be violated
		}
		// Mirrors checkNode but records failures. Example: in hard-only mode with fullAudit set,
		// if a soft node constraint fails and a hard resource constraint fails, the list holds
		// only the resource constraint.
		for (final IConstraint cd : node.getConstraints()) {
			if (onlyHardConstraints) {
				if (!cd.isSatisfied(caModel, node, curRoute)) {
					if (cd.isHard()) {
						audit.add(cd);
						// Without fullAudit, the first recorded failure ends the audit.
						if(!fullAudit){
							return audit;
						}
					}
				}
			} else {
				if (!cd.isSatisfied(caModel, node, curRoute)) {
					audit.add(cd);
					if(!fullAudit){
						return audit;
					}
				}
			}
		}
		if (curRoute != null) {
			for (final IConstraint cd : curRoute.getCurrentVisitingResource().getConstraints()) {
				if (onlyHardConstraints) {
					if (!cd.isSatisfied(caModel, node, curRoute)) {
						if (cd.isHard()) {
							audit.add(cd);
							if(!fullAudit){
								return audit;
							}
						}
					}
				} else {
					if (!cd.isSatisfied(caModel, node, curRoute)) {
						audit.add(cd);
						if(!fullAudit){
							return audit;
						}
					}
				}
			}
		}
		if (curRoute != null) {
			for (final IConstraint cd : ((IWorkingHours) curRoute.getRouteDutyHours()).getConstraints()) {
				if (onlyHardConstraints) {
					if (!cd.isSatisfied(caModel, node, curRoute)) {
						if (cd.isHard()) {
							audit.add(cd);
							if(!fullAudit){
								return audit;
							}
						}
					}
				} else {
					if (!cd.isSatisfied(caModel, node, curRoute)) {
						audit.add(cd);
						if(!fullAudit){
							return audit;
						}
					}
				}
			}
		}

		return audit;
	}

	@Override
	public IConstraint auditNode2Route(IEntityCostAssessor caModel, ILogicEntityRoute curRoute, INode n,
			boolean onlyHardConstraints) {
		// With fullAudit off, the list holds at most one constraint, the first failure found.
		List<IConstraint> audit = auditNode2Route(caModel,curRoute, n,onlyHardConstraints, false);
		if(audit.isEmpty()) {
			// Null means no constraint failed.
			return null;
		}
		return audit.get(0);
	}

}
