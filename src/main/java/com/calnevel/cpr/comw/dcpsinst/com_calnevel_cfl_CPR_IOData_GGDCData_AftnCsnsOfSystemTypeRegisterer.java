/*
 * Registers the AftnCsnsOfSystem type with a DDS domain participant under a name made from the
 * class name, and builds the matching reader wrapper for a topic. The constructor works out
 * typeName once. registerType creates the type support, registers it under that name and marks the
 * registerer done, so later calls on the same instance only log. getCofDataReader narrows a
 * generic reader to the typed one and wraps it together with this registerer's domain id and the
 * topic name. getTypeName returns the same derived name that registration uses.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystemDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystemDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystemTypeSupport;

public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemTypeRegisterer implements TypeRegisterer
{
    
    private Logger logger;
    private int domainId;
    /**
     * Set only after a successful registration. Later calls skip registration even when they pass
     * a different participant.
     */
    private boolean isRegistered;
    private String myName;
    private String typeName;
    private AftnCsnsOfSystemTypeSupport myTypeSupport;
    
    
    public com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemTypeRegisterer(int domainIdToRegister)
    {
        // The second name ends with the domain id, e.g.
        // "com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystem3" for domain 3.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystem" + domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystem on domainId " + domainIdToRegister);
        domainId = domainIdToRegister;
        isRegistered = false;
        myName = "com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem";
        myTypeSupport = null;
        typeName = myName;
        // The type name drops the leading "com.calnevel." and turns dots into "::". For example,
        // "com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem" becomes
        // "cfl::CPR::IOData::GGDCData::AftnCsnsOfSystem". Other names keep their prefix and get a
        // warning.
        if (! typeName.startsWith("com.calnevel."))
        {
            Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        typeName = typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
        
    @Override
    public void registerType(DomainParticipant domainParticipant)
            throws DdsError
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        if (!isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
            myTypeSupport = new AftnCsnsOfSystemTypeSupport();
            if (null == myTypeSupport)
            {
                DdsError e = new DdsError("Could not create com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystemTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // Any code other than OK throws DdsError and leaves isRegistered false, so the next
            // call tries again with a new type support.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant,typeName))
            {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            isRegistered = true;
        }
        else
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
        // Narrows the generic reader to the AftnCsnsOfSystem reader before wrapping it.
        AftnCsnsOfSystemDataReader com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemreader = AftnCsnsOfSystemDataReaderHelper.narrow(reader);
        com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataReader cofDataReader = null;
        // The wrapper is returned as the DataReaderListener for this topic and carries this
        // registerer's domainId.
        cofDataReader = new com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataReader
                                            (aTopic, com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemreader, domainId, topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    @Override
    public String getTypeName()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return typeName;
    }
}
