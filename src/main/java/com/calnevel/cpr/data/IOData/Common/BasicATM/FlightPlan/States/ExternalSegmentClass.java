/*
 * Two-way classification of an external segment: controlled or not.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

public enum ExternalSegmentClass {
    CONTROLLED,      
    NOT_CONTROLLED;  
}
