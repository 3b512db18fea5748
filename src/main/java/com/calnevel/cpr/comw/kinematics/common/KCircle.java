package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointCircleReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KTurnDirectionEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KVertexReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.RangeLimit;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * Circle held as a centre and a radius in metres. Constructors accept the radius in nautical miles
 * or metres, or derive centre and radius from two points and an arc angle. getRadius converts to
 * nautical miles on every call.
 */
class KCircle implements KCircleReadOnlyInterface
{
    /**
     * Centre point of the arc.
     */
    private KGeoPoint2D centre;
    /**
     * Radius of the arc referred to the centre point. The value is greater
     * than zero.
     */
    private double radius;

    /**
     * Get Centre point of the arc.
     * 
     * @return centre point
     */
    public KGeoPoint2D getCentre()
    {
        return this.centre;
    }

    /**
     *     Constructs the arc given centre point and length. 
     *     
     * @param centrePoint centre point of the arc.
     * @param lengthNM Radius of the arc referred to the centre point. Unit: Nautical Mile. Valid range
*     (0 < radius).
     */
    KCircle(GeoPoint2DReadOnlyInterface centrePoint,
            double lengthNM) throws InvalidParameterException 
    {
        // A new KGeoPoint2D is built from the input. The radius is validated in nautical miles and
        // then stored in metres.
        this.centre = new KGeoPoint2D(centrePoint);
        if (!DataVerifier.isValidDistanceNM(lengthNM))
        {
            TraceAccess.getInstance().warning("Radius out of range.");
            throw new InvalidParameterException("Radius out of range.");
        }
        this.radius = DataConverter.convNMToMeter(lengthNM);
    }
    /**
     *     Constructs the arc given centre point and length. 
     *     
     * @param latitude Latitude of the centre point of the arc. Unit: arc seconds. Valid range: [-324000, 324000].
     * @param longitude Longitude of the centre point of the arc. Unit: arc seconds. Valid range: [-648000, 648000].
     * @param lengthNM Radius of the arc referred to the centre point. Unit: Nautical Mile. Valid range
*     (0 < radius).
     */
    KCircle(int latitude, int longitude, double lengthNM) throws InvalidParameterException 
    {
        this.centre = new KGeoPoint2D(latitude, longitude);
        
        // radius validation
        if (!DataVerifier.isValidDistanceNM(lengthNM))
        {
            TraceAccess.getInstance().warning("Radius out of range.");
            throw new InvalidParameterException("Radius out of range.");
        }

        this.radius = DataConverter.convNMToMeter(lengthNM);
    }

    /**
     * @brief constructor
     * @param initialPoint 
     * @param finalPoint
     * @throws InternalConstructionException computation of the circle's center and radius fails
     */
    KCircle(KVertexReadOnlyInterface initialPoint, KGeoPoint2DReadOnlyInterface finalPoint)
    throws InternalConstructionException
    {
    	// The casts require the concrete KVertex and KGeoPoint2D types; any other implementation
    	// of these interfaces throws ClassCastException. The arc angle is read from the vertex in
    	// radians and is not range-checked here.
    	KGeoPoint2D initialPoint2D = ((KVertex) initialPoint).getPoint();
    	KGeoPoint2D finalPoint2D = ((KGeoPoint2D) finalPoint);
    	double angle = ((KVertex) initialPoint).getArcAngleRad();

    	computeCentreRadiusOfCircle(initialPoint2D, angle, finalPoint2D);
    }

    /**
     * @throws InternalConstructionException 
     * @brief constructor
     * @param initialPoint 
     * @param arcAngle [rad]
     * @param finalPoint
     */
    KCircle(KGeoPoint2D initialPoint, double arcAngle, KGeoPoint2D finalPoint) throws InternalConstructionException
    {
        // Only this constructor validates the arc angle before deriving centre and radius.
        if (!DataVerifier.isValidArcAngleRad(arcAngle))
        {
            TraceAccess.getInstance().warning("Arc angle out of range.");
            throw new OutOfRangeException("Arc angle out of range.");
        }

        computeCentreRadiusOfCircle(initialPoint, arcAngle, finalPoint);
    }
    
