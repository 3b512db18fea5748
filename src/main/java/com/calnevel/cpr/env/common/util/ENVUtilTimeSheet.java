package com.calnevel.cpr.env.common.util;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRange;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.Date;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimePeriod;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMM;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.KindOfPeriodicity;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriod;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheet;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TypeOfPeriodicityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.WeekPeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Days;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Months;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Seconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Years;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDROneAvailabilityTimeTableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRTimeSheet;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRTimeSheetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSATimesheetReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Calendar;

/**
 *         This class contains the methods to manipulate TimeSheet structure.
 */
public class ENVUtilTimeSheet
{
    /**
     *         Inner enum to match the use cases of the computeIntersection(DayTimePeriodReadOnlyInterface theDTP1,
     *         DayTimePeriodReadOnlyInterface theDTP2) method.
     */
    public enum DTPIntersectionUseCase {
	/**
	 * USE_CASE_1 to 4 build one slot and 5 and 6 build two. 7 to 10 build a slot from 00:00 plus
	 * one running to the end of the day, and 11 and 12 build three. USE_CASE_13 means the slots do
	 * not overlap.
	 */
	USE_CASE_1, USE_CASE_2, USE_CASE_3, USE_CASE_4, USE_CASE_5, USE_CASE_6, USE_CASE_7, USE_CASE_8, USE_CASE_9,
	USE_CASE_10, USE_CASE_11, USE_CASE_12, USE_CASE_13
    }

    /**
     * NOT_KNOWN is the neutral value in the merges below, and any known result replaces it.
     * CONFLICT absorbs everything, and most loops stop as soon as they see it.
     */
    private enum CDROneStateType {
	OPENED, CLOSED, CONFLICT, NOT_KNOWN
    }

    /**
     * Logger
     */
    private static final Logger logger = cdmw.logging.Logger.Get_Logger("COMW_ENV");

    /**
     * This serves as the modulus that turns an index into a weekday and as the cap on how many
     * weekdays get scanned. A weekly periodicity repeats after seven days, so scanning more adds
     * nothing.
     */
    private static final int DAYS_IN_A_WEEK = 7;

