/*
 * Holds the computed schedule of one visited route element and renders it as readable text. The
 * element-based constructor derives the time zone from the element, then delegates the scalar
 * values to the primitive constructor before it sets the element, the load change, the depots and
 * the position. The setters overwrite single times or distances after construction, while
 * originalTransitionTime keeps a separate copy of the transition time. toString reads only the
 * stored state and the element, and formats times in the stored zone, durations in minutes and
 * distances in kilometers.
 */
package com.valtavo.jopt.member.bucket.route.controller.detail;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.color.NodeColors;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Optional;

/**
 * Schedule details of a single visited element within a route: arrival and departure time, transition time and distance,
 * idle and duration times, early and late deviations, load changes, capacities and the depots before and after the visit.
 */
public class LogicRouteElementDetailItem implements ILogicRouteElementDetailItem {

	private static final long serialVersionUID = -8232076551626553193L;

	/**
	 * Epoch milliseconds, because millis2date passes it to Instant.ofEpochMilli; it already
	 * includes the idle shift when the idle time is unlocated.
	 */
	private long arrivalTime;

	private long departureTime;

	private long transitionTime;

	private long durationTime;

	/**
	 * Held in meters, since toString divides it by 1000 and labels the result km.
	 */
	private double distance2prevElement;

	/**
	 * Milliseconds; toString divides by 1000 and 60 to print minutes.
	 */
	private long idleTime;

	private long whiteSpaceIdleTime;

	/**
	 * May be null, in which case isValidRouteDetail stays false and toString prints "NODE" in
	 * place of an id.
	 */
	private IOptimizationElement node;

	/**
	 * The time zone used for formatting times, taken from the first {@link IDutyHours} time window of the element or the
	 * system default
	 */
	private ZoneId zoneId;

	/**
	 * 
	 * @implNote Initialized by {@link ScheduleStatus#UNKNOWN}
	 */
	private ScheduleStatus myStatus = ScheduleStatus.UNKNOWN;

	private int chosenOpeningHoursIndex;

	private String visitorId;

	/**
	 * Early deviation of the arrival in milliseconds
	 */
	private long earlyDeviationMillis;

	/**
	 * Late deviation of the arrival in milliseconds
	 */
	private long lateDeviationMillis;

	private int chosenWorkingHoursIndex;

	/**
	 * When set, the constructor adds idleTime to the given arrival time.
	 */
	private boolean isUnlocatedIdleTime;

	/**
	 * Load change per load dimension; defaults to zeros sized like the node's load if none is given.
	 */
	private double[] loadChange;

	/**
	 * May be null; the getter wraps it in an Optional.
	 */
	private INodeDepot nodeDepotAfterVisit;

	private INodeDepot nodeDepotBeforeVisit;

	/**
	 * Current capacity per load dimension
	 */
	private double[] curCapacity;

	/**
	 * The effective position of the element.
	 */
	private Position effectivePosition;

	/**
	 * The transition time before any later update of the transition time
	 */
	private long originalTransitionTime = 0;

	/**
	 * Holds <code>true</code> if this detail refers to an element
	 */
	private boolean isValidRouteDetail = false;

	/**
	 * Only gates the qualifications part of toString.
	 */
	private static boolean IN_DEBUG = false;

	/**
	 * A detail built only through this constructor has no element, a null loadChange, no depots
	 * and no effective position.
	 */
	public LogicRouteElementDetailItem(ZoneId zoneId, long arrivalTime, long departureTime, long transitionTime, long idleTime,
			boolean isUnlocatedIdleTime, long whiteSpaceIdleTime, long durationTime, double distance2prevElement, long earlyDeviationMillis,
			long lateDeviationMillis, int chosenOpeningHoursIndex, int chosenWorkingHoursIndex, String visitorId, ScheduleStatus status,
			double[] curCapacity) {
		this.departureTime = departureTime;
		this.transitionTime = transitionTime;
		this.idleTime = idleTime;
		this.isUnlocatedIdleTime = isUnlocatedIdleTime;

		// idleTime must be assigned before this check reads it. For example, arrival 1000 with
		// idle 300 and unlocated idle becomes 1300, while a located idle keeps 1000.
		if (this.isUnlocatedIdleTime) {
			this.arrivalTime = arrivalTime + this.idleTime;
		} else {
			this.arrivalTime = arrivalTime;
		}
		this.whiteSpaceIdleTime = whiteSpaceIdleTime;
		this.durationTime = durationTime;
		this.distance2prevElement = distance2prevElement;
		this.chosenOpeningHoursIndex = chosenOpeningHoursIndex;
		this.chosenWorkingHoursIndex = chosenWorkingHoursIndex;
		this.myStatus = status;
		this.visitorId = visitorId;
		this.earlyDeviationMillis = earlyDeviationMillis;
		this.lateDeviationMillis = lateDeviationMillis;
		this.zoneId = zoneId;
		this.curCapacity = curCapacity;
	}

