package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.DepartureClearanceData;

/**
 * Constant order gives the ordinal values. New states appended at the end leave existing ordinals
 * unchanged.
 */
public enum DepartureClearanceStatus {
	NO_STARTUP_REQUEST,				// No startup request pending
	STARTUP_REQUEST,					// Startup request sent but not yet responded
	STARTUP_ACCEPTED_AND_CLEARED,		// Startup request sent & accepted, directly followed by a clearance delivery
	COLLATING_RECEIVED,
	ALARM_ERRONEOUS_COLLATING  // means that CFMU/ATSU has sent either inconsistent PDC messages and the airport cannot clear the flight and entering the DEL phase	
}
