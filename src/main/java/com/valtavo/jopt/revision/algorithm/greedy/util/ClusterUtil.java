package com.valtavo.jopt.revision.algorithm.greedy.util;

import com.valtavo.jopt.assessment.costassessor.EntityCostAssessor;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.greedy.cluster.entity.ElementClusterer;

import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

public class ClusterUtil {
	
	private ClusterUtil() {
	
	}
	
	
	/**
	 * This method partitions the nodes of the optimization <code>base</code>
	 * into clusters, together with the resources. The clusters are then
	 * converted into an entity.
	 * 
	 * @param base the optimization providing nodes, resources and setup
	 * @return the entity built from the clusters
	 */
	public static Optional<IEntity> cluster(final IOptimization base) {
		// User properties are applied before the clusterer and assessor are built. Empty
		// Properties are used when none are set.
		base.getOptimizationSetup().getPropertyProvider().invokeUserProperties(base.getUserProperties().orElse(new Properties()));
		
		//Cluster nodes and resources
		ElementClusterer clusterer = new ElementClusterer(base.getPropertyProvider());
		
		// Each element of the nodes set is cast to INode. Collecting into sets drops duplicates.
		Set<INode> nodes = base.getOptimizationSetup().getEntityArranger().getNodesSet().stream().map(e -> (INode)e).collect(Collectors.toSet());
		Set<IResource> resources = base.getOptimizationSetup().getEntityArranger().getResourcesSet().stream().collect(Collectors.toSet());
		
		EntityCostAssessor assessor = new EntityCostAssessor(base.getOptimizationSetup().getPropertyProvider(), base.getNodeConnector(), base.getUnassignNodeManager());
		
		List<IElementsCluster> clusters = clusterer.pickClusters(assessor, nodes, resources);
		
		//Clusters to Entity
		return clustersToEntity(clusters, assessor);		
	}
	
	
	/**	
	 * This method takes a <code>List</code> of IElementsCluster
	 * <code>clusters</code> and converts them into an IEntity
	 * with one route per resource duty hour. All nodes of a cluster
	 * are put into the route of the first duty hour of the
	 * cluster's first resource. The entity is assessed afterwards.
	 * 
	 * @param clusters the clusters to convert
	 * @param myAssessor the assessor used on the created entity
	 * @return the created entity
	 */
	public static Optional<IEntity> clustersToEntity(final List<IElementsCluster> clusters, final IEntityCostAssessor myAssessor) {
		// The Optional is always present. An empty cluster list gives an entity with no routes,
		// which is still assessed.
		IEntity entity = new Entity();
		// Route ids keep counting across all clusters. A cluster whose resources have 2 and 1 duty
		// hours takes ids 0, 1 and 2, and the next cluster starts at 3.
		int curId = 0;
		
		for(int clusterIterator = 0; clusterIterator < clusters.size(); clusterIterator++) {
			IElementsCluster current = clusters.get(clusterIterator);
			var clusterNodes = current.getNodes();
			
			for(int resourceIterator = 0; resourceIterator < current.getResources().size(); resourceIterator++) {
				
				IResource resource = current.getResources().get(resourceIterator);
				
				for(int i = 0; i < resource.getDutyHours().size(); i++) {
					ILogicEntityRoute newRoute = new LogicEntityRoute();
					newRoute.setRouteId(curId++);
					newRoute.setRouteStart(resource);
					newRoute.setRouteTermination(resource);
					newRoute.setCurrentVisitingResource(resource, i);
					
					// Only the first duty hour of the first resource gets the cluster's nodes. If
					// that resource has no duty hours, or the cluster has no resources, the nodes
					// end up in no route.
					if(resourceIterator == 0 && i == 0) { //assign to first duty hour of first resource
						newRoute.addAllToOptimizableElements(clusterNodes);
					}
					
					entity.addRoute(newRoute);
				}
			}
		}
		entity.setIsUnassessed(true);
		
		myAssessor.assess(entity, true);
		
		return Optional.of(entity);
	}	
}