	/**
	 * Uses the zone of the first duty hours time window and falls back to the system default when
	 * the element has no duty hours; n must not be null.
	 */
	public static ZoneId extractZoneId(IOptimizationElement n) {
		if (!n.getDutyHours().isEmpty()) {
			return n.getDutyHours().get(0).getTimeWindow().getZoneId();
		}
		return ZoneId.systemDefault();
	}

	public LogicRouteElementDetailItem(IOptimizationElement n, long arrivalTime, long departureTime, long transitionTime,
			long idleTime, boolean isUnlocatedIdleTime, long whiteSpaceIdleTime, long durationTime, double distance2prevElement,
			long earlyDeviationMillis, long lateDeviationMillis, int choosenOpeningHoursIndex, int choosenWorkingHoursIndex, String visitorId,
			ScheduleStatus status, double[] loadChange, double[] curCapacity, INodeDepot depotBeforeVisit,
			INodeDepot depotAfterVisit, Position effectivePosition) {
		// A null element skips extractZoneId and uses the system default zone.
		this(n == null ? ZoneId.systemDefault() : extractZoneId(n), arrivalTime, departureTime, transitionTime, idleTime, isUnlocatedIdleTime, whiteSpaceIdleTime, durationTime,
				distance2prevElement, earlyDeviationMillis, lateDeviationMillis, choosenOpeningHoursIndex, choosenWorkingHoursIndex, visitorId,
				status, curCapacity);
		this.node = n;
		if (this.node != null) {
			this.isValidRouteDetail = true;
			// Without a given load change, an INode with a load gets a zero array of the same
			// length, so a two-dimensional load yields {0, 0}.
			if (loadChange == null && n instanceof INode && ((INode) n).getLoad() != null) {
				loadChange = new double[((INode) n).getLoad().length];
			}
		}
		// Assigned after the defaulting step, so a null element keeps whatever array was passed
		// in, null included.
		this.loadChange = loadChange;
		this.nodeDepotBeforeVisit = depotBeforeVisit;
		this.nodeDepotAfterVisit = depotAfterVisit;
		this.effectivePosition = effectivePosition;
	}

