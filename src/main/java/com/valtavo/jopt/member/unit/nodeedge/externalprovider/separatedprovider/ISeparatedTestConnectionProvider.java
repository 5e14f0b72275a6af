package com.valtavo.jopt.member.unit.nodeedge.externalprovider.separatedprovider;

import com.valtavo.jopt.member.unit.nodeedge.externalprovider.IExternalConnectionProvider;

/**
 * A provider attached to the node edge connector that is asked first, before any connection
 * stored on elements, the external provider or the connector table.
 */
public interface ISeparatedTestConnectionProvider extends IExternalConnectionProvider {
}
