package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.HorizontalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointBelongsToArcBand;
import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KConvexityOfArc;
import com.calnevel.cpr.comw.kinematics.enumeration.KGeodeticDataKind;
import com.calnevel.cpr.comw.kinematics.enumeration.KTurnDirectionEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.SegmentPositionEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KVertexReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KQuadrangleSurfaceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.ConstantValues;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.volume.KPolygonalReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

/**
 * Implementation of <code>{@link KPolygonalReadOnlyInterface}</code>  interface.<br>
 */
class KPolygonal implements KPolygonalReadOnlyInterface {
    /** KVertex list of this polygonal. */
    private ArrayList<KVertex> vertexPoint = new ArrayList<KVertex>();
    /** KBoundingArea list of this polygonal. */
    private ArrayList<KBoundingArea> edgeBoundingAreas = new ArrayList<KBoundingArea>();
    /** Whole bounding area of this polygonal. */
    private KBoundingArea wholeBoundingArea;

    /**
     * A Polygonal is a part of a surface delimited by an open chain of vertices. <br>
     * A Polygon is a surface delimited by a closed chain of vertices. <br>
     * A Polygon is implemented. <br>
     * @param vertexPoint - a list of KVertex to delimit a surface ({@link KPolygonal#KPolygonal(ArrayList, ArrayList, KBoundingAreaReadOnlyInterface)}).
     * @throws InternalConstructionException InternalConstructionException
     */
    KPolygonal(ArrayList<KVertexReadOnlyInterface> vertexPoint) throws InternalConstructionException {
	ArrayList<KBoundingArea> baList = new ArrayList<KBoundingArea>();
	for (KVertexReadOnlyInterface elem : vertexPoint) {
	    this.vertexPoint.add((KVertex) elem);
	}
	// Duplicates are rejected before any bounding area is computed. This check also guarantees at
	// least one vertex, which computeBoundingAreas needs for its get(0) calls.
	if (checkDuplicateVertex()) {
	    TraceAccess.getInstance()
		    .warning("Duplicate vertex.");
	    throw new SemanticException(
		    "Duplicate vertex.");
	}
	// With n vertices, computeBoundingAreas returns n + 1 areas. The whole area is first, and the
	// n side areas follow in vertex order.
	baList = computeBoundingAreas(KBoundingTypology.REFINED_AREA, 0, this.vertexPoint);

	TraceAccess.getInstance()
		.debugInternal("COMW_FUNC_SRS_0367: Step 1.");

	TraceAccess.getInstance()
		.debugInternal("COMW_FUNC_SRS_0367: Step 2.");

	TraceAccess.getInstance()
		.debugInternal("COMW_FUNC_SRS_0376: Compute minimum bounding area.");
	// the first element is the whole bounding area, the others belong to the edges
	wholeBoundingArea = baList.get(0);
	// After this removal, edgeBoundingAreas[i] matches the side starting at vertexPoint[i].
	baList.remove(0);
	edgeBoundingAreas = baList;
    }

    /**
     * A Polygonal is a part of a surface delimited by an open chain of vertices. <br>
     * A Polygon is a surface delimited by a closed chain of vertices. <br>
     * A Polygon is implemented. <br>
     * @param vertexPoint - a list of KVertex to delimit a surface.
     * @param boundingArea - a list of KBoundingArea to delimit a surface.
     * @param wholeBoundingArea - a KBoundingArea that surround all the surface.
     * @throws InternalConstructionException InternalConstructionException
     */
    KPolygonal(
	    ArrayList<KVertexReadOnlyInterface> vertexPoint,
	    ArrayList<KBoundingAreaReadOnlyInterface> boundingArea,
	    KBoundingAreaReadOnlyInterface wholeBoundingArea) throws InternalConstructionException {
	// Callers must pass KVertex and KBoundingArea instances, or the casts throw
	// ClassCastException. The side areas must follow the vertex order one for one, because nothing
	// here checks that.
	for (KVertexReadOnlyInterface elem : vertexPoint) {
	    this.vertexPoint.add((KVertex) elem);
	}
	if (checkDuplicateVertex()) {
	    TraceAccess.getInstance()
		    .warning("Duplicate vertex.");
	    throw new SemanticException(
		    "Duplicate vertex.");
	}
	for (KBoundingAreaReadOnlyInterface elem : boundingArea) {
	    edgeBoundingAreas.add((KBoundingArea) elem);
	}

	this.wholeBoundingArea = (KBoundingArea) wholeBoundingArea;
	TraceAccess.getInstance()
		.debugInternal("COMW_FUNC_SRS_0367: Step 1.");

	TraceAccess.getInstance()
		.debugInternal("COMW_FUNC_SRS_0367: Step 2.");

	TraceAccess.getInstance()
		.debugInternal("COMW_FUNC_SRS_0376: Compute minimum bounding area.");
    }

    @Override
    public KCheckOnPointDataReadOnlyInterface checkPointInsidePolygonal(GeoPoint2DReadOnlyInterface refPoint)
	    throws InvalidParameterException, InternalConstructionException {
	/**
	 * Check if a reference point belongs to polygonal
	 * @param refPoint - is a reference point.
	 * @return KCheckOnPointData - (sideIdentifier = -2000000000, report = KCheckOnPointReport.OUTSIDE_POLYG) - if the reference point does not
	 *         belong
	 *         to the whole bounding area of polygonal; <br>
	 *         (sideIdentifier >= 0, report = KCheckOnPointReport.ON_VERTEX) - if the reference point coincides with a polygonal vertex; <br>
	 *         (sideIdentifier >= 0, report = KCheckOnPointReport.ALONG_POLYG) - if the reference point lies along polygonal sides; <br>
	 *         (sideIdentifier = -2000000000, report = KCheckOnPointReport.OUTSIDE_POLYG) - if the reference point lies outside the polygon;
	 *         <br>
	 *         (sideIdentifier = -2000000000, report = KCheckOnPointReport.INSIDE_POLYG) - if the reference point lies inside the polygon.
	 **/

	KCheckOnPointDataReadOnlyInterface result = null;

	// Wraps the external point in a KGeoPoint2D so that the core check works on one point type.
	KGeoPoint2D referencePoint = new KGeoPoint2D(refPoint);

	TraceAccess.getInstance()
		.debugBegin("COMW_FUNC_SRS_0240: checkPointInsidePolygonal(GeoPoint2D)");
	TraceAccess.getInstance()
		.debugIn(
			"Polygonal: ",
			this);
	TraceAccess.getInstance()
		.debugIn(
			"Reference point: ",
			referencePoint);
	result =
		checkPointInsidePolygonalCore(referencePoint);
	TraceAccess.getInstance()
		.debugOut(
			"KCheckOnPointData: ",
			result);
	TraceAccess.getInstance()
		.debugEnd("COMW_FUNC_SRS_0240: checkPointInsidePolygonal(GeoPoint2D)");

	return result;

    }

