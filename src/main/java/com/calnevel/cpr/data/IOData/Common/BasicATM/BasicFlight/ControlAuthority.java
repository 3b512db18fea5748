/*
 * Control authority of a flight, either GAT or OAT.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight;

public enum ControlAuthority {

   GAT,
   OAT
}
