/*
 * Builds optimizations, and the schemes that drive them, from kind constants through static
 * methods; a shared instance is exposed, but the methods do not need it. A caller makes an
 * optimization with createOptimization and passes it to createScheme, which wraps it in the scheme
 * chosen by the scheme kind.
 */
package com.valtavo.jopt.util.spawn;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.scheme.AbstractOptimizationScheme;
import com.valtavo.jopt.framework.body.scheme.DefaultOptimizationScheme;
import com.valtavo.jopt.framework.body.scheme.EmptyOptimizationScheme;
import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.util.spawn.enums.OPTIMIZATION_TYPE;
import com.valtavo.jopt.util.spawn.enums.SCHEME_TYPE;
import com.valtavo.jopt.util.spawn.enums.OptimizationKind;

public final class OptimizationFactory {
	
	private final static OptimizationFactory INSTANCE = new OptimizationFactory();
	
	OptimizationFactory() {		
	}
	
	public static OptimizationFactory getInstance() {
		return INSTANCE;
	}
	
	
	/**
	 * The kind must be an OPTIMIZATION_TYPE or the cast throws ClassCastException; a constant
	 * without a case yields null, as does any constant without a case in createScheme.
	 */
	public static IOptimization createOptimization(final OptimizationKind type) {
		IOptimization res = null;		
		switch(((OPTIMIZATION_TYPE)type)) {
			case Optimization:
				res = new Optimization();
		}
					
		return res;
	}
	
	public static IOptimizationScheme createScheme(final OptimizationKind type, final IOptimization opti) {
		AbstractOptimizationScheme scheme = null;
		switch(((SCHEME_TYPE)type)) {
			case SingleAssessment:
				scheme = new EmptyOptimizationScheme(opti);
				break;
			case DefaultOptimizationScheme:
				scheme = new DefaultOptimizationScheme(opti);
				break;
		}
		return scheme;
	}

}
