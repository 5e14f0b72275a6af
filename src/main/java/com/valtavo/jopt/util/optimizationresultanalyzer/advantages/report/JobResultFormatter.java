/*
 * Renders a JobAdvantageResult as a numbered text report, and separately folds resource/element
 * pairs into a bounded number of groups. format prints costs and violation summaries. Only when
 * route results exist does it sort the routes and print them with their extremes. It then uses
 * sortedRoutesFor to pick extreme entries from the grouped items of the extreme routes' types.
 * Only mergeIntoGroups reads groupCount.
 */
package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.report;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison2.JobAdvantageResult;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3.ResultComparison;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3.RouteSingleAdvantageResult;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.routes.single.AdvantageSummary;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.routes.single.RoutesSingleAdvantageResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public class JobResultFormatter implements ResultFormatter {

    /**
     * 6 when built with the no-argument constructor.
     */
    private int groupCount;


    @Override
    public final String format(JobAdvantageResult result){
       final StringBuilder ret = new StringBuilder();


        ret.append("\n1) =========== JOB - RESULT ==================");
        ret.append("\nRestrictions : " + result.getInvokedRestrictionIds());
        ret.append("\nCost Base    : " + result .baseCost());
        ret.append("\nCost Compare : " + result.compareCost());
        ret.append("\nCost Diff    : " + result.costDiff());
        // A cost diff of exactly zero is reported as equal cost.
        ret.append("\nResult       : " + ((result.costDiff() == 0 ? "Base and compare job have equal cost." : result.costDiff() < 0 ? "Base job has lower cost." : "Compare job has lower cost.")));

        ret.append("\n\n2) =========== JOB - Violation Summaries ==================");
        // Each summary is appended only when present; the section header is printed even if all
        // three are absent.
        ret.append(result.baseViolation().isPresent() ? "\nBase Summary: \n" + result.baseViolation().get() : "");
        ret.append(result.compareViolation().isPresent() ? "\n\nCompare Summary: \n" + result.compareViolation().get() : "");
        ret.append(result.overallViolation().isPresent() ? "\n\nDiff Summary: \n" + result.overallViolation().get() : "");


        if(result.routeResults().isPresent()){

            ret.append("\n\n3) =========== ROUTES Result - Sorted by highest diff cost ==================\n");


            final List<RoutesSingleAdvantageResult> routes = result.routeResults().get();
            // Sorts the list from routeResults in place, so it must be mutable; index 0 and the
            // last index then hold the two extremes.
            Collections.sort(routes, AdvantageSummary.COST_DIFF_COMPARATOR);

            ret.append(routes);

            // With exactly one route, the same route is printed as both extremes in sections 4 and
            // 5.
            if(!routes.isEmpty()){

                ret.append("\n\n4) =========== ROUTES Result - Highest (postive, negative) diff cost result ==================\n");
                ret.append(routes.get(0));
                ret.append(routes.get(routes.size() - 1));


                ret.append("\n\n5) =========== ROUTES - Highest (postive, negative) cost influence of top result ==================\n");
                // Each looked-up group must be non-empty, since its first or last entry is read
                // without a size check.
                final List<RouteSingleAdvantageResult> topGroup = sortedRoutesFor(result, routes.get(0).type());
                final List<RouteSingleAdvantageResult> lowGroup = sortedRoutesFor(result, routes.get(routes.size() - 1).type());
                ret.append(topGroup.get(0));
                ret.append(lowGroup.get(lowGroup.size() - 1));
            }
        }

        return ret.toString();
    }

    /**
     * Sorts the job's grouped list for searchRestriction in place by ResultComparison's cost-diff
     * order; groupedItems must be present and hold a list for that key.
     */
    private static List<RouteSingleAdvantageResult> sortedRoutesFor(final JobAdvantageResult result, final String searchRestriction){
        final Map<String, List<RouteSingleAdvantageResult>> grupped = result.groupedItems().get();

        final List<RouteSingleAdvantageResult> ret = grupped.get(searchRestriction);
        Collections.sort(ret, ResultComparison.COST_DIFF_ORDER);
        return ret;
    }

    /**
     * creates instance; the group count is set to 6
     */
    public JobResultFormatter(){
        this.groupCount = 6;
    }

    /**
     * creates instance; the group count is set to maxNum
     */
    public JobResultFormatter(final int maxNum){
        this.groupCount = maxNum;
    }

    /**
     * merge list into max number groups
     * @param input list of input
     * @return the first groupCount entries, with all further entries merged into them
     */
    public List<Pair<List<IResource>, List<IOptimizationElement>>> mergeIntoGroups(final List<Pair<List<IResource>, List<IOptimizationElement>>>input){

        final int inputSize = input.size();
        // Input that already fits is returned as the very same list.
        if(inputSize <= this.groupCount){
            return input;
        }

        // create sub list that include [0, groupCount)
        final List<Pair<List<IResource>, List<IOptimizationElement>>> ret = input.subList(0, this.groupCount);
        final List<Pair<List<IResource>, List<IOptimizationElement>>>toAdd = input.subList(this.groupCount, input.size()); // add other element as 'overflow' for group result


        // merge into subgroups
        for(int i = 0; i < toAdd.size(); i++){
            // Overflow entries are dealt round-robin. With groupCount 6 and 14 inputs, the 8
            // overflow entries (inputs 6 to 13) go to groups 0,1,2,3,4,5,0,1, so group 0 also
            // absorbs inputs 6 and 12. groupCount must be positive here because it is the modulo
            // divisor.
            final int listIndex = i % this.groupCount;


            final Pair<List<IResource>, List<IOptimizationElement>> overflow = toAdd.get(i);
            final Pair<List<IResource>, List<IOptimizationElement>> groupPair = ret.get(listIndex);


            // Merging appends into the group pair's own lists, so they must be mutable, and the
            // pairs inside input change too.
            groupPair.getLeft().addAll(overflow.getLeft());
            groupPair.getRight().addAll(overflow.getRight());
        }


        // The result is a subList view backed by input.
        return ret;
    }
}
