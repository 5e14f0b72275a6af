/*
 * Works out when a vehicle reaches a route node, which of the node's duty hours the visit falls
 * into, and how early, late or idle it is there. It also applies the node's load to the visiting
 * resource. evaluateVisit starts from the route clock plus travel time. It may fold that travel
 * into idle time left at a previous non-geolocated element, then scans the duty hours for a
 * window. After that it applies flex time, route-start reduction and lateness rules, and writes
 * every result into the current EvaluatedNodeDataHolder. applyVisitorLoad reads the route's
 * current load array. It either resets it via applyResourceCapacity or subtracts the node load via
 * applyLoadWithCapacity, which writes load and degraded capacity back through the route's joined
 * detail controller.
 */
package com.valtavo.jopt.assessment.costassessor;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.event.EventNode;
import com.valtavo.jopt.member.unit.node.geo.IPillarTimeWindowGeoNode;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.Optional;

/**
 * Besides the two reference fields, the class keeps no state between calls: every evaluation
 * result lives in the holders passed in, and load state lives in the route's joined detail
 * controller.
 */
public final class TimeWindowCostAssessor implements CostAssessorHolder {

	/**
	 * Set through setCostAssessor and handed back unchanged by getCostAssessor.
	 */
	private IEntityCostAssessor costAssessor;
	/**
	 * Stays null until attachOptimization is called; getOptimization wraps it so callers get an
	 * empty Optional instead of null.
	 */
	private IOptimization optimization;
	
	@Override
	public final void setCostAssessor(IEntityCostAssessor costAssessor) {
		this.costAssessor = costAssessor;				
	}
	

	@Override
	public final IEntityCostAssessor getCostAssessor() {
		return costAssessor;
	}
	

	@Override
	public final void attachOptimization(IOptimization optimization) {
		this.optimization = optimization;
	}		
	
	@Override
	public final Optional<IOptimization> getOptimization() {
		return Optional.ofNullable(this.optimization);
	}	

