package com.valtavo.jopt.revision.algorithm;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.filter.FilterStrategy;
import com.valtavo.jopt.framework.operatorcoverage.OperatorCoverage;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.codedefinition.StatusEvent;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.stream.progress.IProgressStreamer;
import com.valtavo.jopt.framework.stream.progress.SimpleProgressStreamer;
import com.valtavo.jopt.framework.stream.result.IResultStreamer;
import com.valtavo.jopt.framework.stream.result.SimpleResultStreamer;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.IPostStepManager;
import com.valtavo.jopt.revision.operator.IOperator;
import com.valtavo.jopt.revision.operator.RevisionOperatorHeuristic;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A single OptimizationAlgorithm should be written as sub class of this.
 * 
 * In this class all abstract functions needed are defined.
 * 
 *
 */
public abstract class AbstractOptimizationAlgorithm implements IOptimizationAlgorithm {
		
	/**
	 * Basic Logger
	 */
	private static final Logger logger = LogManager.getLogger(AbstractOptimizationAlgorithm.class);
	
	/**
	 * This boolean gets set to true, as soon as an implementation is ready to stop
	 */
	private boolean isDone = false;
	
	/**
	 * All algorithms base on a cost assessor
	 */
	protected final IEntityCostAssessor ca;
	
	/**
	 * Optional complete optimization object
	 */
	private IOptimization opti;

	/**
	 * The streamer for progress streaming.
	 */
	private IProgressStreamer progressStreamer;
		
	/**
	 * This boolean gets set to true, as soon as an implementation is doing anything
	 * 
	 * This also means the objects wont't be in a consistent state.
	 */
	private boolean isOptimizing = false;

	/**
	 * pause optimization at the start of next optimization step
	 */
	private boolean fPause = false;

	/**
	 * jump to end optimization at the start of next optimization step
	 */
	private boolean fJump = false;

	/**
	 * send result at the end of next optimization step
	 */
	private boolean fRequestResult = false;
	
	/**
	 * send progress at the end of next optimization step
	 */
	private boolean fRequestProgress = false;

	/**
	 * Determine Asynchronous execution or not
	 */
	private boolean fRequestAsynchCodeExecute = false;
	
	/**
	 * Used to distinguish between the intial run and not
	 */
	private boolean fIsFirstRun = true;
	
	/**
	 * Current run mode
	 */
	private boolean fIsRunBatch = true;

	
	/**
	 * Number of steps which count to one percent
	 */
	private int singlePercentCount = 1;
	
	/**
	 * Step width in percentages
	 */
	double desiredOnProgressOutPercentage = 1;
	
	/**
	 * The initial entities for the first run
	 */
	private List<IEntity> initialEntities;
	
	/**
	 * Current repetion
	 */
	private int currentRepetion = 0;

	/**
	 * The streamer for result streaming.
	 */
	private IResultStreamer resultStreamer;
	
	/**
	 * Current process step
	 */
	private int currentProcessStep = 0;

	/**
	 * The plug in mechanism for post step functions
	 */
	private List<IPostStepManager> postStepManagers;	

	/**
	 * Allows catching uncaught exception during run.
	 */
	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
	
	/**
	 * Currently delivered progress in percentage
	 */
	private double currentProgressInPercentage = 0;

	/**
	 * Picker for allowed or forbidden operators
	 */
	private FilterStrategy<IOperator> operatorPicker;

	List<AsynchExecution> asynchExecutionTask = new CopyOnWriteArrayList<AsynchExecution>();
	
	protected AbstractOptimizationAlgorithm(IEntityCostAssessor ca) {
		this(ca, null);
	}
	
	protected AbstractOptimizationAlgorithm(IEntityCostAssessor ca, IOptimization opti) {
		// Set before the null checks, so it is stored even when the constructor then throws.
		setOptimization(opti);
		if(ca==null) {
			throw new IllegalArgumentException("Cost Assessor can not be null");
		}
		this.ca = ca;
		if(ca.getPropertyProvider()==null) {
			throw new IllegalArgumentException("Property Provider can not be null");
		}else {
			// getTitle is a subclass override called before the subclass constructor body runs, so
			// it must not rely on subclass fields.
			ca.getPropertyProvider().getStatusStreamer().stream(StatusCode.OPTIMIZATION_ALGO_INITIALIZED, getTitle());
		}
		this.postStepManagers = new ArrayList<IPostStepManager>();
		this.operatorPicker = new OperatorCoverage();
	}

