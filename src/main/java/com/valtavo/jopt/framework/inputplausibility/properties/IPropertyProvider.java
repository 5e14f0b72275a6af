package com.valtavo.jopt.framework.inputplausibility.properties;

import com.valtavo.jopt.framework.inputplausibility.properties.validation.PropertyItem;
import com.valtavo.jopt.framework.stream.info.IErrorStreamer;
import com.valtavo.jopt.framework.stream.info.IStatusStreamer;
import com.valtavo.jopt.framework.stream.info.IWarningStreamer;
import com.valtavo.jopt.framework.stream.info.autofilter.IAutoFilterStreamer;
import com.valtavo.jopt.member.unit.unassign.UnassignedNodeCollector;

import java.util.List;
import java.util.Properties;

/**
 * Provides the settings of an optimization run: the known properties with their validated values,
 * the helper that reads them, the streamers that report on the run and the collector of invalid
 * nodes.
 */
public interface IPropertyProvider {

	/**
	 * @return the helper reading the validated property values
	 */
	PropertyProviderHelper getPropertyProviderHelper();

	void setErrorStreamer(IErrorStreamer errorStreamer);

	IErrorStreamer getErrorStreamer();

	void setStatusStreamer(IStatusStreamer statusStreamer);

	IStatusStreamer getStatusStreamer();

	void setWarningStreamer(IWarningStreamer warningStreamer);

	IWarningStreamer getWarningStreamer();

	void setAutoFilterStreamer(IAutoFilterStreamer autoFilterStreamer);

	IAutoFilterStreamer getAutoFilterStreamer();

	/**
	 * Matches the given user properties to the known ones, validates their values and takes them over.
	 * @param inputProps the user properties
	 */
	void invokeUserProperties(Properties inputProps);

	/**
	 * @param propName the validated property name
	 * @return the property item or null
	 */
	PropertyItem getPropertyItem(String propName);

	List<PropertyItem> getPropertyItems();

	Properties getValidatedPropertiesAsProps();

	List<PropertyItem> getValidatedProperties();

	List<PropertyItem> getValidatedUserProperties();

	/**
	 * @param unvalidatedPropname the property name as given by the user
	 * @param unvalidatedPropValue the property value as given by the user
	 * @return the checked copy of the best matching known property
	 */
	PropertyItem validateProperty(String unvalidatedPropname, String unvalidatedPropValue);

	void setInvalidNodeBucket(UnassignedNodeCollector invalidNodeBucket);

	UnassignedNodeCollector getInvalidNodeBucket();

}
