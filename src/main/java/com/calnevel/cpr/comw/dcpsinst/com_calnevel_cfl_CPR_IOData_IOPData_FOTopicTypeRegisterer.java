package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.IOPData.FOTopicDataReader;
import com.calnevel.cfl.CPR.IOData.IOPData.FOTopicDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.IOPData.FOTopicTypeSupport;

/**
 * <p>
 * This class is in charge of registering the DCPS type of the topic and of
 * creating the Data Reader object associated with this a DCPS topic of this
 * type.
 * </p>
 */
public class com_calnevel_cfl_CPR_IOData_IOPData_FOTopicTypeRegisterer implements TypeRegisterer
{
	/**
	 * Logger
	 */
    private Logger logger;

	/**
	 * Domain id on which the DDS type should be registered.
	 */
	private int domainId;
    /**
     * Flag indicating if this DDS type was already registered or not
     */
    
	private boolean isRegistered;	
	
	/**
	 * Name of this class
	 */
	private String myName;
	
    /**
     * DDS type name of the type registered by this class
     */
	private String typeName;
	
    /**
     * DDS typeSupport of this type
     */
    private FOTopicTypeSupport myTypeSupport;
                
    
    /**
     * Constructor.
     * 
     * @param aDomainId -
     *            id number of domain where the type should be registered
     */
    public com_calnevel_cfl_CPR_IOData_IOPData_FOTopicTypeRegisterer(int aDomainId)
    {
        // The logger name carries the domain id, so registerers of different domains log under
        // separate names.
        logger = Logger.Get_Logger(
                "DcpsInstancier_TypeRegisterer",
                "com_calnevel_cfl_CPR_IOData_IOPData_FOTopic" + aDomainId);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_CPR_IOData_IOPData_FOTopic on domainId " + aDomainId);
        domainId = aDomainId;
		isRegistered = false;
		myName = "com.calnevel.cfl.CPR.IOData.IOPData.FOTopic";
		myTypeSupport = null;

        // Derive DDS type from Java class Name
		typeName = myName;
        // For example, com.calnevel.cfl.CPR.IOData.IOPData.FOTopic gives the DDS type name
        // cfl::CPR::IOData::IOPData::FOTopic. Without that prefix, the whole class name is
        // converted.
        if (!typeName.startsWith("com.calnevel."))
        {
            Logger.CDMW_WARN_NOALERT(logger,
                "The class name does not start with \"com.calnevel.\". " +
                "TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {   
        	// replaceFirst takes a regular expression, so each dot matches any character. The
        	// startsWith check above makes the first match the literal prefix at index 0.
        	typeName = typeName.replaceFirst("com.calnevel.","");
        }
        // replace is literal here, turning every remaining dot into "::".
        typeName = typeName.replace(".","::");
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
	/**
	 * Register the DDS type of the FOTopic corresponding to this object of this class.
	 * @param domainParticipant -  domain participant on which the dcps type should be registered
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		// isRegistered is set only after register_type returns 0, so a failed registration is
		// tried again on the next call.
		if (!isRegistered)
		{				
			Logger.CDMW_DEBUG_NOALERT(logger,
                                "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new FOTopicTypeSupport();

			if (null == myTypeSupport)
			{
				DdsError e = new DdsError("Could not create com.calnevel.cfl.CPR.IOData.IOPData.FOTopicTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);			
				throw e;			
			}

			// Any nonzero DDS return code counts as a failure and is thrown as DdsError.
			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
			{
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
				throw e;
			}
			
			isRegistered = true;
		}
		else
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
						
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

    	
	/**
	 * Create a cof data reader for the given topic and DDS data reader.
	 * @param aTopic - DDS topic of the data reader
	 * @param reader - DDS datareader object that received the data
	 * @param topicName - name of the topic
	 * @return the created cof data reader
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);

		// narrow gives the FOTopic-typed reader that the cof data reader needs, so reader must
		// belong to a topic of this type.
		FOTopicDataReader com_calnevel_cfl_CPR_IOData_IOPData_FOTopicreader =
			FOTopicDataReaderHelper.narrow(reader);
		
		com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataReader cofDataReader = null;
        cofDataReader = new com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataReader(aTopic, com_calnevel_cfl_CPR_IOData_IOPData_FOTopicreader, domainId, topicName);
        
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		
		return cofDataReader;
	}
	
	// Get the dds type name corresponding to this implementation class name
	@Override
    public String getTypeName()
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    	return typeName;
    }
}
