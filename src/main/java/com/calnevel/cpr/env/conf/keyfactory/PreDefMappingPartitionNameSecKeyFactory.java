/*
 * Secondary-key factory that keys a predefined mapping by the partition name reached through its
 * uid's mapping partition.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingReadOnlyInterface;

public class PreDefMappingPartitionNameSecKeyFactory implements SecKeyFactory<MappingPartitionNameReadOnlyInterface,
																				PreDefMappingReadOnlyInterface>{

	/** Class logger. */
	private static Logger LOGGER = 
			Logger.Get_Logger("COMW_ENV");
	

	/**
	 * Walks getUid(), then getMappingPartition(), then getPartitionName(); a null at any step
	 * before the last raises NullPointerException, and the final value is returned unchanged.
	 */
	public MappingPartitionNameReadOnlyInterface getSecKey (PreDefMappingReadOnlyInterface aAO){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "" );
		MappingPartitionNameReadOnlyInterface preDefMappingName=  aAO.getUid().getMappingPartition().getPartitionName();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "" );
		return preDefMappingName;
	}

}
