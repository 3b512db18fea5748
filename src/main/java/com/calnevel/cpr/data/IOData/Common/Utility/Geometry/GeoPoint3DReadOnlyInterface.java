package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

/**
 * 3-Dimensional geographical point (ReadOnly).
 */
public interface GeoPoint3DReadOnlyInterface {

	/**
	 * getter of property position2D
	 * @return the position2D
	 */
	public GeoPoint2DReadOnlyInterface getPosition2D();

	/**
	 * getter of property altitude
	 * @return the altitude
	 */
	public AltitudeFeetReadOnlyInterface getAltitude();

}
