/*
 * Makes the PlaybackStatusOrder type known to DDS on a domain participant and produces typed COF
 * data readers for it. The constructor computes the "::"-separated type name a single time.
 * registerType hands it to register_type and getTypeName returns it as is, so the two names always
 * match. Registration runs once per instance, tracked by isRegistered. getCofDataReader narrows
 * the generic reader to the PlaybackStatusOrder reader and wraps it, with the stored domainId and
 * the topic name, in a fresh COF data reader that serves as the listener.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.Logger;

import com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrderDataReader;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrderTypeSupport;

public class com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderTypeRegisterer implements TypeRegisterer {

    /**
     * Logger name is the type name with the domain id appended, e.g. domain 0 gives
     * "com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrder0".
     */
    private Logger logger;

    /**
     * Fixed at construction and passed to every COF data reader this registerer creates.
     */
    private int domainId;

    /**
     * Becomes true only once register_type returns RETCODE_OK; after a failure it stays false and
     * the next call retries.
     */
    private boolean isRegistered;

    private String myName;

    private String typeName;

    /**
     * Null until registerType runs; each unregistered call replaces it with a new instance.
     */
    private PlaybackStatusOrderTypeSupport myTypeSupport ;

/**
 * Derives the DDS type name from myName. For example,
 * "com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrder" lacks the
 * "com.calnevel." prefix, so the warning is logged and the name becomes
 * "com::fourflight::ffl::RPD::RPDSubSystem::RPDA::PlaybackServerData::PlaybackStatusOrder".
 */
public com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderTypeRegisterer(int domainIdToRegister) {

        this.logger = cdmw.logging.Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                   "com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrder" + domainIdToRegister);
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "Create a com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrder on domainId " + domainIdToRegister);

        this.domainId = domainIdToRegister;
        this.isRegistered = false;
        this.myName = "com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrder";
        this.myTypeSupport = null;

        this.typeName = this.myName;
        // A name such as "com.calnevel.x.Y" loses its prefix and becomes "x.Y"; any other name is
        // kept whole and only a warning is logged.
        if (!this.typeName.startsWith("com.calnevel.")) {
            cdmw.logging.Logger.CDMW_WARN_NOALERT(this.logger,
                            "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            this.typeName = this.typeName.replaceFirst("com.calnevel.","");
        }
        // String.replace works literally on every dot, so "x.Y" becomes "x::Y".
        this.typeName = this.typeName.replace(".","::");

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public void registerType(DomainParticipant domainParticipant) throws DdsError {

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // After a successful registration, further calls skip DDS entirely and only log.
        if (!this.isRegistered) {
            cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, "Type was not yet registered in DDS. Registering...");

            this.myTypeSupport = new PlaybackStatusOrderTypeSupport();

            if (null == this.myTypeSupport) {
                DdsError e = new DdsError("Could not create com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrderTypeSupport, DDS registration failed");
                cdmw.logging.Logger.CDMW_ERROR(this.logger, e.getMessage());
                cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            // A return code other than RETCODE_OK is logged and thrown as a DdsError, and
            // isRegistered stays false.
            if (DDS.RETCODE_OK.value != this.myTypeSupport.register_type(domainParticipant, this.typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                cdmw.logging.Logger.CDMW_ERROR(this.logger, e.getMessage());
                cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            this.isRegistered = true;
        } else {
            cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, "Type already registered in DDS");
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a cof data reader with topicName " + topicName);
        // narrow converts the generic DDS reader into the PlaybackStatusOrder-typed reader the COF
        // reader requires.
        PlaybackStatusOrderDataReader com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderreader = com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrderDataReaderHelper.narrow(reader);
        com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderCofDataReader cofDataReader = null;
        // Each call builds a separate COF reader; the caller receives it through the
        // DataReaderListener type.
        cofDataReader = new com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderCofDataReader(aTopic, com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderreader, this.domainId, topicName);

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return cofDataReader;
    }

    public String getTypeName() {

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        // Returns the name computed in the constructor, the same one given to register_type; it
        // never changes afterwards.
        return this.typeName;
    }

}
