/*
 * Secondary-key factory for LpAtsuCorresp records: the key of each record is the ATSU name the
 * record refers to, taken as is from the record.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.LpAtsuCorrespReadOnlyInterface;

public class ATSUNameLpAtsuCorrespSecKeyFactory implements SecKeyFactory<ATSUNameReadOnlyInterface,
LpAtsuCorrespReadOnlyInterface>{

	/** Class logger. */
	private static Logger LOGGER = 
			Logger.Get_Logger("COMW_ENV");
	

	/**
	 * Returns getTheATSU() with no null check: a null aAO raises NullPointerException, and a null
	 * ATSU reference is returned as the key unchanged.
	 */
	public  ATSUNameReadOnlyInterface getSecKey (LpAtsuCorrespReadOnlyInterface aAO){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "" );
		ATSUNameReadOnlyInterface atsuNameOfLP=  aAO.getTheATSU();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "" );
		return atsuNameOfLP;
	}
}
