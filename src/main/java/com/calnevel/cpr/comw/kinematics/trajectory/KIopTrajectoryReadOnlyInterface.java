package com.calnevel.cpr.comw.kinematics.trajectory;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;

import java.util.ArrayList;

/**
 * The Interface providing the methods for handling:
 * - generic Trajectory.
 */
public interface KIopTrajectoryReadOnlyInterface
{
    /**
     * This method checks the alignment of two trajectories in terms of values and
     * sequence of the trajectory points over a range of the trajectories.
     * To mismatch the trajectories a tolerance is permitted on the spatial
     * position and on the time.
     *
     * @param referenceTrj is the trajectory to use as reference for the
     *        alignment check.
     * @param tolerance is the tolerance expressed in meters and
     *        milliseconds.
     * @param start_point is the starting trajectory point index to be
     *        check.
     * @param end_point is the ending trajectory point index to be
     *        check.
     * @return true if the trajectory are aligned.
     * @throws InvalidParameterException if the parameter values are not valid.
     * @throws InternalConstructionException if an internal error occurred.
     */
    public boolean isAlignedWith (KIopTrajectoryReadOnlyInterface referenceTrj, double tolerance, int start_point, int end_point) throws InvalidParameterException, InternalConstructionException;

    /**
     * Gets the List of points that compose the trajectory.
     *
     * @return the List of <KGeoPoint4D> that compose the trajectory.
     */
    public ArrayList<KGeoPoint4DReadOnlyInterface> getTrajectoryPointList ();

    /**
     * Gets the number of points that make up the trajectory.
     *
     * @return an <code>int</code> representing the trajectory size.
     */
    public int getTrajectorySize ();

    /**
     * This method generates a string representation of this Trajectory object.
     *
     * @return A string representation of this Trajectory.
     */
    public String toString ();
}
