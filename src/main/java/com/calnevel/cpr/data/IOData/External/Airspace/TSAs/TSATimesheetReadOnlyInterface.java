/*
 * Read-only view of a TSA timesheet that adds an integer id, upper and lower levels and an
 * originator to the generic timesheet view.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheetReadOnlyInterface;

public interface TSATimesheetReadOnlyInterface extends TimeSheetReadOnlyInterface {  	

	public int getTheTimesheetId();
	public AltitudeFLReadOnlyInterface getUpperLevel() ;
	public AltitudeFLReadOnlyInterface getLowerLevel();
	public TimesheetOriginator getOriginator();	

}
