package com.calnevel.cpr.comw.kinematics.common;

import static com.calnevel.cpr.comw.kinematics.common.Geo.NM;
import static com.calnevel.cpr.comw.kinematics.common.Geo.p2;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.kinematics.trajectory.KRouteReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * Minimum separation between routes.
 */
class KRouteTest {

    private static KRouteReadOnlyInterface route(double[]... points) throws Exception {
        ArrayList<GeoPoint2DReadOnlyInterface> list = new ArrayList<>();
        for (double[] p : points) {
            list.add(p2(p[0], p[1]));
        }
        return TrajectoryFactory.createKRoute(list);
    }

    @Test
    void pointAbeamTheEndOfALegIsNearestToTheNextLegTurningTowardsIt() throws Exception {
        // 0.5N 1E is abeam the end of the leg along the equator, 55287 m from that vertex; the
        // next leg, to 1N 1.5E, passes 24855.7 m from it (the foot of the perpendicular on that
        // geodesic, worked out independently).
        KRouteReadOnlyInterface point = route(new double[] { 0.5, 1 });
        KRouteReadOnlyInterface legs = route(new double[] { 0, 0 }, new double[] { 0, 1 }, new double[] { 1, 1.5 });

        assertEquals(24855.7 / NM, point.getMinSeparationDistance(legs).getEstimateDistance(), 0.5 / NM);
    }
}
