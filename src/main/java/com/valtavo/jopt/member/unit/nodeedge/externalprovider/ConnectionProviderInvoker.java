/*
 * Asks an external provider for missing connections between optimization elements and stores the
 * answers, and also serves as a small value holding a time, a distance and a duration. Both static
 * invoke variants build a map from each source element to the targets it should reach, pass it
 * with the caller reason to getConnections, attach every returned item to its from-element, then
 * register the whole list with the node-edge connector. The cluster variant starts from the
 * cluster's likely connections, widens them with resources and the deputy, and drops targets
 * already known; the element variant targets the geolocated elements of the selected routes.
 */
package com.valtavo.jopt.member.unit.nodeedge.externalprovider;

import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.ConnectionMetrics;
import com.valtavo.jopt.member.unit.nodeedge.time.TimeDef;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

public class ConnectionProviderInvoker implements ConnectionMetrics {

	/**
	 * Set only by the constructor, which checks distance and duration first; with no setters the
	 * values stay as validated.
	 */
	private TimeDef time;
	private Quantity<Length> distance;
	private Duration duration;

	private ConnectionProviderInvoker() {
	}

	public static void invoke(final IElementsCluster c, final INodeEdgeConnector nc, final IExternalConnectionProvider provider, final IConnectionProviderCaller caller) {
		// Without likely connections the request map stays empty, yet the provider is still called
		// below with that empty map.
		final Optional<Map<IOptimizationElement, List<IOptimizationElement>>> likelyConnections = c.getLikelyConnections();
		Map<IOptimizationElement, List<IOptimizationElement>> requestMap;
		if (!likelyConnections.isPresent()) {
			requestMap = new HashMap<>();
		} else {
			// The HashMap copy is shallow: the target lists appended to next are the same list
			// objects held in the map the cluster returned, and they must accept add.
			final Map<IOptimizationElement, List<IOptimizationElement>> map = new HashMap<>(likelyConnections.get());
			map.values().forEach(vs -> {
				// Every existing source additionally targets the cluster's deputy and each of its
				// resources.
				vs.add(c.getDeputyResource().getDeputy());
				c.getResources().forEach(vs::add);
			});
			// Runs after the loop above, so resource keys added here don't get the deputy; a
			// resource already present as a key is overwritten to target exactly the cluster
			// nodes.
			c.getResources().forEach(r -> map.put(r, c.getNodes()));
			requestMap = map;
		}

		// For each source, targets already in its node connection key set are removed from a fresh
		// copy, leaving the request lists untouched; a source whose targets are all known stays in
		// the map with an empty list.
		final Map<IOptimizationElement, List<IOptimizationElement>> desiredConnections = requestMap.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> {
			final IOptimizationElement key = e.getKey();
			final List<IOptimizationElement> value = e.getValue();
			final Set<IOptimizationElement> nodeConnectionKeySet = key.getNodeConnectionKeySet();
			ArrayList<IOptimizationElement> vs;
			(vs = new ArrayList<>(value)).removeIf(nodeConnectionKeySet::contains);
			return vs;
		}));

		final List<INodeConnectorItem> connections = provider.getConnections(desiredConnections, caller);

		// Each item is stored on its from-element before the connector receives the full list.
		connections.forEach(curItem -> curItem.getFromOptimizationElement().putNodeConnectionFromElement(curItem));

		nc.putNodeConnections(connections);
	}

	public static void invoke(final IOptimizationElement e, final INodeEdgeConnector nc, final List<ILogicEntityRoute> selectedRoutes, final IConnectionProviderCaller caller) {
		// Nothing is requested for an element without a real geolocation, when the connector has
		// no external provider, or when no routes are selected.
		if (!e.hasRealGeoLocation()) {
			return;
		}

		final Optional<IExternalConnectionProvider> externalConnectionProvider = nc.getExternalConnectionProvider();
		if (!externalConnectionProvider.isPresent()) {
			return;
		}
		final IExternalConnectionProvider provider = externalConnectionProvider.get();

		final IOptimizationElement element = e;
		final List<ILogicEntityRoute> list = selectedRoutes;
		Optional<Map<IOptimizationElement, List<IOptimizationElement>>> optional;
		if (selectedRoutes.isEmpty()) {
			optional = Optional.empty();
		} else {
			// @formatter:off
			final List<IOptimizationElement> list2 = list.stream()
					.map(ILogicEntityRoute::getAllElements)
					.flatMap(Collection::stream)
					.filter(IOptimizationElement::hasRealGeoLocation)
					.distinct()
					.collect(Collectors.toList());
			// @formatter:on
			Map<IOptimizationElement, List<IOptimizationElement>> map;
			(map = new HashMap<>()).put(element, list2);
			optional = Optional.of(map);
		}
		final Optional<Map<IOptimizationElement, List<IOptimizationElement>>> desiredConnections = optional;

		if (!desiredConnections.isPresent()) {
			return;
		}

		final List<INodeConnectorItem> connections = provider.getConnections(desiredConnections.get(), caller);

		connections.forEach(curItem -> curItem.getFromOptimizationElement().putNodeConnectionFromElement(curItem));

		nc.putNodeConnections(connections);
	}

	/**
	 * Same filtering as the cluster variant of invoke: each key keeps, in a new list, only targets
	 * not in its node connection key set.
	 */
	private static Map<IOptimizationElement, List<IOptimizationElement>> excludeExistingConnections(final Map<IOptimizationElement, List<IOptimizationElement>> requestMap) {
		return requestMap.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> {
			final IOptimizationElement key = e.getKey();
			final List<IOptimizationElement> value = e.getValue();
			final Set<IOptimizationElement> nodeConnectionKeySet = key.getNodeConnectionKeySet();
			ArrayList<IOptimizationElement> vs;
			(vs = new ArrayList<>(value)).removeIf(nodeConnectionKeySet::contains);
			return vs;
		}));
	}

	/**
	 * Same steps as the start of the cluster variant of invoke, returning an empty map when the
	 * cluster offers no likely connections.
	 */
	private static Map<IOptimizationElement, List<IOptimizationElement>> buildRequestMap(final IElementsCluster c) {
		final Optional<Map<IOptimizationElement, List<IOptimizationElement>>> likelyConnections = c.getLikelyConnections();
		if (!likelyConnections.isPresent()) {
			return new HashMap<>();
		}
		final Map<IOptimizationElement, List<IOptimizationElement>> requestMap = new HashMap<>(likelyConnections.get());
		requestMap.values().forEach(vs -> {
			vs.add(c.getDeputyResource().getDeputy());
			c.getResources().forEach(vs::add);
		});
		c.getResources().forEach(r -> requestMap.put(r, c.getNodes()));
		return requestMap;
	}

	/**
	 * Empty for no routes, otherwise a one-entry map from the element to the deduplicated
	 * geolocated route elements.
	 */
	private static Optional<Map<IOptimizationElement, List<IOptimizationElement>>> createSingleRequest(final List<ILogicEntityRoute> selectedRoutes, final IOptimizationElement e) {
		if (selectedRoutes.isEmpty()) {
			return Optional.empty();
		}
		// @formatter:off
		final List<IOptimizationElement> list = selectedRoutes.stream()
				.map(ILogicEntityRoute::getAllElements)
				.flatMap(Collection::stream)
				.filter(IOptimizationElement::hasRealGeoLocation)
				.distinct()
				.collect(Collectors.toList());
		// @formatter:on
		Map<IOptimizationElement, List<IOptimizationElement>> map;
		(map = new HashMap<>()).put(e, list);
		return Optional.of(map);
	}

	public ConnectionProviderInvoker(final LocalTime time, final Quantity<Length> distance, final Duration duration) {
		// Wraps the clock time in a TimeDef before the validating constructor runs.
		this(TimeDef.of(time), distance, duration);
	}

	private ConnectionProviderInvoker(final TimeDef timeDef, final Quantity<Length> distance, final Duration duration) {
		// Zero distance and zero duration are accepted; only negative values are rejected.
		if (distance.getValue().doubleValue() < 0) {
			throw new IllegalArgumentException("distance cannot be negative");
		}

		// Checked on the whole-millisecond value; toMillis throws ArithmeticException when the
		// duration does not fit a long of milliseconds.
		if (duration.toMillis() < 0) {
			throw new IllegalArgumentException("duration cannot be negative");
		}

		this.time = timeDef;
		this.distance = distance;
		this.duration = duration;
	}

	public TimeDef getTimeDef() {
		return this.time;
	}

	@Override
	public Quantity<Length> getDistance() {
		return this.distance;
	}

	@Override
	public Duration getDuration() {
		return this.duration;
	}

}
