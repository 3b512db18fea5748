/*
 * Converts a calendar date both ways between the IDL Date struct, which holds plain day, month and
 * year fields, and the application Date built from Years, Months and Days unit wrappers.
 * DateTimeConverter calls both directions for the date half of a DateTime.
 */
package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time.DateFactory;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Days;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Months;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Years;

public final class DateConverter {

    private DateConverter() {
    	
    }
    
	/*
	 * **********************************
	 *	Method : buildDataTypeFromAO
	 */
	/**
	 * Build an Date data type from an cpr application objects.
	 * @param dateROI
	 * 			cpr application object 
	 */

	public static com.calnevel.cfl.IOData.Common.Utility.Time.Date buildDataTypeFromAO(
			com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface dateROI) { 
		
		com.calnevel.cfl.IOData.Common.Utility.Time.Date date = null;
		
		date = DateFactory.create();
		
		// Each unit's getValue result is copied as is, with no range check; a null dateROI or a
		// null unit getter result throws NullPointerException.
		date.day =dateROI.getDay().getValue();
		date.month =dateROI.getMonth().getValue();
		date.year =dateROI.getYear().getValue();
		
		return date;
	}
	
	/**
	 * Creates the application layer Date object from the CORBA IDL Date.
	 * @param cflDate
	 *
	 */
	public static com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface buildAOFromDataType(
			final com.calnevel.cfl.IOData.Common.Utility.Time.Date cflDate) {

		// The raw struct fields are wrapped in unit objects, and the Date constructor takes them
		// in year, month, day order, not the day-first order used when filling the struct.
		final com.calnevel.cpr.data.IOData.Common.Utility.Units.YearsReadOnlyInterface year = new Years(cflDate.year);
		final com.calnevel.cpr.data.IOData.Common.Utility.Units.MonthsReadOnlyInterface month = new Months(cflDate.month);
		final com.calnevel.cpr.data.IOData.Common.Utility.Units.DaysReadOnlyInterface day = new Days(cflDate.day);

		return new com.calnevel.cpr.data.IOData.Common.Utility.Time.Date(year, month, day);
	}
}
