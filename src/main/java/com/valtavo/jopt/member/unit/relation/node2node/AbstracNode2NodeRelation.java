/*
 * Holds a relation's master node and related nodes, and resolves the route details that a concrete
 * check needs. The public checkRelation reports the master as invalid when no related node is set.
 * Otherwise it fetches a detail item for the master and for each related node from the entity's
 * relationship controller, and searches the entity's routes for any item the controller lacks.
 * Items found that way are stored back in the controller. Only when every node has details are
 * they handed to the six-argument checkRelation that subclasses implement; otherwise an empty
 * result is returned.
 */
package com.valtavo.jopt.member.unit.relation.node2node;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public abstract class AbstracNode2NodeRelation implements INode2NodeRelation
{
	private static final long serialVersionUID = 756426246724255723L;
	private INode masterNode;
	/**
	 * Null until a setter runs; setRelatedNode stores an immutable one-element list, while
	 * setRelatedNodes keeps the caller's list as given.
	 */
	private List<INode> relatedNodes;
	// filter related item side manually from targeted essence if there is a
	// violation
	private boolean isFilterRelatedNodes = true;
	/**
	 * Starts as STRONG, which matches the filtering flag's default of true.
	 */
	private RelationMode myRelationMode = RelationMode.STRONG;

	public void setMasterNode(INode n)
	{
		this.masterNode = n;
	}

	public INode getMasterNode()
	{
		return this.masterNode;
	}

	/**
	 * Only WEAK turns related-node filtering off. STRONG, WEAK_TO_MATER and WEAK_TO_RELATED all
	 * leave it on, because the final if/else sets the flag again after the STRONG check.
	 */
	public void setRelationMode(RelationMode relationMode)
	{
		myRelationMode = relationMode;
		if (relationMode.equals(AbstracNode2NodeRelation.RelationMode.STRONG))
			this.isFilterRelatedNodes = true;

		if (relationMode.equals(AbstracNode2NodeRelation.RelationMode.WEAK))
			this.isFilterRelatedNodes = false;

		else
			this.isFilterRelatedNodes = true;
	}

	public RelationMode getRelationMode()
	{
		return myRelationMode;
	}

	/**
	 * Replaces any earlier list and, unlike setRelatedNodes, needs no master and is not checked
	 * against it.
	 */
	public void setRelatedNode(INode n)
	{
		this.relatedNodes = Collections.singletonList(n);
	}

	@Deprecated
	public INode getRelatedNode()
	{
		// Returns the first related node, or null when none is set.
		if (relatedNodes == null || relatedNodes.isEmpty())
			return null;

		else
			return this.relatedNodes.get(0);
	}

	/**
	 * The master must be set first because each candidate's id is compared with the master's id. A
	 * list that holds a node with the master's id throws IllegalStateException and leaves the
	 * previous list in place.
	 */
	public void setRelatedNodes(List<INode> nodes) {

		if (this.getMasterNode()==null)
			throw new IllegalStateException("You have to define a master node first.");
		
		if (nodes.stream().anyMatch(rn -> getMasterNode().getId().equals(rn.getId())))
			throw new IllegalStateException("The master node can not be a related node as well.");
		
		else 
			this.relatedNodes = nodes;
	}
	
	public List<INode> getRelatedNodes()
	{
		return this.relatedNodes;
	}
	
	
	/**
	 * True when at least one related node is set.
	 */
	public boolean hasValidRelatedItem() {
		if (this.getRelatedNodes() == null || this.getRelatedNodes().isEmpty())
			return false;

		return true;
	}

	public boolean isFilterRelatedNodes()
	{
		return this.isFilterRelatedNodes;
	}

	public IEntityRestrictionResult checkRelation(final IEntity en, final CostAdjuster cad,
			final IPropertyProvider propertyProvider, final boolean resultRequested)
	{
		IEntityRestrictionResult result = new EntityRestrictionResult();

		// With no master or no related nodes, a present master is reported as an invalid node and
		// returned at once, before any details are looked up.
		if ((this.getMasterNode() == null) || (this.getRelatedNodes() == null) || (this.getRelatedNodes().isEmpty()))
		{

			boolean hasRelatedItem = this.hasValidRelatedItem();

			if (this.getMasterNode() != null && !hasRelatedItem)
				result.addInvalidNode(this.getMasterNode());

			if (this.getRelatedNodes() != null && !this.getRelatedNodes().isEmpty())
			{
				if (!hasRelatedItem)
					this.getRelatedNodes().forEach(result::addInvalidNode);
			}

			if (!result.getInvalidNodes().isEmpty())
				return result;
		}

		// Provide time
		ILogicRouteElementDetailItem itemMaster = null;
		// Details come from the relationship controller first. If the master has none, they are
		// looked up across the routes and stored; if still missing, an empty result is returned.
		Optional<ILogicRouteElementDetailItem> itemMasterOpt = en.getRelationshipController()
				.getRelationShipDetails(this.getMasterNode());

		// Cached details for the related nodes, with missing ones dropped, so a shorter list means
		// at least one node had no cached item.
		List<ILogicRouteElementDetailItem> itemrelated = this.getRelatedNodes().stream()
				.map(rn -> en.getRelationshipController().getRelationShipDetails(rn)).filter(Optional::isPresent)
				.map(Optional::get).collect(Collectors.toList());

		// A master without cached details is searched across the routes. If no route knows it, the
		// check ends with the empty result and no cost; otherwise the found item is cached for
		// later calls.
		if (itemMasterOpt.isPresent())
			itemMaster = itemMasterOpt.get();
		else if (this.getMasterNode() != null)
		{
			itemMasterOpt = getDetailsOfElement(en, this.getMasterNode());

			if (!itemMasterOpt.isPresent())
				return result;

			itemMaster = itemMasterOpt.get();
			en.getRelationshipController().addRelationShipDetails(itemMaster);
		}

		// If any related node lacked cached details, all of them are searched again across the
		// routes. One still missing ends the check with the empty result; otherwise the whole list
		// is cached.
		if (itemrelated.size() != this.getRelatedNodes().size())
		{

			itemrelated = this.getRelatedNodes().stream().map(rn -> getDetailsOfElement(en, rn))
					.filter(Optional::isPresent).map(Optional::get).collect(Collectors.toList());

			if (itemrelated.size() != this.getRelatedNodes().size())
				return result;

			itemrelated.forEach(item -> en.getRelationshipController().addRelationShipDetails(item));
		}

		// The hook takes the property provider before the cost adjuster, the reverse of this
		// method's order.
		return this.checkRelation(en, propertyProvider, cad, itemMaster, itemrelated, resultRequested);
	}

	// ------ Helper ---------
	/**
	 * There should be only one entity bucket which has this element!
	 */
	public static Optional<ILogicEntityRoute> getRouteOfElement(final IEntity en, final IOptimizationElement element)
	{

		// Returns the first route whose optimizable elements, non-optimizable elements or pillars
		// contain the element, or empty if none does.
		return en.getRoutes().stream().filter(r -> {
			if (!r.getRouteOptimizableElements().isEmpty())
			{
				boolean containsOp = r.getRouteOptimizableElements().contains(element);
				if (containsOp)
					return true;
			}

			if (!r.getRouteNoneOptimizableElements().isEmpty())
			{
				boolean containsOp = r.getRouteNoneOptimizableElements().contains(element);
				if (containsOp)
					return true;
			}

			if (!r.getRoutePillars().isEmpty())
				return r.getRoutePillars().contains(element);

			return false;
		}).findFirst();
	}

	public static Optional<ILogicRouteElementDetailItem> getDetailsOfElement(final IEntity en,
			final IOptimizationElement element)
	{

		// Asks each route's detail controller for the element and returns any non-null answer.
		// With several matches, findAny does not fix which one is returned.
		return en.getRoutes().stream().map(r -> r.getRouteElementsDetailController().getElementDetails(element))
				.filter(Objects::nonNull).findAny();
	}

	public static enum RelationMode
	{

		STRONG, WEAK, WEAK_TO_MATER, WEAK_TO_RELATED;
	}
}
