/*
 * Holds the definition of one configurable property: its default, expected type, allowed values,
 * int or double range, related properties and alias keys. It also holds the validation state of a
 * user-supplied value for that property. calculateBestMatch scores an unknown name against the
 * alias keys by case-insensitive edit distance. checkDataValue coerces a raw value to the expected
 * type, falling back to the default or the nearest allowed value. checkUsesableRange and
 * checkSingleRelation read the validated value, so it must be set first, by checkDataValue or
 * setValidatedPropertyValue. Outcomes are kept in flags read through the getters.
 */
package com.valtavo.jopt.framework.inputplausibility.properties.validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.function.Function;

public class PropertyItem implements Cloneable {
		
	private String validatedPropName;
	private String validatedPropertyValue;
	private String unvalidatedPropname;
	private String unvalidatedPropertyValue;
	private String expectedValueType;
	/**
	 * Used only for String and boolean values in checkDataValue, which tests the list's emptiness
	 * rather than hasAllowedValues.
	 */
	private ArrayList<String> allowedValues = new ArrayList<String>();
	private boolean hasAllowedValues = false;
	/**
	 * Keyed by related property name; adding a relation with the same name again replaces the
	 * earlier entry.
	 */
	private Map<String, RelatedProperty> relatedPropsMap = new HashMap<String, RelatedProperty>();
	private boolean hasRelatedProps = false;
	private boolean hasAtLeastOneRelationError = false;
	/**
	 * Both idents are compared case-insensitively against expectedValueType.
	 */
	private String doubleIdent = "double";
	private String booleanIdent = "boolean";
	private static final String FALSE_TAG = "FALSE";
	/**
	 * Each alias key maps to the validatedPropName current at addKey time; calculateBestMatch
	 * reads only the keys.
	 */
	private HashMap<String, String> propNameMap = new HashMap<String, String>();
	
	/**
	 * Codes for setCategoryIdent; the stored number is not checked against them, and the default
	 * categoryIdent 0 equals CATEGORY_MISC.
	 */
	public static final int CATEGORY_MISC = 0;
	public static final int CATEGORY_SYSTEM = 1;
	public static final int CATEGORY_OPTIMIZATION_GENERAL_SETUP = 2;
	public static final int CATEGORY_OPTIMIZATION_CONSTRUCTION = 3;
	public static final int CATEGORY_OPTIMIZATION_PRE_OPTIMIZATION_SETUP = 4;
	public static final int CATEGORY_OPTIMIZATION_GENETIC_SETUP = 5;
	public static final int CATEGORY_OPTIMIZATION_2OPT = 6;
	public static final int CATEGORY_OPTIMIZATION_WEIGHTS = 7;
	public static final int CATEGORY_OPTIMIZATION_AUTOFILTER = 8;
	public static final int CATEGORY_OPTIMIZATION_CO_SETUP = 9;
	public static final int CATEGORY_OPTIMIZATION_DEPRECATED = 10;

	
	private String propDescription;
	private boolean hasPropDescription = false;

	/**
	 * Integer.MAX_VALUE means no key has been scored yet; calculateBestMatch lowers it and reset
	 * restores it.
	 */
	private int minEditDistanceObject = Integer.MAX_VALUE;
	private boolean hasExactMatchPropname = false;
	
	private boolean hasWrongValueType = false;
	private boolean hasRangeProblemToBig = false;
	private boolean hasRangeProblemToSmall = false;
	private boolean hasIntRange = false;
	/**
	 * Meaningful only while hasIntRange is true; the double bounds likewise need hasDoubleRange.
	 */
	private int intMin, intMax;
	
	private boolean hasDoubleRange = false;
	private double doubleMin, doubleMax;
	private String defaultValue;
	/**
	 * Kept apart from the validated value; it only changes through setActualValue and is what
	 * toString prints.
	 */
	private String actualValue = "";
	
