package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time.DateTimeFactory;

/**
 * Static helpers between the CFL and CPR DateTime types; never instantiated.
 */
public final class DateTimeConverter {

    private DateTimeConverter() {
    	
    }
    
	/*
	 * **********************************
	 *	Method : buildDataTypeFromAO
	 */
	/**
	 * Build an DateTime data type from an cpr application objects.
	 * @param dateTimeROI
	 * 			cpr application object 
	 */

	public static com.calnevel.cfl.IOData.Common.Utility.Time.DateTime buildDataTypeFromAO(
			com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface dateTimeROI) { 
		
		com.calnevel.cfl.IOData.Common.Utility.Time.DateTime dateTime = null;
		
		dateTime = DateTimeFactory.create();
		
		// Date and day time are converted separately, so a null part of dateTimeROI fails in the
		// nested converter.
		dateTime.aDate = DateConverter.buildDataTypeFromAO(dateTimeROI.getADate());
		dateTime.aDayTime = DayTimeConverter.buildDataTypeFromAO(dateTimeROI.getADayTime());
		
		return dateTime;
	}
	
	/**
	 * Creates the application layer DateTime object from the CORBA IDL DateTime.
	 * @param cflDateTime
	 *
	 */
	public static com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface buildAOFromDataType(
			final com.calnevel.cfl.IOData.Common.Utility.Time.DateTime cflDateTime) {

		// Both parts are built before the DateTime, and a null cflDateTime part throws there.
		final com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface aDate = DateConverter.buildAOFromDataType(cflDateTime.aDate);
		final com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface aDayTime = DayTimeConverter.buildAOFromDataType(cflDateTime.aDayTime);
		
		return new com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTime(aDate, aDayTime);
	}
}
