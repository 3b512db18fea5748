package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeRangeReadOnlyInterface;

/** Elementary cylindric volume (ReadOnly). */
public interface CylindricVolumeReadOnlyInterface 
extends AbstractElementaryVolumeReadOnlyInterface, DataWithKey<ElementaryVolumeIdentifierAndKindReadOnlyInterface> {

	/**
	 * Returns altRange.
	 * @return the altRange
	 */
	public AltitudeRangeReadOnlyInterface getAltRange();
	
	/**
	 * Returns base.
	 * @return the base
	 */
	public OuterLimitReadOnlyInterface getBase();
	
}
