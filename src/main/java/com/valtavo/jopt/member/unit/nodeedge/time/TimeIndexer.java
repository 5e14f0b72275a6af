package com.valtavo.jopt.member.unit.nodeedge.time;

import java.time.LocalDateTime;
import java.util.List;
import java.util.OptionalInt;

/**
 * Class to create an indexing system for time-dependent properties.
 */
public final class TimeIndexer {

    /**
     * Indices are positions in this list, starting at 0.
     */
    private final List<DateDef> timeBuckets;

    /**
     * Create a new TimeIndexer instance with time buckets that specify the indexing.
     *
     * @param timeBuckets the list of time buckets that are all represented by a specific index
     * @throws IllegalArgumentException if timeBuckets is null or empty
     */
    public TimeIndexer(List<DateDef> timeBuckets) {
        if (timeBuckets == null || timeBuckets.isEmpty()) {
            throw new IllegalArgumentException("timeBuckets in TimeIndexer cannot be empty");
        }
        // The list is kept, not copied, so later changes to it shift the indices this class
        // returns.
        this.timeBuckets = timeBuckets;
    }

    public final List<DateDef> timeBuckets() {
        return timeBuckets;
    }

    /**
     * Index of the given time bucket within this time indexer.
     *
     * @param timeBucket a time bucket that is valid within this time indexer
     * @return Optional with found index or empty Optional
     */
    public final OptionalInt getIndex(DateDef timeBucket) {
        // Matches by equals; with duplicate buckets the first index is returned.
        for (int i = 0; i < timeBuckets.size(); i++) {
            if (timeBuckets.get(i).equals(timeBucket)) {
                return OptionalInt.of(i);
            }
        }
        return OptionalInt.empty();
    }

    /**
     * Index of the first time bucket that contains the given point in time.
     *
     * @param dateTime the point in time that the respective bucket needs to be found for
     * @return Optional with found index or empty Optional
     */
    public final OptionalInt getIndex(LocalDateTime dateTime) {
        // Buckets may overlap; the earliest in the list wins, so list order decides the index.
        for (int i = 0; i < timeBuckets.size(); i++) {
            if (timeBuckets.get(i).isOn(dateTime)) {
                return OptionalInt.of(i);
            }
        }
        return OptionalInt.empty();
    }
}
