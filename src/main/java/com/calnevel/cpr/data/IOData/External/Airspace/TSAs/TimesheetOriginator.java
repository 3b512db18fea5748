package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

/**
 * Origin of a timesheet
 */
public enum TimesheetOriginator {
	/**
	 * Stored per TSATimesheet and returned unchanged by getOriginator.
	 */
	MANUAL, AUTOMATIC
}
