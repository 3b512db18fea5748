/*
 * Comparable read-only description of a position as a range and bearing from a reference point
 * named by SignificantPointName.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public interface RangeBearingDescriptionPartialReadOnlyInterface	extends Comparable<RangeBearingDescriptionPartialReadOnlyInterface>
{
  public SignificantPointNameReadOnlyInterface getReferencePoint();
  public DistanceNmReadOnlyInterface getRange();
  public AngleDegreesReadOnlyInterface getBearing();
}
