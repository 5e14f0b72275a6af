/*
 * Resource-side depot that exchanges loads with a node depot when a route visits it. visit takes
 * the node's loads in list order and finds each one's capacity by search index. It hands the
 * capacity the remaining room, then records the updated load, the updated capacity and any
 * violation. It ends by building new depots through createWith rather than changing the depots it
 * was given. Capacities are only found after the search array has been built (invokeSearchArray or
 * addAndUpdate); until then every load is treated as unmatched.
 */
package com.valtavo.jopt.member.unit.pnd.depot.resource.simple;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.AbstractResourceDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.valtavo.jopt.member.unit.pnd.loadexchange.ExchangeContext;
import com.valtavo.jopt.member.unit.pnd.loadexchange.VisitLoadCapacityExchangeHelper;
import com.valtavo.jopt.member.unit.pnd.loadexchange.VisitLoadCapacityExchangeHelper.ExchangeCode;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.immutables.value.Value;

@JsonTypeName(SimpleResourceDepot.TYPE_NAME)
public class SimpleResourceDepot extends AbstractResourceDepot {
	
	public static enum SupplyConflictStrategy {
		PRIORITY,
		BALANCE,
		FULL_LOADS
	}

	/**
	 * Also named in IResourceDepot's JSON subtype and schema mappings, so those must keep pointing
	 * at this value.
	 */
	public static final String TYPE_NAME = "SimpleResourceDepot";

	@JsonCreator
	public SimpleResourceDepot(
			@JsonProperty("depotId") String depotId,
			@JsonProperty("maximalUnitMatchedCapacity") double maximalUnitMatchedCapacity) {
		super(depotId, maximalUnitMatchedCapacity);
	}

	@Override
	public ExchangeContext visit(INodeDepot nodeDepot, ILogicEntityRoute currentRoute, long resourceArrivalTime) {
		
		List<ILoad> currentLoadList = nodeDepot.getItems();
		return visitLoads(
				currentLoadList,
				this,
				nodeDepot,
				currentRoute,
				resourceArrivalTime);
	}

	/**
	 * resDepot.createWith returns a new instance, so the visited resource depot keeps its old
	 * items and the context carries the result.
	 */
	private static ExchangeContext createVisitDepotExchangeHelper(
			IResourceDepot resDepot, INodeDepot nodeDepot,
			List<ILoad> loadsAfterVisit,
			List<ILoadCapacity> capacitiesAfterVisit,
			List<VisitLoadCapacityExchangeHelper> violatingExchanges) {
		ExchangeContext context = new ExchangeContext(
				nodeDepot.createWith(loadsAfterVisit), 
				resDepot.createWith(capacitiesAfterVisit),
				violatingExchanges);
		return context;
	}

