/*
 * Registers the DDSInternalFlight type with a DDS domain participant under a name derived from its
 * Java class name, and builds the COF reader that wraps a typed data reader for a topic of that
 * type. Registration is done at most once per object: the flag is set only after register_type
 * reports OK. Each object is bound to one domain id, which names its logger and is handed to every
 * COF reader it creates.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlightDataReader;
import com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlightDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlightTypeSupport;

public class com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightTypeRegisterer
        implements TypeRegisterer {
    
    private Logger logger;
    
    private int domainId;
    
    /**
     * Becomes true only after register_type returns OK; until then each registerType call tries
     * again.
     */
    private boolean isRegistered;
    
    private String myName;
    
    private String typeName;
    
    /**
     * Stays null until registerType creates it.
     */
    private DDSInternalFlightTypeSupport myTypeSupport;
    
    public com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightTypeRegisterer(int domainIdToRegister) {
        // The logger name includes the domain id, so each domain's registerer logs under its own
        // name.
        this.logger =
                Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                        "com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlight" +
                                domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                "Create a com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlight on domainId " +
                        domainIdToRegister);
        
        this.domainId = domainIdToRegister;
        this.isRegistered = false;
        
        this.myName =
                "com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlight";
        this.myTypeSupport = null;
        
        // Derives the DDS type name from the class name:
        // "com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlight" becomes
        // "cfl::CPR::IOData::FDPSData::DDSInternalFlight".
        this.typeName = this.myName;
        // Without the expected prefix, a warning is logged and the full class name is still
        // converted, with "::" replacing the dots.
        if (!this.typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(this.logger,
                    "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else {
            this.typeName = this.typeName.replaceFirst("com.calnevel.", "");
        }
        this.typeName = this.typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    @Override
    public void registerType(DomainParticipant domainParticipant)
            throws DdsError {
        
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        if (!this.isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Type was not yet registered in DDS. Registering...");
            
            this.myTypeSupport = new DDSInternalFlightTypeSupport();
            
            if (null == this.myTypeSupport) {
                DdsError e =
                        new DdsError("Could not create com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlightTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            
            // On any code other than OK, DdsError is thrown and isRegistered stays false, so a
            // later call can try the registration again.
            if (DDS.RETCODE_OK.value != this.myTypeSupport.register_type(domainParticipant,
                    this.typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.isRegistered = true;
        }
        else {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Type already registered in DDS");
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic,
            DataReader reader,
            String topicName) {
        
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "Create a cof data reader with topicName " + topicName);
        
        DDSInternalFlightDataReader ddsReader = null;
        // Narrows the generic reader to the DDSInternalFlight typed reader that the COF reader
        // wraps.
        ddsReader = DDSInternalFlightDataReaderHelper.narrow(reader);
        com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataReader cofDataReader =
                null;
        
        // The COF reader is created with this object's domain id and returned as the listener for
        // the topic.
        cofDataReader =
                new com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataReader(aTopic,
                        ddsReader,
                        this.domainId,
                        topicName);
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        
        return cofDataReader;
    }
    
    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return (this.typeName);
    }
}
