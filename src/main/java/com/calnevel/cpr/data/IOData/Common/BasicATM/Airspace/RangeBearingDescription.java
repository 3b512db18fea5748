/*
 * Immutable position given as range and bearing from a reference point identified by a significant
 * point key, the value Point holds for RANGE_BEARING. The constructor sets the three fields once,
 * and the getters return them unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public class RangeBearingDescription implements RangeBearingDescriptionReadOnlyInterface
{
  private final SignificantPointKeyReadOnlyInterface referencePoint;
  private final DistanceNmReadOnlyInterface range;
  private final AngleDegreesReadOnlyInterface bearing;
  
  public RangeBearingDescription(
                                 final SignificantPointKeyReadOnlyInterface referencePoint,
                                 final DistanceNmReadOnlyInterface range,
                                 final AngleDegreesReadOnlyInterface bearing
                                )
  {
    this.referencePoint = referencePoint;
    this.range = range;
    this.bearing = bearing;
  }

  @Override
  public SignificantPointKeyReadOnlyInterface getReferencePoint()
  {
    return referencePoint;
  }

  @Override
  public DistanceNmReadOnlyInterface getRange()
  {
    return range;
  }

  @Override
  public AngleDegreesReadOnlyInterface getBearing()
  {
    return bearing;
  }

  @Override
  public int compareTo(final RangeBearingDescriptionReadOnlyInterface o)
  {
    // Only reference points take part, so descriptions differing just in range or bearing compare
    // as 0. The call runs on the argument's reference point, so a negative result means the
    // argument's point sorts first; a null argument raises NullPointerException.
    return o.getReferencePoint().compareTo(referencePoint);
  }
}
