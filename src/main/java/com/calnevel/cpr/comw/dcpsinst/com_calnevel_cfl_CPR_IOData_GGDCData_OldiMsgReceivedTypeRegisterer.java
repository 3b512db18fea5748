/*
 * Registers one message type with a DDS domain participant and wraps typed data readers for it.
 * The constructor derives the DDS type name from the Java class name. registerType passes that
 * name to a type support object and uses the isRegistered flag so that, after a success, later
 * calls only log. getCofDataReader narrows a generic reader and wraps it together with this
 * registerer's domain id and the caller's topic name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceivedDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceivedDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceivedTypeSupport;

public class com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedTypeRegisterer implements com.calnevel.cpr.comw.dcpsinst.TypeRegisterer {

	private Logger logger;
	private int domainId; 
	/**
	 * Set only after register_type returns OK, so a failed registration leaves it false and the
	 * next registerType call tries again.
	 */
	private boolean isRegistered;
	private String myName;
	private String typeName; 
	/**
	 * Stays null until the first registerType call, and is replaced on every attempt made while
	 * isRegistered is false.
	 */
	private OldiMsgReceivedTypeSupport myTypeSupport;

	/**
	 *  Constructor
	 */
	public com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedTypeRegisterer(int domainIdToRegister){
		logger = cdmw.logging.Logger.Get_Logger("DcpsInstancier_TypeRegisterer" , "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceived" + domainIdToRegister);
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceived on domainId " + domainIdToRegister);

		this.domainId = domainIdToRegister;
		this.isRegistered = false;
		myName = "com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived";
		myTypeSupport = null;
		this.typeName = myName;
		// Example: "com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived" loses its prefix, then
		// its dots become "::", giving "cfl::CPR::IOData::GGDCData::OldiMsgReceived".
		if (! typeName.startsWith("com.calnevel.")) {
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		}
		else {
			this.typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// Runs on both branches, so a name without the prefix still gets "::" separators but keeps
		// its full package path.
		this.typeName = typeName.replace(".", "::");
		
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.dcpsinst.TypeRegisterer#registerType(DDS.DomainParticipant)
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
		// Once a registration has succeeded, this check skips creating a new type support and
		// registering again on any participant.
		if (!isRegistered){
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new OldiMsgReceivedTypeSupport();
			if (null==myTypeSupport){
				DdsError e =new DdsError("Could not create com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceivedTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				
				throw e;
			}
			else{
				// Any return code other than RETCODE_OK becomes a thrown DdsError, so the caller
				// sees failure as an exception rather than a code.
				if (DDS.RETCODE_OK.value!= myTypeSupport.register_type(domainParticipant,this.typeName)){
					DdsError e = new DdsError("Type registration DDS failed");
					Logger.CDMW_ERROR(logger, e.getMessage());
					cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

					throw e;
				}
				else{
					isRegistered = true;
				}
			}
		}
		else{
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}	
		
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.dcpsinst.TypeRegisterer#getCofDataReader(DDS.Topic, DDS.DataReader, java.lang.String)
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
		
		// The wrapper needs the typed reader, so the generic reader is narrowed before it is
		// wrapped.
		OldiMsgReceivedDataReader com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedreader = OldiMsgReceivedDataReaderHelper.narrow(reader);
		com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataReader cofDataReader = null ;
		
		cofDataReader = new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataReader(aTopic,com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedreader,this.domainId,topicName);
			
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		
		// Returned as a DataReaderListener, so the wrapper class must implement that interface.
		return cofDataReader;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.dcpsinst.TypeRegisterer#getTypeName()
	 */
	@Override
	public String getTypeName() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		// Returns the derived "::" form, not the dotted class name held in myName.
		return this.typeName;
	}

}
