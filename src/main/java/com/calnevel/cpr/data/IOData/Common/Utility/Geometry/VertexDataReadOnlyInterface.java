package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMillisecondsReadOnlyInterface;

/**
 * Immutable Data of a vertex.
 */
public interface VertexDataReadOnlyInterface
{
	/**
	 * @return relative angle between vertex vector and surface north.
	 */
	public AzimuthsMillisecondsReadOnlyInterface getAngle();

	/**
	 * @return vertex position.
	 */
	public GeoPoint2DReadOnlyInterface getOrigin();
}
