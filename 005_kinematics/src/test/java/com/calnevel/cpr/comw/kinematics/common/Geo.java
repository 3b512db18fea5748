package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Bearing;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3D;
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
        return new GeoPoint2D(new LatMilliseconds((int) Math.round(latDeg * DEG)),
                new LongMilliseconds((int) Math.round(lonDeg * DEG)));
    }

    static GeoPoint3D p3(double latDeg, double lonDeg, float feet) {
        return new GeoPoint3D(p2(latDeg, lonDeg), new AltitudeFeet(feet));
    }

    static Bearing trueBearing(double deg) {
        return new Bearing(new AzimuthsMilliseconds((int) Math.round(deg * DEG)), AngleReference.TRUE_NORTH);
    }

    /**
     * Length (m) of the meridian arc from the equator to latitude latDeg: Simpson's rule on the
     * meridian radius of curvature a(1-e2)/(1-e2 sin^2)^1.5.
     */
    static double meridianArc(double latDeg) {
        int n = 2000;
        double phi = Math.toRadians(latDeg);
        double h = phi / n;
        double sum = 0;
        for (int i = 0; i <= n; i++) {
            double s = Math.sin(i * h);
            double m = A * (1 - E2) / Math.pow(1 - E2 * s * s, 1.5);
            sum += (i == 0 || i == n) ? m : (i % 2 == 1 ? 4 * m : 2 * m);
        }
        return sum * h / 3;
    }

    /** Length (m) of an equator arc of lonDeg degrees. */
    static double equatorArc(double lonDeg) {
        return A * Math.toRadians(lonDeg);
    }
}
