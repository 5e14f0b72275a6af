package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import org.immutables.value.Value;

/**
 * A cost bucket paired with its desired weight.
 */
@Value.Immutable
@ConfigModelMarker
public abstract class CostWeightKey
{
    /**
     * The Objective Bucket like Penalty, TotalDuration, etc...
     */
    public abstract CostBucket getBucket();
    
    /**
     * The desired weight of the bucket.
     */
    public abstract double getWeight();
    
    /**
     * Produces bucket name and weight joined by an underscore, e.g. a bucket named Penalty with
     * weight 2 prints as Penalty_2.0.
     */
    @Override
    public String toString()
    {
        return getBucket().getName()+"_"+getWeight();
    }
    
}
