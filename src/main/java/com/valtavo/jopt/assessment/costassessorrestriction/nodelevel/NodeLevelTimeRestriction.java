/*
 * Scores how well one node visit on a route fits its time constraints, and books the costs and
 * violation counts into the route's cost-and-violation controller. invokeRestriction reads timing
 * facts from the EvaluatedNodeDataHolder: arrival, departure, early, late and idle deviations, and
 * the chosen opening-hours index. From these it derives separate costs for induced idle events,
 * first-node flex time, early and late arrival, compactness, missed service hours, departure after
 * an end anchor and departure after the route stop time. The private compute helpers hold the
 * per-cost formulas, and most pass through the shared CostAdjuster as their last step. Each call
 * adds to the route's running totals and, when global auto filtering is on, to the node's
 * auto-filter counters, so evaluating the same node twice counts its costs twice.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.jointvisit.JointVisitTracker;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IOpeningHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.event.IPillarExtendableNode;
import com.valtavo.jopt.member.unit.node.event.InducedIdleEventNode;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Per instance, the property provider, cost adjuster and both 12 h caps stay fixed after
 * construction. Per call, the only field written is restrictionResult; costs and counters are
 * written into objects reached through the route and node.
 */
public class NodeLevelTimeRestriction implements IEntityCostAssesorNodeRestriction {
	
	/**
	 * Result of the most recent evaluation, replaced on every call, so it reflects only the last
	 * node evaluated.
	 */
	private IEntityRestrictionResult restrictionResult;
	/**
	 * Applied as the last step to most individual costs; created once in the constructor and
	 * shared by all evaluations of this instance.
	 */
	private CostAdjuster costAdjuster;
	
	/**
	 * Source of every weight, radius and margin, read through getPropertyProviderHelper(); it is
	 * never null after construction.
	 */
	private IPropertyProvider propertyProvider;
	
	/**
	 * 12 h in milliseconds (12 * 3,600,000 = 43,200,000). Early deviation plus idle time beyond
	 * this no longer feeds the exponential factor; instead it is added linearly as tenths of the
	 * excess hours.
	 */
	private long maxEarlyDeviationMillis 	= 12 * 60 * 60 * 1000;
	/**
	 * The same 12 h cap limits late arrival, first-node flex delay and end-anchor overrun. With
	 * the cap, the exponential factor stays near exp(9e-05 * 43200) = exp(3.888), roughly 49.
	 */
	private long maxLateDeviationMillis 	= 12 * 60 * 60 * 1000;
	
	/**
	 * A null provider is replaced by DefaultPropertyProvider, so the rest of the class can
	 * dereference propertyProvider without null checks.
	 */
	public NodeLevelTimeRestriction(IPropertyProvider propertyProvider) {
		this.costAdjuster = new EntityCostAdjuster();
		 setPropertyProvider(propertyProvider);
	}
	
	private void setPropertyProvider(IPropertyProvider propertyProvider) {
		if(propertyProvider == null) {
			this.propertyProvider = new DefaultPropertyProvider();
		}else {
			this.propertyProvider = propertyProvider;
		}			
	}
	
	private IPropertyProvider getPropertyProvider() {
		return this.propertyProvider;
	}
	
	private CostAdjuster getCostAdjuster() {
		return this.costAdjuster;
	}

