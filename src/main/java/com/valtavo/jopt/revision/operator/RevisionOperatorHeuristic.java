package com.valtavo.jopt.revision.operator;

/**
 * Marks an operator as a heuristic revision operator, that is an operator which changes entities and judges them
 * by its assessor ({@link #getAssessor()}).
 */
public interface RevisionOperatorHeuristic extends IOperator {

}