    @Override
    public KCheckOnPointDataReadOnlyInterface checkPointInsidePolygonal(KGeoPoint2DReadOnlyInterface refPoint)
	    throws InternalConstructionException {
	/**
	 * Check if a reference point belongs to polygonal
	 * @param refPoint - is a reference point.
	 * @return KCheckOnPointData - (sideIdentifier = -2000000000, report = KCheckOnPointReport.OUTSIDE_POLYG) - if the reference point does not
	 *         belong
	 *         to the whole bounding area of polygonal; <br>
	 *         (sideIdentifier >= 0, report = KCheckOnPointReport.ON_VERTEX) - if the reference point coincides with a polygonal vertex; <br>
	 *         (sideIdentifier >= 0, report = KCheckOnPointReport.ALONG_POLYG) - if the reference point lies along polygonal sides; <br>
	 *         (sideIdentifier = -2000000000, report = KCheckOnPointReport.OUTSIDE_POLYG) - if the reference point lies outside the polygon;
	 *         <br>
	 *         (sideIdentifier = -2000000000, report = KCheckOnPointReport.INSIDE_POLYG) - if the reference point lies inside the polygon.
	 **/

	KCheckOnPointDataReadOnlyInterface result = null;
	TraceAccess.getInstance()
		.debugBegin(
			"COMW_FUNC_SRS_0240: checkPointInsidePolygonal(KGeoPoint2DReadOnlyInterface)");
	TraceAccess.getInstance()
		.debugIn(
			"Polygonal: ",
			this);
	TraceAccess.getInstance()
		.debugIn(
			"Reference point: ",
			refPoint);
	// This overload casts directly, so refPoint must be a KGeoPoint2D.
	result =
		checkPointInsidePolygonalCore((KGeoPoint2D) refPoint);
	TraceAccess.getInstance()
		.debugOut(
			"KCheckOnPointData: ",
			result);
	TraceAccess.getInstance()
		.debugEnd(
			"COMW_FUNC_SRS_0240: checkPointInsidePolygonal(KGeoPoint2DReadOnlyInterface)");
	return result;
    }

    @Override
    public KBoundingAreaReadOnlyInterface getWholeBoundingArea() {
	/**
	 * Return the bounding area of polygonal
	 * @return KBoundingArea which contains the polygonal.
	 **/

	KBoundingAreaReadOnlyInterface result = null;
	result = wholeBoundingArea;
	return result;

    }

    @Override
    public ArrayList<KBoundingAreaReadOnlyInterface> getBoundingAreaList() {
	/**
	 * Return a list of bounding area related to every side of polygonal
	 * @return a list of KBoundingArea.
	 **/

	ArrayList<KBoundingAreaReadOnlyInterface> result = new ArrayList<KBoundingAreaReadOnlyInterface>();

	// Returns a new list on each call. Only the list is new; the bounding-area objects in it are
	// the ones this polygonal holds.
	for (KBoundingArea ba : edgeBoundingAreas) {
	    result.add(ba);
	}
	return result;

    }

    @Override
    public KVertexReadOnlyInterface getVertex(int vertexPointId) {
	/**
	 * Return the vertex of polygonal related to the specific vertexPointId number
	 * @param vertexPointId - value of vertex identifier
	 * @return a KVertex.
	 **/

	return vertexPoint.get(vertexPointId);

    }

    @Override
    public ArrayList<KVertexReadOnlyInterface> getVertexList() {
	/**
	 * Return the list of vertex of polygonal
	 * @return a list of KVertex.
	 **/

	ArrayList<KVertexReadOnlyInterface> result = new ArrayList<KVertexReadOnlyInterface>();

	for (KVertex vert : vertexPoint) {
	    result.add(vert);
	}
	return result;

    }

    @Override
    public double computePolygonalPerimeter() {
	/**
	 * Compute the perimeter of the polygonal
	 * @return the perimeter in nautical miles.
	 **/

	double result = 0;
	double sum = 0; // meters
	TraceAccess.getInstance()
		.debugBegin("COMW_FUNC_SRS_0390: computePolygonalPerimeter()");
	TraceAccess.getInstance()
		.debugIn(
			"Polygonal: ",
			this);
	TraceAccess.getInstance()
		.debugInternal("COMW_FUNC_SRS_0375: Compute polygonal length.");
	for (int index = 0; index < vertexPoint.size(); index++) {
	    // A side counts as a geodetic line when its arc angle is within the tolerance of zero.
	    // Otherwise its length is the arc length. The sum is in metres and is converted to
	    // nautical miles only once, at the end.
	    if (DataManager.isEqualTo(vertexPoint.get(index).getArcAngleRad(), 0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD)) {
		// Geodetic line
		sum = sum + edgeBoundingAreas.get(index).getGeoSegment().getLengthMeter();

	    } else {
		// Arc
		sum = sum + KArcOfCircle.computeArcLength(
			vertexPoint.get(index).getArcAngleRad(), edgeBoundingAreas.get(index).getGeoArc());
	    }
	}
	result = DataConverter.convMeterToNM(sum);
	TraceAccess.getInstance()
		.debugOut(
			"double: ",
			result);
	TraceAccess.getInstance()
		.debugEnd("COMW_FUNC_SRS_0390: computePolygonalPerimeter()");
	return result;

    }

    @Override
    public KQuadrangleSurfaceDataReadOnlyInterface getQuadrangleSurface()
	    throws InternalConstructionException {
	/**
	 * Get the surface of the polygonal, which includes the polygonal.
	 * @return A KQuadrangleSurfaceData, which is the surface of the polygonal.
	 **/
	KQuadrangleSurfaceDataReadOnlyInterface result = null;

	TraceAccess.getInstance()
		.debugBegin("COMW_FUNC_SRS_0392: getQuadrangleSurface()");
	TraceAccess.getInstance()
		.debugIn(
			"Polygonal: ",
			this);
	result =
		getQuadrangleSurfaceCore(wholeBoundingArea);
	TraceAccess.getInstance()
		.debugOut(
			"KQuadrangleSurfaceData: ",
			result);
	TraceAccess.getInstance()
		.debugEnd("COMW_FUNC_SRS_0392: getQuadrangleSurface()");
	return result;

    }

