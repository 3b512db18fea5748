/*
 * Builds three VDLegs sharing a 90-degree heading and a left turn, and checks that equals tells
 * them apart when only the DME distance differs (10 against 20 NM) or only the DME fix differs
 * (ABC against XYZ).
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;

import org.junit.jupiter.api.Test;

/**
 * Heading-to-DME-distance legs with the same heading and turn.
 */
class VDLegTest {

    @Test
    void legsDifferingOnlyInDmeDistanceOrDmeFixAreNotEqual() {
        SignificantPointKey fix = new SignificantPointKey(new SignificantPointName("ABC"), null);
        VDLeg leg = new VDLeg(new AngleDegrees((short) 90), TurnDirection.LEFT, new DistanceNm(10f), fix);
        // Same heading, turn and fix as leg; only the distance changes.
        VDLeg fartherLeg = new VDLeg(new AngleDegrees((short) 90), TurnDirection.LEFT, new DistanceNm(20f), fix);
        // Keeps the 10 NM of leg, so only the fix key differs.
        VDLeg otherFixLeg = new VDLeg(new AngleDegrees((short) 90), TurnDirection.LEFT, new DistanceNm(10f),
                new SignificantPointKey(new SignificantPointName("XYZ"), null));

        assertNotEquals(leg, fartherLeg);
        assertNotEquals(leg, otherFixLeg);
    }
}
