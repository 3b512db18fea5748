/*
 * Builds the DDS type name for aerodrome-group data from its Java class name and registers the
 * type support under that name. It also wraps generic readers for the domain. The name is formed
 * by dropping the leading "com.calnevel." and turning each dot into "::". registerType registers
 * the type at most once for each object, whatever participant is passed later. getCofDataReader
 * narrows a generic reader to the typed one. It returns the COF data reader built on it, tied to
 * the topic, domain id and topic name, as a listener.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataDataReader;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataDataReaderHelper;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataTypeSupport;

/**
 * Type registration handling class.
 * Register the type and provide corresponding data reader creation.
 */
public class com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataTypeRegisterer implements TypeRegisterer {
    /**
     * Type registration handling class for type com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupData.
     * \param[in] domainIdToRegister the domain id
     */
	public com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataTypeRegisterer(int domainIdToRegister)
	{
		// The logger name includes the domain id, so each domain gets its own logger for this
		// type.
		logger =
		    cdmw.logging.Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupData" + domainIdToRegister);
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupData on domainId " + domainIdToRegister);
		            
		domainId = domainIdToRegister;
        isRegistered = false;
        myTypeSupport = null;
        myName = "com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData";
        typeName = myName;
        // Only names with the prefix are shortened; any other name keeps its full dotted form
        // before dots become "::".
        if (!typeName.startsWith("com.calnevel.")) {
            cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            // replaceFirst reads its first argument as a regular expression, where a dot matches
            // any character; startsWith has just matched the prefix, so the first match begins at
            // index 0.
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        // String.replace is literal. For example,
        // com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData becomes
        // cfl::IOData::External::Airspace::Aerodromes::AerodromeGroupData.
        typeName = typeName.replace(".", "::");
		
	    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Register the type in the specified domain id
	 * \param[in] domainParticipant the domain participant on which domainIdToRegister belongs
	 * \throw DdsError if can not be registered
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError
	{
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
	    // Registration is tracked per object and not per participant, so once registered, a call
	    // with another participant does nothing.
	    if (!isRegistered)
	    {
	    	Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
	    	
	    	myTypeSupport = new com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataTypeSupport();
	    	if (null == myTypeSupport) {
	    		DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataTypeSupport, DDS registration failed");
	    		Logger.CDMW_ERROR(logger, e.getMessage());
	            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
	    		throw e;
	    	}
	        // On failure isRegistered stays false, so a later call makes a new type support and
	        // tries again.
	        if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
	    		DdsError e = new DdsError("Type registration DDS failed");
	    		Logger.CDMW_ERROR(logger, e.getMessage());
	            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
	    		throw e;
	        }
	    	isRegistered = true;
	    } else {
	    	Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
	    }
	    
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	/**
	 * Create a com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupData typed data reader on the associated domain.
	 * \param[in] aTopic the Topic
	 * \param[in] aReader a data reader
	 * \param[in] topicName the topic name
	 * \return a data reader casted as DataReaderListener
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic,
	                                     DataReader aReader,
	                                     String topicName)
	{
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
        
		// The COF data reader built here is given the domain id from construction and is returned
		// as a DataReaderListener.
		AerodromeGroupDataDataReader com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataaReader = AerodromeGroupDataDataReaderHelper.narrow(aReader);
		com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataReader cofDataReader = null;
		cofDataReader = new com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataReader(aTopic,
		                                                                                                         com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataaReader,
		                                                                                                         domainId,
		                                                                                                         topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		
		return cofDataReader;
	}

	/**
	 * return the registered type name of associated cof datareader
	 * \return the type name
	 */
	@Override
	public String getTypeName()
	{
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	    
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	    // The "::" form of the name is returned, the same one passed to register_type, and it is
	    // available before registration.
	    return typeName;
	}
		
	private cdmw.logging.Logger logger;
	private int                 domainId;
	/**
	 * Guards registerType and is set only after register_type returns OK.
	 */
	private boolean             isRegistered;
	private String              myName;
	private String              typeName;
	
	private com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataTypeSupport myTypeSupport;
}
