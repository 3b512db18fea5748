package com.calnevel.cpr.comw.dcpsinst;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

/**
 * Registers one IDL type with a DDS participant under a "::"-separated name and builds the typed
 * reader wrapper for topics of that type.
 */
public class com_fourflight_ffl_CORA_CORAData_CORAResaTypeRegisterer implements
        TypeRegisterer {
    private cdmw.logging.Logger logger;

    private int domainId;

    private boolean isRegistered;

    private String myName;

    private String typeName;

    private com.fourflight.ffl.CORA.CORAData.CORAResaTypeSupport myTypeSupport;

    /**
     * Constructor of the generated TypeRegisterer.
     *  
     * @param domainIdToRegister Domain id of the DCPS.
     */
    public com_fourflight_ffl_CORA_CORAData_CORAResaTypeRegisterer(
            int domainIdToRegister) {
        logger = cdmw.logging.Logger.Get_Logger(
                "DcpsInstancier_TypeRegisterer",
                "com_fourflight_ffl_CORA_CORAData_CORAResa"
                        + domainIdToRegister);

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(
                logger,
                "Create a " 
                        + "com_fourflight_ffl_CORA_CORAData_CORAResa" + " on domainId "
                        + domainIdToRegister);

        this.domainId = domainIdToRegister;

        this.isRegistered = false;

        myName = "com.fourflight.ffl.CORA.CORAData.CORAResa";
        this.myTypeSupport = null;

        // TypeName is generated with this className without substr("com.calnevel.").
        typeName = myName;
        // myName is fixed to a name outside "com.calnevel.", so here only the warning branch runs
        // and the full package path is kept in the type name.
        if (!typeName.startsWith("com.calnevel.")) {
            cdmw.logging.Logger
                    .CDMW_WARN_NOALERT(
                            logger,
                            "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        // Example: "com.fourflight.ffl.CORA.CORAData.CORAResa" becomes
        // "com::fourflight::ffl::CORA::CORAData::CORAResa".
        typeName = typeName.replace(".", "::");

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Register the associated Type in DDS.
     *
     * @param domainParticipant The current DomainParticipant
     * @exception DdsError Registration failure.
     */
     public void registerType(DDS.DomainParticipant domainParticipant)
            throws DdsError {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Registration runs once per instance, and later calls only log. isRegistered is set only
        // after register_type returns OK, so a failed attempt can be retried by calling again.
        if (!isRegistered) {
            Logger
                    .CDMW_DEBUG_NOALERT(logger,
                            "Type was not yet registered in DDS. Registering...");

            myTypeSupport = new com.fourflight.ffl.CORA.CORAData.CORAResaTypeSupport();

            if (null == myTypeSupport) {
                DdsError e = new DdsError(
                        "Could not create "
                                + "com.fourflight.ffl.CORA.CORAData.CORAResaTypeSupport"
                                + ", DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            // Any code other than RETCODE_OK becomes a DdsError, and the code itself is not put in
            // the message.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(
                    domainParticipant, typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            isRegistered = true;

        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * This method builds a CofDataReader according to the DataReader and the topicName.
     * The reader is narrowed to the type-specific DataReader.
     * @param aTopic The associated topic
     * @param reader the common current dataReader.
     * @param topicName the current topic name.
     * @return A newly created COF DataReader.
     */
    public DDS.DataReaderListener getCofDataReader(DDS.Topic aTopic,
            DDS.DataReader reader, String topicName) {

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,
                "Create a cof data reader with topicName " + topicName);

        // narrow gives the type-specific reader the wrapper needs. The domain id passed on is the
        // one given at construction.
        com.fourflight.ffl.CORA.CORAData.CORAResaDataReader com_fourflight_ffl_CORA_CORAData_CORAResareader = com.fourflight.ffl.CORA.CORAData.CORAResaDataReaderHelper
        .narrow(reader);

        com_fourflight_ffl_CORA_CORAData_CORAResaCofDataReader cofDataReader = null;

        cofDataReader = new com_fourflight_ffl_CORA_CORAData_CORAResaCofDataReader(
                aTopic, com_fourflight_ffl_CORA_CORAData_CORAResareader, domainId,
                topicName);
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return cofDataReader;
    }

    /**
     * This method retrieves the typeName of the associated register.
     * @return the name of the current depending on the idl.
     */
    public String getTypeName() {
        // This is the same name passed to register_type, so topics created with it match the
        // registered type.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return typeName;
    }

}