	private boolean isHiddenProperty = false;
	
	private int categoryIdent = 0;

	/**
	 * When false, checkDataValue accepts any input unchanged and clears the wrong-type flag.
	 */
	private boolean allowCheckingDataValues = true;
	
	/**
	 * Called with the validated property name by getSyncedValue.
	 */
	private Function<String, String> getterFunction;
	
	
	//smallest key in keymap
	boolean isFirstKeyAdd = true;
	/**
	 * Holds the first key added and is replaced only by a strictly shorter one; it stays empty
	 * until addKey runs.
	 */
	String shortestKey = "";
	
	public PropertyItem(){}
	
	/**
	 * The actual value starts as the default; the validated value stays null until checkDataValue
	 * or its setter runs. addExpectedValueDataType must also be called before checkDataValue or
	 * checkSingleRelation, since both call methods on the type string.
	 */
	public PropertyItem(String defaultProperyName, String defaultPropertyValue) {
		validatedPropName = defaultProperyName;
		defaultValue = defaultPropertyValue;
		setActualValue(defaultValue);
	}
	
	public String getValidatedPropName(){
		return validatedPropName;
	}
	
	/**
	 * Object.clone copies field by field, so the copy shares the same allowed-value list and maps
	 * as the original.
	 */
	public Object copy() throws CloneNotSupportedException {
		return super.clone();
	}
	
	@Override
	public String toString() {
		// Prints just ' = "value"' when no key has been added.
		return shortestKey + " = \"" + getActualValue() + "\"";
	}
	
	public int getCategoryIdent() {
		return categoryIdent;
	}

	public void setCategoryIdent(int categoryIdentIn) {
		categoryIdent = categoryIdentIn;
	}

	public void setActualValue(String actualValueIn){
		actualValue = actualValueIn;
	}
	
	public String getActualValue(){
		return actualValue;
	}
	
	public void setHidden(boolean isHiddenIn){
		isHiddenProperty = isHiddenIn;
	}
	
	public boolean isHidden(){
		return isHiddenProperty;
	}
	
	public String getDefaultKey(){
		return validatedPropName;
	}
	public String getDefaultValue(){
		return defaultValue;
	}
	public String getDescription(){
		
		if(hasPropDescription()){
			return getPropDescription();
		}else{
			return "No description available";
		}
	}
	
	public List<String> getAllowedValues(){
		return allowedValues;
	}
	
	public String getValidatedPropertyName(){
		return validatedPropName;
	}
	
	/**
	 * Example: adding "maxIter" then "mi" makes "mi" the shortest; a later "ab" of equal length
	 * leaves "mi" in place.
	 */
	public void addKey(String keyIn){
		
		if(isFirstKeyAdd){
			isFirstKeyAdd = false;
			shortestKey = keyIn;
		}else{
			if(shortestKey.length() > keyIn.length()){
				shortestKey = keyIn;
			}
		}

		propNameMap.put(keyIn, validatedPropName);
	}
	public void addExpectedValueDataType(String dataTypeIn){
		expectedValueType = dataTypeIn;
	}

	public void addAllowedValues(String allowedValueIn){
		setHasAllowedValues(true);
		allowedValues.add(allowedValueIn);
	}
	public void addDescription(String descriptionIn){
		setHasPropDescription(true);
		setPropDescription(descriptionIn);
	}
	
	public void addRangeInt(int minIn, int maxIn){
		hasIntRange = true;
		intMin = minIn;
		intMax = maxIn;
	}

	public void addRangeDouble(double minIn, double maxIn){
		hasDoubleRange = true;
		doubleMin = minIn;
		doubleMax = maxIn;
	}
	
