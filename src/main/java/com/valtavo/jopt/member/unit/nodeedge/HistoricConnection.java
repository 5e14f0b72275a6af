/*
 * Turns measured connections into the data a node connector item uses during planning. Samples are
 * grouped into date buckets (one every-day bucket, or the first matching date of a given
 * timeline), each reduced to its time of day, and the item gets the global mean distance and time
 * as its flat values. When more than one connection exists across all buckets,
 * buildConnectionByTimeStore spreads each sample over the hours it covers, averages every hour,
 * fills unsampled hours by interpolation and wraps the result in an IndexedConnectionStore;
 * otherwise the item's store is set to null.
 */
package com.valtavo.jopt.member.unit.nodeedge;

import com.valtavo.jopt.framework.license.LicenseChecker;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.ConnectionProviderInvoker;
import com.valtavo.jopt.member.unit.nodeedge.time.DateDef;
import com.valtavo.jopt.member.unit.nodeedge.time.EveryDayDef;
import com.valtavo.jopt.member.unit.nodeedge.time.TimeIndexer;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.Units;

/**
 * <h1>HistoricConnection</h1>
 *
 * <p>
 * Historic connection data
 *
 */

public class HistoricConnection implements ConnectionMetrics {
    
    /**
     * Default constructor
     */
    public HistoricConnection() {
    }

    /**
     * Applies the historic connection data to the specified node edge connector item
     * @param item
     * @param historicConnections
     */
    private static void applyHistoricConnections(
    		final INodeConnectorItem item, 
    		final List<HistoricConnection> historicConnections) {
        // A single every-day group receives the samples; each one goes only into the first group
        // whose isOn accepts its date-time and keeps just its local time, distance and duration.
        final var everyDay = ImmutableList.of(EveryDayDef.of());
        final var connectionGroups = everyDay
                .stream()
                .map(d -> new LicenseChecker(d, new ArrayList<ConnectionProviderInvoker>()))
                .collect(Collectors.toList());
        historicConnections.forEach(hc -> connectionGroups
                .stream()
                .filter(cg -> cg.getDateDef().isOn(hc.getDateTime()))
                .findFirst()
                .ifPresent(cg -> cg.getConnections().add(
                		new ConnectionProviderInvoker(
                				hc.getDateTime().toLocalTime(), 
                				hc.getDistance(), 
                				hc.getDuration()
        				)
                ))
        );
        // The global means are taken over the full input list, including any sample no group
        // accepted.
        applyGlobalAverages(
        		item, 
        		connectionGroups, 
        		averageTimeMillis(historicConnections), 
        		averageDistanceMeters(historicConnections)
		);
    }
    /**
     * Applies the historic connection data as buckets to the specified node edge connector item
     * @param item
     * @param historicConnections
     * @param timeline
     */
    private static void applyBucketedConnections(
    		final INodeConnectorItem item,
            final List<HistoricConnection> historicConnections,
            final List<DateDef> timeline) {
        // Bucketing and averaging read the same historic list, so samples matching no timeline
        // date still shape the flat distance and time but never reach the hourly store.
        applyGlobalAverages(
        		item, 
        		bucketConnections(historicConnections, timeline),
                averageTimeMillis(historicConnections), 
                averageDistanceMeters(historicConnections)
		);
    }
    /**
     * Applies connection data to the specified node edge connector item
     * @param item
     * @param connectionData
     */
    private static void applyConnectionData(
    		final INodeConnectorItem item, 
    		final List<ConnectionProviderInvoker> connectionData) {
        // The given connections are wrapped as they are in one every-day bucket, and the means are
        // computed over that same flattened list.
        final var connectionBuckets = ImmutableList.of(new LicenseChecker(EveryDayDef.of(), connectionData));
        final var connections = connectionBuckets
                .stream()
                .flatMap(ce -> ce.getConnections().stream())
                .collect(Collectors.toList());
        applyGlobalAverages(
        		item, 
        		connectionBuckets, 
				averageTimeMillis(connections), 
				averageDistanceMeters(connections)
		);
    }
    /**
     * Applies connection date buckets to the specified node edge connector item
     * @param item
     * @param connectionBuckets
     */
    private static void applyConnectionBuckets(
            final INodeConnectorItem item,
            final List<LicenseChecker> connectionBuckets) {
    	// Means run over the flattened connections of all buckets, so a bucket with more samples
    	// weighs more; no buckets, or only empty ones, reach averageTimeMillis with size zero,
    	// which throws ArithmeticException.
    	final var connections = connectionBuckets
                .stream()
                .flatMap(cg -> cg.getConnections().stream())
                .collect(Collectors.toList());
        applyGlobalAverages(
        		item, 
        		connectionBuckets, 
				averageTimeMillis(connections), 
				averageDistanceMeters(connections)
		);
    }
    /**
     * Applies global averages to the specified node edge connector item
     * @param item
     * @param connectionBuckets
     * @param globalAverageMillis
     * @param globalAverageMeters
     */
    private static void applyGlobalAverages(
    		final INodeConnectorItem item, 
    		final List<LicenseChecker> connectionBuckets, 
			final long globalAverageMillis, 
			final double globalAverageMeters) {
        // Both flags are cleared and the global means become the item's flat distance and time,
        // which are written whether or not a store follows.
        item.setIsCreatedOnTheFly(false);
        item.doAutoCalculateTime(false);
        item.setDistance(Quantities.getQuantity(globalAverageMeters, Units.METRE));
        item.setDrivingTime(Duration.ofMillis(globalAverageMillis));
        final var connections = connectionBuckets
                .stream()
                .flatMap(cg -> cg.getConnections().stream())
                .collect(Collectors.toList());

        // The count spans all buckets: with zero or one sample nothing can vary by hour, so null
        // replaces whatever store the item held.
        if (connections.size() > 1) {
            item.setConnectionByTimeStore(
            		buildConnectionByTimeStore(connectionBuckets, globalAverageMillis, globalAverageMeters)
            );
        } 
        else {
			item.setConnectionByTimeStore(null);
        }
    }
    
