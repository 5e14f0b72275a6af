package com.valtavo.jopt.member.unit.pnd.capacity.degrading;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.pnd.capacity.AbstractLoadCapacity;
import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.valtavo.jopt.member.unit.pnd.loadexchange.VisitLoadCapacityExchangeHelper;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

@JsonTypeName(DegradingLoadCapacity.TYPE_NAME)
public class DegradingLoadCapacity extends AbstractLoadCapacity {
	/**
	 * Used both as the JSON discriminator registered in ILoadCapacity and as the value returned by
	 * typeName().
	 */
	public static final String TYPE_NAME = "DegradingLoadCapacity";
	
	private double capacityDegradationPerStop;
	private double minimalTotaDegradatedCapacity;

	/**
	 * All JSON values arrive as ints; the id, the maximum and the current load are checked by the
	 * super constructor.
	 */
	@JsonCreator
	public DegradingLoadCapacity(
				@JsonProperty("loadCapacityId") String loadCapacityId, 
				@JsonProperty("maxCapacityValue") int maxCapacityValue, 
				@JsonProperty("currentLoad") int currentLoad,
				@JsonProperty("capacityDegradationPerStop") int capDegradationPerStop,
				@JsonProperty("minimalTotaDegradatedCapacity") int minimalTotaDegradatedCapacity
				) {
		super(loadCapacityId, maxCapacityValue, currentLoad);
		this.capacityDegradationPerStop = capDegradationPerStop;
		this.minimalTotaDegradatedCapacity = minimalTotaDegradatedCapacity;
	}

	@Override
	public Optional<ILoadCapacity> merge(ILoadCapacity loadCapacity) {
		// Keeps this id, maximum and degradation values and sums the current loads, truncated to
		// int: 2.7 plus 1.6 gives 4. The constructor throws if the sum exceeds the maximum.
		return Optional.of(new DegradingLoadCapacity(getId(), 
				(int) getMaximalIndividualLoadCapacity(), 
				(int) (getCurrentLoad() + loadCapacity.getCurrentLoad()),
				(int) getCapacityDegradationPerStop(),
				(int) getMinimalTotaDegradatedCapacity()
				));
	}

	@JsonProperty("capacityDegradationPerStop")
	public double getCapacityDegradationPerStop() { return capacityDegradationPerStop; }
	
	@JsonProperty("minimalTotaDegradatedCapacity")
	public double getMinimalTotaDegradatedCapacity() { return minimalTotaDegradatedCapacity; }
	
