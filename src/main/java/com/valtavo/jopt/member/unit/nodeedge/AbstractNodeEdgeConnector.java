/*
 * Keeps directed connections between optimization elements in a Guava table keyed by the from and
 * to location ids, with one item per ordered pair. It also holds the backup connector and provider
 * objects that subclasses can consult. Every constructor sets a backup connector, and its setter
 * refuses null. The external and separated test providers are optional and are read through
 * Optional. Lookups by element pair, clean-up, removal and refactoring are left to subclasses.
 */
package com.valtavo.jopt.member.unit.nodeedge;

import com.valtavo.jopt.member.unit.nodeedge.backupconnector.DefaultFlatEarthAverageSpeedBackupElementConnector;
import com.valtavo.jopt.member.unit.nodeedge.backupconnector.IBackupElementConnector;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.IExternalConnectionProvider;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.separatedprovider.ISeparatedTestConnectionProvider;
import com.google.common.collect.Table;
import com.google.common.collect.TreeBasedTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class AbstractNodeEdgeConnector implements INodeEdgeConnector, Serializable {


	private static final long serialVersionUID = -6261206588593844628L;

	/**
	 * Rows are from-element location ids and columns are to-element location ids, so each ordered
	 * pair holds at most one item.
	 */
	private Table<String, String, INodeConnectorItem> myTalbe;
	
	private IBackupElementConnector backUpConnector;
	
	private IExternalConnectionProvider externalConnectionProvider;
	
	/**
	 * Null until something is attached; attaching null clears it the same way dropping does.
	 */
	private ISeparatedTestConnectionProvider separetedTestConnectionProvider;
	
	public AbstractNodeEdgeConnector() {
		this(new DefaultFlatEarthAverageSpeedBackupElementConnector(true));
	}
	
	public AbstractNodeEdgeConnector(final IBackupElementConnector backUpConnector) {
		this.setBackupElementConnector(backUpConnector);
		// TreeBasedTable keeps row and column keys in sorted order, which also sets the order of
		// getNodeConnections.
		this.myTalbe = TreeBasedTable.create();
	}
	
	public AbstractNodeEdgeConnector(final IExternalConnectionProvider externalConnectionProvider) {
		// Chaining to the no-argument constructor first installs the default backup connector and
		// an empty table.
		this();
		this.setExternalConnectionProvider(externalConnectionProvider);
	}
	
	public AbstractNodeEdgeConnector(final IBackupElementConnector backUpConnector, final IExternalConnectionProvider externalConnectionProvider) {
		this(backUpConnector);
		this.setExternalConnectionProvider(externalConnectionProvider);
	}
	
	protected Table<String, String, INodeConnectorItem> getNodeConnectorTable() {
		return myTalbe;
	}
	
	/**
	 * The caller's table is used from here on as it is, and its items are not registered on their
	 * from elements.
	 */
	@Override
	public void setNodeConnections(final Table<String, String, INodeConnectorItem> table) {
		this.myTalbe = table;
	}
	
	@Override
	public void setBackupElementConnector(final IBackupElementConnector backUpConnector) {
		if (backUpConnector == null) {
			throw new IllegalStateException("BackupConnector cannot be null");
		} else {
			this.backUpConnector = backUpConnector;
		}
	}
	
	@Override
	public IBackupElementConnector getBackupElementConnector() {
		return this.backUpConnector;
	}

	@Override
	public void setExternalConnectionProvider(final IExternalConnectionProvider externalConnectionProvider) {
		if (externalConnectionProvider == null) {
			throw new IllegalStateException("ExternalConnectionProvider cannot be null");
		} else {
			this.externalConnectionProvider = externalConnectionProvider;
		}
	}
	
	@Override
	public Optional<IExternalConnectionProvider> getExternalConnectionProvider() {
		// Empty only when no provider was given at construction, since the setter rejects null.
		return Optional.ofNullable(this.externalConnectionProvider);
	}
	
	@Override
	public void attachSeparatedTestConnectionProvider(final ISeparatedTestConnectionProvider consumableProvider) {
		this.separetedTestConnectionProvider = consumableProvider;
	}

	@Override
	public Optional<ISeparatedTestConnectionProvider> getSeparatedTestConnectionProvider() {
		return Optional.ofNullable(this.separetedTestConnectionProvider);
	}
	
	@Override
	public void dropSeparatedTestConnectionProvider() {
		this.separetedTestConnectionProvider = null;
	}
	

	/**
	 * Returns null when the pair has no entry, and the IfNotExisting methods rely on that null.
	 */
	@Override
	public INodeConnectorItem getNodeConnection(final String from, final String too) {
		return this.myTalbe.get(from, too);
	}

	@Override
	public boolean hasConnectionToOrFrom(final String elementId) {
		// Row and column keys are checked, so this is true when some connection starts or ends at
		// elementId.
		return this.myTalbe.containsRow(elementId) || this.myTalbe.columnKeySet().contains(elementId);
	}
	
	@Override
	public List<INodeConnectorItem> getNodeConnections() {
		// Returns a new list, so callers can change it without touching the table.
		return new ArrayList<INodeConnectorItem>(this.myTalbe.values());
	}
	
	@Override
	public void putNodeConnections(final List<INodeConnectorItem> connections) {
		connections.forEach(this::putNodeConnection);
	}

	@Override
	public synchronized void putNodeConnection(final INodeConnectorItem connection) {
		final String from = connection.getFromOptimizationElement().getLocationId();
		final String too  = connection.getToOptimizationElement().getLocationId();
		
		// The from element learns of the item before it is stored. An item already at the same
		// pair is replaced: a second A-to-B item overwrites the first at row A, column B.
		connection.getFromOptimizationElement().putNodeConnectionFromElement(connection);
		
		this.myTalbe.put(from, too, connection);
	}
	
	@Override
	public void putNodeConnectionsIfNotExisting(final List<INodeConnectorItem> connections) {
		connections.forEach(this::putNodeConnectionIfNotExisting);
	}
	
	@Override
	public synchronized void putNodeConnectionIfNotExisting(final INodeConnectorItem connection) {
		final String from = connection.getFromOptimizationElement().getLocationId();
		final String too  = connection.getToOptimizationElement().getLocationId();
		
		
		// The check and the put run under the instance lock, so two synchronized puts cannot both
		// see the pair empty. Unlike putNodeConnection, this does not notify the from element.
		if (this.getNodeConnection(from, too) == null) {
			this.myTalbe.put(from, too, connection);
		}
	}
	
	@Deprecated
	@Override
	public void putNodeConnection(final String from, final String too, final INodeConnectorItem connection) {
		// The keys come from the caller rather than from the item's elements, and the from element
		// is not notified.
		this.myTalbe.put(from, too, connection);
	}
	
	@Deprecated
	@Override
	public void putNodeConnectionIfNotExisting(final String from, final String too, final INodeConnectorItem connection) {
		if (this.getNodeConnection(from, too) == null) {
			this.putNodeConnection(from, too, connection);
		}
	}

}
