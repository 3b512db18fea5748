package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatusDataReader;
import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatusDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatusTypeSupport;

/**
 * {@link TypeRegisterer} for topic LPFunctionStatus
 */
public class com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusTypeRegisterer implements TypeRegisterer {

	/**
	 * The logger.
	 */
	private Logger logger;

	/**
	 * The domain id.
	 */
	private int domainId;

	/**
	 * If the LPFunctionStatus type is registered.
	 */
	private boolean isRegistered;

	/**
	 * Fully qualified class name of the topic type.
	 */
	private String myName;

	/**
	 * Type name of the topic registered in DDS.
	 */
	private String typeName;

	/**
	 * TypeSupport of the topic.
	 */
	private LPFunctionStatusTypeSupport myTypeSupport;

	/**
	 * Construct a type registerer for this type.
	 *
	 * @param domainIdToRegister Domain to register the type
	 */
	public com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusTypeRegisterer(int domainIdToRegister) {
		// create logger with this information
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatus" + domainIdToRegister);

        FunctionLogger.CDMW_LOG_FUNCTION (logger, "Create a com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatus on domainId "+domainIdToRegister);
		// The domain id is only stored here and handed to every reader built by getCofDataReader.
		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatus";
		myTypeSupport = null;

		typeName = myName;
		// The "com.calnevel." prefix is stripped and every '.' becomes "::". For this name the
		// prefix is absent, so a warning is logged and the result is
		// "com::fourflight::ffl::EDM::DPM::ASData::CurrentATSUCategoryData::LPFunctionStatus".
		if (!typeName.startsWith("com.calnevel.")) {
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". " +
			"TypeName is generated with this className without substr(com.calnevel.).");

		} else {
			// package name usually start with "com.calnevel." here, we remove it
			// from type name
			typeName = typeName.replaceFirst("com.calnevel.",
			   "");
		}
		// replace "." with "::" in type name
		typeName = typeName.replace(".", "::");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
	}



	/**
	 * Register type in DDS
	 *
	 * @param domainParticipant DomainParticipant
	 * @throws DdsError if the type registration fails
	 */
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

		// register only once
		if (!isRegistered) {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new LPFunctionStatusTypeSupport();

			if (null == myTypeSupport) {
				DdsError e = new DdsError("Could not create com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatusTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
				throw e;
			}
			// register_type returns 0 on success. On failure isRegistered stays false, so a later
			// call tries again.
			if (false == (DDS.RETCODE_OK.value == myTypeSupport.register_type(domainParticipant, typeName))) {
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
				throw e;
			}
			isRegistered = true;

		} else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
	}


	/**
	 * Get the DataReader and its associated CofDataReader
	 * @param aTopic the topic
	 * @param reader the DataReader
	 * @param topicName the topic name
	 * @return the CofDataReader
	 */

	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION (logger, "Create a cof data reader with topicName "+topicName);

		// The generic reader is narrowed to the LPFunctionStatus reader before wrapping, and the
		// wrapper gets this registerer's domain id.
		LPFunctionStatusDataReader lpFunctionStatusReader = LPFunctionStatusDataReaderHelper.narrow(reader);

		com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusCofDataReader cofDataReader = null;
		cofDataReader = new com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusCofDataReader(aTopic, lpFunctionStatusReader, domainId, topicName);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
		return cofDataReader;
	}

	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
		// This is the "::" form computed in the constructor, the same name passed to
		// register_type.
		return typeName;
	}


}
