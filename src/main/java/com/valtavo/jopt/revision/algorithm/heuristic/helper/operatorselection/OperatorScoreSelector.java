package com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection;

import com.valtavo.jopt.revision.operator.IOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Does selection {@link IOperator} in respect of his score value
 *
 */
public class OperatorScoreSelector implements IOperatorSelector {

    private List<IOperator> selectionList;
    private int totalOperatorScore = 0;

    /**
     * @param selectionList list to select from
     */
    @Override
    public void init(List<IOperator> selectionList) {
        this.selectionList = selectionList;
        update();
    }

    /**
     * update total operator score value
     */
    @Override
    public void update() {
        // Call this again after any operator's probability score changes; otherwise select draws
        // against an outdated total.
        totalOperatorScore = selectionList.stream().mapToInt(IOperator::getProbabilityScore).sum();
    }

    /**
     * @return operators as copied list
     */
    @Override
    public List<IOperator> getCopiedOperatorList() {
        return new ArrayList<>(selectionList);
    }

    
    /**
     * Selects a operator out of the selectionList "roulette wheel"
     * 
     * @return the selected operator based on the operator scores
     */
    @Override
    public IOperator select() {
    	
        // If the total score is zero or below, this stays 0, and the first operator whose running
        // sum reaches 0 is returned.
        int randomValue = 0;
        
        if (totalOperatorScore > 0) {
            // The draw covers 0..total inclusive. For example, scores 3 and 5 give a total of 8:
            // values 0-3 pick the first operator and 4-8 the second, so each gets score plus one
            // slot for the first.
            randomValue = ThreadLocalRandom.current().nextInt(totalOperatorScore + 1);
        }

        int currentOperatorScoreBorder = 0;
        for (IOperator operator : this.selectionList) {
            currentOperatorScoreBorder += operator.getProbabilityScore();

            if (randomValue <= currentOperatorScoreBorder) {
                return operator;
            }
        }
        // Reached for an empty list, or when the running sum never reaches the drawn value.
        return null;
    }
}
