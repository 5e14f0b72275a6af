package com.valtavo.jopt.util.cluster.gather;

/**
 * A point the clustering algorithms work on: an element (e.g. an optimization element, whose
 * coordinates the measures read) together with the value gathered for it.
 *
 * @param <E>
 *            element type
 * @param <R>
 *            gather value type, the same type the cluster measure returns
 */
public interface ClusterPoint<E, R> {

	/**
	 * Sets the gathered value; null marks the element as not gathered.
	 */
	public void setGatherValue(R gatherValue);

	/**
	 * Returns the gathered value, or null if none was gathered.
	 */
	public R getGatherValue();

	/**
	 * Returns the wrapped element.
	 */
	public E getElement();

} // interface ClusterPoint<E, R>
