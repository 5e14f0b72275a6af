/*
 * Limits how far a node may lie from the route start, by distance in metres, by driving time in
 * milliseconds, or by both. A limit left at -1 (or set to 0) switches that dimension off, because
 * every check needs a value above zero. assessConstraint hands the work to the static
 * assessMaxRadius, which looks up the connection from the route start to the node and works out
 * how far each limit is exceeded. It turns each excess into a weighted penalty, adds that cost and
 * the violation counts to the route's cost and violation controller, and can also return violation
 * records. isSatisfied makes the same comparison as a plain yes/no test, without the tolerances.
 */
package com.valtavo.jopt.member.unit.condition.resource;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.time.Duration;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.Units;

public class ResourceLocationConstraint implements IResourceLevelConstraint {

	private static final long serialVersionUID = -5287703135164003869L;	
	private boolean isHard = false;
	/**
	 * -1 means there is no distance limit; the Duration-only constructor leaves it at that.
	 */
	private double maxRadiusMeter = -1;	
	/**
	 * -1 means there is no time limit; the distance-only constructor leaves it at that.
	 */
	private long maxRadiusTimeMillis = -1;

	private static final String MY_TITLE = "RESOURCE LOCATION CONSTRAINT";
	
	
	public ResourceLocationConstraint(Quantity<Length> maxRadiusDistance) {
		// The quantity is converted to metres first, so 5 km is stored as 5000.0. Only a negative
		// value throws; zero is accepted but then turns the distance check off.
		this.maxRadiusMeter = maxRadiusDistance.to(Units.METRE).getValue().doubleValue();
		if (this.maxRadiusMeter < 0) 
			throw new IllegalStateException("Max Radius meter must be bigger than zero.");
	}		
		
	public ResourceLocationConstraint(Duration maxRadiusTime) {
		// Only a negative duration throws; Duration.ZERO is accepted, and it switches the time
		// check off as a limit of 0 ms.
		this.maxRadiusTimeMillis = maxRadiusTime.toMillis();
		if (this.maxRadiusTimeMillis < 0) 
			throw new IllegalStateException("Max Radius drive time must be bigger than zero.");
	}

	public ResourceLocationConstraint(Quantity<Length> maxRadiusDistance, Duration maxRadiusTime) {
		this.maxRadiusMeter = maxRadiusDistance.to(Units.METRE).getValue().doubleValue();		
		this.maxRadiusTimeMillis = maxRadiusTime.toMillis();
		// Both limits are stored before either is validated, so a bad distance throws even when
		// the time is valid.
		if (this.maxRadiusMeter < 0) throw new IllegalStateException("Max Radius meter must be bigger than zero.");
		if (this.maxRadiusTimeMillis < 0) throw new IllegalStateException("Max Radius drive time must be bigger than zero.");
	}

	public Optional<Quantity<Length>> getMaxRadiusDistance() {
		// Gives empty both for the unset -1 and for 0, so a caller cannot tell those two apart.
		if (this.maxRadiusMeter > 0) 
			return Optional.of(Quantities.getQuantity(this.maxRadiusMeter, Units.METRE));
		return Optional.empty();
	}

	public Optional<Duration> getMaxRadiusTime() {
		if (this.maxRadiusTimeMillis > 0)
			return Optional.of(Duration.ofMillis(this.maxRadiusTimeMillis));
		return Optional.empty();
	}
	
	
	/**
	 * Static and driven only by its arguments: the anchor node, the limits and the message
	 * prefixes are passed in, and no instance fields are read.
	 */
	public static EntityRestrictionResult assessMaxRadius(ILogicEntityRoute route, IOptimizationElement node, IOptimizationElement anchorNode, 
			double maxRadiusDistanceMeter, String distanceViolationPrefix, 
			long maxRadiusTimeMillis, String timeViolationPrefix, 
			CostAdjuster costAdjuster, IEntityCostAssessor ca, IPropertyProvider propertyProvider, boolean resultRequested) {				
		// One connector item supplies both the distance and the driving time for the route's
		// current visiting resource, measured from anchorNode to node.
		INodeConnectorItem nodeConnection = ca.getNodeConnector().getNodeConnection(anchorNode, node, route);
		
		// Stays 0 when the limit is off, and turns negative when the node lies inside the radius;
		// both cases give a zero penalty further down.
		double distanceExcess=0; // in meter
		if ((maxRadiusDistanceMeter > 0) ) {
			distanceExcess = nodeConnection.getDistanceMeter() - maxRadiusDistanceMeter;
		}
		
		long timeExcess=0; 
		if (maxRadiusTimeMillis > 0) {
			timeExcess = nodeConnection.getTimeMillis(route.getCurrentVisitingResource()) - maxRadiusTimeMillis;			
		}

		// The helpers apply the tolerances: an excess of 1 m or less, or of 1000 ms or less, costs
		// nothing.
		double distancePenaltyCost = getDistancePenaltyCost(distanceExcess, propertyProvider);
		double timePenaltyCost = getTimePenaltyCost(timeExcess, propertyProvider);
		
		IViolation violation = null;
		IViolation timeViolation = null;
		// Each exceeded dimension adds one general constraint violation plus one in its own
		// counter, so exceeding both distance and time adds two.
		if (distancePenaltyCost > 0) {
			route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);			
			route.getRouteCostAndViolationController().setNumViolationsRouteDistance(route.getRouteCostAndViolationController().getNumViolationsRouteDistance() + 1);			
			
			double adjustedCost = costAdjuster.getAdjustedCost(route, distancePenaltyCost, 2);
			// The same adjusted cost goes into the route total and into the distance-specific
			// bucket, so the two stay in step.
			route.getRouteCostAndViolationController().addCost(adjustedCost);
			route.getRouteCostAndViolationController().setCostMaxRouteDistance(route.getRouteCostAndViolationController().getCostMaxRouteDistance() + adjustedCost);
		}
		// A violation record is built only on request, but the cost above is booked either way.
		// For example, an excess of 2500 m shows as 2.5 after the prefix.
		if (resultRequested && (distanceExcess > 1)) { // 1 m tolerance
			violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_MAXDISTANCE_RADIUS_EXCEEDED.copy();
			double distanceKm = distanceExcess / 1000;
			violation.setValue((distanceViolationPrefix+distanceKm), String.valueOf(distanceKm));
		}		

		
		if (timePenaltyCost > 0) {
			route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);			
			route.getRouteCostAndViolationController().setNumViolationsRouteTime(route.getRouteCostAndViolationController().getNumViolationsRouteTime() + 1);
			
