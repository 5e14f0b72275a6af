package com.valtavo.jopt.framework.operatorcoverage;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.filter.RestrictionFilter;
import com.valtavo.jopt.framework.filter.TriFunction;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.operator.IOperator;
import com.valtavo.jopt.revision.operator.exchange.FlexLoadShiftOperator;
import com.valtavo.jopt.revision.operator.exchange.ForcedSameVisitorOperator;
import com.valtavo.jopt.revision.operator.exchange.IdleTimeReducer;
import com.valtavo.jopt.revision.operator.exchange.InducedIdleMutator;
import com.valtavo.jopt.revision.operator.exchange.MoveOptionalElement;
import com.valtavo.jopt.revision.operator.exchange.StayNodeMutation;
import com.valtavo.jopt.revision.operator.move.cluster.PerformanceCluster2OptOperator;
import com.valtavo.jopt.revision.operator.move.cluster.PerformanceClusterInsertionOperator;
import com.valtavo.jopt.revision.operator.move.ElementShiftOperator;
import com.valtavo.jopt.revision.operator.move.TwoOptOperator;
import com.valtavo.jopt.revision.operator.pillarshift.ArrivalOffsetShifter;
import com.valtavo.jopt.revision.operator.pillarshift.PillarExchanger;
import com.valtavo.jopt.revision.operator.crossover.RouteExchangeOperator;
import com.valtavo.jopt.revision.operator.mutation.CrossExchangeOperator;
import com.valtavo.jopt.revision.operator.mutation.ElementExchange;
import com.valtavo.jopt.revision.operator.mutation.ImportanceRouteExchange;
import com.valtavo.jopt.revision.operator.mutation.RouteMutation;
import com.valtavo.jopt.revision.operator.mutation.RouteRedistributor;
import com.valtavo.jopt.revision.operator.mutation.SwapElementsOperator;

import java.util.List;
import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

/**
 * Filters unfitting operators in the operator controller based on
 * the provided problem type.<br><br>
 */
public final class OperatorCoverage extends RestrictionFilter<IOperator> {
	
	/**
	 * The operator finder implementation fetches the first operator as
	 * specified by the provided operator class from the provided list.
	 */
	private static final TriFunction<Class<? extends IOperator>, List<? extends IOperator>, IEntityCostAssessor, Optional<? extends IOperator>> operatorFinder = 
			(IOperatorClass, operatorController, costAssessor) -> operatorController.stream().filter(
																	operator -> operator.getClass().isAssignableFrom(IOperatorClass)).findFirst();
	
	/**
	 * The operator absence predicate returns true if the provided operator class is either
	 * not present in the provided operator controller or if it is present but the operator has
	 * a probability score of zero.
	 */
	private static final BiPredicate<Class<? extends IOperator>, List<? extends IOperator>> isOperatorAbsent =
			(operatorClass, operatorController) -> {
				// An operator matches when its runtime class equals the requested class or is a
				// supertype of it. The same rule is used in the finder and below.
				boolean isAbsent = operatorController.stream().noneMatch(operator -> operator.getClass().isAssignableFrom(operatorClass));
				
				// The get() below cannot fail, because this branch runs only when at least one
				// operator matched.
				if(!isAbsent) {
					// Operator is in operator controller. But it may still be absent because its probability is zero
					IOperator operator = operatorController.stream().filter(controlledOperator -> controlledOperator.getClass().isAssignableFrom(operatorClass)).findFirst().get();
					// Only a score of exactly zero counts as absent here. A negative score leaves
					// the operator present, yet it still fails hasPositiveProbability.
					if(operator.getProbabilityScore() == 0) {
						// Operator is present but switched off through a probability score of zero.
						// This is the same as if it was absent.
						return true;
					}
				}
				
				// Operator is either not present in operator controller at all or has a positive probability score.
				return isAbsent;
			};
	
	/**
	 * The probability score must be higher than zero for any operator
	 * that should be accepted.
	 */
	private static final Predicate<? super IOperator> hasPositiveProbability =
			operator -> {
				// Strictly positive only, so zero and negative scores are both rejected.
				if(operator.getProbabilityScore() > 0) {
					return true;
				} else {
					return false;
				}
			};
	
