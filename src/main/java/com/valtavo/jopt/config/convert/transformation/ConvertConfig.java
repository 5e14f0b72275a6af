/*
 * Builds an optimization from its config in stages: resources are converted first, nodes are
 * converted against the resource map so pillar resources can be attached, and relations, element
 * connections and the initial entity are resolved through a SetupCache made from both maps. The
 * element converters return a Result instead of throwing, and id lookups run inside checked so a
 * bad id also becomes a failure message. No optimization is changed until the Consumer returned by
 * toOptimization is applied; it wires relations into their nodes, adds the elements, installs
 * connections and the initial entity, and calls the extension last.
 */
package com.valtavo.jopt.config.convert.transformation;

import com.valtavo.jopt.config.convert.CheckedMap;
import com.valtavo.jopt.config.convert.Result;
import com.valtavo.jopt.config.convert.SetupCache;
import com.valtavo.jopt.config.types.Constraint;
import com.valtavo.jopt.config.types.ConstraintType;
import com.valtavo.jopt.config.types.DifferentVisitorNodeRelation;
import com.valtavo.jopt.config.types.EdgeElementConnection;
import com.valtavo.jopt.config.types.ElementConnection;
import com.valtavo.jopt.config.types.GeoNode;
import com.valtavo.jopt.config.types.IllegalConfigException;
import com.valtavo.jopt.config.types.GeoPillarNode;
import com.valtavo.jopt.config.types.IdleEventNode;
import com.valtavo.jopt.config.types.MultiTimeWindowNodeRelation;
import com.valtavo.jopt.config.types.Node;
import com.valtavo.jopt.config.types.NodeRelation;
import com.valtavo.jopt.config.types.NodeType;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.Qualification;
import com.valtavo.jopt.config.types.QualificationType;
import com.valtavo.jopt.config.types.Resource;
import com.valtavo.jopt.config.types.ResourceWithPriority;
import com.valtavo.jopt.config.types.SameVisitorNodeRelation;
import com.valtavo.jopt.config.types.Solution;
import com.valtavo.jopt.config.types.TimeWindowNodeRelation;
import com.valtavo.jopt.config.types.ext.IConfigExtensionManifest;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.color.NodeColor;
import com.valtavo.jopt.member.unit.color.NodeColorJoinLimit;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.condition.resource.AbstractResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.BindingResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.ExcludingResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.IResourceLevelConstraint;
import com.valtavo.jopt.member.unit.condition.resource.ResourceLocationConstraint;
import com.valtavo.jopt.member.unit.condition.type.TypeConstraint;
import com.valtavo.jopt.member.unit.condition.type.TypeQualification;
import com.valtavo.jopt.member.unit.condition.typewithexpertise.TypeWithExpertiseConstraint;
import com.valtavo.jopt.member.unit.condition.typewithexpertise.TypeWithExpertiseQualification;
import com.valtavo.jopt.member.unit.condition.workinghour.IWorkingHoursLevelConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode.UKPostCode;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode.UKPostCodeConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode.UKPostCodeQualification;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumber;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumberConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumberQualification;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IOpeningHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.event.EventNode;
import com.valtavo.jopt.member.unit.node.event.InducedIdleEventNode;
import com.valtavo.jopt.member.unit.node.event.PillarEventNode;
import com.valtavo.jopt.member.unit.node.event.PillarExtenbdableEventNode;
import com.valtavo.jopt.member.unit.node.geo.PillarTimeWindowGeoNode;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.backupconnector.DefaultFlatEarthAverageSpeedBackupElementConnector;
import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.tempus.RelativeTimeWindow2RelatedNodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.visitor.RelativeVisitor2RelatedNodeRelation;
import com.valtavo.jopt.member.unit.relation.node2nodes.multiday.Node2NodesMultiDayRelation;
import com.valtavo.jopt.member.unit.resource.CapacityResource;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Helper class for conversion from an OptimizationConfig to an Optimization, the inverse of
 * {@link ConvertOptimization}.
 *
 */
public class ConvertConfig {

	/**
	 * Only static helpers; the class is never instantiated.
	 */
	private ConvertConfig() {
	}