			double adjustedCost = costAdjuster.getAdjustedCost(route, timePenaltyCost, 1);
			route.getRouteCostAndViolationController().addCost(adjustedCost);
			route.getRouteCostAndViolationController().setCostMaxRouteTime(route.getRouteCostAndViolationController().getCostMaxRouteTime() + adjustedCost);			
		}
		// For example, an excess of 90000 ms becomes (90000/1000)/60 = 1.5 minutes in the record.
		if (resultRequested && (timeExcess > 1000)) { // 1 s tolerance
			timeViolation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_MAXTIME_RADIUS_EXCEEDED.copy();
			double timeMinutes = (timeExcess/1000.0)/60.0;
			timeViolation.setValue((timeViolationPrefix + timeMinutes), String.valueOf(timeMinutes));			
		}		
			
				
		// Both slots are passed even while still null, that is, when the dimension was not
		// exceeded or no result was requested.
		EntityRestrictionResult result = new EntityRestrictionResult();
		result.addViolation(violation);
		result.addViolation(timeViolation);
		return result;		
	}				
	
	
	@Override
	public IEntityRestrictionResult assessConstraint(IEntity en, ILogicEntityRoute route, INode node,
			CostAdjuster costAdjuster, IEntityCostAssessor ca, IPropertyProvider propertyProvider, boolean resultRequested) {	
		// The anchor is the route start, so the radius is measured from where the route begins,
		// using this instance's two limits.
		IEntityRestrictionResult result = assessMaxRadius(route, node, route.getRouteStart(), 
				maxRadiusMeter, " Resource Distance Radius exceeded [km]: ", 
				maxRadiusTimeMillis, " Resource Driving Time Radius exceeded [min]: " ,
				costAdjuster, ca, propertyProvider, resultRequested);
		return result;
	}

	
	
	private static double getDistancePenaltyCost(double deltaDistanceMeter, IPropertyProvider propertyProvider) {
		// The penalty grows linearly with the excess. An excess of exactly 1 m still costs 0,
		// while 1.5 m is charged in full.
		if (deltaDistanceMeter <= 1) return 0;
		
		// With a 400 m excess, the cost is 400 * 10 * weightResourceLocationDrivingDistance *
		// weightRouteDistance.
		double distanceWeightedCost = deltaDistanceMeter*10*
				propertyProvider.getPropertyProviderHelper().getjOptWeightResourceLocationDrivingDistance()*
				propertyProvider.getPropertyProviderHelper().getjOptWeightRouteDistance();
				
				
		return distanceWeightedCost;
	}	
	
	
	private static double getTimePenaltyCost(long deltaTimeMillis, IPropertyProvider propertyProvider) {
		if (deltaTimeMillis <= 1000) return 0;
		
		// For example, an excess of 180000 ms gives 3 minutes, so the cost is 3 * 50 * the product
		// of the three weights.
		double deltaTimeMinutes = (deltaTimeMillis/1000.0)/60.0;
		double timeWeightedCost = deltaTimeMinutes*50*
				propertyProvider.getPropertyProviderHelper().getjOptWeightResourceLocationDrivingTime()*
				propertyProvider.getPropertyProviderHelper().getjOptWeightRouteTime()*
				propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime();
		
		return timeWeightedCost;
	}	
	
	@Override
	public void setIsHard(boolean isHard) {
		this.isHard = isHard;
	}

	
	@Override
	public boolean isHard() {
		return isHard;
	}

	
	@Override
	public boolean isSatisfied(IEntityCostAssessor ca, INode node, ILogicEntityRoute route) {
		// With both limits unset, the check returns at once without a connection lookup. Unlike
		// assessMaxRadius there is no tolerance, so a node 0.5 m beyond the limit fails here.
		if ((maxRadiusMeter < 0) && (maxRadiusTimeMillis < 0)) return true;
		
		INodeConnectorItem nodeConnection = ca.getNodeConnector().getNodeConnection(route.getRouteStart(), node, route);
		if (maxRadiusMeter > 0) {
			if (nodeConnection.getDistanceMeter() > maxRadiusMeter) {
				return false;
			}
		}
		if (maxRadiusTimeMillis > 0) {
			if (nodeConnection.getTimeMillis(route.getCurrentVisitingResource()) > maxRadiusTimeMillis) {
				return false;
			}
		}
		return true;
	}
	
	
	@Override
	public String getTitle() {
		return MY_TITLE;
	}
	
	@Override
	public boolean hasMembers() {
		// Returns true even when neither limit is active.
		return true;
	}

	
}
