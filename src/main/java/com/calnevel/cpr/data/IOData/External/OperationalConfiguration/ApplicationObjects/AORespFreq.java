/*
 * Pairs a frequency with a responsibility as values fixed at construction and exposes both through
 * AORespFreqReadOnlyInterface.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public class AORespFreq implements AORespFreqReadOnlyInterface {

  /** ATTRIBUTES */
  private final FrequencyReadOnlyInterface freq;
  private final ResponsibilityReadOnlyInterface resp;

  // -----------------------------------------------
  /** OVERRIDE */

  // -----------------------------------------------
  /** CONSTRUCTORS/DESTRUCTORS */

  public AORespFreq(final FrequencyReadOnlyInterface frequency,
      final ResponsibilityReadOnlyInterface respnsb) {
    super();
    // Both references are stored as given, with no null checks or copies, and no setter changes
    // them afterwards.
    freq = frequency;
    resp = respnsb;
  }

  @Override
  public FrequencyReadOnlyInterface getFreq() {
    return freq;
  }

  @Override
  public ResponsibilityReadOnlyInterface getResp() {
    return resp;
  }

}
