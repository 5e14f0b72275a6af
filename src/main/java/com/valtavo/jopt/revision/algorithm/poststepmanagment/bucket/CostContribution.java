package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

/**
 * Contribution of one cost bucket to the joined cost of the current solution compared to the contribution it is
 * desired to have.
 *
 */
public abstract class CostContribution {

    /**
     * @return the bucket the contribution belongs to
     */
    public abstract CostBucket getCostBucket();

    /**
     * @return the desired share of the bucket, relative to all buckets having cost
     */
    public abstract double getDesiredContribution();

    /**
     * @return the weight the bucket was given
     */
    public abstract double getAbsoluteDesiredContribution();

    /**
     * @return the current joined cost of the bucket
     */
    public abstract double getCurrentJoinedCost();

    /**
     * @return the current share of the bucket in the joined cost of all buckets
     */
    public abstract double getCurrentContribution();

}
