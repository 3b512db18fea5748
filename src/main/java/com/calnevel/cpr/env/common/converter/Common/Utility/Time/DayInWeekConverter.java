/*
 * Maps day-of-week values both ways between the IDL DayInWeek and the application DayInWeek
 * through EnumConverter, which matches constants by name; a value with no counterpart raises
 * AoCreationException.
 */
package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.env.common.converter.EnumConverter;

public final class DayInWeekConverter {

    private DayInWeekConverter() {
    	
    }

	public static com.calnevel.cfl.IOData.Common.Utility.Time.DayInWeek buildDataTypeFromAO(
			com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek dayInWeekAO) throws AoCreationException { 
		
		EnumConverter<com.calnevel.cfl.IOData.Common.Utility.Time.DayInWeek, com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek> converter = null;
		converter = new EnumConverter<com.calnevel.cfl.IOData.Common.Utility.Time.DayInWeek, com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek> ();
		
		// The constant from from_int(1) only tells EnumConverter which IDL class to search for the
		// public field named DayInWeek_ plus the application constant's name, so FRI maps to the
		// field DayInWeek_FRI; the result does not depend on which constant is passed here.
		com.calnevel.cfl.IOData.Common.Utility.Time.DayInWeek dIW = com.calnevel.cfl.IOData.Common.Utility.Time.DayInWeek.from_int(1); 
		dIW = converter.enumCprToCfl(dayInWeekAO, dIW);
		
		return dIW;
	}
	
	public static com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek buildAOFromDataType(
			final com.calnevel.cfl.IOData.Common.Utility.Time.DayInWeek cflDayInWeek) throws AoCreationException {

		EnumConverter<com.calnevel.cfl.IOData.Common.Utility.Time.DayInWeek, com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek> converter = null;
		converter = new EnumConverter<com.calnevel.cfl.IOData.Common.Utility.Time.DayInWeek, com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek> ();
		
		// FRI only supplies the application enum class for Enum.valueOf and is replaced by the
		// converted value.
		com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek dIW = com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek.FRI; 
		dIW = converter.enumCflToCpr(cflDayInWeek, dIW);
		
		return dIW;
	}
}
