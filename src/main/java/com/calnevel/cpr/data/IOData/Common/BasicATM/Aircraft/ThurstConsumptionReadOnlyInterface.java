/*
 * Read-only view of engine-dependent fuel consumption. getKind selects which getter is valid; the
 * shown implementation throws UnsupportedOperationException for the other two, so callers should
 * branch on the kind first.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinutePerKNReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinutePerKNperKnotReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinuteReadOnlyInterface;

public interface ThurstConsumptionReadOnlyInterface {
  public AircraftEngineType getKind();
  public KilogramsPerMinutePerKNReadOnlyInterface getJetConsumption();
  public KilogramsPerMinutePerKNperKnotReadOnlyInterface getTurbopropConsumption();
  public KilogramsPerMinuteReadOnlyInterface getPistonConsumption();
}
