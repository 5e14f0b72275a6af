package com.valtavo.jopt.revision.operator.move;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Represents 2-opt modification operator.
 */
public class TwoOptOperator extends AbstractRevisionOperator implements IRouteMove {

    /**
     * Maximum segment window length for long routes. Zero or less disables the operator.
     */
    private int ballisticThreshold;

    /**
     * With 1000, the full-pass draw succeeds 10 times in elementCount * 1000. Example: 20 elements
     * gives 10/20000, i.e. 0.05%.
     */
    private static final int probabilityScale = 1000;
    private int maxProbabilityScore = probabilityScale * 10;

    /**
     * Minimum number of optimizable elements a route needs unless the fast operation is drawn.
     */
    private static final int minElementCount = 1+1+2;

    public TwoOptOperator(IEntityCostAssessor assessor) {
        super(assessor);
        this.ballisticThreshold = 10;
    }

    public TwoOptOperator(IEntityCostAssessor assessor, int ballisticThreshold) {
        super(assessor);
        this.ballisticThreshold = ballisticThreshold;
    }

    /**
     * Reverses the elements between the two indices and keeps the reversal only if the cost does not rise.
     */
    private double reverseSegment(IEntity entityCopy, ILogicEntityRoute route,
    			double beforeSwapCost, int indexI, int indexJ) {
    	
    	// The range [indexI, indexJ) holds fewer than two elements, so reversing changes nothing
    	// and no assessment is spent.
    	int shift = indexJ - indexI;
        if (shift < 2)
            return beforeSwapCost;
        // The reversal goes through the subList view of the list the route returns. The revert
        // below reverses the same range again.
        List<IOptimizationElement> consideredRoute = route.getRouteOptimizableElements().subList(indexI, indexJ);
        Collections.reverse(consideredRoute);

        route.setIsUnassessed(true);
        entityCopy.setIsUnassessed(true);
        

        getAssessor().assess(entityCopy, false);

        double newCost = entityCopy.getJoinedCost(); // Remember new cost.

        // Revert
        if (newCost > beforeSwapCost) {
            Collections.reverse(route.getRouteOptimizableElements().subList(indexI, indexJ));
            entityCopy.setIsUnassessed(true);
            route.setIsUnassessed(true);

            
            return beforeSwapCost;
        }

        return newCost;
    }

    /**
     * Reverses segments of one random route on a partial copy of the entity and returns the copy.
     */
    private IEntity reverseRandomRoute(IEntity entity) {

        // A non-positive threshold leaves the entity untouched.
        if (ballisticThreshold <= 0)
            return entity;

        int rtCount = 0;

        if ((rtCount = entity.getRouteCount()) > 0) {
        	
            int randomRelevantRouteIndex = nextInt(rtCount);
            
            ILogicEntityRoute routeCandidate = entity.getRoute(randomRelevantRouteIndex);

            // In about 20% of calls the four-element minimum is skipped. isImprovingMove still
            // needs at least two elements.
            boolean fastOperation = (Math.random() < 0.2);

            // Reject operator for route elements number is too small.
            // At least 4 elements needed unless the fast operation is drawn.
            if (!fastOperation && routeCandidate.getRouteOptimizableElementCount() < minElementCount) {
                return entity;
            }

            // Copy only the selected route.
            List<ILogicEntityRoute> lstRoutes = new ArrayList<>(1);

            // Only the chosen route is copied. isImprovingMove looks it up in the copy by the same
            // index.
            lstRoutes.add(entity.getRoute(randomRelevantRouteIndex));

            // Partial (copy subset routes)
            IEntity entityCopy = entity.partialCopy(lstRoutes);

            // The copy is returned whether or not any reversal lowered the cost; the boolean is
            // not used here.
            isImprovingMove(entityCopy, randomRelevantRouteIndex, ballisticThreshold);

            return entityCopy;
        }

        return entity;
    }

    /**
     * Performs the move on a partial copy and, if it improves, exchanges the route of the entity with the improved one.
     *
     * @param entity The entity to modify.
     * @param relevantRouteIndex Index of the route to modify.
     * @param ballisticThreshold Maximum segment window length; no move if <= 0.
     * @return True if the move improved the route.
     */
    @Override
    public final boolean tryMove(IEntity entity, int relevantRouteIndex, final int ballisticThreshold) {

        if (ballisticThreshold <= 0)
            return false;

        // Reversals run on a copy. The entity's route is exchanged only when the copy ends
        // strictly cheaper; otherwise the entity is not touched.
        List<ILogicEntityRoute> list = new ArrayList<>(1);

        list.add(entity.getRoute(relevantRouteIndex));

        // Partial (copy subset routes)
        IEntity entityCopy = entity.partialCopy(list);

        boolean isImprovingMove = isImprovingMove(entityCopy, relevantRouteIndex, ballisticThreshold);

        if (isImprovingMove)
            entity.exchangeExistingRouteWithExistingRoute(entity.getRoute(relevantRouteIndex),
            							entityCopy.getRoute(relevantRouteIndex));

        return isImprovingMove;
    }

