/*
 * Binds a tactical input type to its pair of communication durations. The tactical input type
 * doubles as the key, so a list of these can be looked up by input type.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.TacticalInputType;

public class SPDurationSecondsForCommsPerOrigin implements
		SPDurationSecondsForCommsPerOriginReadOnlyInterface {

	// constructor params
	private final TacticalInputType theTacticalInput;
	private final SPDurationSecondsForCommsReadOnlyInterface value;

	/**
	 * CONSTRUCTOR
	 */
	public SPDurationSecondsForCommsPerOrigin(
			final TacticalInputType theTacticalInputInit,
			final SPDurationSecondsForCommsReadOnlyInterface valueInit) {
		theTacticalInput = theTacticalInputInit;
		value = valueInit;
	}

	/**
	 * GETTER
	 */
	@Override
	public TacticalInputType getTheTacticalInput() {
		return theTacticalInput;
	}

	/**
	 * GETTER
	 */
	@Override
	public SPDurationSecondsForCommsReadOnlyInterface getValue() {
		return value;
	}

	/** KEY: <TacticalInputType> */
	@Override
	public TacticalInputType getKey() {
		// Returns the same value as getTheTacticalInput, so two entries with the same input type
		// share a key.
		return getTheTacticalInput();
	}

}
