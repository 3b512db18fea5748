/*
 * Registers the SDPStatus data type with a DDS domain participant and produces typed reader
 * wrappers for it. The DDS type name is computed once, in the constructor, from the Java class
 * name. registerType builds a type support, registers that name with the given participant and
 * records success in isRegistered, so repeat calls on this object do nothing. getCofDataReader
 * narrows the generic reader to an SDPStatus reader and wraps it with the topic, the stored domain
 * id and the topic name. getTypeName needs no prior registration because it only returns the
 * precomputed name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.RETCODE_OK;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.SDPFE.SDPStatusDataReader;
import com.fourflight.ffl.SDPFE.SDPStatusDataReaderHelper;
import com.fourflight.ffl.SDPFE.SDPStatusTypeSupport;

public class com_fourflight_ffl_SDPFE_SDPStatusTypeRegisterer implements TypeRegisterer
{
    private Logger logger;

    /**
     * Kept from the constructor and passed into each reader wrapper made by getCofDataReader.
     */
    private int domainId;

    /**
     * Set to true only after register_type reports OK. A thrown DdsError leaves it false, so a
     * later call retries.
     */
    private boolean isRegistered;

    private String myName;

    private String typeName;

    private SDPStatusTypeSupport myTypeSupport;

    public com_fourflight_ffl_SDPFE_SDPStatusTypeRegisterer(int domainIdToRegister)
    {
        // The logger is keyed by domain id: domain 7 yields com_fourflight_ffl_SDPFE_SDPStatus7,
        // giving each domain its own logger.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_SDPFE_SDPStatus" + domainIdToRegister);

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_SDPFE_SDPStatus on domainId " + domainIdToRegister);

        domainId = domainIdToRegister;
        isRegistered = false;
        // Compute the type name
        myName = "com.fourflight.ffl.SDPFE.SDPStatus";
        myTypeSupport = null;
        
        typeName = myName;
        // Only a leading "com.calnevel." would be removed. This name lacks it, so it is kept
        // unchanged and a warning is logged.
        if (!typeName.startsWith("com.calnevel."))
        {
  			Logger.CDMW_WARN_NOALERT(logger,"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
        	typeName = typeName.replaceFirst("com.calnevel.", "");
        }
    	// Each dot becomes ::, so com.fourflight.ffl.SDPFE.SDPStatus becomes
    	// com::fourflight::ffl::SDPFE::SDPStatus, the name both registered and reported by
    	// getTypeName.
    	typeName = typeName.replace(".", "::");
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void registerType(DomainParticipant domainParticipant)
            throws DdsError
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        if (!isRegistered)
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"Type was not yet registered in DDS. Registering...");

            myTypeSupport = new com.fourflight.ffl.SDPFE.SDPStatusTypeSupport();
            if (null == myTypeSupport)
            {
                DdsError e = new DdsError(
                        "Could not create com.fourflight.ffl.SDPFE.SDPStatusTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
           
			// Any return code but OK is logged and raised as DdsError, and isRegistered stays
			// false.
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
            // The flag is per object. The participant itself is not queried.
            Logger.CDMW_DEBUG_NOALERT(logger,"Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(Topic aTopic,
            DataReader reader,
            String topicName)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
        SDPStatusDataReader com_fourflight_ffl_SDPFE_SDPStatusreader = SDPStatusDataReaderHelper.narrow(reader);
        com_fourflight_ffl_SDPFE_SDPStatusCofDataReader cofDataReader = null;
        // Each call creates a fresh wrapper, and this class keeps no reference to it.
        cofDataReader = new com_fourflight_ffl_SDPFE_SDPStatusCofDataReader(aTopic,
                com_fourflight_ffl_SDPFE_SDPStatusreader,
                domainId,
                topicName);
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
