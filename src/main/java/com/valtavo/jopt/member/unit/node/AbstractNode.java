package com.valtavo.jopt.member.unit.node;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.AbstractOptimizationElement;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.color.INodeColor;
import com.valtavo.jopt.member.unit.color.NodeColors;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.condition.resource.IConstraintResource;
import com.valtavo.jopt.member.unit.filter.auto.collecting.AutoFilterViolationAndConstraintCollector;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.IAutoFilterNodeConstraint;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Basic superclass of all concrete implementations of the visitable nodes in a
 * vehicle routing problem.
 */
public abstract class AbstractNode extends AbstractOptimizationElement implements INode {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -1846054444551810452L;

	/**
	 * Logger reference of this class.
	 */
	private static final Logger logger = LogManager.getLogger(AbstractNode.class);

	/**
	 * The base-visit duration needed at this node. Defines the actual service
	 * time at the node (in milliseconds).
	 */
	private long visitDurationMillis = 0;

	/**
	 * The base-visit duration needed at this node if set jointly with another node
	 * (in milliseconds).
	 */
	private long jointVisitDurationMillis = 0;

	/**
	 * The minimal visit duration of this node (in milliseconds), used as lower
	 * bound for route-dependent visit durations.
	 */
	private long minimalVisitDurationMillis = 2000;

	/**
	 * Flag indicating the state of being unassigned in plan.
	 */
	private boolean unassigned = false;

	/**
	 * List of violations on this node.
	 */
	private List<IViolation> violations = new ArrayList<>();

	/**
	 * The fixed cost of this node.
	 */
	private double fixCost = 0;

	/**
	 * Flag indicating if this node should be regarded as a stay location.
	 */
	private boolean isStayNode = false;

	/**
	 * Flag indicating if this node requires work.
	 */
	private boolean isWorkNode = true;

	/**
	 * Flag indicating if this node is an offered node.
	 */
	private boolean isOfferedNode = false;

	/**
	 * Flag indicating if this node should be optimized (i.e. routed).
	 */
	private boolean isOptimizable = true;

	/**
	 * Invidual multiplier used as supporter for offered nodes.
	 */
	private double individualOfferedNodeMultiplier = 1;

	/**
	 * The Importance of this node.
	 */
	private int priority = 1;

	/**
	 * Flag indicating that a resource is to be waiting if it's arriving early.
	 */
	private boolean waitOnEarlyArrival = true;

	/**
	 * A list to store node2node relations.
	 */
	private List<INode2NodeRelation> node2nodeRelation = new ArrayList<>(5);

	/**
	 * Flag indicating that there is at least one full-job level relation on this
	 * node.
	 */
	private boolean hasFullJobLevelRelations = false;

	/**
	 * Flag indicating that there is node2node relation information available for
	 * this node.
	 */
	private boolean hasRelations = false;

	/**
	 * List of constraints attached to this element.
	 */
	private List<IConstraint> constraints = new ArrayList<>();

	/**
	 * Auto filter-violation and collector for this node.
	 */
	private AutoFilterViolationAndConstraintCollector myAutoFilterViolationCollector;

	/**
	 * Flag indicating if the current visit duration of this node in one of the
	 * resources plan should be respected while duty hours evaluation is performed.
	 */
	private boolean isDutyHoursIncludeVisitDuration = true;

	/**
	 * Flag indicating that the joint visit duration will be used when performing
	 * resource, vs. node assignments.
	 */
	private boolean useJointVisitDuration = false;

	/**
	 * Flag indicating if the idle time evaluated for a resource due to waiting on
	 * this node causes an idle time cost in the problem.
	 */
	private boolean isCausingIdleTimeCost = true;

	/**
	 * Flag indicating that this node is optional in routes.
	 */
	private boolean isOptional = false;

	/**
	 * Node color.
	 */
	private INodeColor nodeColor = NodeColors.DEFAULT_COLOR;

	/**
	 * The number of remaining executions during which this node is protected from
	 * the auto filter.
	 */
	private int numCurrentProtectedExecutions = 0;

	/**
	 * List of node assigned qualifications for this node.
	 */
	private Map<Class<? extends IQualification>, IQualification> nodeQualifications = new HashMap<>();

	/**
	 * Cached history of potentially removed and assigned mandatory resource
	 * constraints.
	 */
	private List<String> lastKnownAttachedRess = new ArrayList<>();