	/**
	 * Converts resources first, then the nodes against those resources, then relations and
	 * connections against both. The returned consumer applies the converted elements, the
	 * options and the extension to an optimization; any failed conversion fails the whole
	 * result with all collected messages.
	 */
	public static <O extends IOptimization, E> Result<Consumer<O>> toOptimization(OptimizationConfig<E> config,
			IConfigExtensionManifest<O, E> extension) {

		// Result.sequence turns the stream of per-resource results into one result holding the
		// list, which flatMap passes on to the node stage.
		return Result.sequence(config.resources().stream().map(ConvertConfig::toIResource))
				.flatMap(resources -> {
					// The merge function (a, b) -> b keeps the last resource for a repeated id,
					// and LinkedHashMap keeps config order; for ids r1, r2, r1 the map holds keys
					// r1, r2 with r1 mapped to the second r1. The list itself, repeats included,
					// is what is added to the optimization later.
					Map<String, IResource> resourceMap = new CheckedMap<>(resources.stream()
							.collect(Collectors.toMap(IResource::getId, Function.identity(), (a, b) -> b, LinkedHashMap::new)));

					// Nodes are converted against the resource map so that a pillar's attached
					// resource id can be resolved.
					return Result.sequence(config.nodes().stream().map(n -> toINode(n, resourceMap)))
							.flatMap(nodes -> {
								// Repeated node ids follow the same last-wins rule as resources.
								Map<String, INode> nodeMap = new CheckedMap<>(nodes.stream()
										.collect(Collectors.toMap(INode::getId, Function.identity(), (a, b) -> b, LinkedHashMap::new)));

								// Built once; relations, connections and the entity all resolve
								// ids through this cache.
								SetupCache cache = new SetupCache(nodeMap, resourceMap);

								// Relations and connections are each sequenced on their own and
								// only combined inside Result.map below.
								Result<List<INode2NodeRelation>> relationsRes = Result
										.sequence(config.nodeRelations().stream().map(r -> checked(() -> toRelation(r, cache))));
								Result<List<INodeConnectorItem>> connectionsRes = Result
										.sequence(config.elementConnections().stream().map(c -> checked(() -> toNodeConnectorItem(c, cache))));

								// An absent solution, or one without any route, gives
								// Optional.empty and no initial entity; toEntity runs inside
								// checked so an unknown id in a route becomes a failed result.
								Result<Optional<IEntity>> entityRes = checked(() -> Result.success(config.solution()
										.filter(sol -> !sol.routes().isEmpty()).map(sol -> toEntity(sol, cache))));

								// The curried lambda receives the relations, the connections and
								// the extension's consumer in the same order as the three results
								// given to map.
								return entityRes.flatMap(entity -> Result.<List<INode2NodeRelation>, List<INodeConnectorItem>, Consumer<O>, Consumer<O>>map(
										relationsRes, connectionsRes, extension.convertToOptimization(config, cache),
										relations -> connections -> extensionConsumer -> opti -> {
											// Run ident, creator and options are applied first;
											// the option map is added to the optimization as a
											// Properties element.
											config.ident().ifPresent(opti::setOptimizationRunIdent);
											config.creator().ifPresent(opti::setOptimizationCreator);
											config.optimizationOptions().ifPresent(o -> opti.addElement(toProperties(o.properties())));

											// Each relation is registered on its master node and
											// on every related node, so both sides of the relation
											// know it.
											relations.forEach(r -> {
												r.getMasterNode().addNode2NodeRelation(r);
												r.getRelatedNodes().forEach(related -> related.addNode2NodeRelation(r));
											});

											// Nodes are added before resources, each in config
											// order.
											nodes.forEach(opti::addElement);
											resources.forEach(opti::addElement);

											// A connector is created only when there are
											// connections and the optimization has none yet; an
											// existing connector is kept and receives the
											// connections.
											if (!connections.isEmpty()) {
												if (opti.getNodeConnector() == null) {
													opti.setNodeConnector(new NodeEdgeConnector(
															new DefaultFlatEarthAverageSpeedBackupElementConnector(true)));
												}
												opti.getNodeConnector().putNodeConnections(connections);
											}

											// Set only when the solution produced an entity.
											entity.ifPresent(opti::setInitialEntity);

											// The extension runs last, after all core elements,
											// relations and connections are in place.
											extensionConsumer.accept(opti);
										}));
							});
				});
	}

	/**
	 * Rebuilds the routes of a solution on the converted elements, so the entity can serve as the
	 * initial entity of an optimization. A route runs on the working hours of its resource that
	 * begin at the route's start time.
	 */
	public static IEntity toEntity(Solution solution, SetupCache cache) {
		IEntity entity = new Entity();

		solution.routes().forEach(route -> {
			// One new route per solution route, in solution order.
			ILogicEntityRoute r = new LogicEntityRoute();
			r.setRouteId(route.id());

			// The resource id is resolved through the cache's resource map.
			IResource resource = cache.resourceMap.get(route.resourceId());
			List<? extends IDutyHours> dutyHours = resource.getDutyHours();
			int whIndex = 0;
			// Picks the duty hours whose begin equals the route start exactly; with duty hours
			// beginning 8:00 on day one and 8:00 on day two and a route starting 8:00 on day two,
			// whIndex is 1. When none matches, whIndex stays 0 and the first duty hours are used.
			for (int ii = 0; ii < dutyHours.size(); ii++) {
				if (dutyHours.get(ii).getTimeWindow().getBegin().equals(route.startTime())) {
					whIndex = ii;
					break;
				}
			}
			r.setCurrentVisitingResource(resource, whIndex);

			// Start and termination are resolved through the cache's element map, as are the
			// element lists below.
			r.setRouteStart(cache.elementMap.get(route.startElementId()));
			r.setRouteTermination(cache.elementMap.get(route.endElementId()));

			r.addAllToOptimizableElements(toElements(route.optimizableElementIds(), cache));
			r.addAllToNoneOptimizableElements(toElements(route.nonOptimizableElementIds(), cache));
			r.addAllToOptionalOptimizableElements(toElements(route.optionalOptimizableElementIds(), cache));
			// Each pillar id must name an element that is an IPillarNode, since every looked-up
			// element is cast.
			r.addRoutePillars(route.pillarElementIds().stream().map(cache.elementMap::get).map(IPillarNode.class::cast)
					.collect(Collectors.toList()));

			r.setIsInactive(route.isInactive());
			r.setIsLockedDown(route.isLockedDown());
			route.flags().forEach(r::addFlag);
			// Flags and the start offset are copied unchanged from the solution route.
			r.setAdditionalRouteStartOffset(route.additionalRouteStartOffset());

			entity.addRoute(r);
		});

		return entity;
	}

