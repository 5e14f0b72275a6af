package com.valtavo.jopt.framework.stream.result;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.List;

/**
 * Streams the result entities of an optimization algorithm to the optimization and to the added
 * print and object streams.
 */
public interface IResultStreamer {

	public IOptimizationAlgorithm getOptimizationAlgorithm();

	/**
	 * Streams the given entity to the optimization and to every added stream.
	 */
	public void stream(IEntity winner);

	/**
	 * Hands the given entity as result to the optimization.
	 */
	public void stream2Optimization(IEntity winner);

	/**
	 * @return the text written to the print streams for the given entity
	 */
	public String getAsResultString(IEntity winner);

	public void setOptimization(IOptimization opti);

	public IOptimization getOptimization();

	public void addPrintStream(PrintStream printStream);

	public List<PrintStream> getPrintStreamer();

	public void addObjectOutputStream(ObjectOutputStream oos);

	public List<ObjectOutputStream> getObjectOutputStreams();

	/**
	 * @param debugString the text appended to each printed result
	 */
	public void addDebugData(String debugString);

}
