package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMillisecondsReadOnlyInterface;

/**
 * Implementation for immutable data of a vertex
 */

public class VertexData implements VertexDataReadOnlyInterface
{
	private final AzimuthsMillisecondsReadOnlyInterface angle;
	/**
	 * Unlike Vertex, the position is a GeoPoint2DReadOnlyInterface, and there is no identifier,
	 * comparison or key.
	 */
	private final GeoPoint2DReadOnlyInterface origin;
	
	/**
	 * Constructeur.
	 * @param angle relative angle between vertex vector and surface north.
	 * @param origin vertex position.
	 */
	public VertexData(AzimuthsMillisecondsReadOnlyInterface angle, GeoPoint2DReadOnlyInterface origin)
	{
		// Both references are kept as given, neither copied nor checked.
		this.angle = angle;
		this.origin = origin;
	}

	/**
	 * @return relative angle between vertex vector and surface north.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexDataReadOnlyInterface#getAngle()
	 */
	@Override
	public AzimuthsMillisecondsReadOnlyInterface getAngle()
	{
		return angle;
	}

	/**
	 * @return vertex position.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexDataReadOnlyInterface#getOrigin()
	 */
	@Override
	public GeoPoint2DReadOnlyInterface getOrigin()
	{
		return origin;
	}
}
