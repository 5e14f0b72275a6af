package com.valtavo.jopt.io.exporting.kml;

import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.io.exporting.IEntityExporter;
import com.valtavo.jopt.io.shared.IEntityContainer;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailComparators;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.IOptimizationElement.OptimizationElementFlavour;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.CharacterIterator;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * This class exports a instance of IEntity as kml. Imagined use scenario: You
 * run an optimization and export the results as kml via this class. Then you
 * open the created kml file in an application like Google Earth which enables
 * you to inspect the solution.
 * 
 * 
 *
 */
public class EntityKMLExporter implements IEntityExporter {


    // ================================================================
    // Constants
    // ================================================================

	private static final String BREAK_TAG = "<br/>";

	/**
     * Java generated serial id
     */
    private static final long serialVersionUID = 2288741180998689394L;


	// ================================================================
    // Fields
    // ================================================================

	/**
	 * The title of the generated kml document.
	 */
	String exportTitle = "";

	
	/**
	 * Prepare the colors with which each route is drawn. After reaching the array length
	 * for each route the colors repeat themselves (e.g. the first route and the route
	 * after 10 will have the same color.
	 */
	String[] color = { "aa0000", "00aa00", "0000aa", "cc6600", "cc0066", "0099cc", "999900", "003300", "003333", "660099" };

	private static final String URL_RES   = "http://maps.google.com/mapfiles/kml/pushpin/blue-pushpin.png";
	private static final String URL_TWGN   = "http://maps.google.com/mapfiles/kml/pushpin/ylw-pushpin.png";
	private static final String URL_EVENT   = "http://maps.google.com/mapfiles/kml/pushpin/grn-pushpin.png";


    /**
     * Collects the created kml Placemark elements for each point in the 
     * result entity in order to write them later on to the destination kml file.
     */
    private List<String> placeMarkPoints = new ArrayList<>();



	// ================================================================
    // Methods
    // ================================================================

    public boolean export(IOptimizationResult result, OutputStream fileOutputStream) {
    	
    	// Null input raises IllegalStateException instead of returning false; a failed write
    	// returns false.
    	if(result==null)
    		throw new IllegalStateException("The Result can not be null.");
    	
    	final IEntityContainer container;
    	if( (container = result.getContainer()) == null)
    		throw new IllegalStateException("The entity container can not be null.");
    	
        return export(container.getEntity(), fileOutputStream);
    }
    
    @Override
    public boolean export(IEntityContainer enc, OutputStream fileOutputStream) {
    	
    	if(enc==null)
    		throw new IllegalStateException("The entity container can not be null.");
    	
        return export(enc.getEntity(), fileOutputStream);
    }

    public boolean export(IEntity en, OutputStream fileOutputStream) {

    	if(en==null)
    		throw new IllegalStateException("The entity in the provided container can not be null.");
    	
        // The writer is never closed here, so the caller keeps ownership of the stream.
        // PrintWriter does not throw IOException, so a failed write is read back via checkError.
        final PrintWriter pw = new PrintWriter(new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8));
        this.writeHeader(pw);

        // add all routes of this entity as LineString to the KML file
        for (final ILogicEntityRoute curRoute : en.getRoutes()) {
            // Each route's LineString is written as soon as it is built. Point placemarks are only
            // collected here and written after all routes, so in the file they follow every line.
            this.writeRoute(curRoute, pw);
        }
        
        // Placemarks must be written before the closing tags, or they would fall outside the
        // Document element.
        writePlaceMarkPoints(getPlaceMarkPoints(), pw);
        getPlaceMarkPoints().clear();
        this.writeEndDocument(pw);
        
