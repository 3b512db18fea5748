package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/** 
 * Implementation for Data of an outer limit.
 */
public class OuterLimit implements OuterLimitReadOnlyInterface
{
	private ReadOnlyList<OrderedVertexReadOnlyInterface> vertices = null;
	
	/**
	 * Constructeur.
	 * @param vertices list of vertex.
	 */
	public OuterLimit(ReadOnlyList<OrderedVertexReadOnlyInterface> vertices)
	{
		// The list is held by reference, not copied. MAX_NB_VERTICES_PER_VOL is not checked here.
		this.vertices = vertices;
	}

	/**
	 * @return list of vertex.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OuterLimitReadOnlyInterface#getVertices()
	 */
	@Override
	public ReadOnlyList<OrderedVertexReadOnlyInterface> getVertices()
	{
		return vertices;
	}
}
