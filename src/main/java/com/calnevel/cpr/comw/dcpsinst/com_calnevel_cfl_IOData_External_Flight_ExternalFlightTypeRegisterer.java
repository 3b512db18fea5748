/*
 * Registers the ExternalFlight data type with a DDS domain participant under a name derived from
 * its Java class path, and wraps typed readers of that type in COF data reader listeners. The
 * constructor computes the DDS type name once. registerType registers the type under that name,
 * and getTypeName returns the same name, so topics use the name that was registered.
 * getCofDataReader narrows a generic reader to the ExternalFlight reader and builds a listener
 * tagged with this registerer's domain id and the given topic name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Flight.ExternalFlightDataReader;
import com.calnevel.cfl.IOData.External.Flight.ExternalFlightDataReaderHelper;
import com.calnevel.cfl.IOData.External.Flight.ExternalFlightTypeSupport;

public class com_calnevel_cfl_IOData_External_Flight_ExternalFlightTypeRegisterer implements TypeRegisterer {
    private Logger logger;
    private int domainId;
    /**
     * Set only after a successful register_type, so this object registers the type at most once.
     */
    private boolean isRegistered;
    private String myName;
    private String typeName;
    private com.calnevel.cfl.IOData.External.Flight.ExternalFlightTypeSupport myTypeSupport;

    public com_calnevel_cfl_IOData_External_Flight_ExternalFlightTypeRegisterer(int domainIdToRegister) {
        // One logger per domain, named after the type with the domain id appended, for example
        // ending in ExternalFlight3 for domain 3.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                                   "com_calnevel_cfl_IOData_External_Flight_ExternalFlight" + domainIdToRegister);
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a com_calnevel_cfl_IOData_External_Flight_ExternalFlight on domainId " + domainIdToRegister);

        domainId = domainIdToRegister;
        isRegistered = false;
        myName = "com.calnevel.cfl.IOData.External.Flight.ExternalFlight";
        myTypeSupport = null;

        // Drops the leading "com.calnevel." and turns the remaining dots into "::". For example,
        // "com.calnevel.cfl.IOData.External.Flight.ExternalFlight" becomes
        // "cfl::IOData::External::Flight::ExternalFlight".
        typeName = myName;
        if (!typeName.startsWith("com.calnevel.")) {
            Logger.CDMW_WARN_NOALERT(logger,
                                     "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            //suppress com.calnevel.
            typeName = typeName.replaceFirst("com.calnevel.","");
        }

        //replace remaining. with ::
        typeName = typeName.replace(".","::");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void registerType(DomainParticipant domainParticipant) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // Check if the type was already registered in DDS
        if (!isRegistered) {
            Logger.CDMW_DEBUG_NOALERT(logger,"Type was not yet registered in DDS. Registering...");

            // Registering type
            myTypeSupport = new ExternalFlightTypeSupport();

            if (myTypeSupport == null) {
                DdsError e = new DdsError("Could not create " + myName + "TypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger,
                                  e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            } else {
                // A non-OK code throws DdsError before isRegistered is set, so a later
                // registerType call tries again.
                if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant,
                                                     typeName)) {
                    DdsError e = new DdsError("Type registration DDS failed");
                    Logger.CDMW_ERROR(logger,
                                      e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            }
            isRegistered = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger,"Type already registered in DDS");
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(
            Topic aTopic,
            DataReader reader,
            String topicName) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a cof data reader with topicName " + topicName);

        // Narrowing turns the generic reader into the typed ExternalFlight reader that the COF
        // listener works on.
        ExternalFlightDataReader com_calnevel_cfl_IOData_External_Flight_ExternalFlightreader =
                ExternalFlightDataReaderHelper.narrow(
                        reader);
        com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataReader cofDataReader = null;

        cofDataReader =
                new com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataReader(aTopic,
                                                                                        com_calnevel_cfl_IOData_External_Flight_ExternalFlightreader,
                                                                                        domainId,
                                                                                        topicName);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    @Override
    public String getTypeName() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // Returns the name computed in the constructor, so it is available before registerType is
        // called.
        return typeName;
    }
}