	@Override
	public VisitLoadCapacityExchangeHelper visit(ILoad load, IResourceDepot orgResourceDepot, double totalMatchedLeftCapacity, ILogicEntityRoute route, long resourceArrivalTime) {
		// when this capacity changes, a new Capacity is produced. This is due to the fact, that the
		// resourceload can change within the resource's tour and further this here may be only a temporary change 
		// for a calculation, while in the end it is reverted.
		// Hence this means that component has to assure the snapshot of it's resources-loadcapacity
		// this means that here a new capacity for e.g. an time-slot from a time-dependence "flow" is created
		
		boolean isUnderload = false;
		double underloadAmount = 0;
		boolean isOverload = false;
		double overloadAmount = 0;
		
		// adjustedLoad is the load value for a request and its negation otherwise. The checks
		// below use current minus adjustedLoad: with current 10, a request of 4 tests 6 and a
		// supply of 4 tests 14.
		int adjFactor = 1; // adjust factor to take degradation from an amount
		if (!load.isRequest()) {
			adjFactor = -1;
		}
		double adjustedLoad = adjFactor * load.getAdjustedLoadValue(this);
		
		// before addition, check the for the max-load degradation
		double localCapacityDegradation = 0;
		if (!load.isRequest()) {
			// Example: max 100, per stop 10, minimal 5 gives a degradation of 10, so the new max
			// is 90. With minimal 95 (90 <= 95) the degradation is 0 and the max stays 100.
			localCapacityDegradation = getCapacityDegradationPerStop();
			if (getMaximalIndividualLoadCapacity() - localCapacityDegradation <= getMinimalTotaDegradatedCapacity()) {
				// don't degrade!
				// then it is like the getMaximalIndividualLoadCapacity is standing still at it's max value
				localCapacityDegradation = 0;
			}
		}
		
		//
		// check for broken constraint!
		//
		
		// reduce the adjustedLoadValue to avoid overflow,underflow
		double usedLoad = adjustedLoad;
		
		// handle underflow
		if ((getCurrentLoad() - adjustedLoad) < 0) {
			isUnderload = true;
			if (load.isFuzzyVisit()) {
				// reduce the usedLoad to match the underflow-border
				usedLoad = getCurrentLoad();
				underloadAmount = (getCurrentLoad() - adjustedLoad); // is smaller 0!
			} else {
				// the underload is considered to be accepted!
				usedLoad = 0;
				underloadAmount = adjustedLoad;
			}
		}

		// handle overflow
		if ((getCurrentLoad() - adjustedLoad) > (getMaximalIndividualLoadCapacity() - localCapacityDegradation)) {
			isOverload = true;
			if (load.isFuzzyVisit()) {
				// Example: current 8, max 10, supply 5. adjustedLoad is -5 and 13 exceeds 10, so a
				// fuzzy visit uses -2 (a supply is negative) and records an overload of 3.
				usedLoad = this.getCurrentLoad() - (getMaximalIndividualLoadCapacity() - localCapacityDegradation);
				overloadAmount = (getCurrentLoad() - adjustedLoad) - (getMaximalIndividualLoadCapacity() - localCapacityDegradation);
			} else {
				usedLoad = 0;
				overloadAmount = adjustedLoad;
			}
		}
		
		//
		// update the capacity
		//
		
		// using the new, adjusted load value
		// create a new load capacity: cannot use "merge", is a different capacity, not a supply and request)
		ILoadCapacity resultCapacity = new DegradingLoadCapacity(this.getId(), 
				(int) (this.getMaximalIndividualLoadCapacity() - localCapacityDegradation),
				(int) (getCurrentLoad() - (adjFactor * Math.abs(usedLoad))),
				(int) getCapacityDegradationPerStop(),
				(int) getMinimalTotaDegradatedCapacity()
				);
		resultCapacity.setSearchIndex(this.getSearchIndex());
		
		// create the adopted load instance; by that the used-load has to be marked as picked-up
		ILoad visitedLoad = load.visited(this, usedLoad, resourceArrivalTime);
		
		List<VisitLoadCapacityExchangeHelper.ExchangeCode> exchangeCodes = new ArrayList<>();
		if (isUnderload) {
			exchangeCodes.add(VisitLoadCapacityExchangeHelper.ExchangeCode.UNDERLOAD);
		}
		if (isOverload) {
			exchangeCodes.add(VisitLoadCapacityExchangeHelper.ExchangeCode.OVERLOAD);
		}
		// OK is added only when neither underload nor overload was flagged.
		if (exchangeCodes.isEmpty()) {
			exchangeCodes.add(VisitLoadCapacityExchangeHelper.ExchangeCode.OK);
		}
		
		// complete arguments:
		// ILoad adjustedLoad, ILoadCapacity resultLoadCapacity, double underLoadAmount, double overLoadAmount, double matchedToResourceDepotAmount, long loadPickupTime, List<ExchangeCode> exchangeCodes

		VisitLoadCapacityExchangeHelper controlData = new VisitLoadCapacityExchangeHelper(visitedLoad, resultCapacity, 
				underloadAmount, overloadAmount,
				0d, 0L, exchangeCodes);
		return controlData;		
	}
	
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("Type: " + typeName() + " /");
		s.append(" Id: " + this.getId() + " /");
		s.append(" Load: " + this.getCurrentLoad() + " /");
		s.append(" maxCapacity: " + this.getMaximalIndividualLoadCapacity() + " /");
		
		return s.toString();
	}
	
	@Override
	@JsonProperty("typeName")
	@Schema(
			description = "The typeName of the object", 
			name="typeName",
			required=true, 
			example = TYPE_NAME,
			defaultValue = TYPE_NAME)
	@Value.Default
	public String typeName() {
		return TYPE_NAME;
	}
	
}
