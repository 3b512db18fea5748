package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time.HHMMFactory;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;

/**
 * Static helpers between the CFL and CPR HHMM types, which hold an hour and a minute only.
 */
public final class HHMMConverter {

    private HHMMConverter() {
    	
    }
    
	/*
	 * **********************************
	 *	Method : buildDataTypeFromAO
	 */
	/**
	 * Build an HHMM data type from an cpr application objects.
	 * @param hHMMROI
	 * 			cpr application object 
	 */

	public static com.calnevel.cfl.IOData.Common.Utility.Time.HHMM buildDataTypeFromAO(
			com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface hHMMROI) { 
		
		com.calnevel.cfl.IOData.Common.Utility.Time.HHMM hHMM = null;
		
		hHMM = HHMMFactory.create();
		
		// Values are copied unchanged; an hour of 24 or a minute of 60 is passed through as is.
		hHMM.hour =hHMMROI.getHour().getValue();
		hHMM.minute =hHMMROI.getMinute().getValue();
		
		return hHMM;
	}
	
	/**
	 * Creates the application layer HHMM object from the CORBA IDL HHMM.
	 * @param cflHHMM
	 *
	 */
	public static com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface buildAOFromDataType(
			final com.calnevel.cfl.IOData.Common.Utility.Time.HHMM cflHHMM) {

		com.calnevel.cpr.data.IOData.Common.Utility.Units.HoursReadOnlyInterface hour = null;
		com.calnevel.cpr.data.IOData.Common.Utility.Units.MinutesReadOnlyInterface minute = null;
		
		// Each field is wrapped in its CPR unit type in the same order the HHMM constructor takes
		// them.
		hour = new Hours(cflHHMM.hour);
		minute = new Minutes(cflHHMM.minute);

		return new com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMM(hour, minute);
	}
}
