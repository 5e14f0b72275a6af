/*
 * Declares an empty interface, so implementing it adds no methods to a class.
 */
package com.valtavo.jopt.assessment.costassessorrestriction;

public interface IEntityCostAssessorRestriction {

}
