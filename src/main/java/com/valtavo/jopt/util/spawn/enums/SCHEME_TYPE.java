package com.valtavo.jopt.util.spawn.enums;

/**
 * The kinds of scheme {@linkplain com.valtavo.jopt.util.spawn.OptimizationFactory#createScheme} creates.
 */
public enum SCHEME_TYPE implements OptimizationKind {
	
	/** An {@linkplain com.valtavo.jopt.framework.body.scheme.EmptyOptimizationScheme}, which only assesses the initial entity. */
	SingleAssessment,
	
	/** A {@linkplain com.valtavo.jopt.framework.body.scheme.DefaultOptimizationScheme}. */
	DefaultOptimizationScheme

}
