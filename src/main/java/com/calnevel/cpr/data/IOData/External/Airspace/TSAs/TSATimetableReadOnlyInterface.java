/*
 * Read-only view of a timetable: two flags plus the timesheet list, with MAX_TSA_TIMESHEET
 * declared as its size limit.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface TSATimetableReadOnlyInterface {

	public static final short MAX_TSA_TIMESHEET = 5;
	
	public boolean isTimesheetSaturation();
	public boolean isWithIntersection();
	public ReadOnlyList<TSATimesheetReadOnlyInterface> getAssociatedTimeSheets() ;

}
