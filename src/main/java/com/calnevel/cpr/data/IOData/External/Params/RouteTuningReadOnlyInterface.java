/*
 * Read-only contract for the route settings, made only of getters, with a Boolean key inherited
 * from DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

/**
 * Because it extends DataWithKey<Boolean>, implementations report a Boolean key, and RouteTuning
 * derives that key from isDummyKey.
 */
public interface RouteTuningReadOnlyInterface extends DataWithKey<Boolean> {

  public SPUnsignedShortReadOnlyInterface getMinRouteElements();

  public boolean isFDOForNonConformanceRoute();

  public CoordinationStateReadOnlyInterface getDefaultArrivalRunwayUpdating();

  public CoordinationStateReadOnlyInterface getDefaultSTARAutoUpdating();

  public boolean isAirwayDiscardSemanticCheck();

  public SPDurationSecondsReadOnlyInterface getProposedConstructedRouteTimeout();

  public boolean isDCTForUnknownVFRorOATRouteItems();

  public boolean isDCTForUnknownIFRGATRouteItems();

  public boolean isStandardSyntaxInfringementAllowance();

  public SPDistanceNmReadOnlyInterface getHeadingTurnPointDistance();

  /**
   * In RouteTuning this flag is also the value returned by getKey, so any implementation that keys
   * its data the same way keeps the two in step.
   */
  public boolean isDummyKey();

}
