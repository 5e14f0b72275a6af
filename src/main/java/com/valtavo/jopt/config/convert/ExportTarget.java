package com.valtavo.jopt.config.convert;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * ExportTarget represents the different instances that can be exported to a config
 * 
 * dna-jopt supported instances:
 * @see IOptimization
 * @see IEntity	
 *
 *
 * @param <O>
 */
public abstract class ExportTarget<O extends IOptimization> {

	private static final Logger logger = LogManager.getLogger(ExportTarget.class);

	/**
	 * Executes exactly one of the given functions based on what ExportTarget instance this is
	 * 
	 * @param optif " " IOptimization instance
	 * @param entityf " " IEntity instance
	 * @param fullf " " IOptimization and IEntity instance
	 * @return the value T from one of the given functions
	 */
	public abstract <T> T match(Function<O, T> optif, Function<IEntity, T> entityf, Function<O, Function<IEntity, T>> fullf);
	
	/**
	 * @return If the ExportTarget is an IOptimization instance, then returns an Optional with the value of running the function on the optimization; otherwise, returns {@link Optional#empty()}
	 */
	public abstract <T> Optional<T> matchOptimization(Function<O, T> f);

	/**
	 * @return If the ExportTarget is an IEntity instance, then returns an Optional with the value of running the function on the entity; otherwise, returns {@link Optional#empty()}
	 */
	public abstract <T> Optional<T> matchEntity(Function<IEntity, T> f);
	
	/**
	 * The wrapped function always returns null, which lets the Consumer variants reuse the
	 * Function-based match methods.
	 */
	private <T> Function<T, Void> consumerAsVoidFunction(Consumer<T> f){
		return t -> {
			f.accept(t);
			return null;
		};
	}
	
	/**
	 * Same functionality as match but with Consumer instead of Function 
	 */
	public void matchRun(Consumer<O> optif, Consumer<IEntity> entityf, Function<O, Consumer<IEntity>> fullf) {
		// andThen wraps the Consumer returned by fullf, so the entity consumer runs only after
		// fullf has been given the optimization.
		match(consumerAsVoidFunction(optif), consumerAsVoidFunction(entityf), fullf.andThen(this::consumerAsVoidFunction));
	}
	
	/**
	 * Same functionality as matchOptimization but with Consumer instead of Function 
	 */
	public void matchOptimizationRun(Consumer<O> f) {
		// The returned Optional is dropped; the consumer runs only when this target holds an
		// optimization.
		matchOptimization(consumerAsVoidFunction(f));
	}
	/**
	 * Same functionality as matchEntity but with Consumer instead of Function 
	 */
	public void matchEntityRun(Consumer<IEntity> f) {
		matchEntity(consumerAsVoidFunction(f));
	}
	
	/**
	 * Same functionality as {@link #match(Function, Function, Function)}, but the optif function is also used in place of the fullf function
	 */
	public <T> T match(Function<O, T> optif, Function<IEntity, T> entityf) {
		// For a Full target, the entity is ignored and optif receives the optimization.
		return match(optif, entityf, o -> e -> optif.apply(o));
	}
	
	/**
	 * Creates an ExportTarget containing an {@link IEntity} instance
	 * 
	 * Can be used during optimization creation when there is no IOptimization instance yet
	 * 
	 * @param entity Entity to export
	 */
	public static <O extends IOptimization> ExportTarget<O> of(IEntity entity){
		return new Entity<O>(entity);
	}

	/**
	 * Creates an ExportTarget containing an {@link IOptimization} instance
	 * 
	 * Can be used during running optimization to save its current state
	 * 
	 * @param opti Optimization to export
	 */
	public static <O extends IOptimization> ExportTarget<O> of(O opti){
		return new Optimization<O>(opti);
	}
	
	/**
	 * Creates an ExportTarget containing an {@link IOptimization} and {@link IEntity} instance
	 * 
	 * Can be used during optimization creation when there is an new optimization instance with an entity, that has been created but not added to the optimization yet
	 * 
	 * @param opti Optimization to export
	 * @param entity Entity to export		
	 */
	public static <O extends IOptimization> ExportTarget<O> of(O opti, IEntity entity){
		return new Full<O>(opti, entity);
	}
	
	/**
	 * Does nothing without a node connector. Otherwise every element and its id are passed in the
	 * same order, and the connector's cleanUp result goes to
	 * cleanUpNoneOptimizableElementsDetailHolder.
	 */
	protected final static void cleanUpOptimization(IOptimization opti) {
		if(opti.getNodeConnector() != null) {
			List<IOptimizationElement> allElements = opti.getAllElements();
			List<String> allElementIds = new ArrayList<String>(allElements.size());
			allElements.forEach(item -> allElementIds.add(item.getId()));
			

			opti.cleanUpNoneOptimizableElementsDetailHolder(opti.getNodeConnector().cleanUp(allElements, allElementIds));
		}
	}
	
