package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmittedDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmittedDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmittedTypeSupport;

/**
 * Registers the OldiMsgTransmitted type in DDS under a name derived from its Java class name, and
 * builds CoF data readers for it.
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedTypeRegisterer implements TypeRegisterer {

	/**
	 * the logger for this class
	 */
	private Logger logger;

	/**
	 * the domain id for this type
	 */
	private int domainId;

	/**
	 * true if the type is definitely registered
	 */
	private boolean isRegistered;

	/**
	 * this class name
	 */
	private String myName;

	/**
	 * this data type name
	 */
	private String typeName;

	/**
	 * the type support of this type
	 */
	private OldiMsgTransmittedTypeSupport myTypeSupport;

	/**
	 * Constructor @li params initialisations
	 */
	public com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedTypeRegisterer(int domainIdToRegister) {
		// The logger name includes the domain id, so each domain's registerer logs under its own
		// name.
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmitted" + domainIdToRegister);

		FunctionLogger.CDMW_LOG_FUNCTION(logger,
				"Create a com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmitted on domainId " + domainIdToRegister);
		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmitted";
		myTypeSupport = null;
		typeName = myName;

		// if myName begins with com.calnevel, it is removed. In the other cases
		// a warn alert is generated to notify the user.
		if (!typeName.startsWith("com.calnevel.")) {
			Logger.CDMW_WARN_NOALERT(logger,
					"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		} else {
			// replaceFirst takes a regex, so each dot matches any character. The startsWith check
			// guarantees the first match is the leading prefix.
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// replace is literal. For example,
		// "com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmitted" becomes
		// "cfl::CPR::IOData::GGDCData::OldiMsgTransmitted".
		typeName = typeName.replace(".", "::");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Actually registers the type into DDS.
	 * 
	 * @param domainParticipant
	 *            the participant which registers the type
	 * @throws DdsError
	 *             when the registration falls in error
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Register the type only if it was not yet registered
		if (!isRegistered) {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new OldiMsgTransmittedTypeSupport();

			if (null == myTypeSupport) {
				DdsError e = new DdsError(
						"Could not create com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmittedTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			isRegistered = true;
		}

		else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Creates a data reader listener used to get the data from the network.
	 * 
	 * @param aTopic
	 *            the topic the will publish the data
	 * @param reader
	 *            the DCPS data reader to get the data from the network
	 * @param topicName
	 *            the DCPS topic name used to publish data when they passed the
	 *            CDMW CoF filters
	 * @return the data reader listener created.
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
		// The generic reader must narrow to OldiMsgTransmittedDataReader for the typed CoF reader
		// to use it.
		OldiMsgTransmittedDataReader narrowedReader = OldiMsgTransmittedDataReaderHelper.narrow(reader);
		com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedCofDataReader cofDataReader = null;
		cofDataReader = new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedCofDataReader(aTopic, narrowedReader,
				domainId, topicName);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}

	/**
	 * Gets the registered Type name
	 * 
	 * @return the registered Type name
	 */
	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// The derived name is available before registerType has run.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}
}