	/**
	 * Run over the list of loads and try to match them.
	 * @param currentLoadList
	 * @return a list of VisitLoadCapacityExchangeHelper-objects containing the solution objects
	 * and the aggregated delta values of the changes for each load that is either put on the resource or
	 * moved out of it.
	 */
	private static ExchangeContext visitLoads(
			List<ILoad> currentLoadList, 
			IResourceDepot resDepot, 
			INodeDepot nodeDepot,
			ILogicEntityRoute currentRoute, 
			long resourceArrivalTime) {
		
		List<ILoadCapacity> capacitiesAfterVisit = new ArrayList<ILoadCapacity>(100);
		List<ILoad> loadsAfterVisit = new ArrayList<ILoad>(100);
		
		List<VisitLoadCapacityExchangeHelper> violatingExchanges = new ArrayList<VisitLoadCapacityExchangeHelper>(100);
		List<VisitLoadCapacityExchangeHelper> exchangeHelpers = new ArrayList<>();

        // Free room in matched units, e.g. maximum 100 and already matched 30 give 70.
        double currentTotalMatchedLoad = resDepot.getCurrentTotalMatchedLoad(); //for VisitLoadCapacityExchangeHelper.getMatchedTotalCapacity()
        double maximalTotalLoadCapacity = resDepot.getMaximalTotalCapacity();
        double restCapacity = maximalTotalLoadCapacity - currentTotalMatchedLoad;
        for (ILoad currentLoad : currentLoadList) {
			
			// The load's search index must refer to the same slot layout as the capacity depot's
			// search array; an index past the end yields an empty Optional.
			int arrayShiftedIndex = currentLoad.getSearchIndex();
			Optional<ILoadCapacity> loadCapacityObj = resDepot.getLoadCapacityBySearchIndex(arrayShiftedIndex);
			if(!loadCapacityObj.isPresent()) { //capacityDepot does not contain the load that has to be matched.

				// No capacity exists for this load, so it goes on unchanged and adds no capacity
				// entry. It is recorded as a violation here directly rather than through
				// processExchangeHelper.
				VisitLoadCapacityExchangeHelper unmatchedLoadHelper = getUnmatcheLoadHelper(currentLoad); //transfer currentLoad
				loadsAfterVisit.add(unmatchedLoadHelper.getLoad());
				violatingExchanges.add(unmatchedLoadHelper);
				exchangeHelpers.add(unmatchedLoadHelper);
				continue;
			}

			ILoadCapacity currentLoadCapacity = loadCapacityObj.get();
			// Taken before the capacity visit so the change can be measured against the updated
			// load afterwards.
			double currentLoadMatchedValue = resDepot.calculateMatchLoad(currentLoad.getId(), currentLoad.getLoadValue());
			
			// The running restCapacity is passed in, so room used by earlier loads in the list
			// limits later ones; reordering the list can change results.
			VisitLoadCapacityExchangeHelper loadExchangeHelper =
					currentLoadCapacity.visit(currentLoad, resDepot, restCapacity, currentRoute, resourceArrivalTime);
			
			ILoad updatedLoad = loadExchangeHelper.getLoad();
			loadsAfterVisit.add(updatedLoad);
			capacitiesAfterVisit.add(loadExchangeHelper.getCapacity());
			
			// Change in matched units, e.g. load value 10 dropping to 4 with factor 1 gives 6. For
			// a request restCapacity rises by 6 (70 to 76); for any other load it falls by 6 (70
			// to 64).
			double alreadyMatchedLoadsAbs = currentLoadMatchedValue - resDepot.calculateMatchLoad(updatedLoad.getId(), updatedLoad.getLoadValue());
			if(updatedLoad.isRequest()) {
				restCapacity += alreadyMatchedLoadsAbs;	
			}
			else {
				restCapacity -= alreadyMatchedLoadsAbs;					
			}
			
			exchangeHelpers.add(loadExchangeHelper);
            
            // Violations from matched loads are filtered here; unmatched ones were already added
            // above.
            processExchangeHelper(loadExchangeHelper, violatingExchanges);
		}
        
        return createVisitDepotExchangeHelper(
				resDepot,
				nodeDepot, 
				loadsAfterVisit, 
				capacitiesAfterVisit,
				violatingExchanges);
	}
	
    private static void processExchangeHelper(VisitLoadCapacityExchangeHelper exchangeHelper, List<VisitLoadCapacityExchangeHelper> violatingExchanges) {

		// A violation is any nonzero overload, underload or total-overload delta, or a positive
		// transport-time delta. For example, all deltas 0 with a time delta of -5 passes, while a
		// time delta of 1 does not.
		boolean didViolate = !(exchangeHelper.getDeltaOverload() == 0
				&& exchangeHelper.getDeltaUnderload() == 0 
				&& exchangeHelper.getDeltaTotalMatchedOverLoad() == 0
				&& (exchangeHelper.getDeltaTransportMaxTimeMillis() <= 0));

		if(!didViolate)
			return;

    	violatingExchanges.add(exchangeHelper);
    }

