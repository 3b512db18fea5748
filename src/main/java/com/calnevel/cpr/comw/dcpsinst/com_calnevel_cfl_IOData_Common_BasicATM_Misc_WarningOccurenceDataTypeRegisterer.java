package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataDataReader;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataDataReaderHelper;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataTypeSupport;

/**
 * TypeRegisterer for the WarningOccurenceData IDL type
 * <p>
 *
 * This class is responsible for registering the IDL-derived
 * TypeSupport data type to DDS.
 * It also provides a factory function for creating Cof data readers.
 *
 */
public class
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataTypeRegisterer
        implements TypeRegisterer {

    /**
     * Logger name is the type name with the domain id appended without a separator. Domain 3 gives
     * "com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceData3".
     */
    private Logger logger;

    // Did the type registration successfully completed ?
    private boolean isRegistered;

    // name of the class: 'com.calnevel...'
    private String myName;

    // name of the type: 'cfl::IOData::...'
    private String typeName;

    // TypeSupport which is registered
    private WarningOccurenceDataTypeSupport myTypeSupport;

    // Domain ID this TypeRegisterer deals with
    private int domainId;

    /**
     * Constructor
     *
     * @param domainIdToRegister the domainID that this objects handles
     */
    public com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataTypeRegisterer(
            int domainIdToRegister) {
        this.logger =
                Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                                  "com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceData" +
                                  domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceData on domainId " +
                                         domainIdToRegister);
        this.domainId = domainIdToRegister;
        this.isRegistered = false;
        // Derivation example: "com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData"
        // loses its "com.calnevel." prefix and has each dot replaced, giving
        // "cfl::IOData::Common::BasicATM::Misc::WarningOccurenceData".
        this.myName = "com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData";
        this.myTypeSupport = null;
        // typeName is automatically generated from myName
        this.typeName = myName;
        // Without the prefix, only the dot replacement applies, and the whole Java package ends up
        // in the IDL name.
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger,
                                    "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            // Replaces com.calnevel. (with the dot) to avoid replacing also
            // the String com.calnevel_ if it exists
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        // replaces all the . of the java package with :: of the IDL package
        typeName = typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Performs the registration of the data type to DDS
     * Will also instantiate a new TypeSupport instance.
     *
     * @param domainParticipant the domain participant on witch the registration will be done
     */
    @Override
    public void registerType(DomainParticipant domainParticipant)
            throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Registration happens at most once per registerer, even if later calls pass a different
        // participant. A failed attempt leaves isRegistered false, so the next call retries with a
        // fresh TypeSupport.
        if (!isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Type was not yet registered in DDS. Registering...");

            myTypeSupport = new WarningOccurenceDataTypeSupport();
            // assert that instanciation was ok
            if (null == myTypeSupport) {
                DdsError e =
                    new DdsError("Could not create com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            // assert that registration was ok
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            isRegistered = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Creates a com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader and returns also it.
     *
     * @param aTopic the Topic read
     * @param reader The DataReader belonging to the Consumer
     * @param topicName the name of the Topic
     * @return reader
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic,
                                               DataReader reader,
                                               String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a cof data reader with topicName " +
                                         topicName);
        // A new wrapper is built on every call; nothing is cached. The wrapper is returned typed
        // as the DataReaderListener it implements.
        WarningOccurenceDataDataReader com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDatareader =
                WarningOccurenceDataDataReaderHelper.narrow(reader);

        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader cofDataReader =
                null;
        cofDataReader =
                new com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader(aTopic,
                                                com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDatareader,
                                                domainId, topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    /**
     * Returns the name of the type (IDL name format)
     *
     * @return typeName
     */
    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return typeName;
    }

}
