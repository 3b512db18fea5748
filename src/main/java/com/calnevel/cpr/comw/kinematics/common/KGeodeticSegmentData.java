package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;

/**
 * This class contains bearing angles and geodetic length of a geodetic segment built on the earth ellipsoid.
 *
 */
class KGeodeticSegmentData implements KGeodeticSegmentDataReadOnlyInterface
{
    /**
     * The initial bearing angle for the Geodetic line to reach the end point.
     */
    private KBearing initialBearingAngle;

    /**
     * The final bearing angle for the Geodetic line to reach the end point.
     */
    private KBearing finalBearingAngle;

    /**
     * The value of the geodetic distance in meters.
     */
    private double length;

    /**
     * This method gets the initial bearing angle for the Geodetic line to reach the end point.
     *
     * @pre
     * true
     *
     * @return a KBearing object
     */
    public KBearing getInitialBearingAngle()
    {
        return this.initialBearingAngle;
    }

    /**
     * This method gets the final bearing angle for the Geodetic line to reach the end point.
     *
     * @pre
     * true
     *
     * @return a KBearing object
     */
    public KBearing getFinalBearingAngle()
    {
        return this.finalBearingAngle;
    }

    /**
     * This method with three parameters is the constructor of the class.
     *
     * @pre
     * geoLength >= 0 is a geodetic distance expressed in nautical miles &&
     * initial bearing angle is valid &&
     * final bearing angle is valid
     *
     * @param geoLength a double : the geodetic distance
     * @param initialBearing an int : the initial geodetic bearing angle for the geodetic line to reach the end point
     * @param finalBearing an int : the final geodetic bearing angle for the geodetic line to reach the end point
     * @return a KGeodeticSegmentData object
     */
    KGeodeticSegmentData(double geoLength, int initialBearing, int finalBearing)
    throws InvalidParameterException
    {
        //set the bearing angles
        this.initialBearingAngle = new KBearing(initialBearing, AngleReference.TRUE_NORTH);
        // Both bearings are built before the length is checked, so a failure while building a
        // bearing comes before the distance check.
        this.finalBearingAngle = new KBearing(finalBearing, AngleReference.TRUE_NORTH);

        // The length is checked in nautical miles, before it is converted to the meters that are
        // stored.
        if (! DataVerifier.isValidDistanceNM(geoLength))
        {
            TraceAccess.getInstance().warning("Distance out of range : lenght = " + geoLength);
            throw new InvalidParameterException("Distance out of range : lenght = " + geoLength);
        }
        // Only meters are kept. getLength converts back to nautical miles on every read, and the
        // round trip may differ in its last bits.
        this.length = DataConverter.convNMToMeter(geoLength);
    }

    /**
     * This method with three parameters is the constructor of the class.
     *
     * @pre
     * geoLength >= 0 is a geodetic distance expressed in meters &&
     * initial bearing angle is valid &&
     * final bearing angle is valid
     *
     * @param geoLength a double : the geodetic distance
     * @param initialBearing a double : the initial geodetic bearing angle for the geodetic line to reach the end point
     * @param finalBearing a double : the final geodetic bearing angle for the geodetic line to reach the end point
     * @return a KGeodeticSegmentData object
     */
    KGeodeticSegmentData(double geoLength, double initialBearing, double finalBearing)
    throws OutOfRangeException
    {
        //set the bearing angles
        this.initialBearingAngle = new KBearing(initialBearing, AngleReference.TRUE_NORTH);
        this.finalBearingAngle = new KBearing(finalBearing, AngleReference.TRUE_NORTH);

        // Checked directly in meters. A bad length throws OutOfRangeException here but
        // InvalidParameterException in the NM constructor.
        if (! DataVerifier.isValidDistanceMeter(geoLength))
        {
            TraceAccess.getInstance().warning("Distance out of range : lenght = " + geoLength);
            throw new OutOfRangeException("Distance out of range : lenght = " + geoLength);
        }
        // Stored as given, with no conversion.
        this.length = geoLength;
    }

    /**
     * This method gets the geodetic distance between the segment end points.
     *
     * @pre
     * true
     *
     * @return a double with the geodetic distance expressed in nautical miles
     */
    @Override
    public double getLength()
    {
        double result = 0.0;

        // Converted from meters on each call. getLengthMeter gives the stored value without
        // conversion.
        result = DataConverter.convMeterToNM(this.length);
        return result;
    }

    /**
     * This method gets the value of the initial bearing angle for the Geodetic line to reach the end point.
     *
     * @pre
     * true
     *
     * @return a KBearingReadOnlyInterface
     */
    @Override
    public KBearingReadOnlyInterface getInitialBearing()
    {
        KBearingReadOnlyInterface result = null;

        result = this.initialBearingAngle;
        return result;
    }

    /**
     * This method gets the value of the final bearing angle for the Geodetic line to reach the end point.
     *
     * @pre
     * true
     *
     * @return a KBearingReadOnlyInterface
     */
    @Override
    public KBearingReadOnlyInterface getFinalBearing()
    {
        KBearingReadOnlyInterface result = null;

        result = this.finalBearingAngle;
        return result;
    }

    /**
     * This method is used to print out GeodeticSegment attributes (bearings and
     * geodetic distance in NM and mt).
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

        result.append("KGeodeticSegmentData {");
        result.append(NEW_LINE);
        result.append("Initial Bearing");
        result.append(NEW_LINE);
        result.append(this.initialBearingAngle);
        result.append(NEW_LINE);
        result.append("Final Bearing");
        result.append(NEW_LINE);
        result.append(this.finalBearingAngle);
        result.append(NEW_LINE);
        result.append(" length: ");
        // Prints the length in nautical miles first, then the stored meters on the next line.
        result.append(DataConverter.convMeterToNM(this.length));
        result.append(" NM");
        result.append(NEW_LINE);
        result.append("         ");
        result.append(this.length);
        result.append(" mt");
        result.append(NEW_LINE);
        result.append("}");
        return result.toString();
    }

    /**
     * This method gets the geodetic distance between the segment end points.
     *
     * @pre
     * true
     *
     * @return a double with the geodetic distance expressed in meters
     */
    double getLengthMeter()
    {
        // Package-level access to the stored meters, used by code that works in meters, such as
        // the KGeoPoint3D distance core.
        return this.length;
    }
}
