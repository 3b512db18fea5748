package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSessionDataReader;
import com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSessionDataReaderHelper;
import com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSessionTypeSupport;

public class com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionTypeRegisterer implements TypeRegisterer {
    private  Logger logger;
	private int domainId;
	private boolean isRegistered;
	private String myName;
	private String typeName;
    private  AcknowledgePointSessionTypeSupport myTypeSupport;

	/**
	 * Constructor of this TypeRegisterer
	 * 
	 * \param domainIdToRegister : the domain id on which the type will be registered.
	 * 
	 */
	 public com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionTypeRegisterer(int domainIdToRegister) {        
		// The domain id is part of the logger name, so each domain's registerer logs under its own
		// name.
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSession"+domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSession on domainId "+domainIdToRegister);
		domainId=domainIdToRegister;
		isRegistered=false;
		myName = "com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSession";
		 myTypeSupport = null;
		 typeName=myName;
		 // myName begins with "com.fourflight.", so for this class the warning branch always runs
		 // and no prefix is removed.
		 if (!typeName.startsWith("com.calnevel.")) {
		  Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		  
		 } else {
		  typeName = typeName.replaceFirst("com.calnevel.", ""); // replaces first occurrence of the pattern
		 }
		 // Turns the Java-style name into a scoped IDL name, e.g.
		 // "com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSession"
		 // becomes
		 // "com::fourflight::ffl::WP::WPSubSystem::FlightPlanManagement::AcknowledgePointSession".
		 typeName = typeName.replace(".", "::"); 
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	/**
	 * Function called to register the described IDL type in the DDS implementation
	 * If the type is already registered, do nothing.
	 * 
	 * \param domainParticipant : the domain on which the type has to be registered.
	 * 
	 * \throw DdsError if register_type fails.
	 */
	  @Override
	  public void registerType(DomainParticipant domainParticipant) throws DdsError {
	   FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
	   // The flag is per registerer, not per participant. A second call skips registration even if
	   // it passes another participant.
	   if (!isRegistered) {
	    Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
	    myTypeSupport = new AcknowledgePointSessionTypeSupport();
	    if (null == myTypeSupport) {
	     DdsError e = new DdsError("Could not create com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSessionTypeSupport, DDS registration failed");
	     Logger.CDMW_ERROR(logger, e.getMessage());
	     FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
	     throw e;
	    }
	    // A non-zero DDS return code throws. In that case isRegistered stays false, so a later
	    // call tries again.
	    if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
	     DdsError e = new DdsError("Type registration DDS failed");
	     Logger.CDMW_ERROR(logger, e.getMessage());
	     FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
	     throw e;
	    }
	    // Set only after register_type returned 0.
	    isRegistered = true;
	   } else {
	    Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
	   }
	   FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	  }

	/**
	 * Create a cof data reader for AcknowledgePointSession
	 * 
	 * \param aTopic : the topic for this DataReader
	 * 
	 * \param aDataReader : the associated DataReader
	 * 
	 * \param topicName : the name of the topic.
	 * 
	 * \return a DataReaderListener implementation.
	 */
	  @Override
	  public DataReaderListener getCofDataReader(Topic aTopic, DataReader aDataReader, String topicName) {
	   FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a cof data reader with topicName "+topicName);
	   // narrow turns the generic reader into the typed reader. aDataReader must belong to a topic
	   // of this type.
	   AcknowledgePointSessionDataReader acknowledgePointSessionReader = AcknowledgePointSessionDataReaderHelper.narrow(aDataReader);
	   
	   com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionCofDataReader cofDataReader = null;
	   cofDataReader = new com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionCofDataReader(aTopic, acknowledgePointSessionReader, domainId, topicName);
	   
	   FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	    return cofDataReader;
	  }

	/**
	 * Retrieve the name of the described Type.
	 * 
	 * \return the name of the described IDL Type.
	 */
	  @Override
	  public String getTypeName() {
	   FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	    return typeName;
	  }
	
	
};
