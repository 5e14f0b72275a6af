/*
 * Keeps the default algorithm setup and, through the postCreate hook, attaches a
 * PropertyNodeRestriction built from the optimization's property provider once create() has
 * finished; if no assessor exists, the restriction is dropped.
 */
package com.valtavo.jopt.framework.body.scheme;

import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.custom.PropertyNodeRestriction;
import com.valtavo.jopt.framework.body.IOptimization;

public final class NodeRestrictionOptimizationScheme extends DefaultOptimizationScheme {

	private NodeRestrictionOptimizationScheme(final IOptimization optimization) {
		super(optimization);
	}

	@Override
	public final void postCreate() {
		attachCustomNodeLevelRestriction(new PropertyNodeRestriction(getOptimization().getPropertyProvider()));
	}

}
