/*
 * Two-valued status enum, with PLANNABLE declared before UNPLANNABLE.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Route;

public enum CDRStatus {
    PLANNABLE,     
    UNPLANNABLE;   
 }
