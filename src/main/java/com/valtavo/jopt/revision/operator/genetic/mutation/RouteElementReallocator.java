package com.valtavo.jopt.revision.operator.genetic.mutation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.revision.operator.mutation.RouteMutation;

/**
 * Route and element reallocation: moves a segment of elements of a non-finalized route into another
 * non-finalized route (exchanging it with a segment of that route), or to the other end of the same route. Hard
 * constraints are audited before elements change routes.
 */
public final class RouteElementReallocator extends RouteMutation {

	public RouteElementReallocator(IEntityCostAssessor ca) {
		super(ca);
	}

}
