package com.valtavo.jopt.util.spawn.enums;

/**
 * The kinds of optimization {@linkplain com.valtavo.jopt.util.spawn.OptimizationFactory#createOptimization} creates.
 */
public enum OPTIMIZATION_TYPE implements OptimizationKind {
	
	/** A plain {@linkplain com.valtavo.jopt.framework.body.Optimization}. */
	Optimization

}
