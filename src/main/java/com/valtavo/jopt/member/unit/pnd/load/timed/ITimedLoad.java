/*
 * Marks a load as carrying a maximum transport time in milliseconds, serialized as
 * maxTransportTimeMillis.
 */
package com.valtavo.jopt.member.unit.pnd.load.timed;

import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.fasterxml.jackson.annotation.JsonProperty;

public interface ITimedLoad extends ILoad
{

    @JsonProperty("maxTransportTimeMillis")
    public long getMaxTransportTimeMillis();
    
}
