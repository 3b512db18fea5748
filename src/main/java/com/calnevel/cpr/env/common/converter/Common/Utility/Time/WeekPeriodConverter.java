package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time.WeekPeriodFactory;
import com.calnevel.cfl.IOData.Common.Utility.Time.WeekPeriod;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.WeekPeriodReadOnlyInterface;

/**
 * This class provide utility to convert an IODataType WeekPeriod in an
 * AO WeekPeriod and vice versa.
 */
final public class WeekPeriodConverter {

  // private constructor -> no instantiation allowed
  private WeekPeriodConverter() {
  }

  /**
   * Build an IODataType WeekPeriod from an AO WeekPeriod.
   *
   * @param weekPeriodROI
   *            the AO WeekPeriod.
   * @return an IODataType WeekPeriod.
   * @throws AoCreationException
   *             when can't initialize the IODataType due to AO creation failure
   */
  public static WeekPeriod buildDataTypeFromAO(final WeekPeriodReadOnlyInterface weekPeriodROI) throws AoCreationException {
	WeekPeriod weekPeriod=null;
	
	// All four fields are always set. Each value is handed to its converter directly, with no null
	// check here.
	weekPeriod=WeekPeriodFactory.create();
	weekPeriod.startDay=DayInWeekConverter.buildDataTypeFromAO(weekPeriodROI.getStartDay());
	weekPeriod.endDay=DayInWeekConverter.buildDataTypeFromAO(weekPeriodROI.getEndDay());
	weekPeriod.startTime=HHMMConverter.buildDataTypeFromAO(weekPeriodROI.getStartTime());
	weekPeriod.endTime=HHMMConverter.buildDataTypeFromAO(weekPeriodROI.getEndTime());
	
	return weekPeriod;
  }

  /**
   * Build an AO WeekPeriod from an IODataType WeekPeriod.
   *
   * @param cflWeekPeriod
   *            the IODataType WeekPeriod.
   * @return an AO WeekPeriod.
   * @throws AoCreationException
   *             when can't initialize the AO due to IODataType creation failure
   */
  public static WeekPeriodReadOnlyInterface buildAOFromDataType(final WeekPeriod cflWeekPeriod) throws AoCreationException {
	  DayInWeek startDay=null;
	  DayInWeek endDay=null;
	  HHMMReadOnlyInterface startTime=null;
	  HHMMReadOnlyInterface endTime=null;
	  // Mirrors buildDataTypeFromAO field for field, so start and end days and times are converted
	  // the same way in both directions.
	  startDay=DayInWeekConverter.buildAOFromDataType(cflWeekPeriod.startDay);
	  endDay=DayInWeekConverter.buildAOFromDataType(cflWeekPeriod.endDay);
	  startTime=HHMMConverter.buildAOFromDataType(cflWeekPeriod.startTime);
	  endTime=HHMMConverter.buildAOFromDataType(cflWeekPeriod.endTime);
	  
	  // Arguments are positional: start day, end day, start time, end time. Swapping two arguments
	  // of the same type still compiles.
	  return new com.calnevel.cpr.data.IOData.Common.Utility.Time.WeekPeriod(startDay, endDay, startTime, endTime);
  }
}
