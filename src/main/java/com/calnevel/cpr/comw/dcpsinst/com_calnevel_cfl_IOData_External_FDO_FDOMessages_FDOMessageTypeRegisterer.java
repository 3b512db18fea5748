package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessageDataReader;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessageDataReaderHelper;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessageTypeSupport;

/**
 * Class registering in DDS the IDL type com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage under its name
 * cfl::IOData::External::FDO::FDOMessages::FDOMessage and can create datareader for this type.
 */
public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageTypeRegisterer implements TypeRegisterer {

	/**
	 * The logger for this class.
	 */
	private Logger logger;

	/**
	 * The domainId linked to this TypeRegisterer.
	 */
	private int domainId;
	/**
	 * boolean to know if the type is already registered in DDS.
	 */
	private boolean isRegistered;
	/**
	 * Name of the idl type managed by this TypeRegisterer.
	 */
	private String myName;
	/**
	 * TypeName under DDS format (cfl::IOData::External::FDO::FDOMessages::FDOMessage).
	 */
	private String typeName;
	/**
	 * Typsupport for the type com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage.
	 */
	private FDOMessageTypeSupport myTypeSupport;

	/**
	 * Constructor Create the TypeRegisterer linked to domain domainIdToRegister.
	 * 
	 * @param domainIdToRegister
	 */
	public com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageTypeRegisterer(int domainIdToRegister) {

		// Getting logger
		logger = Logger
		        .Get_Logger(
		        		"DcpsInstancier_TypeRegisterer",
		                "com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessage" + domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(logger,
		        "Create a com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessage on domainId "
		                + domainIdToRegister);

		// Initialize variables
		domainId = domainIdToRegister;
		// Registration is done at most once per registerer instance; later calls only log.
		isRegistered = false;
		myName = "com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage";
		myTypeSupport = null;

		// Generate typeName from classname
		typeName = myName;
		// First test if typename begin by "com.calnevel.", if yes, substr all
		// this part, if not, just a little message in log.
		if (!typeName.startsWith("com.calnevel.")) {
			Logger
			        .CDMW_WARN_NOALERT(
			        		logger,
			                "The class name does not start with \"com.calnevel.\". "
			                        + "TypeName is generated with this className without substr(com.calnevel.).");
		} else {
			// Since the name starts with "com.calnevel.", the first regex match is that prefix.
			// For example "com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage" becomes
			// "cfl.IOData.External.FDO.FDOMessages.FDOMessage".
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// replace is literal here, giving "cfl::IOData::External::FDO::FDOMessages::FDOMessage".
		typeName = typeName.replace(".", "::");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		if (!isRegistered) {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new FDOMessageTypeSupport();
			if (null == myTypeSupport) {
				DdsError e = new DdsError(
				        "Could not create com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessageTypeSupport,"
				                + " DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw (e);
			}
			// Type registration
			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw (e);
			}
			// Set only after register_type returns 0.
			isRegistered = true;
		} else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String aTopicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + aTopicName);
		// The reader passed in must be an FDOMessageDataReader for the narrow to succeed.
		FDOMessageDataReader fdoMessageReader = FDOMessageDataReaderHelper.narrow(reader);

		com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataReader cofDataReader = null;

		// A new wrapper is created on every call; nothing is cached.
		cofDataReader = new com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataReader(
		        aTopic, fdoMessageReader, domainId, aTopicName);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}

	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// This is the same name passed to register_type, so topics must be created with it.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}
}
