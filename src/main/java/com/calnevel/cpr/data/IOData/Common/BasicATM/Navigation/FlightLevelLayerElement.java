/*
 * Pairs a flight level range with a flight level type (EVEN, ODD or UNSPECIFIED) as an immutable
 * value. Both are set once in the constructor and returned as is.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;

/**
 * Implementation of ReadOnly interface for flight level layer element
 */
public class FlightLevelLayerElement implements FlightLevelLayerElementReadOnlyInterface {


	/**
	 * The range object is kept by reference, so its contents are whatever the caller's range
	 * reports.
	 */
	private final FlightLevelRangeReadOnlyInterface levelRange;
	
	/**
	 * UNSPECIFIED is a valid value, distinct from null.
	 */
	private final FlightLevelType flType;
	
	
	public FlightLevelLayerElement(FlightLevelRangeReadOnlyInterface levelRange, FlightLevelType flType) {
		super();
		this.levelRange = levelRange;
		this.flType = flType;
	}


	@Override
	public FlightLevelRangeReadOnlyInterface getLevelRange() {
		return levelRange;
	}


	@Override
	public FlightLevelType getFlType() {
		return flType;
	}
}
