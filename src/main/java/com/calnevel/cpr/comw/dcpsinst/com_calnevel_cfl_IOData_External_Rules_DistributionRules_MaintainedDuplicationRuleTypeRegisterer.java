/*
 * Registers the MaintainedDuplicationRule type with a DDS domain participant and builds typed
 * reader wrappers for it, for one domain id. The constructor derives the DDS type name once from
 * the fixed Java class name; registerType registers it under that name on the first successful
 * call and only logs on later calls, and getTypeName hands out the same name. getCofDataReader
 * narrows a generic DataReader to the typed reader and returns it wrapped as a listener with the
 * domain id and topic name.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRuleDataReader;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRuleDataReaderHelper;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRuleTypeSupport;

public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleTypeRegisterer
		implements TypeRegisterer {

	private Logger logger;
	private int domainId;
	/**
	 * Becomes true only after register_type returns OK, so a failed registration is tried again by
	 * the next registerType call.
	 */
	private boolean isRegistered;
	private String myName;
	/**
	 * Name passed to register_type and returned by getTypeName.
	 */
	private String typeName;
	private MaintainedDuplicationRuleTypeSupport myTypeSupport;

	public com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleTypeRegisterer(
			int domainIdToRegister) {
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRule"
				+ domainIdToRegister);
		FunctionLogger
				.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRule on domainId "
						+ domainIdToRegister);

		this.domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule";
		myTypeSupport = null;

		// DDS type name: class name without the "com.calnevel." prefix, "." replaced by "::"
		typeName = myName;
		if (!typeName.startsWith("com.calnevel.")) {
			Logger
					.CDMW_WARN_NOALERT(
							logger,
							"The class name does not start with \"com.calnevel.\". "
									+ "TypeName is generated with this className without substr(com.calnevel.).");
		} else {
			// replaceFirst takes a regular expression in which each dot matches any character;
			// since the string starts with the prefix, the first match is at index 0 and removes
			// exactly that prefix.
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// "com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule"
		// becomes "cfl::IOData::External::Rules::DistributionRules::MaintainedDuplicationRule".
		typeName = typeName.replace(".", "::");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	@Override
	public void registerType(DomainParticipant domainParticipant)
			throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		if (!isRegistered) {
			Logger.CDMW_DEBUG_NOALERT(logger,
					"Type was not yet registered in DDS. Registering...");
			myTypeSupport = new MaintainedDuplicationRuleTypeSupport();
			if (null == myTypeSupport) {
				DdsError e = new DdsError(
						"Could not create com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRuleTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			// Any return code other than OK raises a DdsError while isRegistered stays false.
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
	public DataReaderListener getCofDataReader(Topic aTopic,
			DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,
				"Create a cof data reader with topicName " + topicName);
		
		// narrow converts the generic reader to the typed one, which the wrapper is built around
		// together with the topic, domain id and topic name.
		MaintainedDuplicationRuleDataReader maintainedDuplicationRuleReader = MaintainedDuplicationRuleDataReaderHelper.narrow(reader); 
		com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataReader cofDataReader = null;
		
		cofDataReader = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataReader(
				aTopic, maintainedDuplicationRuleReader, domainId,
				topicName);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		
		return cofDataReader;
	}

	@Override
	public String getTypeName() {
		// Returns the "::"-separated name computed in the constructor, the same one registered
		// with DDS.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return this.typeName;
	}
}
