/*
 * Carries what an algorithm plugin's prepare step returns, which is only an
 * AlgorithmPluginResultStatus; Immutables generates the concrete
 * OptimizationAlgorithmPreparationPluginResult, and Jackson binds that class to JSON.
 */
package com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm;

import com.valtavo.jopt.cloud.touroptimizer.pluginservice.immutablestyle.ImmutableStyle;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as= OptimizationAlgorithmPreparationPluginResult.class)
@JsonSerialize(as= OptimizationAlgorithmPreparationPluginResult.class)
@Value.Immutable
@ImmutableStyle
public abstract class AbstractOptimizationAlgorithmPreparationPluginResult {

	@Value.Parameter
	public abstract AlgorithmPluginResultStatus status();
	
}
