/*
 * Registers the SupervisorMap type with a DDS domain participant and wraps generic DDS readers
 * into typed cof data reader listeners. The constructor derives the DDS type name once from a
 * fixed dotted name, and registerType and getTypeName both use that same string. The isRegistered
 * flag is kept per instance and not per participant, so once one call to registerType succeeds,
 * later calls on the same object do nothing, even for another participant.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMapDataReader;
import com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMapDataReaderHelper;
import com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMapTypeSupport;

/**
 * <p>Description: Registers the SupervisorMap type in DDS and creates its cof data reader</p>
 *
 */
public class com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapTypeRegisterer implements TypeRegisterer {

	/**
	 * Logger whose name ends with the domain id, so each domain's registerer logs under its own
	 * name.
	 */
	private Logger logger;

	private int domainId;
	/**
	 * Set only after register_type returns OK, so a failed registration leaves it false and the
	 * next registerType call tries again.
	 */
	private boolean isRegistered;
	private String myName;
	private String typeName;

	private SupervisorMapTypeSupport myTypeSupport;

	/**
	 * <p>Constructor</p>
	 *
	 * @param domainIdToRegister Concerned domain
	 */
	public com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapTypeRegisterer(int domainIdToRegister) {

		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
			"com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMap" + domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMap on domainId " + domainIdToRegister);

		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMap";
		myTypeSupport = null;
		typeName = myName;

		// Strip the "com.calnevel." prefix from the type name when present
    	if (!typeName.startsWith("com.calnevel.")) {
			// With the fixed name set above, this warning branch is the one taken and the prefix
			// is never stripped.
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
    	} else {
    		typeName = typeName.replaceFirst("com.calnevel.", "");
    	}
		// Worked example: "com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMap"
		// becomes "com::fourflight::ffl::WP::WPSubSystem::OperationalSupervisor::SupervisorMap".
		typeName = typeName.replace(".","::");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		if(!isRegistered) {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");

			// Create a new com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMap typesupport object
			myTypeSupport = new SupervisorMapTypeSupport();
			if (null == myTypeSupport) {
				DdsError e = new DdsError("Could not create com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMapTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			// Any code other than OK throws DdsError after logging; the new type support object
			// stays in myTypeSupport.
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

	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);

		// Narrows the generic reader to the typed SupervisorMap reader; the wrapper also receives
		// this registerer's domainId and the given topic name.
		SupervisorMapDataReader supervisorMapReader = SupervisorMapDataReaderHelper.narrow(reader);
		com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapCofDataReader cofDataReader = null;
		cofDataReader = new com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapCofDataReader(aTopic, supervisorMapReader, domainId, topicName);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}

	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		// Same "::"-separated string that registerType passes to register_type.
		return typeName;
	}
}
