/*
 * Removes nodes from the optimization's working entities when they violate their auto-filter
 * constraints. perform decides when this runs: at a progress percentage in executionSchedule, or
 * after filter() has requested a run. filterNodes assesses the current best entity and builds the
 * removal candidates route by route. A candidate comes from a single strong violation or from the
 * average of weaker ones. Protected nodes are dropped, and the optional graceful and cluster steps
 * then trim the list. The remaining nodes are unassigned and their reasons are streamed. On the
 * last scheduled run or a requested run, strict mode then filters constraint by constraint,
 * reassessing in between. filter() and perform pass the completion future between them under the
 * object lock.
 */
package com.valtavo.jopt.member.unit.filter.auto;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.stream.info.IWarningStreamer;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.AfterEndPillarAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.CapacityOverloadAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.EarlyAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.IAutoFilterNodeConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.LateAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.MaximalDistanceExceededAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.RequiredSkillAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.ResourceMismatchAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.WorkingHoursExceededAutoFilterConstraint;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;
import com.valtavo.jopt.member.unit.filter.auto.reason.NodeFilterReasonImpl;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.BasePostStepManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.apache.commons.math3.util.Pair;

/**
 * Manager for result auto filters {@link AutoFilter}. Encapsulates all auto filter related functionality and
 * data independent from the internals of an optimization algorithm.
 */
public final class AutoFilterExecutor extends BasePostStepManager implements AutoFilter {
	
	/**
	 * Stays true until refreshSettings has read the property flags. It is cleared at the first
	 * scheduled hit in shouldExecute, or at the first requested run in perform.
	 */
	private boolean firstRun =true;
	/**
	 * Set by refreshSettings only when both the auto filter and the selective auto filter are off.
	 * Only shouldExecute checks it. perform tests completionRequested before calling
	 * shouldExecute, so a pending request still runs filtering.
	 */
	private boolean autoFilterDisabled =false;
	
	/**
	 * Progress percentages at which filtering runs. After validateSchedule they are whole numbers
	 * in ascending order. The last entry marks the last execution used by isLastExecution and
	 * getThresholdFor.
	 */
	private List<Double> executionSchedule = new ArrayList<>();
	/**
	 * Progress of the most recent scheduled execution. It starts at -1, so isLastExecution is
	 * false before any run. Requested runs do not update it.
	 */
	private double currentPercentage =-1d;
	/**
	 * Enables the strict per-constraint pass. The default of true holds until refreshSettings
	 * overwrites it.
	 */
	private boolean strictModeLastRun =true;
	/**
	 * When true, each run takes one auto-filter protection from every optimizable node on routes
	 * that are neither locked down nor finalized.
	 */
	private boolean canDisableNodeProtection =true;
	/**
	 * Set by filter() and cleared by perform once the future captured at its start is completed.
	 * It makes the next perform run filtering whatever the progress.
	 */
	private boolean completionRequested = false;
	/**
	 * When false, a batch run jumps to its end after the last scheduled strict execution.
	 */
	private boolean postOptimizeAfterStrict = false;
	/**
	 * Future handed out by the latest filter() call. Earlier pending futures are chained onto it.
	 */
	private CompletableFuture<Void> completionFuture;
	/**
	 * Lowers the average-filter threshold on long routes, and passes each route's removal list
	 * through KickNodeAutoFilter.
	 */
	private boolean avoidSplittingJoinedClusters = false;
	/**
	 * Enables the per-reason trimming of the removal list in filterNodes.
	 */
	private boolean tryGracefulNodeFiltering = true;
	
	/**
	 * When set, filterNodes streams an assessed copy of the best entity before filtering. The next
	 * flag does the same after filtering.
	 */
	private boolean throwBeforeFilteringResult = false;
	private boolean throwAfterFilteringResult = false;
	
	
	/**
	 * Base factor for average filtering. An average quotient must exceed the constraint threshold
	 * times this factor. With threshold 0.5 the bar is 0.4.
	 */
	private static final double defaultThreshold = 0.8;
	
	/**
	 * Installs the default schedule 40, 60, 80, 90, 98. Its last value, 98, is also the highest
	 * value validateSchedule accepts.
	 */
	public AutoFilterExecutor(final IEntityCostAssessor assessor, final IOptimization optimization) {
		super(assessor, optimization);
		executionSchedule = new ArrayList<>();
		executionSchedule.add(40d);
		executionSchedule.add(60d);
		executionSchedule.add(80d);
		executionSchedule.add(90d);
		executionSchedule.add(98d);
	}

	@Override
	public final void setExecutionSchedule(List<Double> userExecutionList) {
		// A valid user schedule replaces the current one. An invalid one leaves the current
		// schedule in place, either the default or an earlier user schedule. In both cases the
		// outcome goes to the status streamer.
		final Optional<List<Double>> validSchedule = validateSchedule(getOptimization().getPropertyProvider().getWarningStreamer(), userExecutionList);
		if (validSchedule.isPresent()) {
			final List<Double> userSchedule = validSchedule.get();
			
			getOptimization().getPropertyProvider().getStatusStreamer().stream(StatusCode.AUTOFILTER_USER_SCHEDULE," User schedule: " + userSchedule);
			// Stored as a fresh ArrayList, so the Optional's list is not kept directly.
			executionSchedule = new ArrayList<>(userSchedule);
		} else
			getOptimization().getPropertyProvider().getStatusStreamer().stream(StatusCode.AUTOFILTER_USER_SCHEDULE," User schedule not valid using default: " + executionSchedule);
	}

	/**
	 * Returns empty for null, an empty list, or any value outside 0..98, and streams a warning
	 * when a streamer is present. Otherwise the values are rounded, sorted ascending and
	 * deduplicated. Example: [60.4, 40, 59.6, 98] becomes [60, 40, 60, 98] after rounding and [40,
	 * 60, 98] after sorting and deduplication.
	 */
	private static Optional<List<Double>> validateSchedule(final IWarningStreamer warningStreamer, final List<Double> userExecutionList) {
		if ((userExecutionList != null) && (!userExecutionList.isEmpty())) {
			// The bounds are checked before rounding, so 98.3 is rejected even though it would
			// round to 98.
			final boolean invalidBounds = userExecutionList.stream().anyMatch((v) -> (v > 98d || v < 0d));
			if (invalidBounds) {
				if (warningStreamer != null)
					warningStreamer.stream(WarningCode.AUTOFILTER_USER_EXECUTION_SCEDULE_INVALID, "AutoFilter execution schedule cannot have values bigger than 98.0 or smaller than zero. Default schedule will be used.");
				return Optional.empty();
			}

			// shouldExecute matches progress with List.contains, which uses Double.equals. Only
			// progress values exactly equal to these whole numbers trigger a run.
			final List<Double> roundedValues = userExecutionList.stream().map((v) -> (double) Math.round(v)).sorted(Comparator.naturalOrder()).distinct().collect(Collectors.toList());
			if (!roundedValues.isEmpty())
				return Optional.of(roundedValues);
			else {
				if (warningStreamer != null)
					warningStreamer.stream(WarningCode.AUTOFILTER_USER_EXECUTION_SCEDULE_INVALID, "Only non-decimal values are allowed. For example, 6.7 is invalid but 6.0 is valid. Default schedule will be used.");
				return Optional.empty();
			}
		} else {
			if (warningStreamer != null)
				warningStreamer.stream(WarningCode.AUTOFILTER_USER_EXECUTION_SCEDULE_INVALID, "AutoFilter execution schedule cannot be empty or null. Default schedule will be used.");
			return Optional.empty();
		}
	}

