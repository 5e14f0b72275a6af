package com.valtavo.jopt.assessment.costassessor;

import com.valtavo.jopt.assessment.costassessorrestriction.IEntityCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.joblevel.IEntityCostAssessorJobRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.IEntityCostAssesorNodeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.EntityCapacityNodeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.custom.ICustomNodeLevelRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.DrivingLimitRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.NodeLevelTimeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.LoadCapacityExchangeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.FirstLastNodeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.constraint.AnyConstraintRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.autofilter.AutoFilterRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.entitylevel.EntityLevelCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.entitylevel.IEntityCostAssessorEntityRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.joblevel.impl.JobLevelCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.IEntityCostAssessorRouteRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.custom.ICustomRouteLevelRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteCompactnessRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteDistanceRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteFixCostRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteWorkingTimeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.EmptyResourceCapacityRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.ColorCapacityUsageRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.EmptyAtEndLoadRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.variance.RouteVarianceRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.jointvisit.JointVisitRestriction;
import com.valtavo.jopt.framework.filter.FilterStrategy;
import com.valtavo.jopt.framework.restrictioncoverage.RestrictionCoverage;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.entity.controller.costandviolation.EntityCostAndViolationController;
import com.valtavo.jopt.member.bucket.entity.controller.detail.IJoinedEntityDetailController;
import com.valtavo.jopt.member.bucket.entity.controller.detail.JoinedEntityDetailController;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.loadcontroller.ILoadController;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.event.InducedIdleEventNode;
import com.valtavo.jopt.member.unit.node.geo.IPillarTimeWindowGeoNode;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.simple.SimpleResourceDepot;
import com.valtavo.jopt.member.unit.pnd.loadexchange.ExchangeContext;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Computes the cost of an entity by walking each route's elements in visiting order and running
 * node, route, multi-route and job restrictions on them. Per-route running values live in the
 * route's controllers.
 */
public class EntityCostAssessor implements IEntityCostAssessor {

	private static final Logger LOGGER = LogManager.getLogger(EntityCostAssessor.class);
	private EntityDetailHelper entityDetailHelper = new EntityDetailHelper();
	private List<IEntityCostAssesorNodeRestriction> nodeRestrictions = new ArrayList<IEntityCostAssesorNodeRestriction>();
	private List<IEntityCostAssessorRouteRestriction> routeRestrictions = new ArrayList<IEntityCostAssessorRouteRestriction>();
	private List<IEntityCostAssessorEntityRestriction> multiRouteRestrictions = new ArrayList<IEntityCostAssessorEntityRestriction>();
	private List<IEntityCostAssessorJobRestriction> jobRestrictions = new ArrayList<IEntityCostAssessorJobRestriction>();
	private IPropertyProvider propertyProvider;
	private INodeUnassigner unassignManager;
	private INodeEdgeConnector nodeConnector;
	private FilterStrategy<IEntityCostAssessorRestriction> restrictionUpdater;
	private CostAssessorHolder helper;
	private boolean unusedFlag = false;
	private boolean suppressInactiveFinalizedCost = false;
	
	/**
	 * An empty stream averages to 0. assess returns early for zero routes, so neither function
	 * sees an empty stream there.
	 */
	private static ToDoubleFunction<DoubleStream> averageFunction = ds -> ds.average().orElse(0);
	private static ToDoubleFunction<DoubleStream> sumFunction = ds -> ds.sum();
	private boolean useAverageCost = true;
	
	public EntityCostAssessor(IPropertyProvider propertyProvider, INodeEdgeConnector nodeConnector, INodeUnassigner unassignManager) {
		this(propertyProvider,
			nodeConnector,
			unassignManager,
			Optional.empty(),
			Optional.empty(),
			Optional.empty(),
			Optional.empty(),
			Optional.empty());
	}
	
	private EntityCostAssessor(IPropertyProvider propertyProvider, INodeEdgeConnector nodeConnector, INodeUnassigner unassignManager, CostAssessorHolder helper) {
		this(propertyProvider,
			nodeConnector,
			unassignManager,
			Optional.of(helper),
			Optional.empty(),
			Optional.empty(),
			Optional.empty(),
			Optional.empty());
	}
	
	public EntityCostAssessor(IPropertyProvider propertyProvider,
		INodeEdgeConnector nodeConnector,
		INodeUnassigner unassignManager, Optional<CostAssessorHolder> helperOpt,
		Optional<List<IEntityCostAssesorNodeRestriction>> nodeRestrictionsOptional,
		Optional<List<IEntityCostAssessorRouteRestriction>> routeRestrictionsOptional,
		Optional<List<IEntityCostAssessorEntityRestriction>> multiRouteRestrictionsOptional,
		Optional<List<IEntityCostAssessorJobRestriction>> jobRestrictionsOptional) {
		
		if (propertyProvider == null) {
			throw new IllegalStateException("PropertyProvider can not be null.");
		}
		
		if (nodeConnector == null) {
			throw new IllegalStateException("NodeConnector can not be null.");
		}
		
		if (unassignManager == null) {
			throw new IllegalStateException("UnassignManager can not be null.");
		}
		
		this.setPropertyProvider(propertyProvider);
		// Settings are read only here, so later changes to the provider do not affect this
		// assessor.
		this.applyProviderSettings(this.getPropertyProvider());
		this.setNodeConnector(nodeConnector);
		this.setUnassignManager(unassignManager);
		if (helperOpt.isPresent()) {
			this.helper = helperOpt.get();
		}
		
		// TimeWindowCostAssessor is the default helper, and either helper receives a
		// back-reference to this assessor.
		if (this.helper == null) {
			this.helper = new TimeWindowCostAssessor();
		}
		
		this.helper.setCostAssessor(this);
		this.restrictionUpdater = new RestrictionCoverage();
		
		// only create the following Restrictions, if there are none injected by constructor 
		if (nodeRestrictionsOptional.isPresent()) {
			LOGGER.info("Taking over provided node restrictions.");
			// The injected lists are copied, so attaching custom restrictions later does not
			// change the caller's list.
			this.nodeRestrictions.addAll(nodeRestrictionsOptional.get());
		} else {
			this.nodeRestrictions.add(new NodeLevelTimeRestriction(propertyProvider));
			this.nodeRestrictions.add(new EntityCapacityNodeRestriction(propertyProvider));
			this.nodeRestrictions.add(new LoadCapacityExchangeRestriction(propertyProvider));
			this.nodeRestrictions.add(new FirstLastNodeRestriction(propertyProvider));
			this.nodeRestrictions.add(new AnyConstraintRestriction(propertyProvider));
			this.nodeRestrictions.add(new AutoFilterRestriction(propertyProvider, nodeConnector));
			this.nodeRestrictions.add(new DrivingLimitRestriction(propertyProvider));
		}
		
		if (routeRestrictionsOptional.isPresent()) {
			LOGGER.info("Taking over provided route restrictions.");
			this.routeRestrictions.addAll(routeRestrictionsOptional.get());
		} else {
			this.routeRestrictions.add(new RouteDistanceRestriction(propertyProvider));
			this.routeRestrictions.add(new RouteWorkingTimeRestriction(propertyProvider));
			this.routeRestrictions.add(new RouteFixCostRestriction(propertyProvider));
			this.routeRestrictions.add(new RouteCompactnessRestriction(propertyProvider));
			this.routeRestrictions.add(new EmptyResourceCapacityRestriction(propertyProvider));
			this.routeRestrictions.add(new ColorCapacityUsageRestriction(propertyProvider));
			this.routeRestrictions.add(new EmptyAtEndLoadRestriction(propertyProvider));
			this.routeRestrictions.add(new RouteVarianceRestriction(propertyProvider));
			this.routeRestrictions.add(new JointVisitRestriction(propertyProvider));
		}
		
		if (multiRouteRestrictionsOptional.isPresent()) {
			LOGGER.info("Taking over provided multi-route restrictions.");
			this.multiRouteRestrictions.addAll(multiRouteRestrictionsOptional.get());
		} else {
			this.multiRouteRestrictions.add(new EntityLevelCostAssessorRestriction(propertyProvider));
		}
		
		if (jobRestrictionsOptional.isPresent()) {
			this.jobRestrictions.addAll(jobRestrictionsOptional.get());
		} else {
			this.jobRestrictions.add(new JobLevelCostAssessorRestriction(propertyProvider));
		}
	}
	
