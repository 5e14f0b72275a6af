/*
 * Holds a node color as an immutable value: the constructor stores code, id and count value in
 * final fields, and each getter returns its stored field unchanged.
 */
package com.valtavo.jopt.member.unit.color;

/**
 * 
 *   NodeColor
 * 
 * Plain node color holding a code, an id
 * and a count value.
 *
 */
public class NodeColor implements INodeColor {

	private static final long serialVersionUID = -6630218716423346465L;

	private final int colorCode;
	private final String colorId;
	/**
	 * Stored without checks, so zero, negative or duplicate values pass through as given.
	 */
	private final int countValue;

	public NodeColor(int colorCode, String colorId, int countValue) {
		this.colorCode = colorCode;
		this.colorId = colorId;
		this.countValue = countValue;
	}

	@Override
	public int getNodeColorCode() {
		return this.colorCode;
	}

	@Override
	public String getNodeColorId() {
		return this.colorId;
	}

	@Override
	public int getCountValue() {
		return this.countValue;
	}

}
