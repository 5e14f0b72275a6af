package com.valtavo.jopt.assessment.costassessorrestriction;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.at;
import static com.valtavo.jopt.TestOptimizations.node;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.resource.AbstractResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.BindingResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.ExcludingResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.MandatoryResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.PreferredResourceConstraint;
import com.valtavo.jopt.member.unit.condition.type.TypeConstraint;
import com.valtavo.jopt.member.unit.condition.type.TypeQualification;
import com.valtavo.jopt.member.unit.condition.typewithexpertise.TypeWithExpertiseConstraint;
import com.valtavo.jopt.member.unit.condition.typewithexpertise.TypeWithExpertiseQualification;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode.UKPostCode;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode.UKPostCodeConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode.UKPostCodeQualification;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumber;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumberConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumberQualification;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.member.unit.resource.CapacityResource;

import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

/**
 * Qualifications and resource constraints send a node to the resource they name, against geography: "West" lies at
 * R1's start and "East" (about 70 km away) at R2's start, but each is bound to the other resource.
 */
class QualificationRestrictionTest {

	/** A resource starting at the given position, working 8 to 17 on day 0 under the given working hours. */
	static CapacityResource resource(String id, double[] position, WorkingHours hours) {
		return new CapacityResource(id, position[0], position[1], Duration.ofHours(9),
				Quantities.getQuantity(1200, MetricPrefix.KILO(Units.METRE)), List.of(hours));
	}

	static WorkingHours hours() {
		return new WorkingHours(at(0, 8), at(0, 17));
	}

	/** Runs West/East with R1 at West and R2 at East, and returns the resource visiting each node. */
	static String[] visitors(TimeWindowGeoNode west, TimeWindowGeoNode east, CapacityResource r1, CapacityResource r2)
			throws Exception {
		Optimization opti = new Optimization();
		opti.addElement(west);
		opti.addElement(east);
		opti.addElement(r1);
		opti.addElement(r2);
		TestOptimizations.setAnnealingIterations(opti, 2000);
		IOptimizationResult result = BehindLicenceCheck.run(opti);
		return new String[] { result.getRouteDetail("West").orElseThrow().getVisitorId(),
				result.getRouteDetail("East").orElseThrow().getVisitorId() };
	}

	static TimeWindowGeoNode west() {
		return node("West", POSITIONS[0], 0, 8, 17, 30);
	}

	static TimeWindowGeoNode east() {
		return node("East", POSITIONS[4], 0, 8, 17, 30);
	}

	static final String[] CROSSED = { "R2", "R1" };

	@Test
	void typeAndExpertiseQualificationsMatchTheirConstraints() throws Exception {
		// West needs a crane (only R2 has one); East needs welding of level 5 or more (R1 has 7, R2 only 3)
		TimeWindowGeoNode west = west();
		TypeConstraint crane = new TypeConstraint();
		crane.addType("crane");
		west.addConstraint(crane);
		TimeWindowGeoNode east = east();
		TypeWithExpertiseConstraint welding = new TypeWithExpertiseConstraint();
		welding.addType("welding", 5, true);
		east.addConstraint(welding);

		CapacityResource r1 = resource("R1", POSITIONS[0], hours());
		TypeWithExpertiseQualification expert = new TypeWithExpertiseQualification();
		expert.addType("welding", 7);
		r1.addQualification(expert);
		CapacityResource r2 = resource("R2", POSITIONS[4], hours());
		TypeQualification craneQualification = new TypeQualification();
		craneQualification.addType("crane");
		r2.addQualification(craneQualification);
		TypeWithExpertiseQualification novice = new TypeWithExpertiseQualification();
		novice.addType("welding", 3);
		r2.addQualification(novice);

		assertEquals(List.of(CROSSED), List.of(visitors(west, east, r1, r2)));
	}

	@Test
	void eachMissedExpertiseTypeCostsTheSame() throws Exception {
		// R1 holds welding and painting at level 3 only; missing both levels costs twice what missing one costs
		assertEquals(2 * expertiseCost("welding"), expertiseCost("welding", "painting"));
	}

	/** The node type cost of R1's route to West, which needs each of the given types at level 5 or more. */
	static double expertiseCost(String... types) throws Exception {
		TimeWindowGeoNode west = west();
		TypeWithExpertiseConstraint constraint = new TypeWithExpertiseConstraint();
		for (String type : types) {
			constraint.addType(type, 5, true);
		}
		west.addConstraint(constraint);
		CapacityResource r1 = resource("R1", POSITIONS[0], hours());
		TypeWithExpertiseQualification novice = new TypeWithExpertiseQualification();
		novice.addType("welding", 3);
		novice.addType("painting", 3);
		r1.addQualification(novice);
		Optimization opti = new Optimization();
		opti.addElement(west);
		opti.addElement(r1);
		TestOptimizations.setAnnealingIterations(opti, 100);
		IOptimizationResult result = BehindLicenceCheck.run(opti);
		return result.getRoutes().get(0).getRouteCostAndViolationController().getCostNodeType();
	}

