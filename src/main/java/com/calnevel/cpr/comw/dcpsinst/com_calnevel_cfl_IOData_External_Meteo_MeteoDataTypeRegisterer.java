/*
 * Registers the MeteoData type with a DDS domain participant under a name built from its Java
 * class name, and creates typed reader listeners for that type. The constructor derives the DDS
 * type name once; registerType uses that name and registers only on its first successful call, and
 * getTypeName returns the same name. getCofDataReader narrows a generic reader to the typed one
 * and wraps it together with this registerer's domain id.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Meteo.MeteoDataDataReader;
import com.calnevel.cfl.IOData.External.Meteo.MeteoDataDataReaderHelper;
import com.calnevel.cfl.IOData.External.Meteo.MeteoDataTypeSupport;

public class com_calnevel_cfl_IOData_External_Meteo_MeteoDataTypeRegisterer implements TypeRegisterer {

	private Logger logger;

	/**
	 * Domain id on which we will register this type
	 */
	private int domainId;

	/**
	 * Name of the type registered in DDS middleware
	 */
	private String typeName;

	/**
	 * Track if the type is registered in DDS
	 */
	private boolean isRegistered;

	/**
	 * Name of the IDL type
	 */
	private String myName;

	/**
	 * Type Support of this type
	 */
	private MeteoDataTypeSupport myTypeSupport;

	public com_calnevel_cfl_IOData_External_Meteo_MeteoDataTypeRegisterer(int domainIdToRegister) {
		// The logger name includes the domain id, so each domain's registerer logs separately.
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_IOData_External_Meteo_MeteoData" + domainIdToRegister);

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_IOData_External_Meteo_MeteoData on domainId " + domainIdToRegister);

		this.domainId = domainIdToRegister;
		this.isRegistered = false;
		this.myName = "com.calnevel.cfl.IOData.External.Meteo.MeteoData";
		this.myTypeSupport = null;

		// Generate the typeName associated to this TypeRegisterer
		this.typeName = this.myName;

		// Derivation example: "com.calnevel.cfl.IOData.External.Meteo.MeteoData" becomes
		// "cfl::IOData::External::Meteo::MeteoData".
		if (false == typeName.startsWith("com.calnevel.")) {
			Logger.CDMW_WARN_NOALERT(logger,
					"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without "
							+ "substr(com.calnevel.).");
		} else {
			// replaceFirst treats its first argument as a regular expression, so each dot in it
			// matches any character; for this fixed name the effect is simply to strip the leading
			// prefix.
			this.typeName = this.typeName.replaceFirst("com.calnevel.", "");
		}

		// replace is literal, so every remaining dot becomes "::", giving the IDL-style scoped
		// name.
		this.typeName = this.typeName.replace(".", "::");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// isRegistered is set only after register_type returns OK, so a failed registration is
		// tried again on the next call.
		if (isRegistered == false) {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");

			myTypeSupport = new MeteoDataTypeSupport();

			if (null == myTypeSupport) {
				DdsError e = new DdsError("Could not create com.calnevel.cfl.IOData.External.Meteo.MeteoDataTypeSupport, "
						+ "DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

			// Any non-OK code is raised as a DdsError, and the new type support stays stored in
			// myTypeSupport.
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

		// narrow converts the generic reader into the typed MeteoData reader that the listener
		// needs.
		MeteoDataDataReader com_calnevel_cfl_IOData_External_Meteo_MeteoDatareader = MeteoDataDataReaderHelper
				.narrow(reader);

		com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataReader cofDataReader = null;
		// The listener receives the domain id given to this registerer's constructor, not one
		// taken from the reader.
		cofDataReader = new com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataReader(aTopic, com_calnevel_cfl_IOData_External_Meteo_MeteoDatareader,
				domainId, topicName);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}

	@Override
    public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		// This is the same "::" name that registerType passes to the middleware.
		return typeName;
	}
}
