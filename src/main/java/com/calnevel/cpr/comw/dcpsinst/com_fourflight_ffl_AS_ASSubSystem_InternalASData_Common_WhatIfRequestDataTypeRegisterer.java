package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataDataReader;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataDataReaderHelper;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataTypeSupport;

/**
 * Manual implementation for data type registration on DDS domain. See its interface TypeRegisterer.
 * 
 */
public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataTypeRegisterer
        implements
        TypeRegisterer {

    /** Logger */
    private Logger                     logger;

    /** Domain id */
    private int                        domainId;

    /** To know if Data is registered on DDS */
    private boolean                    isRegistered;

    /** Class name, checked for the "com.calnevel." prefix */
    private String                     myName;

    /** Constant type name */
    private String                     typeName;

    /**
     * Type support, created when the type is first registered.
     */
    private WhatIfRequestDataTypeSupport myTypeSupport;

    /**
     * One registerer exists per domain. The domain id is appended to the logger name, so domain 3
     * gives "...WhatIfRequestData3".
     */
    public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataTypeRegisterer(
            int domainIdToRegister) {
        // init the logger name
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                                   "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestData"
                                           + domainIdToRegister);

        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a "
                                                 + "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestData"
                                                 + " on domainId " + domainIdToRegister);

        // Save parameters
        domainId = domainIdToRegister;

        // Members initialisation
        isRegistered = false;

        // This name starts with "com.fourflight.", not "com.calnevel.", so the warning branch runs
        // and only the dots are replaced. The result is
        // "com::fourflight::ffl::AS::ASSubSystem::InternalASData::Common::WhatIfRequestData".
        myName = "com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData";
        myTypeSupport = null;

        // generate the typeName from the class name.
        typeName = myName;
        // remove the class name prefix (here com.calnevel.)
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger,
                                     "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.",
                                             "");
        }
        // change "." with the "::"
        typeName = typeName.replace(".",
                                    "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Registers the type once per registerer. isRegistered becomes true only after register_type
     * returns 0, so after a failed call throws DdsError, the next call tries again with a new type
     * support.
     */
    @Override
    public void registerType(
            DomainParticipant domainParticipant) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");

        // register the type only first time
        if (!isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Type was not yet registered in DDS. Registering...");
            myTypeSupport = new WhatIfRequestDataTypeSupport();

            if (null == myTypeSupport) {
                DdsError e = new DdsError(
                        "Could not create com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger,
                                  e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                                                           e);
                throw e;
            }

            // typeName is the "::" form built in the constructor. Any nonzero DDS return code
            // counts as a failure.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant,
                                                 typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger,
                                  e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                                                           e);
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
     * Create a cof data reader
     * 
     * @param aTopic
     *            The topic associated with the FT
     * @param reader
     *            The Data Reader to specialize
     * @param topicName
     *            The topic name in cof
     * 
     * @return the specialized data reader
     */
    @Override
    public DataReaderListener getCofDataReader(
            Topic aTopic,
            DataReader reader,
            String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a cof data reader with topicName " + topicName);

        // narrow turns the generic reader into the typed reader the cof reader needs.
        WhatIfRequestDataDataReader com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDatareader = WhatIfRequestDataDataReaderHelper.narrow(reader);
        com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataCofDataReader cofDataReader = null;

        // The cof reader is returned as the listener and is bound to the domain id this registerer
        // was built for.
        cofDataReader = new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataCofDataReader(
                aTopic,
                com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDatareader,
                domainId,
                topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return cofDataReader;
    }

    /**
     * Return the typeName
     * 
     * @return the typeName
     */
    @Override
    public String getTypeName() {
        // Returns the "::" form built in the constructor.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return typeName;
    }
}
