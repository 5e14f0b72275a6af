package com.valtavo.jopt.member.unit.relation.node2node;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation.RelationMode;

import java.util.List;

/**
 * A node relation that is scored on the whole entity: the route details of the master and of the
 * related nodes are compared, and cost and violations are booked at the entity's relationship
 * controller.
 */
public interface INode2NodeRelation extends INodeRelation {

	public RelationMode getRelationMode();

	/**
	 * Whether the related nodes are counted for the auto filter as well as the master.
	 */
	public boolean isFilterRelatedNodes();

	/**
	 * Looks up the route details of the master and the related nodes in the entity and scores them.
	 * 
	 * @param en              the entity holding the nodes
	 * @param cad             the cost adjuster
	 * @param propertyProvider the property provider
	 * @param resultRequested whether violations are to be reported in the result
	 * @return the restriction result
	 */
	public IEntityRestrictionResult checkRelation(IEntity en, CostAdjuster cad, IPropertyProvider propertyProvider,
			boolean resultRequested);

	/**
	 * Scores the relation from the given route details of the master and the related nodes.
	 */
	public IEntityRestrictionResult checkRelation(IEntity en, IPropertyProvider propertyProvider, CostAdjuster cad,
			ILogicRouteElementDetailItem itemMaster, List<ILogicRouteElementDetailItem> itemRelatedList,
			boolean resultRequested);

	/**
	 * Whether the relation has to be evaluated on the full job level.
	 */
	public boolean needsFullJobLevelEvaluation();

}
