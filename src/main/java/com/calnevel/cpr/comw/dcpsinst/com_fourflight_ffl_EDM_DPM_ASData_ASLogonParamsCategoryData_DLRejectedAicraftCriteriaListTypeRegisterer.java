/*
 * Derives the DDS type name for DLRejectedAicraftCriteriaList, registers its type support with a
 * domain participant, and wraps typed readers in CofDataReader listeners. The constructor computes
 * the name once. registerType registers at most once per object, guarded by isRegistered, and
 * getTypeName returns the same name that register_type received.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaListDataReader;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaListDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaListTypeSupport;

/**
 * Type Registerer
 */
public class com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListTypeRegisterer implements TypeRegisterer {

    private Logger logger;
    private int domainId;
	/**
	 * Set only after register_type returns OK, so a failed registration is tried again on the next
	 * call.
	 */
	private boolean isRegistered;
    private String myName;
    private String typeName;
	/**
	 * Created on the first registerType call and then kept for the life of the object.
	 */
	private DLRejectedAicraftCriteriaListTypeSupport myTypeSupport;

	/**
	 * Constructor
	 */
	public com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListTypeRegisterer(int domainIdToRegister) {
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaList" + domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaList on domainId "+domainIdToRegister);
    	this.domainId = domainIdToRegister;
    	this.isRegistered = false;
    	// myName holds the canonical name of the data type
    	this.myName = "com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaList";
    	this.myTypeSupport = null;
		this.typeName = this.myName;
		// The canonical name here starts with "com.fourflight.", so the warning branch runs and
		// the full name is kept.
		if (!typeName.startsWith("com.calnevel."))
		{
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		} else {
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// The dots become "::", giving
		// "com::fourflight::ffl::EDM::DPM::ASData::ASLogonParamsCategoryData::DLRejectedAicraftCriteriaList".
		typeName = typeName.replace(".", "::");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * register the type
	 */
	@Override
	public void registerType(DomainParticipant participant)
		throws DdsError
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
    	// Later calls skip registration entirely, even with a different participant, so this
    	// object registers the type with only the first participant that succeeds.
    	if (!this.isRegistered) {
    		Logger.CDMW_DEBUG_NOALERT(this.logger, "Type was not yet registered in DDS. Registering...");

			this.myTypeSupport =
			new DLRejectedAicraftCriteriaListTypeSupport();

			if (null==this.myTypeSupport) {
				// error case : could not create the type support
				DdsError e = new DdsError("Could not create com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaListTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}

    		// register the type in DDS
    		if (DDS.RETCODE_OK.value != myTypeSupport.register_type(participant, typeName)) {
    	    	// error case
    	        DdsError e = new DdsError("Type registration DDS failed");
    	        Logger.CDMW_ERROR(this.logger, e.getMessage());
    	        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
    	        throw e;
    		}
    		// Set last, so either exception above leaves the flag false.
    		this.isRegistered= true;
    	} else {
    		Logger.CDMW_DEBUG_NOALERT(this.logger, "Type already registered in DDS");
    	}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * return a cofDataReader
	 */
	@Override
	public DataReaderListener getCofDataReader (Topic aTopic,
			DataReader reader, String topicName) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a cof data reader with topicName "+topicName);

		// Narrowing the DataReader to the instantiated DataReaderHelper
		DLRejectedAicraftCriteriaListDataReader com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListreader = DLRejectedAicraftCriteriaListDataReaderHelper.narrow(reader);
		// The narrowed reader, the topic, the domain id and topicName go to the CofDataReader,
		// which is returned as the DataReaderListener.
		com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListCofDataReader cofDataReader=null;
						cofDataReader =
						new com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListCofDataReader(aTopic,
				com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListreader,
		this.domainId, topicName);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return cofDataReader;
	}

	/**
	 * get Type Name
	 */
	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    	// The same "::" form that was passed to register_type.
    	return this.typeName;
	}

}
