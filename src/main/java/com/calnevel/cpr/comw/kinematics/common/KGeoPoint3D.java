package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.WGS84Parameters;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

/**
 * This class contains 3D geodetic point.
 *
 */
class KGeoPoint3D implements KGeoPoint3DReadOnlyInterface
{
    /**
     * The 2D horizontal point.
     */
    private KGeoPoint2D point2D;

    /**
     * The altitude is pressure level in meter.
     */
    private double level;

    /**
     * This method with one parameter is the constructor of the class.
     *
     * @pre
     * GeoPoint3DReadOnlyInterface point != null &&
     * the geodetic point is valid
     *
     * @param point a GeoPoint3DReadOnlyInterface object : the geodetic point to copy
     * @return a KGeoPoint3D object
     */
    KGeoPoint3D(GeoPoint3DReadOnlyInterface point) throws InvalidParameterException
    {
        //bind arguments
        this.point2D = new KGeoPoint2D(point.getPosition2D());

        // The horizontal point is built before the level is read, so anything its construction
        // throws comes before the level check. The altitude value is checked in feet, before it is
        // converted to the meters stored in level.
        if (!DataVerifier.isValidLevelFeet(point.getAltitude().getValue()))
        {
            TraceAccess.getInstance().warning("Level out of range.");
            throw new InvalidParameterException("Level out of range.");
        }
        // Only meters are kept. getLevel converts back to feet on every read, and toString prints
        // both units.
        this.level = DataConverter.convFeetToMeter(point.getAltitude().getValue());
    }

    /**
     * This method with two parameters is the constructor of the class.
     *
     * @pre
     * GeoPoint2DReadOnlyInterface point != null &&
     * the geodetic point is valid &&
     * level is a valid altitude value expressed in feet
     *
     * @param point a GeoPoint2DReadOnlyInterface object : the horizontal geodetic point
     * @param level a float containing level measured in feet
     * @return a KGeoPoint3D object
     */
    KGeoPoint3D(GeoPoint2DReadOnlyInterface point, float level) throws InvalidParameterException
    {
        //bind arguments
        this.point2D = new KGeoPoint2D(point);

        if (!DataVerifier.isValidLevelFeet(level))
        {
            TraceAccess.getInstance().warning("Level out of range.");
            throw new InvalidParameterException("Level out of range.");
        }
        this.level = DataConverter.convFeetToMeter(level);
    }

    /**
     * This method with three parameters is the constructor of the class.
     *
     * @pre
     * any VRU angular unit is valid &&
     * level is a valid altitude value expressed in feet
     *
     * @param latitude a int containing latitude in VRU
     * @param longitude a int containing longitude in VRU
     * @param level a float containing level measured in feet
     * @return a KGeoPoint3D object
     */
    KGeoPoint3D(int latitude, int longitude, float level) throws InvalidParameterException
    {
        // Same order as the other constructors: horizontal point first, then the level checked in
        // feet and stored in meters.
        this.point2D = new KGeoPoint2D(latitude, longitude);

        if (!DataVerifier.isValidLevelFeet(level))
        {
            TraceAccess.getInstance().warning("Level out of range.");
            throw new InvalidParameterException("Level out of range.");
        }
        this.level = DataConverter.convFeetToMeter(level);
    }

    /**
     * This method with three parameters is the constructor of the class.
     *
     * @pre
     * any angular unit is valid &&
     * level is a valid altitude value expressed in meter
     *
     * @param latitudeRad a double containing latitude in radians
     * @param longitudeRad a double containing longitude in radians
     * @param level a double containing level measured in meter
     * @return a KGeoPoint3D object
     */
    KGeoPoint3D(double latitudeRad, double longitudeRad, double level) throws OutOfRangeException
    {
        // Both this constructor and the KGeoPoint2D one below take meters, are checked with
        // isValidLevelMeter and throw OutOfRangeException. The feet-based constructors throw
        // InvalidParameterException instead.
        this.point2D = new KGeoPoint2D(latitudeRad, longitudeRad);

        if (!DataVerifier.isValidLevelMeter(level))
        {
            TraceAccess.getInstance().warning("Level out of range.");
            throw new OutOfRangeException("Level out of range.");
        }
        this.level = level;
    }

