/*
 * Imports optimizations through BZip2JsonOptimizationIO, either as a new optimization or by
 * merging the data into an existing one. Read and the two- and three-argument updates each create
 * a fresh IO object and close the caller's stream on success. They turn conversion, serialization
 * and I/O errors into a logged empty or false result. The five- and six-argument updates call read
 * instead. They then copy either the read work entity or the read nodes and resources into the
 * existing optimization, choose a node connector and merge properties.
 */
package com.valtavo.jopt.io.importing.json;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.io.BZip2JsonOptimizationIO;
import com.valtavo.jopt.io.IOptimizationIO;
import com.valtavo.jopt.io.importing.IOptimizationImporter;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A class to handle the JSON importing of {@link IOptimization} objects.
 * 
 *
 */
public class OptimizationJSONImporter
		implements
		IOptimizationImporter {

	/**
	 * The error logger for this instance.
	 */
	private static final Logger errorlogger = LogManager.getLogger(OptimizationJSONImporter.class);

	/**
	 * Reads the optimization object from the provided stream.
	 * 
	 * @param fis The input stream.
	 * @return The optional with the read optimization object.
	 */
	@Override
	public Optional<IOptimization> read(
			InputStream fis) {
		// A new IO object is created per call, so nothing read is kept between calls.
		IOptimizationIO io = new BZip2JsonOptimizationIO();

		try {
			IOptimization opti = io.read(fis);
			// The stream is closed only after a successful read; when an exception is thrown it
			// stays open for the caller.
			fis.close();

			// Optional.of throws if io.read returns null, rather than giving an empty optional.
			return Optional.of(opti);
		} catch (ConvertException | SerializationException | IOException e) {
			errorlogger.error(e);
			return Optional.empty();
		}
	}

	/**
	 * @see com.valtavo.jopt.io.importing.IOptimizationImporter#update(java.io.InputStream, com.valtavo.jopt.framework.body.IOptimization)
	 */
	@Override
	public boolean update(
			InputStream fis,
			IOptimization existingOpti) {
		IOptimizationIO io = new BZip2JsonOptimizationIO();

		try {
			// This io.read receives existingOpti, which is the object the method then reports as
			// updated.
			io.read(fis,
					existingOpti);
			fis.close();

			return true;
		} catch (ConvertException | SerializationException | IOException e) {
			errorlogger.error(e);
			return false;
		}
	}

	/**
	 * @see com.valtavo.jopt.io.importing.IOptimizationImporter#update(java.io.InputStream, com.valtavo.jopt.framework.body.IOptimization, boolean)
	 */
	@Override
	public boolean update(
			InputStream fis,
			IOptimization existingOpti,
			boolean isIgnoreExistingSolution) {
		final IOptimizationIO io = new BZip2JsonOptimizationIO();

		try {
			io.read(fis,
					existingOpti);
			fis.close();

			// When the existing solution is ignored, the entity arranger is reset after the read.
			// All nodes and resources are then added again, and finally the initial entity is
			// reset.
			if (isIgnoreExistingSolution) {
				// The elements are gathered before the arranger reset, and distinct() means an
				// element listed twice is added only once.
				List<IOptimizationElement> allElements = existingOpti.getAllElements();

				existingOpti.getOptimizationSetup().getEntityArranger().reset();

				List<IResource> reso = allElements.stream()
						.filter(IResource.class::isInstance).map(IResource.class::cast).distinct()
						.collect(Collectors.toList());

				existingOpti.addNodes(allElements.stream()
						.filter(INode.class::isInstance).map(INode.class::cast).distinct()
						.collect(Collectors.toList()));
				existingOpti.addResources(reso);
				existingOpti.resetInitialEntity();
			}

			return true;
		} catch (ConvertException | SerializationException | IOException e) {
			errorlogger.error(e);
			return false;
		}
	}

	/**
	 * 
	 * 
	 * @see com.valtavo.jopt.io.importing.IOptimizationImporter#update(java.io.InputStream, com.valtavo.jopt.framework.body.IOptimization,
	 *      java.util.Optional,
	 *      java.util.Properties, boolean)
	 */
	@Override
	public boolean update(
			final InputStream fis,
			final IOptimization existingOpti,
			final Optional<INodeEdgeConnector> existingNodeConnector,
			final Properties existingProperties,
			final boolean isOnlyPropertyUpdate) {
		// Delegates with isIgnoreExistingSolution false, so the read work entity becomes the
		// initial entity of existingOpti.
		return update(fis,
				existingOpti,
				existingNodeConnector,
				existingProperties,
				isOnlyPropertyUpdate,
				false);
	}

	/**
	 * 
	 * 
	 * @see com.valtavo.jopt.io.importing.IOptimizationImporter#update(java.io.InputStream, com.valtavo.jopt.framework.body.IOptimization,
	 *      java.util.Optional,
	 *      java.util.Properties, boolean, boolean)
	 */
	@Override
	public boolean update(
			final InputStream fis,
			final IOptimization existingOpti,
			final Optional<INodeEdgeConnector> existingNodeConnector,
			final Properties existingProperties,
			final boolean isOnlyPropertyUpdate,
			final boolean isIgnoreExistingSolution) {
		final Optional<IOptimization> optiO;

		// Going through read closes the stream on success, and a failed read returns false without
		// changing existingOpti.
		if ((optiO = read(fis)).isPresent()) {
			final IOptimization opti = optiO.get();

			// Keeping the solution copies the read work entity into existingOpti as its initial
			// entity, and no elements are added one by one.
			if (isIgnoreExistingSolution == false)
				existingOpti.setInitialEntityRenewAutoFilterControllers(opti.getWorkEntity());
			else {
				// Ignoring the solution takes only the read nodes and resources, each filtered by
				// type and deduplicated with distinct().
				List<IOptimizationElement> allElements = opti.getAllElements();
				List<IResource> reso;
				
				reso = allElements.stream()
						.filter(IResource.class::isInstance).map(IResource.class::cast).distinct()
						.collect(Collectors.toList());

				existingOpti.addNodes(allElements.stream()
						.filter(INode.class::isInstance).map(INode.class::cast).distinct()
						.collect(Collectors.toList()));
				existingOpti.addResources(reso);
			}
			
			// A supplied connector replaces the read one, and then node connection key sets are
			// cleared. All read elements are cleared when the solution is ignored, and otherwise
			// only the elements of the read work entity. Without a supplied connector, the read
			// connector is used and no key set is cleared.
			if (existingNodeConnector.isPresent()) {
				existingOpti.setNodeConnector(existingNodeConnector.get());

				if (isIgnoreExistingSolution) {
					List<IOptimizationElement> allElements = opti.getAllElements();

					allElements.stream()
					.forEach(e -> e.getNodeConnectionKeySet().clear());
				} else {
					opti.getWorkEntity().getAllEntityElements().stream()
					.forEach(e -> e.getNodeConnectionKeySet().clear());
				}

			} else
				existingOpti.setNodeConnector(opti.getNodeConnector());

			// With isOnlyPropertyUpdate, the read validated properties are the base and
			// existingProperties override matching keys. For example, a read value 5 and a given
			// value 7 for the same key end as 7. Otherwise only existingProperties are added.
			if (isOnlyPropertyUpdate) {
				Properties props = opti.getPropertyProvider().getValidatedPropertiesAsProps();
				props.putAll(existingProperties);

				existingOpti.addElement(props);
			} else
				existingOpti.addElement(existingProperties);

			return true;
		}

		// Reached only when read gave an empty optional, in which case existingOpti is left
		// unchanged.
		return false;
	}
}
