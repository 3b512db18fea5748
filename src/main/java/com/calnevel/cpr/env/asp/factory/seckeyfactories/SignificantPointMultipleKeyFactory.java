package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;

/**
 * This class is a design pattern Factory for getting Secondary Keys
 * from a given SignificantPointReadOnlyInterface object
 */
public class SignificantPointMultipleKeyFactory implements SecKeyFactory<SignificantPointNameReadOnlyInterface, SignificantPointReadOnlyInterface>{
	
	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Default constructor.
	 */
	public SignificantPointMultipleKeyFactory()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	
	
	/**
     * returns the secondary Key for a given Atomic Object. It means that it
     * returns a SignificantPointNameReadOnlyInterface.
     * from a SignificantPointReadOnlyInterface secondary Key is the primary Key Name
     *
     * @param anAO the Atomic Object for which the secondary Key is requested
     * @return the secondary Key
     */
    @Override
    public SignificantPointNameReadOnlyInterface getSecKey(SignificantPointReadOnlyInterface anAO)
    {
    	// anAO.getKey() must be a SignificantPointKeyReadOnlyInterface, or ClassCastException is
    	// thrown. Only the name part of the primary key is kept, so points sharing a name share
    	// this secondary key. A single key is returned, not a list.
    	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
    	SignificantPointNameReadOnlyInterface key = 
    		anAO.getKey().getName();
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    	return key;
    }// end of getSecKey
}
