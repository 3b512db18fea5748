package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmittedDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmittedDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmittedTypeSupport;

/**
 * This class registers the com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted type in DDS
 * and creates the cof data readers for it.
 */

public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedTypeRegisterer implements TypeRegisterer {


	/**
	 * Constructor
	 * 
	 * @param domainIdToRegister
	 */
	public com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedTypeRegisterer(int domainIdToRegister) {
		// The logger name carries the domain id, so each registerer logs under its own domain.
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmitted" + domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmitted on domainId " + domainIdToRegister);
		
		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted";
		myTypeSupport = null;

		typeName = myName;

		// If the prefix is absent, the whole name is kept and only the dots are converted.
		if ( ! typeName.startsWith("com.calnevel.") ) {
			// Warning: if don't start with cof
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		} else {
			// replaceFirst takes a regular expression, so the dots in the pattern match any
			// character.
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// Example: "com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted" becomes
		// "cfl::CPR::IOData::GGDCData::AftnMsgTransmitted".
		typeName = typeName.replace(".", "::");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}


	@Override
	public void registerType (DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// isRegistered belongs to this object, not to a participant. Once set, later calls skip
		// registration even for another domainParticipant.
		if (!isRegistered) {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");

			myTypeSupport = new AftnMsgTransmittedTypeSupport();

			if (null == myTypeSupport) {
				DdsError e = new DdsError("Could not create com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmittedTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

			// Any nonzero return counts as failure. isRegistered then stays false, so a later call
			// tries again.
			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

			isRegistered = true;
		} else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}


	/**
	 * Creates a com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataReader for the given topic.
	 * 
	 * @param aTopic  = the "topic"
	 * @param reader DdsDataReader allocated for the topic topicName 
	 * @param topicName name of the topic
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
		
		AftnMsgTransmittedDataReader typedReader = AftnMsgTransmittedDataReaderHelper.narrow(reader);
		com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataReader cofDataReader = null;
		cofDataReader = new com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataReader(aTopic, typedReader, domainId, topicName);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}


	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// This returns the "::" form used for DDS registration, not myName.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}


	/**
	 * Logger
	 */
	private Logger logger;

	/*
	 * Domain Id
	 */
	private int domainId;

	/**
	 * Indicate if the type is registered
	 */
	private boolean isRegistered;

	/**
	 * Full name for the class associated to this class (including package)
	 */
	private String myName;

	/**
	 * An instance of the typeSupport
	 */
	private AftnMsgTransmittedTypeSupport myTypeSupport;	
	
	/**
	 * Name for the type
	 */
	private String typeName;


}
