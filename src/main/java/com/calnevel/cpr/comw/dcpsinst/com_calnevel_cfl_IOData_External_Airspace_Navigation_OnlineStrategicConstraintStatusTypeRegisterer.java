/*
 * Registers the OnlineStrategicConstraintStatus type with a DDS domain participant under a name
 * derived from its Java class path, and builds the reader wrapper that listens on topics of that
 * type. The constructor works out typeName once. registerType passes that name to DDS and
 * registers the type at most once per object, which isRegistered tracks. getTypeName returns the
 * same name, and getCofDataReader narrows a generic reader to the typed one before wrapping it
 * with the topic, domain id and topic name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatusDataReader;
import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatusDataReaderHelper;
import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatusTypeSupport;

public class com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusTypeRegisterer implements TypeRegisterer {

	private Logger  logger;
	private int     domainId;
	// set to true when DDS type has been registered
	private boolean isRegistered;
	// serialized name of instantiated class
	private String myName;
	// DDS typeName (derived from myName)
	private String typeName;
	// typesupport for this type
	private OnlineStrategicConstraintStatusTypeSupport myTypeSupport;	
		
	public com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusTypeRegisterer(int domainIdToRegister) {
		// The domain id is appended to the logger's second name, so each domain's registerer logs
		// under its own name, for example "...OnlineStrategicConstraintStatus3" for domain 3.
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatus" + domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatus on domainId " + domainIdToRegister);
		
		domainId=domainIdToRegister;
		isRegistered=false;
		myName="com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus";
		myTypeSupport=null;

		// For example,
		// "com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus"
		// becomes "cfl::IOData::External::Airspace::Navigation::OnlineStrategicConstraintStatus".
		typeName = myName;		
		// "com.calnevel." is removed from the name
		// the dot "." are replaced by "::"
		if (!typeName.startsWith("com.calnevel.")) {
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		}
		else {
			typeName=typeName.replaceFirst("com.calnevel.", "");
		}
		// Only the dots are converted here, so a name that keeps its prefix would come out as
		// "com::calnevel::...".
		typeName=typeName.replace(".","::");
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError { 
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// isRegistered is set only after DDS accepts the type. After a failure, the next call
		// creates a new type support and tries again.
		if ( ! isRegistered ) {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			myTypeSupport = new OnlineStrategicConstraintStatusTypeSupport();
			if ( null == myTypeSupport) {
				DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatusTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

			// Any return other than OK is raised as a DdsError instead of being returned, so
			// callers must handle the exception.
			if ( DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName ) ) {
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			isRegistered=true;
		}
		else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);		
		// narrow turns the generic reader into the typed reader. The wrapper built below is
		// returned as the DataReaderListener.
		OnlineStrategicConstraintStatusDataReader com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusreader = OnlineStrategicConstraintStatusDataReaderHelper.narrow(reader);
		com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataReader cofDataReader = null;		
		cofDataReader = new com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataReader(aTopic, com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusreader, domainId, topicName);		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;		
	}

	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		// This is the same string passed to register_type, so a topic created with it matches the
		// registered type.
		return typeName;
	}
}
