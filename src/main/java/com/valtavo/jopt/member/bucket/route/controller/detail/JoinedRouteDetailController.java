/*
 * Accumulates productive visit time for a route as visits are reported through
 * addCurProductiveTime. It keeps a running total, a list with one entry per call, and, for nodes
 * whose color differs from the default, a summed time and visit count per color code. reset clears
 * these together with the inherited clock, idle, distance, transit and flex counters so the
 * instance can be refilled. copy gives an instance whose maps and list are separate from this one.
 * The end-anchor departure is stored on its own and is reported only when positive.
 */
package com.valtavo.jopt.member.bucket.route.controller.detail;

import com.valtavo.jopt.member.bucket.shared.AbstractJoinedDetailController;
import com.valtavo.jopt.member.bucket.shared.IJoinedDetailController;
import com.valtavo.jopt.member.unit.color.NodeColors;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;

public class JoinedRouteDetailController extends AbstractJoinedDetailController implements IJoinedRouteDetailController {
		private long totalProductiveTime = 0;
		private static final long serialVersionUID = -4868059147017316915L;
		/**
		 * Maps each color code to its summed productive time; its key set also serves as the set
		 * of color codes seen.
		 */
		private Map<Integer, Long> productiveColorMap;
		private Map<Integer, Integer> productiveColorCountMap;
		private long endAnchorDepatureMillis = 0;
		/**
		 * Holds one entry per addCurProductiveTime call, in call order.
		 */
		private List<Long> productiveTimes = new ArrayList<>(40);
	
		public JoinedRouteDetailController() {
			super();
			setProductiveTimeColorMap(new HashMap<>());
			setProductiveTimeColorCountMap(new HashMap<>());
		}

		@Override
		public void reset() {
			productiveColorMap.clear();
			productiveColorCountMap.clear();
			setCurAbsoluteClockTime(0);
			setCurIdleTime(0);
			setCurWhiteSpaceIdleTime(0);
			setCurInducedIdleTime(0);
			setCurDistance(0);
			setCurTransitTime(0);
			setTerminationTransitDistance(0);
			setTerminationTransitTime(0);
			setCurFlexTimeUsage(0);
			setCurPostFlexTimeUsage(0);
			productiveTimes.clear();
			getDistances().clear();
			totalProductiveTime = 0;			
		}

	
		public void setProductiveTimeColorMap(Map<Integer, Long> map) {
			this.productiveColorMap = map;
		}
		
		public void setProductiveTimeColorCountMap(Map<Integer, Integer> map) {
			this.productiveColorCountMap = map;
		}
		
		@Override
		public void addCurProductiveTime(INode curNode, long visitTime) {
			// Default-colored nodes add only to the total and the list, never to the per-color
			// maps.
			if(curNode.getNodeColor().getNodeColorCode() != NodeColors.DEFAULT_COLOR.getNodeColorCode()) {
				// For an existing key, the value is added to and the putIfAbsent calls below do
				// nothing. For a new key, computeIfPresent does nothing and putIfAbsent seeds the
				// time and a count of 1. For example, two visits of 300000 and 200000 ms with
				// color 3 give a time of 500000 and a count of 2.
				productiveColorMap.computeIfPresent(curNode.getNodeColor().getNodeColorCode(), (k, v) -> v+visitTime);
				productiveColorCountMap.computeIfPresent(curNode.getNodeColor().getNodeColorCode(), (k, v) -> v+1);
				productiveColorMap.putIfAbsent(curNode.getNodeColor().getNodeColorCode(), visitTime);
				productiveColorCountMap.putIfAbsent(curNode.getNodeColor().getNodeColorCode(), 1);
			}
			totalProductiveTime += visitTime;
			productiveTimes.add(visitTime);
		}
		
		@Override
		public List<Long> getProductiveTimes(){
			return productiveTimes;
		}
		
		@Override
		public boolean isNodeColorCodingInUse() {
			if(!productiveColorMap.isEmpty())
				return true;
			else
				return false;
		}
		
		@Override
		public Set<Integer> getPresentColorCodes() {
			// Returns the live key set of the map, so it reflects later additions and reset.
			return productiveColorMap.keySet();
		}
		
		@Override
		public long getProductiveTimeByColorCode(int colorCode) {
			return productiveColorMap.getOrDefault(colorCode, 0L);
		}
		
		@Override
		public int getCountByColorCode(int colorCode) {
			return productiveColorCountMap.getOrDefault(colorCode, 0);
		}
		
		@Override
		public long getCurProductiveTime() {
			return totalProductiveTime;
		}
		
		@Override
		public IJoinedDetailController copy() {
			JoinedRouteDetailController cloned = null;
			try {
				// super.clone copies only field references, so the maps and the list are replaced
				// below with copies; without that, the original and the copy would update the same
				// collections.
				cloned = (JoinedRouteDetailController) super.clone();
				cloned.setProductiveTimeColorMap(new HashMap<>(this.productiveColorMap));
				cloned.setProductiveTimeColorCountMap(new HashMap<>(this.productiveColorCountMap));
				cloned.productiveTimes = new ArrayList<>(this.productiveTimes);
			} catch (CloneNotSupportedException e) {
				LogManager.getLogger(JoinedRouteDetailController.class).error("JoinedDetailController was not copied succesfully!", e.getCause());
			}
			// Returns null when cloning failed; the error is only logged.
			return cloned;
		}
		
		public void setEndAnchorDeparture(long endAnchorDepatureMillis) {
			this.endAnchorDepatureMillis = endAnchorDepatureMillis;
		}
		
		public Optional<Long> getEndAnchorDepature(){
			// Zero, which is the initial value, and negative values both mean that no end-anchor
			// departure was set.
			if(endAnchorDepatureMillis>0) {
				return Optional.of(endAnchorDepatureMillis);
			}
			return Optional.empty();
		}
	
}
