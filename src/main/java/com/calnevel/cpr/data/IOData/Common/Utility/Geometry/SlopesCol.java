package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Implementation for Data of a slopes collection.
 */
public class SlopesCol implements SlopesColReadOnlyInterface
{
	private ReadOnlyList<SlopeReadOnlyInterface> slopes = null;
	
	/**
	 * Constructeur.
	 * @param slopes list of slopes.
	 */
	public SlopesCol(ReadOnlyList<SlopeReadOnlyInterface> slopes)
	{
		this.slopes = slopes;
	}

	/**
	 * @return list of slopes.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopesColReadOnlyInterface#getSlopes()
	 */
	@Override
	public ReadOnlyList<SlopeReadOnlyInterface> getSlopes()
	{
		return slopes;
	}
}
