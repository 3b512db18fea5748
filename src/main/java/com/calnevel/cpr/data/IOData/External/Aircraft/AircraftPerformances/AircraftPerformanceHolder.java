/*
 * Mutable single-slot container for a performance record; it starts empty (null), and setHeld
 * replaces whatever it holds.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

public class AircraftPerformanceHolder {

	private AircraftPerformanceReadOnlyInterface held = null;

	public AircraftPerformanceReadOnlyInterface getHeld() {
		return held;
	}

	public void setHeld(AircraftPerformanceReadOnlyInterface held) {
		this.held = held;
	}
}
