/*
 * Contract for an algorithm plugin used in two calls: prepare receives the optimization, an
 * ObjectMapper and a transaction id, and invoke, which takes no arguments, returns the entities
 * and the status.
 */
package com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm;

import com.valtavo.jopt.cloud.touroptimizer.pluginservice.ITourOptimizerPlugin;
import com.valtavo.jopt.framework.body.IOptimization;
import com.fasterxml.jackson.databind.ObjectMapper;

public interface ITourOptimizerAlgorithmPlugin extends ITourOptimizerPlugin {

	OptimizationAlgorithmPreparationPluginResult prepare(IOptimization opt, ObjectMapper mapper, String transactionId);
	
	OptimizationAlgorithmPluginResult invoke();
	
}
