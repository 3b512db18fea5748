/*
 * Builds one cylindric volume in the constructor and asks checkPointInsideVolume to classify
 * points: inside, outside (sideways or in altitude), or along the ceiling, the floor, a wall side,
 * a vertex or a ceiling edge, with the matching side identifier. Sloped volumes are built as
 * VolumeWithSlope around the same square container and passed to
 * VolumeFactory.createKOriginVolume. A two-point slope is refused with SemanticException; a
 * three-point slope gives an origin volume that is filled twice in a row. JUnit creates a new
 * instance for each test method, so every test gets its own volume from the constructor.
 */
package com.calnevel.cpr.comw.kinematics.common;

import static com.calnevel.cpr.comw.kinematics.common.Geo.p2;
import static com.calnevel.cpr.comw.kinematics.common.Geo.p3;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToElementaryVolumeReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.comw.kinematics.volume.KElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KOriginVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolume;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeId;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeIdentifierAndKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.Slope;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeIdentifier;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopePoint;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopePointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePoint;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePointId;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlope;

/**
 * Point inside an elementary volume: a cylindric volume over the square 0N..1N, 0E..1E,
 * from 1000 ft to 20000 ft, built from the domain model as the environment data give it.
 */
class KElementaryVolumeTest {

    /**
     * The corners are {lat, lon} in the order 0N 0E, 0N 1E, 1N 1E, 1N 0E. The vertex and side
     * numbers asserted below follow this order, so reordering it changes which side identifier
     * each test expects.
     */
    private static final double[][] CORNERS = { { 0, 0 }, { 0, 1 }, { 1, 1 }, { 1, 0 } };

    /**
     * This volume has identifier 7 and runs from 1000 ft to 20000 ft. It is rebuilt for each test
     * and only read.
     */
    private final KElementaryVolumeReadOnlyInterface volume;

    KElementaryVolumeTest() throws Exception {
        volume = VolumeFactory.createKElementaryVolume(squareVolume(1000f, 20000f));
    }

    /**
     * Shared by the constructor and slopedVolume, so the sloped volume's container has the same
     * square and identifier as the flat one.
     */
    private static CylindricVolume squareVolume(float lower, float upper) throws Exception {
        return Geo.cylinder(7, lower, upper, CORNERS);
    }

    /**
     * Latitude and longitude are in degrees and the altitude is in feet; all three go to p3.
     */
    private KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface check(double lat, double lon, float feet)
            throws Exception {
        return volume.checkPointInsideVolume(p3(lat, lon, feet));
    }

    @Test
    void pointInsideAndOutsideTheVolume() throws Exception {
        // Both points are at 10000 ft, inside the altitude band. 1.5E is east of the side at 1E,
        // so only the horizontal position makes the second point outside.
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
        // The point is over the middle of the square. 25000 ft is above the 20000 ft ceiling and
        // 500 ft is below the 1000 ft floor, so only the altitude puts it outside.
        assertEquals(KPointBelongingToElementaryVolumeReport.OUTSIDE_ELEM_VOLUME,
                check(0.5, 0.5, 25000f).getPointVolumeReport());
        assertEquals(KPointBelongingToElementaryVolumeReport.OUTSIDE_ELEM_VOLUME,
                check(0.5, 0.5, 500f).getPointVolumeReport());
    }

    @Test
    void pointOnTheCeilingOrFloorIsAlongThatFace() throws Exception {
        // Altitudes exactly equal to a bound count as on that face (ALONG), not as inside or
        // outside.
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
        // 1N 1E is vertex 2: side 1 ends there and side 2 starts there. The report names side 2.
        KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface onVertex = check(1, 1, 10000f);
        // The point is on the west wall and at the ceiling altitude at once, which is reported as
        // ON_CEIL_EDGE rather than ON_WALL or ON_CEIL.
        KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface onCeilingEdge = check(0.5, 0, 20000f);

        assertEquals(KPointBelongingToElementaryVolumeReport.ALONG_ELEM_VOLUME, onSide.getPointVolumeReport());
        assertEquals(KVolumeSideType.ON_WALL, onSide.getVolumeSideTypeReport());
        assertEquals(3, onSide.getSideIdentifier());
        assertEquals(KVolumeSideType.ON_WALL_EDGE, onVertex.getVolumeSideTypeReport());
        assertEquals(2, onVertex.getSideIdentifier());
        assertEquals(KVolumeSideType.ON_CEIL_EDGE, onCeilingEdge.getVolumeSideTypeReport());
    }

    /** The square volume under a ceiling slope through the given {lat, lon, feet} points. */
    private static VolumeWithSlope slopedVolume(double[]... points) throws Exception {
        // This is the project's readonlycollections ArrayList, not java.util.ArrayList.
        ArrayList<SlopePointReadOnlyInterface> slopePoints = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            // Each slope point gets the identifier "S" followed by its index. Its altitude is
            // narrowed from double to float.
            slopePoints.add(new SlopePoint(new AltitudeFeet((float) points[i][2]),
                    new VolumePoint(new VolumePointId("S" + i), p2(points[i][0], points[i][1]))));
        }
        // The sloped volume reuses this container's whole-volume and wall bounding boxes, so its
        // horizontal extent and its box are those of the flat square.
        CylindricVolume container = squareVolume(1000f, 20000f);
        // The sloped volume has identifier 8 and kind VOLUME_WITH_SLOPE.
        return new VolumeWithSlope(
                new ElementaryVolumeIdentifierAndKind(new ElementaryVolumeId(8), ElementaryVolumeKind.VOLUME_WITH_SLOPE),
                container.getWholeVolumeBoundingBox(), container.getWallsBoundingBoxes(),
                new Slope(new SlopeIdentifier(1), slopePoints), null, container, null, null);
    }

    @Test
    void slopeOfTwoPointsIsRefused() throws Exception {
        // Two points below the ceiling, and two on it.
        assertThrows(SemanticException.class, () -> VolumeFactory.createKOriginVolume(
                slopedVolume(new double[] { 0, 0, 18000 }, new double[] { 0, 1, 18000 })));
        // The same two positions, raised to the 20000 ft ceiling, are refused as well.
        assertThrows(SemanticException.class, () -> VolumeFactory.createKOriginVolume(
                slopedVolume(new double[] { 0, 0, 20000 }, new double[] { 0, 1, 20000 })));
    }

    @Test
    void volumeWithOneSlopeCanBeFilledTwice() throws Exception {
        // The ceiling falls from 18000 ft on the equator to 15000 ft at 1N; the floor is flat.
        KOriginVolumeReadOnlyInterface origin = VolumeFactory.createKOriginVolume(slopedVolume(
                new double[] { 0, 0, 18000 }, new double[] { 0, 1, 18000 }, new double[] { 1, 0, 15000 }));

        // The second call must also return a result, so filling is not limited to one call. Only
        // non-null is checked, not that both results are equal.
        assertNotNull(origin.fillElementaryVolume());
        assertNotNull(origin.fillElementaryVolume());
    }
}
