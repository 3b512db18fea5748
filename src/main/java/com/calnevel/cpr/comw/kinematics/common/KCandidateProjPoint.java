package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KProjectedPointAttribute;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

//-------------------------------------------------------------------------------------------------
/**
 * Specifies a candidate projected point and gives information about it.<br>
 * <p/>
 * Attribute components:
 * - A point (4D) candidate to be the projected to a trajectory
 * - attribute of the point with respect to the trajectory projection: <br>
 * BEFORE_FIRST_SEGMENT,
 * AFTER_LAST_SEGMENT,
 * BELONGING_TO_SEGMENT ) only for the point
 * belonging to the segments of the trajectory; used for the priority assignment (the segments
 * cannot be re-ordered)
 * - distance reference point - projected point [mt]
 * - distance initial point - reference point [mt]
 * - distance final point - reference point [mt]
 * - distance initial point - projected point [mt]
 * - index of  trajectory point
 * - number of discontinuity before the candidate point position
 * - entry discontinuity point: boolean
 * <p/>
 * Operations:
 * -comparative method
 */
class KCandidateProjPoint implements Comparable<KCandidateProjPoint> {

    //---------------------------------------------------------------------------------------------
    // DATA FIELDS

    /**
     * the candidate projected 4D point
     */
    private KGeoPoint4D point;

    /**
     * The attribute indicates whether the point is:
     * BEFORE_FIRST_SEGMENT,
     * AFTER_LAST_SEGMENT: the difficulty built in the normal projection, which can give a projected
     * point not belonging to any of the two segments considered
     * BELONGING_TO_SEGMENT: if the selected point belongs to the
     * segment to which the projection belongs (normal condition)
     */
    private KProjectedPointAttribute attribute;

    /**
     * distance between the segment to be projected and the candidate projection point
     */
    private double distReferenceToProjPoint;

    /**
     * distance between the initial point of the segment to project and the point to be projected
     */
    private double distInitialToRefPoint;

    /**
     * distance between the final point of the segment to project and the point to be projected
     */
    private double distFinalToRefPoint;

    /**
     * distance between the initial point of the segment to project and the projection point
     */
    private double distInitialToProjPoint;

    /**
     * index of the trajectory point to be projected
     */
    private int indexTrjPoint;

    /**
     * number of discontinuity between the first trajectory point and the candidate point position
     */
    private int numberDiscontinuity;

    /**
     * indicate if the the candidate projected point is equal to the entry point of a discontinuity.
     */
    private boolean discontinuityEntryPoint;

    public KGeoPoint4D getPoint() {
        return point;
    }

    public KProjectedPointAttribute getAttribute() {
        return attribute;
    }

    /**
     * compareTo reads attribute, so changing it on a candidate already held in a sorted collection
     * leaves that collection out of order until it is sorted again.
     */
    public void setAttribute(KProjectedPointAttribute value) {
        attribute = value;
    }
    //---------------------------------------------------------------------------------------------
    // Public methods

    /**
     * Get the distance between the candidate projection point and projected point.
     *
     * @return the distance between the candidate projection point and projected point.
     */
    public double getDistReferenceToProjPoint() {
        return distReferenceToProjPoint;
    }

    /**
     * Get the distance between the first point of the segment to be projected and the projected point.
     *
     * @return the distance between the first point of the segment to be projected and the projected point.
     */
    public double getDistInitialToRefPoint() {
        return distInitialToRefPoint;
    }

    /**
     * Get the distance between the last point of the segment to be projected the projected point.
     *
     * @return the distance between the last point of the segment to be projected the projected point.
     */
    public double getDistFinalToRefPoint() {
        return distFinalToRefPoint;
    }

    /**
     * Get the distance between the first point of the segment to be projected the projected point.
     *
     * @return the distance between the first point of the segment to be projected the projected point.
     */
    public double getDistInitialToProjPoint() {
        return distInitialToProjPoint;
    }

    /**
     * Get the trajectory point index through which the projected point is done.
     *
     * @return the trajectory point index through which the projected point is done.
     */
    public int getIndexTrjPoint() {
        return indexTrjPoint;
    }

    /**
     * Get the number of discontinuity between the first trajectory point and the candidate point position.
     *
     * @return the number of discontinuity between the first trajectory point and the candidate point position.
     */
    public int getNumberDiscontinuity() {
        return numberDiscontinuity;
    }

    //---------------------------------------------------------------------------------------------
    // CONSTRUCTORS

