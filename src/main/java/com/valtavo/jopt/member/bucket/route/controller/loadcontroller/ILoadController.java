/*
 * Declares a serializable store of flexible-load node depots keyed by string: callers put depots,
 * look them up as Optional, copy the whole store, and prune it against a route's remaining nodes.
 */
package com.valtavo.jopt.member.bucket.route.controller.loadcontroller;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;

import java.io.Serializable;
import java.util.Map;
import java.util.Optional;

public interface ILoadController extends Serializable{
	
	public Map<String, INodeDepot> getNodeDepotMap();
	
	public void setNodeDepotMap(Map<String, INodeDepot> map);
	
	ILoadController partialCopy();
	
	ILoadController copy();
	
	boolean putFlexLoadNodeDepot(INodeDepot parent);
	
	Optional<INodeDepot> getFlexLoadNodeDepot(String loadNodeDepotString);

	boolean cleanByRoute(final ILogicEntityRoute route);
	
}
