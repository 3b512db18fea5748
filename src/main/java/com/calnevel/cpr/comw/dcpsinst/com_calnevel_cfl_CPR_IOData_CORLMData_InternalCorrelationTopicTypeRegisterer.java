/*
 * Registers the InternalCorrelationTopic type with a DDS domain participant under a "::"-separated
 * type name built once in the constructor, and wraps plain DDS readers of that type in the
 * matching cof data reader. The constructor fixes the logger, domain id and type name.
 * registerType contacts DDS only until one registration succeeds, tracked by isRegistered.
 * getTypeName returns the built name as is.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopicDataReader;
import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopicDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopicTypeSupport;

public class com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicTypeRegisterer implements TypeRegisterer
{
	private Logger logger;
	private int domainId;
	/**
	 * Set to true only after register_type returns OK, so a failed attempt leaves it false and the
	 * next call tries again.
	 */
	private boolean isRegistered;
	private String myName;
	private String typeName;
	private InternalCorrelationTopicTypeSupport myTypeSupport;
	
	// ---------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------
	public com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicTypeRegisterer(int domainIdToRegister)
	{
		// The logger name ends with the domain id, so each domain's registerer logs under its own
		// name.
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopic" + domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopic on domainId " + domainIdToRegister);
		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic";
		myTypeSupport = null;
		typeName = myName;
		// The DDS type name is the Java name minus the "com.calnevel." prefix, with dots turned
		// into "::". For example, "com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic"
		// becomes "cfl::CPR::IOData::CORLMData::InternalCorrelationTopic".
		if (!typeName.startsWith("com.calnevel."))
		{
			// Without the prefix the whole dotted name is kept and only the dot replacement below
			// applies, so "a.b.C" would become "a::b::C".
			Logger.CDMW_WARN_NOALERT(logger,"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
		else
		{
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		typeName = typeName.replace(".","::");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

	}
	
	/*
	 * (non-Javadoc)
	 * @see com.calnevel.cpr.comw.dcpsinst.TypeRegisterer#registerType(DomainParticipant)
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError
	{		
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    	
    	// Once one call has succeeded, later calls only log, even with a different participant,
    	// because the flag belongs to this registerer rather than to any participant.
    	if (!isRegistered)
        {
    		Logger.CDMW_DEBUG_NOALERT(logger,"Type was not yet registered in DDS. Registering...");
    		
        	myTypeSupport = new InternalCorrelationTopicTypeSupport();
        	
        	if (null == myTypeSupport)
        	{
        		DdsError e = new DdsError("Could not create com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopicTypeSupport, DDS registration failed");
        		Logger.CDMW_ERROR(logger,e.getMessage());
        		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
        		throw e;
        	}

        	// Any code other than OK raises DdsError, leaving isRegistered false while
        	// myTypeSupport still holds the object made for this attempt.
        	if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
        	{
        		DdsError e = new DdsError("Type registration DDS failed");
        		Logger.CDMW_ERROR(logger,e.getMessage());
        		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
        		throw e;
        	}
        	
        	isRegistered = true;
        }
    	else
    	{
    		Logger.CDMW_DEBUG_NOALERT(logger,"Type already registered in DDS");
    	}
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

	}

	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a cof data reader with topicName "+topicName);

		// narrow turns the generic reader into the typed reader. The cof reader then gets the
		// domain id stored at construction, along with the caller's topic and topic name.
		InternalCorrelationTopicDataReader topicReader = InternalCorrelationTopicDataReaderHelper.narrow(reader);
		
		com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataReader cofDataReader = null;
		
		cofDataReader = new com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataReader(aTopic, topicReader, domainId,topicName);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		// The cof data reader is returned as a DataReaderListener, so its class must implement
		// that interface for this line to compile.
		return cofDataReader;
	}

	@Override
	public String getTypeName() 
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}
}