    @Override
    public String toString() {
	int i = 1;
	StringBuilder result = new StringBuilder();
	final String NEW_LINE = "\n";

	result.append(" KPolygonal {");
	result.append(NEW_LINE);
	for (KVertex vert : vertexPoint) {
	    // Vertex and edge numbers in this text start at 1, while getVertex and sideIdentifier
	    // start at 0.
	    result.append("  Vertex identifier: " + i++);
	    result.append(NEW_LINE);
	    result.append(vert);
	    result.append(NEW_LINE);
	}
	// The whole bounding area is printed only when side areas exist.
	if (edgeBoundingAreas.isEmpty()) {
	    result.append("  whole bounding area: EMPTY");
	    result.append(NEW_LINE);
	    result.append("  bounding area list: EMPTY");
	    result.append(NEW_LINE);
	} else {
	    result.append("  whole bounding area: ");
	    result.append(wholeBoundingArea);
	    i = 1;
	    for (KBoundingArea ba : edgeBoundingAreas) {
		result.append("  Edge bounding area: " + i++);
		result.append(NEW_LINE);
		result.append(ba);
		result.append(NEW_LINE);
	    }
	}
	result.append(" }");

	return result.toString();
    }

    /**
     * Returns true when a duplicate exists. The TreeSet detects duplicates through the ordering of
     * KGeoPoint2D, not through equals. An empty vertex list also returns true, so both
     * constructors reject it.
     */
    public final boolean checkDuplicateVertex() {
	TreeSet<KGeoPoint2D> vertexList = new TreeSet<KGeoPoint2D>();
	boolean result = false; // false is correct vertex list
	for (int index = 0; index < vertexPoint.size(); index++) {
	    result = vertexList.add(vertexPoint.get(index)
		    .getPoint());
	    if (!result) {
		break; // Duplicate vertex
	    }
	}
	result = !result;
	return result;
    }

    public ArrayList<KBoundingArea> getBoundingAreas() {
	ArrayList<KBoundingArea> result = null;

	result = new ArrayList<KBoundingArea>(
		edgeBoundingAreas);

	return result;
    }

    public ArrayList<KVertex> getVertexPoints() {
	ArrayList<KVertex> result = null;

	result = new ArrayList<KVertex>(
		vertexPoint);

	return result;

    }

    /**
     * Compute the bounding areas of a polygonal.<br>
     * The bounding areas can be computed, with a parametrizable tipology, as segments delimiting the surface and surfaces surround the segments
     * @param tipology - a segment for the minimal surfaces, a minimal surface, a large surface.
     * @param offsetAngle - a delay angle for the line bounding area.
     * @param vertexPoint - a list of KVertex, from which compute the polygonal.
     * @return a list of KBoundingArea with the whole boundingArea as first element, and the edgeBoundingAreas elements after.
     * @throws InternalConstructionException InternalConstructionException
     **/

    final static ArrayList<KBoundingArea> computeBoundingAreas(
	    KBoundingTypology tipology,
	    double offsetAngle,
	    ArrayList<KVertex> vertexPoint)
		    throws InternalConstructionException {
	ArrayList<KBoundingArea> result = new ArrayList<KBoundingArea>();
	ArrayList<KBoundingArea> boundingAreaList = new ArrayList<KBoundingArea>();
	KBoundingArea wholeBoundArea = null;

	KGeoPoint2D initialPoint = null;
	KGeoPoint2D finalPoint = null;
	KBoundingArea boundingArea = null;
	KGeodeticSegmentData segmentData = null;
	KGeodeticArcData arcData = null;
	ArrayList<Double> latitudeList = new ArrayList<Double>();
	ArrayList<Double> longitudeList = new ArrayList<Double>();
	double initialHeading = 0;

	int length = vertexPoint.size();
	int nextIndex = 0;
	// main phase: compute the bounding area of every side
	for (int index = 0; index < length; index++) {
	    // The last vertex links back to the first, closing the polygon. A single vertex gives one
	    // side that starts and ends on itself.
	    nextIndex = (index + 1) % length;
	    initialPoint = (vertexPoint.get(index)).getPoint();
	    finalPoint = (vertexPoint.get(nextIndex)).getPoint();
	    // A vertex's arc angle describes the side leaving that vertex.
	    initialHeading = (vertexPoint.get(index)).getArcAngleRad();
	    // Compute the bounding area of one segment or arc
	    TraceAccess.getInstance()
		    .debugInternal("COMW_FUNC_SRS_0219: Step 1.");
	    boundingArea =
		    KBoundingArea.computeBoundingArea(initialPoint, initialHeading, finalPoint, tipology, offsetAngle);
	    boundingAreaList.add(boundingArea);
	    // Find every Max and Min longitude and latitude
	    latitudeList.add(boundingArea.getMaxLatitudeRad());
	    latitudeList.add(boundingArea.getMinLatitudeRad());
	    longitudeList.add(boundingArea.getMaxLongitudeRad());
	    longitudeList.add(boundingArea.getMinLongitudeRad());
	}

	TraceAccess.getInstance()
		.debugInternal("COMW_FUNC_SRS_0219: Step 2.");
	Collections.sort(latitudeList);
	Collections.sort(longitudeList);
	// The whole box carries no segment or arc data, so segmentData and arcData stay null here.
	wholeBoundArea =
		new KBoundingArea(
			latitudeList.get(0), latitudeList.get(latitudeList.size() - 1), longitudeList.get(0),
			longitudeList.get(longitudeList.size() - 1),
			segmentData, arcData, KGeodeticDataKind.SURFACE);
	result.add(wholeBoundArea);
	result.addAll(boundingAreaList);
	return result;
    }

