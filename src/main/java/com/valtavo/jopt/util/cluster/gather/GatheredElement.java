package com.valtavo.jopt.util.cluster.gather;

/**
 * This class is supposed to be used as container for elements that have also
 * been gathered and possess a gather value. When using unprocessed elements
 * additionally, the gather value may be null and the evaluation of such
 * elements must incorporate null-checks to prevent runtime errors.
 */
public final class GatheredElement<E, R> implements ClusterPoint<E, R> {

	/**
	 * Container for element, may be an optimization element
	 */
	private E element;

	/**
	 * Container for gather value
	 */
	private R gatherValue;

	/**
	 * Constructor, initialization of element
	 */
	public GatheredElement(E element) {
		// The gather value stays null until setGatherValue is called.
		this.element = element;
	} // constructor

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setGatherValue(R gatherValue) {
		// Null is allowed and marks the element as not gathered.
		this.gatherValue = gatherValue;
	} // setGatherValue

	/**
	 * {@inheritDoc} May have the value of null when the element was possibly
	 * not yet read out using a gather/filter routine. Should also be null when
	 * the filter condition was not met, as then the returned value may be
	 * misinterpreted.
	 */
	@Override
	public final R getGatherValue() {
		return gatherValue;
	} // getGatherValue

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final E getElement() {
		return element;
	} // getElement

	@Override
	public final String toString() {
		// Shows "NOT GATHERED" for a null value, so toString never prints "null" for the value.
		// Example: "E (42)".
		String valueString = (gatherValue != null) ? //
				new StringBuilder().append(gatherValue).toString() : //
				"NOT GATHERED";
		return new StringBuilder().append(element).append(" (").append(valueString).append(")").toString();
	} // toString

} // class GatheredElement<E, R>
