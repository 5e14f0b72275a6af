package com.valtavo.jopt.member.unit.finalization;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.IPillarNode;

import java.util.List;
import java.util.Optional;

/**
 * 
 *   Entity Inserter
 * 
 * Used to let an entity insert nodes
 * into it's ILogicEntityRoute
 *
 */
public interface EntityInserter {

	/**
	 * Batches entities into an empty ILogicEntityRoute, based on the respecitve entity's
	 * ILogicEntityRoute.
	 * 
	 * @param entityList list of entities
	 * @param route
	 * @param costAssessor
	 * @param optionalDistLimit
	 */
	public void insertEntities(List<IEntity> entityList, 
						   ILogicEntityRoute route, IEntityCostAssessor costAssessor,
						   Optional<Long> optionalDistLimit, Optional<Long> optionalrouteDurLimit, boolean maintainArrivalTimes);
	
	/**
	 * Batches nodes into an empty ILogicEntityRoute, based on the given nodeList.
	 * 
	 * @param registeredEntitiesList list of incoming entities
	 * @param route
	 * @param pillars
	 * @param nodeList
	 */
	public void insertEntitiesWithPillars(List<IEntity> registeredEntitiesList,
					   ILogicEntityRoute route, List<IOptimizationElement> pillars, List<IPillarNode> nodeList,
					   Optional<Long> optionalDistLimit, Optional<Long> optionalrouteDurLimit);
	
	/**
	 * Checks if the given entities would be valid after they are added to the existing sorted route.
	 * 
	 * @param additionalEntities: list of entities that are to be added to the already existing sorted route
	 * @param existingSortedSize: size of the existing (sorted) route
	 * @param costAssessor
	 */
	public boolean canInsertEntities(List<IEntity> additionalEntities,
									 int existingSortedSize, IEntityCostAssessor costAssessor,
									 Optional<Long> optionalDistLimit);
	
	/**
	 * 
	 * @param sortableEntities: list of all entities (existing ones, the newly inserted one has to
	 * 		be inserted), for sorting
	 * @param route
	 * @param costAssessor
	 * @param optionalDistLimit - allow an optional restricted distance per vehicle
	 */
	public void insertEntity(IEntity newEntity,
			List<IEntity> sortableEntities,
			ILogicEntityRoute route, IEntityCostAssessor costAssessor,
			Optional<Long> optionalDistLimit, boolean maintainArrivalTimes);
	
}
