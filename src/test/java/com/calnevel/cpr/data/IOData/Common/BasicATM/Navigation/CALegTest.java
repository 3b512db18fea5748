/*
 * Checks that a CALeg and a VALeg with the same 90-degree angle and opposite turns compare with
 * each other, so sorting a mixed list puts the left-turn CALeg first.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A course-to-altitude leg among legs of other kinds.
 */
class CALegTest {

    @Test
    void mixedLegKindsAreSortedByTheParentFields() {
        CALeg left = new CALeg(new AngleDegrees((short) 90), TurnDirection.LEFT, null);
        VALeg right = new VALeg(new AngleDegrees((short) 90), TurnDirection.RIGHT, null);
        // Added in reverse order, so a sort that changes nothing fails the check.
        List<LegReadOnlyInterface> legs = new ArrayList<>(List.of(right, left));

        Collections.sort(legs);

        assertEquals(List.of(left, right), legs);
    }
}
