package com.valtavo.jopt.config.types;

import java.util.List;

/**
 * Mutability and nullability of the returned node list are left to implementations.
 */
public interface IOptimizationConfig<EXT>
	{
	/** @return the nodes */
	List<Node> nodes();
	}
