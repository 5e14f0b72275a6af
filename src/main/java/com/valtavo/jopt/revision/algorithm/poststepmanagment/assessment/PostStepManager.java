/*
 * Runs an entity through up to three check stages in order, feeding each stage the entity the
 * previous one returned and gathering their warnings without duplicates, then passes the result
 * through an optimization with an empty scheme. splitByViolations builds a fresh manager with the
 * constraint and single-optimization stages and runs that pipeline on a copy. It then uses the
 * action-required warnings to pick which routes move into a second entity. splitHalfRoutes moves
 * the first half of the routes instead, and removeWarnedElements strips warned nodes from the
 * routes of a copy. The stage fields are set only by the setup methods, which must run before
 * runPipeline for those stages to take part.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.assessment;

import com.valtavo.jopt.assessment.costassessor.EntityCostAssessor;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.scheme.EmptyOptimizationScheme;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.unassign.NodeUnassigner;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.util.routeedit2.RouteMover;
import com.valtavo.jopt.util.warning.ActionRequiredEvent;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Chains entity check stages and splits entities into route subsets.
 */
public final class PostStepManager {
    /**
     * runPipeline skips any stage left null and runs the rest in the order first, second, third.
     */
    private CheckStage firstStage;
    private CheckStage secondStage;
    private CheckStage thirdStage;

