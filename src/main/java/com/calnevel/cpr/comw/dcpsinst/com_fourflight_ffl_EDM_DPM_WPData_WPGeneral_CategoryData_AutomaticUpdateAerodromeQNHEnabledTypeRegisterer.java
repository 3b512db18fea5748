package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabledDataReader;
import com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabledDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabledTypeSupport;

/**
 * com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledTypeRegisterer
 * - class providing the minimum elements to register a DDS Data Type
 * - class providing the ability to create a COF Data Reader.
 * 
 * Class instantiation
 * ===================
 * 
 * This class has only one constructor taking the domainID as a parameter.
 * The purpose of this is to enable type registration by domain.
 * 
 * Type registration
 * =================
 * 
 * The type registration is performed by registerType(). The type support
 * is registered on the given participant the first time only; any later
 * call does not register the type support again.
 * 
 * cof reader creating
 * ===================
 * 
 * A function creates a com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader from a DDS data reader.
 * 
 * type name
 * =========
 * 
 * This class also stores the DDS type name of the stored data.
 */
public class com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledTypeRegisterer implements TypeRegisterer {

    /** Logger for diagnostic output */
    private Logger logger;
    /** Id of the dds domain on which the readers/writers should be created */
    private int domainId;
    /** Flag telling if the datatype was already registered */
    private boolean isRegistered;
    /** myName of the class to register */
    private String myName;
    /** TypeName to register */
    private String typeName;
    /** TypeSupport of the type */
    private AutomaticUpdateAerodromeQNHEnabledTypeSupport myTypeSupport;

    /**
     * Creates a type registerer for the given DDS domain.
     */
    public com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledTypeRegisterer(int domainIdToRegister) {
        // The logger name ends with the domain id, so each domain's registerer logs under its own
        // name. For domain 5 the name ends in "...AutomaticUpdateAerodromeQNHEnabled5".
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                "com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabled"
                        + domainIdToRegister);
        FunctionLogger
                .CDMW_LOG_FUNCTION(logger,
                        "Create a com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabled on domainId "
                                + domainIdToRegister);
        // Set the instance data to "no-type-registered-yet"
        domainId = domainIdToRegister;
        // The flag belongs to this instance, so registration happens once per registerer and
        // therefore once per domain.
        isRegistered = false;
        myName = "com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabled";
        myTypeSupport = null;

        // Initialize the TypeName
        typeName = myName;
        // Remove the com.calnevel. prefix if it exists
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(
                    logger,
                    "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        // replace . by ::
        typeName = typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        if (!isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");

            // Actually register
            myTypeSupport = new AutomaticUpdateAerodromeQNHEnabledTypeSupport();
            if (null != myTypeSupport) {
                // Only 0 (OK) counts as success. On any other code the DdsError is thrown and
                // isRegistered stays false, so a later call tries again.
                if (DDS.RETCODE_OK.value == myTypeSupport.register_type(domainParticipant, typeName)) {
                    // Type is registered
                    isRegistered = true;
                } else {
                    DdsError e = new DdsError("Type registration DDS failed");
                    Logger.CDMW_ERROR(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            } else {
                DdsError e = new DdsError(
                        "Could not create com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabledTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
        // narrow turns the generic reader into the typed one. The reader passed in must belong to
        // this data type.
        AutomaticUpdateAerodromeQNHEnabledDataReader com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledreader = AutomaticUpdateAerodromeQNHEnabledDataReaderHelper
                .narrow(reader);

        com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader cofDataReader = null;

        // The COF reader is given this registerer's domainId, not one taken from the reader.
        cofDataReader = new com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader(aTopic,
                com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledreader, this.domainId, topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return cofDataReader;
    }

    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // This is the scoped name built in the constructor. It is the same name passed to
        // register_type.
        return typeName;
    }
}
