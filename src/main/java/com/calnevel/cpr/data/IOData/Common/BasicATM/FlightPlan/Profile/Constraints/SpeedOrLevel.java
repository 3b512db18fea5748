/*
 * Tagged value that holds one of four constraint values, chosen by its ConstraintApplicationKind:
 * a flight level, a speed with unit, a flight-level range or a speed range. The constructor takes
 * the kind and all four values, and it keeps them without checking that they match the kind. Each
 * getter switches on the kind and returns its field only when the kind matches. Any other kind
 * throws UnsupportedOperationException, so callers must read getKind first.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;

public class SpeedOrLevel implements SpeedOrLevelReadOnlyInterface
{
  /**
   * Decides which value getter may be called; a null kind makes every value getter fail with
   * NullPointerException at its switch.
   */
  private final ConstraintApplicationKind kind ;
  private final FlightLevelReadOnlyInterface levelValue ;
  private final SpeedWithUnitReadOnlyInterface speedValue ;
  private final FlightLevelRangeReadOnlyInterface levelRange ;
  private final SpeedRangeTargetReadOnlyInterface speedRange ;

  /**
   * Slots that do not match the kind may be passed as null, since no getter can reach them. For
   * example, with kind SPEED and only speedValue set, getSpeedValue returns that speed, while
   * getLevelValue, getLevelRange and getSpeedRange all throw.
   */
  public SpeedOrLevel(final ConstraintApplicationKind kind,
                      final FlightLevelReadOnlyInterface levelValue,
                      final SpeedWithUnitReadOnlyInterface speedValue,
                      final FlightLevelRangeReadOnlyInterface levelRange,
                      final SpeedRangeTargetReadOnlyInterface speedRange) {
    this.kind = kind ;
    this.levelValue = levelValue ;
    this.speedValue = speedValue ;
    this.levelRange = levelRange ;
    this.speedRange = speedRange ;
  }
  
  @Override
  public ConstraintApplicationKind getKind() {
    return this.kind ;
  }
  @Override
  public FlightLevelReadOnlyInterface getLevelValue() {
    switch ( this.kind ) {
      case LEVEL:
        return this.levelValue ;
      case SPEED:
      case LEVELRANGE:
      case SPEEDRANGE:
      default:
        throw new UnsupportedOperationException() ;
    }
  }
  @Override
  public SpeedWithUnitReadOnlyInterface getSpeedValue() {
    switch ( this.kind ) {
      case SPEED:
        return this.speedValue ;
      case LEVEL:
      case LEVELRANGE:
      case SPEEDRANGE:
      default:
        throw new UnsupportedOperationException() ;
    }
  }
  @Override
  public FlightLevelRangeReadOnlyInterface getLevelRange() {
    switch ( this.kind ) {
      case LEVELRANGE:
        return this.levelRange ;
      case LEVEL:
      case SPEED:
      case SPEEDRANGE:
      default:
        throw new UnsupportedOperationException() ;
    }
  }
  @Override
  public SpeedRangeTargetReadOnlyInterface getSpeedRange() {
    switch ( this.kind ) {
      case SPEEDRANGE:
        return this.speedRange ;
      case LEVEL:
      case SPEED:
      case LEVELRANGE:
      default:
        throw new UnsupportedOperationException() ;
    }
  }
}
