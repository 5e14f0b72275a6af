/*
 * Declares the contract for a per-route record of costs and constraint violations: one overall
 * cost, many named cost components held as doubles, violation counts held as ints, and IViolation
 * lists kept both for the route as a whole and per node. It extends Serializable and Cloneable,
 * and it declares copy returning the same interface type, so implementations can be stored and
 * duplicated along with the route they describe. Counters and costs have separate reset calls.
 * getViolationSummary returns the counts as a ViolationMetrics object.
 */
package com.valtavo.jopt.member.bucket.route.controller.costandviolation;

import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface ILogicRouteCostAndViolationController extends Serializable, Cloneable {


    // route cost
    void setCost ( double cost );

    void addCost ( double cost );

    double getCost();


    // constraint violations

    /*
     * Total violation Indicator
     */
    void setNumConstraintViolations ( int num );

    int getNumConstraintViolations();

    void setTotalTimeWindowDeviation ( double totalTimeWindowDeviation );

    double getTotalTimeWindowDeviation();

    /**
     * Constraint violations also exist as plain strings, added one at a time or replaced as a
     * whole list, separate from the IViolation lists declared later.
     */
    void addConstraintViolation ( String cv );

    void setConstraintViolations ( List<String> constraintViolations );

    List<String> getConstraintViolations();

    void setNumViolationsRouteTime ( int num );

    int getNumViolationsRouteTime();

    void setNumViolationsRouteDistance ( int num );

    int getNumViolationsRouteDistance();

    void setNumViolationsNodeType ( int num );

    int getNumViolationsNodeType();

    void setNumViolationsNodeTimewindow ( int num );

    int getNumViolationsNodeTimewindow();

    void setNumViolationsRouteCapacity ( int numViolationsRouteCapacity );

    int getNumViolationsRouteCapacity();

    void setNumViolationsUselessUnloadAll ( int num );

    int getNumViolationsUselessUnloadAll();

    void setNumViolationsNodeTimewindowEarly ( int numViolationsNodeTimewindowEarly );

    int getNumViolationsNodeTimewindowEarly();

    void setNumViolationsNodeTimewindowLate ( int numViolationsNodeTimewindowLate );

    int getNumViolationsNodeTimewindowLate();

    void setNumViolationsMissedServiceHours ( int serviceNumViolations );

    int getNumViolationsMissedServiceHours();

    void setNumViolationsDailyBreak ( int numViolations );

    int getNumViolationsDailyBreak();

    void setTotalLateTime ( int totalLateTime );

    int getTotalLateTime();

    void setTotalEarlyTime ( int totalEarlyTime );

    int getTotalEarlyTime();

    void setTotalLoadViolationAmount ( double totalLoadViolationAmount );

    double getTotalLoadViolationAmount();

    /**
     * From here each cost component is a double with its own getter and setter, apart from the
     * overall cost held by setCost and getCost.
     */
    double getCostEarly();

    void setCostEarly ( double costTimewindowEarly );

    double getCostLate();

    void setCostLate ( double costTimewindowLate );

    double getCostMissedServiceHour();

    void setCostMissedServiceHour ( double costMissedServiceHours );

    double getCostCapacity();

    void setCostCapacity ( double costVloadUtil );

    double getCostDistance();

    void setCostDistance ( double routeTravelDistanceCost );

    double getCostRouteTime();

    void setCostRouteTime ( double costTravelTime );

    double getResourceFixCost();

    void setResourceFixCost ( double costFix );

    // restrictions
    double getCostMaxRouteDistance();

    void setCostMaxRouteDistance ( double costMaxRouteDistance );

    double getCostMaxRouteTime();

    void setCostMaxRouteTime ( double cost );

    double getCostNodeType();

    void setCostNodeType ( double costViolationsNodeType );

    double getCostPreferredResource();

    double getCostUnPreferredResource();

    void setCostUnPreferredResource ( double costUnpreferredMember );

    void setCostPreferredResource ( double cost );

    void setCostBannedResource ( double costBannedResource );

    void setCostMandatoryResource ( double costMandatoryResourceViolations );

    double getCostBannedResource();

    double getCostMandatoryResource();

    double getCostTimeCompactness();

    void setCostTimeCompactness ( double cost );

    double getCostGeoUnclustered();

    void setCostGeoUnclustered ( double costGeoUnclustered );

    double getStayOutFixCost();

    void setStayOutFixCost ( double stayOutFixCost );

    void setNodeFixCost ( double costNodeFix );

    double getCostMisc();

    void setCostMisc ( double costMisc );

    double getCostResourceOutOfWork();

    void setCostResourceOutOfWork ( double costResourceOutOfWork );

    double getCostStayOvertime();

    void setCostStayOvertime ( double costStayOvertime );

    double getCostInjectedRestriction();

    void setCostInjectedRestriction ( double costInjectedRestriction );

    void setCostAfterEndAnchor ( double cost );

    double getCostAfterEndAnchor();

    ViolationMetrics getViolationSummary();

    /**
     * Counters and costs are cleared by two separate calls, so one group can be reset without the
     * other.
     */
    void resetViolationCounter();

    void resetCosts();

    /**
     * Node violations are looked up and stored under a String local identifier.
     * getNodeViolationMap and setNodeViolationMap expose that keying as a whole map from
     * identifier to list.
     */
    List<IViolation> getNodeViolations ( String localIdentifier );

    void setNodeViolations ( List<IViolation> constraintViolationAnalyzerViolations, String localIdentifier );

    /**
     * Route violations can be replaced as a whole list here or appended one at a time through
     * addRouteViolation.
     */
    void setRouteViolations ( List<IViolation> constraintViolationAnalyzerViolations );

    List<IViolation> getRouteViolations();

    /**
     * Returns the interface type, so a duplicate can be taken without knowing the implementing
     * class.
     */
    ILogicRouteCostAndViolationController copy ();

    Map<String, List<IViolation>> getNodeViolationMap();

    void setNodeViolationMap ( Map<String, List<IViolation>> nodeViolationMap );

    void setCostColorCapacityUsage ( double cost );

    double getCostColorCapacityUsage();

    int getNumViolationsColorNodeCapacity();

    void setNumViolationsColorNodeCapacity ( int num );

    void setNumViolationsAterEndAnchor ( int num );

    int getNumViolationsAfterEndAnchor();

    /**
     * Adds a violation to the route violations.
     * @param violation the violation to add
     */
    void addRouteViolation( IViolation violation );

    double getCostRouteDistancePattern();

    void setCostRouteDistancePattern ( double cost );

    void setCostCapacityOverload ( double cost );

    double getCostCapacityOverload();
}