	/**
	 * The {@link Optimization} and {@link Entity} classes represent the two different states of ExportTarget a Full can be in 
	 * 
	 * Full represents an optimization and entity that are not connected to each other	
	 *
	 * @param <O>
	 */
	public final static class Full<O extends IOptimization> extends ExportTarget<O> {

		private final O opti;
		private final IEntity entity;

		public Full(O opti, IEntity entity) {
			if(opti == null)
				throw new IllegalStateException("Optimization in ExportTarget.Full cannot be null");
			if(entity == null)
				throw new IllegalStateException("Entity in ExportTarget.Full cannot be null");	
			
			this.opti = opti;
			this.entity = entity;
			
			// Cleanup runs in the constructor, so creating the target already changes the
			// optimization before any export happens.
			ExportTarget.cleanUpOptimization(this.opti);
		}

		@Override
		public final <T> T match(Function<O, T> optif, Function<IEntity, T> entityf, Function<O, Function<IEntity, T>> fullf) {
			// A Full target always uses fullf; optif and entityf are never called.
			return fullf.apply(opti).apply(entity);
		}
		
		@Override
		public final <T> Optional<T> matchOptimization(Function<O, T> f) {
			return Optional.ofNullable(f.apply(opti));
		}

		@Override
		public final <T> Optional<T> matchEntity(Function<IEntity, T> f) {
			return Optional.ofNullable(f.apply(entity));
		}
	}

	/**
	 * The {@link Optimization} and {@link Entity} classes represent the two different states of ExportTarget a Full can be in 
	 * 
	 * Optimization represents an optimization that contains its own entity
	 * 
	 * @param <O>
	 */
	public final static class Optimization<O extends IOptimization> extends ExportTarget<O> {

		private final O opti;

		public Optimization(O opti) {
			logger.debug("Trying to save state of optimization");
			if(opti == null)
				throw new IllegalStateException("Optimization in ExportTarget.Optimization cannot be null");

			// A missing algorithm counts as not optimizing.
			boolean optimizing = false;
			if(opti.getCurrentOptimizationAlgo() != null) {
				optimizing = opti.getCurrentOptimizationAlgo().isOptimizing();
				logger.debug(opti.getCurrentOptimizationAlgo().getProgressInPercentage());
			}

			// Throwing before the assignment and the cleanup leaves a running optimization
			// untouched.
			if(optimizing)
				throw new IllegalStateException("Optimization is within optimization state. "
						+ "Saving is only allowed if asynchronously requested or at the end of the optimization run.");

			this.opti = opti;
			
			ExportTarget.cleanUpOptimization(this.opti);
		}

		@Override
		public final <T> T match(Function<O, T> optif, Function<IEntity, T> entityf, Function<O, Function<IEntity, T>> fullf) {
			return optif.apply(opti);
		}
		
		@Override
		public final <T> Optional<T> matchOptimization(Function<O, T> f) {
			return Optional.ofNullable(f.apply(opti));
		}

		@Override
		public final <T> Optional<T> matchEntity(Function<IEntity, T> f) {
			// Empty when the optimization has no work entity.
			return Optional.ofNullable(opti.getWorkEntity()).map(f);
		}

	}

	/**
	 * The {@link Optimization} and {@link Entity} classes represent the two different states of ExportTarget a Full can be in 
	 * 
	 * Entity represents an entity
	 * 
	 * @param <O>
	 */
	public final static class Entity<O extends IOptimization> extends ExportTarget<O> {
		
		private final IEntity myEntity;

		/**
		 * No cleanup here, because there is no optimization to clean.
		 */
		public Entity(IEntity entity) {
			if(entity == null)
				throw new IllegalStateException("Entity in ExportTarget.Entity cannot be null");
			myEntity = entity;
		}

		@Override
		public final <T> T match(Function<O, T> optif, Function<IEntity, T> entityf, Function<O, Function<IEntity, T>> fullf) {
			return entityf.apply(myEntity);
		}
		@Override
		public final <T> Optional<T> matchOptimization(Function<O, T> f) {
			// Always empty, since an Entity target never holds an optimization.
			return Optional.empty();
		}

		@Override
		public final <T> Optional<T> matchEntity(Function<IEntity, T> f) {
			return Optional.ofNullable(f.apply(myEntity));
		}
	}
}
