package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

/**
 * Interface that describes accessors of a strategic constraint online status 
 *
 */
public interface OnlineStrategicConstraintStatusReadOnlyInterface extends AbstractStrategicConstraintReadOnlyInterface
{
	/**
	 * gets the technical stamp
	 * @return         StampReadOnlyInterface
	 */
	StampReadOnlyInterface getTechStamp();

	/**
	 * gets the status of activation of the strategic constraints 
	 *
	 * @return boolean true if the strategic constraints is activated, false otherwise
	 */
	boolean isActivated();
}
