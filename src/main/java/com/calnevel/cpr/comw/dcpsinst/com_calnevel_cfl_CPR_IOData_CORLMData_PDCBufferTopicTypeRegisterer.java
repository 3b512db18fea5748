/*
 * Registers the PDCBufferTopic DDS type with a domain participant and builds typed COF data
 * readers for that type. The constructor derives the DDS type name from the fixed class name by
 * removing the "com.calnevel." prefix and turning dots into "::". registerType then passes that
 * name to register_type, and getTypeName returns it. A registerer instance registers the type at
 * most once, because a flag records the first successful registration.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicDataReader;
import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicTypeSupport;

public class com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicTypeRegisterer
    implements TypeRegisterer {

    /**
     * The generated name of the type.
     */
    private String typeName;

    /**
     * The domain id passed at creation.
     */
    private int domainId;

    /**
     * The logger
     */
    private Logger logger;

    /**
     * Flag indicating whether this DDS type is already registered.
     */
    private boolean isRegistered;

    /**
     * The instancier class name.
     */
    private String myName;

    /**
     * DDS TypeSupport that handles this DDS type.
     */
    private com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicTypeSupport myTypeSupport;

    /**
     * Constructor.
     */
    public com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicTypeRegisterer(int domainIdToRegister) {

        // The domain id is appended straight after the type label, so domain 3 gives a logger
        // named "...PDCBufferTopic3".
        logger =
            Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopic"
                + domainIdToRegister);

        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopic on domainId "
                                             + domainIdToRegister);

        domainId = domainIdToRegister;
        isRegistered = false;
        myName = "com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic";
        myTypeSupport = null;
        typeName = myName;
        // myName is set to a constant just above, so the prefix test always passes and the
        // stripping branch is the one that runs.
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger,
                                     "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }

        // For example, "com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic" becomes
        // "cfl::CPR::IOData::CORLMData::PDCBufferTopic".
        typeName = typeName.replace(".", "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * @see TypeRegisterer#registerType(DomainParticipant)
     */
    @Override
    public void registerType(DomainParticipant domainParticipant)
        throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // isRegistered only becomes true after register_type returns OK. A thrown DdsError
        // therefore leaves it false, and a later call tries the registration again.
        if (!isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Type was not yet registered in DDS. Registering...");

            // Create and register the dds type
            myTypeSupport =
                new PDCBufferTopicTypeSupport();

            if (null == myTypeSupport) {
                DdsError e =
                    new DdsError(
                        "Could not create com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicTypeSupport, DDS registration failed");

                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            // Any code other than OK, such as PRECONDITION_NOT_MET, throws DdsError. myTypeSupport
            // still holds the new object in that case.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");

                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            // From here on, every later call only logs "already registered" and returns, even if
            // it passes a different participant, since the flag belongs to this registerer and not
            // to a participant.
            isRegistered = true;
        }
        else {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * @see TypeRegisterer#getCofDataReader(Topic, DataReader, String)
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic,
            DataReader reader, String topicName) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a cof data reader with topicName " + topicName);

        // narrow turns the generic reader into the typed reader. That reader, together with the
        // topic, this registerer's domain id and the given topic name, builds the returned
        // listener.
        PDCBufferTopicDataReader typedReader =
            PDCBufferTopicDataReaderHelper.narrow(reader);
        com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataReader cofDataReader = null;

        cofDataReader =
            new com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataReader(aTopic,
                    typedReader, domainId, topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    /**
     * @see TypeRegisterer#getTypeName()
     */
    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // Returns the "::"-separated name computed in the constructor, which is the same name
        // given to register_type.
        return typeName;
    }

}
