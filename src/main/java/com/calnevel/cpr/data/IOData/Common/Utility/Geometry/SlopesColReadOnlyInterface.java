package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Data of a slopes collection.
 */
public interface SlopesColReadOnlyInterface
{
	/**
	 * @return list of slopes.
	 */
	public ReadOnlyList<SlopeReadOnlyInterface> getSlopes() ;
}
