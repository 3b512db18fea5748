package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KProjectedPointAttribute;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * Single internal candidate point for the projection of a point in a 2D
 * plane onto the border of a volume.
 */

class KCandidateProjPoint2D
{
    /**
     * Candidate point of a projection along geodetic trajectories of any
     * law.
     */
    private KGeoPoint2D point;
    /**
     * Contains information about local attitude of the point.
     */
    private KProjectedPointAttribute attribute;
    /**
     * Distance from reference point to projected point. Unit: meter. Always
     * positive.
     */
    private double distReferenceToProjPoint;
    /**
     * If projection point is internal to a route the index of the route
     * point behind the projected point. Range: 0 <= indexRoutePoint.
     */
    private int indexRoutePoint;
    /**
     * If projection point is internal to a route the number of
     * discontinuities between the input reference point and the route
     * point.
     */
    private int numberDiscontinuity;

    public KGeoPoint2D getPoint()
    {
        return point;
    }

    public KProjectedPointAttribute getAttribute()
    {
        return attribute;
    }

    public double getDistReferenceToProjPoint()
    {
        return distReferenceToProjPoint;
    }

    public int getIndexRoutePoint()
    {
        return indexRoutePoint;
    }

    public int getNumberDiscontinuity()
    {
        return numberDiscontinuity;
    }

    /**
     * Builds the object.
     * 
     * @param point
     * Candidate point of a projection along geodetic trajectories of
     * any law.
     * @param projectionAttribute
     * Contains information about local attitude of the point.
     * @param distReferenceToProjPoint
     * Distance from reference point to projected point. Unit: meter.
     * Always positive.
     * @param indexRoutePoint
     * If projection point is internal to a route the index of the
     * route point behind the projected point. Range: 0 <=
     * indexRoutePoint.
     * @param numberDiscontinuity
     * If projection point is internal to a route the number of
     * discontinuities between the input reference point and the route
     * point.
     * @throws OutOfRangeException
     * Data out of range.
     */
    KCandidateProjPoint2D(KGeoPoint2D point, KProjectedPointAttribute 
        projectionAttribute, double distReferenceToProjPoint, int 
        indexRoutePoint, int numberDiscontinuity) throws 
        OutOfRangeException
    {
        // Point and attribute are stored without any check, so a null reference is kept as given.
        this.point = point;
        this.attribute = projectionAttribute;
        // The distance must pass DataVerifier's metre rule. On failure a warning is traced before
        // throwing, so the rejection is logged even if the caller swallows the exception.
        if (!DataVerifier.isValidDistanceMeter(distReferenceToProjPoint))
        {
            TraceAccess.getInstance().warning("Distance out of range.");
            throw new OutOfRangeException("Distance out of range.");
        }
        this.distReferenceToProjPoint = distReferenceToProjPoint;
        // Only the lower bound is enforced and zero is accepted. The index is not compared against
        // any route length here.
        if (indexRoutePoint < 0)
        {
            TraceAccess.getInstance().warning("Route index out of "
                + "range.");
            throw new OutOfRangeException("Route index out of range.");
        }
        this.indexRoutePoint = indexRoutePoint;
        // The discontinuity count is taken unchecked, so a negative value is stored as given.
        this.numberDiscontinuity = numberDiscontinuity;
    }

    /**
     * Returns a string representation of the object.
     * 
     * @return string representation of the object.
     */
    @Override
        public String toString()
        {
            // Multi-line dump meant for traces. The distance is printed in metres with the suffix
            // "mt".
            StringBuilder result = new StringBuilder();

            String NEW_LINE = "\n";

            result.append("KCandidateProjPoint2D {");
            result.append(NEW_LINE);
            result.append(" Candidate Point");
            result.append(NEW_LINE);
            // A null point prints as "null", because StringBuilder.append(Object) accepts null.
            result.append(this.point);
            result.append(NEW_LINE);
            result.append(" Property: ");
            result.append(this.attribute);
            result.append(NEW_LINE);
            result.append(" distance Ref to Proj: ");
            result.append(this.distReferenceToProjPoint);
            result.append(" mt");
            result.append(NEW_LINE);
            result.append(" Route Point index: ");
            result.append(this.indexRoutePoint);
            result.append(NEW_LINE);
            result.append(" RNumber of discontinuity before the "
                + "candidate point position: ");
            result.append(this.numberDiscontinuity);
            result.append(NEW_LINE);
            result.append( "}");

            return result.toString();
        }
}
