/*
 * Traffic category: GAT, OAT, or MIXED in addition to ControlAuthority's two values.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight;

public enum TrafficCategory {

   GAT,
   OAT,
   MIXED
}
