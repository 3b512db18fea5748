/*
 * Multiple-keys factory whose keys for an ATSU record are the OEs listed in that ATSU's
 * configuration, so one ATSU can be found under each of its OEs.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

public class ATSUOEMultipleKeyFactory implements MultipleKeysFactory<OEReadOnlyInterface,
																	ATSUReadOnlyInterface> {


	/** Class logger. */
	private static Logger LOGGER = 
			Logger.Get_Logger("COMW_ENV");
	

	/**
	 * The list from getOEs is returned with no copy made here; an empty list yields no keys, and a
	 * null configuration raises NullPointerException.
	 */
	public  ReadOnlyList<OEReadOnlyInterface> getMultipleKeys (ATSUReadOnlyInterface anAO){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "" );
		ReadOnlyList<OEReadOnlyInterface> allOEs=  anAO.getConfiguration().getOEs();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "" );
		return allOEs;
	}
	
}
