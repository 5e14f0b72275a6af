/*
 * Produces successive populations of entities for the genetic search. Offspring come from an
 * endless stream of operator dispatches, fed by a tournament entity selector and a score-based
 * operator selector, and cut off after a set count. The first-generation call uses the
 * first-generation selectors, then flips a flag so the later-generation operator selector becomes
 * active. Each later call keeps a few front entities as elites, builds offspring in parallel,
 * drops offspring with repeated costs and returns a cost-sorted list no longer than the population
 * size.
 */
package com.valtavo.jopt.revision.algorithm.heuristic.genetic;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.valtavo.jopt.member.bucket.entity.EntityComparators;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.entityselection.EntitySelector;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.entityselection.TournamentSelector;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.OperatorScoreSelector;
import com.valtavo.jopt.revision.operator.IOperator;
import com.valtavo.jopt.revision.operator.selector.OperatorDispatcher;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class GeneticPopulationEvolver {

    /**
     * Five percent of the population, rounded: 100 gives 5, 30 gives round(1.5) = 2, and any size
     * under 10 gives 0.
     */
    private final int eliteCount;
    private final int populationSize;
    private final int cpuCores;
    private final int sampleSize;
    private final int perCoreCount;

    private int generationIndex;
    private int pendingCount;

    /** Operator selectors to use before and after population is initialised */
    private final IOperatorSelector firstGenOperatorSelector;
    private final IOperatorSelector nextGenOperatorSelector;

    private final EntitySelector firstGenEntitySelector = new TournamentSelector();
    private final EntitySelector nextGenEntitySelector = new TournamentSelector();

    private final IEntityCostAssessor costAssessor;
    private boolean isRunning;
    private boolean useNextGenOperatorSelector = false;
    private int maxOperatorReselects = 3;
    private boolean doForceOperatorReselects = true;

    public static void doNothing() {}


    public GeneticPopulationEvolver(IEntityCostAssessor costAssessor, ImmutableList<IOperator> firstGenerationOperators, ImmutableList<IOperator> nextGenerationOperators) {

        firstGenOperatorSelector = new OperatorScoreSelector();
        firstGenOperatorSelector.init(firstGenerationOperators);

        nextGenOperatorSelector = new OperatorScoreSelector();
        nextGenOperatorSelector.init(nextGenerationOperators);

        this.costAssessor = costAssessor;

        PropertyProviderHelper propertyHelper = costAssessor.getPropertyProvider().getPropertyProviderHelper();

        populationSize = propertyHelper.getjOptPopulationSize();
        cpuCores = propertyHelper.getjOptNumCPUCores();
        sampleSize = propertyHelper.getSampleSizeForSelection();
        maxOperatorReselects = propertyHelper.getJoptNumGEOperatorReselects();
        doForceOperatorReselects = propertyHelper.isGEOperatorReselect();

        eliteCount = (int) Math.round(populationSize / 20.0);
        // Integer division: population 100, 5 elites and 4 cores give 95 / 4 = 23 per task, so at
        // most 5 + 92 = 97 entities reach the final limit. A core count of 0 makes this line throw
        // ArithmeticException.
        perCoreCount = (populationSize - eliteCount) / cpuCores;
    }


    public final IOperatorSelector getActiveOperatorSelector() {

        if (useNextGenOperatorSelector) {
            return nextGenOperatorSelector;
        }

        return firstGenOperatorSelector;
    }

    /**
     * The predicate passes an entity only the first time its extracted cost is seen. The set is
     * concurrent because the predicate runs on a parallel stream, and each call starts with an
     * empty set, so one generation's costs do not affect the next.
     */
    private static Predicate<IEntity> buildUniqueCostFilter(final Function<IEntity, Double> costExtractor) {

        final ConcurrentHashMap.KeySetView<Double, Boolean> seen = ConcurrentHashMap.newKeySet();

        return t -> (seen.add(costExtractor.apply(t)));
    }

    /**
     * The size is only an initial capacity, not a cap; a negative size makes the ArrayList
     * constructor throw.
     */
    private final static <T> Collector<T, ?, ArrayList<T>> collectToSizedList(final int size) {

        return Collectors.toCollection(() -> new ArrayList<T>(size));
    }


    /**
     * Adds copies of the first entity to the incoming first generation and creates the offspring that is missing to
     * reach the population size. Switches to the next generation operator selector afterwards.
     */
    public final List<IEntity> extendFirstGeneration(List<IEntity> originalGeneration) {

        // Boost first generation by making exact copies of the first entity
        originalGeneration.add(originalGeneration.get(0).copy());
        // Every copy is taken from index 0, which still holds the original, so the list must be
        // non-empty and must accept add.
        originalGeneration.add(originalGeneration.get(0).copy());
        originalGeneration.add(originalGeneration.get(0).copy());
        originalGeneration.add(originalGeneration.get(0).copy());

        // Collect missing offspring to extend first generation
        final int originalPopulationSize = originalGeneration.size();
        // Example: population 100 and one incoming entity give 100 - 5 = 95 to create. If the
        // incoming size plus four exceeds the population, this goes negative and Stream.limit
        // throws IllegalArgumentException. The first generation uses a fixed selection sample of
        // 10 instead of the configured sampleSize.
        final int missingCount = populationSize - originalPopulationSize;
        List<IEntity> newGeneration = createOffspringStream(originalGeneration, firstGenEntitySelector,
                firstGenOperatorSelector, costAssessor, missingCount, 10,
                doForceOperatorReselects, maxOperatorReselects)

                .filter(Objects::nonNull) // Filter not null
                .sorted(EntityComparators.COST)
                .collect(collectToSizedList(missingCount));

        // From here on getActiveOperatorSelector returns the later-generation selector; nothing in
        // this class sets the flag back.
        useNextGenOperatorSelector = true;

        return newGeneration;
    }


    public final List<IEntity> evolveGeneration(List<IEntity> lastGeneration) {

        // Copy elite offspring per evolution
        int dynamicEliteCount = eliteCount;
        // A generation smaller than the configured elite count gets a recomputed share: 3 entities
        // give round(0.15) = 0, which the next check raises to 1. An empty generation keeps 0
        // elites.
        if (lastGeneration.size() < eliteCount) {

            dynamicEliteCount = (int) Math.round(lastGeneration.size() / 20.0);
        }

        if (dynamicEliteCount == 0 && !lastGeneration.isEmpty()) {

            dynamicEliteCount = 1;
        }

        Stream<IEntity> eliteStream = lastGeneration.subList(0, dynamicEliteCount).stream();

        // Boost computation through parallel stream
        Stream<IEntity> mutatedStream = IntStream.range(0, cpuCores).parallel()
                .mapToObj(i -> IntStream.range(0, 1)
                        .mapToObj(j -> createOffspringStream(lastGeneration, nextGenEntitySelector,
                                nextGenOperatorSelector, costAssessor, perCoreCount, sampleSize,
                                doForceOperatorReselects, maxOperatorReselects))
                        .flatMap(s -> s.collect(collectToSizedList(perCoreCount)).stream())
                        .collect(collectToSizedList(perCoreCount)) // Assemble mutations
                )
                .flatMap(list -> list.stream());

        // Process results
        Function<IEntity, Double> costExtractor = IEntity::getJoinedCost;

        // Only offspring pass the cost filter, so an offspring whose cost equals an elite's is
        // still kept. Among equal-cost offspring, which one survives depends on parallel
        // processing order. Sorting before limit keeps the first populationSize entries in COST
        // order.
        return Stream.concat(eliteStream,
                mutatedStream.filter(buildUniqueCostFilter(costExtractor))) // Filter duplicate costs among offspring
                .filter(Objects::nonNull) // Filter not null
                .sorted(EntityComparators.COST)
                .limit(populationSize)
                .collect(collectToSizedList(populationSize));
    }

    private List<IEntity> evolveSequentially(List<IEntity> lastGeneration) {

        return IntStream.range(0, 1)
                .mapToObj(j -> createOffspringStream(lastGeneration, nextGenEntitySelector,
                        this.nextGenOperatorSelector, costAssessor, perCoreCount, sampleSize,
                        doForceOperatorReselects, maxOperatorReselects))
                .flatMap(s -> s.collect(collectToSizedList(perCoreCount)).stream())
                .collect(collectToSizedList(perCoreCount)); // Assemble mutations
    }

    /**
     * Lazily yields up to creationCount entities. Stream.generate asks OperatorDispatcher for a
     * new result list each time the previous one is used up, so a dispatch that returns few or no
     * entities just leads to more dispatches. Generation stops once the limit is reached.
     */
    private static Stream<IEntity> createOffspringStream(List<IEntity> generation,
            final EntitySelector enSelector, final IOperatorSelector opSelector, final IEntityCostAssessor assessor,
            final int creationCount, int sampleSizeForSelection, boolean doForceOperatorReselects, int maxOperatorReselects) {

        // Supplies entities selected from the generation to the dispatched operators
        final Supplier<IEntity> mateSupplier = () ->
                enSelector.select(generation, sampleSizeForSelection);

        return Stream.generate(
                () -> OperatorDispatcher.selectAndRequest(generation, mateSupplier, opSelector,
                        assessor,doForceOperatorReselects, maxOperatorReselects))
                .flatMap(list -> list.stream())
                .limit(creationCount);
    }
}