	/**
	 * Returns true if there is any stay node.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasStayNode =
			(elements, propertyProvider) -> {
				// Elements that are not INode are skipped. An empty list gives false, as in every
				// anyMatch condition below.
				return elements.stream().filter(element -> element instanceof INode).
									map(element -> (INode)element).anyMatch(node -> node.isStayNode());
			};
			
	/**
	 * Returns true if there is any duty hours record with the staying option being switched on.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasStayAvailableHours =
			(elements, propertyProvider) -> {
				// Each duty hours entry is cast to IWorkingHours, so an entry of any other type
				// throws ClassCastException. A resource with no duty hours contributes nothing.
				return elements.stream().filter(element -> element instanceof IResource).
									map(element -> (IResource)element).map(resource -> resource.getDutyHours()).
									anyMatch(dutyHoursSet -> dutyHoursSet.stream().anyMatch(dutyHours -> ((IWorkingHours)dutyHours).getIsAvailableForStay()));
			};
	
	/**
	 * Returns true if there is any node with an importance higher than one.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasImportantNode =
			(elements, propertyProvider) -> {
				return elements.stream().filter(element -> element instanceof INode).
									map(element -> (INode)element).anyMatch(node -> {
										// The importance must be strictly above 1, so a node with
										// importance 1 does not count.
										if(node.getImportance() > 1) {
											return true;
										} else {
											return false;
										}
									});
			};

	/**
	 * Returns true if there is any optional node.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasOptionalNode =
			(elements, propertyProvider) -> {
				return elements.stream().filter(element -> element instanceof INode).
									map(element -> (INode)element).anyMatch(node -> node.isOptional());
			};
	
	/**
	 * Returns true if there is any pillar node.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasPillarNode =
			(elements, propertyProvider) -> {
				return elements.stream().filter(element -> element instanceof INode).
									map(element -> (INode)element).anyMatch(node -> node.isPillarNode());
			};
	
	/**
	 * Returns true if there is any pillar node that is not attached to a resource.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasUnattachedPillarNode =
			(elements, propertyProvider) -> {
				return elements.stream().filter(element -> element instanceof INode).
									map(element -> (INode)element).anyMatch(node -> {
										if(node.isPillarNode()) {
											// This cast relies on every node that reports
											// isPillarNode() also implementing IPillarNode.
											// Otherwise it throws ClassCastException.
											IPillarNode pillarNode = (IPillarNode) node;
											if(!pillarNode.isResourceAttached()) {
												return true;
											} else {
												return false;
											}
										} else {
											return false;
										}
									});
			};
	
	/**
	 * Returns false if no node relations are defined.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasNodeRelations =
			(elements, propertyProvider) -> {
				return elements.stream().filter(element -> element instanceof INode).
									map(element -> (INode)element).anyMatch(node -> node.hasRelations());
			};
	
	/**
	 * Returns false if no flex time resources exist.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasFlexTimeResource =
			(elements, propertyProvider) -> {
				// Any present flex time counts, whatever its value, including zero milliseconds.
				return elements.stream().filter(element -> element instanceof IResource).
						map(element -> (IResource)element).anyMatch(resource -> resource.getFlexTimeMillis().isPresent());
			};
	
	/**
	 * Returns true if any node may be moved to reduce flex time.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasFlexTimeMoveNode =
			(elements, propertyProvider) -> {
				return elements.stream().filter(element -> element instanceof INode).
						map(element -> (INode)element).anyMatch(node -> node.isAllowMoveToReduceFlexTime());
			};
			
	/**
	 * Returns true if there is any node depot that defines a flex load.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasFlexLoadDepot =
			(elements, propertyProvider) -> {
				return elements.stream().filter(element -> element instanceof INode).
									map(element -> (INode)element).anyMatch(node -> {
										// A node without a depot counts as having no flex load.
										Optional<INodeDepot> oDepot = node.getNodeDepot();
										if(oDepot.isPresent()) {
											INodeDepot depot = oDepot.get();
											return depot.hasFlexLoad();
										} else {
											return false;
										}
									});
			};
	
	/**
	 * Returns true if at least one node uses a joint visit duration.
	 */
	public static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasJointVisitDurationNode =
			(elements, propertyProvider) -> {
				// Unlike the other conditions this one is public, so code outside this class can
				// use it.
				return elements.stream().filter(element -> element instanceof INode).
									map(element -> (INode)element).anyMatch(node -> node.isUseJointVisitDuration());
			};
			
