package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface;

/**
 * Tells if an ATSU has the attribute NonRetainableCodeWarn warning for the SSR code used to communicate an iDFS
class. A data node or a replay are used interchangeably in this documentation when referring to the basic element
of an iDFS trajectory. A data node fully describes the state of a flight at a given time and position. An 
attribute NonRetainableCodeWarn value of true for a given ATSU indicates that the SSR code used to communicate 
the iDFS in that ATSU Airspace must be regarded as non retainable. An attribute NonRetainableCodeWarn value of 
false indicates that the SSR code used to communicate the iDFS can be retained.
 **/
public interface NonRetainableCodeWarnReadOnlyInterface extends DataWithKey<PairOfAtsusReadOnlyInterface>, Comparable<NonRetainableCodeWarnReadOnlyInterface> {
	
	/**
	 * Couple of ATSU leaded to be in conflict.
	 * 
	 * @return Couple of ATSU leaded to be in conflict.
	 * @see PairOfAtsusReadOnlyInterface
	 **/
	public PairOfAtsusReadOnlyInterface getTheCoupleOfAtsus();
	
	/**
	 * Is the SSR code retainable?
	 * 
	 * @return The value true if the SSR code is not retainable and false if it is retainable.
	 **/
	public boolean isNonRetainable();

}