	/**
	 * Builds a helper with no capacity. A request passes its full value in the request slot with
	 * NO_MATCH_UNDERLOAD; any other load passes it in the offer slot with NO_MATCH_OVERLOAD.
	 * Exactly one code is set either way.
	 */
	public static VisitLoadCapacityExchangeHelper getUnmatcheLoadHelper(ILoad unmatchedLoad) {
		
		boolean requestViolation = false;
		double unmatchedRequest = 0;
		boolean offerViolation = false;
		double unmatchedOffer = 0;
		if(unmatchedLoad.isRequest()) {
			requestViolation = true;
			unmatchedRequest = unmatchedLoad.getLoadValue();
		} else {
			offerViolation = true;
			unmatchedOffer = unmatchedLoad.getLoadValue();			
		}
		
		List<ExchangeCode> exchangCodes = new ArrayList<>();
		if(requestViolation) {
			exchangCodes.add(ExchangeCode.NO_MATCH_UNDERLOAD);
		}
		if(offerViolation) {
			exchangCodes.add(ExchangeCode.NO_MATCH_OVERLOAD);
		}
		
		return new VisitLoadCapacityExchangeHelper(unmatchedLoad, null, unmatchedRequest, unmatchedOffer, 0,  0, exchangCodes);
	}

	@Override
	public IResourceDepot createWith(List<ILoadCapacity> loadCapList) {
		
		SimpleResourceDepot newDepot = new SimpleResourceDepot(getDepotId(), getMaximalTotalCapacity());
		// setCapacityUnitMap stores the same map object, so a later add(String, double) on either
		// depot changes the factors of both.
		newDepot.setCapacityUnitMap(getCapacityUnitMap());
		// Capacities missing from the update are carried over only when this depot holds more
		// items than the list. With A, B, C and an update of [B], A and C are added and then B.
		// With A, B and an update of [C, D], A and B are not kept.
		if(getItems().size() > loadCapList.size()) {
			List<String> idList = loadCapList.stream().map(ILoadCapacity::getId).collect(Collectors.toList());
			getItems().stream().filter((loadCap) -> {
				if(idList.contains(loadCap.getId()))
					return false;
				return true;
			}).forEach(newDepot::add);
		}
		// Slots are rebuilt from each capacity's stored search index using the old array size. If
		// this depot's search array was never built, the size is 0 and addAndUpdate returns before
		// adding loadCapList at all.
		newDepot.addAndUpdate(loadCapList, getSearchArraySize());
		return newDepot;
	}

	@Override
	@Value.Default
	@io.swagger.v3.oas.annotations.media.Schema(
			name = "typeName", 
			example = TYPE_NAME, 
			defaultValue = TYPE_NAME, 
			required = true, 
			description = "The typeName of the object")
	@JsonProperty(value = "typeName")
	public String typeName() {
		return TYPE_NAME;
	}
	
	@Override
	public String toString() {
		IResourceDepot depot = this;
		StringBuilder sb = new StringBuilder();
		sb.append(("Id: " + depot.getDepotId()));
		sb.append((" / Type: " + depot.typeName() + " "));
		sb.append((" / MaxTotalCapacity: " + depot.getMaximalTotalCapacity()));
		sb.append((" / UsedCapacity: " + depot.getCurrentTotalMatchedLoad()));
        List<ILoadCapacity> loadCapacities = depot.getItems();

		if(!loadCapacities.isEmpty()) {
			for(int id = 0; id < loadCapacities.size(); ++id) {
				ILoadCapacity cap = loadCapacities.get(id);
				sb.append(("\n" + "(" + id + ") LoadCapacity: " + "\n" + cap));
				if(id < loadCapacities.size() - 1)
					sb.append(("\n"));
			}
		}
		return sb.toString();
	}

	@Override
	public void postAdd(ILoadCapacity item) {
		// Adds the item's current load in matched units to the running total, e.g. current load 5
		// with factor 2 adds 10; ids absent from the unit map use factor 1.
		addToCurrentTotalMatchLoad(calculateMatchLoad(item.getId(), item.getCurrentLoad()));			
	}
}
