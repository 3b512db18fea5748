/*
 * Activity phase of an internal segment, passive through post-active, plus UNKNOWN.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public enum InternalSegmentState {
    PASSIVE,      
    PRE_ACTIVE,   
    ACTIVE,       
    POST_ACTIVE,  
    UNKNOWN;      
 }
