/*
 * Supplies the several keys under which a qualification area is indexed by responsibility. Each
 * responsibility the area lists becomes a key, so one area is reachable from every one of its
 * responsibilities.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * This class provides secondary keys for the collection of
 * QualificationAreas sorted by Resp
 */
public class QualificationAreaRespMultipleKeyFactory implements
MultipleKeysFactory<ResponsibilityReadOnlyInterface, QualificationAreaReadOnlyInterface> {

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	@Override
	public ReadOnlyList<ResponsibilityReadOnlyInterface> getMultipleKeys(QualificationAreaReadOnlyInterface anAO) {
		//Log debug traces
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// The responsibility list is handed back unchanged, so duplicates or an empty list pass
		// straight through to the indexing caller.
		ReadOnlyList<ResponsibilityReadOnlyInterface> resps = anAO.getResps();

		//Log debug traces
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return resps;
	}

}
