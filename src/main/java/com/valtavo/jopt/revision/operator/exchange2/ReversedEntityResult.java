/*
 * Pairs an entity with a list of route indices and hands both back, unchanged, through two
 * getters.
 */
package com.valtavo.jopt.revision.operator.exchange2;

import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;

public final class ReversedEntityResult {

	private IEntity reversedEntity;
	
	private List<Integer> effectedRoutesIndices;
	
	public ReversedEntityResult(IEntity reversedEntity, List<Integer> effectedRoutesIndices) {
		
		this.reversedEntity = reversedEntity;
		// The list reference is kept as passed, not copied, so later changes by the caller show
		// through the getter.
		this.effectedRoutesIndices = effectedRoutesIndices;
	}
	
	public final IEntity getReversedEntity() {
		return reversedEntity;
	}
	
	public final List<Integer> getEffectedRoutesIndices() {
		return effectedRoutesIndices;
	}
	
}
