/*
 * Prices how a group of jobs tied by one relation sits in time. The master item, the related items
 * and any fixed anchor items are sorted by arrival, and each adjacent pair is priced. Anchor
 * details come in through the setters, in full or minimal form, and are mapped once into logic
 * detail items that every later check reuses. checkRelation hands each pair to getCostSortedItems,
 * which branches to same-visitor or different-visitor pricing and returns a PairCostResult with
 * filtered and unfiltered cost plus violation flags. Flagged pairs feed violations, entity
 * counters and the two nodes' auto-filter collectors, and the summed cost goes to the entity's
 * relationship controller.
 */
package com.valtavo.jopt.member.unit.relation.node2nodes.multiday;

import static java.lang.Math.abs;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.config.types.MinimalRouteElementDetail;
import com.valtavo.jopt.config.types.RouteElementDetail;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.entity.controller.relationship.RelationshipCostItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem.ScheduleStatus;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailComparators;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

public class Node2NodesMultiDayRelation extends AbstracNode2NodeRelation implements INode2NodesMultiDayRelation {
	
	/**
	 * When true, every adjacent pair with different visitor ids is priced at a fixed five-day
	 * penalty, counted as filtered cost and flagged as a different-resource violation.
	 */
	private boolean needsSameVisitor = true;
	/**
	 * When false, a different-visitor pair whose later item arrives before the earlier one departs
	 * has its cost tripled, filtered and flagged as an overlap; same-visitor pairs ignore this
	 * flag.
	 */
	private boolean isOverlapAllowed = false;
	
	// working hours gaps count as filtered cost by default
	private boolean filterForGap = true;
	
	/**
	 * Logic form of the anchors, rebuilt on each non-empty setAnchorDetails call; checkRelation
	 * appends these to every evaluated set, so anchors are paired even when no related node
	 * exists.
	 */
	private List<ILogicRouteElementDetailItem> mappedAnchorDetails = new ArrayList<>();
	
	/**
	 * The raw anchor list as passed in, returned by getAnchorDetails; it is transient, while the
	 * mapped list above is serialized with the relation.
	 */
	private transient List<RouteElementDetail> anchorDetails = new ArrayList<>();
	
	/*
	 * dummy to <b>mark</b> that duty hour information is relevant but not acutal
	 * information
	 */
	private static int dutyHourIndexOfElement = -1;
	
	/*
	 * Dummy member necessary to provide relation detail for anchor
	 */
	
	private static double[] dummyCapacity = new double[0];

	/**
	 * Zero fill values that setMinimalAnchorDetails puts into every field a minimal anchor does
	 * not carry; the static fields around this one play the same role.
	 */
	private static long dummyTransitionTimeMillis = 0L;
	
	private static long dummyIdleTimeMillis = 0L;
	
	private static boolean dummyIsUnlocatedIdleTime = false;
	
	private static Duration dummyLateDeviationMillis = Duration.ZERO;
	
	private static Duration dummyEarlyDeviationMillis = Duration.ZERO;
	
	private static long dummyWhitespaceIdleTimeMillis = 0L;
	
	private static Quantity<Length> dummyTransitionDistance = Quantities.getQuantity(0.0, MetricPrefix.KILO(Units.METRE));
	
	private static ScheduleStatus dummyScheduleStatus = ScheduleStatus.INTIME;
	
	private static final long serialVersionUID = -2810339769038055663L;
	
	public Node2NodesMultiDayRelation() {}
	
	/**
	 * Anchors passed here go through setAnchorDetails, so a null or empty list leaves the relation
	 * without anchors.
	 */
	public Node2NodesMultiDayRelation(List<RouteElementDetail> pAnchorDetails) {
		setAnchorDetails(pAnchorDetails);
	}
	