        return !pw.checkError();
    }
    

	@Override
	public void setTitle(String exportTitle) {
		this.exportTitle = exportTitle;
	}


	public String getTitel() {
		return exportTitle;
	}


	public String[] getColors() {
		return color;
	}


	/**
     * Adds the LineString for the given route -> print to the provided file.
     * @param curRoute
     * @param targetWriter
     */
    private void writeRoute(ILogicEntityRoute curRoute, PrintWriter targetWriter) {
        // The style index cycles through the palette; with 10 colors, route id 13 uses style
        // color3. The style ids come from the loop in writeHeader.
        targetWriter.println("<Placemark>" + " <name>"
                + forHTML(curRoute.getRouteStart().getId()) + "</name>" + "<styleUrl>#color"
                + (curRoute.getRouteId()%color.length) + "</styleUrl>"
                + "<LineString>" + " <extrude>1</extrude>" + "<tessellate>1</tessellate>"
                + "<altitudeMode>clampToGround </altitudeMode>"
                + "<coordinates>");
        targetWriter.flush();

        // Write the start of the route into the kml document
        IOptimizationElement routeStartElement  = curRoute.getRouteStart();
        double curLat = routeStartElement.getLatitude();
        double curLon = routeStartElement.getLongitude();
        
        double lastLat = curLat;
        double lastLon = curLon;
        
        // Add geo location of the ILogicEntityRoute' start
        targetWriter.println(curLon + "," + curLat + "," + 10);
        targetWriter.flush();
        // The start is tracked as the last known position so that an event node visited before any
        // located element can reuse it.
        addPlaceMarkPoint(generatePlacemarkPoint(curRoute, routeStartElement, curLat, curLon, true, false));

        // Write the visited elements into the kml document
        final List<ILogicRouteElementDetailItem> sortedList = curRoute.getRouteElementsDetailController().getAsSortedList(LogicRouteElementDetailComparators.byArrivalTime);
        
        // Sorted by arrival time, so the line follows visit order rather than the order the
        // elements are stored in.
        for (final ILogicRouteElementDetailItem curRouteElement : sortedList) {

            final IOptimizationElement curElement = curRouteElement.getElement();

            // Elements without a real geo location that are not event nodes add neither a
            // coordinate nor a placemark.
            if (curElement.hasRealGeoLocation()) {

                curLat = curElement.getLatitude();
                curLon = curElement.getLongitude();
                targetWriter.println(curLon + "," + curLat + "," + 1000);
                targetWriter.flush();

                lastLat = curLat;
                lastLon = curLon;
                
                addPlaceMarkPoint(generatePlacemarkPoint(curRoute, curElement, curLat, curLon, false, false));
            } else if (curElement.getFlavour() == OptimizationElementFlavour.EVENT_NODE_FLAVOUR) {

                // In case we got something which is no resource and has
                // no geo location.
                // Write the last known position a second time into the kml doc
                // -> draw horizontal line
                targetWriter.println(lastLon + "," + lastLat + "," + 1000);
                targetWriter.flush();
                
                addPlaceMarkPoint(generatePlacemarkPoint(curRoute, curElement, lastLat, lastLon, false, false));

            }
        }

        // The termination is drawn for closed routes, and for open routes whose termination is not
        // the visiting resource itself.
        if (curRoute.isClosedRoute() || curRoute.getRouteTermination() != curRoute.getCurrentVisitingResource()) {

            // Get the termination as a separate variable since it gets called
            // twice just in this if clause.
            final IOptimizationElement routeTerminationElement = curRoute.getRouteTermination();

            if (routeTerminationElement.getFlavour() == OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR) {
                
            	final IResource resource = ((IResource) routeTerminationElement);
            	
            	// With an alternate destination, the line ends at the destination rather than at
            	// the resource's own position.
            	if (resource.hasAlternateDestination()) {
            		curLat = resource.getDestinationLatitude();
            		curLon = resource.getDestinationLongitude();
            	}
            	else {
            		//we have a terminal resource (without destination)
                    curLat = routeTerminationElement.getLatitude();
                    curLon = routeTerminationElement.getLongitude();
            	}
            }
            else if (!routeTerminationElement.hasRealGeoLocation()) {
            	//no real geo location, reuse the last known position
                curLat = lastLat;
                curLon = lastLon;
            } else {
            	//termination with a real geo location
                curLat = routeTerminationElement.getLatitude();
                curLon = routeTerminationElement.getLongitude();
            }

            targetWriter.println(curLon + "," + curLat + "," + 10);
            targetWriter.flush();
            
            // The placemark stands where the line ends (curLat/curLon), e.g. at an alternate destination.
            addPlaceMarkPoint(generatePlacemarkPoint(curRoute, routeTerminationElement, curLat, curLon, false, true));

        }
        targetWriter.println("</coordinates>" + "</LineString>" + "</Placemark>");
        targetWriter.flush();
    }
    
    
    private String generatePlacemarkPoint(ILogicEntityRoute curRoute, final IOptimizationElement curElement, double curLat, double curLon, boolean isRouteStart, boolean isRouteTermination) {

    	//prefix element's id with path termination
    	String elementIdPrefix = "";
    	// If both flags are set, the second check wins and the prefix is "End - ".
    	if(isRouteStart)
    		elementIdPrefix = "Start - ";
    	
    	if(isRouteTermination)
    		elementIdPrefix = "End - ";
    	
    	// Resources always get the start/termination style, whatever the flags say.
    	if (curElement.getFlavour() == OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR) {
    		return generatePlacemarkPointIResource( (IResource) curElement, curLat, curLon, "DefaultStartTerminationStyle", elementIdPrefix);
    		
    	} else if (curElement.getFlavour() == OptimizationElementFlavour.EVENT_NODE_FLAVOUR) {
    		// Event nodes always get the event style. Only visited ones, neither start nor
    		// termination, get a full description.
    		return generatePlacemarkPointINode( curRoute, (INode)curElement, curLat, curLon, "DefaultEventNodeStyle", elementIdPrefix, !isRouteStart && !isRouteTermination);
    		
    	} else {

            if(curElement.hasRealGeoLocation()) {
            	
            	String style = "DefaultNodeStyle";
        		if(isRouteStart || isRouteTermination )
        			style = "DefaultStartTerminationStyle";
            	
            	return generatePlacemarkPointINode( curRoute, (INode)curElement, curLat, curLon, style, elementIdPrefix, !isRouteStart && !isRouteTermination);
            }
    	}        

    	//no placemark for elements without a real geo location
    	return  "";
    }




	private void writePlaceMarkPoints(List<String> list, PrintWriter targetWriter) {
		
		final StringBuilder sb = new StringBuilder();
		for(String placeMarkPoint : list) {
			// Each placemark is preceded by a newline, so n entries produce n lines after a
			// leading break.
			sb.append("\n" + placeMarkPoint);
		}
		
		targetWriter.println(sb.toString());
        targetWriter.flush();
        
	}


	private void addPlaceMarkPoint(String string) {
		placeMarkPoints.add(string);
	}


	private List<String> getPlaceMarkPoints() {
		return placeMarkPoints;
	}
    
	/**
	 * 
	 * @param resource
	 * @param curLat
	 * @param curLon
	 * @param styleUrl
	 * @param elementIdPrefix
	 * 
	 * @return the kml Placemark element of the resource
	 */
	private String generatePlacemarkPointIResource(IResource resource, double curLat, double curLon, String styleUrl, String elementIdPrefix) {
		
		String placemarkPoint = "";
		
		//write style
		String style = "<styleUrl>#" + styleUrl + "</styleUrl> ";

		//write name (id)
		String name = "<Placemark><name>" + forHTML(elementIdPrefix + resource.getId()) + "</name> " + style + "<Point><coordinates>"+curLon+","+curLat+","+10+"</coordinates></Point></Placemark>";
		
		placemarkPoint += name;
		
		return placemarkPoint;
		
	}

	/**
	 * 
	 * @param route
	 * @param node
	 * @param curLat
	 * @param curLon
	 * @param styleUrl
	 * @param elementIdPrefix
	 * @param hasDescription
	 * 
	 * @return the kml Placemark element of the node
	 */
	private String generatePlacemarkPointINode(ILogicEntityRoute route, INode node, double curLat, double curLon, String styleUrl, String elementIdPrefix, boolean hasDescription ) {
		
		String placemarkPoint = "";
		
		ILogicRouteElementDetailController detailsController = route.getRouteElementsDetailController();
		final ILogicRouteElementDetailItem element = detailsController.getElementDetails(node);
		
		ILogicRouteCostAndViolationController errorsAndWarningsController = route.getRouteCostAndViolationController();
		final List<IViolation> errorsAndWarnings = errorsAndWarningsController.getNodeViolations(node.getId());
		
		//write description
		StringBuilder violations = new StringBuilder();
		
		String description = "";
		if(hasDescription) {
			
			for(IViolation violation : errorsAndWarnings)
				violations.append("\n" + violation);
			
			// An empty violation list is shown as "NO VIOLATIONS" instead of an empty field.
			if(violations.toString().isEmpty())
				violations.append("NO VIOLATIONS");
			
			String isPartOfCluster = "";

			String duty = "";
			if(element.getElement() instanceof INode) {
				final INode n = (INode)element.getElement();
				// The chosen opening-hours index picks which duty-hour time window appears as
				// "Open".
				int index = element.getChosenOpeningHoursIndex();
				
				
				final TimeWindow tw = n.getDutyHours().get(index).getTimeWindow();
				
				duty = "Open: " + millis2date( tw.getHoursBeginInMillis() ) + " to " + millis2date( tw.getHoursEndInMillis() ) + BREAK_TAG;
				
				if(n.isUseJointVisitDuration())
					isPartOfCluster = BREAK_TAG + "Wants to be part of a cluster: true"; 
			}
			
			// Duration is converted from milliseconds to whole minutes, truncating. For example,
			// 90000 ms gives 1.5, which becomes 1 [min].
			description = "<description>" + duty 
					+  "Arrival time: " + millis2date( element.getArrivalTime() ) 
			        + BREAK_TAG + "Visit duration  : " + (int) (element.getDurationTime() / (1000.0) / 60) + " [min]" + BREAK_TAG
				    + "Departure time   : " + millis2date( element.getDepartureTime() ) 
					+ BREAK_TAG + "Visting Resource: " + forHTML(route.getCurrentVisitingResource().getId()) + isPartOfCluster + BREAK_TAG
					+ "Violations: " + forHTML(violations.toString())
					+ "</description>";
			
		}
		else {
			// Start and termination nodes only show the visiting resource.
			description = "<description>" + BREAK_TAG + "Visting Resource: " + forHTML(route.getCurrentVisitingResource().getId()) + "</description>";
		}
		

		
		
		//write style
		String style = "<styleUrl>#" + styleUrl + "</styleUrl> ";

		//write name (id)
		String name = "<Placemark><name>" + forHTML(elementIdPrefix + node.getId()) + "</name>" + style + description + "<Point><coordinates>"+curLon+","+curLat+","+10+"</coordinates></Point></Placemark>";

		placemarkPoint += name;
		
		return placemarkPoint;
	}

    /**
     * Adds the kml header to the provided file.
     * @param targetWriter
     */
    private void writeHeader(PrintWriter targetWriter) {
        targetWriter.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        targetWriter.println("<kml xmlns=\"http://www.opengis.net/kml/2.2\">");
        targetWriter.println("<Document>");
        
        //Document Title
        String title = "";
        // An empty title is replaced by "Export_" followed by the current epoch millis, so
        // untitled exports still get a distinct name.
        if(!getTitel().isEmpty()) {
        	title = getTitel();
        }
        else {
            title = "Export_" + System.currentTimeMillis();
        }
        targetWriter.println("<name>" + forHTML(title) +"</name>");

        //------------------------------
        
    	//prepare styles to the header
    	for(int index = 0; index < color.length; index++) {
	        // KML colors are aabbggrr. The "ff" prefix sets full opacity, and the six stored hex
	        // digits are read in blue-green-red order.
	        targetWriter.println("<Style id=\"color"+index+"\">"
	                + "<LineStyle>" + "<color>ff"+getColors()[index]+"</color><width>4</width>"
	                + "</LineStyle>"
	                + "<PolyStyle><color>7f00ff00</color></PolyStyle>"
	                + "</Style>");
    	}

    	//add style elements for start and end location of the routes, nodes and event nodes
    	targetWriter.println("<Style id=\"DefaultStartTerminationStyle\">"
    			+ "<IconStyle><Icon>"
    			+ "<href>" + URL_RES +"</href> " 
    			+ "</Icon></IconStyle> </Style>"
    			+ "<Style id=\"DefaultNodeStyle\"><IconStyle><Icon><href>"
    			+ URL_TWGN
                + "</href></Icon></IconStyle></Style>"
    			+ "<Style id=\"DefaultEventNodeStyle\"><IconStyle><Icon><href>"
    			+ URL_EVENT
                + "</href></Icon></IconStyle></Style>");
    	targetWriter.flush();
    }

    /**
     * Adds the end of the kml file (end tags).
     * @param targetWriter
     */
    private void writeEndDocument(PrintWriter targetWriter) {
        targetWriter.println("</Document>" + "</kml>");
        targetWriter.flush();
    }

    // ================================================================
    // util and other 'helper' methods
    // ================================================================
    
    private String millis2date(long millis) {
    	// Formatting uses the JVM's default time zone and locale, so the same millis can print
    	// differently on other machines.
    	final SimpleDateFormat s = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    	final GregorianCalendar c = new GregorianCalendar();
    	c.setTimeInMillis(millis);
    	return s.format(c.getTime());
    }
    
    /**
     * 
     * Returns a String that is suitable for verbatim display as an HTML text
     * node.
     * 
     * <P>Takes a generic String (which may or may not contain markup characters) and 
     * replaces each of those characters that is special to HTML with the corresponding 
     * escaped form. The escaped form is either a mnemonic escape, if it exists (such 
     * as &gt; for right angle bracket), or a decimal escape (such as &#033; for the 
     * exclamation mark).
     * 
     * @param aText - any String which may or may not contain markup characters
     */
    private String forHTML(String aText){
      // Every text placed into the KML goes through this method, so ids and violation texts cannot
      // break the XML markup.
      final StringBuilder result = new StringBuilder();
      // An empty input returns DONE at once and yields an empty string. A null input fails in the
      // iterator constructor.
      final StringCharacterIterator iterator = new StringCharacterIterator(aText);
      char character =  iterator.current();
      while (character != CharacterIterator.DONE ){
        if (character == '<') {
          result.append("&lt;");
        }
        else if (character == '>') {
          result.append("&gt;");
        }
        else if (character == '&') {
          result.append("&amp;");
        }
        else if (character == '\"') {
          result.append("&quot;");
        }
        else if (character == '\t') {
          // Besides the XML-reserved characters, punctuation is also replaced by numeric entities;
          // for example, "A-1" becomes "A&#045;1".
          addCharEntity(9, result);
        }
        else if (character == '!') {
          addCharEntity(33, result);
        }
        else if (character == '#') {
          addCharEntity(35, result);
        }
        else if (character == '$') {
          addCharEntity(36, result);
        }
        else if (character == '%') {
          addCharEntity(37, result);
        }
        else if (character == '\'') {
          addCharEntity(39, result);
        }
        else if (character == '(') {
          addCharEntity(40, result);
        }
        else if (character == ')') {
          addCharEntity(41, result);
        }
        else if (character == '*') {
          addCharEntity(42, result);
        }
        else if (character == '+') {
          addCharEntity(43, result);
        }
        else if (character == ',') {
          addCharEntity(44, result);
        }
        else if (character == '-') {
          addCharEntity(45, result);
        }
        else if (character == '.') {
          addCharEntity(46, result);
        }
        else if (character == '/') {
          addCharEntity(47, result);
        }
        else if (character == ':') {
          addCharEntity(58, result);
        }
        else if (character == ';') {
          addCharEntity(59, result);
        }
        else if (character == '=') {
          addCharEntity(61, result);
        }
        else if (character == '?') {
          addCharEntity(63, result);
        }
        else if (character == '@') {
          addCharEntity(64, result);
        }
        else if (character == '[') {
          addCharEntity(91, result);
        }
        else if (character == '\\') {
          addCharEntity(92, result);
        }
        else if (character == ']') {
          addCharEntity(93, result);
        }
        else if (character == '^') {
          addCharEntity(94, result);
        }
        else if (character == '_') {
          addCharEntity(95, result);
        }
        else if (character == '`') {
          addCharEntity(96, result);
        }
        else if (character == '{') {
          addCharEntity(123, result);
        }
        else if (character == '|') {
          addCharEntity(124, result);
        }
        else if (character == '}') {
          addCharEntity(125, result);
        }
        else if (character == '~') {
          addCharEntity(126, result);
        }
        else {
          //the char is not a special one
          //add it to the result as is
          result.append(character);
        }
        character = iterator.next();
      }
      return result.toString();
    }
    
    private static void addCharEntity(Integer aIdx, StringBuilder aBuilder){
        String padding = "";
        // The number is padded to three digits: 9 becomes "&#009;", 33 becomes "&#033;", and 123
        // stays "&#123;".
        if( aIdx <= 9 ){
          padding = "00";
        }
        else if( aIdx <= 99 ){
          padding = "0";
        }
        String number = padding + aIdx.toString();
        aBuilder.append("&#").append(number).append(";");
      }
}