    KCheckOnPointData checkPointInsidePolygonalCore(KGeoPoint2D refPoint) throws OutOfRangeException {
	/**
	 * Check if a reference point belongs to polygonal
	 * @param refPoint - is a reference point.
	 * @return KCheckOnPointData - (sideIdentifier = -2000000000, report = KCheckOnPointReport.OUTSIDE_POLYG) - if the reference point does not
	 *         belong
	 *         to the whole bounding area of polygonal; <br>
	 *         (sideIdentifier >= 0, report = KCheckOnPointReport.ON_VERTEX) - if the reference point coincides with a polygonal vertex; <br>
	 *         (sideIdentifier >= 0, report = KCheckOnPointReport.ALONG_POLYG) - if the reference point lies along polygonal sides; <br>
	 *         (sideIdentifier = -2000000000, report = KCheckOnPointReport.OUTSIDE_POLYG) - if the reference point lies outside the polygon;
	 *         <br>
	 *         (sideIdentifier = -2000000000, report = KCheckOnPointReport.INSIDE_POLYG) - if the reference point lies inside the polygon.
	 **/

	KCheckOnPointData result = null;
	KCheckOnPointReport[] report = { KCheckOnPointReport.OUTSIDE_POLYG };
	KGeoPoint2D initialPointSegment = null;
	KGeoPoint2D finalPointSegment = null;

	KGeodeticSegmentData currentSegmentData = null; // current segment
	KGeodeticSegmentData segmentDataInitialPointRefPoint = null; // reference point to the initial vertex
	KGeodeticSegmentData segmentDataFinalPointRefPoint = null; // reference point to the final vertex
	KSegmentPositionData refPointPosition = null;

	// -2000000000 is the "no side" marker. It is kept for OUTSIDE_POLYG and INSIDE_POLYG and
	// replaced by a vertex or side index only when the point lies on the polygonal. The
	// one-element arrays are out-parameters that the helper methods write into.
	int[] sideIdentifier = { NotAvailableValues.NO_ASSOCIATED_SIDE_ID };
	int[] intersectionCounter = new int[1];
	int nextIndex = 0;
	int prevIndex = 0;
	final int TWO = 2;
	boolean[] isOnSegment = { false };
	int[] itemNumberSkipped = new int[1];

	int index = 0;
	if (KBoundingArea.checkPointInsideSegmentArea(wholeBoundingArea, refPoint)) {
	    // Preliminary check on the whole bounding area

	    TraceAccess.getInstance()
		    .debugInternal("COMW_FUNC_SRS_0227: Check algorithm is called.");

	    // Each side i runs from vertex i to vertex (i + 1) mod n and owns edgeBoundingAreas[i], so
	    // both lists must stay the same length and order. The loop ends as soon as the point is
	    // found on a vertex or side. The loop index may also jump forward inside the body when
	    // junction handling skips sides.
	    for (; !isOnSegment[0] && (index < edgeBoundingAreas.size()); index++) {
		nextIndex = (index + 1) % edgeBoundingAreas.size();
		// Previous index wraps backwards. With n = 4 sides, index 0 gives prev 3 and next 1, and
		// index 3 gives prev 2 and next 0.
		prevIndex = ((edgeBoundingAreas.size() - 1) + index) % edgeBoundingAreas.size();
		TraceAccess.getInstance()
			.debugInternal("COMW_FUNC_SRS_0227: Step 4.");
		// Both ends of the side are compared, so a vertex is found even on the iteration that
		// reaches it as the next index.
		if (refPoint.equals((vertexPoint.get(index)).getPoint())) {
		    report[0] = KCheckOnPointReport.ON_VERTEX;
		    sideIdentifier[0] = index;
		    isOnSegment[0] = true;
		    TraceAccess.getInstance()
			    .debugInternal("COMW_FUNC_SRS_0227: Step 2 - ON_VERTEX.");
		} else if (refPoint.equals((vertexPoint.get(nextIndex)).getPoint())) {
		    report[0] = KCheckOnPointReport.ON_VERTEX;
		    sideIdentifier[0] = nextIndex;
		    isOnSegment[0] = true;
		    TraceAccess.getInstance()
			    .debugInternal("COMW_FUNC_SRS_0227: Step 2 - ON_VERTEX.");
		} else if (!DataManager.isEqualTo(
			vertexPoint.get(index).getArcAngleRad(), 0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD)) {
		    // not geodetic
		} else {

		    initialPointSegment = (vertexPoint.get(index)).getPoint();
		    finalPointSegment = (vertexPoint.get(nextIndex)).getPoint();
		    currentSegmentData = (edgeBoundingAreas.get(index)).getGeoSegment();
		    segmentDataInitialPointRefPoint =
			    KSegment2D.computeBasicDataCore(
				    (vertexPoint.get(index)).getPoint(), refPoint);
		    segmentDataFinalPointRefPoint =
			    KSegment2D.computeBasicDataCore(
				    (vertexPoint.get(nextIndex)).getPoint(), refPoint);
		    refPointPosition =
			    KSegmentCommon.getPointPositions(
				    initialPointSegment, finalPointSegment, refPoint,
				    currentSegmentData, segmentDataInitialPointRefPoint,
				    segmentDataFinalPointRefPoint);
		    if (refPointPosition.getAlongCases() == SegmentPositionEnum.BELONGING) {
			// reference point belongs to the segment
			sideIdentifier[0] = index;
			report[0] = KCheckOnPointReport.ALONG_POLYG;
			isOnSegment[0] = true;
			TraceAccess.getInstance()
				.debugInternal("COMW_FUNC_SRS_0226: ALONG_POLYG.");
			TraceAccess
				.getInstance()
				.debugInternal(
					"COMW_FUNC_SRS_0227: Step 1 - ALONG_POLYG vertex excluded.");
		    }
		}
		// execute the next check only if necessary
		TraceAccess.getInstance()
			.debugInternal("COMW_FUNC_SRS_0227: Step 3.");
		// The ray is cast towards decreasing latitude. A point exactly north of a vertex would hit
		// that vertex, where two sides meet. The vertex is therefore counted once here, from its
		// incoming and outgoing directions, and not once per side.
		if (!isOnSegment[0]) {
		    // Junction vertex control: reference point vertically above the current vertex
		    if (DataManager.isEqualTo(
			    refPoint.getLongitudeRad(),
			    (vertexPoint.get(index)).getPoint().getLongitudeRad(),
			    4.8481370029662685e-09)
			    && DataManager.isGreaterThan(
				    refPoint.getLatitudeRad(),
				    (vertexPoint.get(index)).getPoint().getLatitudeRad(),
				    4.8481370029662685e-09)) {
			isOnSegment[0] = manageJunctionPoints(refPoint, index, prevIndex, intersectionCounter, itemNumberSkipped);
			// Sides skipped along the meridian are jumped over by moving the loop index. The
			// loop's own increment then moves on to the first side after them.
			index = index + itemNumberSkipped[0]; // add the skipped items or zero
			if (isOnSegment[0]) {
			    sideIdentifier[0] = index;
			    report[0] = KCheckOnPointReport.ALONG_POLYG;
			    TraceAccess.getInstance()
				    .debugInternal("COMW_FUNC_SRS_0226: ALONG_POLYG.");
			    TraceAccess
				    .getInstance()
				    .debugInternal(
					    "COMW_FUNC_SRS_0227: Step 1 - ALONG_POLYG vertex excluded.");
			} else if (itemNumberSkipped[0] != 0) {
			    // recompute the segment data for the side reached after skipping
			    nextIndex = (index + 1) % edgeBoundingAreas.size();
			    initialPointSegment = (vertexPoint.get(index)).getPoint();
			    finalPointSegment = (vertexPoint.get(nextIndex)).getPoint();
			    currentSegmentData = (edgeBoundingAreas.get(index)).getGeoSegment();
			    // reference point to the initial vertex
			    segmentDataInitialPointRefPoint =
				    KSegment2D.computeBasicDataCore(
					    (vertexPoint.get(index)).getPoint(), refPoint);
			    // reference point to the final vertex
			    segmentDataFinalPointRefPoint =
				    KSegment2D.computeBasicDataCore(
					    (vertexPoint.get(nextIndex)).getPoint(), refPoint);
			    // reference point position
			    refPointPosition =
				    KSegmentCommon.getPointPositions(
					    initialPointSegment, finalPointSegment, refPoint,
					    currentSegmentData, segmentDataInitialPointRefPoint,
					    segmentDataFinalPointRefPoint);
			}
		    }
		    // The bounding-area filter must come first. manageGeodetic and manageArc assume the
		    // point is south of, or within, the side's latitude span and strictly inside its
		    // longitude span.
		    if (!isValidArea(refPoint, edgeBoundingAreas.get(index)) || isOnSegment[0]) {
			// skipped if outside the side bounding area or already on the polygonal
		    } else if (DataManager.isEqualTo(
			    vertexPoint.get(index).getArcAngleRad(), 0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD)) {
			// Geodetic part of polygonal
			manageGeodetic(refPoint, intersectionCounter, index, nextIndex, refPointPosition);
		    } else {
			// Arc part of polygonal
			manageArc(
				refPoint, intersectionCounter, index, nextIndex, sideIdentifier, isOnSegment,
				report);
		    }
		}
	    }
	    // odd number of intersections means inside
	    if (!isOnSegment[0]) {
		// Ray-casting parity. Zero or an even number of crossings means outside, and an odd number
		// means inside.
		if (intersectionCounter[0] % TWO == 0) {
		    report[0] = KCheckOnPointReport.OUTSIDE_POLYG;
		    TraceAccess.getInstance()
			    .debugInternal("COMW_FUNC_SRS_0226: OUTSIDE_POLYG.");
		    TraceAccess.getInstance()
			    .debugInternal("COMW_FUNC_SRS_0227: Step 5 - OUTSIDE_POLYG.");
		} else {
		    report[0] = KCheckOnPointReport.INSIDE_POLYG;
		    TraceAccess.getInstance()
			    .debugInternal("COMW_FUNC_SRS_0226: INSIDE_POLYG.");
		    TraceAccess.getInstance()
			    .debugInternal("COMW_FUNC_SRS_0227: Step 5 - INSIDE_POLYG.");
		}
	    }
	} else {
	    // A point outside the whole bounding area is never tested side by side. It returns
	    // OUTSIDE_POLYG with the "no side" marker.
	    TraceAccess.getInstance()
		    .debugInternal("COMW_FUNC_SRS_0341: OUTSIDE_POLYG - No preliminary check.");
	}

	result = new KCheckOnPointData(sideIdentifier[0], report[0]);
	return result;
    }

