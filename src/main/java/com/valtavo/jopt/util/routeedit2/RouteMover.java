/*
 * Builds edited copies of entities in which routes are taken out of one entity and put into
 * another. Each route is tied to its visiting resource's duty hours list by its working-hours
 * index. moveRoutes is the entry point: it clones the source through copyEntity, removes the
 * matching routes and renumbers the rest, then clones the target and inserts copies of the moved
 * routes. Each inserted route goes into a free time slot of its resource, at the end of the
 * resource's routes, or onto a fresh resource copy. Each edited copy goes through validateEntity
 * and, if that yields a value, is marked unassessed and handed to the cost assessor. The private
 * helpers repeat the same removal and insertion steps on their own, and spanOf builds one time
 * window from the first and last entries of a duty hours list.
 */
package com.valtavo.jopt.util.routeedit2;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.OptimizationConfiguration;
import com.valtavo.jopt.config.convert.transformation.ConvertConfig;
import com.valtavo.jopt.config.convert.transformation.ConvertOptimization;
import com.valtavo.jopt.config.types.Node;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.Resource;
import com.valtavo.jopt.config.types.ext.CoreExtensionManifest;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.inputplausibility.InputPlausibilityChecker;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.validation.RouteValidator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds only static helpers and a logger, so no state carries over between calls.
 */
public class RouteMover {
	
	/**
	 * Debug messages mark each early exit; a failed entity copy is logged at error level.
	 */
	private static final Logger logger = LogManager.getLogger(RouteMover.class);
	
	/**
	 * Private so the class is not instantiated; every member is static.
	 */
	private RouteMover() {
		
	}
	
