package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectedPointAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.VerticalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KMinSeparationDistanceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.trajectory.KRouteReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.RangeLimit;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;

import java.util.ArrayList;

/**
 * Route made of 2D geodetic points and the bounding areas of its segments.<br>
 */

class KRoute implements KRouteReadOnlyInterface {

	/** List of the route points. */
	private ArrayList<KGeoPoint2D> routePoints      = new ArrayList<KGeoPoint2D>();
	/** List of route area data for each segment. */
	private ArrayList<KBoundingArea> routeAreaData  = new ArrayList<KBoundingArea>();

	/**
	 * The constructor.
	 * @param routePointsList  the route points
	 * @throws InternalConstructionException 
	 */
	KRoute(ArrayList<KGeoPoint2DReadOnlyInterface> routePointsList) throws InternalConstructionException {

		KGeoPoint2D             initialPoint    = null;
		KGeoPoint2D             finalPoint      = null;
		KGeodeticSegmentData    segmentData     = null;
		KBoundingArea           boundingArea    = null;

		// An empty list makes get(0) throw. A single point gives a route with no segments and no
		// area data.
		int routeSize       = routePointsList.size();
		int index;

		//get the first point and put it into the list
		routePoints.add((KGeoPoint2D) routePointsList.get(0));

		// Segment index maps to point indices: area entry i covers points i and i+1. Every method
		// relies on routeAreaData having one entry fewer than routePoints.
		for (index = 0; index < routeSize -1; index++) {
			initialPoint    = (KGeoPoint2D) routePointsList.get(index);
			finalPoint      = (KGeoPoint2D) routePointsList.get(index + 1);
			
			// Equal consecutive points would form a segment without horizontal extent, so the
			// whole route is rejected.
			if (initialPoint.equals(finalPoint)) {
				TraceAccess.getInstance().warning("The route contains a vertical route segment.");
				throw new SemanticException("The route contains a vertical route segment.");				
			}
			
			//get other points and put into route point list
			routePoints.add(finalPoint);

			//set up the segment data
			
			segmentData = KSegment2D.computeBasicDataCore(initialPoint, finalPoint);

			//set up the Area Data
			boundingArea = KBoundingArea.computeSegmentBoundingArea(initialPoint, finalPoint, //NOSONAR
					KBoundingTypology.REFINED_AREA, 0.0, 
					segmentData);

			//add the bounding area to the route list
			routeAreaData.add(boundingArea);

		}

	}

	/**
	 * Another constructor.
	 * @param trajectory  the trajectory
	 */
	KRoute(KTrajectory trajectory) {

		KGeoPoint2D point2D = null;

		//extract points e segments
		for(KTrajectoryPoint trjPoint : trajectory.getTrajectoryPoints()) {

			point2D = (KGeoPoint2D)trjPoint.getPoint2D();
			routePoints.add(point2D);
		}

		// No check on repeated points is made here. Zero-length segments from the trajectory are
		// skipped later in computePointNearestRefPoint.
		routeAreaData = trajectory.getTrajectoryAreaData();

	}	

	/*************************************************
	 * Public methods from the interface
	 *************************************************/

	/** {@inheritDoc}
	 */
	@Override
	public KGeoPoint2DReadOnlyInterface getRoutePoint(int routePointId) throws NotAvailableObjectException {

		KGeoPoint2DReadOnlyInterface result = null;

		//check of the route point list size
		if ((routePointId < 0) || (routePointId >= routePoints.size())) {
			TraceAccess.getInstance().warning("Try to get a not available object");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}

		//get the route point from the route point list
		result = routePoints.get(routePointId);

		return result;
	}

	/** {@inheritDoc}
	 */
	@Override
	public ArrayList<KGeoPoint2DReadOnlyInterface> getRoutePointsList() {

		ArrayList<KGeoPoint2DReadOnlyInterface> result = null;

		//make a shallow copy of the route point list
		result = new ArrayList<KGeoPoint2DReadOnlyInterface>(routePoints);

		return result;
	}

	/** {@inheritDoc}
	 */
	@Override
	public int getRouteSize() {

		//get the route point list size
		return routePoints.size();
	}
	