	/**
	 * Expects the validated value to be set and parseable; otherwise parsing throws. For int
	 * ranges the literal "Integer.MAX_VALUE" is also accepted. A value below the minimum is set to
	 * the minimum and flagged. A value above the maximum is set to the maximum and flagged.
	 */
	public void checkUsesableRange(){
		
		int valueInt;
		// An int range takes precedence when both ranges are set.
		if(hasIntRange)
		{
			if(getValidatedPropertyValue().equals("Integer.MAX_VALUE")){
				valueInt = Integer.MAX_VALUE;
			}else{
				valueInt = Integer.parseInt(getValidatedPropertyValue());
			}
			
			// Example: range 1..10 and value "15" sets the too-big flag and the validated value
			// "10"; "Integer.MAX_VALUE" with any smaller max is clamped the same way.
			if(valueInt > intMax || valueInt < intMin){
				if(valueInt < intMin){
					setHasRangeProblemToSmall(true);
					setValidatedPropertyValue(String.valueOf(intMin));
				}
				if(valueInt > intMax){
					setHasRangeProblemToBig(true);
					setValidatedPropertyValue(String.valueOf(intMax));
				}
			}
		}
		else if(hasDoubleRange)
		{
			// A clamped double is written via String.valueOf, so a min of 0.5 and value "0.2"
			// become "0.5".
			double valueD = Double.parseDouble(getValidatedPropertyValue());
			
			if(valueD > doubleMax || valueD < doubleMin){
				if(valueD < doubleMin){
					setHasRangeProblemToSmall(true);
					valueD = doubleMin;
					setValidatedPropertyValue(String.valueOf(valueD));
				}
				if(valueD > doubleMax){
					setHasRangeProblemToBig(true);
					setValidatedPropertyValue(String.valueOf(doubleMax));
				}
			}
		}
	}
	
	public void addRelatedProp(String propNameIn, String conditionIn, double factorIn){
		getRelatedPropsMap().put(propNameIn, new RelatedProperty(propNameIn, conditionIn, factorIn));
		hasRelatedProps = true;
	}
	public void addRelatedProp(String propNameIn, String conditionIn, double factorIn, String descriptionIn){
		getRelatedPropsMap().put(propNameIn, new RelatedProperty(propNameIn, conditionIn, factorIn, descriptionIn));
		hasRelatedProps = true;
	}

	/**
	 * For each related name the user map is tried first, comparing against that item's validated
	 * value; otherwise the full map is tried, comparing against its default. Names found in
	 * neither map are skipped without any flag.
	 */
	public void checkPropertyRelations(Map<String, PropertyItem> propertyCheckerObjectsMapInUse, Map<String, PropertyItem> propertyCheckerObjectsMapAll) {
		if(hasRelatedProps){
			for(Entry<String, RelatedProperty> curRelatedPropMap : getRelatedPropsMap().entrySet()){
				
				String binderRelatedPropname = curRelatedPropMap.getKey();
				
				if(propertyCheckerObjectsMapInUse.containsKey(binderRelatedPropname)){
					PropertyItem curPO = propertyCheckerObjectsMapInUse.get(binderRelatedPropname);
					checkSingleRelation(curRelatedPropMap.getValue(), curPO, true);
				}else{
					if(propertyCheckerObjectsMapAll.containsKey(binderRelatedPropname)){
						PropertyItem curPO = propertyCheckerObjectsMapAll.get(binderRelatedPropname);
						checkSingleRelation(curRelatedPropMap.getValue(), curPO, false);
					}
				}
			}
		}
	}

