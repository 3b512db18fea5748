/*
 * Registers the TSA data type with a DDS domain participant and hands out COF data readers for it.
 * The constructor derives the DDS type name from the Java class name once. registerType then
 * creates a TSATypeSupport and registers it under that name, and only keeps doing so until one
 * registration succeeds. getCofDataReader narrows a generic DataReader to the TSA reader and wraps
 * it in a COF reader, which it returns as a DataReaderListener; getTypeName exposes the derived
 * name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSADataReader;
import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSADataReaderHelper;
import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSATypeSupport;

public class com_calnevel_cfl_IOData_External_Airspace_TSAs_TSATypeRegisterer
        implements TypeRegisterer {
    private Logger logger;
    private int domainId;
    /**
     * Set only after register_type returns OK, so a failed attempt leaves it false and the next
     * registerType call tries again.
     */
    private boolean isRegistered;
    private String myName;
    /**
     * DDS type name in "::" form, fixed in the constructor and used both by register_type and by
     * getTypeName.
     */
    private String typeName;
    private TSATypeSupport myTypeSupport;

    public com_calnevel_cfl_IOData_External_Airspace_TSAs_TSATypeRegisterer(
            int domainIdToRegister) {
        // Set logger instance
        this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                "com_calnevel_cfl_IOData_External_Airspace_TSAs_TSA"
                        + domainIdToRegister);

        FunctionLogger
                .CDMW_LOG_FUNCTION(
                        this.logger,
                        "Create a com_calnevel_cfl_IOData_External_Airspace_TSAs_TSA on domainId "
                                + domainIdToRegister);

        // Initialize domain id
        this.domainId = domainIdToRegister;

        // Initialyse isRegistered boolean to false
        this.isRegistered = false;

        // Set type name
        this.myName = "com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA";

        // Initialize the type support variable
        this.myTypeSupport = null;

        // Example: "com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA" becomes
        // "cfl::IOData::External::Airspace::TSAs::TSA", the name given to register_type.
        this.typeName = this.myName;

        // A name without the prefix is still converted after a warning, with only its dots changed
        // to "::".
        if (!this.typeName.startsWith("com.calnevel.")) {
            Logger
                    .CDMW_WARN_NOALERT(
                            this.logger,
                            "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            this.typeName = this.typeName.replaceFirst("com.calnevel.", "");
        }
        // replace works on literal text, so every dot becomes "::", not just the first one.
        this.typeName = this.typeName.replace(".", "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public void registerType(DomainParticipant domainParticipant)
            throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Register the type
        if (!this.isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "Type was not yet registered in DDS. Registering...");
            // Create a TypeSupport
            myTypeSupport = new TSATypeSupport();
            if (null == myTypeSupport) {
                DdsError e =new DdsError("Could not create com.calnevel.cfl.IOData.External.Airspace.TSAs.TSATypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            }

            // Register the type
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, this.typeName)) {
                // Any return code other than OK from register_type ends here: the error is logged
                // and thrown to the caller, and isRegistered stays false.
                DdsError e =new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.isRegistered = true;
        } else {
            // Calls after a successful registration only log, and the type support created by the
            // first success is kept.
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    public DataReaderListener getCofDataReader(Topic aTopic,
            DataReader reader, String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "Create a cof data reader with topicName " + topicName);
        // Narrow the dataReader given in parameter
        TSADataReader tsaReader = TSADataReaderHelper.narrow(reader);

        // Create cofDataReader
        com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataReader cofDataReader = null;
        // A new COF reader is built on every call, bound to this registerer's domain id and the
        // given topic name, and handed back as the listener.
        cofDataReader = new com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataReader(
                aTopic, tsaReader, this.domainId, topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        // Return data reader
        return cofDataReader;
    }

    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.typeName;
    }

}
