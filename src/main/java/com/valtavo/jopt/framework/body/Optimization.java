/*
 * Runs one optimization from setup to result. It collects nodes, resources, properties, license
 * data and an optional start entity from the caller. On start it fills in missing collaborators,
 * validates the license, builds or checks the working entity, and hands the main runner to a new
 * fork-join pool. Configuration read by that start sequence must be set before startRunAsync,
 * which runs only once per instance. Queries use the work entity when one exists and otherwise
 * fall back to the setup's entity arranger. Pause, proceed, stop and request calls forward to the
 * runner's current algorithm and do nothing while none is running.
 */
package com.valtavo.jopt.framework.body;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.framework.body.buildinfo.VersionHelper;
import com.valtavo.jopt.framework.body.event.LicensedEventBinder;
import com.valtavo.jopt.framework.body.event.OptimizationEvents;
import com.valtavo.jopt.framework.body.scheme.DefaultOptimizationScheme;
import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.framework.body.setup.DefaultOptimizationSetup;
import com.valtavo.jopt.framework.body.setup.IOptimizationSetup;
import com.valtavo.jopt.framework.codedefinition.IErrorEvent;
import com.valtavo.jopt.framework.codedefinition.IStatusEvent;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.exception.caught.InvalidLicenceException;
import com.valtavo.jopt.framework.firstentitycreation.IEntityArranger;
import com.valtavo.jopt.framework.firstentitycreation.reassign.EntityReassigner;
import com.valtavo.jopt.framework.inputplausibility.InputPlausibilityChecker;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.license.LicenseChecker;
import com.valtavo.jopt.framework.licensing.IRapotLicense;
import com.valtavo.jopt.framework.licensing.LicenseManager;
import com.valtavo.jopt.framework.licensing.LicenseManagerImpl;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.framework.stream.info.autofilter.NodeFilteringEvent;
import com.valtavo.jopt.io.BZip2JsonOptimizationIO;
import com.valtavo.jopt.io.IOptimizationIO;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.AutoFilter;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;
import com.valtavo.jopt.member.unit.nodeedgesetup.DefaultNodeEdgeSetup;
import com.valtavo.jopt.member.unit.nodeedgesetup.NodeEdgeSetup;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.backupconnector.DefaultFlatEarthAverageSpeedBackupElementConnector;
import com.valtavo.jopt.member.unit.pnd.util.SpaceDimensions;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.member.unit.unassign.NodeUnassigner;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinWorkerThread;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Optimization provides the basic structure for any optimization process.
 *
 *
 */
public class Optimization implements IOptimization {

    /**
     * Assigned in the constructor from the listener binding. startRunAsync refuses to start while
     * it is null, then combines it with the result future, so callers get the result only after
     * both futures complete.
     */
    private CompletableFuture<Void> jobDoneFuture;

    //holds informations about the unassigned nodes and the resources
    private IEntity workEntity;

    /**
     * Passed to the assessor during start preparation. Legacy matrices, when present, overwrite
     * it. If it is still null after that, a flat-earth average-speed backup connector is
     * installed.
     */
    private INodeEdgeConnector nodeConnector;

    /**
     * Shared by the assessor, entity creation, plausibility checks, reassignment and the
     * unassigned-element lookups. If still unset at start, it defaults to a NodeUnassigner bound
     * to this object.
     */
    private INodeUnassigner unassignNodeManager;

    //holds some instances that should run this optimization in defined way
    private IOptimizationScheme optimizationScheme;

    // setup environment
    private IOptimizationSetup optimizationSetup;
    
    /**
     * Backs the deprecated license methods. validateLicense consults it only when the JSON license
     * check fails.
     */
    private LicenseManager myLicenseManager = new LicenseManagerImpl("[K$NidHRu7-C2n?oel+l|&f-EIGuZehs&)B%5O#F>G+-i')");

    /**
     * Start mode for the simulated annealing stage; the next field is the genetic evolution
     * counterpart. Both default to batch mode and are copied to the runner at the very end of
     * start preparation, so later changes do not reach the runner.
     */
    protected IOptimizationAlgorithm.OptimizationAlgorithmStart initialOptimizationModeSA = IOptimizationAlgorithm.OptimizationAlgorithmStart.STATE_MODE_BATCH;
    protected IOptimizationAlgorithm.OptimizationAlgorithmStart initialOptimizationModeGE = IOptimizationAlgorithm.OptimizationAlgorithmStart.STATE_MODE_BATCH;

    /**
     * The pool thread factory reads both prefixes each time it creates a worker, so a prefix set
     * before start appears in worker names. With the defaults and pool index 0 the name is
     * JOPT-main0.
     */
    private String threadPrefix = "JOPT-";
    private String mainThreadPrefix = "main";

    //holds the main optimization loop runnable
    private OptimizationRunner mainThread;

    /**
     * Set only by stopOptimization, and only while an algorithm is running. jumpToNextStage
     * triggers the same jump, so this flag is what tells a stop apart from a stage skip.
     */
    private boolean optimizationWasStopped = false;

    /**
     * True once the caller supplies a start entity, or when preparation finds a work entity
     * already set. When true, queued reassign elements go through EntityReassigner instead of
     * becoming new elements, and no entity is built from the arranger.
     */
    private boolean hasUserEntity = false;
    /**
     * Tells prepareAutoFilter to renew the auto-filter controllers against the work entity. It is
     * set together with a user entity and cleared by resetInitialEntity.
     */
    private boolean tryRenewAutoFilterController = false;

    /**
     * Wraps the caller's options so that a null argument becomes empty. This class only stores and
     * returns the value.
     */
    private Optional<java.util.Properties> userEntityCoreBuildOptionsOpt = Optional.empty();

    /**
     * Element details keyed by element id; a second put with the same id replaces the first. Most
     * accessors synchronize on this object and several return the live map rather than a copy.
     */
    private Map<String, ILogicRouteElementDetailItem> noneOptimizableElementsDetailHolder = new HashMap<>();

    /**
     * Shared event structure. Its result future feeds both the future returned by startRunAsync
     * and the pool shutdown.
     */
    private final OptimizationEvents optimizationEvents;

    /**
     * Set by setAutoFilterExecutionSchedule. The schedule is passed to the auto filter only when
     * this flag is set, so the default list is never pushed.
     */
    private boolean hasUserAutoFilterExectuionList = false;
    private List<Double> userExecutionList = new ArrayList<>();