	/** {@inheritDoc}
	 */
	@Override
	public String toString() {

		int		i 			= 0;

		StringBuilder result     = new StringBuilder();

		final String NEW_LINE = "\n";
		result.append("KRoute {");
		result.append(NEW_LINE);

		for (KGeoPoint2D   point : routePoints) {
			result.append(" Route identifier: " + i++);
			result.append(NEW_LINE);
			result.append(point);
			result.append(NEW_LINE);
		}
		result.append("}");
		return result.toString();
	}

	/*************************************************
	 * public methods from the interface
	 *************************************************/

	/** {@inheritDoc}
	 */	
	@Override
	public KMinSeparationDistanceDataReadOnlyInterface getMinSeparationDistance(KRouteReadOnlyInterface referenceRoute)
			throws InternalConstructionException {

		KMinSeparationDistanceDataReadOnlyInterface result;

		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2004: getMinSeparationDistance(KRouteReadOnlyInterface)");

		TraceAccess.getInstance().debugIn("Obj route: ", this);
		TraceAccess.getInstance().debugIn("Reference route: ", referenceRoute);

		// Any implementation of the interface other than KRoute makes this cast throw
		// ClassCastException.
		result = getMinSeparationDistanceCore((KRoute) referenceRoute);

		TraceAccess.getInstance().debugOut("KMinSeparationDistanceData: ", result);

		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2004: getMinSeparationDistance(KRouteReadOnlyInterface)");

		return result;


	}	

	/*************************************************
	 * Package methods
	 *************************************************/	

	/**
	 * Getter method for reading the fully protected route point list.
	 * @return the route point list (copy)
	 */
	ArrayList<KGeoPoint2D>	getRoutePoints() {

		ArrayList<KGeoPoint2D> result = null;

		//make a shallow copy of the route point list
		result = new ArrayList<KGeoPoint2D>(routePoints);

		return result;		
	}

	/**
	 * Getter method for reading the fully protected route area data
	 * @return the route area data (copy)
	 */
	ArrayList<KBoundingArea> getRouteAreaData() {

		ArrayList<KBoundingArea>	result = null;

		result = new ArrayList<KBoundingArea>(routeAreaData);

		return result;		
	}

