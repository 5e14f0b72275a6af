/*
 * Improves the first entity of the given list by applying up to three route operators once per
 * step: a two-opt operator, a route exchange operator and a performance cluster two-opt operator.
 * prepareRun must be called before performSingleStep, because it picks the entity and creates the
 * operators. An operator stops running after a step in which it improves no route. reset
 * re-enables only the first and third operators.
 */
package com.valtavo.jopt.revision.algorithm.greedy.twoopt;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.operatorcoverage.OperatorCoverage;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.util.EntityImprover;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.operator.move.cluster.PerformanceCluster2OptOperator;
import com.valtavo.jopt.revision.operator.exchange2.RouteExchangeOperator;
import com.valtavo.jopt.revision.operator.move.IRouteMove;
import com.valtavo.jopt.revision.operator.move.TwoOptOperator;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MultiExecutionSingleTwoOptAlgorithm extends AbstractOptimizationAlgorithm {

	/**
	 * These limits are handed to EntityImprover.countImprovedRoutes: 100 for the two-opt and
	 * cluster operators, 500 for route exchange.
	 */
	private static final int SMALL_TWO_OPT_THRESHOLD = 100;
	private static final int LARGE_TWO_OPT_THRESHOLD = 500;

	private IRouteMove firstOperator;
	private IRouteMove secondOperator;
	private IRouteMove thirdOperator;
	private boolean firstOperatorDone = false;
	private boolean thirdOperatorDone = false;
	/**
	 * Starts true, so the route exchange operator is skipped until this flag is set false; reset
	 * leaves it unchanged.
	 */
	private boolean secondOperatorDone = true;

	private static final Logger logger = LogManager.getLogger(MultiExecutionSingleTwoOptAlgorithm.class);

	private List<IEntity> entities;
	private IEntity currentEntity;

	private static String TITLE = "MultiExecutionSingle2OptAlgo";

	public MultiExecutionSingleTwoOptAlgorithm(IEntityCostAssessor costAssessor, IOptimization optimization) {
		super(costAssessor, optimization);
	}

	@Override
	public void performSingleStep() {

		// Within a step, the operators run in the order first, second, third, each on the same
		// current entity.
		int improvedFirst;
		if (!firstOperatorDone) {
			improvedFirst = improveRoutes(currentEntity, firstOperator, SMALL_TWO_OPT_THRESHOLD);
			// A step with zero improved routes marks the operator done; it stays skipped until
			// reset.
			if (improvedFirst == 0) {
				firstOperatorDone = true;
			}
		}
		int improvedSecond;
		if (!secondOperatorDone) {
			improvedSecond = improveRoutes(currentEntity, secondOperator, LARGE_TWO_OPT_THRESHOLD);

			if (improvedSecond == 0) {
				secondOperatorDone = true;
			}
		}
		int improvedThird;
		if (!thirdOperatorDone) {
			improvedThird = improveRoutes(currentEntity, thirdOperator, SMALL_TWO_OPT_THRESHOLD);

			if (improvedThird == 0) {
				thirdOperatorDone = true;
			}
		}
	}

	private int improveRoutes(IEntity solutionToBeInvoked, IRouteMove curOperator, int cur2OptTheshold) {
		logger.debug(new StringBuilder().append("Improving routes: Step ").append(getCurrentProcessStep())
				.append(" from ").append(getNumTotalIterations()).toString());
		// Returns how many routes of the entity the operator improved under the given threshold.
		int improvedRoutes = EntityImprover.countImprovedRoutes(solutionToBeInvoked, curOperator, cur2OptTheshold);
		logger.debug(new StringBuilder().append("Improved routes ").append(improvedRoutes).append(" by ")
				.append(curOperator.getClass()).toString());

		return improvedRoutes;
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	@Override
	public void prepareRun(List<IEntity> originalEntities) {

		// The list must hold at least one entity, because its first element becomes the entity
		// being improved.
		if (originalEntities == null || originalEntities.isEmpty()) {
			throw new IllegalArgumentException("Entities can not be empty or null.");
		}

		this.entities = originalEntities;

		// Only this entity is improved and reported as the best; the rest of the list is just
		// returned as the working list.
		currentEntity = entities.get(0);

		// The cluster operator is marked done from the start when the entity has no joint visit
		// duration node according to the OperatorCoverage predicate.
		this.thirdOperatorDone = !OperatorCoverage.hasJointVisitDurationNode.test(currentEntity.getAllEntityElements(),
				getAssessor().getPropertyProvider());

		this.firstOperator = new TwoOptOperator(getAssessor());
		this.thirdOperator = new PerformanceCluster2OptOperator(getAssessor());
		this.secondOperator = new RouteExchangeOperator(getAssessor());

	}

	@Override
	public void settleRun() {

	}

	@Override
	public int getNumTotalIterations() {
		// This fixed count appears as the total in the debug message of each improvement pass.
		return 10000;
	}

	@Override
	public List<IEntity> getDistinctEntityWorkingList() {
		return entities;
	}

	@Override
	public List<IEntity> getEntityWorkingList() {
		return getDistinctEntityWorkingList();
	}

	@Override
	public IEntity getCurrentBestEntity() {
		return currentEntity;
	}

	@Override
	public int getNumRepetions() {
		return 1;
	}

	@Override
	public String getDebugData() {
		return "";
	}

	@Override
	public IOptimizationAlgorithm.OptimizationAlgorithmFlavour getAlgorithmFlavour() {
		return IOptimizationAlgorithm.OptimizationAlgorithmFlavour.HEURISTIC_FLAVOUR;
	}

	@Override
	public void reset() {
		// Clears the first and third flags and the step counter, but keeps the entity, the
		// operators and the second flag.
		this.firstOperatorDone = false;
		this.thirdOperatorDone = false;

		setCurrentProcessStep(0);
	}

	@Override
	public void forceResortEntityWorkingList() {
	}

	@Override
	public IOperatorSelector getOperatorSelector() {
		// No operator selector is used, so callers receive null.
		return null;
	}

}