    /**
     * Constructor via primary key.<br>
     * Construct a new projected point with initial attribute.
     *
     * @param point
     * @param projectionAttribute
     * @param distReferenceToProjPoint
     * @param distInitialToRefPoint
     * @param distFinalToRefPoint
     * @param distInitialToProjPoint
     * @param indexTrjPoint
     * @param numberDiscontinuity
     * @param discontinuityEntryPoint
     * @throws OutOfRangeException
     */
    KCandidateProjPoint(KGeoPoint4D point,
                        KProjectedPointAttribute projectionAttribute,
                        double distReferenceToProjPoint,
                        double distInitialToRefPoint,
                        double distFinalToRefPoint,
                        double distInitialToProjPoint,
                        int indexTrjPoint,
                        int numberDiscontinuity,
                        boolean discontinuityEntryPoint)
            throws OutOfRangeException {
        // point and projectionAttribute are stored without checks. Each distance must pass
        // isValidDistanceMeter and indexTrjPoint must be zero or more. The first failing value, in
        // parameter order, throws OutOfRangeException.
        super();

        /************************************************************
         ** STEP 1 - Check data
         ************************************************************/

        //Step 1
        this.point = point;
        this.attribute = projectionAttribute;

        // This is the distance compareTo uses to order candidates that both lie on a segment or
        // turning point.
        if (DataVerifier.isValidDistanceMeter(distReferenceToProjPoint)) {
            this.distReferenceToProjPoint = distReferenceToProjPoint;
        } else {
            TraceAccess.getInstance().warning("Distance out of range.");
            throw new OutOfRangeException("Distance out of range.");
        }
        if (DataVerifier.isValidDistanceMeter(distInitialToRefPoint)) {
            this.distInitialToRefPoint = distInitialToRefPoint;
        } else {
            TraceAccess.getInstance().warning("Distance out of range.");
            throw new OutOfRangeException("Distance out of range.");
        }
        if (DataVerifier.isValidDistanceMeter(distFinalToRefPoint)) {
            this.distFinalToRefPoint = distFinalToRefPoint;
        } else {
            TraceAccess.getInstance().warning("Distance out of range.");
            throw new OutOfRangeException("Distance out of range.");
        }

        if (DataVerifier.isValidDistanceMeter(distInitialToProjPoint)) {
            this.distInitialToProjPoint = distInitialToProjPoint;
        } else {
            TraceAccess.getInstance().warning("Distance out of range.");
            throw new OutOfRangeException("Distance out of range.");
        }

        //Check indexTrj
        if (indexTrjPoint >= 0) {
            // Zero is a valid index; only negative values are rejected.
            this.indexTrjPoint = indexTrjPoint;
        } else {
            TraceAccess.getInstance().warning("Trajectory index out of range.");
            throw new OutOfRangeException("Trajectory index out of range.");
        }

        // Both values are stored without any range check, unlike the index above.
        this.numberDiscontinuity = numberDiscontinuity;
        this.discontinuityEntryPoint = discontinuityEntryPoint;
    }//End KCandidateProjPoint constructor