	/**
	 * Evaluates one node at its computed position. Only the violations are returned; all costs go
	 * straight into route.getRouteCostAndViolationController(). The steps run in a fixed order:
	 * joint-visit tracking, the local cost terms, the compactness and service-hour bookings, the
	 * end-anchor booking, the early, late and idle totals, the double-booking counters, and
	 * finally the route stop time cost. When resultRequested is false, no IViolation is built, but
	 * costs and counters are still updated.
	 */
	@Override
	public IEntityRestrictionResult invokeRestriction(
			IEntity en, 
			ILogicEntityRoute route, 
			INode node, 
			IOptimizationElement lastGeoLocationElement, 
			IOptimizationElement prevElement, 
			EvaluatedNodeDataHolder holder, 
			IEntityCostAssessor ca, 
			boolean resultRequested) {
		
		// These three costs stay local until near the end, so they can be added in one addCost
		// call and then sorted into the early and late buckets.
		double costInducedIdleTime 	= 0.0;
		double costEarly 			= 0.0;
		double costLate 			= 0.0;
		List<IViolation> violations = new ArrayList<>();
		

		boolean isJointVisit = false;
		// The route's joint-visit tracker is updated for every node before any cost is computed,
		// whether or not the node ends up as a joint visit.
		JointVisitTracker controller = route.getRouteClusterController();
		controller.updateWithNode(node, holder, propertyProvider);
		
		// joint visit?
		if(node.isUseJointVisitDuration()) {
				// A node counts as a joint visit only when it opts in and its transition distance
				// is within the configured radius in meters. Joint visits skip the stop-time cost
				// at the very end.
				double jointDist = holder.getTransitionDistance();
				if(jointDist <= this.propertyProvider.getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter()) {
					isJointVisit = true;
				}
		}
		
		// induced idle time cost
		if(node instanceof InducedIdleEventNode) {
			InducedIdleEventNode in = (InducedIdleEventNode) node;
			// Event visit duration on this route in minutes; an event shorter than one minute
			// costs nothing.
			double min = in.getVisitDurationMillis(route) / 1000.0 / 60.0;
			if(min < 1) {
				costInducedIdleTime = 0.0;
			}else {						
				// The early weight times the time-window weight is truncated to an int first, so 2
				// * 1.5 gives 3 while 0.4 * 2 = 0.8 gives 0 and disables this cost. Example:
				// weight 3 and a 30 min event give 3 * 30 / 10 = 9 before importance and
				// adjustment.
				costInducedIdleTime  = 1.0 * (int)( this.propertyProvider.getPropertyProviderHelper().getWeightEarlyArrival() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightTimeWindow() ) ;
				costInducedIdleTime *= (in.getVisitDurationMillis(route) / 1000.0 / 60.0) / 10.;								
				costInducedIdleTime *= in.getImportance();						
				costInducedIdleTime *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();										
				costInducedIdleTime = this.costAdjuster.getAdjustedCost(route, costInducedIdleTime, 1);													
			}
		}				
		
		// prefer nodes with more breakable flex or early time window
		if(this.propertyProvider.getPropertyProviderHelper().getjOptWeightFlexTimePenalty() > 0 && holder.isFirstNode()) {			
			// Only for the first node on the route: the delay between arrival and the start of the
			// resource's current duty-hours window. An arrival before that start gives a negative
			// delay, which falls under the 10-minute threshold and costs 0.
			long arrivalDelay = holder.getArrivalTime() - route.getCurrentVisitingResource().getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex()).getTimeWindow().getHoursBeginInMillis();
			if(arrivalDelay > this.maxLateDeviationMillis) {
				arrivalDelay = this.maxLateDeviationMillis; // don't flood costs to much
			}
			double flexTimeCostLocal = arrivalDelay / 1000.0 / 60.0;
			// Delays under 10 minutes are free. Example: 45 min with penalty weight 2 gives 45 /
			// 10 * 2 = 9 before importance and adjustment. The penalty weight is truncated to an
			// int, so a weight below 1 yields 0.
			if(flexTimeCostLocal < 10.0) {
				flexTimeCostLocal = 0.0;
			}else {
				flexTimeCostLocal = toTenthOf(flexTimeCostLocal) * (int) (this.propertyProvider.getPropertyProviderHelper().getjOptWeightFlexTimePenalty());
				flexTimeCostLocal *= node.getImportance();
				flexTimeCostLocal *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();							
				flexTimeCostLocal = this.costAdjuster.getAdjustedCost(route, flexTimeCostLocal, 1);	
			}												
			// Flex cost is pooled with induced idle cost and later booked into the route's early
			// bucket without counting as a violation.
			costInducedIdleTime += flexTimeCostLocal;
		}

		
		// early arrival costs	
		if(holder.isEarly()) {		
			
			boolean induced = false;
			double overTime = 0.0;
			
			// This holds minutes of early deviation plus idle time. Anything
			// under 1 minute costs 0.
			double idleMinutes = (holder.getEarlyDeviation() + holder.getIdleTime()) / 1000.0 / 60.0;
			
			if(idleMinutes < 1.0) {
				costEarly = 0.0;
			}else {					
				// Offset of the chosen opening hours from the preferred ones; each step away adds
				// the compact-at-beginning weight once.
				int index = node.getPreferredHoursInteractionController().getDeltaPreferreIndex(holder.getChoosenOpeningHoursIndex());							
							
				costEarly = this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeCompactAtBeginning() * index;
				// Example: 20 min early plus 10 min idle, with (int)(early weight * window weight)
				// = 2, gives the index term + 30 * 2 = 60. This is then scaled by importance
				// before the exponential factor.
				costEarly += (holder.getEarlyDeviation() + holder.getIdleTime()) / 1000.0 / 60.0 * (int) (this.propertyProvider.getPropertyProviderHelper().getWeightEarlyArrival() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightTimeWindow() );							
				costEarly *= node.getImportance();						
				costEarly *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();
				
				// Early deviation plus idle time is capped at 12 h for the exponential factor. The
				// excess in hours is remembered for the linear overtime term.
				long eDev = holder.getEarlyDeviation() + holder.getIdleTime();
				if(  eDev > this.maxEarlyDeviationMillis ) {					
					// Example: 14 h gives overTime 2 h and an eDev capped to 12 h; the 2 h later
					// add 2 / 10 = 0.2 after the exponential factor.
					overTime = (eDev - this.maxEarlyDeviationMillis) / 1000.;
					overTime /= 3600.;
					induced = true;
					eDev = this.maxEarlyDeviationMillis;
				}	
				
				// Offered nodes are multiplied by both the global offered-node multiplier and the
				// node's own multiplier, before the exponential factor.
				if(node.isOfferedNode()) {
					costEarly *= this.propertyProvider.getPropertyProviderHelper().getJoptOfferedNodesCostMultiplierWhenViolatingTimeWindow();
					costEarly *= node.getIndividualOfferedNodeMultiplier();					
				}							
				
				// The factor grows with the early seconds: 30 min gives exp(9e-05 * 1800) =
				// exp(0.162), about 1.18, while the 12 h cap gives roughly 49.
				costEarly *= approximateExp(9e-05 * eDev / 1000.0);
				
				// The linear overtime term is added only when a positive cost already exists, so a
				// configuration whose weights make the cost zero stays at zero.
				if(induced && costEarly > 0) {			
					costEarly += toTenthOf(overTime);
				}																	
														
				costEarly = this.costAdjuster.getAdjustedCost(route, costEarly, 1);	
			}
			
			if(resultRequested) {
				// The factory template is copied so each violation carries its own value. The
				// message shows early minutes if there are any, otherwise idle minutes, and no
				// value when both are zero.
				IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_TIMECONSTRAINT_EARLY.copy();
				if(holder.getEarlyDeviation() != 0) {
					double early = holder.getEarlyDeviation() / 1000.0;
					early /= 60.;
					violation.setValue(" Early time [min]: " + early, String.valueOf(early));
				}
				else if(holder.getIdleTime() != 0) {
					double idle = holder.getIdleTime() / 1000.0;
					idle /= 60;
					violation.setValue(" Idle time [min]: " + idle, String.valueOf(idle));
				}
				violations.add(violation);
			}
			
			
			// This replaces, not adds to, the early cost computed above when the node does not
			// cause idle-time cost. The value is idle hours / 8 times the early weight, e.g. 4 h
			// idle with weight 2 gives 0.5 * 2 = 1.0. It bypasses importance, the exponential factor and
			// the cost adjuster.
			if(holder.getIdleTime() != 0 && node.isCausingIdleTimeCost() == false) {
				double doubleIdleTimeCostFix = holder.getIdleTime() / 1000.0 / 60.0 / 60.0;
				doubleIdleTimeCostFix /= 8;
				costEarly = doubleIdleTimeCostFix * this.propertyProvider.getPropertyProviderHelper().getWeightEarlyArrival();
			}
		}
				
		// late arrival costs
		if(holder.isLate()) {
			// Late deviation is priced by computeLateCost; the same helper later prices overrun
			// past the route stop time.
			costLate = computeLateCost(node, holder.getLateDeviation(), holder.getChoosenOpeningHoursIndex(), route);
			if(resultRequested) {
				IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_TIMECONSTRAINT_LATE.copy();
				double late = holder.getLateDeviation() / 1000.0;
				late /= 60;
				violation.setValue(" Late time [min]: " + late, String.valueOf(late));
				violations.add(violation);
			}
		}
		
		
		double compactnessTime  = 0.0;
		// compactness cost			
		int index = node.getPreferredHoursInteractionController().getDeltaPreferreIndex(holder.getChoosenOpeningHoursIndex());				
		// The compact-at-beginning weight enters squared here, times the preferred-hours index
		// offset, so index 0 gives 0. Example: weight 2 and index 1 give 4 before importance.
		compactnessTime  = this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeCompactAtBeginning() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeCompactAtBeginning() * index;
		compactnessTime *= node.getImportance();						
		compactnessTime *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();
		
