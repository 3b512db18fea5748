/*
 * Immutable point identifier holding a short id and the isIsRespTransition flag, both fixed at
 * construction and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Basic;

public class PointId implements PointIdReadOnlyInterface
{
  /**
   * Stored as a short, so an id can only range from -32768 to 32767.
   */
  private final short id ;
  private final boolean isIsRespTransition ;
  
  public PointId(final short id,
                 final boolean isRespTransition) {
    this.id = id ;
    this.isIsRespTransition = isRespTransition ;
  }
  
  @Override
  public short getId() {
    return this.id ;
  }
  @Override
  public boolean isIsRespTransition() {
    return this.isIsRespTransition ;
  }
}
