/*
 * Holds the state every optimization scheme shares: the owning optimization, the ordered algorithm
 * list, the cost assessor, the auto filter and optional default properties. initAssessor collects
 * node, route, entity and job restriction lists from four overridable getters. It builds an
 * EntityCostAssessor from those lists, attaches the optimization to the assessor's helper and
 * wraps the assessor in an AutoFilterExecutor. Subclasses fill the algorithm list in create(). The
 * shown subclasses read getCostAssessor() and getAutoFilter() there, so initAssessor has to run
 * first or their algorithms receive null.
 */
package com.valtavo.jopt.framework.body.scheme;

import com.valtavo.jopt.assessment.costassessor.EntityCostAssessor;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.autofilter.AutoFilterRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.entitylevel.EntityLevelCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.entitylevel.IEntityCostAssessorEntityRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.joblevel.IEntityCostAssessorJobRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.joblevel.impl.JobLevelCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.IEntityCostAssesorNodeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.EntityCapacityNodeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.FirstLastNodeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.DrivingLimitRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.LoadCapacityExchangeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.NodeLevelTimeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.constraint.AnyConstraintRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.custom.ICustomNodeLevelRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.IEntityCostAssessorRouteRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.ColorCapacityUsageRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.EmptyAtEndLoadRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.EmptyResourceCapacityRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteCompactnessRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteDistanceRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteFixCostRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.RouteWorkingTimeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.jointvisit.JointVisitRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.variance.RouteVarianceRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.custom.ICustomRouteLevelRestriction;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.filter.auto.AutoFilter;
import com.valtavo.jopt.member.unit.filter.auto.AutoFilterExecutor;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

public abstract class AbstractOptimizationScheme implements IOptimizationScheme {

	/**
	 * Fixed for the scheme's lifetime, and the constructor guarantees it is never null.
	 */
	private final IOptimization optimization;
	/**
	 * Null until create() or setOptimizationAlgorithms runs. The list is stored as given, not
	 * copied, so later changes by the caller show through the getter.
	 */
	private List<IOptimizationAlgorithm> orderedOptimizationAlgorithms;
	/**
	 * Null until initAssessor or setCostAssessor runs. While it is null, the attachCustom methods
	 * below do nothing.
	 */
	private IEntityCostAssessor costAssessor;
	/**
	 * Set by initAssessor to an executor built on the assessor of that moment. Replacing the
	 * assessor later through setCostAssessor does not rebuild this filter.
	 */
	private AutoFilter autoFilter;
	/**
	 * Null means no custom defaults, and getCustomDefaultProperties turns null into an empty
	 * Optional.
	 */
	private Properties customDefaultProperties = null;

	protected AbstractOptimizationScheme(final IOptimization optimization) {
		// Rejects a missing optimization at construction, so every later getOptimization() call in
		// subclasses can dereference the result directly.
		if (optimization == null) {
			throw new IllegalStateException("Optimization cannot be null.");
		}

		this.optimization = optimization;
	}
	
	/**
	 * Empty hook. The shown create() implementations call it as their last step, after the
	 * algorithm list is stored, so an override can rely on both the assessor and the algorithms
	 * being in place.
	 */
	@Override
	public void postCreate() {
		
	}

	@Override
	public IOptimization getOptimization() {
		return optimization;
	}

	@Override
	public List<IOptimizationAlgorithm> getOptimizationAlgorithms() {
		return orderedOptimizationAlgorithms;
	}

	@Override
	public IEntityCostAssessor getCostAssessor() {
		return costAssessor;
	}

	@Override
	public AutoFilter getAutoFilter() {
		return autoFilter;
	}
	
	@Override
	public void setAutoFilter(AutoFilter filter) {
		this.autoFilter = filter;
	}

	@Override
	public void setOptimizationAlgorithms(List<IOptimizationAlgorithm> orderedOptimizationAlgorithms) {
		this.orderedOptimizationAlgorithms = orderedOptimizationAlgorithms;
	}

	@Override
	public void setCostAssessor(IEntityCostAssessor costAssessor) {
		this.costAssessor = costAssessor;
	}

	@Override
	public void initAssessor(final IPropertyProvider input, final INodeEdgeConnector nodeNeighbourhoodProvider,
			final INodeUnassigner unassignManager) {
		// Each list comes from an overridable getter, so a subclass changes the assessor's
		// restrictions by overriding that getter rather than this method.
		Optional<List<IEntityCostAssesorNodeRestriction>> nodeRestrictions = getAssessorNodeRestrictions(input,
				nodeNeighbourhoodProvider);
		Optional<List<IEntityCostAssessorRouteRestriction>> routeRestrictions = getAssessorRouteRestrictions(input,
				nodeNeighbourhoodProvider);
		Optional<List<IEntityCostAssessorEntityRestriction>> entityRestrictions = getAssessorMultiRouteRestrictions(
				input, nodeNeighbourhoodProvider);
		Optional<List<IEntityCostAssessorJobRestriction>> jobRestrictions = getAssessorJobRestrictions(input,
				nodeNeighbourhoodProvider);

		// The fourth constructor argument is always empty here, and the neighbourhood provider and
		// unassign manager are handed through unchanged.
		setCostAssessor(new EntityCostAssessor(input, nodeNeighbourhoodProvider, unassignManager, Optional.empty(),
				nodeRestrictions, routeRestrictions, entityRestrictions, jobRestrictions));
		// Must follow setCostAssessor, because it reaches the helper through getCostAssessor().
		getCostAssessor().getEntityCostAssessorHelper().attachOptimization(getOptimization());

		// Built after the assessor so the filter evaluates with the same restrictions. Calling
		// initAssessor again replaces both the assessor and the filter.
		setAutoFilter(new AutoFilterExecutor(getCostAssessor(), getOptimization()));
	}

