/*
 * Converts a begin and end instant pair both ways between the IDL TimePeriod struct and the
 * application TimePeriod. Each end goes through DateTimeConverter, which splits it into a date
 * handled by DateConverter and a time of day handled by DayTimeConverter, so one TimePeriod
 * conversion passes through all three.
 */
package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time.TimePeriodFactory;

public final class TimePeriodConverter {

    private TimePeriodConverter() {
    	
    }
    
	/*
	 * **********************************
	 *	Method : buildDataTypeFromAO
	 */
	/**
	 * Build an TimePeriod data type from an cpr application objects.
	 * @param timePeriodROI
	 * 			cpr application object 
	 */

	public static com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod buildDataTypeFromAO(
			com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface timePeriodROI) { 
		
		com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod timePeriod = null;
		
		timePeriod = TimePeriodFactory.create();
		
		// Begin and end are converted separately with no ordering check; a null getBegin or getEnd
		// result throws NullPointerException inside DateTimeConverter.
		timePeriod.begin =DateTimeConverter.buildDataTypeFromAO(timePeriodROI.getBegin());
		timePeriod.end =DateTimeConverter.buildDataTypeFromAO(timePeriodROI.getEnd());
		
		return timePeriod;
	}
	
	/**
	 * Creates the application layer TimePeriod object from the CORBA IDL TimePeriod.
	 * @param cflTimePeriod
	 *
	 */
	public static com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface buildAOFromDataType(
			final com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod cflTimePeriod) {

		com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface begin = null;
		com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface end = null;

		// Each DateTime is rebuilt from the struct's primitive fields, so the returned object
		// holds new unit objects.
		begin = DateTimeConverter.buildAOFromDataType(cflTimePeriod.begin);
		end = DateTimeConverter.buildAOFromDataType(cflTimePeriod.end);

		return new com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriod(begin, end);
	}
}
