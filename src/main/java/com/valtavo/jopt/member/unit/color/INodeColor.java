package com.valtavo.jopt.member.unit.color;

import java.io.Serializable;

/**
 * 
 *   INodeColor
 * 
 * A color a node can carry. Color constraints and
 * restrictions match nodes by the color code and
 * count each colored node with its count value.
 *
 */
public interface INodeColor extends Serializable {

	public int getNodeColorCode();

	public String getNodeColorId();

	/**
	 * The amount a node of this color adds to the usage of its color.
	 */
	public int getCountValue();

}
