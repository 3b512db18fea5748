/*
 * Classification of an internal segment, with UNKNOWN as the last constant.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public enum InternalSegmentClass {
    CONTROLLED,   
    REGION,       
    IOP,          
    OLDI,         
    AFTN,         
    UNKNOWN;      
}