    /**
     * Constructs the circle with the given centre and radius.
     * 
     * @param centre centre point
     * @param length radius of the circle, expressed in meters, always positive.
     * @throws OutOfRangeException parameters are out of range
     */
    KCircle(KGeoPoint2DReadOnlyInterface centre, double length) throws OutOfRangeException
    {
        // The given point is cast and stored as the centre, not rebuilt, so a non-KGeoPoint2D
        // implementation throws ClassCastException. The radius is already in metres.
        this.centre = (KGeoPoint2D) centre;
        
        // radius validation
        if (!DataVerifier.isValidDistanceMeter(length))
        {
            TraceAccess.getInstance().warning("Radius out of range.");
            throw new OutOfRangeException("Radius out of range.");
        }

        this.radius = length;
    }

    /**
     * Get Latitude coordinate of the centre point of the arc.
     * 
     * @return latitude
     */
    @Override
    public int getCentreLatitude()
    {
        int result = 0;

        //get the latitude
        result = this.centre.getLatitude();

        return result;
    }

    /**
     * Get Longitude coordinate of the centre point of the arc.
     * 
     * @return longitude
     */
    @Override
    public int getCentreLongitude()
    {
        int result = 0;

        //get the longitude
        result = this.centre.getLongitude();

        return result;
    }

    /**
     * Radius of the arc referred to the centre point. Unit: Nautical Mile. The value is greater than zero.
     *
     * @return the radius
     */
    @Override
    public double getRadius()
    {
        // The stored radius is in metres and is converted to nautical miles on each call.
        double result = 0;

        // calculate the length
        result = DataConverter.convMeterToNM(this.radius);

            return result;
    }

    /**
     * Get radius of the circle. Unit: meter.
     *
     * @return radius
     */
    public double getRadiusMeter()
    {
    	// Returns the stored metre value without conversion.
    	return radius;
    }

    /**
     * Returns a string representation of the object.
     * 
     * @return string representation of the object.
     */
    @Override
        public String toString()
        {
            StringBuilder result = new StringBuilder();

            String NEW_LINE = "\n";

            result.append("KCircle {");
            result.append(NEW_LINE);
            result.append(" centre: ");
            result.append(NEW_LINE);
            result.append(this.centre);
            result.append(NEW_LINE);
            result.append(" radius: ");
            result.append(NEW_LINE);
            result.append(DataConverter.convMeterToNM(this.radius));
            result.append(" NM");
            result.append(NEW_LINE);
            result.append("         ");
            result.append(this.radius);
            result.append(" mt");
            result.append(NEW_LINE);
            result.append( "}");

            return result.toString();
        }

    /**
     * Method checking the position of a point with respect to a circle, given the point distance from the centre
     * of the circle itself. The point can be inside, outside or along the circle (with tolerance).
     * 
     * @param radius Radius of the circle. Unit: meter. Always positive.
     * @param refDistance Distance from the centre of the circle; measured along a geodetic route.
     *            Unit: meter. Always greater or equal to zero.
     * @return Report describing the position of the point with respect to the circle.
     */
    static KCheckOnPointCircleReport checkPointInsideCircle(double radius, double refDistance)
    {
        KCheckOnPointCircleReport result = KCheckOnPointCircleReport.OUTSIDE_CIRCLE;
        boolean condition = false;

        // distance between P and Center
        condition = DataManager.isEqualTo(refDistance, radius, ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD);

        // Equality is tested first with a 2.0 metre tolerance. Points within that band of the
        // radius are ALONG_CIRCLE even when slightly inside or outside, and only the rest are
        // split by a strict comparison.
        if (condition)
        {
            result = KCheckOnPointCircleReport.ALONG_CIRCLE;
        }
        else if (DataManager.isLessThan (refDistance, radius, 0))
        {
            result = KCheckOnPointCircleReport.INSIDE_CIRCLE;
        }
        else // greater than radius
        {
            result = KCheckOnPointCircleReport.OUTSIDE_CIRCLE;
        }
        return result;
    }

