/*
 * Multiple-keys factory that turns one ATSU record into a list of keys holding just its name. A
 * fresh list is built on each call and holds one element.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

public class ATSUNameMultipleKeyFactory implements MultipleKeysFactory<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface>{

	/** Class logger. */
	private static Logger LOGGER = 
			Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * The name is reached through getName().getName(), so a null anAO or a null first getName()
	 * result raises NullPointerException before the list is returned.
	 */
	public ReadOnlyList<ATSUNameReadOnlyInterface> getMultipleKeys
			(ATSUReadOnlyInterface anAO) {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "" );
		// A new list per call means callers never share the returned key list with one another or
		// with the ATSU record.
		ArrayList<ATSUNameReadOnlyInterface> allNames= 
				new ArrayList<ATSUNameReadOnlyInterface>();
		allNames.add(anAO.getName().getName());
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "" );
		return allNames;
	}
	

}
