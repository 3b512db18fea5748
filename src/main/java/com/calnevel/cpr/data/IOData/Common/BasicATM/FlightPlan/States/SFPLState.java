/*
 * Lifecycle state with three values: INITIAL, ALIVE and DONE.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public enum SFPLState {
    INITIAL,          
    ALIVE,            
    DONE;             
  }