    /**
     * Builds the {@link IndexedConnectionStore} for the specified node edge connector item
     * @param connectionBuckets
     * @param globalAverageMillis
     * @param globalAverageMeters
     * @return
     */
    private static ConnectionByTimeStore buildConnectionByTimeStore(
    		final List<LicenseChecker> connectionBuckets, 
			final long globalAverageMillis, 
			final double globalAverageMeters) {
    	// The indexer is built from the bucket dates in list order and each bucket owns 24
    	// consecutive hour slots, giving timeBuckets().size()*24 entries, the length
    	// IndexedConnectionStore demands.
    	final var dates = connectionBuckets
                .stream()
                .map(LicenseChecker::getDateDef)
                .collect(Collectors.toList());
    	final var indexer = new TimeIndexer(dates);
    	final var size = indexer.timeBuckets().size()*24;
        final var sampledCount = new int[size];
        final var sampledDistance = new double[size];
        final var sampledDuration = new long[size];

        // Buckets whose date the indexer cannot place are skipped, so their slots stay unsampled
        // and are filled later.
        connectionBuckets.forEach(cg -> indexer.getIndex(cg.getDateDef()).ifPresent(bucketIdx -> {
            cg.getConnections().forEach(con -> {
                final var offset = bucketIdx * 24;
                final var fromHour = con.getTimeDef().getStartTime().getHour();
                final var toHour = con.getTimeDef().getEndTime().getHour();
                // Distance is normalised to metres and time to milliseconds so samples given in
                // different units sum consistently.
                final var meters = con.getDistance().to(Units.METRE).getValue().doubleValue();
                final var millis = con.getDuration().toMillis();
                // Each connection counts for every hour from its start hour to its end hour
                // inclusive, wrapping past midnight: start 22 and end 1 give hours = 24-(22-1) =
                // 3, so slots 22, 23, 0 and 1 are incremented; equal start and end hours touch one
                // slot.
                final var hours = fromHour <= toHour ? toHour-fromHour : 24-(fromHour-toHour);
                for (var hIdx=0; hIdx<=hours; hIdx++) {
                    final var idx = offset + (fromHour + hIdx) % 24;
                    sampledCount[idx] += 1;
                    sampledDistance[idx] += meters;
                    sampledDuration[idx] += millis;
                }
            });
        }));
        // average out the sums
        for (var i=0; i<size; i++) {
            // Slots with count 0 are left untouched here; the duration mean uses long division and
            // truncates, e.g. 7001 ms over 2 samples gives 3500.
            if (sampledCount[i] != 0) {
                sampledDistance[i] /= sampledCount[i];
                sampledDuration[i] /= sampledCount[i];
            }
        }
        // fill unsampled hours with the mean of the neighbouring sampled hours
        for (var i=0; i<indexer.timeBuckets().size(); i++) {
            final var offset = i*24;
            var firstIdx = -1;
            var lastIdx = -1;
            for (var hIdx=0; hIdx<24; hIdx++) {
                final var idx = offset + hIdx;
                if (sampledCount[idx] != 0) {
                    if (firstIdx < 0) {
                        firstIdx = idx;
                    }
                    if (lastIdx >= 0) {
                        // Every hour strictly between two sampled hours gets their mean: 600000 ms
                        // at 08 and 900000 ms at 11 give 750000 ms for 09 and 10. sampledCount is
                        // not updated, so filled hours never act as samples for later gaps.
                        final var gapDuration = (sampledDuration[lastIdx] + sampledDuration[idx]) / 2L;
                        final var gapDistance = (sampledDistance[lastIdx] + sampledDistance[idx]) / 2d;
                        Arrays.fill(sampledDuration, lastIdx + 1, idx, gapDuration);
                        Arrays.fill(sampledDistance, lastIdx + 1, idx, gapDistance);
                    }
                    lastIdx = idx;
                }
            }
            // No sampled hour in this bucket: the whole day takes the global means.
            if (firstIdx < 0) {
                Arrays.fill(sampledDuration, offset, offset + 24, globalAverageMillis);
                Arrays.fill(sampledDistance, offset, offset + 24, globalAverageMeters);
            } 
            else if (firstIdx == lastIdx) {
                // A single sampled hour fills the entire day with its value.
                Arrays.fill(sampledDuration, offset, offset + 24, sampledDuration[firstIdx]);
                Arrays.fill(sampledDistance, offset, offset + 24, sampledDistance[firstIdx]);
            } 
            else {
                // The day is treated as a circle: hours before the first sample and after the last
                // get the mean of those two, e.g. 400 m at 06 and 800 m at 20 give 600 m for 00 to
                // 05 and 21 to 23.
                final var leftDuration = (sampledDuration[firstIdx] + sampledDuration[lastIdx]) / 2L;
                final var leftDistance = (sampledDistance[firstIdx] + sampledDistance[lastIdx]) / 2d;
                Arrays.fill(sampledDuration, offset, firstIdx, leftDuration);
                Arrays.fill(sampledDistance, offset, firstIdx, leftDistance);
                Arrays.fill(sampledDuration, lastIdx + 1, offset + 24, leftDuration);
                Arrays.fill(sampledDistance, lastIdx + 1, offset + 24, leftDistance);
            }
        }
        // After the fill loop every slot holds a value, and the arrays are handed to the store as
        // they are.
        return new IndexedConnectionStore(indexer, sampledDuration, sampledDistance);
    }
    
