package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Immutable Data of an outer limit.
 */
public interface OuterLimitDataReadOnlyInterface
{
	/** 
	 * Minimum number of Vertices that a MWINOU message of CSV format may contain. 
	 */
	public static final short MIN_NB_VERTICES_PER_VOL = 2;

	/** 
	 * Maximum number of Vertices that a MWINOU message of CSV format may contain. 
	 */
	public static final short MAX_NB_VERTICES_PER_VOL = 4;

	/**
	 * @return list of vertices.
	 */
	public abstract ReadOnlyList<OrderedVertexDataReadOnlyInterface> getVertices();
}
