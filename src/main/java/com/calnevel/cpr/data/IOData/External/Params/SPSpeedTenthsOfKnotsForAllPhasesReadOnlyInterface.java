/*
 * Read-only view of the all-phases speed list, with only a getter and no way to replace the list.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface {
  public ReadOnlyList<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> getTheSPSpeedsList();
  
}
