package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class VILeg extends VLeg implements VILegReadOnlyInterface {

    private final TurnTypes typeOfTurn;

    public VILeg(AngleDegreesReadOnlyInterface heading, TurnDirection directionOfTurn, TurnTypes typeOfTurn) {
        super(directionOfTurn, heading);
        this.typeOfTurn = typeOfTurn;
    }

    public TurnTypes getTypeOfTurn() {
        return typeOfTurn;
    }

    /**
     * Orders by the Leg fields, then heading, then turn type. An argument that is not a
     * VILegReadOnlyInterface is ordered by the inherited fields alone.
     */
    public int compareTo(LegReadOnlyInterface o) {
        int result = 0;

        VILegReadOnlyInterface comparable = (o instanceof VILegReadOnlyInterface) ? (VILegReadOnlyInterface) o : null;

        result = super.compareTo(o);

        if (result == 0 && comparable != null) {
            result = typeOfTurn.compareTo(comparable.getTypeOfTurn());
        }

        return result;
    }

    public boolean equals(Object obj) {
        return this == obj ? true : obj instanceof VILeg ? compareTo((VILeg) obj) == 0 : false;
    }

    /**
     * The parent hash is enough, because legs that are equal here are also equal in every field
     * the parent compares.
     */
    public int hashCode() {
        return super.hashCode();
    }

}