	/**
	 * Evaluates the visit of a node on the route and writes the resulting time window state into the given data holder.
	 * 
	 * @param propertyProvider Caller context optimization property provider
	 * @param route Caller context route
	 * @param curDistance Current distance from previous node or pillar to current node
	 * @param curTravelTime Current drive time used for travel from previous node or pillar to current node
	 * @param prevElement Element from which the current element is visited, may be null
	 * @param prevHolder Time window state data of the previous element, may be null
	 * @param node Node to visit
	 * @param curHolder Time window state data of the node to visit, modified and returned
	 * @param curAbsoluteRouteClockTime Current route clock time before the travel to the node
	 * @param isFirstNode If the node is the first node visited on route
	 * @param resultRequested Indicates whether the route's element details are updated as well
	 * @param isCallFromTestDataHolder Indicates if call is for test route or insertion route data holder
	 * 
	 * @return Evaluative and statistic data
	 */
	@Override
	public final EvaluatedNodeDataHolder evaluateVisit(IPropertyProvider propertyProvider, ILogicEntityRoute route, 
			double curDistance, long curTravelTime, IOptimizationElement prevElement, EvaluatedNodeDataHolder prevHolder, 
			INode node, EvaluatedNodeDataHolder curHolder, long curAbsoluteRouteClockTime, boolean isFirstNode, boolean resultRequested, 
			boolean isCallFromTestDataHolder) {
		
		// Kept because idle bridging below can zero or shrink curTravelTime and curDistance, while
		// keepZeroDriveForEventNodes reports these original values at the end.
		long originalTravelTime = curTravelTime;
		double originalDistance = curDistance;
		
		// Arrival is the clock before travel plus the travel time, for example 8:00 plus 30
		// minutes gives 8:30.
		long arrivalTimeLong = curAbsoluteRouteClockTime + curTravelTime;
		Optional<Long> optional = Optional.empty();
		
		// if start shifts are allowed, the first node may get shifted		
		if (isFirstNode) {
			// The same start shift hook is added again at the reference point for start reduction,
			// so both values move together.
			optional = route.getRouteStartShiftMillisHook();
			if (optional.isPresent()) {				
				arrivalTimeLong += optional.get();
			}
		}	
		
		if (isFirstNode) {
			// add the additional route start offset for the first node
			optional = route.getAdditionalRouteStartOffset();
			if (optional.isPresent()) {
				arrivalTimeLong += optional.get();
			}
		}		
		
		boolean movingGeoLocationsAsEventNodes = propertyProvider.getPropertyProviderHelper().isMovingEventNodes();
		boolean keepZeroDriveForEventNodes = propertyProvider.getPropertyProviderHelper().isKeepZeroDriveForEventNodes();
		
		// Adapt route as needed if element is moving, i.e. not fixed
		if (movingGeoLocationsAsEventNodes && prevHolder !=null && prevElement != null && !prevElement.hasRealGeoLocation()) {

			// Reached only with moving event nodes enabled and a previous element without a real
			// geo location: travel to this node may then happen during the previous element's idle
			// time.
			boolean partialTimeUsable = true;
			if (prevHolder.getIdleTime() > 0L) { // there is idle time of previous node to be utilized

				// An EventNode that refuses partial exchange only blocks the partial branch below;
				// full bridging still applies to it.
				if (prevElement instanceof EventNode) {
					EventNode eventNode = (EventNode) prevElement;
					if (!eventNode.isPartialExchangeIdleForDrivingTime()) {
						partialTimeUsable = false;
					}
				}					
				
				boolean isUnlocatedIdleTime = propertyProvider.getPropertyProviderHelper().isUnlocatedIdleTime();
				
				// Full bridging: the idle time covers all travel, so arrival is pulled back by the
				// travel time. For example, idle 40 minutes and travel 25 minutes give arrival
				// minus 25, travel 0 and a correction idle time of minus 25.
				if (prevHolder.getIdleTime() >= curTravelTime) { // idle time is enough for bridging time
					
					arrivalTimeLong -= curTravelTime;
					
					// Route detail items change only for real results, not test holders, and only
					// while the stored idle time still matches prevHolder's, so an item whose idle
					// time already differs is left as is.
					if (resultRequested && !isCallFromTestDataHolder) {
						LogicRouteElementDetailItem detailItem = (LogicRouteElementDetailItem) route.getRouteElementsDetailController().getElementDetails(prevElement);
						if (detailItem.getIdleTime() == prevHolder.getIdleTime()) {
							if (!isUnlocatedIdleTime) {
								// Unless idle time is unlocated, the previous element's shown
								// arrival moves later by the bridged travel time, as the wait is
								// spent driving.
								detailItem.setArrivalTime(detailItem.getArrivalTime() + curTravelTime);
							}
							detailItem.setIdleTime(detailItem.getIdleTime() - curTravelTime);
							if (!keepZeroDriveForEventNodes) {
								detailItem.setTransitionTime(curTravelTime);
								detailItem.setDistance2prevElement(curDistance);
							}
							detailItem.setOriginalTransitionTime(curTravelTime);															
						} 
					}
					
					if (!keepZeroDriveForEventNodes) {
						curHolder.setCorrectionTransitionTime(curTravelTime);						
					}

					curHolder.setCorrectionIdleTime(-curTravelTime);					
					
					// Zeroing travel and distance here makes the visit-duration choice and the
					// reported transition see no remaining drive.
					curTravelTime = 0L;
										
					curDistance = 0;
					
				} else if (prevHolder.getIdleTime() < curTravelTime && partialTimeUsable) { // idle time is partly usable for bridging time
					
					// Partial bridging: all of the idle time is used up, so arrival is pulled back
					// by the idle time, and the rest of the travel still counts.
					arrivalTimeLong -= prevHolder.getIdleTime();					
					
					// Share of the drive done during idle time. Idle 10 minutes over travel 40
					// minutes gives 0.25: a quarter of the distance goes to the previous element,
					// and travel drops to 30 minutes with 75 percent of the distance left.
					double percentage = 0.0;
					if (curTravelTime > 0.0) {
						percentage = (double) prevHolder.getIdleTime() / (double) curTravelTime;
					}
					
					if (resultRequested && !isCallFromTestDataHolder) {
						LogicRouteElementDetailItem detailItem = (LogicRouteElementDetailItem) route.getRouteElementsDetailController().getElementDetails(prevElement);
						if (detailItem.getIdleTime() == prevHolder.getIdleTime()) {
							if (!isUnlocatedIdleTime) {	
								// The detail item's idle time is read for arrival, transition and
								// original transition before it is set to 0 below; reordering
								// these lines would write zeros.
								detailItem.setArrivalTime(detailItem.getArrivalTime() + detailItem.getIdleTime());
							}
							if (!keepZeroDriveForEventNodes) {
								detailItem.setTransitionTime(detailItem.getIdleTime());	
								detailItem.setDistance2prevElement(curDistance * percentage);
							}
							detailItem.setOriginalTransitionTime(detailItem.getIdleTime());					
							detailItem.setIdleTime(0L);
						}
					}
					
					if (!keepZeroDriveForEventNodes) {
						curHolder.setCorrectionTransitionTime(prevHolder.getIdleTime());						
					}

					curHolder.setCorrectionIdleTime(-prevHolder.getIdleTime());						
					
					curTravelTime -= prevHolder.getIdleTime();					
					
					// Must run after percentage is computed, and it uses the original distance for
					// the previous element's share above.
					curDistance *= (1 - percentage);
				}
								
			}
		
		} 

		// The regular visit duration applies to the first node, to nodes not using joint duration,
		// and when distance exceeds the joint radius; otherwise the joint duration applies. The
		// distance used is the one left after bridging.
		long productiveVisitDuration = curDistance > propertyProvider.getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter() || 
				!node.isUseJointVisitDuration() || isFirstNode ? node.getVisitDurationMillis(route) : node.getJointVisitDurationMillis(route);		
		
		long earliestPossibleStartTime = arrivalTimeLong;
		boolean waitOnEarlyArrival = node.isWaitOnEarlyArrival();
		// The first-node wait flag is read from curHolder, not from the isFirstNode parameter, and
		// only when the general flag is off.
		if (!waitOnEarlyArrival && curHolder.isFirstNode()) {
			waitOnEarlyArrival = node.isWaitOnEarlyArrivalFirstNode();
		} 
		
		// Consumed near the end: when false, lateness up to the visit duration is forgiven.
		boolean includeBreaksOffWorkingHours = node.isDutyHoursIncludesVisitDuration();

		// Long.MAX_VALUE sentinels let the first early or late candidate win its comparison.
		long earlyDeviation = Long.MAX_VALUE;
		long lateDeviation = Long.MAX_VALUE;
		long idleTime = 0L;
		
		long timeWindowDepartureTime = 0L;
		long earlyDepartureTime = 0L;
		long lateDepartureTime = 0L;
				
		boolean foundInTimeTimeWindow = false;
		
		// Separate indexes for the best early and best late candidates; choosenTimeWindowIndex is
		// set either by an in-time match or from one of them.
		int choosenTimeWindowIndexEarly = 0;
		int choosenTimeWindowIndexLate = 0;
		int choosenTimeWindowIndex = 0;		
		
		int i = 0;
		
		// Find best matching duty hours index for arrivalTimeLong (depart time at IPillar)
		
		for (IDutyHours dutyHours : node.getDutyHours()) {
			
			// Duty hours are scanned in list order. The first window that fits without waiting
			// stops the scan; otherwise the best early and best late candidates are tracked
			// separately.
			long hoursBeginInMillis = dutyHours.getTimeWindow().getHoursBeginInMillis();
			long hoursEndInMillis = dutyHours.getTimeWindow().getHoursEndInMillis();
			
			// Negative early deviation means arrival before the window opens; negative late
			// deviation means the visit ends after it closes. For a window 9:00–12:00, arrival
			// 8:30 and a 60-minute visit, early is minus 30 minutes and late is plus 150 minutes.
			long earlyDeviationNow = earliestPossibleStartTime - hoursBeginInMillis;
			long lateDeviationNow = hoursEndInMillis - (earliestPossibleStartTime + productiveVisitDuration);	
			
			long maxPillarAfterHoursTime = 0L;
			// For pillar nodes this allowance lets waiting begin even when the route stops before
			// the window opens, as long as it stops no more than this allowance earlier.
			if (node.isPillarNode() && route.getMaxPillarAfterHoursTime().isPresent()) {
				maxPillarAfterHoursTime = route.getMaxPillarAfterHoursTime().get();
			}		
			
			long idleTimeNow = 0;
			
			// Waiting turns early deviation into idle time and uses up late slack. In the example
			// above, idle becomes 30 minutes, early becomes 0, and late slack becomes 120 minutes.
			if (waitOnEarlyArrival && earlyDeviationNow < 0 && route.getRouteStopTime() >= (hoursBeginInMillis - maxPillarAfterHoursTime)) {
				
				idleTimeNow = -earlyDeviationNow;									
				lateDeviationNow += earlyDeviationNow;
				earlyDeviationNow = 0;
			}
			
			// A window reached only by waiting is not treated as in time. It becomes an early
			// candidate with deviation 0 and the scan goes on; the 500 ms rule later clears its
			// early flag.
			if (earlyDeviationNow < 0 || lateDeviationNow < 0 || idleTimeNow != 0) {
			
				foundInTimeTimeWindow = false;
				
				boolean lateNow = false;
				boolean idlePossible = false;
				
				if (earlyDeviationNow < 0 || idleTimeNow > 0) {
					idlePossible = true;
				}				
				
				if (lateDeviationNow < 0) {
					lateNow = true;
				}

				// Candidates are compared by lateness plus this window's wait against the best so
				// far plus the shared idleTime.
				if (-lateDeviationNow + idleTimeNow < (lateDeviation + idleTime) && lateNow) {
					
					lateDeviation = -lateDeviationNow;
					
					choosenTimeWindowIndexLate = i;
					
					// idleTime is one variable shared by early and late candidates, so each
					// departure time uses whatever value it holds at that moment.
					if (idleTimeNow > 0L) {
						idleTime = idleTimeNow;
					}			
					
					// transitionTime included in earliestPossibleStartTime							
					lateDepartureTime = earliestPossibleStartTime + productiveVisitDuration + idleTime;
				}		

				// Early candidates are compared the same way, using earliness plus wait instead of
				// lateness.
				if (-earlyDeviationNow + idleTimeNow < (earlyDeviation + idleTime) && idlePossible) {	
					
					earlyDeviation = -earlyDeviationNow;
					
					choosenTimeWindowIndexEarly = i;
				
					if (idleTimeNow > 0L) {
						idleTime = idleTimeNow;					
					}			
					
					// transitionTime included in earliestPossibleStartTime							
					earlyDepartureTime = earliestPossibleStartTime + productiveVisitDuration + idleTime;							
				}
				
			} else {
				// In time: both deviations are stored negated, so they are zero or negative and
				// express slack, not lateness.
				foundInTimeTimeWindow = true;

				lateDeviation = -lateDeviationNow;
				earlyDeviation = -earlyDeviationNow;
				
				choosenTimeWindowIndex = i;
				
				idleTime = idleTimeNow;
				
				// transitionTime included in earliestPossibleStartTime							
				timeWindowDepartureTime = earliestPossibleStartTime + productiveVisitDuration + idleTime;				
				
				break;
			}
			
			// Incremented only when the scan continues, so i always equals the list index of the
			// window being checked.
			i++;
		}			
		
		// With an empty duty hours list the loop never runs and both sentinels stay equal. The
		// early branch is then taken with departure 0, index 0 and earlyDeviation Long.MAX_VALUE.
		if (foundInTimeTimeWindow) {
			
			curHolder.setIsLate(false);
			curHolder.setIsEarly(false);
			curHolder.setIsInTime(true);
			
		} else if (earlyDeviation <= lateDeviation) {
	
			// node is not in time: prefer early timing
				
			choosenTimeWindowIndex = choosenTimeWindowIndexEarly;
			// Ties go to the early candidate; zeroing lateDeviation keeps only one deviation
			// non-zero.
			timeWindowDepartureTime = earlyDepartureTime;
			
			lateDeviation = 0L;							

			curHolder.setIsLate(false);
			curHolder.setIsEarly(true);									
			curHolder.setIsInTime(false);
				
		} else {
				
			// node is not in time: prefer late timing
			
			choosenTimeWindowIndex = choosenTimeWindowIndexLate;	
			// Late path: earlyDeviation is zeroed so only lateness is reported.
			timeWindowDepartureTime = lateDepartureTime;
			
			earlyDeviation = 0L;				
												
			curHolder.setIsLate(true);
			curHolder.setIsEarly(false);
			curHolder.setIsInTime(false);
		}
		
		curHolder.setNode(node);
		
		curHolder.setChoosenOpeningHoursIndex(choosenTimeWindowIndex);
		
		// The working hours index comes from the route, not from the duty hours scan.
		curHolder.setChoosenWorkingHoursIndex(route.getCurrentVisitingResourceWorkingHoursIndex());		
		
		curHolder.setLateDeviation(lateDeviation);
		curHolder.setEarlyDeviation(earlyDeviation);			

		curHolder.setIdleTime(idleTime);							
		
		curHolder.setDepartureTime(timeWindowDepartureTime);
		
		curHolder.setProductiveVisitDuration(productiveVisitDuration);

		// Stored now because the flex, reduction and late-margin steps below read and adjust the
		// arrival through the holder.
		curHolder.setArrivalTime(arrivalTimeLong);								

		Optional<Long> flexTimeHook;
				
		if (isFirstNode) {
			
			// Flex time on an early first node moves arrival later and uses up idle time. Idle 20
			// with flex 30 gives diff −10: arrival +20, idle 0, in time. Idle 45 with flex 30
			// gives arrival +30, idle 15, still early. Departure already included the idle time,
			// so it stays unchanged.
			flexTimeHook = route.getFlexTimeMillis();
			if (flexTimeHook.isPresent()) {
			
				long flexTimeMillisHook = flexTimeHook.get();
				if (flexTimeMillisHook > 0L && curHolder.isEarly() && idleTime > 0L) {
					
					long diff = idleTime - flexTimeMillisHook;
					
					if (diff <= 0L) {
						curHolder.setArrivalTime(curHolder.getArrivalTime() + idleTime);
						curHolder.setFlexTimeUsage(idleTime);
						curHolder.setIdleTime(0L);
						curHolder.setIsEarly(false);
						curHolder.setIsInTime(true);
					} else {
						curHolder.setArrivalTime(curHolder.getArrivalTime() + flexTimeMillisHook);
						curHolder.setFlexTimeUsage(flexTimeMillisHook);
						curHolder.setIdleTime(diff);
					}	
				}
			}
		}		
		
		// Route start and first element arrival time reduction check
		
		boolean isOnePlusOneReducing = false;
		boolean isPillarReductionUsable = false;
		boolean isElementReductionUsable = false;

		boolean hasElementReduction = route.getMaxRouteStartReductionTimeMillis().isPresent();
		boolean hasPillarReduction = route.getMaxRouteStartReductionTimeMillisPillar().isPresent();
		
		// Element limit only: just the first node is reduced. Both limits: element and pillar
		// visits may each qualify. Pillar limit only: only pillar visits qualify.
		if (hasElementReduction && !hasPillarReduction) {
			isOnePlusOneReducing = true;
		} else if (hasElementReduction && hasPillarReduction) {
			isPillarReductionUsable = true;
			isElementReductionUsable = true;
		} else if(!hasElementReduction && hasPillarReduction) {
			isPillarReductionUsable = true;
		}
					
		Optional<Long> maxRouteStartReductionTimeMillisUsed = Optional.empty();	
		Optional<Boolean> reductionTimeOnlyUsedForDriving = Optional.empty();		
			
		boolean isUseableReductionForVisit = false;
		
		boolean isElementVisit = false;
		boolean isPillarVisit = false;
		
		if (isOnePlusOneReducing) {
			
			if (isFirstNode) {
				
				// Reduction settings are only loaded for the first node in this mode, so later
				// nodes keep an empty limit.
				maxRouteStartReductionTimeMillisUsed = route.getMaxRouteStartReductionTimeMillis();
				reductionTimeOnlyUsedForDriving = route.isReductionTimeOnlyUsedForDriving();
			}		
			
			if (node.isPillarNode()) {
				
				isUseableReductionForVisit = isFirstNode;
				
				if (isFirstNode) {
					isPillarVisit = true;
				}				
				
			} else {
				
				isUseableReductionForVisit = isFirstNode;
				
				if (isFirstNode) {
					isElementVisit = true;
				}				
			}
			
		}
		
		if (isElementReductionUsable || isPillarReductionUsable) {
			
			if (isFirstNode && !node.isPillarNode()) {
				
				isUseableReductionForVisit= isFirstNode;
				isElementVisit = isFirstNode;
				
			} else if (isFirstNode && node.isPillarNode()) {
				
				isUseableReductionForVisit= isFirstNode;
				isPillarVisit = isFirstNode;
				
			} else if (!isFirstNode && !node.isPillarNode() && route.hasRoutePillars()) { 

				// On routes with pillars, a non-first element qualifies only if it is the first
				// non-optimizable element, or the first optimizable one when there are no
				// non-optimizable elements.
				if (!route.getRouteNoneOptimizableElements().isEmpty()) {
					
					IOptimizationElement firstNonOptimizableElement = route.getRouteNoneOptimizableElements().get(0);
					isUseableReductionForVisit = firstNonOptimizableElement.equals(node);
					isElementVisit = isUseableReductionForVisit;

				} else if (!route.getRouteOptimizableElements().isEmpty()) {
				
					IOptimizationElement firstElement = route.getRouteOptimizableElements().get(0);
					isUseableReductionForVisit = firstElement.equals(node);
					isElementVisit = isUseableReductionForVisit;
				}
				
			} else if (!isFirstNode && node.isPillarNode()) {
				
				// A non-first pillar node qualifies only if it is the route's first pillar.
				IPillarNode pillarNode = route.getRoutePillars().get(0);
				isUseableReductionForVisit = pillarNode.equals(node);
				isPillarVisit = isUseableReductionForVisit;
			}
			
			if (isUseableReductionForVisit) {
				
				if (isElementReductionUsable) {
					
					// With both limits set, element visits use the element settings and pillar
					// visits use the pillar settings.
					if (isElementVisit) {

						maxRouteStartReductionTimeMillisUsed = route.getMaxRouteStartReductionTimeMillis();
						reductionTimeOnlyUsedForDriving = route.isReductionTimeOnlyUsedForDriving();
						
					} else if (isPillarVisit) {
						
						maxRouteStartReductionTimeMillisUsed = route.getMaxRouteStartReductionTimeMillisPillar();
						reductionTimeOnlyUsedForDriving = route.isReductionTimeOnlyUsedForDrivingPillar();
					}		
				}			
			}
			
			if (isPillarReductionUsable && isPillarVisit) {

				// Pillar settings override here, which is the only source when just a pillar limit
				// exists.
				maxRouteStartReductionTimeMillisUsed = route.getMaxRouteStartReductionTimeMillisPillar();
				reductionTimeOnlyUsedForDriving = route.isReductionTimeOnlyUsedForDrivingPillar();					
				
			}
		}

		// Reference point for start reduction: route start plus the start shift hook, without the
		// additional start offset.
		long linearRouteOffsetLast = route.getRouteStartTime();
		optional = route.getRouteStartShiftMillisHook();				
		if (optional.isPresent()) {
			linearRouteOffsetLast += optional.get();				
		}		
		
		long pushingBackFullRouteTime = 0L;
		
		if (isUseableReductionForVisit) {			
			
			if (!isFirstNode && maxRouteStartReductionTimeMillisUsed.isPresent()) {
				
				// Negative when the node is reached before the reference point.
				long arrivalOffset = curHolder.getArrivalTime() - linearRouteOffsetLast;
				
				boolean reductionLimitedToDriving = true;
				long maxReductionTime = maxRouteStartReductionTimeMillisUsed.get();
				if (reductionTimeOnlyUsedForDriving.isPresent()) {
					reductionLimitedToDriving = reductionTimeOnlyUsedForDriving.get();
				}
				
				// Only travel beyond maxReductionTime, plus any arrival before the reference
				// point, pushes the route back. For example, travel of 20 minutes with a maximum
				// of 15 gives 5. Only values above 0 are applied below.
				if (reductionLimitedToDriving) {
					
					if (arrivalOffset >= 0L && curTravelTime <= maxReductionTime) {
						pushingBackFullRouteTime = 0L;
					} else if (arrivalOffset >= 0L && curTravelTime > maxReductionTime) {
						pushingBackFullRouteTime = curTravelTime - maxReductionTime;
					} else if (arrivalOffset < 0L && curTravelTime <= maxReductionTime) {
						pushingBackFullRouteTime = -arrivalOffset;
					} else if (arrivalOffset < 0L && curTravelTime > maxReductionTime) {
						// For example, arrival 10 minutes before the reference with travel 20 and
						// a maximum of 15 gives 10 plus 5, so 15.
						pushingBackFullRouteTime = -arrivalOffset + (curTravelTime - maxReductionTime);
					}
					
				} else {
					
					// Time the drive to this node would start, relative to the reference. Arrival
					// 8:10, travel 30 and reference 8:00 give minus 20; with a maximum of 15 the
					// push is 5.
					long reductionTime = curHolder.getArrivalTime() - curTravelTime - linearRouteOffsetLast;
					
					if (-reductionTime <= maxReductionTime) {
						pushingBackFullRouteTime = 0L;
					} else if (-reductionTime > maxReductionTime) {
						pushingBackFullRouteTime = -reductionTime - maxReductionTime;
					}
				}
				
			} else if (!isFirstNode) {
				
				// Without a limit, any drive starting before the reference is pushed back in full.
				long reductionTime = curHolder.getArrivalTime() - curTravelTime - linearRouteOffsetLast;
								
				if (reductionTime < 0L) {
					
					pushingBackFullRouteTime = -reductionTime;
				}
			}

			// The push first uses up the idle time and early deviation of an early node, adds to
			// the lateness of a late node, then moves arrival later and records the push as
			// white-space idle time.
			if (pushingBackFullRouteTime > 0L) {
				
				long prevEarlyDeviation = curHolder.getEarlyDeviation();
				long prevIdleTime = curHolder.getIdleTime();
				
				if (curHolder.isEarly()) {
					
					long postEarlyIdleTime = prevIdleTime - pushingBackFullRouteTime;
				
					if (postEarlyIdleTime > 0L) {
						curHolder.setIdleTime(postEarlyIdleTime);	
						curHolder.setIsIdling(true);
					} else {
						curHolder.setIdleTime(0L);	
						curHolder.setIsIdling(false);
						curHolder.setIsInTime(true);
					}	

					long postEarlyDeviationTime = prevEarlyDeviation - pushingBackFullRouteTime;
					
					if (postEarlyDeviationTime > 0L) {
						curHolder.setEarlyDeviation(postEarlyDeviationTime);
						curHolder.setIsEarly(true);
					} else {
						curHolder.setEarlyDeviation(0L);
						curHolder.setIsEarly(false);
						curHolder.setIsInTime(true);						
					}					
				}
				if (curHolder.isLate()) {
					
					long postLatedeviationTime = curHolder.getLateDeviation() + pushingBackFullRouteTime;
													
					if (postLatedeviationTime <= 0L) {
						curHolder.setLateDeviation(0L);
						curHolder.setIsLate(false);
						curHolder.setIsInTime(true);						
					} else {
						curHolder.setLateDeviation(postLatedeviationTime);
					}
				}
				
				curHolder.setArrivalTime(curHolder.getArrivalTime() + pushingBackFullRouteTime);					
				
				curHolder.setWhiteSpaceIdleTime(pushingBackFullRouteTime);				
				if (prevIdleTime > 0L) {
					long idleTimeNew = curHolder.getIdleTime();
				}
				
				// If the idle time was fully used, departure moves only by the overshoot. Idle 10
				// with push 15 gives deltaIdle minus 5 and departure plus 5.
				if (prevIdleTime > 0 && curHolder.getIdleTime() == 0) {
					long deltaIdle = prevIdleTime - pushingBackFullRouteTime;
					if (deltaIdle < 0L) {
						curHolder.setDepartureTime(curHolder.getDepartureTime() - deltaIdle);
					}
				}
				// Without earlier idle time, the full push delays departure.
				if (prevIdleTime == 0L) {
					curHolder.setDepartureTime(curHolder.getDepartureTime() + pushingBackFullRouteTime);	
				}
			}	
			
			// First-node reduction moves arrival and departure earlier. The amount is the smaller
			// of the slack to the chosen window start and the time since the reference, capped by
			// the maximum.
			if (isFirstNode && maxRouteStartReductionTimeMillisUsed.isPresent() && maxRouteStartReductionTimeMillisUsed.get() > 0) {
			
				long maxVisitArrivalInWindowShift = maxRouteStartReductionTimeMillisUsed.get();
	
				long startReductionTimeReservePerOneMinuteTime1Hours = 0L;
				long startReductionTimeReservePerOneMinuteTime2Hours = 0L;
	
				// The chosen index is read from the holder's selection above, so it refers to the
				// window just decided.
				startReductionTimeReservePerOneMinuteTime1Hours = curHolder.getArrivalTime() - node.getDutyHours().get(choosenTimeWindowIndex).getTimeWindow().getHoursBeginInMillis(); // slack time until the chosen duty hours begin
				
				startReductionTimeReservePerOneMinuteTime2Hours = curHolder.getArrivalTime() - linearRouteOffsetLast;
				
				boolean reductionLimitedToDriving = true;
				if (reductionTimeOnlyUsedForDriving.isPresent()) {
					reductionLimitedToDriving = reductionTimeOnlyUsedForDriving.get();
				}
				// When the reduction is not limited to driving, the second bound becomes the
				// current late deviation capped at the maximum.
				if (!reductionLimitedToDriving) {
					
					long curLateDeviation = curHolder.getLateDeviation();
					
					if (curLateDeviation > maxVisitArrivalInWindowShift) {
						startReductionTimeReservePerOneMinuteTime2Hours = maxVisitArrivalInWindowShift;
					} else {
						startReductionTimeReservePerOneMinuteTime2Hours = curLateDeviation;
					}
				}
	
				startReductionTimeReservePerOneMinuteTime1Hours = startReductionTimeReservePerOneMinuteTime1Hours >= startReductionTimeReservePerOneMinuteTime2Hours ? startReductionTimeReservePerOneMinuteTime2Hours : startReductionTimeReservePerOneMinuteTime1Hours;
				
				long maxPossibleMaxVisitArrivalInWindowShiftMinuteTime = startReductionTimeReservePerOneMinuteTime1Hours;
				
				// Integer division: this requires at least 2000 ms of reserve.
				if (maxPossibleMaxVisitArrivalInWindowShiftMinuteTime/1000L > 1L) {
				
					long reductionPosReserve = maxPossibleMaxVisitArrivalInWindowShiftMinuteTime - maxVisitArrivalInWindowShift;
					
					long usedMaxVisitArrivalInWindowShiftMinuteTime;
					
					// Example: arrival 8:40, window start 8:30, reference 8:00, maximum 15
					// minutes. The bounds are 10 and 40, so 10 minutes; the reserve is minus 5, so
					// arrival moves to 8:30 and flex usage is minus 10.
					if (reductionPosReserve <= 0L) {
						
						usedMaxVisitArrivalInWindowShiftMinuteTime = maxPossibleMaxVisitArrivalInWindowShiftMinuteTime;
						curHolder.setArrivalTime(curHolder.getArrivalTime() - maxPossibleMaxVisitArrivalInWindowShiftMinuteTime);
						curHolder.setFlexTimeUsage(-maxPossibleMaxVisitArrivalInWindowShiftMinuteTime);	
						curHolder.setDepartureTime(curHolder.getDepartureTime() - maxPossibleMaxVisitArrivalInWindowShiftMinuteTime);
				
					} else {
						
						usedMaxVisitArrivalInWindowShiftMinuteTime = maxVisitArrivalInWindowShift;
						curHolder.setArrivalTime(curHolder.getArrivalTime() - maxVisitArrivalInWindowShift);
						curHolder.setFlexTimeUsage(-maxVisitArrivalInWindowShift);
						curHolder.setDepartureTime(curHolder.getDepartureTime() - maxVisitArrivalInWindowShift);
					}
					
					// An earlier arrival shortens lateness by the same amount, and the late flag
					// is cleared once it reaches zero.
					if (curHolder.isLate()) {
		
						long postLatedeviationTime = curHolder.getLateDeviation() - usedMaxVisitArrivalInWindowShiftMinuteTime;
														
						if (postLatedeviationTime <= 0L) {
							curHolder.setLateDeviation(0L);
							curHolder.setIsLate(false);	
							curHolder.setIsInTime(true);
						} else {
							curHolder.setLateDeviation(postLatedeviationTime);
						}
					}									
				}					
			}
		}

		// When duty hours do not include the visit duration, lateness up to that duration is
		// forgiven. Otherwise the new value is the local lateDeviation from window selection minus
		// the duration, not the holder's possibly adjusted value.
		if (!includeBreaksOffWorkingHours && curHolder.isLate()) {
			
			long originalTimeDiff = lateDeviation - productiveVisitDuration;
			
			if (curHolder.getLateDeviation() <= productiveVisitDuration) {
				curHolder.setLateDeviation(0);
				curHolder.setIsLate(false);		
				curHolder.setIsEarly(false);	
				curHolder.setIsInTime(true);
			} else {
				curHolder.setLateDeviation(originalTimeDiff);
			}
		}		
		
		if (curHolder.getIdleTime() > 0L) {			
			curHolder.setIsIdling(true);
		}
		
		// Deviations below 500 ms only clear the flag; the stored deviation value stays.
		if (curHolder.isLate() && curHolder.getLateDeviation() < 500) { // ignore lateness below 500 ms
			curHolder.setIsLate(false);
		}

		if (curHolder.isEarly() && curHolder.getEarlyDeviation() < 500) { // ignore earliness below 500 ms

			curHolder.setIsEarly(false);
		}

		// With both flags cleared, the node counts as in time.
		if (!curHolder.isEarly() && !curHolder.isLate()) {
			curHolder.setIsInTime(true);
		}
		
		Optional<Long> connectionRelatedLateMargin;
		
		// A late pillar geo node may cover its lateness with part of the travel time, capped at
		// the travel time. Late 8 with travel 10 and margin 15 bridges 10 and clears the lateness;
		// late 12 with partial margin leaves 2.
		if (node instanceof IPillarTimeWindowGeoNode && curHolder.isLate() && (connectionRelatedLateMargin = ((IPillarTimeWindowGeoNode) node).getConnectionRelatedLateMargin(curTravelTime)).isPresent()) {
					
			long travelTimeBridgedByLateness = connectionRelatedLateMargin.get() >= curTravelTime ? curTravelTime : connectionRelatedLateMargin.get();
			
			long lateDeviationChange = 0L;
			
			boolean applyPartialConnectionRelatedLateMargin = ((IPillarTimeWindowGeoNode) node).isApplyPartialConnectionRelatedLateMargin();
			
			if (curHolder.getLateDeviation() <= travelTimeBridgedByLateness) {
				lateDeviationChange = curHolder.getLateDeviation();
				curHolder.setLateDeviation(0);
				curHolder.setIsLate(false);		
				curHolder.setIsEarly(false);	
				curHolder.setIsInTime(true);
			} else if (curHolder.getLateDeviation() > travelTimeBridgedByLateness && applyPartialConnectionRelatedLateMargin) {
				curHolder.setLateDeviation(curHolder.getLateDeviation() - travelTimeBridgedByLateness);
				lateDeviationChange = travelTimeBridgedByLateness;
			}			
			
			boolean doElementShiftConnectionRelatedLateMargin = ((IPillarTimeWindowGeoNode) node).isDoElementShiftConnectionRelatedLateMargin();
			
			// Shifting moves arrival and departure earlier and shortens travel; the shorter travel
			// is reported only when zero drive is not kept.
			if (doElementShiftConnectionRelatedLateMargin) {
								
				curHolder.setArrivalTime(curHolder.getArrivalTime() - lateDeviationChange);
				curHolder.setDepartureTime(curHolder.getDepartureTime() - lateDeviationChange);						
				
				curTravelTime -= lateDeviationChange;
			}						
		}
		
		// if zero drive is kept for event nodes, the original travel time and distance are reported
		
		if (keepZeroDriveForEventNodes) {

			// The original values ignore idle bridging and late-margin shifts.
			curHolder.setTransitionDistance(originalDistance);
			curHolder.setTransitionTime(originalTravelTime);
		} else {
			
			curHolder.setTransitionDistance(curDistance);
			curHolder.setTransitionTime(curTravelTime);	
		}
		
		if (isFirstNode) {
			// The arrival already includes this offset, and adding it to flex usage here makes the
			// usage account for it too.
			optional = route.getAdditionalRouteStartOffset();
			if (optional.isPresent()) {
				curHolder.setFlexTimeUsage(curHolder.getFlexTimeUsage() + optional.get());	
			}
		}
		
		return curHolder;
	}	
	
	
	
