/*
 * Registers the InAdvanceMapping type with a DDS domain participant under a scoped "::" name and
 * builds typed data-reader listeners for it. The constructor derives that name once from a fixed
 * dotted class path. registerType registers it on its first successful call and throws DdsError on
 * failure, and getTypeName returns the same name. getCofDataReader narrows a generic reader and
 * wraps it, with this registerer's domain id and the given topic name, in a new listener object on
 * each call.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMappingDataReader;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMappingDataReaderHelper;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMappingTypeSupport;

public class com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingTypeRegisterer
        implements TypeRegisterer {

    private Logger logger;
    private int domainId;
    /**
     * Set only after register_type returns OK, so a failed attempt is tried again on the next
     * call. The flag belongs to this object, not to a participant, so once it is set a call with
     * another participant registers nothing.
     */
    private boolean isRegistered;
    private String myName;
    private String typeName;
    private InAdvanceMappingTypeSupport myTypeSupport;

    public com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingTypeRegisterer(
            int domainIdToRegister) {
        super();
        // The logger name ends with the domain id, so the logger is picked per domain.
        this.logger = Logger
                .Get_Logger("DcpsInstancier_TypeRegisterer",
                        "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMapping"
                                + domainIdToRegister);
        FunctionLogger
                .CDMW_LOG_FUNCTION(logger,
                        "Create a com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMapping on domainId "
                                + domainIdToRegister);
        this.domainId = domainIdToRegister;
        this.isRegistered = false;
        // TypeSupport information
        this.myName = "com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping";
        this.myTypeSupport = null;
        this.typeName = this.myName;
        // Example:
        // com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping
        // becomes cfl::IOData::External::OperationalConfiguration::MappingConf::InAdvanceMapping.
        // A name without the prefix is converted whole.
        if (!this.typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger,
                    "The class name does not start with \"com.calnevel.\". TypeName is generated with "
                            + "this className without substr(com.calnevel.).");
        } else {
            // replaceFirst reads its first argument as a regular expression, where each dot
            // matches any character; the startsWith check above ensures the real prefix is what
            // gets removed.
            this.typeName = this.typeName.replaceFirst("com.calnevel.",
                    "");
        }
        // replace is literal, so every remaining dot becomes "::" whether or not the prefix was
        // stripped.
        this.typeName = this.typeName.replace(".",
                "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Register the type in DDS
     * 
     * @param domainParticipant
     * @throws DdsError
     */
    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "");
        if (!this.isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "Type was not yet registered in DDS. Registering...");
            // A new TypeSupport is created on each call that reaches here, including a retry after
            // a failed registration.
            this.myTypeSupport = new InAdvanceMappingTypeSupport();
            if (null == this.myTypeSupport) {
                DdsError e = new DdsError(
                        "Could not create com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMappingTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(this.logger,
                        e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                        e);
                throw e;
            } else {
                // Any code other than OK throws, which leaves isRegistered false and lets the next
                // call retry.
                if (DDS.RETCODE_OK.value != this.myTypeSupport.register_type(domainParticipant,
                        this.typeName)) {
                    DdsError e = new DdsError("Type registration DDS failed");
                    Logger.CDMW_ERROR(this.logger,
                            e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                            e);
                    throw e;
                }
            }
            this.isRegistered = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Get the DataReader for the type
     * 
     * @param aTopic
     * @param reader
     * @param topicName
     * @return the cof data reader listener
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic,
            DataReader reader,
            String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "Create a cof data reader with topicName " + topicName);

        // The reader is narrowed to the InAdvanceMapping reader type before it is handed to the
        // wrapper below.
        InAdvanceMappingDataReader inAdvanceMappingReader = InAdvanceMappingDataReaderHelper.narrow(reader);
        com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataReader cofDataReader = null;
        // A new listener is built on every call, so callers that ask twice get two separate
        // objects.
        cofDataReader = new com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataReader(
                aTopic,
                inAdvanceMappingReader,
                this.domainId,
                topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return cofDataReader;
    }

    /**
     * Get the topic type name
     * 
     * @return the DDS type name
     */
    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        // The same string that registerType passes to register_type, so topics created with it
        // match the registered type.
        return this.typeName;
    }
}
