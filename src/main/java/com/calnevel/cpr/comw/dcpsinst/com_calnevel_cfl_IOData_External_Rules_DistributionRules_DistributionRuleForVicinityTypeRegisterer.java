/*
 * Registers the DistributionRuleForVicinity type with a DDS participant under a name built from
 * its qualified Java name, and builds Cof data readers for it. The constructor turns the dotted
 * name into the "::" form once, and registerType and getTypeName both use that name. Registration
 * runs at most once per object, tracked by isRegistered, and a failure throws DdsError.
 * getCofDataReader narrows a generic reader to the typed one and wraps it with this registerer's
 * domainId and the given topic name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinityDataReader;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinityDataReaderHelper;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinityTypeSupport;

public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityTypeRegisterer implements TypeRegisterer
{
    private Logger logger;
    private int domainId;
    /**
     * Tracked per object, not per participant, so after one successful registration a later call
     * with another participant registers nothing.
     */
    private boolean isRegistered;
    private String myName;
    private String typeName;
    private DistributionRuleForVicinityTypeSupport myTypeSupport;
    
    public com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityTypeRegisterer(int domainIdToRegister)
    {
        // Logger name includes the domain id, so each domain's registerer logs under its own name.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinity"+domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinity on domainId " + domainIdToRegister);
        domainId = domainIdToRegister;
        isRegistered = false;
        myName = "com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity";
        myTypeSupport = null;
        typeName = myName;
        
        // Compute typeName
        //
        // The "com.calnevel." prefix is removed if present, otherwise a warning is logged.
        // The typeName is deduced from the class name with "." replaced by "::"
        if (!typeName.startsWith("com.calnevel."))
        {
            Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
            // Only the first occurrence is removed, giving
            // "cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity" before the
            // "::" step.
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        
        // Example:
        // "com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity"
        // becomes "cfl::IOData::External::Rules::DistributionRules::DistributionRuleForVicinity".
        // replace with a CharSequence is literal, not a regex.
        typeName = typeName.replace(".", "::");
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
    /**
     * Throws DdsError when register_type does not return OK; isRegistered then stays false, so a
     * later call tries again.
     */
    @Override
    public void registerType(DomainParticipant domainParticipant)
        throws DdsError
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        if(!isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
            myTypeSupport = new DistributionRuleForVicinityTypeSupport();
            if(null==myTypeSupport)
            {
                DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinityTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // Registers under the computed "::" name, the same one getTypeName returns, so topics
            // created with that name match this type.
            if(DDS.RETCODE_OK.value!=myTypeSupport.register_type(domainParticipant, typeName))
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
        // narrow turns the generic DDS reader into the typed DistributionRuleForVicinity reader
        // that the Cof reader needs.
        DistributionRuleForVicinityDataReader com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityreader = DistributionRuleForVicinityDataReaderHelper.narrow(reader);
        com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataReader cofDataReader = null;
        
        // The Cof reader gets this registerer's domainId and the caller's topicName; it is
        // returned as the DataReaderListener.
        cofDataReader = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataReader(aTopic, com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityreader, domainId, topicName);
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
