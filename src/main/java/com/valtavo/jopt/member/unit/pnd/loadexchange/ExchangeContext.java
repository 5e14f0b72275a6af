/*
 * Bundles a node depot, a resource depot and a list of violating load exchanges so they can be
 * passed around together. The list is stored as given, without copying, and the getter returns
 * that same list, so additions made through either reference are seen by every holder.
 */
package com.valtavo.jopt.member.unit.pnd.loadexchange;

import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;

import java.util.ArrayList;
import java.util.List;

public class ExchangeContext
{
    private final IResourceDepot resourceDepot;
    private final INodeDepot nodeDepot;
    private List<VisitLoadCapacityExchangeHelper> violatingExchanges = new ArrayList<>();

    public ExchangeContext(final INodeDepot nodeDepot, final IResourceDepot resourceDeopt,
            final List<VisitLoadCapacityExchangeHelper> violatingExchanges)
    {
        this.resourceDepot = resourceDeopt;
        this.nodeDepot = nodeDepot;
        this.violatingExchanges = violatingExchanges;
    }

    public final IResourceDepot getResourceDepot()
    {
        return resourceDepot;
    }

    public final INodeDepot getNodeDepot()
    {
        return nodeDepot;
    }

    public final List<VisitLoadCapacityExchangeHelper> getViolatingExchanges()
    {
        return this.violatingExchanges;
    }

}
