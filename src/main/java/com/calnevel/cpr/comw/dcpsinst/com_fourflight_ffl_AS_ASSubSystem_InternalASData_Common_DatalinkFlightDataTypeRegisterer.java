/*
 * Registers the DatalinkFlightData type with a DDS domain participant and builds the reader
 * listener for topics of that type. The constructor computes the registered type name once from
 * myName. A leading "com.calnevel." prefix is dropped, with a warning if it is absent, and every
 * dot becomes "::". registerType registers with DDS until one call succeeds, tracked by
 * isRegistered, and throws DdsError on failure. getTypeName returns the same computed name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightDataDataReader;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightDataDataReaderHelper;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightDataTypeSupport;

public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataTypeRegisterer
        implements TypeRegisterer {
    /**
     * The logger name includes the domain id, so each domain gets its own logger.
     */
    private Logger logger;
    private int domainId;
    /**
     * Set only after a successful register_type. Later calls then skip registration, even when
     * they pass a different participant.
     */
    private boolean isRegistered;
    private String myName;
    private String typeName;
    private DatalinkFlightDataTypeSupport myTypeSupport;

    public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataTypeRegisterer(int domainIdToRegister) {
        logger =
                Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightData"
                        + domainIdToRegister);
        FunctionLogger
                .CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightData on domainId " + domainIdToRegister);
        domainId = domainIdToRegister;
        isRegistered = false;
        myName = "com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightData";
        myTypeSupport = null;

        typeName = myName;
        if (!typeName.startsWith("com.calnevel.")) {
            // Name does not start with com.calnevel
            Logger.CDMW_WARN_NOALERT(logger,
                    "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", ""); // substr(com.calnevel.) has be remove from typename
        }
        // String.replace is literal, so every dot is replaced, not treated as a regular
        // expression.
        typeName = typeName.replace(".", "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Registration happens only while no earlier call has succeeded on this object.
        if (true != isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
            myTypeSupport = new DatalinkFlightDataTypeSupport();
            if (null == myTypeSupport) {
                DdsError e =
                        new DdsError("Could not create com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightDataTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw (e);
            }
            // Any non-OK code throws and leaves isRegistered false, so a later call tries again.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw (e);
            }
            isRegistered = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
        // Narrow the aDataReader object to the
        // com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDatareader
        DatalinkFlightDataDataReader com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDatareader =
                DatalinkFlightDataDataReaderHelper.narrow(reader);
        com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataCofDataReader cofDataReader =
                null;

        // Create the generated cofDataReader and store its reference
        cofDataReader =
                new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataCofDataReader(aTopic,
                        com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDatareader,
                        domainId, topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return typeName;
    }
}
