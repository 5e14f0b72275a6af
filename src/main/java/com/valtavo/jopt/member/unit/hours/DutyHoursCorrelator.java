/*
 * Measures in milliseconds how much two duty-hour windows overlap. setCorrelationInput stores both
 * hours and caches four bounds as longs: the base begin moved earlier by the start offset, the
 * base end moved later by the end offset, and the compare begin and end. getOverlap reads only
 * those cached bounds. It therefore needs a prior setCorrelationInput call, and it uses the
 * windows as they were at that call.
 */
package com.valtavo.jopt.member.unit.hours;

public class DutyHoursCorrelator implements IDutyHourCorrelator {
	private static final long serialVersionUID = -202157101466178293L;
	
	private IDutyHours baseHours;
	private IDutyHours compareHours;
	
	private long startBase;
	private long endBase;
	private long startCompare;
	private long endCompare;
	
	@Override
	public void setCorrelationInput(IDutyHours baseHours, IDutyHours compareHours, long startBaseMillisOffset, long endBaseMillisOffset) {
		this.baseHours = baseHours;
		this.compareHours = compareHours;
		
		setComparisonPoints(startBaseMillisOffset, endBaseMillisOffset);
	}
	
	@Override
	public void setCorrelationInput(IDutyHours baseHours, IDutyHours compareHours) {
		// Zero offsets compare the base window exactly as stored.
		setCorrelationInput(baseHours, compareHours, 0, 0);
	}

	private void setComparisonPoints(long startBaseMillisOffset, long endBaseMillisOffset) {
		// The start offset is subtracted and the end offset added, so positive offsets widen the
		// base window on both sides.
		this.startBase = getBaseHours().getTimeWindow().getHoursBeginInMillis() - startBaseMillisOffset;
		this.endBase = getBaseHours().getTimeWindow().getHoursEndInMillis() + endBaseMillisOffset;
		this.startCompare = getCompareHours().getTimeWindow().getHoursBeginInMillis();
		this.endCompare = getCompareHours().getTimeWindow().getHoursEndInMillis();
	}
	
	private long getStartBase() {
		return startBase;
	}
	
	private long getEndBase() {
		return endBase;
	}

	private long getStartCompare() {
		return startCompare;
	}

	private long getEndCompare() {
		return endCompare;
	}
	
	@Override
	public long getOverlap() {
		// Disjoint windows give 0: either the base ends before the compare begins, or it begins
		// after the compare ends. Windows that only touch reach a case below with a zero result.
		if(this.getDeltaEndMinusStart()<0) return 0;
		if(this.getDeltaStartMinusEnd()>0) return 0;
		// The four cases cover every ordering of begins and ends. Example: base 100 to 200,
		// compare 150 to 300 gives begin 100 <= 150 and end 200 <= 300, so the second case returns
		// 200 - 150 = 50.
		if(this.getDeltaStartMinusStart()>=0 && this.getDeltaEndMinusEnd()>=0) {
			// The base starts later and ends later, so the overlap runs from the base start to the
			// compare end.
			return -this.getDeltaStartMinusEnd();
		}
		if(this.getDeltaStartMinusStart()<=0 && this.getDeltaEndMinusEnd()<=0) {
			return this.getDeltaEndMinusStart();
		}
		if(this.getDeltaStartMinusStart()>=0	&& this.getDeltaEndMinusEnd()<=0) {
			// The base lies inside the compare window, so the overlap is the whole widened base
			// length.
			return this.getEndBase()-this.getStartBase();
		}
		if(this.getDeltaStartMinusStart()<=0	&& this.getDeltaEndMinusEnd()>=0) {
			// The compare window lies inside the base, so the overlap is the whole compare length.
			return this.getEndCompare() - this.getStartCompare();
		}
			
		return 0;
	}
	
	private long getDeltaStartMinusStart() {
		return this.getStartBase()-this.getStartCompare();
	}
	
	private long getDeltaStartMinusEnd() {
		return this.getStartBase()-this.getEndCompare();
	}
	
	private long getDeltaEndMinusStart() {
		return this.getEndBase()-this.getStartCompare();
	}
	
	private long getDeltaEndMinusEnd() {
		return this.getEndBase()-this.getEndCompare();
	}

	public IDutyHours getBaseHours() {
		return baseHours;
	}

	public IDutyHours getCompareHours() {
		return compareHours;
	}
}
