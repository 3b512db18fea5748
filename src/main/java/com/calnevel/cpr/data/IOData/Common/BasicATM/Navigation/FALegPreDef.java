package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class FALegPreDef extends FLegPreDef implements FALegPreDefReadOnlyInterface {

    /**
     * Desired Altitude at the navigation aid
     */

    private final AltitudeWithUnitReadOnlyInterface altitude;

    /**
     * Constructor for FALegPreDef:
     *
     * @param startFix
     * @param course
     * @param directionOfTurn
     * @param altitude
     */

    public FALegPreDef(final SignificantPointReadOnlyInterface startFix, final AngleDegreesReadOnlyInterface course, final TurnDirection directionOfTurn, final AltitudeWithUnitReadOnlyInterface altitude) {
        // Arguments go in FLegPreDef's order: course, turn direction, start fix.
        super(course, directionOfTurn, startFix);
        this.altitude = altitude;
    }

    /**
     * @return the altitude
     */
    @Override
    public AltitudeWithUnitReadOnlyInterface getAltitude() {
        return this.altitude;
    }

    /**
     * An o that is not a FALegPreDefReadOnlyInterface is ordered by the inherited comparison
     * alone. Altitude breaks ties left by it and must be non-null.
     */
    @Override
    public int compareTo(final LegReadOnlyInterface o) {
        int result = 0;
        final FALegPreDefReadOnlyInterface comparable = (o instanceof FALegPreDefReadOnlyInterface) ? (FALegPreDefReadOnlyInterface) o : null;

        result = super.compareTo(o);

        if (result == 0 && comparable != null) {
            result = this.altitude.compareTo(comparable.getAltitude());
        }

        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        return this == obj ? true : obj instanceof FALegPreDef ? this.compareTo((FALegPreDef) obj) == 0 : false;
    }

    @Override
    public int hashCode() {
        // Altitude is left out of the hash, so legs that differ only in altitude share one hash
        // value.
        return super.hashCode();
    }

}