	private static List<IOptimizationElement> toElements(List<String> ids, SetupCache cache) {
		// Keeps the id order; each id is resolved through the element map.
		return ids.stream().map(cache.elementMap::get).collect(Collectors.toList());
	}

	/**
	 * An unknown id in the config makes the checked maps throw; that becomes a failed result.
	 */
	private static <T> Result<T> checked(Supplier<Result<T>> conversion) {
		// Only IllegalConfigException becomes a failure, carrying the exception message; any other
		// exception leaves this method.
		try {
			return conversion.get();
		} catch (IllegalConfigException e) {
			return Result.failure(e.getMessage());
		}
	}

	private static Properties toProperties(Map<String, String> map) {
		Properties props = new Properties();
		// Copies every entry, so an empty option map gives an empty Properties element.
		props.putAll(map);
		return props;
	}

	/**
	 * Only the CapacityResource type can be imported. Qualifications and constraints, including those
	 * of the working hours, are converted first; the resource is built only if all succeed.
	 */
	public static Result<IResource> toIResource(Resource resource) {

		// The check is on the config type class; any other resource type fails the resource with
		// this message.
		if (!(resource.type() instanceof com.valtavo.jopt.config.types.CapacityResource)) {
			return Result.failure("Unknown ResourceType in Config: " + resource.type());
		}

		// The working hours qualifications and constraints are converted here only to validate
		// them: whQuals and whConds are not passed on, and toWorkingHours converts them again when
		// the resource is built. So one bad working hours qualification fails the whole resource
		// here. The resource's own qualifications and constraints come next, and their lists are
		// what buildNewRes attaches.
		return Result.sequence(resource.workingHours().stream()
				.flatMap(w -> w.qualifications().map(qs -> qs.stream()).orElseGet(Stream::empty))
				.map(ConvertConfig::toIQualification))
				.flatMap(whQuals -> Result.sequence(resource.workingHours().stream()
						.flatMap(w -> w.workingHoursConstraints().map(cs -> cs.stream()).orElseGet(Stream::empty))
						.map(ConvertConfig::toIWorkingHoursConstraint)))
				.flatMap(whConds -> Result.sequence(resource.qualifications().stream().map(ConvertConfig::toIQualification))
				.flatMap(quals -> Result.sequence(resource.constraints().stream().map(ConvertConfig::toIResourceConstraint))
						.map(conds -> buildNewRes(resource, quals, conds))));
	}

	private static IResource buildNewRes(Resource resource, List<IQualification> quals,
			List<IResourceLevelConstraint> conds) {

		// The working hours are converted inside the constructor call, so they exist before any of
		// the setters below run.
		CapacityResource res = new CapacityResource(resource.id(), resource.position(), resource.maxTime(),
				resource.maxDistance(), toWorkingHours(resource.workingHours()));

		resource.locationId().ifPresent(res::setLocationId);
		resource.extraInfo().ifPresent(res::setExtraInfo);
		resource.constraintAliasId().ifPresent(res::setConstraintAliasId);

		// The config keeps -1 for an unset margin; only set margins are applied.
		if (!resource.acceptableOvertime().isNegative()) {
			res.setAcceptableOvertime(resource.acceptableOvertime());
		}
		if (!resource.strictOvertime().isNegative()) {
			res.setStrictOvertimeLimit(resource.strictOvertime());
		}
		// As with the time margins, zero counts as set: only a negative value is skipped, so an
		// overdistance of 0 is applied and -1 is not.
		if (resource.acceptableOverdistance().getValue().doubleValue() >= 0) {
			res.setAcceptableOverdistance(resource.acceptableOverdistance());
		}
		if (resource.strictOverdistance().getValue().doubleValue() >= 0) {
			res.setStrictOverdistanceLimit(resource.strictOverdistance());
		}
		res.setAvgSpeed(resource.averageSpeed());

		// Each list becomes a double array in list order; an empty list gives an empty array.
		res.setCapacity(toArray(resource.capacity()));
		res.setMinimalDegratedCapacity(toArray(resource.minDegratedCapacity()));
		res.setCapacityDegradationPerStop(toArray(resource.capacityDegPerStop()));
		res.setInitialLoad(toArray(resource.initialLoad()));

		// Fixed, hourly and per kilometer cost are set in one call, in that order.
		res.setCost(resource.fixCost(), resource.hourCost(), resource.kilometerCost());

		resource.flexTime().ifPresent(res::setFlexTime);
		resource.postFlexTime()
				.ifPresent(t -> res.setMaxFreePostWorkDrivingTerminationTime(t, resource.postFlexTimeOnlyOnOvertime()));
		resource.maxPillarAfterHoursTime().ifPresent(res::setMaxPillarAfterHoursTime);
		resource.startReductionTimeDefinition().ifPresent(d -> res.setMaxRouteStartReductionTime(
				d.maxRouteStartReductionTime(), d.isReductionTimeOnlyUsedForDriving()));
		// preWorkDrivingTime is a fallback, applied only when there is no start reduction
		// definition and it is not zero; with a definition present, the definition wins even if
		// preWorkDrivingTime is 30 minutes.
		if (!resource.startReductionTimeDefinition().isPresent() && !resource.preWorkDrivingTime().isZero()) {
			res.setMaxRouteStartReductionTime(resource.preWorkDrivingTime(), resource.isReductionTimeOnlyUsedForDriving());
		}
		resource.startReductionTimePillarDefinition().ifPresent(d -> res.setMaxRouteStartReductionTimePillar(
				d.maxRouteStartReductionTimePillar(), d.isReductionTimeOnlyUsedForDrivingPillar()));
		resource.startReductionTimeIncludeDefinition()
				.ifPresent(d -> res.setReductionTimeIsIncludedInWorkingTime(d.isReductionTimeIncludedInWorkingTime()));

		resource.destinationPosition().ifPresent(p -> {
			// A destination position also switches the alternate destination flag on; without one
			// the flag is not touched.
			res.setDestinationPosition(p);
			res.setAlternateDestination(true);
		});

		res.setSkillEfficiencyFactor(resource.skillEfficiencyFactor());

		// minRecovery is cut to whole hours by the int cast of toHours(), so 90 minutes becomes 1
		// and 59 minutes becomes 0.
		resource.stayOutDefinition().ifPresent(d -> res.setStaysOut(d.maxTotalStaysOut(), d.maxStaysOutInRow(),
				(int) d.minRecovery().toHours()));
		resource.stayOutCycleDefinition()
				.ifPresent(d -> res.setStayOutCycleDefinition(d.cycleLenght(), d.cycleStart()));
		resource.stayOutPolicyTime().ifPresent(t -> {
			// Setting a return policy value also activates it; an absent value leaves both
			// untouched.
			res.setStayOutPolicyReturnTime(t);
			res.setStayOutPolicyReturnTimeActive(true);
		});
		resource.stayOutPolicyDistance().ifPresent(d -> {
			res.setStayOutPolicyReturnDistance(d);
			res.setStayOutPolicyReturnDistanceActive(true);
		});

		// Each first or last node limit is set only when the config gives one.
		resource.maxDriveDistanceFirstNode().ifPresent(res::setMaxDrivingDistanceFirstNode);
		resource.maxDriveDistanceLastNode().ifPresent(res::setMaxDrivingDistanceLastNode);
		resource.maxDriveTimeFirstNode().ifPresent(res::setMaxDrivingTimeFirstNode);
		resource.maxDriveTimeLastNode().ifPresent(res::setMaxDrivingTimeLastNode);

		res.setConnectionTimeEfficiencyFactor(resource.connectionTimeEfficiencyFactor());
		res.setOverallVisitDurationEfficiencyFactor(resource.overallVisitDurationEfficiency());
		resource.co2emissionFactor().ifPresent(res::setAverageCO2EmissionFactor);
		resource.resourceDepot().ifPresent(res::setResourceDepot);

		// Qualifications and constraints are attached after all other attributes.
		quals.forEach(res::addQualification);
		conds.forEach(res::addConstraint);

		return res;
	}

