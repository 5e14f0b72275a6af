package com.valtavo.jopt.util.cluster.entity;

import com.valtavo.jopt.assessment.costassessor.EntityCostAssessor;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.CapacityResource;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.NodeUnassigner;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.util.cluster.clustering.ClusteringResult;
import com.valtavo.jopt.util.cluster.clustering.PointCluster;
import com.valtavo.jopt.util.cluster.gather.ClusterPoint;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.apache.commons.lang3.tuple.Pair;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

/**
 * Collection of cluster entity set-up methods
 */
public class ClusterEntityBuilder {

	/*
	 * Routines regarding the entity building used during the clustering assessment
	 * -------------------------------------------------------------------------
	 * -------------------------------------------------------------------------
	 * -------------------------------------------------------------------------
	 */

	/**
	 * Dummy constructor, this class only shall be static and allow simple method
	 * definition
	 */
	private ClusterEntityBuilder() {
	} // constructor

	/**
	 * Method for clustering entity set-up: Routes may be generated from merged
	 * clusters
	 * 
	 * @param result
	 *            clustering result
	 * @param costAssessorOpt
	 *            optional cost assessor, a default assessor is used when empty
	 * @return entity (optional, may be empty)
	 */
	public static <R> Optional<IEntity> buildEntity(//
			ClusteringResult<ClusterPoint<IOptimizationElement, R>> result, //
			Optional<IEntityCostAssessor> costAssessorOpt) {
		// collect point clusters
		List<PointCluster<ClusterPoint<IOptimizationElement, R>>> clusters = //
				new ArrayList<PointCluster<ClusterPoint<IOptimizationElement, R>>>(result.getClusters());
		// The noise cluster is appended so its points also end up in routes or a dummy-resource
		// route.
		clusters.add(result.getNoiseCluster());

		return buildEntityFromClusters(clusters, costAssessorOpt);
	} // buildEntity

	/**
	 * Automatic multi-route set-up: Routes may be generated from merged
	 * clusters.
	 * 
	 * @param clusters
	 *            collection of cluster sets
	 * @param costAssessorOpt
	 *            optional cost assessor, a default assessor is used when empty
	 * @return entity (optional, may be empty)
	 */
	private static <R> Optional<IEntity> buildEntityFromClusters(//
			List<PointCluster<ClusterPoint<IOptimizationElement, R>>> clusters, //
			Optional<IEntityCostAssessor> costAssessorOpt) {
		// orElse evaluates its argument, so the default assessor is constructed even when an
		// assessor is supplied.
		IEntityCostAssessor costAssessor = costAssessorOpt.orElse(new EntityCostAssessor(new DefaultPropertyProvider(), //
					new NodeEdgeConnector(), new NodeUnassigner())); //

		// transform map clusters to resource collections
		// the result clusters are deemed to contain fully usable routes -> take
		// it to the max: try to allocate all clusters to a resource
		Map<IResource, List<INode>> resourceClusterMap = //
				clusters.stream().map(item -> {
					// Points are split by element type. Points that are neither IResource nor
					// INode are ignored.
					List<IResource> resources = item.getPoints().stream() //
							.filter(point -> (point.getElement() instanceof IResource))
							.map(point -> (IResource) point.getElement()) //
							.collect(Collectors.toList());
					List<INode> nodes = item.getPoints().stream() //
							.filter(point -> (point.getElement() instanceof INode))
							.map(point -> (INode) point.getElement()) //
							.collect(Collectors.toList());
					// A cluster with neither resources nor nodes produces no map entry.
					if ((resources.isEmpty()) && (nodes.isEmpty()))
						return Optional.empty();
					// A cluster with nodes but no resource gets a generated resource, so its nodes
					// still get a route.
					if ((resources.isEmpty()) && (!nodes.isEmpty())) {
						// add a dummy resource 
						Duration dummyRouteDuration = java.time.Duration.ofHours(13);
						double dummyResourceingrange = 1200.0;
						Quantity<Length> dummyResourceRange = Quantities.getQuantity(dummyResourceingrange, MetricPrefix.KILO(Units.METRE));
						// The dummy resource takes its single working window from the first duty
						// hours of the first node, and its home position from that node. That node
						// needs at least one duty-hours entry.
						TimeWindow dummyRouteTimeWindow = nodes.get(0).getDutyHours().get(0).getTimeWindow();
						List<IDutyHours> dummyDutyHours = new ArrayList<>();
						dummyDutyHours.add(new WorkingHours(dummyRouteTimeWindow));

						double lat = nodes.get(0).getLatitude(); 
						double lon = nodes.get(0).getLongitude(); 
						
						try {
							// The 2 ms pause makes successive System.currentTimeMillis values
							// differ, so dummy resource names created in a row differ too.
							TimeUnit.MILLISECONDS.sleep(2);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						CapacityResource dummyResource = //
								new CapacityResource("DummyRes" + System.currentTimeMillis(), // resource name
										lat, // home node latitude
										lon, // home node longitude
										dummyRouteDuration, // route duration
										dummyResourceRange, // route range
										dummyDutyHours); // collection of duty hours
						
						dummyResource.setCost(0.0, 1.0, 1.0);
						
						// This list comes from Collectors.toList, so add relies on that list being
						// mutable.
						resources.add(dummyResource);
						}
					// Only the first resource of a cluster becomes the map key. Further resources
					// in the same cluster get no route from this map.
					IResource resource = resources.get(0);
					return Optional.of(Pair.of(resource, nodes));
				}).filter(Optional::isPresent) //
						.map(Optional::get) //
						.map(item -> (Pair<IResource, List<INode>>) item) //
						.collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
		
		// init result entity with resource routes filled with nodes if any
		// (lonely resource clusters are possible, nodes might not exist)
		IEntity entity = new Entity();
		// Route ids run from 0 across all resources. Their order follows map iteration, which
		// toMap does not tie to cluster order.
		int routeId = 0;
		for (IResource resource : resourceClusterMap.keySet()) {

			// Each duty-hours entry of a resource gets its own route, starting and ending at that
			// resource.
			for (int dutyIndex = 0; dutyIndex < resource.getDutyHours().size(); dutyIndex++) {
				ILogicEntityRoute route = //
						new LogicEntityRoute();
				route.setRouteId(routeId++);
				route.setRouteStart(resource);
				route.setRouteTermination(resource);
				route.setCurrentVisitingResource(resource, dutyIndex);
				// add nodes if list exists, just do this once (on first multi
				// resource entry)
				if (dutyIndex == 0)
					route.addAllToOptimizableElements(resourceClusterMap.get(resource));
				entity.addRoute(route);
			}
		}
		// assess entity
		entity.setIsUnassessed(true);
		// Assessment runs only after every route has been added.
		costAssessor.assess(entity, true);		
		return Optional.of(entity);
	} // buildEntityFromClusters

	/**
	 * Optimization element with violations list
	 */
	private IOptimizationElement element;

	/**
	 * Violations list
	 */
	private List<IViolation> violations;

	/**
	 * Constructor
	 */
	public ClusterEntityBuilder(IOptimizationElement element, List<IViolation> violations) {
		this.element = element;
		this.violations = violations;
	} // constructor

	/**
	 * @return the element
	 */
	public IOptimizationElement getElement() {
		return element;
	}

	/**
	 * @return the violations
	 */
	public List<IViolation> getViolations() {
		return violations;
	}

} // class ClusterEntityBuilder
