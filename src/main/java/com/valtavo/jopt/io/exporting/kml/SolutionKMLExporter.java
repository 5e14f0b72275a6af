/*
 * Writes a route optimization solution as a KML document to an output stream, drawing each route
 * as a coloured line and each visited stop as a pin with an HTML description. export follows a
 * fixed order: the header with the document name and shared styles, then each route's LineString
 * written directly as it is built, then all point placemarks collected from those routes, then the
 * closing tags. Routes and pins refer to the header's styles by id, so the header has to come
 * first. Text placed in names and descriptions passes through forHTML, and a second set of
 * instance helpers builds placemarks from route entities and their controllers instead of a
 * Solution.
 */
package com.valtavo.jopt.io.exporting.kml;

import com.valtavo.jopt.config.types.EncodedPolyline;
import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.config.types.ResourceTrip;
import com.valtavo.jopt.config.types.Route;
import com.valtavo.jopt.config.types.RouteElementDetail;
import com.valtavo.jopt.config.types.RouteTrip;
import com.valtavo.jopt.config.types.Solution;
import com.valtavo.jopt.config.types.Violation;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.google.common.collect.ImmutableList;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.CharacterIterator;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class SolutionKMLExporter {
    
	/**
	 * Line break placed between the lines of placemark descriptions, which KML viewers render as
	 * HTML.
	 */
	private static final String BREAK_TAG = "<br/>";
	
	@SuppressWarnings("unused")
	String exportTitle = "";
    
	/**
	 * Ten line colours of six hex digits each; the header turns index i into a style with id
	 * colori, and a route picks its colour by its id modulo this length, so routes whose ids
	 * differ by ten share a colour.
	 */
	private static final String[] COLORS = new String[] { "aa0000", "00aa00", "0000aa", "cc6600", "cc0066", "0099cc", "999900", "003300", "003333", "660099"};
	
	/**
	 * Icon images for the three point styles declared in the header: start/termination, ordinary
	 * node and event node.
	 */
	private static final String URL_RES = "https://maps.google.com/mapfiles/kml/pushpin/blue-pushpin.png";
	private static final String URL_TWGN = "https://maps.google.com/mapfiles/kml/pushpin/ylw-pushpin.png";
	private static final String URL_EVENT = "https://maps.google.com/mapfiles/kml/pushpin/grn-pushpin.png";

	/**
	 * Filled and read only by the instance helpers addPlaceMarkPoint and getPlaceMarkPoints;
	 * export collects its points in a local list and never touches this field.
	 */
	private List<String> placeMarkPoints = new ArrayList<String>();
	
	/**
	 * Returns true if writing the solution to the output stream was successfull 
	 * 
	 * @param sol A constructed solution
	 * @param fileOutputStream The output stream to write solution to
	 * @return True if writing was successfull
	 */
	public boolean export(Solution sol, OutputStream fileOutputStream) {
		// The writer wraps the caller's stream and is flushed but not closed, so the stream stays
		// open and remains the caller's to close; UTF-8 matches the encoding the XML declaration
		// announces.
		PrintWriter targetWriter = new PrintWriter(new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8));
		
		// Route lines are written inside writeSolution while it runs, and the pins it returns are
		// written only afterwards, so all lines come before all pins in the document.
		writeKmlHeader(sol, targetWriter, COLORS);
		List<String> placeMarks = writeSolution(sol, targetWriter, COLORS);
		writePlaceMarks(placeMarks, targetWriter);
		writeEndDocument(targetWriter);
		
		// PrintWriter does not throw IOException, so write failures are read back via checkError.
		return !targetWriter.checkError();
	}
	
    
    /**
     * Opens the kml and Document elements and declares every style that placemarks refer to by id,
     * so it must run before any route or point is written.
     */
    private static void writeKmlHeader(Solution sol, PrintWriter targetWriter, String[] COLORS) {
    	targetWriter.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    	targetWriter.println("<kml xmlns=\"http://www.opengis.net/kml/2.2\">");
    	targetWriter.println("<Document>");

		String docName = "";
		Optional<String> o = null;
    	if( (o = sol.ident()).isPresent() ) {
    		docName = o.get();
    	}
    	// An absent ident and an empty one both end here, giving a name of Export_ followed by the
    	// current epoch milliseconds.
    	if(docName.isEmpty()) {
    		docName = "Export_" + System.currentTimeMillis(); 
    	}
    	targetWriter.println("<name>"+forHTML(docName)+"</name>");
    	// KML reads colours as aabbggrr, so the ff prefix makes each line fully opaque and the six
    	// digits that follow are taken in blue-green-red order; the polygon colour is the same
    	// half-transparent value for every style.
    	for (int i = 0; i < COLORS.length; i++) {
    		targetWriter.println(
    				"<Style id=\"color" + i + "\"><LineStyle><color>ff" + COLORS[i]
    		                + "</color><width>4</width></LineStyle><PolyStyle><color>7f00ff00</color></PolyStyle></Style>"
    				);
    	}
    	// These style ids must match the style names passed to the placemark builders below.
    	targetWriter.println(
    			"<Style id=\"DefaultStartTerminationStyle\"><IconStyle><Icon><href>" + 
    					URL_RES + 
    					"</href>" + 
    					" </Icon></IconStyle>"+
    					" </Style>" +
    			"<Style id=\"DefaultNodeStyle\"><IconStyle><Icon><href>"+
    					URL_TWGN + 
    					"</href></Icon></IconStyle></Style>"+
    			"<Style id=\"DefaultEventNodeStyle\"><IconStyle><Icon><href>"+
    					URL_EVENT + 
    					"</href></Icon></IconStyle></Style>"
    	);
    	
    	targetWriter.flush();
    }
    
    /**
     * Routes are written one after another through a sequential stream, so their lines appear in
     * the order of sol.routes(); routes that writeRoute rejects for lacking a start position or
     * location id add nothing.
     */
    private static List<String> writeSolution(Solution sol, PrintWriter targetWriter, String[] COLORS) {
    	ImmutableList<Route> routes = sol.routes();
    	List<String> placeMarks = routes
    	.stream()
    	.filter( r -> r.elementDetails().isEmpty() ? false : true) // Only routes with element details are exported
    	.map(  r -> writeRoute(sol, r, targetWriter, COLORS) )
    	.filter( Optional::isPresent )
    	.map( Optional::get )
    	.flatMap( Collection::stream )
    	.collect( Collectors.toList() );
    	
    	return placeMarks;
    }
    
    /**
     * Writes one route as a LineString placemark and returns the pins for its start, its
     * positioned stops and its end, or empty when the start position or its location id is
     * missing, in which case nothing is written for the route.
     */
    private static Optional<List<String>> writeRoute(Solution sol, Route r, PrintWriter targetWriter, String[] COLORS) {
    	ImmutableList<RouteElementDetail> elementDetails = r.elementDetails();
    	Optional<List<ResourceTrip>> resourceTripsOpt = r.routeTrip().map( RouteTrip::trips );
    	// Generation of the placemark points:
    	List<String> points = new ArrayList<String>();
    	Optional<Position> startPosOpt = r.startPosition();
    	if ( !startPosOpt.isPresent() ) {
    		return Optional.empty();
    	}
    	Position startPos = startPosOpt.get();
    	Position lastKnowPos = startPos;
    	Optional<String> locationIdOptional = startPos.locationId();
    	// Past this check the LineString header is written, with style color followed by the route
    	// id modulo ten, so for example id 13 gives color3.
    	if ( !locationIdOptional.isPresent() ) {
    		return Optional.empty();
    	} else {
    		// Write the header:
    		targetWriter.println("<Placemark> <name>" + forHTML(r.startElementId()) + "</name>"
    				+ "<styleUrl>#color" + r.id() % COLORS.length + "</styleUrl>"
    				+ "<LineString> "
    				+ "<extrude>1</extrude>"
    				+ "<tessellate>1</tessellate>"
    				+ "<altitudeMode>clampToGround "
    				+ "</altitudeMode>"
    				+ "<coordinates>"
    		);
    		targetWriter.flush();
    		// fromId holds the location id of the previous stop; together with the next stop's id
    		// it is the key for the trip polyline between them.
    		String fromId = locationIdOptional.get();
    		// Start-point:
    		points.add( createStartEndPlacemarkPoint(r.startElementId(), r.resourceId(), lastKnowPos, "DefaultStartTerminationStyle", true) );
    		// Coordinates are written as longitude, latitude, altitude; with clampToGround KML
    		// ignores the altitude, so the 1000 does not change where the line is drawn.
    		writeLatLon(targetWriter, startPos, 1000);

    		for ( RouteElementDetail detail : elementDetails ) {
    			String elementId = detail.elementId();
    			// A stop's location id comes from its effective position and falls back to its
    			// element id when the position or its location id is absent; this id is also the
    			// key into the trip list.
    			String toId = detail.effectivePosition().map( ep -> ep.locationId().orElse( elementId )).orElse( elementId );
    			Optional<ResourceTrip> tripOpt = extractResoureTrip(resourceTripsOpt, fromId, toId);
    			
    			// Stops without an effective position add neither coordinates nor a pin.
    			Optional<Position> effPosOpt = detail.effectivePosition();
    			if ( effPosOpt.isPresent() ) {
    				Position effectivePos = effPosOpt.get();
    				if ( tripOpt.isPresent() ) {
    					// With a trip, its decoded polyline supplies the line's points up to this
    					// stop in place of the stop's own coordinates.
    					writeTrip(targetWriter, tripOpt.get().line(), 1000);
    				} else {
    					// Without a trip polyline the stop itself is written, so the line runs
    					// straight from the previous position to it.
    					writeLatLon(targetWriter, effectivePos, 1000);
    				}
    				// Stops are named by element id alone, since the prefix passed is empty.
    				points.add( createPlacemarkPointNode(detail, effectivePos, "DefaultNodeStyle", ""));
					lastKnowPos = effectivePos;
    			}
    			
    			// Advances even for stops that wrote nothing, so the next trip is looked up from
    			// this stop's id.
    			fromId = toId;
    		}

			// The end position is optional; without it the line ends at the last positioned stop
			// and no end pin is added.
			Optional<Position> endPosOpt = r.endPosition();
			if (endPosOpt.isPresent()) {
				String endElementId = r.endElementId();
				Optional<String> optEndId = endPosOpt.map( ep -> ep.locationId().orElse( endElementId ));
				// Inside this branch the end position is present, so endId is its location id or
				// else the end element id.
				String endId = optEndId.orElse( endElementId );
				Optional<ResourceTrip> endTripOpt = extractResoureTrip(resourceTripsOpt, fromId, endId);
				if ( endTripOpt.isPresent() ) {
					writeTrip(targetWriter, endTripOpt.get().line(), 1000);
				} else {
					writeLatLon(targetWriter, endPosOpt.get(), 1000);
				}
				points.add( createStartEndPlacemarkPoint(endId, r.resourceId(), endPosOpt.get(), "DefaultStartTerminationStyle", false));
			}
    	}
    	
    	// footer		
		targetWriter.println("</coordinates></LineString></Placemark>");
		targetWriter.flush();
		return Optional.of(points);
    }
	


	/**
	 * Returns a trip whose from and to ids both equal the given ones; with several matches findAny
	 * may return any of them, and an absent trip list gives empty.
	 */
	private static Optional<ResourceTrip> extractResoureTrip(Optional<List<ResourceTrip>> resourceTripsOpt, String targetFromId, String targetToId) {
		Optional<ResourceTrip> found = Optional.empty();
		if(resourceTripsOpt.isPresent()) {
			found = resourceTripsOpt.get().stream().filter( rt -> (rt.fromElementId().equals(targetFromId) && rt.toElementId().equals(targetToId)) ? true : false).findAny();
		}
		return found;
	}

	
	/**
	 * Writes each point of the decoded polyline as one coordinate line, in polyline order.
	 */
	private static void writeTrip(PrintWriter targetWriter, EncodedPolyline trip, double alt) {
		List<Position> polyline = trip.decodedPolyline();
		polyline.forEach( p -> targetWriter.println(p.longitude() + "," + p.latitude() + "," + alt));
		targetWriter.flush();
	}
	
	
	private static void writeLatLon(PrintWriter targetWriter, Position lastKnowPos, double alt) {
		targetWriter.println(lastKnowPos.longitude() + "," + lastKnowPos.latitude() + "," + alt);
		targetWriter.flush();
	}
	
	
	/**
	 * Builds the pin for a route's start or end, named with a Start - or End - prefix and placed
	 * at altitude 10.
	 */
	private static String createStartEndPlacemarkPoint(String elementId, String visitorId, Position curPos, String style, boolean isRouteStart) {
		String prefix = "";
		if (isRouteStart) {
			prefix = "Start - ";
		}
		if (!isRouteStart) {
			prefix = "End - ";
		}
		String desc = "";
		String styleUrl = "<styleUrl>#" + style + "</styleUrl> ";
		// Add special description pointing to the resource which visits this start-/end- element:
		String visitingResourceDescription = "";
		// The description naming the resource appears only when the element differs from the
		// visiting resource, so element D1 visited by R1 gets one while R1 starting at itself does
		// not.
		if(!elementId.equals(visitorId)) {
			visitingResourceDescription +=  "<description>" + BREAK_TAG + "Visting Resource: " + forHTML(visitorId) + "</description>";
		}
		// forHTML escapes the prefix punctuation too, so Start - D1 becomes Start &#045; D1 in the
		// name.
		desc += 
				"<Placemark>" + 
				"<name>" + forHTML(prefix + elementId) + "</name> " + 
				styleUrl +
				visitingResourceDescription + 
				"<Point>" + 
				"<coordinates>" + curPos.longitude() + "," + curPos.latitude() + "," + 10 +
				"</coordinates></Point>" + 
				"</Placemark>";
		
		return desc;
	}
	
	
	/**
	 * Builds a stop's pin whose description lists visitor, arrival, visit duration, departure, the
	 * load exchange at the stop and its violations.
	 */
	private static String createPlacemarkPointNode(RouteElementDetail detail, Position curPos, String style, String elementIdPrefix) {
		
		StringBuilder violationsDescription = new StringBuilder();
		// The violations section is added only when the detail carries a violation list; a present
		// but empty list yields NO VIOLATIONS, and otherwise each violation's text follows on its
		// own line.
		if(detail.nodeViolations().isPresent()) {
			List<Violation> violations = detail.nodeViolations().get();
			violationsDescription
			.append("======== Violation ========");
			if(violations.isEmpty()) {
				violationsDescription
				.append(BREAK_TAG)
				.append("NO VIOLATIONS");
			} else {
				violations.forEach( v -> {
					violationsDescription.append("\n" + v);
				});
			}
		}
		
		// depotInfo stays empty unless a depot state exists before or after the visit; both
		// sections share one builder, so after the second block depotInfo holds both.
		String depotInfo = "";
		StringBuilder depotInfoBuilder = new StringBuilder();
		if(detail.beforeVisitNodeDepot().isPresent()) {
			INodeDepot beforeDepot = detail.beforeVisitNodeDepot().get();			
			// Each load prints as id: value followed by request or supply.
			depotInfoBuilder
			.append(BREAK_TAG + "====== Load Exchange ======")
			.append(BREAK_TAG + "<u>Before visit:</u>");
			
			for(ILoad l : beforeDepot.getItems()) {
				depotInfoBuilder.append(forHTML(BREAK_TAG + l.getId() + ": " + l.getLoadValue() + (l.isRequest() ? " (request)" : " (supply)") ));
			}
			
			depotInfo = depotInfoBuilder.toString();
		}
		if(detail.afterVisitNodeDepot().isPresent()) {
			INodeDepot afterDepot = detail.afterVisitNodeDepot().get();
			// The separator goes in only when a before-visit section precedes it; an after-visit
			// section alone gets no Load Exchange heading.
			if (!depotInfo.isEmpty()) {
				depotInfoBuilder.append(BREAK_TAG + "---");
			}
			depotInfoBuilder
			.append(BREAK_TAG  + "<u>After visit:</u>");
			
			for(ILoad l : afterDepot.getItems()) {
				depotInfoBuilder.append(forHTML(BREAK_TAG + l.getId() + ": " + l.getLoadValue() + (l.isRequest() ? " (request)" : " (supply)") ));
			}
			
			depotInfo = depotInfoBuilder.toString();
		}
		
		// The visit duration is truncated to whole minutes, so 90 seconds shows as 1 [min].
		String desc = "<description>"
				+ "========= General =========" + BREAK_TAG 
				+ "Visitor: " + forHTML(detail.visitorId())+ BREAK_TAG
				+ "Arrival: " + millisTodate(detail.arrivalTime().toEpochMilli()) + BREAK_TAG
				+ "Visit duration: " + (int)(detail.durationTime().toMinutes()) + " [min]" + BREAK_TAG +
				"Departure: " + millisTodate(detail.departureTime().toEpochMilli()) + "" + depotInfo + BREAK_TAG
				+ forHTML(violationsDescription.toString()) +
				"</description>";
		
		String styleUrl = "<styleUrl>#" + style + "</styleUrl> ";
		desc = 
				"<Placemark>" + 
				"<name>" + forHTML(elementIdPrefix + detail.elementId()) + "</name>" + 
				styleUrl + 
				desc + 
				"<Point>" + 
				"<coordinates>" + curPos.longitude() + "," + curPos.latitude() + "," + 10 +
				"</coordinates></Point>" + 
				"</Placemark>";

		return desc;		
	}
	
	
	/**
	 * Formats epoch milliseconds as day.month.year hours:minutes:seconds in the JVM's default time
	 * zone; creating a new formatter per call means no SimpleDateFormat instance is shared between
	 * callers.
	 */
	private static String millisTodate(long millis) {
    	SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    	GregorianCalendar cal = new GregorianCalendar();
    	cal.setTimeInMillis(millis);
		
		return sdf.format(cal.getTime());
	}
	
	
    /**
     * Writes all pins in one println, each preceded by a newline, after every route line has
     * already been written.
     */
    private static void writePlaceMarks(List<String> points, PrintWriter targetWriter) {
    	 StringBuilder writer = new StringBuilder();
    	 points.stream().forEach( t -> {
    		 writer.append("\n" + t);
    	 });
    	 targetWriter.println(writer.toString());
    	 targetWriter.flush();
	}

    
	/**
	 * Chooses a placemark builder by the element's flavour: resources get the start/termination
	 * pin, event nodes the event style, and other elements a pin only when they have a real geo
	 * location; any other element yields an empty string.
	 */
	private String generatePlacemarkPoint(ILogicEntityRoute curRoute, IOptimizationElement element, double curLat, double curLon, boolean isRouteStart, boolean isRouteTermination) {
		
		// @formatter:off
		String prefix = "";
		if (isRouteStart) {
			prefix = "Start - ";
		}
		// Termination is checked last, so an element flagged as both start and termination is
		// named with End - .
		if (isRouteTermination) {
			prefix = "End - ";
		}
		// @formatter:on

		if (element.getFlavour() == IOptimizationElement.OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR) { // Resource
			return generatePlacemarkPointIResource((IResource) element, curLat, curLon, "DefaultStartTerminationStyle", prefix);
		} else if (element.getFlavour() == IOptimizationElement.OptimizationElementFlavour.EVENT_NODE_FLAVOUR) { // EventNode
			// Detail text is shown only for elements inside the route, so an event node at the
			// start or end gets just the visiting resource.
			return generatePlacemarkPointINode(curRoute, (INode) element, curLat, curLon, "DefaultEventNodeStyle", prefix, isRouteStart || isRouteTermination ? false : true);
		} else if (element.hasRealGeoLocation()) { // Node
			String style = "DefaultNodeStyle";
			if (isRouteStart || isRouteTermination) {
				style = "DefaultStartTerminationStyle";
			}
			return generatePlacemarkPointINode(curRoute, (INode) element, curLat, curLon, style, prefix, isRouteStart || isRouteTermination ? false : true);
		}
		return "";
	}

	
	@SuppressWarnings("unused")
	private void writePlaceMarkPoints(List<String> points, PrintWriter targetWriter) {
		StringBuilder writer = new StringBuilder();
		points.stream().forEach(t -> {
			writer.append("\n" + t);
		});
		targetWriter.println(writer.toString());
		targetWriter.flush();
	}

	
    @SuppressWarnings("unused")
	private void addPlaceMarkPoint(String point) {
    	placeMarkPoints.add(point);
    }

	
	@SuppressWarnings("unused")
	private List<String> getPlaceMarkPoints() {
		return placeMarkPoints;
	}
    
	@SuppressWarnings("unused")
	private String generatePlacemarkPointIResource(IResource element, double curLat, double curLon, String style, String elementIdPrefix) {
		String desc = "";
		String styleUrl = "<styleUrl>#" + style + "</styleUrl> ";
		desc += 
				"<Placemark>" + 
				"<name>" + forHTML(elementIdPrefix + element.getId()) + "</name> " + 
				styleUrl + 
				"<Point>" + 
				"<coordinates>" + curLon + "," + curLat + "," + 10 +
				"</coordinates></Point>" + 
				"</Placemark>";

		return desc;
	}
	
	
	/**
	 * Looks up the element's timing in the route's detail controller and its violations in the
	 * cost controller by element id; inside a route the description shows opening hours, arrival,
	 * duration, departure, visiting resource, cluster wish and violations.
	 */
	private String generatePlacemarkPointINode(ILogicEntityRoute curRoute, INode element, double curLat, double curLon, String style, String elementIdPrefix, boolean isWithinRoute) {
		ILogicRouteElementDetailController routeElementsDetailController = curRoute.getRouteElementsDetailController();
		ILogicRouteElementDetailItem elementDetails = routeElementsDetailController.getElementDetails(element);

		ILogicRouteCostAndViolationController routeCostAndViolationController = curRoute.getRouteCostAndViolationController();
		List<IViolation> nodeViolations = routeCostAndViolationController.getNodeViolations(element.getId());

		StringBuilder violationsDescription = new StringBuilder();

		String desc = "";
		if (isWithinRoute) {
			for (IViolation v : nodeViolations) {
				violationsDescription.append("\n" + v);
			}
			if (violationsDescription.toString().isEmpty()) {
				violationsDescription.append("NO VIOLATIONS");
			}
			String openings = "";
			String clusterDesc = "";
			if (elementDetails.getElement() instanceof INode) {
				INode node = (INode) elementDetails.getElement();
				// The chosen opening-hours index selects which of the node's duty hours the visit
				// used, and that window is the one shown as Open.
				int activeHoursIdx = elementDetails.getChosenOpeningHoursIndex();
				IDutyHours iDutyHours = node.getDutyHours().get(activeHoursIdx);
				TimeWindow tw = iDutyHours.getTimeWindow();
				openings = "Open: " + millis2date(tw.getHoursBeginInMillis()) + " to " + millis2date(tw.getHoursEndInMillis()) + BREAK_TAG;
				if (node.isUseJointVisitDuration()) {
					clusterDesc = BREAK_TAG + "Wants to be part of a cluster: true";
				}
			}
			// Duration is held in milliseconds here and truncated to whole minutes, so 150000 ms
			// gives 2 [min].
			desc = "<description>" + openings + "Arrival time: " + millis2date(elementDetails.getArrivalTime()) + BREAK_TAG + "Visit duration  : "
					+ ((int) (elementDetails.getDurationTime() / 1000.0 / 60.0)) + " [min]" + BREAK_TAG + "Depature time   : " + millis2date(elementDetails.getDepartureTime())
					+ BREAK_TAG + "Visting Resource: " + forHTML(curRoute.getCurrentVisitingResource().getId()) + clusterDesc + BREAK_TAG + "Violations: "
					+ forHTML(violationsDescription.toString()) + "</description>";
		} else {
			desc = "<description>" + BREAK_TAG + "Visting Resource: " + forHTML(curRoute.getCurrentVisitingResource().getId()) + "</description>";
		}

		String styleUrl = "<styleUrl>#" + style + "</styleUrl> ";
		desc = "<Placemark>" + "<name>" + forHTML(elementIdPrefix + element.getId()) + "</name>" + styleUrl + desc + "<Point>" + "<coordinates>" + curLon + "," + curLat + ","
				+ 10 + "</coordinates></Point>" + "</Placemark>";

		return desc;
	}
	
	
	/**
	 * Closes the Document and kml elements opened by writeKmlHeader, so it must be the last write.
	 */
	private void writeEndDocument(PrintWriter targetWriter) {
		targetWriter.println("</Document>" + "</kml>");
		targetWriter.flush();
	}
	
	
	/**
	 * Same format and time zone rule as millisTodate, for the instance helpers.
	 */
	private String millis2date(long millis) {
    	SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    	GregorianCalendar cal = new GregorianCalendar();
    	cal.setTimeInMillis(millis);
		
		return sdf.format(cal.getTime());
	}
	
    
    /*
     * Escapes the HTML syntax characters (&, <, >, ") as named entities, and
     * the tab and most ASCII punctuation characters as zero-padded decimal
     * character entities. All other characters are kept as they are.
     */
    private static String forHTML(final String aText){
      // Empty text yields an empty string, because the iterator starts at DONE.
      final StringBuilder result = new StringBuilder();
      final StringCharacterIterator iterator =
        new StringCharacterIterator(aText);
      char character =  iterator.current();

      while (character != CharacterIterator.DONE ){
        if (character == '<') {
          result.append("&lt;");
        } else if (character == '>') {
          result.append("&gt;");
        } else if (character == '&') {
          result.append("&amp;");
        } else if (character == '\"') {
          result.append("&quot;");
        } else if (character == '\t') {
          addCharEntity(9, result);
        } else if (character == '!') {
          addCharEntity(33, result);
        } else if (character == '#') {
          addCharEntity(35, result);
        } else if (character == '$') {
          addCharEntity(36, result);
        } else if (character == '%') {
          addCharEntity(37, result);
        } else if (character == '\'') {
          addCharEntity(39, result);
        } else if (character == '(') {
          addCharEntity(40, result);
        } else if (character == ')') {
          addCharEntity(41, result);
        } else if (character == '*') {
          addCharEntity(42, result);
        } else if (character == '+') {
          addCharEntity(43, result);
        } else if (character == ',') {
          addCharEntity(44, result);
        } else if (character == '-') {
          addCharEntity(45, result);
        } else if (character == '.') {
          addCharEntity(46, result);
        } else if (character == '/') {
          addCharEntity(47, result);
        } else if (character == ':') {
          addCharEntity(58, result);
        } else if (character == ';') {
          addCharEntity(59, result);
        } else if (character == '=') {
          addCharEntity(61, result);
        } else if (character == '?') {
          addCharEntity(63, result);
        } else if (character == '@') {
          addCharEntity(64, result);
        } else if (character == '[') {
          addCharEntity(91, result);
        } else if (character == '\\') {
          addCharEntity(92, result);
        } else if (character == ']') {
          addCharEntity(93, result);
        } else if (character == '^') {
          addCharEntity(94, result);
        } else if (character == '_') {
          addCharEntity(95, result);
        } else if (character == '`') {
          addCharEntity(96, result);
        } else if (character == '{') {
          addCharEntity(123, result);
        } else if (character == '|') {
          addCharEntity(124, result);
        } else if (character == '}') {
          addCharEntity(125, result);
        } else if (character == '~') {
          addCharEntity(126, result);
        } else {
          //The char is not a special one
          //add it to the result as is
          result.append(character);
        }
        character = iterator.next();
      }
      return result.toString();
    }
    
    /**
     * Pads the code to three digits. For example, 9 becomes "&#009;", 44 becomes "&#044;", and
     * values above 99, such as 123, become "&#123;" with no padding.
     */
    private static void addCharEntity(Integer aIdx, StringBuilder aBuilder){
      // Callers pass only the fixed codes from forHTML, 9 to 126, so the branches cover one-, two-
      // and three-digit codes.
      String padding = "";
      
      if( aIdx <= 9 ) {
        padding = "00";
      }
      else if( aIdx <= 99 ) {
        padding = "0";
      }
      else {
        //no prefix
      }
      String number = padding + aIdx.toString();
      aBuilder.append("&#" + number + ";");
    }
}
