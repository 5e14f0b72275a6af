package com.valtavo.jopt.framework.restrictioncoverage;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.IEntityCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.autofilter.AutoFilterRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.entitylevel.EntityLevelCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.joblevel.impl.JobLevelCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.DrivingLimitRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.EntityCapacityNodeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.FirstLastNodeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.LoadCapacityExchangeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.NodeLevelTimeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.constraint.AnyConstraintRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.ColorCapacityUsageRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.EmptyAtEndLoadRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.EmptyResourceCapacityRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteCompactnessRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteDistanceRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteFixCostRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteWorkingTimeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.TravelDistanceRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.jointvisit.JointVisitRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.variance.RouteVarianceRestriction;
import com.valtavo.jopt.framework.filter.RestrictionFilter;
import com.valtavo.jopt.framework.filter.TriFunction;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Filters unnecessary and missing restrictions in the cost assessor
 * based on the provided problem type.<br><br>
 */
public final class RestrictionCoverage extends RestrictionFilter<IEntityCostAssessorRestriction> {
	
	/**
	 * The restriction finder implementation calls the constructor
	 * of the corresponding restriction class with the property provider
	 * of the cost assessor. Returns an empty optional if this fails.
	 */
	private static final TriFunction<Class<? extends IEntityCostAssessorRestriction>, List<? extends IEntityCostAssessorRestriction>, IEntityCostAssessor, Optional<? extends IEntityCostAssessorRestriction>> restrictionFinder =
			(restrictionClass, costAssessorRestriction, costAssessor) -> {
				// The list argument is ignored. A fresh instance is built from the cost assessor's
				// property provider, so the class needs a public constructor taking exactly one
				// IPropertyProvider.
				IEntityCostAssessorRestriction restriction;
				try {
					// The restriction classes have to have a constructor with one IPropertyProvider argument
					return Optional.of(restriction = restrictionClass.getConstructor(new Class[]{IPropertyProvider.class}).newInstance(costAssessor.getPropertyProvider()));
				} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
						| InvocationTargetException | NoSuchMethodException | SecurityException ex) {
					// Any reflective failure gives an empty result, including an exception thrown
					// inside the constructor (wrapped as InvocationTargetException). Errors and a
					// null cost assessor are not caught.
					return Optional.empty();
				}
			};
	
	/**
	 * The restriction absence predicate returns true if the provided restriction class is not
	 * present in the provided restriction controller.
	 */
	private static final BiPredicate<Class<? extends IEntityCostAssessorRestriction>, List<? extends IEntityCostAssessorRestriction>> isRestrictionAbsent =
			(restrictionClass, costAssessorRestriction) -> costAssessorRestriction.stream().noneMatch(controlledRestriction -> restrictionClass.isAssignableFrom(controlledRestriction.getClass()));
	
	/**
	 * All restrictions that exist in the controller should be accepted.
	 */
	private static final Predicate<? super IEntityCostAssessorRestriction> alwaysTrue =
			restriction -> true;
			
	/**
	 * Restriction for checking duty hours.
	 * Returns true if any element has defined duty hours.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasDutyHours =
			(elements, propertyProvider) -> {
				return elements.stream().anyMatch(node -> {
					// Every element is checked, not only nodes. Both a null and an empty duty
					// hours collection count as having none.
					if(node.getDutyHours() == null || node.getDutyHours().isEmpty()) {
						return false;
					} else {
						return true;
					}
				});
			};
	
	/**
	 * Restriction for checking node load.
	 * Returns true if any node has a load.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasLoad =
			(elements, propertyProvider) -> {
				return elements.stream().
					filter(element -> element instanceof INode).
					map(element -> (INode)element).
					anyMatch(node -> {
							// Any non-null load counts, whatever its content.
							if(node.getLoad() != null) {
								return true;
							} else {
								return false;
							}
						});
			};
	
	/**
	 * Returns true if nodes are assigned to node depots.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasNodeDepot =
			(elements, propertyProvider) -> {
				// A single node with a depot is enough to require both depot-related restrictions.
				return elements.stream().
					filter(element -> element instanceof INode).
					map(element -> (INode)element).
					anyMatch(node -> node.getNodeDepot().isPresent());
			};

	/**
	 * Restriction for assuring route end importance levels.
	 * Returns true if either the last or the first node in a route has defined
	 * importance.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasRouteEndImportance =
			(elements, propertyProvider) -> {
				return elements.stream().
					filter(element -> element instanceof INode).
					map(element -> (INode)element).
					anyMatch(node -> {
							// An importance above zero at either route end counts. Zero or
							// negative values at both ends do not.
							if(node.getLastNodeInRouteImportance() > 0 || node.getFirstNodeInRouteImportance() > 0) {
								return true;
							} else {
								return false;
							}
						});
			};
			
	/**
	 * Restriction for assuring constraint usage.
	 * Returns true if any node has any constraint.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasNodeConstraints =
		(elements, propertyProvider) -> {
			return elements.stream().
				filter(element -> element instanceof INode).
				map(element -> (INode)element).
				anyMatch(node -> {
						// This requires getConstraints() to be non-null; a null collection throws
						// NullPointerException.
						if(!node.getConstraints().isEmpty()) {
							return true;
						} else {
							return false;
						}
					});
		};
				
	/**
	 * Restriction for assuring constraint usage.
	 * Returns true if any resource has any constraint.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasResourceConstraints =
		(elements, propertyProvider) -> {
			return elements.stream().
				filter(element -> element instanceof IResource).
				map(element -> (IResource)element).
				anyMatch(resource -> {
					if(!resource.getConstraints().isEmpty()) {
						return true;
					} else {
						return false;
					}
				});
		};
				
	/**
	 * Restriction for assuring constraint usage.
	 * Returns true if any working hours record has any constraint.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasWorkingHoursConstraints =
		(elements, propertyProvider) -> {
			// The duty hours of all resources are flattened into one stream. distinct() drops
			// records shared between resources (by equals), so each is checked once.
			return elements.stream().
					filter(element -> element instanceof IResource).
					map(element -> (IResource)element).
					map(resource -> resource.getDutyHours().stream().map(dutyHours -> (IWorkingHours)dutyHours).collect(Collectors.toList())).
					flatMap(List::stream).distinct().
					anyMatch(workingHours -> {
							if(!workingHours.getConstraints().isEmpty()) {
								return true;
							} else {
								return false;
							}
						}
					);
		};
		
	/**
	 * Restriction for assuring constraint usage.
	 * Returns true if any node, resource or working hours record has any constraint.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasAnyConstraints =
			hasNodeConstraints.
			or(hasResourceConstraints).	
			or(hasWorkingHoursConstraints);	
			
	/**
	 * Restriction for assuring constraint auto filter usage.
	 * Returns true if any auto filter is switched on. Otherwise returns true
	 * if any node does not need local filtering.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> needsLocalAutoFilter =
		(elements, propertyProvider) -> {
			// Any one of the three global filter switches makes the restriction needed without
			// looking at the nodes.
			boolean isGlobalFilter = propertyProvider.getPropertyProviderHelper().isUseSelectiveAutoFilterWHE() ||
									propertyProvider.getPropertyProviderHelper().isUseSelectiveAutoFilterRD() ||
									propertyProvider.getPropertyProviderHelper().isUseAutoFilter();
			// With no global filter, an empty element list or one where every node needs local
			// filtering gives false.
			if(!isGlobalFilter) {
				// Return true if at least one node does not need local filtering
				return elements.stream().
						filter(element -> element instanceof INode).
						map(element -> (INode)element).
						anyMatch(node -> {
								if(!node.getAutoFilterViolationCollector().needsLocalFiltering()) {
									return true;
								} else {
									return false;
								}
							}
						);
			} else {
				return true;
			}
		};
		
	/**
	 * Returns true if driving limits are used and if there are any at all.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasDrivingLimits =
			(elements, propertyProvider) -> {
				// Both weights are read before any element is examined.
				double drivingDistanceWeightFactor = propertyProvider.getPropertyProviderHelper().getjOptWeightResourceLocationDrivingDistance();
				double drivingTimeWeightFactor = propertyProvider.getPropertyProviderHelper().getjOptWeightResourceLocationDrivingTime();
				
				// Any non-zero weight, negative included, enables the limit check. When both are
				// zero the result is false without scanning.
				if(drivingDistanceWeightFactor != 0 || drivingTimeWeightFactor != 0) {
					// Check if corresponding limits are defined
					return elements.stream().filter(element -> element instanceof IResource).
									map(element -> (IResource)element).distinct().anyMatch(resource -> {
										// Any one of the four limits is enough: first or last
										// node, distance or time.
										if(resource.getMaxDrivingDistanceFirstNode().isPresent() || resource.getMaxDrivingTimeFirstNode().isPresent()) {
											return true;
										} else if(resource.getMaxDrivingDistanceLastNode().isPresent() || resource.getMaxDrivingTimeLastNode().isPresent()) {
											return true;
										} else {
											return false;
										}
									});
				} else {
					return false;
				}
			};
			
	/**
	 * Returns true if the route distance weight is bigger than zero.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> usesRouteDistanceWeight =
			(elements, propertyProvider) -> {
				// Only a strictly positive weight counts; zero and negative weights count as
				// unused. The same holds for the other weight checks below.
				if(propertyProvider.getPropertyProviderHelper().getjOptWeightRouteDistance() > 0) {
					return true;
				} else {
					return false;
				}
			};
			
	/**
	 * Returns true if the working time weight is bigger than zero.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> usesWorkingTimeWeight =
			(elements, propertyProvider) -> {
				if(propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime() > 0) {
					return true;
				} else {
					return false;
				}
			};
	
	/**
	 * Returns true if a fix cost is actually set.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasFixCost =
			(elements, propertyProvider) -> {
				return elements.stream().filter(element -> element instanceof IResource).
									map(element -> (IResource)element).anyMatch(resource -> {
										// The fix cost must be strictly positive, so a zero cost
										// on every resource gives false.
										if(resource.getFixCost() > 0) {
											return true;
										} else {
											return false;
										}
									});
			};
			
	/**
	 * Returns true if the compact at beginning weight is bigger than zero.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> usesCompactAtBeginning =
			(elements, propertyProvider) -> {
				if(propertyProvider.getPropertyProviderHelper().getjOptWeightCompactAtBeginning() > 0) {
					return true;
				} else {
					return false;
				}
			};
			
	/**
	 * Returns true if an empty end route is actually enforced.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasEmptyEndRoute =
			(elements, propertyProvider) -> {
				// A capacity weight of zero disables the restriction, whatever the resources'
				// empty-at-end flags.
				if(propertyProvider.getPropertyProviderHelper().getjOptWeightCapacity() == 0) {
					return false;
				} else {
					return elements.stream().filter(element -> element instanceof IResource).
							map(element -> (IResource)element).anyMatch(resource -> resource.isEmptyAtEndOfRoute()); 
				}
			};
			
	/**
	 * Returns true if capacity color coding is used in working hours records.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> usesColorCoding =
			(elements, propertyProvider) -> {
				// Both the color capacity weight and the working time weight must be non-zero
				// before any working hours record is examined.
				if(propertyProvider.getPropertyProviderHelper().getjOptWeightColorCapacity() == 0 ||
						propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime() == 0) {
					return false;
				} else {
					return elements.stream().filter(element -> element instanceof IResource). 
								map(element -> (IResource)element).
								map(resource -> resource.getDutyHours().stream().
										map(dutyHours -> (IWorkingHours)dutyHours).
										collect(Collectors.toList())).
								flatMap(List::stream).
								distinct().
								anyMatch(workingHours -> workingHours.isNodeColorCodingInUse());
				}
			};

	/**
	 * Returns true if a joint visit duration restriction is used.
	 * Rules for this are:
	 * - At least one node must use a joint visit duration
	 * - The bonus factor returned by the property provider must not be zero
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> usesJointVisitDuration =
			(elements, propertyProvider) -> {
				// A bonus factor of zero disables the restriction, even when nodes use a joint
				// visit duration.
				if(propertyProvider.getPropertyProviderHelper().getJointVisitDurationRouteTimeBonusFactor() == 0) {
					return false;
				} else {
					return elements.stream().filter(element -> element instanceof INode).
							map(element -> (INode)element).anyMatch(node -> node.isUseJointVisitDuration());
				}
			};
			
	/**
	 * Returns true if the location bias weight is bigger than zero.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> usesLocationBias =
			(elements, propertyProvider) -> {
				if(propertyProvider.getPropertyProviderHelper().getjOptWeightResourceLocationBias() > 0) {
					return true;
				} else {
					return false;
				}
			};
			
	/**
	 * Returns true if the distance variation pattern weight is bigger than zero.
	 */
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> usesDistanceVariation =
			(elements, propertyProvider) -> {
				if(propertyProvider.getPropertyProviderHelper().getjOptWeightDistanceVariationPattern() > 0) {
					return true;
				} else {
					return false;
				}
			};
			
	/**
	 * Returns true if any working hours record defines a multi constraint.
	 */		
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasMultiConstraints =
			(elements, propertyProvider) -> {
				return
						elements.stream().
						filter(element -> element instanceof IResource).
						map(element -> (IResource)element).
						map(resource -> resource.getDutyHours().stream().
											map(dutyHours -> (IWorkingHours)dutyHours).
											collect(Collectors.toList())).
						flatMap(List::stream).
						distinct().
						anyMatch(workingHours -> {
								if(!workingHours.getMultiConstraints().isEmpty()) {
									return true;
								} else {
									return false;
								}
							}
						);
			};
			
	/**
	 * Returns true if any node is in any relation.
	 */		
	private static final BiPredicate<List<IOptimizationElement>, IPropertyProvider> hasRelations =
		(elements, propertyProvider) -> {
			return
				elements.stream().filter(element -> element instanceof INode).
							map(element -> (INode)element).anyMatch(node -> node.hasRelations());
		};
	
	/**
	 * ## Constructor ##
	 * 
	 * Creates a restriction controller with the covered restrictions
	 * registered and mapped to their corresponding conditions.
	 */
	public RestrictionCoverage() {
		// Unlike operators, restrictions carry no score, so every restriction found in the
		// controller passes the acceptance test.
		super(restrictionFinder, isRestrictionAbsent, alwaysTrue);
		
		this.registerRestriction(NodeLevelTimeRestriction.class, hasDutyHours);
		this.registerRestriction(EntityCapacityNodeRestriction.class, hasLoad);
		this.registerRestriction(LoadCapacityExchangeRestriction.class, hasNodeDepot);
		this.registerRestriction(EmptyAtEndLoadRestriction.class, hasNodeDepot);
		this.registerRestriction(FirstLastNodeRestriction.class, hasRouteEndImportance);
		// The or() chain stops at the first hit, checking nodes first, then resources, then
		// working hours records.
		this.registerRestriction(AnyConstraintRestriction.class, hasAnyConstraints);
		// This condition also holds when any global auto filter is on, independent of the nodes.
		this.registerRestriction(AutoFilterRestriction.class, needsLocalAutoFilter);
		this.registerRestriction(DrivingLimitRestriction.class, hasDrivingLimits);
		this.registerRestriction(RouteDistanceRestriction.class, usesRouteDistanceWeight);
		this.registerRestriction(RouteWorkingTimeRestriction.class, usesWorkingTimeWeight);
		this.registerRestriction(RouteFixCostRestriction.class, hasFixCost);
		this.registerRestriction(JointVisitRestriction.class, usesJointVisitDuration);
		this.registerRestriction(RouteCompactnessRestriction.class, usesCompactAtBeginning);
		// This needs a non-zero capacity weight as well as a resource set to be empty at the end
		// of its route.
		this.registerRestriction(EmptyResourceCapacityRestriction.class, hasEmptyEndRoute);
		this.registerRestriction(ColorCapacityUsageRestriction.class, usesColorCoding);
		this.registerRestriction(TravelDistanceRestriction.class, usesLocationBias);
		this.registerRestriction(RouteVarianceRestriction.class, usesDistanceVariation);
		this.registerRestriction(EntityLevelCostAssessorRestriction.class, hasMultiConstraints);
		this.registerRestriction(JobLevelCostAssessorRestriction.class, hasRelations);
	}
	
	@Override
	public final String getCreatedMessage() {
		return "Found missing restrictions in cost assessor: ";
	}

	@Override
	public final String getMissingMessage() {
		return "Found no missing restrictions in cost assessor.";
	}

	@Override
	public final String getAcceptedMessage() {
		return "Found pointless restrictions in cost assessor: ";
	}

	@Override
	public final String getRejectedMessage() {
		return "Found no pointless restrictions in cost assessor.";
	}
}
