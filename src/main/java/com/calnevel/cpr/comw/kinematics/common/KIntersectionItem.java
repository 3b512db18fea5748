package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionPointReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KIntersectionItemReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;

/**
 * The {@code KIntersectionItem} implements {@link KIntersectionItemReadOnlyInterface} class that encapsulate all the geometric information (latitude and
 * longitude) and the intersection report which represent the coordinates of an intersection between a geometric figure segment and the specified element.
 */
class KIntersectionItem implements KIntersectionItemReadOnlyInterface, Comparable<KIntersectionItem> { ///NOSONAR

    /** The intersection point 2D (lat; lon). */
    private KGeoPoint2D              intersectionPoint2D;
    /** The point of intersection between a geographic entity and an element to the check. */
    private KIntersectionPointReport intersectionPointReport;
    /** The distance from the first intersection point. */
    private double                   distanceToIntersPoint;
    /** The segment identifier to which the intersection belongs. */
    private int                      segmentID;
    /** The fly level of the intersection point. */
    private double                   intersLevel;
    /** The intersection time (ms). */
    private long                     intersTime;

    /**
     * Setter for the intersection point report.
     * 
     * @param value
     *            KIntersectionPointReport the intersection point report
     */
    public void setIntersectionPointReport(KIntersectionPointReport value){
        // Only the report can change after construction. Point, distance source, segment, level
        // and time are set by the constructor.
        intersectionPointReport = value;
    }

    /**
     * Getter for the distance to the first intersection point (in meter).
     * 
     * @return double the distance to the first intersection point
     */
    public double getDistanceToIntersPoint(){
        return distanceToIntersPoint;
    }

    /**
     * Setter for the distance to the first intersection point.
     * 
     * @param value
     *            double the distance to the first intersection point
     */
    public void setDistanceToIntersPoint(double value){
        distanceToIntersPoint = value;
    }

    /**
     * Getter for the segment ID.
     * 
     * @return int the segment ID
     */
    public int getSegmentID(){
        return segmentID;
    }

    /**
     * Getter for the intersection level.
     * 
     * @return double the intersection level
     */
    public double getIntersLevel(){
        return intersLevel;
    }

    /**
     * Getter for the intersection time.
     * 
     * @return long the intersection time
     */
    public long getIntersTime(){
        return intersTime;
    }

    /**
     * Constructor used to create an KIntersectionItem object.
     * 
     * @param point
     *            the intersection point
     * @param report
     *            the report of the intersection
     * @param distToIntersPoint
     *            the distance to the first intersection point
     * @throws OutOfRangeException
     *             if the distance to the first intersection point is out of range
     */
    KIntersectionItem(KGeoPoint2D point, KIntersectionPointReport report, double distToIntersPoint) throws OutOfRangeException{ ///NOSONAR

        String msg;

        intersectionPoint2D = point;
        intersectionPointReport = report;

        // The distance is validated in meters in every constructor.
        if (!DataVerifier.isValidDistanceMeter(distToIntersPoint)) {
            msg = "Distance out of range.";
            TraceAccess.getInstance().warning(msg);
            throw new OutOfRangeException("Distance out of range.");
        }

        distanceToIntersPoint = distToIntersPoint;
        // This constructor has no segment, level or time, so all three hold -2000000000. This is
        // the same not-available value the other constructors accept for the segment.
        segmentID = NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
        intersLevel = NotAvailableValues.LEVEL_NOT_AVAILABLE;
        intersTime = NotAvailableValues.TIME_NOT_AVAILABLE;

    }

    /**
     * Constructor used to create an KIntersectionItem object.
     * 
     * @param sideID
     *            the segment identifier which contains the intersection point (-2000000000 if the data are not available)
     * @param point
     *            the intersection point
     * @param report
     *            the report of the intersection
     * @param distToIntersPoint
     *            the distance to the first intersection point
     * @throws OutOfRangeException
     *             if the specified segment identifier or the distance to the first intersection point are out of range
     */
    @SuppressWarnings({"squid:S1697"})
    KIntersectionItem(int sideID, KGeoPoint2D point, KIntersectionPointReport report, double distToIntersPoint) throws OutOfRangeException{ ///NOSONAR

        String msg;

        intersectionPoint2D = point;
        intersectionPointReport = report;

        if (!DataVerifier.isValidDistanceMeter(distToIntersPoint)) {
            msg = "Distance out of range.";
            TraceAccess.getInstance().warning(msg);
            throw new OutOfRangeException("Distance out of range.");
        }

        distanceToIntersPoint = distToIntersPoint;

        // Accepts zero, any positive ID, or exactly -2000000000 for not available. Example: -1
        // throws, while -2000000000 passes.
        if ((sideID < 0) && (sideID != NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID)) {
            msg = "Segment identifier out of range.";
            TraceAccess.getInstance().warning(msg);
            throw new OutOfRangeException("Segment identifier out of range.");
        }

        segmentID = sideID;

        // Level and time are not supplied here, so they keep -2000000000.
        intersLevel = NotAvailableValues.LEVEL_NOT_AVAILABLE;
        intersTime = NotAvailableValues.TIME_NOT_AVAILABLE;

    }

