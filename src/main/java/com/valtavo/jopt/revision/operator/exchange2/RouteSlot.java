package com.valtavo.jopt.revision.operator.exchange2;

/**
 * Immutable pair of a route index and that route's element count.
 */
public final class RouteSlot {

	private int routeIndex;
	private int numElements;
		
	public RouteSlot(int routeIndex, int numElements) {
		this.routeIndex = routeIndex;
		this.numElements = numElements;
	}

	/**
	 * Gets the route index.
	 *
	 * @return the route index
	 */
	public final int getRouteIndex() {
		return routeIndex;
	}

	/**
	 * Gets the num elements.
	 *
	 * @return the num elements
	 */
	public final int getNumElements() {
		return numElements;
	}
	
	

}
