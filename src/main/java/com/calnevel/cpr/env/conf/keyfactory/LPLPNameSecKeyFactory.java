/*
 * Secondary-key factory that keys an LP record by its own name, read straight from the record.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;

public class LPLPNameSecKeyFactory implements SecKeyFactory<LPNameReadOnlyInterface,
LPReadOnlyInterface>{

	/** Class logger. */
	private static Logger LOGGER = 
			Logger.Get_Logger("COMW_ENV");
	

	/**
	 * The key is exactly getName() of the record; no null check is made, so a null aAO raises
	 * NullPointerException.
	 */
	public LPNameReadOnlyInterface getSecKey (LPReadOnlyInterface aAO){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "" );
		LPNameReadOnlyInterface lpNameOfLP=  aAO.getName();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "" );
		return lpNameOfLP;
	}
	
}
