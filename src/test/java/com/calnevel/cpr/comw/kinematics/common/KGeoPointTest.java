/*
 * Checks the direct geodetic problem, getPointAtDistanceAlongDirection from a 2D point, and
 * computeDistanceBetweenPoints between 3D points. Distances passed in and returned are metre
 * lengths divided by Geo.NM. Angles are compared after scaling degrees by Geo.DEG, with ANGLE_TOL
 * as the tolerance. Invalid inputs, a magnetic bearing or a negative distance, must throw
 * InvalidParameterException.
 */
package com.calnevel.cpr.comw.kinematics.common;

import static com.calnevel.cpr.comw.kinematics.common.Geo.DEG;
import static com.calnevel.cpr.comw.kinematics.common.Geo.NM;
import static com.calnevel.cpr.comw.kinematics.common.Geo.p2;
import static com.calnevel.cpr.comw.kinematics.common.Geo.p3;
import static com.calnevel.cpr.comw.kinematics.common.Geo.trueBearing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Bearing;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMilliseconds;

/**
 * Geodetic direct problem and distance between points, on WGS84.
 */
class KGeoPointTest {

    /** 5 msec of arc is about 15 cm. */
    private static final int ANGLE_TOL = 5;

    /**
     * Starting at 0N 0E with true bearing 0, the distance is 45 degrees of meridian arc. The
     * expected end point is 45N 0E, and the final direction stays 0.
     */
    @Test
    void pointAtDistanceAndBearingFollowsTheMeridian() throws Exception {
        KGeoPoint2DReadOnlyInterface origin = PointFactory.createKGeoPoint2D(p2(0, 0));

        KPointAtDistanceDataReadOnlyInterface result =
                origin.getPointAtDistanceAlongDirection(trueBearing(0), Geo.meridianArc(45) / NM);

        assertEquals(45 * DEG, result.getEstimatedPoint().getLatitude(), ANGLE_TOL);
        assertEquals(0, result.getEstimatedPoint().getLongitude(), ANGLE_TOL);
        assertEquals(0, result.getDestinationDirection().getAngle(), ANGLE_TOL);
    }

    @Test
    void pointAtDistanceEastwardStaysOnTheEquatorAndKeepsItsBearing() throws Exception {
        KGeoPoint2DReadOnlyInterface origin = PointFactory.createKGeoPoint2D(p2(0, 170));

        // 20 degrees east from 170E crosses the antimeridian to 170W.
        KPointAtDistanceDataReadOnlyInterface result =
                origin.getPointAtDistanceAlongDirection(trueBearing(90), Geo.equatorArc(20) / NM);

        assertEquals(0, result.getEstimatedPoint().getLatitude(), ANGLE_TOL);
        // The expected longitude is -170 * DEG, not 190 * DEG, so the result must come back
        // wrapped into the western range.
        assertEquals(-170 * DEG, result.getEstimatedPoint().getLongitude(), ANGLE_TOL);
        // This is compared with no tolerance: the origin direction must be exactly the bearing
        // given.
        assertEquals(90 * DEG, result.getOriginDirection().getAngle());
        assertEquals(90 * DEG, result.getDestinationDirection().getAngle(), ANGLE_TOL);
    }

    @Test
    void pointAtZeroDistanceIsTheOrigin() throws Exception {
        KGeoPoint2DReadOnlyInterface origin = PointFactory.createKGeoPoint2D(p2(12.5, -3.25));

        KPointAtDistanceDataReadOnlyInterface result = origin.getPointAtDistanceAlongDirection(trueBearing(30), 0.0);

        // Exact equality with no tolerance: a zero distance must return the origin's own
        // coordinates unchanged.
        assertEquals(origin.getLatitude(), result.getEstimatedPoint().getLatitude());
        assertEquals(origin.getLongitude(), result.getEstimatedPoint().getLongitude());
    }

    @Test
    void pointAtDistanceRefusesMagneticBearingAndNegativeDistance() throws Exception {
        KGeoPoint2DReadOnlyInterface origin = PointFactory.createKGeoPoint2D(p2(0, 0));
        // Bearing 0 measured from magnetic north. Only bearings from true north are accepted.
        Bearing magnetic = new Bearing(new AzimuthsMilliseconds(0), AngleReference.MAG_NORTH);

        assertThrows(InvalidParameterException.class, () -> origin.getPointAtDistanceAlongDirection(magnetic, 1.0));
        assertThrows(InvalidParameterException.class,
                () -> origin.getPointAtDistanceAlongDirection(trueBearing(0), -1.0));
    }

    @Test
    void distanceBetweenTwoPointsAtGroundIsTheGeodesicLength() throws Exception {
        KGeoPoint3DReadOnlyInterface first = PointFactory.createKGeoPoint3D(p3(0, 0, 0f));

        // One degree of the equator: a * pi / 180 = 111319.49 m.
        double distance = first.computeDistanceBetweenPoints(p3(0, 1, 0f));

        // The 0.01 m tolerance is turned into nautical miles, like the distance.
        assertEquals(Geo.equatorArc(1) / NM, distance, 0.01 / NM);
    }

    @Test
    void distanceBetweenPointsAboveGroundIsTheChordOrTheLevelDifference() throws Exception {
        // 10000 ft in metres is 10000 * 0.3048 = 3048 m. This is the height added to Geo.A for the
        // chord.
        double h = 10000 * 0.3048;
        // p3 takes the height in feet, so 10000f here matches h in metres above.
        KGeoPoint3DReadOnlyInterface first = PointFactory.createKGeoPoint3D(p3(0, 0, 10000f));

        // A quarter of the equator apart, at the same height: chord sqrt(2) * (a + h).
        assertEquals(Math.sqrt(2) * (Geo.A + h) / NM, first.computeDistanceBetweenPoints(p3(0, 90, 10000f)),
                0.01 / NM);
        // Same horizontal position: the level difference, 1000 ft = 304.8 m.
        assertEquals(304.8 / NM, first.computeDistanceBetweenPoints(p3(0, 0, 11000f)), 1e-6 / NM);
    }
}
