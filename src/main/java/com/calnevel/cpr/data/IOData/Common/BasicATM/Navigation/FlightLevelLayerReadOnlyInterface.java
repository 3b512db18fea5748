package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * ReadOnly interface for a flight level layer, that is to say a continuous range
 * of flight levels (expressed in hundreds of ft)
 */
public interface FlightLevelLayerReadOnlyInterface {
	

	/**
	 * Maximum number of flight level layer elements per flight level layer
	 */
	public static final int NB_MAX_FL_LAYER_ELTS_PER_FL_LAYER = 10;

	/**
	 * Returns the flight level layer elements for the flight level layer (>=1, <=NB_MAX_FL_LAYER_ELTS_PER_FL_LAYER)
	 * @return
	 */
	public ReadOnlyList<FlightLevelLayerElementReadOnlyInterface> getFlightLevelLayerElements();

}
