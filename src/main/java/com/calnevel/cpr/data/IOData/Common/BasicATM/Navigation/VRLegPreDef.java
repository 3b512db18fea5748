/*
 * Immutable heading leg that carries a VOR radial, a turn type and a
 * SignificantPointReadOnlyInterface fix, where VRLeg holds a key type instead. Ordering runs
 * through the Leg fields, heading, radial, turn type and then fix, each step reached only while
 * all earlier steps tie. Equality is that ordering returning zero.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class VRLegPreDef extends VLeg implements VRLegPreDefReadOnlyInterface {

    private final AngleDegreesReadOnlyInterface vORRadial;
    private final TurnTypes typeOfTurn;
    private final SignificantPointReadOnlyInterface vORFix;

    public VRLegPreDef(AngleDegreesReadOnlyInterface heading, TurnDirection directionOfTurn,
            AngleDegreesReadOnlyInterface VORRadial,
            TurnTypes typeOfTurn, SignificantPointReadOnlyInterface VORFix) {

        // Arguments arrive as heading then direction, but VLeg takes direction first.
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

    public SignificantPointReadOnlyInterface getVORFix() {
        return vORFix;
    }

    public int compareTo(LegReadOnlyInterface o) {
        int result = 0;

        VRLegPreDefReadOnlyInterface comparable = (o instanceof VRLegPreDefReadOnlyInterface) ? (VRLegPreDefReadOnlyInterface) o : null;

        result = super.compareTo(o);

        // The remaining checks run only against another VRLegPreDef view; any other leg stops at
        // the VLeg result. For example, two legs with equal Leg fields and headings but different
        // radials are decided here, and their turn type and fix are never read.
        if (result == 0 && comparable != null) {
            result = vORRadial.compareTo(comparable.getVORRadial());
        }

        if (result == 0 && comparable != null) {
            result = typeOfTurn.compareTo(comparable.getTypeOfTurn());
        }

        if (result == 0 && comparable != null) {
            result = vORFix.compareTo(comparable.getVORFix());
        }

        return result;
    }

    public boolean equals(Object obj) {
        return this == obj ? true : obj instanceof VRLegPreDef ? compareTo((VRLegPreDef) obj) == 0 : false;
    }

    public int hashCode() {
        return super.hashCode();
    }

}
