/*
 * Immutable range and bearing from a reference point given by a significant point name, the value
 * PointPartial holds for RANGE_BEARING. The fields are set once in the constructor.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public class RangeBearingDescriptionPartial implements RangeBearingDescriptionPartialReadOnlyInterface
{
	private final SignificantPointNameReadOnlyInterface referencePoint;
	private final DistanceNmReadOnlyInterface range;
	private final AngleDegreesReadOnlyInterface bearing;
	
	public RangeBearingDescriptionPartial(
	                                 final SignificantPointNameReadOnlyInterface referencePoint,
	                                 final DistanceNmReadOnlyInterface range,
	                                 final AngleDegreesReadOnlyInterface bearing
	                                )
	{
		this.referencePoint = referencePoint;
		this.range = range;
		this.bearing = bearing;
	}

	@Override
	public SignificantPointNameReadOnlyInterface getReferencePoint()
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
  public int compareTo(final RangeBearingDescriptionPartialReadOnlyInterface o)
  {
    // Range and bearing play no part; the argument's reference point is the receiver, so a
    // negative result means the argument's point sorts first; a null argument raises
    // NullPointerException.
    return o.getReferencePoint().compareTo(referencePoint);
  }
}
