/*
 * Levels of VFR registration: flight intention, reduced or filed.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight;

public enum VFRRegisterLevel {

   VFR_FLIGHT_INTENTION,
   VFR_REDUCED,
   VFR_FILED
}
