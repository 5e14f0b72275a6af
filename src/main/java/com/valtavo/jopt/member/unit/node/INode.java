/*
 * Declares what an optimization element must offer to be planned as a node. This covers visit
 * durations (base, minimal, joint and route-dependent, each in millis and in an int form), load
 * and unload-all settings, constraints, qualifications and node-to-node relations, and flags for
 * route placement and auto-filtering. Several temporary states come with a matching reset, such as
 * tempSetActiveDutyHours with resetDutyHoursTempActivation and setLockdownTime with
 * resetLockdownTime. Getters that return Optional, such as getNodeDepot and getLockdownTime,
 * express an unset value through the Optional type.
 */
package com.valtavo.jopt.member.unit.node;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.color.INodeColor;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint.IAutoFilterNodeConstraint;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Extends IOptimizationElement, so every node also carries the element-level duty hours that
 * PillarNodeComparators and PreferredHoursInteractionController read through getDutyHours.
 */
public interface INode extends IOptimizationElement {

    /**
     * Returns the visiting duration depending on the route
     */
    public long getVisitDurationMillis(final ILogicEntityRoute route);

    /**
     * Tells whether getVisitDurationMillis may vary by route; the setter below feeds it, though an
     * implementation may override the answer.
     */
    public boolean hasRouteDependentVisitDuration();

    public void setHasRouteDependentVisitDuration(boolean hasRouteDependentVisitDuration);

    /**
     * Millisecond base duration, the value EventNode constructors fill through
     * setVisitDurationMillis.
     */
    public long getBaseVisitDurationMillis();

    public int getBaseVisitDuration();

    public void setVisitDuration(int visitDuration);

    public void setVisitDurationMillis(long visitDurationMillis);

    /**
     * Taken as a Duration but read back only in millis through getMinVisitDurationMillis.
     */
    public void setMinimalVisitDuration(Duration minimalVisitDuration);

    public long getMinVisitDurationMillis();

    public void setUnassigned(boolean unassigned);

    public boolean isUnassigned();

    public void addViolation(IViolation violation);

    public List<IViolation> getViolations();

    public void setFixCost(double fixCost);

    public double getFixCost();

    public boolean isStayNode();

    public void setIsStayNode(boolean isStayNode);

    @Deprecated
    public boolean isWorkNode();

    @Deprecated
    public void setIsWorkNode(boolean isWorkNode);

    public boolean isOfferedNode();

    public void setIsOfferedNode(boolean isOfferedNode);

    /**
     * Per-node multiplier that accompanies the offered-node flag above.
     */
    public double getIndividualOfferedNodeMultiplier();

    public void setIndividualOfferedNodeMultiplier(final double IndividualOfferedNodeMultiplier);

    public void setImportance(int importance);

    public int getImportance();

    public boolean isWaitOnEarlyArrival();

    public void setWaitOnEarlyArrival(final boolean isWaitOnEarlyArrival);

    /**
     * Returns true if this node is a pillar node.
     */
    public boolean isPillarNode();

    // Relations
    public void addNode2NodeRelation(final INode2NodeRelation node2NodeRelation);

    public List<INode2NodeRelation> getNode2NodeRelations();

    public boolean hasFullJobLevelRelations();

    public boolean hasRelations();

    public void addConstraint(final IConstraint constraint);

    public List<IConstraint> getConstraints();

    public void setConstraints(final List<IConstraint> constraints);

    // load action
    public void setLoad(final double[] load);

    public double[] getLoad();

    public void setUnloadAll(final boolean unloadAll);

    public boolean isUnloadAll();

    /**
     * Records both the chosen dimension and the total dimension count, which getUnloadAllDimension
     * and getTotalLoadDimension read back separately.
     */
    public void setUnloadAllDimension(final int unloadAllDimension, final int totalDimension);

    public int getUnloadAllDimension();

    public int getTotalLoadDimension();

    public IAutoFilterViolationAndConstrainCollector getAutoFilterViolationCollector();

    public void setAutoFilterConstraints(List<IAutoFilterNodeConstraint> constraints);

    public boolean removeConstraint(final IConstraint constraint);

    public boolean removeNode2NodeRelations(final INode2NodeRelation rel);

    public void setOptimizable(boolean optimizable);

    public boolean isOptimizable();

