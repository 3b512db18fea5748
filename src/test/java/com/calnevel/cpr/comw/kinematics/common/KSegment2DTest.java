/*
 * Builds a reference segment along the equator in the constructor, then calls
 * getGeodeticIntersection with a second segment. Each test checks the overall report, how the
 * second segment lies relative to the reference, and the list of intersection items. The cases
 * covered are a crossing, a segment wholly north or south, a crossing of the extended line past
 * either end, a segment lying on the reference line, and a segment ending on the reference.
 */
package com.calnevel.cpr.comw.kinematics.common;

import static com.calnevel.cpr.comw.kinematics.common.Geo.p2;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionSegmentReport;
import com.calnevel.cpr.comw.kinematics.report.KGeoIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KIntersectionItemReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KSegment2DReadOnlyInterface;

/**
 * Intersection of geodetic segments, against a reference segment on the equator from 1W to 1E.
 */
class KSegment2DTest {

    /**
     * The reference runs eastward from 0N 1W to 0N 1E and is rebuilt for each test.
     */
    private final KSegment2DReadOnlyInterface equator;

    KSegment2DTest() throws Exception {
        equator = SegmentFactory.createKSegment2D(p2(0, -1), p2(0, 1));
    }

    /**
     * The arguments are latitude then longitude, in degrees, for each end of the second segment.
     */
    private KGeoIntersectionDataReadOnlyInterface intersect(double lat0, double lon0, double lat1, double lon1)
            throws Exception {
        return equator.getGeodeticIntersection(p2(lat0, lon0), p2(lat1, lon1));
    }

    @Test
    void meridianSegmentCrossesTheEquatorAtTheOrigin() throws Exception {
        // Both are geodesics and meet at right angles on 0N 0E.
        KGeoIntersectionDataReadOnlyInterface result = intersect(-1, 0, 1, 0);

        assertEquals(KIntersectionReport.INTERSECTION_OK, result.getIntersectionReport());
        assertEquals(KIntersectionSegmentReport.SEGM_CROSSED, result.getIntersectionSegmentReport());
        // A single crossing gives exactly one item in the list.
        assertEquals(1, result.getIntersectionDataList().size());
        KIntersectionItemReadOnlyInterface item = result.getIntersectionDataList().get(0);
        assertEquals(KIntersectionPointReport.CROSSING, item.getIntersectionPointReport());
        // The bisection stops under 0.09 m, that is 3 msec of arc.
        assertEquals(0, item.getIntersectionPoint2D().getLatitude(), 4);
        // Same tolerance as the latitude, in milliseconds of arc.
        assertEquals(0, item.getIntersectionPoint2D().getLongitude(), 4);
    }

    @Test
    void segmentWhollyOnOneSideDoesNotIntersect() throws Exception {
        // Going east along the reference, north is on the left and south on the right. That is why
        // the northern segment is SEGM_ON_LEFT and the southern one SEGM_ON_RIGHT.
        KGeoIntersectionDataReadOnlyInterface north = intersect(0.5, -0.5, 0.6, 0.5);
        KGeoIntersectionDataReadOnlyInterface south = intersect(-0.5, -0.5, -0.6, 0.5);

        assertEquals(KIntersectionReport.NO_INTERSECTION, north.getIntersectionReport());
        assertEquals(KIntersectionSegmentReport.SEGM_ON_LEFT, north.getIntersectionSegmentReport());
        assertEquals(KIntersectionReport.NO_INTERSECTION, south.getIntersectionReport());
        assertEquals(KIntersectionSegmentReport.SEGM_ON_RIGHT, south.getIntersectionSegmentReport());
        // No intersection leaves the item list empty.
        assertEquals(0, north.getIntersectionDataList().size());
    }

    @Test
    void segmentCrossingTheLineOutsideTheReferenceIsBeforeOrAfter() throws Exception {
        // The meridian at 2W meets the extended equator west of the start at 1W, so it is before
        // the reference. The one at 2E meets it east of the end at 1E, so it is after.
        KGeoIntersectionDataReadOnlyInterface before = intersect(-1, -2, 1, -2);
        KGeoIntersectionDataReadOnlyInterface after = intersect(-1, 2, 1, 2);

        assertEquals(KIntersectionReport.NO_INTERSECTION, before.getIntersectionReport());
        assertEquals(KIntersectionSegmentReport.SEGM_BEFORE, before.getIntersectionSegmentReport());
        assertEquals(KIntersectionReport.NO_INTERSECTION, after.getIntersectionReport());
        assertEquals(KIntersectionSegmentReport.SEGM_AFTER, after.getIntersectionSegmentReport());
    }

    @Test
    void segmentOnTheReferenceLineIsLyingOrIncluded() throws Exception {
        // Endpoints identical to the reference give SEGM_LYING. A segment strictly inside the
        // reference gives SEGM_INCLUDED.
        assertEquals(KIntersectionSegmentReport.SEGM_LYING, intersect(0, -1, 0, 1).getIntersectionSegmentReport());
        assertEquals(KIntersectionSegmentReport.SEGM_INCLUDED,
                intersect(0, -0.5, 0, 0.5).getIntersectionSegmentReport());
    }

    @Test
    void segmentEndingOnTheReferenceTouchesIt() throws Exception {
        // The segment runs due south from 1N 0.5E and stops exactly on the reference at 0N 0.5E.
        KGeoIntersectionDataReadOnlyInterface result = intersect(1, 0.5, 0, 0.5);

        assertEquals(KIntersectionSegmentReport.SEGM_TOUCH, result.getIntersectionSegmentReport());
        assertEquals(1, result.getIntersectionDataList().size());
        // Compared with no tolerance, so the item must be exactly the touching endpoint. DEG / 2
        // is half a degree, which gives 0.5E.
        assertEquals(0, result.getIntersectionDataList().get(0).getIntersectionPoint2D().getLatitude());
        assertEquals(Geo.DEG / 2, result.getIntersectionDataList().get(0).getIntersectionPoint2D().getLongitude());
    }
}
