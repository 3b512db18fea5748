/*
 * Entry point of the meteo conversion chain, turning an external MeteoData sample into the
 * internal read-only object through the DdsDataTypeToAoConverter contract. It copies the period id
 * and rebuilds the technical stamp from the item and collection versions. Each prediction is
 * passed to MeteoPredictionToAoConverter, which in turn converts cells and then profiles. Entry to
 * and return from the function are logged to the COMW_ENV logger.
 */
package com.calnevel.cpr.env.meteo.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Meteo.MeteoData;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoPredictionReadOnlyInterface;

public class MeteoDataToAoConverter
    implements DdsDataTypeToAoConverter<MeteoData, MeteoDataReadOnlyInterface> {

    //
    // Logger to use in the class
    //
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
    * Converts a MeteoDataAO from a MeteoData. 
    *
    * @param cflMeteoData The data type to convert.
    * @return The MeteoData converted into a MeteoDataAO.
    */
    @Override
    public MeteoDataReadOnlyInterface buildAOFromDataType(MeteoData cflMeteoData)
	throws AoCreationException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

	Logger.CDMW_DEBUG_NOALERT(LOGGER, "Conversion of the Corba MeteoData into an AO MeteoData.");

	// Creating an object MeteoDataReadOnlyInterface 
	MeteoDataReadOnlyInterface theMeteoData = null; 
	short periodId = cflMeteoData.periodId;
	// The item version goes straight into Stamp, while the collection version is first wrapped in
	// CollectionStamp; a null techStamp throws NullPointerException here.
	StampReadOnlyInterface techStamp = new Stamp(cflMeteoData.techStamp.itemVersion, new CollectionStamp(cflMeteoData.techStamp.collectionVersion));
	ArrayList<MeteoPredictionReadOnlyInterface> predictions = new ArrayList<MeteoPredictionReadOnlyInterface>();
	
	// A null or empty prediction array yields an empty list rather than null.
	if ( null != cflMeteoData.theMeteoPrediction && 0 != cflMeteoData.theMeteoPrediction.length) {
	    for ( int i = 0; i < cflMeteoData.theMeteoPrediction.length; i++) {
		MeteoPredictionReadOnlyInterface theMeteoPrediction = null;
		theMeteoPrediction = MeteoPredictionToAoConverter.buildAOFromDataType(cflMeteoData.theMeteoPrediction[i]);
		predictions.add(theMeteoPrediction);		
	    }
	}

	theMeteoData = new com.calnevel.cpr.data.IOData.External.Meteo.MeteoData(periodId, techStamp, predictions);

	// The return log is reached only on success; an exception from any prediction leaves the
	// method before this line.
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return theMeteoData;
    }
}
