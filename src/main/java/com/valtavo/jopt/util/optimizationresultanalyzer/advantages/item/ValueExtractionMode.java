package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.item;

/**
 * Where an advantage item takes the KPI of a route from when base and compare route differ in its cost.
 */
public enum ValueExtractionMode {

	/** The KPI is read directly from the route (route cost function of the item). */
	MODE_VALUE_DIRECT_ROUTE_EXTRACTION,

	/** The KPI is the sum of the values of the element violations the item's clusterer collects. */
	MODE_VALUE_FROM_ELEMENT_VIOLATION_EXTRACTION,

	/** The KPI is the sum of the values of the route violations the item's summary extractor collects. */
	MODE_VALUE_FROM_ROUTE_VIOLATION_EXTRACTION,

	/** The KPI is the abstract cost of the item itself. */
	MODE_VALUE_EQUALS_ABSTRACT_COST

}
