/*
 * Runs an optimization read from a stream, then runs an edited copy of it and returns the copy's
 * result. Subclasses supply reading, copying and scheme creation through the Runner methods, while
 * this class fixes the order of those steps. The original is run first and must have a scheme,
 * whose cost assessor TaskApplier uses to edit the copy's work entity. The copy then gets its own
 * new scheme before it starts. The flag set at construction decides whether the copy's events are
 * printed to the console.
 */
package com.valtavo.jopt.util.runner;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.exception.caught.InvalidLicenceException;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.util.routeedit.Task;
import com.valtavo.jopt.util.routeedit.TaskApplier;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

/**
 * Base implementation of {@link Runner} that suggests possible implementations
 * and if needed, carries debug output.
 */
public abstract class BaseRunner implements Runner {

	/**
	 * Only affects the copy's run; the original run never gets console subscribers.
	 */
	private boolean giveDummyOptiInfo = false;

	protected BaseRunner() {
		this(false);
	}

	protected BaseRunner(boolean doGiveOptiInfo) {
		this.giveDummyOptiInfo = doGiveOptiInfo;
	}

	private IOptimizationResult runWithTasksAndProperties(IOptimization opti, List<Task> tasks, Properties props)
			throws InterruptedException, ExecutionException, InvalidLicenceException, ConvertException,
			SerializationException, IOException {
		
		var copy = this.copyOptimization(opti);
		
		if (props != null) {
			copy.addElement(props);
		}
		
		// Creates and builds the original's scheme only when it is missing, because the task step
		// below reads its cost assessor.
		if (opti.getOptimizationScheme() == null) {
			opti.setOptimizationScheme(this.createOptimizationScheme(opti));
			opti.getOptimizationScheme().create();
		}
		
		copy.setWorkEntity(TaskApplier.applyTasks(copy.getWorkEntity(), opti.getOptimizationScheme().getCostAssessor(), tasks));
		
		// The copy's scheme is made only after its work entity is replaced, and it is built from
		// the copy itself rather than from the original.
		copy.setOptimizationScheme(this.createOptimizationScheme(copy));

		if (this.giveDummyOptiInfo) {
			copy.getOptimizationEvents().status.subscribe(s -> System.out.println(s.getCode() + " " + s.getDescription()));
			copy.getOptimizationEvents().error.subscribe(e -> System.out.println(e.getCode() + " " + e.getCause()));
			copy.getOptimizationEvents().progress.subscribe(p -> System.out.println(p.getProgressString()));
			copy.getOptimizationEvents().nodeFilteringSubject().subscribe(f -> System.out.println(f.getCode() + " " + f.getFilterReasons()));
		}

		var future = copy.startRunAsync();
		// Blocks until the copy's run ends.
		return future.get();
	}

	@Override
	public final IOptimizationResult run(FileInputStream jsonStream, List<Task> tasks)
			throws InterruptedException, ExecutionException, InvalidLicenceException, ConvertException,
			SerializationException, IOException {

		final IOptimization opti = this.readOptimization(jsonStream);
		opti.setOptimizationScheme(this.createOptimizationScheme(opti));
		// The original runs to completion and its result is dropped; only the copy's result is
		// returned.
		opti.startRunAsync().get();

		return runWithTasks(opti, tasks);
	}

	private IOptimizationResult runWithTasks(IOptimization opti, List<Task> tasks) throws InterruptedException,
			ExecutionException, InvalidLicenceException, ConvertException, SerializationException, IOException {
		return this.runWithTasksAndProperties(opti, tasks, null);
	}

	private IOptimizationResult runFromJsonFile(URL file, List<Task> tasks) throws InterruptedException, ExecutionException,
			InvalidLicenceException, ConvertException, SerializationException, IOException {

		// Opens the file by the URL's path part and closes it only after the copy's result is
		// ready.
		final FileInputStream jsonStream = new FileInputStream(file.getFile());
		final IOptimization opti = this.readOptimization(jsonStream);
		opti.setOptimizationScheme(this.createOptimizationScheme(opti));
		opti.startRunAsync().get();
		IOptimizationResult outcome = this.runWithTasksAndProperties(opti, tasks, null);
		jsonStream.close();
		return outcome;
	}

}
