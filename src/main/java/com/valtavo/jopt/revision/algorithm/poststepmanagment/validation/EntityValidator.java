/*
 * Runs plausibility checks over a list of entities and reports each finding as an ErrorEvent or
 * WarningEvent on the optimization's streamers, also logging it at debug level. The any-match
 * helpers raise at most one event per call, however many entities match. checkEachEntity hands
 * every entity to a ValidationRunner, and checkEntityHealth grades a single value. Errors are only
 * streamed, never thrown.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.validation;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.framework.codedefinition.ErrorEvent;
import com.valtavo.jopt.framework.codedefinition.IInfoCode;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.codedefinition.WarningEvent;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class EntityValidator<E extends IEntity> {

	final List<E> entities;
	final IOptimization optimization;

	private final static Logger logger = LogManager.getLogger(EntityValidator.class);

	EntityValidator(List<E> entities, IOptimization optimization) {
		super();
		this.entities = entities;
		this.optimization = optimization;
	}

	/**
	 * anyMatch stops at the first matching entity, so the predicate may not see every entity.
	 */
	final void raiseErrorIfAnyMatch(ErrorCode code, Predicate<IEntity> predicate) {
		boolean anyMatch = entities.stream()
				.anyMatch(predicate);
		if(anyMatch) {
			raiseError(code);
		}
	}

	final void warnIfAnyMatch(WarningCode code, String msg, Predicate<IEntity> predicate) {
		boolean anyMatch = entities.stream()
				.anyMatch(predicate);
		if(anyMatch) {
			raiseWarning(code, msg);
		}
	}

	/**
	 * valueFunction must return a non-null list for each entity it is given. The scan stops at the
	 * first non-empty list.
	 */
	final void raiseErrorIfAnyNonEmpty(ErrorCode code, Function<IEntity, List> valueFunction) {
		boolean anyMatch = entities.stream()
				.anyMatch(entity -> {
					if(!valueFunction.apply(entity).isEmpty()) {
						return true;
					}
					return false;
				});
		if(anyMatch) {
			raiseError(code);
		}
	}

	final void checkEachEntity(Enum<? extends IInfoCode> code, Function<E, List> valueFunction){
		entities.forEach(e -> {
			new ValidationRunner<E>(this, this).checkEntity(code, valueFunction, e);
		});

	}

	final void forEachValue(Function<E, Double> valueFunction, Consumer<Double> consumer){
		entities.stream()
				.map(valueFunction)
				.forEach(consumer);
	}

	/**
	 * value must be non-null, since it is unboxed. At about 0.7 or more a warning is raised. At 2
	 * or more an error follows when the capacity check is on, and a second warning otherwise.
	 * Example: 2.5 with the check on yields the warning plus ENTITY_CORRUPT_NOTENOUGHTWORKINGTIME,
	 * while 0.8 yields only the warning.
	 */
	void checkEntityHealth(Double value) {
		if(value >= 1-0.3) {
			raiseWarning(WarningCode.ENTIY_WOH_OPH_Q_UNHEALTHY, String.valueOf(value));
		}

		boolean inputPlausibilityCapacityCheck = optimization.getPropertyProvider().getPropertyProviderHelper().isInputPlausibilityCapacityCheck();
		boolean exceedsLimit = false;

		if(value >= 2) {
			exceedsLimit = true;
		}

		if(exceedsLimit) {
			if(inputPlausibilityCapacityCheck) {
				raiseError(ErrorCode.ENTITY_CORRUPT_NOTENOUGHTWORKINGTIME);
			}else {
				raiseWarning(WarningCode.ENTIY_CAPACITY_NOT_CHECKED, null);
			}
		}
	}


	final void raiseError(ErrorCode code) {
		// The exception only carries the code text into the event and is never thrown here.
		ErrorEvent event = new ErrorEvent(code, new IllegalStateException(code.toString()));
		optimization.getPropertyProvider().getErrorStreamer().stream(event);
		logger.debug(event);
	}

	final void raiseErrorWithMessage(ErrorCode code, String message) {
		ErrorEvent event = new ErrorEvent(code, new IllegalStateException(message));
		optimization.getPropertyProvider().getErrorStreamer().stream(event);
		logger.debug(event);
	}
	
	final void raiseWarning(WarningCode code, String warning) {
		// A null warning falls back to the code's own message, which the capacity warning above
		// relies on.
		WarningEvent event = new WarningEvent(code, warning == null ? code.getCodeMessage() : warning);
		optimization.getPropertyProvider().getWarningStreamer().stream(event);
		logger.debug(event);
	}

	boolean hasDuplicateRouteElements(E e) {

		return e.getRoutes().stream()
				.anyMatch(new RouteDuplicateChecker()::hasDuplicateElements);
	}

	private final class RouteDuplicateChecker {

		final boolean hasDuplicateElements(ILogicEntityRoute curRoute) {


			List<Object> collect = new LinkedList<>();
			collect.addAll(curRoute.getRouteNoneOptimizableElements());
			collect.addAll(curRoute.getRouteOptimizableElements());
			collect.addAll(curRoute.getRoutePillars());
			collect.addAll(curRoute.getRouteOptionalOptimizableElements());

			HashSet<Object> set = new HashSet<>(collect);
			// An element that appears twice across a route's four lists, by equals and hashCode,
			// shrinks the set. Only duplicates within one route are found, so the same element on
			// two different routes passes.
			if (set.size() != collect.size()) {
				return true;
			}
			return false;
		}

	}

}
