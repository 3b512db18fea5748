/*
 * Builds the DDS type name for Mapping from its Java class name, registers that type with a domain
 * participant through MappingTypeSupport, and wraps a generic DataReader as a Mapping-specific
 * reader listener. The constructor computes the type name and sets up a logger for the domain id;
 * registerType then registers at most once per object, tracked by isRegistered. getTypeName can be
 * called before registration, since the name is fixed in the constructor.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingDataReader;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingDataReaderHelper;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingTypeSupport;

public class com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingTypeRegisterer
            implements  TypeRegisterer {

    private Logger logger ;
    private int domainId ;
    /**
     * Becomes true only after register_type returns OK, so a failed registration is attempted
     * again on the next call.
     */
    private boolean isRegistered;
    private String myName;
    /**
     * Name returned by getTypeName and passed to register_type.
     */
    private String typeName;
    private MappingTypeSupport myTypeSupport;

    public com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingTypeRegisterer (int domainIdToRegister) {

        // instantiate the logger
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_Mapping"+domainIdToRegister) ;

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_Mapping on domainId " + domainIdToRegister) ;

        domainId = domainIdToRegister ;

        isRegistered = false ;
        myName = "com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping";
        myTypeSupport = null ;

        // The type name comes from the class name.
        // "com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping" becomes
        // "cfl::IOData::External::OperationalConfiguration::MappingConf::Mapping".
        typeName = myName ;
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger,"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).") ;
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", "") ;
        }

        // replace works on literal text, turning every remaining dot into :: as in the example
        // above.
        typeName = typeName.replace(".","::") ;

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger) ;
    }

    /**
     * Throws DdsError when register_type does not return OK; calls after a success only log.
     */
    public void registerType(DomainParticipant domainParticipant)
        throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"") ;
        if (!isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger,"Type was not yet registered in DDS. Registering...") ;
            myTypeSupport = new MappingTypeSupport();
            if (null == myTypeSupport) {
                DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingTypeSupport, DDS registration failed") ;
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e ;
            }

            // Type registration
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
                DdsError e = new DdsError("Type registration DDS failed") ;
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e ;
            }
            isRegistered = true ;
        }else {
            Logger.CDMW_DEBUG_NOALERT(logger,"Type already registered in DDS") ;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger) ;
    }

    /**
     * Narrows the generic reader to MappingDataReader and returns a new wrapper bound to this
     * object's domain id and the given topic; each call builds a separate wrapper.
     */
    public DataReaderListener getCofDataReader(
        Topic aTopic,
        DataReader reader,
        String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a cof data reader with topicName "+topicName) ;

        MappingDataReader com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_Mappingreader = MappingDataReaderHelper.narrow(reader);

        com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataReader cofDataReader = null ;

        cofDataReader = new com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataReader(
            aTopic,com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_Mappingreader,domainId,topicName) ;

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger) ;
        return cofDataReader;
    }

    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"") ;

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger) ;
        return typeName ;
    }
}
