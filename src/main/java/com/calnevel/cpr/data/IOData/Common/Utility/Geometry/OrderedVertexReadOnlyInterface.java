package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Vertex with order in a Vertex list.
 */
public interface OrderedVertexReadOnlyInterface
{
	/**
	 * @return >=1
	 */
	public int getOrder();
	
	/**
	 * @return not null
	 */
	public VertexReadOnlyInterface getVertex();
}
