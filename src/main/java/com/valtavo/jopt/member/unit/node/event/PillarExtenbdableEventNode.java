/*
 * An event node whose first duty time window can be moved at its begin or stretched at its end,
 * with the visit duration reset to match each change; only the first entry of the duty hours is
 * read or changed.
 */
package com.valtavo.jopt.member.unit.node.event;

import com.valtavo.jopt.member.unit.hours.IOpeningHours;

public class PillarExtenbdableEventNode extends PillarEventNode implements IPillarExtendableNode {

	private static final long serialVersionUID = -4500346258855327941L;

	public PillarExtenbdableEventNode(String id,IOpeningHours duties) {
		super(id,duties);
	}
	
	@Override
	public void shiftStartMillis(long minShiftMillis) {
		getDutyHours().get(0).getTimeWindow().setHoursBeginInMillis(getDutyHours().get(0).getTimeWindow().getHoursBeginInMillis() + minShiftMillis);
		setVisitDurationMillis(getBaseVisitDurationMillis() - minShiftMillis);
	}

	@Override
	public void extendEndMillis(long maxEndMillis) {
		long opening = getDutyHours().get(0).getTimeWindow().getHoursBeginInMillis();
		// The new duration runs from the window begin to maxEndMillis. For example, a begin of
		// 08:00 and an end of 10:00 gives 2 h.
		long newDuration = maxEndMillis - getDutyHours().get(0).getTimeWindow().getHoursBeginInMillis();
		setVisitDurationMillis(newDuration);
		getDutyHours().get(0).getTimeWindow().setHoursEndInMillis(maxEndMillis);
	}

	@Override
	public boolean hasRouteDependentVisitDuration() {
		return false;
	}
}
