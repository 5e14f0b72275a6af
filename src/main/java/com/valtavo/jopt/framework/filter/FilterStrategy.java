package com.valtavo.jopt.framework.filter;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.List;

/**
 * Restriction filtering and creation of missing instances, for either a whole entity or a given
 * element list.
 */
public interface FilterStrategy<T> {
	
	/**
	 * 
	 * Filter by entity (test input and current data first, filter if possible)
	 * 
	 * @return filtered instances
	 */
	public List<T> filterByEntity(IEntityCostAssessor costAssessor, IEntity entity, List<T> current);
	
	/**
	 * Filter by element set (test input and current data first, filter if possible)
	 * 
	 * @return filtered instances
	 */
	public List<T> filterByElements(IEntityCostAssessor costAssessor, List<IOptimizationElement> elements, List<T> current);
	
	/**
	 * Create missing instances for entity
	 * 
	 * @return created instances
	 */
	public List<T> createMissingForEntity(IEntityCostAssessor costAssessor, IEntity entity, List<T> current);
	
	/**
	 * Create missing instances for element set
	 * 
	 * @return created instances
	 */
	public List<T> createMissing(IEntityCostAssessor costAssessor, List<IOptimizationElement> elements, List<T> current);
	
	/**
	 * Create missing instance successful
	 */
	public String getCreatedMessage();
		
	/**
	 * Create missing instance not successful
	 */
	public String getMissingMessage();
	
	/**
	 * Restriction does not apply
	 */
	public String getAcceptedMessage();
	
	/**
	 * Restriction applies
	 */
	public String getRejectedMessage();

}
