package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

/**
 * DDS type registerer for the Java Kind com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter.
 * 
 */
public class com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterTypeRegisterer implements TypeRegisterer {

    /** Logger. */
    private Logger logger; 

	/** The DDS domain Id of this type. */
  private int domainId;

  /** Defines if the type is already registered as a DDS type. */
  private boolean isRegistered;

  /** The Java type name (with packages) of this Kind. */
  private String myName;

  /** The reference on the TypeSupport to be used to register this type. */
  private com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterTypeSupport myTypeSupport;
  
  /** The type name registered in DDS for this Kind. */
  private String typeName;
    
	/**
	 * Create and initialise the type registerer for this Kind.
     * 
     * @param domainIdToRegister the DDS domain Id
	 */
  public com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterTypeRegisterer(int domainIdToRegister) {
	    
	  	// The domain id is appended to the logger name (for example "...SFPLSurvFilter0" for
	  	// domain 0), so each domain's registerer logs under its own name.
	  	logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilter" + domainIdToRegister);
	    FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilter on domainId " + domainIdToRegister);
	    
	    domainId = domainIdToRegister;	    
	  	isRegistered = false;
	    myName = "com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter";
	    myTypeSupport = null;
	    typeName = myName;
	    // Example: "com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter"
	    // becomes "cfl::IOData::External::FDO::SFPLSurveillanceFilters::SFPLSurvFilter". Without
	    // the prefix, the whole name is only converted to "::" form.
	    if (!typeName.startsWith("com.calnevel.")){
	        Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
	    } else {
	        typeName = typeName.replaceFirst("com.calnevel.", ""); 
	    }
	    // Replace "." by "::" to build the scoped type name
	    typeName = typeName.replace(".", "::"); 
	    
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

  /**
	 * Register the type to DDS for the Java Kind com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter.
     * 
     * @param domainParticipant the domain participant on which to register
	 */
  @Override
  public void registerType(DomainParticipant domainParticipant)
  throws DdsError {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    // Create the com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterTypeSupport if not yet registered
    if (!isRegistered){
      Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
      
      myTypeSupport = new com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterTypeSupport();
      if (null == myTypeSupport) {
        DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterTypeSupport, DDS registration failed");
        Logger.CDMW_ERROR( logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        throw e;
      }
      
      // Register the type to DDS
      if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
        DdsError e = new DdsError("Type registration DDS failed");
        Logger.CDMW_ERROR(logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        throw e;
      } 
      // The flag belongs to this registerer, not to a participant. Once it is set, a later call
      // with another participant skips registration.
      isRegistered = true;
      
    } else {
      Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }

  /**
	 * Create a data reader (cof) for this Kind.
     * 
     * @param aTopic DDS topic
     * @param reader raw DDS data reader attached to the topic
     * @param topicName user topic name
     * @return a reference to the created data reader.
	 */
  @Override
  public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
	    
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
    
    // Each call narrows the raw reader and builds a new cof data reader; nothing is cached.
    com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterDataReader sfplSurvFilterReader = com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterDataReaderHelper.narrow(reader);
    com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataReader cofDataReader = null;
    
    cofDataReader = new com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataReader( 
                                    aTopic, sfplSurvFilterReader, domainId, topicName);
    
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    
    return cofDataReader;
  }  
  
  /**
	 * Returns the real type name to register of this Kind.
     * 
     * @return the real type name registered
	 */
  @Override
  public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	    // This is the scoped DDS name built in the constructor, not the dotted Java class name.
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	    return typeName;
  }
}
