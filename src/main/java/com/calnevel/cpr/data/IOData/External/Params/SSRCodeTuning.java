/*
 * Immutable set of SSR code tuning values: flags, distances typed in nautical miles, durations
 * typed in minutes or seconds, two dedicated code strings and two lists. Every value is fixed in
 * the constructor and only read back through getters. The dummy key flag doubles as the record's
 * DataWithKey key, which lets the record be stored and looked up by that key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public class SSRCodeTuning implements SSRCodeTuningReadOnlyInterface {
  private final SPDistanceNmReadOnlyInterface aORExpectCodeChangeMinDist;
  /**
   * This is the only timing value held in seconds, while the other durations here are minute
   * types, so check the unit before comparing or adding them.
   */
  private final SPDurationSecondsReadOnlyInterface codeRequestTimeout;
  /**
   * Both dedicated codes are kept as plain strings and are not format-checked here.
   */
  private final String dedicatedCodeForRequest;
  private final String dedicatedCodeNonModeSWarning;
  private final SPDurationMinutesReadOnlyInterface departureSeparationTime;
  /**
   * Besides being an ordinary flag, this value is the record's key through getKey.
   */
  private final boolean dummyKey;
  private final boolean flagMultiAssignment;
  private final SPDurationMinutesReadOnlyInterface nextSSRKeepTime;
  private final boolean noAllotmentPlan;
  private final boolean oATFlightAutoCodeAlloc;
  private final boolean protectionPeriodAutoAdapt;
  private final SPDistanceNmReadOnlyInterface routeSeparationDistanceForMultiAssignment;
  private final boolean statusCodeProtection;
  private final SPDurationMinutesReadOnlyInterface timeAfterETOForMixedSegmentCodeRelease;
  private final SPDistanceNmReadOnlyInterface transitionPointExpectCodeChangeMaxDist;
  private final boolean vFRManualAssignmentFlag;
  
  /**
   * Unlike the scalar fields these two are not final, but the constructor always assigns them and
   * there is no setter, so the null start value is always overwritten, possibly with a null
   * argument.
   */
  private ReadOnlyList<DurationMinutesReadOnlyInterface> protectionPeriods = null;
  /**
   * Elements are boxed Short values, so reading a null element into a short primitive throws
   * NullPointerException.
   */
  private ReadOnlyList<Short> saturationThresholds = null;
  
  // constructors ===================
  public SSRCodeTuning(final boolean flagMultiAssignment,
      final SPDistanceNmReadOnlyInterface routeSeparationDistanceForMultiAssignment,
      final SPDurationMinutesReadOnlyInterface departureSeparationTime,
      final SPDurationMinutesReadOnlyInterface nextSSRKeepTime,
      final boolean noAllotmentPlan,
      final boolean protectionPeriodAutoAdapt,
      final SPDistanceNmReadOnlyInterface AORExpectCodeChangeMinDist,
      final SPDistanceNmReadOnlyInterface transitionPointExpectCodeChangeMaxDist,
      final boolean VFRManualAssignmentFlag,
      final boolean OATFlightAutoCodeAlloc,
      final boolean statusCodeProtection,
      final String dedicatedCodeForRequest,
      final String dedicatedCodeNonModeSWarning,
      final SPDurationMinutesReadOnlyInterface timeAfterETOForMixedSegmentCodeRelease,
      final SPDurationSecondsReadOnlyInterface codeRequestTimeout,
      final boolean dummyKey,
      final ReadOnlyList<DurationMinutesReadOnlyInterface> protectionPeriods,
      final ReadOnlyList<Short> saturationThresholds) {
    // Parameters come in a different order from the field declarations. Several neighbours share a
    // type (seven booleans, three distances, three minute durations, two strings), so a caller
    // that swaps two of them still compiles; match arguments by position against this signature.
    this.flagMultiAssignment = flagMultiAssignment;
    this.routeSeparationDistanceForMultiAssignment = routeSeparationDistanceForMultiAssignment;
    this.departureSeparationTime = departureSeparationTime;
    this.nextSSRKeepTime = nextSSRKeepTime;
    this.noAllotmentPlan = noAllotmentPlan;
    this.protectionPeriodAutoAdapt = protectionPeriodAutoAdapt;
    this.aORExpectCodeChangeMinDist = AORExpectCodeChangeMinDist;
    this.transitionPointExpectCodeChangeMaxDist = transitionPointExpectCodeChangeMaxDist;
    this.vFRManualAssignmentFlag = VFRManualAssignmentFlag;
    this.oATFlightAutoCodeAlloc = OATFlightAutoCodeAlloc;
    this.statusCodeProtection = statusCodeProtection;
    this.dedicatedCodeForRequest = dedicatedCodeForRequest;
    this.dedicatedCodeNonModeSWarning = dedicatedCodeNonModeSWarning;
    this.timeAfterETOForMixedSegmentCodeRelease = timeAfterETOForMixedSegmentCodeRelease;
    this.codeRequestTimeout = codeRequestTimeout;
    this.protectionPeriods = protectionPeriods;
    this.saturationThresholds = saturationThresholds;
    // dummyKey is the sixteenth parameter but is assigned last. The order does not matter because
    // no assignment reads another field.
    this.dummyKey = dummyKey;
  }
  
  // methods ===================
  public SPDistanceNmReadOnlyInterface getAORExpectCodeChangeMinDist() {
    return aORExpectCodeChangeMinDist;
  }
  
  public SPDurationSecondsReadOnlyInterface getCodeRequestTimeout() {
    return codeRequestTimeout;
  }
  
  public String getDedicatedCodeForRequest() {
    return dedicatedCodeForRequest;
  }
  
  public String getDedicatedCodeNonModeSWarning() {
    return dedicatedCodeNonModeSWarning;
  }
  
  public SPDurationMinutesReadOnlyInterface getDepartureSeparationTime() {
    return departureSeparationTime;
  }
  
  public Boolean getKey() {
    // Boxes the dummy key flag into the Boolean key that DataWithKey requires, so each instance's
    // key is either TRUE or FALSE and at most two records can have distinct keys.
    return isDummyKey();
  }
  
  public SPDurationMinutesReadOnlyInterface getNextSSRKeepTime() {
    return nextSSRKeepTime;
  }
  
  public SPDistanceNmReadOnlyInterface getRouteSeparationDistanceForMultiAssignment() {
    return routeSeparationDistanceForMultiAssignment;
  }
  
  public SPDurationMinutesReadOnlyInterface getTimeAfterETOForMixedSegmentCodeRelease() {
    return timeAfterETOForMixedSegmentCodeRelease;
  }
  
  public SPDistanceNmReadOnlyInterface getTransitionPointExpectCodeChangeMaxDist() {
    return transitionPointExpectCodeChangeMaxDist;
  }
  
  public boolean isDummyKey() {
    return dummyKey;
  }
  
  public boolean isFlagMultiAssignment() {
    return flagMultiAssignment;
  }
  
  public boolean isNoAllotmentPlan() {
    return noAllotmentPlan;
  }
  
  public boolean isOATFlightAutoCodeAlloc() {
    return oATFlightAutoCodeAlloc;
  }
  
  public boolean isProtectionPeriodAutoAdapt() {
    return protectionPeriodAutoAdapt;
  }
  
  public boolean isStatusCodeProtection() {
    return statusCodeProtection;
  }
  
  public boolean isVFRManualAssignmentFlag() {
    return vFRManualAssignmentFlag;
  }
  
  @Override public ReadOnlyList<DurationMinutesReadOnlyInterface> getProtectionPeriods() {
    // Returns the stored list reference itself, with no copy made here, so callers see the same
    // list the constructor received.
    return protectionPeriods;
  }
  
  @Override public ReadOnlyList<Short> getSaturationThresholds() {
    return saturationThresholds;
  }
  
}
