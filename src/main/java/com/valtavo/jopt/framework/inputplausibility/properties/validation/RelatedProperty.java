/*
 * Describes one relation from a property item to another property by name. It holds a condition
 * word, a numeric factor and an optional description. It also holds the result state filled in by
 * PropertyItem.checkSingleRelation: an error flag and the values it compared. Since its setters
 * are private, condition, factor, name and description are fixed by the constructor.
 */
package com.valtavo.jopt.framework.inputplausibility.properties.validation;

import java.util.HashMap;
import java.util.Map;

public class RelatedProperty {

	private boolean relationError = false;
	/**
	 * Returned by reference through getRelatedValues, so callers write straight into this map.
	 */
	private Map<String, String> relatedValues = new HashMap<String, String>();
	private String condition; 
	private double factor;
	private String relatedPropName;
	private String relationDescription;
	private boolean hasDescription = false;
	
	public RelatedProperty(String relatedPropNameIn, String conditionIn, double factorIn){
		relatedPropName = relatedPropNameIn;
		condition = conditionIn;
		factor = factorIn;
	}
	
	/**
	 * Also marks that a description exists; the readers for the description are private.
	 */
	public RelatedProperty(String relatedPropNameIn, String conditionIn, double factorIn, String relationDescriptionIn){
		relatedPropName = relatedPropNameIn;
		condition = conditionIn;
		factor = factorIn;
		relationDescription = relationDescriptionIn;
		hasDescription = true;
	}
	
	public final boolean hasRelationError(){
		return relationError;
	}
	/**
	 * The argument is ignored: the flag becomes true, and nothing in the class sets it back to
	 * false.
	 */
	public final void markRelationError(boolean relationErrorIn){
		relationError = true;
	}
	public final Map<String, String> getRelatedValues(){
		return relatedValues;
	}
	private void setRelatedValues(Map<String, String> relatedValuesIn){
		relatedValues = relatedValuesIn;
	}
	
	public final String getCondition(){
		return condition;
	}
	private void setCondition(String conditionIn){
		condition = conditionIn;
	}
	
	public final double getFactor(){
		return factor;
	}
	private void setFactor(double factorIn){
		factor = factorIn;
	}
	
	public final String getRelatedPropName(){
		return relatedPropName;
	}
	private void setRelatedPropName(String relatedPropNameIn){
		relatedPropName = relatedPropNameIn;
	}
	
	private String getRelationDescription() {
		return relationDescription;
	}

	private void setRelationDescription(String relationDescriptionIn) {
		relationDescription = relationDescriptionIn;
	}
	
	private boolean hasDescription() {
		return hasDescription;
	}

	private void markHasDescription(boolean hasDescriptionIn) {
		hasDescription = true;
	}
	
	
}
