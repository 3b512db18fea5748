/*
 * Builds the DDS type name once in the constructor, then uses it both to register the type with a
 * participant and as the value getTypeName reports, so both always use the same string.
 * registerType keeps an isRegistered flag so the type-support object is created and registered at
 * most once per successful registration. getCofDataReader narrows a generic reader and wraps it
 * with this registerer's domain id and the caller's topic name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibilityDataReader;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibilityDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibilityTypeSupport;

/**
 * Registers the AdjacentATSUResponsibility type with a DDS participant under a "::"-separated type
 * name, and builds typed readers for it.
 */
public class com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityTypeRegisterer implements TypeRegisterer {
    private Logger logger;
    /**
     * Passed to every cof data reader built here, and part of the logger name.
     */
    private int domainId;
    private boolean isRegistered;
    private String myName;
    private String typeName;
    /**
     * Null until the first registerType attempt, which replaces it with a new type-support object.
     */
    private AdjacentATSUResponsibilityTypeSupport myTypeSupport;

    public com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityTypeRegisterer(int domainIdToRegister) {
        // The logger name ends with the domain id appended with no separator, e.g.
        // "...AdjacentATSUResponsibility3" for domain 3.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibility" + domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibility on domainId " + domainIdToRegister);
        domainId = domainIdToRegister;
        isRegistered = false;
        myName = "com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibility";
        myTypeSupport = null;
        typeName = myName;
        /* replace com.calnevel. by nothing */
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        /* replace . by :: */
        typeName = typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Registration runs once per registerer instance. Later calls only log.
        if (!isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
            myTypeSupport = new AdjacentATSUResponsibilityTypeSupport();
            if (null == myTypeSupport) {
                DdsError e = new DdsError("Could not create com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibilityTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // Any return code other than OK from register_type is turned into a thrown DdsError,
            // leaving isRegistered false.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // Set only after register_type returns 0. A failed registration throws and can be
            // retried.
            isRegistered = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, final String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
        // The generic reader is narrowed to the typed reader before it is wrapped. The returned
        // wrapper acts as the reader's listener.
        AdjacentATSUResponsibilityDataReader com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityreader = AdjacentATSUResponsibilityDataReaderHelper.narrow(reader);
       	// The reader is built from the narrowed typed reader, not the generic one passed in,
       	// together with this registerer's domain id.
       	com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityCofDataReader cofDataReader = null;
        cofDataReader = new com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityCofDataReader(
                aTopic, 
                com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityreader, 
                domainId,
                topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }
    
    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // The name was fixed in the constructor and is the same string passed to register_type, so
        // a lookup by it matches the registered type.
        return typeName;
    }
}
