package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Data of a slope identifier.
 */
public interface SlopeIdentifierReadOnlyInterface extends Comparable<SlopeIdentifierReadOnlyInterface>
{
	/** 
	 * Maximum number of Slope that a MWINO message of CSV format may contain. 
	 */
	public static final short MAX_NB_SLOPES = 150;

	/**
	 * @return slope identifier value.
	 */
	public int getIdentifier();
}