	/**
	 * Will stream a debug message with the provided status code and additionally with cluster streaming support, if chosen by the user.
	 * @param pprovider
	 * @param statusCode
	 * @param message
	 */
	public static void streamDebugStatus(IPropertyProvider pprovider, StatusCode statusCode, String message) {
		streamDebugStatus(pprovider, Optional.empty(), statusCode, message);
	}

	/**
	 * Will stream a debug message with the provided status code and additionally with cluster streaming support, if chosen by the user.
	 * @param pprovider
	 * @param loggerOpt
	 * @param statusCode
	 * @param message
	 */
	public static void streamDebugStatus(IPropertyProvider pprovider, Optional<Logger> loggerOpt, StatusCode statusCode, String message) {
		// Status events go to the cluster streamer only when the provider, its streamer and the
		// cluster debug flag are all present. Otherwise the message is logged at debug level.
		// loggerOpt itself must not be null.
		boolean isClusterDebug = false;
		if(pprovider!=null) {
			isClusterDebug = pprovider.getPropertyProviderHelper().isClusterDebugOutput();
		}
		if (pprovider!=null && pprovider.getStatusStreamer()!=null && isClusterDebug) {
			StatusEvent event = new StatusEvent(statusCode, message);
			pprovider.getStatusStreamer().stream(event);
		} else {
			if(loggerOpt.isPresent()) {
				loggerOpt.get().debug(message);
			}else {
				logger.debug(message);
			}
		}
	}

	@Override
	public boolean isBatchRun() {
		return fIsRunBatch;
	}
	
	@Override
	public void setProgressStreamer(IProgressStreamer progressStreamer) {
		this.progressStreamer = progressStreamer;
	}
	
	@Override
	public void setResultStreamer(IResultStreamer resultStreamer) {
		this.resultStreamer = resultStreamer;
	}
	
	@Override
	public void init() {
		// Prevent some random nullpointer, which makes no sense to streamline out..
		if(this.progressStreamer==null) {
			this.progressStreamer = new SimpleProgressStreamer(this);
		}
		if(this.resultStreamer==null) {
			this.resultStreamer = new SimpleResultStreamer(this);
		}
	}
	
