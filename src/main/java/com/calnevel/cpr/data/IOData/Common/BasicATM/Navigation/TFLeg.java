package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

/**
 * Leg 'Track to Fix' (TF) for defining the required path from a previous waypoint to a next one.
 */

public class TFLeg extends DFLeg implements TFLegReadOnlyInterface {
  /**
   * Held as a key, whereas TFLegPreDef keeps the resolved point.
   */
  private final SignificantPointKeyReadOnlyInterface startFix;

  public SignificantPointKeyReadOnlyInterface getStartFix() {
    return startFix;
  }

  /**
   * Construct a leg 'Track to Fix'.
   * 
   * @param directionOfTurn
   * @param endFix
   * @param typeOfTurn
   * @param startFix
   */
  public TFLeg(TurnTypes typeOfTurn, SignificantPointKeyReadOnlyInterface endFix, TurnDirection directionOfTurn, SignificantPointKeyReadOnlyInterface startFix) {
    // DFLeg takes direction, type, fix, unlike this constructor's order. The three types differ,
    // so a swap fails to compile.
    super(directionOfTurn, typeOfTurn, endFix);
    this.startFix=startFix;
  }
}