	/**
	 * Returns the given value unchanged.
	 * 
	 * @param longValue Long data value
	 * @return Original long data value
	 */
	@Override
	public final long passThrough(long longValue) {
		
		// Returns the input unchanged, for example 1500 gives 1500.
		return longValue;
	}	
	
	
	
	/**
	 * Does nothing when the route has no load array or the resource has no capacity array. Unload
	 * nodes reset the load and write it back; nodes with a load array subtract it; all other nodes
	 * leave the holder untouched.
	 */
	@Override
	public final void applyVisitorLoad(ILogicEntityRoute route, INode node, EvaluatedNodeDataHolder curEvaluatedTimeWindowDataHolder) {
		
		double[] curVisitorLoad = route.getJoinedDetailController().getCurVisitorLoad();
		
		IResource curResource = route.getCurrentVisitingResource();

		if (curVisitorLoad == null || curResource.getCapacity() == null) return;
			
		// A non-negative unload dimension marks a single dimension to unload.
		boolean unloadAll = (node.isUnloadAll() || (node.getUnloadAllDimension() >= 0));		
		boolean applyLoad = node.getLoad() != null;

		if (unloadAll) {
			
			curVisitorLoad = applyResourceCapacity(route.getCurrentVisitingResource(), node, curVisitorLoad, curEvaluatedTimeWindowDataHolder);
						
			route.getJoinedDetailController().setCurVisitorLoad(curVisitorLoad);	
			
		} else if (applyLoad) {
			
			applyRouteLoad(route, node, curVisitorLoad, curEvaluatedTimeWindowDataHolder);						
		}		
		
		return;		
	}	
	
	
	/**
	 * Changes curResourceLoad in place and returns it. A full unload records each previous value
	 * as the change and sets it to 0. Otherwise every dimension within the capacity array ends at
	 * the resource capacity, including the named unload dimension, whose 0 is overwritten at the
	 * end of the same pass.
	 */
	public final static double[] applyResourceCapacity(IResource curResource, INode node, double[] curResourceLoad, EvaluatedNodeDataHolder curEvaluatedNodeDataHolder) {
		
		boolean hasCapacityVisitationUseful = false;
		boolean unloadAll = false;
		
		double[] loadChanges = new double[curResourceLoad.length];
				
		for (int i = 0; i < curResourceLoad.length; i++) {
		
			if (node.isUnloadAll()) {
				hasCapacityVisitationUseful = true;
				unloadAll = true;
				loadChanges[i] = curResourceLoad[i];
				curResourceLoad[i] = 0.0;
			} else {
				if (i == node.getUnloadAllDimension() && curResource.getCapacity().length > i) { 
					curResourceLoad[node.getUnloadAllDimension()] = 0.0;
					hasCapacityVisitationUseful = true;
					unloadAll = true;					
				} else if (curResource.getCapacity().length <= i) {
					continue;
				} else if ( curResourceLoad[i] < curResource.getCapacity()[i]) {
										
					hasCapacityVisitationUseful = true;					
				}	
				curResourceLoad[i] = curResource.getCapacity()[i];
			}
		}		
		
		// Overload is always reported false here, since every value ends at 0 or at capacity.
		curEvaluatedNodeDataHolder.setHasCapacityMeaning(true);	
		curEvaluatedNodeDataHolder.setCapacityVisitationUseful(hasCapacityVisitationUseful);
		curEvaluatedNodeDataHolder.setHasCapacityOverloadOrUnderload(false);	
		curEvaluatedNodeDataHolder.setIsUnloadAll(unloadAll);
		curEvaluatedNodeDataHolder.setCurVisitorLoadChange(loadChanges);
		
		return curResourceLoad;
	}
	
	
	
