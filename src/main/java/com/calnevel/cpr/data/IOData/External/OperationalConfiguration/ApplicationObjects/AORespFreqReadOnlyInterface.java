/*
 * Declares the read-only view of a frequency paired with a responsibility, implemented by
 * AORespFreq, with getters only.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public interface AORespFreqReadOnlyInterface {
  public FrequencyReadOnlyInterface getFreq();

  public ResponsibilityReadOnlyInterface getResp();

}
