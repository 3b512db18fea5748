/*
 * Registers the DistributionRuleForControl type with a DDS domain participant and builds the
 * matching reader listener. The constructor derives the DDS type name once from the Java class
 * name by dropping the "com.calnevel." prefix and turning dots into "::". registerType registers
 * with a new type support object, and after one success it only logs. getCofDataReader narrows a
 * generic reader and wraps it in a reader listener bound to this registerer's domain.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControlDataReader;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControlDataReaderHelper;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControlTypeSupport;

public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlTypeRegisterer implements TypeRegisterer {

	/*Members*/
	private Logger logger;
    private int domainId;
    /**
     * Set only after register_type returns OK. A failed attempt throws and leaves it false, so the
     * next call registers again.
     */
    private boolean isRegistered;
    private String myName;
    private String typeName;
    private DistributionRuleForControlTypeSupport myTypeSupport;


    /*Methods*/
    public com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlTypeRegisterer(int domainIdToRegister) {
    	
    	// The logger name ends with the domain id appended directly, so domain 3 gets a name
    	// ending in "DistributionRuleForControl3".
    	logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControl" + domainIdToRegister);
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControl on domainId " + domainIdToRegister);
    	
        domainId = domainIdToRegister;
        isRegistered = false;
        myName = "com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl";
        myTypeSupport = null;
        
        typeName = myName;
        // Worked example:
        // "com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl"
        // becomes "cfl::IOData::External::Rules::DistributionRules::DistributionRuleForControl".
        if ( ! typeName.startsWith( "com.calnevel." ) ) {
        	Logger.CDMW_WARN_NOALERT(logger,"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else {
        	// replaceFirst takes a regex in which "." matches any character. Because startsWith
        	// has already confirmed the literal prefix, the first match is at index 0 and only
        	// that prefix is removed.
        	typeName = typeName.replaceFirst( "com.calnevel.", "");
        }

        // String.replace is literal and replaces every dot, including dots left in when the prefix
        // check fails.
        typeName = typeName.replace( ".", "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }


    @Override
    public void registerType(DomainParticipant domainParticipant)
    throws DdsError {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// Type is registered only once
        if ( !isRegistered ) {	        	
         	Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
         	myTypeSupport = new DistributionRuleForControlTypeSupport();
			// Allocation failed
		    if (null == myTypeSupport) {
		    	DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControlTypeSupport, DDS registration failed");
		    	Logger.CDMW_ERROR(logger, e.getMessage());
		    	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		    	throw e;
            }
		    // Any code other than OK raises DdsError. The new type support stays in myTypeSupport
		    // either way.
		    if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
		    	DdsError e = new DdsError("Type registration DDS failed");
		    	Logger.CDMW_ERROR(logger, e.getMessage());
		    	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		    	throw e;
            }
         	isRegistered = true;
        }
		// Type already registered
		else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
    	// The listener gets the domainId fixed in the constructor, not a value taken from the
    	// reader or the topic.
    	DistributionRuleForControlDataReader distributionRuleReader = DistributionRuleForControlDataReaderHelper.narrow(reader);
        com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataReader cofDataReader = null;
       	cofDataReader = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataReader(aTopic, distributionRuleReader, domainId, topicName);
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }
    
    @Override
    public String getTypeName() {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    	// Returns the same "::" name that was passed to register_type.
    	return typeName;
    }
    
    
}