    /**
     * Planar variant. It casts a ray along the point's latitude towards decreasing longitude and
     * toggles inside at each straight-side crossing. Arc sides can add one more toggle, applied at
     * most once per call because of insideCircle. Each call also adds 1 to
     * numCheckPointOnPolygonal[0], which the caller must size to at least one element.
     */
    boolean checkPointInsidePolygonalL(
	    double pointLatitude, double pointLongitude, int[] numCheckPointOnPolygonal)
	    throws OutOfRangeException {
	boolean result = false;
	boolean insidePolygonal = false;
	boolean insideCircle = false;
	int SIZE_VERTEX = vertexPoint.size();
	int nextIndex = 0;
	double currentVertexLat = 0.0, currentVertexLong = 0.0, nextVertexLat = 0.0, nextVertexLong = 0.0,
		condition = 0.0;
	double dp = 0.0, d1 = 0.0, d2 = 0.0, delta1 = 0.0, delta2 = 0.0, radius = 0.0, distance = 0.0;
	KGeoPoint2D initialPoint = null, finalPoint = null;

	for (int index = 0; index <= SIZE_VERTEX - 1; index++) {
	    nextIndex = (1 + index) % SIZE_VERTEX;

	    currentVertexLat = vertexPoint.get(index).getPoint().getLatitudeRad();
	    currentVertexLong = vertexPoint.get(index).getPoint().getLongitudeRad();

	    nextVertexLat = vertexPoint.get(nextIndex).getPoint().getLatitudeRad();
	    nextVertexLong = vertexPoint.get(nextIndex).getPoint().getLongitudeRad();

	    // planar ray crossing on the straight side
	    if ((currentVertexLat < pointLatitude && nextVertexLat >= pointLatitude) ||
		    (nextVertexLat < pointLatitude && currentVertexLat >= pointLatitude)) {
		condition =
			currentVertexLong + (((pointLatitude - currentVertexLat) /
				(nextVertexLat - currentVertexLat)) *
				(nextVertexLong - currentVertexLong));
		if (condition < pointLongitude) {
		    insidePolygonal = !insidePolygonal;
		}
	    }

	    if (!DataManager.isEqualTo(
		    vertexPoint.get(index).getArcAngleRad(), 0,
		    0) &&
		    !
		    insideCircle) {
		if ((edgeBoundingAreas.get(index).getMinLatitudeRad() <= pointLatitude) &&
			(edgeBoundingAreas.get(index).getMaxLatitudeRad() >= pointLatitude)) {

		    dp = Math.atan2(
			    (pointLatitude - currentVertexLat),
			    (pointLongitude - currentVertexLong));
		    d1 = Math.atan2(
			    (nextVertexLat - currentVertexLat),
			    (nextVertexLong - currentVertexLong));
		    d2 = d1 + vertexPoint.get(index).getArcAngleRad();

		    delta1 = KBearing.computeDeltaAngle(dp, d1);
		    delta2 = KBearing.computeDeltaAngle(dp, d2);

		    // A sign change means the point's direction from the start vertex lies between the
		    // chord and the arc's tangent-shifted direction. The circle distance then decides
		    // whether the point falls in the arc bulge.
		    if (delta1 * delta2 < 0) {
			// delta1,delta2 different sign (so they are in circle area)
			radius = edgeBoundingAreas.get(index).getGeoArc()
				.getCircle()
				.getRadiusMeter();

			initialPoint = new KGeoPoint2D(pointLatitude, pointLongitude);
			finalPoint = new KGeoPoint2D(
				edgeBoundingAreas.get(index).getGeoArc().getCircle().getCentre()
					.getLatitudeRad(),
				edgeBoundingAreas.get(index).getGeoArc().getCircle().getCentre()
					.getLongitudeRad());
			distance = KSegment2D.computeBasicDataCore(initialPoint, finalPoint)
				.getLengthMeter();

			if (distance < radius) {
			    insideCircle = true;
			    insidePolygonal = !insidePolygonal;
			}
		    } // not inside circle
		} // not inside bounding area
	    } // straight segment or already inside circle
	}
	numCheckPointOnPolygonal[0] = numCheckPointOnPolygonal[0] + 1;
	result = insidePolygonal;
	return result;
    }

