/*
 * Names the two situations in which an external connection provider is called, each constant
 * holding a fixed numeric code and a message that the getters return and toString combines.
 */
package com.valtavo.jopt.member.unit.nodeedge.externalprovider;

/**
 * In this enum there are the different possible callers of an {@link IExternalConnectionProvider} specified.
 */
public enum ConnectionProviderCaller
		implements IConnectionProviderCaller {

	/**
	 * Codes are set explicitly as 1 and 2, so they don't depend on declaration order.
	 */
	CONSTRUCTION(1, "Calling elements after construction."), PILLAR_DROP(2, "Dropping a pillar.");

	private String message;
	private int callerCode;

	private ConnectionProviderCaller(int callerId, String message) {
		this.message = message;
		this.callerCode = callerId;
	}

	@Override
	public final String getCallerMessage() {
		return this.message;
	}

	@Override
	public final int getCallerCode() {
		return this.callerCode;
	}

	@Override
	public final String toString() {
		return String.format("ConnectionProiderCall(%s, %s)", this.callerCode, this.message);
	}
}
