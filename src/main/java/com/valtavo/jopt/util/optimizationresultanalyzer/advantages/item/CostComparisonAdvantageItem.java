package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.item;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.valtavo.jopt.util.cluster.entity.ClusterEntityBuilder;
import com.valtavo.jopt.util.validation.RouteValidator;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The {@linkplain AdvantageItem} the cost comparison uses, made with {@linkplain #builder()}.
 * The builder's type parameters are the element detail item (I), the route (R) and the route
 * value (V) its functions take and give.
 */
public final class CostComparisonAdvantageItem extends AdvantageItem {

	private final String name;
	private final Function<ViolationMetrics, Double> violationCost;
	private final BiFunction<ILogicRouteCostAndViolationController, List<ILogicRouteElementDetailItem>, Optional<List<ClusterEntityBuilder>>> clusterer;
	private final Function<ILogicRouteCostAndViolationController, Optional<RouteValidator>> summaryExtractor;
	private final Function<ILogicEntityRoute, Optional<Double>> routeCost;
	private final ValueExtractionMode extractionMode;
	private final int limit;

	private CostComparisonAdvantageItem(final Builder<?, ?, ?> builder) {
		this.name = Objects.requireNonNull(builder.name, "name");
		this.violationCost = Objects.requireNonNull(builder.violationCost, "cost");
		this.clusterer = Objects.requireNonNull(builder.clusterer, "elementViolations");
		this.summaryExtractor = Objects.requireNonNull(builder.summaryExtractor, "routeViolations");
		this.routeCost = Objects.requireNonNull(builder.routeCost, "routeValue");
		this.extractionMode = Objects.requireNonNull(builder.extractionMode, "extractionMode");
		this.limit = builder.limit;
	}

	public static <I extends ILogicRouteElementDetailItem, R extends ILogicEntityRoute, V extends Double> Builder<I, R, V> builder() {
		return new Builder<>();
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public Function<ViolationMetrics, Double> getViolationCost() {
		return this.violationCost;
	}

	@Override
	public BiFunction<ILogicRouteCostAndViolationController, List<ILogicRouteElementDetailItem>, Optional<List<ClusterEntityBuilder>>> getClusterer() {
		return this.clusterer;
	}

	@Override
	public Function<ILogicRouteCostAndViolationController, Optional<RouteValidator>> getSummaryExtractor() {
		return this.summaryExtractor;
	}

	@Override
	public Function<ILogicEntityRoute, Optional<Double>> getRouteCost() {
		return this.routeCost;
	}

	@Override
	public ValueExtractionMode getExtractionMode() {
		return this.extractionMode;
	}

	/**
	 * The value type, set with {@linkplain Builder#withValueType(int)}.
	 */
	@Override
	public int getLimit() {
		return this.limit;
	}

	@Override
	public String toString() {
		return "CostComparisonAdvantageItem{name=" + this.name + ", extractionMode=" + this.extractionMode + ", valueType=" + this.limit + "}";
	}

	/**
	 * Builds a {@linkplain CostComparisonAdvantageItem}; every attribute but the value type must be set.
	 */
	public static final class Builder<I extends ILogicRouteElementDetailItem, R extends ILogicEntityRoute, V extends Double> {

		private String name;
		private Function<ViolationMetrics, Double> violationCost;
		private BiFunction<ILogicRouteCostAndViolationController, List<ILogicRouteElementDetailItem>, Optional<List<ClusterEntityBuilder>>> clusterer;
		private Function<ILogicRouteCostAndViolationController, Optional<RouteValidator>> summaryExtractor;
		private Function<ILogicEntityRoute, Optional<Double>> routeCost;
		private ValueExtractionMode extractionMode;
		private int limit;

		private Builder() {
		}

		public Builder<I, R, V> withName(final String name) {
			this.name = name;
			return this;
		}

		/**
		 * @param cost reads the cost of this item from a violation summary
		 */
		public Builder<I, R, V> withCost(final Function<ViolationMetrics, Double> cost) {
			this.violationCost = cost;
			return this;
		}

		/**
		 * @param elementViolations collects the elements of a route, given as detail items ordered by
		 *        arrival, with their violations of this item
		 */
		@SuppressWarnings("unchecked")
		public Builder<I, R, V> withElementViolations(
				final BiFunction<ILogicRouteCostAndViolationController, List<I>, Optional<List<ClusterEntityBuilder>>> elementViolations) {
			Objects.requireNonNull(elementViolations);
			this.clusterer = (con, items) -> elementViolations.apply(con, (List<I>) items);
			return this;
		}

		/**
		 * @param routeViolations collects the route violations of this item
		 */
		public Builder<I, R, V> withRouteViolations(final Function<ILogicRouteCostAndViolationController, Optional<RouteValidator>> routeViolations) {
			this.summaryExtractor = routeViolations;
			return this;
		}

		/**
		 * @param routeValue reads the value of this item directly from a route
		 */
		@SuppressWarnings("unchecked")
		public Builder<I, R, V> withRouteValue(final Function<R, Optional<V>> routeValue) {
			Objects.requireNonNull(routeValue);
			this.routeCost = r -> routeValue.apply((R) r).map(v -> v);
			return this;
		}

		public Builder<I, R, V> withExtractionMode(final ValueExtractionMode extractionMode) {
			this.extractionMode = extractionMode;
			return this;
		}

		public Builder<I, R, V> withValueType(final int valueType) {
			this.limit = valueType;
			return this;
		}

		public CostComparisonAdvantageItem build() {
			return new CostComparisonAdvantageItem(this);
		}
	}

}
