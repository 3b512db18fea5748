package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicDataReader;
import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicTypeSupport;

/**
 * Specific DCPS type registration for this type.
 */
public class com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicTypeRegisterer 
implements TypeRegisterer {
	
    /**
     * The logger use for trace messages.
     */
    private Logger logger;
    
    /**
     * The domain Id of the participant.
     */
    private int domainId;
 	
	/**
	 * True if the type is already registered in the DDS, else false.
	 */
	private boolean isRegistered;
	
	/**
	 * The type id.
	 */
	private String myName;
	
	/**
	 * The type support.
	 */
	private AlignmentStatusTopicTypeSupport myTypeSupport;	
	
    /**
     * Stores the type name.
     */	
    private String typeName;
	
	/**
	 * Creates the type registerer for the given domain.
	 * @param domainIdToRegister the domain Id of the participant
	 */
	public com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicTypeRegisterer(int domainIdToRegister) {
        // The logger name carries the domain Id, so each domain's registerer logs under its own
        // name.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", 
        		"com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopic"+domainIdToRegister);        

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopic on domainId " + domainIdToRegister);

		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic";
		myTypeSupport = null;
		typeName = myName;
		// Only a name that starts with "com.calnevel." loses that prefix. Any other name keeps its
		// full package before the dots are converted.
		if ( !typeName.startsWith("com.calnevel.") ) {
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\"."
					+ " TypeName is generated with this className without substr(com.calnevel.).");													
		} else {
			// strip the leading "com.calnevel." prefix
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// For example, com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic becomes
		// cfl::CPR::IOData::RECData::AlignmentStatusTopic.
		typeName = typeName.replace(".", "::");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
		
	/**
	 * Register this type in DDS if needed.
	 * @param domainParticipant a Domain Participant.
	 * @exception DdsError <br><ul>
	 *    <li> in case of registerType fails.</li>
	 *  </ul>
	 */ 
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		// After one successful registration, later calls only log, even when they pass another
		// participant.
		if (!isRegistered) {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
		
			// create type support
			myTypeSupport = new AlignmentStatusTopicTypeSupport(); 
			
			if (null == myTypeSupport) {
				DdsError e = new DdsError(
						"Could not create com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicTypeSupport, "
						+ "DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
				throw e;
			}			
			
			// register type
			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
				DdsError e = new DdsError(
						"Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
				throw e;
			}	
			// This is set only after register_type returns 0, so a failed registration is tried
			// again on the next call.
			isRegistered = true;
		} else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	/** Creates and returns a CofDataReader.
	 *  @param aTopic 
	 * 		the topic to link with the reader
	 *  @param reader 
	 * 		the dataReader
	 *  @param topicName
	 * 		the name of the topic
	 *  @return the created CofDataReader
	 *  @exception None
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, 
			DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
		AlignmentStatusTopicDataReader com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicreader = AlignmentStatusTopicDataReaderHelper.narrow(reader);
		com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataReader cofDataReader = null;			

		// wrap the narrowed data reader
		cofDataReader = new com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataReader(aTopic, 	
							com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicreader, domainId, topicName);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}
		
	/**
	 * Return the type name which has been registered.
	 * @return the type name which has been registered.
	 */
	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// This is the "::" form passed to register_type, not the Java class name.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}

}
