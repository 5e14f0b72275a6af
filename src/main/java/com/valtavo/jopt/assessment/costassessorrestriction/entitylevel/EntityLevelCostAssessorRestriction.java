package com.valtavo.jopt.assessment.costassessorrestriction.entitylevel;

import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.workinghour.mirror.WorkingHourConstraint;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.tuple.Pair;

/**
 * <h1>Assesses the working hour constraints of the routes of a
 * {@linkplain com.valtavo.jopt.member.bucket.entity.IEntity} on entity level.</h1>
 * 
 *
 */
public class EntityLevelCostAssessorRestriction implements IEntityCostAssessorEntityRestriction {
    //////////////////////////////
    // Attributes

    /**
     * {@linkplain EntityCostAdjuster} of cost assessor to adjust the restriction costs of
     * {@linkplain IEntity}.
     */
    private EntityCostAdjuster costAdjuster = new EntityCostAdjuster();
    /**
     * {@linkplain IPropertyProvider} of Jopt-SE
     */
    private IPropertyProvider propertyProvider;

    //////////////////////////////
    // Constructor

    /**
     * <b>C</b>onstructor of {@linkplain EntityLevelCostAssessorRestriction}.
     * @param propertyProvider  {@linkplain IPropertyProvider} of Jopt-SE
     */
    public EntityLevelCostAssessorRestriction(final IPropertyProvider propertyProvider) {
        // A null provider is replaced here, so every later use can call it without a null check.
        this.setPropertyProvider(propertyProvider);
    }
    /**
     * Set the {@linkplain IPropertyProvider} of Jopt-SE.
     * If {@code propertyProvider} is passed as {@code null}
     * a default {@linkplain DefaultPropertyProvider} is set.
     * @param propertyProvider input {@linkplain IPropertyProvider}
     */
    private void setPropertyProvider(final IPropertyProvider propertyProvider) {
        if (propertyProvider == null) {
            this.propertyProvider = new DefaultPropertyProvider();
        } else {
            this.propertyProvider = propertyProvider;
        }
    }

    //////////////////////////////
    // Methods of IEntityCostAssessorEntityRestriction

    /**
     * Checks the working hour constraints of the
     * {@linkplain com.valtavo.jopt.member.bucket.entity.IEntity} in their
     * {@linkplain com.valtavo.jopt.member.bucket.route.ILogicRoute} routes.
     * @param en input {@link com.valtavo.jopt.member.bucket.entity.IEntity}.
     * @param resultRequested flag passed on to the assessment of each constraint.
     * @return List of {@linkplain EntityRestrictionResult} that contain violations.
     */
    @Override
    public final synchronized List<IEntityRestrictionResult> invokeRestrictions(final IEntity en, final boolean resultRequested) {
        // Required Validation if all restrictions has valid assessments
        final Stream<Pair<ILogicEntityRoute, WorkingHourConstraint>> routeConstraints = en.getRoutes().stream()
                //Filter always Routes without constraints
                .filter(r -> !((IWorkingHours) r.getRouteDutyHours()).getMultiConstraints().isEmpty() ? true : false)
                //Create List of Pairs of en's Route with their valid Constraints
                .map(r -> {
                    // The route duty hours must be IWorkingHours, or the cast throws
                    // ClassCastException. Routes with an empty constraint list were already
                    // dropped by the filter above.
                    final List<WorkingHourConstraint> multiConstraints = ((IWorkingHours) r.getRouteDutyHours()).getMultiConstraints();
                    return multiConstraints.stream().map(constraint -> Pair.of(r, constraint)).collect(Collectors.toList());
                })
                //Flat Map the Pairs of List of en's Route and Constraints
                .flatMap(List::stream)
                //Keep only pairs whose constraint has items
                .filter(p -> p.getRight().hasItems());
        //Pairs Distinctable by Constraint
        final Function<Pair<ILogicEntityRoute, WorkingHourConstraint>, WorkingHourConstraint> costExtractor = Pair::getRight;
        // The seen set is created per call, so duplicates are removed only within one invocation.
        // A constraint shared by several routes is assessed once, with the first route the stream
        // reaches in the order of en.getRoutes(). Sameness follows the equals and hashCode of
        // WorkingHourConstraint.
        final Set<WorkingHourConstraint> seen = ConcurrentHashMap.newKeySet();
        //Filter Pairs
        final List<Pair<ILogicEntityRoute, WorkingHourConstraint>> uniqueConstraints = routeConstraints
                //Keep only the first pair per constraint
                .filter(t -> seen.add(costExtractor.apply(t)))
                .collect(Collectors.toList());

        // When no route has a constraint with items, a new mutable list is returned and no
        // constraint is assessed.
        if (uniqueConstraints.isEmpty()) {
            return new ArrayList<>();
        }

        // A null result and a result without violations are both dropped, so the list holds only
        // constraints that were violated. resultRequested is passed through unchanged to each
        // assessment.
        return uniqueConstraints.stream()
                .map(p -> p.getRight().assessRestriction(en, p.getLeft(), costAdjuster, 
                        propertyProvider, resultRequested))
                .filter(Objects::nonNull)
                .filter(res -> !res.getViolations().isEmpty() ? true : false)
                .collect(Collectors.toList());
    }

    /**
     * Nothing to reset.
     */
    @Override
    public final void reset() {
    }

    //////////////////////////////
    // Auxiliary Methods
    
    /**
     * <b>D</b>istinct extension of Stream determined by {@code costExtractor}. 
     * @param costExtractor key extractor applied to each {@linkplain Pair}
     * @return {@linkplain Predicate} containing {@linkplain Pair}
     */
    private static Predicate<Pair<ILogicEntityRoute, WorkingHourConstraint>> distinctBy(
            final Function<Pair<ILogicEntityRoute, WorkingHourConstraint>, ?> costExtractor) {
        final Set<Object> seen = ConcurrentHashMap.newKeySet();
        return t -> seen.add(costExtractor.apply(t));
    }
}
