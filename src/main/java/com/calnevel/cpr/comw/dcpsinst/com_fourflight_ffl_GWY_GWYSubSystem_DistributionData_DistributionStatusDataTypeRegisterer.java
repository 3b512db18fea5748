/*
 * Registers the DistributionStatusData type with a DDS domain participant and builds typed readers
 * for it. The constructor derives the DDS type name once from the Java class name. registerType
 * passes that name to the generated type support, and getTypeName returns the same string, so
 * topics created with it match the registration. registerType registers at most once per instance,
 * and getCofDataReader narrows a generic reader into a typed wrapper bound to this instance's
 * domain id.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusDataDataReader;
import com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusDataDataReaderHelper;
import com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusDataTypeSupport;

public class com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataTypeRegisterer implements TypeRegisterer
{   
    private Logger				logger;
	private int              	domainId;
	private boolean            	isRegistered;
	private String				myName;	
	private String				typeName;
	private DistributionStatusDataTypeSupport myTypeSupport;
	

	public com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataTypeRegisterer(int domainIdToRegister)
    {
		// The domain id is appended to the logger's second name, so each domain's registerer logs
		// under its own name.
		this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusData"+domainIdToRegister);
		
		FunctionLogger.CDMW_LOG_FUNCTION (logger,"Create a com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusData on domainId " + domainIdToRegister);
		domainId			= domainIdToRegister;	
		this.isRegistered 	= false;		
		this.myName      = "com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusData";
		this.myTypeSupport = null;

        // Worked example: myName does not start with "com.calnevel.", so the warning branch runs
        // and each dot becomes "::", giving
        // "com::fourflight::ffl::GWY::GWYSubSystem::DistributionData::DistributionStatusData".
        typeName = myName;
        
		// We need to remove only the beginning of the class name
		if (!typeName.startsWith("com.calnevel.")) {
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		} else {
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
        typeName = typeName.replace(".", "::");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);		
    }

@Override
public void	registerType( DomainParticipant domainParticipant ) throws DdsError
    {       		
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");    	
    	
    	// The flag is set only after register_type returns RETCODE_OK, so a failed attempt throws
    	// DdsError and leaves it false, and a later call tries again with a fresh type support.
    	if (!isRegistered)
    	{    		
    		Logger.CDMW_DEBUG_NOALERT (logger, "Type was not yet registered in DDS. Registering...");
    		
    		// Instantiate the Type Support Class
            myTypeSupport = new DistributionStatusDataTypeSupport();

            if (null == myTypeSupport)
    		{
            	DdsError e = new DdsError(	"Could not create com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusDataTypeSupport, DDS registration failed");
        		Logger.CDMW_ERROR (logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;    		
    		}
            
    		// Register type
    		if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName))
    		{
    			DdsError e = new DdsError(	"Type registration DDS failed");
        		Logger.CDMW_ERROR (logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
    		}

    		this.isRegistered = true;
    		   	}
	    else
    	{	    	    	
    		Logger.CDMW_DEBUG_NOALERT (logger, "Type already registered in DDS");
    	}
		
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
	}


@Override
public DataReaderListener getCofDataReader(
	Topic aTopic,
	DataReader reader,
	String topicName)
{
	FunctionLogger.CDMW_LOG_FUNCTION (logger,"Create a cof data reader with topicName " + topicName );
	// narrow turns the untyped reader into the typed DistributionStatusData reader the wrapper
	// needs, and the wrapper is handed back to the caller as a DataReaderListener.
	DistributionStatusDataDataReader com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDatareader = DistributionStatusDataDataReaderHelper.narrow(reader);
	com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataCofDataReader cofDataReader = null;
	cofDataReader = 
		new com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataCofDataReader(
			aTopic,
			com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDatareader,
			domainId,
			topicName) ;
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);

	return cofDataReader;

}

@Override
public String getTypeName()
{
	FunctionLogger.CDMW_LOG_FUNCTION (logger,"");
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
	// This is the same string that registerType passed to register_type, so a topic created with
	// it refers to the registered type.
	return typeName;
}

}
