package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/*
 * Enum for Airport Status
 */

public enum AerodromeStatus {
	/**
	 * The two values the status getter documents: a main aerodrome or a satellite.
	 */
	MAIN, SATELLITE;
}