	private static NodeColor toNodeColor(com.valtavo.jopt.config.types.NodeColor color) {
		// Code, id and count value are copied unchanged.
		return new NodeColor(color.colorCode(), color.colorId(), color.countValue());
	}

	private static double[] toArray(List<Double> values) {
		return values.stream().mapToDouble(Double::doubleValue).toArray();
	}

	/**
	 * Converts the config working hours one to one in list order.
	 */
	public static List<IWorkingHours> toWorkingHours(List<com.valtavo.jopt.config.types.WorkingHours> hours) {
		return hours.stream().map(w -> {
			// Each config entry gives exactly one working hours object with the same begin, end
			// and zone.
			WorkingHours wh = new WorkingHours(w.begin(), w.end(), w.zoneId());

			w.maxTime().ifPresent(wh::setMaxWorkingTime);
			w.maxDistance().ifPresent(wh::setMaxDistance);
			w.stayOutCycleDefinition()
					.ifPresent(d -> wh.setLocalStayOutCycleDefinition(d.cycleLenght(), d.cycleStart()));
			w.startReductionTimeDefinition().ifPresent(d -> wh.setLocalMaxRouteStartReductionTime(
					d.maxRouteStartReductionTime(), d.isReductionTimeOnlyUsedForDriving()));
			w.startReductionTimePillarDefinition().ifPresent(d -> wh.setLocalMaxRouteStartReductionTimePillar(
					d.maxRouteStartReductionTimePillar(), d.isReductionTimeOnlyUsedForDrivingPillar()));
			w.startReductionTimeIncludeDefinition().ifPresent(
					d -> wh.setLocalReductionTimeIsIncludedInWorkingTime(d.isReductionTimeIncludedInWorkingTime()));
			w.localFlexTime().ifPresent(wh::setLocalFlexTime);
			w.localPostFlexTime().ifPresent(
					t -> wh.setLocalMaxFreePostWorkDrivingTerminationTime(t, w.localPostFlexTimeOnlyOnOvertime()));
			w.maxLocalPillarAfterHoursTime().ifPresent(wh::setLocalMaxPillarAfterHoursTime);
			wh.setIsAvailableForStay(w.isAvailableForStay());
			w.routeStartTimeHook().ifPresent(wh::setStartTimeHook);
			wh.setIsClosedRoute(w.isClosedRoute());
			// Here a qualification or constraint that fails to convert is dropped silently through
			// toOption; the earlier pass in toIResource is what turns such a failure into an
			// error.
			w.qualifications().ifPresent(qs -> qs.stream().map(ConvertConfig::toIQualification)
					.forEach(r -> r.toOption().ifPresent(wh::addQualification)));
			// Each color capacity pairs the converted node color with its maximum usage.
			w.nodeColorCapacities().ifPresent(cs -> cs.forEach(c -> wh.addNodeColorCapacity(new NodeColorJoinLimit(
					toNodeColor(c.nodeColor()), c.maxUsage()))));
			w.workingHoursConstraints().ifPresent(cs -> cs.stream().map(ConvertConfig::toIWorkingHoursConstraint)
					.forEach(r -> r.toOption().ifPresent(wh::addConstraint)));
			// Connection hooks are passed through without conversion.
			w.hookElementConnections().forEach(wh::addConnectionHook);

			// The cast widens each entry to the interface so the list has the returned element
			// type.
			return (IWorkingHours) wh;
		}).collect(Collectors.toList());
	}