	/**
	 * Rereads every flag from the assessor's property provider helper. autoFilterDisabled is reset
	 * first, so it reflects only the current pair of enable flags.
	 */
	private void refreshSettings(){
		this.autoFilterDisabled = false;
		boolean autoFilterEnabled = getAssessor().getPropertyProvider().getPropertyProviderHelper().isUseAutoFilter(); 
		boolean selectiveAutoFilterEnabled = getAssessor().getPropertyProvider().getPropertyProviderHelper().isUseSelectiveAutoFilter(); 
		this.strictModeLastRun = getAssessor().getPropertyProvider().getPropertyProviderHelper().isUseStrictModeInLastAutoFilterExecution();
		this.postOptimizeAfterStrict = getAssessor().getPropertyProvider().getPropertyProviderHelper().isUsePostOptimizationAfterStrictFiltering();
		this.canDisableNodeProtection = getAssessor().getPropertyProvider().getPropertyProviderHelper().isAutoFilterCanDisableNodeProtection();
		this.avoidSplittingJoinedClusters = getAssessor().getPropertyProvider().getPropertyProviderHelper().isAutoFilterTryAvoidSplittingJoinedClusters();
		this.tryGracefulNodeFiltering = getAssessor().getPropertyProvider().getPropertyProviderHelper().isAutoFilterTryGracefulNodeFiltering();
		this.throwBeforeFilteringResult = getAssessor().getPropertyProvider().getPropertyProviderHelper().isAutoFilterThrowBeforeFilteringResult();
		this.throwAfterFilteringResult = getAssessor().getPropertyProvider().getPropertyProviderHelper().isAutoFilterThrowAfterFilteringResult();

		if (!autoFilterEnabled && !selectiveAutoFilterEnabled)
			this.autoFilterDisabled = true;
	}
	
	/**
	 * Requests one filtering run at the next perform, regardless of the schedule. The returned
	 * future completes when that perform finishes.
	 */
	@Override
	public final synchronized CompletableFuture<Void> filter() {
		// Each call replaces the stored future. A still pending earlier future is completed
		// together with the latest one.
		final CompletableFuture<Void> previous = this.completionRequested ? this.completionFuture : null;
		this.completionFuture = new CompletableFuture<>();
		if (previous != null)
			this.completionFuture.thenRun(() -> previous.complete(null));
		// Setting the flag after the new future is installed means perform always sees the flag
		// together with the future it belongs to.
		this.completionRequested = true;
		return this.completionFuture;
	}

	/**
	 * Runs filterNodes at once. It skips the schedule, the settings read, the protection decrement
	 * and the strict pass. A null algorithm raises IllegalStateException.
	 */
	@Deprecated
	@Override
	public final void executeAutoFilter(final IOptimizationAlgorithm optAlgo) {
		if(optAlgo==null)
			throw new IllegalStateException("The optAlgo can not be null.");
		
		filterNodes(optAlgo);
	}

	// checks whether the current progress is a scheduled execution point; settings are read on the first hit
	private boolean shouldExecute(final IOptimizationAlgorithm optAlgo) {
		if (autoFilterDisabled)
			return false;
		// With the default schedule, progress 60.0 triggers a run and 61.0 does not.
		if (!executionSchedule.contains(optAlgo.getProgressInPercentage()))
			return false;
		// A repeated call at the same progress percentage is ignored, so each scheduled point runs
		// at most once in a row.
		if (currentPercentage == optAlgo.getProgressInPercentage())
			return false;

		currentPercentage = optAlgo.getProgressInPercentage();

		// Settings are read only once, at the first scheduled hit or completion request. Until
		// then autoFilterDisabled is false, and later property changes are not picked up.
		if (firstRun) {
			refreshSettings();
			firstRun = false;
			if (autoFilterDisabled)
				return false;
		}
		return true;
	}
	
