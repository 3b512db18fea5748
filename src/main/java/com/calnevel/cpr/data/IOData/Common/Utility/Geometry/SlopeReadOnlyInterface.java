package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Data of a slope.
 */
public interface SlopeReadOnlyInterface extends Comparable<SlopeReadOnlyInterface>,
												DataWithKey<SlopeIdentifierReadOnlyInterface>
{
	/**
	 * @return slope identifier.
	 */
	public SlopeIdentifierReadOnlyInterface getIdentifier() ;
	
	/**
	 * @return list of slope points
	 */
	public ReadOnlyList<SlopePointReadOnlyInterface> getSlopePoints() ;
	
}