	@Override
	public void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler hanlder) {
		if(hanlder==null) {
			throw new IllegalArgumentException("Uncaught Exception Hanlder can not be null!");
		}
		this.uncaughtExceptionHandler = hanlder;
	}

	@Override
	public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
		return this.uncaughtExceptionHandler;
	}
	
	@Override
	public IEntityCostAssessor getAssessor() {
		return this.ca;
	}
	
	@Override
	public void setOptimization(IOptimization opti) {
		this.opti = opti;
	}
	
	@Override
	public IOptimization getOptimization() {
		return this.opti;
	}
	
	/**
	 * The optimization's unassign node manager, or null when the algorithm runs without an
	 * optimization.
	 */
	protected INodeUnassigner getUnassignNodeManager() {
		return getOptimization() != null ? getOptimization().getUnassignNodeManager() : null;
	}
	
	@Override
	public IProgressStreamer getProgressStreamer() {
		return this.progressStreamer;
	}
	
	@Override
	public IResultStreamer getResultStreamer() {
		return this.resultStreamer;
	}
	
	@Override
	public void invokeResultStream(IEntity winner, String debugString) {
		
		//Pass the optimization object to the resultStreamer
		if(getResultStreamer().getOptimization()==null && getOptimization()!=null){
			getResultStreamer().setOptimization(getOptimization());
		}
		
		//Add a debug string.
		getResultStreamer().addDebugData(debugString);

		//Initial stream invoke.
		getResultStreamer().stream(winner);
		
	}
	
	@Override
	public void invokeProgressStream(IEntity winner, double progress, int currentRep) {
		
		//Pass the optimization object to the progressStreamer
		if(getProgressStreamer().getOptimization()==null && getOptimization()!=null){
			getProgressStreamer().setOptimization(getOptimization());
		}
		
		//Get debug data from optimization algorithm
		getProgressStreamer().setDebugData(getDebugData());
		
		//Pass currently calculated progress
		getProgressStreamer().setCurrentProgress(progress);
		
		//Initial stream invoke.
		getProgressStreamer().stream(winner);
		
	}
	
	@Override
	public void setInitialEntities(List<IEntity> originalEntities) {
		if(originalEntities==null){
			throw new IllegalArgumentException("List of entities can not be null");
		}
		if(originalEntities.isEmpty()){
			throw new IllegalArgumentException("List of entities can not be empty");
		}
		// The list is kept by reference, so later changes by the caller are seen by run().
		this.initialEntities = originalEntities;
	}
	
	@Override
	public List<IEntity> getInitialEntities() {
		if(initialEntities ==null) {
			throw new IllegalArgumentException("List of entities was not set");
		}
		return initialEntities;
	}
	
	private void doInitialPostepManagerRunAfterResumeFromSnapshot() {
		if(!getPostStepManager().isEmpty()) {
			// Only runs when the user supplied entities to the optimization, which is taken here
			// as the resume case.
			if(getOptimization()!=null && getOptimization().hasEntitySetByUser() ) {
				for (IPostStepManager manager : getPostStepManager()) {
					// tryUnblocking is only called for managers that opt into the resume call,
					// because of short-circuit evaluation.
					if(manager.isPerformInitalCallAfterSnapshotResume() && manager.tryUnblocking()) {
						manager.perform(this);						
					}
				}
			}
		}
	}
	
	private FilterStrategy<IOperator> getOperatorPicker() {
		return operatorPicker;
	}

	/**
	 * Applies the operator picker to the base entity: operators it rules out get a probability score of 0,
	 * operators it allows get a probability score of 1. Afterwards the operator selector is updated.
	 * @param baseEntity the state which is used to determine weather the operators are still active or not.
	 */
	@Override
	public void updateOperators(IEntity baseEntity) {
		// Without an operator selector there is nothing to update, and the call does nothing.
		if (getOperatorSelector()!=null) {
			List<IOperator> copiedOperatorList = getOperatorSelector().getCopiedOperatorList();
			// Forbidden operators are zeroed first and allowed ones set to 1 afterwards. An
			// operator in both lists therefore ends with 1.
			List<IOperator> zeroedOperators = getOperatorPicker().filterByEntity(getAssessor(), baseEntity, copiedOperatorList);
			zeroedOperators.stream().forEach(op->op.setProbabilityScore(0));
			List<IOperator> oneOperators = getOperatorPicker().createMissingForEntity(getAssessor(), baseEntity, copiedOperatorList);
			oneOperators.stream().forEach(op->op.setProbabilityScore(1));
			getOperatorSelector().update();
		}
	}

	@Override
	public void addMissingOperators(List<IOptimizationElement> elements){
		if (getOperatorSelector()!=null) {
			List<IOperator> copiedOperatorList = getOperatorSelector().getCopiedOperatorList();
			// Only ever raises scores to 1. Nothing is disabled here.
			List<IOperator> operators = getOperatorPicker().createMissing(getAssessor(), elements, copiedOperatorList);
			operators.stream().forEach(op->op.setProbabilityScore(1));
			getOperatorSelector().update();
		}
	}
	
	@Override
	public void run() {
		setIsOptimizing(true);
		
		//PREPARE RUN: -> assesed lists will be initialized etc.
		prepareRun(getInitialEntities());
		
		// setInitialEntities rejects an empty list, but the stored list can be emptied afterwards.
		if(!getInitialEntities().isEmpty()){		
			updateOperators(getInitialEntities().get(0));
		}
		
		//Handback of the calculated steps to percentages
		singlePercentCount = getNumTotalIterations() / 100;
		
		//Define when we want to have new percentage value and therefore a status update
		int onProgressTriggerCount = (int) (singlePercentCount * getOnProgressAfterPercentage());
		
		// Used as a modulo divisor in performSinglePercent, so it is raised to 1 when fewer than
		// 100 iterations or a width below one percent would make it 0.
		if(onProgressTriggerCount==0) {
			onProgressTriggerCount=1;
		}
		
		//Run until we are done!!		
		while((!fIsRunBatch || fIsFirstRun) && !fJump){
			
			//Reset algorithm before each pass.
			reset();
			
			if(fIsFirstRun) { // initial post step manager calls after a snapshot resume
				doInitialPostepManagerRunAfterResumeFromSnapshot();
			}
			
			//isDone can be set to true by any algorithm, if a certain goal has been achieved.
			isDone = false;
			fIsFirstRun = false;
			
			for (int repetition = 0; repetition < getNumRepetions(); repetition++) {
				getAssessor().getPropertyProvider().getStatusStreamer().stream(StatusCode.OPTIMIZATION_ALGO_STARTING, getTitle());
				setCurrentRepetion(repetition);
				// Each further cycle performs its steps again and restarts the algorithm's state,
				// e.g. the annealing's cooling.
				if(repetition>0) {
					reset();
					isDone = false;
				}
				// With fewer than 100 iterations every step is handled one by one. With zero
				// iterations neither branch runs and the repetition only streams its status
				// events.
				if(singlePercentCount==0 && getNumTotalIterations()>0){
					//Step wise!
					for(int step=0; step<getNumTotalIterations(); step++){
						if(!fJump){
							setIsOptimizing(true);
							
							performSingleStep();
							
							setIsOptimizing(false);
							
							// The work entity is updated before the post-step managers run, so
							// they see the latest best entity.
							if(opti!=null) {
								opti.setWorkEntity(getCurrentBestEntity());
							}
							
							if(!getPostStepManager().isEmpty()) {
								for (IPostStepManager manager : getPostStepManager()) {
									manager.perform(this);
								}
							}
							
							setCurrentProcessStep(getCurrentProcessStep() + 1);
							
							requestProgress();
							checkPause();
							checkAsynchExecution(); // performs multiple tasks
							
							if(isResultRequest()){
								performResultRequest();
							}	
							
							// Streamed in percent of the stage's steps, step + 1 of them being done.
							if(isProgressRequest()){
								performProgressRequest(100 * (step + 1), getNumTotalIterations());
							}
						}
					}	
				}else if(getNumTotalIterations()>0){
					performSingleRun(repetition, onProgressTriggerCount);
				}
				getAssessor().getPropertyProvider().getStatusStreamer().stream(StatusCode.OPTIMIZATION_ALGO_REPDONE, getTitle());
			}
		}
		
		//CLEANUP: -> self optimizing structures will write back the optimized entities back into the List passed within the prepareRun command.
		settleRun();
		
		// Restores fIsFirstRun so that a later call to run() performs at least one pass again.
		resetAlgo();
		
		setIsOptimizing(false);
	}

	private void resetAlgo() {
		fIsFirstRun = true;
		isDone = false;
	}

	/**
	 * Set's the current number of repetition.
	 * @param currentRepetion number of repetition
	 */
	public void setCurrentRepetion(int currentRepetion) {
		this.currentRepetion = currentRepetion;
	}
	
	/**
	 * Get's the current repetition count of total repetitions set with the set NumRepetions() functions.
	 * @return current repetition
	 */
	public int getCurrentRepetionCount() {
		return currentRepetion;
	}
	
	/**
	 * Set's the current process step.
	 * @param currentProcessStep the current step of the optimization algorithm.
	 */
	public void setCurrentProcessStep(int currentProcessStep) {
		this.currentProcessStep = currentProcessStep;
	}

	@Override
	public int getCurrentProcessStep() {
		return currentProcessStep;
	}

	/**
	 * Run the algorithm on single run mode.
	 * @param currentRep the current repetition
	 * @param onProgressTriggerCount defines when we want to have new percentage value and therefore a status update
	 */
	private void performSingleRun(int currentRep, int onProgressTriggerCount) {
		// One block per percent: singlePercentCount steps, one more in each of the first
		// getNumTotalIterations() % 100 blocks, so the 100 blocks add up to the total iteration
		// count. It stops early once jumpToEnd is called or performSinglePercent sets isDone after
		// this cycle has performed the total iteration count.
		for(int i=0; i<=100; i++){
			if(!fJump && !isDone){
				//Per percentage
				performSinglePercent(singlePercentCount + (i < getNumTotalIterations() % 100 ? 1 : 0), onProgressTriggerCount, currentRep);
				setProgressInPercentage(i);
			}
		}
	}

	private void setProgressInPercentage(double i) {
		this.currentProgressInPercentage = i;
	}

	@Override
	public double getProgressInPercentage() {
		return this.currentProgressInPercentage;
	}

	@Override
	public void addPostStepManager(IPostStepManager manager) {
		this.postStepManagers.add(manager);
	}

	@Override
	public List<IPostStepManager> getPostStepManager() {
		return this.postStepManagers;
	}
	
	/**
	 * Run the algorithm on percent run mode.
	 * @param singlePercentCount number of run steps which count for one percent
	 * @param onProgressTriggerCount defines when we want to have new percentage value and therefore a status update
	 * @param currentRep the current repetition
	 */
	private void performSinglePercent(int singlePercentCount, int onProgressTriggerCount, int currentRep) {
		for(int i=0; i<singlePercentCount; i++){
			if(!fJump){
				setIsOptimizing(true);
				
				performSingleStep();
				
				setIsOptimizing(false);
				
				if(opti!=null) {
					opti.setWorkEntity(getCurrentBestEntity());
				}
				
				if(!getPostStepManager().isEmpty()) {
					for (IPostStepManager manager : getPostStepManager()) {
						manager.perform(this);
					}
				}
				
				setCurrentProcessStep(getCurrentProcessStep() + 1);
				
				checkPause();
				checkAsynchExecution(); // performs multiple tasks
				
				if(isResultRequest()){
					performResultRequest();
				}	
				
				// Requests progress on the first step of each block and every
				// onProgressTriggerCount steps after it. With a trigger of 100 and blocks of 100
				// this is once per block.
				if(i % onProgressTriggerCount == 0){
					
					requestProgress();						
				}
				
				if(isProgressRequest()){
					performProgressRequest(i, singlePercentCount);
				}
				
				// The running step counter counts the steps of all cycles, so this cycle ends at
				// currentRep + 1 times the total iteration count. isDone also stops the outer percent loop.
				if(getNumTotalIterations() * (currentRep + 1) == getCurrentProcessStep()){
					isDone = true;
					return;
				}
			}
		}
	}

	/**
	 * Sub percent calculation based on singlePercentProgressCounter and singlePercentCount
	 * @param singlePercentProgressCounter counts steps in percent
	 * @param singlePercentCount number of run steps which count for one percent
	 * @return sub percentage
	 */
	private double calculateSubPercentage(double singlePercentProgressCounter, double singlePercentCount) {
		return singlePercentProgressCounter/singlePercentCount;
	}
	
	@Override
	public void requestResult() {
		synchronized (this) {
			fRequestResult = true;
			notifyAll();
		}
	}
	
	@Override
	public void requestAsynchExecution(IOptimization opti, Supplier<String> asynchExecutionSupplier, String executionId, Duration executionTimeOut, Duration fullTimeOut) {
			// Besides being started on the common pool here, the task is queued so the
			// optimization thread also submits it and waits for it at its next step.
			AsynchExecution asynchExecution = new AsynchExecution(
					this, 
					opti, 
					asynchExecutionSupplier, 
					executionId, 
					executionTimeOut,
					fullTimeOut);
			
			asynchExecutionTask.add(asynchExecution);
			
			fRequestAsynchCodeExecute = true;
			
			CompletableFuture.runAsync(asynchExecution);
	}
	
	@Override
	public void requestProgress() {
		synchronized (this) {
			fRequestProgress = true;
			notifyAll();
		}
	}

	@Override
	public void jumpToEnd() {
		synchronized (this) {
			fJump = true;
			notifyAll();
		}
	}

	@Override
	public void proceed() {
		synchronized (this) {
			fPause = false;
			notifyAll();
		}
	}

	@Override
	public void pause() {
		// Written without the lock, so it only takes effect at the next checkPause, after the
		// current step has finished.
		fPause = true;
	}
	
	private void checkAsynchExecution() {
		// Each queued task is submitted again to a fresh single-thread executor, and the
		// optimization thread blocks until it finishes or its execution timeout passes.
		if(fRequestAsynchCodeExecute  || !asynchExecutionTask.isEmpty()) {
			fRequestAsynchCodeExecute = false;
			
			logger.debug("Found task to be executed via AsynchExecution.");
			logger.debug("Creating thread pool with one thread.");
			
			ExecutorService service = Executors.newFixedThreadPool(1);
			for (AsynchExecution task : asynchExecutionTask) {
				long timeout = task.getExecutionTimeout();
				TimeUnit unit = task.getExecutionTimeUnit();
				logger.debug("Submitting task...");
				Future<?> future = service.submit((Callable<?>) task);
				try {
					logger.debug("Waiting for task to be done...");
					future.get(timeout, unit);
					logger.debug("Done...");
				} catch (InterruptedException | ExecutionException | TimeoutException e) {
					// On failure or timeout the queue is dropped. Only an interrupt sets this
					// thread's interrupt flag again.
					asynchExecutionTask.clear();
					if(getUncaughtExceptionHandler()!=null) {
						logger.error(e.getMessage(), e);
						getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
					}else {
						logger.error(e.getMessage(), e);						
					}
					if(e instanceof InterruptedException) {
						Thread.currentThread().interrupt();
					}
					break;
				}
			}
			service.shutdown();
			asynchExecutionTask.clear();
		}
	}

	private boolean isProgressRequest() {
		return this.fRequestProgress;
	}
	
	/**
	 * Resets the progress request flag and streams the current best entity together with the current progress.
	 * @param singlePercentProgressCounter singlePercentProgressCounter counts steps in percent
	 * @param singlePercentCount number of run steps which count for one percent
	 */
	private void performProgressRequest(int singlePercentProgressCounter, int singlePercentCount) {
		synchronized(this){
			fRequestProgress = false;
			notifyAll();
		
			double progressInPercentage = getProgressInPercentage();
			
			// Fraction of the current block. For example 50 of 100 steps added to a stored 42
			// percent gives 42.5.
			double calculateSubPercentage = calculateSubPercentage(singlePercentProgressCounter, singlePercentCount);

			invokeProgressStream(getCurrentBestEntity(), progressInPercentage + calculateSubPercentage, getCurrentRepetionCount());
		}	
	}

	private boolean isResultRequest() {
		return fRequestResult;
	}
	
	/**
	 * Will create a copy of the current best entity and place this as result of the optimization.
	 */
	private void performResultRequest() {
		synchronized(this){
			// The copy is assessed and handed on so that the streamed result is not changed by
			// later steps on the working entity. The work entity is only set when an optimization object is present.
			IEntity entity = getCurrentBestEntity().copy();
			getAssessor().assess(entity, true);
			if(getOptimization()!=null) {
				getOptimization().setWorkEntity(entity);
			}
			synchronized(this){
				// The request flag is cleared before streaming, so a request made during streaming
				// is served at the next step.
				fRequestResult = false;
				notifyAll();
			}
			invokeResultStream(entity, "");
		}
	}
	
	private void checkPause() {
		// Thread.interrupted also clears the flag, so only one pause check is skipped per
		// interrupt.
		if(Thread.interrupted()) {
			return;
		}
		boolean interrupted = false;
		synchronized (this) {
			// Waits on this object's monitor. proceed() clears fPause and calls notifyAll on the
			// same monitor to wake it.
			while (fPause)
				try {
					wait();
				} catch (Exception e) {
					if(getUncaughtExceptionHandler()!=null) {
						logger.error(e.getMessage(), e);
						getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
					}else {
						logger.error(e.getMessage(), e);						
					}
					interrupted = true;
				}
		}
		if(interrupted) {
			Thread.currentThread().interrupt();
		}
	}
	
	@Override
	public void setRunModeBatch() {
		synchronized (this) {
			fIsRunBatch = true;
			notifyAll();
		}
	}

	@Override
	public void setRunModeContinuous() {
		synchronized (this) {
			fIsRunBatch = false;
			notifyAll();
		}
	}
	
	private void setIsOptimizing(boolean isOptimizing) {
		synchronized (this) {
			this.isOptimizing = isOptimizing;
		}
	}

	@Override
	public boolean isOptimizing() {
		return isOptimizing;
	}
	
	@Override
	public void setRunMode(OptimizationAlgorithmStart mode) {
		// A null or unknown mode leaves the run mode unchanged.
		if(mode==OptimizationAlgorithmStart.STATE_MODE_BATCH) {
			setRunModeBatch();
		}
		if(mode==OptimizationAlgorithmStart.STATE_MODE_CONTINIOUS) {
			setRunModeContinuous();
		}
	}
	
	/**
	 * Checks whether all heuristic revision operators of the list use the very same assessor instance.
	 * This is important to ensure that all Operators work on the same assessed entities.
	 * @param myOperatorList , list of Operators to be checked
	 * @param ca, base assessor
	 * @return true, if every heuristic revision operator of the list uses the given assessor
	 */
	public static boolean allMatchAssessor(List<IOperator> myOperatorList, IEntityCostAssessor ca) {
		// Compares by identity. Non-heuristic operators are ignored, and an empty list yields
		// true.
		return myOperatorList.stream().filter(RevisionOperatorHeuristic.class::isInstance).map(RevisionOperatorHeuristic.class::cast).allMatch(oph->{
			if(oph.getAssessor()==ca) return true;
			else return false;
		});
	}

	/**
	 * Returns that percentage step width for onProgressUpdateResult
	 */
	public double getOnProgressAfterPercentage() {
		return desiredOnProgressOutPercentage;
	}
	
}