	@Override
	public final void perform(final IOptimizationAlgorithm optAlgo) {
		// The future is captured under the lock. If filter() is called while this run is in
		// progress, it installs a new future, which this run must not complete.
		final CompletableFuture<Void> requestedFuture;
		synchronized (this) {
			requestedFuture = completionRequested ? completionFuture : null;
		}
		// Settings are read before the first requested run as well. Without this, the strict flags
		// would keep their field defaults for that run.
		if (completionRequested && firstRun) {
			refreshSettings();
			firstRun = false;
		}
		// completionRequested short-circuits shouldExecute. A requested run therefore neither
		// updates currentPercentage nor consults autoFilterDisabled.
		if (completionRequested || shouldExecute(optAlgo)) {

			filterNodes(optAlgo);

			// Only the first entity of the distinct working list gets the protection decrement and
			// the strict pass, so that list must not be empty.
			List<IEntity> entityList = optAlgo.getDistinctEntityWorkingList();

			//decrement one auto filter protection of each optimizable node
			if (canDisableNodeProtection) {
				// Locked-down and finalized routes keep their protections. On other routes, only
				// optimizable nodes lose one count.
				entityList.get(0).getRoutes().forEach(route -> { 
					if(route.isLockedDown()) return;
					if(route.isFinalized()) return;

					route.getAllElements().stream()
						.filter(x -> x instanceof INode)
						.map(INode.class::cast)
						.filter(INode::isOptimizable)
						.forEach(INode::decrementCurrentAutoFilterProtectedExecutions);
				});
				getOptimization().getPropertyProvider().getStatusStreamer().stream(StatusCode.AUTOFILTER_PROTECTION_REMOVED,"Decremented autoFilter protections of elements.");
			}

			// The strict pass follows the regular filtering on the last scheduled percentage, and
			// on any requested run, when strict mode is on.
			if ((isLastExecution() || completionRequested) && strictModeLastRun) {
				final double percentage = currentPercentage;
				
				getOptimization().getPropertyProvider().getStatusStreamer().stream(StatusCode.AUTOFILTER_EXECUTE,"Last execution - strict mode -  Current percentage: "+percentage);
								
				// The entity is marked unassessed before assessing, so its costs reflect the
				// unassignments just made by filterNodes.
				entityList.get(0).setIsUnassessed(true);
				getAssessor().assess(entityList.get(0),false);
				
				IEntity en = entityList.get(0);

				// Constraints run one at a time: late, early, after end pillar, then working
				// hours. A reassessment follows each one, so the next check sees the route without
				// the nodes just removed. Max distance and capacity overload run back to back and
				// share a single reassessment.
				filterByConstraint(en, optAlgo, LateAutoFilterConstraint.class);
				en.setIsUnassessed(true);
				getAssessor().assess(en,false);

				filterByConstraint(en, optAlgo, EarlyAutoFilterConstraint.class);
				en.setIsUnassessed(true);
				getAssessor().assess(en,false);

				filterByConstraint(en, optAlgo, AfterEndPillarAutoFilterConstraint.class);
				en.setIsUnassessed(true);
				getAssessor().assess(en,false);

				filterByConstraint(en, optAlgo, WorkingHoursExceededAutoFilterConstraint.class);
				en.setIsUnassessed(true);
				getAssessor().assess(en,false);

				filterByConstraint(en, optAlgo, MaximalDistanceExceededAutoFilterConstraint.class);

				filterByConstraint(en, optAlgo, CapacityOverloadAutoFilterConstraint.class);

				en.setIsUnassessed(true);
				getAssessor().assess(en,false);
			}

			// The jump to the end depends on the scheduled last execution only. A requested run at
			// another percentage never triggers it.
			if (isLastExecution() && strictModeLastRun && !this.postOptimizeAfterStrict && optAlgo.isBatchRun())
				optAlgo.jumpToEnd();
		}

		// The future returned by a filter call made before this call is completed after this
		// call, whether or not filtering ran.
		synchronized (this) {
			// If filter() was called during this run, completionFuture differs from the captured
			// one. The flag then stays set, and the next perform completes the newer future, which
			// through its thenRun chain also completes this one.
			if(completionRequested && completionFuture == requestedFuture){
				completionRequested =false;
				if(completionFuture!=null)
					completionFuture.complete(null);
			}
		}
	}

	/**
	 * Runs the same sequence as the body of perform, built from removeProtections and
	 * runLastExecution. It does not check the schedule or complete any future.
	 */
	private void finishStep(final IOptimizationAlgorithm optAlgo) {
		filterNodes(optAlgo);

		//decrement one auto filter protection of each optimizable node
		removeProtections(optAlgo);

		if ((isLastExecution() || completionRequested) && strictModeLastRun) 
			runLastExecution(optAlgo, currentPercentage);

		if (isLastExecution() && strictModeLastRun && !this.postOptimizeAfterStrict && optAlgo.isBatchRun())
			optAlgo.jumpToEnd();
	}

	/**
	 * Assesses the first working entity, then runs the ordered per-constraint filtering on it. The
	 * percentage is used only in the status message.
	 */
	private void runLastExecution(final IOptimizationAlgorithm optAlgo, final double percentage) {
		List<IEntity> entityList = optAlgo.getDistinctEntityWorkingList();
		getOptimization().getPropertyProvider().getStatusStreamer().stream(StatusCode.AUTOFILTER_EXECUTE,"Last execution - strict mode -  Current percentage: "+percentage);

		entityList.get(0).setIsUnassessed(true);
		getAssessor().assess(entityList.get(0),false);

		IEntity en = entityList.get(0);

		runAllConstraints(en, optAlgo);
	}

	/**
	 * Same protection decrement as in perform. It skips locked-down and finalized routes and
	 * touches only optimizable nodes of the first working entity.
	 */
	private void removeProtections(IOptimizationAlgorithm optAlgo) {
		List<IEntity> entityList = optAlgo.getDistinctEntityWorkingList();
		if (canDisableNodeProtection) {
			entityList.get(0).getRoutes().forEach(route -> { 
				if(route.isLockedDown()) return;
				if(route.isFinalized()) return;

				route.getAllElements().stream()
					.filter(x -> x instanceof INode)
					.map(INode.class::cast)
					.filter(INode::isOptimizable)
					.forEach(INode::decrementCurrentAutoFilterProtectedExecutions);
			});
			getOptimization().getPropertyProvider().getStatusStreamer().stream(StatusCode.AUTOFILTER_PROTECTION_REMOVED,"Decremented autoFilter protections of elements.");
		}
	}

