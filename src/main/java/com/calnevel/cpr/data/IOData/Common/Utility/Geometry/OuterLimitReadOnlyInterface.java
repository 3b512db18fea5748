package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Data to represent an outer limit.
 */
public interface OuterLimitReadOnlyInterface
{
	/** 
	 * Maximum number of Vertices that a MWINOU message of CSV format may contain. 
	 */
	public static final short MAX_NB_VERTICES_PER_VOL = 100;

	/**
	 * @return list Vertices.
	 */
	public ReadOnlyList<OrderedVertexReadOnlyInterface> getVertices();
	
}
