/*
 * Converts an AerodromeData received as a DDS data type into an AOAerodromeData application
 * object. buildAOFromDataType first looks up the static aerodrome definition by the incoming name
 * in the aerodrome const-values proxy, and fails with AoCreationException when none exists. It
 * then converts each incoming runway with a RunwayDataToAoConverter bound to that aerodrome. The
 * result is assembled from the QNH, transition level, aerodrome, runways and two enum values
 * mapped by constant name. The constructor only logs entry and exit.
 */
package com.calnevel.cpr.env.asp.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Airspace.ModeSCapability;
import com.calnevel.cfl.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeData;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Pressure;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeData;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AORunwayDataReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPAerodromeConstValuesProxyFactory;

/**
 * Builds a AOAerodromeDataReadOnlyInterface from an AerodromeData DataType
 */
public class AerodromeDataToAoConverter implements DdsDataTypeToAoConverter<AerodromeData, AOAerodromeDataReadOnlyInterface> {

	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Constructor
	 */
	public AerodromeDataToAoConverter(){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AOAerodromeDataReadOnlyInterface buildAOFromDataType(AerodromeData inData) throws AoCreationException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// First retrieve the AerodromeReadOnlyInterface from the ConstValue ProxyFactory
		AerodromeReadOnlyInterface aerodrome = ASPAerodromeConstValuesProxyFactory.getInstance().
				getAerodromeConstValuesProxyIndexedByAirportName().getItemNoThrow(new AirportName(
						new String(inData.name)));
		// The lookup uses getItemNoThrow, so an unknown name shows up as null here; this check
		// turns it into a logged AoCreationException before any runway is converted.
		if(aerodrome == null)
		{
			String message="No Aerodrome defined for the given Aerodrome Name.";
			Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
			AoCreationException exc = new AoCreationException(message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		// now build the runways
		ArrayList<AORunwayDataReadOnlyInterface> aoRunways = new ArrayList<AORunwayDataReadOnlyInterface>();
		RunwayDataToAoConverter runwayDataToAoConverter = new RunwayDataToAoConverter(aerodrome);
		// Runways are converted in array order, and an exception from any single runway conversion
		// propagates, so no partial aerodrome is returned.
		for(int ind=0; ind<inData.runways.length; ind++)
		{
			aoRunways.add(runwayDataToAoConverter.buildAOFromDataType(inData.runways[ind]));
		}
		// Now build the AOAerodromeDataReadOnlyInterface
		AOAerodromeData aoAerodromeData = new AOAerodromeData(
				new Pressure(inData.QNH),
				new AltitudeFL(inData.transitionLevel),
				aerodrome,
				aoRunways,
				com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection.valueOf(inData.altitudeCorrection.toString().substring(AltitudeCorrection.class.getSimpleName().length() + 1)),
				com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ModeSCapability.valueOf(inData.modeSCapability.toString().substring(ModeSCapability.class.getSimpleName().length() + 1)));
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return aoAerodromeData;
	}
}
