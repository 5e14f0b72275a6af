package com.valtavo.jopt.util.spawn.enums;

/**
 * Common type of the kinds {@linkplain com.valtavo.jopt.util.spawn.OptimizationFactory} creates:
 * {@linkplain OPTIMIZATION_TYPE} for optimizations and {@linkplain SCHEME_TYPE} for schemes.
 */
public interface OptimizationKind {

}
