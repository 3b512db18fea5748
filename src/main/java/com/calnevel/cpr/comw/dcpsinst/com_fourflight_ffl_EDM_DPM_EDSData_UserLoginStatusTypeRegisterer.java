package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatusDataReader;
import com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatusDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatusTypeSupport;

/**
 * Type registerer for com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatus type support.
 * Build a Type registerer for the com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusTypeSupport and for the corresponding com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatus topic.
 * This class is also used to build the specialised cof dataReader.
 */
public class com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusTypeRegisterer implements TypeRegisterer{

	/**
	 * logger of the type registerer
	 */
	private Logger logger;
	
	/**
	 * Domain id for the type registerer
	 */
	private int domainId;
	
	/**
	 * boolean is registered or not
	 */
	private boolean isRegistered;
	
	/**
	 * name of type registerer
	 */
	private String myName;
	
	/**
	 * TypeSupport of type registerer
	 */
	private UserLoginStatusTypeSupport myTypeSupport;
	
	/**
	 * type of registerer
	 */
	private String typeName;
	
    /**
     * TypeRegisterer constructor, purpose is to initialize all internal data of the class and
     * also perform logging.
     */
    public com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusTypeRegisterer(int domainIdToRegister)
    {
    	// Initialize the logger
    	logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer" , "com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatus" + domainIdToRegister);
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatus on domainId " + domainIdToRegister);
    	
    	// Retrieve the domain Id
    	domainId = domainIdToRegister;
    	
    	// By default, the type is not registered in the DDS
    	isRegistered = false;
    	
    	// Initialize the TypeSupport Pointer to null since it will be allocated in the register_type function
    	myName = "com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatus";
    	// The type support is created on the first registerType call, not here.
    	myTypeSupport = null;
        
    	// Initialize the Type name in DDS by replacing the . by a :: and removing the com.calnevel prefix
    	typeName = myName;
    	// myName starts with "com.fourflight.", not "com.calnevel.", so this warning is always
    	// logged and no prefix is removed.
    	if (!typeName.startsWith("com.calnevel."))
        {
            Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
        	typeName = typeName.replaceFirst("com.calnevel.", "");
        }
    	 
    	// Only the separators change. "com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatus" becomes
    	// "com::fourflight::ffl::EDM::DPM::EDSData::UserLoginStatus". This is the name registered
    	// in DDS and returned by getTypeName.
    	typeName = typeName.replace(".", "::");
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
    /** 
      * Register a type in the participant of a domain 
      *
      * @param domainParticipant the current domainParticipant where the type will be stored
      * @throws DdsError : could not create com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatusTypeSupport, DDS registration failed
      *  or If register_type fails
      */
    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError
    {
    	// isRegistered belongs to this registerer, not to a participant. After one success, calls
    	// with any other participant skip registration and only log.
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

    	// The type is registered only once by this registerer
    	if (!isRegistered)
    	{
    		// Create the type support
    		Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
    		myTypeSupport = new UserLoginStatusTypeSupport();
    		
    		// Try to register the type in DDS
    		if (null == myTypeSupport)
    		{
    			DdsError e = new DdsError ("Could not create com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatusTypeSupport, DDS registration failed");
    			Logger.CDMW_ERROR(logger, e.getMessage());
    			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
    		}
            else if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant,typeName))
            {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            }
            // This is set only after register_type returned OK. A failure throws before this line,
            // so the next call tries again.
            isRegistered = true;
    	}
    	else
    	{
    		Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
    	}
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    	return;
    }
    
    /** 
     * Build a specialized corba Data Reader for com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatus
     *
		 * @param aTopic the topic to add as first parameter
		 * @param reader the reader to add as second parameter 
	     * @param topicName the topic name to add as third parameter 
     * @return the cof data reader as a DataReaderListener
     */	
    @Override
    public DataReaderListener getCofDataReader ( Topic aTopic, DataReader reader, String topicName)
    {
        // The reader must narrow to a UserLoginStatusDataReader. The new cof reader gets the
        // domain id given to this registerer's constructor.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
        
        // Get the specialized corba datareader
        UserLoginStatusDataReader com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusreader = UserLoginStatusDataReaderHelper.narrow(reader);
        
        // Create the cof dataReader
        com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusCofDataReader cofDataReader = null;
        cofDataReader = new com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusCofDataReader( aTopic,
                                                                      com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusreader,
                                                                      domainId,
                                                                      topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    /** 
     * return the typename
     */
    @Override
    public String getTypeName()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return this.typeName;
    }
}
