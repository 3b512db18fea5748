/*
 * Secondary-key factory that keys an OE record by the responsibility returned from its
 * getResponsibleOf accessor.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public class OERespSecKeyFactory implements SecKeyFactory<ResponsibilityReadOnlyInterface,
OEReadOnlyInterface>{

	/** Class logger. */
	private static Logger LOGGER = 
			Logger.Get_Logger("COMW_ENV");
	

	/**
	 * Whatever getResponsibleOf returns, null included, becomes the key; a null aAO raises
	 * NullPointerException.
	 */
	public  ResponsibilityReadOnlyInterface getSecKey (OEReadOnlyInterface aAO){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "" );
		ResponsibilityReadOnlyInterface respOfOE=  aAO.getResponsibleOf();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "" );
		return respOfOE;
	}	
}