    /**
     *         Method to find the intersection between two TimePeriod
     *         
     *         Might return NULL if there is no intersection
     *         
     *         
     * @param timePeriod1 : first time period
     * @param timePeriod2 : second time period
     * @return intersection between the two time periods, NULL if there is no intersection
     */
    public static TimePeriodReadOnlyInterface computeIntersection(
	    TimePeriodReadOnlyInterface timePeriod1,
	    TimePeriodReadOnlyInterface timePeriod2)
    {
	DateTimeReadOnlyInterface min = null;
	TimePeriodReadOnlyInterface interResult = null;
	DateTimeReadOnlyInterface interBegin = null;
	DateTimeReadOnlyInterface interEnd = null;

	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeIntersectionTP");
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeIntersectionTP/timePeriod1 : "
		+ toString(timePeriod1));
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeIntersectionTP/timePeriod2 : "
		+ toString(timePeriod2));

	//find which time stamp is the lower one
	if (timePeriod1.getEnd().compareTo(timePeriod2.getEnd()) <= 0) {
	    min = timePeriod1.getEnd();
	} else {
	    min = timePeriod2.getEnd();
	}
	//find which time stamp is the higher one and also check if intersection
	if (timePeriod1.getBegin().compareTo(timePeriod2.getBegin()) <= 0) {
	    interBegin = timePeriod2.getBegin();
	    //set interval only if there is indeed an overlap
	    if (timePeriod2.getBegin().compareTo(timePeriod1.getEnd()) <= 0) {
		interEnd = min;
	    }
	} else {
	    interBegin = timePeriod1.getBegin();
	    //set interval only if there is indeed an overlap
	    if (timePeriod1.getBegin().compareTo(timePeriod2.getEnd()) <= 0) {
		interEnd = min;
	    }
	}

	// If there is an intersection : return a new TimePeriod
	if (interEnd != null) {
	    interResult = new TimePeriod(interBegin, interEnd);
	}

	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeIntersectionTP/result : "
		+ (null == interResult ? "null" : toString(interResult)));

	return interResult;
    }
    
    /**
     *         Method to find the next time for an alarm that's concern this timesheet
     *         
     *         
     * @param currentTime : current or planned time
     * @param aTimeSheet : the requested time sheet
     * @return the next date for an alarm concerning the aTimeSheet, NULL if there is no date
     */
    public static DateTimeReadOnlyInterface computeNextAlarm(
	    DateTimeReadOnlyInterface currentTime,
	    TimeSheetReadOnlyInterface aTimeSheet) {

	DateTimeReadOnlyInterface alarmTime = null;

	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeNextAlarm");
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeNextAlarm/currentTime = "
		+ ENVUtilDate.toString(currentTime));
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeNextAlarm/timeSheet = "
		+ toString(aTimeSheet));

	// Case 1 : the time sheet begins after the planned/current time
	if (0 < aTimeSheet.getTimePeriod().getBegin().compareTo(currentTime)) {
	    alarmTime = aTimeSheet.getTimePeriod().getBegin();
	} else {
	    // t0 Check if the planned/current time is after the end of the timeSheet
	    if ((0 >= aTimeSheet.getTimePeriod().getBegin().compareTo(aTimeSheet.getTimePeriod().getEnd()))
		&& (0 <= aTimeSheet.getTimePeriod().getEnd().compareTo(currentTime))) {

		ArrayList<DayTimePeriodReadOnlyInterface> arrayDTP = null;
		// found stops both the slot loop and the day loop once an alarm is chosen.
		boolean found = false;
		// openedAtMidnight holds whether the sheet is still open at the end of the last day
		// examined. Each later day is compared against it to find the first change.
		boolean openedAtMidnight = false;

		// Check on what day is planned/current time
		DayInWeek currentDay = ENVUtilTimeSheet.findWhichDay(currentTime.getADate());

		// If no periodicity
		if (null == aTimeSheet.getPeriodicity()) {
		    // Check if the planned/current time is not equal to the DateTimeEnd of the timeSheet
		    if (0 != aTimeSheet.getTimePeriod().getEnd().compareTo(currentTime)) {
			// Planned/current time is included in the TimeSheet
			alarmTime = aTimeSheet.getTimePeriod().getEnd();
		    }
		    // else the planned/current time is equal to DateTimeEnd. No alarm
		} else { // with periodicity
		    // t1
		    // Check if it is opened this day and include the planned/current time
		    arrayDTP = ENVUtilTimeSheet.whenIsOpenedThisDay(aTimeSheet.getPeriodicity(), currentDay);
		    // If opened on this day
		  
		    if (null != arrayDTP) {
			// t2			
			HHMMReadOnlyInterface currentHHMM = convertDayTimeToHHMM(currentTime.getADayTime());

			// Check if the time sheet is open now 
			for (int cpt_DTP = 0; cpt_DTP < arrayDTP.size() && false == found; cpt_DTP++) {
			    // t2
			    // Check if the next alarm if during this DTP
			    // Time requested in an opened interval (FROM BEGIN THE DAY TO END OF DAY OR T1 TO T2)
			    if (0 < arrayDTP.get(cpt_DTP).getStartTime()
				.compareTo(currentHHMM)) {
				// Only a strictly later start counts. A slot starting at the current minute is
				// already open, so its end is the next change. Within a day the alarm is therefore
				// always after the current minute, which getAreaNotCoveredByPeriodicity relies on
				// to move forward.
				alarmTime = new DateTime(currentTime.getADate(),
					convertHHMMToDayTime(arrayDTP.get(cpt_DTP).getStartTime()));
				found = true;
			    } else if (null == arrayDTP.get(cpt_DTP).getEndTime()) { // Period opened to the end of the day
				// Time is in an opened DTP (all begin to end of day) => no alarm today, open at midnight
				// Because the period started during the day, it is open at midnight
				openedAtMidnight = true;
			    } else if (0 < arrayDTP.get(cpt_DTP).getEndTime().compareTo(
				       currentHHMM)) {
				// t3
				// Time is in a closed DTP
				// Time is included, DTP end after current time 
				alarmTime = new DateTime(currentTime.getADate(),
					convertHHMMToDayTime(arrayDTP.get(cpt_DTP).getEndTime()));
				found = true;
			    }

			}
		    }

		    // Check day by day the next ones to see when it is closed/opened
		    for (int cpt_Day = 1; cpt_Day <= DAYS_IN_A_WEEK && false == found; cpt_Day++) {
			// The weekday index wraps modulo seven. cpt_Day runs up to 7, so the same weekday of
			// the following week is checked too, which covers one full weekly cycle. This treats
			// the DayInWeek constants as consecutive days.
			DayInWeek nextDay = DayInWeek.values()[(currentDay.ordinal() + cpt_Day)
			    % DAYS_IN_A_WEEK];
			arrayDTP = ENVUtilTimeSheet.whenIsOpenedThisDay(aTimeSheet.getPeriodicity(), nextDay);
			Calendar cal = Calendar.getInstance();
			// The calendar is lenient so that day + cpt_Day rolls into the next month or year: 30
			// April + 3 gives 3 May, and 31 December + 1 gives 1 January. Calendar months are
			// zero-based, hence the -1 here and the +1 when reading back. Only the date fields are
			// read, so leftover time fields do not matter.
			cal.setLenient(true);
			cal.set(currentTime.getADate().getYear().getValue(),
				currentTime.getADate().getMonth().getValue() - 1,
				currentTime.getADate().getDay().getValue() + cpt_Day);
			DateReadOnlyInterface theDate = new Date(
				new Years((short) cal.get(Calendar.YEAR)),
				new Months((short) (cal.get(Calendar.MONTH) + 1)),
				new Days((short) cal.get(Calendar.DAY_OF_MONTH)));

			if (null != arrayDTP) {// Open some times on this day
			    boolean openedAt0H00 = false;
			    // Only slot 0 is tested. In the lists built by this class, a slot starting at
			    // 00:00 always comes first.
			    if (0 == arrayDTP.get(0).getStartTime().compareTo(
				    new HHMM(new Hours((short) 0), new Minutes((short) 0)))) {
				openedAt0H00 = true;
			    }
			    // Not open/closed at midnight the same days
			    if (openedAt0H00 != openedAtMidnight) {
				alarmTime = new DateTime(theDate, new DayTime(new Hours((short) 0), new Minutes(
						(short) 0), new Seconds((short) 0)));

				found = true;
			    } else {
				// The state is unchanged over midnight. If it is closed, the sheet opens at the
				// first slot's start. If it is open, it closes at the first slot's end unless that
				// slot runs all day.
				if (!openedAt0H00) {//t7
				    // Put the first DTP begin of this day
				    alarmTime = new DateTime(theDate,
					    convertHHMMToDayTime(arrayDTP.get(0).getStartTime()));

				    found = true;
				} else {
				    // Has a closed period during the day
				    if (null == arrayDTP.get(0).getEndTime()) {
					// Opened all day
					openedAtMidnight = true;
				    } else {
					// Closed from begin (midnight) to a period in the day
					alarmTime = new DateTime(theDate,
						convertHHMMToDayTime(arrayDTP.get(0)
							.getEndTime()));

					found = true;
				    }
				}
			    }
			} else { // Not open any times during this days (all day period)
			    // A day with no slot closes a sheet that was open at midnight. If the sheet was
			    // already closed, the scan moves on to the next day.
			    if (true == openedAtMidnight) { // closed at midnight
				alarmTime = new DateTime(
					theDate,
					new DayTime(new Hours((short) 0), new Minutes((short) 0),
						new Seconds((short) 0)));

				found = true;
			    }
			}
		    }

		    // Check if the next alarm is before the date end and check if we have found
		    if (null == alarmTime || (0 > aTimeSheet.getTimePeriod().getEnd().compareTo(alarmTime))) {
			// No alarm more counted when TimeSheet ends => SAME as code before here
			// NB : this end is closed interval
			alarmTime = aTimeSheet.getTimePeriod().getEnd();
		    }
		}
	    }// else no alarm
	} // else no alarm
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeNextAlarm/alarmTime = "
	    + (alarmTime != null ? ENVUtilDate.toString(alarmTime) : "null"));
	return alarmTime;
    }

    /**
     * return computeIsOpenField of a CDR Timesheet. See computeTimeSheetCDROneType specification
     * @param theTimeSheet : the timesheet requested
     * @param theFL : the flight level range 
     * @param theTimeTable : the CDR CategoryOneAvailabilityTimetable
     * @return the isOpenField value according to the specification
     */
    public static boolean computeIsOpenFieldOfCDRTimesheet(TimeSheetReadOnlyInterface theTimeSheet,
							   FlightLevelRangeReadOnlyInterface theFL,
							   CDROneAvailabilityTimeTableReadOnlyInterface theTimeTable) throws ENVProxyException
    {
	CDROneStateType cdrStatus = CDROneStateType.NOT_KNOWN;
	boolean result=false;

	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeIsOpenFieldOfCDRTimesheet");

	// A null or empty availability table counts as closed: the method returns false and does not
	// throw.
	if
	    (
		(null != theTimeTable) && (0 != theTimeTable.getTimeSheets().size())
		)
	    {
		for (int i=0;
		     (i<theTimeTable.getTimeSheets().size()) && (cdrStatus != CDROneStateType.CONFLICT);
		     i++)
		    {
			CDROneStateType resultPerTSOnTime;
			CDROneStateType resultPerTSOnFL;
			// For each availability sheet: NOT_KNOWN on either side (no time or no level overlap)
			// gives NOT_KNOWN. Failing that, CONFLICT on either side gives CONFLICT. Failing that,
			// CLOSED on either side gives CLOSED. Example: time CLOSED with levels CONFLICT gives
			// CONFLICT.
			CDROneStateType resultPerTS = CDROneStateType.NOT_KNOWN;

			// compute CDROne type of the passed timesheet vs CategoryOne availability ts
			resultPerTSOnTime = computeTimeSheetCDROneType(theTimeSheet,
								       theTimeTable.getTimeSheets().get(i));
			// compute CDROne type of the passed flightLevel range vs CategoryOne availability fl
			resultPerTSOnFL = computeFlightLevelCDROneType(theFL,
								       theTimeTable.getTimeSheets().get(i).getLevelBand());

			// the returned result is the worst
			if (
			    (CDROneStateType.NOT_KNOWN !=resultPerTSOnTime)
			    &&
			    (CDROneStateType.NOT_KNOWN !=resultPerTSOnFL)
			    )
			    {
				if (
				    (CDROneStateType.CONFLICT !=resultPerTSOnTime)
				    &&
				    (CDROneStateType.CONFLICT !=resultPerTSOnFL)
				    )
				    {
					if (
					    (CDROneStateType.CLOSED ==resultPerTSOnTime)
					    ||
					    (CDROneStateType.CLOSED ==resultPerTSOnFL)
					    )
					    {
						resultPerTS = CDROneStateType.CLOSED;
					    } // if ((CDROneStateType.CLOSED ==resultPerTSOnTime)||(CDROneStateType.CLOSED ==resultPerTSOnFL))
				    } // if ((CDROneStateType.CONFLICT !=resultPerTSOnTime)&&(CDROneStateType.CONFLICT !=resultPerTSOnFL))
				else
				    {
					resultPerTS = CDROneStateType.CONFLICT;	
				    }// ((CDROneStateType.CONFLICT !=resultPerTSOnTime)&&(CDROneStateType.CONFLICT !=resultPerTSOnFL))else
			    } // if ((CDROneStateType.NOT_KNOWN !=resultPerTSOnTime)&&(CDROneStateType.NOT_KNOWN !=resultPerTSOnFL))
			else
			    {
				resultPerTS = CDROneStateType.NOT_KNOWN;
			    }//((CDROneStateType.NOT_KNOWN !=resultPerTSOnTime)&&(CDROneStateType.NOT_KNOWN !=resultPerTSOnFL))else
			Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeIsOpenFieldOfCDRTimesheet/Requested Timesheet with Availability Timesheet n"+(i+1)+" is : "+ resultPerTS);


			// Across availability sheets, the first result is taken as is and a later NOT_KNOWN is
			// ignored. Two different known results make CONFLICT, which ends the loop. Example:
			// CLOSED, NOT_KNOWN, CLOSED stays CLOSED.
			if (i==0)
			    {
				cdrStatus = resultPerTS;
			    }
			else
			    {
				if (resultPerTS != CDROneStateType.NOT_KNOWN) 
				    {
					if (cdrStatus == CDROneStateType.NOT_KNOWN)
					    {
						cdrStatus = resultPerTS;
					    }
					else
					    {
						if (cdrStatus != resultPerTS)
						    {
							cdrStatus = CDROneStateType.CONFLICT;
						    }
					    }
				    }
			    }
		    }// for each availability timesheet while no conflict
		// If no availability sheet overlaps in both time and levels, the result is OPENED.
		if (cdrStatus ==CDROneStateType.NOT_KNOWN)
		    {
			cdrStatus = CDROneStateType.OPENED; 
		    }
	    }// if ( (null != theTimeTable) && (0 != theTimeTable.getTimeSheets().size()) )
	else //closed entirely if no availability
	    {
		cdrStatus = CDROneStateType.CLOSED;
	    }

	// Only CLOSED and OPENED map to a boolean. Anything else is a planning conflict and is thrown
	// as BAD_PARAMETER.
	if (cdrStatus ==CDROneStateType.CLOSED )
	    {
		result = false;
	    }
	else if (cdrStatus ==CDROneStateType.OPENED)
	    {
		result = true;
	    }
	else
	    {
		Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeIsOpenFieldOfCDRTimesheet/Planning conflict has been found.");
		throw new ENVProxyException(ENVExceptionType.BAD_PARAMETER, "the timesheet provokes a  planning conflict with the predefined CDR Category ONE timetable");
	    }
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeIsOpenFieldOfCDRTimesheet/result = "+ result);

	return result;
    }

    /**
     * Compute CDROne type of two time sheets
     * @param timeSheet the first time sheet
     * @param timeSheetAvailability the second time sheet
     * @return the translated algorithm specification result
     * This algorithm for CDROneType relation TS versus RZ TS, is not based on each day where TS and RZ timesheet spawns. Because it is useless to
     * compare TS day slot and RZ ones if they are not conflictual.
     */
    private static CDROneStateType computeTimeSheetCDROneType(TimeSheetReadOnlyInterface timeSheet,
							      TimeSheetReadOnlyInterface timeSheetAvailability)
    {
	TimePeriodReadOnlyInterface interPeriod = null;
	CDROneStateType resultReturned = CDROneStateType.NOT_KNOWN;

	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeTimeSheetCDROneType");
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeTimeSheetCDROneType/timeSheet = "+ toString(timeSheet));
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeTimeSheetCDROneType/timeSheetAvailability = "+ toString(timeSheetAvailability));

	// for all days
	//   compute the daily CDROneType between TS and RZ TS
	//   compute CDROneType if TS begin/end not equal to the temporal requested interval

	// first compute the intersection of both timeperiods
	interPeriod = ENVUtilTimeSheet.computeIntersection(timeSheet.getTimePeriod(),
							   timeSheetAvailability.getTimePeriod());

	// Disjoint time periods say nothing about this pair. Touching periods give a zero-length
	// intersection here, which is not rejected, so they are evaluated on that one date.
	if (null == interPeriod)
	    {
		resultReturned = CDROneStateType.NOT_KNOWN;
	    }
	else
	    {
		// calculate number of days in interPeriod
		long numberOfDaysToCheck;

		boolean fullOpenedTimesheet = false;
		DayInWeek dayName = null;

		if (timeSheet.getPeriodicity() == null)
		    {
			fullOpenedTimesheet=true;
		    }

		// After the decrement below, this counts the dates strictly between the first and last
		// date. Monday to Thursday gives 3 − 1 = 2 (Tuesday and Wednesday). A single date gives
		// −1, which skips the loop, and both date checks then run on that same date.
		numberOfDaysToCheck = ENVUtilTimeSheet.howManyDaysBetweenTwoDate(interPeriod.getBegin().getADate(),
										 interPeriod.getEnd().getADate());

		// The first and last day of the interPeriod are already calculated. (the first and last day of the requested interval)
		numberOfDaysToCheck --;

		// calculate type for first day
		resultReturned = ENVUtilTimeSheet.computeTimeSheetCDROneTypeThisDate(timeSheet,timeSheetAvailability,
										interPeriod.getBegin().getADate());

		// calculate type for last day, only if the first day does not give CONFLICT result
		if (resultReturned != CDROneStateType.CONFLICT)
		    {
			// Merge rule: CONFLICT wins, NOT_KNOWN yields to the other result, and two different
			// known results give CONFLICT.
			CDROneStateType result2 = CDROneStateType.NOT_KNOWN;
			result2 = ENVUtilTimeSheet.computeTimeSheetCDROneTypeThisDate(timeSheet,timeSheetAvailability,
 										interPeriod.getEnd().getADate());
			if (result2 ==  CDROneStateType.CONFLICT)
			    {
				resultReturned = CDROneStateType.CONFLICT;
			    }
			else
			    {
				if (resultReturned ==CDROneStateType.NOT_KNOWN)
				    {
					resultReturned = result2;
				    }
				else
				    {
					if ((result2 != CDROneStateType.NOT_KNOWN) && (result2 != resultReturned))
					    {
						resultReturned = CDROneStateType.CONFLICT;
					    }
				    }
			    }
		    }

		// if the first or last day giving no CONFLICT result then compute remaining days, and compare it with the first or last day result
		if (resultReturned != CDROneStateType.CONFLICT)
		    {
			CDROneStateType result=CDROneStateType.NOT_KNOWN;

			// The cap is seven because interior days are compared by weekday only, so a longer
			// span just repeats the same weekdays.
			if (numberOfDaysToCheck > DAYS_IN_A_WEEK)
			    {
				numberOfDaysToCheck = DAYS_IN_A_WEEK;
			    }

			// days are checked from begin to end of interPeriod (between interPeriod.begin and interPeriod.end days)
			dayName = ENVUtilTimeSheet.findWhichDay(interPeriod.getBegin().getADate());

			// Check days between begin and end of interPeriod (because already done in the previous code)
			for (int i= dayName.ordinal()+1; (i <  (numberOfDaysToCheck+dayName.ordinal()+1)) && (result != CDROneStateType.CONFLICT); i++)
			    {
				// i starts one past the first date's weekday and wraps modulo seven.
				DayInWeek currentDay = DayInWeek.values()[i % DAYS_IN_A_WEEK];
				CDROneStateType resultPerDay = CDROneStateType.NOT_KNOWN;
				// get relations per day for all period days TS and RZ TS
				resultPerDay = computeTimeSheetCDROneTypePerDay(timeSheet.getPeriodicity(),timeSheetAvailability.getPeriodicity(),currentDay);

				// the returned result is the worst
				if (resultPerDay == CDROneStateType.CONFLICT)
				    {
					result=CDROneStateType.CONFLICT;
				    }
				else
				    {
					if (resultPerDay != CDROneStateType.NOT_KNOWN)
					    {
						if (result  == CDROneStateType.NOT_KNOWN)
						    {
							result=resultPerDay;
						    }
						else
						    {
						    if (result != resultPerDay)
							{
							    result=CDROneStateType.CONFLICT;
							}
						    }
					    }
				    } // if (resultPerDay == CDROneStateType.CONFLICT)
			    } // for each day between begin and end of interPeriod

			// Compute type of the extreme time stamps. If the bounded time sheet end is outside the intersection: compute its intesection with the availability time sheet
			if (timeSheet.getTimePeriod().getBegin().compareTo(interPeriod.getBegin()) < 0)
			  {
			   // The requested sheet begins before the availability period. If it is open at some
			   // moment in that earlier stretch, a CLOSED interior result becomes CONFLICT,
			   // because part of its open time lies outside the availability period. The helper
			   // sheet has no periodicity, so this only asks whether the requested sheet opens in
			   // that stretch. The test is skipped when the requested sheet has no periodicity.
			   if((
				fullOpenedTimesheet==false
				)&&
			      (result != CDROneStateType.CONFLICT))
			      {
				// TimeSheet begin outside the requested interval. A new timesheet is created from the TS begin to the interPeriod begin
				TimeSheetReadOnlyInterface beginTSToBeginInter = new TimeSheet(new TimePeriod(timeSheet.getTimePeriod().getBegin(),interPeriod.getBegin()), null);

				boolean res = ENVUtilTimeSheet.isTimeSheetsInIntersection(timeSheet, beginTSToBeginInter);

				if ((res==true) && (result == CDROneStateType.CLOSED))
				    {
					result=CDROneStateType.CONFLICT;
				    }
			      }
			  }

			// Day of the TS end 
			if (interPeriod.getEnd().compareTo(timeSheet.getTimePeriod().getEnd()) < 0)
			  {
			   // The same test for the stretch after the availability period.
			   if((
				fullOpenedTimesheet==false
				)&&
			      (result != CDROneStateType.CONFLICT))
			      {
				// TimeSheet end outside the requested interval. A new timesheet is created from the interPeriod end to the TS end
				TimeSheetReadOnlyInterface endInterToEndTS = new TimeSheet(
				new TimePeriod(interPeriod.getEnd(),timeSheet.getTimePeriod().getEnd()), null);

				boolean res = ENVUtilTimeSheet.isTimeSheetsInIntersection(timeSheet, endInterToEndTS);

				if ((res==true) && (result == CDROneStateType.CLOSED))
				    {
					result=CDROneStateType.CONFLICT;
				    }
			      }
			  }

			// The interior result is merged with the first/last-date result using the same rule as
			// above.
			if (result == CDROneStateType.CONFLICT)
			    {
				resultReturned =  CDROneStateType.CONFLICT ;
			    }
			else
			    {
				if (resultReturned == CDROneStateType.NOT_KNOWN)
				    {
					resultReturned=result;
				    }
				else
				    {
					if ((result != CDROneStateType.NOT_KNOWN)&&(result != resultReturned))
					    {
						resultReturned = CDROneStateType.CONFLICT;
					    }
				    }
			    }
		    } // if no conflict after first and last day are checked
   		// will return resultReturned
	    } // if intersection exists
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeTimeSheetCDROneType/Timesheet spawns : "+ resultReturned.name());
	return resultReturned;
    }

    /**
     * Compute CDROne types of two flight level range
     * @param timeSheet the first flight level range
     * @param timeSheetAvailability the second flight level range
     * @return the translated algorithm specification result
     */
    private static CDROneStateType computeFlightLevelCDROneType(FlightLevelRangeReadOnlyInterface timeSheet,
								FlightLevelRangeReadOnlyInterface timeSheetAvailability)
    {
	short timeSheetLower = timeSheet.getLower().getValue();
	short timeSheetUpper = timeSheet.getUpper().getValue();

	short timeSheetAvailLower = timeSheetAvailability.getLower().getValue();
	short timeSheetAvailUpper = timeSheetAvailability.getUpper().getValue();

	CDROneStateType result = CDROneStateType.NOT_KNOWN;

	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeFlightLevelCDROneType");
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeFlightLevelCDROneType/timeSheet FL = "+ timeSheetLower+" to "+ timeSheetUpper);
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeFlightLevelCDROneType/timeSheetAvailability FL = "+ timeSheetAvailLower+" to "+ timeSheetAvailUpper);

	// Both arguments are level ranges: the requested band first, the availability band second. The
	// overlap test is strict, so bands that only touch give NOT_KNOWN. With availability 50–300, a
	// request of 100–200 gives CLOSED, 100–350 gives CONFLICT, and 300–400 gives NOT_KNOWN.
	if (
	    (timeSheetUpper > timeSheetAvailLower)
	    &&
	    (timeSheetLower < timeSheetAvailUpper)
	    )
	    {
		if
		    (
		     (timeSheetLower >= timeSheetAvailLower)
		     &&
		     (timeSheetUpper <= timeSheetAvailUpper)
		     )
		    {
			result = CDROneStateType.CLOSED;
		    }
		else
		    {
			result = CDROneStateType.CONFLICT;
		    }
	    }
	else
	    {
		result = CDROneStateType.NOT_KNOWN;
	    }
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/computeFlightLevelCDROneType/result = "+ result);

	return result;
    }

    /**
     * Check if the passed area is fully covered by the opened timesheet
     * @param timeRange Time range to check
     * @param levelRange Flight Level range to check
     * @param openedPeriods the opened periods which should cover the area
     * @return true if the passed area is fully opened. False in another case
     */
    public static boolean isAreaFullCoveredByOpenedPeriods(TimePeriodReadOnlyInterface timeRange,
							  FlightLevelRangeReadOnlyInterface levelRange,
							  ArrayList<CDRTimeSheetReadOnlyInterface> openedPeriods)
    {
	boolean result = false;



	ArrayList<CDRTimeSheetReadOnlyInterface> notCoveredArea = new ArrayList<CDRTimeSheetReadOnlyInterface>();

	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isAreaFullCoveredByOpenedPeriod");

	// The area to cover becomes the input area
	notCoveredArea.add(new CDRTimeSheet(timeRange, null, null,false,
					    levelRange, null));
	Logger.CDMW_DEBUG_9(logger, "ENVUtilTS/isAreaFullCoveredByOpenedPeriod/Asked Area : "+ ENVUtilTimeSheet.toString(timeRange, levelRange));

	// Each opened period is subtracted from every piece still uncovered, and the pieces it leaves
	// replace the old list. The loop ends early once nothing is left.
	int i=0;
	while ( (i < openedPeriods.size())
		&& (  notCoveredArea.size()  != 0)
	    )
	    {
		// Buffer note covered area
		ArrayList<CDRTimeSheetReadOnlyInterface> newNotCoveredArea = new ArrayList<CDRTimeSheetReadOnlyInterface>();

		Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isAreaFullCoveredByOpenedPeriod/Process openedPeriod "+(i+1)+"/"+openedPeriods.size());
		Logger.CDMW_DEBUG_9(logger, "ENVUtilTS/isAreaFullCoveredByOpenedPeriod/Opened Period : "+ ENVUtilTimeSheet.toString(openedPeriods.get(i).getTimePeriod(), openedPeriods.get(i).getLevelBand()));

		// Process all actual uncovered areas
		for (int j=0;j< notCoveredArea.size();j++)
		    {
			ArrayList<CDRTimeSheetReadOnlyInterface> notCoveredAreaPerArea = null;

			Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isAreaFullCoveredByOpenedPeriod/Process NotCoveredArea "+(j+1)+"/"+notCoveredArea.size());
			Logger.CDMW_DEBUG_9(logger, "ENVUtilTS/isAreaFullCoveredByOpenedPeriod/NotCoveredArea : "+ ENVUtilTimeSheet.toString(notCoveredArea.get(j).getTimePeriod(), notCoveredArea.get(j).getLevelBand()));

			// get the new uncovered area after checking it with the opened period
			notCoveredAreaPerArea =
			    getAreaNotCoveredByAnOpenedPeriod(notCoveredArea.get(j).getTimePeriod(),notCoveredArea.get(j).getLevelBand(),openedPeriods.get(i));

			// the result of this new calculated not covered area are register in the buffer
			for (int k=0; k < notCoveredAreaPerArea.size(); k++)
			    {
				Logger.CDMW_DEBUG_9(logger, "ENVUtilTS/isAreaFullCoveredByOpenedPeriod/Still not cover : "+ ENVUtilTimeSheet.toString(notCoveredAreaPerArea.get(k).getTimePeriod(), notCoveredAreaPerArea.get(k).getLevelBand()));
			    }
			newNotCoveredArea.addAll(notCoveredAreaPerArea);
 
		    }

		// the result not covered area buffer is the new registered one
		notCoveredArea = newNotCoveredArea;

		i++;
	    }

	// An empty openedPeriods list leaves the whole area uncovered, so the result is false.
	if (notCoveredArea.size()==0)
	    {
		Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isAreaFullCoveredByOpenedPeriod/The area is completely covered by the openedPeriod");
		result = true;
	    }
	else
	    {
		Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isAreaFullCoveredByOpenedPeriod/The area is not covered by the openedPeriod");
		result = false;
	    }
	return result;
    }

    /**
     *         Checks if two CDR timesheets intersect one another
     *         
     *         
     * @param cdrTS1 : first CDR time sheet of the intervalle
     * @param cdrTS2 : second CDR time sheet of the intervalle
     * @return true if the intervallesheets intersect one another false otherwise 
     */
    public static boolean isCDRTimeSheetsInIntersection(CDRTimeSheetReadOnlyInterface cdrTS1,
						      CDRTimeSheetReadOnlyInterface cdrTS2)
    {
	boolean result = false;
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isCDRTimeSheetInIntersection");
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isCDRTimeSheetInIntersection/cdrTS1 = "+ (cdrTS1 == null ? "null" : toString(cdrTS1)));
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isCDRTimeSheetInIntersection/cdrTS2 = "+ (cdrTS2 == null ? "null" : toString(cdrTS2)));

	// Either sheet being null gives false. Time is tested before levels, and a null level band
	// counts as all levels.
	if (
	    (cdrTS1 != null)
	    &&
	    (cdrTS2 != null)
	    )
	    {
		// Temporal analysis

		// Fields needed to call the ENVUtilTimeSheet.isTimeSheetInIntersection
		TimeSheetReadOnlyInterface ts1 = new TimeSheet(cdrTS1.getTimePeriod(),
							       cdrTS1.getPeriodicity());

		TimeSheetReadOnlyInterface ts2 = new TimeSheet(cdrTS2.getTimePeriod(),
							       cdrTS2.getPeriodicity());

		if (ENVUtilTimeSheet.isTimeSheetsInIntersection(ts1,ts2))
		    {
			// For debug purpose only
			Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isCDRTimeSheetInIntersection/Temporal intersection has been found.");

			// Flight level analysis
			if (
			    true == isLevelBandInIntersection(cdrTS1.getLevelBand(),
							      cdrTS2.getLevelBand())
			    )
			    {
				result = true;// intersection found
				// For debug purpose only
				Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isCDRTimeSheetInIntersection/Flight level range intersection has been found.");

			    }
		    }// if (true == ENVUtilTimeSheet.isTimeSheetInIntersection(
	    } // if ( (cdrTS1 != null) ,&& (cdrTS2 != null) )
	else
	    {
		Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isCDRTimeSheetInIntersection/One of the cdr TS is null.");
	    }// if ( (cdrTS1 != null) ,&& (cdrTS2 != null) ) else
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isCDRTimeSheetInIntersection/Result : "+ result );
	return result;
    }

    /**
     *         Checks if two TSA timesheets intersect one another
     *         
     *         
     * @param tsaTS1 : first TSA time sheet of the intervalle
     * @param tsaTS2 : second TSA time sheet of the intervalle
     * @return true if the intervallesheets intersect one another false otherwise 
     */
    public static boolean isTSATimeSheetsInIntersection(TSATimesheetReadOnlyInterface tsaTS1,
						      TSATimesheetReadOnlyInterface tsaTS2)
    {
	boolean result = false;
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTSATimeSheetInIntersection");
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTSATimeSheetInIntersection/tsaTS1 = "+ (tsaTS1 == null ? "null" : toString(tsaTS1)));
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTSATimeSheetInIntersection/tsaTS2 = "+ (tsaTS2 == null ? "null" : toString(tsaTS2)));

	if (
	    (tsaTS1 != null)
	    &&
	    (tsaTS2 != null)
	    )
	    {
		// Temporal analysis

		// Fields needed to call the ENVUtilTimeSheet.isTimeSheetInIntersection
		TimeSheetReadOnlyInterface ts1 = new TimeSheet(tsaTS1.getTimePeriod(),
							       tsaTS1.getPeriodicity());

		TimeSheetReadOnlyInterface ts2 = new TimeSheet(tsaTS2.getTimePeriod(),
							       tsaTS2.getPeriodicity());

		// The level ranges are built upper bound first, as everywhere FlightLevelRange is built in
		// this class.
		if (ENVUtilTimeSheet.isTimeSheetsInIntersection(ts1,ts2))
		    {
			// For debug purpose only
			Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTSATimeSheetInIntersection/Temporal intersection has been found.");

			// Flight level analysis
			if (
			    true == isLevelBandInIntersection(
							      new FlightLevelRange(tsaTS1.getUpperLevel(), tsaTS1.getLowerLevel()),
							      new FlightLevelRange(tsaTS2.getUpperLevel(), tsaTS2.getLowerLevel())
							      )
 
			    )
			    {
				result = true;// intersection found
				// For debug purpose only
				Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTSATimeSheetInIntersection/Flight level range intersection has been found.");

			    }
		    }// if (true == ENVUtilTimeSheet.isTimeSheetInIntersection(
	    } // if ( (tsaTS1 != null) ,&& (tsaTS2 != null) )
	else
	    {
		Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTSATimeSheetInIntersection/One of the tsa TS is null.");
	    }// if ( (tsaTS1 != null) ,&& (tsaTS2 != null) ) else
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTSATimeSheetInIntersection/Result : "+ result );
	return result;
    }

    /**
     * Check if the two timesheet has intersection. Return a boolean
     * @param timesheet1 The first timesheet to compare
     * @param timesheet2 The second timesheet to compare
     * @return True if there is an intersection. False in another case
     */
    public static boolean isTimeSheetsInIntersection(TimeSheetReadOnlyInterface timesheet1,
						    TimeSheetReadOnlyInterface timesheet2)
    {
	boolean inter = false;
	TimePeriodReadOnlyInterface interPeriod = null;
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTimeSheetInIntersection");
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTimeSheetsInIntersection/timesheet1 : "+ toString(timesheet1));
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTimeSheetsInIntersection/timesheet2 : "+ toString(timesheet2));

	interPeriod = computeIntersection(timesheet1.getTimePeriod(), timesheet2.getTimePeriod());

	// A zero-length overlap, where one period ends as the other begins, counts as no intersection.
	if ((interPeriod != null)&&
	    (0 == interPeriod.getBegin().compareTo(interPeriod.getEnd())))
	    {
		interPeriod = null;
	    }

	// If there is an intersection : then we must check each day between with the periodicity
	if (interPeriod != null)
	    {
		ArrayList<DayTimePeriodReadOnlyInterface> arrayDTP1 = null;
		ArrayList<DayTimePeriodReadOnlyInterface> arrayDTP2 = null;
		long numberOfDaysToCheck = 0;
		DayInWeek dayName = ENVUtilTimeSheet.findWhichDay(interPeriod.getBegin().getADate());  // day of week
		numberOfDaysToCheck = ENVUtilTimeSheet.howManyDaysBetweenTwoDate(interPeriod.getBegin().getADate(),
										 interPeriod.getEnd().getADate());

		// The first and last day of the interPeriod are already calculated
		// Number of days to checks are between the first and last day of the interresection
		numberOfDaysToCheck -= 1;

		// The first day of the interPeriod to check
		inter = ENVUtilTimeSheet.isTimeSheetsInIntersectionThisDate(timesheet1, timesheet2, interPeriod.getBegin().getADate());

		// The last day of the interPeriod to check if still no intersection
		if (!inter)
		    {
			inter = ENVUtilTimeSheet.isTimeSheetsInIntersectionThisDate(timesheet1, timesheet2, interPeriod.getEnd().getADate());
		    }

		// Check all days between the first and last day of the interPeriod if still no intersection
		if (!inter)
		    {
			if (numberOfDaysToCheck > DAYS_IN_A_WEEK)
			    {
				numberOfDaysToCheck = DAYS_IN_A_WEEK;
			    }
			// Check days between first and the last day (because already done in the previous code)
			for (int i= dayName.ordinal()+1;  (i <  (numberOfDaysToCheck+dayName.ordinal()+1)) && (false == inter); i++)
			    {
				DayInWeek currentDay = DayInWeek.values()[i % DAYS_IN_A_WEEK]; // that day

				if (timesheet1.getPeriodicity() != null)
				    {
					arrayDTP1 = ENVUtilTimeSheet.whenIsOpenedThisDay(timesheet1.getPeriodicity(), currentDay);
				    }
				else
				    { // no periodicity - open all day
					// A sheet with no periodicity is open from 00:00 to the end of every day.
					arrayDTP1 = new ArrayList<DayTimePeriodReadOnlyInterface>();
					arrayDTP1.add(new DayTimePeriod(new HHMM(new Hours((short) 0), new Minutes((short) 0)), null));
				    }

				if (timesheet2.getPeriodicity() != null)
				    {
					arrayDTP2 = ENVUtilTimeSheet.whenIsOpenedThisDay(timesheet2.getPeriodicity(), currentDay);
				    }
				else
				    {
					// no periodicity - open all day
					arrayDTP2 = new ArrayList<DayTimePeriodReadOnlyInterface>();
					arrayDTP2.add(new DayTimePeriod(new HHMM(new Hours((short) 0), new Minutes((short) 0)), null));
				    }

				if (null != arrayDTP1 && null != arrayDTP2)
				    {
					for (int i1 = 0; i1 < arrayDTP1.size() && (false == inter); i1++)
					    {
						for (int i2 = 0; i2 < arrayDTP2.size() && (false == inter); i2++)
						    {
							inter = ENVUtilTimeSheet.isInIntersection(arrayDTP1.get(i1),
									  arrayDTP2.get(i2));
						    }
					    }
				    }
			    }
		    }
	    }
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTimeSheetInIntersection/result = "+ inter);
	return inter;
    }

    /**
     *         Method to get if a TimeSheet is open in a given DateTime
     *         
     *         
     * @param aTimeSheet : the requested time sheet
     * @param aDateTime : the requested date time
     * @return true if the time sheet period is open, false otherwise 
     */
    public static boolean isTimeSheetOpenAtDateTime(TimeSheetReadOnlyInterface aTimeSheet,
						    DateTimeReadOnlyInterface aDateTime)
    {
	boolean retVal = false;

	TypeOfPeriodicityReadOnlyInterface tsPeriodicty = null;
	DayTimePeriodReadOnlyInterface dayTimePeriod = null;

	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTimeSheetOpenAtDateTime");
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTimeSheetOpenAtDateTime/aTimeSheet = "+ toString(aTimeSheet));
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTimeSheetOpenAtDateTime/aDateTime = "+ ENVUtilDate.toString(aDateTime));

	// 1st check: verify if aDateTime is into aTimeSheet.getTimePeriod().
	if (0 == ENVUtilTimeSheet.compareTo(
					    aTimeSheet.getTimePeriod(), aDateTime))
	    {
		// 2nd if there is no periodicity the result is: true
		if (null == aTimeSheet.getPeriodicity())
		    retVal = true;
		// 3rdif there is a periodicity -> is aDateTime in a opened FilteringPeriod?
		else if (null != aTimeSheet.getPeriodicity())
		    {
			// Any other kind of periodicity leaves retVal false.
			tsPeriodicty = aTimeSheet.getPeriodicity().getPeriod();
			switch (tsPeriodicty.getKind())
			    {
			    case WEEKDAY:
				{
				    DayInWeek dayOfTheDate = ENVUtilTimeSheet.findWhichDay(aDateTime.getADate());
				    // if appropriate week day -> retVal = true;
				    if (tsPeriodicty.getWeekDay() == dayOfTheDate)
					{
					    retVal = true;
					}
				    break;
				}
			    case PERIODINWEEK:
				{
				    retVal = isDateTimeBelongsToPeriodInWeek(tsPeriodicty.getPeriodInWeek(), aDateTime);
				    break;
				}
			    default:
				break;
			    }
			dayTimePeriod = aTimeSheet.getPeriodicity().getDayLevelPeriod();

			// 3rdif there is a periodicity -> is aDateTime in a opened DayLevelPeriod?
			if (true == retVal)
			    {
				if (null != dayTimePeriod)
				    {
					// Seconds are dropped, so the day-level check works on hours and minutes only.
					HHMMReadOnlyInterface theHHMM = new HHMM(aDateTime.getADayTime().getHour(),
										 aDateTime.getADayTime().getMinute());
					retVal = isHHMMBelongsToDayLevelPeriod(theHHMM, dayTimePeriod);
				    }
			    }
		    }
	    }
	Logger.CDMW_DEBUG_5(logger, "ENVUtilTS/isTimeSheetOpenAtDateTime/Return "+ retVal);
	return retVal;
    }

    /**
     *         Private method to check if aDateTime is within aTimePeriod.
     *         
     * @param aTimePeriod : the time period
     * @param aDateTime : the datetime
     * 
     * @return 0 if aDateTime is in aTimePeriod, 1 if aDateTime < aTimePeriod and -1 if aDateTime > aTimePeriod
     **/
    private static int compareTo(TimePeriodReadOnlyInterface aTimePeriod,
				 DateTimeReadOnlyInterface aDateTime) {

	int result = 0;

	// The begin is inclusive and the end exclusive.
	if( 0 <= aDateTime.compareTo(aTimePeriod.getBegin())) {// aDateTime >= TimePeriod.begin
	    if( 0 > aDateTime.compareTo(aTimePeriod.getEnd())) {// aDateTime < TimePeriod.end
		result = 0;
	    } else {
		result = -1;//aDateTime after the TimePeriod
	    }
	} else {
	    result = 1;//aDateTime before the TimePeriod
	}
	return result;
    }

    /**
     * From the use case number, complete the dayTimePeriod list
     * @param startTime : startTime of the first day time period
     * @param endTime : end time of the first day time period
     * @param begin : begin of the second day time period (might be FILL)
     * @param end : end of the second day time period (might be FILL)
     * @param useCase : the intersection use case number
     * @return the dayTimePeriod list concerning the useCase case. Return null if USE_CASE_13.
     */
    private static ArrayList<DayTimePeriodReadOnlyInterface> completeDayTimeWithTheUseCaseNumber(HHMMReadOnlyInterface startTime,
												      HHMMReadOnlyInterface endTime,
												      HHMMReadOnlyInterface begin,
												      HHMMReadOnlyInterface end,
												      DTPIntersectionUseCase useCase)
    {
	ArrayList<DayTimePeriodReadOnlyInterface> arrayDTP = null;
	HHMMReadOnlyInterface start1 = null;
	HHMMReadOnlyInterface end1 = null;
	HHMMReadOnlyInterface start2 = null;
	HHMMReadOnlyInterface end2 = null;
	HHMMReadOnlyInterface start3 = null;
	HHMMReadOnlyInterface end3 = null;
	switch (useCase)
	    {
	    case USE_CASE_1:
		start1=startTime;
		end1=endTime;
		break;
	    case USE_CASE_2:
		start1=startTime;
		end1=end;
		break;
	    case USE_CASE_3:
		start1=begin;
		end1=endTime;
		break;
	    case USE_CASE_4:
		start1=begin;
		end1=end;
		break;
	    case USE_CASE_5:
		start1=startTime;
		end1=end;
		start2=begin;
		end2=endTime;
		break;
	    case USE_CASE_6:
		start1=begin;
		end1=endTime;
		start2=startTime;
		end2=end;
		break;
	    case USE_CASE_7:
		start1=new HHMM(new Hours((short) 0), new Minutes((short) 0));
		end1=end;
		start2=startTime;
		break;
	    case USE_CASE_8:
		start1=new HHMM(new Hours((short) 0), new Minutes((short) 0));
		end1=endTime;
		start2=startTime;
		break;
	    case USE_CASE_9:
		start1=new HHMM(new Hours((short) 0), new Minutes((short) 0));
		end1=endTime;
		start2=begin;
		break;
	    case USE_CASE_10:
		start1=new HHMM(new Hours((short) 0), new Minutes((short) 0));
		end1=end;
		start2=begin;
		break;
	    case USE_CASE_11:
		start1=new HHMM(new Hours((short) 0), new Minutes((short) 0));
		end1=endTime;
		start2=startTime;
		end2=end;
		start3=begin;
		break;
	    case USE_CASE_12:
		start1=new HHMM(new Hours((short) 0), new Minutes((short) 0));
		end1=end;
		start2=begin;
		end2=endTime;
		start3=startTime;
		break;
	    case USE_CASE_13:
		break;
	    default: break;
	    }

	// Slots are added in order. A null start1 (USE_CASE_13) returns null rather than an empty
	// list. end3 is never set, so a third slot always runs to the end of the day.
	if (null != start1)
	    {
		arrayDTP = new ArrayList<DayTimePeriodReadOnlyInterface>();
		arrayDTP.add( new DayTimePeriod(start1, end1));
		if (null != start2)
		    {
			arrayDTP.add( new DayTimePeriod(start2, end2));
			if (null != start3)
			    {
				arrayDTP.add( new DayTimePeriod(start3, end3));
			    }
		    }
	    }
	
	return arrayDTP;
    }

    /**
     * Private method to compute the intersection between two DayTimePeriod
     * @param theDTP1 : first dayTimePeriod
     * @param theDTP2 : seconde dayTimePeriod
     * @return an array of dayTimePeriod representing the intersection between the two dayTimePeriod. Return null if there is no intersection
     */
    private static ArrayList<DayTimePeriodReadOnlyInterface> computeIntersection(DayTimePeriodReadOnlyInterface theDTP1,
											 DayTimePeriodReadOnlyInterface theDTP2)
    {
	HHMMReadOnlyInterface startTime = theDTP1.getStartTime();
	HHMMReadOnlyInterface endTime = theDTP1.getEndTime();
	HHMMReadOnlyInterface begin = theDTP2.getStartTime();
	HHMMReadOnlyInterface end = theDTP2.getEndTime();
	DTPIntersectionUseCase useCase = null;
	ArrayList<DayTimePeriodReadOnlyInterface> arrayDTP = null;
	int compETST = 0;
	int compSTbegin = 0;
	int compETbegin = 0;
	int compendET=0;
	int compendbegin=0;
	int compendST=0;


	// The first slot may wrap past midnight: an end before its start means open from 00:00 to its
	// end and from its start to the end of the day. Its end must not be null. A null end on the
	// second slot means "to the end of the day", so every comparison with that end is recorded as
	// 1. Example: 22:00–06:00 against 00:00–open is USE_CASE_6 and gives 00:00–06:00 and 22:00–end
	// of day.
	compETST = endTime.compareTo(startTime);
	compSTbegin = startTime.compareTo(begin);
	compETbegin = endTime.compareTo(begin);
	if (null != end)
	    {
	compendET = end.compareTo(endTime);
	    }
	else
	    {
		compendET=1;
	    }
	if (null != end)
	    {
		compendbegin = end.compareTo(begin);
	    }
	else
	    {
		compendbegin=1;
	    }

	if (null != end)
	    {
		compendST = end.compareTo(startTime);
	    }
	else
	    {
		compendST=1;
	    }

	if (0 < compETST)
	    {
		// ET>ST
		if (0 < compSTbegin)
		    {
			//ST> begin
			if (0 < compendET)
			    {
				//end>ET
				useCase = DTPIntersectionUseCase.USE_CASE_1;
			    }
			else if (0 == compendET)
			    {
				//end==ET
				useCase = DTPIntersectionUseCase.USE_CASE_1;
			    }
			else if (0 < compendST)
			    {
				//end > ST
				useCase = DTPIntersectionUseCase.USE_CASE_2;
			    }
			else if (0 == compendST)
			    {
				//end==ST
				useCase = DTPIntersectionUseCase.USE_CASE_13;
			    }
			else if (0 < compendbegin)
			   {
			     useCase = DTPIntersectionUseCase.USE_CASE_13;

			   }
			else if (0 == compendbegin)
			{
			    useCase = DTPIntersectionUseCase.USE_CASE_13;
			}
			else
			    {
			useCase = DTPIntersectionUseCase.USE_CASE_1;
			    }
		    }// 0<compSTbegin
		else if (0 > compSTbegin)
		    {
			//ST<begin
			if (0 > compendST)
			    {
				//end<ST
				if (0 < compETbegin)
				    {
					//ET > begin
					useCase = DTPIntersectionUseCase.USE_CASE_3;
				    }
				else if (0 == compETbegin)
				    {
					//ET ==begin
					useCase = DTPIntersectionUseCase.USE_CASE_13;
				    }
				else			    //ET<begin
				{
				    useCase = DTPIntersectionUseCase.USE_CASE_13;
				}
			    }
			else if (0 == compendST)
			    {
				//end==ST
				if (0 < compETbegin)
				    {
					//ET > begin
					useCase = DTPIntersectionUseCase.USE_CASE_3;
				    }
				else if (0 == compETbegin)
				    {
					//ET ==begin
					useCase = DTPIntersectionUseCase.USE_CASE_13;
				    }
				else			    //ET<begin
				{
				    useCase = DTPIntersectionUseCase.USE_CASE_13;
				}
			    }
			else //compendST>0
			{
			    if (0< compETbegin)
				{
				    //ETbegin>0
				    if (0 < compendbegin)
					{
					    if (0 < compendET)
						{
						    useCase = DTPIntersectionUseCase.USE_CASE_3;
						}
					    else if (0 == compendET)
						{
						    useCase = DTPIntersectionUseCase.USE_CASE_3;
						}
					    else			    //end<ET
						{
						    useCase = DTPIntersectionUseCase.USE_CASE_4;
						}
					}
				     else if (0 == compendbegin)
					{
					    useCase = DTPIntersectionUseCase.USE_CASE_13;
					}
				    else			    //end<begin
					{
					     useCase = DTPIntersectionUseCase.USE_CASE_5;
					}
				}
			     else if (0  == compETbegin)
				{
				    if (0 <compendbegin)
					{
					    useCase = DTPIntersectionUseCase.USE_CASE_13;
					}
				    else if (0 == compendbegin)
					{
					    useCase = DTPIntersectionUseCase.USE_CASE_13;
					}
				    else			    //end<begin
					{
					    useCase = DTPIntersectionUseCase.USE_CASE_2;
					}
				}
			     else//compETbegin<0
				{
				    if (0 < compendbegin)
					{
					    useCase = DTPIntersectionUseCase.USE_CASE_13;
					}
				    else if (0 == compendbegin)
					{
					    useCase = DTPIntersectionUseCase.USE_CASE_13;
					}
				    else			    //compendbegin<0  
					{
					    if(0 < compendET)
						{
						    useCase = DTPIntersectionUseCase.USE_CASE_1;
						}
					    else if (0 == compendET)
						{
						    useCase = DTPIntersectionUseCase.USE_CASE_1;
						}
					    else			    //end<ET
						{
						    useCase = DTPIntersectionUseCase.USE_CASE_2;
						}
					}
				}
			}						} //ST<begin	
		else			//(0 == compSTbegin)	
		    {
		    if (0 < compendbegin)
			{
			//end>begin
			if (0 < compendET)
			    {
				//end>ET
				useCase = DTPIntersectionUseCase.USE_CASE_1;
			    }
			else if (0 == compendET)
			    {
				//end==ET
				useCase = DTPIntersectionUseCase.USE_CASE_1;
			    }
			else			    //end<ET
			    {
				useCase = DTPIntersectionUseCase.USE_CASE_4;
			    }
			}
		    else if (0 == compendbegin)
			{
			//begin==end
			useCase = DTPIntersectionUseCase.USE_CASE_13;
			}
		    else			//end<begin
			{
			useCase = DTPIntersectionUseCase.USE_CASE_1;
			}
		    }
			
					

	    } //(0 < compETST) ST<ET 
	else if (0 > compETST)
	    {
		// ST >ET
		if (0 < compETbegin)
		    {
		        //ET>begin
			if (0 < compendST)
			    {
				//end>ST
				useCase = DTPIntersectionUseCase.USE_CASE_6;
			    }
			else if (0 == compendST)
			    {
				//end==ST
				useCase = DTPIntersectionUseCase.USE_CASE_3;
			    }
			else			    //end<ST
			    {
			if (0 < compendET)
				    {
					useCase = DTPIntersectionUseCase.USE_CASE_3;
				    }
				else if (0 == compendET)
				    {
					useCase = DTPIntersectionUseCase.USE_CASE_3;
				    }
				else			    //compendET<0
				    {
					if (0 < compendbegin)
					    {
						useCase = DTPIntersectionUseCase.USE_CASE_4;
					    }
					else if (0 == compendbegin)
					    {
						useCase = DTPIntersectionUseCase.USE_CASE_13;
					    }
					else			    //end<begin
					    {
						useCase = DTPIntersectionUseCase.USE_CASE_12;
					    }
				    }
			    }
		    }			//ET>begin
		else if (0 == compETbegin)
		    {
			//ET==begin
			if (0 < compendST)
			    {
				//end>ST
				useCase = DTPIntersectionUseCase.USE_CASE_2;
			    }
			else if (0 == compendST)
			    {
				//end==ST
				useCase = DTPIntersectionUseCase.USE_CASE_13;
			    }
			else if (0 < compendbegin)
			    {
				useCase = DTPIntersectionUseCase.USE_CASE_13;
			    }
			else if (0 == compendbegin)
			    {
				useCase = DTPIntersectionUseCase.USE_CASE_13;
			    }
			else
			    {
			useCase = DTPIntersectionUseCase.USE_CASE_7;
			    }
		    }			//ET==begin
		else					//ET<begin
		    {
			if (0 < compSTbegin)
			    {
				//ST>begin
				if (0 < compendET)
				    {
					if (0 < compendbegin)
					    {
						if (0 < compendST)
						    {
							useCase = DTPIntersectionUseCase.USE_CASE_2;
						    }
						else if (0 == compendST)
						    {
							useCase = DTPIntersectionUseCase.USE_CASE_13;
						    }
						else    //end<ST
						    {
							useCase = DTPIntersectionUseCase.USE_CASE_13;
						    }
					    }
					else if (0 == compendbegin)
					    {
						useCase = DTPIntersectionUseCase.USE_CASE_13;
					    }
					else			    //end<begin
					    {
						useCase = DTPIntersectionUseCase.USE_CASE_8;
					    }
				    }//end>ET
				else if (0 ==compendET)
				    {//end==ET
				useCase = DTPIntersectionUseCase.USE_CASE_8;
				    }  
				else	//end<ET
				    {
				useCase = DTPIntersectionUseCase.USE_CASE_7;
				    }
			    }//ST>begin 
			else if (0 ==compSTbegin)  //ST=begin                
			    {
				if (0 < compendET)
				    {
					if (0 < compendbegin)
					    {
						useCase = DTPIntersectionUseCase.USE_CASE_4;
					    }
					else if (0 == compendbegin)
					    {
						useCase = DTPIntersectionUseCase.USE_CASE_13;
					    }
					else			    //compendbegin	<0
					    {
						useCase = DTPIntersectionUseCase.USE_CASE_8;
					    }
				    }		//end>ET
				else if (0 == compendET)  //end==ET
				    {
					useCase = DTPIntersectionUseCase.USE_CASE_8;
				    }
				else			    //end<ET
				    {
					useCase = DTPIntersectionUseCase.USE_CASE_7;
				    }
			    }//ST==begin2 
			else			    //ST<begin
			    {
				if (0 < compendET)
				    {
					//end>ET
					if (0 < compendST)
					    {
						//end>ST
						if (0 < compendbegin)
						    {
							//end>begin
							useCase = DTPIntersectionUseCase.USE_CASE_4;
						    }
						else if (0 == compendbegin)
						    {
							useCase = DTPIntersectionUseCase.USE_CASE_13;
						    }
						else			    //end<begin
						    {
							useCase = DTPIntersectionUseCase.USE_CASE_11;
						    }
					    }
					else if (0 == compendST)
					    {
						useCase = DTPIntersectionUseCase.USE_CASE_9;
					    }
					else			   //end<ST
					    {
						useCase = DTPIntersectionUseCase.USE_CASE_9;
					    }
				    }
				else if (0 == compendET)
				    {
					//end==ET
					useCase = DTPIntersectionUseCase.USE_CASE_10;
				    }
				else			    //end<ET
				    {
					useCase = DTPIntersectionUseCase.USE_CASE_10;
				    }
			    }
		    }
	    }//ET<ST

	else //ET==ST
	    {
		// Equal start and end on the first slot give no slot at all, so a day-level period such as
		// 08:00–08:00 leaves the day closed.
		useCase = DTPIntersectionUseCase.USE_CASE_13;
	    }

	// Stock the intersection in dayTimePeriod array and return it
	arrayDTP = ENVUtilTimeSheet.completeDayTimeWithTheUseCaseNumber(startTime,
								  endTime,
								  begin,
								  end,
								  useCase);

	return arrayDTP;
    }


    /**
     *         Private method to find the intersection between two FlightLevelRange
     *         Might return one of the FlightLevelRange if one of them is null
     *         Might return NULL if there is no intersection
     *         
     *         
     * @param flightLevel1 : first flight level range
     * @param flightLevel2 : second flight level range
     * @return intersection between the two flight level range, NULL if there is no intersection
     */
    private static FlightLevelRangeReadOnlyInterface computeIntersection(
	    FlightLevelRangeReadOnlyInterface flightLevel1,
	    FlightLevelRangeReadOnlyInterface flightLevel2)
    {
	AltitudeFLReadOnlyInterface min = null;
	FlightLevelRangeReadOnlyInterface interResult = null;
	AltitudeFLReadOnlyInterface interBegin = null;
	AltitudeFLReadOnlyInterface interEnd = null;

	// A null range stands for all levels, so the other range is returned unchanged, and two nulls
	// give null. Touching ranges give a range of a single level. The result is built with the
	// upper bound first.
	if (flightLevel1 == null) {
	    interResult = flightLevel2;
	}else{
	    if (flightLevel2 == null) {
		interResult = flightLevel1;
	    }else{
		//find which flight level is the lower one
		if (flightLevel1.getUpper().compareTo(flightLevel2.getUpper()) <= 0) {
		    min = flightLevel1.getUpper();
		} else {
		    min = flightLevel2.getUpper();
		}
		//find which flight level is the higher one and also check if intersection
		if (flightLevel1.getLower().compareTo(flightLevel2.getLower()) <= 0) {
		    interBegin = flightLevel2.getLower();
		    //set interval only if there is indeed an overlap
		    if (flightLevel2.getLower().compareTo(flightLevel1.getUpper()) <= 0) {
			interEnd = min;
		    }
		} else {
		    interBegin = flightLevel1.getLower();
		    //set interval only if there is indeed an overlap
		    if (flightLevel1.getLower().compareTo(flightLevel2.getUpper()) <= 0) {
			interEnd = min;
		    }
		}
		// If there is an intersection : return the intersection
		if (interEnd != null) {
		    interResult = new FlightLevelRange(interEnd,interBegin);
		} //else result stays at NULL
	    }}

	return interResult;
    }




    /**
     * Compute CDROneType relation of two time sheets days
     * @param timeSheetPeriodicity Time sheet periodicity
     * @param timeSheetAvailabilityPeriodicity Availability time sheet perdiocity
     * @param aDay The period day (the day to check)
     * @return The translated algorithm specification result
     */
    private static CDROneStateType computeTimeSheetCDROneTypePerDay(TimesheetPeriodicityReadOnlyInterface timeSheetPeriodicity,
								    TimesheetPeriodicityReadOnlyInterface timeSheetAvailabilityPeriodicity,
								    DayInWeek aDay)
    {
	ArrayList<DayTimePeriodReadOnlyInterface> arrayDTPAvailability = null;
	ArrayList<DayTimePeriodReadOnlyInterface> arrayDTPTimeSheet = null;

	boolean fullOpenedAvailability = false;
	boolean fullOpenedTimesheet = false;

	CDROneStateType resultPerDay = CDROneStateType.NOT_KNOWN;

	// if instanciated means there is a periodicity for this TS
	// exists a DTP of this TS on the current day
	if (timeSheetAvailabilityPeriodicity == null)
	    {
		fullOpenedAvailability=true;
		// RZ TS becomes opened all day on the current day
	    }
	else
	    {
		arrayDTPAvailability = ENVUtilTimeSheet.whenIsOpenedThisDay(timeSheetAvailabilityPeriodicity,aDay);
	    }

	if (timeSheetPeriodicity == null)
	    {
		fullOpenedTimesheet=true;
		// TS becomes opened all day on the current day
	    }
	else
	    {
		arrayDTPTimeSheet = ENVUtilTimeSheet.whenIsOpenedThisDay(timeSheetPeriodicity,aDay);
	    }

	// When availability is open all day, the requested sheet is CLOSED if it opens at all that
	// day, and NOT_KNOWN otherwise.
	if (fullOpenedAvailability == true)
	    {
		// RZ TS all day: means that X TS allway is closed on this day
		if ((fullOpenedTimesheet == true)
		    ||
		    (arrayDTPTimeSheet != null)
		    )
		    {
			resultPerDay =  CDROneStateType.CLOSED;
		    }
	    }
	else
	    { //  RZ TS has DTP during the current day...
		// With only part-day availability, a requested sheet open all day gives CONFLICT. The
		// exception is a single availability slot from 00:00 with no end.
		if (arrayDTPAvailability != null)
		    {
			// ...with a TS all day: means there is a conflict between TS
			if (fullOpenedTimesheet == true)
			    {
				// but if the RZ TS is opened all day (from 00:00 with no end time), then no conflict
				if (
				    (arrayDTPAvailability.size() == 1 )
				    &&
				    (
				     0 == arrayDTPAvailability.get(0).getStartTime().compareTo(
																   new HHMM(new Hours((short) 0), new Minutes((short) 0)))
				     )
				    &&
				    (null == arrayDTPAvailability.get(0).getEndTime())
				    )
				    {
				resultPerDay = CDROneStateType.CLOSED;
				    }
				else
				    {
				resultPerDay = CDROneStateType.CONFLICT;
				    }
			    }
			else
			    {
				if (arrayDTPTimeSheet != null)
				    {
			for (int j=0; (j < arrayDTPAvailability.size()) && (resultPerDay != CDROneStateType.CONFLICT); j++)
			    {
				CDROneStateType resultPerDayPerPeriod = CDROneStateType.NOT_KNOWN;

				for (int k=0; (k < arrayDTPTimeSheet.size())  && (resultPerDayPerPeriod != CDROneStateType.CONFLICT); k++)
				    {
					resultPerDayPerPeriod = computeTimeSheetCDROneTypePerDayPeriod(arrayDTPTimeSheet.get(k),
											       arrayDTPAvailability.get(j)
											       );
					// return worst result
					if (resultPerDayPerPeriod == CDROneStateType.CONFLICT)
					    {
						resultPerDay = CDROneStateType.CONFLICT;
					    }
					else
					    {
						// In this merge, two different known results give CLOSED, not CONFLICT;
						// only a CONFLICT pair gives CONFLICT. For example, CLOSED with NOT_KNOWN
						// gives CLOSED.
						if (resultPerDay != CDROneStateType.NOT_KNOWN)
						    {
							if (resultPerDay != resultPerDayPerPeriod)
							    {		
								resultPerDay = CDROneStateType.CLOSED;
							    }
						    }
						else
						    {
						resultPerDay = resultPerDayPerPeriod;
						    }
					    }
				    } // for (k < arrayDTPTimeSheet.size())
			    } // for (int j=0; (j < arrayDTPAvailability.size()) && (resultPerDay != CDROneStateType.CONFLICT); j++)
				    }// if (arrayDTPTimeSheet != null)
			    }// if (fullOpenedTimesheet == true) else
		    } // if (arrayDTPAvailability != null)
		else
		    {
			// RZ TS hasn't DTP during the current day and TS is opened during the current day: means NOT_KNOW
			if (
			    (fullOpenedTimesheet == true)
			    ||
			    (arrayDTPTimeSheet != null)
			    )
			    {
		// There are no availability slots this day, so the result stays NOT_KNOWN whether or not
		// the requested sheet opens.
		resultPerDay = CDROneStateType.NOT_KNOWN;
			    } 	
		    }// if (arrayDTPAvailability != null)else
	    } // if (fullOpenedAvailability == true)else

	return resultPerDay;
    } // computeTimeSheetCDROneTypePerDay

    /**
     * Compute CDROne type relation over two day time period
     * @param timeSheetDayPeriod First day period to compare.
     * @param timeSheetAvailabilityDayPeriod Second day period to compare.
     * @return The translated algorithm specification result.
     */
    private static CDROneStateType computeTimeSheetCDROneTypePerDayPeriod(DayTimePeriodReadOnlyInterface timeSheetDayPeriod,
									  DayTimePeriodReadOnlyInterface timeSheetAvailabilityDayPeriod)
    {
	// 24:00 sorts after every time of day, so a slot with no end compares as running to the end of
	// the day.
	int MIDNIGHT = 24;
	CDROneStateType resultPerDayPeriod = CDROneStateType.NOT_KNOWN;
	HHMMReadOnlyInterface aB = timeSheetAvailabilityDayPeriod.getStartTime();
	HHMMReadOnlyInterface aE = timeSheetAvailabilityDayPeriod.getEndTime();
	HHMMReadOnlyInterface tB = timeSheetDayPeriod.getStartTime();
	HHMMReadOnlyInterface tE = timeSheetDayPeriod.getEndTime();

	// no end time means opened until midnight
	if (aE == null)
	    {
		aE = new HHMM(new Hours((short) MIDNIGHT), new Minutes((short) 0));
	    }
	if (tE == null)
	    {
		tE = new HHMM(new Hours((short) MIDNIGHT), new Minutes((short) 0));
	    }

	// With availability 08:00–18:00: a request of 09:00–17:00 gives CLOSED. 07:00–09:00 or
	// 17:00–20:00 gives CONFLICT. 18:00–20:00 or 05:00–07:00 gives NOT_KNOWN.
	if (aB.compareTo(tB) <=0 )
	    {
		//aB <= tB
		if (tE.compareTo(aE) <= 0)
		    {
			resultPerDayPeriod = CDROneStateType.CLOSED;
		    }
		else if (tB.compareTo(aE) < 0)
		    {
			resultPerDayPeriod = CDROneStateType.CONFLICT;
		    }
	    }
	else //aB > tB
	    {
		if (aB.compareTo(tE) < 0)
		    {
			resultPerDayPeriod = CDROneStateType.CONFLICT;
		    }
	    }

	return resultPerDayPeriod;
    } // computeTimeSheetCDROneTypePerDayPeriod

    /**
     * Compute CDROne Type relation over two time sheets for a such date
     * @param timeSheet Time sheet to get type relation over
     * @param timeSheetAvailability Time sheet to get type relation over with the first time sheet
     * @param aDate the requested date
     * @return the Type relation over the two time sheets.
     */
    private static CDROneStateType computeTimeSheetCDROneTypeThisDate(TimeSheetReadOnlyInterface timeSheet,
								      TimeSheetReadOnlyInterface timeSheetAvailability,
								      DateReadOnlyInterface aDate)
    {

	ArrayList<DayTimePeriodReadOnlyInterface> arrayDTPAvailability = null;
	ArrayList<DayTimePeriodReadOnlyInterface> arrayDTPTimeSheet = null;

	CDROneStateType resultPerDayPerPeriods = CDROneStateType.NOT_KNOWN;

	// Both sheets' slots are clipped to this date. If either sheet is closed on the date, the
	// result is NOT_KNOWN. Slots are merged as in computeTimeSheetCDROneTypePerDay, where two
	// different known results give CLOSED.
	arrayDTPAvailability = ENVUtilTimeSheet.whenIsOpenedThisDate(timeSheetAvailability,aDate);
	arrayDTPTimeSheet = ENVUtilTimeSheet.whenIsOpenedThisDate(timeSheet,aDate);

	if (
	    (arrayDTPAvailability != null)
	    &&
	    (arrayDTPTimeSheet != null)
	    )
	    {
		for (int j=0; (j < arrayDTPAvailability.size()) && (resultPerDayPerPeriods != CDROneStateType.CONFLICT); j++)
	    {
		CDROneStateType resultPerDayPerPeriod = CDROneStateType.NOT_KNOWN;

		for (int k=0; (k < arrayDTPTimeSheet.size())  && (resultPerDayPerPeriod != CDROneStateType.CONFLICT); k++)
		{
		    resultPerDayPerPeriod = computeTimeSheetCDROneTypePerDayPeriod(arrayDTPTimeSheet.get(k),
										   arrayDTPAvailability.get(j)
										   );
		    if ( resultPerDayPerPeriod == CDROneStateType.CONFLICT)
			{
			    resultPerDayPerPeriods = CDROneStateType.CONFLICT;
			}
		    else
			{
			    if (resultPerDayPerPeriods != CDROneStateType.NOT_KNOWN)
				{		
				    if (resultPerDayPerPeriods != resultPerDayPerPeriod)
					{
					    resultPerDayPerPeriods = CDROneStateType.CLOSED;
					}
				}
			    else
				{
			    resultPerDayPerPeriods = resultPerDayPerPeriod;
				}
			}
		} // for (k < arrayDTPTimeSheet.size())
	    } // for (int j=0; (j < arrayDTPAvailability.size()) && (resultPerDayPerPeriods != CDROneStateType.CONFLICT); j++)
	    
	    } // if ((arrayDTPAvailability != null) && (arrayDTPTimeSheet != null))

	return  resultPerDayPerPeriods;
    }


    /**
     * Private method to convert a dayTime to hhmm
     * @param aDayTime The DayTime to convert.
     * @return The HHMM
     */
    private static HHMMReadOnlyInterface convertDayTimeToHHMM(DayTimeReadOnlyInterface aDayTime)
    {
	// Seconds are dropped.
	HHMMReadOnlyInterface aHHMM = new HHMM(new Hours(aDayTime.getHour().getValue()),
						     new Minutes(aDayTime.getMinute().getValue()));
	return aHHMM;
    }

    /**
     * Private method to convert an HHMM to a DayTime. With second = 0
     * @param anHHMM The HHMM to convert.
     * @return The DayTime
     */
    private static DayTimeReadOnlyInterface convertHHMMToDayTime(HHMMReadOnlyInterface anHHMM)
    {
	DayTimeReadOnlyInterface aDayTime = new DayTime(new Hours(anHHMM.getHour().getValue()),
						new Minutes(anHHMM.getMinute().getValue()),
						new Seconds((short) 0));
	return aDayTime;
    }

    /**
     * Find which day is the date passed as argument
     * @param aDate The date to check.
     * @return the day (a DayInWeek value).
     */
    private static DayInWeek findWhichDay(DateReadOnlyInterface aDate)
    {
	Calendar cal = Calendar.getInstance();
	DayInWeek day = null;

	// The calendar is not lenient, so an impossible date such as 31 February is rejected. The
	// IllegalArgumentException is thrown by cal.get, not by set, and the method then returns null.
	// Calendar months are zero-based.
	cal.setLenient(false);
	try
	    {
		cal.set(aDate.getYear().getValue(),(aDate.getMonth().getValue() - 1),
			    aDate.getDay().getValue());
		
		// Calendar numbers the days 1 (Sunday) to 7 (Saturday).
		switch (cal.get(Calendar.DAY_OF_WEEK))
		    {
		    case 1:
			day = DayInWeek.SUN;
			break;
		    case 2:
			day = DayInWeek.MON;
			break;
		    case 3:
			day = DayInWeek.TUE;
			break;
		    case 4:
			day = DayInWeek.WED;
			break;
		    case 5:
			day = DayInWeek.THU;
			break;
		    case 6:
			day = DayInWeek.FRI;
			break;
		    case 7:
			day = DayInWeek.SAT;
			break;
		    default:
			break;
		    }
	    }
	catch (java.lang.IllegalArgumentException exc)
	    {
		day = null;
	    }


	return day;
    }

    /**
     * Find areas are uncovered by an opened period
     * @param timeRange Time range region to check
     * @param levelRange Flight level range region to check
     * @param openedPeriod The opened period
     * @return a set of uncovered region
     */
    private static ArrayList<CDRTimeSheetReadOnlyInterface> getAreaNotCoveredByAnOpenedPeriod(TimePeriodReadOnlyInterface timeRange,
											   FlightLevelRangeReadOnlyInterface levelRange,
											   CDRTimeSheetReadOnlyInterface openedPeriod)
    {
	ArrayList<CDRTimeSheetReadOnlyInterface> notCoveredAreas = new ArrayList<CDRTimeSheetReadOnlyInterface>();
	ArrayList<TimePeriodReadOnlyInterface> notPerCoveredAreas = new ArrayList<TimePeriodReadOnlyInterface>();
	// Compute the intersection des TimeRanges
	TimePeriodReadOnlyInterface coveredTP = ENVUtilTimeSheet.computeIntersection(timeRange,openedPeriod.getTimePeriod());
	// Compute the intersection des FlightLevel
	FlightLevelRangeReadOnlyInterface coveredFL = ENVUtilTimeSheet.computeIntersection(levelRange, openedPeriod.getLevelBand());

	TimePeriodReadOnlyInterface notCoveredTP;
	FlightLevelRangeReadOnlyInterface notCoveredFL;

	// if the coveredArea is null, then no intersection
	if (
	    (coveredTP==null) || (coveredFL==null)
	    )
	    {
		// When time or levels do not overlap, the whole area is returned as one uncovered piece. A
		// null level band on one side stands for all levels, as in the level-range
		// computeIntersection.
		Logger.CDMW_DEBUG_9(logger, "ENVUtilTS/areaNotCoveredByAnOpenedPeriod/The area is not covered.");
		notCoveredAreas.add(new CDRTimeSheet(timeRange, null, null,false, levelRange, null));
	    }
	else
	  {
	    // The remainder is cut into pieces that do not overlap. First come the time before and
	    // after the covered period, over the full level range. Then come the levels below and
	    // above the covered band, only within the covered period. Last come the closed gaps of the
	    // periodicity inside the covered period and band. Example: area 08:00–12:00 at FL 100–300,
	    // opened 09:00–11:00 at FL 200–400 with no periodicity. This gives 08:00–09:00 at FL
	    // 100–300, 11:00–12:00 at FL 100–300, and 09:00–11:00 at FL 100–200.
	    if (timeRange.getBegin().compareTo(coveredTP.getBegin()) < 0 )
		{
// The period before the coveredArea is not covered
		    notCoveredTP = new TimePeriod(timeRange.getBegin(),coveredTP.getBegin());
		    notCoveredFL = levelRange;
		    notCoveredAreas.add(new CDRTimeSheet(notCoveredTP, null, null,false, notCoveredFL, null));

	    } // if (timeRange.getBegin().compareTo(coveredTP.getBegin()) < 0 )
	    if (timeRange.getEnd().compareTo(coveredTP.getEnd()) > 0)
		{
// The period after the coveredArea is not covered
		    notCoveredTP = new TimePeriod(coveredTP.getEnd(),timeRange.getEnd());
		    notCoveredFL = levelRange;
		    notCoveredAreas.add(new CDRTimeSheet(notCoveredTP, null, null,false, notCoveredFL, null));

	    } // if (timeRange.getEnd().compareTo(coveredTP.getEnd()) > 0)
	    if (levelRange.getLower().compareTo(coveredFL.getLower()) < 0)
		{
// The level between the low level of the flight level range and the coveredArea is not covered.
		    notCoveredTP = new TimePeriod(coveredTP.getBegin(),coveredTP.getEnd());
		    // Every FlightLevelRange built in this class takes the upper bound first, so this
		    // piece spans levelRange's lower level up to coveredFL's lower level.
		    notCoveredFL = new FlightLevelRange(coveredFL.getLower(), levelRange.getLower());
		    notCoveredAreas.add(new CDRTimeSheet(notCoveredTP, null, null,false, notCoveredFL, null));

	    } // if (levelRange.getLower().compareTo(coveredFL.getLower()) < 0)
	    if (levelRange.getUpper().compareTo(coveredFL.getUpper()) > 0)
		{
// The level between the coveredArea and the high level of the flight level range is not covered.
		    notCoveredTP = new TimePeriod(coveredTP.getBegin(),coveredTP.getEnd());
		    notCoveredFL = new FlightLevelRange( levelRange.getUpper(),coveredFL.getUpper());
		    notCoveredAreas.add(new CDRTimeSheet(notCoveredTP, null, null,false, notCoveredFL, null));

	    } // if (levelRange.getUpper().compareTo(coveredFL.getUpper()) > 0)

// get the areas between the openedperiod intersection area which are not cover because of the periodicity
 	    notPerCoveredAreas = getAreaNotCoveredByPeriodicity(coveredTP,openedPeriod);

// The not covered period by the periodicity are concatened with the coveredFL
	    for (TimePeriodReadOnlyInterface notPerCoveredArea: notPerCoveredAreas)
		{
		    notCoveredAreas.add(new CDRTimeSheet(notPerCoveredArea, null, null,false, coveredFL, null));		    
		}

	    Logger.CDMW_DEBUG_9(logger, "ENVUtilTS/areaNotCoveredByAnOpenedPeriod/The area has been divided into "+notCoveredAreas.size()+" area(s) not covered.");	  
	  } // coveredfl, coveredTP != null

	return notCoveredAreas;
    }

    /**
     * return the sequence of time period not covered in the periodicity of the time sheet
     * @param timeRange the requested time range
     * @param theTimeSheet the time sheet to compare with
     * @return the sequence of time period not covered
     */
    private static ArrayList<TimePeriodReadOnlyInterface> getAreaNotCoveredByPeriodicity(TimePeriodReadOnlyInterface timeRange,TimeSheetReadOnlyInterface theTimeSheet)
    {
	ArrayList<TimePeriodReadOnlyInterface> result = new ArrayList<TimePeriodReadOnlyInterface>();
	DateTimeReadOnlyInterface theDate = timeRange.getBegin();
	DateTimeReadOnlyInterface nextDate;
	boolean state;
	boolean stop = false;

	// This walks the range from one open/closed change to the next using computeNextAlarm and
	// keeps only the closed stretches. It advances only because each alarm lies after theDate. It
	// stops at the first change at or beyond the range end, which is clipped to that end.
	while(stop == false)
	{
	    // calculate if the theTimeSheet periodicty is open or closed
	    state =  isTimeSheetOpenAtDateTime(theTimeSheet,theDate);

	    // use to calculate the next continuous state period
	    nextDate = computeNextAlarm(theDate, theTimeSheet);

	    // end Not Covered period is the date when is open or close to the end of research time period (timeRange)
	    if (nextDate.compareTo(timeRange.getEnd())>=0)
		{
		    stop=true;
		    nextDate = timeRange.getEnd();
		}
	    // only closed time period are registered
	    if (state == false)
		{
		    result.add(new TimePeriod(theDate,nextDate));
		}
	    // new period calculation begin date is the end date of that precedent
	    theDate = nextDate;
	}
	return result;
    }

    /**
     * How many number of day(s) between two date
     * @param theFirstDate The first date you want to compare with the other.
     * @param theSecondDate The second date you want to compare with the other.
     * @return the number of days between the two dates
     */
    private static int howManyDaysBetweenTwoDate(DateReadOnlyInterface theFirstDate,
						 DateReadOnlyInterface theSecondDate)
    {
	// 86,400,000 fits in an int. Example: 1 to 31 March across a spring-forward change is 30 days
	// less one hour, about 29.96 days, which rounds to 30.
	final int MILLISECONDS_PER_DAY = 24 * 3600 * 1000; // The number of milliseconds per day

	Calendar calendar = Calendar.getInstance();
	int result = 0;
	long beginInterPeriod;
	long endInterPeriod;

	// The argument order does not matter, and the result is never negative.
	DateReadOnlyInterface first = theFirstDate;
	DateReadOnlyInterface second = theSecondDate;

	// order the two dates
	if (theSecondDate.compareTo(theFirstDate) < 0)
	    {
		DateReadOnlyInterface trans;
		trans = first;
		first=second;
		second=trans;
	    }

	// The same Calendar is used for both readings. set(y, m, d, 0, 0, 0) leaves the millisecond
	// field as getInstance set it, so it is identical in both readings and cancels out in the
	// difference.
	calendar.set(first.getYear().getValue(),first.getMonth().getValue() - 1, first.getDay().getValue(),0,0,0);
	beginInterPeriod = calendar.getTimeInMillis();

	calendar.set(second.getYear().getValue(),second.getMonth().getValue() - 1, second.getDay().getValue(),0,0,0);
	endInterPeriod = calendar.getTimeInMillis();

        // Rounds to nearest day (days around daylight saving changes are not 24 hours long)
	result = (int) Math.round((endInterPeriod - beginInterPeriod) / (double) MILLISECONDS_PER_DAY);

	return result;
    }

    /**
     * Check weather a date time belongs to a period in week
     * @param aPIW : the period in week
     * @param aDateTime : a datetime
     * @return true if aDateTime belongs to aPIW, else false
     */
    private static boolean isDateTimeBelongsToPeriodInWeek(WeekPeriodReadOnlyInterface aPIW,DateTimeReadOnlyInterface aDateTime)
    {
	int dayIndex;
	int nbreDay = 0;
	DayInWeek firstDayOfPIW = null;
	DayInWeek lastDayOfPIW = null;
	boolean dayFound = false;
	boolean retVal = false;

	firstDayOfPIW = aPIW.getStartDay();
	lastDayOfPIW  = aPIW.getEndDay();

	// nbreDay is how many days past the start day the period reaches. Start ordinal 4 and end
	// ordinal 1 give 1 + 7 − 4 = 4. Equal start and end days give 7, so every weekday is visited.
	if (firstDayOfPIW.ordinal() < lastDayOfPIW.ordinal())
	    {
		nbreDay = (lastDayOfPIW.ordinal() - firstDayOfPIW.ordinal());
	    }
	else
	    {
		nbreDay = (lastDayOfPIW.ordinal() + DAYS_IN_A_WEEK - firstDayOfPIW.ordinal());
	    }

	DayInWeek dayOfTheDate = ENVUtilTimeSheet.findWhichDay(aDateTime.getADate());

	// naviguer on the days
	for (dayIndex = 0; ((dayIndex <= nbreDay) && (!dayFound)); dayIndex++)
	    {
		// Offsets wrap modulo seven, and the first match ends the loop.
		if (dayOfTheDate.ordinal() == ((firstDayOfPIW.ordinal()+dayIndex) % DAYS_IN_A_WEEK))
			{
			// The appropriate day is found
			DayTime startOfPIW = null;
			DayTime endOfPIW   = null;

			dayFound = true;

			// compare the period
			startOfPIW = new DayTime(new Hours(aPIW.getStartTime().getHour().getValue()),
						 new Minutes(aPIW.getStartTime().getMinute().getValue()),
						 new Seconds((short) 0)) ;
			endOfPIW = new DayTime(new Hours(aPIW.getEndTime().getHour().getValue()),
					       new Minutes(aPIW.getEndTime().getMinute().getValue()),
 					       new Seconds( (short) 0)) ;
			// Case: the date falls on the period's single start/end weekday. If start is after
			// end, the period is open except between end and start that day: 18:00–06:00 is open
			// from 18:00 on and before 06:00. If start is before end, it is open on [start, end).
			// Equal times mean open all day.
			if (
			    (dayOfTheDate == firstDayOfPIW)
			    && (dayOfTheDate == lastDayOfPIW)
			    )
			    {
				int compStartAndEnd = startOfPIW.compareTo(endOfPIW);
				if (0 < compStartAndEnd)
				    {
				       if (
					   (0 <= aDateTime.getADayTime().compareTo(startOfPIW))
					   || (0 > aDateTime.getADayTime().compareTo(endOfPIW))
				       )
					   {
					       retVal = true;
					       
				      }
				    }
				else if (0 > compStartAndEnd)
				    {
					if (
					    (0 <= aDateTime.getADayTime().compareTo(startOfPIW))
					    && (0 > aDateTime.getADayTime().compareTo(endOfPIW))
					    )
					    {
						retVal = true;
					    }
					
				    }
				else if (0 == compStartAndEnd) //00:00:00 <= aTime <24:00:00
				    {
					retVal = true;
					
				    }
			    }
			else if (dayOfTheDate ==  firstDayOfPIW)
			    {
				// Opened from firstDay period to the end of the day
				if (0 <= aDateTime.getADayTime().compareTo(startOfPIW))
				    {
					retVal = true;
				    }
			    }
			else if (dayOfTheDate ==  lastDayOfPIW)
			    {
				// Opened from the begin of the day to the last day period
				if (0 > aDateTime.getADayTime().compareTo(endOfPIW))
				    {
					retVal = true;
				    }
			    }
			else if (firstDayOfPIW == lastDayOfPIW)
			    {
				// Any other day of a period that starts and ends on the same weekday. It is open
				// all day when the period wraps the whole week (start at or after end). It is
				// closed when the period is only a window on that one day.
				if (0 <= startOfPIW.compareTo(endOfPIW))
				    {
					retVal = true;
				    }
			    }
			else
			    {
				// Opened all day this day
				retVal = true;
			    }
			}
	    }// for ...
	return retVal;
    } // end isDateTimeBelongsToPeriodInWeek


    /**
     * Check that a HHMM belongs to a DayTimePeriod
     * @param anHHMM The HHMM to check.
     * @param aDTP The dayTimePeriod.
     * @return true if the anHHMM belongs to the aDTP.
     */
    private static boolean isHHMMBelongsToDayLevelPeriod(HHMMReadOnlyInterface anHHMM, DayTimePeriodReadOnlyInterface aDTP)
    {
	boolean retVal = false;
	HHMMReadOnlyInterface startTimeOfDLP = null;
	HHMMReadOnlyInterface endTimeOfDLP = null;
	int compStartandEnd=0;

	startTimeOfDLP = aDTP.getStartTime();
	endTimeOfDLP = aDTP.getEndTime();
	// The end must not be null here. The start is inclusive and the end exclusive. An end before
	// the start wraps past midnight: 22:00–06:00 contains 23:00 and 05:59 but not 06:00. Equal
	// start and end contain nothing.
	compStartandEnd = endTimeOfDLP.compareTo(startTimeOfDLP);
	// endTimeOfDLP > startTimeOfDLP
	if (0< compStartandEnd)
	    {
	if (
	    (startTimeOfDLP.compareTo (anHHMM) <= 0)
	    && (anHHMM.compareTo(endTimeOfDLP) < 0)
	    )
	    {
		// Time included, [BEGIN, END) is opened and includes current time
		retVal = true;
	    }
	    } // endTimeOfDLP > startTimeOfDLP
	else if (0 > compStartandEnd)// endTimeOfDLP < startTimeOfDLP
	    {
		// [00:00 , end) U (beginDTP2, 24:00) periods is opened
		if (
		    (anHHMM.compareTo(endTimeOfDLP) < 0)
		    || (startTimeOfDLP.compareTo (anHHMM) <= 0)
		    )
		    {
			// Time included, [DTP.begin, DTP.end] is opened and includes current time
			retVal = true;
		    }
	    } // else
	return retVal;
    }

    /**
     * Check that two DayTimePeriod belong to an intersection
     * @param dTP1 The first dayTimePeriod to compare with the second dayTimePeriod.
     * @param dTP2 The second dayTimePeriod to compare with the first dayTimePeriod.
     * @return true if the input DayTimePeriod belongs to an intersection
     */
    private static boolean isInIntersection(DayTimePeriodReadOnlyInterface dTP1, DayTimePeriodReadOnlyInterface dTP2)
    {
	boolean inter = false;
	HHMMReadOnlyInterface start1 = dTP1.getStartTime();
	HHMMReadOnlyInterface end1 = dTP1.getEndTime();
	HHMMReadOnlyInterface start2 = dTP2.getStartTime();
	HHMMReadOnlyInterface end2 = dTP2.getEndTime();
	int compST1ST2=0;
	int compST1ET2=0;
	int compST2ET1=0;

	// A null end means open to the end of the day and counts as later than any start. The overlap
	// is strict: 08:00–10:00 and 10:00–12:00 do not intersect, while two slots with the same start
	// always do.
	compST1ST2=start1.compareTo(start2);
	if(end2!=null)
	    {
	compST1ET2=start1.compareTo(end2);
	    }
	else
	    {
		compST1ET2=-1;
	    }
	if(end1!=null)
	    {
	compST2ET1=start2.compareTo(end1);
	    }
	else
	    {
		compST2ET1=-1;
	    }
	// ST1 > ST2
	if (0< compST1ST2)
	    {
	// ET2 > ST1
	if (0 > compST1ET2)
	    {
			inter=true;
	    }
	    }//ST1 > ST2
	else if (0 == compST1ST2)// ST1==ST2
	{
		// ST1 == ST2
		inter = true;	
	}
	else if (0 > compST2ET1)// ST1 < ST2
	    {
		// ST2 < end1
		inter = true;
	    }
	return inter;
    }



    private static boolean isLevelBandInIntersection(FlightLevelRangeReadOnlyInterface lB1, FlightLevelRangeReadOnlyInterface lB2)
    {
	boolean withIntersection = false;
	// Unlike the time checks, the bounds here are inclusive: FL 100–200 and 200–300 intersect. A
	// null band on either side stands for all levels and always intersects.
	if (
	    (lB1 != null)
	    &&
	    (lB2 != null)
	    )
	    {
	int lower1 = lB1.getLower().getValue();
	int upper1 = lB1.getUpper().getValue();
	int lower2 = lB2.getLower().getValue();
	int upper2 = lB2.getUpper().getValue();
	if ((lower1 <= lower2 && upper1 >= lower2) || (lower2 <= lower1 && upper2 >= lower1))
	    {
		// intersection
		withIntersection = true;
	    }
	    }
	else
	    { // no one
	withIntersection = true;
	    }
	return withIntersection;
    }


    /**
     * Check if the two timesheet has intersection. On the date passed as argument. Return a boolean
     * @param timesheet1 The first timesheet to compare with the second one.
     * @param timesheet2 The second timesheet to compare with the first one.
     * @param aDate The date date to check.
     * @return True if there is an intersection. False in another case.
     */
    private static boolean isTimeSheetsInIntersectionThisDate(TimeSheetReadOnlyInterface timesheet1,
							      TimeSheetReadOnlyInterface timesheet2,
							      DateReadOnlyInterface aDate)
    {
	ArrayList<DayTimePeriodReadOnlyInterface> arrayDTP1 = null;
	ArrayList<DayTimePeriodReadOnlyInterface> arrayDTP2 = null;
	boolean inter = false;

	arrayDTP1 = ENVUtilTimeSheet.whenIsOpenedThisDate(timesheet1, aDate);
	arrayDTP2 = ENVUtilTimeSheet.whenIsOpenedThisDate(timesheet2, aDate);

	if (null != arrayDTP1 && null != arrayDTP2)
	{
		for (int i1 = 0; i1 < arrayDTP1.size() && (false == inter); i1++)
		    {
			for (int i2 = 0; i2 < arrayDTP2.size() && (false == inter); i2++)
			    {
				inter = ENVUtilTimeSheet.isInIntersection(arrayDTP1.get(i1),
							  arrayDTP2.get(i2));
			    }
		    }
	    }

	return inter;
    }

    /**
     * Check when is the timeSheet is opened a this day
     * @param aTS The timesheet to verify
     * @param aDate The day to verify
     * @return all periods of open when this TimeSheet is opened on this day, null if is closed this day
     */
    private static ArrayList<DayTimePeriodReadOnlyInterface> whenIsOpenedThisDate(TimeSheetReadOnlyInterface aTS,DateReadOnlyInterface aDate)
    {
	ArrayList<DayTimePeriodReadOnlyInterface> arrayResult = null;
	ArrayList<DayTimePeriodReadOnlyInterface> arrayByDay = null;
	DayInWeek dayToCheck = ENVUtilTimeSheet.findWhichDay(aDate);
	TimePeriodReadOnlyInterface tP = aTS.getTimePeriod();
	boolean dateIsBegin=false;
	boolean dateIsEnd=false;
	boolean dateIsOutTP=false;
	// Only the dates are compared here. The begin and end times are applied by the clipping below.
	int compDateAndBegin=aTS.getTimePeriod().getBegin().getADate().compareTo(aDate);
	int compDateAndEnd=aTS.getTimePeriod().getEnd().getADate().compareTo(aDate);

	if (0 == compDateAndBegin)
	    {
		dateIsBegin=true;
	    }
	else if (compDateAndBegin > 0)
	    {
		dateIsOutTP=true;
	    }
	if (0 == compDateAndEnd)
	    {
		dateIsEnd=true;
	    }
	else if (compDateAndEnd < 0)
	    {
		dateIsOutTP=true;
	    }
	// A date before the begin date or after the end date returns null.
	if (!dateIsOutTP)
	    {
		// Find dayTimePeriod on this day :
		if (null != aTS.getPeriodicity())
		    {
			// The list here is freshly built on every call, either below or by
			// whenIsOpenedThisDay, so editing it in place changes nothing shared.
			arrayByDay = ENVUtilTimeSheet.whenIsOpenedThisDay(aTS.getPeriodicity(), dayToCheck);
		    }
		else
		    { // no periodicity - open all day
			arrayByDay = new ArrayList<DayTimePeriodReadOnlyInterface>();
			arrayByDay.add(new DayTimePeriod(new HHMM(new Hours((short) 0), new Minutes((short) 0)), null));
		    }
		if (null != arrayByDay)
		    {
	
			// On the begin date, a slot starting before the begin time is dropped if it ends by
			// then, and otherwise made to start at it. Example: with begin 10:30, slots
			// 08:00–09:00 and 09:00–12:00 leave only 10:30–12:00.
			if (dateIsBegin)
			    {
				HHMMReadOnlyInterface tPBegin = new HHMM(tP.getBegin().getADayTime().getHour(),
									 tP.getBegin().getADayTime().getMinute());
				for (int i = 0; i < arrayByDay.size(); i++)
				    {
					if (arrayByDay.get(i).getStartTime().compareTo(tPBegin) < 0)
					    {
						if((null != arrayByDay.get(i).getEndTime())
						   && (arrayByDay.get(i).getEndTime().compareTo(tPBegin) <= 0))
						    {
							// Period before calculated time (no changementd needed, just removing it)
							arrayByDay.set(i, null);
						    }
						else
						{
						    HHMMReadOnlyInterface end = arrayByDay.get(i).getEndTime();
						    // Period after begin a TimePeriod
						    arrayByDay.set(i, new DayTimePeriod(tPBegin, end));
						}
					    }
					// No else
				    }
			    }
			// On the end date, a slot ending after the end time (or with no end) is dropped if it
			// starts at or after that time, and otherwise cut at it. Example: with end 14:00, the
			// slot 09:00–open becomes 09:00–14:00.
			if (dateIsEnd)
			{
			    HHMMReadOnlyInterface tPEnd = new HHMM(tP.getEnd().getADayTime().getHour(),
							tP.getEnd().getADayTime().getMinute());
			    for (int i = 0; i < arrayByDay.size(); i++)
				{
				    if ((null != tPEnd) && (null != arrayByDay.get(i))
					&& ((null == arrayByDay.get(i).getEndTime()) || (tPEnd.compareTo(arrayByDay.get(i).getEndTime()) < 0)))
					{
					    if (tPEnd.compareTo(arrayByDay.get(i).getStartTime()) <= 0)
					    {
						// Period after end of time TimePeriods
						arrayByDay.set(i, null);
					    }
					else
					    {
						HHMMReadOnlyInterface begin = arrayByDay.get(i).getStartTime();
						// Period before end of time TimePeriod
						arrayByDay.set(i, new DayTimePeriod(begin, tPEnd));
					    }
					}
				    // No else
				}
			    }
		    }
	    }
	// Remove the null dayTime periods
	if (null != arrayByDay)
	    { 
		// Dropped slots were set to null so that indices stayed stable during clipping, and they
		// are skipped here. The result is null rather than empty when nothing remains.
		for (int i = 0; i < arrayByDay.size(); i++)
		    {
			if (arrayByDay.get(i) != null)
			    {
				if (null == arrayResult)
				    {
					arrayResult = new  ArrayList<DayTimePeriodReadOnlyInterface>();
				    }
				arrayResult.add(arrayByDay.get(i));
			    }
		    }
	    }
	return arrayResult;	
    }

    /**
     * Check when is opened this day
     * @param aTP The timeSheetPeriodicity to verify
     * @param aDIW The days to verify *
     * @return The period when this TimeSheetPeriodicity is opened, null if is closed this day
     */
    private static ArrayList<DayTimePeriodReadOnlyInterface> whenIsOpenedThisDay(TimesheetPeriodicityReadOnlyInterface aTP,DayInWeek aDIW)
    {
	ArrayList<DayTimePeriodReadOnlyInterface> arrayResult = null;

	// Returns null on a closed day, never an empty list.
	switch (aTP.getPeriod().getKind())
	    {
	    case WEEKDAY:
		// Test for week days
		if (aTP.getPeriod().getWeekDay().ordinal() == aDIW.ordinal())
		    {
			// Intersecting the day-level period with the whole day (00:00 with no end) splits a
			// period that wraps midnight: 22:00–06:00 becomes 00:00–06:00 and 22:00–end of day.
			if (null != aTP.getDayLevelPeriod())
			    {
				// Find the matching time intervals in the day time period
				arrayResult = ENVUtilTimeSheet.computeIntersection(new DayTimePeriod(aTP.getDayLevelPeriod().getStartTime(),aTP.getDayLevelPeriod().getEndTime()),
						     new DayTimePeriod(new HHMM(new Hours((short) 0), new Minutes((short) 0)),null));
			    }
			else
			    {
				// Return a array with an only period time between 00:00:00 and 24:00:00

				arrayResult = new ArrayList<DayTimePeriodReadOnlyInterface>();
				arrayResult.add( new DayTimePeriod(new HHMM(new Hours((short) 0), new Minutes((short) 0)),null));
			    }
		    }
		// else: Never open/closed this day => arrayResult = null
		break;
	    case PERIODINWEEK:
		{
		    // Test for day period
		    DayTimePeriodReadOnlyInterface dTP = ENVUtilTimeSheet.whenIsOpenedThisDay(aTP.getPeriod().getPeriodInWeek(),aDIW);

		    // dTP is this weekday's slice of the week period, and a day-level period restricts it
		    // further.
		    if (null != dTP)
			{	
			    // If open in this day (testing only the week day period, not the date time)
			    if (null != aTP.getDayLevelPeriod())
				{
				    arrayResult = ENVUtilTimeSheet.computeIntersection(aTP.getDayLevelPeriod(), dTP);
				}
			    else
				{
				    arrayResult = new ArrayList<DayTimePeriodReadOnlyInterface>();
				    // A week period on a single weekday whose end time is before its start time
				    // gives a slice that wraps midnight. That slice is split into 00:00–end and
				    // start–end of day.
				    if
					(
					 (0 == aTP.getPeriod().getPeriodInWeek().getStartDay().compareTo(aTP.getPeriod().getPeriodInWeek().getEndDay()))
					 && (aTP.getPeriod().getPeriodInWeek().getEndTime().compareTo(aTP.getPeriod().getPeriodInWeek().getStartTime()) < 0)
					 )
					{
					    // endtime<starttime: opened from 00:00 to end time and from start time to end of day
					    arrayResult.add( new DayTimePeriod(new HHMM(new Hours((short) 0), new Minutes((short) 0)), dTP.getEndTime()));
					    arrayResult.add( new DayTimePeriod(dTP.getStartTime(), null));
					}
				    else
					{
					    arrayResult = new ArrayList<DayTimePeriodReadOnlyInterface>();
					    arrayResult.add(dTP);
					}
				}
			}
		    //  else: Never open/closed this day => arrayResult = null
		    break;
		}
	    default:
		break;
	    }
	return arrayResult;	
    }


    /**
     * Check when is opened a this day
     * @param aWP The weekPeriod to verify
     * @param aDIW The days to verify
     * @return The period when this weekPeriod is opened, null if is closed this day
     */
    private static DayTimePeriodReadOnlyInterface whenIsOpenedThisDay(WeekPeriodReadOnlyInterface aWP,DayInWeek aDIW)
    {
	HHMMReadOnlyInterface begin = null;
	HHMMReadOnlyInterface end = null;
	DayInWeek beginDay = aWP.getStartDay();
	DayInWeek endDay = aWP.getEndDay();
	HHMMReadOnlyInterface beginTime = aWP.getStartTime();
	HHMMReadOnlyInterface endTime = aWP.getEndTime();
	DayTimePeriod result = null;
	// Example with an end day after the start day: the start day is open from the start time, and
	// the end day from 00:00 to the end time. The days between are open all day and the rest are
	// closed. When the end day's ordinal is lower, the period wraps the end of the week, so the
	// days up to the end day or from the start day are open. A null end on the result means to the
	// end of the day.
	int comp = endDay.ordinal() - beginDay.ordinal(); // >0 : {MON, ..., SUN} : begin id less than end
	                                                  // <0 : element not included in the set => MON - beginDay - endDay - beginDay- SUN
							  //    0 : begin=end means no duration except if () time is different
	if (comp > 0)
	    // {MON, ..., SUN}
	    {
		// Found if open this day :
		if (aDIW.ordinal() == beginDay.ordinal())
		    {
			// Case 1 with aP2
			begin = beginTime;
		    }
		else if (aDIW.ordinal() == endDay.ordinal())
		    {
			// Case 2 with aP2
			begin = new HHMM(new Hours((short) 0), new Minutes((short) 0));
			end = endTime; 
		    }
		else if ((aDIW.ordinal() > beginDay.ordinal())
			 &&
			 (aDIW.ordinal() < endDay.ordinal()))
		    {
			// Case 3 with aP2
			begin = new HHMM(new Hours((short) 0), new Minutes((short) 0));
		    }
		// Else : closed this day
	    }
	else if (comp < 0)
	    // Case : the period wraps around the end of the week
	    {
		if (aDIW.ordinal() == beginDay.ordinal())
		    {
			// Case 1 with aP2
			begin = beginTime;
		    }
		else if (aDIW.ordinal() == endDay.ordinal())
		    {
			// Case 2 with aP2
			begin = new HHMM(new Hours((short) 0), new Minutes((short) 0));
			end = endTime; 
		    }
		// Case : aDIW is neither the begin day nor the end day
		else if ((aDIW.ordinal() <= endDay.ordinal())
			 ||
			 (aDIW.ordinal() >= beginDay.ordinal()))
		    {
			// Case 3 with aP2 : open from 00:00 to 24:00
			begin = new HHMM(new Hours((short) 0), new Minutes((short) 0));
		    }
		// Else : closed this day
	    }
	else if (comp == 0)
	    {
		// Same start and end day. If the end is after the start, only that day opens, between the
		// two times. If the end is before the start, every other day opens in full and that day
		// gets a slice whose start is after its end. Equal times open every day in full.
		int endAfterBegin = endTime.compareTo(beginTime);
		// begin day == end day
		if (0 < endAfterBegin)
		    {
			if (aDIW.ordinal() == beginDay.ordinal())
			    {
				begin = beginTime;
				end = endTime;
			    }
		    // Else : closed this day
		    }
		else if (0 > endAfterBegin)
		    {
			if (aDIW.ordinal() == beginDay.ordinal())
			    {
				begin = beginTime;
				end = endTime;
			    }
			else
			    {
				begin = new HHMM(new Hours((short) 0), new Minutes((short) 0)); 
			    }
		    }
		else if (0 == endAfterBegin)
		    {
			begin = new HHMM(new Hours((short) 0), new Minutes((short) 0));
		    }
	    }
	//else Never open/closed this day
	// Check if resultat not null and not equival
	if ((begin != null) && (0 != begin.compareTo(end)))
	    {
		result = new DayTimePeriod(begin, end);
	    }
	return result;	
    }

    /**
     * Private method to display a TimePeriod in string.
     * @param timeRange TimePeriod
     * @return TimePeriod on string.
     */
    private static String toString(TimePeriodReadOnlyInterface timeRange)
    {
	String res = new String(
	"From " + ENVUtilDate.toString(timeRange.getBegin()) + " to " 
	+ENVUtilDate.toString(timeRange.getEnd())
	);

	return res;
    }

    /**
     * Private method to display a TimePeriod and a FlightLevelRange into one display.
     * @param timeRange TimePeriod.
     * @param levelRange FlightLevelRange.
     * @return TimePeriod and FlightLevelRange.
     */
    private static String toString(TimePeriodReadOnlyInterface timeRange, FlightLevelRangeReadOnlyInterface levelRange)
    {
	String res = new String(
	"From " + ENVUtilDate.toString(timeRange.getBegin()) + " to " 
	+ENVUtilDate.toString(timeRange.getEnd())+ ((levelRange == null) ? " anf for all level " : " and from " +levelRange.getLower().getValue()+" to "+levelRange.getUpper().getValue())
	);

	return res;
    }

    /**
     * Private method to display a timeSheet in string.
     * @param timeSheet : one timeSheet.
     * @return timeSheet's fields in string.
     */
    private static String toString(TimeSheetReadOnlyInterface timeSheet)
    {
	String res = new String(
	"TP : from " + ENVUtilDate.toString(timeSheet.getTimePeriod().getBegin()) + " to "
	+ENVUtilDate.toString(timeSheet.getTimePeriod().getEnd())+
	" and Periodicity : "
	+
	(((timeSheet.getPeriodicity()==null))?
	 "null"
		:
		((timeSheet.getPeriodicity().getPeriod()==null)?
		 "WeekPeriod null / "
		 :
		 "WeekPeriod : "+timeSheet.getPeriodicity().getPeriod().getKind().toString()+
		 ((timeSheet.getPeriodicity().getPeriod().getKind()==KindOfPeriodicity.PERIODINWEEK)?
		  " "+timeSheet.getPeriodicity().getPeriod().getPeriodInWeek().getStartDay().toString()+
		  " "+ENVUtilDate.toString(timeSheet.getPeriodicity().getPeriod().getPeriodInWeek().getStartTime())+
		  " to "+timeSheet.getPeriodicity().getPeriod().getPeriodInWeek().getEndDay().toString()+
		  " "+ENVUtilDate.toString(timeSheet.getPeriodicity().getPeriod().getPeriodInWeek().getEndTime())+
		  " / "
		  :
		  " each "+timeSheet.getPeriodicity().getPeriod().getWeekDay().toString()+" / "
		 )
		)+
		((timeSheet.getPeriodicity().getDayLevelPeriod()==null)?
		 "DayPeriod null"
		 :
		 "DayPeriod : "+
		 ENVUtilDate.toString(timeSheet.getPeriodicity().getDayLevelPeriod().getStartTime())+
		 " to "+
		 ENVUtilDate.toString(timeSheet.getPeriodicity().getDayLevelPeriod().getEndTime())
		)
		)
	);
	return res;
    }


}
