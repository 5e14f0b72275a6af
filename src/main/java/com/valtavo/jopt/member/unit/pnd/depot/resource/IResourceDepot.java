package com.valtavo.jopt.member.unit.pnd.depot.resource;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.simple.SimpleResourceDepot;
import com.valtavo.jopt.member.unit.pnd.loadexchange.ExchangeContext;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The discriminator is the existing typeName property, so typeName() must return the registered
 * name. SimpleResourceDepot is the only registered subtype.
 */
@JsonTypeInfo(
	    use = JsonTypeInfo.Id.NAME,
	    include = JsonTypeInfo.As.EXISTING_PROPERTY,
	    property = "typeName")
@JsonSubTypes({
    @JsonSubTypes.Type(value = SimpleResourceDepot.class, name = SimpleResourceDepot.TYPE_NAME) })
@Schema(
		description = "The ResourceDepot type", 
		discriminatorProperty = "typeName",
		discriminatorMapping = {
	        @DiscriminatorMapping(value = SimpleResourceDepot.TYPE_NAME, schema = SimpleResourceDepot.class) })
public interface IResourceDepot {

	public abstract String getDepotId();

	public String typeName();

	/**
	 * Visits the nodeLoads with loadCapacity objects. After the visit the depot-object contains the updated
	 * Immutable-collection.
	 * @param nodeDepot
	 * @param currentRoute
	 * @param resourceArrivalTime
	 * @return
	 */
	public abstract ExchangeContext visit(INodeDepot nodeDepot, ILogicEntityRoute currentRoute, long resourceArrivalTime);

	public abstract boolean add(ILoadCapacity capacity);

	public abstract void add(List<ILoadCapacity> loadCapList);

	public abstract boolean remove(ILoadCapacity capacity);

	public abstract Optional<ILoadCapacity> get(String loadCapacityId);

	/**
	 * Creates a new instance of a ResourceDepotObject that takes over every attributes of the original. The depot's content is overwritten
	 * by the given load-list.
	 * @param loadCapacitiesAfterVisit
	 * @return
	 */
	public abstract IResourceDepot createWith(List<ILoadCapacity> loadCapacitiesAfterVisit);

	// Upper bound for the total matched load, in the same unit that calculateMatchLoad returns.
	public abstract double getMaximalTotalCapacity();

	// Sets the unit factor for one load id; see calculateMatchLoad for how it is applied.
	public abstract void add(String loadId, double capacityFactor);

	/**
	 * Return the currentTotalMatchLoad, the sum of <b>all loads</b> that are already matched. The unit is the basicCapacityUnit.
	 * Depends on the basicUnit and {@link #getCapacityUnitMap()}, set through  {@link #add(String, double)}.
	 * @return
	 */
	@JsonIgnore
	public abstract double getCurrentTotalMatchedLoad();
	
	/**
	 * Returns the matchLoad of the given item within the given system. Depends on the basicUnit and {@link #getCapacityUnitMap()}.
	 * @param loadId
	 * @param currentLoadValue  e.g. a current weight-value of a parcel e.g. 1500g (=1,5kg)
	 * @return the matchedLoadValue depending on the system e.g. cm*cm*cm, liter, and so on, with factor 1,4.
	 */
	public abstract double calculateMatchLoad(String loadId, double currentLoadValue);

	/**
	 * Return the inverse matchedLoadValue depending on the system e.g. cm*cm*cm, liter, and so on. Common problem: a matched shipping unit of square meters.
	 * @param loadId
	 * @param matchedLoadValue e.g. square meters: 0,24 m^2
	 * @return e.g. the weigth of a parcel in kilograms 1,4kg (=1400g)
	 */
	public abstract double inverseCalculateMatchLoad(String loadId, double matchedLoadValue);

	public abstract int getEmtpyAtEndOfRouteFactor(String loadId);

	public abstract int getPerKilometerCostFactor(String loadId);

	// Builds the index-based lookup from an array of load ids. Each capacity's slot is the
	// position of its id in that array.
	public abstract void invokeSearchArray(String[] searchArray);

    public abstract List<ILoadCapacity> getItems();

	// Looks up a capacity by the index assigned through invokeSearchArray, without hashing the
	// load id.
	public abstract Optional<ILoadCapacity> getLoadCapacityBySearchIndex(int index);

	@JsonIgnore
	public abstract int getSearchArraySize();
	
	// Adds the capacities, then rebuilds a search array of the given size from the search index
	// each item already holds.
	public abstract void addAndUpdate(List<ILoadCapacity> updateLoadCapacities, int arraySize);

	public abstract void setCapacityUnitMap(Map<String, Double> capacityUnitMap);


	
}