	/**
	 * Returns a pair whose left side is a validated, assessed copy of source without the moved
	 * routes and whose right side is a validated, assessed copy of target with them added. The two
	 * sides are computed independently, so one can be present while the other is empty. A side is
	 * empty on a null entity, a null or empty route list, a failed match or copy, or when
	 * validation yields nothing. An empty ppOpt means validation runs without a property provider.
	 */
	public static Pair<Optional<IEntity>, Optional<IEntity>> moveRoutes(final IEntityCostAssessor costAssessor,
			final Optional<IPropertyProvider> ppOpt, final IEntity source, final IEntity target, final List<ILogicEntityRoute> moveOriginRoutes) {
		Optional<IEntity> resultSource;
		if(source == null || moveOriginRoutes == null || moveOriginRoutes.isEmpty()) {
			logger.debug("Entity or remove routes is null or empty.");
			resultSource = Optional.empty();
		} else {
			final List<ILogicEntityRoute> routes;
			// Matching here uses contains, and so equals, against the original source; only routes
			// actually found in source go on to the removal step.
			if((routes = source.getRoutes().stream().filter(moveOriginRoutes::contains).collect(Collectors.toList())).isEmpty()) {
				logger.debug("None of the remove routes were found in entity.");
				resultSource = Optional.empty();
			} else {
				// A partial match only logs; the routes that were found are still removed.
				if(routes.size() != moveOriginRoutes.size()) {
					logger.debug("Not all remove route were found in entity.");
				}
				final Optional<IEntity> copyOpt;
				if(!(copyOpt = copyEntity(source)).isPresent()) {
					logger.debug("Copying existing entity failed.");
					resultSource = Optional.empty();
				} else {
					final IEntity copy = copyOpt.get();
					// Remove from the highest duty hours index down, so the remaining indices stay valid
					final Comparator<ILogicEntityRoute> comp = (r1, r2) -> Double.compare(r2.getCurrentVisitingResourceWorkingHoursIndex(), r1.getCurrentVisitingResourceWorkingHoursIndex());
					// Routes in the copy are new objects built from exported configuration, so
					// they are matched to the found routes by visiting resource id and
					// working-hours index rather than by equality. The list is collected before
					// iterating so the removals below don't change the list being streamed.
					final List<ILogicEntityRoute> findRoutes;
					(findRoutes = copy.getRoutes().stream()
								.filter(r -> routes.stream().anyMatch(rr -> {
									if(Objects.equals(rr.getCurrentVisitingResource().getId(), r.getCurrentVisitingResource().getId()) &&
										rr.getCurrentVisitingResourceWorkingHoursIndex() == r.getCurrentVisitingResourceWorkingHoursIndex()) {
										return true;
									}
									return false;
								})).sorted(comp).collect(Collectors.toList()))
							.stream()
							.forEach(r -> {
								final IResource res = r.getCurrentVisitingResource();
								final int resIdx = r.getCurrentVisitingResourceWorkingHoursIndex();
								// Resource and index are read before the route is removed; the
								// duty hours entry at that index belongs to this route and is
								// dropped with it.
								copy.removeRoute(r);
								res.getDutyHours().remove(resIdx);
								// Later routes of the same resource, compared by identity, slide
								// down one index to follow their duty hours: with duty hours
								// [a,b,c,d] and index 1 removed, routes at 2 and 3 become 1 and 2
								// and still point at c and d.
								copy.getRoutes().stream()
										.filter(o -> o.getCurrentVisitingResource() == res && o.getCurrentVisitingResourceWorkingHoursIndex() > resIdx)
										.forEach(o -> o.setCurrentVisitingResource(res, o.getCurrentVisitingResourceWorkingHoursIndex() - 1));
							});
					final Optional<IEntity> validateOpt;
					// Only a validated entity is flagged unassessed and assessed; an empty
					// validation result is passed through as the source side.
					if((validateOpt = validateEntity(copy, ppOpt)).isPresent()) {
						final IEntity validated;
						(validated = validateOpt.get()).setIsUnassessed(true);
						costAssessor.assess(validated, true);
					}
					resultSource = validateOpt;
				}
			}
		}
		// The target side runs whatever the source side produced.
		Optional<IEntity> resultTarget;
		if(target == null || moveOriginRoutes == null || moveOriginRoutes.isEmpty()) {
			logger.debug("Entity or add routes is null or empty.");
			resultTarget = Optional.empty();
		} else {
			final List<ILogicEntityRoute> entityRoutes;
			final List<ILogicEntityRoute> contains;
			// Keeps the target routes not in the move list; a size difference means at least one
			// moved route already sits in target. For example, 5 target routes with 1 match leave
			// 4, and the whole target side is rejected.
			if((contains = (entityRoutes = target.getRoutes()).stream().filter(r ->  {
				if(moveOriginRoutes.contains(r)) {
					return false;
				} else {
					return true;
				}
			}).collect(Collectors.toList())).size() != entityRoutes.size()) {
				logger.debug("Add routes contains routes, which are already present in entity.");
				resultTarget = Optional.empty();
			} else {
				final Optional<IEntity> copyOpt;
				if(!(copyOpt = copyEntity(target)).isPresent()) {
					logger.debug("Copying existing entity failed.");
					resultTarget = Optional.empty();
				} else {
					final IEntity copy = copyOpt.get();
					// Each moved route is placed against the copy's current state, so routes
					// inserted earlier in this loop count as existing routes for later ones of the
					// same resource.
					moveOriginRoutes.stream().forEach(r -> {
						final String resId = r.getCurrentVisitingResource().getId();
						final List<ILogicEntityRoute> cpResRoutes;
						// The moved route's own duty hours window drives the slot search below.
						final long beginMillisA = r.getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
						final long endMillisA = r.getRouteDutyHours().getTimeWindow().getHoursEndInMillis();
						// When the copy has no route for this resource id, the route copy is not
						// slotted among others but given its own copy of the resource.
						if((cpResRoutes = RouteValidator.getRoutesForResourceId(copy, resId)).isEmpty()) {
							// In this branch a copy of the passed route is added.
							// Its visiting resource is then replaced by a copy that keeps only
							// this route's duty hours.
							final ILogicEntityRoute rcp = r.copy();
							copy.addRoute(rcp);
							final IResource res = r.getCurrentVisitingResource();
							final Optional<Resource> resCpOpt;
							final Optional<IResource> cpRes;
							// The resource is copied by converting it to a configuration Resource
							// and back; either step can give no value, which leaves cpRes empty.
							if((resCpOpt = ConvertOptimization.toResource(res).toOption()).isPresent()) {
								cpRes = resCpOpt.flatMap(erc -> ConvertConfig.toIResource(erc).toOption());
							} else {
								logger.debug("Json copy resource failed.");
								cpRes = Optional.empty();
							}
							if(cpRes.isPresent()) {
								final IResource copyRes;
								// Only the duty hours at the route's old index are kept, so the
								// route is bound to index 0: a route at index 2 of [a,b,c] ends up
								// on a resource copy holding [c] only.
								final IDutyHours hours = (copyRes = cpRes.get()).getDutyHours().get(r.getCurrentVisitingResourceWorkingHoursIndex());
								final List<IDutyHours> hrs = new ArrayList<>();
								hrs.add(hours);
								copyRes.setDutyHours(hrs);
								rcp.setCurrentVisitingResource(copyRes, 0);
							} else {
								// The route copy added above stays in the entity; only a debug
								// message is logged.
								logger.debug("Copying res failed.");
							}
						} else {
							// Find the first slot that starts after the new route ends and whose predecessor ends before it begins
							if(!IntStream.range(0, cpResRoutes.size())
									.filter(i -> {
										final long cBeginMillis = cpResRoutes.get(i).getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
										// Worked example with existing windows 8–10 and 12–14: a
										// new route 10–12 fails at i=0 (8 < 12) and matches at i=1
										// (12 ≥ 12, previous end 10 ≤ 10), giving offset 1. A
										// route 15–16 matches nothing and falls to the append
										// check.
										if(cBeginMillis >= endMillisA) {
											if(i > 0) {
												final long lastEnd = cpResRoutes.get(i - 1).getRouteDutyHours().getTimeWindow().getHoursEndInMillis();
												if(lastEnd <= beginMillisA) {
													return true;
												}  else {
													return false;
												}
											} else {
												// The first route has no predecessor, so starting at
												// or after the new route's end is enough and the new
												// route goes in front of it.
												return true;
											}
										}
										return false;
									}).findFirst().isPresent()) {
								// No gap found: append only if the new route starts after the last one ends
								if(beginMillisA >= cpResRoutes.get(cpResRoutes.size() - 1).getRouteDutyHours().getTimeWindow().getHoursEndInMillis()) {
									// Appending puts the route after all routes of the resource:
									// offset is their count, e.g. 2 existing routes give offset 2,
									// and newIdx counts from the position of the resource's first
									// route in the entity's route list.
									final int offset = cpResRoutes.size();
									final int newIdx = copy.getRoutes().indexOf(cpResRoutes.get(0)) + offset;
									final ILogicEntityRoute rcp = r.copy();
									rcp.setRouteId(newIdx);
									copy.addRoute(newIdx, rcp);
									final IResource cpRes = cpResRoutes.get(0).getCurrentVisitingResource();
									final IDutyHours cpHours = r.getRouteDutyHours().copy();
									// The copied duty hours go to the end of the resource's list
									// and the new route is bound to index offset.
									cpRes.getDutyHours().add(cpHours);
									rcp.setCurrentVisitingResource(cpRes, offset);
								} else {
									// A route that neither fits a gap nor starts after the last
									// route ends, e.g. 9–11 against 8–10 and 12–14, is skipped
									// with only a debug message, and the loop goes on with the
									// next route.
									logger.debug("Extracting new index for add route failed.");
								}
							} else {
								// Same predicate as above, evaluated again; this branch is only
								// reached when it found an index, so getAsInt has a value.
								final int offset = IntStream.range(0, cpResRoutes.size())
										.filter(i -> {
											final long cBeginMillis = cpResRoutes.get(i).getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
											if(cBeginMillis >= endMillisA) {
												if(i > 0) {
													final long lastEnd = cpResRoutes.get(i - 1).getRouteDutyHours().getTimeWindow().getHoursEndInMillis();
													if(lastEnd <= beginMillisA) {
														return true;
													}  else {
														return false;
													}
												} else {
													return true;
												}
											}
											return false;
										})
										.findFirst().getAsInt();
								// E.g. the resource's first route at position 4 in the entity and
								// offset 1 put the new route at position 5 with route id 5.
								final int newIdx = copy.getRoutes().indexOf(cpResRoutes.get(0)) + offset;
								final ILogicEntityRoute rcp = r.copy();
								rcp.setRouteId(newIdx);
								copy.addRoute(newIdx, rcp);
								final IResource cpRes = cpResRoutes.get(0).getCurrentVisitingResource();
								final IDutyHours cpHours = r.getRouteDutyHours().copy();
								// Inserting at offset shifts later duty hours right, so this
								// resource's routes at offset or above step up one index to keep
								// pointing at their own hours. With [a,b] and a new entry at 1,
								// the route that was at 1 moves to 2.
								cpRes.getDutyHours().add(offset, cpHours);
								cpResRoutes.stream()
										.filter(o -> o.getCurrentVisitingResource() == cpRes && o.getCurrentVisitingResourceWorkingHoursIndex() >= offset)
										.forEach(o -> o.setCurrentVisitingResource(cpRes, o.getCurrentVisitingResourceWorkingHoursIndex() + 1));
								// rcp is not in cpResRoutes, which was gathered before insertion,
								// so the shift leaves it alone and it takes the freed index.
								rcp.setCurrentVisitingResource(cpRes, offset);
							}
						}
					});
					final Optional<IEntity> validateOpt;
					// Same validate-then-assess step as on the source side.
					if((validateOpt = validateEntity(copy, ppOpt)).isPresent()) {
						final IEntity validated;
						(validated = validateOpt.get()).setIsUnassessed(true);
						costAssessor.assess(validated, true);
					}
					resultTarget = validateOpt;
				}
			}
		}
		// Left is the source result, right the target result.
		return Pair.of(resultSource, resultTarget);
	}
	
