package com.calnevel.cpr.comw.kinematics.trajectory;

import com.calnevel.cpr.comw.kinematics.enumeration.KDirectionMode;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KDistanceBetweenTimesAlongTrjDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KLevelAtPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPlannedBehaviourDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceAlongTrjDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceFromTimeAlongTrjDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtLevelDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtTimeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KProjectedPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KProjectedPointNoConstrainedDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KTimeAtPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KTurnPointsSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.UndefinedSolutionException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint4DReadOnlyInterface;

import java.util.ArrayList;

/**
 * The Interface providing the methods for handling:
 * - generic Trajectory.
 */
public interface KTrajectoryReadOnlyInterface
{
    /**
     * This method returns a GeoPoint4D with the closest trajectory point to
     * the input search point and the distance (in meters) between the input point
     * and the trajectory point returned.
     *
     * @param searchPoint is the point to search for.
     * @param horizontal_tolerance is maximum horizontal distance (in meters) of
     * the projected point from the points of the trajectory.
     * @param vertical_tolerance is maximum vertical distance (in meters) of the projected
     * point from the points of the trajectory.
     * @param time_tolerance is a delta time value (in milliseconds) for
     * searching points inside trajectory points, near to the input point.
     * @return the KProjectedPointData object if the intersection point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KProjectedPointDataReadOnlyInterface computeProjectedPoint (GeoPoint2DReadOnlyInterface searchPoint, double horizontal_tolerance, double vertical_tolerance, double time_tolerance) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a GeoPoint4D with the closest trajectory point to
     * the input search point and the distance (in meters) between the input point
     * and the trajectory point returned.
     *
     * @param searchPoint is the point to search for.
     * @param horizontal_tolerance is maximum horizontal distance (in meters) of
     * the projected point from the points of the trajectory.
     * @param vertical_tolerance is maximum vertical distance (in meters) of the projected
     * point from the points of the trajectory.
     * @param time_tolerance is a delta time value (in milliseconds) for
     * searching points inside trajectory points, near to the input point.
     * @return the KProjectedPointData object if the intersection point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KProjectedPointDataReadOnlyInterface computeProjectedPoint (KGeoPoint2DReadOnlyInterface searchPoint, double horizontal_tolerance, double vertical_tolerance, double time_tolerance) throws InternalConstructionException, InvalidParameterException;

    /**
     * This method returns a GeoPoint4D with the closest trajectory point segment to
     * the input search point and the distance (in meters) between the input point
     * and the trajectory point segment returned.
     *
     * @param searchPoint is the point to search for.
     * @param time is the time validity of the search point.
     * @param horizontal_tolerance is maximum horizontal distance (in meters) of
     * the projected point from the points of the trajectory.
     * @param vertical_tolerance is maximum vertical distance (in meters) of the projected
     * point from the points of the trajectory.
     * @param time_tolerance is a delta time value (in milliseconds) for
     * searching points inside trajectory points, near to the input point.
     * @param distance_mode is the mode to use to compute the distance. It can have one of this value:
     * HORIZONTAL (distance is computed on xy plane)
     * VERTICAL (distance is computed on z plane)
     * SPATIAL (distance is computed on xyz plane)
     * @return the KProjectedPointData object if the intersection point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KProjectedPointDataReadOnlyInterface computeProjectedPoint (GeoPoint2DReadOnlyInterface searchPoint, long time,double horizontal_tolerance, double vertical_tolerance, double time_tolerance, int distance_mode) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a GeoPoint4D with the closest trajectory point segment to
     * the input search point and the distance (in meters) between the input point
     * and the trajectory point segment returned.
     *
     * @param searchPoint is the point to search for.
     * @param time is the time validity of the search point.
     * @param horizontal_tolerance is maximum horizontal distance (in meters) of
     * the projected point from the points of the trajectory.
     * @param vertical_tolerance is maximum vertical distance (in meters) of the projected
     * point from the points of the trajectory.
     * @param time_tolerance is a delta time value (in milliseconds) for
     * searching points inside trajectory points, near to the input point.
     * @param distance_mode is the mode to use to compute the distance. It can have one of this value:
     * HORIZONTAL (distance is computed on xy plane)
     * VERTICAL (distance is computed on z plane)
     * SPATIAL (distance is computed on xyz plane)
     * @return the KProjectedPointData object if the intersection point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KProjectedPointDataReadOnlyInterface computeProjectedPoint (KGeoPoint2DReadOnlyInterface searchPoint, long time, double horizontal_tolerance, double vertical_tolerance, double time_tolerance, int distance_mode) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a GeoPoint4D with the closest trajectory point segment to
     * the input search point and the distance (in meters) between the input point
     * and the trajectory point segment returned.
     *
     * @param searchPoint is the 4D point to search for.
     * @param horizontal_tolerance is maximum horizontal distance (in meters) of
     * the projected point from the points of the trajectory.
     * @param vertical_tolerance is maximum vertical distance (in meters) of the projected
     * point from the points of the trajectory.
     * @param time_tolerance is a delta time value (in milliseconds) for
     * searching points inside trajectory points, near to the input point.
     * @param segmentId if > 0 this parameter represents the segment to search,
     * else not relevant
     * @param distance_mode is the mode to use to compute the distance. It can have one of this value:
     * HORIZONTAL (distance is computed on xy plane)
     * VERTICAL (distance is computed on z plane)
     * SPATIAL (distance is computed on xyz plane)
     * @return the KProjectedPointData object if the intersection point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KProjectedPointDataReadOnlyInterface computeProjectedPoint (GeoPoint4DReadOnlyInterface searchPoint, double horizontal_tolerance, double vertical_tolerance, double time_tolerance, int segmentId, int distance_mode) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a GeoPoint4D with the closest trajectory point segment to
     * the input search point and the distance (in meters) between the input point
     * and the trajectory point segment returned.
     *
     * @param searchPoint is the 4D point to search for.
     * @param horizontal_tolerance is maximum horizontal distance (in meters) of
     * the projected point from the points of the trajectory.
     * @param vertical_tolerance is maximum vertical distance (in meters) of the projected
     * point from the points of the trajectory.
     * @param time_tolerance is a delta time value (in milliseconds) for
     * searching points inside trajectory points, near to the input point.
     * @param segmentId if > 0 this parameter represents the segment to search,
     * else not relevant
     * @param distance_mode is the mode to use to compute the distance. It can have one of this value:
     * HORIZONTAL (distance is computed on xy plane)
     * VERTICAL (distance is computed on z plane)
     * SPATIAL (distance is computed on xyz plane)
     * @return the KProjectedPointData object if the intersection point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KProjectedPointDataReadOnlyInterface computeProjectedPoint (KGeoPoint4DReadOnlyInterface searchPoint, double horizontal_tolerance, double vertical_tolerance, double time_tolerance, int segmentId, int distance_mode) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a KTimeAtPointData with the time at which the trajectory
     * contain the point.
     *
     * @param point is the point to search for.
     * @return the KTimeAtPointData object if the point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KTimeAtPointDataReadOnlyInterface getTimeAtPoint (GeoPoint2DReadOnlyInterface point) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a KTimeAtPointData with the time at which the trajectory
     * contain the point.
     *
     * @param point is the point to search for.
     * @return the KTimeAtPointData object if the point is found,
     * or a "NOT VALID" object is returned.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KTimeAtPointDataReadOnlyInterface getTimeAtPoint (KGeoPoint2DReadOnlyInterface point) throws InternalConstructionException;

    /**
     * This method returns a KPointAtTimeData object that contain information about the position of
     * the trajectory at the specified time by interpolating the trajectory points.
     *
     * @param timeValue is the time for which the position is requested.
     * @return the KPointAtTimeData object if the point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KPointAtTimeDataReadOnlyInterface getPointAtTime (long timeValue) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a KLevelAtPointData with the level at which the input
     * point is defined in the trajectory.
     *
     * @param point is the point to search for (expressed in m).
     * @return the KLevelAtPointData object if the point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KLevelAtPointDataReadOnlyInterface getLevelAtPoint (GeoPoint2DReadOnlyInterface point) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a KLevelAtPointData with the level at which the input
     * point is defined in the trajectory.
     *
     * @param point is the point to search for (expressed in m).
     * @return the KLevelAtPointData object if the point is found,
     * or a "NOT VALID" object is returned.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KLevelAtPointDataReadOnlyInterface getLevelAtPoint (KGeoPoint2DReadOnlyInterface point) throws InternalConstructionException;

    /**
     * This method returns a KPointAtLevelData with point at which the trajectory
     * is defined at the input level.
     *
     * @param level is the level to search for (expressed in m).
     * @param tolerance is the vertical distance (in meters) to arrange
     * the search.
     * @return the KPointAtLevelData object if the point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws UndefinedSolutionException if the level is never crossed inside the
     * trajectory according to the tolerance.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KPointAtLevelDataReadOnlyInterface getPointAtLevel (int level, float tolerance) throws InvalidParameterException, UndefinedSolutionException, InternalConstructionException;

    /**
     * This method returns a KProjectedPointNoConstrainedData containing the projected point from the
     * intersection point between the trajectory and the ortogonal straight line associated
     * to the input point, and the input point at distance less than the input tolerance from the
     * trajectory.
     *
     * @param point is the point for which search results.
     * @return the KProjectedPointNoConstrainedData object containing the projected point from the
     * intersection point between the trajectory and the ortogonal straight line associated
     * to the input point, and the input point at distance less than the input tolerance from the
     * trajectory, if there is an intersection, otherwise a no valid object.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KProjectedPointNoConstrainedDataReadOnlyInterface computeProjectedPointNoConstrained (GeoPoint2DReadOnlyInterface point) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a KProjectedPointNoConstrainedData containing the projected point from the
     * intersection point between the trajectory and the ortogonal straight line associated
     * to the input point, and the input point at distance less than the input tolerance from the
     * trajectory.
     *
     * @param point is the point for which search results.
     * @return the KProjectedPointNoConstrainedData object containing the projected point from the
     * intersection point between the trajectory and the ortogonal straight line associated
     * to the input point, and the input point at distance less than the input tolerance from the
     * trajectory, if there is an intersection, otherwise a no valid object.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KProjectedPointNoConstrainedDataReadOnlyInterface computeProjectedPointNoConstrained (KGeoPoint2DReadOnlyInterface point) throws InternalConstructionException;

    /**
     * This method returns a KPointAtDistanceAlongTrjData with the time at which
     * the trajectory contain the point given the input search point.
     *
     * @param searchPoint is the point to search for.
     * @param distanceAlongTrj is the distance (in meters) along the trajectory
     * at which the returned point is located.
     * @return the KPointAtDistanceAlongTrjData if the point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KPointAtDistanceAlongTrjDataReadOnlyInterface getPointAtDistanceAlongTrajectory (GeoPoint2DReadOnlyInterface searchPoint, double distanceAlongTrj) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a KPointAtDistanceAlongTrjData with the time at which
     * the trajectory contain the point given the input search point.
     *
     * @param searchPoint is the point to search for.
     * @param distanceAlongTrj is the distance (in meters) along the trajectory
     * at which the returned point is located.
     * @return the KPointAtDistanceAlongTrjData if the point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KPointAtDistanceAlongTrjDataReadOnlyInterface getPointAtDistanceAlongTrajectory (KGeoPoint2DReadOnlyInterface searchPoint, double distanceAlongTrj) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a KPointAtDistanceAlongTrjData with the time at which
     * the trajectory contain the point given the input search point.
     *
     * @param searchPoint is the 4D point to search for.
     * @param distanceAlongTrj is the distance (in meters) along the trajectory
     * at which the returned point is located.
     * @return the KPointAtDistanceAlongTrjData if the point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KPointAtDistanceAlongTrjDataReadOnlyInterface getPointAtDistanceAlongTrajectory (GeoPoint4DReadOnlyInterface searchPoint, double distanceAlongTrj) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a KPointAtDistanceAlongTrjData with the time at which
     * the trajectory contain the point given the input search point.
     *
     * @param searchPoint is the point to search for.
     * @param distanceAlongTrj is the distance (in meters) along the trajectory
     * at which the returned point is located.
     * @return the KPointAtDistanceAlongTrjData if the point is found,
     * or a "NOT VALID" object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KPointAtDistanceAlongTrjDataReadOnlyInterface getPointAtDistanceAlongTrajectory (KGeoPoint4DReadOnlyInterface searchPoint, double distanceAlongTrj) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a KDistanceBetweenTimesAlongTrjData with the distance (in meters)
     * along the trajectory between two input times.
     *
     * @param startTime is the starting time to compute the distance.
     * @param endTime is the ending time to compute the distance.
     * @return the KDistanceBetweenTimesAlongTrjData object with the distance if the
     * validity check on the trajectory is passed, otherwise a not valid object is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KDistanceBetweenTimesAlongTrjDataReadOnlyInterface getDistanceBetweenTimesAlongTrajectory (long startTime, long endTime) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns a KPointAtDistanceFromTimeAlongTrjData object containing the
     * position along the trajectory at the input distance given the input search time
     * starting from the input direction ("PRECEDENT" or "SUCCESSIVE").
     *
     * @param searchTime is the time to use starting from as reference position to
     * determine the output point.
     * @param searchDistance is the distance to use starting from the input time for
     * retrieving the point at the input distance along the trajectory.
     * @param searchDirection is the direction to use to search the trajectory to follow
     * from the input time ("PRECEDENT" or "SUCCESSIVE").
     * @return the KPointAtDistanceFromTimeAlongTrjData object with the position if the
     * validity check on the input parameters and on the trajectory is passed.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KPointAtDistanceFromTimeAlongTrjDataReadOnlyInterface getPointAtDistanceFromTimeAlongTrajectory (long searchTime, double searchDistance, KDirectionMode searchDirection) throws InvalidParameterException, InternalConstructionException;

   /**
    * This method returns the planned behaviour at an input time along the trajectory.
    *
    * @param time is the time (in evot) at which the planned behaviour is requested.
    * @return the planned behaviour at input time if it is available a Stop Level,
    * or a not valid planned behaviour is returned.
    * @throws InvalidParameterException if the argument is not a valid object or the
    * trajectory doesn't have any trajectory point.
    * @throws InternalConstructionException if an internal error occurred during
    * the data computation.
   */
    public ArrayList<KPlannedBehaviourDataReadOnlyInterface> getPlannedBehaviour (long time) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns the planned behaviour at an input point along the trajectory.
     *
     * @param point is the 2D point at which the planned behaviour is requested.
     * @return the planned behaviour at input point if it is available a Stop Level,
     * or a not valid planned behaviour is returned.
     * @throws InvalidParameterException if the argument is not a valid object or the
     * trajectory doesn't have any trajectory point.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public ArrayList<KPlannedBehaviourDataReadOnlyInterface> getPlannedBehaviour (GeoPoint2DReadOnlyInterface point) throws InvalidParameterException, InternalConstructionException;

