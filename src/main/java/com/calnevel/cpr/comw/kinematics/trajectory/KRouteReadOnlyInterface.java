package com.calnevel.cpr.comw.kinematics.trajectory;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KMinSeparationDistanceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

import java.util.ArrayList;

/**
 * The Interface providing common methods for handling route object.
 */
public interface KRouteReadOnlyInterface
{
    /**
     * This method returns the horizontal minimum separation distance between the
     * current ROUTE and the ROUTE referred by the input argument.
     *
     * @param otherRoute is the second ROUTE object for the computation.
     * @return the minimum separation distance in meters. If it is not possible to compute the distance,
     * the method returns a distance object with a not valid status.
     * @throws InternalConstructionException if an internal error occurred during
     * the construction of the output object.
     */
    public KMinSeparationDistanceDataReadOnlyInterface getMinSeparationDistance (KRouteReadOnlyInterface otherRoute) throws InternalConstructionException;

    /**
     * Returns the route point with the specified index.
     *
     * @param pointIndex is the index of the route point to return, and is an index into the List maintained internally in this object.
     * @return the route point stored at the specified position in this trajectory.
     * @throws NotAvailableObjectException if the index is out of range.
     */
    public KGeoPoint2DReadOnlyInterface getRoutePoint (int pointIndex) throws NotAvailableObjectException;

    /**
     * Gets the List of points that compose the route.
     *
     * @return the List of <KGeoPoint2D> that compose the route.
     */
    public ArrayList<KGeoPoint2DReadOnlyInterface> getRoutePointsList ();

    /**
     * Gets the number of points that make up the route.
     *
     * @return an <code>int</code> representing the route size.
     */
    public int getRouteSize ();

    /**
     * This method generates a string representation of this route object.
     *
     * @return A string representation of this route object.
     */
    public String toString ();
}