	//sammelt alle relevanten informationen im relatedProperty Objekt
	public void checkSingleRelation(RelatedProperty curRO, PropertyItem curPO, boolean IsInUserMap) {
		
		// dataToCompare, later parsed as thisData, is the related item's value, while otherData is
		// this item's own validated value. So a numeric condition tests related <op> own * factor.
		String cond = curRO.getCondition();
		double factor = curRO.getFactor();
		
		boolean thisIsNumber = false;
		boolean relatedIsNumber = false;
		boolean thisIsBoolean = false;
		boolean relatedIsBoolean = false;
		
		
		if(expectedValueType.equalsIgnoreCase("int") || expectedValueType.equalsIgnoreCase(doubleIdent)){
			thisIsNumber = true;
		}
		if(curPO.expectedValueType.equalsIgnoreCase("int") || curPO.expectedValueType.equalsIgnoreCase(doubleIdent)){
			relatedIsNumber = true;
		}
		if(expectedValueType.equalsIgnoreCase(booleanIdent)){
			thisIsBoolean = true;
		}
		if(curPO.expectedValueType.equalsIgnoreCase(booleanIdent)){
			relatedIsBoolean = true;
		}
		
		String dataToCompare;
		
		if(IsInUserMap){
			dataToCompare = curPO.getValidatedPropertyValue();			
			// The related item's value is recorded under this item's name, not under the related
			// name.
			curRO.getRelatedValues().put(validatedPropName, curPO.getValidatedPropertyValue());
		}else{
			dataToCompare = curPO.defaultValue;
			curRO.getRelatedValues().put(validatedPropName, curPO.defaultValue);			
		}
		
		// "inverse" and "same" only apply when both items are boolean. Text other than TRUE or
		// FALSE, in any case, counts as 1. Example: inverse with both values TRUE gives equal
		// numbers and marks an error.
		if(cond.equalsIgnoreCase("inverse")){
			
			if(thisIsBoolean && relatedIsBoolean){
				
				int intData1 = 1;
				int intData2 = 1;
				
				if(dataToCompare.equalsIgnoreCase("TRUE")){
					intData1 = 1;
				}else if(dataToCompare.equalsIgnoreCase(FALSE_TAG)){
					intData1 = 0;
				}

				if(getValidatedPropertyValue().equalsIgnoreCase("TRUE")){
					intData2 = 1;
				}else if(getValidatedPropertyValue().equalsIgnoreCase(FALSE_TAG)){
					intData2 = 0;
				}
				
				if(intData1 == intData2){
					curRO.markRelationError(true);
					setHasAtLeastOneRelationError(true);
				}				
			}
		}
		else if(cond.equalsIgnoreCase("same")){

			if(thisIsBoolean && relatedIsBoolean){

				int intData1 = 1;
				int intData2 = 1;
				
				if(dataToCompare.equalsIgnoreCase("TRUE")){
					intData1 = 1;
				}else if(dataToCompare.equalsIgnoreCase(FALSE_TAG)){
					intData1 = 0;
				}

				if(getValidatedPropertyValue().equalsIgnoreCase("TRUE")){
					intData2 = 1;
				}else if(getValidatedPropertyValue().equalsIgnoreCase(FALSE_TAG)){
					intData2 = 0;
				}

				if(intData1 != intData2){
					curRO.markRelationError(true);
					setHasAtLeastOneRelationError(true);
				}
			}			
		}
		
		// This chain is tested separately from the boolean one, but each condition word matches at
		// most one branch overall. Comparisons are case-insensitive. Double.parseDouble throws
		// NumberFormatException if either value is not numeric.
		if(cond.equalsIgnoreCase("SMALLER")){
			if(thisIsNumber && relatedIsNumber){
				
				double thisData = Double.parseDouble(dataToCompare);
				double otherData = Double.parseDouble(getValidatedPropertyValue());
				double useableValue;
				
				// Example: own value "10", factor 0.5 and related "4" gives 4 < 5, which passes; a
				// related value of "6" marks an error.
				useableValue = otherData * factor;
				
				if(thisData < useableValue){
				}else{
					curRO.markRelationError(true);
					setHasAtLeastOneRelationError(true);
				}
			}
		}
		else if(cond.equalsIgnoreCase("SMALLEREQUAL")){
			if(thisIsNumber && relatedIsNumber){
				
				double thisData = Double.parseDouble(dataToCompare);
				double otherData = Double.parseDouble(getValidatedPropertyValue());
				double useableValue;
				
				useableValue = otherData * factor;
				
				if(thisData <= useableValue){
				}else{
					curRO.markRelationError(true);
					setHasAtLeastOneRelationError(true);
				}
			}
		}
		else if(cond.equalsIgnoreCase("BIGGER")){
			if(thisIsNumber && relatedIsNumber){
				
				double thisData = Double.parseDouble(dataToCompare);
				double otherData = Double.parseDouble(getValidatedPropertyValue());
				double useableValue;
				
				useableValue = otherData * factor;
				
				if(thisData > useableValue){
				}else{
					curRO.markRelationError(true);
					setHasAtLeastOneRelationError(true);
				}
			}
		}
		else if(cond.equalsIgnoreCase("BIGGEREQUAL")){
			if(thisIsNumber && relatedIsNumber){
				
				double thisData = Double.parseDouble(dataToCompare);
				double otherData = Double.parseDouble(getValidatedPropertyValue());
				double useableValue;
				
				useableValue = otherData * factor;
				
				if(thisData >= useableValue){
				}else{
					curRO.markRelationError(true);
					setHasAtLeastOneRelationError(true);
				}
			}
		}
		else if(cond.equalsIgnoreCase("EQUAL")){
			
			if(thisIsNumber && relatedIsNumber){
				
				double thisData = Double.parseDouble(dataToCompare);
				double otherData = Double.parseDouble(getValidatedPropertyValue());
				double useableValue;
				
				useableValue = otherData * factor;
				
				// Exact double equality is required, so own "3" with factor 0.1 gives
				// 0.30000000000000004, and a related "0.3" counts as an error.
				if(thisData == useableValue){
				}else{
					curRO.markRelationError(true);
					setHasAtLeastOneRelationError(true);
				}
			}
		}
	}//end relation calc.

	
	public void checkDataValue(String dataValueIn){
		
		// The raw input is stored as the unvalidated value only on this path.
		if(allowCheckingDataValues){
			setUnvalidatedPropertyValue(dataValueIn);
			
			if(expectedValueType.equalsIgnoreCase("int")){
				try {
					// Parsing and re-stringifying normalises the text, e.g. "007" becomes "7"; any
					// parse failure flags a wrong type and falls back to the default.
					setValidatedPropertyValue(Integer.toString(Integer.parseInt(dataValueIn)));
				} catch (Exception e) {
					setHasWrongValueType(true);
					setValidatedPropertyValue(defaultValue);
				}
			}
			//isDouble
			else if(expectedValueType.equalsIgnoreCase(doubleIdent)){
				try {
					// Double.toString normalises the text, so "3" becomes "3.0".
					setValidatedPropertyValue(Double.toString(Double.parseDouble(dataValueIn)));
				} catch (Exception e) {
					setHasWrongValueType(true);
					setValidatedPropertyValue(defaultValue);
				}
			}else if(expectedValueType.equalsIgnoreCase("String") 
					|| expectedValueType.equalsIgnoreCase(booleanIdent)) 
			{

				// The wrong-type flag is set up front and cleared only on an exact
				// case-insensitive match with an allowed value.
				setHasWrongValueType(true);
				if(allowedValues.isEmpty() == false){
					int resultMinEditDistanceObject = Integer.MAX_VALUE;
					String bestMatchingAllowedValueToReplace = "";
					for(String allowedValueIt : allowedValues){
						int currentResultMinEditDistance = minEditDistance(allowedValueIt, dataValueIn);
						// Strict < keeps the first allowed value among equal distances.
						if(currentResultMinEditDistance < resultMinEditDistanceObject){
							resultMinEditDistanceObject = currentResultMinEditDistance;
							bestMatchingAllowedValueToReplace = allowedValueIt;
							if(resultMinEditDistanceObject == 0){
								setValidatedPropertyValue(bestMatchingAllowedValueToReplace);
								setHasWrongValueType(false);
								break;
							}
						}
					}//end foreach
					
					// For booleans, "0" or "1"-like input can override a weaker allowed-value
					// match. Example: input "0" is 0 from "0", 1 from "1" and 4 from "TRUE", so
					// FALSE is chosen, though the wrong-type flag stays set.
					if(expectedValueType.equalsIgnoreCase(booleanIdent)){
						
						int distanceZero = minEditDistance("0", dataValueIn);
						int distanceOne = minEditDistance("1", dataValueIn);					
						
						if(resultMinEditDistanceObject > distanceZero && distanceZero < distanceOne){
							bestMatchingAllowedValueToReplace = FALSE_TAG;
						}else if(resultMinEditDistanceObject > distanceOne && distanceOne < distanceZero){
							bestMatchingAllowedValueToReplace = "TRUE";
						}				
					}
					
					setValidatedPropertyValue(bestMatchingAllowedValueToReplace);
					
				}
				else{
					// With no allowed values the default is used and the value stays flagged.
					setValidatedPropertyValue(defaultValue);
				}
			}
			else{
				// An unknown expected type leaves the previous validated value in place.
				setHasWrongValueType(true);
			}
		}else{
			setHasWrongValueType(false);
			setValidatedPropertyValue(dataValueIn);
		}
	}
	public void disableCheckDataValue(){
		allowCheckingDataValues = false;
	}
	
