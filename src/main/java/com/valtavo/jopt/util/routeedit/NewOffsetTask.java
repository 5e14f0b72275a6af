/*
 * Records an offset edit for one resource's working hours: the resource id, the working-hours
 * index, the offset and whether to add it to the existing one, all kept in final fields, with type
 * code 5.
 */
package com.valtavo.jopt.util.routeedit;

import java.time.Duration;

public final class NewOffsetTask extends AbstractTask {
	
	private NewOffsetTask(String resId, int workingHoursIndex, Duration newOffset, boolean addToExistingOffset) {
		// The Duration is reduced to whole milliseconds here, e.g. 90 seconds becomes 90000;
		// toMillis throws ArithmeticException if the value overflows a long.
		this.durationMillis = newOffset.toMillis();
		this.resId = resId;
		this.workingHoursIndex = workingHoursIndex;
		this.addToExistingOffset = addToExistingOffset;
	}

	@Override
	public final int getType() {
		return 5;
	}

	public final long getDurationMillis() {
		return this.durationMillis;
	}

	public final String getResId() {
		return this.resId;
	}

	public final int getWorkingHoursIndex() {
		return this.workingHoursIndex;
	}

	public final boolean getAddToExistingOffset() {
		return this.addToExistingOffset;
	}

	@Override
	public final String describe() {
		return "New offset: " + durationMillis;
	}
	
	private final long durationMillis;
	
	private final String resId;
	
	private final int workingHoursIndex;
	
	private final boolean addToExistingOffset;

}