    /**
     * Method computing the circle's center and radius.
     * 
     * @param initialPoint Geographical position of the
     * initial point.
     * @param arcAngle The angle describing the arc.
     * @param finalPoint Geographical position of the
     * final point.
     * @throws InternalConstructionException impossible to compute center and radius
     */
    private void computeCentreRadiusOfCircle(KGeoPoint2D initialPoint, double arcAngle, KGeoPoint2D finalPoint)
    throws InternalConstructionException
    {
        // segment P0P1
        KGeodeticSegmentData segmentData = null;
        // distance and angle from P0 to M0
        KPointAtDistanceData pointData = null;
        // points
        KGeoPoint2D mediumPoint = null;
        KFix mediumFixPoint = null;
        // directions
        KTurnDirectionEnum turnDirection = KTurnDirectionEnum.CLOCKWISE;
        double firstOrthAngle = 0;
        double secondOrthAngle = 0;
        // distance p0m0
        double distance = 0;

        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0323: Step 1.");

        // input parameters validation
        if (!DataManager.isEqualTo(arcAngle, 0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD) )
        {
            // segment classification
            segmentData = KSegment2D.computeBasicDataCore( initialPoint, finalPoint);

            // turn direction
            if (DataManager.isGreaterEqualTo(arcAngle , 0, 0 ))
            {
                // Non-negative angles turn counterclockwise and negative ones clockwise. A zero
                // angle never reaches this point because of the tolerance check above.
                turnDirection = KTurnDirectionEnum.COUNTERCLOCKWISE;
            }
            else
            {
                turnDirection = KTurnDirectionEnum.CLOCKWISE;
            }

            // compute first orthogonal
            if (turnDirection == KTurnDirectionEnum.COUNTERCLOCKWISE)
            {
            	// Bearing of the line from the initial point on which the centre is sought. It is
            	// the chord bearing plus the arc angle, minus a quarter turn for counterclockwise
            	// or plus a quarter turn for clockwise.
            	firstOrthAngle = segmentData.getInitialBearingAngle().getAngleRad() + arcAngle - Math.PI / 2;
            }
            else
            {
        	firstOrthAngle = segmentData.getInitialBearingAngle().getAngleRad() + arcAngle + Math.PI / 2;
            }

            // Normalised because adding the arc angle and a quarter turn can leave the bearing's
            // range.
            firstOrthAngle = KBearing.roundNormalization(firstOrthAngle);

            // distance from P0 and M0
            distance = segmentData.getLengthMeter()/2;

            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0311: Step 1.");

            // compute medium point M0
            // position of middle point
            pointData = initialPoint.getPointAtDistanceAlongDirectionCore( segmentData.getInitialBearingAngle().getAngleRad(),
        	    distance);

            // Chord midpoint, reached by going half the geodetic chord length along the initial
            // bearing. A 10000 m chord puts it 5000 m from the initial point.
            mediumPoint = pointData.getCalculatedPoint();

            //if arc angle is pi/2
            if (DataManager.isEqualTo(Math.abs(arcAngle), Math.PI / 2, 4.8481370029662685e-09))
            {
        	// For a quarter-turn arc angle, within 4.8481370029662685e-09 rad, the midpoint
        	// becomes the centre and half the chord the radius, and no intersection is computed.
        	centre = mediumPoint;
        	radius = distance;
            }
            // otherwise
            else
            {
        	//check second orthogonal bearing
        	if (turnDirection == KTurnDirectionEnum.COUNTERCLOCKWISE)
        	{
        	    // The second orthogonal leaves the midpoint perpendicular to the chord's final
        	    // direction. Its side flips with both the turn direction and whether |arcAngle|
        	    // exceeds a quarter turn.
        	    if (DataManager.isGreaterThan(Math.abs(arcAngle), Math.PI / 2, 0))
        	    {
        		secondOrthAngle = pointData.getFinalDirection().getAngleRad() + Math.PI / 2;
        	    }
        	    else
        	    {
        		secondOrthAngle = pointData.getFinalDirection().getAngleRad() - Math.PI / 2;
        	    }
        	}
        	else // turnDirection == CLOCKWISE
        	{
        	    if (DataManager.isGreaterThan(Math.abs(arcAngle), Math.PI / 2, 0))
        	    {
        		secondOrthAngle = pointData.getFinalDirection().getAngleRad() - Math.PI / 2;
        	    }
        	    else
        	    {
        		secondOrthAngle = pointData.getFinalDirection().getAngleRad() + Math.PI / 2;
        	    }
        	}
        	// Normalised for the same reason as the first orthogonal bearing.
        	secondOrthAngle = KBearing.roundNormalization(secondOrthAngle);

        	// K Fix
        	mediumFixPoint = new KFix(mediumPoint, secondOrthAngle);

        	// compute the intersection between the two orthogonal lines
        	computeOrthogonalIntersection (initialPoint, finalPoint, mediumFixPoint, firstOrthAngle);
            }
        }
        else
        {
            // An arc angle within 0.008726646259971646 rad of zero describes an almost straight
            // path, for which no centre and radius are computed.
            TraceAccess.getInstance().warning("Unable to compute centre and radius.");
            throw new SemanticException("Unable to compute centre and radius.");
        }
    }

