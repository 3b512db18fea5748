package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceTypeSupport;

/**
 * 
 * This class is designed to be used to get the TypeName associated to the generic class and the CofDataReader generator. 
 *
 */
public class com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceTypeRegisterer implements TypeRegisterer
{
	/** logger of this class */
	private Logger logger;
	/** domain id where the type will be registered */
	private int domainId;
	/** specify if the type is already registered */
	private boolean isRegistered;
	/** name of the class to register */
	private String myName;
	/** type name for registration */
	private String typeName;
	/** specific type support of the generic class */
	private com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceTypeSupport myTypeSupport;

	/**
	  		 * Constructor of the com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceTypeRegisterer.
	  		 *
	  		 * @param domainIdToRegister the domain id where the type will be registered
	  		 * 
	  		 */
	public com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceTypeRegisterer(int domainIdToRegister)
	{
		// The logger name includes the domain id, so each domain's registerer logs under its own
		// name.
		this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspace"+domainIdToRegister);
	
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspace on domainId " + domainIdToRegister);
		
		this.domainId = domainIdToRegister;
		this.isRegistered = false;
		this.myName = "com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspace";
		
		/* the type support is created at registration */
		myTypeSupport = null;
		
		/* type name creation : concatenation of the scoped class name in into a string separated by "::" */
		typeName = myName;
		
		// myName starts with "com.fourflight.", so the warning is logged and the name is kept
		// whole, e.g.
		// "com::fourflight::ffl::EDM::DPM::ASData::CurrentATSUCategoryData::PredefinedCPDLCAirspace".
		if(!typeName.startsWith("com.calnevel.")){
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		} else {
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		
		typeName = typeName.replace(".","::");
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	/**
	  		 * Function used to register the type with the given participant.
	  		 * 
	  		 * @param domainParticipant participant to use to register the type
	  		 * 
	  		 * @throws DdsError Exception if the registration goes wrong.
	  		 */
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError
	{	
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		// Registration happens once per instance. Later calls do nothing, even with a different
		// participant.
		if(!isRegistered){
			
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new PredefinedCPDLCAirspaceTypeSupport();
			if(null == myTypeSupport){
				DdsError e = new DdsError("Could not create com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(this.logger, e.getMessage());		
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			
			// Any non-zero code from register_type is a failure. isRegistered stays false, so the
			// next call tries again.
			if(DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)){
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(this.logger, e.getMessage());		
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
			
			this.isRegistered = true;
		} else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
		
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName)
	{
		
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
		
		// narrow turns the generic DataReader into the typed PredefinedCPDLCAirspace reader the
		// CofDataReader expects.
		com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceDataReader 
			com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspacereader = com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceDataReaderHelper.narrow(reader);
		
		com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceCofDataReader cofDataReader = null;
		
		cofDataReader = new com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceCofDataReader(aTopic, 
			com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspacereader,
			domainId,
			topicName);
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		
		return cofDataReader;
	}
	
	/**
	 * Returns the "::"-separated name that registerType passes to register_type.
	 */
	@Override
	public String getTypeName()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}
}
