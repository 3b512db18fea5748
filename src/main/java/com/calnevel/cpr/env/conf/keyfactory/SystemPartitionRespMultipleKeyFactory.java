/*
 * Supplies the several keys under which a system partition is indexed by responsibility. Each
 * responsibility the partition lists becomes one key for that partition.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * This class provides secondary keys for the collection of
 * SystemPartitions sorted by Resp
 */
public class SystemPartitionRespMultipleKeyFactory implements
MultipleKeysFactory<ResponsibilityReadOnlyInterface, SystemPartitionReadOnlyInterface> {

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	@Override
	public ReadOnlyList<ResponsibilityReadOnlyInterface> getMultipleKeys(SystemPartitionReadOnlyInterface anAO) {
		//Log debug traces
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// The partition's own responsibility list is returned without copying or filtering, so an
		// empty list leaves the partition under no responsibility key.
		ReadOnlyList<ResponsibilityReadOnlyInterface> resps = anAO.getResps();

		//Log debug traces
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return resps;
	}

}
