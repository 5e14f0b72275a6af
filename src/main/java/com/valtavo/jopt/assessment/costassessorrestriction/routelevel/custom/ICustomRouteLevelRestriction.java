package com.valtavo.jopt.assessment.costassessorrestriction.routelevel.custom;

import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.IEntityCostAssessorRouteRestriction;

/**
* Marker interface for custom route level restrictions.<br>
*/
public interface ICustomRouteLevelRestriction extends IEntityCostAssessorRouteRestriction {}
