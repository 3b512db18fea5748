package com.calnevel.cpr.comw.kinematics.trajectory;

import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPolygonal2DIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KVolume4DIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.volume.KElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KPolygonalReadOnlyInterface;

/**
 * Read-only view of one trajectory segment, bounded by its initial and final trajectory points.
 * The intersection queries report an empty result through a not-valid result object rather than by
 * throwing. InternalConstructionException is left for failures while that object is being built.
 */
public interface KTrajectorySegmentReadOnlyInterface
{
    /**
     * This method computes the spatial intersection between the current TRJ segment
     * and the input polygonal.
     *
     * @param inputPolygonal is the polygonal with which the intersection must be computed.
     * @return the spatial intersection between the TRJ and the input polygonal, if it
     * exists, otherwise a not valid object is returned.
     */
    public KPolygonal2DIntersectionDataReadOnlyInterface get2DSegmentPolygonalIntersections (KPolygonalReadOnlyInterface inputPolygonal) throws InternalConstructionException;

    /**
     * This method computes the 4D intersection (spatial-temporal) between the current
     * TRJ segment, and the input elementary volume.
     *
     * @param inputVolume is the volume with which the 4D intersection must be computed.
     * @return the 4D intersection between the TRJ segment and the input volume, if it exists,
     * otherwise a geometry not valid object is returned.
     */
    public KVolume4DIntersectionDataReadOnlyInterface get4DSegmentVolumeIntersections (KElementaryVolumeReadOnlyInterface inputVolume) throws InternalConstructionException;

    /**
     * This method returns a KTrajectoryPoint object with the initial point of the TRJ.
     *
     * @return the KTrajectoryPoint object with the initial point of the TRJ.
     */
    public KTrajectoryPointReadOnlyInterface getInitialTrjPoint ();

    /**
     * This method returns a KTrajectoryPoint object with the final point of the TRJ.
     *
     * @return the KTrajectoryPoint object with the final point of the TRJ.
     */
    public KTrajectoryPointReadOnlyInterface getFinalTrjPoint ();

        /**
         * This method generates a string representation of this TrajectorySegment object.
         *
     * @return A string representation of this TrajectorySegment.
     */
    public String toString ();
}
