/*
 * Holds one construction-algorithm choice as an Immutables value and turns it into a new
 * savings-style or assignment-based construction algorithm for a given scheme. convert() reads the
 * cost assessor and optimization from the scheme and performs no init() and attaches no post-step
 * managers; that is left to the caller.
 */
package com.valtavo.jopt.framework.body.scheme.helper;

import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings.AssignmentBasedForwardAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings.MultiClusteringHybridSavingsAlgo;
import com.valtavo.jopt.revision.algorithm.greedy.savings.SavingsAlgorithm2;
import com.valtavo.jopt.revision.algorithm.greedy.savings.MultiAttemptHybridSavingsAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings.PickySimultaneousSavings;
import com.valtavo.jopt.revision.algorithm.greedy.savings.SequentialSavings;
import com.valtavo.jopt.revision.algorithm.greedy.savings.SimultaneousSavingsAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ImmutableStyle2;

import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@ImmutableStyle2
public abstract class AbstractConstructionOptimizationAlgorithmConfig {
	
	/**
	 * As an Immutables parameter, this value is supplied positionally to the generated factory.
	 */
	@Value.Parameter
	public abstract ConstructionOptimizationAlgorithm algorithm();
	
	/**
	 * Converts the algorithm config to an optimization algorithm.
	 * @param scheme the scheme supplying the cost assessor and the optimization
	 * @return the matching algorithm, or empty if none matches
	 */
	public Optional<IOptimizationAlgorithm> convert(IOptimizationScheme scheme) {
		// Stays null unless a branch below matches; because the enum constants are distinct, at
		// most one branch can assign it.
		AbstractOptimizationAlgorithm algorithm = null;
		
		if (algorithm().equals(ConstructionOptimizationAlgorithm.SIMULTANEOUS_SPACE_SAVINGS_ALGO)) {
			algorithm = new SimultaneousSavingsAlgorithm(scheme.getCostAssessor(), scheme.getOptimization());
		}

		if (algorithm().equals(ConstructionOptimizationAlgorithm.PICKY_SIMULTANEOUS_SPACE_SAVINGS_ALGO)) {
			algorithm = new PickySimultaneousSavings(scheme.getCostAssessor(), scheme.getOptimization());
		}
		
		if (algorithm().equals(ConstructionOptimizationAlgorithm.SEQUENTIAL_SPACE_SAVINGS_ALGO)) {
			algorithm = new SequentialSavings(scheme.getCostAssessor(), scheme.getOptimization());
		}
		
		// Mapping is by constant name, not by the name of the class it maps to. For example,
		// CLUSTERED_SEQUENTIAL_SPACE_SAVINGS_ALGO yields MultiAttemptHybridSavingsAlgorithm, and
		// CLUSTERED_MULTI_LAYER_SEQUENTIAL_SPACE_SAVINGS_ALGO yields SavingsAlgorithm2.
		if (algorithm().equals(ConstructionOptimizationAlgorithm.CLUSTERED_SEQUENTIAL_SPACE_SAVINGS_ALGO)) {
			algorithm = new MultiAttemptHybridSavingsAlgorithm(scheme.getCostAssessor(), scheme.getOptimization());
		}
		
		if (algorithm().equals(ConstructionOptimizationAlgorithm.CLUSTERED_MULTI_LAYER_SEQUENTIAL_SPACE_SAVINGS_ALGO)) {
			algorithm = new SavingsAlgorithm2(scheme.getCostAssessor(), scheme.getOptimization());
		}
		
		if (algorithm().equals(ConstructionOptimizationAlgorithm.CLUSTERED_SEQUENTIAL_SPACE_SAVINGS_WITH_REASSIGNMENT_ALGO)) {
			algorithm = new MultiClusteringHybridSavingsAlgo(scheme.getCostAssessor(), scheme.getOptimization());
		}

		if (algorithm().equals(ConstructionOptimizationAlgorithm.FULL_ASSIGNMENT_BASED_ALGO)) {
			algorithm = new AssignmentBasedForwardAlgorithm(scheme.getCostAssessor(), scheme.getOptimization());
		}

		// All seven current constants have a branch, so an empty result arises only for a constant
		// added to the enum without a matching branch.
		return Optional.ofNullable(algorithm);
	}
	
	/**
	 * Constant order differs from the branch order in convert(); only identity matters, since
	 * nothing here reads ordinals.
	 */
	public static enum ConstructionOptimizationAlgorithm {
		SIMULTANEOUS_SPACE_SAVINGS_ALGO,
		PICKY_SIMULTANEOUS_SPACE_SAVINGS_ALGO,
		SEQUENTIAL_SPACE_SAVINGS_ALGO,
		CLUSTERED_SEQUENTIAL_SPACE_SAVINGS_ALGO,
		CLUSTERED_SEQUENTIAL_SPACE_SAVINGS_WITH_REASSIGNMENT_ALGO,
		FULL_ASSIGNMENT_BASED_ALGO,
		CLUSTERED_MULTI_LAYER_SEQUENTIAL_SPACE_SAVINGS_ALGO
		;
	}
}
