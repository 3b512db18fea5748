package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataDataReader;
import com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataDataReaderHelper;
import com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataTypeSupport;

/**
 * @brief Implementation of TypeRegisterer interface for the type com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData
 * 
 */
public class com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataTypeRegisterer implements TypeRegisterer
{

    /** Own logger */
    private Logger logger;

    private int domainId;

    /** Check if the typed is registered */
    private boolean isRegistered;

    /** The full class name of the managed DDS/CORBA data */
    private String myName;

    /** The DCPS name of the managed type */
    private String typeName;

    /** To register DDS graph */
    private WPDatalinkOrderDataTypeSupport myTypeSupport;

    /** Constructor */
    public com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataTypeRegisterer(int domainIdToRegister)
    {
        // The logger name includes the domain id, so each domain's registerer logs under its own
        // name.
        this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderData"+domainIdToRegister);

        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                "Create a com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderData on domainId "+domainIdToRegister);

        domainId = domainIdToRegister;

        isRegistered = false;
        myName = "com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData";
        myTypeSupport = null;

        typeName = myName;
        // Example: "com.calnevel.a.B" becomes "a::B". This class name lacks the prefix, so the
        // warning is logged and the name becomes
        // "com::fourflight::ffl::WP::WPSubSystem::WPDatalinkOrderData".
        if (!typeName.startsWith("com.calnevel."))
        {
            Logger.CDMW_WARN_NOALERT(logger,
                    "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            // replaceFirst takes a regex in which '.' matches any character. The literal
            // startsWith check above ensures it strips that exact leading prefix.
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }

        // String.replace is literal, so every dot becomes "::".
        typeName = typeName.replace(".", "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * @brief Register the WPDatalinkOrderData type into the DDS domain
     */
    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Registration happens at most once per registerer instance. Because isRegistered is set
        // only after register_type returns 0, a failed attempt is retried on the next call.
        if (!isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
            // not yet registered.
            myTypeSupport = new WPDatalinkOrderDataTypeSupport();
            if (null == myTypeSupport)
            {
                DdsError e = new DdsError(
                        "Could not create com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            } else {
                // Any non-zero return code means failure, since 0 is OK.
                if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
                {
                    DdsError e = new DdsError("Type registration DDS failed");
                    Logger.CDMW_ERROR(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            }
            // set isRegistered at true to not register many times.
            isRegistered = true;

        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * @brief Return a com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataCofDataReader for the given reader.
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName)
    {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
        // The reader given here must be a WPDatalinkOrderData reader for narrow to succeed.
        WPDatalinkOrderDataDataReader com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDatareader = WPDatalinkOrderDataDataReaderHelper
                .narrow(reader);
        com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataCofDataReader cofDataReader = null;

        cofDataReader = new com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataCofDataReader(aTopic,
                com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDatareader, domainId, topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    /**
     * @brief Return the type name of registered type.
     */
    @Override
    public String getTypeName()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // This is the name passed to register_type, so topics must use it as their type name.
        return typeName;
    }
}
