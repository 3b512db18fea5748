package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time.OptDayTimePeriodFactory;
import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time.TimesheetPeriodicityFactory;
import com.calnevel.cfl.IOData.Common.Utility.Time.DayTimePeriod;
import com.calnevel.cfl.IOData.Common.Utility.Time.OptDayTimePeriod;
import com.calnevel.cfl.IOData.Common.Utility.Time.TimesheetPeriodicity;
import com.calnevel.cfl.IOData.Common.Utility.Time.TypeOfPeriodicity;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TypeOfPeriodicityReadOnlyInterface;

/**
 * This class provide utility to convert an IODataType TimesheetPeriodicity in an
 * AO TimesheetPeriodicity and vice versa.
 */
final public class TimesheetPeriodicityConverter {

  // private constructor -> no instantiation allowed
  private TimesheetPeriodicityConverter() {
  }

  /**
   * Build an IODataType TimesheetPeriodicity from an AO TimesheetPeriodicity.
   *
   * @param timesheetPeriodicityROI
   *            the AO TimesheetPeriodicity.
   * @return an IODataType TimesheetPeriodicity.
   * @throws AoCreationException
   *             when can't initialize the IODataType due to AO creation failure
   */
  public static TimesheetPeriodicity buildDataTypeFromAO(final TimesheetPeriodicityReadOnlyInterface timesheetPeriodicityROI) throws AoCreationException {
    TimesheetPeriodicity timesheetPeriod=null;
    DayTimePeriod dayTimePeriod=null;
    // The optional wrapper is always created and assigned, so dayLevelPeriod is never null in the
    // result; when the AO has no day-level period it is left without a value.
    OptDayTimePeriod optDayTimePeriod=OptDayTimePeriodFactory.create();
    TypeOfPeriodicity typeOfPeriodicity=null;
    
    timesheetPeriod=TimesheetPeriodicityFactory.create();
    // The day-level period is optional on the AO side; only a non-null one is converted and stored
    // in the wrapper.
    if(null!=timesheetPeriodicityROI.getDayLevelPeriod()){
    	 dayTimePeriod=DayTimePeriodConverter.buildDataTypeFromAO(timesheetPeriodicityROI.getDayLevelPeriod());
    	 optDayTimePeriod.value(dayTimePeriod);
    }
    timesheetPeriod.dayLevelPeriod=optDayTimePeriod;
    // The period is optional here as well; when the AO has none, the result's period field stays
    // null.
    if(null!=timesheetPeriodicityROI.getPeriod()){
    	typeOfPeriodicity=TypeOfPeriodicityConverter.buildDataTypeFromAO(timesheetPeriodicityROI.getPeriod());
    }
    timesheetPeriod.period=typeOfPeriodicity;
    
    return timesheetPeriod;
  }

  /**
   * Build an AO TimesheetPeriodicity from an IODataType TimesheetPeriodicity.
   *
   * @param cflTimesheetPeriodicity
   *            the IODataType TimesheetPeriodicity.
   * @return an AO TimesheetPeriodicity.
   * @throws AoCreationException
   *             when can't initialize the AO due to IODataType creation failure
   */
  public static TimesheetPeriodicityReadOnlyInterface buildAOFromDataType(final TimesheetPeriodicity cflTimesheetPeriodicity) throws AoCreationException {
	  TypeOfPeriodicityReadOnlyInterface typeOfPeriodicity=null;
	  DayTimePeriodReadOnlyInterface dayLevelPeriod=null;
	  // A null period is passed on as null; the day-level period is guarded by its discriminator.
	  if(null!=cflTimesheetPeriodicity.period){
		  typeOfPeriodicity=TypeOfPeriodicityConverter.buildAOFromDataType(cflTimesheetPeriodicity.period);
	  }
	  // A false discriminator means the optional holds no value, so the AO receives a null
	  // day-level period.
	  if(false!=cflTimesheetPeriodicity.dayLevelPeriod.discriminator()){
		  dayLevelPeriod=DayTimePeriodConverter.buildAOFromDataType(cflTimesheetPeriodicity.dayLevelPeriod.value());
	  }
	  
	  // Fully qualified because the imported IOData TimesheetPeriodicity takes the simple name.
	  return new com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicity(dayLevelPeriod, typeOfPeriodicity);
  }
}
