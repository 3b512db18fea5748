/*
 * Registers the MfpItem data type with a DDS domain participant and wraps typed data readers for
 * it. The constructor derives the DDS type name once from the Java class name. registerType
 * creates a type support and registers that name, and the isRegistered flag makes later calls on
 * the same object skip the work. getCofDataReader narrows a generic reader to the MfpItem reader
 * and wraps it with the topic, this object's domain id and the topic name. getTypeName returns the
 * name built in the constructor, so it can be read before registration.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.RETCODE_OK;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.SDPFE.MfpItemDataReader;
import com.fourflight.ffl.SDPFE.MfpItemDataReaderHelper;
import com.fourflight.ffl.SDPFE.MfpItemTypeSupport;

public class com_fourflight_ffl_SDPFE_MfpItemTypeRegisterer implements TypeRegisterer
{
    private Logger logger;

    /**
     * Stored at construction and handed to every reader wrapper built by getCofDataReader.
     */
    private int domainId;

    /**
     * Becomes true only after register_type returns OK, so a failed attempt leaves it false and
     * the next call tries again.
     */
    private boolean isRegistered;

    private String myName;

    private String typeName;

    private MfpItemTypeSupport myTypeSupport;

    public com_fourflight_ffl_SDPFE_MfpItemTypeRegisterer(int domainIdToRegister)
    {
        // The logger name carries the domain id, so domain 3 gets a logger named
        // com_fourflight_ffl_SDPFE_MfpItem3, one per domain.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_SDPFE_MfpItem" + domainIdToRegister);

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_SDPFE_MfpItem on domainId " + domainIdToRegister);

        domainId = domainIdToRegister;
        isRegistered = false;
        // Compute the type name
        myName = "com.fourflight.ffl.SDPFE.MfpItem";
        myTypeSupport = null;
        
        typeName = myName;
        // A leading "com.calnevel." is stripped before separators are converted. This name has no
        // such prefix, so it is kept whole and a warning is logged.
        if (!typeName.startsWith("com.calnevel."))
        {
  			Logger.CDMW_WARN_NOALERT(logger,"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        }
        else
        {
        	typeName = typeName.replaceFirst("com.calnevel.", "");
        }
    	// Dots become :: separators, so com.fourflight.ffl.SDPFE.MfpItem turns into
    	// com::fourflight::ffl::SDPFE::MfpItem, which is the name registered and returned by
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

            myTypeSupport = new com.fourflight.ffl.SDPFE.MfpItemTypeSupport();
            if (null == myTypeSupport)
            {
                DdsError e = new DdsError(
                        "Could not create com.fourflight.ffl.SDPFE.MfpItemTypeSupport, DDS registration failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
           
			// Any code other than OK is logged and thrown as DdsError before the flag is set.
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
            // Registration state is kept per object and is not checked against the participant.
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
        MfpItemDataReader com_fourflight_ffl_SDPFE_MfpItemreader = MfpItemDataReaderHelper.narrow(reader);
        com_fourflight_ffl_SDPFE_MfpItemCofDataReader cofDataReader = null;
        // A new wrapper is built on each call and is not kept here.
        cofDataReader = new com_fourflight_ffl_SDPFE_MfpItemCofDataReader(aTopic,
                com_fourflight_ffl_SDPFE_MfpItemreader,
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
