package com.valtavo.jopt.util.spawn.partition;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public final class BucketMerger {
	
	private final int bucketCount;
	
	public BucketMerger(int maxNum) {
		bucketCount = maxNum;
	}
	
	/**
	 * Merges all buckets beyond {@code bucketCount} round-robin into the first {@code bucketCount} buckets.
	 */
	public final  List<Pair<List<IResource>, List<IOptimizationElement>>> 
		reduceToBuckets(
			List<Pair<List<IResource>, List<IOptimizationElement>>> orginalBuckets) {
		// Example: with 14 buckets and a bucketCount of 6, extras 0..5 go to buckets 0..5, extra 6
		// to bucket 0 and extra 7 to bucket 1.
		var s = orginalBuckets.size();		
		if (s <= bucketCount) {
			// bucketCount or fewer buckets return the same list instance unchanged.
			return orginalBuckets;
		}
		// These are views of the input, so the inner lists of its first bucketCount pairs are
		// changed in place and must be mutable.
		var newBuckets = orginalBuckets.subList(0, bucketCount);
		var rest = orginalBuckets.subList(bucketCount, orginalBuckets.size());
		for(var ii = 0 ; ii< rest.size() ; ii++) {
			int i = ii % bucketCount;			
			var nextBucket = rest.get(ii);
			var currentBucket = newBuckets.get(i);
			currentBucket.getLeft().addAll(nextBucket.getLeft());
			currentBucket.getRight().addAll(nextBucket.getRight());
		}
		
		return newBuckets;
	}
}
