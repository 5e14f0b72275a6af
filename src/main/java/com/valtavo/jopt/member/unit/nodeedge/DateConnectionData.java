package com.valtavo.jopt.member.unit.nodeedge;

import com.valtavo.jopt.member.unit.nodeedge.externalprovider.ConnectionProviderInvoker;
import com.valtavo.jopt.member.unit.nodeedge.time.DateDef;

import java.util.List;

/**
 * <h1>DateConnectionData</h1>
 *
 * <p>
 * Connection data assigned to a specific date
 *
 */

public final class DateConnectionData {
	/**
	 * Date
	 */
	private final DateDef dateDef;
	
	/**
	 * Connection data
	 */
	private final List<ConnectionProviderInvoker> connectionData;
	
	/**
	 * Constructor with details as arguments
	 * @param dateDef
	 * @param connectionData 
	 */
	public DateConnectionData(final DateDef dateDef, final List<ConnectionProviderInvoker> connectionData) {
		// The list is kept as passed, not copied, so later changes by the caller show through
		// getConnectionData.
		this.dateDef = dateDef;
		this.connectionData = connectionData; 
	}
	
	/**
	 * Returns the connection data
	 * @return
	 */
    public final List<ConnectionProviderInvoker> getConnectionData() {
        return this.connectionData;
    }
    
    /**
     * Returns the date definition
     * @return
     */
	public final DateDef getDateDef() {
		return this.dateDef;
	}
}
