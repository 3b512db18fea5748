package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public class FCLegPreDef extends FLegPreDef implements FCLegPreDefReadOnlyInterface {

    /**
     * Distance to fly beyond the starting fix
     */

    private final DistanceNmReadOnlyInterface distance;

    /**
     * Type of turn
     */

    private final TurnTypes typeOfTurn;

    /**
     * @param startFix
     * @param course
     * @param directionOfTurn
     * @param distance
     * @param TypeOfTurn
     */
    public FCLegPreDef(final SignificantPointReadOnlyInterface startFix, final AngleDegreesReadOnlyInterface course, final TurnDirection directionOfTurn, final DistanceNmReadOnlyInterface distance,
            final TurnTypes TypeOfTurn) {
        // Arguments go in FLegPreDef's order: course, turn direction, start fix.
        super(course, directionOfTurn, startFix);
        this.distance = distance;
        this.typeOfTurn = TypeOfTurn;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.FCLegPreDefReadOnlyInterface#getDistance() */
    @Override
    public DistanceNmReadOnlyInterface getDistance() {
        return this.distance;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.FCLegPreDefReadOnlyInterface#getTypeOfTurn() */
    @Override
    public TurnTypes getTypeOfTurn() {
        return this.typeOfTurn;
    }

    /**
     * An o that is not a FCLegPreDefReadOnlyInterface is ordered by the inherited fields alone.
     * Ties on the inherited fields are broken by distance, then turn type, and distance must be
     * non-null.
     */
    @Override
    public int compareTo(final LegReadOnlyInterface o) {
        int result = 0;

        final FCLegPreDefReadOnlyInterface comparable = (o instanceof FCLegPreDefReadOnlyInterface) ? (FCLegPreDefReadOnlyInterface) o : null;

        result = super.compareTo(o);

        if (result == 0 && comparable != null) {
            result = this.distance.compareTo(comparable.getDistance());
        }

        if (result == 0 && comparable != null) {
            // Unlike in DFLegPreDef, a null turn type is not handled here, so both legs need one.
            result = this.typeOfTurn.compareTo(comparable.getTypeOfTurn());
        }

        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        return this == obj ? true : obj instanceof FCLegPreDef ? this.compareTo((FCLegPreDef) obj) == 0 : false;
    }

    @Override
    public int hashCode() {
        // Distance and turn type are left out of the hash, so legs that differ only there share
        // one value.
        return super.hashCode();
    }

}
