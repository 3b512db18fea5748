package com.calnevel.cpr.comw.wngpublisher.semanticcheck;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cpr.comw.wngpublisher.interfaces.SemanticCheckInterface;
import com.calnevel.cpr.comw.wngpublisher.utility.SWDesignConstants;
import com.calnevel.cpr.comw.wngpublisher.warningexception.WngPublisherException;
import com.calnevel.cpr.comw.wngpublisher.warningexception.WngPublisherExceptionType;

/**
 * The Class SemanticCheck.
 * A class to Warning Manager which will perform syntactic check
 * on input parameter for warning writing, update and delete functional interface.
 */
public class SemanticCheck implements SemanticCheckInterface {
	/** The logger. */
	private Logger logger = Logger.Get_Logger("WarningManager");

	//************************************************************
	/**
	 *  The method  validates the format of the input data in the 
	 * 	WarningOccurenceData structure before it is passed to the 
	 * 	warning manager
	 *  Pre-conditions: None.
	 *  Post-conditions: None. 
	 *
	 *@param  wngData   the warning occurence data to check
	 * @throws WngPublisherException if any check failed.
	 */ 	
	//************************************************************	 
	public void checkWrite ( WarningOccurenceData wngData) throws WngPublisherException {
		FunctionLogger.CDMW_LOG_FUNCTION (logger, "checkWrite");

		//----------------------------------------------------------
		//check offlinedata.warningname

		Logger.CDMW_DEBUG_3(logger, "Semantic Check Write"  );

		// if offline data is null
		if (wngData.offLineData == SWDesignConstants.NULL_OBJECT) {
			// A missing offLineData and a missing warning name both raise
			// INPUT_WARNING_NAME_ERROR, so callers cannot tell them apart by type.
			throw new WngPublisherException("offLineData is null",WngPublisherExceptionType.INPUT_WARNING_NAME_ERROR);
		}
		else {
			if (wngData.offLineData.theWarningName== SWDesignConstants.NULL_OBJECT) {
				throw new WngPublisherException("warningName is null",WngPublisherExceptionType.INPUT_WARNING_NAME_ERROR);				
			}
		}
		
		//----------------------------------------------------------
		//check timestamp
		if (wngData.timeStamp < SWDesignConstants.MIN_TIME_STAMP) {
			// Zero is accepted here, unlike checkUpdate, which also rejects a time stamp equal to
			// MIN_TIME_STAMP (0).
			throw new WngPublisherException("timestamp is not a valid value",WngPublisherExceptionType.INPUT_TIMESTAMP_ERROR);
		}


		Logger.CDMW_DEBUG_3(logger, "SemanticCheck ok" );

	}

	//************************************************************
	/**
	 *  The method  validates the format of the input data in the 
	 * 	ackWngData method before it is passed to the 
	 * 	warning manager
	 *  Pre-conditions: None.
	 *  Post-conditions: None. 
	 *
	 * @param warningId the warning ID
	 * @param timeStamp the warning time stamp
	 * @param OEList    the OE that acknowledge the warning 
	 * 
	 * @throws WngPublisherException if any check failed.
	 */ 	
	//************************************************************	 
	public void checkUpdate (int warningId, long timeStamp, ServedOE[] OEList) throws WngPublisherException {
		// Checks run in order (warning ID, time stamp, then OE list), and the first failure is
		// thrown.
		FunctionLogger.CDMW_LOG_FUNCTION (logger, "checkUpdate");

		Logger.CDMW_DEBUG_3(logger, "Semantic Check Update" );

		// if warningID is 0
		if ( warningId ==0) {
			// Only zero is rejected; any other value, negative included, passes to the warning
			// manager.
			throw new WngPublisherException("warningID is not a valid value",WngPublisherExceptionType.INPUT_WARNINGID_ERROR);
		}

		//----------------------------------------------------------
		//check timestamp
		if ( timeStamp <= SWDesignConstants.MIN_TIME_STAMP) {
			// MIN_TIME_STAMP is 0, so the update time stamp must be strictly positive: 1 passes, 0
			// fails.
			throw new WngPublisherException("timestamp less or equal to 0",WngPublisherExceptionType.INPUT_TIMESTAMP_ERROR);	
		}

		if (OEList == SWDesignConstants.NULL_OBJECT){
			// Only a null array is rejected; an empty OE list passes the check.
			throw new WngPublisherException("OEList null",WngPublisherExceptionType.INPUT_OE_LIST_ERROR);
		}

		Logger.CDMW_DEBUG_3(logger, "SemanticCheck ok" );

	}

	//************************************************************
	/**
	 * The method validates the format of the input data in the 
	 * deleteWarning  method before it is passed to the 
	 * warning manager.
	 * Pre-conditions: None.
	 * Post-conditions: None. 
	 *
	 * @param sfplID the SFPL ID
	 * @throws WngPublisherException if any check failed.
	 */ 
	//************************************************************
	public void checkDelete (OptLocalUID sfplID) throws WngPublisherException {
		FunctionLogger.CDMW_LOG_FUNCTION (logger, "checkDelete");

		Logger.CDMW_DEBUG_3(logger, "Semantic Check Delete" );

		//----------------------------------------------------------
		// check SFPL ID is null
		if (sfplID == SWDesignConstants.NULL_OBJECT) {
			// A present ID whose discriminator is false is rejected with the same message and type
			// as a null ID.
			throw new WngPublisherException("SFPL ID null",WngPublisherExceptionType.INPUT_SFPLID_ERROR);
		}
		else{
			// check SFPL discriminator
			if (!sfplID.discriminator())
				throw new WngPublisherException("SFPL ID null",WngPublisherExceptionType.INPUT_SFPLID_ERROR);
		}

		Logger.CDMW_DEBUG_3(logger, "SemanticCheck ok" );
	}
}
