package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

/**
 * A Turn from initial leg to given fixId. According to turn type and initial turn dir
 */
public interface DFLegReadOnlyInterface extends LegReadOnlyInterface {
    /**
     * Type of Turn for the LEG
     *
     * @return
     */
    TurnTypes getTypeOfTurn();

    /**
     * Fix to terminate the leg at
     *
     * @return
     */
    SignificantPointKeyReadOnlyInterface getEndFix();
}
