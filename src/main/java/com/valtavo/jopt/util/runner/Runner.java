package com.valtavo.jopt.util.runner;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.framework.exception.caught.InvalidLicenceException;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.util.routeedit.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Interface representing an optimization runner.
 */
public interface Runner {

	/**
	 * Reads and runs the optimization, then applies the given tasks to a copy of
	 * it and runs that copy.
	 * 
	 * @param jsonFile
	 *            the file in which the optimization problem is described.
	 * @param tasks
	 *            the tasks applied to the copy of the optimization.
	 * 
	 * @return the OptimizationResult that is produced after running
	 *         (completing or cancelling) the {@code Optimization}.
	 * 
	 * @throws InterruptedException
	 *             when the Optimization is cancelled or interrupted during
	 *             execution.
	 * @throws ExecutionException
	 *             when an unhandled exception occurs during execution.
	 * @throws InvalidLicenceException
	 *             when the licence is not valid.
	 * @throws ConvertException
	 *             when an error occurred during reading the file.
	 * @throws SerializationException
	 *             when an error occurred during reading the file.
	 * @throws IOException
	 *             when an error occurred during reading the file.
	 */
	IOptimizationResult run(FileInputStream jsonFile, List<Task> tasks)
			throws InterruptedException, ExecutionException, InvalidLicenceException, ConvertException,
			SerializationException, IOException;

	/**
	 * Reads an optimization from a json file and returns a new
	 * {@code IOptimization} instance containing the elements.
	 * 
	 * @param jsonFile
	 *            the file in which the problem is described in json format.
	 * @return a filled {@code IOptimization} based on the object representations
	 *         from the json file.
	 * @throws ConvertException
	 *             when an error occurred during reading the file.
	 * @throws IOException
	 *             when an error occurred during reading the file.
	 * @throws SerializationException
	 *             when an error occurred during reading the file.
	 */
	IOptimization readOptimization(FileInputStream jsonFile) throws ConvertException, SerializationException,
			IOException;

	/**
	 * Creates a new optimization scheme to be run.
	 * 
	 * @param opti
	 *            The optimization that's going to use this new scheme.
	 * @return a new optimization scheme.
	 */
	IOptimizationScheme createOptimizationScheme(IOptimization opti);
	
	/**
	 * A 'deep' copy of the optimization required to run the optimization (i.e., the elements
	 * are considered a unique entity in memory so that data associated to different optimizations
	 * is considered separately).
	 */
	IOptimization copyOptimization(IOptimization optimization) throws ConvertException, SerializationException, IOException;

}
