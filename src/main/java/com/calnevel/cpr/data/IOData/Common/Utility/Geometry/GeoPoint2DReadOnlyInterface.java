package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;

/**
 * 2-Dimensional geographical point (ReadOnly).
 */
public interface GeoPoint2DReadOnlyInterface
extends Comparable<GeoPoint2DReadOnlyInterface> {

	/**
	 * getter of property latitude
	 * @return the latitude
	 */
	public LatMillisecondsReadOnlyInterface getLatitude();

	/**
	 * getter of property longitude
	 * @return the longitude
	 */
	public LongMillisecondsReadOnlyInterface getLongitude();

}
