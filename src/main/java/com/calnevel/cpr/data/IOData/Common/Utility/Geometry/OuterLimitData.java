package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Implementation for immutable Data of an outer limit.
 */
public class OuterLimitData implements OuterLimitDataReadOnlyInterface
{
	private final ReadOnlyList<OrderedVertexDataReadOnlyInterface> vertices;
	
	/**
	 * Constructeur. 
	 * @param vertices Ordered list of vertices.
	 */
	public OuterLimitData(ReadOnlyList<OrderedVertexDataReadOnlyInterface> vertices)
	{
		// The list is held by reference. The 2 to 4 vertex bounds of the interface are not
		// checked, and the caller supplies the order.
		this.vertices = vertices;
	}

	/**
	 * @return list of vertices.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OuterLimitDataReadOnlyInterface#getVertices()
	 */
	@Override
	public ReadOnlyList<OrderedVertexDataReadOnlyInterface> getVertices()
	{
		return vertices;
	}
	
}
