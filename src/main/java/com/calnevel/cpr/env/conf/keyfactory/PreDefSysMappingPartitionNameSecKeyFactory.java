/*
 * Derives the single secondary key under which a predefined system mapping is indexed. The key is
 * the partition name of the mapping partition named in the mapping's uid, so mappings that share a
 * partition share a key.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingReadOnlyInterface;

/**
 * This class provides secondary keys for the collection of
 * PreDefSysMappings sorted by mapping partition name
 */
public class PreDefSysMappingPartitionNameSecKeyFactory implements
	SecKeyFactory<MappingPartitionNameReadOnlyInterface, PreDefSysMappingReadOnlyInterface> {

    /**
     * Static logger shared by all instances, used only for the entry and return traces.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    @Override
    public MappingPartitionNameReadOnlyInterface getSecKey(PreDefSysMappingReadOnlyInterface aAO) {
	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

	MappingPartitionNameReadOnlyInterface preDefMappingName = aAO.getUid().getMappingPartition()
		.getPartitionName();

	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

	return preDefMappingName;
    }

}