	/**
	 * Converts the config opening hours one to one in list order.
	 */
	public static List<IOpeningHours> toOpeningHours(List<com.valtavo.jopt.config.types.OpeningHours> hours) {
		return hours.stream().map(o -> {
			OpeningHours oh = new OpeningHours(o.begin(), o.end(), o.zoneId());
			// Preferred and solo access flags are copied as given.
			oh.setIsPrefferedHour(o.isPreffered());
			oh.setIsSoloAccessHour(o.isSoloAccessHours());
			// Service hours offsets keep their order, each as a pair of its left and right value.
			oh.setServiceHoursOffsets(o.serviceHoursOffsets().stream()
					.map(p -> Pair.of(p.left(), p.right())).collect(Collectors.toList()));
			return (IOpeningHours) oh;
		}).collect(Collectors.toList());
	}

	/**
	 * A geo node becomes a TimeWindowGeoNode (or a PillarTimeWindowGeoNode with a pillar part), an
	 * event node an EventNode (or a pillar event node) and an idle event node an
	 * InducedIdleEventNode. A pillar takes the first of its opening hours, and its attached
	 * resource is looked up in the resource map.
	 */
	public static Result<INode> toINode(Node node, Map<String, IResource> resourceMap) {
		// Wrapping the whole node conversion in checked turns a failed lookup during it into a
		// failed result rather than an exception.
		return checked(() -> toINodeUnchecked(node, resourceMap));
	}

	private static Result<INode> toINodeUnchecked(Node node, Map<String, IResource> resourceMap) {

		// Opening hours come first, since every node constructor below needs them.
		List<IOpeningHours> hours = toOpeningHours(node.openingHours());
		NodeType type = node.type();

		INode iNode;

		if (type instanceof GeoNode) {
			GeoNode geo = (GeoNode) type;
			if (geo.pillarNode().isPresent()) {
				// A pillar needs at least one window, and only hours.get(0) is used, so a pillar
				// with windows 8 to 10 and 14 to 16 keeps only 8 to 10.
				if (hours.isEmpty()) {
					return Result.failure("Pillar node without opening hours in Config: " + node.id());
				}
				GeoPillarNode p = geo.pillarNode().get();
				PillarTimeWindowGeoNode pillar = new PillarTimeWindowGeoNode(node.id(), geo.position(), hours.get(0),
						node.visitDuration(), node.isOpeningHoursIncludesDuration());
				// An absent attached resource id passes null, which setPillarAttributes skips.
				setPillarAttributes(pillar, p.attachedResourceId().map(resourceMap::get).orElse(null),
						p.onlyScheduledInCompany(), p.isSchedulableBeforeWorkingHours(), p.isSchedulableAfterWorkingHours(),
						p.isOverwritingRouteTermination(), p.isTimeAdjustableAnchor());
				// Overwriting the route start uses the same time-adjustable-anchor flag as
				// overwriting the termination.
				pillar.setIsOverwritingRouteStart(p.isOverwritingRouteStart(), p.isTimeAdjustableAnchor());
				pillar.setIsForcedStayNode(p.isForcedStayNode());
				pillar.setAutoTransformable2StartAnchor(p.isAutoTransformable2StartAnchor());
				// The connection related late margin is applied only when the config gives one.
				p.connectionRelatedLateMargin().ifPresent(m -> pillar
						.setConnectionRelatedLateMargin(m.marginFactor(), m.maxMargin(),
								m.shiftElementConnectionRealtedLateMargin(), m.applyPartialConnectionRelatedLateMargin()));
				iNode = pillar;
			} else {
				// A plain geo node keeps all its opening hours and receives the priority in its
				// constructor.
				iNode = new TimeWindowGeoNode(node.id(), geo.position(), hours, node.visitDuration(), node.priority());
			}
		} else if (type instanceof IdleEventNode) {
			IdleEventNode idle = (IdleEventNode) type;
			if (hours.isEmpty()) {
				return Result.failure("Idle event node without opening hours in Config: " + node.id());
			}
			// An idle event node, like a pillar, uses only its first opening hours.
			InducedIdleEventNode idleNode = new InducedIdleEventNode(node.id(), hours.get(0), node.visitDuration());
			idle.masterId().ifPresent(idleNode::setMasterNodeId);
			idle.relatedId().ifPresent(idleNode::setRelatedNodeId);
			idle.creationTimeStamp().ifPresent(idleNode::setCreationTimeStamp);
			iNode = idleNode;
		} else if (type instanceof com.valtavo.jopt.config.types.EventNode) {
			com.valtavo.jopt.config.types.EventNode ev = (com.valtavo.jopt.config.types.EventNode) type;
			if (ev.pillarNode().isPresent()) {
				if (hours.isEmpty()) {
					return Result.failure("Pillar node without opening hours in Config: " + node.id());
				}
				com.valtavo.jopt.config.types.EventPillarNode p = ev.pillarNode().get();
				// The extendable-end variant is built without visit duration or the duration flag;
				// setNodeAttributes later sets the visit duration on every node type.
				PillarEventNode pillar = p.isExtendableEnd() ? new PillarExtenbdableEventNode(node.id(), hours.get(0))
						: new PillarEventNode(node.id(), hours.get(0), node.visitDuration(),
								node.isOpeningHoursIncludesDuration());
				setPillarAttributes(pillar, p.attachedResourceId().map(resourceMap::get).orElse(null),
						p.onlyScheduledInCompany(), p.isSchedulableBeforeWorkingHours(), p.isSchedulableAfterWorkingHours(),
						p.isOverwritingRouteTermination(), p.isTimeAdjustableAnchor());
				iNode = pillar;
			} else {
				EventNode eventNode = new EventNode(node.id(), hours, node.visitDuration(), node.priority());
				// Only plain event nodes take the partial exchange of idle for driving time flag.
				eventNode.setIsPartialExchangeIdleForDrivingTime(ev.isPartialExchangeIdleForDrivingTime());
				iNode = eventNode;
			}
		} else {
			return Result.failure("Unknown NodeType in Config: " + type);
		}

		final INode n = iNode;

		// Qualifications are converted, then constraints; setNodeAttributes and attaching both
		// lists happen only inside the final map, once both lists have converted.
		return Result.sequence(node.qualifications().stream().map(ConvertConfig::toIQualification))
				.flatMap(quals -> Result.sequence(node.constraints().stream().map(ConvertConfig::toIConstraint))
						.map(conds -> {
							setNodeAttributes(n, node);
							quals.forEach(n::addQualification);
							conds.forEach(n::addConstraint);
							return n;
						}));
	}

