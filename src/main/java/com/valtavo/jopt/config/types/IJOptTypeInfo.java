package com.valtavo.jopt.config.types;

/**
 * The constant must equal the "typeName" JSON key that GeoNode serializes.
 */
public interface IJOptTypeInfo
	{
	/**
	 * Name of the property that holds the type name
	 */
	public final static String TYPE_PROPERTY_NAME = "typeName";
	}
