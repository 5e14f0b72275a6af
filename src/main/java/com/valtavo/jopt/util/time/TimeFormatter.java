package com.valtavo.jopt.util.time;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.util.warning.CanNotVisitNodeEvent;
import com.valtavo.jopt.util.warning.CapacityWarningEvent;
import com.valtavo.jopt.util.warning.NegativeIntersectionEvent;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Checks the time an entity needs against the time it has. Per route (one resource on one duty
 * hours) the working time is compared with the visit durations of its nodes, each node's opening
 * hours are intersected with the route's duty hours, and nodes whose opening hours meet no duty
 * hours of any resource are named. The results are warnings; the violations the assessment found
 * are collected per element.
 *
 * @param <E> the entity type
 */
public final class TimeFormatter<E extends IEntity> {

	private static final DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");

	private static final long millisPerMinute = 60000L;

	private final E entity;

	private final Map<String, List<IViolation>> violationsByElement = new LinkedHashMap<>();

	private final List<IWarningEvent> warnings = new ArrayList<>();

	/**
	 * Works on the given entity itself. With an assessor the entity is assessed first, so the
	 * violations are current. With a property provider the warnings are also streamed to its
	 * warning streamer.
	 */
	public TimeFormatter(E entity, Optional<IPropertyProvider> propertyProvider, Optional<IEntityCostAssessor> assessor) {
		this.entity = entity;
		assessor.ifPresent(a -> {
			this.entity.setIsUnassessed(true);
			a.assess(this.entity, true);
		});
		collectViolations();
		collectCapacityWarnings();
		collectUnvisitableNodes();
		propertyProvider.filter(p -> p.getWarningStreamer() != null)
				.ifPresent(p -> this.warnings.forEach(w -> p.getWarningStreamer().stream(w)));
	}

	/**
	 * @return the day of the given time, as dd.MM.yyyy
	 */
	public static String format(ZonedDateTime day) {
		return dayFormatter.format(day);
	}

	/**
	 * @return the non-empty violation lists of the entity's elements, by element id
	 */
	public Map<String, List<IViolation>> getViolationsByElement() {
		return violationsByElement;
	}

	public List<IWarningEvent> getWarnings() {
		return warnings;
	}

	private void collectViolations() {
		for (ILogicEntityRoute route : entity.getRoutes()) {
			route.getRouteCostAndViolationController().getNodeViolationMap().forEach((id, violations) -> {
				if (violations != null && !violations.isEmpty()) {
					violationsByElement.computeIfAbsent(id, k -> new ArrayList<>()).addAll(violations);
				}
			});
		}
	}

	/**
	 * A route whose nodes need more time than its duty hours hold gives a capacity warning; a node
	 * whose opening hours overlap the route's duty hours for less than its visit duration gives a
	 * negative intersection warning. Both carry the missing minutes as a negative number.
	 */
	private void collectCapacityWarnings() {
		for (ILogicEntityRoute route : entity.getRoutes()) {
			IDutyHours dutyHours = route.getRouteDutyHours();
			if (dutyHours == null) {
				continue;
			}
			TimeWindow working = dutyHours.getTimeWindow();
			long visitMillis = 0;
			for (IOptimizationElement element : route.getRouteOptimizableElements()) {
				if (!(element instanceof INode)) {
					continue;
				}
				INode node = (INode) element;
				long nodeVisitMillis = node.getVisitDurationMillis(route);
				visitMillis += nodeVisitMillis;
				long overlapMillis = node.getDutyHours().stream()
						.mapToLong(h -> overlapMillis(h.getTimeWindow(), working))
						.max()
						.orElse(0L);
				if (overlapMillis < nodeVisitMillis) {
					int mins = (int) ((overlapMillis - nodeVisitMillis) / millisPerMinute);
					warnings.add(new NegativeIntersectionEvent(node, route.getCurrentVisitingResource(), working.getZonedBegin(), mins));
				}
			}
			long capacityMillis = working.getStart2EndDurationMillis() - visitMillis;
			if (capacityMillis < 0) {
				int mins = (int) (capacityMillis / millisPerMinute);
				warnings.add(new CapacityWarningEvent(route.getCurrentVisitingResource(), working.getZonedBegin(), mins));
			}
		}
	}

	/**
	 * A node whose opening hours overlap no duty hours of any resource of the entity can not be
	 * visited.
	 */
	private void collectUnvisitableNodes() {
		List<IDutyHours> resourceHours = new ArrayList<>();
		entity.getRoutes().stream()
				.map(ILogicEntityRoute::getCurrentVisitingResource)
				.distinct()
				.forEach(r -> resourceHours.addAll(r.getDutyHours()));
		if (resourceHours.isEmpty()) {
			return;
		}
		for (IOptimizationElement element : entity.getOptimizableElements()) {
			if (!(element instanceof INode)) {
				continue;
			}
			INode node = (INode) element;
			IDutyHours firstOpening = HoursAccessor.getFirstDutyHours(node);
			if (firstOpening == null) {
				continue;
			}
			boolean visitable = node.getDutyHours().stream()
					.anyMatch(o -> resourceHours.stream().anyMatch(w -> overlapMillis(o.getTimeWindow(), w.getTimeWindow()) > 0));
			if (!visitable) {
				warnings.add(new CanNotVisitNodeEvent(node));
			}
		}
	}

	private static long overlapMillis(TimeWindow a, TimeWindow b) {
		long begin = Math.max(a.getHoursBeginInMillis(), b.getHoursBeginInMillis());
		long end = Math.min(a.getHoursEndInMillis(), b.getHoursEndInMillis());
		return Math.max(0L, end - begin);
	}

}