	/**
	 * The minimum is not cleared here, so reset must run before scoring a new name, or a lower
	 * distance from an earlier name survives. Example: key "maxiter" against "maxitr" yields 1.
	 */
	public void calculateBestMatch(String unknownPropnameIn){
		setUnvalidatedPropname(unknownPropnameIn);
		
		for(Entry<String, String> curPropNameMap : propNameMap.entrySet()){

			int currentMinEditDistanceObject = minEditDistance(curPropNameMap.getKey(), unknownPropnameIn);
			
			// A distance of 0 ends the scan early; the minimum found does not depend on map order.
			if(currentMinEditDistanceObject == 0){
				setHasExactMatchPropname(true);
				setMinEditDistanceOfItem(currentMinEditDistanceObject);
				break;
			}else{
				if(currentMinEditDistanceObject < getMinEditDistanceOfItem()){
					setMinEditDistanceOfItem(currentMinEditDistanceObject);
				}
			}			
		}
	}
	
	public void reset(){
		setMinEditDistanceOfItem(Integer.MAX_VALUE);
		setHasExactMatchPropname(false);	
	}
	
    /**
     * Levenshtein distance after lower-casing both words; dp[i][j] is the distance between the
     * first i characters of word1 and the first j of word2. Example: "kitten" and "sitting" give
     * 3.
     */
    private int minEditDistance(String wordIn1, String wordIn2) {
    	
    	String word1 = wordIn1.toLowerCase();
    	String word2 = wordIn2.toLowerCase();
    	
        int len1 = word1.length();
        int len2 = word2.length();
       
        // len1+1, len2+1, because finally return dp[len1][len2]
        int[][] dp = new int[len1 + 1][len2 + 1];
        
        // Turning a prefix of length i into an empty string takes i deletions, and the first row
        // mirrors that with insertions.
        for (int i = 0; i <= len1; i++) {
            dp[i][0] = i;
        }

        for (int j = 0; j <= len2; j++) {
            dp[0][j] = j;
        }
       
        //iterate though, and check last char
        for (int i = 0; i < len1; i++) {
            char c1 = word1.charAt(i);
            for (int j = 0; j < len2; j++) {
                char c2 = word2.charAt(j);
               
                //if last two chars equal
                if (c1 == c2) {
                    //update dp value for +1 length
                    dp[i + 1][j + 1] = dp[i][j];
                } else {
                    int replace = dp[i][j] + 1;
                    int insert = dp[i][j + 1] + 1;
                    int delete = dp[i + 1][j] + 1;
                   
                    // Keeps the cheapest of replace, insert and delete.
                    int min = replace > insert ? insert : replace;
                    min = delete > min ? min : delete;
                    dp[i + 1][j + 1] = min;
                }
            }
        }
       
        return dp[len1][len2];
    }
    
