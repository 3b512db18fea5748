/*
 * Read-only view of a point identifier: its short id and the isIsRespTransition flag.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Basic;

public interface PointIdReadOnlyInterface {
  public short getId() ;
  public boolean isIsRespTransition() ;
}
