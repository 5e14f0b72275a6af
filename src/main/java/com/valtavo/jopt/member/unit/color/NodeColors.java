package com.valtavo.jopt.member.unit.color;

/**
 * 
 *   NodeColors
 * 	
 * Defines Node color objects
 *  
 *
 */
public final class NodeColors {

	/**
	 * Color code 0 is the fallback for nodes without a specific color.
	 */
	public static final INodeColor DEFAULT_COLOR = new NodeColor(0, "DEFAULT", 1);
	private static INodeColor reserveColorOne;
	private static INodeColor reserveColorTwo;
	private static INodeColor reserveColorThree;
	
	// these colors are created but not kept in any field
	static {
		new NodeColor(1, "CONTRACTOR", 1);
		new NodeColor(2, "PREVENTIVE", 1);
		new NodeColor(3, "BREAKFIX", 1);
	}
	
	/**
	 * Holder for constants only, so it cannot be instantiated.
	 */
	private NodeColors() {}
	
}