    /**
     * This method with two parameters is the constructor of the class.
     *
     * @pre
     * KGeoPoint2D point != null &&
     * level is a valid altitude value expressed in meter
     *
     * @param point a KGeoPoint2D object : the horizontal geodetic point
     * @param level a double : the altitude
     * @return a KGeoPoint3D object
     */
    KGeoPoint3D(KGeoPoint2D point, double level) throws OutOfRangeException
    {
        //bind arguments
        this.point2D = point;

        // The given KGeoPoint2D is kept by reference, not copied, so this point and the caller
        // share one horizontal object.
        if (!DataVerifier.isValidLevelMeter(level))
        {
            TraceAccess.getInstance().warning("Level out of range.");
            throw new OutOfRangeException("Level out of range.");
        }
        this.level = level;
    }

    /**
     * This method with one parameter is the constructor of the class.
     * The level is set to a placeholder value far below any valid level.
     *
     * @pre
     * KGeoPoint2D point != null
     *
     * @param point a KGeoPoint2D object : the horizontal geodetic point
     * @return a KGeoPoint3D object
     */
    KGeoPoint3D(KGeoPoint2D point)
    {
        //bind arguments
        this.point2D = point;
        // This placeholder is set without any range check and stays until setLevelMeter replaces
        // it. getLevel, toString and the distance code all use it as if it were a real level.
        this.level = NotAvailableValues.LEVEL_NOT_AVAILABLE;
    }

    /**
     * This method computes the distance between this point and a reference one.
     *
     * @pre
     * GeoPoint3DReadOnlyInterface refPoint != null &&
     * this point is valid &&
     * refPoint is valid
     *
     * @post
     * this point and refPoint are unchanged
     *
     * @param refPoint a GeoPoint3DReadOnlyInterface object : the reference geodetic point
     * @return a double : the distance between the two points expressed in nautical miles
     */
    @Override
    public double computeDistanceBetweenPoints(GeoPoint3DReadOnlyInterface refPoint)
    throws InvalidParameterException, InternalConstructionException
    {
        double result = 0.0;

        // Wrapping the reference in a KGeoPoint3D checks its altitude in feet, so an out-of-range
        // reference level throws InvalidParameterException before any trace is written.
        KGeoPoint3DReadOnlyInterface referencePoint = new KGeoPoint3D(refPoint);

        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2000: computeDistanceBetweenPoints(GeoPoint3DReadOnlyInterface)");

        result = computeDistanceBetweenPoints(referencePoint);

        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2000: computeDistanceBetweenPoints(GeoPoint2DReadOnlyInterface)");
        return result;
    }

    /**
     * This method computes the distance between this point and a reference one.
     *
     * @pre
     * KGeoPoint3DReadOnlyInterface refPoint != null &&
     * this point is valid &&
     * refPoint is valid
     *
     * @post
     * this point and refPoint are unchanged
     *
     * @param refPoint a KGeoPoint3DReadOnlyInterface object : the reference KGeoPoint3D
     * @return a double : the distance between the two points expressed in nautical miles
     */
    @Override
    public double computeDistanceBetweenPoints(KGeoPoint3DReadOnlyInterface refPoint)
    throws InternalConstructionException
    {
        double result = 0.0;
        double distanceMeter = 0.0;

        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2000: computeDistanceBetweenPoints(KGeoPoint3DReadOnlyInterface)");

        //trace in data
        TraceAccess.getInstance().debugIn("Geodetic point 3D: ", this);
        TraceAccess.getInstance().debugIn("Reference point 3D: ", refPoint);

        // The cast requires refPoint to be a KGeoPoint3D. Any other implementation of the
        // interface fails here with ClassCastException.
        distanceMeter = computeDistanceBetweenPointsCore((KGeoPoint3D)refPoint);
        // The core works in meters, and only this public result is converted to nautical miles.
        result = DataConverter.convMeterToNM(distanceMeter);

        //trace out data
        TraceAccess.getInstance().debugOut("Euclidean distance: ", result);

        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2000: computeDistanceBetweenPoints(KGeoPoint2DReadOnlyInterface)");
        return result;
    }

    /**
     * This method gets a 2D horizontal point.
     *
     * @pre
     * true
     *
     * @return a KGeoPoint2DReadOnlyInterface object
     */
    @Override
    public KGeoPoint2DReadOnlyInterface getPoint2D()
    {
        // Returns the held horizontal point itself, not a copy.
        return point2D;
    }

    /**
     * This method gets the altitude as a pressure level value.
     *
     * @pre
     * true
     *
     * @return a float with the altitude expressed in feet
     */
    @Override
    public float getLevel()
    {
        float result = 0.0F;

        // Converted from the stored meters on each call. The float result can differ in its last
        // bits from the feet value originally passed in.
        result = DataConverter.convMeterToFeet(level);
        return result;
    }

