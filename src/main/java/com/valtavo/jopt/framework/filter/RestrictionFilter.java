/*
 * Selects and creates instances of T by their runtime class, with one element-set predicate
 * registered per class and a property provider taken from the cost assessor. The filter methods
 * keep an instance only when the predicate for its exact class returns false and the additional
 * filter accepts it. createMissing builds instances through the instance function, for registered
 * classes that the missing-ident filter reports and whose predicate returns true. The entity
 * variants read all of the entity's elements, delegate to this logic and log the outcome.
 */
package com.valtavo.jopt.framework.filter;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class RestrictionFilter<T> implements FilterStrategy<T> {	
	private static final Logger LOGGER = LogManager.getLogger(RestrictionFilter.class);
	
	/**
	 * Keyed by exact runtime class, so a subclass of a registered class finds no entry and falls
	 * back to DEFAULT_FILTER.
	 */
	private final Map<Class<? extends T>, BiPredicate<List<IOptimizationElement>, IPropertyProvider>> restrictionsByClass = new HashMap<>();
	private final TriFunction<Class<? extends T>, List<? extends T>, IEntityCostAssessor, Optional<? extends T>> instanceFunction;
	private final BiPredicate<Class<? extends T>, List<? extends T>> missingIdentFilter;
	private final Predicate<? super T> additionalFilter;
	/**
	 * Returns true for any input, so the filter methods negate it to false and drop any instance
	 * whose class has no registered restriction.
	 */
	private static BiPredicate<List<IOptimizationElement>, IPropertyProvider> DEFAULT_FILTER = (els, pp) -> true;
	
	public RestrictionFilter(
			TriFunction<Class<? extends T>, List<? extends T>, IEntityCostAssessor, Optional<? extends T>> instanceFunction, 
			BiPredicate<Class<? extends T>, List<? extends T>> missingIdentFilter, 
			Predicate<? super T> pointlessAdditionalFilter) {
		this.instanceFunction = instanceFunction;
		this.missingIdentFilter = missingIdentFilter;
		// Applied after the restriction test in both filter methods; createMissing does not use
		// it.
		this.additionalFilter = pointlessAdditionalFilter;
	}
	
	/**
	 * Register a certain restriction for a class/ T. Only one restriction is kept per class; a later one replaces the earlier.
	 */
	public final void registerRestriction(Class<? extends T> myClass, BiPredicate<List<IOptimizationElement>, IPropertyProvider> filter){
		this.restrictionsByClass.put(myClass, filter);
	}
	
	/**
	 * Filter by entity (test input and current data first, filter if possible)
	 * 
	 * @return filtered instances
	 */
	@Override
	public final List<T> filterByEntity(IEntityCostAssessor costAssessor, IEntity entity, List<T> current) {
		List<IOptimizationElement> allEntityElements = entity.getAllEntityElements();
		 List<T> accepted = current.stream().filter(p -> {
			 // A true predicate means the restriction applies, so the negation keeps only
			 // instances whose restriction does not apply; a predicate returning true for these
			 // elements removes the instance.
			 if(!(restrictionsByClass.getOrDefault(p.getClass(), DEFAULT_FILTER).test(allEntityElements, costAssessor.getPropertyProvider()))){
				 return true;
			 }			
			 return false;
		}).filter(additionalFilter).collect(Collectors.toList());
		 // An empty result logs the rejected message; otherwise the accepted message is followed
		 // by the simple class names of the kept instances.
		 if(accepted.isEmpty()){			 
			 LOGGER.debug(getRejectedMessage());
		 } else {			 
			 LOGGER.debug(getAcceptedMessage() + accepted.stream().map(p -> p.getClass().getSimpleName() + " ").collect(Collectors.toList()));
		 }
		return accepted;
	}
	
	/**
	 * Filter by element set (test input and current data first, filter if possible)
	 * 
	 * @return filtered instances
	 */
	@Override
	public final List<T> filterByElements(IEntityCostAssessor costAssessor, List<IOptimizationElement> elements, List<T> current) {
		return current.stream().filter(p -> {
			 if(!(restrictionsByClass.getOrDefault(p.getClass(), DEFAULT_FILTER).test(elements, costAssessor.getPropertyProvider()))){
				 return true;
			 }			
			 return false;
		}).filter(additionalFilter).collect(Collectors.toList());
	}
		
	/**
	 * Create missing instances for entity
	 * 
	 * @return created instances
	 */
	@Override
	public final List<T> createMissingForEntity(IEntityCostAssessor costAssessor, IEntity entity, List<T> current) {
		List<T> list = createMissing(costAssessor, entity.getAllEntityElements(), current);
		if(list.isEmpty()){
			 LOGGER.debug(getMissingMessage());
		 } else {
			 LOGGER.debug(getCreatedMessage() + list.stream().map(p -> p.getClass().getSimpleName() + " ").collect(Collectors.toList()));
		 }
		return list;
	}
	
	/**
	 * Create missing instances for element set
	 * 
	 * @return created instances
	 */
	@Override
	public final List<T> createMissing(IEntityCostAssessor costAssessor, List<IOptimizationElement> elements, List<T> current) {		
		// Iteration follows HashMap order, so the order of created instances is not fixed; here
		// the predicate must return true, the opposite sense to the filter methods.
		return restrictionsByClass.entrySet().stream()
			.filter(p -> missingIdentFilter.test(p.getKey(), current))
			.filter(p -> p.getValue().test(elements, costAssessor.getPropertyProvider()))
	        .map(p ->{
	            Optional<? extends T> optional;
	            // An empty Optional becomes null and is removed by the nonNull filter, so a failed
	            // creation leaves only a debug line.
	            if((optional = instanceFunction.apply(p.getKey(), current, costAssessor)).isPresent()){
	                return optional.get();
	            } else {
	                LOGGER.debug("Creation of missing class failed, not necessary, or not allowed at this stage: " + p.getKey().getSimpleName());
	                return null;
	            }
	        }).filter(Objects::nonNull).collect(Collectors.toList());
	}
}
