/*
 * Timesheet for a TSA: the time period and periodicity go to the TimeSheet superclass, and this
 * class adds an integer id, an upper and lower level and the originator. All the added fields are
 * final and are set once by the constructor.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheet;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityReadOnlyInterface;

public class TSATimesheet extends TimeSheet implements TSATimesheetReadOnlyInterface {

	/** Timesheet integer identifier */
	private final int theTimesheetId;
	/**
	 * Level bounds of this timesheet, taken in upper-then-lower order by the constructor and
	 * stored without comparing them.
	 */
	private final AltitudeFLReadOnlyInterface upperLevel;
	private final AltitudeFLReadOnlyInterface lowerLevel;
	/**
	 * One of MANUAL or AUTOMATIC.
	 */
	private final TimesheetOriginator originator;
	
	/** complete constructor */
	public TSATimesheet(TimePeriodReadOnlyInterface timePeriod,
					 TimesheetPeriodicityReadOnlyInterface periodicity,
					 int theTimesheetId,
					 AltitudeFLReadOnlyInterface upperLevel,
					 AltitudeFLReadOnlyInterface lowerLevel,
					 TimesheetOriginator originator
					) {

		// A Java constructor must call super first, so the period and periodicity are handed to
		// TimeSheet before the added fields are set.
		super(timePeriod, periodicity);
				
		this.theTimesheetId= theTimesheetId;
		
		this.upperLevel =upperLevel; 
		this.lowerLevel =lowerLevel;
		this.originator =originator;
		
	}


	@Override
	public int getTheTimesheetId() {
		return this.theTimesheetId;
	}
	
	@Override 
	public AltitudeFLReadOnlyInterface getUpperLevel() {
		return this.upperLevel;
	}
	
	@Override 
	public AltitudeFLReadOnlyInterface getLowerLevel() {
		return this.lowerLevel;
	}
	
	@Override 
	public TimesheetOriginator getOriginator() {
		return this.originator;
	}


}
