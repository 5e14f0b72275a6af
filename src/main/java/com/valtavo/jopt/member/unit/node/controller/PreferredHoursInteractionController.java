/*
 * Precomputes, for every duty-hours index of an element, the distance in index steps to the
 * nearest preferred duty hours. It then serves that distance per index. Until init fills the list,
 * getDeltaPreferreIndex returns the index it is given.
 */
package com.valtavo.jopt.member.unit.node.controller;

import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class PreferredHoursInteractionController implements IPreferredHoursInteractionController {

	private List<Integer> delta2PrefferdIndex = new ArrayList<>();

	private static final long serialVersionUID = 3378048475650841026L;

	@Override
	public void init(IOptimizationElement element) {
		
		if (element == null) {
			throw new IllegalStateException("Element cannot be null");
		}

		// Builds one row per preferred index ii, holding |jj - ii| for every index jj; for
		// example, four duty hours with preferred entries at 1 and 3 give rows [1,0,1,2] and
		// [3,2,1,0].
		final List<List<Integer>> prefDistance = IntStream.range(0, element.getDutyHours().size()).filter(ii -> {

			return element.getDutyHours().get(ii).isPrefferedHour();

		}).mapToObj(ii -> {

			return IntStream.range(0, element.getDutyHours().size()).mapToObj(jj -> {

				return Math.abs(jj - ii);

			}).collect(Collectors.toList());

		}).collect(Collectors.toList());

		if (prefDistance.isEmpty()) {
			return;
		}
		
		//Move on in case there is only a single duty hour and it is preferred
		if ((prefDistance.get(0).size() == 1) && (element.getDutyHours().get(0).isPrefferedHour())) {
			// A fresh controller keeps its empty list here, so hasPreferredDay reports false when
			// the only duty hour is preferred.
			return;
		}

		delta2PrefferdIndex = IntStream.range(0, element.getDutyHours().size()).mapToObj(ii -> {

			// Takes the column-wise minimum over all rows, so the example yields [1,0,1,0].
			return (int) prefDistance.stream().map(cur -> cur.get(ii)).min(Comparator.comparingInt(value -> value))
					.get();

		}).collect(Collectors.toList());

	}

	@Override
	public boolean hasPreferredDay() {
		return !delta2PrefferdIndex.isEmpty();
	}

	@Override
	public int getDeltaPreferreIndex(int dutyHoursIndex) {

		if (delta2PrefferdIndex.isEmpty()) {
			return dutyHoursIndex;
		}

		// With no data, or for an index beyond the list, the index itself is returned.
		if (dutyHoursIndex >= delta2PrefferdIndex.size()) {
			return dutyHoursIndex;
		}

		return delta2PrefferdIndex.get(dutyHoursIndex);

	}

}
