package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time.TypeOfPeriodicityFactory;
import com.calnevel.cfl.IOData.Common.Utility.Time.DayInWeek;
import com.calnevel.cfl.IOData.Common.Utility.Time.TypeOfPeriodicity;
import com.calnevel.cfl.IOData.Common.Utility.Time.WeekPeriod;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.KindOfPeriodicity;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TypeOfPeriodicityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.WeekPeriodReadOnlyInterface;

/**
 * This class provide utility to convert an IODataType TypeOfPeriodicity in an
 * AO TypeOfPeriodicity and vice versa.
 */
final public class TypeOfPeriodicityConverter {

  // private constructor -> no instantiation allowed
  private TypeOfPeriodicityConverter() {
  }

  /**
   * Build an IODataType TypeOfPeriodicity from an AO TypeOfPeriodicity.
   *
   * @param typeOfPeriodicityROI
   *            the AO TypeOfPeriodicity.
   * @return an IODataType TypeOfPeriodicity.
   * @throws AoCreationException
   *             when can't initialize the IODataType due to AO creation failure
   */
  public static TypeOfPeriodicity buildDataTypeFromAO(final TypeOfPeriodicityReadOnlyInterface typeOfPeriodicityROI) throws AoCreationException {
	TypeOfPeriodicity typeOfPeriodicity=null;
	WeekPeriod weekPeriod=null;
	DayInWeek dayInWeek=null;
	
	typeOfPeriodicity=TypeOfPeriodicityFactory.create();
	// The kind selects which single union branch is filled, and only the getter matching that kind
	// is read. For any other kind the union is returned as the factory created it, with no branch
	// set.
	switch(typeOfPeriodicityROI.getKind()){
	case PERIODINWEEK:
		weekPeriod=WeekPeriodConverter.buildDataTypeFromAO(typeOfPeriodicityROI.getPeriodInWeek());
		typeOfPeriodicity.periodInWeek(weekPeriod);
		break;
	case WEEKDAY:
		dayInWeek=DayInWeekConverter.buildDataTypeFromAO(typeOfPeriodicityROI.getWeekDay());
		typeOfPeriodicity.weekDay(dayInWeek);
		break;
	default:
		break;
	}
	return typeOfPeriodicity;
  }

  /**
   * Build an AO TypeOfPeriodicity from an IODataType TypeOfPeriodicity.
   *
   * @param cflTypeOfPeriodicity
   *            the IODataType TypeOfPeriodicity.
   * @return an AO TypeOfPeriodicity.
   * @throws AoCreationException
   *             when can't initialize the AO due to IODataType creation failure
   */
  public static TypeOfPeriodicityReadOnlyInterface buildAOFromDataType(final TypeOfPeriodicity cflTypeOfPeriodicity) throws AoCreationException {
	  KindOfPeriodicity kindOfPeriodicity=null;
	  WeekPeriodReadOnlyInterface periodInWeek=null;
	  // Fully qualified because the imported IOData DayInWeek takes the simple name.
	  com.calnevel.cpr.data.IOData.Common.Utility.Time.DayInWeek weekDay=null;
	  // The union discriminator is mapped to an AO kind first. That kind then decides which one
	  // branch accessor is read.
	  kindOfPeriodicity=KindOfPeriodicityConverter.buildAOFromDataType(cflTypeOfPeriodicity.discriminator());
	  switch(kindOfPeriodicity){
	  	case PERIODINWEEK:
			periodInWeek=WeekPeriodConverter.buildAOFromDataType(cflTypeOfPeriodicity.periodInWeek());
			break;
		case WEEKDAY:
			weekDay=DayInWeekConverter.buildAOFromDataType(cflTypeOfPeriodicity.weekDay());
			break;
		// For any other kind, both periodInWeek and weekDay are passed as null to the AO.
		default:
			break;
	  }
	  // Constructor arguments are kind, week period, then week day; at most one of the last two is
	  // non-null.
	  return new com.calnevel.cpr.data.IOData.Common.Utility.Time.TypeOfPeriodicity(kindOfPeriodicity, periodInWeek, weekDay);
  }
}
