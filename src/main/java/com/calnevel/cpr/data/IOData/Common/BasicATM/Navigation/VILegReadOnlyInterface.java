/*
 * Heading-leg view adding a turn type, which VILeg uses as its last ordering key.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

public interface VILegReadOnlyInterface extends VLegReadOnlyInterface {

    TurnTypes getTypeOfTurn();

}