    /**
     * Keeps a side only if the point is not wholly north of it and its longitude is strictly
     * between the side's longitude limits. There is no maximum-latitude test, because a point
     * north of the side is still crossed by the southward ray. A point exactly on an end longitude
     * is left to the junction check of that end vertex.
     */
    private boolean isValidArea(KGeoPoint2D point, KBoundingArea boundingArea) {
	boolean result = false;
	double refPointLatitude = point.getLatitudeRad();
	double refPointLongitude = point.getLongitudeRad();
	double minLongBoundingArea = boundingArea.getMinLongitudeRad();
	double maxLongBoundingArea = boundingArea.getMaxLongitudeRad();
	double minLatBoundingArea = boundingArea.getMinLatitudeRad();

	if ((DataManager.isGreaterEqualTo(refPointLatitude, minLatBoundingArea, 4.8481370029662685e-09)) &&
		(DataManager.isGreaterThan(refPointLongitude, minLongBoundingArea, 4.8481370029662685e-09))
		&& (DataManager.isLessThan(refPointLongitude, maxLongBoundingArea, 4.8481370029662685e-09))) {
	    result = true;
	}
	return result;
    }

    /**
     * A point north of a geodetic side's bounding area that passes isValidArea lies above the side
     * within its longitude span. The southward ray must therefore cross the side.
     */
    private boolean isPointAboveArea(KGeoPoint2D point, KBoundingArea boundingArea) {
	boolean result = false;
	double refPointLatitude = point.getLatitudeRad();
	double maxLatBoundingArea = boundingArea.getMaxLatitudeRad();
	if (DataManager.isGreaterThan(refPointLatitude, maxLatBoundingArea, 4.8481370029662685e-09)) {
	    result = true;
	}
	return result;
    }

    private
	    boolean
	    manageJunctionPoints(
		    KGeoPoint2D point,
		    int index,
		    int prevIndex,
		    int[] intersection,
		    int[] itemNumberSkipped)
		    throws OutOfRangeException {
	boolean result = false;
	double fdirection = 0;
	double tdirection = 0;
	double dbrg1 = 0;
	double dbrg2 = 0;
	double prevAngleVertex = 0;
	double finalBearing = 0;
	KGeodeticSegmentData prevSegment = null;

	prevSegment = edgeBoundingAreas.get(prevIndex).getGeoSegment();
	prevAngleVertex = vertexPoint.get(prevIndex).getArcAngleRad();
	finalBearing = prevSegment.getFinalBearingAngle().getAngleRad();
	// reverse original final bearing
	fdirection = finalBearing + Math.PI - prevAngleVertex;
	fdirection = KBearing.roundNormalization(fdirection);

	// directions along the meridian (0 or pi) are skipped
	if (!(DataManager.isEqualTo(fdirection, 0, 0)) &&
		!(DataManager.isEqualTo(fdirection, Math.PI, 0))) {
	    tdirection = getNextDirection(point, index, itemNumberSkipped);
	    // -2000000000 is the marker from getNextDirection, meaning the point lies on a geodetic
	    // side. The crossing count is left untouched.
	    if (DataManager.isEqualTo(tdirection, -2000000000, 0)) {
		// the reference point lies on the next geodetic segment
		result = true;
		return result;
	    }
	    // incoming and outgoing directions on opposite sides of the meridian: one crossing
	    dbrg1 = KBearing.computeDeltaAngle(fdirection, Math.PI);
	    dbrg2 = KBearing.computeDeltaAngle(tdirection, Math.PI);
	    if (DataManager.isLessThan(dbrg1 * dbrg2, 0, 0)) {
		intersection[0] = intersection[0] + 1;
	    }
	}
	return result;
    }

    // get the next direction and skip segments if necessary
    private double getNextDirection(KGeoPoint2D point, int index, int[] itemNumberSkipped)
	    throws OutOfRangeException {
	double result = 0;

	KGeoPoint2D initialPointSegment = null;
	KGeoPoint2D finalPointSegment = null;

	KGeodeticSegmentData currentSegmentData = null; // current segment
	KGeodeticSegmentData segmentDataInitialPointRefPoint = null; // reference point to the initial vertex
	KGeodeticSegmentData segmentDataFinalPointRefPoint = null; // reference point to the final vertex
	KSegmentPositionData refPointPosition = null;

	int nextIndex = 0;
	double tdirection = 0;
	// Reset on every call, because the caller adds this count to its loop index.
	itemNumberSkipped[0] = 0; // start condition
	do {
	    nextIndex = (index + 1) % edgeBoundingAreas.size();
	    currentSegmentData = (edgeBoundingAreas.get(index)).getGeoSegment();
	    tdirection = currentSegmentData.getInitialBearingAngle()
		    .getAngleRad()
		    + vertexPoint.get(index).getArcAngleRad();

	    if (DataManager.isEqualTo(vertexPoint.get(index).getArcAngleRad(), 0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD)) {

		// geodetic segment alone
		initialPointSegment = (vertexPoint.get(index)).getPoint();
		finalPointSegment = (vertexPoint.get(nextIndex)).getPoint();
		currentSegmentData = (edgeBoundingAreas.get(index)).getGeoSegment();
		// reference point to the initial vertex
		segmentDataInitialPointRefPoint =
			KSegment2D.computeBasicDataCore(
				(vertexPoint.get(index)).getPoint(), point);
		// reference point to the final vertex
		segmentDataFinalPointRefPoint =
			KSegment2D.computeBasicDataCore(
				(vertexPoint.get(nextIndex)).getPoint(), point);
		// reference point position
		refPointPosition =
			KSegmentCommon.getPointPositions(
				initialPointSegment, finalPointSegment, point, currentSegmentData,
				segmentDataInitialPointRefPoint, segmentDataFinalPointRefPoint);
		if (refPointPosition.getAlongCases() == SegmentPositionEnum.BELONGING) {
		    // marker: reference point belongs to the segment
		    tdirection = -2000000000;
		    break;
		}
	    }
	    // sides along the meridian are skipped
	    if (DataManager.isEqualTo(tdirection, 0, 4.8481370029662685e-09) ||
		    DataManager.isEqualTo(
			    tdirection, Math.PI,
			    4.8481370029662685e-09)) {
		// Past the last side the walk wraps to side 0 and stops there. The wrap is not added to
		// itemNumberSkipped, so the caller's index never goes beyond the last side.
		index++;
		if (index > edgeBoundingAreas.size() - 1) {
		    currentSegmentData = (edgeBoundingAreas.get(0)).getGeoSegment();
		    tdirection = currentSegmentData.getInitialBearingAngle()
			    .getAngleRad()
			    + vertexPoint.get(0)
				    .getArcAngleRad();
		    tdirection = KBearing.roundNormalization(tdirection);
		    break;
		}
		itemNumberSkipped[0] = itemNumberSkipped[0] + 1;
	    } else {
		break;
	    }
	} while (true);

	result = tdirection;

	return result;
    }

