package com.calnevel.cpr.comw.kinematics.common;

import static com.calnevel.cpr.comw.kinematics.common.Geo.DEG;
import static com.calnevel.cpr.comw.kinematics.common.Geo.NM;
import static com.calnevel.cpr.comw.kinematics.common.Geo.p2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import com.calnevel.cpr.comw.kinematics.enumeration.KEvaluationPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectedPointAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectionReport;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceAlongTrjDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KProjectedPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.trajectory.KTrajectoryReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint4D;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.EvotTime;

/**
 * Projection on a trajectory and time at a point: a flight along the equator at FL300 over
 * 0E, 1E, 2E, one degree of longitude every 480 s (111319.5 m, about 450.8 kt).
 */
class KTrajectoryTest {

    /** Evot ticks (100 ns) in one second. */
    private static final long SEC = 10_000_000L;
    private static final long T0 = 1_700_000_000L * SEC;
    private static final long LEG = 480 * SEC;
    private static final long NOT_AVAILABLE = -2000000000L;
    private static final int SPEED = 4508;

    /**
     * The three points, with estimated times; actualTimes null gives a trajectory not flown yet,
     * NOT_AVAILABLE a point not flown over.
     */
    private static KTrajectoryReadOnlyInterface trajectory(long[] actualTimes) throws Exception {
        ArrayList<KTrajectoryPointReadOnlyInterface> points = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            long actual = actualTimes == null ? NOT_AVAILABLE : actualTimes[i];
            points.add(PointFactory.createKTrajectoryPoint(p2(0, i), 30000f, T0 + i * LEG, actual, SPEED,
                    false, false, false));
        }
        return TrajectoryFactory.createKTrajectory(points);
    }

    /** A trajectory not flown yet over the given {lat, lon} points, one leg every 480 s. */
    private static KTrajectoryReadOnlyInterface trajectoryOver(double[]... positions) throws Exception {
        ArrayList<KTrajectoryPointReadOnlyInterface> points = new ArrayList<>();
        for (int i = 0; i < positions.length; i++) {
            points.add(PointFactory.createKTrajectoryPoint(p2(positions[i][0], positions[i][1]), 30000f, T0 + i * LEG,
                    NOT_AVAILABLE, SPEED, false, false, false));
        }
        return TrajectoryFactory.createKTrajectory(points);
    }

    @Test
    void projectionOfAPointOnTheTrajectory() throws Exception {
        // 0.1 degree north of the track: the foot is on the meridian, at 0N 0.5E, halfway along
        // the first leg, at the meridian arc length of 0.1 degree from the point.
        KProjectedPointDataReadOnlyInterface result = trajectory(null).computeProjectedPoint(p2(0.1, 0.5), 1.0, 1.0, 10.0);

        assertEquals(KProjectionReport.PROJECTED_POINT_OK, result.getProjectionReport());
        assertEquals(KProjectedPointAttribute.BELONGING_TO_SEGMENT, result.getProjectedPointAttribute());
        assertEquals(1, result.getSegmentIdentifier());
        assertEquals(0, result.getPosition().getLatitude(), 5);
        assertEquals(DEG / 2, result.getPosition().getLongitude(), 5);
        assertEquals(T0 + LEG / 2, result.getPosition().getTime(), SEC / 100);
        assertEquals(30000f, result.getPosition().getLevel(), 0.01f);
        assertEquals(Geo.meridianArc(0.1) / NM, result.getDistanceFromReferencePoint(), 0.5 / NM);
        assertEquals(90 * DEG, result.getGroundTrack().getAngle(), 5);
    }

    @Test
    void projectionBeyondTheTrajectoryEndsOrThresholdsIsInvalid() throws Exception {
        // The first point is the one last flown over.
        KTrajectoryReadOnlyInterface trajectory = trajectory(new long[] { T0, NOT_AVAILABLE, NOT_AVAILABLE });

        // 0.1 degree (6 NM) before the first point and after the last one: beyond the 1 NM
        // circular threshold, within the 20 NM search area.
        KProjectedPointDataReadOnlyInterface before = trajectory.computeProjectedPoint(p2(0, -0.1), 1.0, 1.0, 10.0);
        KProjectedPointDataReadOnlyInterface after = trajectory.computeProjectedPoint(p2(0, 2.1), 1.0, 1.0, 10.0);
        // 0.25 degree (15 NM) off the track, with a 10 NM threshold.
        KProjectedPointDataReadOnlyInterface far = trajectory.computeProjectedPoint(p2(0.25, 0.5), 1.0, 1.0, 10.0);

        assertEquals(KProjectionReport.INVALID_FIRST, before.getProjectionReport());
        assertEquals(KProjectionReport.INVALID_LAST, after.getProjectionReport());
        assertEquals(KProjectionReport.INVALID_DISTANCE, far.getProjectionReport());
    }

    @Test
    void projectionJustBeforeTheFirstPointIsThatPoint() throws Exception {
        KTrajectoryReadOnlyInterface trajectory = trajectory(new long[] { T0, NOT_AVAILABLE, NOT_AVAILABLE });

        // 0.005 degree (0.3 NM) before the first point, within the 1 NM circular threshold.
        KProjectedPointDataReadOnlyInterface result = trajectory.computeProjectedPoint(p2(0, -0.005), 1.0, 1.0, 10.0);

        assertEquals(KProjectionReport.PROJECTED_POINT_OK, result.getProjectionReport());
        assertEquals(KProjectedPointAttribute.BEFORE_FIRST_SEGMENT, result.getProjectedPointAttribute());
        assertEquals(0, result.getPosition().getLongitude());
        assertEquals(T0, result.getPosition().getTime());
        assertEquals(Geo.equatorArc(0.005) / NM, result.getDistanceFromReferencePoint(), 0.01 / NM);
    }

    @Test
    void projectionOnAFlownTrajectoryIsRefused() throws Exception {
        KTrajectoryReadOnlyInterface flown = trajectory(new long[] { T0, T0 + LEG, T0 + 2 * LEG });

        assertThrows(SemanticException.class, () -> flown.computeProjectedPoint(p2(0.1, 0.5), 1.0, 1.0, 10.0));
    }

    @Test
    void timeAtAPointIsInterpolatedAlongTheSegment() throws Exception {
        // A quarter of the second leg.
        assertEquals(T0 + LEG + LEG / 4, trajectory(null).getTimeAtPoint(p2(0, 1.25)).getExpectedTimeOver(), SEC / 100);
    }

    @Test
    void timeAtAPointRules() throws Exception {
        KTrajectoryReadOnlyInterface planned = trajectory(null);
        // Flown 60 s later than planned: the actual times are used.
        long late = 60 * SEC;
        KTrajectoryReadOnlyInterface flown = trajectory(new long[] { T0 + late, T0 + LEG + late, T0 + 2 * LEG + late });

        assertEquals(KEvaluationPointReport.VALID_POINT, planned.getTimeAtPoint(p2(0, 1)).getEvaluationReport());
        assertEquals(T0 + LEG, planned.getTimeAtPoint(p2(0, 1)).getExpectedTimeOver());
        assertEquals(T0 + late + LEG / 2, flown.getTimeAtPoint(p2(0, 0.5)).getExpectedTimeOver(), SEC / 100);
        assertThrows(InternalConstructionException.class, () -> planned.getTimeAtPoint(p2(0.5, 0.5)));
    }

    @Test
    void projectionAbeamTheEndOfALegFindsTheNextLegTurningTowardsIt() throws Exception {
        // 0.5N 1E is abeam the end of the first leg, 55287 m from that vertex; the second leg, to
        // 1N 1.5E, passes 24855.7 m from it (the foot of the perpendicular on that geodesic,
        // worked out independently).
        KProjectedPointDataReadOnlyInterface result = trajectoryOver(new double[] { 0, 0 }, new double[] { 0, 1 },
                new double[] { 1, 1.5 }).computeProjectedPoint(p2(0.5, 1), 1.0, 1.0, 40.0);

        assertEquals(KProjectionReport.PROJECTED_POINT_OK, result.getProjectionReport());
        assertEquals(2, result.getSegmentIdentifier());
        assertEquals(24855.7 / NM, result.getDistanceFromReferencePoint(), 0.5 / NM);
    }

    @Test
    void pointAtZeroDistanceOnALegFlownTwiceIsTakenOnTheLegOfItsTime() throws Exception {
        // Out along the equator and back: 0N 0.5E lies on both legs; its time picks the second.
        KTrajectoryReadOnlyInterface outAndBack = trajectoryOver(new double[] { 0, 0 }, new double[] { 0, 1 },
                new double[] { 0, 0 });
        GeoPoint4D point = new GeoPoint4D(Geo.p3(0, 0.5, 30000f), new EvotTime(T0 + LEG + LEG / 2));

        KPointAtDistanceAlongTrjDataReadOnlyInterface result = outAndBack.getPointAtDistanceAlongTrajectory(point, 0.0);

        assertEquals(2, result.getSegmentIdentifier());
        assertEquals(T0 + LEG + LEG / 2, result.getEstimatedPoint().getTime(), SEC / 100);
    }

    @Test
    void pointAtLevelRefusesASegmentIdentifierBeyondTheLastSegment() throws Exception {
        // The segments are 1 and 2.
        assertThrows(InvalidParameterException.class, () -> trajectory(null).getPointAtLevel(4, 30000f));
    }
}
