/*
 * Runs groups of optimizations concurrently and gathers their outcomes as a future list, an
 * observable stream or one combined entity. A spawner splits a base optimization into several.
 * Each one gets its own thread prefix suffix and is started with startRunAsync, and the futures
 * are joined with CompletableFuture.allOf before results are read. Progress streams from each
 * optimization's events are watched so that a result can be requested once progress reaches a set
 * value. The combined entity collects every result's routes in one fresh Entity; the non-blocking
 * path then marks it unassessed and runs the cost assessor on it.
 */
package com.valtavo.jopt.util.spawn;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.event.OptimizationEvents;
import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.framework.exception.caught.InvalidLicenceException;
import com.valtavo.jopt.framework.inputplausibility.InputPlausibilityChecker;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.util.spawn.partition.AbstractEntitySpawner;
import com.valtavo.jopt.util.spawn.enums.OPTIMIZATION_TYPE;
import com.valtavo.jopt.util.spawn.enums.SCHEME_TYPE;
import com.valtavo.jopt.util.spawn.enums.OptimizationKind;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.subjects.ReplaySubject;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class OptimizationRunner<T extends IOptimization, S extends AbstractEntitySpawner> {
	
	@Deprecated
	private static CompletableFuture runSplitAsync(final IOptimization baseOpti, final AbstractEntitySpawner splt) throws InvalidLicenceException {
		var futures = new LinkedList<CompletableFuture<IOptimizationResult>>();
		int j=0;
		// Each spawned optimization uses the single-assessment scheme, and the index j appended to
		// its thread prefix tells the threads apart as -0, -1 and so on.
		for(IOptimization opti : (List<IOptimization>) splt.spawnOptimizations(baseOpti, OPTIMIZATION_TYPE.Optimization, SCHEME_TYPE.SingleAssessment)) {
			opti.getOptimizationEvents().progressSubject().subscribe();
			opti.setThreadPrefix(opti.getThreadPrefix() + "-" + j++);
			futures.add(opti.startRunAsync());
		}
		// allOf completes only after every future does, so the join calls in thenApply never
		// block; if any run fails, the returned future completes exceptionally.
		var allFuture = CompletableFuture.allOf(futures.toArray(new CompletableFuture[futures.size()]));
		return allFuture.thenApply(v -> futures.stream()
			.map(CompletableFuture::join)
			.collect(Collectors.toList()));
	}
		
	private static List splitOptimizations(final IOptimization baseOpti, final OptimizationKind optType, final OptimizationKind schemeType, final AbstractEntitySpawner s) {
		return s.spawnOptimizations(baseOpti, optType, schemeType);
	}
	
	@Deprecated
	private static IEntity runAndMergeBlocking(final List<IOptimization> optis) throws InvalidLicenceException {
		var futures = new LinkedList<IOptimizationResult>();
		int j=0;
		var resultEntity = new Entity();
		
		for(var opti : optis) {
			opti.setThreadPrefix(opti.getThreadPrefix() + "-" + j++);
			final IOptimizationResult res;
			try {
				// Runs are awaited one after another, each for up to 60 seconds, so n
				// optimizations can take up to n minutes; a timeout or failure is printed and that
				// optimization's routes are left out of the merged entity.
				res = opti.startRunAsync().get(60L, TimeUnit.SECONDS);
				
				final ReplaySubject<IOptimizationProgress> progressSubject = opti.getOptimizationEvents().progress;
				progressSubject.subscribe(p -> {
					// Exact equality: a result is requested only if a progress value of exactly
					// 60.0 is reported.
					if(p.getProgress() ==  60.0d) {
						System.out.println(opti.getThreadPrefix() + " progress: " + p.getProgress() );
						opti.requestResult();
					}
				});
				
				futures.add(res);
				var unassessedResultEntity = res.getResultEntity();
				unassessedResultEntity.getRoutes().stream().forEach(resultEntity::addRoute);
			} catch (InterruptedException | ExecutionException | TimeoutException e) {				
				e.printStackTrace();
			}		
		}
		return resultEntity;
	}
	
	private List<CompletableFuture<IOptimizationResult>> startOptimizations(final List<IOptimization> optis) {
		return startAndCollect(optis);
	}
	
	private Observable<IOptimizationResult> observeResults(final List<IOptimization> optis) {		
		// Every optimization starts here, when observeResults is called; defer only delays
		// subscribing to their futures until the observable itself is subscribed.
		List<CompletableFuture<IOptimizationResult>> futures = startAndCollect(optis);
		// concat emits results in list order, so a fast later run is held back until every earlier
		// one has emitted.
		return Observable.defer(() -> Observable.concat(futures.stream().map(Observable::fromFuture).collect(Collectors.toList())));
	}

	/**
	 * Starts every optimization asynchronously; optimizations failing the licence check are skipped.
	 */
	private static List<CompletableFuture<IOptimizationResult>> startAndCollect(final List<IOptimization> optis) {
		// Suffixes are assigned before any run starts, so an optimization skipped below for a
		// licence failure still gets one. The returned list can then be shorter than optis, and
		// its positions no longer match it.
		int j=0;			
		for(var opti : optis) {				
			opti.setThreadPrefix(opti.getThreadPrefix() + "-" + j++);				
		}
		return optis.stream().map(o -> {
			Optional<CompletableFuture<IOptimizationResult>> res = Optional.empty();			
			try {
				res = Optional.of(o.startRunAsync());
			} catch (InvalidLicenceException e) {
				e.printStackTrace();
			}			
			return res;		
		})
		.filter(Optional::isPresent)
		.map(Optional::get)
		.collect(Collectors.toList());
	}
	
	private CompletableFuture<IEntity> assessAndCombine(	
			final IEntityCostAssessor ca,
			final List<CompletableFuture<IOptimizationResult>> cfs,
			final Consumer<IOptimizationResult> exportResult) {
		// Waits for all futures. If any one fails, join throws, the later stages are skipped,
		// exportResult is never called and the returned future completes exceptionally.
		var allFuture = CompletableFuture.allOf(cfs.toArray(new CompletableFuture[cfs.size()]));
		var futureListToList = allFuture.thenApply(v -> cfs.stream()
		        .map(CompletableFuture::join)
		        .collect(Collectors.toList()));
		
		IEntity resultEntitySource = new Entity();
		// Routes from every result are added into one entity in list order, and each result is
		// exported right after its routes; the entity is flagged unassessed before ca.assess runs
		// on it.
		var assessed = futureListToList.thenApply(fs -> {
			fs.forEach(r -> {
				r.getRoutes().forEach(resultEntitySource::addRoute);
				exportResult.accept(r);
			});
			resultEntitySource.setIsUnassessed(true);
			ca.assess(resultEntitySource, true);
			
			return resultEntitySource;
		});
		return assessed;
	}
	
	/**
	 * Creates an observable of {@linkplain IOptimizationResult}s.
	 * A result is requested from opti once its progress reaches {@code percents} in optimization stage 2.
	 * 
	 * @param opti a particular {@linkplain IOptimization} object to observe
	 * @param percents integer value between 1 and 100 which progress reported by {@code opti} has to reach before a result is requested.
	 * @return an {@code Observable<IOptimizationResult>} that pairs each requested result with the progress that triggered it and emits the result
	 */
	private static Observable<IOptimizationResult> observeProgressThreshold(
			final IOptimization opti,
			final int percents) {
		// opti must be non-null and percents in 1..100, otherwise IllegalArgumentException is
		// thrown.
		boolean cond = Objects.nonNull(opti) && percents > 0 && percents <= 100;
    	if(!cond) throw new IllegalArgumentException("arguments not valid: 1) optimization is null; " + "  2) percent < 0 || percent  > 100 ");
    	
    	
    	Predicate<IOptimizationProgress> progressPredicate = (final IOptimizationProgress p) -> {
    		// Matches only a progress event that equals percents exactly and is in stage 2; with
    		// percents 50, progress 50 in stage 1 or 49.5 in stage 2 does not match.
    		if(     p.getProgress()  ==  percents 
    			&& p.getOptimizationStage() == 2) {    			 
    			return true;
    		}
    		return false;
    	};
    	
    	ReplaySubject<IOptimizationProgress> bp = OptimizationEvents.createBoundSubject(opti.getOptimizationEvents().progressSubject(), progressPredicate);
    	// Each matching progress event asks opti for a result.
    	bp.subscribe(s ->  {
    		System.out.println("REQUEST: From bound progress subject");
    		opti.requestResult();    		
    	});
    	
		BiFunction<IOptimizationResult, IOptimizationProgress, IOptimizationResult> keepResult = (final IOptimizationResult r, final IOptimizationProgress p) -> {
			return r;
		};
		
		// zip pairs the nth requested result with the nth matching progress event and keeps only
		// the result, so it emits as many items as the shorter of the two streams.
		Observable<IOptimizationResult> zippedRes = Observable.zip(opti.getOptimizationEvents().requestedResultSubject(), bp, keepResult);
		
		zippedRes.subscribe(s ->
			System.out.println("*** Emmited by zippedRes: "));
		
		return zippedRes;
		
	}
	
	/**
	 * Performs join operation on a list of {@code CompletableFuture}s
	 * 
	 * @param futuresList a list of {@code CompletableFuture}s that need to be joined
	 * @return {@code CompletableFuture} whose {@code join()} method invocation 
	 * is equivalent to call to join() on all the {@code CompletableFuture}s in {@code futuresList}
	 */
	private static <T> CompletableFuture<List<T>> joinAll(List<CompletableFuture<T>> futuresList) { 
		// An empty list gives an already completed future of an empty list; if any element fails,
		// the combined future completes exceptionally.
		var allFuture = CompletableFuture.allOf(futuresList.toArray(new CompletableFuture[futuresList.size()]));
		var jointFuture = allFuture.thenApply(v -> futuresList.stream()
				    			.map(CompletableFuture::join)
					        	.collect(Collectors.toList()));
		return jointFuture;
	}
	
	@Deprecated
	private static Optional<CompletableFuture<IOptimizationResult>> runJointOptimization(
			final IPropertyProvider provider,
			final IEntityCostAssessor assessor,
			final OptimizationKind schemeType,
			final IEntity jointEntity) throws InvalidLicenceException {
		// If the structure check returns empty, nothing is run and an empty Optional is returned.
		var checkedEmpty = InputPlausibilityChecker.checkEntityStructure(jointEntity, provider);
		Optional<CompletableFuture<IOptimizationResult>> maybeFuture = Optional.empty();
		if(checkedEmpty.isPresent()) {
			var entity = checkedEmpty.get();
			// Routes and entity are marked unassessed and passed through the assessor before the
			// optimization is set up, so its initial entity has already been assessed.
			entity.getRoutes().forEach(r ->
				r.setIsUnassessed(true));
			entity.setIsUnassessed(true);
			assessor.assess(entity, true);
			var jointOpti = new Optimization();
			
			OptimizationFactory.getInstance();
			// schemeType must be a SCHEME_TYPE with a case in createScheme; other SCHEME_TYPE
			// constants give a null scheme.
			IOptimizationScheme scheme = OptimizationFactory.createScheme(schemeType, jointOpti);
			
			scheme.setCostAssessor(assessor);
			jointOpti.setOptimizationScheme(scheme);
			jointOpti.setInitialEntity(entity);
			// The subscription is made before the run starts and requests a result only when
			// progress is exactly 80.0.
			jointOpti.getOptimizationEvents().progress.subscribe(p -> {
				if(p.getProgress() ==  80.0d) {					
					System.out.println("joint optimization progress: " + p.getProgress() );
					jointOpti.requestResult();
				}
				
			});
			maybeFuture = Optional.of(jointOpti.startRunAsync());
		}
		
		return maybeFuture;
	}
	
}