    /**
     * Compute the intersection between two lines.
     * 
     * @param initialPoint Geographical position of the
     * initial point.
     * @param finalPoint Geographical position of the
     * final point.
     * @param mediumFixPoint Medium point of the geographical
     * route chosen with its K Fix.
     * @param firstOrthAngle First orthogonal angle.
     * @throws InternalConstructionException cannot compute a valid circle
     */
    private void computeOrthogonalIntersection (KGeoPoint2D initialPoint,
        KGeoPoint2D finalPoint, KFix mediumFixPoint, double firstOrthAngle)
    throws InternalConstructionException
    {
        // segment V0V1, P0P1
        KGeodeticSegmentData segmentDataV0V1 = null;
        KGeodeticSegmentData segmentDataP0P1 = null;

        // segment m0v0, m0v1
        KGeodeticSegmentData segmentDataM0V0 = null;
        KGeodeticSegmentData segmentDataM0V1 = null;

        // intersection result
        KGeoIntersectionData intersection = null;

        // coordinate
        KGeoPoint2D pointV0 = initialPoint;

        KGeoPoint2D pointV1 = null;
        KGeoPoint2D pointM0 = mediumFixPoint.getPoint();
        KGeoPoint2D pointM1 = null;
        // The second orthogonal bearing is carried inside the KFix and read back here in radians.
        double secondOrthAngle = mediumFixPoint.getDirectionAngle().getAngleRad();

        // init
        segmentDataV0V1 = null;
        segmentDataP0P1 = null;

        // compute position of destination point
        pointV1 = pointV0.getPointAtDistanceAlongDirectionCore(firstOrthAngle, RangeLimit.MAX_GEO_DISTANCE_MT_VALUE).
        getCalculatedPoint();
        // Both orthogonal lines are turned into geodetic segments 1.9E07 m long, so the segment
        // intersection test can find a crossing far from either start point.
        pointM1 = pointM0.getPointAtDistanceAlongDirectionCore(secondOrthAngle, RangeLimit.MAX_GEO_DISTANCE_MT_VALUE).
        getCalculatedPoint();

        // calculate data

        segmentDataV0V1 = KSegment2D.computeBasicDataCore(pointV0, pointV1);
        segmentDataP0P1 = KSegment2D.computeBasicDataCore(pointM0, pointM1);

        // intersection of the two orthogonal lines
        intersection = KSegment2D.getGeodeticIntersectionCore (pointV0, pointV1, pointM0,
    	    pointM1, segmentDataV0V1, segmentDataP0P1);

        // NO_INTERSECTION means the two orthogonal lines do not meet and no circle can be built.
        // Otherwise only the first listed intersection is used.
        if (intersection.getIntersectionReport() == KIntersectionReport.NO_INTERSECTION)
        {
            TraceAccess.getInstance().warning("Unable to compute centre and radius.");
            throw new SemanticException("Unable to compute centre and radius.");
        }
        else
        {
            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0311: Step 2.");

            // intersection point
            pointM0 = (KGeoPoint2D) intersection.
            getIntersectionList().get(0).getIntersectionPoint2D();
            // calculate data

            segmentDataM0V0 = KSegment2D.computeBasicDataCore(pointM0, initialPoint);
            segmentDataM0V1 = KSegment2D.computeBasicDataCore(pointM0, finalPoint);

            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0311: Step 3.");

            // calculate centre and radius
            centre = (KGeoPoint2D) intersection.
            getIntersectionList().get(0).getIntersectionPoint2D();
            // The radius is the mean of the centre's distances to the two end points, which
            // absorbs small differences between them. For example, 5002 m and 4998 m give 5000 m.
            radius = (segmentDataM0V0.getLengthMeter() + segmentDataM0V1.getLengthMeter()) / 2;
        }
    } // computeOrthogonalIntersection
} // KCircle