    private KQuadrangleSurfaceData getQuadrangleSurfaceCore(KBoundingArea boundingArea)
	    throws InternalConstructionException {
	/**
	 * Get the surface of the polygonal, which includes the polygonal.
	 * @return A KQuadrangleSurfaceData, which is the surface of the polygonal.
	 **/
	KQuadrangleSurfaceData result = null;
	result = KBoundingArea.getQuadrangleSurfaceArea(boundingArea);
	return result;
    }

    private
	    void
	    manageArc(
		    KGeoPoint2D refPoint,
		    int[] intersectionCounter,
		    int index,
		    int nextIndex,
		    int[] sideIdentifier,
		    boolean[] isOnSegment,
		    KCheckOnPointReport[] report)
		    throws OutOfRangeException {

	KCircle arc = null; // generic arc
	KGeoPoint2D centre = null; // centre of generic arc
	KGeodeticSegmentData segmentFromCentre = null;
	KConvexityOfArc convexity = KConvexityOfArc.EAST_ARC;
	double lengthRadius = 0; // generic arc radius
	double lengthFromCentreToPoint = 0;
	double directionFromCentreToPoint = 0;
	double angle = 0;
	KTurnDirectionEnum direction = null;
	boolean isPointInsideSector = false;
	// arc case
	arc =
		edgeBoundingAreas.get(index).getGeoArc()
			.getCircle();
	lengthRadius = arc.getRadiusMeter();
	centre = arc.getCentre();
	// calculate distance and angle
	segmentFromCentre = KSegment2D.computeBasicDataCore(centre, refPoint);
	lengthFromCentreToPoint = segmentFromCentre.getLengthMeter();
	directionFromCentreToPoint = segmentFromCentre.getInitialBearingAngle()
		.getAngleRad();

	// A non-negative arc angle is treated as counterclockwise, so a zero angle never selects
	// CLOCKWISE.
	if (DataManager.isGreaterEqualTo(vertexPoint.get(index).getArcAngleRad(), 0, 0)) {
	    // positive so counterclock
	    direction = KTurnDirectionEnum.COUNTERCLOCKWISE;
	} else {
	    // negative so clock
	    direction = KTurnDirectionEnum.CLOCKWISE;

	}

	isPointInsideSector =
		KArcOfCircle.checkAzimuthInsideSector(
			edgeBoundingAreas.get(index).getGeoArc()
				.getStartRadialAngle()
				.getAngleRad(),
			edgeBoundingAreas.get(index).getGeoArc()
				.getEndRadialAngle()
				.getAngleRad(),
			directionFromCentreToPoint, direction);

	// A point within 2 of the radius, in the metre units of both lengths, and inside the arc's
	// sector lies on the arc. The sector test matters because a full-circle distance match alone
	// is not enough.
	if (DataManager.isEqualTo(lengthFromCentreToPoint, lengthRadius, ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD) && isPointInsideSector) {
	    report[0] = KCheckOnPointReport.ALONG_POLYG;
	    isOnSegment[0] = true;
	    sideIdentifier[0] = index;
	    TraceAccess.getInstance()
		    .debugInternal("COMW_FUNC_SRS_0226: ALONG_POLYG.");
	    TraceAccess.getInstance()
		    .debugInternal("COMW_FUNC_SRS_0227: Step 1 - ALONG_POLYG vertex excluded.");
	} else {
	    convexity = getArcConvexity(index, nextIndex);
	    KCheckOnPointBelongsToArcBand positionPoint =
		    checkPointBelongsToArcBand(
			    index, nextIndex, refPoint, edgeBoundingAreas.get(index));
	    // Outside the chord's longitude span but still inside the side's box, the ray crosses the
	    // arc only when the point lies inside the circle.
	    if ((positionPoint == KCheckOnPointBelongsToArcBand.LEFT_BAND) ||
		    (positionPoint == KCheckOnPointBelongsToArcBand.RIGHT_BAND)) {
		if (DataManager.isLessThan(lengthFromCentreToPoint, lengthRadius, ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
		    intersectionCounter[0] = intersectionCounter[0] + 1;
		}
	    } else if (positionPoint == KCheckOnPointBelongsToArcBand.CENTER_BAND) {
		// the point is in the central band
		angle =
			KBearing.computeDeltaAngle(directionFromCentreToPoint, ConstantValues.CIRCLE_QUARTER_RAD);
		// In the central band the count depends on convexity and on the bearing from the centre
		// measured against the fixed reference 1.5707963267948966. EAST_ARC and WEST_ARC, and a
		// null convexity, never add a crossing here.
		if (convexity == KConvexityOfArc.CONCAVE_ARC) {
		    if ((DataManager.isGreaterThan(lengthFromCentreToPoint, lengthRadius, ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) && (angle <= 0)) {
			intersectionCounter[0] = intersectionCounter[0] + 1;
		    }
		} else if (convexity == KConvexityOfArc.CONVEX_ARC) {
		    if ((DataManager.isLessThan(lengthFromCentreToPoint, lengthRadius, ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) ||
			    (angle < 0)) {
			intersectionCounter[0] = intersectionCounter[0] + 1;
		    }
		}
	    }
	}
    }

    private void manageGeodetic(
	    KGeoPoint2D refPoint,
	    int[] intersectionCounter,
	    int index,
	    int nextIndex,
	    KSegmentPositionData refPointPosition) {
	// manage case reference point above max latitude
	if (isPointAboveArea(refPoint, edgeBoundingAreas.get(index))) {
	    intersectionCounter[0] = intersectionCounter[0] + 1;
	} else {
	    // Inside the side's box, the crossing depends on which side of the line the point lies,
	    // taken with the side's east or west running direction. A point left of an eastward side,
	    // or right of a westward side, is a crossing.
	    if (((refPointPosition.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_LEFT) &&
		    (isCurrVertexPrevious(index, nextIndex))) ||
		    ((refPointPosition.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_RIGHT) &&
			    (!isCurrVertexPrevious(index, nextIndex)))) {
		intersectionCounter[0] = intersectionCounter[0] + 1;
	    }
	}
    }

    /**
     * True only when the side runs towards increasing longitude, beyond the tolerance.
     */
    private boolean isCurrVertexPrevious(int index, int nextIndex) {
	boolean result = false;
	KGeoPoint2D initialPointSegment = null;
	KGeoPoint2D finalPointSegment = null;

	initialPointSegment = (vertexPoint.get(index)).getPoint();
	finalPointSegment = (vertexPoint.get(nextIndex)).getPoint();
	if (DataManager.isLessThan(
		initialPointSegment.getLongitudeRad(),
		finalPointSegment.getLongitudeRad(), 4.8481370029662685e-09)) {
	    result = true;
	}
	return result;
    }

    private
	    KConvexityOfArc
	    getArcConvexity(int index, int nextIndex) {
	// Longitude order is tested before latitude. Latitude decides only when both endpoints share a
	// longitude within the tolerance. If no branch matches, for example because the arc angle is
	// within tolerance of zero, the result is null.
	KConvexityOfArc[] report = new KConvexityOfArc[1];
	if ((DataManager.isLessThan(
		vertexPoint.get(index).getPoint().getLongitudeRad(),
		vertexPoint.get(nextIndex).getPoint().getLongitudeRad(), 4.8481370029662685e-09)) &&
		(DataManager.isGreaterThan(vertexPoint.get(index).getArcAngleRad(), 0,
			ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))) {
	    report[0] = KConvexityOfArc.CONVEX_ARC;
	} else if ((DataManager.isLessThan(
		vertexPoint.get(index).getPoint().getLongitudeRad(),
		vertexPoint.get(nextIndex).getPoint().getLongitudeRad(), 4.8481370029662685e-09)) &&
		(DataManager.isLessThan(vertexPoint.get(index).getArcAngleRad(), 0,
			ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))) {
	    report[0] = KConvexityOfArc.CONCAVE_ARC;
	} else if ((DataManager.isGreaterThan(
		vertexPoint.get(index).getPoint().getLongitudeRad(),
		vertexPoint.get(nextIndex).getPoint().getLongitudeRad(), 4.8481370029662685e-09)) &&
		(DataManager.isGreaterThan(vertexPoint.get(index).getArcAngleRad(), 0,
			ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))) {
	    report[0] = KConvexityOfArc.CONCAVE_ARC;
	} else if ((DataManager.isGreaterThan(
		vertexPoint.get(index).getPoint().getLongitudeRad(),
		vertexPoint.get(nextIndex).getPoint().getLongitudeRad(), 4.8481370029662685e-09)) &&
		(DataManager.isLessThan(vertexPoint.get(index).getArcAngleRad(), 0,
			ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))) {
	    report[0] = KConvexityOfArc.CONVEX_ARC;
	} else if ((DataManager.isGreaterThan(
		vertexPoint.get(index).getPoint().getLatitudeRad(),
		vertexPoint.get(nextIndex).getPoint().getLatitudeRad(), 4.8481370029662685e-09)) &&
		(DataManager.isGreaterThan(vertexPoint.get(index).getArcAngleRad(), 0,
			ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))) {
	    report[0] = KConvexityOfArc.EAST_ARC;
	} else if ((DataManager.isGreaterThan(
		vertexPoint.get(index).getPoint().getLatitudeRad(),
		vertexPoint.get(nextIndex).getPoint().getLatitudeRad(), 4.8481370029662685e-09)) &&
		(DataManager.isLessThan(vertexPoint.get(index).getArcAngleRad(), 0,
			ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))) {
	    report[0] = KConvexityOfArc.WEST_ARC;
	} else if ((DataManager.isLessThan(
		vertexPoint.get(index).getPoint().getLatitudeRad(),
		vertexPoint.get(nextIndex).getPoint().getLatitudeRad(), 4.8481370029662685e-09)) &&
		(DataManager.isGreaterThan(vertexPoint.get(index).getArcAngleRad(), 0,
			ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))) {
	    report[0] = KConvexityOfArc.WEST_ARC;
	} else if ((DataManager.isLessThan(
		vertexPoint.get(index).getPoint().getLatitudeRad(),
		vertexPoint.get(nextIndex).getPoint().getLatitudeRad(), 4.8481370029662685e-09)) &&
		(DataManager.isLessThan(vertexPoint.get(index).getArcAngleRad(), 0,
			ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))) {
	    report[0] = KConvexityOfArc.EAST_ARC;
	}
	return report[0];

    }

    /**
     * Splits the side's box into longitude bands. [box min, chord min) is LEFT_BAND, [chord min,
     * chord max] is CENTER_BAND, and (chord max, box max] is RIGHT_BAND. A point outside all three
     * gets NONE_BAND.
     */
    private
	    KCheckOnPointBelongsToArcBand
	    checkPointBelongsToArcBand(int index, int nextIndex, KGeoPoint2D refPoint, KBoundingArea boundingArea) {
	KCheckOnPointBelongsToArcBand result = KCheckOnPointBelongsToArcBand.NONE_BAND;
	double vertex1Long = 0;
	double vertex2Long = 0;
	double vertexMaxLong = 0;
	double vertexMinLong = 0;
	vertex1Long = vertexPoint.get(index).getPoint().getLongitudeRad();
	vertex2Long = vertexPoint.get(nextIndex).getPoint().getLongitudeRad();
	vertexMinLong = Math.min(vertex1Long, vertex2Long);
	vertexMaxLong = Math.max(vertex1Long, vertex2Long);
	if (DataManager.isGreaterEqualTo(refPoint.getLongitudeRad(), boundingArea.getMinLongitudeRad(),
		4.8481370029662685e-09) && DataManager.isLessThan(refPoint.getLongitudeRad(), vertexMinLong,
			4.8481370029662685e-09)) {
	    result = KCheckOnPointBelongsToArcBand.LEFT_BAND;
	} else if (DataManager.isGreaterEqualTo(refPoint.getLongitudeRad(), vertexMinLong, 4.8481370029662685e-09) &&
		DataManager.isLessEqualTo(refPoint.getLongitudeRad(), vertexMaxLong, 4.8481370029662685e-09)) {
	    result = KCheckOnPointBelongsToArcBand.CENTER_BAND;
	} else if (DataManager.isGreaterThan(refPoint.getLongitudeRad(), vertexMaxLong, 4.8481370029662685e-09) &&
		DataManager.isLessEqualTo(refPoint.getLongitudeRad(), boundingArea.getMaxLongitudeRad(),
			4.8481370029662685e-09)) {
	    result = KCheckOnPointBelongsToArcBand.RIGHT_BAND;
	}
	return result;
    }

}
