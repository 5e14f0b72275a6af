/*
 * Collapses runs of route element details whose nodes share multi-day relations into one detail
 * per run, then rebuilds each route's detail map from the result. Details are walked in arrival
 * order and split into groups, and each group is folded into its earliest detail. That detail
 * takes the departure time of the latest one and the summed duration. Details outside any group
 * are kept unchanged. Routes and their details are changed in place.
 */
package com.valtavo.jopt.util.routedetail;

import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailComparators;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;
import com.valtavo.jopt.member.unit.relation.node2nodes.multiday.Node2NodesMultiDayRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

public final class RouteDetailsMerger {

	private RouteDetailsMerger() {}
	
	// Merges consecutive route details whose nodes are linked by a multi-day relation into a single detail.
	private static UnaryOperator<ILogicEntityRoute> mergeRouteDetails = (r) -> {
		// The grouping below relies on this arrival order: only neighbouring details can end up in
		// the same group.
		List<ILogicRouteElementDetailItem> details = r.getRouteElementsDetailController().getAsSortedListByArrival();
		List<List<ILogicRouteElementDetailItem>> groupedDetails = new ArrayList<>();
		groupedDetails.add(new ArrayList<>());
		int index = 0;
		// Holds the multi-day relations of the most recent node that had any, so unrelated nodes
		// in between do not reset it.
		List<Node2NodesMultiDayRelation> currentRelations = null;
		
		for (int i=0; i< details.size(); ++i) {
			ILogicRouteElementDetailItem det = 	details.get(i);
			// Each detail's element must be an INode, or the cast throws ClassCastException.
			INode node = (INode) det.getElement();
			boolean isInGroup = false;
			boolean isMultiDay = false;
			
			if (currentRelations != null) {			
				// A node joins the current group when any remembered relation lists it as a
				// related node or has it as its master, compared by identity.
				isInGroup = currentRelations.stream().anyMatch(rel-> {
					boolean isRelatedNode = rel.getRelatedNodes().contains(node);
					if(!isRelatedNode) {
						if (rel.getMasterNode() != node) {
							return false;
						} else 
							return true;										
					} else
						return isRelatedNode;										
				});
			}
			if (!node.getNode2NodeRelations().isEmpty()) {
				List<INode2NodeRelation> relations = node.getNode2NodeRelations();
				List<Node2NodesMultiDayRelation> multiDayRelations = relations.stream().filter(Node2NodesMultiDayRelation.class::isInstance)
						.map(Node2NodesMultiDayRelation.class::cast)
						.collect(Collectors.toList());
				isMultiDay = !multiDayRelations.isEmpty();
				// Only replaced when this node has multi-day relations of its own; otherwise the
				// earlier set stays in force.
				if(isMultiDay)
					currentRelations = multiDayRelations;
			}
			// Starts a new group only when the current one already holds something, so no run of
			// empty groups builds up. For example, with A (master of R), B (related in R), C
			// (unrelated) and D (its own relation S), the groups are [A, B] and [D]; C closes the
			// first group but is not added.
			if(!isInGroup && !groupedDetails.get(index).isEmpty()) {
				groupedDetails.add(new ArrayList<>());
				++index;
			}
			// A multi-day node that is not part of the current group still opens the next group,
			// as D does above.
			if (isInGroup || isMultiDay)
				groupedDetails.get(index).add(det);					
		}

		List<List<ILogicRouteElementDetailItem>> groups = groupedDetails.stream().
				filter(gr -> gr.isEmpty()==false)
				.collect(Collectors.toList());
		
		List<ILogicRouteElementDetailItem> merged = groups.stream().map(gr -> {
			if (gr.size()==1) 
				return gr.get(0);
			else {
				List<ILogicRouteElementDetailItem> dets = new ArrayList<>(gr);
				Collections.sort(dets,LogicRouteElementDetailComparators.byArrivalTime);
				ILogicRouteElementDetailItem first = dets.get(0);
				ILogicRouteElementDetailItem last = dets.get(dets.size()-1);
				((LogicRouteElementDetailItem) first).setDepartureTime(last.getDepartureTime());;
				((LogicRouteElementDetailItem) first).setDurationTime(dets.stream().map(p->p.getDurationTime()).collect(Collectors.summingLong(Long::longValue)));
				return first;			
			}
		}).collect(Collectors.toList());		
		
		List<ILogicRouteElementDetailItem> toBeAdded = new ArrayList<>(details);
		// This removal also drops each merged first detail, because it is a member of its group;
		// the next line adds it back in merged form.
		toBeAdded.removeAll(groups.stream().flatMap(l -> l.stream()).collect(Collectors.toList()));
		toBeAdded.addAll(merged);
		// Clearing before re-adding leaves only the ungrouped and merged details in the
		// controller.
		r.getRouteElementsDetailController().getRouteDetailMap().clear();
		toBeAdded.forEach((final ILogicRouteElementDetailItem det) -> r.getRouteElementsDetailController().setDetails(det));		
		return r;
	};
	
