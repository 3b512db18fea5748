package com.calnevel.cpr.env.common.util;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.WeekPeriodReadOnlyInterface;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The utility class ENVUtilDate provides usefull functions on dates.
 */
public class ENVUtilDate {

    private static DateFormat dateTimeFormat = DateFormat.getDateTimeInstance();

	/**
	 * Consts to get a day ordinal. 
	 */
    private static final int DAY_MONDAY = 0;
    private static final int DAY_TUESDAY = 1;
    private static final int DAY_WEDNESDAY = 2;
    private static final int DAY_THURSDAY = 3;
    private static final int DAY_FRIDAY = 4;
    private static final int DAY_SATURDAY = 5;
    private static final int DAY_SUNDAY = 6;



	/**
	 * Builds a java.util.Calendar from components.
	 * @param theYear the year (eg: 2006)
	 * @param theMonth the month [0-11]
	 * @param theDay the day [1-31], depending on month
	 * @param theHour the hour [0-23]
	 * @param theMinute the minute [0-59]
	 * @param theSecond the second [0-59]
	 * @return the calendar.
	 */
	public static Calendar getCalendar(int theYear, int theMonth, int theDay, int theHour, int theMinute, int theSecond) {
		// Month is zero-based as in GregorianCalendar. The calendar is lenient, so out-of-range
		// fields roll over: month 12 of 2006 gives January 2007.
		return new GregorianCalendar(theYear, theMonth, theDay, theHour, theMinute, theSecond);
	}


	/**
	 * Translates a DayInWeek to an ordinal, monday being 0.
	 * @param theDay The day to convert
	 * @return The day number.
	 */
	public static int getDayOrdinal(DayInWeek theDay) {
		// Stays -1 if no case matches. A null theDay throws NullPointerException at the switch.
		int result=-1;
		switch (theDay) {
			case MON:
				result=DAY_MONDAY;
				break;
			case TUE:
				result=DAY_TUESDAY;
				break;
			case WED:
				result=DAY_WEDNESDAY;
				break;
			case THU:
				result=DAY_THURSDAY;
				break;
			case FRI:
				result=DAY_FRIDAY;
				break;
			case SAT:
				result=DAY_SATURDAY;
				break;
			case SUN:
				result=DAY_SUNDAY;
				break;
		}

		return result;
	}

	/**
	 * Translates a day number to DayInWeek, monday being 0.
	 * @param theDay The day number to convert [0-6]
	 * @return The DayInWeek number.
	 */
	public static DayInWeek getDay(int theDay) {
		// Numbers outside 0-6 return null.
		DayInWeek result=null;
		switch (theDay) {
			case DAY_MONDAY:
				result=DayInWeek.MON;
				break;
			case DAY_TUESDAY:
				result=DayInWeek.TUE;
				break;
			case DAY_WEDNESDAY:
				result=DayInWeek.WED;
				break;
			case DAY_THURSDAY:
				result=DayInWeek.THU;
				break;
			case DAY_FRIDAY:
				result=DayInWeek.FRI;
				break;
			case DAY_SATURDAY:
				result=DayInWeek.SAT;
				break;
			case DAY_SUNDAY:
				result=DayInWeek.SUN;
				break;
		}

		return result;
	}


	/**
	 * Translates an ordinal from java.util.Calendar to a CPR ordinal.
	 * @param calendarOrdinal The java.util.Calendar day number to convert.
	 * @return The CPR day number.
	 */
	public static int getDayOrdinalFromCalendarOrdinal(int calendarOrdinal) {
		// Calendar numbers Sunday as 1 through Saturday as 7. This maps 2 (Monday) to 0 and 1
		// (Sunday) to 6, and any other value to -1.
		int result=-1;
		switch (calendarOrdinal) {
			case Calendar.MONDAY:
				result=getDayOrdinal(DayInWeek.MON);
				break;
			case Calendar.TUESDAY:
				result=getDayOrdinal(DayInWeek.TUE);
				break;
			case Calendar.WEDNESDAY:
				result=getDayOrdinal(DayInWeek.WED);
				break;
			case Calendar.THURSDAY:
				result=getDayOrdinal(DayInWeek.THU);
				break;
			case Calendar.FRIDAY:
				result=getDayOrdinal(DayInWeek.FRI);
				break;
			case Calendar.SATURDAY:
				result=getDayOrdinal(DayInWeek.SAT);
				break;
			case Calendar.SUNDAY:
				result=getDayOrdinal(DayInWeek.SUN);
				break;
		}

		return result;
	}

	/**
	 * Converts a Calendar to a more developer-friendly String.
	 * CAUTION:: depends on the locale
	 * @param calendar
	 * @return the translated string
	 */
	public static String toString(Calendar calendar) {
		// The day name in brackets comes from the DayInWeek enum, so only the date part follows
		// the locale.
		String result = ENVUtilDate.dateTimeFormat.format(new Date(calendar.getTimeInMillis()))+" ("+getDay(getDayOrdinalFromCalendarOrdinal(calendar.get(Calendar.DAY_OF_WEEK))).toString()+")";

		return result;
	}

	/**
	 * Converts a WeekPeriodReadOnlyInterface to String.
	 * @param weekPeriod
	 * @return the translated string
	 */
	public static String toString(WeekPeriodReadOnlyInterface weekPeriod) {
		String result = "from ["+weekPeriod.getStartDay().toString()+"-"+toString(weekPeriod.getStartTime())+"] to ["+weekPeriod.getEndDay().toString()+"-"+toString(weekPeriod.getEndTime())+"]";

		return result;
	}

	/**
	 * Converts a HHMMReadOnlyInterface to String.
	 * @param hhmm
	 * @return the translated string
	 */
	public static String toString(HHMMReadOnlyInterface hhmm) {
		// Minutes are not padded: 9:05 prints as 9h5.
		return ""+hhmm.getHour().getValue()+"h"+hhmm.getMinute().getValue();
	}

	/**
	 * Converts a DayTimeReadOnlyInterface to String.
	 * @param hhmmss
	 * @return the translated string
	 */
	public static String toString(DayTimeReadOnlyInterface hhmmss) {
		return ""+hhmmss.getHour().getValue()+"h"+hhmmss.getMinute().getValue()+"m"+hhmmss.getSecond().getValue();
	}

	/**
	 * Converts aDateTimeReadOnlyInterface to String.
	 * @param dt
	 * @return the translated string
	 */
	public static String toString(DateTimeReadOnlyInterface dt) {
		// Fields are printed as stored, with no padding, so a value prints as 2006/3/7 - 8:5:0.
		String result = ""+dt.getADate().getYear().getValue()+"/"+
				+dt.getADate().getMonth().getValue()+"/"+dt.getADate().getDay().getValue()+
				" - "+dt.getADayTime().getHour().getValue()+":"+dt.getADayTime().getMinute().getValue()+
				":"+dt.getADayTime().getSecond().getValue();
		
		return result;
	}	
	
}