    /**
     * Set by addElement(Properties). At start it may be replaced by a merged copy in which the
     * scheme's custom defaults fill in keys the user did not set.
     */
    private Properties userProperties;

    /**
     * Logs debug output and the failures of the blocking legacy start.
     */
    private final static org.apache.logging.log4j.Logger debuglogger = org.apache.logging.log4j.LogManager
		    .getLogger(Optimization.class);

	// Time span - 30 days
	private static final int WARN_LICENSE_EXPIRE_SOON_NUM_DAYS = 30;

    /**
     * Supplies the core version string and the build properties printed in the version banner at
     * start.
     */
    private final VersionHelper myVersionHelper = new VersionHelper();

    /**
     * Nodes and resources queued for reassignment; each add call appends and the getters return
     * these live lists. Without a user entity they are added as ordinary elements at start; with
     * one they are handed to EntityReassigner.
     */
    private List<INode> userReassignNodes = new ArrayList<>();
    private List<IResource> userReassignResources = new ArrayList<>();

    /**
     * Set before any preparation step runs, so even a start whose preparation throws cannot be
     * repeated, and resetInitialEntity is refused from then on.
     */
    private boolean wasStarted = false;

    // Names the pool threads with the thread prefix
    private final ForkJoinPool.ForkJoinWorkerThreadFactory myThreadFactory = pool -> {
        // Creates the worker with the default factory and then renames it. The pool index is the
        // worker's slot in its pool, so names within one pool differ.
        final ForkJoinWorkerThread thread = ForkJoinPool.defaultForkJoinWorkerThreadFactory.newThread(pool);
        thread.setName(threadPrefix + mainThreadPrefix + thread.getPoolIndex());
        return thread;
    };

    /**
     * JSON license text that LicenseChecker receives at start. It stays empty unless
     * setLicenseJSON is called.
     */
    protected String jsonLic = "";

    /**
     * The identification string for a optimization or deployment process. If not set explicitly the current
     * timestamp (UNIX) will be applied.
     *
     */
    private Optional<String> runIdentOpt = Optional.empty();

    /**
     * The short author hash that identifies this specific optimization component.
     *
     */
    private Optional<String> creatorHashOpt = Optional.empty();

    /**
     * Logs export failures at fatal level before they are passed to the uncaught exception
     * handler.
     */
    private static final Logger errorlogger = LogManager.getLogger(Optimization.class);


    /**
     * Instantiates a new Optimization with a default setup.
     */
    public Optimization() {
        this(new DefaultOptimizationSetup(), new OptimizationEvents());
    }

    /**
     * Instantiates a new Optimization with a custom setup.
     * 
     * @param optimizationSetup The IOptimizationSetup that should be used for the current optimization
     */
    public Optimization(final IOptimizationSetup optimizationSetup) { this(optimizationSetup, new OptimizationEvents()); }

