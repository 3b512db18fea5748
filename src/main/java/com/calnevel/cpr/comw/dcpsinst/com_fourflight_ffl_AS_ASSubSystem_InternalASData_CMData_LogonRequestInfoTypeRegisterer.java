/*
 * Registers the LogonRequestInfo type with a DDS domain participant under a name derived from its
 * Java class name, and wraps typed readers for topics of that type. The constructor computes that
 * DDS type name once. registerType registers it at most once per registerer, and getTypeName hands
 * the same name out for topic creation.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfoDataReader;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfoDataReaderHelper;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfoTypeSupport;

public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoTypeRegisterer implements TypeRegisterer {
	
    /**
	 * Logger.
	 */
	private Logger logger;
	/**
	 * DomainId 
	 */
	private int domainId;
	
	/**
	 * indicate if the type is registered or not
	 */
	private boolean isRegistered;
	
	/**
	 * The class name of this instanciation
	 */
	private String myName;
	
	/**
	 * The DDS type name of this instanciation (that is class name without com.calnevel. and with :: instead of . )
	 */
	private String typeName;
	/**
	 * Class type support
	 */
	private LogonRequestInfoTypeSupport myTypeSupport;
	
	public com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoTypeRegisterer(int domainIdToRegister)
	{
		// The domain id is part of the logger name, so registerers for different domains log
		// separately.
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfo" + domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfo on domainId " + domainIdToRegister);
		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfo";
		myTypeSupport = null;
		// initialize the typeName, needed for constructing the topic
		typeName = myName;
		// myName does not start with "com.calnevel.", so the warning is logged and only the dot
		// replacement applies.
		if (!typeName.startsWith("com.calnevel."))
		{
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		}
		else
		{
			typeName = typeName.replaceFirst("com.calnevel.","");
		}
		// Example: com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfo
		// becomes com::fourflight::ffl::AS::ASSubSystem::InternalASData::CMData::LogonRequestInfo.
		typeName = typeName.replace(".","::");
		

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	@Override
	public void registerType(DomainParticipant domainParticipant)throws DdsError
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// The flag is set only after register_type returns OK, so after a failure the next call
		// tries again.
		if (!isRegistered)
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new LogonRequestInfoTypeSupport();
			if (null == myTypeSupport)
			{
				DdsError e = new DdsError ("Could not create " + myName + "TypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			// Registers under the derived typeName, the same name getTypeName supplies for
			// creating the topic.
			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
			{
				DdsError e = new DdsError ("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			isRegistered = true;
		}		
		else
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return;
	}
	
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader aReader, String topicName)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a cof data reader with topicName " + topicName);
		// Narrows the generic reader to the typed LogonRequestInfo reader, which the wrapper needs
		// together with the topic, domain id and topic name.
		LogonRequestInfoDataReader com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInforeader = LogonRequestInfoDataReaderHelper.narrow(aReader);
		com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataReader cofDataReader = null;
		cofDataReader = new com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataReader(aTopic, com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInforeader, domainId, topicName);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		// A new wrapper is built on each call, and this registerer keeps no reference to it.
		return cofDataReader;
	}
	

	/**
	 * Returns the name computed in the constructor, whether or not registerType has run.
	 */
	@Override
	public String getTypeName()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}
	
}
