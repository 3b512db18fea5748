/*
 * Keyed holder for a list of octants whose key is the fixed value Boolean.TRUE. The list reference
 * passed to the constructor is stored and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.OctantReadOnlyInterface;

/**
 * Contains Relevant octants list
 */
public class RelevantOctantsCol implements RelevantOctantsColReadOnlyInterface {
  /**
   * Published limit of 2 octants for callers; nothing in this class compares the list size against
   * it.
   */
  public static final short MAX_NB_OCTANTS = 2;

  private ReadOnlyList<OctantReadOnlyInterface> theRelevantOctantsList = null;

  public RelevantOctantsCol(final ReadOnlyList<OctantReadOnlyInterface> theRelevantOctantsList) {
    this.theRelevantOctantsList = theRelevantOctantsList;
  }

  @Override
  public Boolean getKey() {
    // Constant key, so every instance reports the same key whatever list it holds.
    return Boolean.TRUE;
  }

  @Override
  public ReadOnlyList<OctantReadOnlyInterface> getTheRelevantOctantsList() {
    return this.theRelevantOctantsList;
  }
}
