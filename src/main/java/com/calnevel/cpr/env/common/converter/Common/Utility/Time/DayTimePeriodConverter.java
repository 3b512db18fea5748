/*
 * Converts a start and end time pair both ways between the IDL DayTimePeriod struct and the
 * application DayTimePeriod, handing each end to HHMMConverter, which carries hour and minute
 * only. The two ends are converted independently, so nothing here checks that the start comes
 * before the end.
 */
package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time.DayTimePeriodFactory;

public final class DayTimePeriodConverter {

    private DayTimePeriodConverter() {
    	
    }
    
	/*
	 * **********************************
	 *	Method : buildDataTypeFromAO
	 */
	/**
	 * Build an DayTimePeriod data type from an cpr application objects.
	 * @param dayTimePeriodROI
	 * 			cpr application object 
	 */

	public static com.calnevel.cfl.IOData.Common.Utility.Time.DayTimePeriod buildDataTypeFromAO(
			com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimePeriodReadOnlyInterface dayTimePeriodROI) { 
		
		com.calnevel.cfl.IOData.Common.Utility.Time.DayTimePeriod dayTimePeriod = null;
		
		dayTimePeriod = DayTimePeriodFactory.create();
		
		// Both ends of the factory-made struct are filled from HHMMConverter; a null start or end
		// getter result makes HHMMConverter throw NullPointerException.
		dayTimePeriod.startTime =HHMMConverter.buildDataTypeFromAO(dayTimePeriodROI.getStartTime());
		dayTimePeriod.endTime =HHMMConverter.buildDataTypeFromAO(dayTimePeriodROI.getEndTime());
		
		return dayTimePeriod;
	}
	
	/**
	 * Creates the application layer DayTimePeriod object from the CORBA IDL DayTimePeriod.
	 * @param cflDayTimePeriod
	 *
	 */
	public static com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimePeriodReadOnlyInterface buildAOFromDataType(
			final com.calnevel.cfl.IOData.Common.Utility.Time.DayTimePeriod cflDayTimePeriod) {

		com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface startTime = null;
		com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface endTime = null;

		// Start is built before end, but the two calls share no state, so their order does not
		// change the result.
		startTime = HHMMConverter.buildAOFromDataType(cflDayTimePeriod.startTime);
		endTime = HHMMConverter.buildAOFromDataType(cflDayTimePeriod.endTime);
		
		return new com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimePeriod(startTime, endTime);
	}
}
