/*
 * Extends FLeg with a DME distance, a turn type and a DME fix, all fixed at construction and
 * returned unchanged by the getters. The start fix and the DME fix are both held as
 * significant-point keys rather than full point objects.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public class FDLeg extends FLeg implements FDLegReadOnlyInterface {

    private final DistanceNmReadOnlyInterface dMEDistance;

    private final TurnTypes typeOfTurn;

    private final SignificantPointKeyReadOnlyInterface dMEFix;

    /**
     * @param startFix
     * @param course
     * @param directionOfTurn
     * @param DMEDistance
     * @param typeOfTurn
     * @param DMEFix
     */
    public FDLeg(final SignificantPointKeyReadOnlyInterface startFix, final AngleDegreesReadOnlyInterface course, final TurnDirection directionOfTurn, final DistanceNmReadOnlyInterface DMEDistance,
            final TurnTypes typeOfTurn, final SignificantPointKeyReadOnlyInterface DMEFix) {
        // FLeg receives course, turn direction and start fix in that order, while this constructor
        // takes the start fix first; the other three values are stored as given, null included.
        super(course, directionOfTurn, startFix);
        this.dMEDistance = DMEDistance;
        this.typeOfTurn = typeOfTurn;
        this.dMEFix = DMEFix;
    }

    /**
     * @return the dMEDistance
     */
    @Override
    public DistanceNmReadOnlyInterface getDMEDistance() {
        return this.dMEDistance;
    }

    /**
     * @return the typeOfTurn
     */
    @Override
    public TurnTypes getTypeOfTurn() {
        return this.typeOfTurn;
    }

    /**
     * @return the dMEFix
     */
    @Override
    public SignificantPointKeyReadOnlyInterface getDMEFix() {
        return this.dMEFix;
    }

}
