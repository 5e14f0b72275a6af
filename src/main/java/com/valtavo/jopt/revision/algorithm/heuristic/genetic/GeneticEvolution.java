/*
 * Runs a genetic optimization over a list of entities as a step-driven algorithm. prepareRun
 * stores the caller's list as the working list. Each performSingleStep hands that list to a
 * GeneticPopulationEvolver and replaces it with the generation the evolver returns. The
 * constructor fixes the generation count, progress percentage and 2-opt threshold from the
 * assessor's property helper, and sets up two operator pools, one for the first generation and one
 * for later ones, unless suitable pools are passed in. Best-entity and resort queries read or sort
 * that same working list.
 */
package com.valtavo.jopt.revision.algorithm.heuristic.genetic;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.EntityComparators;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.operator.IOperator;
import com.valtavo.jopt.revision.operator.move.ElementShiftOperator;
import com.valtavo.jopt.revision.operator.move.TwoOptOperator;
import com.valtavo.jopt.revision.operator.move.cluster.PerformanceCluster2OptOperator;
import com.valtavo.jopt.revision.operator.exchange.FlexLoadShiftOperator;
import com.valtavo.jopt.revision.operator.exchange.ForcedSameVisitorOperator;
import com.valtavo.jopt.revision.operator.exchange.IdleTimeReducer;
import com.valtavo.jopt.revision.operator.exchange.InducedIdleMutator;
import com.valtavo.jopt.revision.operator.exchange.MoveOptionalElement;
import com.valtavo.jopt.revision.operator.exchange.StayNodeMutation;
import com.valtavo.jopt.revision.operator.pillarshift.ArrivalOffsetShifter;
import com.valtavo.jopt.revision.operator.pillarshift.PillarExchanger;
import com.valtavo.jopt.revision.operator.crossover.RouteCrossover;
import com.valtavo.jopt.revision.operator.mutation.RouteSwapper;
import com.valtavo.jopt.revision.operator.mutation.RouteRedistributorAll;
import com.valtavo.jopt.revision.operator.mutation.RouteRedistributor;
import com.valtavo.jopt.revision.operator.mutation.RouteMutation;
import com.valtavo.jopt.revision.operator.mutation.ElementRelocator;
import com.valtavo.jopt.revision.operator.mutation.CrossExchangeOperator;
import com.valtavo.jopt.revision.operator.mutation.SwapElementsOperator;
import com.valtavo.jopt.revision.operator.mutation.RelocateSegmentOperator;
import com.valtavo.jopt.revision.operator.mutation.ImportanceRouteExchange;
import com.valtavo.jopt.revision.operator.mutation.ElementExchange;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class GeneticEvolution extends AbstractOptimizationAlgorithm {

    /**
     * Holds the caller's own list until the first step replaces it with the evolver's new list, so
     * the entities added during the first step land in the caller's list.
     */
    private List<IEntity> entityWorkingList;

    private final GeneticPopulationEvolver evolver;
    /**
     * Only reported through getNumTotalIterations; the steps themselves never read it.
     */
    private int generationCount;
    private double onProgressOutputPercentage = 1.0;
    /**
     * Read only while the default pools are built, where it goes to each TwoOptOperator.
     */
    private int operator2OptThreshold;

    /** Set after an algorithm reset, to facilitate a first population run */
    private boolean needsInitialisation = true;

    private static String TITLE = "GeneticEvolution";

    private GeneticEvolution(IEntityCostAssessor costAssessor) {

        this(costAssessor, null);
    }

    public GeneticEvolution(IEntityCostAssessor costAssessor, IOptimization optimization) {

        this(costAssessor, optimization, Optional.empty(), Optional.empty(), Optional.empty());
    }

    private GeneticEvolution(IEntityCostAssessor costAssessor, IOptimization optimization, int overrideNumIterations) {

        this(costAssessor, optimization, Optional.empty(), Optional.empty(), Optional.of(overrideNumIterations));
    }


    /**
     * Each optional falls back on its own. An absent iteration override uses the property's
     * generation count. An absent operator list, or one that fails allMatchAssessor against
     * costAssessor, is replaced by the matching default pool, built with the threshold read just
     * before.
     */
    public GeneticEvolution(IEntityCostAssessor costAssessor, IOptimization optimization,
            final Optional<ImmutableList<IOperator>> firstRunOperatorsOptional,
            final Optional<ImmutableList<IOperator>> miscRunOperatorsOptional,
            Optional<Integer> overrideNumIterationsOpt) {

        super (costAssessor, optimization);

        // Iterations (can be overridden via constructor)
        if (overrideNumIterationsOpt.isPresent()) {
            generationCount = overrideNumIterationsOpt.get();
        } else {
            generationCount = getAssessor().getPropertyProvider().getPropertyProviderHelper().getjOptGenerationCount();
        }

        onProgressOutputPercentage = getAssessor().getPropertyProvider().getPropertyProviderHelper().getGeOnProgressOutputPercentage();
        operator2OptThreshold = getAssessor().getPropertyProvider().getPropertyProviderHelper().getOperator2OptThreshold();

        // Operators
        // Fallback to default if not present or not matching the given assessor initially
        ImmutableList<IOperator> firstGenOperators;
        // The assignment inside the condition runs only when the optional is present, and the
        // default branch covers every other case, so firstGenOperators is set on every path before
        // use.
        if (!firstRunOperatorsOptional.isPresent() || !allMatchAssessor((firstGenOperators = firstRunOperatorsOptional.get()), costAssessor)) {
            firstGenOperators = createFirstRunOperators(getAssessor(), operator2OptThreshold);
        }

        ImmutableList<IOperator> miscRunOperators;
        if (!miscRunOperatorsOptional.isPresent() || !allMatchAssessor((miscRunOperators = miscRunOperatorsOptional.get()), costAssessor)) {
            miscRunOperators = createMiscRunOperators(getAssessor(), operator2OptThreshold);
        }

        // The evolver gets costAssessor directly and reads its population size, core count and
        // reselect settings from that assessor's property helper.
        this.evolver = new GeneticPopulationEvolver(costAssessor, firstGenOperators, miscRunOperators);
    }

    private void applyIterationOverrides(Optional<Integer> overrideNumIterationsOpt) {

        // Iterations (can be overridden via constructor)
        if (overrideNumIterationsOpt.isPresent()) {

            generationCount = overrideNumIterationsOpt.get();

        } else {

            generationCount = getAssessor().getPropertyProvider().getPropertyProviderHelper().getjOptGenerationCount();
        }

        onProgressOutputPercentage = getAssessor().getPropertyProvider().getPropertyProviderHelper().getGeOnProgressOutputPercentage();
        operator2OptThreshold = getAssessor().getPropertyProvider().getPropertyProviderHelper().getOperator2OptThreshold();

    }

    /**
     * Builds the pool for the first-generation operator selector. RouteRedistributorAll gets a
     * probability score of 10, and every other operator keeps whatever score its own class sets.
     * Unlike the later pool, it has no RouteCrossover, RouteRedistributor, ElementShiftOperator or
     * MoveOptionalElement.
     */
    private static ImmutableList<IOperator> createFirstRunOperators(IEntityCostAssessor costAssessor, int operator2OptThreshold) {

        // First generation pool
        RouteRedistributorAll routeRedistributorAll = new RouteRedistributorAll(costAssessor);
        routeRedistributorAll.setProbabilityScore(10);

        return ImmutableList.of(routeRedistributorAll,
                new ElementExchange(costAssessor),
                new ElementRelocator(costAssessor),

                new com.valtavo.jopt.revision.operator.move.cluster.PerformanceClusterInsertionOperator(costAssessor),

                new ImportanceRouteExchange(costAssessor),
                new CrossExchangeOperator(costAssessor),
                new RouteMutation(costAssessor),
                new StayNodeMutation(costAssessor),

                new TwoOptOperator(costAssessor, operator2OptThreshold),

                new RouteSwapper(costAssessor),
                new PillarExchanger(costAssessor),

                new InducedIdleMutator(costAssessor),
                new ArrivalOffsetShifter(costAssessor),
                new FlexLoadShiftOperator(costAssessor),
                new PerformanceCluster2OptOperator(costAssessor),

                new ForcedSameVisitorOperator(costAssessor),
                new IdleTimeReducer(costAssessor),

                new SwapElementsOperator(costAssessor),
                new RelocateSegmentOperator(costAssessor));
    }

    /**
     * Builds the pool for generations after the first in three score tiers: ElementRelocator at
     * 10, a broad suite at 5 and TwoOptOperator at 1. With the twenty suite operators listed, the
     * scores add up to 10 + 20 × 5 + 1 = 111.
     */
    private static ImmutableList<IOperator> createMiscRunOperators(IEntityCostAssessor costAssessor, int operator2OptThreshold) {

        // The 2OPT operator
        List<IOperator> twoOpt;
        (twoOpt = new ArrayList<>()).add(new TwoOptOperator(costAssessor, operator2OptThreshold));

        twoOpt.forEach(operator -> operator.setProbabilityScore(1));

        // The basic operator suite
        List<IOperator> offspringAlgorithms;
        (offspringAlgorithms = new ArrayList<>()).add(new ElementExchange(costAssessor));
        offspringAlgorithms.add(new ImportanceRouteExchange(costAssessor));
        offspringAlgorithms.add(new RouteCrossover(costAssessor));

        offspringAlgorithms.add(new com.valtavo.jopt.revision.operator.move.cluster.PerformanceClusterInsertionOperator(costAssessor));
        offspringAlgorithms.add(new CrossExchangeOperator(costAssessor));
        offspringAlgorithms.add(new RouteMutation(costAssessor));
        offspringAlgorithms.add(new StayNodeMutation(costAssessor));

        offspringAlgorithms.add(new RouteRedistributor(costAssessor));

        offspringAlgorithms.add(new RouteSwapper(costAssessor));
        offspringAlgorithms.add(new ElementShiftOperator(costAssessor));

        offspringAlgorithms.add(new MoveOptionalElement(costAssessor));

        offspringAlgorithms.add(new PillarExchanger(costAssessor));
        offspringAlgorithms.add(new InducedIdleMutator(costAssessor));
        offspringAlgorithms.add(new ArrivalOffsetShifter(costAssessor));
        offspringAlgorithms.add(new FlexLoadShiftOperator(costAssessor));
        offspringAlgorithms.add(new PerformanceCluster2OptOperator(costAssessor));

        offspringAlgorithms.add(new ForcedSameVisitorOperator(costAssessor));
        offspringAlgorithms.add(new IdleTimeReducer(costAssessor));

        offspringAlgorithms.add(new SwapElementsOperator(costAssessor));
        offspringAlgorithms.add(new RelocateSegmentOperator(costAssessor));


        // Overrides whatever default score each suite operator carries, so all of them get the
        // same score.
        offspringAlgorithms.forEach(operator -> operator.setProbabilityScore(5));

        List<IOperator> repopulator;
        (repopulator = new ArrayList<>()).add(new ElementRelocator(costAssessor));

        // High probability score
        repopulator.forEach(operator -> operator.setProbabilityScore(10));

        List<IOperator> allItems;
        (allItems = new ArrayList<>()).addAll(repopulator);
        allItems.addAll(offspringAlgorithms);
        allItems.addAll(twoOpt);

        // Ordered from highest to lowest probability score
        return ImmutableList.copyOf(allItems);
    }

    /**
     * Stores the reference itself, not a copy. Only null is rejected, yet the first step needs a
     * non-empty list that accepts add, because the evolver reads index 0 and appends to it in
     * place.
     */
    @Override
    public final void prepareRun(List<IEntity> originalEntities) {

        if (originalEntities == null) {
            throw new IllegalArgumentException("Entities can't be empty or null!");
        }

        entityWorkingList = originalEntities;
    }

    /**
     * The initialisation block runs once per construction or reset. It appends four copies of the
     * first entity to the working list, then passes that entity to updateOperators. Every step,
     * including the first, then swaps the working list for the evolver's sorted, size-limited
     * result.
     */
    @Override
    public final void performSingleStep() {

        // On the first step let the evolver extend the first generation and switch its operator selector
        if (needsInitialisation) {

            evolver.extendFirstGeneration(entityWorkingList);
            needsInitialisation = false;

            this.updateOperators(entityWorkingList.get(0));
        }

        // evolveGeneration takes its elites from the front of this list; after the first step,
        // that front is the COST-sorted result of the previous step.
        entityWorkingList = evolver.evolveGeneration(entityWorkingList);
    }

    @Override
    public final String getTitle() {

        return TITLE;
    }

    @Override
    public final int getNumTotalIterations() {

        return generationCount;
    }

    /**
     * Builds a new list and leaves the working list unchanged. Stream.distinct drops entries that
     * equals reports as duplicates and keeps the first of each in working-list order.
     */
    @Override
    public final List<IEntity> getDistinctEntityWorkingList() {

        // Duplicates may occur, e.g. through the copies added by extendFirstGeneration
        return entityWorkingList.stream().distinct().collect(Collectors.toList());
    }

    @Override
    public final List<IEntity> getEntityWorkingList() {

        return entityWorkingList;
    }

    /**
     * Sorts in place, so before the first step has replaced it, this reorders the caller's own
     * list.
     */
    @Override
    public final void forceResortEntityWorkingList() {

        if (entityWorkingList == null || entityWorkingList.isEmpty()) {
            return;
        }

        Collections.sort(entityWorkingList, EntityComparators.COST);
    }

    /**
     * Reads index 0. Once a step has run, this is the first entity in COST order; before that, it
     * is the caller's first entry, and an empty list throws.
     */
    @Override
    public final IEntity getCurrentBestEntity() {

        return entityWorkingList.get(0);
    }

    @Override
    public final int getNumRepetions() {

        return 1;
    }

    @Override
    public final String getDebugData() {

        return "";
    }

    @Override
    public final void settleRun() {

        // No settling required
    }

    @Override
    public final IOptimizationAlgorithm.OptimizationAlgorithmFlavour getAlgorithmFlavour() {

        return IOptimizationAlgorithm.OptimizationAlgorithmFlavour.HEURISTIC_FLAVOUR;
    }

    /**
     * Returns the first-generation selector until the first step has run extendFirstGeneration,
     * then the later-generation one; reset does not switch it back.
     */
    @Override
    public final IOperatorSelector getOperatorSelector() {

        return evolver.getActiveOperatorSelector();
    }

    /**
     * Only re-arms the first-step block. The working list, generation count and the evolver's
     * selector choice stay as they are, so the next step appends four more copies to the current
     * list.
     */
    @Override
    public final void reset() {

        needsInitialisation = true;
    }

    @Override
    public final double getOnProgressAfterPercentage() {

        return onProgressOutputPercentage;
    }
}
