/*
 * Holds a main coordination state together with a near-to-exit indicator behind the read-only
 * interface. Both values are fixed in the constructor, stored without null checks, and returned
 * unchanged by the getters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public class CoordinationState implements CoordinationStateReadOnlyInterface {
    private final MainCoordState      mainPart;
    private final NearToExitIndicator isNearToExit;
    
    public CoordinationState(
    		MainCoordState      mainPart,
    		NearToExitIndicator isNearToExit) {
        this.mainPart      = mainPart;
        this.isNearToExit  = isNearToExit;
    }
    
    public MainCoordState getMainPart() {
        return mainPart;
    }
    
    public NearToExitIndicator getIsNearToExit() {
        return isNearToExit;
    }
}
