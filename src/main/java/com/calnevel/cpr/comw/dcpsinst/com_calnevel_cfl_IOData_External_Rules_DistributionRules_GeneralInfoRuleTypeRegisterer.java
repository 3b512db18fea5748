/*
 * Registers the GeneralInfoRule data type with a DDS domain participant, under a name built from
 * its Java package path, and builds the matching reader listener. The constructor derives typeName
 * once. registerType creates the type support and registers it only until one registration
 * succeeds, while getTypeName hands out the same name for topic creation. getCofDataReader narrows
 * a generic DataReader and wraps it in the reader class together with this registerer's domain id.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRuleDataReader;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRuleDataReaderHelper;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRuleTypeSupport;

 /** Registrator of com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRule type.*/  
public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleTypeRegisterer implements TypeRegisterer {

    /** Logger  */ 
    private Logger logger;    
    
    /**
     * Used in the logger name and passed to every reader built by getCofDataReader.
     */
    private int domainId;
    /**
     * Tracked per registerer rather than per participant: after one success, calls with any
     * participant are skipped.
     */
    private boolean isRegistered;  
    private String myName;
    private String typeName;
    /**
     * Kept after registration; it stays null until registerType runs.
     */
    private GeneralInfoRuleTypeSupport myTypeSupport;
    
    /**
     * Constructor of com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRule type.
     * @param domainIdToRegister : domain Id on which the topic will be created.
     */     
    public com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleTypeRegisterer( int domainIdToRegister ) {

        // The logger name ends with the domain id, so a registerer for domain 0 logs under the
        // type name followed by "0".
        logger = Logger.Get_Logger ( "DcpsInstancier_TypeRegisterer", 
                                "com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRule" + domainIdToRegister );
        
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRule on domainId "+domainIdToRegister);
        
        domainId = domainIdToRegister; 
        isRegistered = false;
        myName = "com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule";  
        myTypeSupport = null;
        
        typeName = myName;
        
        // Derivation example:
        // "com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule" becomes
        // "cfl::IOData::External::Rules::DistributionRules::GeneralInfoRule".
        if( ! typeName.startsWith( "com.calnevel." ) )
        {            
            // Only a warning is logged; the full dotted name still goes through the "::"
            // conversion below.
            Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
            
        } else {
            
            // replaceFirst treats its first argument as a regular expression, where each dot
            // matches any character; since startsWith already confirmed the literal prefix, the
            // match starts at index 0 and removes exactly that prefix.
            typeName = typeName.replaceFirst( "com.calnevel.", "" );
        }
        
        // String.replace is literal, so every remaining dot becomes "::".
        typeName = typeName.replace( ".", "::" );
      
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

   /**
    * Register com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRule type support to DCPS.
    * @param domainParticipant : Domain Participant on which the topic will be registered.
    */ 
    @Override
    public void registerType( DomainParticipant domainParticipant ) throws DdsError {

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // The flag is only set after register_type returns OK, so a failed registration throws and
        // is attempted again on the next call.
        if ( ! isRegistered ) {
            
            Logger.CDMW_DEBUG_NOALERT(logger,"Type was not yet registered in DDS. Registering...");
            
            //create typeSupport
            myTypeSupport = new GeneralInfoRuleTypeSupport();
            
            if( null == myTypeSupport ) {
                
                DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRuleTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            }
           
            //register type in DDS
            if( DDS.RETCODE_OK.value != myTypeSupport.register_type( domainParticipant, typeName )) {
                
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            }
            
            isRegistered = true;
            
        } else {
            
            Logger.CDMW_DEBUG_NOALERT(logger,"Type already registered in DDS");
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
   /**
    * To get the Cof Data Reader instance for com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRule type.
    * @param aTopic : DDS topic for which the data reader is created.
    * @param reader : DDS data reader needed for the cof data reader.
    * @param topicName : topic name supporting type
    */ 
    @Override
    public DataReaderListener getCofDataReader ( Topic aTopic, DataReader reader, String topicName )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a cof data reader with topicName "+topicName);
        GeneralInfoRuleDataReader com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRulereader = GeneralInfoRuleDataReaderHelper.narrow( reader );
        com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataReader cofDataReader = null;
        // The wrapper gets this registerer's domainId and the caller's topicName, not values read
        // from the topic.
        cofDataReader = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataReader( aTopic, com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRulereader, domainId, topicName );
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }
    
    /**
     * To get the typeName of com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRule type.
     */ 
    @Override
    public String getTypeName()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // Returns the "::" form that register_type used, so topics created with this name refer to
        // the registered type.
        return typeName;
    }     
}
