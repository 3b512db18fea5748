package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarmDataReader;
import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarmDataReaderHelper;
import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarmTypeSupport;

/**
 * The TypeRegisterer class for type com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm.
 */
public class com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmTypeRegisterer implements TypeRegisterer
{
    /**
     * The logger
     */
    private Logger logger;

    /**
     * The domain id
     */
    private int domainId;

    /**
     * Indicate if the type is already registered in DDS
     */
    private boolean isRegistered;

    /**
     * My user full class name
     */
    private String myName;

    /**
     * The type name
     */
    private String typeName;

    /**
     * My type support reference (the corresponding object)
     */
    private FPMAlarmTypeSupport myTypeSupport;

    /**
     * Constructor
     * 
     * @param domainIdToRegister
     *            The domain id
     */
    public com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmTypeRegisterer(
            int domainIdToRegister)
    {
        // The domain id is part of the logger name, so each domain's registerer logs under its own
        // name.
        this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                "com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarm" + domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(
                this.logger,
                "Create a com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarm on domainId "
                        + domainIdToRegister);

        this.domainId = domainIdToRegister;
        this.isRegistered = false;
        this.myName = "com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm";

        // Java type support creation
        this.myTypeSupport = null;

        // typeName = class name without "com.calnevel." ie:
        // typeName = "cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm";
        this.typeName = myName;

        // For example, "com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm"
        // becomes "cfl::IOData::Common::BasicATM::FlighProgressMonitoring::FPMAlarm". replaceFirst
        // takes a regular expression whose dots match any character. The prefix check makes the
        // first match fall at index 0.
        if (!this.typeName.startsWith("com.calnevel."))
        {
            Logger.CDMW_WARN_NOALERT(logger,
                    "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
            // com.calnevel. removeFirst
            this.typeName = this.typeName.replaceFirst("com.calnevel.", "");
        }
        // replace "." by "::"
        this.typeName = this.typeName.replace(".", "::");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Register the type into DDS
     * 
     * @param domainParticipant
     *            The dds domain participant where we register the type
     */
    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // isRegistered is set only after register_type returns 0. A failed registration is
        // therefore attempted again on the next call.
        if (!this.isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
            this.myTypeSupport = new FPMAlarmTypeSupport();
            if (null == this.myTypeSupport)
            {
                DdsError e = new DdsError(
                        "Could not create com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarmTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            // The DDS type is registered under the derived typeName, the same string that
            // getTypeName returns. Any nonzero return code is thrown as DdsError.
            if (DDS.RETCODE_OK.value != this.myTypeSupport.register_type(domainParticipant, this.typeName))
            {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.isRegistered = true;
        }
        else
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);

        // The reader must have been created for the FPMAlarm type for the narrow to give a usable
        // typed reader.
        FPMAlarmDataReader fpmAlarmReader = FPMAlarmDataReaderHelper.narrow(reader);

        com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataReader cofDataReader = null;

        cofDataReader = new com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataReader(
                aTopic,
                fpmAlarmReader,
                this.domainId,
                topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return cofDataReader;
    }

    /**
     * Return the TypeName of the register CORBA type of DataWriter and DataReader
     * 
     * @return the type name
     */
    @Override
    public String getTypeName()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return this.typeName;
    }

}
