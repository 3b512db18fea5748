package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

/**
 * Mutable class that contains a single data ModifiableAircraftPerformances
 *
 */

public class ModifiableAircraftPerformancesHolder {

	/**
	 * The holder stays null until setHeld is called; passing null empties it again.
	 */
	private ModifiableAircraftPerformancesReadOnlyInterface held = null;

	/**
	 * @return the held input data
	 */
	public ModifiableAircraftPerformancesReadOnlyInterface getHeld() {
		return held;
	}

	/**
	 * @param heldData set the data into holder
	 */
	public void setHeld(final ModifiableAircraftPerformancesReadOnlyInterface heldData) {
		this.held = heldData;
	}
}
