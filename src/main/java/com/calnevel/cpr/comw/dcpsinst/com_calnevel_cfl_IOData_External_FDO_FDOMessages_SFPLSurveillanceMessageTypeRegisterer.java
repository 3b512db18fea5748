/*
 * Registers the SFPLSurveillanceMessage type with a DDS domain participant and builds the typed
 * reader wrapper for its topics. The constructor derives the DDS type name once from the Java
 * qualified name. registerType creates the type support and registers that name, throwing DdsError
 * on a failed registration. getCofDataReader narrows a generic reader to the typed one and wraps
 * it for the domain id given at construction, and getTypeName returns the derived name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageDataReader;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageDataReaderHelper;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageTypeSupport;

/*
 * This class is used by DcpsInstancier to register dynamically type com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage
 */

public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageTypeRegisterer implements TypeRegisterer {
	
	private SFPLSurveillanceMessageTypeSupport myTypeSupport;
	/**
	 * Set true only after register_type returns OK, so a failed attempt is retried on the next
	 * call; once true, later calls skip registration even if they pass a different participant.
	 */
	private boolean isRegistered;
	private String myName;
	/**
	 * The name handed to register_type; myName keeps the Java-qualified form.
	 */
	private String typeName;
	private int domainId;
	
	private cdmw.logging.Logger logger;
	
	/**
	 * 
	 * @param domainIdToRegister the DDS domain id
	 */
	public com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageTypeRegisterer(int domainIdToRegister){

		// The domain id is appended to the logger name, so registerers for different domains log
		// separately (domain 3 gives a name ending in "SFPLSurveillanceMessage3").
		logger = cdmw.logging.Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessage"+domainIdToRegister);
		
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION( logger, "Create a com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessage on domainId " + domainIdToRegister);
		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage";
		myTypeSupport = null;			
		typeName = myName;
		// Example: "com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage"
		// becomes "cfl::IOData::External::FDO::FDOMessages::SFPLSurveillanceMessage", the name
		// passed to register_type.
		if (!typeName.startsWith("com.calnevel.")) {
			// Without the prefix only the dot replacement below applies, so the full package path
			// stays in the type name.
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		} else  {
			// replaceFirst takes a regex where each dot matches any character, but the startsWith
			// check guarantees the literal prefix matches first, at position 0.
			typeName = typeName.replaceFirst("com.calnevel.","");
		}
		// String.replace is literal, so every remaining dot becomes "::", giving for example
		// "cfl::IOData::External::FDO::FDOMessages::SFPLSurveillanceMessage".
		typeName = typeName.replace(".", "::");	
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN( logger );
	}
	
	//from TypeRegisterer
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		if (!isRegistered){
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new SFPLSurveillanceMessageTypeSupport(); 
			if (null == myTypeSupport){
				DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}			
			// Any return code other than OK throws, leaving isRegistered false.
			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant,typeName)){
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}	
			isRegistered = true;
		} else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN( logger );
	}
	
	/**
	 * 
	 * @param aTopic the topic
	 * @param reader the DDS data reader
	 * @param topicName the name of the topic
	 * @return the cof data reader
	 */
	@Override
	public DataReaderListener getCofDataReader( Topic aTopic, DataReader reader, String topicName) {

		FunctionLogger.CDMW_LOG_FUNCTION( logger, "Create a cof data reader with topicName " + topicName);

		// The wrapper gets this registerer's stored domainId, not one read from the reader or
		// topic.
		SFPLSurveillanceMessageDataReader com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessagereader = SFPLSurveillanceMessageDataReaderHelper.narrow(reader);
		com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataReader cofDataReader  = null;  
		cofDataReader = new com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataReader(aTopic,com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessagereader,domainId,topicName);	


		FunctionLogger.CDMW_LOG_FUNCTION_RETURN( logger );

		return cofDataReader;

	}
	
	
	/**
	 * To get the typeName
	 */
	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN( logger );
		return typeName;
	}
	
}
