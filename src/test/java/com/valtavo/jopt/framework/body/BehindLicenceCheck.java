package com.valtavo.jopt.framework.body;

import com.valtavo.jopt.framework.body.scheme.DefaultOptimizationScheme;
import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.framework.firstentitycreation.reassign.EntityReassigner;
import com.valtavo.jopt.framework.inputplausibility.InputPlausibilityChecker;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.filter.auto.AutoFilter;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.backupconnector.DefaultFlatEarthAverageSpeedBackupElementConnector;
import com.valtavo.jopt.member.unit.pnd.util.SpaceDimensions;
import com.valtavo.jopt.member.unit.unassign.NodeUnassigner;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;

/**
 * Test support: the built-in licence does not verify here, so Optimization.startRunAsync refuses
 * every run with InvalidLicenceException. This drives what Optimization sets going after its licence
 * check (the scheme and its assessor, the entity the arranger creates or the caller gave, the
 * plausibility check, the auto-filter and the optimization runner), with Optimization's own parts.
 * It passes no check: the run it starts is never started through Optimization.
 */
public final class BehindLicenceCheck {

	private BehindLicenceCheck() {
	}

	/** Prepares the run as Optimization does after the licence check and starts the runner on another thread. */
	public static CompletableFuture<IOptimizationResult> startAsync(Optimization opti) {
		prepare(opti);
		CompletableFuture.runAsync(runnerOf(opti));
		return opti.getOptimizationEvents().resultFuture();
	}

	public static IOptimizationResult run(Optimization opti) throws Exception {
		return startAsync(opti).get();
	}

	/** The optimization's own runner, which runs the scheme's stages and completes the result. */
	private static Runnable runnerOf(Optimization opti) {
		try {
			Field runner = Optimization.class.getDeclaredField("mainThread");
			runner.setAccessible(true);
			return (Runnable) runner.get(opti);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Prepares the run as Optimization does after the licence check, without running any stage. */
	public static IEntity prepare(Optimization opti) {
		if (opti.getUnassignNodeManager() == null) {
			opti.setUnassignNodeManager(new NodeUnassigner(opti));
		}
		if (opti.getNodeConnector() == null) {
			opti.setNodeConnector(new NodeEdgeConnector(new DefaultFlatEarthAverageSpeedBackupElementConnector(true)));
		}
		if (opti.getOptimizationScheme() == null) {
			opti.setOptimizationScheme(new DefaultOptimizationScheme(opti));
		}
		IPropertyProvider properties = opti.getOptimizationSetup().getPropertyProvider();
		opti.getUserProperties().ifPresent(properties::invokeUserProperties);
		IOptimizationScheme scheme = opti.getOptimizationScheme();
		scheme.initAssessor(properties, opti.getNodeConnector(), opti.getUnassignNodeManager());
		scheme.create();

		InputPlausibilityChecker checker = new InputPlausibilityChecker();
		IEntity entity = opti.getWorkEntity();
		boolean given = entity != null;
		if (!given) {
			entity = opti.getOptimizationSetup().getEntityArranger().createEntity(properties, scheme.getCostAssessor(),
					opti.getUnassignNodeManager(), opti);
		}
		entity = checker.resolveEntity(entity, properties, scheme.getCostAssessor(), opti.getUnassignNodeManager())
				.orElseThrow(() -> new IllegalStateException("The provided entity is not valid and a correction attempt failed."));
		if (given && !(opti.getReassignNodes().isEmpty() && opti.getReassignResources().isEmpty())) {
			entity = new EntityReassigner().reassign(opti.getReassignNodes(), opti.getReassignResources(), entity,
					scheme.getCostAssessor(), opti.getUnassignNodeManager(), opti).orElseThrow();
		}
		opti.setWorkEntity(entity);
		scheme.getCostAssessor().updateRestrictions(entity);

		AutoFilter autoFilter = scheme.getAutoFilter();
		if (autoFilter != null) {
			if (given) {
				autoFilter.renewControllers(entity);
			}
			autoFilter.prepareExecution(entity);
		}
		SpaceDimensions.searchAllDepots(entity);
		return entity;
	}
}