	/**
	 * Copies an entity by exporting it to an OptimizationConfig and configuring a fresh
	 * Optimization from it, then returning that optimization's work entity. A ConvertException
	 * from export or configuration is logged and yields empty; other exceptions propagate.
	 */
	public static Optional<IEntity> copyEntity(final IEntity entity) {
		try {
			final OptimizationConfig config = OptimizationConfiguration.exportConfig(ExportTarget.of(entity), new CoreExtensionManifest());
			final IOptimization optimization;
			OptimizationConfiguration.configureOptimization((optimization = new Optimization()), config, new CoreExtensionManifest());
			return Optional.of(optimization.getWorkEntity());
		} catch (final ConvertException e) {
			logger.error("Copy operation failed.", e);
			return Optional.empty();
		}
	}
	
	/**
	 * Copies a resource by converting it to a configuration Resource and back; empty if either
	 * conversion gives no value, with only a failure of the first step logged.
	 */
	private static Optional<IResource> copyResource(final IResource res) {
		final Optional<Resource> resCpOpt;
		if((resCpOpt = ConvertOptimization.toResource(res).toOption()).isPresent()) {
			return resCpOpt.flatMap(erc -> ConvertConfig.toIResource(erc).toOption());
		} else {
			logger.debug("Json copy resource failed.");
			return Optional.empty();
		}
	}
	
