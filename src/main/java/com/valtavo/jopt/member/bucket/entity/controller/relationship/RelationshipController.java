/*
 * Holds relation cost items, a running relationship cost and two detail maps keyed by optimization
 * element. addRelationShipDetails writes each item into both detail maps, and
 * getRelationShipDetails reads the working map first and falls back to the persistent one. So
 * after the working map is replaced through its setter, lookups are still served from the
 * persistent map. addRelationShipDetails, getRelationShipDetails, the working-map accessors and
 * partialCopy's read of the working map synchronize on the instance. The cost total is kept apart
 * from the cost-item map.
 */
package com.valtavo.jopt.member.bucket.entity.controller.relationship;

import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class RelationshipController implements IRelationshipController {

	private static final long serialVersionUID = 6916271604652223849L;
	
	private Map<INode2NodeRelation, RelationshipCostItem> relation2CostMap;
	/**
	 * Transient: Java serialization skips both detail maps and restores them as null, which is why
	 * both copy methods check them for null.
	 */
	private transient Map<IOptimizationElement, ILogicRouteElementDetailItem> node2DetailsMap;
	private transient Map<IOptimizationElement, ILogicRouteElementDetailItem> node2DetailsPersistendMap;
	private double relationShipCost;
	
	public RelationshipController() {
		this.relation2CostMap = new ConcurrentHashMap<>(16, 0.9f, 1);
		this.relationShipCost = 0;
		
		// Both detail maps start with capacity 16, load factor 0.9 and concurrency level 1.
		this.setRelationShipDetailMap(new ConcurrentHashMap<>(16, 0.9f, 1));
		this.setPersistentRelationShipDetailMap(new ConcurrentHashMap<>(16, 0.9f, 1));
	}

	@Override
	public void putRelation2CostItem(INode2NodeRelation rel, RelationshipCostItem costitem) {
		this.relation2CostMap.put(rel, costitem);
	}

	@Override
	public Map<INode2NodeRelation, RelationshipCostItem> getRelation2CostItemMap() {
		return this.relation2CostMap;
	}

	@Override
	public void setRelation2CostItemMap(Map<INode2NodeRelation, RelationshipCostItem> map) {
		this.relation2CostMap = map;
	}

	@Override
	public void setRelationShipCost(double cost) {
		this.relationShipCost = cost;
	}

	@Override
	public double getRelationShipCost() {
		return this.relationShipCost;
	}

	@Override
	public void addRelationShipCost(double addCost) {
		this.relationShipCost += addCost;
	}
	
	@Override
	public synchronized void addRelationShipDetails(ILogicRouteElementDetailItem details) {
		// The item's element is the key in both maps, so a later item for the same element
		// replaces the earlier one. With the default ConcurrentHashMap maps, a null element or
		// item throws NullPointerException.
		this.node2DetailsMap.put(details.getElement(), details);
		this.node2DetailsPersistendMap.put(details.getElement(), details);
	}
	
	@Override
	public synchronized Optional<ILogicRouteElementDetailItem> getRelationShipDetails(IOptimizationElement el) {
		ILogicRouteElementDetailItem item;
		
		if ((item = this.node2DetailsMap.get(el)) == null) {
			item = this.node2DetailsPersistendMap.get(el);
		}
		
		// A miss in both maps becomes an empty Optional.
		return Optional.ofNullable(item);
	}
	
	@Override
	public synchronized Map<IOptimizationElement, ILogicRouteElementDetailItem> getRelationShipDetailMap() {
		// Returns the live map, not a copy.
		return this.node2DetailsMap;
	}

	@Override
	public synchronized void setRelationShipDetailMap(Map<IOptimizationElement, ILogicRouteElementDetailItem> map) {
		this.node2DetailsMap = map;
	}

	@Override
	public Map<IOptimizationElement, ILogicRouteElementDetailItem> getPersistendRelationShipDetailMap() {
		return this.node2DetailsPersistendMap;
	}



	@Override
	public void setPersistentRelationShipDetailMap(Map<IOptimizationElement, ILogicRouteElementDetailItem> map) {
		this.node2DetailsPersistendMap = map;
	}
	
		
	@Override
	public IRelationshipController partialCopy() {
		Map<IOptimizationElement, ILogicRouteElementDetailItem> node2DetailsMap;
		IRelationshipController copy;
		
		node2DetailsMap = new ConcurrentHashMap<>(16, 0.9f, 1);
		
		// Locking on this stops addRelationShipDetails, which also locks on this, from writing
		// during the putAll.
		synchronized (this) {
			if (this.getRelationShipDetailMap() != null) {
				node2DetailsMap.putAll(this.getRelationShipDetailMap());
			}
		}
		
		copy = new RelationshipController();

		copy.setRelationShipDetailMap(node2DetailsMap);
		
		// A null persistent map, as after deserialization, is rebuilt from the copied working
		// details.
		if (this.getPersistendRelationShipDetailMap() != null) {
			copy.setPersistentRelationShipDetailMap(new ConcurrentHashMap<>(this.getPersistendRelationShipDetailMap()));
		}
		else {
			copy.setPersistentRelationShipDetailMap(new ConcurrentHashMap<>(node2DetailsMap));
		}
		
		// The entries go into a new map, but the relation keys and cost items are shared with this
		// controller; RelationshipCostItem has only final fields.
		copy.setRelation2CostItemMap(new ConcurrentHashMap<>(this.getRelation2CostItemMap()));
		copy.setRelationShipCost(this.getRelationShipCost());
		
		return copy;
	}
	
	@Override
	public IRelationshipController copy() {
		IRelationshipController copy;
		
		copy = new RelationshipController();
		// A null working map gives the copy an empty one.
		copy.setRelationShipDetailMap(this.getRelationShipDetailMap() != null
				? new ConcurrentHashMap<>(this.getRelationShipDetailMap())
				: new ConcurrentHashMap<>(16, 0.9f, 1));
		
		if (this.getPersistendRelationShipDetailMap() != null) {
			copy.setPersistentRelationShipDetailMap(new ConcurrentHashMap<>(this.getPersistendRelationShipDetailMap()));
		}
		else {
			// Built from the copy's own working map, so when the source has neither detail map,
			// the copy's persistent map also starts empty.
			copy.setPersistentRelationShipDetailMap(new ConcurrentHashMap<>(copy.getRelationShipDetailMap()));
		}
		
		copy.setRelation2CostItemMap(new ConcurrentHashMap<>(this.getRelation2CostItemMap()));
		copy.setRelationShipCost(this.getRelationShipCost());
		
		return copy;
	}



}
