/*
 * Read-only contract for SSR code tuning values, keyed by a Boolean through DataWithKey. It
 * exposes flags, nautical-mile distances, minute and second durations, two code strings, and two
 * read-only lists of protection periods and saturation thresholds. Implementations in this
 * document take every value from their constructor and return it unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public interface SSRCodeTuningReadOnlyInterface extends DataWithKey<Boolean> {
  public SPDistanceNmReadOnlyInterface getAORExpectCodeChangeMinDist();
  
  /**
   * Declared with the seconds duration type, unlike the minute-typed durations around it.
   */
  public SPDurationSecondsReadOnlyInterface getCodeRequestTimeout();
  
  public String getDedicatedCodeForRequest();
  
  public String getDedicatedCodeNonModeSWarning();
  
  public SPDurationMinutesReadOnlyInterface getDepartureSeparationTime();
  
  public SPDurationMinutesReadOnlyInterface getNextSSRKeepTime();
  
  public SPDistanceNmReadOnlyInterface getRouteSeparationDistanceForMultiAssignment();
  
  public SPDurationMinutesReadOnlyInterface getTimeAfterETOForMixedSegmentCodeRelease();
  
  public SPDistanceNmReadOnlyInterface getTransitionPointExpectCodeChangeMaxDist();
  
  /**
   * SSRCodeTuning returns this same flag, boxed, as its DataWithKey key.
   */
  public boolean isDummyKey();
  
  public boolean isFlagMultiAssignment();
  
  public boolean isNoAllotmentPlan();
  
  public boolean isOATFlightAutoCodeAlloc();
  
  public boolean isProtectionPeriodAutoAdapt();
  
  public boolean isStatusCodeProtection();
  
  public boolean isVFRManualAssignmentFlag();
  
  public ReadOnlyList<DurationMinutesReadOnlyInterface> getProtectionPeriods();
  
  /**
   * Thresholds are boxed Short values, and this interface puts no limit on their count or range.
   */
  public ReadOnlyList<Short> getSaturationThresholds();
  
}
