/*
 * Delivers a winning entity to every registered output in a fixed order: first to the optimization
 * through the subclass's stream2Optimization, then as one text line per print stream, then as one
 * serialized object per object output stream. The optimization, both stream lists and the debug
 * suffix are shared state that callers set before calling stream. When stream runs with neither an
 * optimization nor any print stream, System.out is added to the list and stays there. The text
 * form comes from the subclass's getAsResultString, with the current debug string appended.
 */
package com.valtavo.jopt.framework.stream.result;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.io.shared.EntityContainer;
import com.valtavo.jopt.io.shared.IEntityContainer;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractResultStreamer implements IResultStreamer {
	private IOptimization opti;
	private List<PrintStream> printStreamer;
	private IOptimizationAlgorithm algo;
	private String debugString = "";
	private List<ObjectOutputStream> objectStreamer;
	
	public AbstractResultStreamer(IOptimizationAlgorithm algo) {
		this.printStreamer = new ArrayList<PrintStream>();
		this.objectStreamer = new ArrayList<ObjectOutputStream>();
		// The stream lists are created before this check, but a null algorithm still aborts
		// construction.
		if(algo == null) {
			throw new IllegalArgumentException("IOptimizationAlgorithm can not be null");
		}
		this.algo = algo;
	}

	@Override
	public IOptimizationAlgorithm getOptimizationAlgorithm() {
		return algo;
	}
		
	@Override
	public void stream(IEntity winner) {
		// If we do not have anything to stream to we will automatically set it to System.out!
		if(this.getOptimization() == null &&  this.getPrintStreamer().isEmpty()) {
			this.addPrintStream(System.out);		
		}
		stream2Optimization(winner);
		if(!this.getPrintStreamer().isEmpty()) {
			for(PrintStream stream : this.getPrintStreamer()) {
				stream.println( getAsResultString(winner) + debugString);
			}
		}
		if (!this.getObjectOutputStreams().isEmpty()) {
			Object dataPackage;
			// With an optimization, the entity is wrapped in a container that is given the
			// optimization; without one, the bare entity is written.
			if (getOptimization() == null) {
				//stream the single entity when there is no optimization
				dataPackage = winner;
			} else {
				//stream optimizationContainers with objects inside when an optimization is available
				IEntityContainer enc = new EntityContainer();
				enc.setEntity(winner);
				enc.invokeOptimization(getOptimization());
				dataPackage = enc;
			}
			for (ObjectOutputStream stream : this.getObjectOutputStreams()) {
				// An IOException on one stream is skipped, so the remaining streams are still
				// written.
				try {
					stream.writeObject(dataPackage);
				} catch (IOException e) {
					// write failures are ignored
				}
			}
		}
	}
	
	@Override
	public void setOptimization(IOptimization opti) {
		this.opti = opti;
	}
	
	@Override
	public IOptimization getOptimization() {
		return this.opti;
	}
	
	@Override
	public void addPrintStream(PrintStream printStream) {
		this.printStreamer.add(printStream);
	}

	@Override
	public List<PrintStream> getPrintStreamer() {
		// Returns the live list, so changes made through it affect what stream prints to.
		return this.printStreamer;
	}
	
	@Override
	public void addObjectOutputStream(ObjectOutputStream oos) {
		this.objectStreamer.add(oos);
	}
	
	@Override
	public List<ObjectOutputStream> getObjectOutputStreams() {
		return this.objectStreamer;
	}
	
	@Override
	public void addDebugData(String debugString) {
		// Replaces any earlier debug string rather than adding to it; the value is appended to
		// every later printed line.
		this.debugString = debugString;
	}
	
	
}