    public boolean isDutyHoursIncludesVisitDuration();

    public void setIsDutyHoursIncludesVisitDuration(boolean isDutyHoursIncludesVisitDuration);

    /**
     * Set once as a Duration but read per route, both in an int form and in millis.
     */
    public void setJointVisitDuration(final Duration jointVisitDuration);

    public int getJointVisitDuration(final ILogicEntityRoute route);

    public long getJointVisitDurationMillis(final ILogicEntityRoute route);

    public boolean isUseJointVisitDuration();

    public void setIsCausingIdleTimeCost(boolean isCausingIdleTimeCost);

    public boolean isCausingIdleTimeCost();

    public void setIsOptional(final boolean isOptional);

    public boolean isOptional();

    public void setNodeColor(final INodeColor nOdeColor);

    public INodeColor getNodeColor();

    public boolean isAutoFilterProtected();

    /**
     * Auto-filter protection is counted in executions: this sets the count, the decrement method
     * lowers it and returns an int, and the getter reads what is left.
     */
    public void setMinAutoFilterProtectedExecutions(final int phases);

    public int decrementCurrentAutoFilterProtectedExecutions();

    public int getCurrentLeftAutoFilterProtectedExecutions();

    /**
     * PillarEventNode implements both overloads: the no-arg one drops every hard resource
     * constraint, while the resId one removes only that resource and drops the constraints left
     * empty.
     */
    public void detachResourceConstraints();

    public void detachResourceConstraints(final String resId);

    public List<String> getLastKnownAttachedAndRemovedResIds() ;

    public void addQualification(IQualification qualification);

    /**
     * Qualifications are keyed by their concrete class, so the returned map holds at most one
     * qualification per class.
     */
    public Map<Class<? extends IQualification>, IQualification> getQualifications();

    /**
     * Slave nodes can be added one at a time or as a list, read back as a list, and cleared
     * through resetSubsequentSlaveNodes.
     */
    public void addSubsequentSlaveNode(final INode node);

    public void addSubsequentSlaveNodes(final List<INode> nodes);

    public List<INode> getSubsequentSlaveNodes();

    public void resetSubsequentSlaveNodes();

    public List<IDutyHours> getOriginalDutyHours();

    /**
     * Temporary activating dutyHours
     *
     * @param activeIndices indices of the dutyHours from the original list !
     */
    public void tempSetActiveDutyHours(Set<Integer> activeIndices);

    /**
     * Matching reset for tempSetActiveDutyHours; getOriginalDutyHours gives the list that the
     * temporary indices refer to.
     */
    public void resetDutyHoursTempActivation();

    public void setNodeDepot(INodeDepot nodeDepot);

    public Optional<INodeDepot> getNodeDepot();


    /**
     * Removes all master and related relations
     */
    public void detachNodeRelations();

    /**
     * First-node settings come in pairs with last-node importance, each read back by its own
     * getter.
     */
    public void setWaitOnEarlyArrivalFirstNode(boolean isWaitOnEarlyArrivalForFirstNode);

    public boolean isWaitOnEarlyArrivalFirstNode();

    public void setFirstNodeInRouteImportance(final int firstNodeInRouteImportance);

    public int getFirstNodeInRouteImportance();

    public void setLastNodeInRouteImportance(final int lastNodeInRouteImportance);

    public int getLastNodeInRouteImportance();

    public void setLockdownTime(final long lockdownTime);

    public Optional<Long> getLockdownTime();

    @Deprecated
    public int getBaseJointVisitDuration();

    public long getBaseJointVisitDurationMillis();

    /**
     * Overload with an extra boolean whose meaning this interface leaves to the implementation.
     */
    public void setOptimizable(boolean optimizable, boolean flag);

    public boolean isReturnStart();

    /**
     * Unlike the other setters here it returns a boolean, and it takes the Duration that
     * getStayAtStartDuration reads back.
     */
    public boolean setIsReturnStart(Duration stayAtStartDuration);

    public Duration getStayAtStartDuration();

    public void resetLockdownTime();

    public void tempIncreaseImplausibleScore();

    public int getTempImplausibleScore();

    public void setAllowMoveToReduceFlexTime(boolean allowMoveToReduceFlexTime);

    public boolean isAllowMoveToReduceFlexTime();

}
