/*
 * Wraps a read-only list of flight level layer elements and returns it unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class FlightLevelLayer implements FlightLevelLayerReadOnlyInterface {

	/**
	 * The list is stored by reference as passed. Callers keep its size between 1 and
	 * NB_MAX_FL_LAYER_ELTS_PER_FL_LAYER.
	 */
	private ReadOnlyList<FlightLevelLayerElementReadOnlyInterface> flightLevelLayerElements = null;
	
	public FlightLevelLayer(ReadOnlyList<FlightLevelLayerElementReadOnlyInterface> flightLevelLayerElements) {
		super();
		this.flightLevelLayerElements = flightLevelLayerElements;
	}

	@Override
	public ReadOnlyList<FlightLevelLayerElementReadOnlyInterface> getFlightLevelLayerElements() {
		return flightLevelLayerElements;
	}
	
	
}
