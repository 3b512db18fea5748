package com.calnevel.cpr.env.conf.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.Utility.Time.DateTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.Date;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Days;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DaysReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.HoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Months;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MonthsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Seconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Years;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.YearsReadOnlyInterface;

/**
 * Converter tool for DateTime built as one from a DDS data type DateTime data
 * to an AO DateTime Read only item.
 * 
 */
public class DateTimeToAoConverter {

	/**
	 * logger for this class
	 */
	private static Logger LOGGER = Logger
			.Get_Logger("COMW_ENV");

	/**
	 * Intantiates a new DateTime AO object from a DDS DateTime data type and
	 * initializes all its attributes with the attributes and values of the DDS
	 * DateTime data type.
	 * 
	 * @param data
	 *            the DDS DateTime object
	 * @return the DateTime AO
	 */
	public static DateTimeReadOnlyInterface buildAOFromDataType(DateTime data) {

		// Each field is copied one to one and this method checks no range, so a month of 13, for
		// example, is passed to Months unchanged. A null data, aDate or aDayTime makes it throw
		// NullPointerException.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Build the date being part of the date time from the one built from
		// the DDS object
		YearsReadOnlyInterface year = new Years(data.aDate.year);
		MonthsReadOnlyInterface month = new Months(data.aDate.month);
		DaysReadOnlyInterface day = new Days(data.aDate.day);
		DateReadOnlyInterface aDate = new Date(year, month, day);

		// Build the daytime being part of the date time from the one built from
		// the DDS object
		HoursReadOnlyInterface hour = new Hours(data.aDayTime.hour);
		MinutesReadOnlyInterface minute = new Minutes(data.aDayTime.minute);
		SecondsReadOnlyInterface second = new Seconds(data.aDayTime.second);
		// The AO DateTime below is written fully qualified because the imported DateTime is the
		// DDS type of the same simple name.
		DayTimeReadOnlyInterface aDayTime = new DayTime(hour, minute, second);

		// Now build the date time
		DateTimeReadOnlyInterface dateTime = new com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTime(
				aDate, aDayTime);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return dateTime;
	}
}
