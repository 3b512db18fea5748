/*
 * Registers the SessionStateChange data type with a DDS domain participant under a "::"-separated
 * name and builds the listener objects that wrap readers of that type. The constructor computes
 * typeName once; registerType registers the type under it, and getTypeName hands back the same
 * string, so topics created from it match the registration. Registration happens at most once per
 * registerer object, guarded by isRegistered; a later call only logs. getCofDataReader narrows a
 * generic reader and wraps it, together with the domain id and topic name, in the matching
 * CofDataReader listener.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChangeDataReader;
import com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChangeDataReaderHelper;
import com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChangeTypeSupport;

public class com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeTypeRegisterer
        implements TypeRegisterer {

    private Logger logger;
    private int domainId;
    /**
     * Tracks registration for this object, not per participant: once set, a call with another
     * participant does not register the type there.
     */
    private boolean isRegistered;
    private String myName;
    private String typeName;
    // Type support used for type registration
    private SessionStateChangeTypeSupport myTypeSupport;

    public com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeTypeRegisterer(
            int domainIdToRegister) {
        
        // One logger per domain, named by appending the domain id to the type name, for example a
        // suffix of 0 for domain 0.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", 
                                   "com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChange" +
                                   domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, 
                                         "Create a com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChange on domainId " +
                                         domainIdToRegister);

        domainId = domainIdToRegister;
        isRegistered = false;
        // Dotted Java name of the data type; typeName is derived from it below.
        myName = "com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChange";
        myTypeSupport = null;
        typeName = myName;

        // This name does not start with "com.calnevel.", so the warning is always logged and the
        // full name is kept. The result is
        // "com::fourflight::ffl::DAF::DAFSubSystem::util::SessionStateChange".
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger, 
                                     "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }

        // Turns every remaining dot into "::", giving the DDS type name that register_type and
        // getTypeName both use.
        typeName = typeName.replace(".", "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void registerType(DomainParticipant domainParticipant)
            throws DdsError {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        if (!isRegistered) {

            // Type not yet registered
            Logger.CDMW_DEBUG_NOALERT(logger, 
                                      "Type was not yet registered in DDS. Registering...");

            // The type support object is kept in a field after registration.
            myTypeSupport = new SessionStateChangeTypeSupport();

            if (null == myTypeSupport) {
                DdsError e =
                    new DdsError("Could not create com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChangeTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            // A return code other than OK raises DdsError before isRegistered is set, so the next
            // call tries the registration again.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            isRegistered = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, 
                                      "Type already registered in DDS");
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic,
                                               DataReader reader,
                                               String topicName) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);

        // narrow converts the generic reader to the typed SessionStateChange reader that the
        // wrapper is built from.
        SessionStateChangeDataReader sessionStateChangeReader = 
            SessionStateChangeDataReaderHelper.narrow(reader);
        com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeCofDataReader cofDataReader = 
            null;

        // The wrapper takes the topic, the typed reader, this registerer's domain id and the
        // caller's topic name, and is returned as the listener.
        cofDataReader = 
                new com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeCofDataReader(aTopic, 
                                                                                             sessionStateChangeReader, 
                                                                                             domainId, 
                                                                                             topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return cofDataReader;
    }

    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return typeName;
    }

}