	/**
	 * The best entity is assessed, then each route yields its removal candidates and reasons. A
	 * cross-route safeguard limits removals of related nodes. The rest are unassigned from every
	 * working entity, the reasons are streamed, and all working entities are reassessed.
	 */
	private void filterNodes(final IOptimizationAlgorithm optAlgo) {
		getOptimization().getPropertyProvider().getStatusStreamer().stream(StatusCode.AUTOFILTER_EXECUTE," Current percentage: "+ currentPercentage);
		final IPropertyProvider propertyProvider = optAlgo.getOptimization().getPropertyProvider();

		final Map<ILogicEntityRoute, List<IOptimizationElement>> routeNodes = new HashMap<>();
		final List<IOptimizationElement> allFiltered = new ArrayList<>();
		final List<INodeFilterReason> allReasons = new ArrayList<>();
		
		// The best entity is reassessed first, so constraint states and quotients match its
		// current routes.
		IEntity currentBestEntity = optAlgo.getCurrentBestEntity();
		currentBestEntity.setIsUnassessed(true);
		optAlgo.getAssessor().assess(currentBestEntity, true);

		// This assessed copy is streamed before any node is unassigned.
		if(this.throwBeforeFilteringResult){
			final IEntity entity= currentBestEntity.copy();
			entity.setIsUnassessed(true);
			optAlgo.getAssessor().assess(entity, true);
			
			getOptimization().getPropertyProvider().getAutoFilterStreamer().streamBeforeResult(getOptimization(), entity);
		}
		
		// Every map and list below is local to one route. Only filteredNodes and
		// filteredNodeReasons feed the totals after the route is done.
		for (final ILogicEntityRoute route : currentBestEntity.getRoutes()) {
			List<IOptimizationElement> filteredNodes = new ArrayList<>();
			final List<INodeFilterReason> filteredNodeReasons = new ArrayList<>();
			
			final Map<ILogicEntityRoute, List<IOptimizationElement>> localRoutesNodes = new HashMap<>();
			// For weak violations, those with a quotient below the threshold: the quotient sum per
			// constraint class, the highest quotient per class, the node holding that highest
			// quotient, and the best reason recorded per node.
			final Map<Class<? extends IAutoFilterNodeConstraint>, Double> nodeConstraintBoundsSum = new HashMap<>();
			final Map<Class<? extends IAutoFilterNodeConstraint>, Double> maxSumPerConstraint = new HashMap<>();
			final Map<Class<? extends IAutoFilterNodeConstraint>, INode> nodeWithSumPerConstraint = new HashMap<>();
			final Map<INode, INodeFilterReason> nodeWithReasonPerConstraintSum = new HashMap<>();

			// Divisor for the average quotient. It counts all optimizable elements of the route,
			// including the geo resource elements skipped below.
			int routeSize = route.getRouteOptimizableElements().size();
			// Finalized routes contribute no candidates. They still pass through the later steps
			// with empty lists.
			if(!route.isFinalized()) {

				for (IOptimizationElement baseCandidate : route.getRouteOptimizableElements()) {
					// Geo resource elements are skipped. Every other optimizable element is cast
					// to INode.
					if(baseCandidate.getFlavour()==IOptimizationElement.OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR) continue;
					final IOptimizationElement currentCandidate = baseCandidate;
					final INode currentNode = (INode) currentCandidate;
					final List<IAutoFilterNodeConstraint> constraints = currentNode.getAutoFilterViolationCollector().getAutoFilterNodeConstraints();
					if (constraints != null && !constraints.isEmpty()) {
						for (final IAutoFilterNodeConstraint curConstraint : constraints) {							
							final INodeFilterReason filterReason = curConstraint.getFilterReason(currentNode);
							final boolean result = curConstraint.isInConstraintState(currentNode, route, currentBestEntity, propertyProvider);

							final double normalized = filterReason.getQuotient();
							// A violation with a quotient below the threshold only adds to the
							// averages. A violation at or above it filters the node directly and
							// ends the constraint loop, so the node gets one direct reason.
							// Example: with threshold 0.5, a quotient of 0.3 is summed and 0.7
							// filters directly.
							if (normalized < this.getThresholdFor(curConstraint) && result) {

								final double sumBound = nodeConstraintBoundsSum.getOrDefault(curConstraint.getClass(), 0d);
								nodeConstraintBoundsSum.put(curConstraint.getClass(), sumBound + normalized);

								double maxSum = maxSumPerConstraint.getOrDefault(curConstraint.getClass(), 0d);
								localRoutesNodes.putIfAbsent(route, new ArrayList<>());
								localRoutesNodes.computeIfAbsent(route, k -> {final List<IOptimizationElement> ret = new ArrayList<>(); ret.add(currentCandidate); return ret;});
								localRoutesNodes.computeIfPresent(route, (k,v) -> {v.add(currentCandidate); return v;});
								// Tracks the strongest weak violation per constraint class. Its
								// node becomes that class's average-filter pick.
								if (maxSum < normalized) {
									maxSumPerConstraint.put(curConstraint.getClass(), normalized);
									nodeWithSumPerConstraint.put(curConstraint.getClass(), currentNode);
									// Keeps the highest-quotient reason per node across
									// constraints. A node picked by averaging then carries its
									// strongest reason.
									if(!nodeWithReasonPerConstraintSum.containsKey(currentNode))
										nodeWithReasonPerConstraintSum.put(currentNode, filterReason);
									else if (nodeWithReasonPerConstraintSum.get(currentNode).getQuotient()<filterReason.getQuotient()) {
										nodeWithReasonPerConstraintSum.put(currentNode, filterReason);
									}
								}
							} else if (result) {
								filteredNodes.add(currentCandidate);
								filteredNodeReasons.add(filterReason);
								localRoutesNodes.computeIfAbsent(route, k -> {final List<IOptimizationElement> ret = new ArrayList<>(); ret.add(currentCandidate); return ret;});
								localRoutesNodes.computeIfPresent(route, (k,v) -> {v.add(currentCandidate); return v;});
								break;
							}
						}
						// A node that was not filtered directly has its violation collector reset.
						// This happens even if the node is picked by averaging below.
						if(!filteredNodes.contains(baseCandidate)) {
							// reset the violation state of nodes that were not filtered
							currentNode.getAutoFilterViolationCollector().reset();
						}
					}
				}
			}

			//retrieve average filtered nodes
			
			final List<INode> filteredSumNodes =  nodeConstraintBoundsSum.entrySet().stream()
				.map((entry) -> { 
					// Averaging needs more than one optimizable element on the route.
					if(routeSize > 1) {
						// Example: a sum of 3.0 over 5 elements gives an average of 0.6. With a
						// constraint threshold of 0.5 and factor 0.8 the bar is 0.4, so the
						// class's top node is picked if its constraint allows averaging. With
						// cluster avoidance and 12 elements, 0.8 - 12*0.07 is below zero, so the
						// factor becomes 0.10.
						final double avg = entry.getValue() / routeSize; 
						double myThreshold = defaultThreshold;
						if(routeSize > 10 && this.avoidSplittingJoinedClusters)							
							myThreshold = defaultThreshold - routeSize * 0.07;
						
						if(myThreshold <= 0.10)
							myThreshold = 0.10;
						
						IAutoFilterNodeConstraint cons;
						try {
							// A fresh instance, created with the no-argument constructor, supplies
							// the threshold and the average-filtering flag. If instantiation
							// fails, that class yields no pick.
							cons = entry.getKey().newInstance();
						} catch (InstantiationException | IllegalAccessException e) {
							return null;
						} 
						
						if(avg > this.getThresholdFor(cons) * myThreshold) {
							if(cons.isAverageFilteringAllowed())
								return nodeWithSumPerConstraint.get(entry.getKey());
							else
								return null;
						}
						else		
							return null;
					}
						
						return null;
				})
				.filter(Objects::nonNull)
				.collect(Collectors.toList());

			// Each average pick takes the best reason recorded for it. That reason is tagged
			// AVERAGE_FILTERED and joins the route's reasons.
			for (final INode curNode : filteredSumNodes) {
				final INodeFilterReason curReason = nodeWithReasonPerConstraintSum.get(curNode);
				if(curReason!=null) {
					curReason.setExtraInfo("AVERAGE_FILTERED");
					filteredNodeReasons.add(curReason);
				}
				else
					filteredSumNodes.remove(curNode);
			}
			
			filteredNodes.addAll(filteredSumNodes);

			//mark reasons of protected nodes as protected and remove protected nodes from the filtered list

			List<IOptimizationElement> protectedNodes = getProtectedNodes(filteredNodes);
			if(!protectedNodes.isEmpty()) {			
				List<INodeFilterReason> filteredProtectedNodeReasons = filteredNodeReasons.stream()
						.filter(z -> protectedNodes.contains(z.getNode()))
						.collect(Collectors.toList());
				filteredProtectedNodeReasons.forEach(INodeFilterReason::setProtected);
			}
			filteredNodes.removeAll(getProtectedNodes(filteredNodes));

			//graceful filtering: reconsider which filtered nodes really need to be removed
			if(this.tryGracefulNodeFiltering) {
				//group filtered nodes by their filter reason
				if(!filteredNodes.isEmpty()) {
					// Reasons are grouped by description into seven lists, each ordered by highest
					// quotient first. A node whose reason matches none of the seven descriptions
					// lands in remainderNodes and is removed without trimming.
					List<IOptimizationElement> resourceMismatchNodes = filteredNodeReasons.stream()
							.filter(z -> z.getDescription().equals("RESOURCE MISMATCH"))
							.sorted(quotientOrder)
							.map(INodeFilterReason::getNode)
							.collect(Collectors.toList());
					List<IOptimizationElement> conditionMismatchNodes = filteredNodeReasons.stream()
							.filter(z -> z.getDescription().equals("CONDITION"))
							.sorted(quotientOrder)
							.map(INodeFilterReason::getNode)
							.collect(Collectors.toList());
					List<IOptimizationElement> capacityOverloadNodes = filteredNodeReasons.stream()
							.filter(z -> z.getDescription().equals("CAPACITY_OVERLOAD"))
							.sorted(quotientOrder)
							.map(INodeFilterReason::getNode)
							.collect(Collectors.toList());
					List<IOptimizationElement> earlyNodes = filteredNodeReasons.stream()
							.filter(z -> z.getDescription().equals("EARLY"))
							.sorted(quotientOrder)
							.map(INodeFilterReason::getNode)
							.collect(Collectors.toList());
					List<IOptimizationElement> lateNodes = filteredNodeReasons.stream()
							.filter(z -> z.getDescription().equals("LATE"))
							.sorted(quotientOrder)
							.map(INodeFilterReason::getNode)
							.collect(Collectors.toList());
					List<IOptimizationElement> workingHoursNodes = filteredNodeReasons.stream()
							.filter(z -> z.getDescription().equals("WORKINGHOURS EXCEEDED"))
							.sorted(quotientOrder)
							.map(INodeFilterReason::getNode)
							.collect(Collectors.toList());
					List<IOptimizationElement> maxDistanceNodes = filteredNodeReasons.stream()
							.filter(z -> z.getDescription().equals("MAX DISTANCE EXCEEDED"))
							.sorted(quotientOrder)
							.map(INodeFilterReason::getNode)
							.collect(Collectors.toList());
					List<IOptimizationElement> remainderNodes = filteredNodeReasons.stream()
							.map(INodeFilterReason::getNode)
							.filter(z -> !workingHoursNodes.contains(z)
									&& !maxDistanceNodes.contains(z)
									&& !lateNodes.contains(z)
									&& !earlyNodes.contains(z)
									&& !resourceMismatchNodes.contains(z)
									&& !conditionMismatchNodes.contains(z)
									&& !capacityOverloadNodes.contains(z))
							.collect(Collectors.toList());

					//early trim
					List<IOptimizationElement> keepList_early = new ArrayList<>();
					// Each candidate is wrapped in its own single-element group before being
					// handed to the helper. The late, working-hours and max-distance steps build
					// their groups the same way.
					if(!earlyNodes.isEmpty()) {
						List<List<IOptimizationElement>> filterCandidate_early = earlyNodes.stream().map(x -> new ArrayList<>(Arrays.asList(x))).collect(Collectors.toList());
						IEntityCostAssessor refAssessor 							= optAlgo.getAssessor(); 
						IPropertyProvider refProperties 							= optAlgo.getOptimization().getPropertyProvider();
						INodeEdgeConnector refNodeConnector							= getOptimization().getNodeConnector();
						Class<EarlyAutoFilterConstraint> refConstraint				= EarlyAutoFilterConstraint.class;

						keepList_early = AutoFilterHelper.flatten(filterCandidate_early);
					}
					
					List<IOptimizationElement> keepList_mismatch = new ArrayList<>();
					if(!resourceMismatchNodes.isEmpty()) {
						List<List<IOptimizationElement>> filterCandidate_mismatch = resourceMismatchNodes.stream().map(x -> new ArrayList<>(Arrays.asList(x))).collect(Collectors.toList());
						IEntityCostAssessor refAssessor 							= optAlgo.getAssessor(); 
						IPropertyProvider refProperties 							= optAlgo.getOptimization().getPropertyProvider();
						INodeEdgeConnector refNodeConnector							= getOptimization().getNodeConnector();
						Class<ResourceMismatchAutoFilterConstraint> refConstraint	= ResourceMismatchAutoFilterConstraint.class;
						
						keepList_mismatch = AutoFilterHelper.flattenRemovals(filterCandidate_mismatch);
					}
					
					List<IOptimizationElement> keepList_condition = new ArrayList<>();
					if(!conditionMismatchNodes.isEmpty()) {
						List<List<IOptimizationElement>> filterCandidate_condition = conditionMismatchNodes.stream().map(x -> new ArrayList<>(Arrays.asList(x))).collect(Collectors.toList());
						IEntityCostAssessor refAssessor 							= optAlgo.getAssessor(); 
						IPropertyProvider refProperties 							= optAlgo.getOptimization().getPropertyProvider();
						INodeEdgeConnector refNodeConnector							= getOptimization().getNodeConnector();
						Class<RequiredSkillAutoFilterConstraint> refConstraint		= RequiredSkillAutoFilterConstraint.class;
						
						keepList_condition = AutoFilterHelper.flattenAll(filterCandidate_condition);
					}

					List<IOptimizationElement> keepList_capacity = new ArrayList<>();
					if(!capacityOverloadNodes.isEmpty()) {
						List<List<IOptimizationElement>> filterCandidate_capacity = capacityOverloadNodes.stream().map(x -> new ArrayList<>(Arrays.asList(x))).collect(Collectors.toList());
						IEntityCostAssessor refAssessor 							= optAlgo.getAssessor(); 
						IPropertyProvider refProperties 							= optAlgo.getOptimization().getPropertyProvider();
						INodeEdgeConnector refNodeConnector							= getOptimization().getNodeConnector();
						Class<CapacityOverloadAutoFilterConstraint> refConstraint	= CapacityOverloadAutoFilterConstraint.class;
						
						keepList_capacity = AutoFilterHelper.flattenAll(filterCandidate_capacity);
					}

					// Collects the results of the early, mismatch, condition and capacity helpers.
					// The later helpers receive it as context. The late and working-hours results
					// are added to it in turn, but the max-distance result never is.
					List<IOptimizationElement> allFirstStepKeep = new ArrayList<>();
					allFirstStepKeep.addAll(keepList_early);
					allFirstStepKeep.addAll(keepList_mismatch);
					allFirstStepKeep.addAll(keepList_condition);
					allFirstStepKeep.addAll(keepList_capacity);

					//late trim
					List<IOptimizationElement> keepList_late = new ArrayList<>();
					if(!lateNodes.isEmpty()) {
						List<List<IOptimizationElement>> filterCandidate_late = lateNodes.stream().map(x -> new ArrayList<>(Arrays.asList(x))).collect(Collectors.toList());
						IEntityCostAssessor refAssessor 					= optAlgo.getAssessor(); 
						IPropertyProvider refProperties 					= optAlgo.getOptimization().getPropertyProvider(); 
						IEntity refCurrentBestEntity 						= currentBestEntity;
						ILogicEntityRoute refRoute 							= route;		
						INodeEdgeConnector refNodeConnector					= getOptimization().getNodeConnector();
						Class<LateAutoFilterConstraint> refConstraint		= LateAutoFilterConstraint.class;

						// The late step also receives the best entity, the route and the node
						// connector, so its choice depends on this route's state.
						keepList_late = AutoFilterHelper.selectRemovalsWithRevision(filterCandidate_late, allFirstStepKeep, refAssessor, refProperties, refCurrentBestEntity, refRoute, refNodeConnector);
					}
					allFirstStepKeep.addAll(keepList_late);

					//working hours trim
					List<IOptimizationElement> keepList_workingHours = new ArrayList<>();
					if(!workingHoursNodes.isEmpty()) {
						List<List<IOptimizationElement>> filterCandidate_workingHours = workingHoursNodes.stream().map(x -> new ArrayList<>(Arrays.asList(x))).collect(Collectors.toList());
						IEntityCostAssessor refAssessor 									= optAlgo.getAssessor(); 
						IPropertyProvider refProperties 									= optAlgo.getOptimization().getPropertyProvider(); 
						IEntity refCurrentBestEntity 										= currentBestEntity;
						ILogicEntityRoute refRoute 											= route;
						INodeEdgeConnector refNodeConnector									= getOptimization().getNodeConnector();
						Class<WorkingHoursExceededAutoFilterConstraint> refConstraint		= WorkingHoursExceededAutoFilterConstraint.class;

						// Working hours and max distance use the chunk-based helper with their own
						// constraint class and the flag false.
						keepList_workingHours = AutoFilterHelper.selectRemovalsByChunks(filterCandidate_workingHours, allFirstStepKeep, refAssessor, refProperties, refCurrentBestEntity, refRoute, refNodeConnector, refConstraint, false);
					}
					allFirstStepKeep.addAll(keepList_workingHours);

					//max distance trim
					List<IOptimizationElement> keepList_maxDistance = new ArrayList<>();
					if(!maxDistanceNodes.isEmpty()) {
						List<List<IOptimizationElement>> filterCandidate_maxDistance = maxDistanceNodes.stream().map(x -> new ArrayList<>(Arrays.asList(x))).collect(Collectors.toList());
						IEntityCostAssessor refAssessor 										= optAlgo.getAssessor(); 
						IPropertyProvider refProperties 										= optAlgo.getOptimization().getPropertyProvider(); 
						IEntity refCurrentBestEntity 											= currentBestEntity;
						ILogicEntityRoute refRoute 												= route;
						INodeEdgeConnector refNodeConnector										= getOptimization().getNodeConnector();
						Class<MaximalDistanceExceededAutoFilterConstraint> refConstraint		= MaximalDistanceExceededAutoFilterConstraint.class;

						keepList_maxDistance = AutoFilterHelper.selectRemovalsByChunks(filterCandidate_maxDistance, allFirstStepKeep, refAssessor, refProperties, refCurrentBestEntity, refRoute, refNodeConnector, refConstraint, false);
					}

					// Each clean list holds the helper-returned nodes whose id matches no existing
					// reason, meaning nodes the helper added beyond the candidates. The match is
					// by id, not by reference.
					List<IOptimizationElement> keepList_workingHours_clean = keepList_workingHours.stream().filter(cn -> 
						filteredNodeReasons.stream().noneMatch(r -> cn.getId().equals(r.getNode().getId())) )
						.collect(Collectors.toList());
					List<IOptimizationElement> keepList_maxDistance_clean = keepList_maxDistance.stream().filter(cn -> 
						filteredNodeReasons.stream().noneMatch(r -> cn.getId().equals(r.getNode().getId())) )
						.collect(Collectors.toList());
					
					List<IOptimizationElement> keepList_early_clean = keepList_early.stream().filter(cn -> 
						filteredNodeReasons.stream().noneMatch(r -> cn.getId().equals(r.getNode().getId())) )
						.collect(Collectors.toList());
					List<IOptimizationElement> keepList_late_clean = keepList_late.stream().filter(cn -> 
						filteredNodeReasons.stream().noneMatch(r -> cn.getId().equals(r.getNode().getId())) )
						.collect(Collectors.toList());
					List<IOptimizationElement> keepList_mismatch_clean = keepList_mismatch.stream().filter(cn -> 
						filteredNodeReasons.stream().noneMatch(r -> cn.getId().equals(r.getNode().getId())) )
						.collect(Collectors.toList());
					List<IOptimizationElement> keepList_condition_clean = keepList_condition.stream().filter(cn -> 
						filteredNodeReasons.stream().noneMatch(r -> cn.getId().equals(r.getNode().getId())) )
						.collect(Collectors.toList());
					List<IOptimizationElement> keepList_capacity_clean = keepList_capacity.stream().filter(cn -> 
						filteredNodeReasons.stream().noneMatch(r -> cn.getId().equals(r.getNode().getId())) )
						.collect(Collectors.toList());	

					//remove nodes without a filter reason from the late and early lists
					keepList_late.removeAll(keepList_late_clean);
					// Added nodes from the mismatch, condition and capacity steps are also taken
					// out of the early list. Those steps' own lists still bring them back into the
					// merge below.
					keepList_early.removeAll(keepList_early_clean);
					keepList_early.removeAll(keepList_mismatch_clean);
					keepList_early.removeAll(keepList_condition_clean);
					keepList_early.removeAll(keepList_capacity_clean);

					//collect all trimmed nodes for removal
					keepList_workingHours.addAll(keepList_maxDistance);
					keepList_workingHours.addAll(keepList_late);
					keepList_workingHours.addAll(keepList_early);
					keepList_workingHours.addAll(keepList_mismatch);
					keepList_workingHours.addAll(keepList_condition);
					keepList_workingHours.addAll(keepList_capacity);

					//add nodes without a specific trim to the removal list
					List<IOptimizationElement> finalRemoveList = keepList_workingHours.stream().distinct().collect(Collectors.toList());
					finalRemoveList.addAll(remainderNodes);
					finalRemoveList = finalRemoveList.stream().distinct().collect(Collectors.toList());
					filteredNodes = finalRemoveList;
										
					//remove protected nodes from the removal list
					filteredNodes.removeAll(getProtectedNodes(filteredNodes));
					
					// The snapshot is effectively final, so the lambda can use it. A reason
					// survives if its node is still being removed or if it was flagged as
					// protected.
					List<IOptimizationElement> tmpFilteredNodes = new ArrayList<>(filteredNodes);
					filteredNodeReasons.removeIf(x -> { if(tmpFilteredNodes.contains(x.getNode())) return false; else if(x.isProtected()) return false; else return true;});
					
					//nodes that were added without a reason receive one
					List<IOptimizationElement> newReasons = tmpFilteredNodes.stream()
							.filter(cn -> filteredNodeReasons.stream().noneMatch(r -> cn.getId().equals(r.getNode().getId()))).collect(Collectors.toList());
							
					// A new reason takes the description of the first clean list that holds the
					// node, checked in this order. These checks compare by reference, unlike the
					// id checks above. A node found in none gets no reason.
					List<INodeFilterReason> add = newReasons.stream().<Optional<INodeFilterReason>>map(n -> {
						if (keepList_workingHours_clean.stream().anyMatch(un -> (un == n))) {
							return Optional.of((INodeFilterReason)new NodeFilterReasonImpl("WORKINGHOURS EXCEEDED", n));
						} else
						if (keepList_maxDistance_clean.stream().anyMatch(un -> (un == n))) {
							return Optional.of((INodeFilterReason)new NodeFilterReasonImpl("MAX DISTANCE EXCEEDED", n));
						} else 
						if (keepList_late_clean.stream().anyMatch(un -> (un == n))) {
							return Optional.of((INodeFilterReason)new NodeFilterReasonImpl("LATE", n));
						} else 
						if (keepList_early_clean.stream().anyMatch(un -> (un == n))) {
							return Optional.of((INodeFilterReason)new NodeFilterReasonImpl("EARLY", n));
						} else
						if (keepList_mismatch_clean.stream().anyMatch(un -> (un == n))) {
							return Optional.of((INodeFilterReason)new NodeFilterReasonImpl("RESOURCE MISMATCH", n));
						} else 
						if (keepList_condition_clean.stream().anyMatch(un -> (un == n))) {
							return Optional.of((INodeFilterReason)new NodeFilterReasonImpl("CONDITION", n));
						} else 
						if (keepList_capacity_clean.stream().anyMatch(un -> (un == n))) {
							return Optional.of((INodeFilterReason)new NodeFilterReasonImpl("CAPACITY_OVERLOAD", n));
						} else {
							return Optional.empty();
						}
					}).filter(Optional::isPresent).map(Optional::get).collect(Collectors.toList());

					filteredNodeReasons.addAll(add);

				}

			}

			//adjust filtered nodes to avoid splitting joined clusters if enabled
			if(this.avoidSplittingJoinedClusters) {
				// KickNodeAutoFilter works on a copy of the removal list. Its result becomes the
				// route's new list. Reasons of nodes it dropped are removed, and new reasons are
				// made for the INodes it added.
				ArrayList<IOptimizationElement> routeDepandantHardRemovalListClone = new ArrayList<>(filteredNodes);
				List<IOptimizationElement> fixedClusteredHardRemovalList = KickNodeAutoFilter.filterKickNodes(optAlgo.getAssessor(), optAlgo.getOptimization().getPropertyProvider(), currentBestEntity, route, routeDepandantHardRemovalListClone);
				//list addition
				List<IOptimizationElement> addToHardRemovalList = fixedClusteredHardRemovalList.stream()
						.filter(x -> !routeDepandantHardRemovalListClone.contains(x))
						.collect(Collectors.toList());
				//list removal 
				List<IOptimizationElement> removeFromHardRemovalList = routeDepandantHardRemovalListClone.stream()
						.filter(x -> !fixedClusteredHardRemovalList.contains(x))
						.collect(Collectors.toList());
				if(!removeFromHardRemovalList.isEmpty()) {
					filteredNodeReasons.removeAll(filteredNodeReasons.stream().filter(curNode -> removeFromHardRemovalList.contains(curNode.getNode())).collect(Collectors.toList()));
				}
				if(!addToHardRemovalList.isEmpty()) {
					filteredNodeReasons.addAll(addToHardRemovalList.stream().filter(INode.class::isInstance).map(INode.class::cast).map(KickNodeAutoFilter::createFilterReason).collect(Collectors.toList()));
				}
				
				filteredNodes = fixedClusteredHardRemovalList;
			}

			//if remaining filtered nodes still exist after trimming that are not protected
			if(!filteredNodes.isEmpty()) {
				routeNodes.put(route, filteredNodes);
			}

			allFiltered.addAll(filteredNodes);
			allReasons.addAll(filteredNodeReasons);
		} //end all routes iteration

		//safeguard to ensure relations are not split up for the same resource
		if(!routeNodes.isEmpty()) {
			Map<Object, List<Map.Entry<ILogicEntityRoute, List<IOptimizationElement>>>> groupedMap = routeNodes.entrySet().stream()
				.collect(Collectors.groupingBy(k -> k.getKey().getCurrentVisitingResource()));
			
			Map<Object, List<INode>> groupedReducedMap = groupedMap.entrySet().stream()
					.filter(v -> v.getValue().size()>1)
					.collect(Collectors.toMap(
							Map.Entry::getKey,
							k -> {
					    		List<INode> ret = new ArrayList<>();
					    		ret.addAll(k.getValue().stream()
					    			.map(Map.Entry::getValue)
					    			.flatMap(List::stream)
					    			.filter(INode.class::isInstance)
					    			.map(INode.class::cast)
					    			.filter(INode::hasRelations)
					    			.collect(Collectors.toList()));
					        return ret;
					    }
					));
					
			for(Map.Entry<Object, List<INode>> entry : groupedReducedMap.entrySet()) {
				final List<INode> sortedNodes = entry.getValue().stream().distinct().collect(Collectors.toList());
				Collections.sort(sortedNodes, Comparator.comparingInt(INode::getImportance));
				if(sortedNodes.size()>1) {
					final List<INode> nodesToKeep = sortedNodes.subList(1, sortedNodes.size());		
					allFiltered.removeAll(nodesToKeep);
					allReasons.removeIf(r -> nodesToKeep.contains(r.getNode()));
				}
			}
		}
		//unassign and get reasons for removed node from each entity

		allReasons.addAll(getOptimization().getUnassignNodeManager().unassignNodes(optAlgo.getDistinctEntityWorkingList(), allFiltered));

		// The audit stream receives the reasons, including those flagged as protected, even when
		// no node was actually removed.
		if (!allReasons.isEmpty()) {
			getOptimization().getPropertyProvider().getStatusStreamer().stream(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES,"");
			//send node filter audit
			getOptimization().getPropertyProvider().getAutoFilterStreamer().stream(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES, allReasons);
		}

		if (allReasons.isEmpty())
			getOptimization().getPropertyProvider().getStatusStreamer().stream(StatusCode.AUTOFILTER_EXECUTE,"No nodes have been unassigned. Either no nodes were found or all nodes are protected.");

		//assessing untracked changes before optimization continues
		optAlgo.getDistinctEntityWorkingList().stream().forEach(e -> {
			e.setIsUnassessed(true);
			getAssessor().assess(e,false);
		});

		// Streams an assessed copy of the best entity, taken after the nodes have been unassigned.
		if(this.throwAfterFilteringResult){
			final IEntity entity= currentBestEntity.copy();
			entity.setIsUnassessed(true);
			optAlgo.getAssessor().assess(entity, true);
			
			getOptimization().getPropertyProvider().getAutoFilterStreamer().streamAfterResult(getOptimization(), entity);
		}
		
		
	}

