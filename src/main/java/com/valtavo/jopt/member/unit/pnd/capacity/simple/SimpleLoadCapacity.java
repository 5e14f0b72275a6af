/*
 * Models one numeric load capacity, holding a current load and a maximum, that changes when a
 * route visit applies a load to it. visit signs the load's adjusted value and runs three checks:
 * one against zero, one against the maximum and one against the depot's pair-based matched
 * capacity. Each check that fires may clamp the applied amount and records an excess. It then
 * builds a new capacity holding the resulting load, gets the load's visited version, checks the
 * timed transport limit, and returns all of this with status codes in a
 * VisitLoadCapacityExchangeHelper; merge also returns a new capacity.
 */
package com.valtavo.jopt.member.unit.pnd.capacity.simple;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.pnd.capacity.AbstractLoadCapacity;
import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.valtavo.jopt.member.unit.pnd.load.timed.ITimedLoad;
import com.valtavo.jopt.member.unit.pnd.loadexchange.VisitLoadCapacityExchangeHelper;
import com.valtavo.jopt.member.unit.pnd.loadexchange.VisitLoadCapacityExchangeHelper.ExchangeCode;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

@JsonTypeName(SimpleLoadCapacity.TYPE_NAME)
public class SimpleLoadCapacity extends AbstractLoadCapacity {

	public static final String TYPE_NAME = "SimpleLoadCapacity";

	@JsonCreator
	public SimpleLoadCapacity(@JsonProperty("loadCapacityId") String id,
			@JsonProperty("maxCapacityValue") int maximalIndividualLoadCapacity,
			@JsonProperty("currentLoad") int currentLoadOnBoard) {
		super(id, maximalIndividualLoadCapacity, currentLoadOnBoard);
	}

	@Override
	public Optional<ILoadCapacity> merge(ILoadCapacity capacityTwo) {

		// Keeps this capacity's id and maximum and adds only the other capacity's current load;
		// the sum is cast to int, so 2.7 plus 1.6 gives 4.
		var mergedCapacity = new SimpleLoadCapacity(this.getId(), (int) this.getMaximalIndividualLoadCapacity(),
				(int) (this.getCurrentLoad() + capacityTwo.getCurrentLoad()));

		mergedCapacity.setSearchIndex(this.getSearchIndex());

		return Optional.of(mergedCapacity);
	}

