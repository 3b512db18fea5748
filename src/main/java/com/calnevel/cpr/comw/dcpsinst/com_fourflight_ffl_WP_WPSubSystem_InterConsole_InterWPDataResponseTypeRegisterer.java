package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponseDataReader;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponseDataReaderHelper;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponseTypeSupport;

/**
 * Registers the InterWPDataResponse type in one DDS domain and builds the matching typed reader
 * listener. It converts the dotted class name into a DDS scoped type name.
 */
public class com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseTypeRegisterer implements TypeRegisterer {
	private Logger	logger;
	private int domainId;
	private boolean isRegistered;
	private String myName;					// Class's name
	private String typeName;				// type's name
	private InterWPDataResponseTypeSupport myTypeSupport;
	
	/**
	 * Creates a com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponse not registered in DDS. 
	 * @param domainIdToRegister	Domain id to register in
	 */
	public com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseTypeRegisterer(int domainIdToRegister) {
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponse"+domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponse on domainId "+domainIdToRegister);
		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponse";
		myTypeSupport = null;
		// Find typeName
		typeName = myName;
		// myName does not start with "com.calnevel.", so the warning is logged and the full name
		// is kept.
		if(typeName.startsWith("com.calnevel.")) {
			typeName = typeName.replaceFirst("com.calnevel.", "");
		} else {
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		}
		// For example, "com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponse"
		// becomes "com::fourflight::ffl::WP::WPSubSystem::InterConsole::InterWPDataResponse".
		typeName = typeName.replace(".", "::");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);		
	}
	
	/**
	 * Register the type in DDS under its type name
	 * @param domainParticipant	Participant to use for register
	 * @throws DdsError	If the registration failed
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		// Registration happens at most once per registerer instance. Later calls only log, even
		// with a different participant.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Register com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponse in DDS
		if(!isRegistered) {
			// Register class in DDS
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new InterWPDataResponseTypeSupport();
			if(null == myTypeSupport) {
				DdsError e = new DdsError("Could not create com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponseTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			// generic register
			if(DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			// This is set only after success, so a failed registration can be retried.
			isRegistered = true;
		} else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	/**
	 * Create a com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseCofDataReader object
	 * @param aTopic	Topic to link the listener to
	 * @param reader	DataReader to link the listener to
	 * @param topicName	TopicName of the topic (can be different of 'aTopic->get_name()')
	 * @return	DataReaderListener wrapping the reader
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName "+topicName);
		// reader must be an InterWPDataResponse reader for the typed wrapper to be built on it.
		InterWPDataResponseDataReader com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponsereader = InterWPDataResponseDataReaderHelper.narrow(reader);
		com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseCofDataReader cofDataReader = null;
		cofDataReader = new com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseCofDataReader(aTopic, com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponsereader, domainId, topicName);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}
	
	/**
	 * Returns the name of the type computed from the class name
	 * @return	The name of the type
	 */
	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}
}
