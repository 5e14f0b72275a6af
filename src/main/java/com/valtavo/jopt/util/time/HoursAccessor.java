/*
 * Static lookups of the first or last duty hours of an optimization element, returning null
 * instead of throwing when the element has none.
 */
package com.valtavo.jopt.util.time;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.google.common.collect.Iterables;

final class HoursAccessor {

	private TimeFormatter owner;


	HoursAccessor(final TimeFormatter owner) {
	}

	static IDutyHours getFirstDutyHours(IOptimizationElement element) {
		return Iterables.getFirst(element.getDutyHours(), null);
	}

	static IDutyHours getLastDutyHours(IOptimizationElement element) {
		return Iterables.getLast(element.getDutyHours(), null);
	}

}
