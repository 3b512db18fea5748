/*
 * Interest states, declared from NIL_INTEREST through NEAR to AOI entry and exit.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public enum InterestState {
    NIL_INTEREST,   
    NEAR,           
    AOI_ENTERED,    
    AOI_EXITED;     
 }
