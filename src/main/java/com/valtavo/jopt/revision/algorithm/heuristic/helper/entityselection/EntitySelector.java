package com.valtavo.jopt.revision.algorithm.heuristic.helper.entityselection;

import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;

/**
 * Strategy for picking one entity out of a candidate list, using the given number of samples.
 */
public interface EntitySelector {

    /**
     * Selects a entity out of the selectionList inserted
     *
     * @param selectionList list to select from
     * @param sampleSize    how big will be the number of samples 
     * @return the generated entity based on samples
     */
    IEntity select(List<IEntity> selectionList, int sampleSize);

}
