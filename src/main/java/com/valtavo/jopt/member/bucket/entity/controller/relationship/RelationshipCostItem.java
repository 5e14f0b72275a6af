/*
 * Immutable pair of hard and soft relationship costs, whose sum getCost returns; noCost sets both
 * parts to zero and withCost sets only the hard part.
 */
package com.valtavo.jopt.member.bucket.entity.controller.relationship;

public final class RelationshipCostItem {

	private final double hardCost;
	private final double softCost;
	
	public RelationshipCostItem(double relationShipHardItemCost, double relationShipSoftItemCost) {
		this.hardCost = relationShipHardItemCost;
		this.softCost = relationShipSoftItemCost;
	}
	
	/**
	 * For example, hard 5.0 and soft 1.5 give 6.5.
	 */
	public final double getCost() {
		return this.hardCost + this.softCost;
	}	
	
	public final double getHardCost() {
		return this.hardCost;
	}

	public static RelationshipCostItem noCost() {
		return new RelationshipCostItem(0.0, 0.0);
	}
	
	public static RelationshipCostItem withCost(double hardCost) {
		return new RelationshipCostItem(hardCost, 0.0);
	}

}
