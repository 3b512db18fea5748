package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * As DFLegReadOnlyInterface, but the end fix is a point, not a key.
 */
public interface DFLegPreDefReadOnlyInterface extends LegReadOnlyInterface {

    /**
     * @return the typeOfTurn
     */
    TurnTypes getTypeOfTurn();

    /**
     * Fix to terminate the leg at.
     *
     * @return the endFix
     */
    SignificantPointReadOnlyInterface getEndFix();

}