	// initialize behavior from provider
	private void applyProviderSettings(IPropertyProvider pp) {
		
		this.suppressInactiveFinalizedCost =
			pp.getPropertyProviderHelper().
			isCostSuppressionForInactiveFinalizedRoutes();
		
		this.useAverageCost = pp.getPropertyProviderHelper().
			isUseAverageCost(); 
	}
	
	private void setUnassignManager(INodeUnassigner unassignManager) {
		this.unassignManager = unassignManager;
	}
	
	private INodeUnassigner getUnassignManager() {
		return this.unassignManager;
	}
	
	private void setNodeConnector(INodeEdgeConnector nodeConnector) {
		this.nodeConnector = nodeConnector;
	}
	
	@Override
	public void attachCustomNodeLevelRestriction(ICustomNodeLevelRestriction nodeLevelRestrition) {
		if (nodeLevelRestrition == null) {
			throw new IllegalArgumentException("Custom node level restriction cannot be null.");
		}
		// Appended after the existing node restrictions, so it runs last. updateRestrictions keeps
		// it unless the filter drops it.
		this.nodeRestrictions.add(nodeLevelRestrition);
	}
	
	@Override
	public void attachCustomRouteLevelRestriction(ICustomRouteLevelRestriction routeLevelRestrition) {
		if (routeLevelRestrition == null) {
			throw new IllegalArgumentException("Custom route level restriction cannot be null.");
		}
		this.routeRestrictions.add(routeLevelRestrition);
	}
	
	@Override
	public INodeEdgeConnector getNodeConnector() {
		return this.nodeConnector;
	}
	
	private FilterStrategy<IEntityCostAssessorRestriction> getRestrictionUpdater() {
		return this.restrictionUpdater;
	}
	
	/**
	 * Order is node, route, multi-route, job; splitRestrictions keeps the relative order within
	 * each kind.
	 */
	private List<IEntityCostAssessorRestriction> collectRestrictions() {
		List<IEntityCostAssessorRestriction> currentRestrictions = new ArrayList<>();
		currentRestrictions.addAll(this.nodeRestrictions);
		currentRestrictions.addAll(this.routeRestrictions);
		currentRestrictions.addAll(this.multiRouteRestrictions);
		currentRestrictions.addAll(this.jobRestrictions);
		return currentRestrictions;
	}
	
	/**
	 * Sorting is by interface, so a restriction implementing several kinds lands in each matching
	 * list. The four lists are replaced, not edited.
	 */
	private void splitRestrictions(List<IEntityCostAssessorRestriction> currentRestrictions) {
		
		this.nodeRestrictions = currentRestrictions.stream()
			.filter(IEntityCostAssesorNodeRestriction.class::isInstance)
			.map(IEntityCostAssesorNodeRestriction.class::cast)
			.collect(Collectors.toList());
		
		this.routeRestrictions = currentRestrictions.stream()
			.filter(IEntityCostAssessorRouteRestriction.class::isInstance)
			.map(IEntityCostAssessorRouteRestriction.class::cast)
			.collect(Collectors.toList());
		
		this.multiRouteRestrictions = currentRestrictions.stream()
			.filter(IEntityCostAssessorEntityRestriction.class::isInstance)
			.map(IEntityCostAssessorEntityRestriction.class::cast)
			.collect(Collectors.toList());
		
		this.jobRestrictions = currentRestrictions.stream()
			.filter(IEntityCostAssessorJobRestriction.class::isInstance)
			.map(IEntityCostAssessorJobRestriction.class::cast)
			.collect(Collectors.toList());
	}
		
	@Override
	public void updateRestrictions(IEntity baseEntity) {
			
		List<IEntityCostAssessorRestriction> currentRestrictions = this.collectRestrictions();
		
		// Restrictions that do not apply to this entity are dropped first. The updater then sees
		// the reduced list when adding the ones it finds missing.
		List<IEntityCostAssessorRestriction> filterCandidates = this.getRestrictionUpdater().filterByEntity(this, baseEntity, currentRestrictions);
		
		currentRestrictions.removeAll(filterCandidates);
		
		List<IEntityCostAssessorRestriction> missingCandidates = this.getRestrictionUpdater().createMissingForEntity(this, baseEntity, currentRestrictions);
		currentRestrictions.addAll(missingCandidates);
		
		this.splitRestrictions(currentRestrictions);
	}
	
	
	@Override
	public void addMissingRestrictions(List<IOptimizationElement> elements) {
		
		List<IEntityCostAssessorRestriction> currentRestrictions = this.collectRestrictions();
		
		List<IEntityCostAssessorRestriction> missingCandidates = this.getRestrictionUpdater().createMissing(this, elements, currentRestrictions);
		
		currentRestrictions.addAll(missingCandidates);
		
		this.splitRestrictions(currentRestrictions);
	}
	