	/**
	 * Without a route, the capacity and load arrays are changed in place and nothing is written
	 * back to a route; the possibly degraded capacity array is returned.
	 */
	public final static double[] applyDegradedCapacity(double[] curVisitorCapacity, IResource curResource, INode node, final double[] curResourceLoad, final EvaluatedNodeDataHolder curEvaluatedNodeDataHolder) {
		
		return applyLoadWithCapacity(null, curVisitorCapacity, curResource, node, curResourceLoad, curEvaluatedNodeDataHolder);
	}
	
	
	
	/**
	 * The resource and capacity come from the route; the route's load and capacity are updated
	 * inside.
	 */
	private final static double[] applyRouteLoad(ILogicEntityRoute route, INode node, double[] curResourceLoad, EvaluatedNodeDataHolder curEvaluatedNodeDataHolder) {
		
		return applyLoadWithCapacity(route, null, null, node, curResourceLoad, curEvaluatedNodeDataHolder);
	}
	
	

	/**
	 * Subtracts the node load per dimension, clamps the result to the range from 0 to capacity,
	 * records the deltas, then degrades capacity per stop.
	 */
	private final static double[] applyLoadWithCapacity(ILogicEntityRoute route, double[] curVisitorCapacity, IResource curResource, INode node, double[] curResourceLoad, EvaluatedNodeDataHolder curEvaluatedNodeDataHolder) {
		
		boolean degradedCapacity = false;
		
		if (route != null) {
			
			curResource = route.getCurrentVisitingResource();
		}	
		
		boolean hasCapacityVisitationUseful = false;
		boolean hasCapacityOverloadOrUnderload = false;
		
		double[] deltaUnderLoadOrOverLoad = new double[curResourceLoad.length];
		double[] loadChanges = new double[curResourceLoad.length];
		
		if (route != null) {
			
			curVisitorCapacity = route.getJoinedDetailController().getCurVisitorCapacity();
		}		
		
		for (int i = 0; i < curResourceLoad.length; i++) {

			// Read before degradation below, so this dimension's clamping uses the capacity from
			// before this stop; the capacity array must be at least as long as the load array.
			double curVisitorCapacityDim = curVisitorCapacity[i];
			
			// Dimensions beyond the node's load array keep their load but are still degraded.
			if (node.getLoad().length > i) {			
				
				double curVisitorLoadDim = curResourceLoad[i];				
							
				curResourceLoad[i] -= node.getLoad()[i];			
				loadChanges[i] = -node.getLoad()[i];				
				
				// Load 3 with node load 5 gives minus 2, stored as the delta, and the load is
				// clamped to 0.
				if (curResourceLoad[i] < 0) { // overload
					
					deltaUnderLoadOrOverLoad[i] = curResourceLoad[i];
					
					hasCapacityOverloadOrUnderload = true;
					hasCapacityVisitationUseful = true;					

					curResourceLoad[i] = 0.0;
					
					loadChanges[i] = -(-node.getLoad()[i] - deltaUnderLoadOrOverLoad[i]);
					
				} else if (curResourceLoad[i] > curVisitorCapacityDim) { // underload
					
					deltaUnderLoadOrOverLoad[i] = curResourceLoad[i] - curVisitorCapacityDim;					
					
					hasCapacityOverloadOrUnderload = true;

					if (curVisitorLoadDim < curVisitorCapacityDim) {
						
						hasCapacityVisitationUseful = true;
					}						
										
					curResourceLoad[i] = curVisitorCapacityDim;

					loadChanges[i] = -(-node.getLoad()[i] - deltaUnderLoadOrOverLoad[i]);
					
				} else if (node.getLoad()[i] != 0.0) { // load fits and the node load dimension is meaningful
					
					hasCapacityVisitationUseful = true;
				}
			}			
			
			// Degradation applies on every call and is floored at the minimal value, which
			// defaults to 0. Capacity 8, degradation 2 and minimum 7 give 7.
			if (curResource.getCapacityDegradationPerStop() != null) {				
			
				double degradationValue = curResource.getCapacityDegradationPerStop()[i];
				
				double minDegratedValue = 0.0;
				if (curResource.getMinimalDegratedCapacity() != null) {
					minDegratedValue = curResource.getMinimalDegratedCapacity()[i];
				}				
				
				double degradedValue = curVisitorCapacityDim - degradationValue;
				
				if (degradedValue < minDegratedValue) {
					degradedValue = minDegratedValue;
				}
				
				degradedCapacity = true;
				
				curVisitorCapacity[i] = degradedValue;					
			}
		}			
		
		curEvaluatedNodeDataHolder.setHasCapacityMeaning(true);	
		curEvaluatedNodeDataHolder.setCapacityVisitationUseful(hasCapacityVisitationUseful);
		curEvaluatedNodeDataHolder.setHasCapacityOverloadOrUnderload(hasCapacityOverloadOrUnderload);	
		curEvaluatedNodeDataHolder.setIsUnloadAll(false);
		curEvaluatedNodeDataHolder.setCurDeltaUnderOverLoad(deltaUnderLoadOrOverLoad);
		curEvaluatedNodeDataHolder.setCurVisitorLoadChange(loadChanges);
		
		// The holder gets a clone, so later in-place degradation of the route array leaves its
		// recorded value unchanged.
		if (degradedCapacity && route != null) { // if capacity has changed and the route reference is set, update the route capacity values too

			curEvaluatedNodeDataHolder.setCurVisitorCapacity(curVisitorCapacity.clone());
			route.getJoinedDetailController().setCurVisitorCapacity(curVisitorCapacity);
		}
		
		// With a route, the load is written back on every call, whether or not capacity changed.
		if (route != null) {
			route.getJoinedDetailController().setCurVisitorLoad(curResourceLoad);
		}		
		
		// Returns the capacity array, not the load.
		return curVisitorCapacity;
	}	
}
