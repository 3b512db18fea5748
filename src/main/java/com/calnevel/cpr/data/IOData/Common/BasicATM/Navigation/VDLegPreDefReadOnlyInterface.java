/*
 * Read-only heading-to-DME-distance leg whose DME fix is a full significant point rather than a
 * key.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/** Leg of type heading to DME distance(VD). */

public interface VDLegPreDefReadOnlyInterface extends VLegReadOnlyInterface {
  public abstract DistanceNmReadOnlyInterface getDMEDistance();

  public abstract SignificantPointReadOnlyInterface getDMEFix();

}
