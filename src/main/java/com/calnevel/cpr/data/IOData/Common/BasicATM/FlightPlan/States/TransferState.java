/*
 * Transfer states: NIL_TRF_STATE first, then assumable through released and transferred.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public enum TransferState {
    NIL_TRF_STATE,   
    ASSUMABLE,       
    ASSUMED,         
    UNASSUMED,       
    RELEASED,        
    TRANSFERRED;     
  
}
