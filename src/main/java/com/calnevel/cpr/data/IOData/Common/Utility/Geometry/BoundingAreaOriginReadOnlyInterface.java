package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Original source data from which the boundaries were created (a segment, an arc or a surface)
 */
public interface BoundingAreaOriginReadOnlyInterface {

	/**
	 * In BoundingAreaOrigin, each getter below throws unless this kind matches it.
	 */
	public GeodeticDataKind getKind();

	public GeodeticSegmentDataReadOnlyInterface getSegmentData();

	public GeodeticArcDataReadOnlyInterface getArcData();
	
	public boolean isDummy();
}
