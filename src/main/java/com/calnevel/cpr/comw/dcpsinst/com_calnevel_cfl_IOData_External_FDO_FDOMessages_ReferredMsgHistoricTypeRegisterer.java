package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricDataReader;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricDataReaderHelper;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricTypeSupport;

/**
 * Data processor registerer handling the registration in the DCPS for the corresponding topic  
 */
public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricTypeRegisterer implements TypeRegisterer
{
	/*
	 * Traces
	 */
    private Logger logger;
	
	/*
	 * Domain the dataReader has joined.
	 */
	private int domainId;
	
	/* 
	 * A boolean to know if the type has already been registered in the DCPS.
	 */
	private boolean isRegistered;
	/**
	 * The fully qualified class name of this wrapper generated topic.
	 */
	private String myName;
	
	/**
	 * The fully qualified typeName of the topic. "::" is inserted instead of "."
	 * This name will be used by DCPS.
	 */
	private String typeName;
	
	/**
	 * The type support used for the registration in the DCPS.
	 */
	private ReferredMsgHistoricTypeSupport myTypeSupport;
	
	/**
	 * Constructor of the class
	 * Stores the domainId and builds the type name
	 */
	public com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricTypeRegisterer (int domainIdToRegister)
	{
        // The domain id is part of the logger name, so each domain's registerer traces separately.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoric" + domainIdToRegister);		
		
		FunctionLogger.CDMW_LOG_FUNCTION (logger, "Create a com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoric on domainId " + domainIdToRegister);		
		
		domainId = domainIdToRegister;
		
		isRegistered = false;

		myName = "com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric";

		myTypeSupport = null;
		
		// Derived name: "com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric"
		// becomes "cfl::IOData::External::FDO::FDOMessages::ReferredMsgHistoric".
		typeName = myName;
		
		// Remove the "com.calnevel" part of the name
		// typeName start with the path beyond com.calnevel.
		if (!typeName.startsWith("com.calnevel."))
        {
            Logger.CDMW_WARN_NOALERT (logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.)." );
        }
        else
        {
            // replaceFirst takes a regular expression, in which "." matches any character. The
            // startsWith check ensures the match is the literal prefix at index 0.
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
		
		// Replace "." by "::"
		typeName = typeName.replace( ".", "::");
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	/**
	 * Register in the DCPS the wrapper generated topic.
	 * Throws a DdsError if the type was not well registered
	 */
    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError
    {
		FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
		
		// Only the first successful call registers the type. Later calls only log, even when they
		// pass another participant.
		if (!isRegistered)
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport =  new ReferredMsgHistoricTypeSupport();			
			
			// Register the type in Dcps
			if (null == myTypeSupport)
			{
				DdsError e = new DdsError ("Could not create com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e); 
				throw e;
			}
			
			// Any non-zero return code counts as failure. isRegistered stays false, so a later
			// call tries again.
			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
			{
				DdsError e = new DdsError ("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
				throw e;
			}
			isRegistered = true;
		}
		else // already registered
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}			
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger); 
    }
    
    /**
     * Return a  com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataReader corresponding to the topic
     */
    @Override
    public DataReaderListener getCofDataReader (final Topic  aTopic, final DataReader reader, final String topicName)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION (logger, "Create a cof data reader with topicName " + topicName);
    	ReferredMsgHistoricDataReader referredMsgHistoricReader =
    		ReferredMsgHistoricDataReaderHelper.narrow (reader);
		com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataReader cofDataReader = null;

		// Each call builds a new reader wrapper bound to this registerer's domain id.
		cofDataReader = new com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataReader
			(aTopic, referredMsgHistoricReader, domainId, topicName);
    	
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
    }
    
    /**
     * Return the typeName of the topic
     */
	@Override
	public String getTypeName()
	{
    	FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
		// This is the "::" form that was passed to register_type.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}	
}
