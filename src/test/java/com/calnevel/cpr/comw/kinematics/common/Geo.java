/*
 * Builds test inputs in the domain model's units: points and bearings in milliseconds of arc,
 * altitudes in feet, and cylindric volumes with one bounding box per side. It also gives meridian
 * and equator arc lengths on the WGS84 ellipsoid in meters, for checking distances. Degrees become
 * milliseconds by multiplying by DEG and rounding to the nearest whole value. cylinder takes each
 * side's bearings and length from SegmentFactory, while the arc lengths are computed here by
 * numeric integration.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticSegmentDataReadOnlyInterface;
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
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3D;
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
 * Test inputs in the units of the domain model, and reference values worked out
 * independently of the code under test (WGS84 by its defining constants).
 */
final class Geo {

    /** Milliseconds of arc in one degree. */
    static final int DEG = 3_600_000;
    /** One nautical mile in meters. */
    static final double NM = 1852.0;
    /** WGS84 semi-major axis (m). */
    static final double A = 6378137.0;
    /** WGS84 first eccentricity squared, from the flattening 1/298.257223563. */
    static final double E2 = (2 - 1 / 298.257223563) / 298.257223563;

    private Geo() {
    }

    static GeoPoint2D p2(double latDeg, double lonDeg) {
        // For example, 51.5 degrees gives 185,400,000. Longitudes up to 180 degrees give at most
        // 648,000,000, which fits in an int.
        return new GeoPoint2D(new LatMilliseconds((int) Math.round(latDeg * DEG)),
                new LongMilliseconds((int) Math.round(lonDeg * DEG)));
    }

    static GeoPoint3D p3(double latDeg, double lonDeg, float feet) {
        // The altitude is passed through in feet as a float.
        return new GeoPoint3D(p2(latDeg, lonDeg), new AltitudeFeet(feet));
    }

    static Bearing trueBearing(double deg) {
        // Same rounding as p2, measured from true north: 90 degrees gives 324,000,000.
        return new Bearing(new AzimuthsMilliseconds((int) Math.round(deg * DEG)), AngleReference.TRUE_NORTH);
    }

    /**
     * Length (m) of the meridian arc from the equator to latitude latDeg: Simpson's rule on the
     * meridian radius of curvature a(1-e2)/(1-e2 sin^2)^1.5.
     */
    static double meridianArc(double latDeg) {
        // Simpson's rule needs an even number of intervals, and 2000 is even.
        int n = 2000;
        double phi = Math.toRadians(latDeg);
        // The step is in radians; a negative latitude gives a negative step and so a negative arc.
        double h = phi / n;
        double sum = 0;
        for (int i = 0; i <= n; i++) {
            double s = Math.sin(i * h);
            // Meridian radius at latitude i*h. At the equator it is A(1-E2), about 6,335,439 m.
            double m = A * (1 - E2) / Math.pow(1 - E2 * s * s, 1.5);
            // Simpson weights 1, 4, 2, 4, ..., 2, 4, 1: each end counts once, odd points four
            // times and inner even points twice.
            sum += (i == 0 || i == n) ? m : (i % 2 == 1 ? 4 * m : 2 * m);
        }
        return sum * h / 3;
    }

    /** Length (m) of an equator arc of lonDeg degrees. */
    static double equatorArc(double lonDeg) {
        // On the equator the ellipsoid's section is a circle of radius A, so one degree gives
        // about 111,319.5 m.
        return A * Math.toRadians(lonDeg);
    }

    /** Latitude and longitude limits (msec) of the corners, widened by one second of arc. */
    private static BoundingArea area(double[]... corners) {
        // Starting from the opposite extremes lets the first corner set all four limits.
        int minLat = Integer.MAX_VALUE, maxLat = Integer.MIN_VALUE;
        int minLon = Integer.MAX_VALUE, maxLon = Integer.MIN_VALUE;
        for (double[] c : corners) {
            minLat = Math.min(minLat, (int) Math.round(c[0] * DEG));
            maxLat = Math.max(maxLat, (int) Math.round(c[0] * DEG));
            minLon = Math.min(minLon, (int) Math.round(c[1] * DEG));
            maxLon = Math.max(maxLon, (int) Math.round(c[1] * DEG));
        }
        // Each limit moves 1000 msec outward: corners at latitudes 50 and 51 give 179,999,000 to
        // 183,601,000. The origin kind is SURFACE, with no segment attached.
        return new BoundingArea(new LatMilliseconds(minLat - 1000), new LatMilliseconds(maxLat + 1000),
                new LongMilliseconds(minLon - 1000), new LongMilliseconds(maxLon + 1000),
                new BoundingAreaOrigin(GeodeticDataKind.SURFACE, null, null, false));
    }

    /**
     * A cylindric volume over the polygon of the corners ({lat, lon} in degrees, straight sides),
     * from lower to upper feet, as the environment data give it.
     */
    static CylindricVolume cylinder(int id, float lower, float upper, double[]... corners) throws Exception {
        // One ordered vertex and one wall are added for each corner, in corner order.
        ArrayList<OrderedVertexReadOnlyInterface> vertices = new ArrayList<>();
        ArrayList<BoundingBoxReadOnlyInterface> walls = new ArrayList<>();
        AltitudeFeet floor = new AltitudeFeet(lower);
        AltitudeFeet ceiling = new AltitudeFeet(upper);
        for (int i = 0; i < corners.length; i++) {
            double[] from = corners[i];
            // The modulo closes the polygon: the last side goes back to the first corner, so three
            // corners give three sides.
            double[] to = corners[(i + 1) % corners.length];
            GeoPoint2D position = p2(from[0], from[1]);
            // The vertex and its point share a name made from the volume id and the corner index,
            // for example V7P2 for corner 2 of volume 7.
            String name = "V" + id + "P" + i;
            vertices.add(new OrderedVertex(i, new Vertex(new VertexIdentifier(name), new AzimuthsMilliseconds(0),
                    new VolumePoint(new VolumePointId(name), position))));
            KGeodeticSegmentDataReadOnlyInterface side =
                    SegmentFactory.createKSegment2D(position, p2(to[0], to[1])).computeBasicData();
            // Both bearings are wrapped again as azimuths from true north, and the side's length
            // is passed through as SegmentFactory gives it.
            GeodeticSegmentData segment = new GeodeticSegmentData(
                    new Bearing(new AzimuthsMilliseconds(side.getInitialBearing().getAngle()), AngleReference.TRUE_NORTH),
                    new Bearing(new AzimuthsMilliseconds(side.getFinalBearing().getAngle()), AngleReference.TRUE_NORTH),
                    side.getLength());
            // Each wall's box covers only the two ends of its own side, widened, and takes a
            // SEGMENT origin carrying that side's data.
            BoundingArea a = area(from, to);
            walls.add(new BoundingBox(new BoundingArea(a.getMinLat(), a.getMaxLat(), a.getMinLong(), a.getMaxLong(),
                    new BoundingAreaOrigin(GeodeticDataKind.SEGMENT, segment, null, false)), floor, ceiling));
        }
        // The overall box covers all the corners; AltitudeRange takes the ceiling first and the
        // floor second.
        return new CylindricVolume(
                new ElementaryVolumeIdentifierAndKind(new ElementaryVolumeId(id), ElementaryVolumeKind.CYLINDRIC_VOLUME),
                new BoundingBox(area(corners), floor, ceiling), walls, new AltitudeRange(ceiling, floor),
                new OuterLimit(vertices));
    }
}
