/*
 * Picks a revision operator, builds the entity list it needs, and calls request on it. When forced
 * reselection is on, it retries with a freshly selected operator until the result shares no entity
 * with its input or maxReselects attempts are used up. Only the last attempt's result is assessed
 * and returned. The instance part just holds a route index and an element count given to the
 * public constructor.
 */
package com.valtavo.jopt.revision.operator.selector;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.operator.IOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class OperatorDispatcher {
	private int routeIndex;
	private int numElements;

	private OperatorDispatcher() {

	}

	public static List<IEntity> selectAndRequest(List<IEntity> srcEns, Supplier<IEntity> enSelector, IOperatorSelector opSelector, IEntityCostAssessor assessor,
			boolean doForceReselect, int maxReselects) {

		List<IEntity> res = new ArrayList<>();
		// If maxReselects is zero or negative, the loop body never runs and an empty list is
		// returned.
		for (int i = 0; i < maxReselects; ++i) {
			IOperator operator = opSelector.select();
			int numEnsOfOp = operator.getNumRequiredEntites();

			List<IEntity> sameAffairEns;

			if (srcEns.size() == 1 && numEnsOfOp == 1) {
				sameAffairEns = srcEns;
			} else if (srcEns.size() == 1 && numEnsOfOp > 1) {
				// A single source entity is repeated numEnsOfOp times as the same reference, so a
				// two-entity operator receives [src, src].
				sameAffairEns = IntStream.range(0, numEnsOfOp).mapToObj(e -> srcEns.get(0)).collect(toSizedList(numEnsOfOp));
			} else {
				// With more than one source entity, srcEns itself is not passed on; instead
				// enSelector is called once for each entity the operator needs.
				sameAffairEns = IntStream.range(0, numEnsOfOp).mapToObj(e -> enSelector.get()).collect(toSizedList(numEnsOfOp));
			}

			res = operator.request(sameAffairEns);
			boolean hasPropersIsolation;
			// For a one-to-one call, isolation means the result is a different reference than the
			// input. Otherwise no result entity may be found in the input list.
			if (res.size() == 1 && sameAffairEns.size() == 1) {
				hasPropersIsolation = (res.get(0) != sameAffairEns.get(0));
			} else {
				hasPropersIsolation = res.stream().noneMatch(sameAffairEns::contains);
			}
			// Without forced reselection the first attempt is always kept. With it, a result that
			// is not isolated triggers a new selection, and after the final attempt that result is
			// kept anyway.
			if (!doForceReselect || hasPropersIsolation) {
				break;
			}
		} // end for loop
		res.forEach(e -> assessor.assess(e, false));
		return res;
	}

	private static <T> Collector<T, ?, ArrayList<T>> toSizedList(int capacity) {
		return Collectors.toCollection(() -> new ArrayList<T>(capacity));
	}


	public OperatorDispatcher(int routeIndex, int numElements) {
		this.routeIndex = routeIndex;
		this.numElements = numElements;
	}

	public int getRouteIndex() {
		return this.routeIndex;
	}

	public int getNumElements() {
		return this.numElements;
	}
}
