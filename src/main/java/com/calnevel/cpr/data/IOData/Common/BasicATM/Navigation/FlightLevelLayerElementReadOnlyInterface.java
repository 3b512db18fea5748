package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;

/**
 * Read-only interface for a flight level layer element
 */
public interface FlightLevelLayerElementReadOnlyInterface {



	public FlightLevelRangeReadOnlyInterface getLevelRange();

	
    /**
     * EVEN, ODD or UNSPECIFIED, applying to the levels within getLevelRange.
     */
    public FlightLevelType getFlType();
}
