/*
 * Holds one speed in whichever unit the kind names: km/h, tenths of knots or Mach. All three slots
 * are stored, but each getter returns its slot only when kind matches and otherwise throws
 * UnsupportedOperationException. Callers must therefore read getKind first and then call only the
 * getter that matches it.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.SpeedUOM;

public class SpeedWithUnit implements SpeedWithUnitReadOnlyInterface {
  private final SpeedUOM kind;
  private final SpeedKmhReadOnlyInterface valueKmH;
  private final SpeedTenthsOfKnotsReadOnlyInterface valueTenthsKnots;
  private final MachNumberReadOnlyInterface valueMach;

  public SpeedWithUnit(
      SpeedUOM kind,
      SpeedKmhReadOnlyInterface valueKmH,
      SpeedTenthsOfKnotsReadOnlyInterface valueTenthsKnots,
      MachNumberReadOnlyInterface valueMach) {
    this.kind = kind;
    this.valueKmH = valueKmH;
    this.valueTenthsKnots = valueTenthsKnots;
    this.valueMach = valueMach;
  }

  @Override
  public SpeedUOM getKind() {
    return kind;
  }

  @Override
  public SpeedKmhReadOnlyInterface getValueKmH() {
    // With kind MACH the switch finds no case and the throw below fires. A null kind throws
    // NullPointerException at the switch instead.
    switch (kind) {
      case KM_H:
        return valueKmH;
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public SpeedTenthsOfKnotsReadOnlyInterface getValueTenthsKnots() {
    switch (kind) {
      case TENTHS_KNOT:
        return valueTenthsKnots;
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public MachNumberReadOnlyInterface getValueMach() {
    switch (kind) {
      case MACH:
        return valueMach;
    }
    throw new UnsupportedOperationException();
  }
}