	/**
	 * Method for computing the projection point from the reference point to the route.
	 * It returns the point with minimum distance to the reference point.
	 * @param referencePoint         the reference point
	 * @param offsetAngle            should be fixed at π/2 for the first call. For subsequent calls the previous valueof it is passed in.
	 * @param totalNumberProcessedSegments   the number of the processed segments.
	 * @return the candidate projected point to the reference point
	 * @throws OutOfRangeException
	 */
	KCandidateProjPoint2D computePointNearestRefPoint(KGeoPoint2D referencePoint, double[] offsetAngle, int[] totalNumberProcessedSegments) throws OutOfRangeException { //NOSONAR
		
		KCandidateProjPoint2D       result                      = null;
		KBoundingArea               refArea                     = null;

		KGeoPoint2D                 initialPointSegment         = null;
		KGeoPoint2D                 finalPointSegment           = null;
		KOrthogonalProjectionData   orthProjData                = null;
		KCandidateProjPoint2D       candidateProjectedPoint     = null;

		double[] distRefPointToProjPoint                        = new double[1];  
		double[] distFinalPointToRefPoint                       = new double[1];  
		double[] distInitPointToRefPoint                        = new double[1];  
		double[] distInitPointToProjPoint                       = new double[1];   

		double minimumDistance	= RangeLimit.MAX_GEO_DISTANCE_MT_VALUE; //initial value of the minimum distance
		double previousDistance	= 0.0;

		int countDiscontinuity = 0;
		int numberProcessedSegments = countDiscontinuity;
		
		int count	= numberProcessedSegments;
		int routeSize           = 0;
		
		boolean[] 		                    skipSegment = {false};           
		
		// This is only a placeholder. result stays null unless a helper produces a candidate.
		candidateProjectedPoint = new KCandidateProjPoint2D(referencePoint, KProjectedPointAttribute.NO_ATTRIBUTE, 
				minimumDistance - 1.0, count, countDiscontinuity);          
		// This is the last segment index. A single-point route has no segments, so the loop does
		// not run and null is returned.
		routeSize               = routeAreaData.size() -1;            


		// Compute the reference Bounding Area with Radius equal to the phi angle value
		refArea = KBoundingArea.computeAreaAroundPoint(referencePoint, offsetAngle[0]);

		// point nearest routes segments
		for (count = 0; 	count <=  routeSize												&&
				DataManager.isGreaterThan(minimumDistance, 0, ThresholdParameters.ERROR_RANGE_THRESHOLD);	count++) {

			//A zero-length segment is counted as a discontinuity and skipped
			if (DataManager.isEqualTo(routeAreaData.get(count).getGeoSegment().getLengthMeter(), 0, 0)) {
				countDiscontinuity++;
				continue;
			} 

			// This is kept to detect, after the switch, whether this segment improved the minimum.
			previousDistance = minimumDistance;

			//Verify the intersection between the reference Bounding Area and the routeAreaData
			if(refArea.computeAreaIntersection(routeAreaData.get(count))) {
				numberProcessedSegments ++;

				// Segment count always spans route points count and count+1.
				initialPointSegment = routePoints.get(count);
				finalPointSegment   = routePoints.get(count+1);

				orthProjData = KSegment2D.getOrthogonalProjectionTrj(initialPointSegment, 
						finalPointSegment, 
						routeAreaData.get(count).getGeoSegment(),
						referencePoint,
						distRefPointToProjPoint, 
						distInitPointToRefPoint, 
						distFinalPointToRefPoint, 
						distInitPointToProjPoint
						);

				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0257: Compute candidate projected point.");

				// Compute the distance between the reference point and the candidate projected Point
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0307: Compute the distance between" 
						+ "the reference point and the candidate projected Point.");					

				switch(orthProjData.getOrthogonalProjectionPositionEnum()) {

				case BEFORE:
					candidateProjectedPoint = beforeProjectedPoint(count, countDiscontinuity, 
							distInitPointToRefPoint[0], minimumDistance);
					if (candidateProjectedPoint != null) {
						result = candidateProjectedPoint;
						minimumDistance = candidateProjectedPoint.getDistReferenceToProjPoint();
					}
					break;

				case AFTER:
					candidateProjectedPoint = afterProjectedPoint(referencePoint, count, countDiscontinuity, 
							distFinalPointToRefPoint[0], minimumDistance, skipSegment);
					if (candidateProjectedPoint != null) {
						result = candidateProjectedPoint;
						minimumDistance = candidateProjectedPoint.getDistReferenceToProjPoint();
						if (skipSegment[0]) {
							// The following segment was already evaluated in afterProjectedPoint
							// and produced the turning point, so it is stepped over here, on top
							// of the loop's own increment.
							count++;
							numberProcessedSegments++;
						}
					}
					// Reset so the flag set for this segment cannot make a later segment skip its
					// neighbour.
					skipSegment[0] = false;
					break;

				case ON_FIRST_VERTEX:
					candidateProjectedPoint = onFirstVertexProjectedPoint(count, countDiscontinuity,
								distRefPointToProjPoint[0], minimumDistance);
					if (candidateProjectedPoint != null) {
						result = candidateProjectedPoint;
						minimumDistance = candidateProjectedPoint.getDistReferenceToProjPoint();
					}
					break;

				case ON_LAST_VERTEX:
					candidateProjectedPoint = onLastVertexProjectedPoint(count, countDiscontinuity,
								distRefPointToProjPoint[0], minimumDistance, skipSegment);
					if (candidateProjectedPoint != null) {
						result = candidateProjectedPoint;
						minimumDistance = candidateProjectedPoint.getDistReferenceToProjPoint();
					}
					skipSegment[0] = false;
					break;
					
				// An undefined position is handled like a projection inside the segment.
				case UNDEFINED:
				case BELONGING:
					candidateProjectedPoint = belongingProjectedPoint(orthProjData.getProjPoint(), count, countDiscontinuity,
								distRefPointToProjPoint[0], minimumDistance);
					if (candidateProjectedPoint != null) {
						result = candidateProjectedPoint;
						minimumDistance = candidateProjectedPoint.getDistReferenceToProjPoint();
					}
					break;

				default:
					break;
				}
			}

			// Identify the reference Bounding Area with Radius that correspond with the 
			// nearest candidate Point (if any) to the reference point
			if(DataManager.isLessThan(minimumDistance, previousDistance, 0)) {
				// When a closer candidate is found, the search area shrinks to a radius equal to
				// the pseudo distance to that candidate, so later segments whose areas lie farther
				// away fail the intersection test. The new radius is written back through
				// offsetAngle, so the next call starts from it.
				offsetAngle[0] = referencePoint.computePseudoDistance(candidateProjectedPoint.getPoint());
				refArea = KBoundingArea.computeAreaAroundPoint(referencePoint, offsetAngle[0]);
			}
		}

