/*
 * Supplies a scheme that, when created, hands the base class a new empty algorithm list, so the
 * wrapped optimization has no construction or improvement algorithms configured.
 */
package com.valtavo.jopt.framework.body.scheme;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.util.ArrayList;

public final class EmptyOptimizationScheme extends AbstractOptimizationScheme {

	public EmptyOptimizationScheme(IOptimization optimization) {
		super(optimization);
	}

	@Override
	public final void create() {
		this.setOptimizationAlgorithms(new ArrayList<IOptimizationAlgorithm>());
	}
}