	private static void setPillarAttributes(IPillarNode pillar, IResource attachedResource,
			boolean onlyScheduledInCompany, boolean schedulableBefore, boolean schedulableAfter,
			boolean overwritingRouteTermination, boolean timeAdjustableAnchor) {
		// Null stands for no attached resource, and nothing is attached then.
		if (attachedResource != null) {
			pillar.attachResource(attachedResource);
		}
		pillar.setIsOnlyScheduledInCompany(onlyScheduledInCompany);
		// The before and after working hours flags are set together in one call.
		pillar.setIsSchedulableOutsideWorkingHours(schedulableBefore, schedulableAfter);
		pillar.setIsOverwritingRouteTermination(overwritingRouteTermination, timeAdjustableAnchor);
	}

	private static void setNodeAttributes(INode n, Node node) {
		node.locationId().ifPresent(n::setLocationId);
		node.extraInfo().ifPresent(n::setExtraInfo);
		node.constraintAliasId().ifPresent(n::setConstraintAliasId);

		// The duration is stored as whole milliseconds; finer parts are dropped.
		n.setVisitDurationMillis(node.visitDuration().toMillis());
		n.setJointVisitDuration(node.jointVisitDuration());
		n.setMinimalVisitDuration(node.minVisitDuration());
		n.setIsDutyHoursIncludesVisitDuration(node.isOpeningHoursIncludesDuration());
		n.setFixCost(node.fixCost());
		n.setImportance(node.priority());
		n.setFirstNodeInRouteImportance(node.priorityFirst());
		n.setLastNodeInRouteImportance(node.priorityLast());
		n.setIsStayNode(node.isStayNode());
		n.setIsWorkNode(node.isWorkNode());
		n.setUnassigned(node.isUnassigned());
		n.setOptimizable(node.isOptimizable());
		n.setWaitOnEarlyArrival(node.isWaitOnEarlyArrival());
		n.setWaitOnEarlyArrivalFirstNode(node.isWaitOnEarlyArrivalFirstNode());
		n.setIsCausingIdleTimeCost(node.isCausingIdleTimeCost());
		n.setIsOptional(node.isOptional());

		// An offered node sets both the flag and its own multiplier.
		node.offeredNode().ifPresent(o -> {
			n.setIsOfferedNode(true);
			n.setIndividualOfferedNodeMultiplier(o.individualMultiplier());
		});

		// An empty load list leaves the node's load as it is instead of setting an empty array.
		if (!node.load().isEmpty()) {
			n.setLoad(toArray(node.load()));
		}
		// Unload-all flag and its dimensions come together from the load dimension entry.
		node.loadDimension().ifPresent(l -> {
			n.setUnloadAll(l.unloadAll());
			n.setUnloadAllDimension(l.unloadAllDimension(), l.totalLoadDimension());
		});

		// The node color is set on every node, converted like the working hours colors.
		n.setNodeColor(toNodeColor(node.nodeColor()));
		n.setMinAutoFilterProtectedExecutions(node.minAutoFilterProtectedExecutions());
		node.nodeDepot().ifPresent(n::setNodeDepot);
		n.setHasRouteDependentVisitDuration(node.routeDependentVisitDuration());
		node.lockdownTime().ifPresent(n::setLockdownTime);
		node.returnStartDuration().ifPresent(n::setIsReturnStart);
		n.setAllowMoveToReduceFlexTime(node.allowMoveToReduceFlexTime());
	}