	@Override
	public CostAssessorHolder getEntityCostAssessorHelper() {
		return helper;
	}

	private void setPropertyProvider(IPropertyProvider propertyProvider) {
		this.propertyProvider = propertyProvider;
	}

	@Override
	public IPropertyProvider getPropertyProvider() {
		return this.propertyProvider;
	}

	private List<IEntityCostAssesorNodeRestriction> getNodeRestrictions() {
		return nodeRestrictions;
	}

	private List<IEntityCostAssessorRouteRestriction> getRouteRestrictions() {
		return routeRestrictions;
	}

	private List<IEntityCostAssessorJobRestriction> getJobRestrictions() {
		return jobRestrictions;
	}
	
	private List<IEntityCostAssessorEntityRestriction> getMultiRouteRestrictions() {
		return multiRouteRestrictions;
	}

	@Override
	public synchronized void synchronizedAssess(IEntity en, boolean isResultRequested) {
		this.assess(en,isResultRequested);
	}

	@Override
	public void assess(IEntity en, boolean isResultRequested) {
		this.assess(en, false, isResultRequested);
	}

	@Override
	public void assess(IEntity en, boolean forceEvaluateCompanyNodes, boolean isResultRequested) {
		this.assess(en, forceEvaluateCompanyNodes, isResultRequested, false);
	}
	
	@Override
	//NOSONAR
	public void assess(IEntity en, boolean forceEvaluateCompanyNodes, boolean isResultRequested, boolean forceEvaluateJobViolations) {
	
		// An entity that is already assessed is skipped unless a result is requested.
		if (!en.isUnassessed() && !isResultRequested) {
			return;
		}
		
		// Fresh controllers and a zero cost are set before the empty check. An entity without
		// routes therefore ends with cost 0, and it returns before setIsUnassessed(false), so it
		// stays marked unassessed.
		IJoinedEntityDetailController controller = new JoinedEntityDetailController();
		controller.setUnassignNodeManager(this.unassignManager);
		en.setJoinedDetailController(controller);
		en.setEntityCostAndViolationController(new EntityCostAndViolationController());
		en.setJoinedCost(0D);
		en.getRelationshipController().setRelationShipDetailMap(new HashMap<>());
		List<ILogicEntityRoute> routes= en.getRoutes();
		int size = routes.size();
		if (size == 0) {
			return;
		}
		// The stream is lazy: no route is assessed until averageFunction or sumFunction consumes
		// it below. Routes are then assessed in list order inside that call, each with its
		// predecessor as prevRoute.
		DoubleStream stream = IntStream.range(0, size).boxed()
				.map(ii -> {
					ILogicEntityRoute prevRoute = null;
					if(ii > 0) {
						prevRoute = routes.get(ii-1);
					}
					ILogicEntityRoute route = routes.get(ii);
					this.assessRoute(prevRoute, route, en, forceEvaluateCompanyNodes, isResultRequested);
					if (isResultRequested) {
						en.updateJointEntityBaseValueWithRoute(route);
					}
					// A suppressed finalized or locked-down route contributes 0 but still counts
					// in the average; costs 10, 0 and 20 average to 10, not 15.
					if (this.suppressInactiveFinalizedCost && 
						(route.isFinalized() || route.isLockedDown())) {
						return 0d;
					} else {
						return route.getRouteCostAndViolationController().getCost();	
					}
					
				})
				.mapToDouble(Double::doubleValue);
		final double joinedCost;
		// With averaging, entity-level costs are divided by the route count so they stay on the
		// per-route scale; 3 routes and a working-hour constraint cost of 30 add 10. With summing
		// they are added in full.
		final int shrink;
		if (this.useAverageCost) {
			shrink = size;
			joinedCost = averageFunction.applyAsDouble(stream);
		} else {
			shrink = 1;
			joinedCost = sumFunction.applyAsDouble(stream);
		}
		en.setJoinedCost(joinedCost);
		
		// The multi-route restrictions run before the working-hour constraint cost is read from
		// the entity on the next line.
		IEntityRestrictionResult multiRouteRestrictionResult = this.assessMultiRouteRestrictions(en, isResultRequested || forceEvaluateJobViolations);
		double multiRouteCost = en.getMultiWorkingHoursConstraintController().getWorkingHourConstraintCost() / (double) shrink;
		en.setJoinedCost( en.getJoinedCost() + multiRouteCost);
		
		if (isResultRequested || forceEvaluateJobViolations) {
			en.getEntityCostAndViolationController().setCostMultiRouteRestriction(multiRouteCost);
			// Each multi-route violation is attached to every route it names as an actor.
			multiRouteRestrictionResult.getViolations().stream().forEach(v -> {
				List<ILogicEntityRoute> actorRoutes = v.getViolationActorRoutes();
				actorRoutes.stream().forEach(r -> r.getRouteCostAndViolationController().addRouteViolation(v));
			});
		}
		
		// Job restrictions read the relationship details that node assessment added to the map
		// reset above, so they must run after all routes are assessed.
		IEntityRestrictionResult relationshipRestrictionResult = this.assessJobRestrictions(en, (isResultRequested || forceEvaluateJobViolations));
		double relationshipCost = en.getRelationshipController().getRelationShipCost() / (double) shrink;
		en.setJoinedCost(en.getJoinedCost() + relationshipCost);
		
		// Invalid nodes are forwarded on every assessment, whether or not a result is requested.
		if (this.getPropertyProvider().getInvalidNodeBucket() != null) {
			this.getPropertyProvider().getInvalidNodeBucket().addNodes(relationshipRestrictionResult.getInvalidNodes());
		}
		
		if (isResultRequested || forceEvaluateJobViolations) {
			en.getEntityCostAndViolationController().setCostRelationship(relationshipCost);
			en.getEntityCostAndViolationController().setJobViolations(relationshipRestrictionResult.getViolations());
		}

		en.getRoutes().stream().forEach(r -> r.setIsUnassessed(false));
		
		en.getEntityInvokedOperatorController().setCostAfterInvocation(en.getJoinedCost());
		
		en.setIsUnassessed(false);
		
	}
		