    /**
     * This method computes the point at a given distance along a reference direction.
     *
     * @pre
     * this reference point is valid &&
     * bearing is valid
     *
     * @param refBearing a BearingReadOnlyInterface object : the reference direction
     * @param geoDistance a double : the distance between the two points
     * @return a KPointAtDistanceDataReadOnlyInterface object
     */
    @Override
    public KPointAtDistanceDataReadOnlyInterface getPointAtDistanceAlongDirection(BearingReadOnlyInterface refBearing, double geoDistance)
    throws InvalidParameterException, InternalConstructionException
    {
        // Only the horizontal point takes part. The level is ignored, and the result carries no
        // altitude from this point.
        return this.point2D.getPointAtDistanceAlongDirection(refBearing, geoDistance);
    }

    /**
     * This method computes the point at a given distance along a reference direction.
     *
     * @pre
     * this reference point is valid &&
     * bearing is valid
     *
     * @param refBearing a KBearingReadOnlyInterface object : the reference direction
     * @param geoDistance a double : the distance between the two points
     * @return a KPointAtDistanceDataReadOnlyInterface object
     */
    @Override
    public KPointAtDistanceDataReadOnlyInterface getPointAtDistanceAlongDirection(KBearingReadOnlyInterface refBearing, double geoDistance)
    throws InvalidParameterException, InternalConstructionException
    {
        return this.point2D.getPointAtDistanceAlongDirection(refBearing, geoDistance);
    }

    /**
     * This method gets the latitude of the point.
     *
     * @pre
     * true
     *
     * @return an int
     */
    @Override
    public int getLatitude()
    {
        return this.point2D.getLatitude();
    }

    /**
     * This method gets the longitude of the point.
     *
     * @pre
     * true
     *
     * @return an int
     */
    @Override
    public int getLongitude()
    {
        return this.point2D.getLongitude();
    }

    /**
     * This method is used to print out the horizontal point and the level
     * in meter and in feet.
     *
     * @pre
     * true
     *
     * @post
     * class attributes are unchanged
     *
     * @return a String
     */
    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";

