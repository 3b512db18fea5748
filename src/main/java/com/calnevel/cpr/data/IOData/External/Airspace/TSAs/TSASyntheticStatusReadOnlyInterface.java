package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;

/**
 * Read-only view. TSASyntheticStatus implements it with final fields, so its values do not change
 * after construction.
 */
public interface TSASyntheticStatusReadOnlyInterface {
	
	/**synthetic status */
	public TSAAvailabilityStatus getStatus(); //	syntheticStatus
	
	/**Pilots message */
	public String getComment(); //pilotsMessage
	
	/**upper Level of Interest */
	public AltitudeFLReadOnlyInterface getUpperLevel(); //upperLevel
	
	/**lower Level of Interest */
	public AltitudeFLReadOnlyInterface getLowerLevel(); //lowerLevel
	

}
