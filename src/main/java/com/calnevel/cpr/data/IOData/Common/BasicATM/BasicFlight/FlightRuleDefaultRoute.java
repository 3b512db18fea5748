/*
 * Flight rule for a default route: IFR, VFR or UNKNOWN.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight;

public enum FlightRuleDefaultRoute {

   IFR,
   VFR,
   UNKNOWN
}
