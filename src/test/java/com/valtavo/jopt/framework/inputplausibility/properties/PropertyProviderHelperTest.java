package com.valtavo.jopt.framework.inputplausibility.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;

import java.util.Properties;

import org.junit.jupiter.api.Test;

/** The helper's readers return the value set on the provider by key, else the provider's default. */
class PropertyProviderHelperTest {

	@Test
	void readersReturnTheCallersValueOrTheDefaultAndTheRunUsesThem() {
		Optimization opti = TestOptimizations.create(2, 1);
		Properties props = new Properties();
		props.setProperty("SA.NumIterations", "1234"); // an alias key of JOpt.Algorithm.PreOptimization.SA.NumIterations
		props.setProperty("JOptWeight.RouteDistance", "2.5");
		props.setProperty("JOpt.AutoFilter", "true");
		opti.addElement(props);
		BehindLicenceCheck.prepare(opti);

		IPropertyProvider provider = opti.getPropertyProvider();
		PropertyProviderHelper helper = provider.getPropertyProviderHelper();
		assertEquals(1234, helper.getJoptNumIterations());
		assertEquals(2.5, helper.getjOptWeightRouteDistance());
		assertEquals(true, helper.isUseAutoFilter());
		assertEquals(Integer.parseInt(provider.getPropertyItem("JOptExitCondition.JOptGenerationCount").getDefaultValue()),
				helper.getjOptGenerationCount());
		// the annealing stage of the run reads its iterations through the helper
		assertEquals(1234, opti.getOptimizationScheme().getOptimizationAlgorithms().get(1).getNumTotalIterations());

		helper.setJoptNumIterations(77);
		assertEquals(77, helper.getJoptNumIterations());
		// a value set through the helper is reported back to its item (read when a config is written)
		assertEquals(java.util.Optional.of("77"),
				provider.getPropertyItem("JOpt.Algorithm.PreOptimization.SA.NumIterations").getSyncedValue());
	}

	@Test
	void aBooleanSettingOffByDefaultCanBeSwitchedOn() {
		Optimization opti = TestOptimizations.create(2, 1);
		Properties props = new Properties();
		props.setProperty("JOpt.KeepZeroDriveForEventNodes", "TRUE");
		opti.addElement(props);
		BehindLicenceCheck.prepare(opti);

		assertEquals(true, opti.getPropertyProvider().getPropertyProviderHelper().isKeepZeroDriveForEventNodes());
	}
}
