/*
 * Immutable heading leg that adds a VOR radial, a turn type and a VOR fix key. It overrides none
 * of compareTo, equals or hashCode, so VLeg's versions apply and these three fields play no part
 * in ordering or equality.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class VRLeg extends VLeg implements VRLegReadOnlyInterface {

    private final AngleDegreesReadOnlyInterface vORRadial;
    private final TurnTypes typeOfTurn;
    private final SignificantPointKeyReadOnlyInterface vORFix;

    public VRLeg(AngleDegreesReadOnlyInterface heading, TurnDirection directionOfTurn,
            AngleDegreesReadOnlyInterface VORRadial,
            TurnTypes typeOfTurn, SignificantPointKeyReadOnlyInterface VORFix) {

        // The constructor takes heading first but passes it second, matching VLeg's (direction,
        // heading) order.
        super(directionOfTurn, heading);

        vORRadial = VORRadial;
        this.typeOfTurn = typeOfTurn;
        vORFix = VORFix;
    }

    public AngleDegreesReadOnlyInterface getVORRadial() {
        return vORRadial;
    }

    public TurnTypes getTypeOfTurn() {
        return typeOfTurn;
    }

    public SignificantPointKeyReadOnlyInterface getVORFix() {
        return vORFix;
    }
}
