/*
 * Converts optimization configurations between the JSON-bound RestOptimization value type and
 * OptimizationConfig<JSONConfig>, copying the same thirteen attributes by position in both
 * directions. asEmpty builds a config that keeps status, identifiers, creator, options and
 * extension but clears nodes, resources, relations, connections and the solution.
 */
package com.valtavo.jopt.config.types;

import com.valtavo.jopt.config.json.types.JSONConfig;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.Optional;

import org.immutables.value.Value;

/**
 * Jackson reads and writes this type as RestOptimization, leaves attributes that hold default
 * values out of its output and ignores unknown input properties.
 */
@JsonDeserialize(as = RestOptimization.class)
@JsonSerialize(as = RestOptimization.class)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
abstract class AbstractRestOptimization
		extends AbstractOptimizationConfig<JSONConfig> {

	/**
	 * Delegates to the private static overload by casting this to RestOptimization, so it works
	 * only on instances of that type.
	 */
	public OptimizationConfig<JSONConfig> asConfig() {
		return AbstractRestOptimization
				.asConfig((RestOptimization) this);
	}

	/**
	 * Passes four new empty ArrayLists and Optional.empty() in the positions of nodes, resources,
	 * nodeRelations, elementConnections and solution.
	 */
	public static OptimizationConfig<JSONConfig> asEmpty(OptimizationConfig<JSONConfig> config) {
		return OptimizationConfig.of(
				config.optimizationStatus(),
				config.id(),
				config.createdTimeStamp(),
				config.creator(),
				config.ident(),
				new ArrayList(),
				new ArrayList(),
				new ArrayList(),
				new ArrayList(),
				config.optimizationOptions(),
				config.coreBuildOptions(),
				Optional.empty(),
				config.extension());
	}
	
	public static RestOptimization asRest(OptimizationConfig<JSONConfig> config) {
		return RestOptimization.of(
				config.optimizationStatus(),
				config.id(),
				config.createdTimeStamp(),
				config.creator(),
				config.ident(),
				config.nodes(),
				config.resources(),
				config.nodeRelations(),
				config.elementConnections(),
				config.optimizationOptions(),
				config.coreBuildOptions(),
				config.solution(),
				config.extension());
	}


	private static OptimizationConfig<JSONConfig> asConfig(RestOptimization config) {
		return OptimizationConfig.of(
				config.optimizationStatus(),
				config.id(),
				config.createdTimeStamp(),
				config.creator(),
				config.ident(),
				config.nodes(),
				config.resources(),
				config.nodeRelations(),
				config.elementConnections(),
				config.optimizationOptions(),
				config.coreBuildOptions(),
				config.solution(),
				config.extension());

	}

}
