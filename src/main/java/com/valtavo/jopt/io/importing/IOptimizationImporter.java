package com.valtavo.jopt.io.importing;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;

import java.io.InputStream;
import java.util.Optional;
import java.util.Properties;

/**
 * The interface to import optimization objects.
 * 
 *
 */
public interface IOptimizationImporter
		extends
		StreamReader<IOptimization> {

	/**
	 * Reads the optimization object from the provided stream.
	 * 
	 * @param fis The input stream.
	 * @return The optional with the read optimization object.
	 */
	@Override
	Optional<IOptimization> read(InputStream fis);

	/**
	 * Updates the provided {@link IOptimization} object with the data read from the given
	 * input stream.
	 * 
	 * <b>Be aware that all elements of the given {@link IOptimization} object will be
	 * remaped to the current {@link IOptimization} object. Match ups between resources
	 * and nodes with existing elements with the same uid in the set optimization are
	 * searched and existing will be filled up with the new data.</b>
	 * 
	 * @param fis          The stream with the data.
	 * @param existingOpti The optimization to be updated.
	 * @return True if the update was processes, false otherwise.
	 */
	boolean update(
			InputStream fis,
			IOptimization existingOpti);

	/**
	 * Updates the provided {@link IOptimization} object with the data read from the given
	 * input stream.
	 * 
	 * <b>Be aware that all elements of the given {@link IOptimization} object will be
	 * remaped to the current {@link IOptimization} object. Match ups between resources
	 * and nodes with existing elements with the same uid in the set optimization are
	 * searched and existing will be filled up with the new data.</b>
	 * 
	 * @param fis                      The stream with the data.
	 * @param existingOpti             The optimization to be updated.
	 * @param isIgnoreExistingSolution Indicates if the existing solution should be
	 *                                 ignored
	 * @return True if the update was processes, false otherwise.
	 */
	boolean update(
			InputStream fis,
			IOptimization existingOpti,
			boolean isIgnoreExistingSolution);

	/**
	 * Updates the provided {@link IOptimization} object with the optimization read from
	 * the given input stream.
	 * 
	 * @param fis                   The stream with the data.
	 * @param existingOpti          The optimization to be updated.
	 * @param existingNodeConnector The node connector to be used instead of the read one,
	 *                              if present.
	 * @param existingProperties    The properties to be added.
	 * @param isOnlyPropertyUpdate  Indicates if the given properties should be merged into
	 *                              the read properties.
	 * @return True if the optimization could be read, false otherwise.
	 */
	boolean update(
			InputStream fis,
			IOptimization existingOpti,
			Optional<INodeEdgeConnector> existingNodeConnector,
			Properties existingProperties,
			boolean isOnlyPropertyUpdate);

	/**
	 * Updates the provided {@link IOptimization} object with the optimization read from
	 * the given input stream.
	 * 
	 * @param fis                      The stream with the data.
	 * @param existingOpti             The optimization to be updated.
	 * @param existingNodeConnector    The node connector to be used instead of the read
	 *                                 one, if present.
	 * @param existingProperties       The properties to be added.
	 * @param isOnlyPropertyUpdate     Indicates if the given properties should be merged
	 *                                 into the read properties.
	 * @param isIgnoreExistingSolution Indicates if the existing solution should be
	 *                                 ignored
	 * @return True if the optimization could be read, false otherwise.
	 */
	boolean update(
			InputStream fis,
			IOptimization existingOpti,
			Optional<INodeEdgeConnector> existingNodeConnector,
			Properties existingProperties,
			boolean isOnlyPropertyUpdate,
			boolean isIgnoreExistingSolution);

}
