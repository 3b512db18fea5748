/*
 * Registers the SSRDbItem data type with a DDS domain participant and builds cof data readers for
 * it. The constructor derives the DDS type name once from the Java class path. registerType then
 * creates the type support and registers it under that name, and only a successful registration
 * sets the flag that makes later calls just log. getCofDataReader narrows a generic reader to the
 * typed one and wraps it with the domain id given at construction.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItemDataReader;
import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItemDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItemTypeSupport;

public class com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemTypeRegisterer implements TypeRegisterer 
{
	private Logger logger;
	private int domainId;
	/**
	 * Set only after register_type returns OK, so a failed attempt leaves it false and the next
	 * registerType call tries again with a new type support.
	 */
	private boolean isRegistered;
	private String myName;
	private String typeName;
	private SSRDbItemTypeSupport myTypeSupport;
	
	/**
	 * Constructor
	 * 
	 * @param domainIdToRegister
	 */
	public com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemTypeRegisterer(int domainIdToRegister) 
	{
		// The logger key ends with the domain id, so each domain's registerer gets its own logger.
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItem"+domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "Create a com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItem on domainId "+domainIdToRegister);
		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem";
		myTypeSupport = null;
		
		// Example: "com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem" becomes
		// "cfl::CPR::IOData::FDPSData::SSR::SSRDatabase::SSRDbItem".
		typeName = myName;
		if(!typeName.startsWith("com.calnevel."))
		{
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		}
		else
		{
			// replaceFirst takes a regular expression, so each dot matches any character; the
			// prefix check above ensures the first match is the literal prefix at index 0.
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// String.replace is literal, so every remaining dot becomes "::", not just the first.
		typeName = typeName.replace(".", "::");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN( logger);
	}

	/**
	 * Try to register the Type in DDS
	 * @param domainParticipant, where to register the Type
	 * @throws DdsError
	 */
	public void registerType(DomainParticipant domainParticipant) throws DdsError 
	{
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		if(!isRegistered)
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new SSRDbItemTypeSupport();
			if(null == myTypeSupport)
			{
				DdsError e = new DdsError("Could not create com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItemTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			
			// Any return code other than OK is logged and raised as a DdsError, which leaves
			// isRegistered false.
			if(DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
			{
				DdsError e = new DdsError("Type registration DDS failed");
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
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN( logger);
	}

	/**
	 * Create a cof data reader
	 */
	public  DataReaderListener getCofDataReader(Topic aTopic, DataReader aReader , String aTopicName )
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + aTopicName);
	
		// The reader handed in is untyped; narrowing gives the SSRDbItem reader that the cof data
		// reader needs.
		SSRDbItemDataReader reader = SSRDbItemDataReaderHelper.narrow(aReader);
		com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataReader 	cofDataReader = null;
		cofDataReader = new  com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataReader(aTopic, reader, domainId, aTopicName );

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}

	/**
	 * @return the typeName is the DDS std format
	 */
	public String getTypeName()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN( logger);
		return typeName;
	}

}
