/*
 * Declares an empty interface; implementers gain no methods from it.
 */
package com.valtavo.jopt.revision.algorithm.greedy.orphan;

public interface ReassignStrategy {

}
