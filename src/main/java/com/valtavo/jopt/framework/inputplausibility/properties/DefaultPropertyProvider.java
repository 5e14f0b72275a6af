/*
 * Keeps a registry of known configuration properties, each with a default, name keys, an expected
 * type and optional allowed values, range and description, and maps user-supplied Properties onto
 * that registry. The constructor registers every item into validatedProperties and items, promotes
 * each default to its validated value and hands the map to the PropertyProviderHelper.
 * invokeUserProperties resolves each user key to the closest registered item through
 * validateProperty, checks a copy of that item, stores it in userProperties and lets it replace
 * the registered entry in validatedProperties. Problems found along the way go out as
 * WarningEvents through the current warning streamer unless the ShowWarnings property has switched
 * them off. The streamer and node bucket accessors store and return whatever objects they are
 * given.
 */
package com.valtavo.jopt.framework.inputplausibility.properties;

import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.codedefinition.WarningEvent;
import com.valtavo.jopt.framework.inputplausibility.properties.validation.PropertyItem;
import com.valtavo.jopt.framework.inputplausibility.properties.validation.RelatedProperty;
import com.valtavo.jopt.framework.stream.info.ErrorStreamer;
import com.valtavo.jopt.framework.stream.info.IErrorStreamer;
import com.valtavo.jopt.framework.stream.info.IStatusStreamer;
import com.valtavo.jopt.framework.stream.info.IWarningStreamer;
import com.valtavo.jopt.framework.stream.info.StatusStreamer;
import com.valtavo.jopt.framework.stream.info.WarningStreamer;
import com.valtavo.jopt.framework.stream.info.autofilter.AutoFilterStreamer;
import com.valtavo.jopt.framework.stream.info.autofilter.IAutoFilterStreamer;
import com.valtavo.jopt.member.unit.unassign.UnassignedNodeCollector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Each instance creates its own maps, list and streamers in field initialisers, so user properties
 * applied to one provider leave another provider's registry at its defaults.
 */
public class DefaultPropertyProvider implements IPropertyProvider {
	
	/**
	 * Used in validateProperty, where it logs a CloneNotSupportedException raised while copying
	 * the matched item; no other method in this class writes to it.
	 */
	private final static Logger logger = LogManager.getLogger(DefaultPropertyProvider.class);

	/**
	 * Goes in front of an item's description whenever a warning message appends one. The leading
	 * newline puts the description on its own line, and the whole suffix is added only when
	 * hasPropDescription returns true, so items without a description end their message at the
	 * previous sentence.
	 */
	private final static String descriptionPrefix = "\nDescritpion: ";
	/**
	 * Receives validatedProperties at the end of construction and again at the end of each user
	 * property load. The same helper instance is handed out by getPropertyProviderHelper, so
	 * callers see whatever state those invokePropertyItems calls leave in it.
	 */
	private PropertyProviderHelper helper = new PropertyProviderHelper();
	/**
	 * Registration-order list of the originally registered items. Loading user input never changes
	 * it, so after invokeUserProperties it still holds the registered objects and not the checked
	 * copies that have since replaced them in validatedProperties.
	 */
	private List<PropertyItem> items = new ArrayList<PropertyItem>();
	/**
	 * Keyed by each item's validated name. It starts with the registered items, and every
	 * user-checked copy replaces the entry of the same name. A put with a name already present
	 * replaces the map entry, while items would still list both objects.
	 */
	private Map<String, PropertyItem> validatedProperties = new HashMap<String, PropertyItem>();
	/**
	 * Holds only the items derived from user input, keyed by validated name, so two input keys
	 * that resolve to the same item leave just the one put last. The map is never cleared, so
	 * entries from an earlier load stay when invokeUserProperties is called again with other
	 * input.
	 */
	private Map<String, PropertyItem> userProperties = new HashMap<String, PropertyItem>();
	/**
	 * Stored for callers through the setter and getter below and not read anywhere else in this
	 * class; it is null until setInvalidNodeBucket is called.
	 */
	private UnassignedNodeCollector invalidNodeBucket;

	private boolean validationPending;
	
	/**
	 * Starts true and is changed only when a user load contains the ShowWarnings property. Because
	 * the field persists, a later load that omits that property keeps whatever value the previous
	 * load set.
	 */
	private boolean showWarnings = true;
	
	/**
	 * Default streamers created for each instance. Every setter replaces one of them, and
	 * emitWarning reads the warning streamer field at the moment a warning is raised, so a
	 * streamer set halfway through a program only sees warnings raised after that point.
	 */
	private IErrorStreamer errorStreamer = new ErrorStreamer();
	private IStatusStreamer statusStreamer = new StatusStreamer();
	private IWarningStreamer warningStreamer = new WarningStreamer();
	private IAutoFilterStreamer autoFilterStreamer = new AutoFilterStreamer();

	/**
	 * Type names handed to addExpectedValueDataType by every registered item. They are plain data
	 * passed to PropertyItem, so editing one of these strings changes what all items using it are
	 * told to expect.
	 */
	private String doubleType = "double";
	private String booleanType = "boolean";
	private String intType = "int";
	private String stringType = "String";

	/**
	 * Upper-case boolean literals used as defaults and allowed values throughout registration. The
	 * ShowWarnings test compares against falseValue ignoring case, so a validated value of false
	 * or False switches warnings off just as FALSE does.
	 */
	private String falseValue = "FALSE";
	private String trueValue = "TRUE";
	
	
	/**
	 * Constructor, creates & sets all default param
	 */
	public DefaultPropertyProvider() {
		// registerProperties runs before registerDebugProperty, so if both ever registered the
		// same validated name, the debug item's put would win in the map while items would hold
		// both objects.
		registerProperties();
		registerDebugProperty();
	
		// initially take over all default values to make them available over the complete initialization
		for(Entry<String, PropertyItem> entryItem : this.validatedProperties.entrySet()) {
			PropertyItem item = entryItem.getValue();
			item.setValidatedPropertyValue(item.getActualValue());
		}
		// The helper first receives the full default map here; invokeUserProperties hands it the
		// merged map again after user values have been applied.
		helper.invokePropertyItems(this.validatedProperties);
	}

	
	/**
	 * @return the propertyProviderHelper
	 */
	@Override
	public PropertyProviderHelper getPropertyProviderHelper() {
		// Returns the helper created with this provider, which is the same object that receives
		// validatedProperties from the constructor and from each user load.
		return helper;
	}

	
	/**
	 * @param errorStreamer the errorStreamer to set
	 */
	@Override
	public void setErrorStreamer(IErrorStreamer errorStreamer) {
		// Replaces the error streamer. No method in this class streams errors itself; the object
		// is only stored here and handed back through getErrorStreamer.
		this.errorStreamer = errorStreamer;
	}


	/**
	 * @param autoFilterStreamer the autoFilterStreamer to set
	 */
	@Override
	public void setAutoFilterStreamer(IAutoFilterStreamer autoFilterStreamer) {
		// Replaces the auto-filter streamer. Like the error streamer it is only stored and
		// returned; nothing in this class sends events through it.
		this.autoFilterStreamer = autoFilterStreamer;
	}


	/**
	 * @return the errorStreamer
	 */
	@Override
	public IErrorStreamer getErrorStreamer() {
		return this.errorStreamer;
	}
	

	/**
	 * Setter-Method for StatusStreamer
	 */
	@Override
	public void setStatusStreamer(IStatusStreamer infoStremaer) {
		// Replaces the status streamer, which this class only stores and returns through
		// getStatusStreamer.
		this.statusStreamer = infoStremaer;
	}
	
	
	/**
	 * Getter-Method for StatusStreamer
	 */
	@Override
	public IStatusStreamer getStatusStreamer() {
		return statusStreamer;
	}


	/**
	 * Setter-Method for WarningStreamer
	 */
	@Override
	public void setWarningStreamer(IWarningStreamer infoStremaer) {
		// The new warning streamer receives every warning emitted after this call; warnings from
		// an earlier load went to the previous streamer. Setting null would make emitWarning throw
		// a NullPointerException as soon as the next warning is streamed.
		this.warningStreamer = infoStremaer;
	}
	
	
	/**
	 * Getter-Method for WarningStreamer
	 */
	@Override
	public IWarningStreamer getWarningStreamer() {
		// Returns the streamer emitWarning currently writes to, which is the default
		// WarningStreamer until setWarningStreamer replaces it.
		return warningStreamer;
	}
	
	
	/**
	 * @return the autoFilterStreamer
	 */
	@Override
	public IAutoFilterStreamer getAutoFilterStreamer() {
		// Returns the auto-filter streamer, the default AutoFilterStreamer until
		// setAutoFilterStreamer replaces it.
		return autoFilterStreamer;
	}


