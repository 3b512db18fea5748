/*
 * Immutable holder for five SFPL creation settings: a duration in minutes, an unsigned short count
 * and three flags, each set once by the constructor and returned unchanged by its getter. As in
 * RouteTuning, getKey boxes the dummyKey flag, so the key is always true or false.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public class SFPLCreationTuning implements SFPLCreationTuningReadOnlyInterface {

  private final SPDurationMinutesReadOnlyInterface associationEOBTDifference;
  private final SPUnsignedShortReadOnlyInterface maxReentrance;
  private final boolean dummyKey;
  private final boolean flightTypeMIsGAT;
  private final boolean stateFlightExemptedRVSM;


  /**
   * The parameter order differs from the getter order: dummyKey is the third argument, between
   * maxReentrance and flightTypeMIsGAT. Positional boolean literals must follow this order,
   * because a swap still compiles.
   */
  public SFPLCreationTuning(
      final SPDurationMinutesReadOnlyInterface associationEOBTDifference,
      final SPUnsignedShortReadOnlyInterface maxReentrance,
      final boolean dummyKey,
      final boolean flightTypeMIsGAT,
      final boolean stateFlightExemptedRVSM) {
    this.associationEOBTDifference = associationEOBTDifference;
    this.maxReentrance = maxReentrance;
    this.dummyKey = dummyKey;
    this.flightTypeMIsGAT = flightTypeMIsGAT;
    this.stateFlightExemptedRVSM = stateFlightExemptedRVSM;
  }


  @Override
  public SPDurationMinutesReadOnlyInterface getAssociationEOBTDifference() {
    return associationEOBTDifference;
  }

  @Override
  public SPUnsignedShortReadOnlyInterface getMaxReentrance() {
    return maxReentrance;
  }

  @Override
  public boolean isDummyKey() {
    return dummyKey;
  }

  @Override
  public Boolean getKey() {
    return isDummyKey();
  }

  @Override
  public boolean isFlightTypeMIsGAT() {
    return flightTypeMIsGAT;
  }

  @Override
  public boolean isStateFlightExemptedRVSM() {
    return stateFlightExemptedRVSM;
  }

}
