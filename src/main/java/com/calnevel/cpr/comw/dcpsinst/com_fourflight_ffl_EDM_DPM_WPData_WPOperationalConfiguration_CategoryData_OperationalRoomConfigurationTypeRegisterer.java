/*
 * Registers the OperationalRoomConfiguration data type with a DDS domain participant and builds
 * the typed reader wrapper that the caller receives as a listener. The constructor derives the DDS
 * type name from the Java class name once. registerType then passes that name to the type support
 * and sets a flag, so later calls on the same registerer only log. getTypeName returns the same
 * derived name. getCofDataReader narrows a generic reader to the typed reader, then hands it with
 * the topic, the stored domain id and the topic name to a new typed wrapper.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

public class com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationTypeRegisterer
    implements TypeRegisterer {

    private Logger logger;
    private int domainId;
    /**
     * Set only after register_type returns OK, so a failed registration leaves it false and a
     * later call tries again.
     */
    private boolean isRegistered;
    private String myName;
    private String typeName;
    private com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfigurationTypeSupport myTypeSupport;

    public com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationTypeRegisterer(int domainIdToRegister) {
        // The second logger argument is the class name with the domain id appended directly, with
        // no separator between them.
        logger = Logger
                .Get_Logger("DcpsInstancier_TypeRegisterer",
                            "com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfiguration" + domainIdToRegister);

        FunctionLogger
                .CDMW_LOG_FUNCTION(logger,
                                   "Create a com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfiguration on domainId "
                                       + domainIdToRegister);

        domainId = domainIdToRegister;
        isRegistered = false;
        myName = "com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration";
        myTypeSupport = null;
        typeName = myName;

        // With the name set just above, which begins "com.fourflight.", this branch logs the
        // warning and keeps the full name as the base of the type name.
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger,
                                     "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }

        // String.replace swaps every literal dot, so
        // "com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration"
        // becomes
        // "com::fourflight::ffl::EDM::DPM::WPData::WPOperationalConfiguration_CategoryData::OperationalRoomConfiguration",
        // the scoped form passed to register_type.
        typeName = typeName.replace(".", "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    public void registerType(DomainParticipant domainParticipant)
        throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // The flag belongs to this registerer, not to a participant: once it is set, a call with
        // any participant only logs and registers nothing.
        if (!isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
            myTypeSupport = new com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfigurationTypeSupport();
            if (null == myTypeSupport) {
                DdsError e = new DdsError(
                                          "Could not create com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfigurationTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // A non-OK return code leaves isRegistered false and throws DdsError after logging.
            // The new type support object stays in myTypeSupport, and a later call replaces it.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            } else {
                isRegistered = true;
            }
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    public DataReaderListener getCofDataReader(Topic aTopic,
                                               DataReader reader,
                                               String topicName) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);

        com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfigurationDataReader com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationreader = null;
        // The typed reader is needed because the wrapper constructor takes the
        // OperationalRoomConfiguration reader, not the generic DataReader.
        com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationreader = com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfigurationDataReaderHelper
                .narrow(reader);

        com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataReader cofDataReader = null;
        cofDataReader = new com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataReader(
                                                                                                                                              aTopic,
                                                                                                                                              com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationreader,
                                                                                                                                              domainId,
                                                                                                                                              topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // The wrapper is returned as a DataReaderListener, so callers see only that interface.
        return cofDataReader;
    }

    /**
     * Returns the "::" scoped name computed in the constructor, not the dotted myName.
     */
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return typeName;
    }
}
