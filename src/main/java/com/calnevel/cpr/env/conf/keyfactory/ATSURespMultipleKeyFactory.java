/*
 * Multiple-keys factory that keys an ATSU record by every responsibility in its configuration, so
 * the record is reachable through any of them.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

public class ATSURespMultipleKeyFactory implements MultipleKeysFactory<ResponsibilityReadOnlyInterface,
ATSUReadOnlyInterface>{

	/** Class logger. */
	private static Logger LOGGER = 
			Logger.Get_Logger("COMW_ENV");
	

	/**
	 * Returns getConfiguration().getResps() directly, with no copy or filtering here; duplicates
	 * or an empty list pass through as they are.
	 */
	public  ReadOnlyList<ResponsibilityReadOnlyInterface> getMultipleKeys
				(ATSUReadOnlyInterface anAO){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "" );
		ReadOnlyList<ResponsibilityReadOnlyInterface> resps=  
				anAO.getConfiguration().getResps();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "" );
		return resps;
	}

}