	/**
	 * Initial invoke & validate all parameters out of an input props-file
	 * @param inputProps
	 */
	@Override
	public void invokeUserProperties(Properties inputProps) {
		// A null input leaves the defaults from construction untouched, keeps showWarnings as it
		// was and skips the helper call at the end of the method.
		if (inputProps == null) {
			return;
		}
		// load all user properties and verify that they are known and valid
	    for (Enumeration enumeration = inputProps.propertyNames(); enumeration.hasMoreElements();) {
			String unvalidatedPropName = (String) enumeration.nextElement();
			// find the correct property from the list of available/known ones and load the user value into
			PropertyItem userProp = validateProperty(unvalidatedPropName, inputProps.getProperty(unvalidatedPropName));
			// Keyed by validated name, so a short key and the full name of the same item overwrite
			// each other, and the one enumerated last stays. Properties enumeration order is not
			// defined, so which of two such inputs wins cannot be predicted from the file.
			this.userProperties.put(userProp.getValidatedPropName(), userProp);
	    }
		// Read before the warning loop so this one setting governs every warning of this load,
		// including those for properties enumerated before it. The lookup uses the full validated
		// name, so a short or misspelled key still works once validateProperty has resolved it to
		// this item.
		PropertyItem showWarningsProp = this.userProperties.get("JOpt.PropertyChecker.ShowWarnings");
		if (showWarningsProp != null) {
			// Any validated value other than a case-insensitive FALSE turns warnings on. For
			// example false or False gives showWarnings false, while TRUE gives true.
			this.showWarnings = !this.falseValue.equalsIgnoreCase(showWarningsProp.getValidatedPropertyValue());
		}
		
		// check the input params & properties
		for(Entry<String, PropertyItem> entryItem : this.userProperties.entrySet()) {
			PropertyItem userProperty = entryItem.getValue();
			
			// Both checks run for every user property before the showWarnings test, so
			// out-of-range values and relations are evaluated even when warnings are switched off.
			userProperty.checkUsesableRange();
			userProperty.checkPropertyRelations(this.userProperties, this.validatedProperties);
			// once again make sure the getValidatedPropertyValue is the one that is correct
			userProperty.setActualValue(userProperty.getValidatedPropertyValue());
			this.validatedProperties.put(userProperty.getValidatedPropName(), userProperty);
			
			// Turning warnings off skips only the messages below; the checked user value has
			// already been stored, so the program still runs with the corrected value.
			if (this.showWarnings == false) {
				continue;
			}

			boolean isDeprecated = false;
			// category 10 marks deprecated properties
			if (userProperty.getCategoryIdent() == PropertyItem.CATEGORY_OPTIMIZATION_DEPRECATED) {
				String warn = "Warning property " + userProperty.getUnvalidatedPropname() + " is deprecated";
				emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_DEPRECATED, warn);
				isDeprecated = true;
			}
			if (isDeprecated == false) {
				// Raised when the input key was not an exact match. The message quotes the user's
				// spelling and the validated name it was mapped to, so the user can see which item
				// actually received the value.
				if (userProperty.hasExactMatchPropname() == false) {
					String warn = "Warning property name: The property name " + "'" + userProperty.getUnvalidatedPropname() + "'" + " is misspelled or not known." 
							+ "\nThe property name was set to " + "'" + userProperty.getValidatedPropName() + "'" + "." 
							+ (userProperty.hasPropDescription() ? DefaultPropertyProvider.descriptionPrefix + userProperty.getPropDescription() : "");			
					emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_MISSSPELELD_PROPERTY, warn);
				}
				// Two message forms: when the item has an allowed value list the message also
				// lists the accepted choices; otherwise it shows only the value that was set and
				// the default.
				if (userProperty.hasWrongValueType()) {
					if (userProperty.hasAllowedValues() == false) {
			    		String warn = "Warning property value: The value " + "'" + userProperty.getUnvalidatedPropertyValue() + "'" + " for Property " 
			    				+ "'" + userProperty.getValidatedPropName() + "'" + " is not correct or misspelled. "
			    				+ "\nThe value was set to " + "'" + userProperty.getValidatedPropertyValue() + "'"  + "."
			    				+ "\nThe default value would be " + "'" + userProperty.getDefaultValue() + "'"  + "."
			    				+ (userProperty.hasPropDescription() ? DefaultPropertyProvider.descriptionPrefix + userProperty.getPropDescription() : "");
			        	emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_MISSSPELELD_CODE_VALUE, warn);		  		
					} else {
			    		String warn = "Warning property value: The value " + "'" + userProperty.getUnvalidatedPropertyValue() + "'" + " for Property " 
			    				+ "'" + userProperty.getValidatedPropName() + "'" + " is not correct or misspelled. "
			    				+ "\nThe value was set to " + "'" + userProperty.getValidatedPropertyValue() + "'"  + "."
			    				+ "\nThe default value would be " + "'" + userProperty.getDefaultValue() + "'"  + "." 
			    				+ "\nPossible values are: " + userProperty.getAllowedValues() + "."
			    				+ (userProperty.hasPropDescription() ? DefaultPropertyProvider.descriptionPrefix + userProperty.getPropDescription() : "");
			        	emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_MISSSPELELD_CODE_VALUE, warn);
					}
				}
				// a wrong range from user side is to be displayed
				if (userProperty.hasRangeProblemToBig()) {
		    		String warn = "Warning property value: The value " + "'" + userProperty.getUnvalidatedPropertyValue() + "'" + " for property " 
		    				+ "'" + userProperty.getValidatedPropName() + "'" + " is too big."
		    				+ "\nThe value was set to the maximal value of " + "'" + userProperty.getValidatedPropertyValue() + "'"  + "."
		    				+ "\nThe default value would be " + "'" + userProperty.getDefaultValue() + "'"  + "."
		    				+ (userProperty.hasPropDescription() ? DefaultPropertyProvider.descriptionPrefix + userProperty.getPropDescription() : "");
		        	emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_OUT_OF_RANGE_CODE_VALUE, warn);		  		
				}
				// a wrong range from user side is to be displayed
				if (userProperty.hasRangeProblemToSmall()) {
		    		String warn = "Warning property value: The value " + "'" + userProperty.getUnvalidatedPropertyValue() + "'"  + " for property " 
		    				+ "'" + userProperty.getValidatedPropName() + "'" + " is too small."
		    				+ "\nThe value was set to the minimal value of " + "'" + userProperty.getValidatedPropertyValue() + "'"  + "."
		    				+ "\nThe default value would be " + "'" + userProperty.getDefaultValue() + "'"  + "."
		    				+ (userProperty.hasPropDescription() ? DefaultPropertyProvider.descriptionPrefix + userProperty.getPropDescription() : "");
		        	emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_OUT_OF_RANGE_CODE_VALUE, warn);		  		
				}
				// check if relations between properties are confused
				checkRelations(userProperty);
			}
		}
	    
		// Hands the merged map, defaults plus user copies, to the helper only after every user
		// property has been checked and stored, so the helper never receives a partly processed
		// map.
		helper.invokePropertyItems(this.validatedProperties);
		return;
	}


	/**
	 * Returns the known property item with the given validated name
	 * @return the property item or null
	 */
	@Override
	public PropertyItem getPropertyItem(String propName) {		
		// Exact lookup by validated name only, with no edit-distance matching, so a short key or a
		// misspelling returns null. After a user load the returned object may be the user copy
		// rather than the registered item.
		if (this.validatedProperties.containsKey(propName)) {
			return this.validatedProperties.get(propName);
		} else {
			return null;
		}
	}

	
	/**
	 * Returns the live list in registration order. It holds the originally registered objects
	 * rather than user copies, and any change a caller makes to it is seen by this provider too.
	 */
	@Override
	public List<PropertyItem> getPropertyItems() {
		return this.items;
	}
		
	
	/**
	 * Builds a fresh Properties object mapping each validated name to its validated value,
	 * deprecated items included. Properties rejects null values, so an item whose validated value
	 * were null would make setProperty throw a NullPointerException.
	 */
	@Override
	public Properties getValidatedPropertiesAsProps() {
		Properties outprops = new Properties();
		for (Entry<String, PropertyItem> entry : this.validatedProperties.entrySet()) {
			PropertyItem item = entry.getValue();
			outprops.setProperty(item.getValidatedPropName(), item.getValidatedPropertyValue());		
		}
		return outprops;
		
	}
	

	/**
	 * Returns a new list that leaves out items whose category equals
	 * CATEGORY_OPTIMIZATION_DEPRECATED, sorted by getValidatedPropertyName. Unlike
	 * getValidatedPropertiesAsProps this result omits deprecated items, and it reflects user
	 * copies wherever they have replaced defaults.
	 */
	@Override
	public List<PropertyItem> getValidatedProperties() {
		return this.validatedProperties.values().stream().filter(p -> (p.getCategoryIdent() != PropertyItem.CATEGORY_OPTIMIZATION_DEPRECATED) == true).sorted(Comparator.comparing(PropertyItem::getValidatedPropertyName)).collect(Collectors.toList());
	}
	
	
	/**
	 * Same filter and sort as getValidatedProperties but over userProperties, so it lists only
	 * properties that came from user input, including those from earlier loads since that map is
	 * never cleared.
	 */
	@Override
	public List<PropertyItem> getValidatedUserProperties() {
		return this.userProperties.values().stream().filter(p -> (p.getCategoryIdent() != PropertyItem.CATEGORY_OPTIMIZATION_DEPRECATED) == true).sorted(Comparator.comparing(PropertyItem::getValidatedPropertyName)).collect(Collectors.toList());
	}
	

	/**
	 * @param userProperty
	 */
	private void checkProperty(final PropertyItem userProperty) {
		// take over the validated value as actual value
		userProperty.setActualValue(userProperty.getValidatedPropertyValue());
		// The value has just been set from the validated value, and the item replaces the map
		// entry before the showWarnings test, so turning warnings off never prevents the update;
		// this mirrors the inline steps of invokeUserProperties.
		this.validatedProperties.put(userProperty.getValidatedPropName(), userProperty);
		
		// show the warnings depending from the property "showWarnings"
		if (this.showWarnings == false) {
			// With warnings off the method stops here, after the store, exactly as the inline loop
			// does with its continue.
			return;
		}

		// Deprecation is checked first and short-circuits the rest, so the order is deprecation,
		// then name, value type, range and finally relations, matching the inline sequence.
		boolean isDeprecated = checkDeprecated(userProperty);
		if (isDeprecated == false) {
			checkPropertyName(userProperty);
			checkValueType(userProperty);			
			checkRange(userProperty);
			// check if relations between properties are confused
			checkRelations(userProperty);
		}
		
	}
	

	/**
	 * @param userProperty
	 */
	private void checkPropertyName(PropertyItem userProperty) {
		// Warns only when the input key was not an exact match. The message names the user's
		// spelling, the validated name it was replaced by and, when present, the description.
		if (userProperty.hasExactMatchPropname() == false) {
			String warn = "Warning property name: The property name " + "'" + userProperty.getUnvalidatedPropname() + "'" + " is misspelled or not known." 
					+ "\nThe property name was set to " + "'" + userProperty.getValidatedPropName() + "'" + "." 
					+ (userProperty.hasPropDescription() ? DefaultPropertyProvider.descriptionPrefix + userProperty.getPropDescription() : "");			
			emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_MISSSPELELD_PROPERTY, warn);
		}
	}


	/**
	 * @param userProperty
	 */
	private boolean checkDeprecated(PropertyItem userProperty) {
		// Returns true after emitting the deprecation warning when the item's category equals
		// CATEGORY_OPTIMIZATION_DEPRECATED; the message uses the user's original spelling of the
		// name.
		boolean isDeprecated = false;
		if (userProperty.getCategoryIdent() == PropertyItem.CATEGORY_OPTIMIZATION_DEPRECATED) {
			String warn = "Warning property " + userProperty.getUnvalidatedPropname() + " is deprecated";
			emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_DEPRECATED, warn);
			isDeprecated = true;
		}
		return isDeprecated;
	}
	

	/**
	 * @param userProperty
	 */
	private void checkValueType(PropertyItem userProperty) {
		// Emits at most one warning. The early return after the plain form keeps the form with the
		// allowed value list from also being sent for the same item.
		if (userProperty.hasWrongValueType()) {
			if (userProperty.hasAllowedValues() == false) {
	    		String warn = "Warning property value: The value " + "'" + userProperty.getUnvalidatedPropertyValue() + "'" + " for Property " 
	    				+ "'" + userProperty.getValidatedPropName() + "'" + " is not correct or misspelled. "
	    				+ "\nThe value was set to " + "'" + userProperty.getValidatedPropertyValue() + "'"  + "."
	    				+ "\nThe default value would be " + "'" + userProperty.getDefaultValue() + "'"  + "."
	    				+ (userProperty.hasPropDescription() ? DefaultPropertyProvider.descriptionPrefix + userProperty.getPropDescription() : "");
	        	emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_MISSSPELELD_CODE_VALUE, warn);		  		
	        	return;
			} 	
    		// Reached only when the item has allowed values. The list is appended so the reader
    		// sees the accepted choices, for example TRUE and FALSE for the boolean items
    		// registered in this class.
    		String warn = "Warning property value: The value " + "'" + userProperty.getUnvalidatedPropertyValue() + "'" + " for Property " 
    				+ "'" + userProperty.getValidatedPropName() + "'" + " is not correct or misspelled. "
    				+ "\nThe value was set to " + "'" + userProperty.getValidatedPropertyValue() + "'"  + "."
    				+ "\nThe default value would be " + "'" + userProperty.getDefaultValue() + "'"  + "." 
    				+ "\nPossible values are: " + userProperty.getAllowedValues() + "."
    				+ (userProperty.hasPropDescription() ? DefaultPropertyProvider.descriptionPrefix + userProperty.getPropDescription() : "");
        	emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_MISSSPELELD_CODE_VALUE, warn);		  	
		}
	}
	
	
	/**
	 * @param userProperty
	 */
	private void checkRange(PropertyItem userProperty) {
		// a wrong range from user side is to be displayed
		if (userProperty.hasRangeProblemToBig()) {
    		// The message presents the validated value as the maximum the value was set to, so it
    		// reads correctly only after checkUsesableRange has run; loadUserProperties calls that
    		// check before checkProperty reaches this method.
    		String warn = "Warning property value: The value " + "'" + userProperty.getUnvalidatedPropertyValue() + "'" + " for property " 
    				+ "'" + userProperty.getValidatedPropName() + "'" + " is too big."
    				+ "\nThe value was set to the maximal value of " + "'" + userProperty.getValidatedPropertyValue() + "'"  + "."
    				+ "\nThe default value would be " + "'" + userProperty.getDefaultValue() + "'"  + "."
    				+ (userProperty.hasPropDescription() ? DefaultPropertyProvider.descriptionPrefix + userProperty.getPropDescription() : "");
        	emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_OUT_OF_RANGE_CODE_VALUE, warn);		  		
		}
		// a wrong range from user side is to be displayed
		if (userProperty.hasRangeProblemToSmall()) {
    		// Same as the too-big case but with the minimum. Both tests run unconditionally, so an
    		// item flagged both ways would get two warnings.
    		String warn = "Warning property value: The value " + "'" + userProperty.getUnvalidatedPropertyValue() + "'"  + " for property " 
    				+ "'" + userProperty.getValidatedPropName() + "'" + " is too small."
    				+ "\nThe value was set to the minimal value of " + "'" + userProperty.getValidatedPropertyValue() + "'"  + "."
    				+ "\nThe default value would be " + "'" + userProperty.getDefaultValue() + "'"  + "."
    				+ (userProperty.hasPropDescription() ? DefaultPropertyProvider.descriptionPrefix + userProperty.getPropDescription() : "");
        	emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_OUT_OF_RANGE_CODE_VALUE, warn);		  		
		}
	}
	

	/**
	 * @param userProperty
	 */
	private void checkRelations(PropertyItem userProperty) {
		// hasAtLeastOneRelationError lets items without any relation error skip walking their
		// related property map.
		if (userProperty.hasAtLeastOneRelationError()) {
			for (Entry<String, RelatedProperty> entry : userProperty.getRelatedPropsMap().entrySet()) {
				String relatedPropertyKey = entry.getKey();
				RelatedProperty relatedProperty = entry.getValue();
				if (relatedProperty.hasRelationError()) {
					// The value shown for the related property comes from getRelatedValues keyed
					// by this item's validated name; if that map has no such key, the text reads
					// null. The printed key is the related map's own key, which may differ in form
					// from getRelatedPropName.
					String warn = "Warning Relation error between " + userProperty.getValidatedPropName() + " and " + relatedProperty.getRelatedPropName() + ".\n"
						+ relatedProperty.getRelatedPropName() + " has to be " + relatedProperty.getCondition() + " " 
						+ userProperty.getValidatedPropName() + ".\nActual value is " + relatedPropertyKey + " = " 
						+ relatedProperty.getRelatedValues().get(userProperty.getValidatedPropName())
						+ " and " + userProperty.getValidatedPropName() + " = " 
						+ userProperty.getValidatedPropertyValue() + ".";
					emitWarning(WarningCode.P_GUARD_PROPERTY_CHECKER_RELATION_CODE_VALUE, warn);
				}
			}
		}
	}
	

	/**
	 * Runs the same load-then-check sequence as invokeUserProperties but takes its warning steps
	 * from checkProperty and never reads ShowWarnings, so it uses whatever showWarnings already
	 * holds. It has no null test, so a null input throws NullPointerException at propertyNames.
	 */
	private void loadUserProperties(Properties inputProps) {
	    for (Enumeration enumeration = inputProps.propertyNames(); enumeration.hasMoreElements();) {
			String unvalidatedPropName = (String) enumeration.nextElement();
			// find the correct property from the list of available/known ones and load the user value into
			PropertyItem userProp = validateProperty(unvalidatedPropName, inputProps.getProperty(unvalidatedPropName));
			this.userProperties.put(userProp.getValidatedPropName(), userProp);
	    }
		
		// check the input params & properties
		for(Entry<String, PropertyItem> entryItem : this.userProperties.entrySet()) {
			PropertyItem userProperty = entryItem.getValue();
			
			userProperty.checkUsesableRange();
			userProperty.checkPropertyRelations(this.userProperties, this.validatedProperties);
			// Both checks have run on the copy before checkProperty stores it in
			// validatedProperties and, if warnings are on, reports on it.
			checkProperty(userProperty);
		}
		
		// As in invokeUserProperties, the helper receives the merged map once, after the loop has
		// processed every user property.
		helper.invokePropertyItems(this.validatedProperties);
		
	}
	

	/**
	 * 
	 * @param warnCode
	 * @param warn
	 */
	private void emitWarning(WarningCode warnCode, String warn) {
		// Wraps the code and text in a new WarningEvent and passes it straight to the warning
		// streamer set at call time; nothing is buffered or deduplicated here, so repeated
		// problems produce repeated events.
		WarningEvent warnEvent = new WarningEvent(warnCode, warn);
		warningStreamer.stream(warnEvent);
	}
	
	
	/**
	 * Finds the known property that best matches the given name and checks the given value against a copy of it
	 * @param unvalidatedPropname
	 * @param unvalidatedPropValue
	 * @return the checked copy of the best matching property
	 */
	@Override
	public PropertyItem validateProperty(final String unvalidatedPropname, final String unvalidatedPropValue) {
		// 1.) Search for an equal property
		// 2.) If no equal property is found, take the property with the smallest editing distance
		int minEditDistance = Integer.MAX_VALUE;		
		// Starts with no candidate and the largest int, so the first item whose distance is below
		// Integer.MAX_VALUE becomes the first candidate.
		PropertyItem currentBestMatchProp = null;
		for(Entry<String, PropertyItem> entryItem : this.validatedProperties.entrySet()) {
			PropertyItem currentItem = entryItem.getValue();
			// reset and calculateBestMatch change state on the registered object itself, or on a
			// user copy that replaced it, not on a fresh copy. The match flags read below come
			// from this call, and the objects keep that state after the loop ends.
			currentItem.reset();
			currentItem.calculateBestMatch(unvalidatedPropname);
			// An exact match ends the search at once, so items later in iteration order are not
			// reset or matched for this input.
			if (currentItem.hasExactMatchPropname()) {
				currentBestMatchProp = currentItem;
				break;
			}
			// Only a strictly smaller distance replaces the candidate, so on a tie the item
			// reached first in HashMap iteration order stays. For example distances 3, 2 and 2 in
			// iteration order select the second item, not the third.
			if (currentItem.getMinEditDistanceOfItem() < minEditDistance) {
				minEditDistance = currentItem.getMinEditDistanceOfItem();	
				currentBestMatchProp = currentItem;
			}
		}
		// now check the userValue on a copy of the matched property

		PropertyItem item = new PropertyItem();
		// The blank item created just above is returned when nothing matched or the copy fails,
		// and checkDataValue still runs on it.
		try {
			if (currentBestMatchProp != null) {
				// Working on a copy keeps the registered item's default untouched while
				// checkDataValue writes the user value into the copy.
				item = (PropertyItem)currentBestMatchProp.copy();
			}
		} catch (CloneNotSupportedException cause) {
			// A failed copy is only logged; the method goes on with the blank item instead of
			// throwing.
			logger.error(cause.getCause(), cause);
		}
		// The raw user string goes to checkDataValue; the returned copy then carries both the
		// unvalidated and the validated value that the warning messages quote.
		item.checkDataValue(unvalidatedPropValue);
		return item;
	}
	
	
	/**
	 *
	 * @param invalidNodeBucket list of invalid nodes
	 */
	@Override
	public void setInvalidNodeBucket(UnassignedNodeCollector invalidNodeBucket) {
		// Only stores the collector; this class never reads it except to return it from
		// getInvalidNodeBucket.
		this.invalidNodeBucket = invalidNodeBucket;
	}


	/**
	 *
	 * @return list of all invalid nodes
	 */
	@Override
	public UnassignedNodeCollector getInvalidNodeBucket() {
		// Returns whatever collector was set last, or null if setInvalidNodeBucket was never
		// called.
		return this.invalidNodeBucket;
	}

	
	/**
	 * Registers the catalogue item by item, each block following one pattern: construct with the
	 * validated name and default, set a category, add name keys, expected type, optional allowed
	 * values, range and description, optionally hide it, then put it into validatedProperties
	 * under getValidatedPropName and append it to items. Both steps are needed, or the item is
	 * missing from getPropertyItems or from lookups and name matching.
	 */
	private void registerProperties() {

		PropertyItem propItem;
		// Integer.MAX_VALUE as text, 2147483647, used as the default of several int items such as
		// the NOptLimit items and Max2OptIterations.
		String maxIntValue = Integer.valueOf(Integer.MAX_VALUE).toString();
		
		// PropertyChecker
		propItem = new PropertyItem("JOpt.PropertyChecker.ShowWarnings", this.trueValue);
		propItem.setCategoryIdent(2);
		// The full name is added as a key first, followed by shorter forms; most blocks below use
		// the same layout of full name then progressively shorter suffixes.
		propItem.addKey("JOpt.PropertyChecker.ShowWarnings");
		propItem.addKey("PropertyChecker.ShowWarnings");
		propItem.addKey("ShowWarnings");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Property for enabling and disabling the output of the propertyChecker.");
		// Stored in the map under its validated name and then appended to items; every block below
		// ends with these same two steps.
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Registered with category 10, as many items below are. Whether an item counts as
		// deprecated depends only on CATEGORY_OPTIMIZATION_DEPRECATED, which the warning loop and
		// the two list getters compare against.
		propItem = new PropertyItem("JOpt.PropertyChecker.ReplaceWrongStatements", this.trueValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.PropertyChecker.ReplaceWrongStatements");
		propItem.addKey("PropertyChecker.ReplaceWrongStatements");
		propItem.addKey("ReplaceWrongStatements");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Property for enabling and disabling the replace-functionality of wrong properties of the propertyChecker.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.CO.AutoWakeUp", this.trueValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.CO.AutoWakeUp");
		propItem.addKey("CO.AutoWakeUp");
		propItem.addKey("AutoWakeUp");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Property for enabling and disabling the autoWakeUp from idle in continuous optimization when new continuous task is injected.");
		// setHidden(true) records a flag on the item; nothing in this class reads it, so hidden
		// items still appear in every map, list and Properties result here.
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default is the empty string, with string type and neither allowed values nor a range.
		propItem = new PropertyItem("JOpt.DebugMode", "");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.DebugMode");
		propItem.addKey("DebugMode");
		propItem.addExpectedValueDataType(this.stringType);
		propItem.addDescription("Property for setting JOPt to Debug mode. This mode is key protected because it is only for developing purpose.");
		// The only item in this class that calls disableCheckDataValue before it is registered.
		propItem.disableCheckDataValue();
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default Windows, with Windows and Linux as the allowed values and string type; two keys,
		// the full name and a shorter form.
		propItem = new PropertyItem("os.name", "Windows");
		propItem.setCategoryIdent(10);
		propItem.addKey("os.name");
		propItem.addKey("os");
		propItem.addAllowedValues("Windows");
		propItem.addAllowedValues("Linux");
		propItem.addExpectedValueDataType(this.stringType);
		propItem.addDescription("Property for defining the operating system for JOpt.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.SystemDirectory", "");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.SystemDirectory");
		propItem.addKey("SystemDirectory");
		propItem.addExpectedValueDataType(this.stringType);
		propItem.addDescription("Property for defining the system directory of JOpt.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int item bounded twice, by allowed values 0 and 1 and by an int range of 0 to 1; a user
		// value of 5 lies above that range.
		propItem = new PropertyItem("JOpt.Algorithm.LimitedOX", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.Algorithm.LimitedOX");
		propItem.addKey("Algorithm.LimitedOX");
		propItem.addKey("LimitedOX");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addAllowedValues("0");
		propItem.addAllowedValues("1");
		propItem.addRangeInt(0, 1);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean item defaulting to TRUE, with three keys of decreasing length and the usual TRUE
		// and FALSE allowed values.
		propItem = new PropertyItem("JOpt.TimewindowIncludesServiceTime", this.trueValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.TimewindowIncludesServiceTime");
		propItem.addKey("TimewindowIncludesServiceTime");
		propItem.addKey("IncludesServiceTime");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Property for defining if JOPt will include the service times into the optimization or not.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Weights
		propItem = new PropertyItem("JOptWeight.TimeWindow", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TimeWindow");
		propItem.addKey("TimeWindow");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'timeWindow' during the optimization. A higher value results in a higher optimization cost penalty for violating a time window of a node.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Defaults to 0.0; like most weights it has no range, so any parsable double is kept.
		propItem = new PropertyItem("JOptWeight.CO2Emission", "0.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.CO2Emission");
		propItem.addKey("CO2Emission");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'CO2Emission' during the optimization. A higher value results in a higher optimization cost penalty for using Resources with high CO2 emission.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.NodeImportance", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.NodeImportance");
		propItem.addKey("NodeImportance");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for nodeImportance during the optimization. A higher value results in a higher optimization cost penalty for violating nodes with higher importance.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Three keys here: the full name, the name without the group prefix, and a shorter form
		// that drops the word Driving.
		propItem = new PropertyItem("JOptWeight.ResourceRadiusDrivingDistance", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.ResourceRadiusDrivingDistance");
		propItem.addKey("ResourceRadiusDrivingDistance");
		propItem.addKey("ResourceRadiusDistance");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'distance' radius during the optimization. If a maximal driving radius (distance) for a certain resource is defined as a soft constraint, a higher value of this property results in a higher cost penalty if the resource is violating its maximal allowed radius.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.ResourceRadiusDrivingTime", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.ResourceRadiusDrivingTime");
		propItem.addKey("ResourceRadiusDrivingTime");
		propItem.addKey("ResourceRadiusTime");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'driving time' radius during the optimization.If a maximal driving radius (time) for a certain resource is defined as a soft constraint, a higher value of this property results in a higher cost penalty if the resource is violating its maximal allowed radius.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Defaults to 0.0 with three keys, including a short form without the word Pattern.
		propItem = new PropertyItem("JOptWeight.DistanceVariationPattern", "0.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.DistanceVariationPattern");
		propItem.addKey("DistanceVariationPattern");
		propItem.addKey("DistanceVariation");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOpt weight for 'distance variation pattern'. A higher value, triggers a higher importance of matching a desired distance pattern of each individual route.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 1000.0 inside its double range of 0.0 to 10000.0; hidden from the flag's point
		// of view but registered like the others.
		propItem = new PropertyItem("JOptWeight.TimeWindow.AfterEndPillarAnchor", "1000.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TimeWindow.AfterEndPillarAnchor");
		propItem.addKey("TimeWindow.AfterEndPillarAnchor");
		propItem.addKey("AfterEndPillarAnchor");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.setHidden(true);
		propItem.addRangeDouble(0.0, 10000.0);
		propItem.addDescription("JOPt weight for preventing elements are place after an endanchor pillar.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Double range 1.0 to 100.0 with default 2.0, so a user value of 0.5 falls below the lower
		// bound.
		propItem = new PropertyItem("JOptWeight.TimeWindow.OfferedNodeCostMulitplier", "2.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TimeWindow.OfferedNodeCostMulitplier");
		propItem.addKey("TimeWindow.OfferedNodeCostMulitplier");
		propItem.addKey("OfferedNodeCostMulitplier");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(1.0, 100.0);
		propItem.setHidden(true);
		propItem.addDescription("JOPt global OfferedNodeCostMulitplier for TimeWindows. If an offered node's timewindow is violated the usual optimization cost is multiplied by this multiplier.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 10.0; the second key omits the TimeWindow segment, so a name written without it
		// still matches exactly.
		propItem = new PropertyItem("JOptWeight.TimeWindow.TimeWindowEarlyFactor", "10.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TimeWindow.TimeWindowEarlyFactor");
		propItem.addKey("JOptWeight.TimeWindowEarlyFactor");
		propItem.addKey("TimeWindowEarlyFactor");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'TimeWindowEarlyFactor' during the optimization. If a resource is early at a node (creating idle time) an optimzation cost is assgined taking this value as cost multiplier.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 100.0, with the same three-key layout as the early-factor item above.
		propItem = new PropertyItem("JOptWeight.TimeWindow.TimeWindowLateFactor", "100.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TimeWindow.TimeWindowLateFactor");
		propItem.addKey("JOptWeight.TimeWindowLateFactor");
		propItem.addKey("TimeWindowLateFactor");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'TimeWindowLateFactor' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 0.0; keys again include the form without the TimeWindow segment.
		propItem = new PropertyItem("JOptWeight.TimeWindow.FlexTimePenalizeFactor", "0.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TimeWindow.FlexTimePenalizeFactor");
		propItem.addKey("JOptWeight.FlexTimePenalizeFactor");
		propItem.addKey("FlexTimePenalizeFactor");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("FlexTimePenalizeFactor during the optimization. Flex time will get penalized to motivate the Optimizer to start the route close to the official working hours start");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 10.0 with the three-key layout of the other TimeWindow weights.
		propItem = new PropertyItem("JOptWeight.TimeWindow.ServiceHours", "10.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TimeWindow.ServiceHours");
		propItem.addKey("JOptWeight.ServiceHours");
		propItem.addKey("ServiceHours");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for meeting 'ServiceHours' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 1.0; this and the early-factor item share a key prefix, which matters to
		// edit-distance matching of short inputs.
		propItem = new PropertyItem("JOptWeight.TimeWindow.TimeWindowEarlyFactorAtFirstNode", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TimeWindow.TimeWindowEarlyFactorAtFirstNode");
		propItem.addKey("JOptWeight.TimeWindowEarlyFactorAtFirstNode");
		propItem.addKey("TimeWindowEarlyFactorAtFirstNode");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'TimeWindowEarlyFactorAtFirstNode' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 100.0 with two keys and no range.
		propItem = new PropertyItem("JOptWeight.Relationships", "100.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.Relationships");
		propItem.addKey("Relationships");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'Relationships' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.TotalDistance", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TotalDistance");
		propItem.addKey("TotalDistance");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'TotalDistance' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 50.0; like the other weights the value is only type checked.
		propItem = new PropertyItem("JOptWeight.Capacity", "50.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.Capacity");
		propItem.addKey("Capacity");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'Capacity' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.UselessUnloadAllVisitation", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.UselessUnloadAllVisitation");
		propItem.addKey("UselessUnloadAllVisitation");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'UselessUnloadAllVisitation' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.RouteDistance", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.RouteDistance");
		propItem.addKey("RouteDistance");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'RouteDistance' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 10.0 for the distance exceedance weight; the time exceedance weight below
		// defaults to 100.0.
		propItem = new PropertyItem("JOptWeight.DistanceExceeded", "10.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.DistanceExceeded");
		propItem.addKey("DistanceExceeded");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for exceedance of 'RouteDistance' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.TimeExceeded", "100.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TimeExceeded");
		propItem.addKey("TimeExceeded");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for exceedance of 'TimeExceeded' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 0.0 with two keys and a long description.
		propItem = new PropertyItem("JOptWeight.ResourceLocationBias", "0.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.ResourceLocationBias");
		propItem.addKey("ResourceLocationBias");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'ResourceLocationBias' during the optimization. For, the last element of a previous route and the first element of the current route the distanceis extracted. The higher this distance is, the more cost will be assigned. Therefore,a global clustering (over different route of the same resource) is motivated.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.RouteTime", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.RouteTime");
		propItem.addKey("RouteTime");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'RouteTime' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.TotalTime", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.TotalTime");
		propItem.addKey("TotalTime");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'TotalTime' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.ColorCapacity", "10.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.ColorCapacity");
		propItem.addKey("ColorCapacity");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'ColorCapacity' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Category 10, hidden, with a description marking it deprecated; default 1.0.
		propItem = new PropertyItem("JOptWeight.Break", "1.0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptWeight.Break");
		propItem.addKey("Break");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("DEPRECATED JOPt weight for 'Break' during the optimization. DEPRECATED");
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Category 10 and not hidden, so a user value for it draws the deprecation warning if that
		// category equals the deprecated constant; the description names two replacement weights.
		propItem = new PropertyItem("JOptWeight.ResourceLoadBalance", "0.0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptWeight.ResourceLoadBalance");
		propItem.addKey("ResourceLoadBalance");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOpt weight for 'ResourceLoadBalance' during the optimization. Use JOptWeight.ResourceWorkingTimeBalance and JOptWeight.ResourceActive instead.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 0.0, category 7, two keys.
		propItem = new PropertyItem("JOptWeight.ResourceActive", "0.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.ResourceActive");
		propItem.addKey("ResourceActive");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'ResourceActive' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 0.0 with three keys, the shortest dropping the Resource prefix.
		propItem = new PropertyItem("JOptWeight.ResourceWorkingTimeBalance", "0.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.ResourceWorkingTimeBalance");
		propItem.addKey("ResourceWorkingTimeBalance");
		propItem.addKey("WorkingTimeBalance");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOpt weight for 'ResourceWorkingTimeBalance' during the optimization. A higher value will lead to a higher balance in terms of the working time for each route.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.NodeType", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.NodeType");
		propItem.addKey("NodeType");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'NodeType' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.ExpertiseLevelPreference", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.ExpertiseLevelPreference");
		propItem.addKey("ExpertiseLevelPreference");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'ExpertiseLevelPreference' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.PreferableResource", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.PreferableResource");
		propItem.addKey("PreferableResource");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'PreferableResource' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.UnPreferableResource", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.UnPreferableResource");
		propItem.addKey("UnPreferableResource");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'UnPreferableResource' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Category 10 and hidden, default 1.0; otherwise shaped like the neighbouring preference
		// weights.
		propItem = new PropertyItem("JOptWeight.MandatoryResource", "1.0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptWeight.MandatoryResource");
		propItem.addKey("MandatoryResource");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'MandatoryResource' during the optimization.");
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 5.0 with two keys.
		propItem = new PropertyItem("JOptWeight.WorkingTime", "5.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.WorkingTime");
		propItem.addKey("WorkingTime");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'WorkingTime' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptWeight.CompactingFactor", "1.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.CompactingFactor");
		propItem.addKey("CompactingFactor");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'CompactingFactor' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Double range 0.0 to 100.0 with default 0.0, sitting on the lower bound.
		propItem = new PropertyItem("JOptWeight.NodeCompactingFactor", "0.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.NodeCompactingFactor");
		propItem.addKey("NodeCompactingFactor");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(0.0, 100.0);
		propItem.addDescription("JOPt weight for 'NodeCompactingFactor' during the optimization. In case a node is visited in time but not at the beginning of its opening hours a cost is arising the later it is visited.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default 10.0 with two keys.
		propItem = new PropertyItem("JOptWeight.ZoneCode", "10.0");
		propItem.setCategoryIdent(7);
		propItem.addKey("JOptWeight.ZoneCode");
		propItem.addKey("ZoneCode");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addDescription("JOPt weight for 'ZoneCode' during the optimization. A higher value results in a higher optimization cost penalty for violating a ZoneCode of a node.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// String item with allowed values DAILY, WEEKLY and AUTOBREAKS, default DAILY; category 10
		// and hidden.
		propItem = new PropertyItem("JOpt.OptimizationRule", "DAILY");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.OptimizationRule");
		propItem.addKey("OptimizationRule");
		propItem.addAllowedValues("DAILY");
		propItem.addAllowedValues("WEEKLY");
		propItem.addAllowedValues("AUTOBREAKS");
		propItem.addExpectedValueDataType(this.stringType);
		propItem.addDescription("DEPRECATED The 'OptimizationRule' during the optimization.");
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// String item with allowed values CLOSED and OPEN, default CLOSED.
		propItem = new PropertyItem("JOpt.RouteType", "CLOSED");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.RouteType");
		propItem.addKey("RouteType");
		propItem.addAllowedValues("CLOSED");
		propItem.addAllowedValues("OPEN");
		propItem.addExpectedValueDataType(this.stringType);
		propItem.addDescription("The 'RouteType' during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Exit condition properties of JOPT
		String exitConditionName = "JOptExitCondition";
		String generationCountName = "JOptGenerationCount";		
		propItem = new PropertyItem(exitConditionName + "." + generationCountName, "5000");
		propItem.setCategoryIdent(5);
		propItem.addKey(exitConditionName + "." + generationCountName);
		propItem.addKey(generationCountName);
		propItem.addKey("GenerationCount");
		propItem.addExpectedValueDataType(this.intType);
		// Int range 0 to Integer.MAX_VALUE with default 5000.
		propItem.addRangeInt(0, Integer.MAX_VALUE);
		propItem.addDescription("After a certain number of generation JOPT terminates the Optinization");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// onProgress properties
		propItem = new PropertyItem("JOpt.Algorithm.GE.OnProgressOutPercentage", "1.0");
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.GE.OnProgressOutPercentage");
		propItem.addKey("Algorithm.GE.OnProgressOutPercentage");
		propItem.addKey("GE.OnProgressOutPercentage");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(0.0, 1.0);
		propItem.addDescription("By default the optimization reports an onProgress after 1.0% of progress. " 
								+ "Setting this property to 0.1, will cause" + "the optimizer to report at every 0.1% percentage of progress.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Different Clustering Parameter
		propItem = new PropertyItem("JOpt.Clustering.MaxDurationUtilization", "80.0");
		propItem.setCategoryIdent(3);
		propItem.addKey("JOpt.Clustering.MaxDurationUtilization");
		propItem.addKey("Clustering.MaxDurationUtilization");
		propItem.addKey("MaxDurationUtilization");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addDescription("During clustering, cluster refuse accepting new elements above this value.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.Clustering.MaxDistanceUtilization", "200.0");
		propItem.setCategoryIdent(3);
		propItem.addKey("JOpt.Clustering.MaxDistanceUtilization");
		propItem.addKey("Clustering.MaxDistanceUtilization");
		propItem.addKey("MaxDistanceUtilization");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addDescription("During clustering, cluster refuse accepting new elements above this value.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// AutoFilter parameter
		propItem = new PropertyItem("JOpt.AutoFilter.LateArrivalMargin", "0");		
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.LateArrivalMargin");
		propItem.addKey("AutoFilter.LateArrivalMargin");
		propItem.addKey("LateArrivalMargin");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.AutoForceFilter.LateArrivalMargin", "0");		
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoForceFilter.LateArrivalMargin");
		propItem.addKey("AutoForceFilter.LateArrivalMargin");
		propItem.addKey("ForceLateArrivalMargin");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Same pair layout for the early arrival margin: plain key EarlyArrivalMargin and forced
		// key ForceEarlyArrivalMargin.
		propItem = new PropertyItem("JOpt.AutoFilter.EarlyArrivalMargin", "0");
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.EarlyArrivalMargin");
		propItem.addKey("AutoFilter.EarlyArrivalMargin");
		propItem.addKey("EarlyArrivalMargin");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		propItem = new PropertyItem("JOpt.AutoForceFilter.EarlyArrivalMargin", "0");
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoForceFilter.EarlyArrivalMargin");
		propItem.addKey("AutoForceFilter.EarlyArrivalMargin");
		propItem.addKey("ForceEarlyArrivalMargin");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int margin with default 0; its description gives the unit as seconds.
		propItem = new PropertyItem("JOpt.AutoFilter.WorkingHoursExceedMargin", "0");
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.WorkingHoursExceedMargin");
		propItem.addKey("AutoFilter.WorkingHoursExceedMargin");
		propItem.addKey("WorkingHoursExceedMargin");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addDescription("Margin for overtime in seconds");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		propItem = new PropertyItem("JOpt.AutoForceFilter.WorkingHoursExceedMargin", "0");
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoForceFilter.WorkingHoursExceedMargin");
		propItem.addKey("AutoForceFilter.WorkingHoursExceedMargin");
		propItem.addKey("ForceWorkingHoursExceedMargin");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addDescription("Margin for AutoForceFilter overtime in seconds");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int margin with default 0; its description gives the unit as meters.
		propItem = new PropertyItem("JOpt.AutoFilter.RouteDistanceExceedMargin", "0");
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.RouteDistanceExceedMargin");
		propItem.addKey("AutoFilter.RouteDistanceExceedMargin");
		propItem.addKey("RouteDistanceExceedMargin");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addDescription("Margin for overdistance in meter");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.AutoForceFilter.RouteDistanceExceedMargin", "0");
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoForceFilter.RouteDistanceExceedMargin");
		propItem.addKey("AutoForceFilter.RouteDistanceExceedMargin");
		propItem.addKey("ForceRouteDistanceExceedMargin");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addDescription("Margin for AutoForceFilter overdistance in meter");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean switch with default FALSE; the items that follow each enable one kind of
		// violation for the selective filter, all defaulting to FALSE.
		propItem = new PropertyItem("JOpt.SelectiveAutoFilter", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter");
		propItem.addKey("SelectiveAutoFilter");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Turns on or off the selective AutoFilter." 
				+ " The selective AutoFilter is able to sort out nodes that are violating the optimization to often."
				+ " In addition to this property the desired violations that should be considered need to be defined.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Short key Filter.TimeWindow.Early differs from the late variant below only in its last
		// word.
		propItem = new PropertyItem("JOpt.SelectiveAutoFilter.TimeWindow.Early", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter.TimeWindow.Early");
		propItem.addKey("SelectiveAutoFilter.TimeWindow.Early");
		propItem.addKey("Filter.TimeWindow.Early");		
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Nodes that are visited to early in too many optimization steps are filtered out.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.SelectiveAutoFilter.TimeWindow.Late", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter.TimeWindow.Late");
		propItem.addKey("SelectiveAutoFilter.TimeWindow.Late");
		propItem.addKey("Filter.TimeWindow.Late");		
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Nodes that are visited to late in too many optimization steps are filtered out.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.SelectiveAutoFilter.DoubleBooking", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter.DoubleBooking");
		propItem.addKey("SelectiveAutoFilter.DoubleBooking");
		propItem.addKey("Filter.DoubleBooking");		
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Nodes that are potentially double booked in to many optimization steps are filtered out.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// From here the shortest keys use the AutoFilter prefix rather than Filter.
		propItem = new PropertyItem("JOpt.SelectiveAutoFilter.ResourceMismatch", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter.ResourceMismatch");
		propItem.addKey("SelectiveAutoFilter.ResourceMismatch");
		propItem.addKey("AutoFilter.ResourceMismatch");		
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Nodes that are visited to often by wrong resources (either prefered or mandatory) are filtered out.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.SelectiveAutoFilter.NodeType", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter.NodeType");
		propItem.addKey("SelectiveAutoFilter.NodeType");		
		propItem.addKey("AutoFilter.NodeType");		
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Nodes that are visited by the worng type of resource are filtered out.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.SelectiveAutoFilter.RelationShip", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter.RelationShip");
		propItem.addKey("SelectiveAutoFilter.RelationShip");
		propItem.addKey("AutoFilter.RelationShip");		
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Nodes that have wrong relations to other nodes.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.SelectiveAutoFilter.CapacityOverload", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter.CapacityOverload");
		propItem.addKey("SelectiveAutoFilter.CapacityOverload");
		propItem.addKey("AutoFilter.CapacityOverload");		
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Nodes that are causing an overload of the resources are filtered out.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		propItem = new PropertyItem("JOpt.SelectiveAutoFilter.WorkingHoursExceeded", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter.WorkingHoursExceeded");
		propItem.addKey("SelectiveAutoFilter.WorkingHoursExceeded");
		propItem.addKey("AutoFilter.WorkingHoursExceeded");		
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Nodes that are causing a working hours exceedance of a resource are filtered out.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.SelectiveAutoFilter.MaximalRouteDistanceExceeded", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter.MaximalRouteDistanceExceeded");
		propItem.addKey("SelectiveAutoFilter.MaximalRouteDistanceExceeded");
		propItem.addKey("AutoFilter.MaximalRouteDistanceExceeded");		
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Nodes that are causing the maximal allowed route distace to be exceeded are filtered out.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.SelectiveAutoFilter.AfterEndAnchor", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.SelectiveAutoFilter.AfterEndAnchor");
		propItem.addKey("SelectiveAutoFilter.AfterEndAnchor");
		propItem.addKey("AutoFilter.AfterEndAnchor");		
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Nodes which are positioned after an end anchor are filtered out.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Multicore props
		propItem = new PropertyItem("JOpt.NumCPUCores", "4");
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.NumCPUCores");
		propItem.addKey("NumCPUCores");
		propItem.addKey("CPUCores");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(1, Integer.MAX_VALUE);
		propItem.addDescription("NumCPUCores defines the number of cores JOPT will use.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Hidden int item with default 0 and no range.
		propItem = new PropertyItem("JOpt.FuzzyDemand", "0");
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.FuzzyDemand");
		propItem.addKey("FuzzyDemand");
		propItem.addExpectedValueDataType(this.intType);
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// The assisted mode items from here are category 10 int or double values, most without a
		// range or allowed values, each with the full name and one shorter key.
		propItem = new PropertyItem("JOptAssistedMode.MultidepotMixedFleet.EarlyArrivalTimeTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.MultidepotMixedFleet.EarlyArrivalTimeTolerance");
		propItem.addKey("MultidepotMixedFleet.EarlyArrivalTimeTolerance");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.MultidepotMixedFleet.LateArrivalTimeTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.MultidepotMixedFleet.LateArrivalTimeTolerance");
		propItem.addKey("MultidepotMixedFleet.LateArrivalTimeTolerance");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default is the Integer.MAX_VALUE text built at the start of this method.
		propItem = new PropertyItem("JOptAssistedMode.MultidepotMixedFleet.NOptLimit", maxIntValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.MultidepotMixedFleet.NOptLimit");
		propItem.addKey("MultidepotMixedFleet.NOptLimit");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.MultidepotMixedFleet.Clustering", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.MultidepotMixedFleet.Clustering");
		propItem.addKey("MultidepotMixedFleet.Clustering");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleetPND.TraceLevel", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleetPND.TraceLevel");
		propItem.addKey("SingledepotMixedFleetPND.TraceLevel");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int with allowed values 0 and 1 and range 0 to 1, default 1.
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleetPND.EvaluateRoute", "1");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleetPND.EvaluateRoute");
		propItem.addKey("SingledepotMixedFleetPND.EvaluateRoute");
		propItem.addAllowedValues("0");
		propItem.addAllowedValues("1");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, 1);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Same 0 or 1 bounds as the item above, default 1.
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleetPND.UseNOpt", "1");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleetPND.UseNOpt");
		propItem.addKey("SingledepotMixedFleetPND.UseNOpt");
		propItem.addAllowedValues("0");
		propItem.addAllowedValues("1");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, 1);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int range 1 to Integer.MAX_VALUE with default 300.
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleetPND.SegmentationRate", "300");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleetPND.SegmentationRate");
		propItem.addKey("SingledepotMixedFleetPND.SegmentationRate");
		propItem.addRangeInt(1, Integer.MAX_VALUE);
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default is the Integer.MAX_VALUE text, unlike the neighbouring tolerance items that
		// default to 0.
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleetPND.EarlyArrivalTimeTolerance", maxIntValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleetPND.EarlyArrivalTimeTolerance");
		propItem.addKey("SingledepotMixedFleetPND.EarlyArrivalTimeTolerance");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleetPND.EarlyArrivalTimeToleranceWhenLoaded", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleetPND.EarlyArrivalTimeToleranceWhenLoaded");
		propItem.addKey("SingledepotMixedFleetPND.EarlyArrivalTimeToleranceWhenLoaded");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleetPND.LateArrivalTimeTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleetPND.LateArrivalTimeTolerance");
		propItem.addKey("SingledepotMixedFleetPND.LateArrivalTimeTolerance");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleetPND.CapacityTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleetPND.CapacityTolerance");
		propItem.addKey("SingledepotMixedFleetPND.CapacityTolerance");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleetPND.MaxTimeTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleetPND.MaxTimeTolerance");
		propItem.addKey("SingledepotMixedFleetPND.MaxTimeTolerance");
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleet.TraceLevel", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleet.TraceLevel");
		propItem.addKey("SingledepotMixedFleet.TraceLevel");		
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Double item with default 0.0 and no range.
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleet.CutoffDistance", "0.0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleet.CutoffDistance");
		propItem.addKey("SingledepotMixedFleet.CutoffDistance");		
		propItem.addExpectedValueDataType(this.doubleType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleet.EarlyArrivalTimeTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleet.EarlyArrivalTimeTolerance");
		propItem.addKey("SingledepotMixedFleet.EarlyArrivalTimeTolerance");		
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleet.LateArrivalTimeTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleet.LateArrivalTimeTolerance");
		propItem.addKey("SingledepotMixedFleet.LateArrivalTimeTolerance");		
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.SingledepotMixedFleet.NOptLimit", maxIntValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.SingledepotMixedFleet.NOptLimit");
		propItem.addKey("SingledepotMixedFleet.NOptLimit");		
		propItem.addExpectedValueDataType(this.intType);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);		
		
		// strict multi depot mixed fleet
		propItem = new PropertyItem("JOptAssistedMode.StrictMultidepotMixedFleet.EarlyArrivalTimeTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.StrictMultidepotMixedFleet.EarlyArrivalTimeTolerance");
		propItem.addKey("StrictMultidepotMixedFleet.EarlyArrivalTimeTolerance");
		propItem.addExpectedValueDataType(this.intType);
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.StrictMultidepotMixedFleet.LateArrivalTimeTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.StrictMultidepotMixedFleet.LateArrivalTimeTolerance");
		propItem.addKey("StrictMultidepotMixedFleet.LateArrivalTimeTolerance");
		propItem.addExpectedValueDataType(this.intType);
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		propItem = new PropertyItem("JOptAssistedMode.StrictMultidepotMixedFleet.NOptLimit", maxIntValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.StrictMultidepotMixedFleet.NOptLimit");
		propItem.addKey("StrictMultidepotMixedFleet.NOptLimit");
		propItem.addExpectedValueDataType(this.intType);
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.StrictMultidepotMixedFleet.TraceLevel", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.StrictMultidepotMixedFleet.TraceLevel");
		propItem.addKey("StrictMultidepotMixedFleet.TraceLevel");
		propItem.addExpectedValueDataType(this.intType);
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// strict single depot mixed fleet
		propItem = new PropertyItem("JOptAssistedMode.StrictSingledepotMixedFleet.CutoffDistance", "0.0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.StrictSingledepotMixedFleet.CutoffDistance");
		propItem.addKey("StrictSingledepotMixedFleet.CutoffDistance");		
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.StrictSingledepotMixedFleet.EarlyArrivalTimeTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.StrictSingledepotMixedFleet.EarlyArrivalTimeTolerance");
		propItem.addKey("StrictSingledepotMixedFleet.EarlyArrivalTimeTolerance");		
		propItem.addExpectedValueDataType(this.intType);
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.StrictSingledepotMixedFleet.LateArrivalTimeTolerance", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.StrictSingledepotMixedFleet.LateArrivalTimeTolerance");
		propItem.addKey("StrictSingledepotMixedFleet.LateArrivalTimeTolerance");		
		propItem.addExpectedValueDataType(this.intType);
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptAssistedMode.StrictMultidepotMixedFleet.CutoffDistance", "0.0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptAssistedMode.StrictMultidepotMixedFleet.CutoffDistance");
		propItem.addKey("StrictMultidepotMixedFleet.CutoffDistance");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.setHidden(true);
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// SA parameter
		propItem = new PropertyItem("JOpt.Algorithm.PreOptimization.SA.Ratio", "0.1");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.Algorithm.PreOptimization.SA.Ratio");
		propItem.addKey("Algorithm.PreOptimization.SA.Ratio");
		propItem.addKey("SA.Ratio");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(0.0, 1.0);
		propItem.addDescription("SA.Ratio defines the number of individuums that are obtained from simulated annealing in percent from the total number of individuums.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// onProgress properties SA
		propItem = new PropertyItem("JOpt.Algorithm.PreOptimization.SA.OnProgressOutPercentage", "1.0");
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.PreOptimization.SA.OnProgressOutPercentage");
		propItem.addKey("Algorithm.PreOptimization.SA.OnProgressOutPercentage");
		propItem.addKey("SA.OnProgressOutPercentage");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(0.0, 1.0);
		propItem.addDescription("By default the optimization reports an onProgress after 1.0% of progress. " 
								+ "Setting this property to 0.1, will cause" + "the optimizer to report at every 0.1% percentage of progress.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int range 0 to Integer.MAX_VALUE with default 150000.
		propItem = new PropertyItem("JOpt.Algorithm.PreOptimization.SA.NumIterations", "150000");
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.PreOptimization.SA.NumIterations");
		propItem.addKey("Algorithm.PreOptimization.SA.NumIterations");
		propItem.addKey("SA.NumIterations");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, Integer.MAX_VALUE);
		propItem.addDescription("SA.NumIterations defines the number of iterations for simulated annealing.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int range 0 to Integer.MAX_VALUE with default 10; four keys, down to one that starts
		// with the digit 2.
		propItem = new PropertyItem("JOpt.Algorithm.Operator.2Opt.Threshold", "10");
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.Operator.2Opt.Threshold");
		propItem.addKey("Algorithm.Operator.2Opt.Threshold");
		propItem.addKey("Operator.2Opt.Threshold");
		propItem.addKey("2Opt.Threshold");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, Integer.MAX_VALUE);
		propItem.addDescription("Defines the threshold for the 2Opt Operator. " 
								+ "As the 2Opt Operator is quite performance hungry, the number"
								+ "of elements that are invoked in a common execution is limited to the 'Threshold'. "
								+ "A higher value, is that the default of value of 10 is beneficial in problems " 
								+ "where the average number of nodes in a route is high. " 
								+ "For example, a lot of nodes with short durations and short driving times.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean default TRUE, category 4.
		propItem = new PropertyItem("JOpt.Algorithm.Operator.RequireHoursOverlap", this.trueValue);
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.Operator.RequireHoursOverlap");
		propItem.addKey("Algorithm.Operator.RequireHoursOverlap");
		propItem.addKey("Operator.RequireHoursOverlap");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Operators only allow moves of nodes to different resources, if the workinghours of the target resource and the opening hours of the nodes is overlapping.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		propItem = new PropertyItem("JOpt.Algorithm.Operator.SA.doForceReselect", this.falseValue);
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.Operator.SA.doForceReselect");
		propItem.addKey("Algorithm.Operator.SA.doForceReselect");
		propItem.addKey("Operator.SA.doForceReselect");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("True: If an operator during SA phase does not modify an existing solution another operator will be selected additionally. ");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Int range 0 to 100 with default 5, while the GE variant below is capped at 20 with
		// default 3.
		propItem = new PropertyItem("JOpt.Algorithm.Operator.SA.numReselects", "5");
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.Operator.SA.numReselects");
		propItem.addKey("Algorithm.Operator.SA.numReselects");
		propItem.addKey("Operator.SA.numReselects");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, 100);
		propItem.addDescription("Number of operator reselects (if reselect is allowed) during SA phase.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		propItem = new PropertyItem("JOpt.Algorithm.Operator.GE.doForceReselect", this.falseValue);
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.Operator.GE.doForceReselect");
		propItem.addKey("Algorithm.Operator.GE.doForceReselect");
		propItem.addKey("Operator.GE.doForceReselect");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("True: If an operator during GE phase does not modify an existing solution another operator will be selected additionally. ");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Int range 0 to 20 with default 3; a user value of 25 lies above the upper bound.
		propItem = new PropertyItem("JOpt.Algorithm.Operator.GE.numReselects", "3");
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.Operator.GE.numReselects");
		propItem.addKey("Algorithm.Operator.GE.numReselects");
		propItem.addKey("Operator.GE.numReselects");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, 20);
		propItem.addDescription("Number of operator reselects (if reselect is allowed) during GE phase.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// The int upper bound Integer.MAX_VALUE is widened to the double 2147483647.0; default
		// 10.0 lies inside 0.1 to that bound, and five keys are registered.
		propItem = new PropertyItem("JOpt.Algorithm.PreOptimization.SA.StartingTemperature", "10.0");
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.PreOptimization.SA.StartingTemperature");
		propItem.addKey("Algorithm.PreOptimization.SA.StartingTemperature");
		propItem.addKey("PreOptimization.SA.StartingTemperature");
		propItem.addKey("SA.StartingTemperature");
		propItem.addKey("StartingTemperature");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(0.1, Integer.MAX_VALUE);
		propItem.addDescription("SA.StartingTemperature defines the starting temperature for simulated annealing.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		

		// Default 0.1 equals the lower bound of its range.
		propItem = new PropertyItem("JOpt.Algorithm.PreOptimization.SA.StartingTemperatureLoadedSnapshot", "0.1");
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.PreOptimization.SA.StartingTemperatureLoadedSnapshot");
		propItem.addKey("Algorithm.PreOptimization.SA.StartingTemperatureLoadedSnapshot");
		propItem.addKey("PreOptimization.SA.StartingTemperatureLoadedSnapshot");
		propItem.addKey("SA.StartingTemperatureLoadedSnapshot");
		propItem.addKey("StartingTemperatureLoadedSnapshot");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(0.1, Integer.MAX_VALUE);
		propItem.addDescription("SA.StartingTemperatureLoadedSnapshot defines the starting temperature for simulated annealing after snapshot loading.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Range 0.0000000001 to 0.999999999999 with default 0.999985 inside it; a user value of
		// 1.0 lies above the upper bound.
		propItem = new PropertyItem("JOpt.Algorithm.PreOptimization.SA.CoolingRate", "0.999985");
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.PreOptimization.SA.CoolingRate");
		propItem.addKey("Algorithm.PreOptimization.SA.CoolingRate");
		propItem.addKey("PreOptimization.SA.CoolingRate");
		propItem.addKey("SA.CoolingRate");
		propItem.addKey("CoolingRate");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(0.0000000001, 0.999999999999);
		propItem.addDescription("SA.CoolingRate defines the cooling of simulated annealing after each iteration.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// AutoFilter parameter
		propItem = new PropertyItem("JOpt.AutoFilter", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter");
		propItem.addKey("AutoFilter");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Turns on or off the AutoFilter." 
				+ " The AutoFilter is able to sort out nodes that are violating the optimization to often.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean default TRUE; the second key drops the AutoFilter segment.
		propItem = new PropertyItem("JOpt.AutoFilter.useStrictFilterOnLastExecution", this.trueValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.useStrictFilterOnLastExecution");
		propItem.addKey("JOpt.useStrictFilterOnLastExecution");
		propItem.addKey("useStrictFilterOnLastExecution");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Enables the strict mode for the last execution of the autoFilter.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.AutoFilter.usePostOptimizationAfterStrictFiltering", this.trueValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.usePostOptimizationAfterStrictFiltering");
		propItem.addKey("JOpt.usePostOptimizationAfterStrictFiltering");
		propItem.addKey("usePostOptimizationAfterStrictFiltering");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("When false, jumps to the end of the currently running optimization algorithm after strict filtering.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.AutoFilter.canDisableNodeProtection", this.trueValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.canDisableNodeProtection");
		propItem.addKey("JOpt.canDisableNodeProtection");
		propItem.addKey("canDisableNodeProtection");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("The AutoFitler is allowed to remove the AutoFilterProtection of the nodes after the number of protected exectuios is reached.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.AutoFilter.tryAvoidSplittingJoinedClusters", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.tryAvoidSplittingJoinedClusters");
		propItem.addKey("AutoFilter.tryAvoidSplittingJoinedClusters");
		propItem.addKey("tryAvoidSplittingJoinedClusters");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("The AutoFilter will try to keep nodes that are marked with joined visit duration, and part of a cluster, in the Optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.AutoFilter.tryGracefulNodeFiltering", this.trueValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.tryGracefulNodeFiltering");
		propItem.addKey("AutoFilter.tryGracefulNodeFiltering");
		propItem.addKey("tryGracefulNodeFiltering");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("After finding nodes to be filtered, the AutoFilter checks if already unassigning a subset is sufficient to solve a violation => this way, the number of nodes getting unassigned can be reduced.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.AutoFilter.beforeFilteringResult", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.beforeFilteringResult");
		propItem.addKey("AutoFilter.beforeFilteringResult");
		propItem.addKey("beforeFilteringResult");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Throw a result before attempting to filter nodes.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.AutoFilter.afterFilteringResult", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter.afterFilteringResult");
		propItem.addKey("AutoFilter.afterFilteringResult");
		propItem.addKey("afterFilteringResult");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Throw a result after filtering nodes.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// The local suffix is joined to two prefixes to give the name and first two keys, used
		// bare as the third key, and concatenated into the description text.
		String propkeyCollectivePenalizationMaxImportance = "collectivePenalization.maxImportance";
		propItem = new PropertyItem("JOpt.AutoFilter" + "." + propkeyCollectivePenalizationMaxImportance, "5");
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.AutoFilter" + "." + propkeyCollectivePenalizationMaxImportance);
		propItem.addKey("AutoFilter" + "." + propkeyCollectivePenalizationMaxImportance);
		propItem.addKey(propkeyCollectivePenalizationMaxImportance);
		// Int typed with default 5 and no range.
		propItem.addExpectedValueDataType(this.intType);
		propItem.addDescription("In case of WorkingHours Exceedance" 
								+ "and MaxDistance Exceedance, all nodes of a route can be penalized, which leads to a higher probability of not being assigned." 
								+ " For nodes with Importance above " + propkeyCollectivePenalizationMaxImportance + " this penalty is not added..");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean default TRUE, category 2.
		propItem = new PropertyItem("JOpt.CostAssessment.suppressInactiveFinalizedRouteCosts", this.trueValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.CostAssessment.suppressInactiveFinalizedRouteCosts");
		propItem.addKey("CostAssessment.suppressInactiveFinalizedRouteCosts");
		propItem.addKey("suppressInactiveFinalizedRouteCosts");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Finalized/Inactive route-costs (only for restrictions on route and node level) does not account to the global total entity cost if true.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.CostAssessment.useAverageCost", this.falseValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.CostAssessment.useAverageCost");
		propItem.addKey("CostAssessment.useAverageCost");
		propItem.addKey("useAverageCost");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("The fitness cost of the Optimization is based on the average cost of all routes, instead of the sum if true.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean default FALSE, category 8, three keys.
		propItem = new PropertyItem("JOpt.Algorithm.tryUseCluster2Opt", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.Algorithm.tryUseCluster2Opt");
		propItem.addKey("Algorithm.tryUseCluster2Opt");
		propItem.addKey("tryUseCluster2Opt");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("In case joined-visit-nodes are in use, a special cluster2Opt Algorithm can be used. This algorithm gives better results but uses comparable high computational effort." 
								+ " However, if no joined-visit-nodes are present this Operator is deactivated automatically.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		

		// Int default 30 with no range, although its description asks for a value above zero.
		propItem = new PropertyItem("JOpt.Clustering.ResourceSplitValue", "30");
		propItem.setCategoryIdent(3);
		propItem.addKey("JOpt.Clustering.ResourceSplitValue");
		propItem.addKey("Clustering.ResourceSplitValue");
		propItem.addKey("ResourceSplitValue");	
		propItem.addExpectedValueDataType(this.intType);
		propItem.addDescription("The split value defines the maximal number of resources that can be part of a single cluster during the clustering construction." 
								+ " This number should be as high as possible (default 30). If the clustering seems to be stuck, this number should be reduced (>0).");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
	
		// Int default 10 with no range, three keys.
		propItem = new PropertyItem("JOpt.Clustering.ResourceDutyHoursSplitValue", "10");
		propItem.setCategoryIdent(3);
		propItem.addKey("JOpt.Clustering.ResourceDutyHoursSplitValue");
		propItem.addKey("Clustering.ResourceDutyHoursSplitValue");
		propItem.addKey("ResourceDutyHoursSplitValue");	
		propItem.addExpectedValueDataType(this.intType);
		propItem.addDescription("The split value defines the maximal number of dutyhours that can be part of a single deputy resource inside a cluster during the clustering construction." 
								+ " This number should be as high as possible (default 10). If the clustering seems to be stuck, this number should be reduced (>0).");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
	
		propItem = new PropertyItem("JOpt.Algorithm.tryUseClusterInsertion", this.falseValue);
		propItem.setCategoryIdent(8);
		propItem.addKey("JOpt.Algorithm.tryUseClusterInsertion");
		propItem.addKey("Algorithm.tryUseClusterInsertion");
		propItem.addKey("tryUseClusterInsertion");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("In case joined-visit-nodes are in use, a special cluster insertion Algorithm can be used. This algorithm gives better results but uses comparable high computational effort. "
								+ ". However, if no joined-visit-nodes are present this Operator is deactivated automatically.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean default TRUE, category 3, two keys.
		propItem = new PropertyItem("JOpt.Assisted", this.trueValue);
		propItem.setCategoryIdent(3);
		propItem.addKey("JOpt.Assisted");
		propItem.addKey("Assisted");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Turns on or off the assisted constructor. The assisted construtor is creating a starting solution for JOPt.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.PerformanceMode", this.falseValue);
		propItem.setCategoryIdent(3);
		propItem.addKey("JOpt.PerformanceMode");
		propItem.addKey("PerformanceMode");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Turns on or off the perfromance mode.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Boolean default FALSE; the item below extends this name with isHard.
		propItem = new PropertyItem("JOpt.Clustering.AutoZoneCodeClusters", this.falseValue);
		propItem.setCategoryIdent(3);
		propItem.addKey("JOpt.Clustering.AutoZoneCodeClusters");
		propItem.addKey("Clustering.AutoZoneCodeClusters");
		propItem.addKey("AutoZoneCodeClusters");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("When using Clustering algorithms for construction, found clusters are automatically transformed to Zones.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.Clustering.AutoZoneCodeClusters.isHard", this.falseValue);
		propItem.setCategoryIdent(3);
		propItem.addKey("JOpt.Clustering.AutoZoneCodeClusters.isHard");
		propItem.addKey("Clustering.AutoZoneCodeClusters.isHard");
		propItem.addKey("AutoZoneCodeClusters.isHard");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("When using Clustering algorithms for construction, and" 
								+ " automatically transformation to Zones is enabled, either Zones can be hard ord soft constrained.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.Clustering.ShowDebugOutput", this.falseValue);
		propItem.setCategoryIdent(3);
		propItem.addKey("JOpt.Clustering.ShowDebugOutput");
		propItem.addKey("Clustering.ShowDebugOutput");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("When using Clustering algorithms for construction, debug output will be show as status event when enabling with true.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		propItem = new PropertyItem("JOpt.Clustering.ReassignOrphanedNodes", this.trueValue);
		propItem.setCategoryIdent(3);
		propItem.addKey("JOpt.Clustering.ReassignOrphanedNodes");
		propItem.addKey("Clustering.ReassignOrphanedNodes");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("When using Clustering algorithms for construction, nodes that are orphaned after construction are reassigned.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean default FALSE, category 2, two keys.
		propItem = new PropertyItem("JOpt.UnlocatedIdleTime", this.falseValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.UnlocatedIdleTime");
		propItem.addKey("UnlocatedIdleTime");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("True: Idlem" + " time is not arising at particular node.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.MovingEventNodes", this.trueValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.MovingEventNodes");
		propItem.addKey("MovingEventNodes");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("True: Any EventNode (a node without a geo location) can move between nodes to avoid latness and idle time.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.KeepZeroDriveForEventNodes", this.falseValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.KeepZeroDriveForEventNodes");
		propItem.addKey("KeepZeroDriveForEventNodes");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("True: When an EventNode is allowed to move, distance and drivingtime stays at the subsequent node.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// String item whose default SINGLEDEPOT_MIXEDFLEET is one of the sixteen allowed values
		// listed below.
		propItem = new PropertyItem("JOpt.AssistedMode", "SINGLEDEPOT_MIXEDFLEET");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.AssistedMode");
		propItem.addKey("AssistedMode");
		propItem.addExpectedValueDataType(this.stringType);
		propItem.addAllowedValues("SINGLEDEPOT");
		propItem.addAllowedValues("SINGLEDEPOT_MIXEDFLEET");
		propItem.addAllowedValues("STRICT_SINGLEDEPOT_MIXEDFLEET");
		propItem.addAllowedValues("STRICT_MULTIDEPOT_MIXEDFLEET");
		propItem.addAllowedValues("STRICT_MIXEDFLEET_XOR_RELATIONSHIPS");
		propItem.addAllowedValues("SINGLEDEPOT_MIXEDFLEET_PND");
		propItem.addAllowedValues("MULTIDEPOT_MIXEDFLEET_ARC_BASED");
		propItem.addAllowedValues("MULTIDEPOT_MIXEDFLEET");
		propItem.addAllowedValues("SINGLEDEPOT_MIXEDFLEET_PND_FUZZY");
		propItem.addAllowedValues("FUZZY_SINGLEDEPOT_MIXEDFLEET_PND");
		propItem.addAllowedValues("STRICT_SINGLEDEPOT_MIXEDFLEET_PND");
		propItem.addAllowedValues("STRICT_MULTIDEPOT_MIXEDFLEET_V2");
		propItem.addAllowedValues("DIGITAL_RESOURCES_MIXEDFLEET");
		propItem.addAllowedValues("CUSTOM");
		propItem.addAllowedValues("MULTIDEPOT");
		propItem.addAllowedValues("AUTO");
		propItem.addDescription("AssistedMode defines the algorithm that is used for creating a starting solution.");		
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean default FALSE, hidden, with four keys.
		propItem = new PropertyItem("JOpt.AssistedMode.Auto.IncludeStrictAlgorithms", this.falseValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.AssistedMode.Auto.IncludeStrictAlgorithms");
		propItem.addKey("AssistedMode.Auto.IncludeStrictAlgorithms");
		propItem.addKey("Auto.IncludeStrictAlgorithms");
		propItem.addKey("IncludeStrictAlgorithms");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.setHidden(true);
		propItem.addDescription("When using the AssistedMode in AutoMode by default strict algorithms are excluded. We recomend to use the AutoFilter option instead." + " "
				+ "Anyway, if desired with this option the strict algorithms can be included. "
				+ "Please keep in mind that potentially nodes are placed (and stay!) unassigned before the actual optimization starts.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int range 1 to Integer.MAX_VALUE with default 100, so 0 lies below the lower bound.
		propItem = new PropertyItem("JOpt.JOptPopulationSize", "100");
		propItem.setCategoryIdent(5);
		propItem.addKey("JOpt.JOptPopulationSize");
		propItem.addKey("JOptPopulationSize");
		propItem.addKey("PopulationSize");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(1, Integer.MAX_VALUE);
		propItem.addDescription("PopulationSize defines the fixed number of individuums that will be used during the optimization.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Hidden boolean with default TRUE and a description marking it deprecated.
		propItem = new PropertyItem("JOpt.JOptIntelliMode", this.trueValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.JOptIntelliMode");
		propItem.addKey("JOptIntelliMode");
		propItem.addKey("IntelliMode");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.setHidden(true);
		propItem.addDescription("DEPRECATED In Intelli mode JOpt will try to adjust its paramerters based on the user problem.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int item with no range and four keys, the shortest being the single word Port, which
		// gives the matcher a very short target for input names.
		propItem = new PropertyItem("JOptLicense.InstanceCheckerPort", "7110");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptLicense.InstanceCheckerPort");
		propItem.addKey("InstanceCheckerPort");
		propItem.addKey("CheckerPort");
		propItem.addKey("Port");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addDescription("The port for the license server.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOptLicense.CheckAutoLicensce", this.trueValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptLicense.CheckAutoLicensce");
		propItem.addKey("CheckAutoLicensce");
		propItem.addKey("AutoLicensce");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Shell Jopt check for the Mac address and create a potential valid key out of it?");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int with allowed values 0 and 1 and range 0 to 1, default 1.
		propItem = new PropertyItem("JOpt.Multicore", "1");
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.Multicore");
		propItem.addKey("Multicore");
		propItem.addKey("Core");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addAllowedValues("0");
		propItem.addAllowedValues("1");
		propItem.addRangeInt(0, 1);
		propItem.addDescription("Enables or disables the JOPt multicore functionality. Enabling multicore only works if the used license is supporting this.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Hidden boolean default TRUE; the item below adds a sub-check under the same name prefix.
		propItem = new PropertyItem("JOpt.plausibility.doInputCheck", this.trueValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.plausibility.doInputCheck");
		propItem.addKey("JOpt.doInputCheck");
		propItem.addKey("doInputCheck");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.setHidden(true);
		propItem.addDescription("Property to turn on the structural integrity of the system created or user provided intial solution.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Four keys, from the full name down to the bare doCapacityCheck.
		propItem = new PropertyItem("JOpt.plausibility.doInputCheck.doCapacityCheck", this.trueValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.plausibility.doInputCheck.doCapacityCheck");
		propItem.addKey("JOpt.plausibility.doCapacityCheck");
		propItem.addKey("JOpt.doCapacityCheck");
		propItem.addKey("doCapacityCheck");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.setHidden(true);
		propItem.addDescription("In case doInputCheck is true this setting can disable the capactiy check of the available workingHours vs. the necessary total duration of all nodes.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Exit condition properties of JOPT
		propItem = new PropertyItem("JOptExitCondition.Type", generationCountName);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptExitCondition.Type");
		propItem.addKey("JOptExitCondition");
		propItem.addKey("ExitCondition.Type");
		propItem.addExpectedValueDataType(this.stringType);
		propItem.addAllowedValues("JOptCostConvergency");
		propItem.addAllowedValues("JOptGenerationCount");
		propItem.addDescription("Use external cost converger instead."
				+ "DEPRECATED: "
				+ "JOPt will stop the optimization after a certain number of iterations (" + generationCountName 
				+ ")" + "\nor when a convergency criteria is satisfied (JOptCostConvergency).");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Int range 0 to Integer.MAX_VALUE with default 100.
		propItem = new PropertyItem("JOptExitCondition.JOptConvergencyCount", "100");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptExitCondition.JOptConvergencyCount");
		propItem.addKey("JOptConvergencyCount");
		propItem.addKey("ConvergencyCount");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, Integer.MAX_VALUE);
		// Registers a relation to the generation count item with the values BIGGEREQUAL and 1.0;
		// this is what checkPropertyRelations evaluates for this item and what checkRelations
		// reports when it flags an error.
		propItem.addRelatedProp("JOptExitCondition.JOptGenerationCount", "BIGGEREQUAL", 1.0);
		propItem.addDescription("If 'convergencyCount > JOptConvergencyCount / " + generationCountName + "*100.0' "
			    + "\n" + "where convergecyCount is iterated if the lowest cost from a previous iteration in the optimization is higher than the cost from the next iteration." 
			    + "\n" + "If the cost is not decreasing or is even getting higher convergencCount is set back to zero.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// The int literal 10000000 is widened to a double upper bound; the default 1.0 sits on the
		// lower bound, and the keys use different wording from the validated name.
		propItem = new PropertyItem("JOpt.IntialPopulationSizeMultiplier", "1.0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.IntialPopulationSizeMultiplier");
		propItem.addKey("JOpt.JOptStartingPopulationSizeMultiplier");
		propItem.addKey("StartingPopulationSizeMultiplier");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(1.0, 10000000);
		propItem.setHidden(true);
		propItem.addDescription("For the first population JOPt can create more individuums than defined in PopulationSize." 
								+ "JOptStartingPopulationSizeMultiplier*PopulationSize is the number individuums that are used for the first population.JOPt than selects the best individuums" +
								" from this starting population until it reached the PopulationSize.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Hidden boolean default TRUE with two keys.
		propItem = new PropertyItem("JOpt.Algorithm.PreOptimization.SA.MultipleInitialIndividuums", this.trueValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.Algorithm.PreOptimization.SA.MultipleInitialIndividuums");
		propItem.addKey("MultipleInitialIndividuums");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.setHidden(true);
		propItem.addDescription("Turn on or off the SA.MultipleInitialIndividuums option." + "\n" + 
			    "If set to true the simulated annealing algorithm will give back multiple solutions instead of one.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Int range 1 to Integer.MAX_VALUE with default 1 on the lower bound; the resource count
		// item below has the same bounds.
		propItem = new PropertyItem("JOpt.ContinuousOptimization.MinNodeCount", "1");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.ContinuousOptimization.MinNodeCount");
		propItem.addKey("ContinuousOptimization.MinNodeCount");
		propItem.addKey("MinNodeCount");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(1, Integer.MAX_VALUE);
		propItem.setHidden(true);
		propItem.addDescription("By default JOpt starts in listener mode in ContininousOptimization." 
								+ "\n" +"The 'real' optimization will be started when at least a certain number of nodes and resources are present.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.ContinuousOptimization.MinResCount", "1");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.ContinuousOptimization.MinResCount");
		propItem.addKey("ContinuousOptimization.MinResCount");
		propItem.addKey("MinResCount");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(1, Integer.MAX_VALUE);
		propItem.setHidden(true);
		propItem.addDescription("By default JOpt starts in listener mode in ContininousOptimization." 
								+ "\n" +"The 'real' optimization will be started when at least a certain number of nodes and resources are present.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);	
		
		// Boolean default FALSE with three keys.
		propItem = new PropertyItem("JOpt.IntermediateStage.ThrowResults", this.falseValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.IntermediateStage.ThrowResults");
		propItem.addKey("IntermediateStage.ThrowResults");
		propItem.addKey("Stage.ThrowResults");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("Do we want to have a result after each optimization stage?");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Hidden boolean default TRUE.
		propItem = new PropertyItem("JOpt.Lockdown.LockdownUnchangedRoutes", this.trueValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.Lockdown.LockdownUnchangedRoutes");
		propItem.addKey("Lockdown.LockdownUnchangedRoutes");
		propItem.addKey("LockdownUnchangedRoutes");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.setHidden(true);
		propItem.addDescription("TRUE: The Optimizer attempts to lockdown unchanged routes, also the lockdowntime did not change.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int default 0 with no range, so negative offsets pass the range check; the end offset
		// item below is shaped the same way.
		propItem = new PropertyItem("JOpt.Lockdown.Blockpillar.startOffset", "0");
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.Lockdown.Blockpillar.startOffset");
		propItem.addKey("Lockdown.Blockpillar.startOffset");
		propItem.addKey("Blockpillar.startOffset");
		propItem.addExpectedValueDataType(this.intType);
		propItem.setHidden(true);
		propItem.addDescription("During block pillar creation the start is shifted by this value (millis).");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.Lockdown.Blockpillar.endOffset", "0");
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.Lockdown.Blockpillar.endOffset");
		propItem.addKey("Lockdown.Blockpillar.endOffset");
		propItem.addKey("Blockpillar.endOffset");
		propItem.addExpectedValueDataType(this.intType);
		propItem.setHidden(true);
		propItem.addDescription("During block pillar creation the end is shifted by this value (millis).");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean default FALSE with three keys.
		propItem = new PropertyItem("JOpt.CapacityDegradation.TreatSameLocationsAsOne", this.falseValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.CapacityDegradation.TreatSameLocationsAsOne");
		propItem.addKey("CapacityDegradation.TreatSameLocationsAsOne");
		propItem.addKey("TreatSameLocationsAsOne");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("TRUE: If multiple nodes are within the same route and sharing the same location (same matrix ID)" + "\n" 
				+ " the capacity degradation will be calculated as if it only one node."); 
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Double range 0.0 to Double.MAX_VALUE with default 10.0.
		propItem = new PropertyItem("JOpt.JointVisitDuration.maxRadiusMeter", "10.0");
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.JointVisitDuration.maxRadiusMeter");
		propItem.addKey("JointVisitDuration.maxRadiusMeter");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(0.0, Double.MAX_VALUE);
		propItem.addDescription("Below the maxRadius a joint visitDuration is triggered if this concept is enabled for a Node.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Double range 0.0 to 100.0 with default 0.0 on the lower bound.
		propItem = new PropertyItem("JOpt.JointVisitDuration.routeTimeBonusFactor", "0.0");
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.JointVisitDuration.routeTimeBonusFactor");
		propItem.addKey("JointVisitDuration.routeTimeBonusFactor");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(0.0, 100.0);
		propItem.addDescription("IIf a joint node is successfully scheduled, decrease usual RouteTimeCost by routeTimeFactor.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// PlausibilityGuards
		propItem = new PropertyItem("JOpt.PlausibilityGuard.PropertyChecker.Active", this.trueValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.PlausibilityGuard.PropertyChecker.Active");
		propItem.addKey("PlausibilityGuard.PropertyChecker.Active");
		propItem.addKey("PropertyChecker.Active");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("TRUE: The propertychecker is activated. This is the default behaviour.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Boolean default TRUE, category 10, with three keys.
		propItem = new PropertyItem("JOpt.PlausibilityGuard.OptimizationElementChecker.Active", this.trueValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.PlausibilityGuard.OptimizationElementChecker.Active");
		propItem.addKey("PlausibilityGuard.OptimizationElementChecker.Active");
		propItem.addKey("OptimizationElementChecker.Active");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("TRUE: The OptimizationElementChecker is activated. This is the default behaviour.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean default TRUE with four keys, the shortest being AllowResourceCloning.
		propItem = new PropertyItem("JOpt.PlausibilityGuard.OptimizationElementChecker.AllowResourceCloning", this.trueValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.PlausibilityGuard.OptimizationElementChecker.AllowResourceCloning");
		propItem.addKey("PlausibilityGuard.OptimizationElementChecker.AllowResourceCloning");
		propItem.addKey("OptimizationElementChecker.AllowResourceCloning");
		propItem.addKey("AllowResourceCloning");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("TRUE: It is allowed to clone a resource.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int range 0 to Integer.MAX_VALUE with default 0.
		propItem = new PropertyItem("JOpt.FlexibleWorkingHours.Margin", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.FlexibleWorkingHours.Margin");
		propItem.addKey("FlexibleWorkingHours.Margin");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, Integer.MAX_VALUE);
		propItem.addDescription("All resouces are effected by this property. The working hours are allowed to be shifted by this margin defined in seconds.\n At the moment this feature is experimantal.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);		
	
		// Int range 0 to Integer.MAX_VALUE with default 0; the percentage item below is double
		// typed and bounded to 0.0 to 100.0.
		propItem = new PropertyItem("JOptExitCondition.JOptMinCostImprovement", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptExitCondition.JOptMinCostImprovement");
		propItem.addKey("JOptMinCostImprovement");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, Integer.MAX_VALUE);
		propItem.addDescription("In JOpt the base unit of cost is defined in meters."
				+ " For beeing considered to be an improved route this minimal cost improvement has to be performed"
				+ " otherwise JOpt" 
				+ "judges the route as not improved and easier converges.");			
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Double range 0.0 to 100.0 with default 0.
		propItem = new PropertyItem("JOptExitCondition.JOptMinCostImprovementPercentage", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptExitCondition.JOptMinCostImprovementPercentage");
		propItem.addKey("JOptMinCostImprovementPercentage");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(0.0, 100.0);
		propItem.addDescription("In JOpt the base unit of cost is defined in meters."
				+ " For beeing considered to be an improved route this minimal cost improvement has to be performed"
				+ " otherwise JOpt" 
				+ "judges the route as not improved and easier converges.");			
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Boolean default FALSE with four keys and a description marking it deprecated.
		propItem = new PropertyItem("JOpt.HardConstraint.ExternalWorkorder.EveryEventNodeIsExternalWorkorder", this.falseValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.HardConstraint.ExternalWorkorder.EveryEventNodeIsExternalWorkorder");
		propItem.addKey("HardConstraint.ExternalWorkorder.EveryEventNodeIsExternalWorkorder");
		propItem.addKey("ExternalWorkorder.EveryEventNodeIsExternalWorkorder");
		propItem.addKey("EveryEventNodeIsExternalWorkorder");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("DEPRECATED - TRUE: An enventNode will be treated as external work order.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Hidden int item with range 0 to 5 and default 0.
		propItem = new PropertyItem("JOpt.HardConstraint.ExternalWorkorder.EventNodeHcResolveMode", "0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.HardConstraint.ExternalWorkorder.EventNodeHcResolveMode");
		propItem.addKey("ExternalWorkorder.EventNodeHcResolveMode");
		propItem.addKey("ExternalWorkorder.EventNodeHcResolveMode");
		propItem.addKey("EventNodeHcResolveMode");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, 5);
		propItem.setHidden(true);
		propItem.addDescription("DEPRECATED This will control the behaviour how an arrising hard constraint violation"
									+ " is resolved for all eventNodes that were set to be external workOrders" 
									+ " => Only makes sense together with property 'EveryEventNodeIsExternalWorkorder' = TRUE.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Boolean default FALSE with four keys.
		propItem = new PropertyItem("JOpt.ResourceCalendar.ResourceCalendarItem.TransformEventNodeIntoCalendarEvent", this.falseValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.ResourceCalendar.ResourceCalendarItem.TransformEventNodeIntoCalendarEvent");
		propItem.addKey("ResourceCalendar.ResourceCalendarItem.TransformEventNodeIntoCalendarEvent");
		propItem.addKey("ResourceCalendarItem.TransformEventNodeIntoCalendarEvent");
		propItem.addKey("TransformEventNodeIntoCalendarEvent");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("DEPRECATED TRUE: An enventNode will be treated as calendar event.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Hidden string item with allowed values FULL and SELECTIVE, default FULL.
		propItem = new PropertyItem("JOpt.CostAssessment.AssessorType", "FULL");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.CostAssessment.AssessorType");
		propItem.addKey("CostAssessment.AssessorType");
		propItem.addKey("AssessorType");
		propItem.addExpectedValueDataType(this.stringType);
		propItem.addAllowedValues("FULL");
		propItem.addAllowedValues("SELECTIVE");
		propItem.setHidden(true);
		propItem.addDescription("DEPRECATED AssessorType defines the way the CA works.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Hidden string item with allowed values FULL, LOCAL and DEACTIVATE, default LOCAL.
		propItem = new PropertyItem("JOpt.ResourceCalendar.SearchStrategy", "LOCAL");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.ResourceCalendar.SearchStrategy");
		propItem.addKey("ResourceCalendar.SearchStrategy");
		propItem.addKey("SearchStrategy");
		propItem.addExpectedValueDataType(this.stringType);
		propItem.addAllowedValues("FULL");
		propItem.addAllowedValues("LOCAL");
		propItem.addAllowedValues("DEACTIVATE");
		propItem.setHidden(true);
		propItem.addDescription("DEPRECATED Search Strategy for CalnedarItemEvents.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Int range 1 to Integer.MAX_VALUE with default 1 on the lower bound.
		propItem = new PropertyItem("JOpt.Algorithm.PreOptimization.SA.NumRepetions", "1");
		propItem.setCategoryIdent(4);
		propItem.addKey("JOpt.Algorithm.PreOptimization.SA.NumRepetions");
		propItem.addKey("Algorithm.PreOptimization.SA.NumRepetions");
		propItem.addKey("SA.NumRepetions");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(1, Integer.MAX_VALUE);
		propItem.addDescription("SA.NumRepetions defines the number of cycles for simulated annealing.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);		

		// Category 9, hidden boolean with default FALSE; the item below shares both settings.
		propItem = new PropertyItem("JOpt.CO.AutoSyncJoptTime", this.falseValue);
		propItem.setCategoryIdent(9);
		propItem.addKey("JOpt.CO.AutoSyncJoptTime");
		propItem.addKey("CO.AutoSyncJoptTime");
		propItem.addKey("AutoSyncJoptTime");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.setHidden(true);
		propItem.addDescription("Property for enabling and disabling the autoUpdate of the JOpt time and the underlaying 'now' time.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		propItem = new PropertyItem("JOpt.CO.ActiveTimeTrigger", this.falseValue);
		propItem.setCategoryIdent(9);
		propItem.addKey("JOpt.CO.ActiveTimeTrigger");
		propItem.addKey("CO.ActiveTimeTrigger");
		propItem.addKey("ActiveTimeTrigger");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.setHidden(true);
		propItem.addDescription("Property for enabling and disabling the execution of time managers.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
				
		// Double range 1.0 to Double.MAX_VALUE with default 14.0.
		propItem = new PropertyItem("JOpt.ExternalStay.StayFreeHours", "14.0");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.ExternalStay.StayFreeHours");
		propItem.addKey("ExternalStay.StayFreeHours");
		propItem.addKey("StayFreeHours");
		propItem.addExpectedValueDataType(this.doubleType);
		propItem.addRangeDouble(1.0, Double.MAX_VALUE);
		propItem.setHidden(true);
		propItem.addDescription("If a resource is not going back to a base there is a certain time it can stay at the external point before costs are arising."
				+ " By default this is 14 hours of free time. After staying longer overtime costs is assumed."
				+ " This should avoid e.g. a case in which a resource arrives at Friday at a Hotel and stays there until Monday.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Boolean default TRUE, category 2, three keys.
		propItem = new PropertyItem("JOpt.DebugMode.NodeChecking", this.trueValue);
		propItem.setCategoryIdent(2);
		propItem.addKey("JOpt.DebugMode.NodeChecking");
		propItem.addKey("DebugMode.NodeChecking");
		propItem.addKey("NodeChecking");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("If set to true this property is highly spoiling the perfromance of JOpt."
				+ " When ever a new generation is"
				+ "created each individuum is checked afterwards concerning its length.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Boolean default TRUE with the bare key 2Opt as its short form.
		propItem = new PropertyItem("JOptSmoothing.2Opt", this.trueValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptSmoothing.2Opt");
		propItem.addKey("2Opt");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("TRUE: Use 2Opt as post optimization step.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Int range 5 to 500 with default 30, so 3 lies below the lower bound and 600 above the
		// upper.
		propItem = new PropertyItem("JOptSmoothing.JOptAverageRouteSize", "30");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptSmoothing.JOptAverageRouteSize");
		propItem.addKey("Smoothing.JOptAverageRouteSize");
		propItem.addKey("JOptAverageRouteSize");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(5, 500);
		propItem.addDescription("Number of maximum iterations that will be performed in 2Opt step.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
		
		// Default is the Integer.MAX_VALUE text, the upper bound of its own range 0 to
		// Integer.MAX_VALUE.
		propItem = new PropertyItem("JOptSmoothing.Max2OptIterations", maxIntValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOptSmoothing.Max2OptIterations");
		propItem.addKey("Smoothing.Max2OptIterations");
		propItem.addKey("Max2OptIterations");
		propItem.addExpectedValueDataType(this.intType);
		propItem.addRangeInt(0, Integer.MAX_VALUE);
		propItem.addDescription("Number of maximum iterations that will be performed in 2Opt step.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
	
		// Boolean default FALSE with three keys.
		propItem = new PropertyItem("JOpt.PillarGeneration.AutoCreateIdlePillars", this.falseValue);
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.PillarGeneration.AutoCreateIdlePillars");
		propItem.addKey("PillarGeneration.AutoCreateIdlePillars");
		propItem.addKey("AutoCreateIdlePillars");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("TRUE: The Optimizer can create idle time pillars on the fly if neccessary.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

		// Hidden int item with default 1, a single key and an empty description string.
		propItem = new PropertyItem("JOpt.DEPRECATEDTESTPROP", "1");
		propItem.setCategoryIdent(10);
		propItem.addKey("JOpt.DEPRECATEDTESTPROP");
		propItem.addExpectedValueDataType(this.intType);
		propItem.setHidden(true);
		propItem.addDescription("");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);

	}
	
	/**
	 * Registers one item after the main catalogue, with category 0 and the same map-and-list
	 * pattern, so it is the last entry of items.
	 */
	private void registerDebugProperty() {
		// Boolean default FALSE with two keys and TRUE and FALSE as allowed values.
		PropertyItem propItem = new PropertyItem("JOpt.EntityValidation.Debug", this.falseValue);
		propItem.setCategoryIdent(0);
		propItem.addKey("JOpt.EntityValidation.Debug");
		propItem.addKey("EntityValidation.Debug");
		propItem.addExpectedValueDataType(this.booleanType);
		propItem.addAllowedValues(this.trueValue);
		propItem.addAllowedValues(this.falseValue);
		propItem.addDescription("TRUE: Post Step Manager debug mode.");
		this.validatedProperties.put(propItem.getValidatedPropName(), propItem);
		this.items.add(propItem);
	}
	
}
