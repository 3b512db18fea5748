/*
 * Secondary-key factory that keys a predefined frequency affectation plan by the mapping partition
 * returned from its uid's getQualArea accessor.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;

public class PreDefFreqAffectationPlanQASecKeyFactory implements SecKeyFactory<MappingPartitionReadOnlyInterface,
																				PreDefFreqAffectationPlanReadOnlyInterface>{

	/** Class logger. */
	private static Logger LOGGER = 
			Logger.Get_Logger("COMW_ENV");
	

	/**
	 * planUID holds the result of getQualArea, not the uid itself; a null uid raises
	 * NullPointerException before any key is produced.
	 */
	public MappingPartitionReadOnlyInterface getSecKey (PreDefFreqAffectationPlanReadOnlyInterface aAO){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "" );
		MappingPartitionReadOnlyInterface planUID=  aAO.getUid().getQualArea();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "" );
		return planUID;
	}
}