    /**
     * Implementation of the comparable method.
     * - the lower distance between the two points is the nearest point
     *
     * @param obj Specified object instance, also a KCandidateProjPoint
     * @return : -1 if this object comes before the specified object;
     * 0 if the two objects are equivalent;
     * 1 if this object comes after the specified object
     */
    @Override
    public int compareTo(KCandidateProjPoint obj) {
        // Constants
        final int BEFORE = -1;
        final int EQUAL = 0;
        final int AFTER = 1;
        // The attributes decide the order first. Distance is compared only when both candidates
        // are BELONGING_TO_SEGMENT or TURNING_POINT, which this method treats alike.
        int result = 0;

        //Verification for :
        // - the two points distance
        // - reference positions (Point position and Discontinuity position)
        //    Order:
        //    - BEFORE_FIRST_SEGMENT (it follows the standard projection ordering)
        //    - BELONGING_TO_SEGMENT (it follows the standard projection ordering)
        //    - TURNING_POINT is assimilated to the BELONGING_TO_SEGMENT (it follows the standard projection ordering)
        //    - AFTER_LAST_SEGMENT (it follows the standard projection ordering)

        // STEP 1: POINT PROPERTY.
        // BEFORE_FIRST_SEGMENT point has higher ascendant priority and it is always is "minimal object".
        if (attribute == KProjectedPointAttribute.BEFORE_FIRST_SEGMENT
                && obj.attribute != KProjectedPointAttribute.BEFORE_FIRST_SEGMENT) {
            // BEFORE_FIRST_SEGMENT precedes any other attribute. Two such candidates fall through
            // to EQUAL whatever their distances.
            result = BEFORE;
        }

            // BELONGING_TO_SEGMENT and AFTER_LAST_SEGMENT point: the "bigger object"
            // maintains its position.
        else if ((attribute == KProjectedPointAttribute.BELONGING_TO_SEGMENT
                || attribute == KProjectedPointAttribute.TURNING_POINT)
                && obj.attribute == KProjectedPointAttribute.AFTER_LAST_SEGMENT) {
            // A segment or turning-point candidate precedes AFTER_LAST_SEGMENT regardless of
            // distance.
            result = BEFORE;
        }

            // Both points are BELONGING_TO_SEGMENT or TURNING_POINT
            // : the nearest of the two-point distance
            // is the "smallest object"
        else if ((attribute == KProjectedPointAttribute.BELONGING_TO_SEGMENT
                || attribute == KProjectedPointAttribute.TURNING_POINT)
                &&
                (obj.attribute == KProjectedPointAttribute.BELONGING_TO_SEGMENT
                        || obj.attribute == KProjectedPointAttribute.TURNING_POINT)) {
            //Compare the distances
            if (DataManager.isLessThan(distReferenceToProjPoint,
                    obj.distReferenceToProjPoint,
                    0.0)) {
                // The nearer candidate comes first, so 120 m precedes 450 m. With a zero tolerance
                // passed, equal distances match neither test and give EQUAL.
                result = BEFORE;
            } else if (DataManager.isGreaterThan(distReferenceToProjPoint,
                    obj.distReferenceToProjPoint,
                    0.0)) {
                result = AFTER;
            }
        }

            // AFTER_LAST_SEGMENT point has lower ascendant priority and it is always is "bigger object".
        else if ((attribute == KProjectedPointAttribute.AFTER_LAST_SEGMENT
                && obj.attribute != KProjectedPointAttribute.AFTER_LAST_SEGMENT)
                || (obj.attribute == KProjectedPointAttribute.BEFORE_FIRST_SEGMENT
                && attribute != KProjectedPointAttribute.BEFORE_FIRST_SEGMENT)) {
            // Any other attribute also follows BEFORE_FIRST_SEGMENT.
            // AFTER_LAST_SEGMENT follows any other attribute. Two such candidates give EQUAL
            // whatever their distances.
            result = AFTER;
        }

        // Pairs matched by no branch return EQUAL. Collections.sort and List.sort are stable, so
        // such candidates keep their input order.
        return result;
    }//End compareTo method

    /**
     * Returns a description of the object KCandidateProjPoint.
     *
     * @return a description of the object KCandidateProjPoint.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";

        result.append("KCandidateProjPoint {").append(NEW_LINE);

        //Candidate projection point
        result.append(" Candidate Point").append(NEW_LINE);
        result.append(point).append(NEW_LINE);

        // Attribute of the candidate point
        result.append(" Property: ").append(attribute).append(NEW_LINE);

        //distance
        result.append(" distance Ref to Proj: ").append(distReferenceToProjPoint).append(" mt").append(NEW_LINE);
        result.append(" distance Init to Ref: ").append(distInitialToRefPoint).append(" mt").append(NEW_LINE);
        result.append(" distance Fin to Ref: ").append(distFinalToRefPoint).append(" mt").append(NEW_LINE);
        result.append(" distance Init to Proj: ").append(distInitialToProjPoint).append(" mt").append(NEW_LINE);

        //index of the trajectory point
        result.append(" trajectory Point index: ").append(indexTrjPoint).append(NEW_LINE);

        //number of discontinuity before the candidate point
        result.append(" number of discontinuity before the candidate point position: ")
                .append(numberDiscontinuity).append(NEW_LINE);

        //discontinuity entry point
        if (discontinuityEntryPoint) {
            result.append(" the candidate projected point is equal to the entry point of a discontinuity ")
                    .append(NEW_LINE);
        } else {
            result.append(" the candidate projected point is not equal to the entry point of a discontinuity ")
                    .append(NEW_LINE);
        }

        result.append("}");

        return result.toString();
    }//End toString method


    //---------------------------------------------------------------------------------------------
    // OPERATIONS

    /**
     * Returns <code>true</code> if the candidate projection point is equal to the
     * entry point of a discontinuity. Returns <code>false</code> otherwise.
     */
    boolean isDiscontinuityEntryPoint() {
        // This returns the flag passed to the constructor. It takes no part in compareTo.
        return discontinuityEntryPoint;
    }
}//End KCandidateProjPoint class