	@Override
	public void attachCustomNodeLevelRestriction(ICustomNodeLevelRestriction nodeLevelRestrition) {
		// Without an assessor the restriction is silently dropped, so attaching before
		// initAssessor has no effect and raises no error.
		if (getCostAssessor() != null) {
			getCostAssessor().attachCustomNodeLevelRestriction(nodeLevelRestrition);
		}
	}

	@Override
	public void attachCustomRouteLevelRestriction(ICustomRouteLevelRestriction routeLevelRestrition) {
		// Same guard as for node-level restrictions: nothing happens while no assessor exists.
		if (getCostAssessor() != null) {
			getCostAssessor().attachCustomRouteLevelRestriction(routeLevelRestrition);
		}
	}

	/**
	 * Returns seven node-level restrictions, each built from the input, in this insertion order.
	 * Only AutoFilterRestriction also receives the neighbourhood provider, and the returned
	 * Optional is never empty.
	 */
	@Override
	public Optional<List<IEntityCostAssesorNodeRestriction>> getAssessorNodeRestrictions(IPropertyProvider input,
			INodeEdgeConnector cachedNodeNeighbourhoodProvider) {
		List<IEntityCostAssesorNodeRestriction> restrictions = new ArrayList<>();
		restrictions.add(new NodeLevelTimeRestriction(input));
		restrictions.add(new EntityCapacityNodeRestriction(input));
		restrictions.add(new LoadCapacityExchangeRestriction(input));
		restrictions.add(new FirstLastNodeRestriction(input));
		restrictions.add(new AnyConstraintRestriction(input));
		restrictions.add(new DrivingLimitRestriction(input));
		restrictions.add(new AutoFilterRestriction(input, cachedNodeNeighbourhoodProvider));

		return Optional.of(restrictions);
	}

	/**
	 * Returns nine route-level restrictions built from the input; the neighbourhood provider is
	 * not used here.
	 */
	@Override
	public Optional<List<IEntityCostAssessorRouteRestriction>> getAssessorRouteRestrictions(IPropertyProvider input,
			INodeEdgeConnector cachedNodeNeighbourhoodProvider) {
		List<IEntityCostAssessorRouteRestriction> restrictions = new ArrayList<>();
		restrictions.add(new RouteDistanceRestriction(input));
		restrictions.add(new RouteWorkingTimeRestriction(input));
		restrictions.add(new EmptyResourceCapacityRestriction(input));
		restrictions.add(new RouteFixCostRestriction(input));
		restrictions.add(new RouteCompactnessRestriction(input));
		restrictions.add(new ColorCapacityUsageRestriction(input));
		restrictions.add(new EmptyAtEndLoadRestriction(input));
		restrictions.add(new RouteVarianceRestriction(input));
		restrictions.add(new JointVisitRestriction(input));

		return Optional.of(restrictions);
	}

	/**
	 * Entity-level restrictions exposed under the multi-route name. initAssessor passes them to
	 * the assessor as its entity restrictions.
	 */
	@Override
	public Optional<List<IEntityCostAssessorEntityRestriction>> getAssessorMultiRouteRestrictions(
			IPropertyProvider input, INodeEdgeConnector cachedNodeNeighbourhoodProvider) {
		List<IEntityCostAssessorEntityRestriction> restrictions = new ArrayList<>();

		restrictions.add(new EntityLevelCostAssessorRestriction(input));

		return Optional.of(restrictions);
	}

	/**
	 * A single job-level restriction, so the list is always present and holds exactly one entry.
	 */
	@Override
	public Optional<List<IEntityCostAssessorJobRestriction>> getAssessorJobRestrictions(IPropertyProvider input,
			INodeEdgeConnector cachedNodeNeighbourhoodProvider) {
		List<IEntityCostAssessorJobRestriction> restrictions = new ArrayList<>();
		restrictions.add(new JobLevelCostAssessorRestriction(input));

		return Optional.of(restrictions);
	}


	@Override
	public void setCustomDefaultProperties(Properties properties) {
		// Passing null clears any earlier custom defaults.
		customDefaultProperties = properties;
	}

	@Override
	public Optional<Properties> getCustomDefaultProperties() {
		return Optional.ofNullable(customDefaultProperties);
	}

}