    /**
     * Reverses every segment within a window of at most ballisticThreshold elements (or rarely within the whole
     * route) and keeps each reversal that does not raise the cost.
     *
     * @param entity The entity to modify in place.
     * @param relevantRouteIndex Index of the route to modify.
     * @param ballisticThreshold Maximum window length for routes longer than it.
     * @return Returns true if the final cost is lower than the initial cost.
     */
    @Override
    public final boolean isImprovingMove(IEntity entity, int relevantRouteIndex, final int ballisticThreshold) {

        int rtCount = 0;

        // No routes - nothing to improve
        if ((rtCount = entity.getRouteCount()) == 0) {
            return false;
        }

        ILogicEntityRoute routeCandidate = entity.getRoute(relevantRouteIndex);

        // If route already finalized - then nothing to change!
        if (routeCandidate.isFinalized()) {
            return false;
        }

        // Reject operator for route elements number is too small.
        // At least 2 elements needed for meaningful reverse.
        int elementCount = routeCandidate.getRouteOptimizableElementCount();
        
        if (elementCount <= 1)
            return false;

        // Flags and assesses first, so the baseline is the current cost rather than a stored one.
        entity.setIsUnassessed(true);
        routeCandidate.setIsUnassessed(true);
        
        getAssessor().assess(entity, false);
        
        double baseLineEntityCost = entity.getJoinedCost(); // Needed for comparison to possible improved state.
        // beforeSwapCost keeps the starting cost, and baseLineEntityCost tracks the running best
        // after each kept reversal.
        double beforeSwapCost = baseLineEntityCost;

        // Reverse and assess:
        //base range by all elements, gap is up to threshold
        int startRnd = 0;
        int endRnd = elementCount;

        boolean occur = true;

        // Rarely allow a full pass over a route longer than the threshold
        if ((elementCount > ballisticThreshold) && elementCount > 0) {
            // Routes no longer than the threshold always get a full pass. Longer ones get one only
            // on this rare draw.
            occur = (nextInt(elementCount * probabilityScale) < 10);
        }
        // Route longer than the threshold and no full pass drawn - restrict to a random window
        if (((elementCount > ballisticThreshold && !occur))) {
					
					//startRnd = random between 0 and elementCount
	        startRnd = nextInt(elementCount+1);
	        // Example: 15 elements, threshold 10, start drawn 12 gives end 22, capped to 15; the
	        // start is then pulled back to 5. A start of 3 gives window [3, 13].
	        endRnd = startRnd + ballisticThreshold;
	        
	        //End is bigger then route length - then simply take the max
	        if (endRnd > elementCount) {
	        	//Take tail in max
	        	endRnd = elementCount;
	        }
	        
	        // Because elementCount exceeds the threshold here, the window always ends up exactly
	        // ballisticThreshold elements long.
	        if ((endRnd-ballisticThreshold) > startRnd) {
	        	//Move start back so the window spans the full threshold
	        	startRnd = endRnd-ballisticThreshold;
	        }
        }
       
//Iterate over all index pairs from start to end indexes
		for(int firstEdgeIdx = startRnd; firstEdgeIdx < endRnd; firstEdgeIdx++) {
			// Every pair start <= i < j <= end is tried, with j exclusive in subList. Pairs one
			// apart are skipped by reverseSegment, so a window of 10 costs 45 assessments.
			for(int secondEdgeIdx = firstEdgeIdx+1; secondEdgeIdx <= endRnd; secondEdgeIdx++) {
            	baseLineEntityCost = reverseSegment(entity, routeCandidate, baseLineEntityCost, firstEdgeIdx, secondEdgeIdx);
            }
        }

        // True only when the final cost is strictly below the starting cost.
        return beforeSwapCost > baseLineEntityCost;
    }

    @Override
    public List<IEntity> invoke(List<IEntity> entities) {
        // Null or empty input throws instead of producing an empty result.
        if (entities == null || entities.isEmpty()) {
            throw new IllegalArgumentException("Entities can't be empty or null!");
        }

        // One result per input entity, in the same order.
        return entities.stream().map(this::reverseRandomRoute).collect(Collectors.toList());
    }

    @Override
    public int getMaxAssignableProbabilityScore() {
        return maxProbabilityScore;
    }

    @Override
    public void setMaxAssignableProbabilityScore(int maxPropabilityScore) {
        // A score already above the new maximum is not reduced.
        this.maxProbabilityScore = maxPropabilityScore;
    }

    @Override
    public int getNumRequiredEntites() {
        return 1;
    }
}
