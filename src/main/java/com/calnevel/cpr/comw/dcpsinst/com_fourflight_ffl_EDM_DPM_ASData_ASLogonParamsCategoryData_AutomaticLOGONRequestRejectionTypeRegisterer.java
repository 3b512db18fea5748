/*
 * Builds the DDS type name for AutomaticLOGONRequestRejection, registers that type with a domain
 * participant, and wraps a generic data reader in the matching Cof data reader listener. The
 * constructor computes typeName once. registerType then passes that name to the type support and
 * records success in isRegistered, so later calls on the same object skip registration.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejectionDataReader;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejectionDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejectionTypeSupport;

public class com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionTypeRegisterer implements TypeRegisterer {
	
	private Logger logger;
	private int domainId;
	/**
	 * Set true only after register_type returns OK, so a failed attempt leaves it false and the
	 * next registerType call tries again.
	 */
	private boolean isRegistered;
	private String myName;
	private String typeName;
	private AutomaticLOGONRequestRejectionTypeSupport myTypeSupport;
	
	public com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionTypeRegisterer(int domainIdToRegister)
	{
		// The domain id is appended straight onto the type name, so domain 3 gives a logger name
		// ending in "Rejection3".
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejection"+domainIdToRegister);
       	
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejection on domainId "+domainIdToRegister);
		domainId=domainIdToRegister;
		isRegistered=false;
		myName = "com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejection";
		myTypeSupport = null;

		// Create typeName
		typeName = myName;
		//remove "com.calnevel."
		if (!typeName.startsWith("com.calnevel."))
		{
			// myName begins with "com.fourflight.", so this branch is the one taken and the full
			// package path stays in typeName.
			Logger.CDMW_WARN_NOALERT(logger,"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		}
		else
		{
			typeName = typeName.replaceFirst("com.calnevel.","");
		}

		// replace . by ::
		typeName = typeName.replace(".", "::");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

	
	}
	
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
       
		if (! isRegistered)
		{
			Logger.CDMW_DEBUG_NOALERT(logger,"Type was not yet registered in DDS. Registering...");
	       	// Each unregistered call creates a fresh type support and replaces any earlier one
	       	// held in myTypeSupport.
	       	myTypeSupport = new AutomaticLOGONRequestRejectionTypeSupport();
			if (null == myTypeSupport)
			{
				DdsError e = new DdsError("Could not create com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejectionTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
				throw e;
			}
			// Any code other than OK raises DdsError to the caller without setting isRegistered.
			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
			{
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
				throw e;
			}
           	isRegistered=true;
		}
		else
		{
           	Logger.CDMW_DEBUG_NOALERT(logger,"Type already registered in DDS");
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	
	}
	
	@Override
	public DataReaderListener getCofDataReader(
			Topic aTopic,
			DataReader reader,
			String topicName)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a cof data reader with topicName "+topicName);
		//Cast of data reader in the right one
		AutomaticLOGONRequestRejectionDataReader com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionreader = AutomaticLOGONRequestRejectionDataReaderHelper.narrow(reader);
		com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionCofDataReader cofDataReader=null;
		//Create a cof data reader
		cofDataReader = new com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionCofDataReader(
				aTopic,
				com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionreader,
				domainId,topicName);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		//return the listener that will listen to dataReader events
		return cofDataReader;
	}

	/**
	 * @return the typeName
	 */
	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		// This is the same "::" name passed to register_type, so it stays consistent with the
		// registered type.
		return typeName;
	}
}
