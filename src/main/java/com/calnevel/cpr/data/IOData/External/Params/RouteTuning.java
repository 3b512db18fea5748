/*
 * Holds one immutable set of route-handling settings, fixed at construction and read only through
 * the getters of RouteTuningReadOnlyInterface. The constructor assigns each argument to a final
 * field, and each getter returns that field unchanged, so every read of one instance sees the same
 * values. The key that DataWithKey requires is not a separate value: getKey returns the dummyKey
 * flag boxed, so an instance can only be keyed by true or false.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public class RouteTuning implements RouteTuningReadOnlyInterface {

  /**
   * Object-valued settings are kept as the references passed in. Nothing here checks them for
   * null, so a null given to the constructor comes back as is from the matching getter.
   */
  private final SPUnsignedShortReadOnlyInterface minRouteElements;
  private final boolean fDOForNonConformanceRoute;
  private final CoordinationStateReadOnlyInterface defaultArrivalRunwayUpdating;
  private final CoordinationStateReadOnlyInterface defaultSTARAutoUpdating;
  private final boolean airwayDiscardSemanticCheck;
  private final SPDurationSecondsReadOnlyInterface proposedConstructedRouteTimeout;
  private final boolean dCTForUnknownVFRorOATRouteItems;
  private final boolean dCTForUnknownIFRGATRouteItems;
  private final boolean standardSyntaxInfringementAllowance;
  private final SPDistanceNmReadOnlyInterface headingTurnPointDistance;
  /**
   * Also serves as the key: getKey returns this flag, so two instances built with the same flag
   * report equal keys.
   */
  private final boolean dummyKey;


  /**
   * Arguments are assigned one to one with the fields. Several boolean parameters sit side by
   * side, for example dCTForUnknownVFRorOATRouteItems, dCTForUnknownIFRGATRouteItems and
   * standardSyntaxInfringementAllowance, so callers passing positional literals must keep this
   * order, since a swap still compiles.
   */
  public RouteTuning(
      final SPUnsignedShortReadOnlyInterface minRouteElements,
      final boolean fDOForNonConformanceRoute,
      final CoordinationStateReadOnlyInterface defaultArrivalRunwayUpdating,
      final CoordinationStateReadOnlyInterface defaultSTARAutoUpdating,
      final boolean airwayDiscardSemanticCheck,
      final SPDurationSecondsReadOnlyInterface proposedConstructedRouteTimeout,
      final boolean dCTForUnknownVFRorOATRouteItems,
      final boolean dCTForUnknownIFRGATRouteItems,
      final boolean standardSyntaxInfringementAllowance,
      final SPDistanceNmReadOnlyInterface headingTurnPointDistance,
      final boolean dummyKey) {
    this.minRouteElements = minRouteElements;
    this.fDOForNonConformanceRoute = fDOForNonConformanceRoute;
    this.defaultArrivalRunwayUpdating = defaultArrivalRunwayUpdating;
    this.defaultSTARAutoUpdating = defaultSTARAutoUpdating;
    this.airwayDiscardSemanticCheck = airwayDiscardSemanticCheck;
    this.proposedConstructedRouteTimeout = proposedConstructedRouteTimeout;
    this.dCTForUnknownVFRorOATRouteItems = dCTForUnknownVFRorOATRouteItems;
    this.dCTForUnknownIFRGATRouteItems = dCTForUnknownIFRGATRouteItems;
    this.standardSyntaxInfringementAllowance = standardSyntaxInfringementAllowance;
    this.headingTurnPointDistance = headingTurnPointDistance;
    this.dummyKey = dummyKey;
  }


  @Override
  public SPUnsignedShortReadOnlyInterface getMinRouteElements() {
    return minRouteElements;
  }

  @Override
  public boolean isFDOForNonConformanceRoute() {
    return fDOForNonConformanceRoute;
  }

  @Override
  public CoordinationStateReadOnlyInterface getDefaultArrivalRunwayUpdating() {
    return defaultArrivalRunwayUpdating;
  }

  @Override
  public CoordinationStateReadOnlyInterface getDefaultSTARAutoUpdating() {
    return defaultSTARAutoUpdating;
  }

  @Override
  public boolean isAirwayDiscardSemanticCheck() {
    return airwayDiscardSemanticCheck;
  }

  @Override
  public SPDurationSecondsReadOnlyInterface getProposedConstructedRouteTimeout() {
    return proposedConstructedRouteTimeout;
  }

  @Override
  public boolean isDCTForUnknownVFRorOATRouteItems() {
    return dCTForUnknownVFRorOATRouteItems;
  }

  @Override
  public boolean isDCTForUnknownIFRGATRouteItems() {
    return dCTForUnknownIFRGATRouteItems;
  }

  @Override
  public boolean isStandardSyntaxInfringementAllowance() {
    return standardSyntaxInfringementAllowance;
  }

  @Override
  public SPDistanceNmReadOnlyInterface getHeadingTurnPointDistance() {
    return headingTurnPointDistance;
  }

  @Override
  public boolean isDummyKey() {
    return dummyKey;
  }

  /**
   * Autoboxing turns the primitive from isDummyKey into Boolean.TRUE or Boolean.FALSE, so the
   * result is never null.
   */
  @Override
  public Boolean getKey() {
    return isDummyKey();
  }

}