	@SuppressWarnings("unused")
	private static ILogicRouteElementDetailItem mergeDetails(List<ILogicRouteElementDetailItem> detailsOrg) {
		if (detailsOrg.size()==1) 
			return detailsOrg.get(0);
		else {
			// Sorting a copy keeps the caller's list order intact.
			List<ILogicRouteElementDetailItem> dets = new ArrayList<>(detailsOrg);
			Collections.sort(dets,LogicRouteElementDetailComparators.byArrivalTime);
			ILogicRouteElementDetailItem first = dets.get(0);
			ILogicRouteElementDetailItem last = dets.get(dets.size()-1);
			((LogicRouteElementDetailItem) first).setDepartureTime(last.getDepartureTime());;
			((LogicRouteElementDetailItem) first).setDurationTime(dets.stream().map(p->p.getDurationTime()).collect(Collectors.summingLong(Long::longValue)));
			return first;			
		}
	}

	@SuppressWarnings("unused")
	private static List<List<ILogicRouteElementDetailItem>> groupDetails(List<ILogicRouteElementDetailItem> details) {
		List<List<ILogicRouteElementDetailItem>> groupedDetails = new ArrayList<>();
		groupedDetails.add(new ArrayList<>());
		int index = 0;
		List<Node2NodesMultiDayRelation> currentRelations = null;
		
		for (int i=0; i< details.size(); ++i) {
			ILogicRouteElementDetailItem det = 	details.get(i);
			INode node = (INode) det.getElement();
			boolean isInGroup = false;
			boolean isMultiDay = false;
			
			if (currentRelations != null) {			
				isInGroup = currentRelations.stream().anyMatch(rel-> {
					boolean isRelatedNode = rel.getRelatedNodes().contains(node);
					if(!isRelatedNode) {
						if (rel.getMasterNode() != node) {
							return false;
						} else 
							return true;										
					} else
						return isRelatedNode;										
				});
			}
			if (!node.getNode2NodeRelations().isEmpty()) {
				List<INode2NodeRelation> relations = node.getNode2NodeRelations();
				List<Node2NodesMultiDayRelation> multiDayRelations = relations.stream().filter(Node2NodesMultiDayRelation.class::isInstance)
						.map(Node2NodesMultiDayRelation.class::cast)
						.collect(Collectors.toList());
				isMultiDay = !multiDayRelations.isEmpty();
				if(isMultiDay)
					currentRelations = multiDayRelations;
			}
			if(!isInGroup && !groupedDetails.get(index).isEmpty()) {
				groupedDetails.add(new ArrayList<>());
				++index;
			}
			if (isInGroup || isMultiDay)
				groupedDetails.get(index).add(det);					
		}
		// Returns the same grouping as the route operator, with empty groups dropped.
		return groupedDetails.stream().
				filter(gr -> gr.isEmpty()==false)
				.collect(Collectors.toList());
	}
	
	@SuppressWarnings("unused")
	private static UnaryOperator<IOptimizationResult> mergeOptimizationResults;

	static {
		// The operator is built but never stored in the field.
		@SuppressWarnings("unused")
		UnaryOperator<IOptimizationResult> mergeResults = (res) -> {
			// Applies the route merge to every route of the result, changing those routes in
			// place, and returns the same result object.
			res.getRoutes().forEach(mergeRouteDetails::apply);
			return res;
		};
	}
}
