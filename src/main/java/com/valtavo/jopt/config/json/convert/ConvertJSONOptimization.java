/*
 * Builds a JSONConfig whose text solution is the string form of the latest optimization result, or
 * "NOT AVAILABLE" when there is none. The export target supplies the optimization to the function
 * below.
 */
package com.valtavo.jopt.config.json.convert;

import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.Result;
import com.valtavo.jopt.config.json.framework.IJSONOptimization;
import com.valtavo.jopt.config.json.types.JSONConfig;
import com.valtavo.jopt.config.json.types.TextSolution;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;

import java.util.Optional;
import java.util.function.Function;

/**
 * Helper class for conversion between Optimization and  OptimizationConfig<JSONConfig>
 *
 */
public class ConvertJSONOptimization {
	
	/**
	 * Casts unconditionally, so any optimization this function receives has to implement
	 * IJSONOptimization or a ClassCastException follows.
	 */
	private static final Function<IOptimization, TextSolution> JSON_LATEST_RESULT_TEXT_SOLUTION_FUNC = (opti) -> {
		IJSONOptimization myOpti = (IJSONOptimization) opti; //can only be
		return toTextSolution(myOpti);
	};
	
	private ConvertJSONOptimization() {}
	
	public static Result<JSONConfig> toConfig(ExportTarget target) {
		return Result.success(JSONConfig.builder()
				.textSolution(target.matchOptimization(JSON_LATEST_RESULT_TEXT_SOLUTION_FUNC)).build());
	}
	
	private static TextSolution toTextSolution(IJSONOptimization opti) {
		final Optional<IOptimizationResult> latestOpt = opti.latest();
		// The text form comes from the result's own toString.
		final String text = latestOpt.isPresent() ? latestOpt.get().toString() : "NOT AVAILABLE";
		return TextSolution.builder().textSolution(text).build();
	}
}
