package com.valtavo.jopt.member.unit.pnd.helper;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.loadcontroller.ILoadController;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.simple.SimpleResourceDepot;
import com.valtavo.jopt.member.unit.pnd.loadexchange.ExchangeContext;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.Optional;

/**
 * Holds a route index with two element indexes, plus a static helper that visits a node's depot on
 * a route.
 */
public class ElementIndex {

	private int routeIndex;
	private int elementIntraIndex;
	private int elementInterIndex;
	
	/**
	 * Private, so the three-argument constructor is the only way to build an instance.
	 */
	private ElementIndex() {};
	
	public static Optional<ExchangeContext> visitNodeDepot(ILogicEntityRoute route, INode node, EvaluatedNodeDataHolder curEvaluatedNodeDataHolder, boolean isResultRequested) {
			
		// on the route visit the depot on the node if present; silently ignore if not
		// Need to care about the depot state: for resources, by that we apply the respective distribution
		
		ILoadController loadController = route.getLoadController();
		
		Optional<INodeDepot> nodeDepot = node.getNodeDepot();
		if (nodeDepot.isPresent()) {
			// first check if there is already an auctioned depot on the route
			// if so we have to reuse it!

			INodeDepot o_nodeDepot = nodeDepot.get();
			
			// A flex-load depot already stored on the load controller under the same depot id
			// replaces the node's own depot, so changes from earlier visits carry over.
			Optional<INodeDepot> xx = loadController.getFlexLoadNodeDepot(o_nodeDepot.getDepotId());
			if (xx.isPresent()) {
				o_nodeDepot = xx.get();
			}
			
			// get the depot of the resource
			IResource resource = route.getCurrentVisitingResource();
			IResourceDepot resourceDepot;
			Optional<IResourceDepot> curResourceDepot = route.getJoinedDetailController().getCurResourceDepot();
			
			boolean defaultDepotCreatedForDummyResource = false; 
			// A depot created here is flagged so that it is never written back to the route.
			if (!curResourceDepot.isPresent()) {
				// when a dummy resource is created (for all requests) and was not yet registered, the ResourceDepot of the resource is not existing,
				// so now we create a dummy depot which is only discarded (since no real Depot, just for creation of the exchange context with 
				// a visit duration and exchange of the load
				resourceDepot = new SimpleResourceDepot("DummyResourceDepot::" + resource.getId(), 0.0);
				defaultDepotCreatedForDummyResource = true;
			} else {
				resourceDepot = curResourceDepot.get();
			}			
			
			// -------------
			// visit
			// fuzzy means partial pickup and delivery when the items are not sufficient in the corresponding NodeDepot (modeled)
			// or in the resource load-capacity

			ExchangeContext exchangeContext = null;

			// Timed loads are exchanged at the actual arrival time; all other loads pass 0, so the
			// exchange does not depend on time.
			if (o_nodeDepot.hasTimedLoad()) {
				// for vrptw, to have the visit happen not immediately at the time window start
				// but at the arrival time
				exchangeContext = resourceDepot.visit(o_nodeDepot, route, curEvaluatedNodeDataHolder.getArrivalTime());
			} else {
				// default call where for example in auction the overall consumption of resources is determined without time
				exchangeContext = resourceDepot.visit(o_nodeDepot, route, 0L);
			}
			curEvaluatedNodeDataHolder.setVisitDepotExchangeHelper(exchangeContext);
			
			// the depot we are using on the node is the changed after the visit
			// store this depot to the bucket-route so that in e.g. findcostsanditem the updated depot is used
			
			if (isResultRequested) {
				// Recorded only when a result is requested; this is the depot instance that was
				// passed to visit.
				curEvaluatedNodeDataHolder.setNodeDepotBeforeVisit(o_nodeDepot);
			}

			// store the change of the resource depot in the route
			// if a dummy resource is added and the depot is created above it does not have to be recorded to the route since
			// it is ignored 
			if (!defaultDepotCreatedForDummyResource) {
				// This dereferences the exchange context, so visit must not return null here.
				route.getJoinedDetailController().setCurResourceDepot(exchangeContext.getResourceDepot());
			}
			
			// Stored after the visit, so the next visit to the same depot id finds it at the
			// lookup above.
			if (o_nodeDepot.hasFlexLoad()) {
				// remember the node depot with flex load on the load controller
				loadController.putFlexLoadNodeDepot(o_nodeDepot);
			}
			
			return Optional.of(exchangeContext);
		}
		// The node has no depot, so neither the route nor the holder was changed.
		return Optional.empty();
	}
		
	public ElementIndex(int routeIndex, int elementIntraIndex, int elementInterIndex) {
		
		this.routeIndex = routeIndex;
		this.elementIntraIndex = elementIntraIndex;
		this.elementInterIndex = elementInterIndex;
	}
	
	public int getRouteIndex() { return routeIndex; }
	public int getElementIntraIndex() { return elementIntraIndex; }
	public int getElementInterIndex() { return elementInterIndex; }
		
}