		// The caller's counter is accumulated, not reset.
		totalNumberProcessedSegments[0] += numberProcessedSegments;

		TraceAccess.getInstance().debugInternal("computePointNearestRefPoint(): " + numberProcessedSegments + " processed segments.");

		return result;		
	}
	
	/*************************************************
	 * Private methods
	 *************************************************/
	
	private KCandidateProjPoint2D beforeProjectedPoint(int indexSegmIdItem, int numberDiscontinuity, double distInitPointToRefPoint, 
			double minimumDistance) throws OutOfRangeException{
		
		KCandidateProjPoint2D result	= null;
		
		KProjectedPointAttribute	projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;

		boolean     conditionDistance   = false;
		
		conditionDistance = DataManager.isLessThan(distInitPointToRefPoint, minimumDistance, 0);
	
		//CHECKSTYLE:OFF
		if (conditionDistance && indexSegmIdItem == 0) {
		//CHECKSTYLE:ON	
			projectionAttribute = KProjectedPointAttribute.BEFORE_FIRST_SEGMENT;
			result = new KCandidateProjPoint2D(routePoints.get(indexSegmIdItem), projectionAttribute, 
					distInitPointToRefPoint, indexSegmIdItem, numberDiscontinuity);
		}
		
		return result;
	}
	
	private KCandidateProjPoint2D afterProjectedPoint(KGeoPoint2D refPoint, int indexSegmIdItem, int numberDiscontinuity,
			double distFinalPointToRefPoint, double minimumDistance, boolean[] skipSegment) throws OutOfRangeException {
		
		KCandidateProjPoint2D       result                      = null;
		
		KOrthogonalProjectionData   orthProjData                = null;
		
		KGeoPoint2D                 initialPointSegment         = null;
		KGeoPoint2D                 finalPointSegment           = null;
		
		KProjectedPointAttribute	projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;
			
		VerticalPositionSegmentEnum segmentPosition = VerticalPositionSegmentEnum.UNDEFINED;
		
		double[] distRefPointToProjPoint	= new double[1];
		double[] distInitPointToRefPoint	= new double[1];
		double[] distFinalPointToReferencePoint	= new double[1];
		double[] distInitPointToProjPoint	= new double[1];
		
		int routeSize	= routeAreaData.size();
		
		int CONST_2 = 2;
		
		boolean     conditionDistance   = false;
		
		conditionDistance = DataManager.isLessThan(distFinalPointToRefPoint, minimumDistance, 0);
		if (conditionDistance) {

			//CHECKSTYLE:OFF		
			if (indexSegmIdItem == routeSize -1) {  
			//CHECKSTYLE:ON		
				projectionAttribute = KProjectedPointAttribute.AFTER_LAST_SEGMENT;
				result = new KCandidateProjPoint2D(routePoints.get(indexSegmIdItem + 1), projectionAttribute,
						distFinalPointToRefPoint, indexSegmIdItem, numberDiscontinuity ); //NOSONAR

			} else {
				// A zero-length next segment gives no look-ahead, and no candidate is produced for
				// this case.
				if (!DataManager.isEqualTo(routeAreaData.get(indexSegmIdItem+1).getGeoSegment().getLengthMeter(), 0, 0)) {  //NOSONAR

					initialPointSegment = routePoints.get(indexSegmIdItem+1);
					// indexSegmIdItem is below the last segment index here, so indexSegmIdItem+1
					// is a valid segment and point indexSegmIdItem+2 exists.
					finalPointSegment   = routePoints.get(indexSegmIdItem+CONST_2);

					orthProjData = KSegment2D.getOrthogonalProjectionTrj(initialPointSegment, 
							finalPointSegment, 
							routeAreaData.get(indexSegmIdItem+1).getGeoSegment(),
							refPoint,
							distRefPointToProjPoint, 
							distInitPointToRefPoint, 
							distFinalPointToReferencePoint, 
							distInitPointToProjPoint
							);
					segmentPosition = orthProjData.getOrthogonalProjectionPositionEnum();
					
					// The reference point falls at or before the start of the next segment, so the
					// vertex shared by both segments is the nearest point. It is reported against
					// the next segment, and skipSegment tells the caller not to process that
					// segment again.
					if (segmentPosition == VerticalPositionSegmentEnum.BEFORE || 
							segmentPosition == VerticalPositionSegmentEnum.ON_FIRST_VERTEX) {
						
						projectionAttribute = KProjectedPointAttribute.TURNING_POINT;
						// The distance is recomputed directly from the reference point to the
						// shared vertex.
						distRefPointToProjPoint[0] = KSegment2D.computeBasicDataCore(refPoint, 
								routePoints.get(indexSegmIdItem+1)).getLengthMeter();
						
						result = new KCandidateProjPoint2D(routePoints.get(indexSegmIdItem+1), projectionAttribute,
								distRefPointToProjPoint[0], indexSegmIdItem+1, numberDiscontinuity);
						skipSegment[0] = true;
					}
				}		
			}
		}
					
		return result;
	}
	
	private KCandidateProjPoint2D onFirstVertexProjectedPoint(int indexSegmIdItem, int numberDiscontinuity, 
			double distRefPointToProjPoint, double minimumDistance) throws OutOfRangeException {
		
		KCandidateProjPoint2D result    = null;
		
		KProjectedPointAttribute	projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;

		boolean     conditionDistance   = false;
		conditionDistance = DataManager.isLessThan(distRefPointToProjPoint, minimumDistance, 0);
	
		if (conditionDistance) {
			// The first vertex of the first segment is an end of the route, so it counts as
			// belonging to the segment. Any later first vertex is a turning point.
			if (indexSegmIdItem != 0) {
				projectionAttribute = KProjectedPointAttribute.TURNING_POINT;

			} else {
				projectionAttribute = KProjectedPointAttribute.BELONGING_TO_SEGMENT;
			}
			result = new KCandidateProjPoint2D(routePoints.get(indexSegmIdItem), projectionAttribute,
							distRefPointToProjPoint, indexSegmIdItem, numberDiscontinuity);
		}
		
		return result;
	}
	
	private KCandidateProjPoint2D onLastVertexProjectedPoint(int indexSegmIdItem, int numberDiscontinuity,
			double distRefPointToProjPoint, double minimumDistance, boolean[] skipSegment) throws OutOfRangeException {
		
		KCandidateProjPoint2D   result             = null;
		
		KProjectedPointAttribute	projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;
		
		// This is the number of segments, so indexSegmIdItem < routeSize - 1 means the segment is
		// not the last one.
		int routeSize = routePoints.size() - 1;
		
		boolean conditionDistance = false;
		conditionDistance = DataManager.isLessThan(distRefPointToProjPoint, minimumDistance, 0);
		if (conditionDistance) {
			if (indexSegmIdItem < routeSize - 1) {
				projectionAttribute = KProjectedPointAttribute.TURNING_POINT;
				result = new KCandidateProjPoint2D(routePoints.get(indexSegmIdItem + 1), projectionAttribute, 
						distRefPointToProjPoint, indexSegmIdItem+1, numberDiscontinuity);
				// The next segment is still evaluated, since it may hold a closer interior point.
				skipSegment[0] = false;
			} else {
				// On the last segment, the final route point is kept with the current segment
				// index and no skip is requested.
				projectionAttribute = KProjectedPointAttribute.BELONGING_TO_SEGMENT;
				result = new KCandidateProjPoint2D(routePoints.get(indexSegmIdItem+1), projectionAttribute, 
						distRefPointToProjPoint, indexSegmIdItem, numberDiscontinuity);
			}
		}
		
		return result;
	}
	
	private KCandidateProjPoint2D belongingProjectedPoint(KGeoPoint2D refPoint, int indexSegmIdItem, int numberDiscontinuity,
			double distRefPointToProjPoint, double minimumDistance) throws OutOfRangeException {
		
		KCandidateProjPoint2D   result            = null;
		
		KProjectedPointAttribute	projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;
		
		boolean conditionDistance = false;
		conditionDistance = DataManager.isLessThan(distRefPointToProjPoint, minimumDistance, 0);
		
		if (conditionDistance) {
			projectionAttribute = KProjectedPointAttribute.BELONGING_TO_SEGMENT;
			// The caller passes the orthogonal projection point here, and it becomes the candidate
			// point.
			result = new KCandidateProjPoint2D(refPoint, projectionAttribute, 
					distRefPointToProjPoint, indexSegmIdItem, numberDiscontinuity);
		}
		
		return result;
	}
	
	/**
	 * Method for computing the minimum distance between two routes.
	 * 
	 * @param firstRoute the first route
	 * @param secondRoute the second route
	 * @param offsetAngle should be fixed at π/2 for the first call. For subsequent calls the previous valueof it is passed in.
	 * @param totalNumberProcessedSegments the number of the processed segments.
	 * @return the minimum distance between the two routes
	 * @throws OutOfRangeException
	 */
	private double computeMinDistanceBetweenRoutes(KRoute firstRoute, KRoute secondRoute, double[] offsetAngle, int[] totalNumberProcessedSegments) 
			throws OutOfRangeException {
		
		KCandidateProjPoint2D result = null;
		
		double minimumDistance	= RangeLimit.MAX_GEO_DISTANCE_MT_VALUE; //initial value of the minimum distance
		
		double distancerefToProjPoint = 0;
		
		int firstRouteSize  = firstRoute.getRouteSize();
		
		KGeoPoint2D refPoint	= null;
		
		// point nearest routes segments
		for (int i = 0; i < firstRouteSize; i++) {
			
			refPoint = firstRoute.getRoutePoints().get(i);
				
			// offsetAngle carries over between points, so each search starts from the radius
			// narrowed by the previous one.
			result = secondRoute.computePointNearestRefPoint(refPoint, offsetAngle, totalNumberProcessedSegments);
			
			if (result != null) {
				distancerefToProjPoint = result.getDistReferenceToProjPoint();
				
				if (DataManager.isLessThan(distancerefToProjPoint, minimumDistance, 0)) {
					minimumDistance = distancerefToProjPoint;
				}
			}
		}
		
		// If no point produced a candidate, the starting value is returned unchanged.
		return minimumDistance;
	}
	
	// CHECKSTYLE:OFF
	/**
	 * Method for computing the minimum distance between two routes.
	 * @param referenceRoute <KRoute> the reference route
	 * @return the minimum separation distance
	 * @throws OutOfRangeException
	 */
	private KMinSeparationDistanceData getMinSeparationDistanceCore(KRoute referenceRoute) throws OutOfRangeException {
		
		// CHECKSTYLE:ON
		
		KMinSeparationDistanceData  result      = null;

		KBoundingArea   objWholeBoundingArea        = null;
		KBoundingArea   refWholeBoundingArea        = null;
		
		KBoundingArea   objSegmBoundingArea         = null;
		KBoundingArea   refSegmBoundingArea         = null;
		
		KGeoPoint2D     objInitialPointFirstSegment = null;
		KGeoPoint2D     objFinalPointFirstSegment   = null;
		KGeoPoint2D     refInitialPointFirstSegment = null;
		KGeoPoint2D     refFinalPointFirstSegment   = null;
		
		KGeodeticSegmentData    objSegmentData      = null;
		KGeodeticSegmentData    refSegmentData      = null;
		
		// This counter accumulates over both projection passes.
		int[] processedSegmentsForProjection = new int[1];
		
		int index_obj                   = 0;
		int index_ref                   = 0;
		int numberProcessedSegments     = 0;
		
		int objRouteSize					= routePoints.size();
		int refRouteSize					= referenceRoute.getRouteSize();
		
		// The first search radius is π/2, as required for the first call of
		// computePointNearestRefPoint.
		double[] offsetAngle				= { Math.PI / 2.0 };
		
		double pseudoDistance				= 0;
		double firstMinimumdistance			= 0;
		double secondMinimumDistance		= 0;
		double minimumDistance = 0.0;
		
		boolean SegmentsIntersected = false;
		
		// The reference point is unique
		if (objRouteSize == 1 && refRouteSize == 1) {		
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2300: The minimum distance is equal to" 
					+ "the distance between the two points.");
			minimumDistance = KSegment2D.computeBasicDataCore(
					routePoints.get(0), referenceRoute.getRoutePoints().get(0)).getLengthMeter();
		//CHECKSTYLE:OFF
		} else if (objRouteSize == 1) {
		//CHECKSTYLE:ON	
			
			minimumDistance = computeMinDistanceBetweenRoutes(this, referenceRoute, offsetAngle, processedSegmentsForProjection);
			
		} else if (refRouteSize == 1) {
			
			minimumDistance = computeMinDistanceBetweenRoutes(referenceRoute, this, offsetAngle, processedSegmentsForProjection);

		} else {
			
			objWholeBoundingArea	= KBoundingArea.computeBoundingAreaFromList(routeAreaData);
			refWholeBoundingArea	= KBoundingArea.computeBoundingAreaFromList(referenceRoute.getRouteAreaData());
			
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2042: Preliminary check on route " 
					+ "whole bounding areas.");
			
			// If the whole-route areas do not overlap, no segment pair can intersect, and the code
			// goes straight to the distance computation.
			if(objWholeBoundingArea.computeAreaIntersection(refWholeBoundingArea)) {
				
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2043: Detect 2D-Intersection Points (if any)"
						+ "between two routes.");	
					
				// Both loops stop at the first intersecting pair. minimumDistance then stays 0.0,
				// and the result is marked as intersected.
				for (index_obj = 0; index_obj < objRouteSize - 1 && !SegmentsIntersected; index_obj++) {
					
					 // The inner index is reset so every object segment is tested against the
					 // reference route from its first segment.
					 index_ref = 0;
					objInitialPointFirstSegment = routePoints.get(index_obj);
					objFinalPointFirstSegment   = routePoints.get(index_obj+1);
					
					objSegmBoundingArea = routeAreaData.get(index_obj);
					objSegmentData  = objSegmBoundingArea.getGeoSegment();
					
					for (; index_ref < refRouteSize -1 && !SegmentsIntersected; index_ref++) {
						
						refInitialPointFirstSegment = referenceRoute.getRoutePoints().get(index_ref);
						refFinalPointFirstSegment = referenceRoute.getRoutePoints().get(index_ref+1);
						
						refSegmBoundingArea = referenceRoute.getRouteAreaData().get(index_ref);
						refSegmentData  = refSegmBoundingArea.getGeoSegment();
						
						//count for processed segments number
						if (objSegmBoundingArea.computeAreaIntersection(refSegmBoundingArea)) {
							numberProcessedSegments++;
							
							SegmentsIntersected = KSegmentCommon.isSegmentIntersected(objInitialPointFirstSegment, //NOSONAR
									objFinalPointFirstSegment, refInitialPointFirstSegment, refFinalPointFirstSegment, 
									objSegmentData, refSegmentData);
							
			
						}
					}
				}
			}
			// If there is no intersection between the two routes the minimum distance is equal to the minimum 
			// value between the two distances: route1-route 2 and Route-2 route 1:
			if (!SegmentsIntersected){		
				// Compute the phi angle (offsetAngle)
				for (int i = 0; i < objRouteSize; i++) {
					for (int j = 0; j < refRouteSize; j++) {
						pseudoDistance = routePoints.get(i).computePseudoDistance(referenceRoute.getRoutePoints().get(j));
						if (DataManager.isLessThan(pseudoDistance,offsetAngle[0], 0)){
							offsetAngle[0] = pseudoDistance;
						}
					}
				}
			
			    //minimum distance  beetwen the two routes (route 1- route 2, Route 2 - route 1)
				firstMinimumdistance = computeMinDistanceBetweenRoutes(this, referenceRoute, offsetAngle, processedSegmentsForProjection);

				// offsetAngle is shared, so this pass starts with the radius left by the previous
				// pass.
				secondMinimumDistance = computeMinDistanceBetweenRoutes(referenceRoute, this, offsetAngle, processedSegmentsForProjection);

				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2049: The minimum distance is equalto the "
						+ "minimum value commputed among all the distances.");
            
				// Each pass measures only from the vertices of one route to the other route, so
				// both directions are needed and the smaller result is kept.
				minimumDistance	= Math.min(firstMinimumdistance, secondMinimumDistance);							
				
			}
		}
		
		// A distance within the tolerance of zero is reported as intersecting routes, whether it
		// comes from the intersection test or from projection.
		if (DataManager.isEqualTo(minimumDistance, 0, ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
			result = new KMinSeparationDistanceData(minimumDistance, true);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2040: ROUTES_INTERSECTED.");
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2041: ROUTES_INTERSECTED.");
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2044: ROUTES_INTERSECTED.");
		} else {
			result = new KMinSeparationDistanceData(minimumDistance, false);
		}
		TraceAccess.getInstance().debugInternal("getMinSeparationDistance(): " + numberProcessedSegments 
				+ " processed segments for intersection.");
		TraceAccess.getInstance().debugInternal("getMinSeparationDistance(): " + processedSegmentsForProjection[0] 
				+ " processed segments for projection.");
		
		return result;
	}	

}
