/*
 * Flight rules: plain IFR and VFR plus IFR_FIRST and VFR_FIRST variants.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight;

public enum FlightRule {

   IFR,
   IFR_FIRST,
   VFR,
   VFR_FIRST
}
