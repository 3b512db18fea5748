/*
 * Read-only view of a predefined CR leg. It adds a VOR radial, a turn type and a VOR fix, held as
 * a full significant point, to the inherited leg data.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public interface CRLegPreDefReadOnlyInterface extends CLegReadOnlyInterface {

    /**
     * @return the vORRadial
     */
    AngleDegreesReadOnlyInterface getVORRadial();

    /**
     * @return the typeOfTurn
     */
    TurnTypes getTypeOfTurn();

    /**
     * @return the vORFix
     */
    SignificantPointReadOnlyInterface getVORFix();

}
