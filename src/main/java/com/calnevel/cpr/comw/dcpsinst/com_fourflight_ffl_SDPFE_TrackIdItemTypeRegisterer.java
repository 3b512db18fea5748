package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.RETCODE_OK;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.SDPFE.TrackIdItemDataReader;
import com.fourflight.ffl.SDPFE.TrackIdItemDataReaderHelper;
import com.fourflight.ffl.SDPFE.TrackIdItemTypeSupport;

/**
 * This class implement the Type Registration of the DCPS Type to register the
 * DcpsType and the Topic association on a given domainId
 * 
 * 
 */
public class com_fourflight_ffl_SDPFE_TrackIdItemTypeRegisterer implements TypeRegisterer
{

    private Logger logger;
    private int domainId;
    private boolean isRegistered;
    private String myName;
    private TrackIdItemTypeSupport myTypeSupport;
    private String typeName;

    /**
     * Constructor a type registration
     * <p>
     * 
     * @param domainIdToRegister
     *            -- the domainId of the registration
     */
    public com_fourflight_ffl_SDPFE_TrackIdItemTypeRegisterer(int domainIdToRegister)
    {
        // One logger per domain: the domain id is appended to the logger's second name.
        logger =
                Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_SDPFE_TrackIdItem"
                        + domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_SDPFE_TrackIdItem on domainId "
                        + domainIdToRegister);

        domainId = domainIdToRegister;
        isRegistered = false;

        myName = "com.fourflight.ffl.SDPFE.TrackIdItem";
        myTypeSupport = null;

        // A leading "com.calnevel." is dropped when present, then every dot becomes "::". This
        // name lacks that prefix, so a warning is logged and typeName becomes
        // "com::fourflight::ffl::SDPFE::TrackIdItem".
        typeName = myName;
        if (!typeName.startsWith("com.calnevel."))
        {
            Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
            // replaceFirst takes a regular expression, so its dots match any character. The
            // startsWith check guarantees the first match is the prefix itself.
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        typeName = typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Overriding method to register the DCPS Type
     * 
     * @param domainParticipant
     *            -- the DCPS Domain Participant
     */
    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError
    {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Registration happens at most once per registerer object; any later call, even with
        // another participant, is only logged.
        if (!isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");

            myTypeSupport = new TrackIdItemTypeSupport ();

            if (null == myTypeSupport)
            {
                DdsError e =
                        new DdsError("Could not create com.fourflight.ffl.SDPFE.TrackIdItemTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // A non-OK code from register_type raises DdsError and leaves isRegistered false, so a
            // later call tries again.
            if (RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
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

    /**
     * Get ComwCofDataReader for aTopic, aDataReader and Domain Id. A
     * ComwCofDataReader is created for every new Reader on Topic
     * 
     * @param aTopic
     *            -- the Dcps Topic of this Reader
     * @param reader
     *            -- the created DDS Reader
     * @param topicName
     *            -- the name of the topic
     * @return DataReaderListener -- the DataReaderListener
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName)
    {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);

        // The generic reader is narrowed to the typed one. A new wrapper is built on every call
        // and none is kept.
        TrackIdItemDataReader com_fourflight_ffl_SDPFE_TrackIdItemreader = TrackIdItemDataReaderHelper.narrow(reader);

        com_fourflight_ffl_SDPFE_TrackIdItemCofDataReader cofDataReader = null;

        cofDataReader = new com_fourflight_ffl_SDPFE_TrackIdItemCofDataReader( aTopic, com_fourflight_ffl_SDPFE_TrackIdItemreader, domainId, topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return cofDataReader;
    }

    /**
     * Get typeName (DCPS specification) of the Dcps Type associated
     * 
     * @return String -- the type Name
     */
    @Override
    public String getTypeName()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // register_type was given this same string, so topics of this type must be created with
        // it.
        return typeName;
    }

}
