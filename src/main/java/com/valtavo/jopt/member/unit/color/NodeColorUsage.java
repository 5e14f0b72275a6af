package com.valtavo.jopt.member.unit.color;

/**
 * 
 *   NodeColorUsage
 * 
 * As part of a Entity-Route-Constraint
 * the number of node colors is checked for
 * (min) or limited by (max).
 * This class is used to store node color 
 * properties
 *
 */
public class NodeColorUsage{

	private INodeColor color;
	
	private int maxUsage;
	private int minUsage;
	
	
	/**
	 * Takes min before max. Neither the range nor min <= max is checked here.
	 */
	public NodeColorUsage(INodeColor color, int minNumAbsoluteUsage, int maxNumAbsoluteUsage) {
		this.color = color;
		this.maxUsage = maxNumAbsoluteUsage;
		this.minUsage = minNumAbsoluteUsage;
	}
	
	public final int getColorCode() {
		return this.color.getNodeColorCode();
	}
	public final INodeColor getColor() { return this.color; }
	public int getMaxUsage() { return this.maxUsage; }
	public int getMinUsage() { return this.minUsage; }
	
	@Override
	public String toString() {
		// Only the color id is shown, so two usages of the same color print identically.
		return this.color.getNodeColorId();
	}
	
}
