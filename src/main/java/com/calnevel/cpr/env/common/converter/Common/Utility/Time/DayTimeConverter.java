/*
 * Converts a time of day both ways between the IDL DayTime struct, with plain hour, minute and
 * second fields, and the application DayTime built from Hours, Minutes and Seconds wrappers.
 * DateTimeConverter uses it for the time half of every DateTime, so changes here also reach every
 * DateTime and TimePeriod conversion.
 */
package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time.DayTimeFactory;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Seconds;

public final class DayTimeConverter {

    private DayTimeConverter() {
    	
    }
    
	/*
	 * **********************************
	 *	Method : buildDataTypeFromAO
	 */
	/**
	 * Build an DayTime data type from an cpr application objects.
	 * @param dayTimeROI
	 * 			cpr application object 
	 */

	public static com.calnevel.cfl.IOData.Common.Utility.Time.DayTime buildDataTypeFromAO(
			com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface dayTimeROI) { 
		
		com.calnevel.cfl.IOData.Common.Utility.Time.DayTime dayTime = null;
		
		dayTime = DayTimeFactory.create();
		
		// Values are copied through getValue with no range check in this method; a null dayTimeROI
		// or null unit getter result throws NullPointerException.
		dayTime.hour =dayTimeROI.getHour().getValue();
		dayTime.minute =dayTimeROI.getMinute().getValue();
		dayTime.second =dayTimeROI.getSecond().getValue();
		
		return dayTime;
	}
	
	/**
	 * Creates the application layer DayTime object from the CORBA IDL DayTime.
	 * @param cflDayTime
	 *
	 */
	public static com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface buildAOFromDataType(
			final com.calnevel.cfl.IOData.Common.Utility.Time.DayTime cflDayTime) {

		// Each wrapper is built straight from a struct field, and nothing here checks that the
		// hour, minute or second lies within a day.
		final com.calnevel.cpr.data.IOData.Common.Utility.Units.HoursReadOnlyInterface hour = new Hours(cflDayTime.hour);
		final com.calnevel.cpr.data.IOData.Common.Utility.Units.MinutesReadOnlyInterface minute = new Minutes(cflDayTime.minute);
		final com.calnevel.cpr.data.IOData.Common.Utility.Units.SecondsReadOnlyInterface second = new Seconds(cflDayTime.second);

		return new com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTime(hour, minute, second);
	}
}
