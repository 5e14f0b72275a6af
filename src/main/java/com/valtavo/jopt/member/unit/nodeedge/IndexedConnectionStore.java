/*
 * Answers distance and time queries for a local date-time from flat arrays holding 24 hourly slots
 * per time bucket: the TimeIndexer picks the bucket and the hour picks the slot. Minutes and
 * seconds are ignored, and a date-time the indexer cannot place yields an empty result.
 */
package com.valtavo.jopt.member.unit.nodeedge;

import com.valtavo.jopt.member.unit.nodeedge.time.TimeIndexer;

import java.time.LocalDateTime;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

/**
 * <h1>IndexedConnectionStore</h1>
 *
 * <p>
 * Default implementation of a {@link ConnectionByTimeStore}
 *
 */

public final class IndexedConnectionStore implements ConnectionByTimeStore {
	/**
	 * Time indexer
	 */
    private final TimeIndexer indexer;
    /**
     * Time (millis)
     */
    private final long[] timeMillisArray;
    /**
     * Distance (meters)
     */
    private final double[] distanceArray;

    /**
     * Constructor with details as arguments
     * @param indexer
     * @param timeMillisArray
     * @param distanceArray
     */
    public IndexedConnectionStore(
    		final TimeIndexer indexer,
    		final long[] timeMillisArray, 
    		final double[] distanceArray
	) {
        // Both arrays must line up slot for slot and hold exactly 24 entries per indexer bucket,
        // so every index the lookups compute stays in range.
        if (timeMillisArray.length != distanceArray.length) {
            throw new IllegalArgumentException("timeArray and distanceArray need to be of equal size");
        }
        if (timeMillisArray.length != indexer.timeBuckets().size() * 24) {
            throw new IllegalArgumentException("timeArray and distanceArray need have 24 slots per bucket");
        }
        
        this.indexer = indexer;
        // The arrays are stored and returned by reference, so writes through the getters change
        // later lookups.
        this.timeMillisArray = timeMillisArray;
        this.distanceArray = distanceArray;
    }

    /**
     * Returns the time indexer
     * @return
     */
    public final TimeIndexer getIndexer() {
        return this.indexer;
    }
    /**
     * Returns the time (millis) array
     * @return
     */
    public final long[] getTimeMillisArray() {
        return this.timeMillisArray;
    }
    /**
     * Returns the distance (meters) array
     * @return
     */
    public final double[] getDistanceArray() {
        return this.distanceArray;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public final OptionalDouble distanceAt(final LocalDateTime timepoint) {
		final OptionalInt optIndex = this.indexer.getIndex(timepoint);
        if (optIndex.isPresent()) {
            // Slot = bucket*24 + hour: bucket 2 queried at 14:35 reads index 62.
            return OptionalDouble.of(this.distanceArray[(optIndex.getAsInt()*24)+timepoint.getHour()]);
        }
        return OptionalDouble.empty();
	}
	/**
     * {@inheritDoc}
     */
	@Override
	public final OptionalLong timeMillisAt(final LocalDateTime timepoint) {
		final OptionalInt optIndex = this.indexer.getIndex(timepoint);
        if (optIndex.isPresent()) {
            // Same slot arithmetic as distanceAt, returning the stored millisecond figure for that
            // hour.
            return OptionalLong.of(this.timeMillisArray[(optIndex.getAsInt()*24)+timepoint.getHour()]);
        }
        return OptionalLong.empty();
	}
}
