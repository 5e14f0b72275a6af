package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import org.immutables.value.Value;

/**
 * Immutables style of the config model: AbstractX generates a public X with a plain builder, and
 * of(...) takes all attributes in declaration order.
 */
@Value.Style(
	    typeAbstract = { "Abstract*" },
	    typeImmutable = "*",
	    allParameters = true,
	    visibility = Value.Style.ImplementationVisibility.PUBLIC)
public @interface ConfigModelMarker {
}
