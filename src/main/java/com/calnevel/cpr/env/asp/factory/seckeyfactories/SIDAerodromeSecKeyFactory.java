package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDReadOnlyInterface;

/**
 * This class is a design pattern Factory for getting Secondary Keys from SIDReadOnlyInterface
 */
public class SIDAerodromeSecKeyFactory implements SecKeyFactory<AirportNameReadOnlyInterface, SIDReadOnlyInterface>{
	
	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Default constructor.
	 */
	public SIDAerodromeSecKeyFactory()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	

	
	/**
     * returns the secondary Key for a given Atomic Object. It means that it
     * returns the ICAO name of the aerodrome of a SID
     *
     * @param aAO the Atomic Object for which the secondary Key is requested
     * @return the secondary Key
     */
    @Override
    public AirportNameReadOnlyInterface getSecKey(SIDReadOnlyInterface aAO)
    {
    	// The chain from designator to ICAO name is not null-checked, so any missing link throws
    	// NullPointerException. All SIDs of one aerodrome share the same secondary key.
    	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
    	AirportNameReadOnlyInterface secKey;

    	/* Get the Aerodrome */
    	secKey = aAO.getDesignator().getTheAerodrome().getTheAerodromeId().getTheIcaoName(); 
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    	return secKey;
    
    }// end of getSecKey

}