	private EntityDetailHelper getEntityDetailHelper() {
		return this.entityDetailHelper;
	}
	
	/**
	 * Requesting a result forces the route back to unassessed, so it is always re-evaluated.
	 */
	private static boolean shouldAssessRoute(ILogicEntityRoute curRoute, boolean isResultRequested) {
		boolean result=false;
		if (isResultRequested || curRoute.isUnassessed()) {
			result=true;
			if (isResultRequested) {
				curRoute.setIsUnassessed(true);
			}
		}
		return result;
	}

	@Override
	public boolean assessRouteIgnoreEntity(ILogicEntityRoute curRoute, boolean forceEvaluateCompanyNodes, boolean isResultRequested) {
		// Without an entity, node restrictions receive a null entity and no relationship details
		// are recorded.
		return this.assessRoute(null, curRoute, null, forceEvaluateCompanyNodes, isResultRequested);
	}
	
	/**
	 * evaluates a {@link ILogicEntityRoute} which is not associated to an {@link IEntity} directly
	 * 
	 * @param curRoute route to evaluate
	 */
	@Override
	public boolean assessRouteIgnoreEntity(ILogicEntityRoute curRoute) {
		return this.assessRoute(null, curRoute, null, false, false);
	}

	@Override
	public boolean assessRoute(ILogicEntityRoute prevRoute,
                               ILogicEntityRoute curRoute,
                               IEntity en,
                               boolean forceEvaluateCompanyNodes,
                               boolean isResultRequested) {

		if (!shouldAssessRoute(curRoute, isResultRequested)) {
			return false;
		}

		ListIterator<IOptimizationElement> optimizableIter = curRoute.getOptimizableElementIterator();
		ListIterator<IOptimizationElement> curNoneOptimizableIter = curRoute.getNoneOptimizableElementIterator();

		IOptimizationElement lastGeoLocationElement = null;

		IOptimizationElement curGeoLocationElement;
		EvaluatedNodeDataHolder prevHolder = null;
	
		IOptimizationElement routeStart = curRoute.getRouteStart();
		// Per-route running state starts at the route start time. The resource's load and capacity
		// arrays are cloned so that visits do not write into them.
		curRoute.getJoinedDetailController().setCurAbsoluteClockTime(curRoute.getRouteStartTime());
		curRoute.getJoinedDetailController().setEndAnchorDeparture(0L);
		if(curRoute.getCurrentVisitingResource().getInitialLoad() != null && curRoute.getCurrentVisitingResource().getInitialLoad().length > 0) {
			curRoute.getJoinedDetailController().setCurVisitorLoad(curRoute.getCurrentVisitingResource().getInitialLoad().clone());
		}
		if(curRoute.getCurrentVisitingResource().getCapacity() != null && curRoute.getCurrentVisitingResource().getCapacity().length > 0) {
			curRoute.getJoinedDetailController().setCurVisitorCapacity(curRoute.getCurrentVisitingResource().getCapacity().clone());
		}
		
		Optional<IResourceDepot> resourceDepot = curRoute.getResourceDepot();
		if(resourceDepot.isPresent()) {
			curRoute.getJoinedDetailController().setCurResourceDepot(resourceDepot.get());
		}
		
		boolean advanceOptimizable = true;

		IOptimizationElement next = routeStart;
		IOptimizationElement currentElement;
		IOptimizationElement prevPositionElement = routeStart;

		// With no pillars, optimizable or non-optimizable elements the walk is skipped, and only
		// the termination leg and route restrictions run.
		int nodeCount = curRoute.getRoutePillars().size() + curRoute.getRouteOptimizableElements().size() + curRoute.getRouteNoneOptimizableElements().size();

		boolean hasElements = nodeCount > 0;
	
		// True when the route both starts and ends at the visiting resource itself.
		boolean isOnlyResource = curRoute.getRouteStart() == curRoute.getCurrentVisitingResource() && curRoute.getRouteTermination() == curRoute.getCurrentVisitingResource();
	
		int onlyScheduledCompanyNodes = (int) curRoute.getRoutePillars()
			.stream()
			.filter(IPillarNode::isOnlyScheduledInCompany)
			.count();
	
		// Only pillars are counted, so this holds only when every element of the route is a
		// company-only pillar.
		boolean hasOnlyScheduledCompanyNodes = (onlyScheduledCompanyNodes == nodeCount) && (nodeCount > 0);
	
		boolean evaluateNodes = true;
	
		// A route that holds only company-only pillars and starts and ends at the resource skips
		// node evaluation unless forced. The termination leg and route restrictions still run.
		if ( hasOnlyScheduledCompanyNodes && isOnlyResource && !forceEvaluateCompanyNodes ) {
			evaluateNodes = false;
		}
	
		boolean hasMoreNormalNodes = true;
	
		boolean first = true;
		
		List<IPillarNode> otherNodes = new ArrayList<IPillarNode>(curRoute.getRoutePillars());
		List<IOptimizationElement> slaveNodes = new ArrayList<>();
		IOptimizationElement firstLateElement = null;
	
		boolean previousNodeInvocationCostApplied = false;
	
		boolean startAgain = false;
	
		// Kept outside the loop and never reset on restart, so pillars recorded by earlier passes
		// stay visible to evaluateNextElement in later passes.
		Map<IOptimizationElement, List<IPillarNode>> closeAgainAfterLateElementMap = new HashMap<>();
	
		while(hasElements) {
		
			// Restart rewinds the iterators, pending pillars, slave queue, previous holder and
			// clock to the route start before the route is walked again.
			if (startAgain) {
				curRoute.setIsUnassessed(true);
				hasMoreNormalNodes = true;
				first = true;
				advanceOptimizable = true;
				prevHolder = null;
				firstLateElement = null;
				routeStart = curRoute.getRouteStart();
				next = routeStart;
				prevPositionElement = routeStart;
				otherNodes = new ArrayList<IPillarNode>(curRoute.getRoutePillars());
				slaveNodes = new ArrayList<>();
				previousNodeInvocationCostApplied = false;
				optimizableIter = curRoute.getOptimizableElementIterator();
				curNoneOptimizableIter = curRoute.getNoneOptimizableElementIterator();
				curRoute.getJoinedDetailController().setCurAbsoluteClockTime(curRoute.getRouteStartTime());
				curRoute.getJoinedDetailController().setEndAnchorDeparture(0L);
				startAgain = false;
			}
			
			boolean movedToNextElement = false;
		
			// When false, the last iteration placed a pillar ahead of next, so next is kept and
			// offered again instead of advancing.
			if (advanceOptimizable) {
				// All non-optimizable elements are taken before any optimizable element.
				if (curNoneOptimizableIter.hasNext()) {
					next = curNoneOptimizableIter.next();
				} else if (optimizableIter.hasNext() || !slaveNodes.isEmpty()) {
					
					// Slave nodes queued by the previous node are taken before the next
					// optimizable element.
					if (!slaveNodes.isEmpty()) {
						next = slaveNodes.get(0);
						slaveNodes.remove(0);
					} else {
						next = optimizableIter.next();
					}
					
					// A node with subsequent slave nodes replaces the queue with a fresh copy of
					// its own list.
					if (next instanceof INode && !((INode)next).getSubsequentSlaveNodes().isEmpty()) {
						slaveNodes = new ArrayList<>(((INode)next).getSubsequentSlaveNodes());
					}
				
					// A return-start node is followed by its slave nodes and then by a generated
					// stop at the route start's location. The stop is open during the route duty
					// hours and lasts the node's stay-at-start duration.
					if (next instanceof INode && ((INode)next).isReturnStart()) {
						IOptimizationElement start = curRoute.getRouteStart();
						List timeWindows = new ArrayList<>();
						timeWindows.add(new OpeningHours(curRoute.getRouteDutyHours().getTimeWindow()));
						TimeWindowGeoNode returnStart = new TimeWindowGeoNode(next.getId() + " -> " + start.getId(),
							start.getLatitude(),
							start.getLongitude(),
							timeWindows,
							((INode)next). getStayAtStartDuration(), 
							1);
						returnStart.setLocationId(start.getLocationId());
						slaveNodes = new ArrayList<>(((INode)next).getSubsequentSlaveNodes());
						slaveNodes.add(returnStart);
					
					}
				
				} else {
					hasMoreNormalNodes = false;
				}
			
			}
		
			// evaluateNextElement decides whether a pending pillar goes before next. Once no
			// normal nodes are left, the remaining pillars are placed in list order.
			if (curRoute.hasRoutePillars()) {
				if (hasMoreNormalNodes) {
				
					EvaluatedNodeDataHolder otherNextHolder = this.entityDetailHelper.evaluateNextElement(this.getPropertyProvider(),
						curRoute,
						this.getNodeConnector(),
						this.getEntityCostAssessorHelper(),
						next,
						prevPositionElement,
						otherNodes,
						routeStart,
						prevHolder,
						this.propertyProvider.getPropertyProviderHelper().isUnlocatedIdleTime(),
						first,
						isResultRequested,
						closeAgainAfterLateElementMap);
				
					currentElement = otherNextHolder.getNode();
				
				} else if (!otherNodes.isEmpty()) {
				
					currentElement = otherNodes.get(0);
				
				} else {
					break;
				}
			
				// the pillar gets staggered but only if the node is not the same as the route start
				if (!currentElement.getId().equals(next.getId()) || (curRoute.getRouteStart() instanceof IPillarNode && curRoute.getRouteStart() == currentElement)) {
					otherNodes.remove(currentElement);
					advanceOptimizable = false;
				} else {
					currentElement = next;
					movedToNextElement = true;
					advanceOptimizable = true;
				}
			
			} else {
				movedToNextElement = true;
				currentElement = next;
			
			}
		
			// prevPositionElement is the last element with a real geo location; legs to elements
			// without one are measured from it.
			if (routeStart.hasRealGeoLocation()) {
				prevPositionElement = routeStart;
			}
		
			// The walk ends only when every source is exhausted and the current element is next
			// itself, so a next held back behind a pillar is still placed in a later iteration.
			if (!optimizableIter.hasNext() &&
				slaveNodes.isEmpty() &&
				!curNoneOptimizableIter.hasNext() &&
				otherNodes.isEmpty() &&
				movedToNextElement) {
				hasElements = false;
			}
		
		
			if (evaluateNodes) {
				curGeoLocationElement = prevPositionElement;
				// firstLateElement keeps the first position element that differs from the route
				// start; it is stored as the route's first geo element at the end.
				if (prevPositionElement != curRoute.getRouteStart()) {
					if (firstLateElement == null) {
						firstLateElement = prevPositionElement;
					}
				}
				EvaluatedNodeDataHolder nextRes = this.invokeNodeAssessment(this.getPropertyProvider(),
					curRoute,
					routeStart,
					prevHolder,
					currentElement,
					curGeoLocationElement,
					en,
					first,
					!hasElements,
					isResultRequested);
				first = false;
				
				// This late pillar is not accepted when it follows an element without a real geo
				// location and is measured from a located element that is neither the route start
				// nor a pillar. It is recorded under that position element, this visit's result is
				// dropped, and the whole route pass restarts so evaluateNextElement can place it
				// earlier.
				if (nextRes != null &&
					nextRes.isLate() &&
					nextRes.getNode() instanceof IPillarTimeWindowGeoNode &&
					!((IPillarTimeWindowGeoNode) nextRes.getNode()).isOverwritingRouteStartOrTermination() &&
					prevHolder != null &&
					!prevHolder.getNode().hasRealGeoLocation() &&
					prevPositionElement != curRoute.getRouteStart() &&
					!(prevPositionElement instanceof IPillarTimeWindowGeoNode)) {
					List<IPillarNode> restNodes = closeAgainAfterLateElementMap.computeIfAbsent(prevPositionElement, k -> new ArrayList<IPillarNode>());
					restNodes.add((IPillarNode) nextRes.getNode());
					startAgain = true;
				} else {
					// On acceptance, this holder becomes prevHolder, and routeStart is reused as
					// the previous element for the next leg.
					prevHolder = nextRes;
					previousNodeInvocationCostApplied = prevHolder.wasInvoked();
					routeStart = currentElement;
				
					if (currentElement.hasRealGeoLocation()) {
						prevPositionElement = currentElement;
					}
				
				}
			}
		
		}
	
		if (routeStart.hasRealGeoLocation()) {
			prevPositionElement = routeStart;
		}
	
		lastGeoLocationElement = prevPositionElement;
	
		if (lastGeoLocationElement == null) {
			lastGeoLocationElement = routeStart;
		}
	
		// A route counts as scheduled if it has elements that are not all company-only pillars, or
		// if its start or termination is not the visiting resource itself.
		if (nodeCount > 0 && !hasOnlyScheduledCompanyNodes) {
			curRoute.setIsScheduled(true);
		} else if (!isOnlyResource) {
			curRoute.setIsScheduled(true);
		} else {
			curRoute.setIsScheduled(false);
		}
	
		curRoute.setFirstGeoElementWithinRoute(firstLateElement);
		curRoute.setLastGeoElementWithinRoute(lastGeoLocationElement);
	
		Optional<ILogicEntityRoute> prevRouteOpt = Optional.ofNullable(prevRoute);
	
		// Route restrictions also collect violations when the last node holder was invoked, not
		// only on explicit result requests.
		this.finishRouteAssessment(prevRouteOpt,
			curRoute,
			lastGeoLocationElement,
			previousNodeInvocationCostApplied || isResultRequested);
	
		return true;
	}
	
