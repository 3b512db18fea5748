package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopicDataReader;
import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopicDataReaderHelper;
import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopicTypeSupport;

/**
 * Registers the CorrelationTopic type with a participant and builds the typed reader listener for
 * it. Each instance serves one domainId.
 */
public class com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicTypeRegisterer implements TypeRegisterer {

    private Logger logger;

    /**
     * DomainId where the corresponding type is registered
     */
    private int domainId;

    /**
     * True if this type is already registered in the DDS. 
     * false otherwise.
     */
    private boolean isRegistered;

    /**
     * Class name of the corresponding type.
     */
    private String myName;

    /**
     * The type name in DDS.
     */
    private String typeName;

    /**
     * CorrelationTopicTypeSupport 
     */
    private CorrelationTopicTypeSupport myTypeSupport;

    /**
     * Type registration constructor.
     * 
     * @param domainIdToRegister : The domainId where the type should be registered.
     */
    public com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicTypeRegisterer(int domainIdToRegister) {

        // There is one logger per domain, because the logger name ends with the domain id.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", 
            "com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopic" + domainIdToRegister);
        
        FunctionLogger.CDMW_LOG_FUNCTION(logger, 
            "Create a com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopic on domainId " + domainIdToRegister);
        
        domainId = domainIdToRegister;
        isRegistered = false;

        myName = "com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic";
        myTypeSupport = null;

        // typeName is class name without com.calnevel and "." replaced by "::"
        typeName = myName;
        // check if class contains "com.calnevel."
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger, 
                "The class name does not start with \"com.calnevel.\". "
                + "TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        // Example: com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic becomes
        // cfl::IOData::External::CorrelationData::CorrelationTopic.
        typeName = typeName.replace(".", "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Register type in the domain participant given in parameter if the type is not already done.
     * 
     * @param domainParticipant the participant the type is registered in
     * @throws DdsError if the DDS registration fails
     */
    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError{

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // First check if the registration is already done 
        if (!isRegistered) {

            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");

            myTypeSupport = new CorrelationTopicTypeSupport();

            if (null == myTypeSupport) {
                DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopicTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            // Register the TypeSupport
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName) ) {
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
     * Create a cof data reader listening on the given DDS reader.
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
        
        // narrow expects reader to be a CorrelationTopicDataReader.
        CorrelationTopicDataReader correlationTopicReader = CorrelationTopicDataReaderHelper.narrow(reader);

        com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataReader cofDataReader = null;

        // The listener gets this registerer's domainId, not one taken from the reader or topic.
        cofDataReader = new com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataReader(
                aTopic, correlationTopicReader, domainId, topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return cofDataReader;
    }
    
    /**
     * Accessor to the typeName.
     * 
     * @return the typeName in DDS.
     */
    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return typeName;
    }
}
