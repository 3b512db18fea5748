package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferencesDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferencesDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferencesTypeSupport;

/**
 * Registers the OldiMsgReferences type in DDS at most once per registerer, and builds the readers
 * for that type.
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesTypeRegisterer implements TypeRegisterer {

	private Logger logger;
	private int domainId;
	private boolean isRegistered;

	private String myName;
	private OldiMsgReferencesTypeSupport myTypeSupport;


	private String typeName;

	/**
	 * Create a TypeRegister on com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferences in the specified domain
	 * @param domainIdToRegister The domainId on which the type is registered.
	 */
	public com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesTypeRegisterer(int domainIdToRegister) {
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferences" + domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferences on domainId "+domainIdToRegister);
		domainId=domainIdToRegister;
		isRegistered=false;
		myName = "com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences";
		myTypeSupport=null;
		typeName= myName;
		// A type name without the expected prefix is kept whole and only gets its dots converted.
		if(!typeName.startsWith("com.calnevel.")){//Log a warning because this is not normal
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");	
		}else{
			// replaceFirst takes a regular expression, so each dot in the pattern matches any
			// character. The startsWith check above guarantees the literal prefix is what gets
			// removed.
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// This is a literal replacement. For example,
		// "com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences" becomes
		// "cfl::CPR::IOData::GGDCData::OldiMsgReferences".
		typeName = typeName.replace(".", "::");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Register the com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesType on the given domain participant
	 *
	 * <p>
	 * Call the com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesTypeSupport register method.
	 * </p>
	 *
	 * @param domainParticipant the domainParticipant of the domain where the message belongs
	 * @throws DdsError if the DDS registration fails
	 * @see TypeRegisterer#registerType(DDS.DomainParticipant)
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// The flag is per registerer, not per participant. A later call with another participant
		// does nothing. A failed registration leaves the flag false, so the next call tries again.
		if(false==isRegistered){
			Logger.CDMW_DEBUG_NOALERT(logger,"Type was not yet registered in DDS. Registering...");
			
			myTypeSupport =new OldiMsgReferencesTypeSupport();
			if (null==myTypeSupport) {
				DdsError e=new DdsError("Could not create com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferencesTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger,e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
				throw e;
			}
			if(DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant,typeName )){
				DdsError e=new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger,e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
				throw e;
			}
			isRegistered=true;
		}else{
			Logger.CDMW_DEBUG_NOALERT(logger,"Type already registered in DDS");
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Create a new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataReader on the narrowed reader.
	 * @param aTopic See ref in {@link TypeRegisterer}.
	 * @param reader See ref in {@link TypeRegisterer}.
	 * @param topicName See ref in {@link TypeRegisterer}.
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader,
			String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a cof data reader with topicName "+topicName);
		// The generic reader is narrowed to the typed OldiMsgReferences reader before it is
		// wrapped.
		OldiMsgReferencesDataReader com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesreader=
				OldiMsgReferencesDataReaderHelper.narrow(reader);

		com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataReader cofDataReader=null;
		// The wrapper is returned as the DataReaderListener for the given reader and topic name.
		// It is tagged with this registerer's domain.
		cofDataReader = new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataReader(aTopic,
				com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesreader,
				domainId, topicName);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}

	/**
	 * Accessor to typeName a CORBA string like: cfl::CPR::IOData::GGDCData::OldiMsgReferences
	 * @return the name of the type in CORBA format
	 */
	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}
}
