package com.valtavo.jopt.revision.algorithm.poststepmanagment.assessment;

import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * A check of an entity giving back the (possibly changed) entity and the warnings the check found.
 */
public interface EntityCheck {

    /**
     * Checks the entity.
     * 
     * @param entity the entity to check
     * @return the checked entity and the warnings found
     */
    Pair<IEntity, List<IWarningEvent>> check(IEntity entity);

}
