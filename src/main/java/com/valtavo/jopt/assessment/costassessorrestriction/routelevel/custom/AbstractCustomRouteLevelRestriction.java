package com.valtavo.jopt.assessment.costassessorrestriction.routelevel.custom;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;

/**
* Abstract class to be used when creating own restriction implementations.<br>
* Takes care of the IPropertyProvider instance management for custom restrictions.<br>
* <br>
* The <code>invokeRestriction</code> method must be implemented by the developer.<br>
*/
public abstract class AbstractCustomRouteLevelRestriction implements ICustomRouteLevelRestriction {

	/**
	* Instance of the {@link IEntityRestrictionResult} returned by this class.
	*/
	IEntityRestrictionResult restrictionResult;

	/**
	 * Cost Adjuster instance managed by this class.
	 */
	CostAdjuster costAdjuster = new EntityCostAdjuster();

	/**
	 * Set once in the constructor and never null afterwards. Subclasses read it through
	 * getPropertyProvider.
	 */
	private IPropertyProvider propertyProvider;

	/**
	 * Creates an instance.<br>
	 * Initializes the PropertyProvider instance with the given one.
	 * If the given provider is NULL, a DefaultPropertyProvider instance is created internally.
	 * @param propertyProvider	The provider. May be NULL.	
	 */
	public AbstractCustomRouteLevelRestriction(final IPropertyProvider propertyProvider) {
		// This runs before any subclass constructor body, so a subclass may already call
		// getPropertyProvider in its own constructor.
		this.invokeProperties(propertyProvider);
	}

	/**
	 * Initializes the PropertyProvider instance with the given one.
	 * If the given provider is NULL, a DefaultPropertyProvider instance is created internally.
	 * @param propertyProvider	The provider. May be NULL.
	 */
	private void invokeProperties(final IPropertyProvider propertyProvider) {
		if (propertyProvider == null) {
			this.propertyProvider = new DefaultPropertyProvider();
			return;
		}
		this.propertyProvider = propertyProvider;
	}

	/**
	 * Getter.
	* @see {@link IPropertyProvider}
	 */
	public IPropertyProvider getPropertyProvider() {
		return this.propertyProvider;
	}

	/**
	 * Getter.
	 */
	public CostAdjuster getCostAdjuster() {
		// Returns the field itself, so every call yields the same adjuster that was created with
		// this instance.
		return this.costAdjuster;
	}

	/**
	 * Does nothing by default.
	 * @param route	The route to be updated.
	 */
	@Override
	public void updateRoute(final ILogicEntityRoute route) {}

}
