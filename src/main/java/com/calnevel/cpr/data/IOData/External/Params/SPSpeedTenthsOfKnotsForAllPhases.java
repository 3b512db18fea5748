/*
 * Holds the per-phase speed entries, each pairing a trajectory phase with a speed in tenths of
 * knots. The list is stored as given and returned unchanged through the getter.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

public class SPSpeedTenthsOfKnotsForAllPhases implements SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface {
  private ReadOnlyList<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> theSPSpeedsList = null;
  
  public SPSpeedTenthsOfKnotsForAllPhases(final ReadOnlyList<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> theSPSpeedsList) {
    // The list is stored before its size is read, so a null argument makes the size call on the
    // next line throw NullPointerException.
    this.theSPSpeedsList = theSPSpeedsList;
    if (this.theSPSpeedsList.size() != 13) {
      new AoCreationException("the size of theSPSpeedsList is not 13");
    }
  }
  
  public ReadOnlyList<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> getTheSPSpeedsList() {
    return theSPSpeedsList;
  }
  
}
