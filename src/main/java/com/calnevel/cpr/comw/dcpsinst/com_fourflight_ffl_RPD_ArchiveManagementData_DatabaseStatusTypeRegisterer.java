package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatusDataReader;
import com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatusDataReaderHelper;
import com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatusTypeSupport;

/**
 * Registers the DatabaseStatus type with a domain participant and builds the matching typed reader
 * listener for one domain.
 */
public class com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusTypeRegisterer implements TypeRegisterer {
    
    /**
     * the class logger
     */
    private Logger logger;
    
    /**
     * the domain ID
     */
    private int domainId;
    
    /**  
     * a flag whether the type is already registred or not
     */
    private boolean isRegistered;
    
    /**
     * the complete class name
     */
    private String myName;

    /**
     * the full IDL type name
     */
    private String typeName;

    /**
     * the associated TypeSupport helper class instance
     */
    private DatabaseStatusTypeSupport myTypeSupport;
    
    /**
     * Constructor
     * @param domainIdToRegister the domainId to register the type on
     * intializes various attributes
     */
    public com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusTypeRegisterer(int domainIdToRegister) {
        
        // create the typed logger
	logger = cdmw.logging.Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatus" + domainIdToRegister);
	// The logger name ends with the domain id, so each domain's registerer logs under its own
	// name.
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatus on domainId " + domainIdToRegister);
        // store the domain id
	domainId = domainIdToRegister;
	
        // set the isRegistered flag to FALSE
        isRegistered = false;
        
        // initialize name atributes
        myName = "com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatus";
        
        // the TypeSupport instance is set to NULL
        myTypeSupport = null;
        
        // the full IDL type name is derived from the FULL class name
        // just remove the "com.calnevel" from the prefix and substitute "." by "::"
        typeName = myName;
	// Example: "com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatus" has no
	// "com.calnevel." prefix, so the warning is logged and the name becomes
	// "com::fourflight::ffl::RPD::ArchiveManagementData::DatabaseStatus".
	if (!typeName.startsWith("com.calnevel."))
	{
		Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
	}
	else
	{
		// Only reached when the string starts with the prefix, so the first regex match is at
		// index 0.
		typeName = typeName.replaceFirst("com.calnevel.", "");
	}
	// Literal replacement of every dot, turning the Java package path into an IDL scoped name.
	typeName = typeName.replace(".", "::");
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Implement the TypeRegisterer interface 
     * Registers the type at the DDS middleware
     * Derived classes could override this method in order to maintain the internal isRegistered flag 
     *  _and_ the  myTypeSupport attribute !
     * @param domainParticipant to register the type for
     * @throws DdsError on any DDS (OpenSplice) error
     */
    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        // if the type has not already been registered...
        if (!isRegistered) {
	    // The flag belongs to this registerer, not to a participant, so a later call with another
	    // participant registers nothing.
	    Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
            
            // create a DcpsTypeSupport instance, which also has the registering mechanism
            myTypeSupport = new DatabaseStatusTypeSupport();
            
            // if creation of type support has failed...
            if (null == myTypeSupport) {
                // create an appropriate exception to throw on
                DdsError e = new DdsError("Could not create com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatusTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		throw e;
            }

            // now register the type at the domain participant
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
                // create an appropriate exception to throw on
                DdsError e = new DdsError("Type registration DDS failed");
		// isRegistered stays false on this path, so a later call tries the registration again.
		Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		throw e;
            }
            
            // if we have got here, everything is fine
            // do not alert user about registering type again since we are protected from this     
            isRegistered = true;
	}
        else {
	    Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");        
        }
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * create a DDS service intance dependent cof data reader listener
     * 
     * @param aTopic 
     * the topic which is associated with the datareader
     * 
     * @param reader
     * the datareader to instantiate the cof data reader on
     * 
     * @param topicName 
     * the topic name 
     * 
     * @return DataReaderListener the data reader listener instance
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
	
	// The generic reader is narrowed to the typed DatabaseStatus reader before it is wrapped.
	DatabaseStatusDataReader com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusreader = DatabaseStatusDataReaderHelper.narrow(reader);
        
        com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusCofDataReader cofDataReader = null;
	// A new listener is built on every call; nothing is cached here.
	cofDataReader = new com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusCofDataReader(aTopic, com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusreader, domainId, topicName);
	
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    /**
     * returns the full IDL type name
     * @returns String type name
     */
    @Override
    public String getTypeName() {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // This is the name derived in the constructor, the same one passed to register_type.
        return typeName;
    }

}
