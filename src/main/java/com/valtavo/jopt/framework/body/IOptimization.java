package com.valtavo.jopt.framework.body;

import com.valtavo.jopt.framework.body.event.IOptimizationEventListener;
import com.valtavo.jopt.framework.body.event.OptimizationEvents;
import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.framework.body.setup.IOptimizationSetup;
import com.valtavo.jopt.framework.exception.caught.InvalidLicenceException;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.licensing.IRapotLicense;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * <h1>IOptimization</h1>
 * <p>
 * The IOptimization provides the mechanisms for large scale optimization
 * intended to meet the requirements of duties like the optimization of vehicle
 * routing problems.<br>
 * Because of the abstract approach, the range of use cases is high.
 * </p>
 */
public interface IOptimization extends IOptimizationEventListener {

	/**
	 * proceeds a paused asynchronous optimization.
	 */
	void proceed();

	/**
	 * pauses the current optimization between two optimization algorithms.
	 */
	void pause();

	/**
	 * stops the current optimization immediately.
	 */
	void stopOptimization();

	/**
	 * If there are multiple plugged algorithms, jumps to the next optimization algo.
	 */
	void jumpToNextStage();

	/**
	 * requests an asynchronous optimization result with the current best
	 * optimization state while the optimization runs and triggers a
	 * onRequestedAsynchronousOptimization to the plugged event listeners with the result.
	 */
	void requestResult();

	/**
	 * Receives an asynchronously requested optimization result.
	 * 
	 * @param asyncOptimizationOutput
	 */
	@Override
	void requestedAsynchronousOptimizationResult(IOptimizationResult asyncOptimizationOutput);

	/**
	 * Sets the current entity to an initial state.
	 * 
	 * @param newEntity
	 */
	void setInitialEntity(IEntity newEntity);

	/**
	 * Sets the current entity to an initial state.
	 * 
	 * @param newEntity
	 * @param validateTimeframe
	 */
	void setInitialEntity(IEntity newEntity, boolean validateTimeframe);

	/**
	 * sets the prefix attached to thread titles outbornd by the running
	 * optimization.
	 * 
	 * @param threadPrefix
	 */
	void setThreadPrefix(String threadPrefix);

	/**
	 * gets the property provider of the Rapot-Core.
	 * 
	 * @return
	 */
	IPropertyProvider getPropertyProvider();

	/**
	 * Sets the edges and distances of connected nodes. If not delivered the
	 * algorithms calculate an euclidean distance.
	 * 
	 * @param connector
	 */
	void setNodeConnector(INodeEdgeConnector connector);

	/**
	 * gets the edge matrix connector holding the assigned or computed and
	 * default (euclidean) distances responsible for the quality of the optimization outcome.
	 * 
	 * @return
	 */
	INodeEdgeConnector getNodeConnector();

	/**
	 * adds a new node to the optimization
	 * @param node
	 */
	void addElement(INode node);
	
	
	/**
	 * adds a new resource to the optimization, i.e. a vehicle
	 * @param resource
	 */
	void addElement(IResource resource);
	
	/**
	 * adds a properties file to the optimization, see JOpt.Core readme for more details on its use
	 * @param buildOptions
	 */
	void addElement(Properties buildOptions);
	

	/**
	 * adds an additional level of traversing information to the task to be optimized,
	 * e.g. the stations of a station-based public traffic system.
	 * @param pillarNode
	 */
	void addElement(IPillarNode pillarNode);

	/**
	 * adds a new distance matrix to the optimization. The matrix has to be (n+1)x(n+1) large,
	 * where n denotes the number of added nodes via {@link #addNodes(List)}. The first entry (0,0) in index space denotes the depot,
	 * which is the assumed starting point of every route. In contrast to that, the last row and column have to be zero,
	 * since JOpt.Core already computes the dead-end distance of a last node prior to the depot automatically.
	 * @param distanceMatrix
	 */
	@Deprecated
	void addDistanceMatrix(double[][] distanceMatrix);
	
	/**
	 * adds a new time matrix to the optimization, see also above at {@link #addDistanceMatrix(double[][])} for more details about its structure.
	 * @param timeMatrix
	 */
	@Deprecated
	void addTimeMatrix(double[][] timeMatrix);

	/**
	 * sets the version and module licence represented by a RapotLicence key in JSON format. 
	 * 
	 * @param licenceKey
	 */
	@Deprecated
	void setLicenceKey(String licenceKey);

	/**
	 * sets the version and module licence represented by a {@link IRapotLicense} file.
	 * 
	 * @param jsonLicence
	 */
	@Deprecated
	void setLicense(IRapotLicense jsonLicence);

	/**
	 * sets the version and module licence represented by a licence JSON file
	 * given by inputStream.
	 * 
	 * @param inputStream
	 */
	@Deprecated
	void setLicense(ObjectInputStream inputStream);

