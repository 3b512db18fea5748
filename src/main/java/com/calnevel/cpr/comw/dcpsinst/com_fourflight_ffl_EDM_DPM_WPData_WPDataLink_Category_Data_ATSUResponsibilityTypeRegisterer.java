/*
 * Derives a "::"-separated DDS type name from a fixed dotted name, registers the matching type
 * support with a domain participant, and wraps raw data readers in typed reader objects that act
 * as listeners. The constructor computes typeName once. registerType passes that name to
 * register_type, and getTypeName returns the same name, so the two always agree. An isRegistered
 * flag guards registerType, so repeated calls on one instance register the type only once.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibilityDataReader;

public class com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityTypeRegisterer
		implements TypeRegisterer {

	private Logger logger;
	private int domainId;

	/**
	 * Set only after register_type returns OK, so a failed registration leaves it false and a
	 * later call tries again.
	 */
	private boolean isRegistered;
	// with dds package name
	private String myName;
	private String typeName;
	/**
	 * Stays null until registerType first runs; a new instance is created on every attempt while
	 * isRegistered is still false.
	 */
	private com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibilityTypeSupport myTypeSupport;


	/**
	 * @param domainIdToRegister
	 *            DDS Domain ID the type is registered on
	 */
	public com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityTypeRegisterer(int domainIdToRegister) {
		// The logger name ends with the domain id, so domain 3 gives a name ending in
		// "ATSUResponsibility3" and each domain logs separately.
		logger = Logger
				.Get_Logger(
						"DcpsInstancier_TypeRegisterer",
						"com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibility"
						+ domainIdToRegister);

		FunctionLogger
		.CDMW_LOG_FUNCTION(
				this.logger ,
				"Create a com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibility on domainId "
						+ domainIdToRegister);

		domainId = domainIdToRegister;

		isRegistered = false;
		myName = "com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibility";
		myTypeSupport = null;
		// with dds package delimiter
		typeName = myName;

		// The "com.calnevel." prefix is removed only when present, then dots become "::". Here the
		// name lacks the prefix, so a warning is logged and typeName becomes
		// "com::fourflight::ffl::EDM::DPM::WPData::WPDataLink_Category_Data::ATSUResponsibility".
		if (!typeName.startsWith("com.calnevel.")) {
			Logger.CDMW_WARN_NOALERT(this.logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		} else {
			typeName = typeName.replaceFirst("com.calnevel.", ""); // remove leading com.calnevel (hardcoded)
		}
		typeName = typeName.replace(".", "::");


		FunctionLogger
		.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}


	/**
	 * Interface method implementation Register the type to that particular
	 * DomainParticipant
	 *
	 * @param domainParticipant
	 *            - DomainParticipant
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant)
			throws DdsError {

		FunctionLogger
				.CDMW_LOG_FUNCTION(
						this.logger ,
						"");
		// The flag belongs to this registerer, not to any participant: after a successful call,
		// passing a second participant only logs "already registered" and registers nothing there.
		if (!isRegistered) {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Type was not yet registered in DDS. Registering...");
			/** creates type support instance */
			myTypeSupport = new com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibilityTypeSupport();
			if (null == myTypeSupport) {
				/**
				 * exit using error just like the exception which would have
				 * been thrown by the registry
				 */
				DdsError e = new DdsError(
						"Could not create com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibilityTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}

			/** Register myTypeSupport */
			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(
					domainParticipant, typeName)) {
				/** Error in registering type */
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}

			// Set as the last step, after both throwing paths above, so any failure leaves the
			// registerer able to retry.
			this.isRegistered = true;
		} else {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Type already registered in DDS");
		}

		FunctionLogger
				.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}


	@Override
	public DataReaderListener getCofDataReader(Topic aTopic,
			DataReader reader,
			String topicName) {
		com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityCofDataReader cofDataReader = null;

		FunctionLogger
		.CDMW_LOG_FUNCTION(
				this.logger ,
				"Create a cof data reader with topicName "
						+ topicName);

		// The untyped reader is narrowed to the ATSUResponsibility reader type; the domainId
		// passed on is the one given to the constructor, not one taken from the reader.
		ATSUResponsibilityDataReader typedReader = com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibilityDataReaderHelper.narrow(reader);

		cofDataReader = new com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityCofDataReader(
				aTopic,
				typedReader,
				domainId,
				topicName);

		FunctionLogger
		.CDMW_LOG_FUNCTION_RETURN(this.logger);

		return cofDataReader;
	}


	@Override
	public String getTypeName() {
		FunctionLogger
		.CDMW_LOG_FUNCTION(
				this.logger ,
				"");
		FunctionLogger
		.CDMW_LOG_FUNCTION_RETURN(this.logger);
		// Returns the "::" form built in the constructor, the same string passed to register_type.
		return typeName;
	}

}
