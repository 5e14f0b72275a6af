package com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection;

import com.valtavo.jopt.revision.operator.IOperator;

import java.util.List;

/**
 * Interface for describing operator selector for different operator types
 *
 */
public interface IOperatorSelector {

	/**
	 * Sets the operators to select from
	 * @param operators list of operators
	 */
	void init(List<IOperator> operators);
	
	/**
	 * @return the selected operator
	 */
	IOperator select();

	/**
	 * @return copied List of IOperator
	 */
	List<IOperator> getCopiedOperatorList();

	/**
	 * Update the Total Operator Score Value.
	 */
	void update();
}
