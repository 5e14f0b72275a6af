/*
 * Round-trips the container of a finished run through the container exporter and importer. It
 * compares title, properties, elements, their node connections, joined cost and routes. A second
 * case shows that a property value the importer does not accept makes the whole read come back
 * empty, even though the export itself succeeds.
 */
package com.valtavo.jopt.io.exporting.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.io.importing.container.EntityContainerImporter;
import com.valtavo.jopt.io.shared.IEntityContainer;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class EntityContainerExporterTest {

	@Test
	void containerReadsBackWithTheSameRoutesAndElements() throws Exception {
		Optimization opti = TestOptimizations.create(4, 2);
		TestOptimizations.setAnnealingIterations(opti, 1000);
		IOptimizationResult result = BehindLicenceCheck.run(opti);
		IEntityContainer written = result.getContainer();
		// The title is set on the container after the run, so it must survive export and import.
		written.setTitle("Monday");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(new EntityContainerExporter().export(written, out));
		// orElseThrow fails the test if the importer returns an empty Optional.
		IEntityContainer read = new EntityContainerImporter().read(new ByteArrayInputStream(out.toByteArray())).orElseThrow();

		assertTrue(read.validate());
		assertEquals("Monday", read.getTitle());
		assertEquals(written.getOptimizationProperties(), read.getOptimizationProperties());
		IEntity before = written.getEntity();
		IEntity after = read.getEntity();
		assertEquals(ids(before.getAllEntityElements()), ids(after.getAllEntityElements()));
		// Connections are compared index by index, which relies on both element lists having the
		// same order, as asserted just above.
		for (int i = 0; i < before.getAllEntityElements().size(); i++) {
			assertEquals(ids(new ArrayList<>(before.getAllEntityElements().get(i).getNodeConnectionKeySet())),
					ids(new ArrayList<>(after.getAllEntityElements().get(i).getNodeConnectionKeySet())));
		}
		assertEquals(before.getJoinedCost(), after.getJoinedCost());
		assertEquals(routes(before), routes(after));
	}

	@Test
	void containerHoldingAClassNoContainerHoldsIsNotRead() throws Exception {
		Optimization opti = TestOptimizations.create(2, 1);
		TestOptimizations.setAnnealingIterations(opti, 100);
		IEntityContainer written = BehindLicenceCheck.run(opti).getContainer();
		// This adds a URI property value; the export still returns true, but reading yields an
		// empty Optional.
		written.getOptimizationProperties().put("Link", URI.create("https://example.com/plan"));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(new EntityContainerExporter().export(written, out));
		assertTrue(new EntityContainerImporter().read(new ByteArrayInputStream(out.toByteArray())).isEmpty());
	}

	/**
	 * Returns ids in list order, so any difference in order fails the comparison.
	 */
	private static List<String> ids(List<? extends IOptimizationElement> elements) {
		return elements.stream().map(IOptimizationElement::getId).collect(Collectors.toList());
	}

	/** Each route as id, resource, then its stops in visit order with arrival times. */
	private static List<String> routes(IEntity entity) {
		// Builds one string per route, such as "3 R1 N0@1000,N2@5000", so that ids, resource,
		// visit order and arrival times are all compared in one equality.
		return entity.getRoutes().stream().map((ILogicEntityRoute r) -> r.getRouteId() + " " + r.getCurrentVisitingResource().getId() + " "
				+ r.getRouteElementsDetailController().getAsSortedListByArrival().stream()
						.map(item -> item.getElement().getId() + "@" + item.getArrivalTime()).collect(Collectors.joining(",")))
				.collect(Collectors.toList());
	}
}
