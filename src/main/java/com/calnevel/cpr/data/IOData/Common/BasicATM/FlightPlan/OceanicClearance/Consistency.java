package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OceanicClearance;

/**
 * Declared from no mismatch to full mismatch, so ordinal order follows increasing severity.
 */
public enum Consistency {
	CONSISTENT,				// There is no inconsistency between the clearance and the flight.		
	MINOR_INCONSISTENT,				      // Due to the current flight planning, the clearance may be no longer granted.     
	MAJOR_INCONSISTENT			          // The clearance no longer matches the current flight plan.
}