	public boolean hasExactMatchPropname() {
		return hasExactMatchPropname;
	}
	
	public void setHasExactMatchPropname(boolean hasExactMatchPropname) {
		this.hasExactMatchPropname = hasExactMatchPropname;
	}

	public int getMinEditDistanceOfItem() {
		return minEditDistanceObject;
	}

	public void setMinEditDistanceOfItem(int minEditDistanceObjectIn) {
		minEditDistanceObject = minEditDistanceObjectIn;
	}
	
	public String getUnvalidatedPropname() {
		return unvalidatedPropname;
	}

	public void setUnvalidatedPropname(String bestMatchUnknownPropnameIn) {
		unvalidatedPropname = bestMatchUnknownPropnameIn;
	}

	public boolean hasPropDescription() {
		return hasPropDescription;
	}

	public void setHasPropDescription(boolean hasPropDescription) {
		this.hasPropDescription = hasPropDescription;
	}
	
	public String getPropDescription() {
		return propDescription;
	}

	public void setPropDescription(String propDescription) {
		this.propDescription = propDescription;
	}
	
	public boolean hasWrongValueType() {
		return hasWrongValueType;
	}
	
	public void setHasWrongValueType(boolean hasWrongValueType) {
		this.hasWrongValueType = hasWrongValueType;
	}

