package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.EvotTimeReadOnlyInterface;

/**
 * 4-Dimensional geographical point (ReadOnly).
 */
public interface GeoPoint4DReadOnlyInterface {

	/**
	 * getter of property positionTime
	 * @return the positionTime
	 */
	public EvotTimeReadOnlyInterface getPositionTime();

	/**
	 * getter of property position3D
	 * @return the position3D
	 */
	public GeoPoint3DReadOnlyInterface getPosition3D();
	
}
