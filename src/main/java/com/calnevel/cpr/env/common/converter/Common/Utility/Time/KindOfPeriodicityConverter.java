/*
 * Maps periodicity kinds both ways between the IDL KindOfPeriodicity and the application
 * KindOfPeriodicity through EnumConverter's name matching. A constant present on only one side
 * throws AoCreationException, so a new constant needs a same-named counterpart in both enums.
 */
package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.env.common.converter.EnumConverter;

public final class KindOfPeriodicityConverter {

    private KindOfPeriodicityConverter() {
    	
    }

	public static com.calnevel.cfl.IOData.Common.Utility.Time.KindOfPeriodicity buildDataTypeFromAO(
			com.calnevel.cpr.data.IOData.Common.Utility.Time.KindOfPeriodicity kindOfPeriodicityAO) throws AoCreationException { 
		
		EnumConverter<com.calnevel.cfl.IOData.Common.Utility.Time.KindOfPeriodicity, com.calnevel.cpr.data.IOData.Common.Utility.Time.KindOfPeriodicity> converter = null;
		converter = new EnumConverter<com.calnevel.cfl.IOData.Common.Utility.Time.KindOfPeriodicity, com.calnevel.cpr.data.IOData.Common.Utility.Time.KindOfPeriodicity> ();
		
		// from_int(1) only fixes the IDL class to search; the lookup reads the public field named
		// KindOfPeriodicity_ plus the application constant's name, so PERIODINWEEK gives the field
		// KindOfPeriodicity_PERIODINWEEK.
		com.calnevel.cfl.IOData.Common.Utility.Time.KindOfPeriodicity kOP = com.calnevel.cfl.IOData.Common.Utility.Time.KindOfPeriodicity.from_int(1); 
		kOP = converter.enumCprToCfl(kindOfPeriodicityAO, kOP);
		
		return kOP;
	}
	
	public static com.calnevel.cpr.data.IOData.Common.Utility.Time.KindOfPeriodicity buildAOFromDataType(
			final com.calnevel.cfl.IOData.Common.Utility.Time.KindOfPeriodicity cflKindOfPeriodicity) throws AoCreationException {

		// PERIODINWEEK only names the application enum class for Enum.valueOf and is overwritten
		// by the converted value.
		com.calnevel.cpr.data.IOData.Common.Utility.Time.KindOfPeriodicity kOP = com.calnevel.cpr.data.IOData.Common.Utility.Time.KindOfPeriodicity.PERIODINWEEK ;
		EnumConverter<com.calnevel.cfl.IOData.Common.Utility.Time.KindOfPeriodicity, com.calnevel.cpr.data.IOData.Common.Utility.Time.KindOfPeriodicity> converter = null;
		converter = new EnumConverter<com.calnevel.cfl.IOData.Common.Utility.Time.KindOfPeriodicity, com.calnevel.cpr.data.IOData.Common.Utility.Time.KindOfPeriodicity> ();
		
		kOP = converter.enumCflToCpr(cflKindOfPeriodicity, kOP);
		
		return kOP;
	}
}
