/*
 * Immutable heading leg that extends Leg with a heading fixed at construction. Ordering defers
 * first to Leg and breaks ties on heading, and equality reuses that ordering.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class VLeg extends Leg implements VLegReadOnlyInterface {

    private final AngleDegreesReadOnlyInterface heading;

    public VLeg(TurnDirection directionOfTurn, AngleDegreesReadOnlyInterface heading) {
        super(directionOfTurn);
        this.heading = heading;
    }

    public AngleDegreesReadOnlyInterface getHeading() {
        return heading;
    }

    public int compareTo(LegReadOnlyInterface o) {
        int result = 0;

        // A leg that is not a VLeg view is ordered by the Leg fields alone.
        VLegReadOnlyInterface comparable = (o instanceof VLegReadOnlyInterface) ? (VLegReadOnlyInterface) o : null;

        result = super.compareTo(o);

        if (result == 0 && comparable != null) {
            // Reached only when the Leg fields tie and the other side exposes a heading, so the
            // result then comes from the heading's own compareTo.
            result = heading.compareTo(comparable.getHeading());
        }

        return result;
    }

    public boolean equals(Object obj) {
        // Only VLeg instances can be equal. Comparing a VLeg with a subclass instance from this
        // side looks at the Leg fields and heading only.
        return this == obj ? true : obj instanceof VLeg ? compareTo((VLeg) obj) == 0 : false;
    }

    public int hashCode() {
        // Heading does not feed the hash; only Leg's hash is used.
        return super.hashCode();
    }

}
