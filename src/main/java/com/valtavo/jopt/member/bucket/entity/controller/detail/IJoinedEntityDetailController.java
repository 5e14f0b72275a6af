package com.valtavo.jopt.member.bucket.entity.controller.detail;

import com.valtavo.jopt.member.bucket.shared.IJoinedDetailController;

/**
 * The totals of an entity: the values of its assessed routes added up.
 */
public interface IJoinedEntityDetailController extends IJoinedDetailController {

	/**
	 * Adds a route's productive time to the entity's productive time.
	 * @param productiveTime the productive time to add.
	 */
	void addCurProductiveTime(long productiveTime);

}