	@Override
	public void setMinimalAnchorDetails(List<MinimalRouteElementDetail> pAnchorDetails) {
		// Null or empty input is ignored and leaves any earlier anchors in place, the same as in
		// setAnchorDetails.
		if(pAnchorDetails == null || pAnchorDetails.isEmpty())
			return;
		// Each minimal detail becomes a full RouteElementDetail. Element id, arrival, departure,
		// duration, zone, visitor and working-hours index are copied, start time is set to the
		// arrival time, and every other field takes the zero dummy values, so an anchor adds no
		// transition, idle or capacity data.
		List<RouteElementDetail> myNewDetails = pAnchorDetails.stream().map(d -> RouteElementDetail.builder()
				.elementId(d.elementId())
				.startTime(d.arrivalTime())
				.arrivalTime(d.arrivalTime())
				.departureTime(d.departureTime())
				.transitionTime(Duration.ofMillis(dummyTransitionTimeMillis))
				.idleTime(Duration.ofMillis(dummyIdleTimeMillis))
				.durationTime(d.durationTime())
				.transitionDistance(dummyTransitionDistance)
				.zoneId(d.zoneId())
				.earlyDeviation(dummyEarlyDeviationMillis)
				.lateDeviation(dummyLateDeviationMillis)
				.visitorId(d.visitorId())
				.scheduleStatus(dummyScheduleStatus)
				.curCapacity(dummyCapacity)
				.choosenWorkingHoursIndex(d.choosenWorkingHoursIndex())
				.isUnlocatedIdleTime(dummyIsUnlocatedIdleTime)
				.whiteSpaceIdleTime(Duration.ofMillis(dummyWhitespaceIdleTimeMillis)).build()
				).collect(Collectors.toList());
		// Delegating keeps mappedAnchorDetails built in one place only.
		setAnchorDetails(myNewDetails);
	}
	
	@Override
	public void setAnchorDetails(List<RouteElementDetail> pAnchorDetails) {
		if(pAnchorDetails == null || pAnchorDetails.isEmpty())
			return;
		// The given list itself is stored, not a copy, so later changes to it show in
		// getAnchorDetails but not in the mapped list built below.
		this.anchorDetails = pAnchorDetails;

		// Times and durations become epoch or plain milliseconds and the distance is converted to
		// metres, so the 0 km dummy distance becomes 0.0. The duty-hour index is always the -1
		// marker because anchors carry no duty-hour information.
		mappedAnchorDetails = pAnchorDetails.stream().map(details -> new LogicRouteElementDetailItem(details.zoneId(),
				details.arrivalTime().toEpochMilli(), details.departureTime().toEpochMilli(),
				details.transitionTime().toMillis(), details.idleTime().toMillis(), details.isUnlocatedIdleTime(),
				details.whiteSpaceIdleTime().toMillis(), details.durationTime().toMillis(),
				details.transitionDistance().to(Units.METRE).getValue().doubleValue(),
				details.earlyDeviation().toMillis(),
				details.lateDeviation().toMillis(), 
				dutyHourIndexOfElement,
				details.choosenWorkingHoursIndex(), details.visitorId(),
				details.scheduleStatus(), details.curCapacity())).collect(Collectors.toList());
	}
	
	@Override
	public boolean hasValidRelatedItem() {
		// A relation counts as usable when it has at least one related node or one mapped anchor;
		// the master item alone has nothing to pair with.
		if(getRelatedNodes().isEmpty() && mappedAnchorDetails.isEmpty())
			return false;
		return true;
	}
	
	@Override
	public List<RouteElementDetail> getAnchorDetails(){
		return anchorDetails;
	}

	@Override
	public void setIsForcedSameVisitor(boolean isForcedSameVisitor) {
		needsSameVisitor = isForcedSameVisitor;
	}

	public boolean isForcedSameVisitor() {
		return needsSameVisitor;
	}
	
	@Override
	public void setIsOverlapAllowed(boolean isOverlapAllowed) {
		this.isOverlapAllowed = isOverlapAllowed;
	}

	public boolean isOverlapAllowed() {
		return isOverlapAllowed;
	}
	
	@Override
	public void filterForWorkingHoursGap(boolean filterForGap) {
		this.filterForGap = filterForGap;
	}
	
