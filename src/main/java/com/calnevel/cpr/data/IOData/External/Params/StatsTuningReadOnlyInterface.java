/*
 * Read-only contract for statistics indicator periods, keyed by a Boolean through DataWithKey.
 * Eight getters return minute-typed periods for flight-plan, segment, code, request, message and
 * warning indicators. Seven return second-typed periods for node resource and network indicators.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public interface StatsTuningReadOnlyInterface extends DataWithKey<Boolean> {
  public SPDurationMinutesReadOnlyInterface getSFPLStatesIndicatorPeriod();
  
  public SPDurationMinutesReadOnlyInterface getInternalSegmentsIndicatorPeriod();
  
  public SPDurationMinutesReadOnlyInterface getExternalSegmentsIndicatorPeriod();
  
  public SPDurationMinutesReadOnlyInterface getCodesIndicatorPeriod();
  
  public SPDurationMinutesReadOnlyInterface getRequestIndicatorPeriod();
  
  public SPDurationMinutesReadOnlyInterface getMessagesIndicatorPeriod();
  
  public SPDurationMinutesReadOnlyInterface getSFPLIndicatorPeriod();
  
  public SPDurationMinutesReadOnlyInterface getWarningIndicatorPeriod();
  
  /**
   * Second-typed periods start here, and the getters above return minute types.
   */
  public SPDurationSecondsReadOnlyInterface getNodeCPUIndicatorPeriod();
  
  public SPDurationSecondsReadOnlyInterface getNetworkIndicatorPeriod();
  
  public SPDurationSecondsReadOnlyInterface getCommunicationIndicatorPeriod();
  
  public SPDurationSecondsReadOnlyInterface getDiskIndicatorPeriod();
  
  public SPDurationSecondsReadOnlyInterface getPartitionIndicatorPeriod();
  
  public SPDurationSecondsReadOnlyInterface getSwapIndicatorPeriod();
  
  public SPDurationSecondsReadOnlyInterface getPageFaultsIndicatorPeriod();
  
  /**
   * StatsTuning returns this same flag, boxed, as its DataWithKey key.
   */
  public boolean isDummyKey();
  
}
