/*
 * Holds the cost comparison between a base and a compare result for one unit, with optional
 * violation metrics and route result lists, as an Immutables value type. The cost difference is
 * derived from the two costs and drives the verdict that toString prints. A static join folds a
 * list of per-route results into one JobAdvantageResult by summing their base and compare costs
 * pairwise through combine.
 */
package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison2;

import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ImmutableStyle2;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3.RouteSingleAdvantageResult;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.routes.single.RoutesSingleAdvantageResult;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.immutables.value.Value;

@ImmutableStyle2
@Value.Immutable
public abstract class CostComparison
{
    @Value.Parameter public abstract double baseCost();
    @Value.Parameter public abstract double compareCost();
    @Value.Parameter public abstract int unitIdent();
    @Value.Parameter public abstract List<String> labels();
    @Value.Parameter public abstract Optional<ViolationMetrics> baseViolation();
    @Value.Parameter public abstract Optional<ViolationMetrics> compareViolation();
    @Value.Parameter public abstract Optional<ViolationMetrics> overallViolation();
    @Value.Parameter public abstract Optional<List<RoutesSingleAdvantageResult>> routeResults();
    @Value.Parameter public abstract Optional<Map<String, List<RouteSingleAdvantageResult>>> groupedItems();
    /**
     * Positive means the compare side is cheaper. For example, a base of 120 and a compare of 100
     * give 20, which toString reports as "Compare job has lower cost."
     */
    public final double costDiff() {return baseCost() - compareCost();}

    /**
     * A null or empty list gives empty, and a single item yields its own costs. For example, items
     * costing (10, 12) and (5, 4) fold to a base of 15 and a compare of 16, with unitIdent fixed
     * at 5.
     */
    public static Optional<JobAdvantageResult> join(List<RoutesSingleAdvantageResult> items) {
        if (items == null || items.isEmpty()) return Optional.empty();

        JobAdvantageResult init = JobAdvantageResult.builder()
                .baseCost(items.get(0).costBase())
                .compareCost(items.get(0).costCompare())
                .unitIdent(5).build();

        for (int i = 1; i < items.size(); ++i) {
            RoutesSingleAdvantageResult item = items.get(i);
            init = combine(init, item);
        }

        return Optional.of(init);
    }

    /**
     * A null element in the list reaches this check and aborts the whole join with an
     * IllegalStateException.
     */
    private static JobAdvantageResult combine(JobAdvantageResult init, RoutesSingleAdvantageResult item) {
        if (init == null || item == null) {
            throw new IllegalStateException("Only containers of same type can be joined as at least one of the is null.");
        } else {
            return JobAdvantageResult.builder()
                    .baseCost(init.baseCost() + item.costBase())
                    .compareCost(init.compareCost() + item.costCompare())
                    .unitIdent(5).build();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n=========== JOB COST COMPARISSON ==================");
        sb.append("\nCost Base    : " + this.baseCost());
        sb.append("\nCost Compare : " + this.compareCost());
        sb.append("\nCost Diff    : " + this.costDiff());
        sb.append("\nResult       : ");
        // A difference of exactly 0 is reported as equal cost.
        sb.append(this.costDiff() == 0 ? "Base and compare job have equal cost." : this.costDiff() < 0 ? "Base job has lower cost." : "Compare job has lower cost.");
        // Route results are printed through the list's own toString, and only when present.
        if (this.routeResults().isPresent()) {
            List<RoutesSingleAdvantageResult> group = this.routeResults().get();
            sb.append("\n\n=========== COST ITEMS ==================\n");
            sb.append(group);
        }

        return sb.toString();
    }
}
