package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.resource.ResourceLocationConstraint;
import com.valtavo.jopt.member.unit.node.INode;

import java.time.Duration;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.unit.Units;

/**
 * Checks the visiting resource's maximum driving distance and time radius. The first node is
 * measured from the route start, and the last node toward the route termination. Returns null when
 * there is nothing to assess.
 */
public class DrivingLimitRestriction implements IEntityCostAssesorNodeRestriction {

	
	private IPropertyProvider propertyProvider;
	private CostAdjuster costAdjuster = new EntityCostAdjuster();

	public DrivingLimitRestriction(IPropertyProvider propertyProvider)
	{
		setPropertyProvider(propertyProvider);
		
	}
	
	private void setPropertyProvider(IPropertyProvider propertyProvider) {
		if (propertyProvider == null) {
			this.propertyProvider = new DefaultPropertyProvider();
		} else {
			this.propertyProvider = propertyProvider;
		}
		
	}
	
	private IPropertyProvider getPropertyProvider()
	{
		return this.propertyProvider;
	}
	
	
	@Override
	public IEntityRestrictionResult invokeRestriction(IEntity en, ILogicEntityRoute route, INode node, IOptimizationElement lastGeoLocationElement, 
			IOptimizationElement prevElement, EvaluatedNodeDataHolder holder, IEntityCostAssessor ca, boolean resultRequested) {
	
				boolean firstNode = holder.isFirstNode();
				boolean lastNode = holder.isLastNode();
				
				//noGeo flag to help decide if maximum driving or comparisons on route start in case last node has no real geo
				boolean noGeoLastNode = false;
				
				
				if (firstNode && !node.hasRealGeoLocation()) {
					//no possibility to assess on maximum distance from depot, because no geolocation present
					return null;
					
				}

				if (!firstNode && !lastNode && node.hasRealGeoLocation() && lastGeoLocationElement == route.getRouteStart() && !prevElement.hasRealGeoLocation()) {
					//the previous element has no real geo location and the last geo location is the route start, so this node counts as first node
					firstNode = true;
				}

				if (lastNode && !node.hasRealGeoLocation()) {
					//last node without real geo location: assess from the last element with a geo location
					noGeoLastNode = true;
				}

				Optional<Quantity<Length>> maxDistanceFirstNode = Optional.empty();
				Optional<Duration> maxTimeFirstNode = Optional.empty();
				
				boolean firstNodeAsLastNode = false;
					
					
					
				//get last node's restrictions for the route, if lastNode only
				if (lastNode) {
					// Limits are loaded here only for the last node; a first node picks them up in
					// the next block.
					maxDistanceFirstNode = route.getCurrentVisitingResource().getMaxDrivingDistanceLastNode();
					maxTimeFirstNode = route.getCurrentVisitingResource().getMaxDrivingTimeLastNode();
				}
				
				//first node without limits found so far: assess it as first node
				if (firstNode && !(maxDistanceFirstNode.isPresent() || maxTimeFirstNode.isPresent())) {
					
					// A node that is both first and last, with limits already loaded, keeps
					// firstNodeAsLastNode false and is measured only toward the route termination.
					maxDistanceFirstNode = route.getCurrentVisitingResource().getMaxDrivingDistanceFirstNode();
					maxTimeFirstNode = route.getCurrentVisitingResource().getMaxDrivingTimeFirstNode();
					
					firstNodeAsLastNode = true;
				}
				
				
				
					// Neither limit is defined, so there is no cost and no result.
					if (!(maxDistanceFirstNode.isPresent() || maxTimeFirstNode.isPresent())) {
						return null;
					}
					
					
					
				//prepare distance and time values, if they were defined
				double maxDistance = -1.0;
				// -1 marks an unset limit and is passed through unchanged. For example, 5 km
				// becomes 5000.0 metres and 30 minutes becomes 1,800,000 ms.
				long maxTime = -1L;
				
				if (maxDistanceFirstNode.isPresent()){
					//convert to metres as reference unit for measurement
					maxDistance = maxDistanceFirstNode.get().to(Units.METRE).getValue().doubleValue();
				}
				if (maxTimeFirstNode.isPresent()) {
					maxTime = maxTimeFirstNode.get().toMillis();
				}

				String maxDistanceName = "";
				String maxTimeName = "";
				IOptimizationElement fromGeo = null;
				IOptimizationElement toGeo = null;
				
				//name referred for violation depends on position of node, either last or first
				if (firstNodeAsLastNode) {
					// First node: measured from the route start to the node.
					maxDistanceName = " Resource Distance Radius (First Node) exceeded [km]: ";
					maxTimeName = " Resource Driving Time Radius (First Node) exceeded [min]: ";
					
					fromGeo = route.getRouteStart();
					toGeo = node;
					
					
				
				}
				else {
					// Last node: measured from the node, or from the last element with a
					// geolocation, to the route termination.
					maxDistanceName = " Resource Distance Radius (Last Node) exceeded [km]: ";
					maxTimeName = " Resource Driving Time Radius (Last Node) exceeded [min]: ";
					
					
					//decide which element is used for the assessment due to possible missing geolocation of last node
					if (noGeoLastNode) {
						fromGeo = lastGeoLocationElement;
					}
					else {
						fromGeo = node;
					}
					
					//toGeo is the route termination
					toGeo = route.getRouteTermination();
				
				}
				
				
				// assessMaxRadius takes the target before the origin, so toGeo precedes fromGeo.
				return ResourceLocationConstraint.assessMaxRadius(route, toGeo, fromGeo, maxDistance, maxDistanceName, maxTime, maxTimeName, costAdjuster, ca, propertyProvider, resultRequested);
	}

	
}
