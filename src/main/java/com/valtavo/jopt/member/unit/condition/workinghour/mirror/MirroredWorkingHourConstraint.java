/*
 * Ties a working-hour constraint to an entity's routes through two views of the same links: a
 * master list pairing owner ids with working hours, and a mirror list pairing owner ids with route
 * indices. Either view can be filled first: hours through addMasterHours, or indices through the
 * constructor. sync rebuilds the other view by matching routes whose visiting resource has that
 * owner id and whose duty hours overlap. assessRestriction syncs when a view is missing, resolves
 * the mirror indices into routes and hands them to the subclass's assessRestrictionWithRoutes.
 * applyRestrictionCost can then book the resulting costs and violations on the entity and route,
 * while per-route cost storage goes through the getter and setter lambdas given at construction.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.mirror;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.hours.DutyHoursCorrelator;
import com.valtavo.jopt.member.unit.hours.IDutyHourCorrelator;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.BiPredicate;
import java.util.function.ObjDoubleConsumer;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang3.tuple.Pair;

public abstract class MirroredWorkingHourConstraint implements WorkingHourConstraint{
	/**
	 * Owner id to working hours; null until addMasterHours or a sync fills it, and set back to
	 * null when a sync finds no matching routes.
	 */
	private UniqueOwnerList<IWorkingHours> masterItem;
	/**
	 * Owner id to index into the entity's route list; when the master is rebuilt from these, each
	 * index is checked again against the route's current owner.
	 */
	private UniqueOwnerList<Integer> mirrorItem;
	private final ToDoubleFunction<ILogicEntityRoute> costGetter;
	private final ObjDoubleConsumer<ILogicEntityRoute> costSetter;
	/**
	 * Treats two hour sets as the same slot when they are the same instance, when their time
	 * windows share start and end, or when the correlator reports a positive overlap; a new
	 * correlator is created for each test.
	 */
	private static final BiPredicate<IWorkingHours, IWorkingHours> overlapTest = (it1, it2)->{
		if(it1 == it2)
			return true;
		if(it1.getTimeWindow().hasSameStartAndEnd(it2.getTimeWindow()))
			return true;
		
		IDutyHourCorrelator correlator = new DutyHoursCorrelator();
		correlator.setCorrelationInput(it1, it2);
		if(correlator.getOverlap() > 0L)
			return true;
		return false;};
	/**
	 * Compares indices by value, so two mirror entries match only when both owner and route index
	 * are equal.
	 */
	private static final BiPredicate<Integer, Integer> identEquals = Objects::equals;
	
	/**
	 * Starts from the mirror side; the master stays null, so the first assessRestriction calls
	 * sync, which rebuilds it from the routes at these indices.
	 */
	protected MirroredWorkingHourConstraint(List<Pair<String, Integer>> mirrorHours, ToDoubleFunction<ILogicEntityRoute> costGetter, ObjDoubleConsumer<ILogicEntityRoute> costSetter) {
		this.costSetter = costSetter;
		this.costGetter = costGetter;
		this.mirrorItem = buildMirrorItem(mirrorHours);
	}
	/**
	 * Starts with both views null; addMasterHours has to be called before assessRestriction,
	 * otherwise sync finds no view and throws.
	 */
	protected MirroredWorkingHourConstraint(ToDoubleFunction<ILogicEntityRoute> costGetter, ObjDoubleConsumer<ILogicEntityRoute> costSetter) {
		this.costSetter = costSetter;
		this.costGetter = costGetter;
	}
	
	/**
	 * Entries repeating the same owner and index are dropped by the list.
	 */
	private static UniqueOwnerList<Integer> buildMirrorItem(List<Pair<String, Integer>> mirrorHours) {
		UniqueOwnerList<Integer> mirror = new UniqueOwnerList<>(identEquals);
		mirrorHours.stream().forEach(mirror::addPair);
		return mirror;
	}

	@Override
	public final IEntityRestrictionResult assessRestriction(IEntity owner, ILogicEntityRoute affectedRoute, CostAdjuster costAdjuster, IPropertyProvider propertyProvider, boolean needsViolation) {
		// A missing view is rebuilt here; if the sync finds no matching routes, both views become
		// null and null is returned below.
		if(this.mirrorItem == null || !this.getMasterItem().isPresent())
			this.sync(owner);
		Optional<UniqueOwnerList<Integer>> optRoutes = this.getMirrorItem();
		if(!optRoutes.isPresent())
			return null;
		List<ILogicEntityRoute> routes = optRoutes.get().getItems().stream().map(o->owner.getRoute(o.getRight())).collect(Collectors.toList());
		// When none of the linked routes is unassessed there is nothing new to evaluate, so an
		// empty result is returned without calling the subclass.
		if(!routes.stream().anyMatch(ILogicEntityRoute::isUnassessed))
			return new EntityRestrictionResult();
		return this.assessRestrictionWithRoutes(owner, affectedRoute, routes, costAdjuster, propertyProvider, needsViolation);
	}
	/**
	 * Replaces this constraint's earlier entity-level cost with the sum of the given costs, e.g. a
	 * stored 5 with new costs 2 and 3 subtracts 5, then adds 5 and stores 5. The sum is added to
	 * the affected route only when that route is unassessed and violations are requested, and each
	 * present violation gets the whole route list as its actors.
	 */
	public static IEntityRestrictionResult applyRestrictionCost(WorkingHourConstraint constraint, IEntity owner,
			ILogicEntityRoute affectedRoute, List<ILogicEntityRoute> routes, List<Pair<Double, Optional<IViolation>>> costAndVios, boolean needsViolation) {
		//remove old entity cost
		double oldCost = owner.getMultiWorkingHoursConstraintController().getConstraint2CostItemMap().getOrDefault(constraint, 0d);
		// The old amount comes off the running total before the new sum is stored, so repeated
		// assessments do not pile up.
		owner.getMultiWorkingHoursConstraintController().addWorkingHourConstraintCost(-oldCost);
		double routeCost = constraint.getRouteCost(affectedRoute);
		// A negative stored cost on a route that is about to be assessed is treated as an
		// inconsistent state.
		if(routeCost < 0.0 && affectedRoute.isUnassessed()) {
			throw new IllegalStateException();
		}
		
		//add new cost
		double costSum = costAndVios.stream().mapToDouble(Pair::getLeft).sum();
		owner.getMultiWorkingHoursConstraintController().putConstraint2CostItem(constraint, costSum);
		// The map receives the new sum even when it is zero, but the running total is raised only
		// by a positive sum.
		if(costSum > 0.0)
			owner.getMultiWorkingHoursConstraintController().addWorkingHourConstraintCost(costSum);
		if(affectedRoute.isUnassessed() && needsViolation) {
			affectedRoute.getRouteCostAndViolationController().addCost(costSum);
			constraint.addRouteCost(affectedRoute, costSum);
		}
		
		
		EntityRestrictionResult result = new EntityRestrictionResult();
		if(needsViolation) {
			result.addViolations(costAndVios.stream()
			.map(Pair::getRight)
			.filter(Optional::isPresent)
			.map(Optional::get)
			.map(v->{v.setViolationActorRoutes(routes); return v;})
			.collect(Collectors.toList()));
		}
		return result;
	}
	
	@Override
	public final Double getRouteCost(ILogicEntityRoute route) {
		return this.costGetter.applyAsDouble(route);
	}
	@Override
	public final void setRouteCost(ILogicEntityRoute route, Double cost) {
		this.costSetter.accept(route, cost);
	}
	@Override
	public final void addRouteCost(ILogicEntityRoute route, Double addCost) {
		// Reads through the getter and writes the sum through the setter, e.g. 4.0 plus 1.5 stores
		// 5.5.
		Double newCost = this.getRouteCost(route) + addCost;
		this.costSetter.accept(route, newCost);
	}
	
	@Override
	public final boolean hasItems() {
		// True when either view exists, because sync can rebuild the missing one from the other.
		if(this.masterItem == null && this.mirrorItem == null)
			return false;
		return true;
	}
	@Override
	public final boolean addMasterHours(String ownerId, IWorkingHours hours) {
		if(hours == null || ownerId == null)
			throw new IllegalStateException("Hours and owner can not be null!");
		// Created lazily with the overlap test, so hours that overlap hours already held by the
		// same owner are rejected and false is returned.
		if(this.masterItem == null) {//init when needed
			this.masterItem = new UniqueOwnerList<>(overlapTest);
			return this.masterItem.addUnique(ownerId, hours);
		}
		return this.masterItem.addUnique(ownerId, hours);
	}
	
	private Optional<UniqueOwnerList<IWorkingHours>> syncFromMaster(IEntity entity) {
		Optional<UniqueOwnerList<Integer>> optional;
		if(this.masterItem == null)
			throw new IllegalStateException("Unexpected error. The masterItem does not exist.");
		// Indices are first found from the master hours, then the master is rebuilt from those
		// routes, so its hours become the routes' current duty hours.
		optional = buildMirrorFromMaster(entity, this.masterItem);
		// No owner had a matching route, so both views are cleared and hasItems turns false.
		if(!optional.isPresent()) {//no corresponding routes
			this.masterItem = null;
			this.mirrorItem = null;
			return Optional.empty();
		}
		this.mirrorItem = optional.get();
		Optional<UniqueOwnerList<IWorkingHours>> optItem = buildMasterFromMirror(entity, this.mirrorItem);
		// Every index just found passed the same owner check, so an empty rebuild is reported as
		// an error.
		if(!optItem.isPresent()) {
			throw new IllegalStateException("Unexpected error. The masterItem and the mirrorMaster cannot be synched.");
		}
		this.masterItem = optItem.get();
		return Optional.of(this.masterItem);
	}
	
	private Optional<UniqueOwnerList<IWorkingHours>> syncFromMirror(IEntity entity) {
		Optional<UniqueOwnerList<IWorkingHours>> optional;
		if(this.mirrorItem == null)
			throw new IllegalStateException("Unexpected error. The mirrorItem does not exist.");
		// Stored indices whose route is out of range or now belongs to another owner are dropped;
		// if none remain, both views are cleared.
		optional = buildMasterFromMirror(entity, this.mirrorItem);
		if(!optional.isPresent()) {
			this.masterItem = null;
			this.mirrorItem = null;
			return Optional.empty();
		}
		this.masterItem = optional.get();
		// Deriving the indices again from the rebuilt hours collapses duplicate links, e.g. two
		// indices for one owner whose routes have overlapping hours end up as the first matching
		// route.
		Optional<UniqueOwnerList<Integer>> optMirror = buildMirrorFromMaster(entity, this.masterItem);
		if(!optMirror.isPresent()) {
			throw new IllegalStateException("Unexpected error. The masterItem and the mirrorMaster cannot be synched.");
		}
		this.mirrorItem = optMirror.get();
		return Optional.of(this.masterItem);
	}
	
	@Override
	public final Optional<UniqueOwnerList<IWorkingHours>> sync(IEntity entity) {
		// The master is the source whenever it exists; the mirror is used only while the master is
		// null.
		if(this.masterItem == null && this.mirrorItem == null)
			throw new IllegalStateException("Unexpected error. The masterItem and the mirror master does not exist.");
		if(this.masterItem == null)
			return this.syncFromMirror(entity);
		return this.syncFromMaster(entity);
	}
	
	private static Optional<UniqueOwnerList<IWorkingHours>> buildMasterFromMirror(IEntity entity, UniqueOwnerList<Integer> mirrorItem){
		List<Pair<String, IWorkingHours>> mirrorMasterItems = mirrorItem.getItems().stream()
				.map(slavePair->{
					// A pair keeps its route only if the index is in range and that route's
					// visiting resource id still equals the owner id, e.g. with three routes the
					// pair (A, 5) is dropped.
					Optional<ILogicEntityRoute> optSet = Optional.empty();
					ILogicEntityRoute route;
					//the route at the stored index must still belong to the same owner
					if(entity.getRoutes().size() <=  slavePair.getRight()
							|| !(route = entity.getRoutes().get(slavePair.getRight()))
								.getCurrentVisitingResource().getId().equals(slavePair.getLeft()))
						;
					else
						optSet = Optional.of(route);
					return Pair.of(slavePair.getLeft(), optSet);
				})
				.filter(p->p.getRight().isPresent())
				.map(p->Pair.of(p.getLeft(), (IWorkingHours) p.getRight().get().getRouteDutyHours()))
				.collect(Collectors.toList());
		if(mirrorMasterItems.isEmpty())
			return Optional.empty();
		//compute master item
		UniqueOwnerList<IWorkingHours> mirrorMaster = new UniqueOwnerList<>(overlapTest);
		mirrorMasterItems.stream().forEach(mirrorMaster::addPair);
		return Optional.of(mirrorMaster);
	}
	private static Optional<UniqueOwnerList<Integer>> buildMirrorFromMaster(IEntity entity, UniqueOwnerList<IWorkingHours> masterItem){
		// Sorting by index makes the mirror follow route-list order.
		Comparator<Pair<String, Integer>> compPairWithIntRight = (p1, p2)->Double.compare(p1.getRight(), p2.getRight());
		List<Pair<String, Integer>> mirrorMaster = masterItem.getItems().stream()
				.map(p->{ // search entity
					// Takes the lowest route index whose visiting resource id equals the owner id
					// and whose duty hours pass the overlap test; e.g. master entries (A, h1) and
					// (B, h2), with route 0 for B matching h2 and route 2 for A matching h1, give
					// (B, 0), (A, 2).
					return Pair.of(p.getLeft(), IntStream.range(0, entity.getRoutes().size())
							.filter	(ii->{ ILogicEntityRoute route;
										  if((route = entity.getRoutes().get(ii)).getCurrentVisitingResource().getId().equals(p.getLeft()))
											  return overlapTest.test(p.getRight(), (IWorkingHours) route.getRouteDutyHours());
										  return false;})
							.findFirst());
					})
				.filter(p->p.getRight().isPresent())
				.map(p->Pair.of(p.getLeft(), p.getRight().getAsInt()))
				.sorted(compPairWithIntRight)
				.collect(Collectors.toList());
		if(mirrorMaster.isEmpty())
			return Optional.empty();
		UniqueOwnerList<Integer> mirrorMasterItem = new UniqueOwnerList<>(identEquals);
		mirrorMaster.stream().forEach(mirrorMasterItem::addPair);
		return Optional.of(mirrorMasterItem);
	}
	
	private static OptionalInt findMatchingRoute(IEntity entity, Pair<String, IWorkingHours> slavePair) {
		return IntStream.range(0, entity.getRoutes().size()).filter(ii->{
			ILogicEntityRoute route;
			if((route = entity.getRoutes().get(ii)).getCurrentVisitingResource().getId().equals(slavePair.getLeft()))
				return overlapTest.test(slavePair.getRight(), (IWorkingHours) route.getRouteDutyHours());
			return false;}).findFirst();
	}
	
	@Override
	public final Optional<UniqueOwnerList<Integer>> getMirrorItem() {
		// Empty before any mirror is built, or after the last sync cleared it.
		return Optional.ofNullable(this.mirrorItem);
	}
	
	private Optional<UniqueOwnerList<IWorkingHours>> getMasterItem() {
		return Optional.ofNullable(masterItem);
	}

	
}