    private Pair<IEntity, Collection<IWarningEvent>> runPipeline(IEntity entity) {
        // A LinkedHashSet drops warnings that are equal across stages while keeping the order in
        // which they were first raised.
        Set<IWarningEvent> finalWarnings = new LinkedHashSet<>();
        List<CheckStage> checkStages = new LinkedList<>();
        if (firstStage != null) checkStages.add(firstStage);
        if (secondStage != null) checkStages.add(secondStage);
        if (thirdStage != null) checkStages.add(thirdStage);

        IEntity curEntity = entity;
        for (CheckStage stage : checkStages) {
            Pair<IEntity, List<IWarningEvent>> result = stage.check(curEntity);
            curEntity = result.getKey();
            finalWarnings.addAll(result.getValue());
        }

        Optimization optimizer = new Optimization();
        optimizer.setInitialEntity(curEntity);
        optimizer.setOptimizationScheme(new EmptyOptimizationScheme(optimizer));
        try {
            // Blocks for at most 60 seconds. On a timeout, an interruption or a failed run, the
            // exception is printed and the entity from the last check stage is returned instead of
            // an optimized one.
            IOptimizationResult result = optimizer.startRunAsync().get(60, TimeUnit.SECONDS);
            curEntity = result.getResultEntity();
            System.out.println(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Pair.of(curEntity, finalWarnings);
    }

    private void setupFirstStage(IEntityCostAssessor costAssessor, Optional<IOptimization> optimization) {
        Function<IEntity, Pair<IEntity, List<IWarningEvent>>> assessor = AssessmentFunctions.assessConstraints(costAssessor);
        this.firstStage = new CheckStage(costAssessor, optimization, assessor);
    }

    private void setupSecondStage(IEntityCostAssessor costAssessor, Optional<IOptimization> optimization, Optional<IPropertyProvider> propertyProvider) {
        Function<IEntity, Pair<IEntity, List<IWarningEvent>>> assessor = AssessmentFunctions.assessProperties(propertyProvider, costAssessor);
        this.secondStage = new CheckStage(costAssessor, optimization, assessor);
    }

    private void setupThirdStage(IEntityCostAssessor costAssessor, Optional<IOptimization> optimization, Optional<List<IViolation>> violations) {
        Function<IEntity, Pair<IEntity, List<IWarningEvent>>> assessor = AssessmentFunctions.assessSingleOptimization(costAssessor, violations);
        this.thirdStage = new CheckStage(costAssessor, optimization, assessor);
    }

    private static IEntity removeWarnedElements(IEntity origEnt, List<ActionRequiredEvent> warnings) {
        // Removals are made on the entity returned by copy(), not on origEnt itself.
        IEntity entityCopy = origEnt.copy();

        ImmutableList<String> warnedIds = ImmutableList.copyOf(
                warnings.stream().map(v -> v.getNode().getId()).collect(Collectors.toList()));

        entityCopy.getRoutes().forEach(r -> {
            // Pillars and elements are snapshotted into new lists, so removing them from the route
            // does not change the list being streamed. A route is marked unassessed only when at
            // least one of its ids is among the warned ones.
            List<IPillarNode> pillars = new ArrayList<>(r.getRoutePillars());
            List<String> pillarIds = pillars.stream().map(IOptimizationElement::getId).collect(Collectors.toList());
            pillarIds.retainAll(warnedIds);

            if (!pillarIds.isEmpty()) {
                r.setIsUnassessed(true);
                pillars.stream().filter(p -> pillarIds.contains(p.getId())).forEach(r::removeRoutePillar);
            }

            List<IOptimizationElement> elements = new ArrayList<>(r.getRouteOptimizableElements());
            List<String> elementIds = elements.stream().map(IOptimizationElement::getId).collect(Collectors.toList());
            elementIds.retainAll(warnedIds);

            if (!elementIds.isEmpty()) {
                r.setIsUnassessed(true);
                elements.stream().filter(n -> elementIds.contains(n.getId())).forEach(r::removeOptimizableElement);
            }
        });

        return entityCopy;
    }

    private Pair<Optional<IEntity>, Optional<IEntity>> splitByViolations(IEntity origEnt, Optional<IEntityCostAssessor> costAssessor) {
        Optional<IEntity> optOptOri = RouteMover.copyEntity(origEnt);
        Optional<IEntity> optOptWorse = RouteMover.copyEntity(origEnt);

        if (optOptOri.isPresent() && optOptWorse.isPresent()) {

            IEntity entityOri = optOptOri.get();
            IEntity entityWorse = optOptWorse.get();

            // targetWorse starts as a copy of entityOri and has every route removed below, which
            // gives an empty receiver for the moved routes.
            IEntity targetWorse = entityOri.copy();

            // Without a supplied assessor, a default one is built from the default property
            // provider, connector and unassigner.
            final IEntityCostAssessor finalCostAssessor =
                    costAssessor.orElse(new EntityCostAssessor(new DefaultPropertyProvider(), new NodeEdgeConnector(), new NodeUnassigner()));

            PostStepManager sm1 = new PostStepManager();
            // Only the constraint and single-optimization stages are set up; the property stage
            // stays null and is skipped.
            sm1.setupFirstStage(finalCostAssessor, Optional.empty());
            sm1.setupThirdStage(finalCostAssessor, Optional.empty(), Optional.empty());

            Pair<IEntity, Collection<IWarningEvent>> result = sm1.runPipeline(entityWorse);

            Collection<IWarningEvent> warnings = result.getValue();

            // The filter keeps warnings whose runtime class is assignable from ActionRequiredEvent
            // and casts them; their node ids form the violated id list.
            List<ActionRequiredEvent> actionRequiredEvents = warnings.stream()
                    .filter(w -> w.getClass().isAssignableFrom(ActionRequiredEvent.class))
                    .map(w -> (ActionRequiredEvent) w)
                    .collect(Collectors.toList());


            ImmutableList<String> violatedIds = ImmutableList.copyOf(
                    actionRequiredEvents.stream().map(v -> v.getNode().getId()).collect(Collectors.toList()));


            // The routes are copied into a new list first, so removing them does not alter the
            // collection being iterated.
            new ArrayList<>(targetWorse.getRoutes()).forEach(targetWorse::removeRoute);

            ArrayList<ILogicEntityRoute> routes = new ArrayList<>(entityOri.getRoutes());
            // A route is selected when any of its pillars, optimizable, non-optimizable or
            // optional elements has a violated id. For example, with violated ids [A], a route
            // holding pillar A moves and a route without A stays. Every route and entityOri are
            // marked unassessed whatever the outcome.
            List<ILogicEntityRoute> targetRoutes = routes.stream().filter(element -> {
                ILogicEntityRoute r = element;
                List<String> routeViolatedPillars = filterViolatedIds(violatedIds, r.getRoutePillars());
                List<String> routeViolatedElements = filterViolatedIds(violatedIds, r.getRouteOptimizableElements());
                List<String> nonOptViolatedElements = filterViolatedIds(violatedIds, r.getRouteNoneOptimizableElements());
                List<String> optOptViolatedElements = filterViolatedIds(violatedIds, r.getRouteOptionalOptimizableElements());

                r.setIsUnassessed(true);
                entityOri.setIsUnassessed(true);
                return !routeViolatedPillars.isEmpty()
                        || !routeViolatedElements.isEmpty()
                        || !nonOptViolatedElements.isEmpty()
                        || !optOptViolatedElements.isEmpty();
            }).collect(Collectors.toList());

            // The selected routes are moved from entityOri into targetWorse, and RouteMover's pair
            // is returned unchanged.
            return RouteMover.moveRoutes(finalCostAssessor, Optional.empty(), entityOri, targetWorse, targetRoutes);

        } else {
            // If either copy fails, both sides of the result are empty.
            return Pair.of(Optional.empty(), Optional.empty());
        }
    }


    /**
     * Returns the ids of elements in the list that appear in violatedIds, in list order and
     * keeping duplicates; an empty list gives an empty result.
     */
    private static List<String> filterViolatedIds(List<String> violatedIds, List<? extends IOptimizationElement> elementList) {
        List<String> nodeIds = elementList.stream().map(IOptimizationElement::getId).collect(Collectors.toList());
        List<String> routeViolatedPillars = nodeIds.stream().filter(violatedIds::contains).collect(Collectors.toList());
        return routeViolatedPillars;
    }

    private static Pair<Optional<IEntity>, Optional<IEntity>> splitHalfRoutes(IEntity origEnt, Optional<IEntityCostAssessor> costAssessor) {
        Optional<IEntity> optOpt1 = RouteMover.copyEntity(origEnt);
        if (!optOpt1.isPresent()) {
            return Pair.of(Optional.empty(), Optional.empty());
        }
        IEntity entity1 = optOpt1.get();
        // The second entity starts as a new Entity and receives the moved routes.
        IEntity entity2 = new Entity();

        final IEntityCostAssessor finalCostAssessor =
                costAssessor.orElse(new EntityCostAssessor(new DefaultPropertyProvider(), new NodeEdgeConnector(), new NodeUnassigner()));
        List<ILogicEntityRoute> routes = entity1.getRoutes();
        int routeCount = routes.size();
        // Integer division rounds down: 5 routes give 2 to move and 3 to keep, and a single route
        // moves none.
        int targetCount = routeCount / 2;
        ArrayList<ILogicEntityRoute> targetRoutes = new ArrayList<>();
        // The first targetCount routes in list order are chosen; later routes are passed over once
        // the list is full.
        routes.forEach(r -> {
            if (targetRoutes.size() < targetCount) {
                targetRoutes.add(r);
            }
        });

        return RouteMover.moveRoutes(finalCostAssessor, Optional.empty(), entity1, entity2, targetRoutes);
    }
}