	/**
	 * Copies a node the same way; resourceMap is passed to the reverse conversion.
	 */
	public static Optional<INode> copyNode(final INode node, final Map<String, IResource> resourceMap) {
		final Optional<Node> nodeOpt;
		if((nodeOpt = ConvertOptimization.toNode(node).toOption()).isPresent()) {
			return nodeOpt.flatMap(internCopy -> ConvertConfig.toINode(internCopy, resourceMap).toOption());
		} else {
			logger.debug("Json copy resource failed.");
			return Optional.empty();
		}
	}
	
	/**
	 * Removal half of moveRoutes on its own: copies en, deletes the routes matching removeRoutes
	 * together with their duty hours entries, then validates and assesses the copy. Returns empty
	 * on null or empty input, when nothing matches, when copying fails or when validation gives
	 * nothing.
	 */
	private static Optional<IEntity> removeRoutes(final IEntityCostAssessor costAssessor, final Optional<IPropertyProvider> ppOpt, final IEntity en, final List<ILogicEntityRoute> removeRoutes) {
		if(en == null || removeRoutes == null || removeRoutes.isEmpty()) {
			logger.debug("Entity or remove routes is null or empty.");
			return Optional.empty();
		}
		final List<ILogicEntityRoute> routes;
		if((routes = en.getRoutes().stream().filter(removeRoutes::contains).collect(Collectors.toList())).isEmpty()) {
			logger.debug("None of the remove routes were found in entity.");
			return Optional.empty();
		}
		if(routes.size() != removeRoutes.size()) {
			logger.debug("Not all remove route were found in entity.");
		}
		final Optional<IEntity> copyOpt;
		if(!(copyOpt = copyEntity(en)).isPresent()) {
			logger.debug("Copying existing entity failed.");
			return Optional.empty();
		}
		final IEntity copy = copyOpt.get();
		// Remove from the highest duty hours index down, so the remaining indices stay valid
		final Comparator<ILogicEntityRoute> comp = (r1, r2) -> Double.compare(r2.getCurrentVisitingResourceWorkingHoursIndex(), r1.getCurrentVisitingResourceWorkingHoursIndex());
		// Matched by resource id and working-hours index, collected, then processed from the
		// highest index down.
		final List<ILogicEntityRoute> findRoutes;
		(findRoutes = copy.getRoutes().stream()
					.filter(r -> routes.stream().anyMatch(rr -> {
						if(Objects.equals(rr.getCurrentVisitingResource().getId(), r.getCurrentVisitingResource().getId()) &&
							rr.getCurrentVisitingResourceWorkingHoursIndex() == r.getCurrentVisitingResourceWorkingHoursIndex()) {
							return true;
						}
						return false;
					})).sorted(comp).collect(Collectors.toList()))
				.stream()
				.forEach(r -> {
					final IResource res = r.getCurrentVisitingResource();
					final int resIdx = r.getCurrentVisitingResourceWorkingHoursIndex();
					copy.removeRoute(r);
					res.getDutyHours().remove(resIdx);
				});
		final Optional<IEntity> validateOpt;
		if((validateOpt = validateEntity(copy, ppOpt)).isPresent()) {
			final IEntity validated;
			(validated = validateOpt.get()).setIsUnassessed(true);
			costAssessor.assess(validated, true);
		}
		return validateOpt;
	}
	
