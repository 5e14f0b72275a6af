package com.valtavo.jopt.member.unit.pnd.depot.resource;

import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.ItemDepot;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Values equal to their defaults are left out of the JSON output.
 */
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractResourceDepot extends ItemDepot<ILoadCapacity> implements IResourceDepot {

	/**
	 * Factors of 1 leave values unchanged, so load ids without a map entry are treated as plain
	 * base units.
	 */
	private static final int DEFAULT_EMPTY_END_OF_ROUTE_FACTOR = 1;
	private static final double DEFAULT_CAPACITY_UNIT_FACTOR = 1;
	private static final int DEFAULT_PER_KILOMETER_COST_FACTOR = 1;
	
	/* The current (total) match load of the resourceDepot. Depends on the basicUnit and {@link #getCapacityUnitMap()}. */
	private double currentTotalMatchLoad = 0.0;
	
	/**
	 * The unitFactor  depends on the basicUnit for the key-loadId in the map.
	 * E.g. for liter <b>weight</b>: "water" = 1 liter = 1 kg; "corn" =  1 liter = 0.5kg.
	 * Volumetric-Units are other examples. e.g. cm^3 and m^3. <b>CAREFUL</b> only same units are useful
	 */
	private Map<String, Double> capacityUnitMap = new HashMap<>();

	private Map<String, Integer> emptyEndOfRouteFactorMap = new HashMap<>();
	
	private Map<String, Integer> perKilometerCostFactorMap = new HashMap<>();
	
	/**
	 * A search array enabling the search via static index laying on string parameters
	 * that can be used at runtime of the procedure. As we use parameters of the iterable-collections
	 * containing string objects as well like load-ids that should specify a certain position in the collection
	 * the index of the search array contains references in the load-collection of the depots
	 * for identical string-keys. Hence using the string parameter of interest is being pointed to a static index
	 * in that collection. This static String is is can be used in processes that avoid the challenging string hashing
	 * and instead operate with string-keys mapped to index-positions at runtime of the procedures while parameterizing at 
	 * initialization time with these mapped keys of high interest without loosing the comprehension of the
	 * string representing the key through the context of the static value. 
	 */
	private ILoadCapacity[] searchArray;

	/**
	 * Fixed at construction and never negative.
	 */
	private double maximalTotalCapacity;
	
	public AbstractResourceDepot(
			String depotId, 
			double maximalTotalCapacity
			) {
		super(depotId);
		
		// Zero is accepted; only negative values are rejected.
		if(maximalTotalCapacity < 0)
			throw new IllegalStateException("MaximalTotalCapacity is negative.");
		
		this.maximalTotalCapacity = maximalTotalCapacity;
	}


	@Override
	public void invokeSearchArray(String[] searchArray) {
		
		// Every item id must occur in the given array, because its position is used directly as
		// both the array slot and the capacity's search index. Slots whose id has no capacity stay
		// null.
		this.searchArray = new ILoadCapacity[searchArray.length];
		getItems().stream().forEach(loadCap -> {
			int searchIndex = ArrayUtils.indexOf(searchArray, loadCap.getId()); //readonly search here in a static search array of strings
			this.searchArray[searchIndex] = loadCap;		
			loadCap.setSearchIndex(searchIndex);
		});
	}


	@Override
	public int getSearchArraySize() {
		// Zero until invokeSearchArray or addAndUpdate has built the array.
		if(searchArray == null)
			return 0;
		
		return searchArray.length;
	}


	@Override
	public void addAndUpdate(List<ILoadCapacity> updateLoadCapacities, int arraySize) {
		
		// With a non-positive size nothing happens; the given capacities are not added either.
		if(arraySize <= 0)
			return;
		
		add(updateLoadCapacities);
		// Rebuilt rather than searched again: each capacity keeps the search index it received
		// earlier, so no id lookup is needed.
		this.searchArray = new ILoadCapacity[arraySize];
		getItems().stream().forEach(loadCap -> {
			this.searchArray[loadCap.getSearchIndex()] = loadCap;
		});
	}


	@Override
	public Optional<ILoadCapacity> getLoadCapacityBySearchIndex(int index) {

		// An index past the end and an empty slot both give an empty Optional.
		if((searchArray == null) || (index > (searchArray.length - 1)))
			return Optional.empty();
		
		
		return Optional.ofNullable(searchArray[index]);
	}

	
	/**
	 * Return the currentTotalMatchLoad, the sum of <b>all loads</b> that are already matched.
	 * Depends on the basicUnit and {@link #getCapacityUnitMap()}, set through  {@link #add(String, double)}.
	 * @return
	 */
	@Override
	public double getCurrentTotalMatchedLoad() {
		return currentTotalMatchLoad;
	}
	
	/**
	 * Accumulates matched units; a negative argument lowers the total.
	 */
	public void addToCurrentTotalMatchLoad(double addMatchLoad) {
		this.currentTotalMatchLoad += addMatchLoad;
	}

	/**
	 * Returns the matchLoad of the given item within the given system. Depends on the basicUnit and {@link #getCapacityUnitMap()}.
	 * @param loadId
	 * @param currentLoadValue  e.g. a current weight-value of a parcel e.g. 1500g (=1,5kg)
	 * @return the matchedLoadValue depending on the system e.g. cm*cm*cm, liter, and so on, with factor 1,4.
	 */
	@Override
	public double calculateMatchLoad(String loadId, double currentLoadValue) {
		// Example: load value 1500 with factor 1.4 gives 2100; an id without an entry keeps 1500.
		return currentLoadValue * (double) getCapacityUnitMap().getOrDefault(loadId, DEFAULT_CAPACITY_UNIT_FACTOR);
	}

	/**
	 * Return the inverse matchedLoadValue depending on the system (with factor 1,4). Common problem: a matched shipping unit of square meters.
	 * @param loadId
	 * @param matchedLoadValue e.g. square meters: 0,24 m^2
	 * @return e.g. the weigth of a parcel in kilograms 1,4kg (=1400g)
	 */
	@Override
	public double inverseCalculateMatchLoad(String loadId, double matchedloadValue) {
		// Inverse of calculateMatchLoad: 2100 with factor 1.4 gives 1500. Factors put in through
		// add are always positive, so this never divides by zero for them.
		return matchedloadValue / (double) getCapacityUnitMap().getOrDefault(loadId, DEFAULT_CAPACITY_UNIT_FACTOR);
	}

	@JsonProperty("maximalUnitMatchedCapacity")
	@Override
	public double getMaximalTotalCapacity() {
		return maximalTotalCapacity;
	}


	/**
	 * Sets the unit that is being matched for the depot. This.e.g. can be a volume, a weigth, a surfaceMeters per loadInstance.<br>
	 * E.g. for liter <b>weight</b>: "water" = 1 liter = 1 kg; "corn" =  1 liter = 0.5kg.<br>
	 * Volumetric-Units are other examples. e.g. cm^3 and m^3. <b>CAREFUL</b> only same units are useful
	 * @param loadId
	 * @param capacityFactor
	 */
	@Override
	public void add(String loadId, double capacityFactor) {
		// A second call for the same id replaces the earlier factor.
		if(loadId == null || loadId.isEmpty())
			throw new IllegalStateException("Load id is empty or null.");
		
		if(capacityFactor <= 0)
			throw new IllegalStateException("LoadValue is negative or zero.");
		
		this.capacityUnitMap.put(loadId, capacityFactor);
	}

	
	/**
	 * The unitFactor  depends on the basicUnit for the key-loadId in the map.
	 * E.g. for liter <b>weight</b>: "water" = 1 liter = 1 kg; "corn" =  1 liter = 0.5kg.
	 * Volumetric-Units are other examples. e.g. cm^3 and m^3. <b>CAREFUL</b> only same units are useful
	 * @return
	 */
	@JsonProperty("capacityUnitMap")
	public Map<String, Double> getCapacityUnitMap() {
		return this.capacityUnitMap;
	}

	
	@Override
	public void setCapacityUnitMap(Map<String, Double> capacityUnitMap) {
		// The map is assigned, not copied, so later changes by the caller show up in this depot.
		this.capacityUnitMap = capacityUnitMap;
	}


	@JsonProperty("emptyAtEndOfRouteFactorMap")
	public Map<String, Integer> getEmptyAtEndOfRouteFactorMap() {
		return emptyEndOfRouteFactorMap;
	}
	
 	@Override
 	public int getEmtpyAtEndOfRouteFactor(String loadId) {
 		return getEmptyAtEndOfRouteFactorMap().getOrDefault(loadId, DEFAULT_EMPTY_END_OF_ROUTE_FACTOR);
 	}


	/**
	 * The JSON key is literally "getPerKilometerCostFactorMap".
	 */
	@JsonProperty("getPerKilometerCostFactorMap")
	public Map<String, Integer> getPerKilometerCostFactorMap() {
		return perKilometerCostFactorMap;
	}
	
 	@Override
 	public int getPerKilometerCostFactor(String loadId) {
 		return getPerKilometerCostFactorMap().getOrDefault(loadId, DEFAULT_PER_KILOMETER_COST_FACTOR);
 	}
 	
 	
	@Override
	public Optional<ILoadCapacity> mergeItem(ILoadCapacity baseItem, ILoadCapacity nextLoadCapacity) {
		
		// Only capacities with equal ids are merged; a null on either side or differing ids give
		// an empty result.
		if((baseItem == null || nextLoadCapacity == null) || !baseItem.getId().equals(nextLoadCapacity.getId()))
			return Optional.empty();
		
		return baseItem.merge(nextLoadCapacity);
	}
}
