/*
 * Contract for tracking a cost item for each node-to-node relation, a running relationship cost,
 * and detail items for each optimization element. Detail items are held in both a working map and
 * a persistent map. copy and partialCopy each produce a new controller, and in
 * RelationshipController both copy every map into fresh ones.
 */
package com.valtavo.jopt.member.bucket.entity.controller.relationship;

import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;

import java.io.Serializable;
import java.util.Map;
import java.util.Optional;

public interface IRelationshipController extends Serializable {

	public void putRelation2CostItem(INode2NodeRelation rel, RelationshipCostItem costitem);
	
	public Map<INode2NodeRelation, RelationshipCostItem> getRelation2CostItemMap();
	
	public void setRelation2CostItemMap(Map<INode2NodeRelation, RelationshipCostItem> map);
	
	public void setRelationShipCost(double cost);
	
	public void addRelationShipCost(double addCost);
	
	public double getRelationShipCost();
	
	public IRelationshipController copy();
	
	public void addRelationShipDetails(ILogicRouteElementDetailItem details);
	
	/**
	 * Returns an empty Optional when no detail item is found for the element;
	 * RelationshipController checks the working map before the persistent one.
	 */
	public Optional<ILogicRouteElementDetailItem> getRelationShipDetails(IOptimizationElement el);
	
	public Map<IOptimizationElement, ILogicRouteElementDetailItem> getRelationShipDetailMap();
	
	public void setRelationShipDetailMap(Map<IOptimizationElement, ILogicRouteElementDetailItem> map);
	
	public Map<IOptimizationElement, ILogicRouteElementDetailItem> getPersistendRelationShipDetailMap();
	
	public void setPersistentRelationShipDetailMap(Map<IOptimizationElement, ILogicRouteElementDetailItem> map);
	
	public IRelationshipController partialCopy();
}
