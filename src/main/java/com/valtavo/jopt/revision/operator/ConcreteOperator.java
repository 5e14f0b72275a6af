package com.valtavo.jopt.revision.operator;

/**
 * A concrete heuristic revision operator that can be created from an assessor, wrapped by other operators and asked
 * for new entities.
 */
public interface ConcreteOperator extends RevisionOperatorHeuristic {

}