    /**
     * Constructor used to create an KIntersectionItem object and verify that the specified intersection level is inside the 3D vertical limits.
     * 
     * @param sideID
     *            the segment identifier which contains the intersection point (-2000000000 if the data are not available)
     * @param point
     *            the intersection point
     * @param report
     *            the report of the intersection
     * @param distToIntersPoint
     *            the distance to the first intersection point
     * @param intersectionLevel
     *            the level of the intersection point
     * @param intersectionTime
     *            the time of the intersection point
     * @throws OutOfRangeException
     *             if the specified segment identifier, the distance to the first intersection point, the level or the time are out of range
     */
    @SuppressWarnings({"squid:S1697"})
    KIntersectionItem(int sideID, KGeoPoint2D point, KIntersectionPointReport report, double distToIntersPoint, double intersectionLevel, long intersectionTime)//NOSONAR
            throws OutOfRangeException{ ///NOSONAR

        String msg;

        intersectionPoint2D = point;
        intersectionPointReport = report;

        if (!DataVerifier.isValidDistanceMeter(distToIntersPoint)) {
            msg = "Distance out of range.";
            TraceAccess.getInstance().warning(msg);
            throw new OutOfRangeException("Distance out of range.");
        }

        distanceToIntersPoint = distToIntersPoint;

        if ((sideID < 0) && (sideID != NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID)) {
            msg = "Segment identifier out of range.";
            TraceAccess.getInstance().warning(msg);
            throw new OutOfRangeException("Segment identifier out of range.");
        }

        segmentID = sideID;

        // The level is validated as a meter value. Checks run in the order distance, segment,
        // level, time, so the first failing one decides the message.
        if (!DataVerifier.isValidLevelMeter(intersectionLevel)) {
            msg = "Level out of range.";
            TraceAccess.getInstance().warning(msg);
            throw new OutOfRangeException("Level out of range.");
        }

        intersLevel = intersectionLevel;

        if (!DataVerifier.isValidTime(intersectionTime)) {
            msg = "Time out of range.";
            TraceAccess.getInstance().warning(msg);
            throw new OutOfRangeException("Time out of range.");
        }

        intersTime = intersectionTime;

    }

    @Override
    public KGeoPoint2DReadOnlyInterface getIntersectionPoint2D(){

        return intersectionPoint2D;

    }

    @Override
    public KIntersectionPointReport getIntersectionPointReport(){

        return intersectionPointReport;

    }

    @Override
    public String toString(){

        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";

        result.append(" KIntersectionData {");
        result.append(NEW_LINE);
        result.append("  point:");
        result.append(NEW_LINE);
        // Shows only the point and the report; distance, segment, level and time are omitted.
        result.append(intersectionPoint2D);
        result.append(NEW_LINE);
        result.append("  report: ");
        result.append(intersectionPointReport);
        result.append(NEW_LINE);
        result.append(" }");

        return result.toString();
    }

    @Override
    public int compareTo(KIntersectionItem obj){
        // Nearer distance sorts first. Distances that DataManager finds neither less nor greater
        // within 0.0435840947249252 count as equal and fall through to the segment ID. obj must
        // not be null, since its fields are read directly.
        int BEFORE = -1;
        int EQUAL = 0;
        int AFTER = 1;
        int result = EQUAL;

        // Compare the distance
        if (DataManager.isLessThan(distanceToIntersPoint, obj.distanceToIntersPoint, ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
            result = BEFORE;
        }
        else if (DataManager.isGreaterThan(distanceToIntersPoint, obj.distanceToIntersPoint, ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
            result = AFTER;
        }

        // Compare the segment ID only with equal distances
        if (result == EQUAL) {
            // When both IDs are non-zero, the higher ID sorts first. Example: 5 before 3, and any
            // positive ID before -2000000000.
            if ((segmentID != 0) && (obj.segmentID != 0)) {

                if (segmentID < obj.segmentID) result = AFTER;
                if (segmentID > obj.segmentID) result = BEFORE;
            }
            else if ((segmentID != 1) && (obj.segmentID != 1) && (segmentID != NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID) && (obj.segmentID != NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID)) {
                // When at least one ID is 0 and the other is neither 1 nor -2000000000, the lower
                // ID sorts first. Example: 0 before 4.
                if (segmentID < obj.segmentID) result = BEFORE;
                if (segmentID > obj.segmentID) result = AFTER;
            }
            else {
                // the segment ID with 1 has priority to be considered nearest
                if (segmentID < obj.segmentID) result = AFTER;
                // When one ID is 0 and the other is 1 or -2000000000, the higher ID sorts first:
                // 1 before 0, and 0 before -2000000000. Equal IDs at equal distance compare as 0.
                if (segmentID > obj.segmentID) result = BEFORE;
            }
        }

        return result;

    }

}