	@Override
	public IEntityRestrictionResult checkRelation(IEntity en, IPropertyProvider propertyProvider, CostAdjuster cad,
			ILogicRouteElementDetailItem masterDetails, List<ILogicRouteElementDetailItem> relatedDetails,
			boolean pResultRequested) {
		
		double totalFilteredCost = 0.0;
		double totalUnfilteredCost = 0.0;
		EntityRestrictionResult result = new EntityRestrictionResult();
		
		// A fresh list is built so the sort below does not reorder the caller's related list.
		List<ILogicRouteElementDetailItem> curDetails = new ArrayList<>(relatedDetails);
		
		curDetails.addAll(mappedAnchorDetails);
		
		curDetails.add(masterDetails);
		
		// With only the master present there is no pair to price, so a no-cost item is stored and
		// replaces whatever an earlier evaluation recorded.
		if (curDetails.isEmpty() || curDetails.size() == 1) {
			
			en.getRelationshipController().putRelation2CostItem(this, RelationshipCostItem.noCost());
			
			return result;
			
		}

		// Sorting by arrival makes each neighbour pair the next visit in time, which the gap and
		// overlap arithmetic relies on: delta is the later arrival minus the earlier departure.
		Collections.sort(curDetails, LogicRouteElementDetailComparators.byArrivalTime);
		
		PairCostResult helper;
			
		// For n items there are n-1 pairs; with the master plus two anchors, for example, pairs
		// (0,1) and (1,2) are priced.
		for (int i = 0; i < curDetails.size() - 1; i++) {

			ILogicRouteElementDetailItem curI1 = curDetails.get(i);
			ILogicRouteElementDetailItem curI2 = curDetails.get(i+1);
			
			// Anchor items may carry no element, so either node can be null, and every use below
			// checks for that.
			INode curI1Node = (INode) curI1.getElement();
			INode curI2Node = (INode) curI2.getElement();
			
			// The pair result is kept in helper because its costs are summed after the branch,
			// whether or not it flagged a violation.
			if((helper = getCostSortedItems(cad, propertyProvider, needsSameVisitor, isOverlapAllowed, filterForGap, curI1, curI2)).hasViolation()) {
				
				// violation adding only if necessary
				if(pResultRequested) {
					// Each flagged kind yields one violation whose actors are the pair's non-null
					// nodes; this work is skipped when the caller did not ask for a detailed
					// result.
					helper.getViolations().forEach(curViolation -> {
						List actors = new ArrayList<>(2);
						if(curI1Node != null) {actors.add(curI1Node);}
						if(curI2Node != null) {actors.add(curI2Node);}
						curViolation.setViolationActors(actors);
						result.addViolation(curViolation);
					});
				}
				
				// Entity counts and node collectors are raised only when the pair produced
				// filtered cost. A working-hours gap with filterForGap off is still reported as a
				// violation, but its cost stays unfiltered, so it is not counted here.
				if(helper.filteredCost > 0)
					invokeAutoFilterViolation(en, curI1Node, curI2Node, propertyProvider, helper.filteredCost);
			} else {
				// When global auto-filtering is active, a clean pair is recorded on the nodes'
				// collectors as a relation without violation; the later node is counted only if
				// related nodes are filtered too.
				if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
					if(curI1Node != null) {curI1Node.getAutoFilterViolationCollector().increaseRelationMismatchNoViolation();}
					if(curI2Node != null && isFilterRelatedNodes()) {curI2Node.getAutoFilterViolationCollector().increaseRelationMismatchNoViolation();}
				}	
			}
			totalFilteredCost += helper.filteredCost;
			totalUnfilteredCost += helper.unfilteredCost;
			
		}
		
		// Both totals go into one item, which is stored under this relation; the entity's
		// relationship cost also grows by the item's combined cost.
		RelationshipCostItem relationshipCostItem = new RelationshipCostItem(totalFilteredCost, totalUnfilteredCost);

		en.getRelationshipController().putRelation2CostItem(this, relationshipCostItem);
			
		en.getRelationshipController().addRelationShipCost(relationshipCostItem.getCost());
			
