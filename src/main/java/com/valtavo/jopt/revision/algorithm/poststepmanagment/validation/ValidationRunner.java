package com.valtavo.jopt.revision.algorithm.poststepmanagment.validation;

import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.framework.codedefinition.IInfoCode;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.inputplausibility.InputPlausibilityChecker;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.validation.RouteValidator;

import java.util.List;
import java.util.function.Function;

/**
 * Encapsulates the validations and their related actions and some delegation.
 * 
 * @param <E> the entity type to check
 */
final class ValidationRunner<E extends IEntity> {

	private EntityValidator onValidationActions; 
	private EntityValidator<?> actions;

	/**
	 * Creates an item to run checks forwarding messages to the provided validator 
	 * action directions.
	 * @param onValidationActions the validator receiving warnings
	 * @param actions the validator receiving errors and status messages
	 */
	ValidationRunner(EntityValidator onValidationActions, EntityValidator<?> actions) {
		this.onValidationActions = onValidationActions;
		this.actions = actions;
	}

	/**
	 * Runs the check selected by the code on the provided entity and attempts corrections.
	 * @param code the code selecting the check and used for reporting
	 * @param errorFinder the function extracting the faulty elements of the entity
	 * @param entity the entity to operate on
	 */
	final void checkEntity(Enum<? extends IInfoCode> code, Function<E, List> errorFinder, E entity) {		
		List illegalOrderResources;

		// The && short-circuit runs errorFinder only when the code matches. The codes here are
		// distinct enum constants, so at most one of the three branches runs per call.
		if (code.equals(ErrorCode.RESOURSES_WITH_INCORRECT_DUTY_HOURS_ORDER) && 
				!(illegalOrderResources = errorFinder.apply(entity)).isEmpty()) {
			InputPlausibilityChecker.reorderResourceRoutes(entity, illegalOrderResources);
			// errorFinder runs again after reordering; the error is raised only if faulty
			// resources remain.
			if (! (illegalOrderResources = errorFinder.apply(entity)).isEmpty()) {
				this.actions.raiseError((ErrorCode) code);
			}
		}
		List corruptRoutesONS;
		if (code.equals(WarningCode.ENTIY_CORRUPT_ONS_CONNECTION) && 
				!(corruptRoutesONS = errorFinder.apply(entity)).isEmpty()) {
			InputPlausibilityChecker.fixRouteChains(entity, corruptRoutesONS);
			// The recheck uses RouteValidator.findBrokenRouteChains directly rather than
			// errorFinder.
			if (!(corruptRoutesONS = RouteValidator.findBrokenRouteChains(entity)).isEmpty()) {
				this.actions.raiseErrorWithMessage(ErrorCode.ENTITY_CORRUPT_CORRECTION_FAILED, InputPlausibilityChecker.describeBadOnsRoutes(corruptRoutesONS));
			} else {
				// On success a status with an empty message is streamed instead of an error.
				InputPlausibilityChecker.streamStatus(actions.optimization.getPropertyProvider(), StatusCode.ENTITY_CORRECTION_ATTEMPT_SUCESS, "");
			}
		}
		List dutyHoursMismatchedRoutes;
		// This branch ignores errorFinder, warns first and then reorders, with no recheck
		// afterwards.
		if (code.equals(ErrorCode.ROUTES_WITH_MISMATCH_DUTY_HOURS) && 
				!(dutyHoursMismatchedRoutes = RouteValidator.findResourcesWithMismatchedRouteDutyHours(entity)).isEmpty()) {

			StringBuilder messageBuilder = new StringBuilder();
			// Entries are appended without a separator, e.g. "Res: a Hours: xRes: b Hours: y".
			dutyHoursMismatchedRoutes.stream().forEach(r -> {messageBuilder.append("Res: " + ((IResource) r).getId() + " Hours: " + ((IResource) r).getDutyHours()); });
			this.onValidationActions.raiseWarning(
					WarningCode.ENTIY_CORRUPT_DUTYHOURS_OF_ROUTES_ORDER, messageBuilder.toString());
			InputPlausibilityChecker.reorderResourceRoutes(entity, dutyHoursMismatchedRoutes);
		}
	}

}
