/*
 * Read-only view of a predefined FC leg: the inherited FLegPreDef data plus a distance in nautical
 * miles and a turn type.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public interface FCLegPreDefReadOnlyInterface extends FLegPreDefReadOnlyInterface {

    /**
     * @return the distance
     */
    DistanceNmReadOnlyInterface getDistance();

    /**
     * @return the typeOfTurn
     */
    TurnTypes getTypeOfTurn();

}
