package com.calnevel.cpr.comw.kinematics.common;

import static com.calnevel.cpr.comw.kinematics.common.Geo.DEG;
import static com.calnevel.cpr.comw.kinematics.common.Geo.p2;
import static com.calnevel.cpr.comw.kinematics.common.Geo.p3;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToElementaryVolumeReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeRange;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Bearing;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.BoundingArea;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.BoundingAreaOrigin;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.BoundingBox;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.BoundingBoxReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolume;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeId;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeIdentifierAndKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticDataKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticSegmentData;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OrderedVertex;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OrderedVertexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OuterLimit;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.Vertex;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexIdentifier;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePoint;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePointId;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;

/**
 * Point inside an elementary volume: a cylindric volume over the square 0N..1N, 0E..1E,
 * from 1000 ft to 20000 ft, built from the domain model as the environment data give it.
 */
class KElementaryVolumeTest {

    /** Bounding areas are widened by one second of arc on each side. */
    private static final int MARGIN = 1000;
    private static final double[][] CORNERS = { { 0, 0 }, { 0, 1 }, { 1, 1 }, { 1, 0 } };

    private final KElementaryVolumeReadOnlyInterface volume;

    KElementaryVolumeTest() throws Exception {
        volume = VolumeFactory.createKElementaryVolume(squareVolume(1000f, 20000f));
    }

    private static BoundingArea area(double[]... corners) {
        int minLat = Integer.MAX_VALUE, maxLat = Integer.MIN_VALUE;
        int minLon = Integer.MAX_VALUE, maxLon = Integer.MIN_VALUE;
        for (double[] c : corners) {
            minLat = Math.min(minLat, (int) (c[0] * DEG));
            maxLat = Math.max(maxLat, (int) (c[0] * DEG));
            minLon = Math.min(minLon, (int) (c[1] * DEG));
            maxLon = Math.max(maxLon, (int) (c[1] * DEG));
        }
        return new BoundingArea(new LatMilliseconds(minLat - MARGIN), new LatMilliseconds(maxLat + MARGIN),
                new LongMilliseconds(minLon - MARGIN), new LongMilliseconds(maxLon + MARGIN),
                new BoundingAreaOrigin(GeodeticDataKind.SURFACE, null, null, false));
    }

    private static CylindricVolume squareVolume(float lower, float upper) throws Exception {
        ArrayList<OrderedVertexReadOnlyInterface> vertices = new ArrayList<>();
        ArrayList<BoundingBoxReadOnlyInterface> walls = new ArrayList<>();
        AltitudeFeet floor = new AltitudeFeet(lower);
        AltitudeFeet ceiling = new AltitudeFeet(upper);
        for (int i = 0; i < CORNERS.length; i++) {
            double[] from = CORNERS[i];
            double[] to = CORNERS[(i + 1) % CORNERS.length];
            GeoPoint2D position = p2(from[0], from[1]);
            String id = "V" + i;
            vertices.add(new OrderedVertex(i, new Vertex(new VertexIdentifier(id), new AzimuthsMilliseconds(0),
                    new VolumePoint(new VolumePointId(id), position))));
            // The side's segment data, as the data preparation computes them.
            KGeodeticSegmentDataReadOnlyInterface side =
                    SegmentFactory.createKSegment2D(position, p2(to[0], to[1])).computeBasicData();
            GeodeticSegmentData segment = new GeodeticSegmentData(
                    new Bearing(new AzimuthsMilliseconds(side.getInitialBearing().getAngle()), AngleReference.TRUE_NORTH),
                    new Bearing(new AzimuthsMilliseconds(side.getFinalBearing().getAngle()), AngleReference.TRUE_NORTH),
                    side.getLength());
            BoundingArea a = area(from, to);
            walls.add(new BoundingBox(new BoundingArea(a.getMinLat(), a.getMaxLat(), a.getMinLong(), a.getMaxLong(),
                    new BoundingAreaOrigin(GeodeticDataKind.SEGMENT, segment, null, false)), floor, ceiling));
        }
        return new CylindricVolume(
                new ElementaryVolumeIdentifierAndKind(new ElementaryVolumeId(7), ElementaryVolumeKind.CYLINDRIC_VOLUME),
                new BoundingBox(area(CORNERS), floor, ceiling), walls, new AltitudeRange(ceiling, floor),
                new OuterLimit(vertices));
    }

    private KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface check(double lat, double lon, float feet)
            throws Exception {
        return volume.checkPointInsideVolume(p3(lat, lon, feet));
    }

    @Test
    void pointInsideAndOutsideTheVolume() throws Exception {
        KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface inside = check(0.5, 0.5, 10000f);
        KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface outside = check(0.5, 1.5, 10000f);

        assertEquals(7, volume.getVolumeIdentifier());
        assertEquals(KPointBelongingToElementaryVolumeReport.INSIDE_ELEM_VOLUME, inside.getPointVolumeReport());
        assertEquals(KVolumeSideType.NO_ASSOCIATED, inside.getVolumeSideTypeReport());
        assertEquals(KPointBelongingToElementaryVolumeReport.OUTSIDE_ELEM_VOLUME, outside.getPointVolumeReport());
        assertEquals(KVolumeSideType.NO_ASSOCIATED, outside.getVolumeSideTypeReport());
    }

    @Test
    void pointAboveTheCeilingOrBelowTheFloorIsOutside() throws Exception {
        assertEquals(KPointBelongingToElementaryVolumeReport.OUTSIDE_ELEM_VOLUME,
                check(0.5, 0.5, 25000f).getPointVolumeReport());
        assertEquals(KPointBelongingToElementaryVolumeReport.OUTSIDE_ELEM_VOLUME,
                check(0.5, 0.5, 500f).getPointVolumeReport());
    }

    @Test
    void pointOnTheCeilingOrFloorIsAlongThatFace() throws Exception {
        KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface onCeiling = check(0.5, 0.5, 20000f);
        KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface onFloor = check(0.5, 0.5, 1000f);

        assertEquals(KPointBelongingToElementaryVolumeReport.ALONG_ELEM_VOLUME, onCeiling.getPointVolumeReport());
        assertEquals(KVolumeSideType.ON_CEIL, onCeiling.getVolumeSideTypeReport());
        assertEquals(KPointBelongingToElementaryVolumeReport.ALONG_ELEM_VOLUME, onFloor.getPointVolumeReport());
        assertEquals(KVolumeSideType.ON_FLOOR, onFloor.getVolumeSideTypeReport());
    }

    @Test
    void pointOnASideOrAVertexIsAlongTheWall() throws Exception {
        // The side from vertex 3 (1N 0E) back to vertex 0 (0N 0E) runs along the meridian 0E.
        KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface onSide = check(0.5, 0, 10000f);
        KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface onVertex = check(1, 1, 10000f);
        KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface onCeilingEdge = check(0.5, 0, 20000f);

        assertEquals(KPointBelongingToElementaryVolumeReport.ALONG_ELEM_VOLUME, onSide.getPointVolumeReport());
        assertEquals(KVolumeSideType.ON_WALL, onSide.getVolumeSideTypeReport());
        assertEquals(3, onSide.getSideIdentifier());
        assertEquals(KVolumeSideType.ON_WALL_EDGE, onVertex.getVolumeSideTypeReport());
        assertEquals(2, onVertex.getSideIdentifier());
        assertEquals(KVolumeSideType.ON_CEIL_EDGE, onCeilingEdge.getVolumeSideTypeReport());
    }
}
