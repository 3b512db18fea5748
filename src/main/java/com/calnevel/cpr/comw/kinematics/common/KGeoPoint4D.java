package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint4DReadOnlyInterface;

/**
 * This class contains methods to handle the 4D point.
 *
 */
class KGeoPoint4D implements KGeoPoint4DReadOnlyInterface
{
    /**
     * The 3D geodetic point.
     */
    private KGeoPoint3D point3D;

    /**
     * The time in event.
     */
    private long time;

    /**
     * This method with one parameter is the constructor of the class.
     *
     * @pre
     * GeoPoint4DReadOnlyInterface point != null &&
     * the geodetic point is valid
     *
     * @param point a GeoPoint4DReadOnlyInterface object : the other geodetic point
     * @return a KGeoPoint4D object
     */
    KGeoPoint4D(GeoPoint4DReadOnlyInterface point)
    throws InvalidParameterException
    {
        //bind argument
        this.point3D = new KGeoPoint3D(point.getPosition3D());

        // The 3D point, including its level check in feet, is built first, so an invalid level is
        // reported before an invalid time.
        if (!DataVerifier.isValidTime(point.getPositionTime().getValue()))
        {
            TraceAccess.getInstance().warning("Time is invalid.");
            throw new InvalidParameterException("Time is invalid.");
        }
        // The time is stored as given, with no unit conversion.
        this.time = point.getPositionTime().getValue();
    }

    /**
     * This method with four parameters is the constructor of the class.
     *
     * @pre
     * level is a valid altitude value expressed in feet &&
     * time is a valid time value
     *
     * @param latitude an int containing a latitude in VRU
     * @param longitude an int containing a longitude in VRU
     * @param level a float containing a level measured in feet
     * @param time a long containing a time
     * @return a KGeoPoint4D object
     */
    KGeoPoint4D(int latitude, int longitude, float level, long time)
    throws InvalidParameterException
    {
        this.point3D = new KGeoPoint3D(latitude, longitude, level);

        if (!DataVerifier.isValidTime(time))
        {
            TraceAccess.getInstance().warning("Time is invalid.");
            throw new InvalidParameterException("Time is invalid.");
        }
        this.time = time;
    }

    /**
     * This method with three parameters is the constructor of the class.
     *
     * @pre
     * KGeoPoint2D point != null &&
     * level is a valid altitude value expressed in meter &&
     * time is a valid time value
     *
     * @param point a KGeoPoint2D object : the geodetic point
     * @param level a double : the altitude expressed in meter
     * @param time a long containing a time
     * @return a KGeoPoint4D object
     */
    KGeoPoint4D(KGeoPoint2D point, double level, long time) throws OutOfRangeException
    {
        // The level here is in meters. An invalid level or time throws OutOfRangeException,
        // whereas the constructors taking external or VRU input throw InvalidParameterException.
        this.point3D = new KGeoPoint3D(point, level);

        if (!DataVerifier.isValidTime(time))
        {
            TraceAccess.getInstance().warning("Time is invalid.");
            throw new OutOfRangeException("Time is invalid.");
        }
        this.time = time;
    }

    /**
     * This method with two parameters is the constructor of the class.
     *
     * @pre
     * KGeoPoint3D point != null &&
     * time is a valid time value
     *
     * @param point a KGeoPoint3D object : the geodetic point
     * @param time a long containing a time
     * @return a KGeoPoint4D object
     */
    KGeoPoint4D(KGeoPoint3D point, long time) throws OutOfRangeException
    {
        // The given KGeoPoint3D is kept by reference, not copied. Later setLevelMeter calls on it
        // are visible through this point.
        this.point3D = point;

        if (!DataVerifier.isValidTime(time))
        {
            TraceAccess.getInstance().warning("Time is invalid.");
            throw new OutOfRangeException("Time is invalid.");
        }
        this.time = time;
    }

    /**
     * This method with two parameters is the constructor of the class.
     *
     * @pre
     * KGeoPoint2D point != null &&
     * time is a valid time value
     *
     * @param point a KGeoPoint2D object : the geodetic point
     * @param time a long containing a time
     * @return a KGeoPoint4D object
     */
    KGeoPoint4D(KGeoPoint2D point, long time) throws OutOfRangeException
    {
        // Uses the one-argument KGeoPoint3D constructor, so the level is the unchecked placeholder
        // and getLevel returns that placeholder converted to feet.
        this.point3D = new KGeoPoint3D(point);

        if (!DataVerifier.isValidTime(time))
        {
            TraceAccess.getInstance().warning("Time is invalid.");
            throw new OutOfRangeException("Time is invalid.");
        }
        this.time = time;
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
        // Distance uses position only. The time of either point plays no part.
        return this.point3D.computeDistanceBetweenPoints(refPoint);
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
        // Same as above: only the 3D positions are compared, and the KGeoPoint3D cast inside
        // requires a KGeoPoint3D reference.
        return this.point3D.computeDistanceBetweenPoints(refPoint);
    }

    /**
     * This method gets a 3D point.
     *
     * @pre
     * true
     *
     * @return a KGeoPoint3DReadOnlyInterface object
     */
    @Override
    public KGeoPoint3DReadOnlyInterface getPoint3D()
    {
        // Returns the held 3D point itself, not a copy.
        return this.point3D;
    }

    /**
     * This method gets the point time.
     *
     * @pre
     * true
     *
     * @return a long
     */
    @Override
    public long getTime()
    {
        return this.time;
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
        return this.point3D.getPoint2D();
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
        return this.point3D.getLevel();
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
        // Delegates down to the horizontal point, so both level and time are left out of the
        // result.
        return this.point3D.getPointAtDistanceAlongDirection(refBearing, geoDistance);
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
        return this.point3D.getPointAtDistanceAlongDirection(refBearing, geoDistance);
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
        return this.point3D.getLatitude();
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
        return this.point3D.getLongitude();
    }

    /**
     * This method is used to print out a 4D geodetic point in a string.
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

        result.append(" KGeoPoint4D {");
        result.append(NEW_LINE);
        result.append(point3D);
        result.append(NEW_LINE);
        result.append("  time: ");
        // The time is printed as the raw long value, followed by the " evt" suffix.
        result.append(time);
        result.append(" evt");
        result.append(NEW_LINE);
        result.append(" }");
        return result.toString();
    }
}
