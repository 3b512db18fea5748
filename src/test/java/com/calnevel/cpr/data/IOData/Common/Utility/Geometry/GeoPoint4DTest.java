/*
 * Builds two GeoPoint4D instances from separately created but equal position, altitude and time
 * objects, and checks that they are equal, hash alike and collapse to one entry in a HashSet.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.EvotTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 4D points built separately from the same position, altitude and time.
 */
class GeoPoint4DTest {

    /**
     * Every call creates new objects, so the checks pass only if equality comes from the values,
     * not from shared references.
     */
    private static GeoPoint4D point() {
        GeoPoint2D position = new GeoPoint2D(new LatMilliseconds(180000000), new LongMilliseconds(7200000));
        return new GeoPoint4D(new GeoPoint3D(position, new AltitudeFeet(35000f)), new EvotTime(1000L));
    }

    @Test
    void pointsWithTheSameValuesAreEqualAndKeptOnceInASet() {
        GeoPoint4D one = point();
        GeoPoint4D other = point();

        assertEquals(one, other);
        assertEquals(one.hashCode(), other.hashCode());
        // A size of 2 would mean hashCode and equals disagree.
        assertEquals(1, new HashSet<>(List.of(one, other)).size());
    }
}
