/*
 * Registers the DOIForRecording data type with a DDS domain participant and builds COF readers of
 * that type from generic DDS readers. The constructor derives a double-colon scoped type name once
 * from the dotted name. registerType passes that name to a DOIForRecordingTypeSupport, and
 * getTypeName returns the same string for topic creation. Registration happens once per instance,
 * guarded by a flag that is set only on success.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecordingDataReader;
import com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecordingDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecordingTypeSupport;

public class com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingTypeRegisterer
    implements TypeRegisterer {

    public     com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingTypeRegisterer(int domainIdToRegister) {
        // Including the domain id in the logger name separates the log output of registerers for
        // this type on different domains.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                                   "com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecording" + domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecording on domainId "
                                         + domainIdToRegister);
        domainId = domainIdToRegister;
        isRegistered = false;
	myName = "com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording";
	myTypeSupport = null;

        typeName = myName;
        // This name does not start with the tested prefix, so the warning is logged and no prefix
        // is stripped.
        if (!typeName.startsWith("com.calnevel."))
        {
           Logger.CDMW_WARN_NOALERT(logger,
                                    "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
           typeName = typeName.replaceFirst("com.calnevel.","");
        }
        // Worked example: com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording becomes
        // com::fourflight::ffl::EDM::DPM::RPDData::DOIForRecording.
        typeName = typeName.replace(".","::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
        
    @Override
    public void registerType(DomainParticipant domainParticipant)
                 throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        // Only the first successful call reaches DDS. If register_type does not return OK, the
        // flag stays false, and the next call retries with a new type support.
        if (!isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Type was not yet registered in DDS. Registering...");
            myTypeSupport = new DOIForRecordingTypeSupport();
            if (null == myTypeSupport)
            {
                DdsError e = new DdsError("Could not create com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecordingTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger,
                                  e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                                                           e);
                throw e;
            }
            // Every non-OK return code, TIMEOUT included, turns into a DdsError for the caller.
            if(DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant,
	                                                                        typeName))
            {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger,
                                  e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                                                           e);
                throw e;
            }
            isRegistered = true;
        }
        else
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic,
                                            DataReader reader,
                                            String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a cof data reader with topicName " + topicName);
        // Narrow the reader
        DOIForRecordingDataReader com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingreader = DOIForRecordingDataReaderHelper.narrow(reader);
        // Create the COF DataReader
        com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingCofDataReader cofDataReader = null;
        // Each call builds a new COF reader from the narrowed reader, the topic, this registerer's
        // domain id and the topic name, and returns it as the listener.
        cofDataReader = new com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingCofDataReader(aTopic, com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingreader, domainId, topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return typeName;
    }

    private Logger logger;

    /**
     * Domain id fixed at construction, shared by the logger name and every COF reader built here.
     */
    private int domainId;

    private boolean isRegistered;

    private String myName;

    /**
     * Scoped name set once in the constructor; the same string is registered with DDS and returned
     * by getTypeName.
     */
    private String typeName;

    /**
     * Null until registerType first runs; it is assigned before register_type is called, so a
     * failed registration still leaves it set.
     */
    private com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecordingTypeSupport myTypeSupport;

}
