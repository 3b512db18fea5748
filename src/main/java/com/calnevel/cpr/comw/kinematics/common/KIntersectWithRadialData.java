package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionRadialReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KIntersectWithRadialDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * Encapsulates all the geometric information of the intersection with a radial: the intersection point, its distances from the reference point and from the
 * start point, and the intersection report.
 */
class KIntersectWithRadialData implements KIntersectWithRadialDataReadOnlyInterface { ///NOSONAR

    /** The intersection point. */
    private KGeoPoint2D             estimatedPoint;
    /** The distance of the intersection point to the end of the radial in meters. */
    private double                  distanceFromRefPoint;
    /** The distance of the intersection point to the start of the radial. */
    private double                  distanceFromStartPoint;
    /** The intersection point within the radial provided in Input and circle used. */
    private KIntersectionRadialReport intersectionPointReport;

    /**
     * Constructor used to create a KIntersectWithRadialData object.
     * 
     * @param point
     *            the intersection point
     * @param distanceRefPoint
     *            the distance of the intersection point with the end of the radial
     * @param distanceStartPoint
     *            the distance of the intersection point with the start of the radial
     * @param report
     *            the intersection point report
     * @throws OutOfRangeException
     *             if the given distance from the end of the radial or the distance from the start of the radial are out of range (only when the intersection
     *             exists)
     */
    KIntersectWithRadialData(KGeoPoint2D point, double distanceRefPoint, double distanceStartPoint, KIntersectionRadialReport report) throws OutOfRangeException{ ///NOSONAR

        String msg;

        // For NO_INTERSECTION the supplied point and distances are ignored and not validated. Any
        // other report, including null, goes through the distance checks below.
        if (report == KIntersectionRadialReport.NO_INTERSECTION) {
            estimatedPoint = null;
            // These placeholder values never leave the object, because the getters throw before
            // reading them for NO_INTERSECTION.
            distanceFromRefPoint = NotAvailableValues.DISTANCE_NOT_AVAILABLE;
            distanceFromStartPoint = NotAvailableValues.DISTANCE_NOT_AVAILABLE;
            intersectionPointReport = report;
        }
        else {
            // Distances are checked and stored in meters; the getters convert them to nautical
            // miles on each read.
            if (!DataVerifier.isValidDistanceMeter(distanceRefPoint)) {
                msg = "Distance from reference point out of range.";
                TraceAccess.getInstance().warning(msg);
                throw new OutOfRangeException("Distance from reference point out of range.");
            }

            if (!DataVerifier.isValidDistanceMeter(distanceStartPoint)) {
                msg = "Distance from start point out of range.";
                TraceAccess.getInstance().warning(msg);
                throw new OutOfRangeException("Distance from start point out of range.");
            }

            // The point itself is not checked. A null point with an intersecting report is
            // returned as null by getEstimatedPoint.
            estimatedPoint = point;

            distanceFromRefPoint = distanceRefPoint;

            distanceFromStartPoint = distanceStartPoint;

            intersectionPointReport = report;
        }

    }

    @Override
    public KGeoPoint2DReadOnlyInterface getEstimatedPoint() throws NotAvailableObjectException{
        KGeoPoint2D result = null;
        String msg;

        // Throws instead of returning the null point, so callers should test
        // getIntersectionPointReport first.
        if (intersectionPointReport == KIntersectionRadialReport.NO_INTERSECTION) {
            msg = "Try to get a not available object.";
            TraceAccess.getInstance().warning(msg);
            throw new NotAvailableObjectException("Try to get a not available object.");
        }

        result = estimatedPoint;
        return result;
    }

    @Override
    public double getDistanceFromRefPoint() throws NotAvailableObjectException{
        double result = 0.0;
        String msg;

        if (intersectionPointReport == KIntersectionRadialReport.NO_INTERSECTION) {
            msg = "Try to get a not available object.";
            TraceAccess.getInstance().warning(msg);
            throw new NotAvailableObjectException("Try to get a not available object.");
        }
        // The stored value stays in meters; only the returned value is in nautical miles.
        result = DataConverter.convMeterToNM(distanceFromRefPoint);
        return result;
    }

    @Override
    public double getDistanceFromStartPoint() throws NotAvailableObjectException{
        double result = 0.0;
        String msg;

        if (intersectionPointReport == KIntersectionRadialReport.NO_INTERSECTION) {
            msg = "Try to get a not available object.";
            TraceAccess.getInstance().warning(msg);
            throw new NotAvailableObjectException("Try to get a not available object.");
        }
        result = DataConverter.convMeterToNM(distanceFromStartPoint);
        return result;
    }

    @Override
    public KIntersectionRadialReport getIntersectionPointReport(){
        // Never throws, unlike the other getters. This is the call that tells whether the others
        // will throw.
        return intersectionPointReport;
    }

    @Override
    public String toString(){
        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";

        result.append("KIntersectCircleWithRadialData {");
        result.append(NEW_LINE);
        // Unlike the getters, toString does not throw for NO_INTERSECTION; it prints placeholders
        // instead.
        if (intersectionPointReport == KIntersectionRadialReport.NO_INTERSECTION) {
            result.append(" Intersection Point: Not available");
            result.append(NEW_LINE);
            result.append(" distances: Not available");
            result.append(NEW_LINE);
        }
        else {
            result.append(" Intersection Point:");
            result.append(NEW_LINE);
            result.append(estimatedPoint);
            result.append(NEW_LINE);
            result.append(" distance ref point: ");
            // Each distance is printed twice, in nautical miles and in meters.
            result.append(DataConverter.convMeterToNM(distanceFromRefPoint));
            result.append(" NM");
            result.append(NEW_LINE);
            result.append("         ");
            result.append(distanceFromRefPoint);
            result.append(" mt");
            result.append(NEW_LINE);
            result.append(" distance start point: ");
            result.append(DataConverter.convMeterToNM(distanceFromStartPoint));
            result.append(" NM");
            result.append(NEW_LINE);
            result.append("         ");
            result.append(distanceFromStartPoint);
            result.append(" mt");
            result.append(NEW_LINE);
        }

        result.append(" Intersection Point report:");
        result.append(NEW_LINE);
        result.append(intersectionPointReport);
        result.append(NEW_LINE);
        result.append("}");

        return result.toString();
    }

}