	/**
	 * Works on en directly, not on a copy; the resource and index are read before the route is
	 * removed so the matching duty hours entry can still be found.
	 */
	private static void removeRoute(final IEntity en, final ILogicEntityRoute removeRoute) {		
		final IResource res = removeRoute.getCurrentVisitingResource();
		final int resIdx = removeRoute.getCurrentVisitingResourceWorkingHoursIndex();
		en.removeRoute(removeRoute);
		res.getDutyHours().remove(resIdx);
	}
	
	/**
	 * Inserts one route into en in place using the same slot rules as moveRoutes and returns
	 * whether it was placed. With no routes for the resource, the passed route object itself is
	 * added and rebound to a single-hours copy of its resource; otherwise a copy of it is
	 * inserted. Returns false when the resource copy fails or no slot or append position exists.
	 */
	private static boolean addRoute(final IEntity en, final ILogicEntityRoute addRoute) {
		final String resId = addRoute.getCurrentVisitingResource().getId();
		final List<ILogicEntityRoute> cpResRoutes;
		final long beginMillisA = addRoute.getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
		final long endMillisA = addRoute.getRouteDutyHours().getTimeWindow().getHoursEndInMillis();
		if((cpResRoutes = RouteValidator.getRoutesForResourceId(en, resId)).isEmpty()) {
			en.addRoute(addRoute);
			final IResource res = addRoute.getCurrentVisitingResource();
			final Optional<Resource> resCpOpt;
			final Optional<IResource> cpRes;
			if((resCpOpt = ConvertOptimization.toResource(res).toOption()).isPresent()) {
				cpRes = resCpOpt.flatMap(erc -> ConvertConfig.toIResource(erc).toOption());
			} else {
				logger.debug("Json copy resource failed.");
				cpRes = Optional.empty();
			}
			if(cpRes.isPresent()) {
				final IResource copyRes;
				final IDutyHours hours = (copyRes = cpRes.get()).getDutyHours().get(addRoute.getCurrentVisitingResourceWorkingHoursIndex());
				final List<IDutyHours> hrs = new ArrayList<>();
				hrs.add(hours);
				copyRes.setDutyHours(hrs);
				addRoute.setCurrentVisitingResource(copyRes, 0);
				return true;
			} else {
				logger.debug("Copying res failed.");
				return false;
			}
		} else {
			// Find the first slot that starts after the new route ends and whose predecessor ends before it begins
			final OptionalInt offsetOpt;
			// The found index is kept in offsetOpt so the gap branch can use it without searching
			// again.
			if(!(offsetOpt = IntStream.range(0, cpResRoutes.size())
					.filter(i -> {
						final long cBeginMillis = cpResRoutes.get(i).getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
						if(cBeginMillis >= endMillisA) {
							if(i > 0) {
								final long lastEnd = cpResRoutes.get(i - 1).getRouteDutyHours().getTimeWindow().getHoursEndInMillis();
								if(lastEnd <= beginMillisA) {
									return true;
								}  else {
									return false;
								}
							} else {
								return true;
							}
						}
						return false;
					}).findFirst()).isPresent()) {
				// No gap found: append only if the new route starts after the last one ends
				if(beginMillisA >= cpResRoutes.get(cpResRoutes.size() - 1).getRouteDutyHours().getTimeWindow().getHoursEndInMillis()) {
					final int offset = cpResRoutes.size();
					final int newIdx = en.getRoutes().indexOf(cpResRoutes.get(0)) + offset;
					final ILogicEntityRoute rcp = addRoute.copy();
					rcp.setRouteId(newIdx);
					en.addRoute(newIdx, rcp);
					final IResource cpRes = cpResRoutes.get(0).getCurrentVisitingResource();
					final IDutyHours cpHours = addRoute.getRouteDutyHours().copy();
					cpRes.getDutyHours().add(cpHours);
					rcp.setCurrentVisitingResource(cpRes, offset);
					return true;
				} else {
					logger.debug("Extracting new index for add route failed.");
					return false;
				}
			} else {
				final int offset = offsetOpt.getAsInt();
				final int newIdx = en.getRoutes().indexOf(cpResRoutes.get(0)) + offset;
				final ILogicEntityRoute rcp = addRoute.copy();
				rcp.setRouteId(newIdx);
				en.addRoute(newIdx, rcp);
				final IResource cpRes = cpResRoutes.get(0).getCurrentVisitingResource();
				final IDutyHours cpHours = addRoute.getRouteDutyHours().copy();
				cpRes.getDutyHours().add(offset, cpHours);
				rcp.setCurrentVisitingResource(cpRes, offset);
				return true;
			}
		}
	}
	
