package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionListDataReader;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionListDataReaderHelper;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionListTypeSupport;

/**
 * Type : com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionList
 */
public class com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListTypeRegisterer implements TypeRegisterer {

	/**
	 * Force implementation of a logger
	 */
	private Logger logger;
	
	/** Domain id, set at creation*/
	private int domainId;
	
	/** Used to flag the registration status*/
	private boolean isRegistered;
	
	/** Type support, created at registration*/
	private EnableDisableMonitorRejectionListTypeSupport myTypeSupport;
	
	/** Type name, in IDL naming convention*/
	private String typeName;
	
	/** My name in java format*/
	private String myName;
	
	/**
	 * constructor
	 * @param domainIdToRegister Domain id, set at creation
	 */
	public com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListTypeRegisterer(int domainIdToRegister) {
		// The logger name includes the domain id, so each domain's registerer logs under its own
		// name.
		this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionList" + domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"Create a com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionList on domainId " + domainIdToRegister);
		this.domainId = domainIdToRegister;
		this.isRegistered = false;
		this.myName = "com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionList";
		this.myTypeSupport = null;
		
		// convert into IDL naming convention
		this.typeName = this.myName;
		// replaceFirst treats its pattern as a regex in which "." matches any character. After the
		// startsWith check, the first match is the literal prefix at position 0. For example,
		// "com.calnevel.a.B" becomes "a::B". This name lacks the prefix, so a warning is logged
		// and it becomes
		// "com::fourflight::ffl::EDM::DPM::ASData::AdjacentATSUsSectionCategoryData::EnableDisableMonitorRejectionList".
		if(!typeName.startsWith("com.calnevel.")) {
			// a typename SHOULD start with calnevel, but it is not mandatory. If not warn
			Logger.CDMW_WARN_NOALERT(this.logger,"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		} else {
			// cut the calnevel.
			this.typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// Swap dot to double colon
		this.typeName = typeName.replace(".","::");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Register the associated typesupport in DDS
	 * @param domainParticipant DDS domain participant to register the type from
	 * @throws DdsError	registerType throws a DdsError if type does not registered to DDS
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		// Registration runs at most once per object. A failure throws before isRegistered is set,
		// so a later call tries again with a new type support.
		if (!this.isRegistered) {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Type was not yet registered in DDS. Registering...");
			// Creation of the TypeSupport interface
			this.myTypeSupport = new EnableDisableMonitorRejectionListTypeSupport();
			
			// test created typesupport
			if (null == this.myTypeSupport){
				DdsError e = new DdsError("Could not create com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionListTypeSupport" + ", DDS registration failed");
				Logger.CDMW_ERROR(this.logger,e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
			
			// Register the type in the DDS domain
			if (DDS.RETCODE_OK.value != (this.myTypeSupport).register_type(domainParticipant, this.typeName)){
				// Any code other than OK (0) from register_type is treated as a failure.
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(this.logger,e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
			
			// The flag is set only after both the creation and the registration steps have
			// succeeded.
			this.isRegistered = true;
		}
		else{
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Type already registered in DDS");
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	/**
	 * Create a data reader that is related to this registerer
	 * @param aTopic DDS topic to attach to the data reader
	 * @param reader DDS data reader to attach to the cof data reader
	 * @param topicName DDS topic name
	 * @return A data reader that is related to this registerer
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a cof data reader with topicName " + topicName);
		
		//get the extended data reader by casting
		EnableDisableMonitorRejectionListDataReader com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListreader = EnableDisableMonitorRejectionListDataReaderHelper.narrow(reader);
		com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataReader cofDataReader = null;
		// A new reader wrapper is built on every call, bound to the domain id given at
		// construction.
		cofDataReader = new com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataReader(aTopic, com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListreader, domainId, topicName);
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;		
	}

	/**
	 * Gives the type name in IDL naming convention
	 * @return The type name
	 */
	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		// This is the same IDL-form name that registerType passes to register_type.
		return typeName;
	}
}
