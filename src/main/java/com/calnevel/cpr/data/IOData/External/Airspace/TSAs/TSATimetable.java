/*
 * Groups a TSA's timesheets with two flags, timesheet saturation and intersection, all fixed at
 * construction; TSA holds one of these as its timetable.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class TSATimetable implements TSATimetableReadOnlyInterface {	

	private final boolean timesheetSaturation;
	private final boolean withIntersection;	
	/**
	 * Not final, yet only the constructor assigns it; the caller's list reference is stored
	 * without checking its size against MAX_TSA_TIMESHEET.
	 */
	private ReadOnlyList<TSATimesheetReadOnlyInterface> associatedTimeSheets = null ;
		

	public TSATimetable(boolean timesheetSaturation, boolean withIntersection,ReadOnlyList<TSATimesheetReadOnlyInterface> associatedTimeSheets) {
		
		this.timesheetSaturation = timesheetSaturation;
		this.withIntersection = withIntersection;
		this.associatedTimeSheets=associatedTimeSheets;
	}
	
	@Override 
	public boolean isTimesheetSaturation() {
		return timesheetSaturation;
	}	
	
	@Override 
	public boolean isWithIntersection() {
		return withIntersection;
	}	
	
	@Override 
	public ReadOnlyList<TSATimesheetReadOnlyInterface> getAssociatedTimeSheets() {
		return associatedTimeSheets;
	}


	
}