	@Test
	void zoneNumbersAndUkPostCodesOfTheWorkingHoursMatchTheNodes() throws Exception {
		// zone numbers: R1 works zone 40, R2 zone 10; West lies in zone 10, East (here 12 km away) in zone 40. A zone
		// mismatch costs by the distance of the numbers, so the nodes lie nearer than in the other cases.
		TimeWindowGeoNode west = west();
		west.addQualification(new ZoneNumberQualification(new ZoneNumber(10)));
		TimeWindowGeoNode east = node("East", POSITIONS[5], 0, 8, 17, 30);
		east.addQualification(new ZoneNumberQualification(new ZoneNumber(40)));
		WorkingHours h1 = hours();
		ZoneNumberConstraint zone40 = new ZoneNumberConstraint();
		zone40.addZoneCode(new ZoneNumber(40));
		h1.addConstraint(zone40);
		WorkingHours h2 = hours();
		ZoneNumberConstraint zone10 = new ZoneNumberConstraint();
		zone10.addZoneCode(new ZoneNumber(10));
		h2.addConstraint(zone10);
		assertEquals(List.of(CROSSED),
				List.of(visitors(west, east, resource("R1", POSITIONS[0], h1), resource("R2", POSITIONS[5], h2))));

		// UK post codes: R1 works area "EC", R2 area "SW"; West lies in SW1, East in EC1
		TimeWindowGeoNode westUk = west();
		westUk.addQualification(new UKPostCodeQualification(postCode("SW")));
		TimeWindowGeoNode eastUk = east();
		eastUk.addQualification(new UKPostCodeQualification(postCode("EC")));
		WorkingHours uk1 = hours();
		UKPostCodeConstraint ec = new UKPostCodeConstraint();
		ec.addZoneCode(postCode("EC"));
		uk1.addConstraint(ec);
		WorkingHours uk2 = hours();
		UKPostCodeConstraint sw = new UKPostCodeConstraint();
		sw.addZoneCode(postCode("SW"));
		uk2.addConstraint(sw);
		assertEquals(List.of(CROSSED),
				List.of(visitors(westUk, eastUk, resource("R1", POSITIONS[0], uk1), resource("R2", POSITIONS[4], uk2))));
	}

	static UKPostCode postCode(String area) {
		return new UKPostCode(area, Optional.of(1), Optional.empty(), Optional.empty());
	}

	@Test
	void resourceConstraintsActAsTheirNamesSay() throws Exception {
		// binding/mandatory/preferred name the resource to take; excluding names the one not to take
		List<Supplier<AbstractResourceConstraint>> kinds = List.of(BindingResourceConstraint::new,
				MandatoryResourceConstraint::new, PreferredResourceConstraint::new);
		for (Supplier<AbstractResourceConstraint> kind : kinds) {
			TimeWindowGeoNode west = west();
			west.addConstraint(constraint(kind.get(), "R2"));
			TimeWindowGeoNode east = east();
			east.addConstraint(constraint(kind.get(), "R1"));
			assertEquals(List.of(CROSSED), List.of(visitors(west, east, resource("R1", POSITIONS[0], hours()),
					resource("R2", POSITIONS[4], hours()))), kind.get().getClass().getSimpleName());
		}
		TimeWindowGeoNode west = west();
		west.addConstraint(constraint(new ExcludingResourceConstraint(), "R1"));
		TimeWindowGeoNode east = east();
		east.addConstraint(constraint(new ExcludingResourceConstraint(), "R2"));
		assertEquals(List.of(CROSSED), List.of(
				visitors(west, east, resource("R1", POSITIONS[0], hours()), resource("R2", POSITIONS[4], hours()))));
	}

	@Test
	void removingTheTopPriorityResourceMakesTheNextOneCostNothing() throws Exception {
		// West prefers R9 (priority 5) over R1 (priority 2); with R9 removed, R1 holds the top priority
		PreferredResourceConstraint preferred = new PreferredResourceConstraint();
		preferred.addResource("R1", 2);
		preferred.addResource("R9", 5);
		preferred.removeResource("R9");
		assertEquals(0.0, preferredResourceCost(preferred));
	}

	/** The preferred resource cost of R1's route to West, which carries the given constraint. */
	static double preferredResourceCost(IConstraint constraint) throws Exception {
		TimeWindowGeoNode west = west();
		west.addConstraint(constraint);
		Optimization opti = new Optimization();
		opti.addElement(west);
		opti.addElement(resource("R1", POSITIONS[0], hours()));
		TestOptimizations.setAnnealingIterations(opti, 100);
		IOptimizationResult result = BehindLicenceCheck.run(opti);
		return result.getRoutes().get(0).getRouteCostAndViolationController().getCostPreferredResource();
	}

	static IConstraint constraint(AbstractResourceConstraint constraint, String resourceId) {
		constraint.addResource(resourceId, 1);
		return constraint;
	}
}
