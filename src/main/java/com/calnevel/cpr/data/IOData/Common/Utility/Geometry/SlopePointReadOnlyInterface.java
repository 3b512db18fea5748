package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

/**
 * Data of a slope Point.
 */
public interface SlopePointReadOnlyInterface extends Comparable<SlopePointReadOnlyInterface>,
													 DataWithKey<VolumePointReadOnlyInterface>
{
	/**
	 * @return altitude of slope point.
	 */
	public AltitudeFeetReadOnlyInterface getAltitude() ;
	
	/**
	 * @return position of slope point.
	 */
	public VolumePointReadOnlyInterface getOrigin() ;
	
}