	/**
	 * Returns the elements that are INodes and currently auto-filter protected. Non-node elements
	 * never count as protected.
	 */
	private static List<IOptimizationElement> getProtectedNodes(List<IOptimizationElement> orgKickNodes) {
		return 
		orgKickNodes.stream()
			.filter(INode.class::isInstance)
			.map(INode.class::cast)
			.filter(INode::isAutoFilterProtected)
			.collect(Collectors.toList());
	}
	
	/**
	 * Applies the strict constraint order used in perform. Each stage except max distance
	 * reassesses the entity before the next one runs.
	 */
	private void runAllConstraints(IEntity en, IOptimizationAlgorithm optAlgo) {
		filterByConstraint(en, optAlgo, LateAutoFilterConstraint.class);
		en.setIsUnassessed(true);
		getAssessor().assess(en,false);

		filterByConstraint(en, optAlgo, EarlyAutoFilterConstraint.class);
		en.setIsUnassessed(true);
		getAssessor().assess(en,false);

		filterByConstraint(en, optAlgo, AfterEndPillarAutoFilterConstraint.class);
		en.setIsUnassessed(true);
		getAssessor().assess(en,false);

		filterByConstraint(en, optAlgo, WorkingHoursExceededAutoFilterConstraint.class);
		en.setIsUnassessed(true);
		getAssessor().assess(en,false);

		filterByConstraint(en, optAlgo, MaximalDistanceExceededAutoFilterConstraint.class);

		filterByConstraint(en, optAlgo, CapacityOverloadAutoFilterConstraint.class);

		en.setIsUnassessed(true);
		getAssessor().assess(en,false);
	}

