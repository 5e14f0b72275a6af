/*
 * Finalizes the route at one shared index across a group of entities. canInsertEntities
 * reactivates each entity's route through tryFinalizeRoute and reports whether all of them
 * succeeded. The insert methods take a master route: they merge the other entities' routes into it
 * with mergeSlaveRoute, then lock it down or deactivate it and clear the optimizable flags of its
 * pillars and nodes. They also rewrite the caller's entity list in place. insertEntities and
 * insertEntity end by reassessing every listed entity, while insertEntitiesWithPillars does not.
 */
package com.valtavo.jopt.member.unit.finalization;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.firstentitycreation.PillarDroper;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRouteFlag;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.event.IPillarExtendableNode;
import com.valtavo.jopt.util.validation.RouteValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RouteFinalizer implements EntityInserter {

	/**
	 * Pillars whose id contains either substring are never marked optimizable by tryFinalizeRoute.
	 */
	private static String placeholderText = "PLACEHOLDER";
	private static  String blockText = "BLOCK";
	
	private boolean enabled = false;
	
	private final static Logger logger = LogManager.getLogger(RouteFinalizer.class);
	
	
	/**
	 * Returns true only if no distinct entity has a locked-down route at the index and
	 * tryFinalizeRoute succeeds for every one of them; an empty list gives true. collect runs the
	 * filter over every entity, so routes are still changed after the first one fails.
	 */
	@Override
	public final boolean canInsertEntities(List<IEntity> entities, int finalizeRouteIndex, IEntityCostAssessor ca,
			Optional<Long> curLockStopMillisOpt) {
		return entities.stream()
				.distinct()
				.filter(e -> { 
					ILogicEntityRoute route;
					if ((route = e.getRoute(finalizeRouteIndex)).isLockedDown()) {
						return false;
					} else {
						return !tryFinalizeRoute(route, ca, curLockStopMillisOpt);
					}
				})
				.collect(Collectors.toList())
				.isEmpty();
	}
	
	/**
	 * Returns true when the route ends up active, flag-free and unassessed. Along the way it marks
	 * the eligible non-optimizable pillars optimizable, even when it then returns false because no
	 * arrival map could be computed.
	 */
	private static boolean tryFinalizeRoute(ILogicEntityRoute route, IEntityCostAssessor ca, Optional<Long> curLockStopMillisOpt) {
		
		if (route.isLockedDown()) {
			return false;
		}
		
		// if no route pillars, then must be finalized
		if (!route.hasRoutePillars()) {
			route.setIsInactive(false);
			route.getFlags().clear();
			route.setIsUnassessed(true);
			return true;
		}
		
		// == preparations
		ILogicEntityRoute route2;
		// The inactive state is cleared only while the arrival maps are computed and is put back
		// at the next step, so the later checks still see the route's original state.
		boolean needResetInactive = false;
		if ((needResetInactive = route.isInactive())) {
			route.setIsInactive(false);
		}
		// When optimizable elements exist, the arrivals are computed on a copy without them, so
		// only the fixed elements shape the latest pillar arrivals and the real route keeps its
		// elements.
		if (!route.getRouteOptimizableElements().isEmpty()) {
			route2 = route.copy();
			route2.clearOptimizableElements();
		} else {
			route2 = route;
			route.setIsUnassessed(true);
		}

		// Only latestArrivals is kept; an empty result decides the false return at the end.
		Optional<PillarDroper.PillarArrivals> pa = PillarDroper.calcEffectivePillarArrivalsMaps(route2, ca, false, false);
		Optional<Map> latestPillarArrivalMap = Optional.empty();
		if (pa.isPresent()) {
			latestPillarArrivalMap = Optional.of(pa.get().latestArrivals);
		}
		
		if (needResetInactive) {
			route.setIsInactive(true);
		}

		// == route assessment
		if (route.isUnassessed() && !route.getRoutePillars().isEmpty()) {
			boolean needResetInActive = false;
			if (needResetInActive = route.isInactive()) {
				route.setIsInactive(false);
			}
			route.setIsUnassessed(true);
			route.setRequestElementDetails(true);	// need elements' time details
			ca.assessRouteIgnoreEntity(route, true, true);
			if (needResetInActive) {
				route.setIsInactive(true);
			}
		}
		
		if (!route.getRoutePillars().isEmpty()) {
			// Idle time counts toward a pillar's start only when the property helper reports
			// isUnlocatedIdleTime as false.
			boolean includeIdle = !ca.getPropertyProvider().getPropertyProviderHelper().isUnlocatedIdleTime();

			// Without a lock-stop time the threshold is 0, so any pillar with a non-negative sum
			// passes this check.
			final long remoPickUpThreshold = (curLockStopMillisOpt.isPresent()) ? curLockStopMillisOpt.get() : 0;
			
			route.getRoutePillars().stream()
				.forEach(p -> {
					
					//  skip those already optimizable
					if (p.isOptimizable()) {	
						return;
					}
					
					//  skip those without route details
					ILogicRouteElementDetailItem detailItem;
					if ((detailItem = route.getRouteElementsDetailController().getElementDetails(p)) == null) {						
						return;
					}
					
					// Example: arrival 1000, transition 200 and idle 50 with idle included give
					// 850; a threshold of 900 skips the pillar, while a threshold of 800 marks it
					// optimizable unless its id holds a blocked substring.
					long sumTime = detailItem.getArrivalTime() - detailItem.getTransitionTime();
					if (includeIdle) {
						sumTime += detailItem.getIdleTime();
					}
					
					//  skip those arriving before the threshold
					if (sumTime < remoPickUpThreshold) {
						return;
					}
					String id = p.getId();
					if (id.contains(placeholderText) || id.contains(blockText)) {
						return;
					}
					p.setOptimizable(true,  true);						
					
				});

			
		}
		
		
		// Calls the single-argument setter again on node elements that already report being
		// optimizable.
		route.getRouteOptimizableElements().stream()
			.filter(e -> e instanceof INode)
			.map(e -> (INode) e)
			.forEach(n -> {
				if (n.isOptimizable()) {
					n.setOptimizable(true);
				} 
			});
		
		
		// Reactivation depends only on whether arrival maps were computed; the pillar flags set
		// above stay changed either way.
		if (latestPillarArrivalMap.isPresent()) {
			//  activate the route
			route.setEffectivePillarLatestArrivalMap(latestPillarArrivalMap.get());
			route.setIsInactive(false);
			route.getFlags().clear();
			route.setIsUnassessed(true);
			return true;
		} else {
			return false;
		}
	
	}
	
	/**
	 * The first entity is treated as the master by callers; null or empty input throws
	 * IllegalStateException instead of failing later on an index.
	 */
	private static IEntity getFirstEntity(List<IEntity> entities) {
		if (entities == null) {
			throw new IllegalStateException("Entities can not be null.");
		}
		if (entities.isEmpty()) {
			throw new IllegalStateException("Entities can not be empty.");
		}

		return entities.get(0);
	}
	
	/**
	 * The master is the first entity, and routeIndex is targetRoute's position in its route list;
	 * every other entity's route is read at that same index.
	 */
	@Override
	public final  void insertEntities(List<IEntity> entities, ILogicEntityRoute targetRoute, IEntityCostAssessor ca, Optional<Long> lockdownTime, Optional<Long> prevLockdownTime, boolean asLockdown) {
		IEntity masterEntity;
		final int routeIndex = (masterEntity = getFirstEntity(entities)).getRoutes().indexOf(targetRoute);
		ILogicEntityRoute masterRoute = masterEntity.getRoute(routeIndex);
 
		// Only entities whose route at the index is a different object (compared by identity) are
		// merged; entities already sharing the master route are skipped.
		List<IEntity> slaves = entities.stream()
					.distinct()
					.filter(e -> e.getRoute(routeIndex) != masterRoute)
					.collect(Collectors.toList());

		slaves.stream().forEach(e -> mergeSlaveRoute(masterEntity, masterRoute, e, routeIndex));
		
		// lock down
		if (asLockdown) {
			masterRoute.setIsLockedDown(true);
			masterRoute.addFlag(LogicEntityRouteFlag.FINALIZED_ROUTE_FINALIZER);
		} else {
			masterRoute.setIsInactive(true);
			masterRoute.addFlag(LogicEntityRouteFlag.INACTIVE_ROUTE_FINALIZER);
		}
		masterRoute.setIsUnassessed(true);
		// Optimizable elements move to the non-optimizable list only on lockdown. The add runs
		// before the remove, so the elements are copied before the list is emptied. When
		// deactivating they stay in the list, and only their node flags are cleared further down.
		if (!masterRoute.getRouteOptimizableElements().isEmpty() && asLockdown) {
			masterRoute.addAllToNoneOptimizableElements(masterRoute.getRouteOptimizableElements());
			masterRoute.removeAllFromOptimizableElements(masterRoute.getRouteOptimizableElements());
		}
		
		//  lockdown of effective lockdown pillars
		if (asLockdown) {
			// On lockdown, optimizable pillars lose the flag and take prevLockdownTime when
			// present. Each pillar without a resource is attached to the route's current visiting
			// resource.
			masterRoute.getRoutePillars().stream()
				.forEach(p -> {
					if (p.isOptimizable()) {
						p.setOptimizable(false);
						prevLockdownTime.ifPresent(ld -> p.setLockdownTime(ld));
					}
					if (!p.isResourceAttached()) {
						p.attachResource(masterRoute.getCurrentVisitingResource());
					}
				});;
		} else {
			// When deactivating, pillars get the same flag and time treatment but no resource
			// attachment.
			masterRoute.getRoutePillars().stream()
				.forEach(p -> {
						if (p.isOptimizable()) {
							prevLockdownTime.ifPresent(ld -> p.setLockdownTime(ld));
							p.setOptimizable(false);
						}
				});;
		}
		
		//  lockdown or deactivate optimizable elements
		masterRoute.getRouteOptimizableElements().stream()
			.filter(e -> e instanceof INode)
			.map(e -> (INode) e)
			.forEach(n -> {
				// Each node still in the optimizable list (only possible when not locking down) is
				// stamped with prevLockdownTime and made non-optimizable.
				if (n.isOptimizable()) {
					prevLockdownTime.ifPresent(ld -> n.setLockdownTime(ld));
					n.setOptimizable(false);
				}
			});
		
		// entities with elements exclusive to them are taken out,
			// and the master entity is put in front once for each of them
		List<IEntity> exclusiveEntities = entities.stream()
				.filter(e -> {
					List<IOptimizationElement> elements;
					if (!(elements = RouteValidator.elementsExclusiveTo(masterEntity , e)).isEmpty()) {
						return true;
					} else {
						return false;
					}
				})
				.collect(Collectors.toList());
		entities.removeAll(exclusiveEntities);
		// The entity list must be mutable; it grows by one master entry for each collected entity.
		exclusiveEntities.stream().forEach(e -> entities.add(0, masterEntity));
		
		//  make sure all entities are finalized
		List<IEntity> unfinalizedEntities;
		// Routes at the index that still report isFinalized as false get the same lockdown or
		// deactivation as the master route.
		if (!(unfinalizedEntities = entities.stream()
				.distinct()
				.filter(e -> {
					ILogicEntityRoute route2;
					if (!(route2 = e.getRoute(routeIndex)).isFinalized()) {
						return true;
					} else {
						return false;
					}
				})
				.collect(Collectors.toList())
			).isEmpty()) {
			unfinalizedEntities.stream()
				.forEach(eu -> {
					ILogicEntityRoute route2 = eu.getRoute(routeIndex);
					// lock down
					if (asLockdown) {
						route2.setIsLockedDown(true);
						route2.addFlag(LogicEntityRouteFlag.FINALIZED_ROUTE_FINALIZER);
					} else {
						route2.setIsInactive(true);
						route2.addFlag(LogicEntityRouteFlag.INACTIVE_ROUTE_FINALIZER);
					}
					route2.setIsUnassessed(true);
				});
			
		}
		
		// invalidate all entities
		entities.stream()
				.forEach(e -> {
					e.setIsUnassessed(true);
					ca.assess(e, false);			
				});

	}
	
	
	
	/**
	 * Same sequence as insertEntities, except the master is passed in rather than taken from the
	 * list, the list gets no null or empty check, and node and pillar stamps use lockdownTime.
	 */
	@Override
	public final void insertEntity(IEntity masterEntity, List<IEntity> entities, ILogicEntityRoute targetRoute, IEntityCostAssessor ca, Optional<Long> lockdownTime, boolean lockdown) {
		
		final int routeIndex = masterEntity.getRoutes().indexOf(targetRoute);
		ILogicEntityRoute masterRoute;
		
		masterRoute = masterEntity.getRoute(routeIndex);
		
		List<IEntity> slaves = entities.stream()
				.distinct()
				.filter(e -> e.getRoute(routeIndex) != masterRoute)
				.collect(Collectors.toList());
		
		slaves.stream().forEach(e -> mergeSlaveRoute(masterEntity, masterRoute, e, routeIndex));
	
		// lock down
		if (lockdown) {
			masterRoute.setIsLockedDown(true);
			masterRoute.addFlag(LogicEntityRouteFlag.FINALIZED_ROUTE_FINALIZER);
		} else {
			masterRoute.setIsInactive(true);
			masterRoute.addFlag(LogicEntityRouteFlag.INACTIVE_ROUTE_FINALIZER);
		}
		masterRoute.setIsUnassessed(true);
		
		if (!masterRoute.getRouteOptimizableElements().isEmpty() && lockdown) {
			masterRoute.addAllToNoneOptimizableElements(masterRoute.getRouteOptimizableElements());
			masterRoute.removeAllFromOptimizableElements(masterRoute.getRouteOptimizableElements());
		}
			
		
		//  lockdown of effective lockdown pillars
		if (lockdown) {
			masterRoute.getRoutePillars().stream()
				.forEach(p -> {
					if (p.isOptimizable()) {
						p.setOptimizable(false);
						lockdownTime.ifPresent(ld -> p.setLockdownTime(ld));
					}
					if (!p.isResourceAttached()) {
						p.attachResource(masterRoute.getCurrentVisitingResource());
					}
				});
		} else {
			masterRoute.getRoutePillars().stream()
				.forEach(p -> {
						if (p.isOptimizable()) {
							lockdownTime.ifPresent(ld -> p.setLockdownTime(ld));
							p.setOptimizable(false);
						}
				});
		}
			
		//  lockdown or deactivate optimizable elements 
			
			masterRoute.getRouteOptimizableElements().stream()
			.filter(e -> e instanceof INode)
			.map(e -> (INode) e)
			.forEach(n -> {
				if (n.isOptimizable()) {
					lockdownTime.ifPresent(ld -> n.setLockdownTime(ld));
					n.setOptimizable(false);
				}
			});
			
			// entities with elements exclusive to them are taken out,
				// and the master entity is put in front once for each of them
			List<IEntity> exclusiveEntities = entities.stream()
					.filter(e -> {
						List<IOptimizationElement> elements;
						if (!(elements = RouteValidator.elementsExclusiveTo(masterEntity , e)).isEmpty()) {
							return true;
						} else {
							return false;
						}
					})
					.collect(Collectors.toList());
			entities.removeAll(exclusiveEntities);
			exclusiveEntities.stream().forEach(e -> entities.add(0, masterEntity));
			
			//  make sure all entities are finalized
			List<IEntity> unfinalizedEntities;
			if (!(unfinalizedEntities = 
					entities.stream()
					.distinct()
					.filter(e -> {
						ILogicEntityRoute route2;
						if (!(route2 = e.getRoute(routeIndex)).isFinalized()) {
							return true;
						} else {
							return false;
						}
					})
					.collect(Collectors.toList()))
					.isEmpty()) {
				unfinalizedEntities.stream()
					.forEach(eu -> {
						ILogicEntityRoute route2 = eu.getRoute(routeIndex);
						// lock down
						if (lockdown) {
							route2.setIsLockedDown(true);
							route2.addFlag(LogicEntityRouteFlag.FINALIZED_ROUTE_FINALIZER);
						} else {
							route2.setIsInactive(true);
							route2.addFlag(LogicEntityRouteFlag.INACTIVE_ROUTE_FINALIZER);
						}
						route2.setIsUnassessed(true);
					});
				
			}
			
			// invalidate all entities
			entities.stream()
					.forEach(e -> {
						e.setIsUnassessed(true);
						ca.assess(e, false);			
					});
		
	}	
	
	/**
	 * Locks only the given elements and pillars rather than the whole route, and does not reassess
	 * entities. It is synchronized on this instance, so concurrent calls on one finalizer run one
	 * after another.
	 */
	@Override
	public final synchronized void insertEntitiesWithPillars(List<IEntity> entities, ILogicEntityRoute targetRoute, List<IOptimizationElement> finalizeElements, List<IPillarNode> finalizePillars, Optional<Long> lockdownTime, Optional<Long> prevLockdownTime) {
		IEntity masterEntity;
		final int routeIndex = (masterEntity = getFirstEntity(entities)).getRoutes().indexOf(targetRoute);
		ILogicEntityRoute route = masterEntity.getRoute(routeIndex);
		
		List<IEntity> slaves = entities.stream()
				.distinct()
				.filter(e -> e.getRoute(routeIndex) != route)
				.collect(Collectors.toList());
		
		slaves.stream()
		.forEach(e -> {
			ILogicEntityRoute route2 = e.getRoute(routeIndex);
			
			// With an identical element structure, the slave simply adopts the master route
			// object.
			if (route.hasSameElementsStructure(route2)) {
				e.exchangeExistingRouteWithExistingRoute(route2, route);
				return;
			}
		
			
			// differ starts false only when neither route has pillars. Example: master pillars
			// [P1, P2, X], where X is extendable, and slave pillars [P1, Q]. With X removed the
			// master gives [P1, P2], and the slave keeps [P1, Q] because Q is not extendable. The
			// lists are unequal, so X is appended to the slave route and differ becomes false.
			boolean differ = !(route.getRoutePillars().isEmpty() && route2.getRoutePillars().isEmpty());			
			if ((!route.getRoutePillars().isEmpty()) && differ) {
				IPillarNode pillarToAdd = null;
				boolean takeAction = (pillarToAdd = route.getRoutePillars().get(route.getRoutePillars().size() - 1)) instanceof IPillarExtendableNode;
				IPillarNode ch2LastPillar = null;
				if (!route2.getRoutePillars().isEmpty()) {
					ch2LastPillar = route2.getRoutePillars().get(route2.getRoutePillars().size() - 1);
				}
				if (takeAction) {
					List<IPillarNode> ch1PillarsWithoutLast = new ArrayList<>(route.getRoutePillars());
					ch1PillarsWithoutLast.remove(pillarToAdd);
					List<IPillarNode> ch2PillarsWithoutLast = new ArrayList<>(route2.getRoutePillars());
					if (ch2LastPillar instanceof IPillarExtendableNode) {
						ch2PillarsWithoutLast.remove(ch2LastPillar);
					}
					if (!ch2PillarsWithoutLast.equals(ch1PillarsWithoutLast)) {
						route2.addRoutePillar(pillarToAdd);
						differ = false;
					}
				}		
			}
			
			
			
			// Differing routes go through the full merge. Otherwise the finalize elements leave
			// the optimizable lists of all the slave's routes, are added as non-optimizable to the
			// slave route, and their nodes get prevLockdownTime only when both times are present.
			if (differ) {
				mergeSlaveRoute(masterEntity, route, e, routeIndex);
			} else {
				e.getRoutes().stream().forEach(r -> { 
					boolean removed;
					if (removed = r.removeAllFromOptimizableElements(finalizeElements)) {
						r.setIsUnassessed(true);
						//  handle OptimizableElements for nodes
						lockdownTime.ifPresent(ld -> finalizeElements.stream()
								.filter(ele -> ele instanceof INode)
								.map(ele -> (INode) ele)
								.forEach(n -> {if (prevLockdownTime.isPresent()) {n.setLockdownTime(prevLockdownTime.get());}}));						
					}					
				});
				e.setIsUnassessed(true);
				route2.addAllToNoneOptimizableElements(finalizeElements);
				route2.setIsUnassessed(true);
			}
			
		});
		
		
		
		// finalizeElements move from optimizable to non-optimizable only when the master route
		// still has optimizable elements.
		route.setIsUnassessed(true);
		if (!route.getRouteOptimizableElements().isEmpty()) {
			route.addAllToNoneOptimizableElements(finalizeElements);
			route.removeAllFromOptimizableElements(finalizeElements);
			lockdownTime.ifPresent(ld -> finalizeElements.stream()
				.filter(ele -> ele instanceof INode)
				.map(ele -> (INode) ele)
				.forEach(n -> {if (prevLockdownTime.isPresent()) {n.setLockdownTime(prevLockdownTime.get());}}));
		}
		
		//  lockdown effective lockdown pillars
		finalizePillars.stream()
			.forEach(p -> {
				// Only the given pillars are touched here, in the same way as the pillar lockdown
				// in insertEntities.
				if (p.isOptimizable()) {
					p.setOptimizable(false);
					prevLockdownTime.ifPresent(ld -> p.setLockdownTime(ld));
				} 
				if (!p.isResourceAttached()) {
					p.attachResource(route.getCurrentVisitingResource());
				}
			});
		
		
		// entities with elements exclusive to them are taken out,
			// and the master entity is put in front once for each of them
			List<IEntity> exclusiveEntities = entities.stream()
				.filter(e -> {
					List<IOptimizationElement> elements;
					if (!(elements = RouteValidator.elementsExclusiveTo(masterEntity , e)).isEmpty()) {
						return true;
					} else {
						return false;
					}
				})
				.collect(Collectors.toList());
			// Same list rewrite as in insertEntities; callers see the reordered list after the
			// call.
			entities.removeAll(exclusiveEntities);
			exclusiveEntities.stream().forEach(e -> entities.add(0, masterEntity));
		
		
	}
	
	
	/**
	 * Reconciles a slave's route with the master route by comparing their optimizable,
	 * non-optimizable and pillar lists in both directions. Master extras are removed from all the
	 * slave's routes before the slave adopts the master route. For slave extras, the other master
	 * routes holding them are merged with the slave recursively, each at its own index.
	 */
	private void mergeSlaveRoute(IEntity masterEntity, ILogicEntityRoute masterRoute, IEntity slaveEntity, int routeIndex) {
		
		ILogicEntityRoute slaveRoute = slaveEntity.getRoute(routeIndex);
		if (masterRoute.hasSameElementsStructure(slaveRoute)) {
			slaveEntity.exchangeExistingRouteWithExistingRoute(slaveRoute, masterRoute);
			return;
		}
		
		List<? extends IOptimizationElement> ch1Optimizable = masterRoute.getRouteOptimizableElements();
		List<? extends IOptimizationElement> ch1General = masterRoute.getRouteNoneOptimizableElements();
		List<? extends IOptimizationElement> ch1Pillars = masterRoute.getRoutePillars();
		
		
		List<? extends IOptimizationElement> ch2Optimizable = slaveRoute.getRouteOptimizableElements();
		List<? extends IOptimizationElement> ch2General = slaveRoute.getRouteNoneOptimizableElements();
		List<? extends IOptimizationElement> ch2Pillars = slaveRoute.getRoutePillars();
		
		
		List<? extends IOptimizationElement> ch1ExtraOptimizable = difference(ch1Optimizable, ch2Optimizable);
		List<? extends IOptimizationElement> ch1ExtraGeneral = difference(ch1General, ch2General);
		List<? extends IOptimizationElement> ch1ExtraPillars = difference(ch1Pillars, ch2Pillars);
		
		List<? extends IOptimizationElement> ch2ExtraNodes = difference(ch2Optimizable, ch1Optimizable);
		List<? extends IOptimizationElement> ch2ExtraGeneral = difference(ch2General, ch1General);
		List<? extends IOptimizationElement> ch2ExtraPillars = difference(ch2Pillars, ch1Pillars);
		
		
		// Extras are compared by equals through difference, so the element order within the lists
		// does not matter here.
		boolean extraCh1Existed = !((ch1ExtraOptimizable.isEmpty()) && (ch1ExtraGeneral.isEmpty()) && (ch1ExtraPillars.isEmpty()));
		boolean extraCh2Existed = !((ch2ExtraNodes.isEmpty()) && (ch2ExtraGeneral.isEmpty()) && (ch2ExtraPillars.isEmpty()));
		
		// With no extras on either side the lists match, so the slave adopts the master route and
		// slaveRoute is updated so the later swaps refer to it.
		if ((!extraCh1Existed) && (!extraCh2Existed)) {
			slaveEntity.exchangeExistingRouteWithExistingRoute(slaveRoute, masterRoute);
			slaveRoute = masterRoute;
		}
		
		if (extraCh1Existed) {
			
			slaveEntity.getRoutes().forEach(r1 -> {
				
				// Master-only elements are removed from every route of the slave, not just the one
				// at routeIndex, so the slave holds no copy of them elsewhere.
				if (!ch1ExtraOptimizable.isEmpty()) {
					r1.removeAllFromOptimizableElements(ch1ExtraOptimizable);
					r1.setIsUnassessed(true);
				}
				if (!ch1ExtraGeneral.isEmpty()) {
					// general elements are left untouched
				}
				if (!ch1ExtraPillars.isEmpty()) {
					r1.removeRoutePillars(ch1ExtraPillars.stream().map(IPillarNode.class::cast).collect(Collectors.toList()));
					r1.setIsUnassessed(true);
				}				
				
			});
			
			slaveEntity.setIsUnassessed(true);
			slaveEntity.exchangeExistingRouteWithExistingRoute(slaveRoute, masterRoute);
			slaveRoute = masterRoute;
			
			masterRoute.setIsUnassessed(true);
		}
		
		
		if (extraCh2Existed) {
			
			List<? extends IOptimizationElement> need2RedistributeNodesInSlaveRoute = ch2ExtraNodes;
			logger.debug("need2RedistributeNodesInSlaveRoute: " + need2RedistributeNodesInSlaveRoute);
			//  get the other master routes holding the slave's extra elements
			List<ILogicEntityRoute> otherMasterRoutes = 
					masterEntity.getRoutes().stream()
						.filter(r1 -> {
							// The current master route is excluded by identity. When the slave has
							// extra optimizable nodes, only those decide the match and pillars are
							// not checked; pillars decide only when there are no extra nodes.
							if (masterRoute == r1) {
								return false;
							}
							if (!ch2ExtraNodes.isEmpty()) {
								return r1.getRouteOptimizableElements().stream()
										.anyMatch(ip -> ch2ExtraNodes.contains(ip));
							}
							if (!ch2ExtraGeneral.isEmpty()) {
								// general elements are not considered
							}
							if (!ch2ExtraPillars.isEmpty()) {
								return r1.getRoutePillars().stream()
										.anyMatch(p ->ch2ExtraPillars.contains(p));
							}
							return false;
						})
						.distinct()
						.collect(Collectors.toList());
			
			//  let the slave adopt the master route
			slaveEntity.exchangeExistingRouteWithExistingRoute(slaveRoute, masterRoute);
			masterRoute.setIsUnassessed(true);
			
			// Each matching master route is merged at its own index in the master entity, carrying
			// the slave's extra elements into the routes that hold them.
			otherMasterRoutes.stream().forEach((ILogicEntityRoute curMasterRoute) -> 
				mergeSlaveRoute(masterEntity, curMasterRoute, slaveEntity, masterEntity.getRoutes().indexOf(curMasterRoute)));
			
		}
		
	}
	
	
	/**
	 * Combines the pillar-extension test and the element finalization used in
	 * insertEntitiesWithPillars for a single slave. It falls back to the four-argument merge when
	 * the routes still differ.
	 */
	private void mergeSlaveRoute(IEntity masterEntity, ILogicEntityRoute masterRoute, IEntity slaveEntity, List<IOptimizationElement> finalizeElements, int routeIndex, Optional<Long> lockdownTime, Optional<Long> prevLockdownTime) {
	    
		ILogicEntityRoute route2 = slaveEntity.getRoute(routeIndex);
		if (masterRoute.hasSameElementsStructure(route2)) {
			slaveEntity.exchangeExistingRouteWithExistingRoute(route2, masterRoute);
			return;
		}
		
		boolean differ = !(masterRoute.getRoutePillars().isEmpty() && route2.getRoutePillars().isEmpty());			
		boolean takeAction;
		if ((!masterRoute.getRoutePillars().isEmpty()) && differ) {
			IPillarNode pillarToAdd = null;
			// Only a last pillar that is an IPillarExtendableNode may be appended to the slave
			// route.
			takeAction = (pillarToAdd = masterRoute.getRoutePillars().get(masterRoute.getRoutePillars().size() - 1)) instanceof IPillarExtendableNode;
			IPillarNode ch2LastPillar = null;
			if (!route2.getRoutePillars().isEmpty()) {
				ch2LastPillar = route2.getRoutePillars().get(route2.getRoutePillars().size() - 1);
			}
			if (takeAction) {
				List<IPillarNode> ch1PillarsWithoutLast = new ArrayList<>(masterRoute.getRoutePillars());
				ch1PillarsWithoutLast.remove(pillarToAdd);
				List<IPillarNode> ch2PillarsWithoutLast = new ArrayList<>(route2.getRoutePillars());
				if (ch2LastPillar instanceof IPillarExtendableNode) {
					ch2PillarsWithoutLast.remove(ch2LastPillar);
				}
				if (!ch2PillarsWithoutLast.equals(ch1PillarsWithoutLast)) {
					route2.addRoutePillar(pillarToAdd);
					differ = false;
				}
			}		
	}
		
		// Returns here so the element finalization below runs only for routes judged equivalent.
		if (differ) {
			mergeSlaveRoute(masterEntity, masterRoute, slaveEntity, routeIndex);
			return;
		}
		 
		slaveEntity.getRoutes().stream().forEach(r -> { 
			boolean removed;
			if (removed = r.removeAllFromOptimizableElements(finalizeElements)) {
				r.setIsUnassessed(true);
				//  handle OptimizableElements for nodes
				lockdownTime.ifPresent(ld -> finalizeElements.stream()
						.filter(ele -> ele instanceof INode)
						.map(ele -> (INode) ele)
						.forEach(n -> {if (prevLockdownTime.isPresent()) {n.setLockdownTime(prevLockdownTime.get());}}));
			}					
		});
		slaveEntity.setIsUnassessed(true);
		route2.addAllToNoneOptimizableElements(finalizeElements);
		route2.setIsUnassessed(true);
		
	}
	
	
	
	
	/**
	 * Returns a new list holding base minus every element equal to one in compare; base is not
	 * changed. Example: base [a, b, b, c] with compare [b] gives [a, c].
	 */
	private static List<? extends IOptimizationElement> difference(List<? extends IOptimizationElement> base, List<? extends IOptimizationElement> compare) {
		List<IOptimizationElement> nList = new ArrayList<IOptimizationElement>(base);
		nList.removeAll(compare);
		return nList;
	}
 	
}
