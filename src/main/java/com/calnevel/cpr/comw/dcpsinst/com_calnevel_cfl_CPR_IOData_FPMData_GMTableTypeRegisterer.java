/*
 * Registers the GMTable data type with a DDS domain participant under a name derived from its Java
 * qualified name, and builds the typed cof data reader used as a listener on GMTable topics.
 * Registration happens once per object, and the registered name is the same string getTypeName
 * returns, so topics created with that name match the registered type.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.FPMData.GMTableDataReader;
import com.calnevel.cfl.CPR.IOData.FPMData.GMTableDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.FPMData.GMTableTypeSupport;

public class com_calnevel_cfl_CPR_IOData_FPMData_GMTableTypeRegisterer implements TypeRegisterer {

    private Logger logger;
    private int domainId;
    private boolean isRegistered;
    private String myName;
    private String typeName;
    private GMTableTypeSupport myTypeSupport;

    public com_calnevel_cfl_CPR_IOData_FPMData_GMTableTypeRegisterer(int domainIdToRegister) {
        // The logger name carries the domain id, so registerers for different domains log under
        // separate names.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_CPR_IOData_FPMData_GMTable" + domainIdToRegister);

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_CPR_IOData_FPMData_GMTable on domainId " + domainIdToRegister);
        this.domainId = domainIdToRegister;
        isRegistered = false;

        // Qualified Java name from which the DDS type name is derived below.
        myName = "com.calnevel.cfl.CPR.IOData.FPMData.GMTable";

        myTypeSupport = null;

        typeName = myName;

        // Only the first "com.calnevel." prefix is stripped. replaceFirst takes a regex, but the
        // startsWith check means the first match is the literal prefix at index 0.
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        //Replace "." with "::"
        typeName = typeName.replace(".", "::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // isRegistered is set only after register_type returns OK, so a failed attempt can be
        // repeated, while later calls after success just log and return.
        if (!isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");

            myTypeSupport = new GMTableTypeSupport();
            if (null == myTypeSupport) {
                DdsError e = new DdsError("Could not create com.calnevel.cfl.CPR.IOData.FPMData.GMTableTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // Any code other than OK is turned into a DdsError, logged before being thrown to the
            // caller.
            if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            isRegistered = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Function called by dcpsInstancier to create a cofDataReader in a topic
     */
    @Override
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);

        // narrow gives the typed GMTable reader that the cof data reader needs from the generic
        // DataReader.
        GMTableDataReader com_calnevel_cfl_CPR_IOData_FPMData_GMTablereader = GMTableDataReaderHelper.narrow(reader);

        com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataReader cofDataReader = null;
        cofDataReader = new com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataReader(aTopic, com_calnevel_cfl_CPR_IOData_FPMData_GMTablereader, domainId, topicName);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // The cof data reader is handed back as the DataReaderListener for the given topic and
        // domain.
        return cofDataReader;
    }

    /**
     * Function called by dcpsInstancier to get the typeName of the type
     */
    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // Returns the "::" form computed once in the constructor, the same name passed to
        // register_type.
        return typeName;
    }

}
