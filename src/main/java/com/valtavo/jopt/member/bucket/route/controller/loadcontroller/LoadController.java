/*
 * Keeps flexible-load node depots in a concurrent map keyed by depot id. Depots are added one at a
 * time and looked up by id. cleanByRoute prunes the map to the depots still reached by flex-load
 * nodes on a given route. Both copy methods build a new controller whose map holds a partial copy
 * of each depot.
 */
package com.valtavo.jopt.member.bucket.route.controller.loadcontroller;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class LoadController implements ILoadController{
	
	private static final long serialVersionUID = 2278379952462520763L;
	
	private transient Map<String, INodeDepot> flexibleLoadMap = new ConcurrentHashMap<>(16, 0.9f, 1) ;
	
	public LoadController() {
		this.setNodeDepotMap( new ConcurrentHashMap<String, INodeDepot>(16, 0.9f, 1)) ;
	}
	
	@Override
	public Map<String, INodeDepot> getNodeDepotMap() {
		return this.flexibleLoadMap;
	}

	@Override
	public void setNodeDepotMap(Map<String, INodeDepot> map) {
		this.flexibleLoadMap = map;
	}

	@Override
	public boolean putFlexLoadNodeDepot(INodeDepot parent) {
		// Keyed by the depot's id, so a second depot with the same id replaces the first; the
		// result is always true.
		this.flexibleLoadMap.put(parent.getDepotId(), parent);
		return true;
	}
	
	@Override
	public boolean cleanByRoute(final ILogicEntityRoute route) {
		boolean ret = false;
		
		// Returns true only if at least one entry was removed, and an empty map returns false
		// without scanning the route. Example: keys A and B with a route holding only a flex-load
		// depot A drops B and returns true.
		if(!this.getNodeDepotMap().isEmpty()) {
			// get all in-route remaining nodes in route
			List<String> remainingRouteNodeDepotIdStringList = route.getAllElements().stream()
					.filter(elem -> (elem instanceof INode)).map(node -> ((INode) node))
					.map(INode::getNodeDepot).filter(Optional::isPresent).map(Optional::get)
					.filter(INodeDepot::hasFlexLoad)
					.map(INodeDepot::getDepotId)
					.collect(Collectors.toList());
			
			// keep only those remaining nodes that can be related to route
			ret =  this.getNodeDepotMap().entrySet().removeIf(ent -> {
				if(!remainingRouteNodeDepotIdStringList.contains(ent.getKey())) {
					return true;
				}
				return false;
			});
		}
		return ret;
	}
	
	@Override
	public Optional<INodeDepot> getFlexLoadNodeDepot(String loadNodeDepotString){
		return Optional.ofNullable(this.flexibleLoadMap.get(loadNodeDepotString));
	}
	
	@Override
	public ILoadController partialCopy() {
		ConcurrentHashMap<String, INodeDepot> depotMapCopy = new ConcurrentHashMap<String, INodeDepot>(16, 0.9f, 1);
		ILoadController copy = new LoadController();
		if(!this.getNodeDepotMap().isEmpty()) {
			// Entries are re-keyed by each value's depot id, not by the key they had in this map.
			this.getNodeDepotMap().values().stream().forEach(val -> depotMapCopy.put(val.getDepotId(), val.partialCopy())) ;
		}
		copy.setNodeDepotMap(depotMapCopy);
		return copy;
	}

	@Override
	public ILoadController copy() {
		// Gives the same result as partialCopy.
		return this.partialCopy();
	}
}
