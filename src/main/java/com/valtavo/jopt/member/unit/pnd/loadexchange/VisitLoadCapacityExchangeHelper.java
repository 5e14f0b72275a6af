/*
 * Records how one load fits a capacity during a visit: deltas for underload, overload, total
 * matched overload and exceeded transport time, plus the exchange codes describing the outcome.
 * Fields are assigned only in the constructor and are only read afterwards, and the codes list is
 * kept by reference.
 */
package com.valtavo.jopt.member.unit.pnd.loadexchange;

import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;

import java.util.ArrayList;
import java.util.List;

public class VisitLoadCapacityExchangeHelper
{

    public enum ExchangeCode
    {
        OK, TOTAL_OVERLOAD, OVERLOAD, UNDERLOAD, NO_MATCH_UNDERLOAD, NO_MATCH_OVERLOAD, MAXTIME;
    }

    private final ILoad load;
    private final ILoadCapacity capacity;
    private double deltaUnderload = 0.0;
    private double deltaOverload = 0.0;
    private double deltaTotalMatchedOverLoad = 0.0;
    private List<ExchangeCode> exchangeCodes = new ArrayList<>();
    /**
     * Only positive values count as a violation; zero or negative means the time limit was met.
     */
    private long deltaTransportMaxTimeMillis = 0;

    public VisitLoadCapacityExchangeHelper(final ILoad load, final ILoadCapacity cap,
            final double deltaUnderload, final double deltaOverload,
            final double deltaTotalMatchedOverLoad, final long deltaTransportMaxTimeMillis,
            final List<ExchangeCode> codes)
    {
        this.load = load;
        this.capacity = cap;
        this.deltaUnderload = deltaUnderload;
        this.deltaOverload = deltaOverload;
        this.deltaTotalMatchedOverLoad = deltaTotalMatchedOverLoad;
        this.deltaTransportMaxTimeMillis = deltaTransportMaxTimeMillis;
        this.exchangeCodes = codes;
    }

    /**
     * Any nonzero load delta counts, whatever its sign, but the time delta counts only when
     * positive. Example: all deltas 0 with a time delta of -500 gives false, and a deltaOverload
     * of 0.5 gives true.
     */
    public final boolean hasViolation()
    {
        return !(deltaOverload == 0.0 && deltaUnderload == 0.0 && deltaTotalMatchedOverLoad == 0.0
                && deltaTransportMaxTimeMillis <= 0);
    }

    public final double getDeltaUnderload()
    {
        return this.deltaUnderload;
    }

    public final double getDeltaOverload()
    {
        return this.deltaOverload;
    }

    public final double getDeltaTotalMatchedOverLoad()
    {
        return deltaTotalMatchedOverLoad;
    }

    public final ILoad getLoad()
    {
        return load;
    }

    public final ILoadCapacity getCapacity()
    {
        return capacity;
    }

    public final List<ExchangeCode> getExchangeCodes()
    {
        return this.exchangeCodes;
    }

    public final long getDeltaTransportMaxTimeMillis()
    {
        return deltaTransportMaxTimeMillis;
    }

}