	/**
	 * Node level constraints: binding and excluding resources, types and types with expertise.
	 * The hard or soft flag is copied unchanged.
	 */
	public static Result<IConstraint> toIConstraint(Constraint constraint) {

		ConstraintType type = constraint.type();

		// Binding and excluding resource constraints share addResources; each gets its resource
		// ids with their priorities.
		if (type instanceof com.valtavo.jopt.config.types.BindingResourceConstraint) {
			BindingResourceConstraint bR = new BindingResourceConstraint();
			addResources(bR, ((com.valtavo.jopt.config.types.BindingResourceConstraint) type).resources());
			bR.setIsHard(constraint.isHard());
			return Result.success(bR);

		} else if (type instanceof com.valtavo.jopt.config.types.ExcludingResourceConstraint) {
			ExcludingResourceConstraint eR = new ExcludingResourceConstraint();
			addResources(eR, ((com.valtavo.jopt.config.types.ExcludingResourceConstraint) type).resources());
			eR.setIsHard(constraint.isHard());
			return Result.success(eR);

		} else if (type instanceof com.valtavo.jopt.config.types.TypeConstraint) {
			// Type names are set as one list; the expertise variant below adds each type with its
			// level and min flag.
			TypeConstraint tC = new TypeConstraint();
			tC.setTypes(((com.valtavo.jopt.config.types.TypeConstraint) type).typeNames());
			tC.setIsHard(constraint.isHard());
			return Result.success(tC);

		} else if (type instanceof com.valtavo.jopt.config.types.TypeWithExpertiseConstraint) {
			com.valtavo.jopt.config.types.TypeWithExpertiseConstraint c = (com.valtavo.jopt.config.types.TypeWithExpertiseConstraint) type;
			TypeWithExpertiseConstraint tWC = new TypeWithExpertiseConstraint(c.costModel());
			c.typesWithExpertise().forEach(t -> tWC.addType(t.type(), t.level(), t.isMin()));
			tWC.setIsHard(constraint.isHard());
			return Result.success(tWC);
		}

		// Resource-level and working hours types are not handled here, so for example a
		// ResourceLocationConstraint on a node fails with this message.
		return Result.failure("Unknown node ConstraintType in Config: " + type);
	}

	private static void addResources(AbstractResourceConstraint constraint, List<ResourceWithPriority> resources) {
		// Ids are stored with their priority as given; they are not resolved to resources here.
		resources.forEach(r -> constraint.addResource(r.resourceId(), r.priority()));
	}

	/**
	 * Only ResourceLocationConstraint is supported at resource level.
	 */
	public static Result<IResourceLevelConstraint> toIResourceConstraint(Constraint constraint) {

		ConstraintType type = constraint.type();

		if (type instanceof com.valtavo.jopt.config.types.ResourceLocationConstraint) {
			com.valtavo.jopt.config.types.ResourceLocationConstraint c = (com.valtavo.jopt.config.types.ResourceLocationConstraint) type;
			ResourceLocationConstraint locConst;
			// With both radii the constraint checks distance and time; with only one, the matching
			// single-argument constructor is used, so a time radius of 30 minutes alone gives a
			// time-only constraint.
			if (c.maxRadiusDistance().isPresent() && c.maxRadiusTime().isPresent()) {
				locConst = new ResourceLocationConstraint(c.maxRadiusDistance().get(), c.maxRadiusTime().get());
			} else if (c.maxRadiusDistance().isPresent()) {
				locConst = new ResourceLocationConstraint(c.maxRadiusDistance().get());
			} else if (c.maxRadiusTime().isPresent()) {
				locConst = new ResourceLocationConstraint(c.maxRadiusTime().get());
			} else {
				// A location constraint needs at least one radius.
				return Result.failure("ResourceLocationConstraint without radius in Config");
			}
			locConst.setIsHard(constraint.isHard());
			return Result.success(locConst);
		}

		return Result.failure("Unknown resource ConstraintType in Config: " + type);
	}

	/**
	 * Type and type with expertise qualifications are supported.
	 */
	public static Result<IQualification> toIQualification(Qualification qualification) {

		QualificationType type = qualification.type();

		// Besides type and type with expertise, UK post code and zone number qualifications are
		// converted here as well.
		if (type instanceof com.valtavo.jopt.config.types.TypeQualification) {
			TypeQualification tQ = new TypeQualification();
			((com.valtavo.jopt.config.types.TypeQualification) type).typeNames().forEach(tQ::addType);
			return Result.success(tQ);

		} else if (type instanceof com.valtavo.jopt.config.types.TypeWithExpertiseQualification) {
			TypeWithExpertiseQualification tWQ = new TypeWithExpertiseQualification();
			((com.valtavo.jopt.config.types.TypeWithExpertiseQualification) type).typesWithExpertise()
					.forEach(t -> tWQ.addType(t.type(), t.level(), t.isMin()));
			return Result.success(tWQ);

		} else if (type instanceof com.valtavo.jopt.config.types.UKPostCodeQualification) {
			com.valtavo.jopt.config.types.UKPostCodeQualification q = (com.valtavo.jopt.config.types.UKPostCodeQualification) type;
			// A UK post code qualification has one main code plus any number of extra codes, each
			// converted the same way.
			UKPostCodeQualification ukPQ = new UKPostCodeQualification(toUKPostCode(q.myCode()));
			q.myExtraCodes().forEach(c -> ukPQ.addExtaCode(toUKPostCode(c)));
			return Result.success(ukPQ);

		} else if (type instanceof com.valtavo.jopt.config.types.ZoneNumberQualification) {
			com.valtavo.jopt.config.types.ZoneNumberQualification q = (com.valtavo.jopt.config.types.ZoneNumberQualification) type;
			// Zone number qualifications follow the same pattern of one main code and extra codes.
			ZoneNumberQualification zoneNQ = new ZoneNumberQualification(new ZoneNumber(q.myCode().zoneNumber()));
			q.myExtraCodes().forEach(c -> zoneNQ.addExtaCode(new ZoneNumber(c.zoneNumber())));
			return Result.success(zoneNQ);
		}

		return Result.failure("Unknown QualificationType in Config: " + type);
	}

