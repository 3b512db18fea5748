/*
 * Registers the AftnMsgReceived data type with a DDS domain participant under a name derived from
 * its Java qualified name, and builds the typed reader listener for topics of that type. The
 * constructor computes the DDS type name once. registerType uses that name with a new type support
 * and records success, so repeat calls on the same object do nothing. getTypeName returns the same
 * name, so topics can be created under the registered type. getCofDataReader narrows a generic
 * reader to the typed one and wraps it, with the topic and domain id, in a CofDataReader that is
 * returned as a DataReaderListener.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceivedDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceivedDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceivedTypeSupport;

/**
 *  A class implementing TypeRegisterer
 */

public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedTypeRegisterer implements TypeRegisterer
{
        /** The logging system */
        private Logger logger;

        /** The domain id */
        private int domainId;
    
        /** Has the type been registered yet ? */
        private boolean isRegistered;
        
        /**
         * Java qualified name of the data type; it is the source of typeName and appears in error
         * messages.
         */
        private String myName;
        
        /**
         * DDS type name that is passed to register_type and returned by getTypeName.
         */
        private String typeName;
        
        /**
         * Null until the first registerType call creates it.
         */
        private AftnMsgReceivedTypeSupport myTypeSupport;

        /**
         * Derives the DDS type name from the Java name. For example,
         * "com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived" becomes
         * "cfl::CPR::IOData::GGDCData::AftnMsgReceived".
         */
        public com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedTypeRegisterer(int domainIdToRegister)
        {
            logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
                                       "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceived" + domainIdToRegister);
            FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceived on domainId " + domainIdToRegister);
            domainId = domainIdToRegister;
            isRegistered = false;
            myName = "com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived";
            myTypeSupport = null;
    
            typeName = myName;
            // the type name drops the package prefix and uses "::" as separator
            String prefix = "com.calnevel.";
            // Without the prefix, the whole name is kept and only its dots are replaced below.
            if(!typeName.startsWith(prefix))
            {
              Logger.CDMW_WARN_NOALERT(logger,
              "The class name does not start with \"" + prefix + "\". TypeName is generated with this className without substr(" + prefix + ").");
            }
            else
            {
              // replaceFirst takes a regex, so the dots in the prefix match any character, but
              // since the name starts with the prefix, the first match is at index 0 and exactly
              // the prefix is removed.
              typeName = typeName.replaceFirst(prefix, "");
            }
          
            // String.replace is literal, so every '.' becomes "::".
            typeName = typeName.replace(".", "::");
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        }
        
        @Override
        public void registerType(DomainParticipant domainParticipant)
            throws DdsError
        {

            FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

            // isRegistered is set only after register_type returns OK, so a failed registration
            // throws DdsError and a later call tries again with a new type support.
            if (false == isRegistered)
            {
                Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
                
                // Create type support
                myTypeSupport = new AftnMsgReceivedTypeSupport();
                if (myTypeSupport == null)
                {
                    DdsError e = new DdsError("Could not create " +
                                            myName + "TypeSupport, DDS registration failed");
                    Logger.CDMW_ERROR(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }

                //  Register type before creating topic
                if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
                {
                    // Any code other than OK, including TIMEOUT, counts as a failed registration.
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
            FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a cof data reader with topicName " + topicName);
            
            // narrow casts the generic reader to the typed reader interface for this data type.
            AftnMsgReceivedDataReader com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedreader =
                AftnMsgReceivedDataReaderHelper.narrow(reader);

            com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataReader cofDataReader = null;
            cofDataReader = new com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataReader (
                                aTopic, com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedreader, domainId, topicName);

            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
            // Each call builds a new listener, and this object keeps no reference to it.
            return cofDataReader;
        }
         
        @Override
        public java.lang.String getTypeName()
        {
            FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
            return typeName;
        }
  
}
