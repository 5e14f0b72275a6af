package com.valtavo.jopt.cloud.touroptimizer.pluginservice.immutablestyle;

import org.immutables.value.Value;

/**
 * Immutables style of the plugin results: AbstractX generates a public X with strict, staged
 * builders.
 */
@Value.Style(
	    typeAbstract = { "Abstract*" },
	    typeImmutable = "*",
	    strictBuilder = true,
	    stagedBuilder = true,
	    visibility = Value.Style.ImplementationVisibility.PUBLIC)
public @interface ImmutableStyle {
}
