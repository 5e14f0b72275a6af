package com.valtavo.jopt.member.unit.nodeedge.externalprovider;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Provides connections between elements on request, e.g. from a routing service of the caller.
 * Returned items are stored on their from elements and in the node edge connector.
 */
public interface IExternalConnectionProvider extends Serializable {

	/**
	 * Connections from one element to another for the given visitor. An empty list means the
	 * provider has none.
	 */
	public List<INodeConnectorItem> getConnection(final IOptimizationElement fromElement, final IOptimizationElement toElement, final IResource visitor);

	/**
	 * Connections from each key element to each element of its list, in one request.
	 */
	public List<INodeConnectorItem> getConnections(final Map<IOptimizationElement, List<IOptimizationElement>> desiredConnections, final IConnectionProviderCaller caller);

	/**
	 * Which connections are written when the optimization is exported to JSON.
	 */
	public JSONConnectionSerializationMode getJSONConnectionSerializationMode();

	/**
	 * Modes of writing the connections of an optimization that uses an external provider.
	 */
	public enum JSONConnectionSerializationMode {
		/**
		 * All connections the node edge connector holds.
		 */
		FULL,
		/**
		 * No connections.
		 */
		SKIP,
		/**
		 * The connections stored on the exported elements.
		 */
		HYBRID_SEEN,
		/**
		 * The connections between elements of the same route.
		 */
		HYBRID_ROUTE_BASED
	}
}