	private void finishRouteAssessment(Optional<ILogicEntityRoute> prevRouteOpt,
		ILogicEntityRoute curRoute,
		IOptimizationElement curLastGeoLocationElement,
		boolean isResultRequested) {
		
		// The termination leg is added only for closed routes, or when the route does not end at
		// the visiting resource itself.
		if (curRoute.isClosedRoute() || curRoute.getRouteTermination() != curRoute.getCurrentVisitingResource()) {
			
			this.updateTerminationLeg(curRoute,
				curRoute.getRouteTermination(),
				curLastGeoLocationElement);
		}
		
		this.assessRouteRestrictions(prevRouteOpt, curRoute, isResultRequested);
		// Resets the element-detail request, so later assessments collect details only when asked
		// again.
		curRoute.setRequestElementDetails(false);
	}
	
	@Override
	public EvaluatedNodeDataHolder invokeNodeAssessment(IPropertyProvider pp,
                                                        ILogicEntityRoute curRoute,
                                                        IOptimizationElement prevElement,
                                                        EvaluatedNodeDataHolder prevHolder,
                                                        IOptimizationElement curElement,
                                                        IOptimizationElement curLastGeoLocationElement,
                                                        IEntity en,
                                                        boolean isFirstNode,
                                                        boolean isLastNode,
                                                        boolean isResultRequested) { //NOSONAR
		
		// The leg runs from the last located element and is taken at the current clock time, so
		// time-dependent connections apply.
		INodeConnectorItem correctedAreaItem = this.getNodeConnector().getNodeConnection(curLastGeoLocationElement, curElement, curRoute);
		Instant now = Instant.ofEpochMilli(curRoute.getJoinedDetailController().getCurAbsoluteClockTime());
		
		double correctDist = correctedAreaItem.getDistanceMeter(now);
		long correctTime = correctedAreaItem.getTimeMillis(curRoute.getCurrentVisitingResource(), now);
		
		this.updateRouteDistances(curElement, curRoute, correctDist );
		this.updateRouteTimes(curElement, curRoute, 0, 0, 0, 0, 0, 0, 0);
		
		EvaluatedNodeDataHolder holder = new EvaluatedNodeDataHolder();
		holder.setIsFirstNode(isFirstNode);
		holder.setIsLastNode(isLastNode);
		holder.setVisitorId(curRoute.getCurrentVisitingResource().getId());
		
		holder.setIsDelocatedIdleTime(this.propertyProvider.getPropertyProviderHelper().isUnlocatedIdleTime());
		if(curElement.hasRealGeoLocation()) {
			holder.setEffectivePosition(curElement.getPosition());
		} else {
			holder.setEffectivePosition(curLastGeoLocationElement.getPosition());
		}
		
		this.getEntityCostAssessorHelper().evaluateVisit(pp,
			curRoute, 
			correctDist,
			correctTime,
			prevElement,
			prevHolder,
			(INode)curElement,
			holder, 
			curRoute.getJoinedDetailController().getCurAbsoluteClockTime(),
			isFirstNode,
			isResultRequested || curRoute.isRequestElementDetails(),
			false);
		
		
		// Transition time is added to the clock only after evaluateVisit, which therefore sees the
		// clock at the previous departure.
		this.updateRouteTimes(curElement, curRoute, holder.getTransitionTime(), 0, 0, 0, 0, 0, 0);
		
		long correctIdleTime = holder.getCorrectionIdleTime();
		long correctTransitionTime = holder.getCorrectionTransitionTime();
	
		EvaluatedNodeDataHolder curNode = holder;
		
		// Correction times go into the idle and transit totals but not into the clock.
		addCorrectionTimes(curRoute, correctIdleTime, correctTransitionTime);
		
		this.getEntityCostAssessorHelper().applyVisitorLoad(curRoute, (INode)curElement, holder);
		
		//resolve exchange load and resource depot
		INode curNodeElement = (INode) curElement;
		IResource curResource = curRoute.getCurrentVisitingResource();
		ILoadController curLoadController = curRoute.getLoadController();

		Optional<INodeDepot> curNodeDepotOpt = curNodeElement.getNodeDepot();
		Optional<ExchangeContext> curDepotExchangeHelperOpt = Optional.empty();

		if (curNodeDepotOpt.isPresent()) {
			INodeDepot curDepot = curNodeDepotOpt.get();
	
			// A flex-load depot stored by an earlier visit with the same depot id replaces the
			// node's own depot, carrying its state across visits.
			INodeDepot prevDepot = curLoadController.getFlexLoadNodeDepot(curDepot.getDepotId()).orElse(curDepot);
		
			Optional<IResourceDepot> curResourceDepotOpt = curRoute.getJoinedDetailController().getCurResourceDepot();
			// a dummy depot is only used for this visit and is not stored at the route
			boolean isDummyResourceDepot = !curResourceDepotOpt.isPresent();
			IResourceDepot resourceCurDepot = curResourceDepotOpt
				.orElseGet(() -> new SimpleResourceDepot("DummyResourceDepot::" + curResource.getId(), 0));
		
			ExchangeContext depotExchangeHelper;
		
			// Only depots with timed load pass the arrival time; others visit at time 0.
			if(prevDepot.hasTimedLoad()) {
				depotExchangeHelper = resourceCurDepot.visit(prevDepot, curRoute, curNode.getArrivalTime());
			} else {
				depotExchangeHelper = resourceCurDepot.visit(prevDepot, curRoute, 0);
			}
		
			curNode.setVisitDepotExchangeHelper(depotExchangeHelper);
	
			if (isResultRequested) {
				curNode.setNodeDepotBeforeVisit(prevDepot);
			}
	
			if (!isDummyResourceDepot) {
				curRoute.getJoinedDetailController().setCurResourceDepot(depotExchangeHelper.getResourceDepot());
			}
	
			if (prevDepot.hasFlexLoad()) {
				curLoadController.putFlexLoadNodeDepot(prevDepot);
			}
	
			curDepotExchangeHelperOpt = Optional.of(depotExchangeHelper);
		}
		
		boolean itemInvoked = false;
		ILogicRouteElementDetailItem detailItem = null;
		// Relationship details below need a detail item, so nodes with full job-level relations
		// always get one.
		if (isResultRequested || ((INode)curElement).hasFullJobLevelRelations() || curRoute.isRequestElementDetails()) {
			itemInvoked = true;
			detailItem = curRoute.getRouteElementsDetailController().invokeNodeDataHolder(curNode);
		}
		
		// Relationship details are recorded only when there is an entity, and only for geo, event
		// and pillar flavours.
		if (((INode)curElement).hasRelations() && en != null &&
			detailItem != null && (curElement.getFlavour() == IOptimizationElement.OptimizationElementFlavour.GEO_NODE_FLAVOUR ||
			curElement.getFlavour() == IOptimizationElement.OptimizationElementFlavour.EVENT_NODE_FLAVOUR ||
			curElement.getFlavour() == IOptimizationElement.OptimizationElementFlavour.PILLAR_FLAVOUR)) {
			en.getRelationshipController().addRelationShipDetails(detailItem);
		}
		
		long productiveEventDuration = 0l;
		if (curElement instanceof InducedIdleEventNode) {
			productiveEventDuration = ((InducedIdleEventNode) curElement).getVisitDurationMillis(curRoute);
		}
		
		// The route start shift applies once, on the first node, and moves only the clock.
		long shiftTime = 0;
		if (curNode.isFirstNode() && curRoute.getRouteStartShiftMillisHook().isPresent()) {
			shiftTime += curRoute.getRouteStartShiftMillisHook().get().longValue();
		}
		// The induced idle event duration is tallied separately and is not added to the clock.
		this.updateRouteTimes(curElement, 
			curRoute,
			0,
			curNode.getIdleTime(),
			curNode.getWhiteSpaceIdleTime(),
			productiveEventDuration, 
			curNode.getProductiveVisitDuration(), 
			curNode.getFlexTimeUsage(),
			shiftTime);
	
		// Node restrictions run after the clock and totals include this visit.
		this.assessNodeRestrictions(en,
			curRoute,
			(INode)curElement,
			curLastGeoLocationElement,
			prevElement,
			curNode,
			itemInvoked);
			
		// Only the first pillar that overwrites the termination sets the end-anchor departure.
		if (curElement instanceof IPillarNode) {
			boolean usesOverwriteTermFeature = ((IPillarNode) curElement).isOverwritingRouteTermination();
			if (usesOverwriteTermFeature && !curRoute.getJoinedDetailController().getEndAnchorDepature().isPresent()) {
				curRoute.getJoinedDetailController().setEndAnchorDeparture(curNode.getDepartureTime());
			}
		}
	
		return curNode;
	}
	