	@Override
	public VisitLoadCapacityExchangeHelper visit(ILoad visitingLoad, IResourceDepot orgResourceDepot,
			double totalMatchedLeftCapacity, ILogicEntityRoute route, long visitTimeStamps) {

		double underloadAmount = 0.0;
		double overloadAmount = 0.0;
		double totalOverloadAmount = 0.0;

		boolean underload = false;
		boolean overload = false;
		boolean totalOverload = false;

		// Requests are applied with sign 1, supplies with sign -1
		final int pickUpSign = visitingLoad.isRequest() ? 1 : -1;
		// The resulting load is current load minus this value, so a request lowers the load and a
		// supply raises it.
		double adjustedApplyLoadValue = pickUpSign * visitingLoad.getAdjustedLoadValue(this);

		double actualApplyLoadValue;
		// Starts as the full signed value; each check below that fires overwrites it, so when
		// several fire, the last one decides what is applied.
		actualApplyLoadValue = adjustedApplyLoadValue;

		// total check for under capacity
		if (this.getCurrentLoad() - adjustedApplyLoadValue < 0) {
			underload = true;
			// Example: load 3 and request 5 give 3 - 5 = -2; a fuzzy visit applies only the 3 on
			// board and reports -2, while a strict visit applies nothing and reports -5.
			if (visitingLoad.isFuzzyVisit()) {
				actualApplyLoadValue = this.getCurrentLoad();
				underloadAmount = this.getCurrentLoad() - adjustedApplyLoadValue;
			} else {
				actualApplyLoadValue = 0.0;
				underloadAmount = -adjustedApplyLoadValue;
			}
		}

		// total check over capacity
		if (this.getCurrentLoad() - adjustedApplyLoadValue > this.getMaximalIndividualLoadCapacity()) {
			overload = true;
			// Example: load 8, maximum 10 and supply 4 give adjusted -4 and 8 + 4 = 12; a fuzzy
			// visit applies -2 to fill up to 10 and reports 2, while a strict visit applies
			// nothing and reports 4.
			if (visitingLoad.isFuzzyVisit()) {
				// I can only load capacity amount
				var possibleApplyLoal = this.getMaximalIndividualLoadCapacity() - this.getCurrentLoad();
				actualApplyLoadValue = -possibleApplyLoal;
				overloadAmount = this.getCurrentLoad() - adjustedApplyLoadValue - this.getMaximalIndividualLoadCapacity();
			} else {
				actualApplyLoadValue = 0.0;
				overloadAmount = -adjustedApplyLoadValue;
			}
		}

		// checking single pair based capacity
		var matchLoadRes = orgResourceDepot.calculateMatchLoad(visitingLoad.getId(), adjustedApplyLoadValue);
		var negativeLoadRes = -matchLoadRes;
		if (negativeLoadRes > totalMatchedLeftCapacity) {
			totalOverload = true;
			if (visitingLoad.isFuzzyVisit()) {
				// A fuzzy visit applies only the load value that the depot maps back from the
				// remaining matched capacity, truncated to int.
				actualApplyLoadValue = (int) -orgResourceDepot.inverseCalculateMatchLoad(visitingLoad.getId(),
						totalMatchedLeftCapacity);

				// Adding 0.5 before the int cast rounds a non-negative excess to the nearest whole
				// number, for example 2.6 becomes 3.
				var demandLoadRes = -orgResourceDepot.inverseCalculateMatchLoad(visitingLoad.getId(),
						totalMatchedLeftCapacity - (negativeLoadRes)) + 0.5;
				// casting the demand in this way is dangerous for value capacity dims
				totalOverloadAmount = (int) demandLoadRes;
			} else {
				actualApplyLoadValue = 0.0;
				totalOverloadAmount = -adjustedApplyLoadValue;
			}
		}

		// now performing the load exchange calculation
		List<ExchangeCode> exchangeSituationCodes = new ArrayList<>();

		// The result goes into a new capacity, so this instance keeps its load; the new load is
		// current minus the applied value, cast to int.
		var copiedResultCapacity = new SimpleLoadCapacity(this.getId(), (int) this.getMaximalIndividualLoadCapacity(),
				(int) (this.getCurrentLoad() - actualApplyLoadValue));

		copiedResultCapacity.setSearchIndex(this.getSearchIndex());

		// The pickup time is inherited, and falls back to the route's effective start time when
		// this capacity has none.
		var hasPickup = this.getLoadPickupTime();
		if (hasPickup.isPresent()) {
			copiedResultCapacity.setLoadPickupTime(hasPickup.get());
		} else {
			copiedResultCapacity.setLoadPickupTime(route.getEffectiveRouteStartTime());
		}

		// The load builds its visited state from the amount actually applied, not the amount
		// requested.
		var resultLoad = visitingLoad.visited(this, actualApplyLoadValue, visitTimeStamps);

		// need to do timed capacity handling.
		long maxtimeDelta = 0;
		if (resultLoad.isTimed()) {
			if (resultLoad instanceof ITimedLoad) {
				var pickupTimeInCapacity = copiedResultCapacity.getLoadPickupTime();
				// For a timed load, a nonzero request compares the time since pickup with the
				// maximum transport time: pickup 1000, visit 9000 and maximum 5000 give delta 3000
				// and MAXTIME. A nonzero supply restarts the pickup time at this visit, and a zero
				// amount changes nothing.
				if (resultLoad.isRequest() || actualApplyLoadValue == 0) {
					if (pickupTimeInCapacity.isPresent() && resultLoad.isRequest() && actualApplyLoadValue != 0) {
						var maxTransportTime = ((ITimedLoad) resultLoad).getMaxTransportTimeMillis();
						var transportTime = visitTimeStamps - pickupTimeInCapacity.get();
						maxtimeDelta = transportTime - maxTransportTime;
						if (maxtimeDelta > 0) {
							exchangeSituationCodes.add(ExchangeCode.MAXTIME);
						} else {
							maxtimeDelta = 0;
						}
					}
				} else {
					copiedResultCapacity.setLoadPickupTime(visitTimeStamps);
				}
			}
		}

		// Codes are appended in a fixed order: MAXTIME if set, then UNDERLOAD, OVERLOAD and
		// TOTAL_OVERLOAD, with OK only when none of them applies.
		if (underload) {
			exchangeSituationCodes.add(ExchangeCode.UNDERLOAD);
		}
		if (overload) {
			exchangeSituationCodes.add(ExchangeCode.OVERLOAD);
		}
		if (totalOverload) {
			exchangeSituationCodes.add(ExchangeCode.TOTAL_OVERLOAD);
		}
		// only when no exchange necessary.
		if (exchangeSituationCodes.isEmpty()) {
			exchangeSituationCodes.add(ExchangeCode.OK);
		}

		var helper = new VisitLoadCapacityExchangeHelper(resultLoad, copiedResultCapacity, underloadAmount,
				overloadAmount, totalOverloadAmount, maxtimeDelta, exchangeSituationCodes);
		return helper;
	}

	@Override
	@Schema(description = "The typeName of the object", name = "typeName", 
	required = true, defaultValue = "SimpleLoadCapacity", example = "SimpleLoadCapacity")
	@JsonProperty("typeName")
	@Value.Default
	public String typeName() {
		return TYPE_NAME;
	}
	
	@Override
	public String toString() {
		// Each field is followed by " /", giving " Id: c1 / Type: SimpleLoadCapacity / Load: ... /
		// maxCapacity: ... /".
		var ci = this;
		StringBuilder strB = new StringBuilder();
		strB.append(new StringBuilder().append(" Id: ").append(ci.getId()).append(" /").toString());
		strB.append(new StringBuilder().append(" Type: ").append(ci.typeName()).append(" /").toString());
		strB.append(new StringBuilder().append(" Load: ").append(ci.getCurrentLoad()).append(" /").toString());
		strB.append(new StringBuilder().append(" maxCapacity: ").append(ci.getMaximalIndividualLoadCapacity()).append(" /").toString());
		return strB.toString();
	}
}
