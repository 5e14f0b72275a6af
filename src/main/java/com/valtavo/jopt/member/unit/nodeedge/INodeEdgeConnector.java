/*
 * Contract for a store of directed connections between optimization elements. Items are looked up
 * either by from and to location ids or by an element pair together with a resource or route.
 * Besides adding, replacing and removing items, the store carries a backup connector and an
 * optional external provider. It also holds a separated test provider that can be attached and
 * dropped.
 */
package com.valtavo.jopt.member.unit.nodeedge;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.backupconnector.IBackupElementConnector;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.IExternalConnectionProvider;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.separatedprovider.ISeparatedTestConnectionProvider;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.google.common.collect.Table;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public interface INodeEdgeConnector extends Serializable {

	
	/**
	 * AbstractNodeEdgeConnector leaves these element-based lookups to subclasses, while the string
	 * overload below reads its table directly.
	 */
	public INodeConnectorItem getNodeConnection(final IOptimizationElement source, final IOptimizationElement target, final IResource resource);
	
	public INodeConnectorItem getNodeConnection(final IOptimizationElement source, final IOptimizationElement target, final ILogicEntityRoute logicEntity);

	public List<INodeConnectorItem> getNodeConnections();
	
	/**
	 * Replaces the whole connection table; AbstractNodeEdgeConnector uses the given table as it
	 * is.
	 */
	public void setNodeConnections(Table<String, String, INodeConnectorItem> table);
	
	public void putNodeConnections(final List<INodeConnectorItem> connections);

	/**
	 * In AbstractNodeEdgeConnector the keys come from the item's from and to location ids, and an
	 * existing item at that pair is replaced.
	 */
	public void putNodeConnection(final INodeConnectorItem connection);
	
	public void putNodeConnectionIfNotExisting(final INodeConnectorItem connection);
	
	@Deprecated
	public void putNodeConnection(final String from, final String too, final INodeConnectorItem connection);
	
	@Deprecated
	public void putNodeConnectionIfNotExisting(final String from, final String too, final INodeConnectorItem connection);
	
	public INodeConnectorItem getNodeConnection(final String from, final String too);
	
	public Set<String> cleanUp(final List<IOptimizationElement> existingElements, final List<String> addedNodeConnectorInstanceIds);
	
	public boolean removeConnection(final IOptimizationElement optimizationElement);
	
	public boolean removeConnection(final IOptimizationElement optimizationElement, final Optional<Set<String>> addedNodeConnectorIds);
	
	/**
	 * AbstractNodeEdgeConnector throws IllegalStateException on null, both here and in the
	 * external provider setter.
	 */
	public void setBackupElementConnector(final IBackupElementConnector backUpConnector);
	
	public IBackupElementConnector getBackupElementConnector();
	
	public void setExternalConnectionProvider(final IExternalConnectionProvider externalConnectionProvider);
	
	public Optional<IExternalConnectionProvider> getExternalConnectionProvider();
	
	/**
	 * Attaching replaces any earlier test provider, and after dropping, the getter returns an
	 * empty Optional.
	 */
	public void attachSeparatedTestConnectionProvider(final ISeparatedTestConnectionProvider consumableProvider);
	
	public Optional<ISeparatedTestConnectionProvider> getSeparatedTestConnectionProvider();
	
	public void dropSeparatedTestConnectionProvider();
	
	public void removeConnectionFromElements(final IOptimizationElement optimizationElement);
	
	public void putNodeConnectionsIfNotExisting(final List<INodeConnectorItem> connections);
	
	public void refactorNodeConnectorConnection(final IOptimizationElement element, final IOptimizationElement replacement, final boolean replaceInServiceElement);
	
	/**
	 * True when some connection starts or ends at the element.
	 */
	public boolean hasConnectionToOrFrom(final String elementId);
}
