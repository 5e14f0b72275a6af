/*
 * The contract for producing a node-edge connector from distance and time matrices, either for all
 * arranger elements or for one entity's elements. Set the matrices before calling a build method,
 * then read the connector.
 */
package com.valtavo.jopt.member.unit.nodeedgesetup;

import com.valtavo.jopt.framework.firstentitycreation.IEntityArranger;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;

public interface NodeEdgeSetup {

	public INodeEdgeConnector getNodeEdgeConnector();
	
	public void buildFromEntity(IEntity en);
	
	public void setDistanceMatrix(double[][] distanceMatrix);
	
	public void setTimeMatrix(double[][] timeMatrix);
	
	public boolean hasMatrix();
	
	public void buildFromArranger(IEntityArranger entityArranger);
	
}
