/*
 * Holds a DF leg: the turn direction is handed to Leg, and a turn type and an end fix referenced
 * by key are fixed at construction and read back through getters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

public class DFLeg extends Leg implements DFLegReadOnlyInterface {

    private final TurnTypes typeOfTurn;

    private final SignificantPointKeyReadOnlyInterface endFix;

    public DFLeg(final TurnDirection DirectionOfTurn, final TurnTypes typeOfTurn, final SignificantPointKeyReadOnlyInterface endFix) {
        // Only the turn direction goes to Leg; turn type and end fix stay here and are stored as
        // given, null included.
        super(DirectionOfTurn);

        this.typeOfTurn = typeOfTurn;
        this.endFix = endFix;
    }

    /**
     * @return the typeOfTurn
     */
    @Override
    public TurnTypes getTypeOfTurn() {
        return this.typeOfTurn;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DFLegReadOnlyInterface#getEndFix() */
    @Override
    public SignificantPointKeyReadOnlyInterface getEndFix() {
        return this.endFix;
    }

}
