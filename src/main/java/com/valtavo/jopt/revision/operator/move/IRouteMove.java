package com.valtavo.jopt.revision.operator.move;

import com.valtavo.jopt.member.bucket.entity.IEntity;

/**
 * A move on one route of an entity, selected by index and limited by ballisticThreshold.
 */
public interface IRouteMove {

    /**
     * Check that move can give optimizing. If yes - then move apply to specified route.
     */
    boolean tryMove(IEntity entity, int routeIdx, int ballisticThreshold);

    /**
     * Check that move can give optimizing. The move is performed on the given entity itself.
     */
    boolean isImprovingMove(IEntity route, int routeIdx, int ballisticThreshold);
}
