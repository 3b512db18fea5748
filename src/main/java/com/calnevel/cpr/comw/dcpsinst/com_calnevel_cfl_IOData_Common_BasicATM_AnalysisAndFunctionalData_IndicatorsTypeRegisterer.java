/*
 * Turns the Java class name of Indicators into the name the type is registered under in DDS,
 * registers that type once per object, and wraps DDS readers of the type for the rest of the
 * layer. The constructor fixes the type name; registerType must succeed on a participant before
 * readers or writers of the type can use that name, and getTypeName exposes it.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.IndicatorsDataReader;
import com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.IndicatorsDataReaderHelper;
import com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.IndicatorsTypeSupport;

public class com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsTypeRegisterer implements TypeRegisterer {

  private Logger logger;
  private int domainId;
  private boolean isRegistered;
  private String myName;

  private String typeName;
  private IndicatorsTypeSupport myTypeSupport;

  public com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsTypeRegisterer(int domainIdToRegister) {
    // One logger per domain id, so registrations on different domains log under separate names.
    logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer","com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_Indicators" + domainIdToRegister);
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_Indicators on domainId " + domainIdToRegister);
    domainId = domainIdToRegister;
    isRegistered = false;
    myName = "com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.Indicators";
    myTypeSupport = null;
    typeName = myName;
    // Example: "com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.Indicators"
    // becomes "cfl::IOData::Common::BasicATM::AnalysisAndFunctionalData::Indicators".
    if (!typeName.startsWith("com.calnevel.")) {
      Logger.CDMW_WARN_NOALERT(logger,"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
    } else {
      // replaceFirst takes a regular expression, where each "." matches any character; the prefix
      // is still the one removed from this fixed name.
      typeName = typeName.replaceFirst("com.calnevel.","");
    }
    // String.replace is literal, so every remaining dot becomes "::".
    typeName = typeName.replace(".","::");
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }

  @Override
  public void registerType(DomainParticipant domainParticipant) throws DdsError {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    if (!isRegistered) {
      Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
      myTypeSupport = new IndicatorsTypeSupport();
      if ( null == myTypeSupport) {
        DdsError e = new DdsError(
                 "Could not create com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.IndicatorsTypeSupport, DDS registration failed");
        Logger.CDMW_ERROR(logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        throw e;
      }

      // Registration uses the converted name, so topics must be created with the same "::" form
      // that getTypeName returns.
      if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
        DdsError e = new DdsError("Type registration DDS failed");
        Logger.CDMW_ERROR(logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        throw e;
      }
      // Set only after DDS accepted the type, so a thrown failure is retried by the next call.
      isRegistered = true;
    } else {
      Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }

  @Override
  public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
    // narrow casts the generic reader to the Indicators reader type before it is wrapped together
    // with the domain id and topic name.
    IndicatorsDataReader com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_Indicatorsreader = IndicatorsDataReaderHelper.narrow(reader);
    com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataReader cofDataReader = null;
    cofDataReader = new com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataReader(aTopic, com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_Indicatorsreader, domainId, topicName);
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
