/*
 * Registers the DatalinkDialoguesData type with a DDS domain participant and builds the typed
 * reader wrapper for a topic of that type. The constructor derives the DDS type name from the
 * fully qualified data type name by dropping a leading "com.calnevel." and turning dots into "::".
 * registerType hands that name to a new type support, and getTypeName returns the same string, so
 * both give the same name. registerType does its work once per object, tracked by isRegistered.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesDataDataReader;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesDataDataReaderHelper;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesDataTypeSupport;

public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataTypeRegisterer implements TypeRegisterer {

    private Logger logger;
    private int domainId;
    /**
     * Set only after register_type returns OK; a failed attempt throws first and leaves it false,
     * so a later call tries again.
     */
    private boolean isRegistered;
    private String myName;
    private String typeName;
    /**
     * Stays null until registerType runs, and is kept after registration.
     */
    private DatalinkDialoguesDataTypeSupport myTypeSupport;

    public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataTypeRegisterer(int domainIdToRegister) {
        // The second part of the logger name ends with the domain id, so each domain id gives its
        // own name.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesData" + domainIdToRegister );
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesData on domainId " + domainIdToRegister);
        this.domainId = domainIdToRegister;
        isRegistered = false;
        myName = "com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesData";
        myTypeSupport = null;
        typeName = myName;
        // Only a leading "com.calnevel." is stripped. Here the name keeps its full package, so
        // typeName becomes
        // "com::fourflight::ffl::AS::ASSubSystem::InternalASData::Common::DatalinkDialoguesData".
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        // String.replace is literal, so every dot becomes "::".
        typeName = typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        if (!isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
            myTypeSupport = new com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesDataTypeSupport();
            if (null == myTypeSupport) {
                DdsError e = new DdsError("Could not create com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesDataTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // The type is registered under the derived "::" name, the same string getTypeName
            // returns; any code other than OK raises DdsError.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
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

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName "+ topicName);
        // narrow turns the generic reader into the typed reader for this data type; the wrapper
        // built on it, with this object's domain id and the given topic name, is returned as the
        // listener.
        DatalinkDialoguesDataDataReader com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDatareader = DatalinkDialoguesDataDataReaderHelper.narrow(reader);
        com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataCofDataReader cofDataReader = null;
        cofDataReader = new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataCofDataReader(aTopic, com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDatareader, this.domainId, topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return this.typeName;
    }
}
