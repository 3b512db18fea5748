package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Immutable Data of an associates vertex with an order.
 */
public interface OrderedVertexDataReadOnlyInterface
{
	/**
	 * @return order of the vertex >=0.
	 */
	public short getOrder();
	
	/**
	 * @return vertex of the volume (non null).
	 */
	public VertexDataReadOnlyInterface getVertex();
}
