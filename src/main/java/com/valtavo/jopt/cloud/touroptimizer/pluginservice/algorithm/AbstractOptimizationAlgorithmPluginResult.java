/*
 * Carries what an algorithm plugin's invoke step returns: the list of entities it produced,
 * together with an AlgorithmPluginResultStatus.
 */
package com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm;

import com.valtavo.jopt.cloud.touroptimizer.pluginservice.immutablestyle.ImmutableStyle;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import org.immutables.value.Value;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as= OptimizationAlgorithmPluginResult.class)
@JsonSerialize(as= OptimizationAlgorithmPluginResult.class)
@Value.Immutable
@ImmutableStyle
public abstract class AbstractOptimizationAlgorithmPluginResult {

	/**
	 * The generated class copies this into an ImmutableList. When the JSON omits it, the result
	 * gets an empty list, while a missing status makes building fail with IllegalStateException.
	 */
	@Value.Parameter
	public abstract List<IEntity> ens();

	@Value.Parameter
	public abstract AlgorithmPluginResultStatus status();
}
