package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;

/**
 * Geographical boundaries (ReadOnly).
 */
public interface BoundingAreaReadOnlyInterface {

	/**
	 * Returns minLat.
	 * @return the minLat
	 */
	public LatMillisecondsReadOnlyInterface getMinLat();

	/**
	 * Returns maxLat.
	 * @return the maxLat
	 */
	public LatMillisecondsReadOnlyInterface getMaxLat();

	/**
	 * Returns minLong.
	 * @return the minLong
	 */
	public LongMillisecondsReadOnlyInterface getMinLong();

	/**
	 * Returns maxLong.
	 * @return the maxLong
	 */
	public LongMillisecondsReadOnlyInterface getMaxLong();

	/**
	 * Returns origin.
	 * @return the origin
	 */
	public BoundingAreaOriginReadOnlyInterface getOrigin();

}
