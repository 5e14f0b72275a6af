/*
 * Holds a node color together with the share of an optimization element's usage that may be joined
 * for that color. The constructor normalizes the share once: values above 1.0 are treated as
 * percentages and divided by 100.0, with a warning logged. The getters expose the color, its code
 * and the share. toString returns the color id.
 */
package com.valtavo.jopt.member.unit.color;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 *   NodeColorJoinLimit
 * 
 * Property class to hold the info on how
 * much of an entity (optimization element usage %)
 * can be used for a node color.
 *
 */
public class NodeColorJoinLimit {

	private INodeColor color;
	private double joinableUsage;
	
	private static final Logger logger = LogManager.getLogger(NodeColorJoinLimit.class);
	
	public NodeColorJoinLimit(INodeColor color, double maxJoinableUsagePercent) {
		this.color = color;
		
		// Only values strictly above 1.0 are rescaled. For example, 80 becomes 0.8, while 1.0, 0.5
		// and negative values are stored unchanged.
		if (maxJoinableUsagePercent > 1.0) {
			logger.warn(new StringBuilder().append("Defined max usage value [").append(maxJoinableUsagePercent).append("] of [").append(color.getNodeColorId()).append("] " 
					+ "is bigger than 1.0. It is assumed that value was given % therfore original value is dived by 100.0. "
					+ "New value: ").append(maxJoinableUsagePercent / 100.0).toString());
			this.setJoinableUsage(maxJoinableUsagePercent / 100.0);
		} else {
			this.setJoinableUsage(maxJoinableUsagePercent);
		}
		
	}
	
	public final int getColorCode() {
		return this.color.getNodeColorCode();
	}
	public final INodeColor getColor() { return this.color; }
	public double getJoinableUsage() { return this.joinableUsage; }
	/**
	 * Private, so the share can only be set by the constructor.
	 */
	private void setJoinableUsage(double maxJoinableUsagePercent) {	this.joinableUsage = maxJoinableUsagePercent; }
	
	@Override
	public String toString() {
		return this.color.getNodeColorId();
	}
	
}
