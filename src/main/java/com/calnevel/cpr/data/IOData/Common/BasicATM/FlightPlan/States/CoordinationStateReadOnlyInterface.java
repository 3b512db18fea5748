/*
 * Read-only view exposing the main coordination state and near-to-exit indicator.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public interface CoordinationStateReadOnlyInterface {
    MainCoordState        getMainPart();
    NearToExitIndicator   getIsNearToExit();
}