	/**
	 * List of subsequent slave nodes attached to this node.
	 */
	private List<INode> slaveNodes = new ArrayList<>();

	/**
	 * Flag indicating whetehr the overriding of duty hours is applicable due to
	 * temporarily applicable hours.
	 */
	private boolean tempDutyHoursActivationInUse = false;

	/**
	 * Flag indicating if this node has route-dependent base visit duration. If set
	 * to true, the visit duration of this node in
	 * {@link #getVisitDurationMillis(ILogicEntityRoute)} and
	 * {@link #getJointVisitDurationMillis(ILogicEntityRoute)} is evaluated in
	 * regard of the current
	 * {@link IResource#getOverallVisitDurationEfficiencyFactor()} of the visiting
	 * resource.
	 */
	private boolean isApplicableForRouteDependentVisitDurationModification = false;

	/**
	 * The point in time from which this node is locked down; zero if not set.
	 */
	private long lockdownTime = 0;

	private boolean isReturnStart = false;
	private Duration stayAtStartDuration = Duration.ZERO;

	/**
	 * Subset of duty hours returned by getDutyHours while temporary activation is in use.
	 */
	List<IDutyHours> fakeHours = new ArrayList<>();

	int implausibleScore = 0;

	private boolean waitOnEarlyArrivalFirstNode = false;
	private boolean allowMoveToReduceFlexTime = false;
	private int priorityFirstNode = 0;
	private int priorityLastNode = 0;
	private List<Double> load = new ArrayList<>();
	private double[] loadv;
	private boolean unloadAll = false;
	/**
	 * -1 until setUnloadAllDimension is called.
	 */
	private int unloadAllDimension = -1;
	private int totalLoadDimension = -1;
	private INodeDepot depot = null;

	/**
	 * Constructor initializes superclass too
	 */
	public AbstractNode() {
		// Each node gets its own collector, built with a reference to this node.
		myAutoFilterViolationCollector = new AutoFilterViolationAndConstraintCollector(this);
	}

	@Override
	public String toString() {
		// Integer division truncates the minutes, so 90500 ms shows as 1.
		return getId() + " VisitDuration [min] : " + (this.visitDurationMillis / 60 / 1000);
	}

	@Override
	public void tempIncreaseImplausibleScore() {
		this.implausibleScore++;
	}

	@Override
	public int getTempImplausibleScore() {
		return this.implausibleScore;
	}

	@Override
	public void tempSetActiveDutyHours(Set<Integer> tempActivateIndicesSet) {
		this.tempDutyHoursActivationInUse = false;
		// A null set always throws. An empty set throws unless the node has no duty hours, because
		// the size check below then matches.
		if (tempActivateIndicesSet != null && !tempActivateIndicesSet.isEmpty()
				&& tempActivateIndicesSet.size() != this.dutyHours.size()) {
			List<Integer> activeIndices = new ArrayList<>(tempActivateIndicesSet);
			this.tempDutyHoursActivationInUse = true;
			// Sorting keeps the chosen hours in their original order whatever the set's order.
			// Example: 3 duty hours and set {2, 0} give [hours 0, hours 2].
			Collections.sort(activeIndices);
			// Indices past the end of the duty hours are dropped. If none remain, the call throws.
			List<IDutyHours> activeHours = activeIndices.stream().filter(ii -> {
				if (ii < this.dutyHours.size())
					return true;
				return false;
			}).map(ii -> this.dutyHours.get(ii)).collect(Collectors.toList());

			if (activeHours.isEmpty()) {
				throw new IllegalStateException("Setting active duty hours failied");
			}
			// The subset is stored and the flag is set before init, so getDutyHours already
			// returns the subset during init.
			this.fakeHours = activeHours;
			this.getPreferredHoursInteractionController().init(this);
		} else if (tempActivateIndicesSet != null && tempActivateIndicesSet.size() == this.dutyHours.size()) {
			this.tempDutyHoursActivationInUse = false;
		} else {
			throw new IllegalStateException("Setting active duty hours failied");
		}
	}

	@Override
	public List<IDutyHours> getDutyHours() {
		if (!this.tempDutyHoursActivationInUse) {
			return this.dutyHours;
		} else {
			return this.fakeHours;
		}
	}

	@Override
	public List<IDutyHours> getOriginalDutyHours() {
		return this.dutyHours;
	}

