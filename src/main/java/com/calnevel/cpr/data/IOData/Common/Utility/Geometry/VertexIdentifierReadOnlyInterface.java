package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/** 
 * Data of a vertex identifier.<br> 
 *
 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexIdentifier VertexIdentifier
 */
public interface VertexIdentifierReadOnlyInterface extends Comparable<VertexIdentifierReadOnlyInterface>
{
	/** 
	 * Maximum length for a Vertex identifier. 
	 */
	public static final int MAX_LENGTH_VOL_VERTEX_ID = 6;

	/** 
	 * Maximum number of Vertices that a MWINOU message of CSV format may contain. 
	 */
	public static final int MAX_NB_VERTICES = 100000;

	/**
	 * @return vertex identifier (different from null).
	 */
	public String getIdentifier();
}