	/**
	 * AutoFilterHelper.filterRoute is asked for each route to give an optional pair of elements to
	 * remove and their reasons. The pairs are merged and deduplicated. Unassignment happens only
	 * when at least one reason exists, so elements without any reason are never unassigned here.
	 */
	private void filterByConstraint(final IEntity en, final IOptimizationAlgorithm optAlgo, final Class<? extends IAutoFilterNodeConstraint> constraintClass) {
		final List<Pair<List<IOptimizationElement>, List<INodeFilterReason>>> allLateResults =
				en.getRoutes().stream()
				.map(r -> AutoFilterHelper.filterRoute(en, r, getOptimization().getPropertyProvider(), getAssessor(), getOptimization().getNodeConnector(), constraintClass))
				.filter(Optional::isPresent)
				.map(Optional::get)
				.collect(Collectors.toList());

		final List<IOptimizationElement> filteredElementsLate =
				allLateResults.stream()
				.map(Pair::getFirst)
				.flatMap(Collection::stream)
				.distinct()
				.collect(Collectors.toList());

		final List<INodeFilterReason> protectedElementsLate =
				allLateResults.stream()
				.map(Pair::getSecond)
				.flatMap(Collection::stream)
				.distinct()
				.collect(Collectors.toList());

		// unassign and get reasons for removed node from each entity

		if (!protectedElementsLate.isEmpty()) {
			protectedElementsLate.addAll(getOptimization().getUnassignNodeManager().unassignNodes(optAlgo.getDistinctEntityWorkingList(), filteredElementsLate));
			//send node filter audit
			getOptimization().getPropertyProvider().getAutoFilterStreamer().stream(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES, protectedElementsLate);		

		}
	}

