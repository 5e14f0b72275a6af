/*
 * Narrows Saving to the item type that the savings calculators create.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings3;

import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;

public interface SavingsItem extends Saving {

}
