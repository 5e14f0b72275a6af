package com.valtavo.jopt.member.unit.pnd.capacity;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.pnd.IPNDItem;
import com.valtavo.jopt.member.unit.pnd.capacity.degrading.DegradingLoadCapacity;
import com.valtavo.jopt.member.unit.pnd.capacity.simple.SimpleLoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.valtavo.jopt.member.unit.pnd.loadexchange.VisitLoadCapacityExchangeHelper;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Optional;

/**
 * Jackson reads the subtype from the existing typeName property, so each implementation's
 * typeName() must return the name it is registered under here.
 */
@JsonTypeInfo(
  use = JsonTypeInfo.Id.NAME, 
  include = JsonTypeInfo.As.EXISTING_PROPERTY,
  property = "typeName"
)
@JsonSubTypes({ 
  // This literal has to match the value that SimpleLoadCapacity writes as typeName.
  @JsonSubTypes.Type(value = SimpleLoadCapacity.class, name = "SimpleLoadCapacity"),
  @JsonSubTypes.Type(value = DegradingLoadCapacity.class, name = DegradingLoadCapacity.TYPE_NAME)
})
@Schema(
		description = "The LoadCapacity type",
		discriminatorProperty = "typeName", 
		discriminatorMapping = {
				@DiscriminatorMapping(value = "SimpleLoadCapacity", schema = SimpleLoadCapacity.class),
				@DiscriminatorMapping(value = DegradingLoadCapacity.TYPE_NAME, schema = DegradingLoadCapacity.class),
		}
)
public interface ILoadCapacity extends IPNDItem {

	// Returned as doubles, although AbstractLoadCapacity accepts only int values in its
	// constructor.
	double getCurrentLoad();
	double getMaximalIndividualLoadCapacity();

	Optional<ILoadCapacity> merge(ILoadCapacity loadCapacity);

	/**
	 * When a load is exchanged in a node-depot extracted from the BucketRoute, it takes
	 * the fuzzyType into account to decide which part of the load is exchanged.
	 * 
	 * A route is valid when the resource at no time violates the load capacity constraints of
	 * the entity.
	 * 
	 * @param load
	 * @param orgResourceDepot the original depot to ensure that for an IsLoadExchangeDependent the exchange does not violate the dependences within the resource-depot
	 * @param totalMatchedLeftCapacity is used for the case when a supply has given out an amount such that
	 * 			an over-load is recognized. Here VisitDepotExchangeHelper.getUsedCapacityAmountOfNodeAllocation is the amount the supply can give out
	 * 			and the totalMatchedLeftCapacity is the amount than can be matched at the resource-depot. Hence the min of both values determines the
	 * 			overall exchanged amount.
	 * @return an exchange-helper when the capacity was updated, or a valid value from ExchangeStateReason otherwise
	 */
	VisitLoadCapacityExchangeHelper visit(ILoad load, IResourceDepot orgResourceDepot, double totalMatchedLeftCapacity, ILogicEntityRoute route, long resourceArrivalTime);

	/**
	 * @param loadPickupTimeMillis a time in milli-seconds (UTC)
	 */
	void setLoadPickupTime(long loadPickupTimeMillis);
	// In AbstractLoadCapacity this is empty for any stored value of zero or less.
	Optional<Long> getLoadPickupTime();
	
}