	public boolean hasAllowedValues() {
		return hasAllowedValues;
	}

	public void setHasAllowedValues(boolean hasAllowedValues) {
		this.hasAllowedValues = hasAllowedValues;
	}
	
	public String getUnvalidatedPropertyValue() {
		return unvalidatedPropertyValue;
	}

	public void setUnvalidatedPropertyValue(String unknownPropertyValue) {
		this.unvalidatedPropertyValue = unknownPropertyValue;
	}
	
	public String getValidatedPropertyValue() {
		return validatedPropertyValue;
	}

	public void setValidatedPropertyValue(String validatedPropertyValueIn) {
		this.validatedPropertyValue = validatedPropertyValueIn;
	}
	
	public boolean hasRangeProblemToBig() {
		return hasRangeProblemToBig;
	}

	public void setHasRangeProblemToBig(boolean hasRangeProblemToBig) {
		this.hasRangeProblemToBig = hasRangeProblemToBig;
	}

	public boolean hasRangeProblemToSmall() {
		return hasRangeProblemToSmall;
	}

	public void setHasRangeProblemToSmall(boolean hasRangeProblemToSmall) {
		this.hasRangeProblemToSmall = hasRangeProblemToSmall;
	}
	
	public boolean hasAtLeastOneRelationError() {
		return hasAtLeastOneRelationError;
	}

	public void setHasAtLeastOneRelationError(boolean hasAtLeastOneRelationErrorIn) {
		hasAtLeastOneRelationError = hasAtLeastOneRelationErrorIn;
	}
	
	public Map<String, RelatedProperty> getRelatedPropsMap() {
		return relatedPropsMap;
	}

	public void setRelatedPropsMap(Map<String, RelatedProperty> relatedPropsToCheckMapIn) {
		relatedPropsMap = relatedPropsToCheckMapIn;
	}
	
	public void addGetterFunctionForSynchedStringValue(Function<String, String> getterFunction) {
		this.getterFunction = getterFunction;
	}
	
	/**
	 * Empty when no getter was registered or when the getter returns null.
	 */
	public Optional<String> getSyncedValue() {
		if (getterFunction == null) {
			return Optional.empty();
		}
		return Optional.ofNullable(this.getterFunction.apply(this.getValidatedPropertyName()));
	}
}