	private static UKPostCode toUKPostCode(com.valtavo.jopt.config.types.UKPostCode code) {
		// Area, district, sector and unit parts are passed as they are, optional parts included.
		return new UKPostCode(code.areaIdent(), code.districtIdentOpt(), code.sectorIdentOpt(), code.unitIdentOpt());
	}

	/**
	 * Working hours level constraints: UK post codes and zone numbers.
	 */
	public static Result<IWorkingHoursLevelConstraint> toIWorkingHoursConstraint(Constraint constraint) {

		ConstraintType type = constraint.type();

		if (type instanceof com.valtavo.jopt.config.types.UKPostCodeConstraint) {
			// Each zone code is added in config order, and the hard flag is copied.
			UKPostCodeConstraint ukPC = new UKPostCodeConstraint();
			((com.valtavo.jopt.config.types.UKPostCodeConstraint) type).zoneCodes()
					.forEach(c -> ukPC.addZoneCode(toUKPostCode(c)));
			ukPC.setIsHard(constraint.isHard());
			return Result.success(ukPC);

		} else if (type instanceof com.valtavo.jopt.config.types.ZoneNumberConstraint) {
			// Zone number constraints follow the same pattern with zone numbers instead of post
			// codes.
			ZoneNumberConstraint zoneNC = new ZoneNumberConstraint();
			((com.valtavo.jopt.config.types.ZoneNumberConstraint) type).zoneCodes()
					.forEach(c -> zoneNC.addZoneCode(new ZoneNumber(c.zoneNumber())));
			zoneNC.setIsHard(constraint.isHard());
			return Result.success(zoneNC);
		}

		return Result.failure("Unknown working hours ConstraintType in Config: " + type);
	}

	/**
	 * Time window, same/different visitor and multi-day relations are supported. The master and
	 * related nodes are looked up in the cache.
	 */
	public static Result<INode2NodeRelation> toRelation(NodeRelation relation, SetupCache cache) {

		AbstracNode2NodeRelation rel;

		if (relation.type() instanceof TimeWindowNodeRelation) {
			TimeWindowNodeRelation tW = (TimeWindowNodeRelation) relation.type();
			RelativeTimeWindow2RelatedNodeRelation rT = new RelativeTimeWindow2RelatedNodeRelation(
					tW.minTimeDeviation(), tW.maxTimeDeviation());
			// Two flags choose, for master and related node, whether the working start is the
			// point the time deviation is measured from.
			rT.setTimeComparisonJuncture(tW.timeComparisonJuncture().isMasterNodeWorkingStart(),
					tW.timeComparisonJuncture().isRelatedNodeWorkingStart());
			rel = rT;
		} else if (relation.type() instanceof SameVisitorNodeRelation) {
			// Same and different visitor relations are the same class, told apart by the boolean.
			rel = new RelativeVisitor2RelatedNodeRelation(true);
		} else if (relation.type() instanceof DifferentVisitorNodeRelation) {
			rel = new RelativeVisitor2RelatedNodeRelation(false);
		} else if (relation.type() instanceof MultiTimeWindowNodeRelation) {
			MultiTimeWindowNodeRelation m = (MultiTimeWindowNodeRelation) relation.type();
			Node2NodesMultiDayRelation multi = new Node2NodesMultiDayRelation();
			// Anchor details are optional; the same visitor and overlap flags are always set.
			m.anchorDetails().ifPresent(multi::setAnchorDetails);
			multi.setIsForcedSameVisitor(m.isNeedSameVisitor());
			multi.setIsOverlapAllowed(m.isOverlapAllowed());
			rel = multi;
		} else {
			return Result.failure("Unknown NodeRelationType in Config: " + relation.type());
		}

		// Master and related nodes are looked up in the node map only, while route elements and
		// connection ends use the element map.
		rel.setMasterNode(cache.nodeMap.get(relation.masterNodeId()));
		rel.setRelatedNodes(relation.relatedNodeIds().stream().map(cache.nodeMap::get).collect(Collectors.toList()));
		// The relation mode is copied for every relation type.
		rel.setRelationMode(relation.relationMode());

		return Result.success(rel);
	}

	/**
	 * Only edge connections are supported. A connection without a time is calculated
	 * automatically from the distance.
	 */
	public static Result<INodeConnectorItem> toNodeConnectorItem(ElementConnection connection, SetupCache cache) {

		// Only edge connections are converted; any other connection type fails with this message.
		if (!(connection.type() instanceof EdgeElementConnection)) {
			return Result.failure("Unknown ElementConnectionType in Config: " + connection.type());
		}

		EdgeElementConnection edge = (EdgeElementConnection) connection.type();

		// Both ends are resolved through the element map.
		IOptimizationElement from = cache.elementMap.get(connection.fromElementId());
		IOptimizationElement to = cache.elementMap.get(connection.toElementId());

		NodeEdgeConnectorItem item = new NodeEdgeConnectorItem();
		item.setFromOptimizationElement(from);
		item.setToOptimizationElement(to);
		item.setDistance(edge.distance());
		edge.time().ifPresent(item::setDrivingTime);
		// Automatic time calculation is on exactly when the config gives no time: an edge of 1200
		// m without a time is calculated, while one of 1200 m with 2 minutes keeps 2 minutes.
		item.doAutoCalculateTime(!edge.time().isPresent());

		return Result.success(item);
	}
}
