package com.valtavo.jopt.member.unit.nodeedge.externalprovider;

/**
 * Tells an {@link IExternalConnectionProvider} which part of the library asks for connections.
 */
public interface IConnectionProviderCaller {

	public String getCallerMessage();

	public int getCallerCode();
}
