package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReportDataReader;
import com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReportDataReaderHelper;
import com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReportTypeSupport;

/**
 * Implementation of TypeRegisterer for com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReport type.
 */
public class com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportTypeRegisterer
        implements TypeRegisterer {

    // Attributes
    private Logger logger;
    
    /**
     * The number of the DomainIdentifier relative to this TypeRegisterer.
     */
    private int domainId;
    /** 
     *true if this type is already registered in DDS.
     */
    private boolean isRegistered;
    /**
     * Calnevel name of the class to register.
     */
    private String myName;
    /**
     * DDS name of the class to register (Warning DDS name is different of Calnevel name)
     */
    private String typeName;
   
    /**
     * Stays null until the first registerType call creates it.
     */
    private EPPReportTypeSupport myTypeSupport;

    /**
     * Constructor for the com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportTypeRegisterer.
     * @param domainIdToRegister DDS domainId on which this type is register
     */
    public com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportTypeRegisterer(int domainIdToRegister) {
        this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReport"+domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, 
            "Create a com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReport on domainId "+domainIdToRegister);
        this.domainId = domainIdToRegister;
        this.isRegistered = false;
        this.myName = "com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReport";
        this.myTypeSupport = null;
        this.typeName = this.myName;
        // The "com.calnevel." prefix is stripped when present, and then every dot becomes "::".
        // This name lacks the prefix, so a warning is logged and the DDS name becomes
        // "com::fourflight::ffl::ACSC::ACSCSubSystem::ACSCData::EPPReport".
        if(!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(this.logger, "The class name does not start with \"com.calnevel.\". " +
                    "TypeName is generated with this className without substr(com.calnevel.)."); 
        } else {
            this.typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        // String.replace with a CharSequence replaces literally, so every dot is changed.
        this.typeName = typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // The flag belongs to this registerer, not to a participant. Only the first successful
        // call registers, and later calls with any participant only log.
        if(!this.isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Type was not yet registered in DDS. Registering...");
            this.myTypeSupport = new EPPReportTypeSupport();
              
            if(null == myTypeSupport) {
                DdsError e = new DdsError( "Could not create com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReportTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
              
            // A nonzero code from register_type raises DdsError and leaves isRegistered false, so
            // the next call tries again.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant,typeName)) {
                DdsError e = new DdsError( "Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
              
            this.isRegistered = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /** 
     * Get a com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataReader to the passed topic.
     *        
     * @param aTopic topic where is publish data, will be pass to the 
     *        com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataReader constructor.
     * @param reader dcps data reader, will be wrapped as so to extract performance
     *        informations from it.
     * @param topicName name of the topic
     * @return a com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataReader wrapping the reader.
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, 
           String topicName) {
    	
        FunctionLogger.CDMW_LOG_FUNCTION(logger, 
            "Create a cof data reader with topicName "+topicName);
 
        EPPReportDataReader com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportreader = EPPReportDataReaderHelper.narrow(reader);
        
        com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataReader cofDataReader = null;
        
        // The wrapper gets this registerer's domainId. The wrapper itself is returned as the
        // listener.
        cofDataReader = new com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataReader(aTopic, 
                com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportreader, this.domainId, topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return cofDataReader;
    }

    /**
     * Method to know the Type name of this Type Registerer.
     * @return type name of this Type Registerer.
     */
    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return this.typeName;
    }

}