		return result;
	}
	
	/*
	 * Computes the cost of two consecutive details, depending on whether both
	 * share the same visitor.
	 */
	private static PairCostResult getCostSortedItems(CostAdjuster cad, IPropertyProvider propertyProvider, boolean needsSameVisitor, boolean isAllowedToOverlap, boolean filterForGap, ILogicRouteElementDetailItem curI1, ILogicRouteElementDetailItem curI2) {
		
		PairCostResult helper = new PairCostResult();
		
		// Pairs split on visitor id alone; the working-hours index matters only inside the
		// same-visitor branch.
		boolean isSameVisitor = curI1.getVisitorId().equals(curI2.getVisitorId());
		if(isSameVisitor) {
			sameVisitorCost(cad, propertyProvider, filterForGap, curI1, curI2, helper);
		} else {
			differentVisitorCost(cad, propertyProvider, needsSameVisitor, isAllowedToOverlap, curI1, curI2, helper);
		}
		
		return helper;
		
	}
	
	/*
	 * 		different visitor logic
	 * 		simply alters the values of helper object, 
	 */
	private static PairCostResult differentVisitorCost(CostAdjuster cad, IPropertyProvider propertyProvider, boolean needsSameVisitor, boolean isAllowedToOverlap, ILogicRouteElementDetailItem curI1, ILogicRouteElementDetailItem curI2, PairCostResult helper) {

		boolean isFilter = false;
		
		long costMillis;
		
		// A negative delta means the later item arrives before the earlier one departs, which is
		// the overlap case tested below.
		long delta = curI2.getArrivalTime() - curI1.getDepartureTime();
		
		boolean isDifferentResource = false;
		boolean isOverLap = false;
		
		// A forced same visitor makes any change of visitor cost 5 days, which is 432000000 ms or
		// 7200 minutes before weighting, whatever the gap.
		if (needsSameVisitor) {
			isDifferentResource = true;
			// five days
			costMillis = 5 * 86400000L;
			isFilter = true;
		} else {
			// Without the force, the cost is one percent of the gap plus a full day per gap index.
			// A 2 hour gap gives 72000 + 86400000 = 86472000 ms, about 1441.2 minutes.
			int gapCostIndex = extractGapCostIndex(abs(delta));
			costMillis = 0;
			costMillis += abs(delta)/100;
			costMillis += gapCostIndex*86400000L; 
		}
		
		// An overlap triples whatever was computed, so a forced-visitor overlap reaches 21600
		// minutes. Overlap is the only way an unforced different-visitor pair becomes filtered.
		if (delta < 0 && !isAllowedToOverlap) {
			costMillis *= 3;
			isOverLap = true;
			isFilter = true;
		}
		
		helper.isOverlap = isOverLap;
		helper.isDifferentResource = isDifferentResource;
		
		// Milliseconds become minutes, are scaled by the relationship weight and are passed to the
		// cost adjuster with factor 1.
		double costDiff = cad.getAdjustedCost(costMillis / 1000.0 / 60.0 * propertyProvider.getPropertyProviderHelper().getjOptWeightRelationships(), 1);
		
		if(isFilter)
			helper.filteredCost += costDiff;
		else
			helper.unfilteredCost += costDiff;

		
		return helper;
	}
	
	/*
	 * 		same visitor logic.
	 * 		simply alters the values of helper object, 
	 */
	private static PairCostResult sameVisitorCost(CostAdjuster cad, IPropertyProvider propertyProvider, boolean isFilterForGap, ILogicRouteElementDetailItem curI1, ILogicRouteElementDetailItem curI2, PairCostResult helper) {
		
		long costMillis = 0;
		
		boolean hasWoHGap = false;
		
		// The difference in chosen working-hours index picks the model. A difference of 0 prices
		// the plain gap, 1 or more prices per day, and more than 1 also flags a gap.
		int woHDifference = Math.abs(curI1.getChosenWorkingHoursIndex() - curI2.getChosenWorkingHoursIndex());
		
		if (woHDifference == 0) {
			
			long delta = curI2.getArrivalTime() - curI1.getDepartureTime();
			
			// Within one working-hours block the cost is the absolute gap, so 30 idle minutes
			// between visits cost 1800000 ms, or 30 minutes before weighting.
			costMillis = abs(delta);
			
		}
		
		if (woHDifference > 0) {

			long duration = curI1.getDurationTime() + curI2.getDurationTime();
			
			long delta = abs(curI2.getArrivalTime() - curI1.getDepartureTime());
			
			// With a 16 hour gap the index is 1, and with 2 missing hours the cost is 576000 +
			// (7200000 + 28800000) * 1 = 36576000 ms, about 609.6 minutes.
			int gapCostIndex = extractGapCostIndex(delta);
			long missingHours = 0;
			
			// whole hours the combined duration stays below seven hours
			if (duration < 25200000L) {
				// Integer division drops partial hours: durations of 2 h and 3 h give (25200000 -
				// 18000000) / 3600000 = 2 missing hours.
				missingHours = (25200000L - duration) / 1000L / 60L / 60L;
			}
			
			// eight hours per started day of gap
			costMillis = delta / 100 + (missingHours * 3600000L + 28800000L) * gapCostIndex;
			
		}
		// gap between working hour days
		if (woHDifference > 1) {
			// Skipping at least one whole working-hours block sets the flag that makes the pair a
			// violation.
			hasWoHGap = true;
		} 
			
		double costDiff = cad.getAdjustedCost(costMillis / 1000.0 / 60.0 * propertyProvider.getPropertyProviderHelper().getjOptWeightRelationships(), 1);
		
		helper.hasWorkingHoursGap = hasWoHGap;
		
		// Only a flagged gap with filtering on counts as filtered cost; every other same-visitor
		// cost is unfiltered.
		if(isFilterForGap && hasWoHGap)
			helper.filteredCost += costDiff;
		else
			helper.unfilteredCost += costDiff;
		
		return helper;
	}	
	
	/*
	 * Earlier pairwise cost model, producing a single filtered cost value.
	 */
	private static PairCostResult getCostSortedItemsOld(CostAdjuster cad, IPropertyProvider propertyProvider, boolean needsSameVisitor, boolean isAllowedToOverlap, ILogicRouteElementDetailItem curI1, ILogicRouteElementDetailItem curI2, IEntityRestrictionResult restrictionResult, boolean pResultRequested) {
		
		boolean isSameVisitor = curI1.getVisitorId().equals(curI2.getVisitorId());
		boolean hasWoHGap = false;
		boolean isDifferentResource = false;
		boolean isOverlap = false;
		PairCostResult helper = new PairCostResult();
		long costMillis;
		
		if (isSameVisitor) {
			
			int woHDifference = Math.abs(curI1.getChosenWorkingHoursIndex() - curI2.getChosenWorkingHoursIndex());
			if (woHDifference < 0) {
				woHDifference = -woHDifference;
			}
			
			if (woHDifference == 0) {
				long delta = curI2.getArrivalTime() - curI1.getDepartureTime();
				if (delta < 0) {
					delta = -delta;
				}
				costMillis = delta;
			} else {
				// Two adjacent blocks whose combined duration is at least eight hours use a much
				// smaller scale, delta/1000 plus 28800 ms per gap index. Otherwise the cost is a
				// tenth of the gap plus eight hours per index.
				boolean isDurationOverday = curI1.getDurationTime() + curI2.getDurationTime() >= 28800000L;
				long delta = curI2.getArrivalTime() - curI1.getDepartureTime();
				if (delta < 0) {
					delta = -delta;
				}
				int gapCostIndex = extractGapCostIndex(delta);
				if (isDurationOverday && woHDifference <= 1) {
					costMillis = delta / 1000 + 28800000L * gapCostIndex / 1000;
				} else {
					costMillis = delta / 10 + 28800000L * gapCostIndex;
				}
			}
			
			if (woHDifference > 1) {
				hasWoHGap = true;
			}
		} else {
			// This model passes the signed delta to extractGapCostIndex, where division truncates
			// toward zero: -30 hours gives -1 + 1 = 0 gap days.
			long delta = curI2.getArrivalTime() - curI1.getDepartureTime();
			if (needsSameVisitor) {
				// A forced same visitor costs a flat 288000000 ms, which is 80 hours.
				costMillis = 288000000L;
				isDifferentResource = true;
			} else {
				int gapCostIndex = extractGapCostIndex(delta);
				costMillis = abs(delta) / 10 + 28800000L * gapCostIndex;
			}
			if (delta < 0 && !isAllowedToOverlap) {
				isOverlap = true;
				costMillis *= 3;
			}
		}
		
		double costDiff = cad.getAdjustedCost(costMillis / 1000.0 / 60.0 * propertyProvider.getPropertyProviderHelper().getjOptWeightRelationships(), 1);
		
		helper.hasWorkingHoursGap = hasWoHGap;
		helper.isDifferentResource = isDifferentResource;
		helper.isOverlap = isOverlap;
		// All cost in this model lands in filteredCost; it is assigned, not added.
		helper.filteredCost = costDiff;
		
		return helper;
	}

	private static int extractGapCostIndex(long delta) {
		// Counts whole days of gap plus one. Anything from 0 to just under 24 hours gives 1, and
		// 30 hours gives 1 + 1 = 2.
		int myCost = (int) (delta/86400000L);
		// penalize even gaps below one day, hence +1
		myCost++;
		return myCost;
	}

	/**
	 * Variant of checkRelation over the same sorted pairs that sums only filtered cost. It stores
	 * the total through withCost, or noCost when the total is zero or less.
	 */
	public IEntityRestrictionResult checkRelationOld(IEntity en, IPropertyProvider propertyProvider, CostAdjuster cad,
			ILogicRouteElementDetailItem masterDetails, List<ILogicRouteElementDetailItem> relatedDetails,
			boolean pResultRequested) {
		
		IEntityRestrictionResult result = new EntityRestrictionResult();
		double totalFilteredCost = 0.0;
		List<IViolation> violations = new ArrayList<>();
		
		List<ILogicRouteElementDetailItem> curDetails = new ArrayList<>(relatedDetails);
		
		curDetails.addAll(mappedAnchorDetails);
		
		curDetails.add(masterDetails);
		
		if (curDetails.isEmpty() || curDetails.size() == 1) {
			
			en.getRelationshipController().putRelation2CostItem(this, RelationshipCostItem.noCost());
			
			return result;
			
		}
		
		Map<?, List<ILogicRouteElementDetailItem>> revisedWorkingHoursMap;
		
		revisedWorkingHoursMap = curDetails.stream().collect(Collectors.groupingBy(ILogicRouteElementDetailItem::getVisitorId));
		
		revisedWorkingHoursMap.size();
		
		PairCostResult pairCostResultTmp;
		
		Collections.sort(curDetails, LogicRouteElementDetailComparators.byArrivalTime);
			
		for (int i = 0; i < curDetails.size() - 1; i++) {

			ILogicRouteElementDetailItem curI1 = curDetails.get(i);
			ILogicRouteElementDetailItem curI2 = curDetails.get(i+1);
			
			INode curI1Node = (INode) curI1.getElement();
			INode curI2Node = (INode) curI2.getElement();
			
			if((pairCostResultTmp = getCostSortedItems(cad, propertyProvider, needsSameVisitor, isOverlapAllowed, filterForGap, curI1, curI2)).hasViolation()) {
				
				// violation adding only if necessary
				if(pResultRequested) {
					pairCostResultTmp.getViolations().forEach(curViolation -> {
						List actors = new ArrayList<>(2);
						if(curI1Node != null) {actors.add(curI1Node);}
						if(curI2Node != null) {actors.add(curI2Node);}
						curViolation.setViolationActors(actors);
						result.addViolation(curViolation);
					});
				}
				
				// if filter for woh not active, then do not use filter only if working hours gap was the only result -> else use anyway
				if(filterForGap || (!filterForGap && !pairCostResultTmp.isWorkingHoursGapOnly())) {
					// The condition reduces to this: filterForGap is on, or the pair has some
					// violation besides a working-hours gap. Unlike checkRelation, a zero filtered
					// cost does not stop the count.
					invokeAutoFilterViolation(en, curI1Node, curI2Node, propertyProvider, pairCostResultTmp.filteredCost);
				}
				
			} else {
				if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
					if(curI1Node != null) {curI1Node.getAutoFilterViolationCollector().increaseRelationMismatchNoViolation();}
					if(curI2Node != null && isFilterRelatedNodes()) {curI2Node.getAutoFilterViolationCollector().increaseRelationMismatchNoViolation();}
				}	
			}
			
			totalFilteredCost += pairCostResultTmp.filteredCost;
		}
		
		// Cost is added to the entity only when positive; otherwise noCost replaces any earlier
		// item.
		if(totalFilteredCost > 0) {
			en.getRelationshipController().putRelation2CostItem(this, RelationshipCostItem.withCost(totalFilteredCost));
			en.getRelationshipController().addRelationShipCost(totalFilteredCost);
		} else {
			en.getRelationshipController().putRelation2CostItem(this, RelationshipCostItem.noCost());
		}
		
		if(pResultRequested) {
			result.addViolations(violations);
		}

		return result;
	}
	
	/**
	 * Each call adds one to both the job-constraint violation count and the relationship violation
	 * count.
	 */
	private void invokeAutoFilterViolation(IEntity en, INode curI1Node, INode curI2Node, IPropertyProvider currentGlobalProperties, double cost) {
		
		en.getEntityCostAndViolationController().setNumJobConstraintViolations(
				en.getEntityCostAndViolationController().getNumJobConstraintViolations() + 1);
		en.getEntityCostAndViolationController().setNumViolationsRelationships(
				en.getEntityCostAndViolationController().getNumViolationsRelationships() + 1);
		
		if(currentGlobalProperties.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {			
			
			if(curI1Node != null) {curI1Node.getAutoFilterViolationCollector().increaseRelationMismatchViolation();}
				
			// The later node is charged only when the relation filters related nodes as well,
			// matching the no-violation branch in checkRelation.
			if(isFilterRelatedNodes() && curI2Node != null) {	
				curI2Node.getAutoFilterViolationCollector().increaseRelationMismatchViolation();
			}

			
		}
	}
	
	@Override
	public boolean needsFullJobLevelEvaluation() {
		return true;
	}
	
	/**
	 * Holds one pair's outcome: two cost buckets that checkRelation sums, and three flags that
	 * decide which violations are reported.
	 */
	private static class PairCostResult {
		
		boolean extraFlag;
		int extraIndex;
		
		boolean hasWorkingHoursGap = false;
		boolean isDifferentResource = false;
		boolean isOverlap = false;
		
		double filteredCost = 0 ;
		double unfilteredCost = 0;


		public PairCostResult() {
		}
		
		
		public final boolean hasViolation() {
			// Any one of the three flags makes the pair a violation.
			if(!hasWorkingHoursGap && !isDifferentResource && !isOverlap) {
				return false;
			}
			return true;
		}
		
		
		/**
		 * True when the gap is the only flag; checkRelationOld uses this to skip auto-filter
		 * counting when gap filtering is off.
		 */
		public final boolean isWorkingHoursGapOnly() {
			return hasWorkingHoursGap && !isDifferentResource && !isOverlap;
		}

		
		
		/**
		 * Yields up to three violations, in the order gap, different resource, overlap. Each comes
		 * from copy() on the matching factory constant, and the caller then sets actors on each
		 * returned object.
		 */
		public final List<IViolation> getViolations(){
			List<IViolation> violations = new ArrayList<>();
			if(!hasViolation())
				return violations;
			if(hasWorkingHoursGap)
				violations.add(ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_RELATIONSHIP_WOH_GAP.copy());
			if(isDifferentResource)
				violations.add(ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_RELATIONSHIP_DIFFERENT_RESOURCE_ROUTE.copy());
			if(isOverlap)
				violations.add(ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_RELATIONSHIP_OVERLAP.copy());
			return violations;
		}
	}

}
