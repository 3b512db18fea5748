package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Data of a vertex collection.<br>
 * 
 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexCol VertexCol
 */
public interface VertexColReadOnlyInterface
{
	/**
	 * @return list of vertex.
	 */
	public ReadOnlyList<VertexReadOnlyInterface> getVertice();

}