	/**
	 * Insertion half of moveRoutes on a copy of en, followed by validation and assessment. Returns
	 * empty on null or empty input, when any route in addRoutes is already in en, when copying
	 * fails or when validation gives nothing.
	 */
	private static Optional<IEntity> addRoutes(final IEntityCostAssessor costAssessor, final Optional<IPropertyProvider> ppOpt, final IEntity en, final List<ILogicEntityRoute> addRoutes) {
		if(en == null || addRoutes == null || addRoutes.isEmpty()) {
			logger.debug("Entity or add routes is null or empty.");
			return Optional.empty();
		}
		final List<ILogicEntityRoute> entityRoutes;
		final List<ILogicEntityRoute> contains;
		if((contains = (entityRoutes = en.getRoutes()).stream().filter(r ->  {
			if(addRoutes.contains(r)) {
				return false;
			} else {
				return true;
			}
		}).collect(Collectors.toList())).size() != entityRoutes.size()) {
			logger.debug("Add routes contains routes, which are already present in entity.");
			return Optional.empty();
		}
		final Optional<IEntity> copyOpt;
		if(!(copyOpt = copyEntity(en)).isPresent()) {
			logger.debug("Copying existing entity failed.");
			return Optional.empty();
		}
		final IEntity copy = copyOpt.get();
		addRoutes.stream().forEach(r -> {
			final String resId = r.getCurrentVisitingResource().getId();
			final List<ILogicEntityRoute> cpResRoutes;
			final long beginMillisA = r.getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
			final long endMillisA = r.getRouteDutyHours().getTimeWindow().getHoursEndInMillis();
			if((cpResRoutes = RouteValidator.getRoutesForResourceId(copy, resId)).isEmpty()) {
				// Here r itself, not a copy, goes into the copy entity, so the later
				// setCurrentVisitingResource also changes the caller's route object.
				copy.addRoute(r);
				final IResource res = r.getCurrentVisitingResource();
				final Optional<Resource> resCpOpt;
				final Optional<IResource> cpRes;
				if((resCpOpt = ConvertOptimization.toResource(res).toOption()).isPresent()) {
					cpRes = resCpOpt.flatMap(erc -> ConvertConfig.toIResource(erc).toOption());
				} else {
					logger.debug("Json copy resource failed.");
					cpRes = Optional.empty();
				}
				if(cpRes.isPresent()) {
					final IResource copyRes;
					final IDutyHours hours = (copyRes = cpRes.get()).getDutyHours().get(r.getCurrentVisitingResourceWorkingHoursIndex());
					final List<IDutyHours> hrs = new ArrayList<>();
					hrs.add(hours);
					copyRes.setDutyHours(hrs);
					r.setCurrentVisitingResource(copyRes, 0);
				} else {
					logger.debug("Copying res failed.");
				}
			} else {
				// Find the first slot that starts after the new route ends and whose predecessor ends before it begins
				if(!IntStream.range(0, cpResRoutes.size())
						.filter(i -> {
							final long cBeginMillis = cpResRoutes.get(i).getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
							if(cBeginMillis >= endMillisA) {
								if(i > 0) {
									final long lastEnd = cpResRoutes.get(i - 1).getRouteDutyHours().getTimeWindow().getHoursEndInMillis();
									if(lastEnd <= beginMillisA) {
										return true;
									}  else {
										return false;
									}
								} else {
									return true;
								}
							}
							return false;
						}).findFirst().isPresent()) {
					// No gap found: append only if the new route starts after the last one ends
					if(beginMillisA >= cpResRoutes.get(cpResRoutes.size() - 1).getRouteDutyHours().getTimeWindow().getHoursEndInMillis()) {
						// Offset is the resource's route count, so the route lands after all of
						// them, as in the append example in moveRoutes.
						final int offset = cpResRoutes.size();
						final int newIdx = copy.getRoutes().indexOf(cpResRoutes.get(0)) + offset;
						final ILogicEntityRoute rcp = r.copy();
						rcp.setRouteId(newIdx);
						copy.addRoute(newIdx, rcp);
						final IResource cpRes = cpResRoutes.get(0).getCurrentVisitingResource();
						final IDutyHours cpHours = r.getRouteDutyHours().copy();
						cpRes.getDutyHours().add(cpHours);
						rcp.setCurrentVisitingResource(cpRes, offset);
					} else {
						logger.debug("Extracting new index for add route failed.");
					}
				} else {
					final int offset = IntStream.range(0, cpResRoutes.size())
							.filter(i -> {
								final long cBeginMillis = cpResRoutes.get(i).getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
								if(cBeginMillis >= endMillisA) {
									if(i > 0) {
										final long lastEnd = cpResRoutes.get(i - 1).getRouteDutyHours().getTimeWindow().getHoursEndInMillis();
										if(lastEnd <= beginMillisA) {
											return true;
										}  else {
											return false;
										}
									} else {
										return true;
									}
								}
								return false;
							})
							.findFirst().getAsInt();
					final int newIdx = copy.getRoutes().indexOf(cpResRoutes.get(0)) + offset;
					final ILogicEntityRoute rcp = r.copy();
					rcp.setRouteId(newIdx);
					copy.addRoute(newIdx, rcp);
					final IResource cpRes = cpResRoutes.get(0).getCurrentVisitingResource();
					final IDutyHours cpHours = r.getRouteDutyHours().copy();
					cpRes.getDutyHours().add(offset, cpHours);
					rcp.setCurrentVisitingResource(cpRes, offset);
				}
			}
		});
		final Optional<IEntity> validateOpt;
		if((validateOpt = validateEntity(copy, ppOpt)).isPresent()) {
			final IEntity validated;
			(validated = validateOpt.get()).setIsUnassessed(true);
			costAssessor.assess(validated, true);
		}
		return validateOpt;
	}
	
	/**
	 * Returns the window from the first entry's begin to the last entry's end in the first entry's
	 * zone, e.g. [8–10, 12–14] gives 8–14. A single entry returns its own window object. List
	 * order decides the span, and an empty list fails at get(0).
	 */
	public static TimeWindow spanOf(final List<IDutyHours> hours) {
		if(hours.size() == 1) {
			return hours.get(0).getTimeWindow();
		} else {
			return new TimeWindow(hours.get(0).getTimeWindow().getHoursBeginInMillis(), hours.get(hours.size() - 1).getTimeWindow().getHoursEndInMillis(),
					hours.get(0).getTimeWindow().getZoneId());
		}
	}
	
	/**
	 * Runs the structural plausibility check with the provider when one is given and with a null
	 * provider otherwise. The checker's Optional is returned as is, and callers assess only when
	 * it has a value.
	 */
	private static Optional<IEntity> validateEntity(final IEntity en, final Optional<IPropertyProvider> ppOpt) {
		if(ppOpt.isPresent()) {
			return InputPlausibilityChecker.checkEntityStructure(en, ppOpt.get());
		} else {
			return InputPlausibilityChecker.checkEntityStructure(en, (IPropertyProvider) null);
		}
	}
	
}
