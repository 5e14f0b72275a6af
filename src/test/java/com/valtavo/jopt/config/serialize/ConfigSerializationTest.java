/*
 * Reads a one-node, one-resource configuration and checks that quantities keep their unit, ISO
 * durations and instants parse, and the time zone survives. Writing the config drops unknown
 * properties, and reading it back gives an equal config. A second test feeds five malformed
 * variants and expects SerializationException for each.
 */
package com.valtavo.jopt.config.serialize;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valtavo.jopt.config.types.CoreConfig;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.Resource;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;

import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

class ConfigSerializationTest {

	/**
	 * The three parameters fill the resource's maxDistance, maxTime and working-hours end.
	 * "comment" and "colour" are extra properties that the config types do not declare.
	 */
	private static String config(String maxDistance, String maxTime, String end) {
		return "{\"comment\":\"not a config property\",\"nodes\":[{\"id\":\"N0\",\"colour\":\"red\",\"type\":{\"typeName\":\"Geo\","
				+ "\"position\":{\"latitude\":50.9333,\"longitude\":6.95}},\"openingHours\":[{\"begin\":\"2026-05-04T06:00:00Z\","
				+ "\"end\":\"2026-05-04T15:00:00Z\",\"zoneId\":\"Europe/Berlin\"}],\"visitDuration\":\"PT30M\"}],"
				+ "\"resources\":[{\"id\":\"R1\",\"type\":{\"typeName\":\"Capacity\"},\"position\":{\"latitude\":50.9,\"longitude\":6.9},"
				+ "\"workingHours\":[{\"begin\":\"2026-05-04T06:00:00Z\",\"end\":\"" + end + "\",\"zoneId\":\"Europe/Berlin\"}],"
				+ "\"maxTime\":\"" + maxTime + "\",\"maxDistance\":\"" + maxDistance + "\"}]}";
	}

	@Test
	void quantitiesDurationsAndDatesSurviveAndUnknownPropertiesAreIgnored() throws Exception {
		OptimizationConfig<CoreConfig> read = ConfigSerialization.deserialize(config("12 km", "PT9H30M", "2026-05-04T15:00:00Z"),
				CoreConfig.class);

		Resource resource = read.resources().get(0);
		// The quantity keeps its unit, 12 km, rather than being stored in metres; to(Units.METRE)
		// converts it to 12000.
		assertEquals(12.0, resource.maxDistance().getValue().doubleValue());
		assertEquals(MetricPrefix.KILO(Units.METRE), resource.maxDistance().getUnit());
		assertEquals(12000.0, resource.maxDistance().to(Units.METRE).getValue().doubleValue(), 1e-9);
		// PT9H30M is 9 × 60 + 30 = 570 minutes.
		assertEquals(Duration.ofMinutes(570), resource.maxTime());
		assertEquals(Instant.parse("2026-05-04T15:00:00Z"), resource.workingHours().get(0).end());
		assertEquals(ZoneId.of("Europe/Berlin"), resource.workingHours().get(0).zoneId());
		assertEquals(Duration.ofMinutes(30), read.nodes().get(0).visitDuration());

		String written = ConfigSerialization.serialize(read);
		// Unknown properties read from the input are not written out again.
		assertFalse(written.contains("colour") || written.contains("comment"), written);
		assertEquals(read, ConfigSerialization.deserialize(written, CoreConfig.class));
	}

	@Test
	void malformedDocumentsGiveSerializationException() {
		String good = config("12 km", "PT9H", "2026-05-04T15:00:00Z");
		// The five inputs are: the document cut short by its last three characters, a distance
		// that is not a number, a duration not in ISO form, an end instant not in ISO form, and an
		// end at 05:00 before the 06:00 begin.
		for (String bad : new String[] { good.substring(0, good.length() - 3), config("twelve km", "PT9H", "2026-05-04T15:00:00Z"),
				config("12 km", "nine hours", "2026-05-04T15:00:00Z"), config("12 km", "PT9H", "4 May 2026, 17:00"),
				// hours ending before they begin are refused by the config itself
				config("12 km", "PT9H", "2026-05-04T05:00:00Z") }) {
			// Passing bad as the message shows which input failed to throw.
			assertThrows(SerializationException.class, () -> ConfigSerialization.deserialize(bad, CoreConfig.class), bad);
		}
	}
}
