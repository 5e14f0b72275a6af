/*
 * Keeps an entity's running totals: the inherited time and distance values plus a productive time
 * that routes add to through addCurProductiveTime. reset zeroes all of them so the totals can be
 * built up again. copy returns a clone of the whole object.
 */
package com.valtavo.jopt.member.bucket.entity.controller.detail;

import com.valtavo.jopt.member.bucket.shared.AbstractJoinedDetailController;
import com.valtavo.jopt.member.bucket.shared.IJoinedDetailController;

import org.apache.logging.log4j.LogManager;

/**
 * Holds the totals of an entity. The entity adds the values of each assessed route onto them.
 */
public class JoinedEntityDetailController extends AbstractJoinedDetailController implements IJoinedEntityDetailController {

	private static final long serialVersionUID = 2925108297313302153L;

	/**
	 * Only addCurProductiveTime raises it and only reset sets it back to zero; nothing else writes
	 * it.
	 */
	private long totalProductiveTime = 0;

	public JoinedEntityDetailController() {
		super();
	}

	@Override
	public void addCurProductiveTime(long productiveTime) {
		// Additive: adding 300 and then 450 gives 750.
		this.totalProductiveTime += productiveTime;
	}

	@Override
	public long getCurProductiveTime() {
		return this.totalProductiveTime;
	}

	@Override
	public void reset() {
		setCurAbsoluteClockTime(0);
		setCurIdleTime(0);
		setCurWhiteSpaceIdleTime(0);
		setCurInducedIdleTime(0);
		setCurDistance(0);
		setCurTransitTime(0);
		setTerminationTransitDistance(0);
		setTerminationTransitTime(0);
		setCurFlexTimeUsage(0);
		setCurPostFlexTimeUsage(0);
		// Without this line, a reset entity would carry over the productive time of its earlier
		// routes.
		this.totalProductiveTime = 0;
	}

	@Override
	public IJoinedDetailController copy() {
		try {
			// The clone copies the long total by value, so adding to the copy leaves this
			// controller unchanged.
			return (JoinedEntityDetailController) super.clone();
		} catch (CloneNotSupportedException e) {
			LogManager.getLogger(JoinedEntityDetailController.class).error("JoinedDetailController was not copied succesfully!", e.getCause());
			// When cloning is refused, the failure is logged and the caller gets null.
			return null;
		}
	}

}