	/**
	 * sets the version and module licence represented by a licence JSON file
	 * given by inputFile.
	 * 
	 * @param inputFile
	 * @throws IOException
	 */
	@Deprecated
	void setLicense(File inputFile) throws IOException;

	/**
	 * sets the optimization scheme to be used.
	 * 
	 * @param optimizationScheme
	 */
	void setOptimizationScheme(IOptimizationScheme optimizationScheme);

	/**
	 * gets the currently running algorithm.
	 * 
	 * @return
	 */
	IOptimizationAlgorithm getCurrentOptimizationAlgo();

	/**
	 * gets the current optimization scheme.
	 * @return
	 */
	IOptimizationScheme getOptimizationScheme();


	/**
	 * immediately unlocks the resources hold by a running optimization.
	 * 
	 */
	void settleOptimization();

	/**
	 * sets the strategy managing the exceptional retrieval of returning nodes
	 * that are not in the first place considered within a finished
	 * optimization outcome.
	 * 
	 * @param manager
	 */
	void setUnassignNodeManager(INodeUnassigner manager);

	/**
	 * gets the strategy managing the exceptional retrieval of returning nodes
	 * that are not in the first place considered within a finished
	 * optimization outcome.
	 * 
	 * @return
	 */
	INodeUnassigner getUnassignNodeManager();
	
	/**
	 * @deprecated
	 * starts the optimization to be performed asynchronously without using any of the
	 * new Java API conventions, i.e. via futures etc.
	 * @throws InvalidLicenceException
	 */
	@Deprecated
	void startAsynchronousOptimizationRun() throws InvalidLicenceException;
	
	/**
	 * gets the current version of this optimization instance.
	 * 
	 * @return
	 */
	String getVersion();

	/**
	 * gets the stage of the current optimization.
	 * 
	 * @return
	 */
	int getOptimizationStage();

	/**
	 * gets the prefix attached to thread titles outbornd by the running
	 * optimization.
	 * 
	 * @return
	 */
	String getThreadPrefix();

	/**
	 * gets the used setup.
	 * 
	 * @return
	 */
	IOptimizationSetup getOptimizationSetup();

	/**
	 * gets the current stop flag of the ongoing optimization. It can be used in all
	 * JOpt.core internal algorithm's main loop to determine whether the optimization has to stop prematurely
	 * due to a timelimit having been set.
	 * @return
	 */
	boolean isStopOptimization();

	/**
	 * gets the used entity for internal use, e.g. analysis purpose.
	 * 
	 * @return
	 */
	IEntity getWorkEntity();

	/**
	 * sets the used entity for internal use, e.g. analysis purpose.
	 * 
	 * @param newWorkEntity
	 */
	void setWorkEntity(IEntity newWorkEntity);

	/**
	 * @return A List of all inserted elements (in most cases nodes).
	 */
	List<IOptimizationElement> getAllElements();

	/**
	 * @return A List of all inserted elements (in most cases nodes), which are not part of the current solution.
	 */
	List<IOptimizationElement> getNoneOptimizableElements();
	
	/**
	 * @return Gets a list of all inserted elements (in most cases nodes), which are part of the current solution.
	 */
	List<IOptimizationElement> getOptimizableElements();
	
	/**
	 * @param routeTag the tag of the route
	 * @return A List of all inserted elements (in most cases nodes) of the
	 *         given Route.
	 */
	List<IOptimizationElement> getAllRoutesElements(String routeTag);

	
	/**
	 *  Adds infeasibility information to the result if a node has not been assigned during a previous optimization run.
	 *  Attention: this instance is shared with the optimization instance during runtime and thus will be altered,
	 *  meaning bias will maybe occur when calling methods to derive the feasibility values.
	 */
	Map<String, ILogicRouteElementDetailItem> getNoneOptimizableElementsDetails();

	/**
	 * Like getNoneOptimizableElementsDetails() just a node specific overload.
	 * 
	 * @param node
	 * @return the detail of one node/element.
	 */
	ILogicRouteElementDetailItem getNoneOptimizableNodDetail(String node);


	/**
	 * As this is only about putting values to the holder map, 
	 * the core will deliver the unassigned nodes with the next result (if truly unassigned) automatically.
	 * This method can be used WHILE or AFTER the optimization,
	 * but won't affect an already produced result object.
	 *  
	 * @param element
	 * @param detail
	 */
	void putNoneOptimizableNodDetail(String element, ILogicRouteElementDetailItem detail);

	/**
	 * adds multiple nodes to the optimization. Note: In most cases any
	 * optimizable/routable elements of the optimization might be nodes, just to be as
	 * generic as possible the term element is chosen.
	 * @param nodes 
	 */
	void addNodes(List<INode> nodes);

