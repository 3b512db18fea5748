package com.calnevel.cpr.comw.kinematics.common;

import static com.calnevel.cpr.comw.kinematics.common.Geo.cylinder;
import static com.calnevel.cpr.comw.kinematics.common.Geo.p3;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToAirspaceVolumeReport;

/**
 * Airspace volumes made of cylindric volumes: point classification and inclusion of one airspace
 * volume (the AOR) in another (the AOI), with cells of 1 NM and 1000 ft.
 */
class KAirspaceVolumeTest {

    private static double[][] square(double lat0, double lon0, double lat1, double lon1) {
        return new double[][] { { lat0, lon0 }, { lat0, lon1 }, { lat1, lon1 }, { lat1, lon0 } };
    }

    /** Each volume is {id, lower ft, upper ft} followed by its corners. */
    private static KAirspaceVolume airspace(Object[][] added, Object[][] subtracted) throws Exception {
        return new KAirspaceVolume(managers(added), managers(subtracted));
    }

    private static ArrayList<KElementaryVolumeManager> managers(Object[][] volumes) throws Exception {
        ArrayList<KElementaryVolumeManager> result = new ArrayList<>();
        for (Object[] v : volumes) {
            result.add(new KElementaryVolumeManager((KElementaryVolume) VolumeFactory.createKElementaryVolume(
                    cylinder((Integer) v[0], (Float) v[1], (Float) v[2], (double[][]) v[3]))));
        }
        return result;
    }

    private static final Object[][] NONE = {};
    /** The AOR: the square 0N..1N, 0E..1E from 1000 ft to 20000 ft. */
    private static final Object[] SQUARE = { 7, 1000f, 20000f, square(0, 0, 1, 1) };
    /** A triangle whose box holds the square, but which leaves out its corner at 1N 1E. */
    private static final Object[] TRIANGLE = { 9, 500f, 25000f, new double[][] { { -0.5, -0.5 }, { -0.5, 2 }, { 2, -0.5 } } };

    @Test
    void pointInsideOneAddedVolumeIsInsideEvenOnTheWallOfAnother() throws Exception {
        // The point lies inside the first square and on the west wall of the second.
        KAirspaceVolume volume = airspace(new Object[][] { SQUARE, { 2, 1000f, 20000f, square(0, 0.5, 1, 1.5) } }, NONE);

        assertEquals(KPointBelongingToAirspaceVolumeReport.INSIDE_AIRSPACE_VOLUME,
                volume.checkPointInsideVolume(p3(0.5, 0.5, 10000f)).getPointVolumeReport());
    }

    @Test
    void inclusionIsDecidedAnewForEachAoiAndOnEveryCell() throws Exception {
        KAirspaceVolume aor = airspace(new Object[][] { SQUARE }, NONE);

        // The same volume is inside an AOI made of it; the triangle leaves out a corner of it.
        assertTrue(airspace(new Object[][] { SQUARE }, NONE).isIncludedIn(aor, 1.0, 1000f));
        assertFalse(airspace(new Object[][] { TRIANGLE }, NONE).isIncludedIn(aor, 1.0, 1000f));
        // With an AOI- volume near the AOR, the AOR is walked a second time outside the AOI- box.
        assertFalse(airspace(new Object[][] { TRIANGLE }, new Object[][] { { 10, 19100f, 19400f, square(0.1, 0.1, 0.2, 0.2) } })
                .isIncludedIn(airspace(new Object[][] { { 7, 1000f, 19500f, square(0, 0, 1, 1) } }, NONE), 1.0, 1000f));
        // Below 5000 ft the AOR is cut away; its cells at 5500 ft are under the AOI floor.
        assertFalse(airspace(new Object[][] { { 9, 6000f, 25000f, square(-0.2, -0.2, 1.2, 1.2) } }, NONE)
                .isIncludedIn(airspace(new Object[][] { SQUARE }, new Object[][] { { 8, 1000f, 5000f, square(-0.1, -0.1, 1.1, 1.1) } }),
                        6.0, 1000f));
    }

    @Test
    void volumeWithNoAddedVolumeHasNoBoxButIsStillDecided() throws Exception {
        // An empty AOR has nothing outside the AOI; no AOR is inside an AOI with no added volume.
        assertTrue(airspace(new Object[][] { SQUARE }, NONE).isIncludedIn(airspace(NONE, NONE), 1.0, 1000f));
        assertFalse(airspace(NONE, NONE).isIncludedIn(airspace(new Object[][] { SQUARE }, NONE), 1.0, 1000f));
        assertFalse(airspace(NONE, new Object[][] { TRIANGLE }).isIncludedIn(airspace(new Object[][] { SQUARE }, NONE), 1.0, 1000f));
    }
}