	/**
	 * Constraints use their last-run threshold on the last scheduled percentage, and their regular
	 * threshold otherwise.
	 */
	private double getThresholdFor(final IAutoFilterNodeConstraint curConstraint) {
		if (isLastExecution())
			return curConstraint.getThresholdLastRun();
		else
			return curConstraint.getThreshold();
	}

	/**
	 * True when currentPercentage equals the last schedule entry. With the default schedule that
	 * value is 98. The schedule is never empty: the constructor fills it and validation rejects
	 * empty lists.
	 */
	private boolean isLastExecution() {
		if (executionSchedule.get(executionSchedule.size() - 1) == currentPercentage)
			return true;
		else
			return false;
	}

	//sorting, highest quotient comes first
	private static final Comparator<INodeFilterReason> quotientOrder = (x,y) -> Double.compare(y.getQuotient(), x.getQuotient());

	/**
	 * Renews the violation collector of every non-geo element of the entity, casting each one to
	 * INode.
	 */
	@Override
	public final void renewControllers(final IEntity en) {
		final List<IOptimizationElement> nodes = en.getAllEntityElements();

		for (final IOptimizationElement currentElement : nodes) {
			final IOptimizationElement currentCandidate = currentElement;
			if(currentCandidate.getFlavour()==IOptimizationElement.OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR) continue;
			((INode)currentCandidate).getAutoFilterViolationCollector().renew();
		}
	}

	/**
	 * Loads each non-geo node's collector with constraints from the assessor's property provider.
	 * filterNodes reads these through getAutoFilterNodeConstraints; a node without constraints is
	 * never a candidate.
	 */
	@Override
	public final void prepareExecution(final IEntity en) {
		final List<IOptimizationElement> nodes = en.getAllEntityElements();

		for (final IOptimizationElement currentElement : nodes) {
			final IOptimizationElement currentCandidate = currentElement;
			if(currentCandidate.getFlavour()==IOptimizationElement.OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR) continue;
			((INode)currentCandidate).getAutoFilterViolationCollector().invokeAutoFilterConstraintsFromPropProvider(getAssessor().getPropertyProvider());
		}
	}
}