	private void updateTerminationLeg(ILogicEntityRoute curRoute,
		IOptimizationElement terminationElement,
		IOptimizationElement curLastGeoLocationElement) {
	
		INodeConnectorItem correctedAreaItem = this.getNodeConnector().getNodeConnection(curLastGeoLocationElement, terminationElement, curRoute);
		Instant now = Instant.ofEpochMilli(curRoute.getJoinedDetailController().getCurAbsoluteClockTime());
		double correctDist = correctedAreaItem.getDistanceMeter(now);
		this.updateRouteDistances(terminationElement, curRoute, correctDist);
		
		long correctTime = correctedAreaItem.getTimeMillis(curRoute.getCurrentVisitingResource(), now);
		setTerminationDistance(curRoute, correctDist);
		setTerminationTime(curRoute, correctTime);
		
		this.updateRouteTimes(terminationElement, curRoute, correctTime, 0, 0, 0, 0, 0, 0);
		applyFreePostWorkDriving(curRoute, correctTime);
	}

	@Override
	public void updateRouteTimes(IOptimizationElement curElement,
		ILogicEntityRoute curRoute,
		long transitTime,
		long idleTime,
		long whiteSpaceTime,
		long productiveEventDuration,
		long productiveEventNodeDuration,
		long flexTimeCorrection,
		long shiftTimeCorrection) {
		
		// Only positive amounts go into the totals, while flex usage is kept whenever it is
		// non-zero.
		if (transitTime > 0) {
			curRoute.getJoinedDetailController().addCurTransitTime(transitTime);
		}
		if (idleTime > 0) {
			curRoute.getJoinedDetailController().addCurIdleTime(idleTime);
			
		}
		
		if (whiteSpaceTime > 0) {
			curRoute.getJoinedDetailController().addCurWhiteSpaceIdleTime(whiteSpaceTime);
		}
	
		if (productiveEventDuration > 0) {
			curRoute.getJoinedDetailController().addCurInducedIdleTime(productiveEventDuration);
		}
		
		if (productiveEventNodeDuration > 0 && curElement instanceof INode) {
			curRoute.getJoinedDetailController().addCurProductiveTime((INode)curElement, productiveEventNodeDuration);
		}
		
		if (flexTimeCorrection != 0) {
			curRoute.getJoinedDetailController().addCurFlexTimeUsage(flexTimeCorrection);
		}
		
		// Every argument except productiveEventDuration moves the clock, negative ones included.
		// For example, 600000 transit, 300000 idle and 1200000 productive advance it by 2100000
		// ms.
		curRoute.getJoinedDetailController().addCurAbsoluteClockTime((transitTime + whiteSpaceTime + idleTime + flexTimeCorrection + productiveEventNodeDuration + shiftTimeCorrection));
	}