        result.append("  KGeoPoint3D {");
        result.append(NEW_LINE);
        result.append(point2D);
        result.append(NEW_LINE);
        result.append("   level: ");
        result.append(level);
        result.append(" meter");
        result.append(NEW_LINE);
        result.append("          ");
        result.append(DataConverter.convMeterToFeet(level));
        result.append(" feet");
        result.append(NEW_LINE);
        result.append("  }");
        return result.toString();
    }

    /**
     * This method compares if this point 3D is equal to given point.
     * The levels are compared with a tolerance of 0.3048 meter (one foot).
     *
     * @pre
     * obj != null &&
     * this point is valid &&
     * obj is valid
     *
     * @post
     * this point and obj are unchanged
     *
     * @param obj a KGeoPoint3D : the point to compare
     * @return true if this point is equal to given point
     */
    public boolean equals(KGeoPoint3D obj)
    {
        boolean result = false;

        // This overloads equals for KGeoPoint3D only and does not override Object.equals. Calls
        // through an Object reference, and hash-based collections, therefore use identity. A null
        // obj throws NullPointerException on the field access.
        if (this.point2D.equals(obj.point2D))
        {
            // The tolerance is one foot in meters, so levels within 0.3048 m of each other count
            // as the same.
            if (DataManager.isEqualTo(this.level, obj.level, ThresholdParameters.ERROR_HEIGHT_THRESHOLD))
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * This method gets the altitude as a pressure level value.
     *
     * @pre
     * true
     *
     * @return a double with the altitude expressed in meter
     */
    double getLevelMeter()
    {
        // Raw stored meters, with no feet round trip. The distance core relies on this.
        return this.level;
    }

    /**
     * This method set the altitude as a pressure level value.
     *
     * @post
     * this level = level
     *
     * @param level a double with the altitude expressed in meter
     */
    void setLevelMeter(double level)
    {
        // Unlike the constructors, this setter applies no range check.
        this.level = level;
    }

    /**
     * This method computes the distance in meter between this point and a reference one.
     *
     * @pre
     * this point is valid &&
     * refPoint is valid
     *
     * @post
     * this point and refPoint are unchanged
     *
     * @param refPoint a KGeoPoint3D object : the reference geodetic point
     * @return a double : the distance between the two points expressed in meter
     */
    private double computeDistanceBetweenPointsCore(KGeoPoint3D refPoint) throws OutOfRangeException
    {
        // Stays 0.0 when the two points count as equal under equals. Levels up to about one foot
        // apart therefore give a distance of 0.
        double result = 0.0;

        double refLevel = refPoint.getLevelMeter();

        double objCoordinateX = 0.0;
        double objCoordinateY = 0.0;
        double objCoordinateZ = 0.0;

        double refCoordinateX = 0.0;
        double refCoordinateY = 0.0;
        double refCoordinateZ = 0.0;

        KCartesianPoint3D objCartesianPoint = null;
        KCartesianPoint3D refCartesianPoint = null;

        //check if the points are equal
        if (!this.equals(refPoint))
        {
            // Both levels must be exactly zero (zero tolerance). In that case the length along the
            // ellipsoid surface from KSegment2D is used instead of the straight chord.
            if ((DataManager.isEqualTo(this.level, 0.0, 0.0)) && (DataManager.isEqualTo(refLevel, 0.0, 0.0)))
            {
                TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2000: Euclidean distance is equal to the geodetic distance.");
                result = (KSegment2D.computeBasicDataCore(this.point2D, (KGeoPoint2D)refPoint.getPoint2D())).getLengthMeter();
            }
            else
            {
                // Same horizontal point, different levels: the distance is purely vertical. For
                // example, levels 1000 m and 1300 m give 300 m.
                if (this.point2D.equals((KGeoPoint2D)refPoint.getPoint2D()))
                {
                    TraceAccess.getInstance().debugInternal("Euclidean distance is equal to difference between the two levels.");
                    result = Math.abs(this.level - refPoint.getLevelMeter());
                }
                else
                {
                    //convert the  Geodetic point to Earth Centered Earth Fixed point
                    objCartesianPoint = this.convertGeoToEcef();
                    refCartesianPoint = refPoint.convertGeoToEcef();

                    // Away from both special cases, the distance is the straight-line chord
                    // between the two ECEF positions, not a path along the surface.
                    objCoordinateX = objCartesianPoint.getCoordinatetX();
                    objCoordinateY = objCartesianPoint.getCoordinateY();
                    objCoordinateZ = objCartesianPoint.getCoordinateZ();

                    refCoordinateX = refCartesianPoint.getCoordinatetX();
                    refCoordinateY = refCartesianPoint.getCoordinateY();
                    refCoordinateZ = refCartesianPoint.getCoordinateZ();

                    //compute the distance between eccef points
                    result = Math.sqrt(Math.pow((objCoordinateX - refCoordinateX), 2.0) + Math.pow((objCoordinateY - refCoordinateY), 2.0) + Math.pow((objCoordinateZ - refCoordinateZ), 2.0));
                }
            }
        }

        return result;
    }

    /**
     * This method converts this geodetic point into Earth Centered Earth Fixed (ECEF) point.
     *
     * @pre
     * true
     *
     * @return a KCartesianPoint3D representing the Earth Centered Earth Fixed point coordinates
     */
    private KCartesianPoint3D convertGeoToEcef()
    {
        KCartesianPoint3D result = null;
        double granNormal = 0.0;
        double coordinateX = 0.0;
        double coordinateY = 0.0;
        double coordinateZ = 0.0;
        double cosLat = Math.cos(this.point2D.getLatitudeRad());
        double cosLong = Math.cos(this.point2D.getLongitudeRad());
        double sinLat = Math.sin(this.point2D.getLatitudeRad());
        double sinLong = Math.sin(this.point2D.getLongitudeRad());

        // ellipsoid semi-major axis (meter) and squared eccentricity
        granNormal = WGS84Parameters.EQ_RADIUS / (Math.sqrt(1.0 - 0.00669437999014129 * sinLat * sinLat));

        // granNormal is the prime vertical radius of curvature at this latitude, and the level is
        // added to it as a height above the ellipsoid. At latitude 0 and longitude 0 with level 0,
        // this gives X = 6378137 m, Y = 0 and Z = 0.
        coordinateX = (granNormal + this.level) * cosLat * cosLong;
        coordinateY = (granNormal + this.level) * cosLat * sinLong;
        // 1 - squared eccentricity
        coordinateZ = (granNormal * 0.9933056200098587 + this.level) * sinLat;

        // At latitude 90 degrees with level 0, granNormal is about 6399593.6 m and Z is about
        // 6356752.3 m.
        result = new KCartesianPoint3D(coordinateX, coordinateY, coordinateZ);

        return result;
    }
}
