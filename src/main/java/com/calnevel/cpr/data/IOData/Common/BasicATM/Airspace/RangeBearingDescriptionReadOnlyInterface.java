/*
 * Comparable read-only description of a position as a range and bearing from a reference point
 * identified by a significant point key.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public interface RangeBearingDescriptionReadOnlyInterface	extends Comparable<RangeBearingDescriptionReadOnlyInterface>
{
  public SignificantPointKeyReadOnlyInterface getReferencePoint();
  public DistanceNmReadOnlyInterface getRange();
  public AngleDegreesReadOnlyInterface getBearing();
}
