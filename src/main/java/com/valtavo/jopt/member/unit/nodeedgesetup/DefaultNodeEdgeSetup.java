/*
 * Builds a directed edge graph between every ordered pair of distinct optimization elements.
 * Distance and time come from optional matrices, indexed by each element's distance-matrix id.
 * Both build methods read the matrix fields when they run, so the matrices must be set first. Each
 * build replaces the held connector. buildFromEntity does nothing without a distance matrix.
 * buildFromArranger still runs, but every edge is then dropped, so the result is an empty
 * connector.
 */
package com.valtavo.jopt.member.unit.nodeedgesetup;

import com.valtavo.jopt.framework.firstentitycreation.IEntityArranger;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.IOptimizationElement.OptimizationElementFlavour;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnectorItem;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.ArrayList;
import java.util.List;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

public final class DefaultNodeEdgeSetup implements NodeEdgeSetup {
	
	/**
	 * Until a build runs, getNodeEdgeConnector returns this freshly created connector.
	 */
	private INodeEdgeConnector connector = new NodeEdgeConnector();
	
	private double[][] distanceMatrix = null;
	
	private double[][] timeMatrix = null;
	
	// fallback speed, used when no time matrix value is available
	private double avgSpeed = 22;
	
	@Override
	public final INodeEdgeConnector getNodeEdgeConnector() {
		return this.connector;
	}
	
	@Override
	public final void setDistanceMatrix(double[][] distanceMatrix) {
		this.distanceMatrix = distanceMatrix;
	}
	
	@Override
	public final boolean hasMatrix() {
		if (this.distanceMatrix != null)
			return true;
		return false;
	}
	
	@Override
	public final void setTimeMatrix(double[][] timeMatrix) {
		this.timeMatrix = timeMatrix;
	}
	
	@Override
	public final void buildFromArranger(IEntityArranger entityArranger) {
		List<IResource> resourcelist = new ArrayList<IResource>(entityArranger.getResourcesSet());
		List<IOptimizationElement> nodelist = new ArrayList<IOptimizationElement>(entityArranger.getNodesSet());
		List<IPillarNode> pillarlist = new ArrayList<IPillarNode>(entityArranger.getPillars());
		List<IOptimizationElement> listAllOptElements = new ArrayList<IOptimizationElement>();
		listAllOptElements.addAll(resourcelist);
		listAllOptElements.addAll(nodelist);
		listAllOptElements.addAll(pillarlist);
		// Resources, nodes and pillars are merged into one list, so edges are created across all
		// three groups, not only within each.
		this.connector = buildConnectorGraph(listAllOptElements, this.avgSpeed, this.distanceMatrix, this.timeMatrix);
	}
	
	@Override
	public final void buildFromEntity(IEntity en) {
		
		boolean matrixAvailable = false;
		
		if (this.distanceMatrix != null) matrixAvailable = true;
		if (!matrixAvailable)
			return;
		
		List<IOptimizationElement> listAllOptElements = en.getAllEntityElements();
		
		this.connector = buildConnectorGraph(listAllOptElements, this.avgSpeed, this.distanceMatrix, this.timeMatrix);
		
	}
	
	private static INodeEdgeConnector buildConnectorGraph(List<IOptimizationElement> listAllOptElements, double avgSpeed, double[][] distanceMatrix, double[][] timeMatrix) {
		
		INodeEdgeConnector newConnector = new NodeEdgeConnector();
		
		for (IOptimizationElement item : listAllOptElements) {
			for (IOptimizationElement item2 : listAllOptElements) {
				// Compares by reference, so self-edges are skipped. Up to n*(n-1) edges result for
				// n elements.
				if (item != item2) {
					INodeConnectorItem edge = createConnectorItem(item, item2, avgSpeed, distanceMatrix, timeMatrix);
					if (edge != null)
						newConnector.putNodeConnection(edge);
				}
			}
		}
		
		return newConnector;
	}
	
	private static INodeConnectorItem createConnectorItem(IOptimizationElement oElemOne, IOptimizationElement oElemTwo, double avgSpeed, double[][] distanceMatrix, double[][] timeMatrix) {
		
		// Edges into a resource that has an alternate destination use its destination index as the
		// matrix column. The row always uses the source's own id.
		int indexTwo = oElemTwo.getDistMatrixId();
		// special vehicle resources also consider individual destinations (default setup:
		// destination = start)
		if ((oElemTwo.getFlavour() == OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR) 
				&& (((IResource) oElemTwo).hasAlternateDestination())) {
			indexTwo = ((IResource) oElemTwo).getDestinationDistMatrixId();
		}
		
		// matrix dist/time value lookup
		double dist, time_d;
		dist = lookupMatrixValue(distanceMatrix, oElemOne.getDistMatrixId(), indexTwo);
		time_d = lookupMatrixValue(timeMatrix, oElemOne.getDistMatrixId(), indexTwo);
		
		// create item object
		INodeConnectorItem edge = new NodeEdgeConnectorItem();
		edge.setFromOptimizationElement(oElemOne);
		edge.setToOptimizationElement(oElemTwo);
		long time;
		// A negative distance only arises when the distance matrix is null. The edge is then
		// skipped.
		if (dist < 0)
			return null;
		edge.setDistance(Quantities.getQuantity(dist, MetricPrefix.KILO(Units.METRE)));
		// With no time matrix, time is derived from the edge's getDistanceMeter value divided by
		// avgSpeed. For example, 2200 gives 100, which is stored as 100000.
		if (time_d < 0)
			time = (long) (edge.getDistanceMeter()/avgSpeed);
		else
			time = (long) time_d;
		time *= 1000; //milliseconds
		edge.setTimeMillis(time);
		
		return edge;
	}
	
	/**
	 * Returns -1 only for a missing matrix, which triggers skipping or the speed fallback.
	 * Negative or out-of-range indices instead return 0, giving a zero distance or time.
	 */
	private static double lookupMatrixValue(double[][] matrix, int indexOne, int indexTwo) {
		if (matrix == null)
			return -1;
		if ((indexOne < 0) || (indexTwo < 0))
			return 0;
		if (matrix.length <= indexOne)
			return 0;
		if (matrix[indexOne].length <= indexTwo)
			return 0;
		return matrix[indexOne][indexTwo];
	}

}
