/*
 * Registers the PreDefRespPhone type with a DDS domain participant under a name derived from its
 * Java class path, and builds the typed COF reader used as a listener for that type. The
 * constructor computes typeName once. registerType registers a new type support only while
 * isRegistered is false, so repeated calls do nothing. A failed registration throws and leaves the
 * flag false, which lets a later call retry. getTypeName returns the same name passed to
 * register_type.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhoneDataReader;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhoneDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhoneTypeSupport;

public class com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneTypeRegisterer
    implements TypeRegisterer
{
  /**
   * Logger named after the type plus the domain id.
   */
  private Logger logger;
  private int domainId;
  /**
   * Set only after register_type returns OK.
   */
  private boolean isRegistered;
  private String myName;
  private String typeName;
  private PreDefRespPhoneTypeSupport myTypeSupport;

  public com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneTypeRegisterer(int domainIdToRegister)
  {
    logger =
      Logger
        .Get_Logger(
          "DcpsInstancier_TypeRegisterer",
          "com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhone"
            + domainIdToRegister);
    FunctionLogger
      .CDMW_LOG_FUNCTION(
        logger,
        "Create a com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhone on domainId "
          + domainIdToRegister);

    domainId = domainIdToRegister;
    isRegistered = false;
    myName =
      "com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhone";
    myTypeSupport = null;

    // compute the type name by transforming the java classpath of the type
    // example is com.calnevel.test.v1.Job, typeName will be test::v1::Job
    typeName = myName;

    // replaceFirst takes a regular expression, so its dots match any character; with the prefix
    // present, the earliest match still starts at position 0.
    if (typeName.startsWith("com.calnevel."))
    {
      typeName = typeName.replaceFirst("com.calnevel.", "");
    }
    else
    {
      Logger
        .CDMW_WARN_NOALERT(
          logger,
          "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
    }

    // This name does not start with "com.calnevel.", so the warning branch runs and typeName
    // becomes
    // "com::fourflight::ffl::EDM::DPM::WPData::WPOperationalConfiguration_CategoryData::PreDefRespPhone".
    typeName = typeName.replace(".", "::");

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }

  @Override
  public void registerType(DomainParticipant domainParticipant) throws DdsError
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    if (false == isRegistered)
    {
      Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");

      myTypeSupport = new PreDefRespPhoneTypeSupport();
      if (null == myTypeSupport)
      {
        DdsError e =
          new DdsError(
            "Could not create com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhoneTypeSupport, DDS registration failed");
        Logger.CDMW_ERROR(logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        throw e;
      }

      // Any code other than OK throws DdsError and leaves isRegistered false, so calling again
      // retries registration.
      if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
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

  @Override
  public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);

    // create a data reader with the right type
    PreDefRespPhoneDataReader com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhonereader =
      PreDefRespPhoneDataReaderHelper.narrow(reader);

    com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneCofDataReader cofDataReader =
      null;
    // The typed reader is returned as a DataReaderListener and receives this registerer's domain
    // id along with the topic and topic name.
    cofDataReader =
      new com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneCofDataReader(
        aTopic,
        com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhonereader,
        domainId, topicName);

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    return cofDataReader;

  }

  @Override
  public String getTypeName()
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    return typeName;
  }

}