	/**
	 * Stores the value as given; unlike the constructor, no idle shift is applied here.
	 */
	public void setArrivalTime(long arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public void setDepartureTime(long depatureTime) {
		this.departureTime = depatureTime;
	}

	public void setDurationTime(long durationTime) {
		this.durationTime = durationTime;
	}

	/**
	 * Leaves originalTransitionTime unchanged, so both values can differ after an update.
	 */
	public void setTransitionTime(long transitionTime) {
		this.transitionTime = transitionTime;
	}

	/**
	 * Allows to keep the transition time, albeit it may have been updated ({@link #setTransitionTime(long)})
	 */
	public void setOriginalTransitionTime(long originalTransitionTime) {
		this.originalTransitionTime = originalTransitionTime;
	}

	@Override
	public long getOriginalTransitionTime() {
		return originalTransitionTime;
	}

	public void setDistance2prevElement(double distance2prevElement) {
		this.distance2prevElement = distance2prevElement;
	}

	public void setIdleTime(long idleTime) {
		this.idleTime = idleTime;
	}

	@Override
	public ScheduleStatus getScheduleStatus() {
		return myStatus;
	}

	@Override
	public String getVisitorId() {
		return visitorId;
	}

	@Override
	public long getArrivalTime() {
		return arrivalTime;
	}

	@Override
	public int getChosenOpeningHoursIndex() {
		return chosenOpeningHoursIndex;
	}

	@Override
	public int getChosenWorkingHoursIndex() {
		return chosenWorkingHoursIndex;
	}

	/**
	 * Returns the same field as getDepartureTime.
	 */
	@Override
	@Deprecated
	public long getDepatureTime() {
		return departureTime;
	}

	@Override
	public long getDepartureTime() {
		return departureTime;
	}

	/**
	 * Returns the stored array itself.
	 */
	@Override
	public double[] getLoadChange() {
		return loadChange;
	}

	@Override
	public long getTransitionTime() {
		return transitionTime;
	}

	@Override
	public long getIdleTime() {
		return idleTime;
	}

	@Override
	public boolean isUnlocatedIdleTime() {
		return this.isUnlocatedIdleTime;
	}

	@Override
	public long getWhiteSpaceIdleTime() {
		return whiteSpaceIdleTime;
	}

	@Override
	public long getDurationTime() {
		return durationTime;
	}

	@Override
	public long getEarlyDeviation() {
		return earlyDeviationMillis;
	}

	@Override
	public long getLateDeviation() {
		return lateDeviationMillis;
	}

	@Override
	public double getTransitionDistance() {
		return distance2prevElement;
	}

	@Override
	public IOptimizationElement getElement() {
		return this.node;
	}

	@Override
	public Optional<INodeDepot> getNodeDepotAfterVisit() {
		return Optional.ofNullable(nodeDepotAfterVisit);
	}

	@Override
	public Optional<INodeDepot> getNodeDepotBeforeVisit() {
		return Optional.ofNullable(nodeDepotBeforeVisit);
	}

	@Override
	public Position getEffectivePosition() {
		return this.effectivePosition;
	}

	@Override
	public String toString() {

		Optional<IOptimizationElement> elementOpt = Optional.ofNullable(getElement());
		// The text starts with a space, followed by the element id or "NODE" when there is no
		// element.
		StringBuilder sBuilder = new StringBuilder(" ").append(elementOpt.map(IOptimizationElement::getId).orElse("NODE"));

		if (elementOpt.isPresent()) {
			if (getElement() instanceof INode && !((INode) getElement()).isOptimizable()) {
				sBuilder.append(" / NonOptimizable ");
			}
			if (getElement().getFlavour() == IOptimizationElement.OptimizationElementFlavour.PILLAR_FLAVOUR) {
				sBuilder.append(" / Pillar ");
			}
			if (getElement().hasRealGeoLocation()) {
				sBuilder.append(" / Geo ");
			} else {
				sBuilder.append(" / NonGeo ");
			}
			if (getElement() instanceof INode && ((INode) getElement()).getImportance() > 1) {
				sBuilder.append(new StringBuilder(" / Import.: ").append((((INode) getElement()).getImportance())));
			}
			if (getElement() instanceof INode) {
				if (!((INode) getElement()).getNodeColor().getNodeColorId().equals(NodeColors.DEFAULT_COLOR.getNodeColorId())) {
					sBuilder.append(new StringBuilder(" / ").append(((INode) getElement()).getNodeColor().getNodeColorId()));
				}
			}
		}

		if (getIdleTime() > 0) {
			// The division truncates, so 150000 ms gives 2.5 minutes and prints 2.
			sBuilder.append(new StringBuilder(" / Idle: ").append((int) (getIdleTime() / 1000.0 / 60.0)).append(" [min]"));
		}
		if (getWhiteSpaceIdleTime() > 0) {
			sBuilder.append(
					new StringBuilder(" / Whitespace Idle: ").append((int) (getWhiteSpaceIdleTime() / 1000.0 / 60.0)).append(" [min]"));
		}

		sBuilder.append(new StringBuilder(" / Arrival: ").append(millis2date(getArrivalTime(), zoneId)));

		sBuilder.append(new StringBuilder(" , Departure: ").append(millis2date(getDepartureTime(), zoneId)));

		sBuilder.append(new StringBuilder(" / Duration: ").append((int) (getDurationTime() / 1000.0 / 60.0)).append(" [min]"));

		// Rounded to two decimals: 125000 ms gives 2.0833 minutes, times 100 is 208.33, which
		// rounds to 208 and prints 2.08.
		sBuilder.append(
				new StringBuilder(" / Driving: ").append(Math.round(getTransitionTime() / 1000.0 / 60.0 * 100.0) / 100.0).append(" [min]"));

		// The cast drops meter fractions before dividing, so 12345.9 prints 12.345 km.
		sBuilder.append(new StringBuilder(", ").append(((int) getTransitionDistance()) / 1000.0).append(" [km]"));

		// Qualifications are added only when IN_DEBUG is set and the element has at least one.
		if (IN_DEBUG && elementOpt.isPresent() && !((INode) getElement()).getQualifications().isEmpty()) {
			sBuilder.append(new StringBuilder(", ").append(((INode) getElement()).getQualifications()));
		}

		if (elementOpt.isPresent() && getElement() instanceof INode) {
			// For unload-all nodes, each loadChange entry is listed by index, and the node's own
			// load is not shown.
			if (((INode) getElement()).isUnloadAll() && this.loadChange != null) {
				int actualIdx = 0;
				for (double currentLoad : this.loadChange) {
					sBuilder.append(new StringBuilder("[UnloadAll: Actual[").append(actualIdx).append("] ").
						append(currentLoad).append("] "));
					actualIdx++;
				}
			} else {
				// Pairs each target load with the loadChange and curCapacity entries at the same
				// index.
				if (((INode) getElement()).getLoad() != null) {
					int targetIdx = 0;
					int actualIdx = 0;

					for (double currentLoad : ((INode) getElement()).getLoad()) {
						double actualLoad = 0;
						String currentCapacity = "";

						// If loadChange is shorter than the node's load, the caught
						// ArrayIndexOutOfBoundsException leaves actual load 0 and no capacity for
						// that entry. If only curCapacity is shorter, the actual load is still
						// shown, but without a capacity.
						try {
							actualLoad = this.loadChange[actualIdx];
							if (curCapacity != null) {
								currentCapacity = new StringBuilder(" / TotalCapacity[").append(actualIdx).append("] ").
									append(curCapacity[actualIdx]).toString();
							}
						} catch (ArrayIndexOutOfBoundsException e) {
						}
						sBuilder.append(new StringBuilder("[Load: Target[").append(targetIdx).append("] ").append(currentLoad).append(" / Actual[").
							append(actualIdx).append("] ").append(actualLoad).append(currentCapacity).append(" ] "));
						// Both indexes advance together, so they stay equal in this loop.
						targetIdx++;
						actualIdx++;
					}
				}
			}
		}

		// Optional information 

		Optional<INodeDepot> nodeDepot = getNodeDepotAfterVisit();
		Optional<INodeDepot> nodeDepotBefore;

		// Depots are printed only when a depot after the visit exists; the depot before the visit
		// appears only in that case.
		if (nodeDepot.isPresent()) {
			final INodeDepot depotAfter = nodeDepot.get();

			if ((nodeDepotBefore = getNodeDepotBeforeVisit()).isPresent()) {
				INodeDepot depotBefore = nodeDepotBefore.get();

				sBuilder.append('\n');
				sBuilder.append(new StringBuilder(" Depot before visit: ").append(depotBefore));
			}

			sBuilder.append('\n');
			sBuilder.append(new StringBuilder(" Depot after visit : ").append(depotAfter));
			sBuilder.append('\n');
		}

		return sBuilder.toString();
	}

	// Private methods

	private static String millis2date(long millis, ZoneId zoneId) {
		// The primitive constructor can store a null zone, which falls back to the system default
		// here.
		if (zoneId == null) {
			zoneId = ZoneId.systemDefault();
		}
		// The result follows the pattern day.month.year hour:minute:second, with the zone id in
		// parentheses.
		final LocalDateTime dat = Instant.ofEpochMilli(millis).atZone(zoneId).toLocalDateTime();
		DateTimeFormatter fmt = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
		return dat.format(fmt) + " (" + zoneId.toString() + ")";
	}
}
