/*
 * Checks that Points of two kinds sort to the same list whichever order they start in, so their
 * comparison is consistent across kinds.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Points of different kinds in one sorted list.
 */
class PointTest {

    @Test
    void pointsOfDifferentKindsSortTheSameWhateverTheirFirstOrder() {
        Point published = new Point(PointKind.PUBLISHED, null, null, null);
        Point rangeBearing = new Point(PointKind.RANGE_BEARING, null, null, null);
        List<PointReadOnlyInterface> one = new ArrayList<>(List.of(published, rangeBearing));
        List<PointReadOnlyInterface> other = new ArrayList<>(List.of(rangeBearing, published));

        // Collections.sort uses the natural order, which requires PointReadOnlyInterface to be
        // Comparable.
        Collections.sort(one);
        Collections.sort(other);

        assertEquals(one, other);
    }
}
