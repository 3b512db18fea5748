package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 * A turn then fly a distance call fly distance leg fly course from starting point, turn at given distance
 */
public interface FCLegReadOnlyInterface extends FLegReadOnlyInterface {
    /**
     * distance from end of turn to end fix
     *
     * @return
     */
    DistanceNmReadOnlyInterface getDistance();

    /**
     * type of turn into the track
     *
     * @return
     */
    TurnTypes getTypeOfTurn();

}