    /**
     * Instantiates a new Optimization with a custom setup and event structure
     *
     * @param optimizationSetup The IOptimizationSetup that should be used for the current optimization
     * @param optimizationEvents The OptimizationEvents structure to be used in normal events processing.
     */
    public Optimization(final IOptimizationSetup optimizationSetup, OptimizationEvents optimizationEvents) {
        // The setup receives its back-reference to this object before create() runs. The runner,
        // events and job-done binding are set up only after the setup is created.
        optimizationSetup.setOptimization(this);
        this.setOptimizationSetup(optimizationSetup);
        this.getOptimizationSetup().create();

        this.mainThread = new OptimizationRunner(this);

        this.optimizationEvents = optimizationEvents;

        // Exceptions raised by the bound listeners go to the setup's uncaught exception handler,
        // tagged with the thread that reports them.
        this.jobDoneFuture = LicensedEventBinder.bindListener(this, optimizationEvents,
                t -> getOptimizationSetup().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t));
    }

    /**
     * A null or empty creator is rejected with false and leaves any earlier value in place.
     */
    @Override public boolean setOptimizationCreator(String creator) {
        if ((creator != null) && (!creator.isEmpty())) {
            this.creatorHashOpt = Optional.ofNullable(creator);
            return true;
        }
        return false;
    }

    @Override public Optional<String> getOptimizationCreator() {
        return this.creatorHashOpt;
    }

    /**
     * A null or empty ident is rejected with false, which keeps the stored or the later generated
     * ident.
     */
    @Override public boolean setOptimizationRunIdent(String ident) {
        if ((ident != null) && (!ident.isEmpty())) {
            this.runIdentOpt = Optional.ofNullable(ident);
            return true;
        }
        return false;
    }

    @Override public String getOptimizationRunIdent() {
        if (runIdentOpt.isPresent()) {
            return runIdentOpt.get();
        } else {
            // Generated on first read and cached, so every later read returns the same value. It
            // is JOpt-Run- followed by the current epoch milliseconds.
            final String s = new StringBuilder("JOpt-Run-").append(System.currentTimeMillis()).toString();
            this.runIdentOpt = Optional.of(s);
            return s;
        }
    }

    /**
     * The list is kept by reference, so caller changes made before start are seen when
     * prepareAutoFilter passes it on.
     */
    @Override
    public void setAutoFilterExecutionSchedule(final List<Double> userExecutionList) {
        this.hasUserAutoFilterExectuionList = true;
        this.userExecutionList = userExecutionList;
    }

    /**
     * Returns the id of the calling thread, so different threads asking the same instance get
     * different values.
     */
    @Override
    public long getId() {
        return Thread.currentThread().getId();
    }

    @Override
    public OptimizationEvents getOptimizationEvents() {
        return this.optimizationEvents;
    }

    /**
     * Only stores the modes. They reach the runner at the end of start preparation, so calls made
     * after start do not change the running stages.
     */
    @Override
    public void setOptimizationAlgorithmStart(IOptimizationAlgorithm.OptimizationAlgorithmStart modeSA, IOptimizationAlgorithm.OptimizationAlgorithmStart modeGE) {
        this.initialOptimizationModeGE = modeGE;
        this.initialOptimizationModeSA = modeSA;
    }

    @Override public synchronized void putNoneOptimizableNodDetail(final String elementId, final ILogicRouteElementDetailItem details) {
        this.noneOptimizableElementsDetailHolder.put(elementId, details);
    }

    /**
     * Copies every entry of the given map in; ids already present are overwritten.
     */
    protected synchronized void putAllNoneOptimizableNodDetail(Map<String, ILogicRouteElementDetailItem> noneOptimizableElementsDetailHolder) {
        this.noneOptimizableElementsDetailHolder.putAll(noneOptimizableElementsDetailHolder);
    }

    @Override public synchronized ILogicRouteElementDetailItem getNoneOptimizableNodDetail(final String elementId) {
        return this.noneOptimizableElementsDetailHolder.get(elementId);
    }

    /**
     * Returns the live map, so callers change the holder directly.
     */
    protected synchronized Map<String, ILogicRouteElementDetailItem> getNoneOptimizableElementsDetailHolder() {
        return this.noneOptimizableElementsDetailHolder;
    }

    @Override
    public synchronized void cleanUpNoneOptimizableElementsDetailHolder(final Set<String> deadIds) {
        // Removing through the key set view deletes the matching entries from the map. Ids that
        // are not present are ignored.
        getNoneOptimizableElementsDetailHolder().keySet().removeAll(deadIds);
    }

    /**
     * Returns the same live map as the holder accessor, not a copy.
     */
    @Override public Map<String, ILogicRouteElementDetailItem> getNoneOptimizableElementsDetails() {
        return this.noneOptimizableElementsDetailHolder;
    }

    @Override public void requestedAsynchronousOptimizationResult(final IOptimizationResult result) {
    }

    private OptimizationRunner getMainRunnable() {
        return this.mainThread;
    }

    /**
         * Sets the setup.
         * 
         * @param optimizationSetup
         *        the new setup
         */
        private void setOptimizationSetup(final IOptimizationSetup optimizationSetup) {
            this.optimizationSetup = optimizationSetup;
        }

    /**
     * Returns the optimization setup used by the current Optimization object.
     * 
     * @return The current optimization setup
     */
    @Override
    public IOptimizationSetup getOptimizationSetup() {
        return optimizationSetup;
    }

    @Override
    public void setOptimizationScheme(final IOptimizationScheme optimizationScheme) {
        // Accepts only a scheme whose back-reference is this exact instance (an identity check). A
        // scheme made for another Optimization, a null scheme, or a null back-reference each throw
        // IllegalStateException.
        if ((optimizationScheme != null) && (optimizationScheme.getOptimization() != null)) {
            if (optimizationScheme.getOptimization() == this) {
                this.optimizationScheme = optimizationScheme;
            } else {
                throw new IllegalStateException("The scheme needs to be initialized with this Optimization object.");
            }
        } else {
            throw new IllegalStateException("The scheme or the underlying Optimization object cannot be null.");
        }
    }

    /**
     * @return The currently set scheme/options handler.
     */
    @Override
    public IOptimizationScheme getOptimizationScheme() {
        return this.optimizationScheme;
    }

    @Override
    public void setNodeConnector(final INodeEdgeConnector nodeConnector) {
        // Null is refused instead of clearing the field, so start preparation sees null only when
        // no connector was ever set.
        if ( nodeConnector == null ) {
            throw new IllegalStateException("NodeConnector can not be null.");
        }
    	
        this.nodeConnector = nodeConnector;
    }

    @Override
    public INodeEdgeConnector getNodeConnector() {
        return this.nodeConnector;
    }

    @Override
    public INodeUnassigner getUnassignNodeManager() {
        return this.unassignNodeManager;
    }

    @Override
    public void setUnassignNodeManager(final INodeUnassigner unassignNodeManager) {
        // As with the connector, null is refused; the start sequence installs a default only when
        // nothing was set.
        if ( unassignNodeManager == null ) {
            throw new IllegalStateException("unassignNodeManager can not be null.");
        }
    	
        this.unassignNodeManager = unassignNodeManager;
    }

    @Override
    public IPropertyProvider getPropertyProvider() {
        return this.getOptimizationSetup().getPropertyProvider();
    }

    @Override public void addElement(final INode node) {
        // Dispatches on the runtime type so a pillar node passed as INode still reaches the pillar
        // overload.
        if (node instanceof IPillarNode) {
            this.addElement((IPillarNode) node);
        } else {
            this.getOptimizationSetup().getEntityArranger().addOptimizationElement(node);
        }
    }

    @Override
    public void addNodes(final List<INode> nodes) {
        // Each element goes through addElement(INode), so pillar nodes in the list are dispatched
        // to the pillar overload.
        nodes.forEach(this::addElement);
    }

    @Override
    public void addReassignNodes(List<INode> nodes) {
        // Only appends to the queue; the entries are first used during start preparation.
        nodes.forEach(this.userReassignNodes::add);
    }

    @Override
    public List<INode> getReassignNodes () {
        return this.userReassignNodes;
    }

    @Override
    public void addReassignResources(List<IResource> ress) {
        ress.forEach(this.userReassignResources::add);
    }

    @Override
    public List<IResource> getReassignResources () {
        return this.userReassignResources;
    }

    @Override
    public void addResources(final List<IResource> resources) {
        // The method reference resolves to addElement(IResource), which passes each resource to
        // the arranger.
        resources.forEach(this::addElement);
    }

    @Override
    public void addElement(final IPillarNode pillarnode) {
        this.getOptimizationSetup().getEntityArranger().addOptimizationElement(pillarnode);
    }

    @Override
    public void addElement(final IResource res) {
        this.getOptimizationSetup().getEntityArranger().addOptimizationElement(res);
    }

    @Override
    public void addElement(final Properties properties) {
        // Replaces any earlier properties object; nothing is merged here.
        this.userProperties = properties;
    }

    @Override
    public Optional<Properties> getUserProperties() {
        if (this.userProperties == null) {
            return Optional.empty();
        }
        return Optional.of(this.userProperties);
    }

    @Override
    public void setLicenseJSON(final String jsonLic) {
        this.jsonLic = jsonLic;
    }

    @Override
    public void setLicenseJSON(final File file) throws IOException {
        // Reads the whole file as UTF-8 text. An IOException propagates and leaves the previous
        // JSON in place.
        final String jsonLic = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        this.setLicenseJSON(jsonLic);
    }

    @Override
    @Deprecated
    public void setLicense(final File file) throws IOException {
        // ObjectInputStream reads the stream header on construction, so a malformed file fails
        // here. The stream is handed to the manager and is not closed by this method.
        setLicense(new ObjectInputStream(new FileInputStream(file)));
    }

    @Override
    @Deprecated
    public void setLicenceKey(String textkey) {
        getLicenseManager().setPendingKey(textkey);
    }

    @Override
    @Deprecated
    public void setLicense(final IRapotLicense license) {
        getLicenseManager().setLicense(license);
    }

    @Override
    @Deprecated
    public void setLicense(final ObjectInputStream licensestream) {
        getLicenseManager().loadLicense(licensestream);
    }

    @Deprecated
    private LicenseManager getLicenseManager() {
        return myLicenseManager;
    }

    /**
     * Tries the JSON license first and falls back to the deprecated license manager. It returns
     * true or throws InvalidLicenceException, so it never returns false. With a valid JSON license
     * and a scheme without algorithms, a single-assessment skip status is streamed.
     */
    private boolean validateLicense(final IOptimization opti, final String jsonLic) throws InvalidLicenceException {
        boolean licenseValid = LicenseChecker.checkLicense(opti, jsonLic);

        if ( !licenseValid && this.getOptimizationScheme().getOptimizationAlgorithms().isEmpty() ) {
            this.getOptimizationSetup().getPropertyProvider().getStatusStreamer().stream(StatusCode.SINGLEASSESS_LICENSE_SKIP, StatusCode.SINGLEASSESS_LICENSE_SKIP.getCodeMessage());
        }

        if ( !licenseValid ) {
        	// check license via old license check
        	boolean check = this.checkLicense();
        	if ( !check ) {
        		throw new InvalidLicenceException("The provided license data is not valid or no license is available. Please provide a valid license.");
        	}
        	licenseValid = check;        	
        }
        else if ( this.getOptimizationScheme().getOptimizationAlgorithms().isEmpty() ) {
            this.getOptimizationSetup().getPropertyProvider().getStatusStreamer().stream(StatusCode.SINGLEASSESS_LICENSE_SKIP, StatusCode.SINGLEASSESS_LICENSE_SKIP.getCodeMessage());
            licenseValid = true;
        }

        return licenseValid;
    }


    @Deprecated
    private boolean checkLicense() throws InvalidLicenceException {
    	// When the manager rejects the license this returns false without streaming anything.
    	// Otherwise it streams a valid status carrying the expiry date, which is empty when the
    	// manager has none.
    	boolean validate = getLicenseManager().validate();

    	if (!validate) {
    		return false;
    	}

    	String date = "";
        if( getLicenseManager().getExpiryDate() != null ) {
        	date = getLicenseManager().getExpiryDate().toString();
        }

        // Inform user
        getOptimizationSetup().getPropertyProvider().getStatusStreamer().stream(
        		StatusCode.LICENSE_CHECK_VALID,
        		"Expiry date: " + date);

        // Warn user, if license expires soon
        if( getLicenseManager().getExpiryDate() != null ) {
            LocalDate today = LocalDate.now();
            // Counted in whole days from today. An expiry 29 days ahead gives 29, below 30, so a
            // warning is streamed; 30 days ahead gives no warning. A past expiry gives a negative
            // count and also warns.
            long daysLeft = ChronoUnit.DAYS.between(today, getLicenseManager().getExpiryDate());
            if( daysLeft < WARN_LICENSE_EXPIRE_SOON_NUM_DAYS ) {
            	getOptimizationSetup().getPropertyProvider().getWarningStreamer().stream(
            			WarningCode.LICENSE_EXPIRING_WARNING,
                		"Your license expires in " + daysLeft + " days");
            }
        }

        // License
        return true;
	}


    @Override
    @Deprecated
    public void startAsynchronousOptimizationRun() throws InvalidLicenceException {
        // Waits up to Long.MAX_VALUE milliseconds. Interruption, failure and timeout are logged
        // with their cause and not rethrown, while license errors from the start still propagate.
        try {
            // Blocks until the result is available
            startRunSync(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            debuglogger.error("InterruptedException,TimeoutException or ExecutionException.", e.getCause());
        }
    }

    /**
     * This method will start the optimization and will wait until the result is
     * received. This might take some time and therefore is blocking. If you don't
     * want to block use
     * {@link Optimization#startRunAsync()} instead.
     * 
     * @param timeout The maximum time to wait for the result
     * @param unit The time unit of the timeout
     * @throws InvalidLicenceException In case of errors with the license
     */
    @Override
    public IOptimizationResult startRunSync(long timeout, TimeUnit unit) throws InvalidLicenceException, InterruptedException, ExecutionException, TimeoutException {
        // get throws TimeoutException once the wait ends. Nothing here cancels the future, so the
        // run keeps going in its pool.
        return startRunAsync().get(timeout, unit);
    }

    /**
     * This method will start the optimization without blocking the calling thread.
     * 
     * When the optimization is finished, the returned future completes with the
     * {@link IOptimizationResult}.
     *
     * @throws InvalidLicenceException
     *        In case of errors with the license
     */
    @Override
    public CompletableFuture<IOptimizationResult> startRunAsync() throws InvalidLicenceException {
        // Only one start per instance is allowed; a second call throws before any preparation
        // runs.
        if (wasStarted) {
            throw new IllegalStateException("Main thread already started. You can only start an optimization once.");
        }

        wasStarted = true;

        // The version banner is streamed first. Preparation then fills defaults and checks the
        // license and the entity, and may throw after wasStarted is already set.
        prePreparation();
        prepareOptimizationStart();

        //If the future is not already set the core lib was not ready to be instantiated....
        if (jobDoneFuture == null) {
            // The future comes from LicensedEventBinder in the constructor, so this fires only
            // when that binding returned null.
            throw new IllegalStateException("The run was not properly initialized.");
        }

        // The pool is created only after preparation succeeded, so a failed preparation starts no
        // threads.
        startInThreadPool();

        /*
         * The result is only passed on after the jobDoneFuture has completed, so the
         * jobDoneFuture is combined with the result future and the result is proxied
         */

        return jobDoneFuture.thenCombine(getOptimizationEvents().result, (f, s) -> s);
    }

    /**
     * Streams a banner built from the core version properties, read under the jopt.core. key
     * prefix.
     */
    public void prePreparation() {
        //version out for the status stream to be clear of what core lib version is being used
        this.getOptimizationSetup().getPropertyProvider().getStatusStreamer().stream(StatusCode.OPTIMIZATION_VERSION, getVersionForStatus("Core lib version", "jopt.core.", this.getCoreVersionProperties()));
    }

    /**
     * Sets the license from the given stream and starts the optimization.
     * If the calling thread can't be blocked use
     * {@link Optimization#startRunAsync()} instead.
     *
     * @param license
     *        The license.
     * @throws InvalidLicenceException In case of errors with the license
     */
    @Override
    @Deprecated
    public CompletableFuture<IOptimizationResult> startRunAsync(final ObjectInputStream license) throws InvalidLicenceException {
        // The stream is loaded into the deprecated manager before starting. That manager is
        // consulted only if the JSON license check fails.
        invokeLicense(license);
        return startRunAsync();
    }

    @Deprecated
    private void invokeLicense(final ObjectInputStream licensestream) {
        getLicenseManager().loadLicense(licensestream);
    }

    private void prepareOptimizationStart() throws InvalidLicenceException {
        // Defaulted first, because the assessor init and entity creation below both need an
        // unassigner.
        if (getUnassignNodeManager() == null) {
            setUnassignNodeManager(new NodeUnassigner(this));
        }

        // Legacy matrices are converted into a node connector first
        invokeCreateLegacyDistanceAndTimeMatrix();

        // Runs after the legacy matrix conversion, so the backup connector is installed only when
        // neither the caller nor legacy matrices supplied a connector.
        if ( getNodeConnector() == null ) {
            setNodeConnector(new NodeEdgeConnector(new DefaultFlatEarthAverageSpeedBackupElementConnector(true)));
        }

        // The default scheme is built with this object, which satisfies the identity check in
        // setOptimizationScheme.
        if (getOptimizationScheme() == null) {
            this.setOptimizationScheme(new DefaultOptimizationScheme(this));
        }

        final Optional<Properties> customDefaultProperties = getOptimizationScheme().getCustomDefaultProperties();
        if ( customDefaultProperties.isPresent() ) {
            final Properties customProps = customDefaultProperties.get();
            
            // Copy the custom default properties of the optimization scheme into a new properties object
            final Properties props = new Properties();
            // Every key and value must be a String; any other entry makes these casts throw
            // ClassCastException.
            customProps.forEach((k, v) -> props.setProperty((String) k, (String) v));

            // User properties overwrite the custom default properties
            this.getUserProperties().ifPresent(props::putAll);
            // For custom defaults a=1, b=2 and user properties b=5, the merged object holds a=1
            // and b=5 and replaces the user properties for the rest of the run. Without custom
            // defaults the user object is used as it is.
            this.userProperties = props;
        }

        // Copy a potentially set user properties to the components.
        this.getUserProperties().ifPresent(p -> this.getOptimizationSetup().getPropertyProvider().invokeUserProperties(p));

        // Initialize the assessor with the property provider, node connector and unassigner
        this.getOptimizationScheme().initAssessor(this.getOptimizationSetup().getPropertyProvider(), getNodeConnector(),
                getUnassignNodeManager());

        // Runs after the assessor was given the provider, connector and unassigner, which must all
        // be non-null by this point.
        this.getOptimizationScheme().create();

        //an already set work entity counts as an entity set by the user
        if (this.getWorkEntity() != null) {
            // A work entity set directly through setWorkEntity is treated like a user entity from
            // here on.
            if (!this.hasUserEntity) { this.hasUserEntity = true; }
        }

        // Without a user entity, queued nodes and resources become ordinary arranger elements and
        // so end up in the entity built below.
        if (!userReassignNodes.isEmpty() && (!this.hasUserEntity)) {
            this.addNodes(userReassignNodes);
        }
        if (!userReassignResources.isEmpty() && (!this.hasUserEntity)) {
            this.addResources(userReassignResources);
        }

        boolean valid;
        // The license is checked only after the scheme is created, because validateLicense reads
        // the scheme's algorithm list.
        if (!( valid = validateLicense(this, jsonLic) )) {
            throw new InvalidLicenceException("The provided license data is not valid or no license is available. Please provide a valid license.");
        }

        if ((this.getWorkEntity() == null) && (!this.hasUserEntity)) {
            // Builds the entity from the elements collected in the arranger, using the provider,
            // the cost assessor and the unassigner prepared above.
            IEntity entity = getOptimizationSetup().getEntityArranger().createEntity(this.getOptimizationSetup().getPropertyProvider(), this.getOptimizationScheme().getCostAssessor(), getUnassignNodeManager(), this);

            //here is a good point, your result entity can be checked for its plausibility.
            final InputPlausibilityChecker checker = new InputPlausibilityChecker();
            // The checker returns empty when the entity cannot be corrected, which aborts the
            // start with IllegalStateException.
            final Optional<IEntity> entityCheckResultOpt = checker.resolveEntity(entity, this.getOptimizationSetup().getPropertyProvider(), this.getOptimizationScheme().getCostAssessor(), this.getUnassignNodeManager());

            if (!entityCheckResultOpt.isPresent()) {
                throw new IllegalStateException("The provided entity is not valid and a correction attempt failed.");
            }
            this.setWorkEntity(entityCheckResultOpt.get());
        } //this block is to check the plausibility of the provided entity, before the optimization runs.
        else {
            // A caller-provided entity goes through the same plausibility check, and its corrected
            // result replaces the work entity.
            final InputPlausibilityChecker checker = new InputPlausibilityChecker();

            final Optional<IEntity> entityCheckResultOpt = checker.resolveEntity(
                    this.getWorkEntity(),
                    this.getOptimizationSetup().getPropertyProvider(),
                    this.getOptimizationScheme().getCostAssessor(),
                    this.getUnassignNodeManager()
                );
            if (!entityCheckResultOpt.isPresent()) {
                throw new IllegalStateException("The provided entity is not valid and a correction attempt failed.");
            }
            this.setWorkEntity(entityCheckResultOpt.get());
            //adds the status information about using the provided current working entity
            this.getOptimizationSetup().getPropertyProvider().getStatusStreamer()
                    .stream(StatusCode.OPTIMIZATION_USING_PROVIDED_SOLUTION, StatusCode.OPTIMIZATION_USING_PROVIDED_SOLUTION.getCodeMessage());

            // Reassignment runs on the already checked entity. An empty result aborts the start
            // just like a failed check.
            if (!userReassignNodes.isEmpty() || !userReassignResources.isEmpty()) {
                final EntityReassigner reassigner = new EntityReassigner();
                final Optional<IEntity> reassignedOpt = reassigner.reassign(
                        userReassignNodes, userReassignResources,
                        this.getWorkEntity(),
                        this.getOptimizationScheme().getCostAssessor(),
                        this.getUnassignNodeManager(),
                        this
                    );

                if (!reassignedOpt.isPresent()) {
                    throw new IllegalStateException("The provided entity is not valid and a correction attempt failed.");
                }

                this.setWorkEntity(reassignedOpt.get());
            }
        }
        // Restrictions are updated against the final work entity, after any correction and
        // reassignment.
        this.getOptimizationScheme().getCostAssessor().updateRestrictions(getWorkEntity());

        // The auto filter is prepared against the same final entity, after the restrictions are
        // updated.
        this.prepareAutoFilter();

        // Depots are searched on the final entity before the runner receives its modes.
        SpaceDimensions.searchAllDepots(this.getWorkEntity());

        // Copied last; the runner itself is already running in the pool only after
        // startInThreadPool.
        this.getMainRunnable().setSimulatedAnnealingMode(this.initialOptimizationModeSA);
        this.getMainRunnable().setGeneticEvolutionMode(this.initialOptimizationModeGE);
    }

    private void prepareAutoFilter() {
        // When the scheme has no auto filter, nothing is prepared and any user schedule is
        // ignored.
        final AutoFilter autoFilter = this.getOptimizationScheme().getAutoFilter();
        if (autoFilter != null) {
            // Controllers are renewed before the schedule is set and before prepareExecution runs.
            if (this.tryRenewAutoFilterController) {
                this.getOptimizationScheme().getAutoFilter().renewControllers(this.getWorkEntity());
            }

            if (this.hasUserAutoFilterExectuionList) {
                autoFilter.setExecutionSchedule(this.userExecutionList);
            }

            this.getOptimizationScheme().getAutoFilter().prepareExecution(this.getWorkEntity());
        }
    }

    /**
     * Prints four properties looked up under the given prefix. For example, the prefix jopt.core.
     * reads jopt.core.build.time.utc. A missing key prints as null, because StringBuilder appends
     * a null String as that text.
     */
    public String getVersionForStatus(final String desc, final String propertyPrefix, final Properties props) {
        final StringBuilder builder = new StringBuilder();

        builder.append("\n\n====================================================================================");
        builder.append(new StringBuilder().append("\n").append(desc).append(":").toString());
        builder.append("\n===================");

        builder.append(new StringBuilder(" \nClosest Git Tag   : ").append(props.getProperty(propertyPrefix + "git.closest.tag.name")).toString() );
        builder.append(new StringBuilder(" \nBuildtime (UTC)   : ").append(props.getProperty(propertyPrefix + "build.time.utc")).toString() );

        builder.append(new StringBuilder(" \nGit short desc.   : ").append(props.getProperty(propertyPrefix + "git.commit.id.describe-short")).toString() );
        builder.append(new StringBuilder(" \nGit commit abbrev : ").append(props.getProperty(propertyPrefix + "git.commit.id.abbrev")).toString() );
        builder.append("\n====================================================================================\n");

        return builder.toString();
    }

    private void startInThreadPool() {

        // The parallelism comes from the property provider, and ForkJoinPool rejects values below
        // one with IllegalArgumentException. A new pool is created for each run, with asyncMode
        // false and the setup's uncaught exception handler.
        final int jOptNumCPUCores = this.getPropertyProvider().getPropertyProviderHelper().getjOptNumCPUCores();
        // Shutdown is hooked to the result future on both success and failure. Shutting down lets
        // the submitted runner finish but stops the pool from accepting new tasks.
        final ForkJoinPool forkJoinPool = new ForkJoinPool(jOptNumCPUCores, myThreadFactory, this.getOptimizationSetup().getUncaughtExceptionHandler(),
			false);

        //Starts the logic in the thread pool
        forkJoinPool.execute(getMainRunnable());

        //Always shutdown the pool.
        this.getOptimizationEvents().result.whenComplete((iOptimizationResult, throwable) -> forkJoinPool.shutdown());

    }

    @Override
    public void setInitialEntity(IEntity initialEntity) {
        this.hasUserEntity = true;
        this.tryRenewAutoFilterController = true;
        if (initialEntity == null) {
            throw new IllegalStateException("Initial entity can not be null.");
        }
        // Replaces any earlier work entity. Start preparation then treats it as user-provided and
        // checks it for plausibility.
        this.setWorkEntity(initialEntity);
    }

    @Override
    public void resetInitialEntity() {
        // Allowed only before start. It clears the entity and both flags, so start builds a fresh
        // entity from the arranger.
        if (wasStarted) {
            throw new IllegalStateException("A reset of the entity is only possible before the optimization is started.");
        }

        this.hasUserEntity = false;
        this.tryRenewAutoFilterController = false;
        this.setWorkEntity(null);
    }

    @Override
    @Deprecated
    public void setInitialEntityRenewAutoFilterControllers(IEntity initialEntity) {
        // Delegates; controller renewal is already requested by setInitialEntity.
        this.setInitialEntity(initialEntity);
    }

    @Override
    public boolean hasEntitySetByUser() {
        return this.hasUserEntity;
    }

    @Override
    public void setInitialEntity(IEntity initialEntity, boolean reassignUnassignedNode) {
        setInitialEntity(initialEntity);
    }

    @Override
    public void setWorkEntity(IEntity workEntity) {
        // Does not set hasUserEntity itself; start preparation treats any non-null entity as
        // user-set.
        this.workEntity = workEntity;
    }

    @Override
    public void setUserEntityCoreBuildOptions(final Properties userEntityCoreBuildOptions) {
        this.userEntityCoreBuildOptionsOpt = Optional.ofNullable(userEntityCoreBuildOptions);
    }

    @Override
    public Optional<Properties> getUserEntityCoreBuildOptions() {
        return this.userEntityCoreBuildOptionsOpt;
    }

    @Override
    public IEntity getWorkEntity() {
        return workEntity;
    }

    @Override public Optional<IOptimizationElement> getOptimizationElement(String id) {
        // A work entity, once present, answers alone. Before one exists the arranger is searched
        // for nodes, then pillars, then resources, and the first match by id wins.
        if (this.getWorkEntity() != null) {
            return this.getWorkEntity().getElement(id);
        } else if (this.getOptimizationSetup().getEntityArranger() != null) {
            Optional<? extends IOptimizationElement> optNode = this.getOptimizationSetup().getEntityArranger().getNodesSet().stream().filter(n-> n.getId().equals(id)).findAny();
            if (optNode.isPresent()) {
                return (Optional<IOptimizationElement>) optNode;
            }

            Optional<IOptimizationElement> optPillarNode = this.getOptimizationSetup().getEntityArranger().getPillars().stream().filter(n-> n.getId().equals(id)).map(e -> (IOptimizationElement) e).findAny();
            if (optPillarNode.isPresent()) {
                return optPillarNode;
            }

            Optional<IOptimizationElement> optRouteNode = this.getOptimizationSetup().getEntityArranger().getResourcesSet().stream().filter(n-> n.getId().equals(id)).map(e -> (IOptimizationElement) e).findAny();
            if (optRouteNode.isPresent()) {
                return optRouteNode;
            }
        }

        return Optional.empty();
    }

    @Override public Optional<IOptimizationElement> getOptimizationElement(String id, boolean includeUnassignedElements) {
        // Unassigned elements are searched only on a miss, and only when the caller asks for them.
        Optional<IOptimizationElement> v = this.getOptimizationElement(id);

        if ( !v.isPresent() && includeUnassignedElements ) {
            v = this.getUnassignedElement(id);
        }

        return v;
    }

    @Override public Optional<IOptimizationElement> getUnassignedElement(final String id) {
        // Returns empty while no unassigner exists, which is the case before start unless the
        // caller set one.
        if (this.getUnassignNodeManager() != null) {
            return this.getUnassignNodeManager().getUnassignedFirstNodeById(id);
        } else {
            return Optional.empty();
        }
    }

    @Override public List<IOptimizationElement> getAllElements() {
        if (this.getWorkEntity() != null) {
            // The unassigned nodes are appended to the list returned by the entity, after its own
            // elements.
            final List<IOptimizationElement> elements = this.getWorkEntity().getAllEntityElements();
            if (this.getUnassignNodeManager() != null) {
                elements.addAll(this.getUnassignNodeManager().getUnassignedNodes());
            }
            return elements;
        } else {
            List<IOptimizationElement> elements = new ArrayList<>();
            final IEntityArranger entityArranger;

            // Before an entity exists, the list holds resources, then nodes, then pillars.
            // Unassigned nodes are not included.
            if (this.optimizationSetup != null && ((entityArranger = this.optimizationSetup.getEntityArranger()) != null)) {
                elements.addAll(entityArranger.getResourcesSet());
                elements.addAll(entityArranger.getNodesSet());
                elements.addAll(entityArranger.getPillars());
            }
            return elements;
        }
    }

    @Override public List<IOptimizationElement> getNoneOptimizableElements() {
        // These queries return new empty lists or empty optionals until a work entity exists.
        if (this.getWorkEntity() != null) {
            return this.getWorkEntity().getNoneOptimizableElements();
        }

        return new ArrayList<>();
    }

    @Override public List<IOptimizationElement> getOptimizableElements() {
        if (this.getWorkEntity() != null) {
            return this.getWorkEntity().getOptimizableElements();
        }

        return new ArrayList<>();
    }

    @Override public List<IOptimizationElement> getAllRoutesElements(final String resourceId) {
        if (this.getWorkEntity() != null) {
            return this.getWorkEntity().getAllRoutesElements(resourceId);
        }

        return new ArrayList<>();
    }

    @Override public Optional<ILogicEntityRoute> getFirstMatchingRoute(final String nodeId) {
        if (this.getWorkEntity() != null) {
            return this.getWorkEntity().getFirstMatchingRoute(nodeId);
        }

        return Optional.empty();
    }

    @Override public Optional<ILogicEntityRoute> getFirstMatchingRoute(final INode node) {
        if (this.getWorkEntity() != null) {
            return this.getWorkEntity().getFirstMatchingRoute(node);
        }

        return Optional.empty();
    }

    @Override public List<ILogicEntityRoute> getAnchoredRoutes() {
        if (this.getWorkEntity() != null) {
            return this.getWorkEntity().getAnchoredRoutes();
        }

        return new ArrayList<>();
    }

    @Override
    public void setThreadPrefix(String threadPrefix) {
        this.threadPrefix = threadPrefix;
    }

    @Override
    public String getThreadPrefix() {
        return this.threadPrefix;
    }

    @Override
    public int getOptimizationStage() {
        // The runner's current algorithm index is used as the stage number.
        return this.getMainRunnable().getAlgorithmIndex();
    }

    @Override
    public IOptimizationAlgorithm getCurrentOptimizationAlgo() {
        return this.getMainRunnable().getCurrentAlgorithm();
    }

    @Override
    public void settleOptimization() {
    }

    @Override
    public void requestResult() {
        // Before an algorithm is running, result and progress requests are dropped silently.
        if (this.getCurrentOptimizationAlgo() != null) {
            this.getCurrentOptimizationAlgo().requestResult();
        }
    }

    @Override
    public void requestProgress() {
        if (this.getCurrentOptimizationAlgo() != null) {
            this.getCurrentOptimizationAlgo().requestProgress();
        }
    }

    @Override
    public void requestExportState(final OutputStream output, final String executionId) {
        try {
            // The default wait is 100 days, which is 8,640,000,000 milliseconds. A
            // TimeoutException is logged, reported to the handler if one is set, and the calling
            // thread's interrupt flag is set.
            this.requestExportState(output, executionId, Duration.ofDays(100));
        } catch (TimeoutException e) {
            if (this.getOptimizationSetup().getUncaughtExceptionHandler() != null) {
                errorlogger.fatal(e.getMessage(), e);
                this.getOptimizationSetup().getUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), e);
            } else {
                errorlogger.fatal(e.getMessage(), e);
            }
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void requestExportState(final OutputStream output, final String executionId, final Duration timeOut)
            throws TimeoutException {
        // Converted once, for the blocking wait below. When the task is handed to the algorithm,
        // the Duration itself is passed.
        final long toMillis = timeOut.toMillis();

        // Writes a BZip2 JSON export of this optimization to the caller's stream. It returns
        // executionId whether writing succeeded or not, because failures are logged and reported
        // to the handler instead.
        Supplier<String> saveTask = () -> {
            final IOptimizationIO optimizationIO = new BZip2JsonOptimizationIO();
            try {
                optimizationIO.write(output, ExportTarget.of(this));
                return executionId;
            } catch (ConvertException | SerializationException | IOException e) {
                if (getOptimizationSetup().getUncaughtExceptionHandler() != null) {
                    errorlogger.fatal(e.getMessage(), e);
                    getOptimizationSetup().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                } else {
                    errorlogger.fatal(e.getMessage(), e);
                }
                Thread.currentThread().interrupt();
            }
            return executionId;
        };

        final CompletableFuture<String> future;

        // When the result is done or no algorithm is running, the export runs on the common pool
        // and this thread waits up to the timeout. Otherwise the save task goes to the running
        // algorithm.
        if ((this.getOptimizationEvents().resultFuture().isDone()) || (this.getCurrentOptimizationAlgo() == null)) {
            future = CompletableFuture.supplyAsync(saveTask);

            try {
                String s = future.get(toMillis, TimeUnit.MILLISECONDS);

                // Once the subject has completed, the callback is invoked directly
                if (this.getOptimizationEvents().requestCodeExecutionDoneSubject().hasComplete()) {
                    debuglogger.debug("Using direct call to callback method. After optimization is done, usually the saving event should not be required.");
                    this.onRequestCodeExecutionDone(s);
                } else {
                    // While the subject is still open, the execution id is emitted on it so the
                    // bound listeners receive it.
                    this.getOptimizationEvents().requestCodeExecutionDoneSubject().onNext(s);
                }
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                if (getOptimizationSetup().getUncaughtExceptionHandler() != null) {
                    errorlogger.fatal(e.getMessage(), e);
                    getOptimizationSetup().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                } else {
                    errorlogger.fatal(e.getMessage(), e);
                }
                Thread.currentThread().interrupt();
            }

        } else if (this.getCurrentOptimizationAlgo() != null) {
            // The save task, the id and the timeout are handed over; the timeout fills both
            // duration parameters.
            this.getCurrentOptimizationAlgo().requestAsynchExecution(this, saveTask, executionId, timeOut, timeOut);
        }

    }



    @Override public void jumpToNextStage() {
        if (this.getCurrentOptimizationAlgo() != null) {
            // Same jump as stopOptimization, but the stop flag stays unset.
            this.getCurrentOptimizationAlgo().jumpToEnd();
        }
    }

    @Override public void stopOptimization() {
        if (this.getCurrentOptimizationAlgo() != null) {
            // The flag is set only when there is an algorithm to stop, so a stop requested before
            // any algorithm runs is not recorded.
            this.optimizationWasStopped = true;
            this.getCurrentOptimizationAlgo().jumpToEnd();
        }
    }

    @Override public boolean isStopOptimization() {
        return this.optimizationWasStopped;
    }

    @Override public void proceed() {
        if (this.getCurrentOptimizationAlgo() != null) {
            this.getCurrentOptimizationAlgo().proceed();
        }
    }

    @Override public void pause() {
        if (this.getCurrentOptimizationAlgo() != null) {
            this.getCurrentOptimizationAlgo().pause();
        }
    }

    @Deprecated
    @Override
    public String getVersion() {
        // Returns the same string as getCoreVersion.
        return this.myVersionHelper.getVersionString();
    }

    @Override public Properties getCoreVersionProperties() {
        return this.myVersionHelper.getVersionProperties();
    }

    @Override public String getCoreVersion() {
        return this.myVersionHelper.getVersionString();
    }

    // Old Methods carry on, but just wrap it into the NodeEdgeConnector structure
    NodeEdgeSetup myMatrixLegacyWrapper = new DefaultNodeEdgeSetup();

    /**
     * Only acts when legacy matrices were added. It streams a deprecation warning, builds the
     * wrapper from the work entity if present or else from the arranger, and overwrites any
     * connector set before.
     */
    private void invokeCreateLegacyDistanceAndTimeMatrix() {
        if ( myMatrixLegacyWrapper.hasMatrix() ) {
            if ( getOptimizationSetup().getPropertyProvider().getWarningStreamer() != null ) {
                getOptimizationSetup().getPropertyProvider().getWarningStreamer().stream(WarningCode.MATRIX_IS_DEPRECATED, "");
            }

            // Initialize
            if ( getWorkEntity() != null ) {
                // Build the inner node structure
                myMatrixLegacyWrapper.buildFromEntity(getWorkEntity());
                
                // Apply and overwrite possibly set connectors
                setNodeConnector(myMatrixLegacyWrapper.getNodeEdgeConnector());
            }
            else  {
                // Build the inner node structure
                myMatrixLegacyWrapper.buildFromArranger(getOptimizationSetup().getEntityArranger());
                
                // Apply and overwrite possibly set connectors
                setNodeConnector(myMatrixLegacyWrapper.getNodeEdgeConnector());
            }
        }
    }
    
    @Override
    public boolean cleanUpOptimization() {
        // Performs no cleanup and returns true.
        return true;
    }

    @Override
    @Deprecated
    public void addDistanceMatrix(final double[][] distanceMatrix) {
        // Stored in the legacy wrapper and converted into a connector only at start, so it must be
        // added before startRunAsync.
        myMatrixLegacyWrapper.setDistanceMatrix(distanceMatrix);
    }

    @Override
    @Deprecated
    public void addTimeMatrix(final double[][] timeMatrix) {
        // Like the distance matrix, this is converted only during start preparation.
        myMatrixLegacyWrapper.setTimeMatrix(timeMatrix);
    }

    // Callback hooks, empty by default
    @Override
    @Deprecated
    public void onProgress(final String progressString) {

    }

    /**
     * The callback hooks below are empty here; subclasses override them to react to events.
     */
    @Override public void onProgress(IOptimizationProgress progress) {

    }

    @Override public void onAsynchronousOptimizationResult(final IOptimizationResult rapoptResult) {

    }

    @Override public void onError(final int code, final String message) {

    }

    @Override public void onError(final IErrorEvent errorEvent) {

    }

    @Override public void onWarning(final int code, final String message) {

    }

    @Override public void onWarning(final IWarningEvent warningEvent) {

    }

    @Override public void onStatus(final int code, final String message) {

    }

    @Override public void onStatus(final IStatusEvent statusEvent) {

    }

    @Override public void onNodeFiltering(final int code, final String message, final List<INodeFilterReason> filterReasons) {

    }

    @Override public void onNodeFiltering(final NodeFilteringEvent nodeFilteringEvent) {
    }

    /**
     * Also called directly by requestExportState when the completion subject has already
     * completed.
     */
    @Override public void onRequestCodeExecutionDone(final String executionId) {
    }

    @Override public void onBeforeNodeFilteringOptimizationResult(final IOptimizationResult requestedresult) {
    }

    @Override public void onAfterNodeFilteringOptimizationResult(final IOptimizationResult requestedresult) {
    }

}
