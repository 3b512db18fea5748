/*
 * Registers the WPUserAccounts data type with a DDS domain participant under a name derived once
 * in the constructor, and wraps typed readers of that type for the COF layer. The constructor
 * turns the dotted type name into a double-colon scoped name. registerType hands that name to a
 * WPUserAccountsTypeSupport, and getTypeName returns the same string, so topics can be created
 * with a matching type name. A per-instance flag makes registration happen once, and a failed
 * attempt leaves the flag unset so the next call tries again.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccountsDataReader;
import com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccountsDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccountsTypeSupport;

public class com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsTypeRegisterer
    implements TypeRegisterer {

    public     com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsTypeRegisterer(int domainIdToRegister) {
        // The logger name carries the domain id, so registerers for the same type on different
        // domains log under separate names.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                                   "com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccounts" + domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccounts on domainId "
                                         + domainIdToRegister);
        domainId = domainIdToRegister;
        isRegistered = false;
	myName = "com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccounts";
	myTypeSupport = null;

        typeName = myName;
        // For this type name the prefix test fails, so the warning is logged and the name keeps
        // its leading package; only the dot-to-scope conversion below applies.
        if (!typeName.startsWith("com.calnevel."))
        {
           Logger.CDMW_WARN_NOALERT(logger,
                                    "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
           typeName = typeName.replaceFirst("com.calnevel.","");
        }
        // Worked example: com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccounts becomes
        // com::fourflight::ffl::EDM::DPM::EDSData::WPUserAccounts, which is the scoped form passed
        // to register_type.
        typeName = typeName.replace(".","::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
        
    @Override
    public void registerType(DomainParticipant domainParticipant)
                 throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        // Repeated calls on the same instance skip DDS. isRegistered is set only after
        // register_type returns OK, so a thrown DdsError leaves it false and a later call
        // registers again.
        if (!isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Type was not yet registered in DDS. Registering...");
            myTypeSupport = new WPUserAccountsTypeSupport();
            if (null == myTypeSupport)
            {
                DdsError e = new DdsError("Could not create com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccountsTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger,
                                  e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                                                           e);
                throw e;
            }
            // Any return code other than OK, TIMEOUT included, becomes a DdsError thrown to the
            // caller.
            if(DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant,
	                                                                        typeName))
            {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger,
                                  e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                                                           e);
                throw e;
            }
            isRegistered = true;
        }
        else
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic,
                                            DataReader reader,
                                            String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a cof data reader with topicName " + topicName);
        // Narrow the reader
        WPUserAccountsDataReader com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsreader = WPUserAccountsDataReaderHelper.narrow(reader);
        // Create the COF DataReader
        com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsCofDataReader cofDataReader = null;
        // The narrowed reader, topic, domain id and topic name go to a new COF reader on every
        // call, and it is handed back as the listener.
        cofDataReader = new com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsCofDataReader(aTopic, com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsreader, domainId, topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return typeName;
    }

    private Logger logger;

    /**
     * Domain id given at construction; it is used in the logger name and passed to every COF
     * reader this registerer builds.
     */
    private int domainId;

    private boolean isRegistered;

    private String myName;

    /**
     * Scoped name computed once in the constructor; it is used for registration and returned by
     * getTypeName.
     */
    private String typeName;

    /**
     * Null until registerType first runs; it is assigned before register_type is called, so it is
     * set even when that call fails.
     */
    private com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccountsTypeSupport myTypeSupport;

}
