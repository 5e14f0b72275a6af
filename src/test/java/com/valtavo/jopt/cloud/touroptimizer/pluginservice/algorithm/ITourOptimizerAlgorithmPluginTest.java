/*
 * Tests an algorithm plug-in whose prepare call stores the entity built behind the licence check
 * and whose invoke call hands that entity back. The order of calls matters: invoke before prepare
 * gives an error status with no entities, and invoke after prepare gives success with exactly that
 * entity. The preparation result is also written to JSON with Jackson and read back unchanged, and
 * reading an empty object must fail.
 */
package com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm.AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class ITourOptimizerAlgorithmPluginTest {

	/** A plug-in as a hosting service would load it: prepare keeps the entity, invoke hands it back. */
	static final class EntityPlugin implements ITourOptimizerAlgorithmPlugin {
		/**
		 * This stays null until prepare runs; invoke tests it to decide between the error and the
		 * success result.
		 */
		private IEntity entity;

		@Override
		public OptimizationAlgorithmPreparationPluginResult prepare(IOptimization opt, ObjectMapper mapper, String transactionId) {
			// The cast means prepare accepts only an Optimization; any other IOptimization throws
			// ClassCastException. The transaction id becomes the success status description, which
			// is checked as "tx-1" below.
			entity = BehindLicenceCheck.prepare((Optimization) opt);
			return OptimizationAlgorithmPreparationPluginResult.builder()
					.status(AbstractAlgorithmPluginResultStatus.defaultSuccessResult(Optional.of(transactionId))).build();
		}

		@Override
		public OptimizationAlgorithmPluginResult invoke() {
			if (entity == null) {
				return OptimizationAlgorithmPluginResult.builder()
						.status(AbstractAlgorithmPluginResultStatus.defaultErrorResult(Optional.of("not prepared"))).build();
			}
			return OptimizationAlgorithmPluginResult.builder()
					.status(AlgorithmPluginResultStatus.builder().status(AlgorithmPluginResultStatusTag.SUCCESS).build()).addEns(entity).build();
		}
	}

	@Test
	void pluginResultsAreBuiltAndTheStatusTravelsAsJson() throws Exception {
		EntityPlugin plugin = new EntityPlugin();
		// invoke runs twice before prepare, showing that the error result has the ERROR tag and an
		// empty entity list.
		assertEquals(AlgorithmPluginResultStatusTag.ERROR, plugin.invoke().status().status());
		assertEquals(List.of(), plugin.invoke().ens());

		// The Jdk8Module lets Jackson write and read the Optional fields of the status, such as
		// the status description.
		ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());
		OptimizationAlgorithmPreparationPluginResult prepared = plugin.prepare(TestOptimizations.create(2, 1), mapper, "tx-1");
		assertEquals(AlgorithmPluginResultStatusTag.SUCCESS, prepared.status().status());
		assertEquals(Optional.of("tx-1"), prepared.status().statusDescription());
		OptimizationAlgorithmPluginResult result = plugin.invoke();
		assertEquals(AlgorithmPluginResultStatusTag.SUCCESS, result.status().status());
		assertEquals(1, result.ens().size());
		// assertSame requires the very instance stored by prepare, not an equal copy.
		assertSame(plugin.entity, result.ens().get(0));

		String json = mapper.writeValueAsString(prepared);
		// The round trip relies on the result types' equals comparing the deserialized status with
		// the original.
		assertEquals(prepared, mapper.readValue(json, OptimizationAlgorithmPreparationPluginResult.class));
		// the status is required
		assertThrows(JsonMappingException.class, () -> mapper.readValue("{}", OptimizationAlgorithmPreparationPluginResult.class));
	}
}
