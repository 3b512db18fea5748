/*
 * Flag that CoordinationState carries to mark whether it is near to exit.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public enum NearToExitIndicator {
    NONE,              
    NEAR_TO_EXIT;      
  }
