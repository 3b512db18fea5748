package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;

/**
 * This class is a design pattern Factory for getting Secondary Keys from InterestVolumeReadOnlyInterface
 */
public class InterestVolumeAirspaceNameSecKeyFactory implements SecKeyFactory<AirspaceVolumeNameReadOnlyInterface, InterestVolumeReadOnlyInterface>{
	
	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Default constructor.
	 */
	public InterestVolumeAirspaceNameSecKeyFactory()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	

	
	/**
     * returns the secondary Key for a given Atomic Object. It means that it
     * returns the AirspaceVolumeNameReadOnlyInterface of the airspace volume
     * of an Interest Volume
     *
     * @param anAO the Atomic Object for which the secondary Key is requested
     * @return the secondary Key
     * @throws ENVDataNotFoundException if the airspace volume has no name
     */
    @Override
    public AirspaceVolumeNameReadOnlyInterface getSecKey(InterestVolumeReadOnlyInterface anAO)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
    	// getAirspaceVolume() is dereferenced without a check, so a missing volume raises
    	// NullPointerException rather than ENVDataNotFoundException.
    	AirspaceVolumeNameReadOnlyInterface secondaryKey = null;

    	/* Get the name of the airspace volume*/
    	secondaryKey = anAO.getAirspaceVolume().getName();
    	// A missing name is turned into an exception, so this method never returns a null key.
    	if (secondaryKey == null) {
    		// The primary key is appended so the message identifies which interest volume lacks a
    		// name.
    		throw new ENVDataNotFoundException("No Volume Name defined for this Interest Volume"+anAO.getKey());
    	}

    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    	return secondaryKey;
    
    }// end of getSecKey
}