	private static void addCorrectionTimes(ILogicEntityRoute curRoute, long correctIdleTime, long correctTransitionTime) {
		curRoute.getJoinedDetailController().addCurIdleTime(correctIdleTime);
		curRoute.getJoinedDetailController().addCurTransitTime(correctTransitionTime);
	}
		
	@Override
	public void updateRouteDistances(IOptimizationElement el, ILogicEntityRoute curRoute, double correctDist) {
		if (correctDist > 0) {
			curRoute.getJoinedDetailController().addCurDistance(correctDist);
		}
	}

	// free post-work driving is capped by the termination travel time and, if configured, by the overtime
	private static void applyFreePostWorkDriving(ILogicEntityRoute curRoute, long terminationTravelTime) {
		// With a 20 min cap and a 30 min termination leg, 20 min are free. With only-on-overtime
		// set and 5 min of overtime it drops to 5 min, and without overtime to 0. If no cap is
		// configured, the cap is 0.
		long maxFreeDriving = 0L;
		Optional<Long> maxFreeDrivingOpt = curRoute.getMaxFreePostWorkDrivingTerminationTimeMillis();
		if (maxFreeDrivingOpt.isPresent()) {
			maxFreeDriving = maxFreeDrivingOpt.get();
		}
		
		long freeDriving;
		if (maxFreeDriving >= terminationTravelTime) {
			freeDriving = terminationTravelTime;
		} else {
			freeDriving = maxFreeDriving;
		}
		
		// Max working hours are in hours; 8.5 gives 8500 * 3600 = 30600000 ms, and route time
		// beyond that is overtime.
		long overtime = curRoute.getRouteTimeMillis() - (long) (curRoute.getMaxWorkingHours() * 1000.0) * 3600L;
		boolean hasOvertime = overtime > 0L;
		boolean onlyOnOvertime = curRoute.isOnlyApplyFreePostWorkDrivingOnOvertime().orElse(Boolean.FALSE);
		
		if (hasOvertime && freeDriving > overtime && onlyOnOvertime) {
			freeDriving = overtime;
		}
		
		if (!hasOvertime && onlyOnOvertime) {
			freeDriving = 0L;
		}
		
		// Nothing is recorded when the termination leg takes no time.
		if (terminationTravelTime > 0L) {
			curRoute.getJoinedDetailController().addCurPostFlexTimeUsage(freeDriving);
		}
	}

