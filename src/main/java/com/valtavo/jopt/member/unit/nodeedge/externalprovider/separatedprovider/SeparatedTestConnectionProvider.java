/*
 * Answers single connection lookups from a private node-edge connector that is filled with a fixed
 * list of base connections at construction. The second constructor also installs another provider
 * as that connector's external provider, after the base connections are stored. Lookups go by
 * element ids only.
 */
package com.valtavo.jopt.member.unit.nodeedge.externalprovider.separatedprovider;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.IConnectionProviderCaller;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.IExternalConnectionProvider;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SeparatedTestConnectionProvider implements ISeparatedTestConnectionProvider {

	private static final long serialVersionUID = -8274105946962222697L;
	/**
	 * A new connector per instance, so the base connections of different providers don't mix.
	 */
	private INodeEdgeConnector myConnector = new NodeEdgeConnector();

	public SeparatedTestConnectionProvider(final List<INodeConnectorItem> baseConnections) {
		myConnector.putNodeConnections(baseConnections);
	}

	public SeparatedTestConnectionProvider(final List<INodeConnectorItem> baseConnections, final IExternalConnectionProvider slaveProvider) {
		this(baseConnections);
		myConnector.setExternalConnectionProvider(slaveProvider);
	}

	@Override
	public List<INodeConnectorItem> getConnection(final IOptimizationElement fromElement, final IOptimizationElement toElement, final IResource visitor) {
		final List<INodeConnectorItem> l = new ArrayList<>();
		final INodeConnectorItem nodeConnection;

		// A missing connection yields an empty list rather than null, and a found one a list of
		// exactly one item; the visitor is not consulted.
		if ((nodeConnection = this.myConnector.getNodeConnection(fromElement.getId(), toElement.getId())) != null) {
			l.add(nodeConnection);
		}

		return l;
	}

	@Override
	public List<INodeConnectorItem> getConnections(final Map<IOptimizationElement, List<IOptimizationElement>> desiredConnections, final IConnectionProviderCaller caller) {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public IExternalConnectionProvider.JSONConnectionSerializationMode getJSONConnectionSerializationMode() {
		// Every instance reports the SKIP mode.
		return IExternalConnectionProvider.JSONConnectionSerializationMode.SKIP;
	}
}
