/*
 * Immutables style: a type named AbstractX yields a public immutable class X
 * (AbstractRestOptimization becomes RestOptimization), with strict staged builders that reject
 * setting an attribute twice.
 */
package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize
@JsonDeserialize
@Value.Style(
	    passAnnotations = { Deprecated.class },
	    strictBuilder = true,
		stagedBuilder = true,
	    typeAbstract = { "Abstract*" }, // Abstract prefix will be removed from the generated class
	    typeImmutable = "*",
	    visibility = Value.Style.ImplementationVisibility.PUBLIC,
	    attributelessSingleton = true)
public @interface AbstractStyle {
}