		if(node.isOfferedNode()) {
			compactnessTime = this.propertyProvider.getPropertyProviderHelper().getJoptOfferedNodesCostMultiplierWhenViolatingTimeWindow() * compactnessTime * node.getIndividualOfferedNodeMultiplier();
		}
		
		// Compactness is booked immediately on every call, also when it is 0, and it is not passed
		// through the cost adjuster.
		route.getRouteCostAndViolationController().addCost(compactnessTime);
		route.getRouteCostAndViolationController().setCostTimeCompactness(route.getRouteCostAndViolationController().getCostTimeCompactness() + compactnessTime);
		
		// --> check for service hours violation 
		IOpeningHours choosenOpeningHours = (IOpeningHours) node.getDutyHours().get(holder.getChoosenOpeningHoursIndex());
		
		List<IViolation> ssresult = new ArrayList<>();	
		// Each pair is used as a start offset (left) and an end offset (right) around the chosen
		// hours. An empty list skips every service-hour cost and violation.
		List<Pair<Long, Long>> serviceHourOffsets = choosenOpeningHours.getServiceHoursOffsets();
		if(serviceHourOffsets.isEmpty() == false) {
			
			final long estVariance = holder.getEarlyDeviation();
			final long ltVariance = holder.getLateDeviation();
			
			// Orders candidates by their total overrun, early plus late milliseconds.
			final Comparator<Pair<Long, Long>> comparator = (p1, p2) -> { 
				return Long.compare( p1.getLeft() + p1.getRight(), p2.getLeft() + p2.getRight() );
			};
			
			Optional<Pair<Long, Long>> smallestOverrun = serviceHourOffsets
					.stream()
					.map((curOffset) -> {
						// Early overrun is a positive start offset plus the node's early deviation
						// when the node is in time or early; for solo access hours the offset
						// alone is used. Late overrun is built the same way from the end offset
						// and the late deviation. Negative results are clamped to 0.
						long early 	= 0;
						long deviationEarly = curOffset.getLeft();
						if( deviationEarly > 0) {
							if(holder.isInTime() || holder.isEarly()) {
								early += (deviationEarly + estVariance);
							}							
							if(choosenOpeningHours.isSoloAccessHour()){
								early = deviationEarly;
							}
						}
						long late 	= 0;
						long deviationLate = curOffset.getRight();
						if( deviationLate > 0) {
							if(holder.isInTime() || holder.isLate()) {
								late += (deviationLate + ltVariance);
							}	
							holder.isEarly();
						}
						if(early <= 0) {
							early = 0;
						}
						if(late <= 0) {
							late = 0;
						}
						return Pair.of(early, late);
					})
					.filter(p -> {						
						if(p.getLeft() + p.getRight() >= 0) {
							return true;
						}else {							
							return false;
						}
					})
					.min(comparator);
			
			// Example: offsets (10 min, 0) and (0, 5 min) with an in-time arrival and zero
			// deviations map to (10, 0) and (0, 5). The second wins with a total of 5 min, so only
			// the end overrun is priced.
			if(smallestOverrun.isPresent()) {
				long est = smallestOverrun.get().getLeft();
				long lt = smallestOverrun.get().getRight();
				
				double costMissedServiceHoursStart = 0;
				double costMissedServiceHoursEnd = 0;
				
				// Start and end overrun are priced and counted separately. An overrun under one
				// minute yields cost 0, and therefore no count and no violation.
				if(est > 0) {	// before service hours							
					costMissedServiceHoursStart = computeServiceHourCost(est, node, route);	
						
					route.getRouteCostAndViolationController().setCostMissedServiceHour(route.getRouteCostAndViolationController().getCostMissedServiceHour() + costMissedServiceHoursStart);
				}
				
				if(costMissedServiceHoursStart > 0) {
					route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
					route.getRouteCostAndViolationController().setNumViolationsMissedServiceHours(route.getRouteCostAndViolationController().getNumViolationsMissedServiceHours() + 1);
					
					if(resultRequested) {
						IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_MISSED_SERVICEHOURS.copy();
						// The reported value is est in minutes; the text and the numeric string
						// carry the same number.
						double startHour = est/1000.0;
						startHour /= 60;
						violation.setValue(" Arrival before service hours start [min]: " +  startHour, String.valueOf(startHour));
						ssresult.add(violation);
					}
				}
				
				if(lt > 0) {	// after service hours
					costMissedServiceHoursEnd = computeServiceHourCost(lt, node, route);
					
					route.getRouteCostAndViolationController().setCostMissedServiceHour(route.getRouteCostAndViolationController().getCostMissedServiceHour() + costMissedServiceHoursEnd);
				}
				
				if(costMissedServiceHoursEnd > 0) {
					route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
					route.getRouteCostAndViolationController().setNumViolationsMissedServiceHours(route.getRouteCostAndViolationController().getNumViolationsMissedServiceHours() + 1);
					
					if(resultRequested) {
						IViolation violation  = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_MISSED_SERVICEHOURS.copy();
						double endHour = lt/1000.0;
						endHour /= 60;
						violation.setValue(" Departure after service hours end [min]: " + endHour, String.valueOf(endHour));
						ssresult.add(violation);
					}
				}
				
				// Both service-hour costs enter the route total in one addCost; the
				// missed-service-hour bucket was already updated above.
				route.getRouteCostAndViolationController().addCost((costMissedServiceHoursStart + costMissedServiceHoursEnd));
			}
		}
			