	@Override
	public void resetDutyHoursTempActivation() {
		// The flag is cleared before init, so any getDutyHours call during init returns the
		// original hours.
		this.tempDutyHoursActivationInUse = false;
		this.fakeHours.clear();
		this.getPreferredHoursInteractionController().init(this);
	}

	@Override
	public void setNodeColor(INodeColor color) {
		this.nodeColor = color;
	}

	@Override
	public INodeColor getNodeColor() {
		return this.nodeColor;
	}

	@Override
	public int hashCode() {
		// Nodes with equal ids get equal hashes, which matches equals. Without an id, the latitude
		// text is used as the hash.
		if (this.getId() != null) {
			return this.getId().hashCode();
		}
		return Double.toString(this.getLatitude()).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		// Equality needs the same runtime class and equal non-null ids. An element whose id is
		// null equals nothing, not even itself.
		if (((IOptimizationElement) obj).getId() == null) {
			return false;
		}
		return ((IOptimizationElement) obj).getId().equals(this.getId());
	}

	@Override
	public IAutoFilterViolationAndConstrainCollector getAutoFilterViolationCollector() {
		return this.myAutoFilterViolationCollector;
	}

	@Override
	public void setAutoFilterConstraints(List<IAutoFilterNodeConstraint> nodeAutoFilterConstraints) {
		this.myAutoFilterViolationCollector.invokeAutoFilterConstraintsFromUser(nodeAutoFilterConstraints);
	}

