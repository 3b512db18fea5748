package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Different kinds of geodetic data. 
 */
public enum GeodeticDataKind
{
	/**
	 * ordinal() and the natural enum order follow declaration order, so reordering constants
	 * changes both.
	 */
	SEGMENT,
	ARC,
	SURFACE
}
