/*
 * Extends FLeg with a distance in nautical miles and a turn type, set once in the constructor and
 * exposed through getters. Unlike FCLegPreDef, it defines no compareTo, equals or hashCode of its
 * own, so those come from FLeg's hierarchy.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public class FCLeg extends FLeg implements FCLegReadOnlyInterface {

    /**
     * Distance to fly beyond the starting fix
     */

    private final DistanceNmReadOnlyInterface distance;

    /**
     * Type of turn
     */

    private final TurnTypes typeOfTurn;

    /**
     * @param startFixName
     * @param course
     * @param directionOfTurn
     * @param distance
     * @param TypeOfTurn
     */
    public FCLeg(final SignificantPointKeyReadOnlyInterface startFixName, final AngleDegreesReadOnlyInterface course, final TurnDirection directionOfTurn, final DistanceNmReadOnlyInterface distance,
            final TurnTypes TypeOfTurn) {
        // The start fix key is passed last to FLeg although callers give it first; distance and
        // turn type are stored as given, null included.
        super(course, directionOfTurn, startFixName);
        this.distance = distance;
        this.typeOfTurn = TypeOfTurn;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.FCLegReadOnlyInterface#getDistance() */
    @Override
    public DistanceNmReadOnlyInterface getDistance() {
        return this.distance;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.FCLegReadOnlyInterface#getTypeOfTurn() */
    @Override
    public TurnTypes getTypeOfTurn() {
        return this.typeOfTurn;
    }

}