    /**
     * This method returns the planned behaviour at an input point along the trajectory.
     *
     * @param point is the 2D point at which the planned behaviour is requested.
     * @return the planned behaviour at input point if it is available a Stop Level,
     * or a not valid planned behaviour is returned.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public ArrayList<KPlannedBehaviourDataReadOnlyInterface> getPlannedBehaviour (KGeoPoint2DReadOnlyInterface point) throws InternalConstructionException;

    /**
     * This method returns the turn points associated to an input segment.
     *
     * @param segmentId is the index of the segment.
     * @return the turn points of the input segment, or a not valid object if the segment
     * is not in the trajectory.
     * @throws InternalConstructionException if an internal error occurred during
     * the data computation.
     */
    public KTurnPointsSegmentDataReadOnlyInterface getTurnPointsFromSegmentId (int segmentId) throws InternalConstructionException;

    /**
     * This method returns the index used for the last time interpolation.
     *
     * @return the index.
     */
    public int getActualTimeIndex ();

    /**
     * This method returns the number of points that make up the trajectory.
     *
     * @return the trajectory size.
     */
    public int getTrajectorySize ();

    /**
     * This method returns the trajectory point at the specified index of the appended points
     * because the trajectory may be composed of many segments.
     *
     * @param pointIndex is the index at which the point is requested
     * inside the trajectory.
     * @return the trajectory point at the requested position.
     * @throws NotAvailableObjectException if the requested index is not availbale
     * for the trajectory.
     */
    public KTrajectoryPointReadOnlyInterface getTrajectoryPoint (int pointIndex) throws NotAvailableObjectException;

    /**
     * This method returns all the points belonging to the requested segment.
     *
     * @param segmentId is the id related to the segment to which the requested points belong.
     * @return the List of the trajectory points belonging to the requested segment.
     * @throws NotAvailableObjectException if the requested index is not available
     * for the trajectory.
     */
    public ArrayList<KTrajectoryPointReadOnlyInterface> getTrajectorySegmentPointsFromId (int segmentId) throws NotAvailableObjectException;

    /**
        * This method generates a string representation of this Trajectory object.
        *
     * @return A string representation of this Trajectory.
     */
    public String toString ();
}
