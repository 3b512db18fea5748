/*
 * Secondary-key factory that keys an OE record by the role returned from its getRoleOf accessor.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

public class OERoleSecKeyFactory implements SecKeyFactory<RoleReadOnlyInterface,
OEReadOnlyInterface>{

	/** Class logger. */
	private static Logger LOGGER = 
			Logger.Get_Logger("COMW_ENV");
	

	/**
	 * No check is made on the result, so a null role is returned as the key and a null aAO raises
	 * NullPointerException.
	 */
	public RoleReadOnlyInterface getSecKey (OEReadOnlyInterface aAO){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "" );
		RoleReadOnlyInterface roleOfOE=  aAO.getRoleOf();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "" );
		return roleOfOE;
	}
	
}
