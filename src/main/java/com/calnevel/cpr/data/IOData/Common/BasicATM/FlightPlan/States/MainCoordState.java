/*
 * Main coordination state values, from NIL_COORD_STATE through ENTERED and EXITED.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public enum MainCoordState {
    NIL_COORD_STATE,    
    NEAR_PLANNING,      
    NEAR_EXE,           
    ENTERED,            
    EXITED;             
  
}
