/*
 * Builds a range-bearing point on a key that holds only the position (0, 0), and checks that
 * PointUtil resolves it to the coordinates 60 NM away along a bearing given in tenths of a degree.
 */
package com.calnevel.cpr.env.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.Point;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointKind;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RangeBearingDescription;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;

import org.junit.jupiter.api.Test;

/**
 * A range-bearing point turned into geographical coordinates.
 */
class PointUtilTest {

    @Test
    void bearingOf900TenthsPointsDueEast() {
        GeoPoint2D origin = new GeoPoint2D(new LatMilliseconds(0), new LongMilliseconds(0));
        // The key has a null name and carries only the origin position, so the conversion has to
        // use the key's coordinates. 900 tenths is 90 degrees, which is due east.
        RangeBearingDescription desc = new RangeBearingDescription(
                new SignificantPointKey(null, origin), new DistanceNm(60f), new AngleDegrees((short) 900));

        // PointUtil wraps the point, and getGeoCoordinates computes the geographical position from
        // its range-bearing description.
        GeoPoint2DReadOnlyInterface p =
                new PointUtil(new Point(PointKind.RANGE_BEARING, null, desc, null)).getGeoCoordinates();

        // 60 NM due east of (0, 0): about one degree (3,600,000 ms) of longitude, no latitude.
        assertEquals(0, p.getLatitude().getValue(), 3600);
        // The tolerances absorb the rounding of the distance-to-angle conversion: 3600 ms (0.1%)
        // of a degree for latitude and 36000 ms (1%) for longitude.
        assertEquals(3600000, p.getLongitude().getValue(), 36000);
    }
}