	@Override
	public boolean isAutoFilterProtected() {
		if (this.numCurrentProtectedExecutions > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setMinAutoFilterProtectedExecutions(int numProtectedExecutions) {
		this.numCurrentProtectedExecutions = numProtectedExecutions;
	}

	@Override
	public int decrementCurrentAutoFilterProtectedExecutions() {
		// At zero the counter stays at zero instead of going negative.
		if (this.numCurrentProtectedExecutions == 0) {
			return 0;
		} else {
			this.numCurrentProtectedExecutions--;
			return this.getCurrentLeftAutoFilterProtectedExecutions();
		}
	}

	@Override
	public int getCurrentLeftAutoFilterProtectedExecutions() {
		return this.numCurrentProtectedExecutions;
	}

	@Override
	public long getVisitDurationMillis(ILogicEntityRoute ownerRoute) {
		// Without a route or without route-dependent durations, the base value is returned as is
		// and the minimum floor is not applied.
		if (ownerRoute == null)
			return this.getBaseVisitDurationMillis();
		if (!this.hasRouteDependentVisitDuration())
			return this.getBaseVisitDurationMillis();

		final IResource currentVisitingResource = ownerRoute.getCurrentVisitingResource();
		final double overallVisitDurationEfficiencyFactor = currentVisitingResource
				.getOverallVisitDurationEfficiencyFactor();
		// Only whole seconds of the base duration are scaled, and the result is cut to whole
		// seconds. Example: 90500 ms with factor 0.5 gives 90 s * 0.5 = 45 s, so 45000 ms. With
		// factor 0.01 it gives 0 s, below the default 2 s minimum, so 2000 ms is returned.
		final int efficientVisitDurationSeconds = (int) ((this.visitDurationMillis / 1000)
				* overallVisitDurationEfficiencyFactor);
		if (efficientVisitDurationSeconds < this.getMinVisitDuration()) {
			return (this.getMinVisitDuration() * 1000L);
		}
		return efficientVisitDurationSeconds * 1000L;
	}

	@Override
	public long getBaseVisitDurationMillis() {
		return this.visitDurationMillis;
	}

	@Override
	@Deprecated
	public int getBaseVisitDuration() {
		return (int) (this.visitDurationMillis / 1000);
	}

	@Override
	@Deprecated
	public void setVisitDuration(int visitDurationSeconds) {
		// Multiplying by 1000L keeps large second values from overflowing int. Unlike
		// setVisitDurationMillis, negative values are not rejected.
		this.visitDurationMillis = visitDurationSeconds * 1000L;
	}

	@Override
	public void setMinimalVisitDuration(Duration minimalVisitDuration) {
		this.minimalVisitDurationMillis = minimalVisitDuration.toMillis();
	}

	@Deprecated
	public int getMinVisitDuration() {
		// Truncated to whole seconds; the default 2000 ms gives 2.
		return (int) (this.minimalVisitDurationMillis / 1000);
	}

	@Override
	public long getMinVisitDurationMillis() {
		return this.minimalVisitDurationMillis;
	}

	@Override
	public boolean hasRouteDependentVisitDuration() {
		return this.isApplicableForRouteDependentVisitDurationModification;
	}

	@Override
	public void setHasRouteDependentVisitDuration(boolean hasRouteDependentVisitDuration) {
		this.isApplicableForRouteDependentVisitDurationModification = hasRouteDependentVisitDuration;
	}

	@Override
	public void setVisitDurationMillis(long visitDurationMillis) {
		if (visitDurationMillis < 0)
			throw new IllegalStateException("The visit duration can not be negative: " + visitDurationMillis);

		this.visitDurationMillis = visitDurationMillis;
	}

	@Override
	public void setJointVisitDuration(Duration visitDuration) {
		this.jointVisitDurationMillis = visitDuration.toMillis();
		if (this.jointVisitDurationMillis < 0)
			throw new IllegalStateException("The visit duration can not be negative: " + visitDuration);
		// Only a positive duration turns joint use on. Setting zero later does not turn it off.
		if (this.jointVisitDurationMillis > 0)
			this.useJointVisitDuration = true;
	}

	@Override
	public int getBaseJointVisitDuration() {
		return (int) (this.jointVisitDurationMillis / 1000);
	}

	@Override
	public long getBaseJointVisitDurationMillis() {
		return this.jointVisitDurationMillis;
	}

	@Deprecated
	@Override
	public int getJointVisitDuration(ILogicEntityRoute ownerRoute) {
		return (int) (this.getJointVisitDurationMillis(ownerRoute) / 1000);
	}

	@Override
	public long getJointVisitDurationMillis(ILogicEntityRoute ownerRoute) {
		if (ownerRoute == null)
			return this.getBaseJointVisitDurationMillis();
		if (!this.hasRouteDependentVisitDuration())
			return this.getBaseJointVisitDurationMillis();

		final IResource currentVisitingResource = ownerRoute.getCurrentVisitingResource();
		final double overallVisitDurationEfficiencyFactor = currentVisitingResource
				.getOverallVisitDurationEfficiencyFactor();
		// Unlike the single visit, the joint duration is scaled in milliseconds with no rounding
		// to seconds. Example: 90500 ms * 0.5 = 45250 ms, then floored at the minimal visit
		// duration.
		final long efficientVisitDurationMillis = (long) (this.jointVisitDurationMillis
				* overallVisitDurationEfficiencyFactor);
		if (efficientVisitDurationMillis < this.getMinVisitDurationMillis()) {
			return (this.getMinVisitDurationMillis());
		}
		return efficientVisitDurationMillis;
	}

	@Override
	public boolean isUseJointVisitDuration() {
		return this.useJointVisitDuration;
	}

	@Override
	public void setUnassigned(boolean unassigned) {
		// Marking a node unassigned also makes it optimizable, which resets its lockdown time.
		// Clearing the flag leaves optimizability untouched.
		if (unassigned) {
			this.setOptimizable(true);
		}
		this.unassigned = unassigned;
	}

	@Override
	public boolean isUnassigned() {
		return this.unassigned;
	}

	@Override
	public void setOptimizable(boolean isOptimizable) {
		this.setOptimizable(isOptimizable, false);
	}

	@Override
	public void setOptimizable(boolean isOptimizable, boolean forceKeepLockdownTime) {
		this.isOptimizable = isOptimizable;
		// Switching optimization on clears the lockdown time unless the caller forces it to be
		// kept. Switching it off never touches it.
		if (isOptimizable && !forceKeepLockdownTime)
			this.lockdownTime = 0;
	}

	@Override
	public void resetLockdownTime() {
		this.lockdownTime = 0;
	}

	@Override
	public void setLockdownTime(long lockdowntime) {
		// The first positive time wins. Later calls are ignored until resetLockdownTime or
		// setOptimizable(true) sets it back to zero.
		if (lockdowntime > 0 && this.lockdownTime == 0) {
			this.lockdownTime = lockdowntime;
		}
	}

	@Override
	public Optional<Long> getLockdownTime() {
		if (this.lockdownTime > 0)
			return Optional.of(this.lockdownTime);
		return Optional.empty();
	}

	@Override
	public boolean isOptimizable() {
		return this.isOptimizable;
	}

	@Override
	public void addViolation(IViolation violation) {
		this.violations.add(violation);
	}

	@Override
	public List<IViolation> getViolations() {
		return this.violations;
	}

	@Override
	public void setFixCost(double fixCost) {
		this.fixCost = fixCost;
	}

	@Override
	public double getFixCost() {
		return this.fixCost;
	}

	@Override
	public boolean isStayNode() {
		return this.isStayNode;
	}

	@Override
	public void setIsStayNode(boolean isStayNode) {
		this.isStayNode = isStayNode;
	}

	@Deprecated
	@Override
	public boolean isWorkNode() {
		return this.isWorkNode;
	}

	@Deprecated
	@Override
	public void setIsWorkNode(boolean isWorkNode) {
		this.isWorkNode = isWorkNode;
	}

	@Override
	public boolean isOfferedNode() {
		return this.isOfferedNode;
	}

	@Override
	public void setIsOfferedNode(boolean isOfferedNode) {
		this.isOfferedNode = isOfferedNode;
	}

	@Override
	public double getIndividualOfferedNodeMultiplier() {
		return this.individualOfferedNodeMultiplier;
	}

	@Override
	public void setIndividualOfferedNodeMultiplier(double individualOfferedNodeMultiplier) {
		this.individualOfferedNodeMultiplier = individualOfferedNodeMultiplier;
	}

	@Override
	public void setImportance(int priority) {
		this.priority = priority;
	}

	@Override
	public int getImportance() {
		return this.priority;
	}

	@Override
	public boolean isWaitOnEarlyArrival() {
		return this.waitOnEarlyArrival;
	}

	@Override
	public void setWaitOnEarlyArrival(boolean waitOnEarlyArrival) {
		this.waitOnEarlyArrival = waitOnEarlyArrival;
	}

	@Override
	public void setWaitOnEarlyArrivalFirstNode(boolean waitOnEarlyArrival) {
		this.waitOnEarlyArrivalFirstNode = waitOnEarlyArrival;
	}

	@Override
	public boolean isWaitOnEarlyArrivalFirstNode() {
		return this.waitOnEarlyArrivalFirstNode;
	}

	@Override
	public void setFirstNodeInRouteImportance(int importance) {
		this.priorityFirstNode = importance;
	}

	@Override
	public int getFirstNodeInRouteImportance() {
		return this.priorityFirstNode;
	}

	@Override
	public void setLastNodeInRouteImportance(int importance) {
		this.priorityLastNode = importance;
	}

	@Override
	public int getLastNodeInRouteImportance() {
		return this.priorityLastNode;
	}

	@Override
	public void setAllowMoveToReduceFlexTime(boolean allowMoveToReduceFlexTime) {
		this.allowMoveToReduceFlexTime = allowMoveToReduceFlexTime;
	}

	@Override
	public boolean isAllowMoveToReduceFlexTime() {
		return this.allowMoveToReduceFlexTime;
	}

	@Override
	public void addNode2NodeRelation(INode2NodeRelation relation) {
		// A null relation is ignored. Flags are only ever set here; clearing happens in
		// removeNode2NodeRelations and detachNodeRelations.
		if (relation != null) {
			this.node2nodeRelation.add(relation);
			// Check for full-job level evaluation...
			if (relation.needsFullJobLevelEvaluation()) {
				this.hasFullJobLevelRelations = true;
			}
			this.hasRelations = true;
		}
	}

	@Override
	public List<INode2NodeRelation> getNode2NodeRelations() {
		return this.node2nodeRelation;
	}

	@Override
	public boolean removeNode2NodeRelations(INode2NodeRelation removeRelation) {
		final boolean remove = this.node2nodeRelation.remove(removeRelation);
		// Recalculate the full-job level flag...
		this.hasFullJobLevelRelations = false;
		for (final INode2NodeRelation relation : this.getNode2NodeRelations()) {
			final INode2NodeRelation currentRelation = relation;
			if (currentRelation.needsFullJobLevelEvaluation()) {
				this.hasFullJobLevelRelations = true;
				break;
			}
		}
		// hasRelations is only cleared once no relation is left.
		if (this.getNode2NodeRelations().isEmpty()) {
			this.hasRelations = false;
		}

		return remove;
	}

	@Override
	public boolean hasFullJobLevelRelations() {
		return this.hasFullJobLevelRelations;
	}

	@Override
	public boolean hasRelations() {
		return this.hasRelations;
	}

	@Override
	public void addConstraint(IConstraint constraint) {
		// Null constraints and constraints without members are dropped without notice.
		if (constraint == null || !constraint.hasMembers()) {
			return;
		}
		this.constraints.add(constraint);
	}

	@Override
	public void detachResourceConstraints() {
		// Get all hard resource constraints...
		final List<IConstraintResource> resourceConstraints = this.getConstraints().stream()
				.filter(IConstraintResource.class::isInstance).map(IConstraintResource.class::cast)
				.filter(IConstraint::isHard).collect(Collectors.toList());
		// Remember the resource IDs of the detached constraints...
		this.invokeDetachedResourceConstraints(resourceConstraints);
		// Remove from constraints...
		this.getConstraints().removeAll(resourceConstraints);
	}

	@Override
	public void detachNodeRelations() {
		if (!this.hasRelations()) {
			return;
		}
		this.node2nodeRelation.stream().forEach(r -> {
			final INode masterNode = r.getMasterNode();
			// Remove the relation from the other nodes taking part in it...
			final List<INode> relatedNodes = r.getRelatedNodes();
			relatedNodes.forEach(relatedNode -> {
				// This node is skipped because removing from it would change the list being
				// streamed. Its own list is cleared at the end instead.
				if (relatedNode != this) {
					relatedNode.removeNode2NodeRelations(r);
				}
				if (masterNode != this) {
					masterNode.removeNode2NodeRelations(r);
				}
			});
		});
		// For this node, clear the internal contents...
		this.node2nodeRelation.clear();
		this.hasRelations = false;
		this.hasFullJobLevelRelations = false;
	}

	@Override
	public void detachResourceConstraints(String resId) {
		// Get all hard resource constraints...
		final List<IConstraintResource> resourceConstraints = this.getConstraints().stream()
				.filter(c -> (c instanceof IConstraintResource)).filter(IConstraint::isHard)
				.map(c -> (IConstraintResource) c).collect(Collectors.toList());
		// Remove resId from each of them; constraints left without resources are
		// detached...
		final List<IConstraintResource> removedConstraints = resourceConstraints.stream().filter(c -> {
			// The filter has a side effect. resId is removed from every hard resource constraint,
			// and only those left with no resource ids are detached. The rest stay attached with
			// fewer ids.
			c.removeResource(resId);
			return c.getResourceIds().isEmpty();
		}).collect(Collectors.toList());
		// Remember the resource IDs of the detached constraints...
		this.invokeDetachedResourceConstraints(removedConstraints);
		// Remove from constraints...
		this.getConstraints().removeAll(removedConstraints);
	}

	/**
	 * Stores the resource IDs of the given detached resource constraints.
	 * 
	 * @param removedCons the detached resource constraints
	 */
	public void invokeDetachedResourceConstraints(List<IConstraintResource> removedCons) {
		// Get ressource ids...
		// Flat to list of Strings
		final List<String> resIds = removedCons.stream().map(IConstraintResource::getResourceIds)
				.flatMap(Collection::stream).collect(Collectors.toList());
		// Accumulate (possibly, another accumulation took place before)
		this.lastKnownAttachedRess.addAll(resIds);
	}

	@Override
	public List<String> getLastKnownAttachedAndRemovedResIds() {
		return this.lastKnownAttachedRess;
	}

	@Override
	public List<IConstraint> getConstraints() {
		return this.constraints;
	}

	@Override
	public boolean removeConstraint(IConstraint removeConstraint) {
		return this.constraints.remove(removeConstraint);
	}

	@Override
	public void setConstraints(List<IConstraint> constraints) {
		// A null list is ignored and the current list is kept. Otherwise the given list is used
		// directly, not copied.
		if (constraints == null) {
			return;
		}
		this.constraints = constraints;
	}

	@Override
	public boolean isDutyHoursIncludesVisitDuration() {
		return this.isDutyHoursIncludeVisitDuration;
	}

	@Override
	public void setIsDutyHoursIncludesVisitDuration(boolean isDutyHoursIncludeVisitDuration) {
		this.isDutyHoursIncludeVisitDuration = isDutyHoursIncludeVisitDuration;
	}

	@Override
	public void setIsCausingIdleTimeCost(boolean isCausingIdleTimeCost) {
		this.isCausingIdleTimeCost = isCausingIdleTimeCost;
	}

	@Override
	public boolean isCausingIdleTimeCost() {
		return this.isCausingIdleTimeCost;
	}

	@Override
	public void setIsOptional(boolean isOptional) {
		this.isOptional = isOptional;
	}

	@Override
	public boolean isOptional() {
		return this.isOptional;
	}

	@Override
	public void addQualification(IQualification qualification) {
		if (qualification == null) {
			return;
		}
		// Qualifications are keyed by runtime class, so adding a second one of the same class
		// replaces the first.
		this.nodeQualifications.put(qualification.getClass(), qualification);
	}

	@Override
	public Map<Class<? extends IQualification>, IQualification> getQualifications() {
		return this.nodeQualifications;
	}

	@Override
	public void addSubsequentSlaveNode(INode node) {
		// Slave nodes are only one level deep: a node that carries its own slaves loses them
		// before being added. Duplicates are not checked.
		if (!node.getSubsequentSlaveNodes().isEmpty()) {
			logger.warn("Subsequent node with id " + node.getId()
					+ " is not allowed to hold subseqeunt nodes itself. Subsequent node are removed.");
			node.resetSubsequentSlaveNodes();
		}
		this.slaveNodes.add(node);
	}

	@Override
	public void addSubsequentSlaveNodes(List<INode> nodes) {
		nodes.forEach(this::addSubsequentSlaveNode);
	}

	@Override
	public List<INode> getSubsequentSlaveNodes() {
		return this.slaveNodes;
	}

	@Override
	public void resetSubsequentSlaveNodes() {
		this.slaveNodes.clear();
	}

	@Override
	public boolean setIsReturnStart(Duration stayAtStartDuration) {
		// More than one whole second is needed. getSeconds truncates, so 1.9 s is rejected and 2 s
		// is accepted. On rejection the earlier state stays as it was.
		if (stayAtStartDuration.getSeconds() > 1) {
			this.stayAtStartDuration = stayAtStartDuration;
			this.isReturnStart = true;
			return true;
		}
		return false;
	}

	@Override
	public boolean isReturnStart() {
		return this.isReturnStart;
	}

	@Override
	public Duration getStayAtStartDuration() {
		return this.stayAtStartDuration;
	}

	@Override
	public void setLoad(double[] load) {
		// The list is cleared first, so each call replaces the previous load rather than adding to
		// it.
		this.load.clear();
		if(this.unloadAll) {
			logger.warn(new StringBuilder().append("Ingorring  setLoad, as already defined as unloadAll for id: ").append(getId()).toString());
			return;
		}
		// The array is kept by reference, so later changes to it show in getLoad but not in the
		// boxed list. A null array throws below.
		this.loadv = load;
		for(int i = 0 ; i < load.length ; ++i) 
			this.load.add(load[i]);
		
	}

	@Override
	public double[] getLoad() {
		return this.loadv;
	}

	@Override
	public void setUnloadAll(boolean unloadAll) {
		// Enabling unload-all is refused once a load with at least one entry is set. Disabling is
		// always allowed.
		if(!this.load.isEmpty() && unloadAll) {
			logger.warn(new StringBuilder().append("Ingorring  unloadAll = true, as load already defined for id: ").append(getId()).toString());
			return;
		}
		this.unloadAll = unloadAll;
	}

	@Override
	public boolean isUnloadAll() {
		return this.unloadAll;
	}

	@Override
	public void setUnloadAllDimension(int unloadAllDimension, int totalLoadDimension) {
		this.unloadAllDimension = unloadAllDimension;
		this.totalLoadDimension = totalLoadDimension;
	}

	@Override
	public int getUnloadAllDimension() {
		return this.unloadAllDimension;
	}

	@Override
	public int getTotalLoadDimension() {
		return this.totalLoadDimension;
	}

	@Deprecated
	public String getNodeId() {
		return getId();
	}

	@Deprecated
	public void setNodeId(String id) {
		setId(id);
	}

	@Override
	public void setNodeDepot(INodeDepot depot) {
		this.depot = depot;
	}

	@Override
	public Optional<INodeDepot> getNodeDepot() {
		// No depot set gives an empty Optional rather than null.
		return Optional.ofNullable(this.depot);
	}

}
