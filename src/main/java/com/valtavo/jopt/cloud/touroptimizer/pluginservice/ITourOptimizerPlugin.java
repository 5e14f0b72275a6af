package com.valtavo.jopt.cloud.touroptimizer.pluginservice;

/**
 * Common type of the plugins the tour optimizer service can load.
 */
public interface ITourOptimizerPlugin {

}
