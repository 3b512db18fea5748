/*
 * Validates the arguments of warning-builder operations before they are used: each method logs its
 * entry, tests its input against null, emptiness or the MAX_OE cap from SWDesignConstants, and
 * either throws a WngBuilderException whose type names the faulty input or logs success and
 * returns. The class keeps no state besides its logger, so calls can come in any order and one
 * check has no effect on later ones.
 */
package com.calnevel.cpr.comw.wngbuilder.semanticcheck;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.FlightKey;
import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionName;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.wngbuilder.interfaces.SemanticCheckInterface;
import com.calnevel.cpr.comw.wngbuilder.utility.SWDesignConstants;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderException;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderExceptionType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public class SemanticCheck implements SemanticCheckInterface {

	private Logger logger = Logger.Get_Logger("SemanticCheck");

	/**
	 * The warning name is mandatory, while the OE array and responsibility list are optional: null
	 * passes, but a supplied one must be non-empty.
	 */
	public void buildWarning(String toBeChecked, ServedOE[] optOEList, ReadOnlyList<ResponsibilityReadOnlyInterface> optResponsibility) throws WngBuilderException {
		// Logging
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "prepareWarningData");
		Logger.CDMW_DEBUG_NOALERT(logger, "SemanticCheck: prepareWarningData method:");

		//Checking Warning Name input
		if ( toBeChecked == SWDesignConstants.NULL_OBJECT || toBeChecked.length()==0 ) {
			throw new WngBuilderException("Warning Name is empty or null", WngBuilderExceptionType.INPUT_WARNING_NAME_ERROR); 
		}

		//Checking OEList input
		if (optOEList != SWDesignConstants.NULL_OBJECT) {
			if ( optOEList.length == 0) {
				throw new WngBuilderException("The input OEList list is empty", WngBuilderExceptionType.INPUT_OE_LIST_ERROR);
			} else if ( optOEList.length > SWDesignConstants.MAX_OE ) {
				throw new WngBuilderException("The dimension of the ServedOE array is too big", WngBuilderExceptionType.INPUT_OE_LIST_ERROR);
			}
		}

		//Checking Responsibility input
		if (optResponsibility != SWDesignConstants.NULL_OBJECT) {
			if (optResponsibility.size() == 0) {
				throw new WngBuilderException("The input Responsibility list is empty or null", WngBuilderExceptionType.INPUT_RESPONSIBILITY_LIST_ERROR);
			}
		}

		Logger.CDMW_DEBUG_NOALERT(logger, "SemanticCheck ok");
	}

	public void addOEs(ServedOE[] listOEs) throws WngBuilderException{
        // Logging
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "addOEs");
		Logger.CDMW_DEBUG_NOALERT(logger, "SemanticCheck: addOEs method:");

        //Checking OEList input
		if ( listOEs == SWDesignConstants.NULL_OBJECT || listOEs.length==0 ) {
			throw new WngBuilderException("The input list is empty or null", WngBuilderExceptionType.INPUT_OE_LIST_ERROR);
		} else if ( listOEs.length > SWDesignConstants.MAX_OE) {
			throw new WngBuilderException("The dimension of the ServedOE array is too big", WngBuilderExceptionType.INPUT_OE_LIST_ERROR);
		}
		Logger.CDMW_DEBUG_NOALERT(logger, "SemanticCheck ok");

	}

	public void setFlightPlanIndicator(OptLocalUID flightPlanIndicator) throws WngBuilderException{
		//Logging
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "setFlightPlanIndicator");
		Logger.CDMW_DEBUG_NOALERT(logger, "SemanticCheck: setFlightPlanIndicator method:");

		// An OptLocalUID whose discriminator() is false is rejected exactly like null, with the
		// same error type.
		if ( flightPlanIndicator == SWDesignConstants.NULL_OBJECT || !flightPlanIndicator.discriminator()) {
			throw new WngBuilderException("The FlightPlanIndicator is empty or null", WngBuilderExceptionType.INPUT_FLIGHT_PLAN_INDICATOR_ERROR);
		}
        Logger.CDMW_DEBUG_NOALERT(logger, "SemanticCheck ok");

	}


	public void setPartitionName(OptMappingPartitionName partitionName) throws WngBuilderException{
		//Logging
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "setPartitionName");
		Logger.CDMW_DEBUG_NOALERT(logger, "SemanticCheck: setPartitionName method:");

		// Same rule as the flight plan indicator: both null and a false discriminator() throw.
		if ( partitionName == SWDesignConstants.NULL_OBJECT || !partitionName.discriminator()) {
			throw new WngBuilderException("The PartitionName is empty or null", WngBuilderExceptionType.INPUT_PARTITION_NAME_ERROR);
		}
        Logger.CDMW_DEBUG_NOALERT(logger, "SemanticCheck ok");

	}

	public void setFlightKey(FlightKey flightKey) throws WngBuilderException{
		//Logging
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "setFlightKey");
		Logger.CDMW_DEBUG_NOALERT(logger, "SemanticCheck: setFlightKey method:");

		// Only null is rejected; the key's contents are not inspected.
		if ( flightKey == SWDesignConstants.NULL_OBJECT ) {
			throw new WngBuilderException("The FlightKey is empty or null", WngBuilderExceptionType.INPUT_FLIGHT_KEY_ERROR);
		}
        Logger.CDMW_DEBUG_NOALERT(logger, "SemanticCheck ok");

	}


}
