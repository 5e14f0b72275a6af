/*
 * Validates the entities of an optimization as a periodic post step and reports what it finds as
 * error and warning codes. performStep takes the algorithm's distinct entity working list and
 * first hands it to any listeners stored by performWithEntities and performWithOptimization. It
 * then runs a fixed sequence of EntityValidator checks on that list: null checks, a
 * duplicate-element warning, per-entity checks, list-level finders and a health check on each
 * entity's ratio. runValidations repeats the same sequence for a given list.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.validation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.EntityPostStepManager;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.PeriodicPostStepManager;
import com.valtavo.jopt.util.validation.RouteValidator;

import java.time.Duration;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * Post step manager that runs plausibility checks on the entities of an optimization
 * and reports errors and warnings for corrupt entities.
 */
public class EntityValidationAlgorithm extends PeriodicPostStepManager implements EntityPostStepManager {
	
	private static final Logger logger = LogManager.getLogger(EntityValidationAlgorithm.class);
	
	/**
	 * Set by performWithEntities and null until then; performStep skips the call while it is null.
	 */
	private BiConsumer<List<IEntity>, IOptimization> solutionsListener;
	/**
	 * Set by performWithOptimization; while it is null, performStep notifies no one.
	 */
	private Consumer<IOptimization> optimizationListener;
	
	/**
	 * Create a validation algorithm.
	 * @param entityCostAssessor the entity cost assessor
	 * @param optimization the optimization context
	 * @param timeout the interval passed on to the periodic post step manager
	 */
	public EntityValidationAlgorithm(IEntityCostAssessor entityCostAssessor, IOptimization optimization, Duration timeout) {
		super(entityCostAssessor, optimization, timeout);
		// Reads the property provider through getOptimization(), so the optimization must already
		// have been passed to super.
		configureLogging();
		// Each warning event is logged at debug level, so these lines appear once configureLogging
		// has raised the level to DEBUG.
		getOptimization().getOptimizationEvents().warning.subscribe(w -> logger.debug(" warning: " + w));
	}

	private void configureLogging() {
		logger.atLevel(Level.INFO);
		// Configurator raises this logger to DEBUG when the helper's isjOptEntityValidationCheck
		// flag is true; otherwise Configurator is not called.
		if (super.getOptimization().getPropertyProvider().getPropertyProviderHelper().isjOptEntityValidationCheck()) {
			Configurator.setLevel(logger.getName(), Level.DEBUG);
		}
	}

	/**
	 * Listeners receive the working list before any check runs, so they see entities that have not
	 * yet been validated.
	 */
	@Override
	protected final void performStep(IOptimizationAlgorithm optAlgo) {
		final List<IEntity> distinctEntityWorkingList = optAlgo.getDistinctEntityWorkingList();		
		class SolutionsNotifier {
			final void accept(List<IEntity> currentSolutions) {
				if (solutionsListener != null) {
					solutionsListener.accept(currentSolutions, getOptimization());
				}
				if (optimizationListener != null) {
					optimizationListener.accept(getOptimization()); 
				}
				runValidations(currentSolutions);
			}
		};
		
		SolutionsNotifier notifier = new SolutionsNotifier();
		if (solutionsListener != null) {
			solutionsListener.accept(distinctEntityWorkingList, getOptimization());
		}
		if (optimizationListener != null) {
			optimizationListener.accept(getOptimization()); 
		}
		
		// same checks as in runValidations, applied to the working list
		final IOptimization optimization = getOptimization();
		EntityValidator<IEntity> validator = new EntityValidator<>(distinctEntityWorkingList, optimization);

		// Null checks on entities, routes and route elements run first, each with its own error
		// code.
		validator.raiseErrorIfAnyMatch(ErrorCode.ENTITY_CORRUPT_NULL, RouteValidator::isNullEntity);	
		validator.raiseErrorIfAnyMatch(ErrorCode.ENTITY_CORRUPT_ROUTESNULL, RouteValidator::hasNullRoute);
		validator.raiseErrorIfAnyMatch(ErrorCode.ENTITY_CORRUPT_ROUTES_HAVE_NULL_ELEMENT, RouteValidator::hasNullElement);

		// The predicate comes from a second validator over the same list; any match raises
		// ROUTE_HAS_NOT_UNIQUE_ELEMENTS with an empty message.
		if (validator.entities.stream().anyMatch(
				new EntityValidator<>(distinctEntityWorkingList, optimization)::hasDuplicateRouteElements)) {
			validator.raiseWarning(WarningCode.ROUTE_HAS_NOT_UNIQUE_ELEMENTS, "");
		}

		// findBrokenRouteChains is the finder for both the ONS connection warning and the
		// duty-hour mismatch error, so only the code passed in tells those two checks apart.
		validator.checkEachEntity(ErrorCode.RESOURSES_WITH_INCORRECT_DUTY_HOURS_ORDER, RouteValidator::findResourcesWithUnorderedDutyHours);
		validator.checkEachEntity(WarningCode.ENTIY_CORRUPT_ONS_CONNECTION, RouteValidator::findBrokenRouteChains);
		validator.checkEachEntity(ErrorCode.ROUTES_WITH_MISMATCH_DUTY_HOURS, RouteValidator::findBrokenRouteChains);

		validator.raiseErrorIfAnyNonEmpty(
				ErrorCode.ENTITY_CORRUPT_NUM_DUTYHOURS_NOT_FITTING_ROUTECOUNT, RouteValidator::findResourcesWithDutyHourCountMismatch);

		// Reuses findBrokenRouteChains, the same finder as the ONS and duty-hour checks above.
		validator.raiseErrorIfAnyNonEmpty(
				ErrorCode.BAD_STAY_OUT_ROUTES, RouteValidator::findBrokenRouteChains);

		validator.raiseErrorIfAnyNonEmpty(ErrorCode.ROUTES_WITH_MISMATCH_DUTY_HOURS, 
		        RouteValidator::findResourcesWithMismatchedRouteDutyHours);

		validator.raiseErrorIfAnyNonEmpty(ErrorCode.BAD_RESOURCES_WITH_MIXED_TIME_ZONES, 
		        RouteValidator::findResourcesWithMixedTimeZones);

		// Each entity's ratio from computeEntityRatio goes to checkEntityHealth of a fresh
		// validator for the same list and optimization.
		validator.entities.stream().map(RouteValidator::computeEntityRatio).forEach(
		        new EntityValidator<>(distinctEntityWorkingList, optimization)::checkEntityHealth);		
	}
	
