/*
 * Registers the FreqAffectationPlan type with a DDS domain participant and builds reader wrappers
 * for that type. The constructor derives the DDS type name once from the fixed Java class name.
 * registerType registers it at most once per object through the isRegistered flag, and getTypeName
 * returns the same derived name. getCofDataReader narrows a generic reader to the typed reader and
 * wraps it with the domain and topic name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanDataReader;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanDataReaderHelper;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanTypeSupport;

/**
* Brief: Type registration and data reader creation for FreqAffectationPlan topic
*/

public class com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanTypeRegisterer implements TypeRegisterer {
    /**
     * The logger name ends with the domain id; for domain 3 it ends in "FreqAffectationPlan3".
     */
    public com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanTypeRegisterer(int domainIdToRegister) {
//
//        Constructor
//
        this.logger = Logger.Get_Logger("DcpsInstancier_" + "TypeRegisterer", "com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlan" + domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION( this.logger, "Create a com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlan on domainId " + domainIdToRegister);
//
//      Copy ctor parameters in instance data
//
        this.domainId = domainIdToRegister;
        // False until registerType succeeds, so a failed registration is tried again on the next
        // call.
        this.isRegistered = false;

//
//      comw implementation specific code: check whether the class name starts with com.calnevel
//          if yes, remove this part when creating the typeName
//
        this.myName = "com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan";
        this.myTypeSupport = null;
        this.typeName = this.myName;

        // Example:
        // "com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan"
        // becomes
        // "cfl::IOData::External::OperationalConfiguration::FreqConf::FreqAffectationPlan".
        if (!this.typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(this.logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            // replaceFirst takes a regular expression in which '.' matches any character, but
            // startsWith has already confirmed the literal prefix, so the first match is at index
            // 0.
            this.typeName = this.typeName.replaceFirst("com.calnevel.", "");
        }
        // String.replace is literal, so every remaining dot becomes "::".
        this.typeName = this.typeName.replace(".", "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( this.logger );
    } // com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanTypeRegisterer


    /**
     * Throws DdsError when register_type does not return OK. The flag is per object, not per
     * participant, so a second call with another participant is skipped.
     */
    public void registerType(
            DomainParticipant domainParticipant
        ) throws DdsError
    {
//
//      Function for type registration
//
        FunctionLogger.CDMW_LOG_FUNCTION( this.logger, "");

        if (!this.isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Type was not yet registered in DDS. Registering...");
            this.myTypeSupport = new FreqAffectationPlanTypeSupport();
            if (null == this.myTypeSupport) {
                DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanTypeSupport, DDS registration failed");

                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION( this.logger, e );
                throw(e);
            }
            // The type is registered under the derived name, for example
            // "cfl::IOData::External::OperationalConfiguration::FreqConf::FreqAffectationPlan".
            if (DDS.RETCODE_OK.value != this.myTypeSupport.register_type(domainParticipant, this.typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION( this.logger, e );
                throw(e);
            }
            this.isRegistered = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( this.logger );
    } // registerType


    /**
     * Each call builds a new wrapper around the narrowed typed reader and returns it as a
     * DataReaderListener, passing on this object's domain id and the given topic name.
     */
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a cof data reader with topicName " + topicName);
        com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataReader cofDataReader = null;
        FreqAffectationPlanDataReader freqAffectationPlanReader = FreqAffectationPlanDataReaderHelper.narrow(reader);
        cofDataReader = new com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataReader(aTopic, freqAffectationPlanReader, this.domainId, topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( this.logger );
        return cofDataReader;
    }

    /**
     * Returns the "::" name computed in the constructor, whether or not the type has been
     * registered yet.
     */
    public String getTypeName()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( this.logger );
        return typeName;
    }

    private Logger logger;

//  DDS topic basic info
    private int domainId;

//  DDS type support
    private boolean isRegistered;
    /**
     * The full Java name stays fixed; typeName is the form derived from it.
     */
    private String myName;
    private String typeName;
    /**
     * Stays null until the first registerType call and is then kept for the life of the object.
     */
    private FreqAffectationPlanTypeSupport myTypeSupport;
}
