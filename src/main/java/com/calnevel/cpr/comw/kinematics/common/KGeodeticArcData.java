package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticArcDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * This class incapsulates data to describe a arc segment on a circle.
 *
 */
class KGeodeticArcData implements KGeodeticArcDataReadOnlyInterface
{
    /**
     * The circle on which the arc is built .
     */
    private KCircle circle;

    /**
     * The radial angle describing the position on the start point of the arc .
     */
    private KBearing startRadialAngle;

    /**
     * The radial angle describing the position on the end point of the arc .
     */
    private KBearing endRadialAngle;

    /**
     * This method gets the circle of the arc.
     *
     * @pre
     * true
     *
     * @return a KCircle object (circle)
     */
    public KCircle getCircle()
    {
        return this.circle;
    }

    /**
     * This method gets the position radial angle for the arc start point.
     *
     * @pre
     * true
     *
     * @return a KBearing object
     */
    public KBearing getStartRadialAngle()
    {
        return this.startRadialAngle;
    }

    /**
     * This method gets the position radial angle for the arc end point.
     *
     * @pre
     * true
     *
     * @return a KBearing object
     */
    public KBearing getEndRadialAngle()
    {
        return this.endRadialAngle;
    }

    /**
     * This general method with three parameters is the constructor of the class.
     *
     * @pre
     * circle != null &&
     * startRadial != null &&
     * endRadial != null
     *
     * @param circle a KCircleReadOnlyInterface object : the reference circle
     * @param startRadial a KBearingReadOnlyInterface object : the reference start radial
     * @param endRadial a KBearingReadOnlyInterface object : the reference end radial
     * @return a KGeodeticArcData object
     */
    KGeodeticArcData(KCircleReadOnlyInterface circle, KBearingReadOnlyInterface startRadial, KBearingReadOnlyInterface endRadial)
    {
        // The casts require the concrete KCircle and KBearing classes, and any other
        // implementation throws ClassCastException. All three objects are kept by reference, not
        // copied.
        this.circle = (KCircle)circle;
        this.startRadialAngle = (KBearing)startRadial;
        this.endRadialAngle = (KBearing)endRadial;
    }

    /**
     * This specific method with five parameters is the constructor of the class.
     *
     * @pre
     * any VRU angular unit is valid &&
     * lengthNM > 0.0 is a valid distance value expressed in nautical miles
     *
     * @param latitude an int containing latitude in VRU
     * @param longitude an int containing longitude in VRU
     * @param lengthNM a double containing distance measured in nautical miles
     * @param startRadial an int containing angle measured in VRU
     * @param endRadial an int containing angle measured in VRU
     * @return a KGeodeticArcData object
     */
    KGeodeticArcData(int latitude, int longitude, double lengthNM, int startRadial, int endRadial)
    throws InvalidParameterException
    {
        // The radius is passed through in nautical miles. KCircle receives it unchanged.
        this.circle = new KCircle(latitude, longitude, lengthNM);
        // Both radials are read as VRU angles referenced to true north. No order between start and
        // end is checked here.
        this.startRadialAngle = new KBearing(startRadial, AngleReference.TRUE_NORTH);
        this.endRadialAngle = new KBearing(endRadial, AngleReference.TRUE_NORTH);
    }

    /**
     * This specific method with four parameters is the constructor of the class.
     *
     * @pre
     * centrePoint != null &&
     * lengthNM > 0.0 is a valid distance value expressed in nautical miles &&
     * any VRU angular unit is valid
     *
     * @param centrePoint a GeoPoint2DReadOnlyInterface object : the geodetic point representing the circle centre
     * @param lengthNM a float containing distance measured in nautical miles
     * @param startRadial an int containing angle measured in VRU
     * @param endRadial an int containing angle measured in VRU
     * @return a KGeodeticArcData object
     */
    KGeodeticArcData(GeoPoint2DReadOnlyInterface centrePoint, float lengthNM, int startRadial, int endRadial)
    throws InvalidParameterException
    {
        // The float length is widened to the type KCircle expects for this call. Range checks, if
        // any, happen in KCircle.
        this.circle = new KCircle(centrePoint, lengthNM);
        this.startRadialAngle = new KBearing(startRadial, AngleReference.TRUE_NORTH);
        this.endRadialAngle = new KBearing(endRadial, AngleReference.TRUE_NORTH);
    }

    /**
     * This method gets the Centre of the circle.
     *
     * @pre
     * true
     *
     * @return an int : latitude (measured in VRU)
     */
    @Override
    public int getCentreLatitude()
    {
        int result = 0;

        // Delegates to the circle, so the arc has no centre of its own.
        result = this.circle.getCentreLatitude();
        return result;
    }

    /**
     * This method gets the Centre of the circle.
     *
     * @pre
     * true
     *
     * @return an int : longitude (measured in VRU)
     */
    @Override
    public int getCentreLongitude()
    {
        int result = 0;

        result = this.circle.getCentreLongitude();
        return result;
    }

    /**
     * This method gets the start angle of the arc.
     *
     * @pre
     * true
     *
     * @return a KBearingReadOnlyInterface
     */
    @Override
    public KBearingReadOnlyInterface getStartRadial()
    {
        KBearingReadOnlyInterface result = null;

        // Returns the held bearing object, not a copy.
        result = this.startRadialAngle;
        return result;
    }

    /**
     * This method gets the end angle of the arc.
     *
     * @pre
     * true
     *
     * @return a KBearingReadOnlyInterface
     */
    @Override
    public KBearingReadOnlyInterface getEndRadial()
    {
        KBearingReadOnlyInterface result = null;

        result = this.endRadialAngle;
        return result;
    }

    /**
     * This method gets the length (radius) of the arc.
     *
     * @pre
     * true
     *
     * @return a double
     */
    @Override
    public double getRadius()
    {
        double result = 0.0;

        // The radius comes straight from the circle, with no conversion here.
        result = this.circle.getRadius();
        return result;
    }

    /**
     * This function is used to convert the class attributes to a String object.
     *
     * @pre
     * true
     *
     * @post
     * unchanged
     *
     * @return a String containing the object attributes
     */
    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";

        result.append("KGeodeticArcData {");
        result.append(NEW_LINE);
        result.append(" circle: ");
        result.append(NEW_LINE);
        result.append(this.circle);
        result.append(NEW_LINE);
        result.append(" start radial: ");
        result.append(NEW_LINE);
        result.append(this.startRadialAngle);
        result.append(NEW_LINE);
        result.append(" end radial: ");
        result.append(NEW_LINE);
        result.append(this.endRadialAngle);
        result.append(NEW_LINE);
        result.append("}");
        return result.toString();
    }
}
