/*
 * Usage phase of an external segment, with UNKNOWN declared last.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public enum ExternalSegmentState {
    PRE_USE,      
    IN_USE,       
    POST_USE,     
    UNKNOWN;      
 }
