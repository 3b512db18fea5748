package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;

/**
 * Geodetic arc data holder.
 */
public interface GeodeticArcDataReadOnlyInterface
{
	/**
	 * @return Center lat
	 */
	public LatMillisecondsReadOnlyInterface getCenterLat();

	/**
	 * @return Center long.
	 */
	public LongMillisecondsReadOnlyInterface getCenterLong();

	/**
	 * @return end radial.
	 */
	public BearingReadOnlyInterface getEndRadial();

	/**
	 * @return radius > 0 in meters.
	 */
	public double getRadius();

	/**
	 * @return start radial.
	 */
	public BearingReadOnlyInterface getStartRadial();

}