		violations.addAll(ssresult);
						
		
		// --> check for after end anchor violation
		Optional<Long> optAnchorDepature = route.getJoinedDetailController().getEndAnchorDepature();
		double costAfterEndAnchorNode = 0.0;
		if(optAnchorDepature.isPresent()) {		
			long anchor = optAnchorDepature.get();
			// Arrival minus anchor departure is used only for the reported violation text; the
			// cost below uses the node's departure instead.
			long deviation = holder.getArrivalTime() - anchor;
			
			
			// Nodes implementing IPillarExtendableNode are not priced here and keep cost 0, but
			// the counters below still advance for them.
			boolean isGroupNode = node instanceof IPillarExtendableNode;
			
			if(isGroupNode == false) {
				// anchor is reused to hold departure minus anchor departure, capped at 12 h. A
				// departure before the anchor gives a non-positive value, and hence no positive
				// cost.
				anchor = holder.getDepartureTime() - anchor;								
				
				if(anchor > this.maxLateDeviationMillis) {					
					anchor = this.maxLateDeviationMillis; // don't flood costs to much
				}		
				
			   // The product of the late, time-window and after-end-anchor weights is truncated to
			   // an int. Example: 20 min over with a truncated weight of 3 gives 60 times
			   // exp(9e-05 * 1200), about 1.11. No importance factor applies.
			   costAfterEndAnchorNode  = anchor / 1000.0 / 60.0 * (int)( this.propertyProvider.getPropertyProviderHelper().getWeightLateArrival() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightTimeWindow() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightAfterEndAnchor() );
			   costAfterEndAnchorNode *= approximateExp(9e-05 * anchor / 1000.0);							   							   							   
			   costAfterEndAnchorNode = this.costAdjuster.getAdjustedCost(route, costAfterEndAnchorNode, 1);	
			}					
			
			route.getRouteCostAndViolationController().addCost(costAfterEndAnchorNode);
			route.getRouteCostAndViolationController().setCostAfterEndAnchor(route.getRouteCostAndViolationController().getCostAfterEndAnchor() + costAfterEndAnchorNode);
			// These two counters increase whenever an anchor departure exists, whether or not a
			// cost arose.
			route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			route.getRouteCostAndViolationController().setNumViolationsAterEndAnchor(route.getRouteCostAndViolationController().getNumViolationsAfterEndAnchor() + 1);
			
			// fill auto violation detection
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {					
				if(costAfterEndAnchorNode > 0) {
					node.getAutoFilterViolationCollector().increaseAfterEndAnchorViolations();
				}else {
					node.getAutoFilterViolationCollector().increaseAfterEndAnchorNoViolations();
				}
			}
			
			if(resultRequested) {
				if(costAfterEndAnchorNode > 0) {
					IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_TIMECONSTRAINT_AFTERENDANCHOR.copy();
					// Reported minutes come from the arrival, so they can differ from the
					// departure-based cost.
					double doubleAfterEndAnchor = deviation / 1000.0 / 60.0;
					violation.setValue(" Arrival after end anchor departure [min]: " + doubleAfterEndAnchor, String.valueOf(doubleAfterEndAnchor));	
					violations.add(violation);
				}
			}					
		}			
			
							
		EntityRestrictionResult result = new EntityRestrictionResult();
		result.addViolations(violations);		
		
		// Late, early and induced-plus-flex costs reach the route total together; the buckets
		// below only split them for reporting and counting.
		route.getRouteCostAndViolationController().addCost(costLate + costEarly + costInducedIdleTime);
		
