/*
 * Base class for custom node-level restrictions that gives each subclass a property provider,
 * defaulting to a DefaultPropertyProvider when null is passed, and its own EntityCostAdjuster.
 * Subclasses read both through the getters when they turn lateness or other penalties into
 * adjusted route costs, and they supply invokeRestriction themselves.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.custom;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;

public abstract class AbstractCustomNodeLevelRestriction implements ICustomNodeLevelRestriction {

	private IPropertyProvider propertyProvider;
	/**
	 * Package-private, so classes in this package can reach it directly as well as through
	 * getCostAdjuster.
	 */
	CostAdjuster costAdjuster = new EntityCostAdjuster();
	IEntityRestrictionResult restrictionResult;
	
	
	
	public AbstractCustomNodeLevelRestriction(IPropertyProvider propertyProvider) {
		invokeProperties(propertyProvider);
	}

	private void invokeProperties(IPropertyProvider propertyProvider) {
		
		if (propertyProvider == null) {
			this.propertyProvider = new DefaultPropertyProvider();
		} else {
			this.propertyProvider = propertyProvider;
		}
		
	}
	
	public IPropertyProvider getPropertyProvider()
	{
		return this.propertyProvider;
	}
	
	public CostAdjuster getCostAdjuster() {
		return this.costAdjuster;
	}
	
}