	/**
	 *  adds multiple resources to the optimization. 
	 * @param resources
	 */
	void addResources(List<IResource> resources);
	

	/**
	 * True when the caller supplied an entity. OptimizationRunner then skips construction
	 * algorithms, even in assisted mode.
	 */
	boolean hasEntitySetByUser();

	/**
	 * Gets the id of this optimization instance.
	 * @return
	 */
	long getId();
	
	/**
	 * OptimizationRunner completes its resultFuture with the final result after all stages have
	 * run.
	 */
	OptimizationEvents getOptimizationEvents();	

	/**
	 * Run modes for the SimulatedAnnealing and GeneticEvolution stages, in parameter order.
	 */
	void setOptimizationAlgorithmStart(IOptimizationAlgorithm.OptimizationAlgorithmStart simulatedAnnealingMode, IOptimizationAlgorithm.OptimizationAlgorithmStart geneticEvolutionMode);

	/**
	 * Waits at most timeout in timeUnit for the result. Taking longer raises TimeoutException.
	 */
	IOptimizationResult startRunSync(long timeout, TimeUnit timeUnit)
			throws InvalidLicenceException, InterruptedException, ExecutionException, TimeoutException;

	/**
	 * Returns without waiting; the future carries the result of the run.
	 */
	CompletableFuture<IOptimizationResult> startRunAsync() throws InvalidLicenceException;

	/**
	 * Only use for extremlly specialized routing setups. This API needs
	 * in-depth knowledge about the rout logic controllers. Standard use is to
	 * support the assistance in combination with setInitialEntity(...).
	 * 
	 *
	 * @param initialEntity
	 */
	void setInitialEntityRenewAutoFilterControllers(IEntity initialEntity);


	void setAutoFilterExecutionSchedule(List<Double> filterLevels);


    /**
     * gets the operational properties (aka as build options, configs) that are associated with this optimization instance.
     * 
     * @return the properties file assigned
     */
	Optional<Properties> getUserProperties();

	/**
	 * Wipes caches independently from other instances.
	 */
	boolean cleanUpOptimization();
	
	/**
	 * Forces the {@link #getNoneOptimizableElementsDetails() internal holder of non-assigned node candidates} to be reduced by the given element list.
	 * @param element
	 */
	void cleanUpNoneOptimizableElementsDetailHolder(Set<String> element);
	
	Properties getCoreVersionProperties();
	
	String getCoreVersion();

	void setUserEntityCoreBuildOptions(Properties buildOptions);

	Optional<Properties> getUserEntityCoreBuildOptions();
	
	/**
	 * Returns the first route whose tag matches, or an empty Optional when none does.
	 */
	Optional<ILogicEntityRoute> getFirstMatchingRoute(String routeTag);
	
	/**
	 * Overload that matches by node instead of by route tag.
	 */
	Optional<ILogicEntityRoute> getFirstMatchingRoute(INode node);

	List<ILogicEntityRoute> getAnchoredRoutes();

	/**
	 * Nodes queued for reassignment, read back via getReassignNodes.
	 */
	void addReassignNodes(List<INode> collect);
	
	void addReassignResources(List<IResource> collect);
	
	/**
	 * Deprecated overload that starts from a serialized optimization state read from the stream.
	 */
	@Deprecated
	CompletableFuture<IOptimizationResult> startRunAsync(ObjectInputStream stateOfOptimization) throws InvalidLicenceException;

	/**
	 * Licence given as JSON text. The File overload reads it from a file and can throw
	 * IOException.
	 */
	void setLicenseJSON(String licenseJSON);

	void setLicenseJSON(File inputFile) throws IOException;

	List<INode> getReassignNodes();

	List<IResource> getReassignResources();
	
	void requestProgress();

	/**
	 * Writes the current optimization state to outputStream using the given password.
	 */
	void requestExportState(OutputStream outputStream, String password);

	/**
	 * Same export, but throws TimeoutException when it does not finish within waitingTimeout.
	 */
	void requestExportState(OutputStream outputStream, String password, Duration waitingTimeout) throws TimeoutException;

	void resetInitialEntity();

	/**
	 * Empty Optional when no element has this id.
	 */
	Optional<IOptimizationElement> getOptimizationElement(String optimizationElementId);

	Optional<IOptimizationElement> getOptimizationElement(String optimizationElementId, boolean mustCompleteIn);

	/**
	 * Looks only at unassigned elements, and returns an empty Optional otherwise.
	 */
	Optional<IOptimizationElement> getUnassignedElement(String optimizationElementId);

	boolean setOptimizationRunIdent(String optimizationRunIdent);
	
	String getOptimizationRunIdent();

	boolean setOptimizationCreator(String optimizationCreator);

	Optional<String> getOptimizationCreator();

}
