/*
 * Whether a runway serves landings, take-offs, or both at once.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public enum RunwayOperatingMode {
	LANDING,
	TAKE_OFF,
	BOTH
}
