package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeoutDataReader;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeoutDataReaderHelper;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeoutTypeSupport;

/**
 * Registers the PassiveTimeout type with DDS for one domain, builds its IDL-style type name and
 * creates the matching Cof data reader.
 */
public class com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutTypeRegisterer implements TypeRegisterer
{

    private String myName;
    private String typeName;

    private PassiveTimeoutTypeSupport myTypeSupport;

    private Logger logger;
    private boolean isRegistered;
    private int domainId;

    /**
     * Constructor
     * @param domainIdToRegister : domain Id where the type is to be registered
     */
    public com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutTypeRegisterer(int domainIdToRegister)
    {
        // The domain id is part of the logger name, so each domain's registerer logs under its own
        // name.
        this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeout" + domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeout on domainId " + domainIdToRegister);
        
        this.domainId = domainIdToRegister;
        this.isRegistered = false;

        this.myName = "com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeout";

        // Type registration via type support
        this.myTypeSupport = null;

        // Build DDS typeName
        this.typeName = this.myName;
        // myName starts with "com.fourflight.", so this test fails and only the warning is logged.
        // The full package is kept, giving typeName
        // "com::fourflight::ffl::RPD::RPDSubSystem::RPDP::PassiveTimeout".
        if (this.typeName.startsWith("com.calnevel."))
        {
            // Strip the "com.calnevel." prefix
            this.typeName = this.typeName.replaceFirst("com.calnevel.", "");
        } 
        else
        {
            Logger.CDMW_WARN_NOALERT(this.logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.)."); 
        }
        // Replace the package delimiter "." by the IDL one
        this.typeName = this.typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Register the PassiveTimeout type in DDS domain
     * @param domainParticipant to be used to register 
     * @throws DdsError in error case
     */
    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Registration happens at most once per registerer, and later calls only log. isRegistered
        // is set only after register_type returns 0, so a failed attempt can be retried.
        if (!this.isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Type was not yet registered in DDS. Registering...");

            this.myTypeSupport = new PassiveTimeoutTypeSupport();

            if (null == this.myTypeSupport)
            {
                DdsError e = new DdsError("Could not create " + this.myName + "TypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            if (DDS.RETCODE_OK.value != this.myTypeSupport.register_type(domainParticipant, this.typeName))
            {
                // Any non-zero return code is treated as failure, and isRegistered stays false.
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.isRegistered = true;
        } 
        else
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Create a cof data reader
     * @param aTopic the DDS topic
     * @param reader the DataReader
     * @param topicName the topic name
     * @return the cofDataReader for PassiveTimeout Typed Topic 
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName)
    {
        // reader must narrow to a PassiveTimeoutDataReader. A new Cof reader is built on every
        // call.
        DataReaderListener cofDataReader = null;
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a cof data reader with topicName " + topicName);

        // Narrowed dataReader
        PassiveTimeoutDataReader com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutreader = PassiveTimeoutDataReaderHelper.narrow(reader);

        // Construct a Cof implementation of the reader
        cofDataReader = new com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutCofDataReader(aTopic,
                                                                                                          com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutreader,
                                                                                                          this.domainId,
                                                                                                          topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        // return the cof data reader
        return cofDataReader;
    }

    /**
     * Return the type name
     * @return the type name of topic 
     */
    @Override
    public String getTypeName()
    {
        // The name is set in the constructor, so it is valid before registerType has run.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.typeName;
    }
}