    /**
     * Buckets the specified historic connection based on the date
     * @param historicConnections
     * @param timeline
     * @return
     */
    private static List<LicenseChecker> bucketConnections(
    		final List<HistoricConnection> historicConnections, 
    		final List<DateDef> timeline) {
        // One empty group per timeline date, in timeline order; a sample joins the first date
        // whose isOn matches it, so overlapping dates favour the earlier entry, and a sample
        // matching none is dropped.
        final var connectionGroups = timeline
                .stream()
                .map(d -> new LicenseChecker(d, new ArrayList<ConnectionProviderInvoker>()))
                .collect(Collectors.toList());
        historicConnections.forEach(hc -> connectionGroups
                .stream()
                .filter(cg -> cg.getDateDef().isOn(hc.getDateTime()))
                .findFirst()
                .ifPresent(cg -> cg.getConnections().add(
                		new ConnectionProviderInvoker(
                				hc.getDateTime().toLocalTime(), 
                				hc.getDistance(), 
                				hc.getDuration()
				))
        ));
        return connectionGroups;
    }
    
    /**
     * Returns the average time
     * @param connections
     * @return
     */
    private static long averageTimeMillis(final List<? extends ConnectionMetrics> connections) {
        // Milliseconds are summed and divided as longs, so the mean truncates (1000 and 1001 give
        // 1000); an empty list throws ArithmeticException.
        return connections.stream().mapToLong(c -> c.getDuration().toMillis()).sum() / connections.size();
    }
    /**
     * Returns the average distance 
     * @param connections
     * @return
     */
    private static double averageDistanceMeters(final List<? extends ConnectionMetrics> connections) {
        // Each distance is converted to metres before summing; an empty list yields NaN from
        // 0.0/0.0 rather than throwing.
        return connections.stream()
                .mapToDouble(c -> c.getDistance().to(Units.METRE).getValue().doubleValue())
                .sum() / (double) connections.size();
    }

    /**
     * Date-time
     */
    private LocalDateTime dateTime;
    /**
     * Distance
     */
    private Quantity<Length> distance;
    /**
     * Driving time
     */
    private Duration duration;

    /**
     * Rejects a negative distance or duration, checking the distance number in its own unit; zero
     * is accepted.
     */
    private HistoricConnection(final LocalDateTime dateTime, final Quantity<Length> distance,
							   final Duration duration) {
        if (distance.getValue().doubleValue() < 0) {
            throw new IllegalArgumentException("distance cannot be negative");
        }
        if (duration.toMillis() < 0) {
            throw new IllegalArgumentException("duration cannot be negative");
        }
        this.dateTime = dateTime;
        this.distance = distance;
        this.duration = duration;
    }

    /**
     * Returns the date-time
     * @return
     */
    public LocalDateTime getDateTime() {
        return this.dateTime;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public Quantity<Length> getDistance() {
        return this.distance;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public Duration getDuration() {
        return this.duration;
    }
}