	private static void setTerminationDistance(ILogicEntityRoute curRoute, double correctDist) {
		if (correctDist > 0.0) {
			curRoute.getJoinedDetailController().setTerminationTransitDistance(correctDist);
		}
	}

	private static void setTerminationTime(ILogicEntityRoute curRoute, long correctTime) {
		if (correctTime > 0L) {
			curRoute.getJoinedDetailController().setTerminationTransitTime(correctTime);
		}
	}

	private void assessNodeRestrictions(IEntity en,
		ILogicEntityRoute curRoute,
		INode curElement,
		IOptimizationElement curPositionElement,
		IOptimizationElement prevElement, 
		EvaluatedNodeDataHolder curNode, 
		boolean collectCardinalList) {

		IEntityRestrictionResult restrictionResult;
		List<IViolation> targetNodeViolations = new ArrayList<>(5);
	
		for (IEntityCostAssesorNodeRestriction r : this.nodeRestrictions) {
			restrictionResult = r.invokeRestriction(en,
				curRoute,
				curElement,
				curPositionElement,
				prevElement, 
				curNode, 
				this,
				collectCardinalList);
			
			// A restriction may return null here. Violations are gathered only when the node's
			// detail item was invoked.
			if (collectCardinalList && restrictionResult != null) {
				targetNodeViolations.addAll(restrictionResult.getViolations());
			}	
		}
		
		if (collectCardinalList) {
			curRoute.getRouteCostAndViolationController()
				.setNodeViolations(targetNodeViolations, curElement.getId());
		}
	}

	private void assessRouteRestrictions(Optional<ILogicEntityRoute> prevRoute,
										 ILogicEntityRoute curRoute, 
										 boolean resultRequested) {
		IEntityRestrictionResult restrictionResult;
		List<IViolation> violations = new ArrayList<>(10);
	
		for (IEntityCostAssessorRouteRestriction r : this.routeRestrictions) {
			restrictionResult = r.invokeRestriction(prevRoute, curRoute, this, resultRequested);
			// When a result is requested, every route restriction has to return a non-null result.
			if (resultRequested) {
				violations.addAll(restrictionResult.getViolations());
			}
		}
	
		if (resultRequested) {
			curRoute.getRouteCostAndViolationController().setRouteViolations(violations);
		}

	}


	private IEntityRestrictionResult assessMultiRouteRestrictions(IEntity target, boolean resultRequested) {
		
		IEntityRestrictionResult result = new EntityRestrictionResult();
		
		for (IEntityCostAssessorEntityRestriction r : this.multiRouteRestrictions) {
			List<IEntityRestrictionResult> tempResults = r.invokeRestrictions(target, resultRequested);
			// Every restriction is invoked; only its violations are dropped when no result is
			// requested.
			if (!resultRequested) {
				continue;
			}
			tempResults.stream().forEach(x -> result.addViolations(x.getViolations()));
		}
		return result;
	}

	private IEntityRestrictionResult assessJobRestrictions(IEntity target, boolean resultRequested) {
		
		IEntityRestrictionResult result = new EntityRestrictionResult();
		// Without relationship details no job restriction runs and the result is empty.
		if (target.getRelationshipController().getRelationShipDetailMap().isEmpty()) {
			return result;
		}
		
		IEntityRestrictionResult jobResult;
		for (IEntityCostAssessorJobRestriction r : this.jobRestrictions) {
			jobResult = r.invokeRestriction(target, resultRequested);
			// Invalid nodes are collected even when violations are not requested.
			jobResult.getInvalidNodes().forEach(result::addInvalidNode);
			if (resultRequested) {
				result.addViolations(jobResult.getViolations());
			}
		}
		
		return result;
	}

}