		// Induced idle and flex cost go into the early bucket without increasing any violation
		// count.
		if(costInducedIdleTime > 0.0) {
			route.getRouteCostAndViolationController().setCostEarly(route.getRouteCostAndViolationController().getCostEarly() + costInducedIdleTime);	
		}		
		if(costEarly > 0.0) {
			route.getRouteCostAndViolationController().setCostEarly(route.getRouteCostAndViolationController().getCostEarly() + costEarly);
			route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			route.getRouteCostAndViolationController().setNumViolationsNodeTimewindowEarly(route.getRouteCostAndViolationController().getNumViolationsNodeTimewindowEarly() + 1);
				
			// fill auto violation detection
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {					
				// The early deviation is converted to whole seconds and compared with the early
				// margin. A positive early cost within the margin still counts as a non-violation
				// for the auto filter.
				long earlyDeviation = holder.getEarlyDeviation() / 1000;
				if(earlyDeviation > this.propertyProvider.getPropertyProviderHelper().getJoptAutoFilterEarlyMargin()) {
					node.getAutoFilterViolationCollector().increaseEarlyViolation();
				}else {
					node.getAutoFilterViolationCollector().increaseEarlyNoViolation();
				}
			}
		}else {
			// fill auto violation detection
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
				// Without a positive early cost a non-violation is recorded, so each call adds
				// exactly one early entry when auto filtering is on.
				node.getAutoFilterViolationCollector().increaseEarlyNoViolation();
			}
		}
		
		// Late cost is booked into the late bucket and counted only when positive; the addCost
		// above already included it in the total.
		if(holder.isLate() && costLate > 0.0) {
			route.getRouteCostAndViolationController().setCostLate(route.getRouteCostAndViolationController().getCostLate() + costLate);
			route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			route.getRouteCostAndViolationController().setNumViolationsNodeTimewindowLate(route.getRouteCostAndViolationController().getNumViolationsNodeTimewindowLate() + 1);
			
			// fill auto violation detection
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {					
				// Whole seconds of late deviation compared with the late margin; at or below the
				// margin, a positive late cost still records a non-violation.
				long lateDeviation = holder.getLateDeviation() / 1000;
				if(lateDeviation > this.propertyProvider.getPropertyProviderHelper().getJoptAutoFilterLateMargin()) {
					node.getAutoFilterViolationCollector().increaseLateViolation();
				}else {
					node.getAutoFilterViolationCollector().increaseLateNoViolation();
				}
			}
		}else {
			// fill auto violation detection
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
				node.getAutoFilterViolationCollector().increaseLateNoViolation();
			}
		}
		
		
		// collect double booking violations
		int currResourceBookings = route.getCurrentVisitingResource().getDutyHours().size();
		if(currResourceBookings > 1) {
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {	
				if(route.getCurrentVisitingResourceWorkingHoursIndex() < currResourceBookings-1) {					
					if(holder.getDepartureTime() > route.getCurrentVisitingResource().getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex()+1).getTimeWindow().getHoursBeginInMillis()) {
						node.getAutoFilterViolationCollector().increaseDoubleBookingViolation();
					}else {
						node.getAutoFilterViolationCollector().increaseDoubleBookingNoViolation();
					}
				}
			}
		}	
		
		// finally integrate stop node time costs 		
		if(isJointVisit == false) {		
			// Overrun past the route stop time is priced with the late formula. Departures before
			// the stop time, or less than one minute past it, cost 0.
			double costStopNode = computeLateCost(node, (holder.getDepartureTime() - route.getRouteStopTime()), holder.getChoosenOpeningHoursIndex(), route);
			
			if(costStopNode  > 0.0) {			
				route.getRouteCostAndViolationController().addCost(costStopNode);
				route.getRouteCostAndViolationController().setCostLate(route.getRouteCostAndViolationController().getCostLate() + costStopNode);		
			}		
		}		
					
		// The result is both stored and returned. It carries violations only; the costs live in
		// the route controller.
		this.restrictionResult = result;
		return result;
	}
	
	/**
	 * Follows the same sequence of steps as invokeRestriction, but computes each cost through the
	 * compute helpers and collectServiceHoursViolations instead of inline code. Like
	 * invokeRestriction, it books into the route controller and stores restrictionResult. The
	 * inline and helper formulas currently match, so a formula change must be made in both places
	 * to keep the two paths in step.
	 */
	private IEntityRestrictionResult buildRestrictionResult(
			ILogicEntityRoute route, 
			INode node, 
			EvaluatedNodeDataHolder holder,
			boolean resultRequested) {
		
		double costInducedIdleTime 	= 0.0;
		double costEarly 			= 0.0;
		double costLate 			= 0.0;
		List<IViolation> violations = new ArrayList<>();
		

		boolean isJointVisit = false;
		JointVisitTracker controller = route.getRouteClusterController();
		controller.updateWithNode(node, holder, propertyProvider);
		
		// joint visit?
		if(node.isUseJointVisitDuration()) {
				double jointDist = holder.getTransitionDistance();
				if(jointDist <= this.propertyProvider.getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter()) {
					isJointVisit = true;
				}
		}
		
		// induced idle time cost
		if(node instanceof InducedIdleEventNode) {
			InducedIdleEventNode in = (InducedIdleEventNode) node;
			// Returns 0 for events shorter than one minute.
			costInducedIdleTime = computeInducedIdleCost(in, route);
		}				
		
		// prefer nodes with more breakable flex or early time window
		if(this.propertyProvider.getPropertyProviderHelper().getjOptWeightFlexTimePenalty() > 0 && holder.isFirstNode()) {			
			double flexTime = computeFlexTimeCost(node, holder, route);
			costInducedIdleTime += flexTime;
		}

		
		// early arrival costs	
		if(holder.isEarly()) {		
			
			// The idle-time replacement below still overrides this value, as in invokeRestriction.
			costEarly = computeEarlyCost(node, holder, route);
			
			if(resultRequested) {
				IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_TIMECONSTRAINT_EARLY.copy();
				if(holder.getEarlyDeviation() != 0) {
					double early = holder.getEarlyDeviation() / 1000.0;
					early /= 60.;
					violation.setValue(" Early time [min]: " + early, String.valueOf(early));
				}
				else if(holder.getIdleTime() != 0) {
					double idle = holder.getIdleTime() / 1000.0;
					idle /= 60;
					violation.setValue(" Idle time [min]: " + idle, String.valueOf(idle));
				}
				violations.add(violation);
			}
			
			
			if(holder.getIdleTime() != 0 && node.isCausingIdleTimeCost() == false) {
				double doubleIdleTimeCostFix = holder.getIdleTime() / 1000.0 / 60.0 / 60.0;
				doubleIdleTimeCostFix /= 8;
				costEarly = doubleIdleTimeCostFix * this.propertyProvider.getPropertyProviderHelper().getWeightEarlyArrival();
			}
		}
				
		// late arrival costs
		if(holder.isLate()) {
			costLate = computeLateCost(node, holder.getLateDeviation(), holder.getChoosenOpeningHoursIndex(), route);
			if(resultRequested) {
				IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_TIMECONSTRAINT_LATE.copy();
				double late = holder.getLateDeviation() / 1000.0;
				late /= 60;
				violation.setValue(" Late time [min]: " + late, String.valueOf(late));
				violations.add(violation);
			}
		}
		
		
		// Compactness is booked before service hours, matching invokeRestriction's booking order.
		double compactnessCost  = computeCompactnessCost(node, holder);
						
		// costs for compactness
		route.getRouteCostAndViolationController().addCost(compactnessCost);
		route.getRouteCostAndViolationController().setCostTimeCompactness(route.getRouteCostAndViolationController().getCostTimeCompactness() + compactnessCost);
				
		// --> check for service hours violation 
		List<IViolation> ssresult = collectServiceHoursViolations(node, holder, route, resultRequested);		
		violations.addAll(ssresult);
						
		
		// --> check for after end anchor violation
		Optional<Long> optAnchorDepature = route.getJoinedDetailController().getEndAnchorDepature();
		double costAfterEndAnchorNode = 0.0;
		if(optAnchorDepature.isPresent()) {		
			long anchor = optAnchorDepature.get();
			long deviation = holder.getArrivalTime() - anchor;
			
			boolean isGroupNode = node instanceof IPillarExtendableNode;
			
			if(isGroupNode == false) {
				// The raw anchor departure is passed in; the helper turns it into the departure
				// overrun.
				costAfterEndAnchorNode = computeAfterEndAnchorCost(anchor, holder, route);				
			}									
			
			route.getRouteCostAndViolationController().addCost(costAfterEndAnchorNode);
			route.getRouteCostAndViolationController().setCostAfterEndAnchor(route.getRouteCostAndViolationController().getCostAfterEndAnchor() + costAfterEndAnchorNode);
			route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			route.getRouteCostAndViolationController().setNumViolationsAterEndAnchor(route.getRouteCostAndViolationController().getNumViolationsAfterEndAnchor() + 1);
			
			// fill auto violation detection
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {					
				if(costAfterEndAnchorNode > 0) {
					node.getAutoFilterViolationCollector().increaseAfterEndAnchorViolations();
				}else {
					node.getAutoFilterViolationCollector().increaseAfterEndAnchorNoViolations();
				}
			}
			
			if(resultRequested) {
				if(costAfterEndAnchorNode > 0) {
					IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_TIMECONSTRAINT_AFTERENDANCHOR.copy();
					double doubleAfterEndAnchor = deviation / 1000.0 / 60.0;
					violation.setValue(" Arrival after end anchor departure [min]: " + doubleAfterEndAnchor, String.valueOf(doubleAfterEndAnchor));	
					violations.add(violation);
				}
			}					
		}					
			
							
		EntityRestrictionResult result = new EntityRestrictionResult();
		result.addViolations(violations);		
		
		route.getRouteCostAndViolationController().addCost(costLate + costEarly + costInducedIdleTime);
		
		if(costInducedIdleTime > 0.0) {
			route.getRouteCostAndViolationController().setCostEarly(route.getRouteCostAndViolationController().getCostEarly() + costInducedIdleTime);	
		}		
		if(costEarly > 0.0) {
			route.getRouteCostAndViolationController().setCostEarly(route.getRouteCostAndViolationController().getCostEarly() + costEarly);
			route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			route.getRouteCostAndViolationController().setNumViolationsNodeTimewindowEarly(route.getRouteCostAndViolationController().getNumViolationsNodeTimewindowEarly() + 1);
				
			// fill auto violation detection
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {					
				long earlyDeviation = holder.getEarlyDeviation() / 1000;
				if(earlyDeviation > this.propertyProvider.getPropertyProviderHelper().getJoptAutoFilterEarlyMargin()) {
					node.getAutoFilterViolationCollector().increaseEarlyViolation();
				}else {
					node.getAutoFilterViolationCollector().increaseEarlyNoViolation();
				}
			}
		}else {
			// fill auto violation detection
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
				node.getAutoFilterViolationCollector().increaseEarlyNoViolation();
			}
		}
		
		if(holder.isLate() && costLate > 0.0) {
			route.getRouteCostAndViolationController().setCostLate(route.getRouteCostAndViolationController().getCostLate() + costLate);
			route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			route.getRouteCostAndViolationController().setNumViolationsNodeTimewindowLate(route.getRouteCostAndViolationController().getNumViolationsNodeTimewindowLate() + 1);
			
			// fill auto violation detection
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {					
				long lateDeviation = holder.getLateDeviation() / 1000;
				if(lateDeviation > this.propertyProvider.getPropertyProviderHelper().getJoptAutoFilterLateMargin()) {
					node.getAutoFilterViolationCollector().increaseLateViolation();
				}else {
					node.getAutoFilterViolationCollector().increaseLateNoViolation();
				}
			}
		}else {
			// fill auto violation detection
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
				node.getAutoFilterViolationCollector().increaseLateNoViolation();
			}
		}
		
		
		
		// collect double booking violations
		int currResourceBookings = route.getCurrentVisitingResource().getDutyHours().size();
		if(currResourceBookings > 1) {
			if(this.propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {	
				if(route.getCurrentVisitingResourceWorkingHoursIndex() < currResourceBookings-1) {					
					if(holder.getDepartureTime() > route.getCurrentVisitingResource().getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex()+1).getTimeWindow().getHoursBeginInMillis()) {
						node.getAutoFilterViolationCollector().increaseDoubleBookingViolation();
					}else {
						node.getAutoFilterViolationCollector().increaseDoubleBookingNoViolation();
					}
				}
			}
		}	
		
		// finally integrate stop node time costs 		
		if(isJointVisit == false) {		
			double costStopNode = computeLateCost(node, (holder.getDepartureTime() - route.getRouteStopTime()), holder.getChoosenOpeningHoursIndex(), route);
			
			if(costStopNode  > 0.0) {			
				route.getRouteCostAndViolationController().addCost(costStopNode);
				route.getRouteCostAndViolationController().setCostLate(route.getRouteCostAndViolationController().getCostLate() + costStopNode);		
			}		
		}		
					
		this.restrictionResult = result;
		return result;
	}
	
	private void applyRouteTimeCost(ILogicEntityRoute route, INode node, boolean subtract) {
		// Milliseconds are divided by 1000 in integer arithmetic, so fractions of a second are
		// dropped before converting to minutes. Example: 600,000 ms gives 10 min, multiplied by
		// the bonus factor and the total-time and working-time weights.
		double routeTimeW  = (node.getBaseVisitDurationMillis() / 1000) / 60.0 * this.propertyProvider.getPropertyProviderHelper().getJointVisitDurationRouteTimeBonusFactor();
		routeTimeW *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightTotalTime();
		routeTimeW *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime();
		routeTimeW = this.costAdjuster.getAdjustedCost(route, routeTimeW, 1);
		
		// subtract chooses the sign used for both the route total and the route-time bucket.
		if(subtract) {
			route.getRouteCostAndViolationController().addCost(-routeTimeW);
			route.getRouteCostAndViolationController().setCostRouteTime(route.getRouteCostAndViolationController().getCostRouteTime() - routeTimeW);
		}else {	
			route.getRouteCostAndViolationController().addCost(routeTimeW);
			route.getRouteCostAndViolationController().setCostRouteTime(route.getRouteCostAndViolationController().getCostRouteTime() + routeTimeW);
		}
	}

	
	
	/**
	 * Picks the offset pair with the smallest total overrun and books its cost and counters into
	 * the route. MISSED_SERVICEHOURS violations are returned only when resultRequested is true.
	 * Returns an empty list when the chosen opening hours define no offsets.
	 */
	private List<IViolation> collectServiceHoursViolations(INode node, EvaluatedNodeDataHolder holder, ILogicEntityRoute route, boolean resultRequested){
		IOpeningHours choosenOpeningHours = (IOpeningHours) node.getDutyHours().get(holder.getChoosenOpeningHoursIndex());		
		List<IViolation> violations = new ArrayList<>();	
		List<Pair<Long, Long>> serviceHourOffsets = choosenOpeningHours.getServiceHoursOffsets();
		if(serviceHourOffsets.isEmpty() == false) {
			
			final long estVariance = holder.getEarlyDeviation();
			final long ltVariance = holder.getLateDeviation();
			
			final Comparator<Pair<Long, Long>> comparator = (p1, p2) -> { 
				return Long.compare( p1.getLeft() + p1.getRight(), p2.getLeft() + p2.getRight() );
			};
			
			Optional<Pair<Long, Long>> smallestOverrun = serviceHourOffsets
					.stream()
					.map((curOffset) -> {
						long early 	= 0;
						long deviationEarly = curOffset.getLeft();
						if( deviationEarly > 0) {
							if(holder.isInTime() || holder.isEarly()) {
								early += (deviationEarly + estVariance);
							}							
							if(choosenOpeningHours.isSoloAccessHour()){
								early = deviationEarly;
							}
						}
						long late 	= 0;
						long deviationLate = curOffset.getRight();
						if( deviationLate > 0) {
							if(holder.isInTime() || holder.isLate()) {
								late += (deviationLate + ltVariance);
							}	
							holder.isEarly();
						}
						if(early <= 0) {
							early = 0;
						}
						if(late <= 0) {
							late = 0;
						}
						return Pair.of(early, late);
					})
					.filter(p -> {						
						if(p.getLeft() + p.getRight() >= 0) {
							return true;
						}else {							
							return false;
						}
					})
					.min(comparator);
			
			if(smallestOverrun.isPresent()) {
				long est = smallestOverrun.get().getLeft();
				long lt = smallestOverrun.get().getRight();
				
				double costMissedServiceHoursStart = 0;
				double costMissedServiceHoursEnd = 0;
				
				if(est > 0) {	// before service hours							
					costMissedServiceHoursStart = computeServiceHourCost(est, node, route);	
						
					route.getRouteCostAndViolationController().setCostMissedServiceHour(route.getRouteCostAndViolationController().getCostMissedServiceHour() + costMissedServiceHoursStart);
				}
				
				if(costMissedServiceHoursStart > 0) {
					route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
					route.getRouteCostAndViolationController().setNumViolationsMissedServiceHours(route.getRouteCostAndViolationController().getNumViolationsMissedServiceHours() + 1);
					
					if(resultRequested) {
						IViolation violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_MISSED_SERVICEHOURS.copy();
						double startHour = est/1000.0;
						startHour /= 60;
						violation.setValue(" Arrival before service hours start [min]: " +  startHour, String.valueOf(startHour));
						violations.add(violation);
					}
				}
				
				if(lt > 0) {	// after service hours
					costMissedServiceHoursEnd = computeServiceHourCost(lt, node, route);
					
					route.getRouteCostAndViolationController().setCostMissedServiceHour(route.getRouteCostAndViolationController().getCostMissedServiceHour() + costMissedServiceHoursEnd);
				}
				
				if(costMissedServiceHoursEnd > 0) {
					route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
					route.getRouteCostAndViolationController().setNumViolationsMissedServiceHours(route.getRouteCostAndViolationController().getNumViolationsMissedServiceHours() + 1);
					
					if(resultRequested) {
						IViolation violation  = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_MISSED_SERVICEHOURS.copy();
						double endHour = lt/1000.0;
						endHour /= 60;
						violation.setValue(" Departure after service hours end [min]: " + endHour, String.valueOf(endHour));
						violations.add(violation);
					}
				}
				
				route.getRouteCostAndViolationController().addCost((costMissedServiceHoursStart + costMissedServiceHoursEnd));
			}
		}
		return violations;
	}

	/**
	 * anchor is the anchor's departure time. The departure overrun is capped at 12 h, scaled by
	 * the truncated product of the late, time-window and after-end-anchor weights, grown
	 * exponentially and adjusted. No importance or offered-node factor applies.
	 */
	private double computeAfterEndAnchorCost(long anchor, EvaluatedNodeDataHolder holder, ILogicEntityRoute route) {
		double costAfterEndAnchorNode = 0.0;
		anchor = holder.getDepartureTime() - anchor;
		if(anchor > this.maxLateDeviationMillis) {					
			anchor = this.maxLateDeviationMillis; // don't flood costs to much
		}		
		
		costAfterEndAnchorNode  = anchor / 1000.0 / 60.0 * (int)( this.propertyProvider.getPropertyProviderHelper().getWeightLateArrival() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightTimeWindow() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightAfterEndAnchor() );
		costAfterEndAnchorNode *= approximateExp(9e-05 * anchor / 1000.0);							   							   							   
		costAfterEndAnchorNode = this.costAdjuster.getAdjustedCost(route, costAfterEndAnchorNode, 1);
		return costAfterEndAnchorNode;
	}

	/**
	 * Squared compact-at-beginning weight times the preferred-index offset, importance and
	 * node-importance weight; offered nodes are also multiplied by both offered multipliers. The
	 * result is not passed through the cost adjuster.
	 */
	private double computeCompactnessCost(INode node, EvaluatedNodeDataHolder holder) {
		double compactnessTime  = 0.0;
		// compactness cost			
		int index = node.getPreferredHoursInteractionController().getDeltaPreferreIndex(holder.getChoosenOpeningHoursIndex());				
		compactnessTime  = this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeCompactAtBeginning() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeCompactAtBeginning() * index;
		compactnessTime *= node.getImportance();						
		compactnessTime *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();
		
		if(node.isOfferedNode()) {
			compactnessTime = this.propertyProvider.getPropertyProviderHelper().getJoptOfferedNodesCostMultiplierWhenViolatingTimeWindow() * compactnessTime * node.getIndividualOfferedNodeMultiplier();
		}
		return compactnessTime;
	}

	/**
	 * Returns 0 when early deviation plus idle time is under one minute. Otherwise: the index term
	 * plus weighted minutes, scaled by importance, the offered multipliers and the capped
	 * exponential, plus tenths of the hours beyond 12 h, then adjusted.
	 */
	private double computeEarlyCost(INode node, EvaluatedNodeDataHolder holder, ILogicEntityRoute route) {
		double costEarly = 0.0;
		boolean induced = false;
		double overTime = 0.0;
		
		double idleMinutes = (holder.getEarlyDeviation() + holder.getIdleTime()) / 1000.0 / 60.0;
		
		if(idleMinutes < 1.0) {
			costEarly = 0.0;
		}else {					
			int index = node.getPreferredHoursInteractionController().getDeltaPreferreIndex(holder.getChoosenOpeningHoursIndex());							
						
			costEarly = this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeCompactAtBeginning() * index;
			costEarly += (holder.getEarlyDeviation() + holder.getIdleTime()) / 1000.0 / 60.0 * (int) (this.propertyProvider.getPropertyProviderHelper().getWeightEarlyArrival() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightTimeWindow() );							
			costEarly *= node.getImportance();						
			costEarly *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();
			
			long eDev = holder.getEarlyDeviation() + holder.getIdleTime();
			if(  eDev > this.maxEarlyDeviationMillis ) {					
				overTime = (eDev - this.maxEarlyDeviationMillis) / 1000.;
				overTime /= 3600.;
				induced = true;
				eDev = this.maxEarlyDeviationMillis;
			}	
			
			if(node.isOfferedNode()) {
				costEarly *= this.propertyProvider.getPropertyProviderHelper().getJoptOfferedNodesCostMultiplierWhenViolatingTimeWindow();
				costEarly *= node.getIndividualOfferedNodeMultiplier();					
			}							
			
			costEarly *= approximateExp(9e-05 * eDev / 1000.0);								
			
			if(induced && costEarly > 0) {			
				costEarly += toTenthOf(overTime);
			}																
													
			costEarly = this.costAdjuster.getAdjustedCost(route, costEarly, 1);	
		}
		return costEarly;
	}

	private double computeInducedIdleCost(InducedIdleEventNode node, ILogicEntityRoute route) {
		double minutes = node.getVisitDurationMillis(route) / 1000.0 / 60.0;
		if(minutes < 1) {
			return 0.0;
		}						
		
		double costInducedIdle  = 1.0 * (int)( this.propertyProvider.getPropertyProviderHelper().getWeightEarlyArrival() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightTimeWindow() ) ;
		// Example: a 25 min event with a truncated weight of 2 costs 2 * 25 / 10 = 5 before
		// importance and adjustment.
		costInducedIdle *= (node.getVisitDurationMillis(route) / 1000.0 / 60.0) / 10.;								
		costInducedIdle *= node.getImportance();						
		costInducedIdle *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();										
		costInducedIdle = this.costAdjuster.getAdjustedCost(route, costInducedIdle, 1);
		return costInducedIdle;
	}

	private double computeFlexTimeCost(INode node, EvaluatedNodeDataHolder holder, ILogicEntityRoute route) {
		// Delay is measured against the resource's current duty-hours start and capped at 12 h; a
		// capped delay gives 720 / 10 = 72 times the truncated penalty weight.
		long arrivalDelay = holder.getArrivalTime() - route.getCurrentVisitingResource().getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex()).getTimeWindow().getHoursBeginInMillis();
		if(arrivalDelay > this.maxLateDeviationMillis) {
			arrivalDelay = this.maxLateDeviationMillis; // don't flood costs to much
		}
		double flexTimeCostLocal = arrivalDelay / 1000.0 / 60.0;
		if(flexTimeCostLocal < 10.0) {
			flexTimeCostLocal = 0.0;
		}else {
			flexTimeCostLocal = toTenthOf(flexTimeCostLocal) * (int) (this.propertyProvider.getPropertyProviderHelper().getjOptWeightFlexTimePenalty());
			flexTimeCostLocal *= node.getImportance();
			flexTimeCostLocal *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();							
			flexTimeCostLocal = this.costAdjuster.getAdjustedCost(route, flexTimeCostLocal, 1);	
		}
		return flexTimeCostLocal;
	}

	private double computeIdleCost(INode node, EvaluatedNodeDataHolder holder, ILogicEntityRoute route) {
		double iIdleCost = 0.0;
		long delta = holder.getIdleTime();
		
		if(delta / 1000.0 / 60.0 < 1)
			return iIdleCost;
	
		// Idle time of at least one minute costs 2 * minutes / 100, so 50 min gives 1.0. This is
		// then multiplied by the truncated product of the flex, early and time-window weights,
		// scaled by importance and adjusted.
		iIdleCost  = 2.0 * delta / 1000.0 / 60.0 / 100.0;
		iIdleCost *= (int)( this.propertyProvider.getPropertyProviderHelper().getjOptWeightFlexTimePenalty() * this.propertyProvider.getPropertyProviderHelper().getWeightEarlyArrival() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightTimeWindow() );
		iIdleCost *= node.getImportance();
		iIdleCost *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();	
		iIdleCost = this.costAdjuster.getAdjustedCost(route, iIdleCost, 1);
		return iIdleCost;
	}	
	
	private double computeServiceHourCost(long ex, INode node, ILogicEntityRoute route) {
		double iCost = 0;
		
		// Overruns under one minute cost 0. Example: 5 min with (int)(window weight *
		// service-hours weight) = 2 gives 5 * 10 * 2 = 100, then importance, offered multipliers
		// and adjustment. Unlike early and late costs, there is no exponential factor or cap.
		if( ex / 1000.0 / 60.0 < 1)
			return iCost;
		
		iCost  = ex / 1000.0 / 60.0;
		iCost *= 10;
		iCost *= (int) (this.propertyProvider.getPropertyProviderHelper().getjOptWeightTimeWindow() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightServiceHours());
		iCost *= node.getImportance();
		iCost *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();
		
		if(node.isOfferedNode()) {
			iCost = this.propertyProvider.getPropertyProviderHelper().getJoptOfferedNodesCostMultiplierWhenViolatingTimeWindow() * iCost * node.getIndividualOfferedNodeMultiplier();
		}
		
		iCost = this.costAdjuster.getAdjustedCost(route, iCost, 1);
		
		return iCost;			
	}

	private double computeLateCost(INode node, long late, int iChoosenHourIndex, ILogicEntityRoute route) {
		double lateCost = 0.0;
		boolean induced = false;
		double overTime = 0.0;
		
		// late may be any overrun in milliseconds; a negative one returns 0 through this
		// one-minute check.
		if( late / 1000.0 / 60.0 < 1)
			return lateCost;
	
		int index = node.getPreferredHoursInteractionController().getDeltaPreferreIndex(iChoosenHourIndex);
		
		// The index term is compact weight * index * 10 * time-window weight, so index 0 adds
		// nothing.
		lateCost = this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeCompactAtBeginning() * index * 10;
		lateCost *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightTimeWindow();
		// Example: 30 min late at index 0 with a truncated weight of 4 gives 120, times exp(9e-05
		// * 1800), about 1.18, so roughly 141 before importance factors and adjustment.
		lateCost += late / 1000.0 / 60.0 * (int) (this.propertyProvider.getPropertyProviderHelper().getWeightLateArrival() * this.propertyProvider.getPropertyProviderHelper().getjOptWeightTimeWindow() );							
		lateCost *= node.getImportance();
		lateCost *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();
				
		long eDev = late;
		if( eDev > this.maxLateDeviationMillis ) {	
			// Example: 14 h late gives overTime 2 h and eDev 12 h, and 0.2 is added after the
			// exponential factor.
			overTime = ((eDev - this.maxLateDeviationMillis) / 1000.);
			overTime /= 3600.;
			induced = true;	
			eDev = this.maxLateDeviationMillis;
		}	
		
		if(node.isOfferedNode()) {
			lateCost *= this.propertyProvider.getPropertyProviderHelper().getJoptOfferedNodesCostMultiplierWhenViolatingTimeWindow();
			lateCost *= node.getIndividualOfferedNodeMultiplier();
		}			
				
		
		lateCost *= approximateExp(9e-05 * eDev / 1000.0);
		
		if(induced && lateCost > 0) {			
			lateCost += toTenthOf(overTime);
		}	
						
		lateCost = this.costAdjuster.getAdjustedCost(route, lateCost, 1);
		return lateCost;
	}
	
	// fast bit-level approximation of Math.exp(val)
	private static double approximateExp(double val)
	{
		// The linear term is written into the high 32 bits of an IEEE 754 double and the low 32
		// bits stay zero, so the result only approximates exp. Inputs from the callers are at most
		// 9e-05 * 43200 = 3.888, because each caps its deviation at 12 h.
		long tmp = (long) (1512775 * val + 1072632447);
		
		tmp <<= 32;

		return Double.longBitsToDouble(tmp);
	}
	
	private double computeRouteStopTimeCost(long nodeDeparture, ILogicEntityRoute route) {
		double d = 0.0;
		// A departure at or before the route stop time costs 0. Otherwise, late minutes are
		// multiplied by the total-time and working-time weights and adjusted. Example: 15 min past
		// the stop time with weights 1 and 2 gives 30 before adjustment.
		long delta = route.getRouteStopTime() - nodeDeparture; 
		if(delta >= 0) {
			// no violation
			return d;
		}else {
			double dLateStop = (-delta) / 1000.;
			dLateStop /= 60;
			d = dLateStop * this.propertyProvider.getPropertyProviderHelper().getjOptWeightTotalTime() ;
			d *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime();
			d = this.costAdjuster.getAdjustedCost(route, d, 1);			
			return d;
		}
	}

	private static double toTenthOf(double dIn) {
		// Divides by 10, both for flex minutes and for overtime hours; for example, 2 h of
		// overtime adds 0.2.
		return dIn / 10.;
	}

}
