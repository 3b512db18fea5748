package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARReadOnlyInterface;

/**
 * This class is a design pattern Factory for getting Secondary Keys from STARReadOnlyInterface
 */
public class STARAerodromeSecKeyFactory implements SecKeyFactory<AirportNameReadOnlyInterface, STARReadOnlyInterface>{
	
	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Default constructor.
	 */
	public STARAerodromeSecKeyFactory()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	

	/**
	 * returns the ICAO name of the aerodrome of a STAR
	 */
	@Override
	public AirportNameReadOnlyInterface getSecKey(STARReadOnlyInterface aAO)
    {
    	// The designator, aerodrome and id are chained without null checks. Every STAR of the same
    	// aerodrome yields the same secondary key.
    	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
    	AirportNameReadOnlyInterface secKey;

    	/* Get the Aerodrome */
    	secKey = aAO.getDesignator().getTheAerodrome().getTheAerodromeId().getTheIcaoName(); 
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    	return secKey;
    
    }// end of getSecKey

}
