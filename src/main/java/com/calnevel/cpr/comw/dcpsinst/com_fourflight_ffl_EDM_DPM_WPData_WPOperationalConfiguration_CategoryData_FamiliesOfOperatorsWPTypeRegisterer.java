/*
 * Registers the FamiliesOfOperatorsWP type with a DDS domain participant under a type name built
 * from the Java qualified name, and builds reader listeners for topics of that type. The
 * constructor fixes the logger, domain id and type name. registerType registers the type through a
 * new type support object, and the isRegistered flag turns later calls on the same object into a
 * logged no-op. getCofDataReader narrows a generic reader to the typed reader and wraps it in a
 * CofDataReader, and getTypeName returns the name used at registration.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWPDataReader;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWPDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWPTypeSupport;

public class com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPTypeRegisterer implements TypeRegisterer {

    
	private Logger logger;
    
    private int domainId;
    
    /**
     * Set only after register_type returns OK, so a failed registration leaves it false and a
     * later call tries again.
     */
    private boolean isRegistered;
    
    private String myName;
    
    private String typeName;
    
    private FamiliesOfOperatorsWPTypeSupport myTypeSupport;
    
    public com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPTypeRegisterer(
                                                  final int domainIdToRegister)
    {
        // The logger name ends with the domain id, so registerers for different domains log under
        // different names.
        logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
         	"com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWP"
               + domainIdToRegister);
        
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
            "Create a com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWP on domainId " + domainIdToRegister);
        
        domainId = domainIdToRegister;
      
        isRegistered = false;
        
        myName =  "com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWP";
   
        myTypeSupport = null;

        // getting the name of the type with its package Name
        typeName = myName;
        // This name does not start with "com.calnevel.", so the warning branch runs and the full
        // name is kept; the replace below then gives
        // "com::fourflight::ffl::EDM::DPM::WPData::WPOperationalConfiguration_CategoryData::FamiliesOfOperatorsWP".
        if( !typeName.startsWith("com.calnevel.")) {
        	Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
        } else {
            typeName = typeName.replaceFirst("com.calnevel.", "");
        }
        typeName = typeName.replace(".", "::");
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void registerType(final DomainParticipant domainParticipant)
            throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Repeat calls on the same registerer only log and return.
        if ( !isRegistered ) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");

            myTypeSupport = new FamiliesOfOperatorsWPTypeSupport();
            if( null == myTypeSupport) {
            	DdsError e = new DdsError(
            	    "Could not create com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWPTypeSupport, DDS registration failed");
            	Logger.CDMW_ERROR(logger,e.getMessage());
            	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
            	throw e;
            }
            
            // Any return code other than OK becomes a thrown DdsError, and isRegistered stays
            // false.
            if ( DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
                DdsError e = new DdsError("Type registration DDS failed");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);                
                throw e;
            }
            isRegistered = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public DataReaderListener getCofDataReader(
                              final Topic aTopic,
                              final DataReader reader,
                              final String topicName)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
            "Create a cof data reader with topicName " + topicName);

        // narrow turns the generic DataReader into the typed FamiliesOfOperatorsWP reader that the
        // CofDataReader needs.
        FamiliesOfOperatorsWPDataReader typedReader =
				FamiliesOfOperatorsWPDataReaderHelper.narrow(reader);

		com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPCofDataReader cofDataReader = null;
		// The listener is created with this registerer's domain id and the caller's topic name,
		// and is returned as a DataReaderListener.
		cofDataReader =
			new com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPCofDataReader(
								aTopic, typedReader, domainId, topicName);
						
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return cofDataReader;
    }

    @Override
    public String getTypeName() {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    	// The same "::" name passed to register_type, so callers can create topics that refer to
    	// the registered type.
    	return typeName;
    }
}