	/**
	 * Returns true if the property provider asks to try the cluster 2-opt.
	 */
	private static BiPredicate<List<IOptimizationElement>, IPropertyProvider> tryCluster2Opt =
			(elements, propertyProvider) -> {
				// Conditions that read only the property provider ignore the element list, so an
				// empty list does not change their result.
				return propertyProvider.getPropertyProviderHelper().isTryUsedCluster2Opt();
			};
			
	/**
	 * Returns true if the property provider asks to try the cluster insertion.
	 */
	private static BiPredicate<List<IOptimizationElement>, IPropertyProvider> tryClusterInsertion =
			(elements, propertyProvider) -> {
				return propertyProvider.getPropertyProviderHelper().isTryUsedClusterInsertion();
			};
			
	/**
	 * Returns true if performance mode is not used.
	 */
	private static BiPredicate<List<IOptimizationElement>, IPropertyProvider> notPerformanceMode =
			(elements, propertyProvider) -> {
				// This inverts the flag: the condition holds whenever performance mode is off.
				return !propertyProvider.getPropertyProviderHelper().isUsePerformanceMode();
			};
	
	/**
	 * ## Constructor ##
	 * 
	 * Creates an operator restriction controller with the covered operators
	 * registered and mapped to their corresponding restrictions.
	 */
	public OperatorCoverage() {
		// The acceptance test passes only operators with a positive probability score.
		super(operatorFinder, isOperatorAbsent, hasPositiveProbability);
		
		// The and() calls short-circuit, so the right-hand condition is evaluated only when the
		// left one holds.
		this.registerRestriction(ImportanceRouteExchange.class, hasImportantNode.and(notPerformanceMode));
		this.registerRestriction(StayNodeMutation.class, hasStayNode.and(hasStayAvailableHours));
		this.registerRestriction(MoveOptionalElement.class, hasOptionalNode);
		this.registerRestriction(PillarExchanger.class, hasPillarNode.and(hasUnattachedPillarNode));
		this.registerRestriction(ArrivalOffsetShifter.class, hasPillarNode);
		this.registerRestriction(InducedIdleMutator.class, hasNodeRelations);
		this.registerRestriction(FlexLoadShiftOperator.class, hasFlexLoadDepot);
		// Both cluster operators need their property flag and at least one node with a joint visit
		// duration.
		this.registerRestriction(PerformanceCluster2OptOperator.class, tryCluster2Opt.and(hasJointVisitDurationNode));
		this.registerRestriction(PerformanceClusterInsertionOperator.class, tryClusterInsertion.and(hasJointVisitDurationNode));
		this.registerRestriction(ForcedSameVisitorOperator.class, hasNodeRelations);
		// A flex time resource alone is not enough; at least one node must also allow being moved
		// to reduce flex time.
		this.registerRestriction(IdleTimeReducer.class, hasFlexTimeResource.and(hasFlexTimeMoveNode));
		this.registerRestriction(SwapElementsOperator.class, hasJointVisitDurationNode);
		
		// For these operators, performance mode being off is the only condition.
		this.registerRestriction(TwoOptOperator.class, notPerformanceMode);
		this.registerRestriction(RouteExchangeOperator.class, notPerformanceMode);
		this.registerRestriction(CrossExchangeOperator.class, notPerformanceMode);
		this.registerRestriction(ElementExchange.class, notPerformanceMode);
		this.registerRestriction(ElementShiftOperator.class, notPerformanceMode);
		this.registerRestriction(RouteRedistributor.class, notPerformanceMode);
		this.registerRestriction(RouteMutation.class, notPerformanceMode);
	}

	@Override
	public final String getCreatedMessage() {
		return "Found missing operator in algorithm: ";
	}

	@Override
	public final String getMissingMessage() {
		return "Found no missing operator in algorithm.";
	}

	@Override
	public final String getAcceptedMessage() {
		return "Found pointless operator in algorithm: ";
	}

	@Override
	public final String getRejectedMessage() {
		return "Found no pointless operator in algorithm.";
	}
}