	/**
	 * Runs the same sequence as performStep and is reached through SolutionsNotifier.accept. It
	 * uses warnIfAnyMatch and forEachValue where performStep streams the entities itself, so a
	 * check added to one method belongs in the other too.
	 */
	private void runValidations(final List<IEntity> entities) {
		final IOptimization optimization = getOptimization();
		EntityValidator<IEntity> validator = new EntityValidator<>(entities, optimization);

		validator.raiseErrorIfAnyMatch(ErrorCode.ENTITY_CORRUPT_NULL, RouteValidator::isNullEntity);	
		validator.raiseErrorIfAnyMatch(ErrorCode.ENTITY_CORRUPT_ROUTESNULL, RouteValidator::hasNullRoute);
		validator.raiseErrorIfAnyMatch(ErrorCode.ENTITY_CORRUPT_ROUTES_HAVE_NULL_ELEMENT, RouteValidator::hasNullElement);

		validator.warnIfAnyMatch(
				WarningCode.ROUTE_HAS_NOT_UNIQUE_ELEMENTS, "",
				new EntityValidator<>(entities, optimization)::hasDuplicateRouteElements);

		validator.checkEachEntity(ErrorCode.RESOURSES_WITH_INCORRECT_DUTY_HOURS_ORDER, RouteValidator::findResourcesWithUnorderedDutyHours);
		validator.checkEachEntity(WarningCode.ENTIY_CORRUPT_ONS_CONNECTION, RouteValidator::findBrokenRouteChains);
		validator.checkEachEntity(ErrorCode.ROUTES_WITH_MISMATCH_DUTY_HOURS, RouteValidator::findBrokenRouteChains);

		validator.raiseErrorIfAnyNonEmpty(
				ErrorCode.ENTITY_CORRUPT_NUM_DUTYHOURS_NOT_FITTING_ROUTECOUNT, RouteValidator::findResourcesWithDutyHourCountMismatch);

		validator.raiseErrorIfAnyNonEmpty(
				ErrorCode.BAD_STAY_OUT_ROUTES, RouteValidator::findBrokenRouteChains);

		validator.raiseErrorIfAnyNonEmpty(ErrorCode.ROUTES_WITH_MISMATCH_DUTY_HOURS, 
		        RouteValidator::findResourcesWithMismatchedRouteDutyHours);

		validator.raiseErrorIfAnyNonEmpty(ErrorCode.BAD_RESOURCES_WITH_MIXED_TIME_ZONES, 
		        RouteValidator::findResourcesWithMixedTimeZones);

		validator.forEachValue(RouteValidator::computeEntityRatio, new EntityValidator<>(entities, optimization)::checkEntityHealth);
	}
	
	/**
	 * Left empty; in this class the checks run from performStep.
	 */
	@Override
	public final void trigger() {
		// does nothing
	}

	/**
	 * Replaces any earlier consumer; passing null stops this notification in performStep.
	 */
	@Override
	public final void performWithEntities(
			BiConsumer<List<IEntity>, IOptimization> actOnSolutions) {
		// just store the consumer for later execution
		solutionsListener = actOnSolutions;
	}

	/**
	 * Same contract as performWithEntities, for a consumer that receives only the optimization.
	 */
	@Override
	public final void performWithOptimization(Consumer<IOptimization> actOnSolutions) {
		// just store the consumer for later execution
		optimizationListener = actOnSolutions;
	}

}
