/*
 * Read-only speed tagged with its unit kind, with one accessor per possible unit.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.SpeedUOM;

public interface SpeedWithUnitReadOnlyInterface {
  SpeedUOM getKind();

  SpeedKmhReadOnlyInterface getValueKmH();

  SpeedTenthsOfKnotsReadOnlyInterface getValueTenthsKnots();

  MachNumberReadOnlyInterface getValueMach();
}
