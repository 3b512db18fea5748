package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.TechSup.SupervisedObjectDataReader;
import com.calnevel.cfl.IOData.External.TechSup.SupervisedObjectDataReaderHelper;
import com.calnevel.cfl.IOData.External.TechSup.SupervisedObjectTypeSupport;

/**
 * Registers the SupervisedObject type with a domain participant at most once per registerer object
 * and wraps typed readers for topics of that type.
 */
public class com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectTypeRegisterer implements
		TypeRegisterer {

	/**
	 * logger | the logger of this registerer
	 */
	private Logger logger;

	/**
	 * Passed on to every reader wrapper built by this registerer.
	 */
	private int domainId;

	/**
	 * isRegistered| defining if the type is registered
	 */
	private boolean isRegistered;

	/**
	 * myName| the name of the generic class
	 */
	private String myName;

	/**
	 * typeName| the type name to register with the initializer, it is generate
	 * with the java generic class name, by replacing "." with "::"
	 */
	private String typeName;

	/**
	 * myTypeSupport| the generic class which will be use by the initializer to
	 * register type
	 */
	private SupervisedObjectTypeSupport myTypeSupport;

	/**
	 * Constructor
	 * 
	 * @param domainIdToRegister
	 *            the domain Id to register
	 */
	public com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectTypeRegisterer(
			int domainIdToRegister) {
		logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer",
				"com_calnevel_cfl_IOData_External_TechSup_SupervisedObject"
						+ domainIdToRegister);
		FunctionLogger.CDMW_LOG_FUNCTION(logger,
				"Create a com_calnevel_cfl_IOData_External_TechSup_SupervisedObject on domainId "
						+ domainIdToRegister);
		domainId = domainIdToRegister;
		isRegistered = false;
		myName = "com.calnevel.cfl.IOData.External.TechSup.SupervisedObject";
		myTypeSupport = null;
		// The type name drops the leading "com.calnevel." and turns dots into "::". For example,
		// "com.calnevel.cfl.IOData.External.TechSup.SupervisedObject" becomes
		// "cfl::IOData::External::TechSup::SupervisedObject".
		typeName = myName;
		if (!typeName.startsWith("com.calnevel.")) {
			Logger
					.CDMW_WARN_NOALERT(
							logger,
							"The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		}
		else {
			typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		typeName = typeName.replace(".", "::");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Register the topicTypeSupport type into the DDS
	 * 
	 * @param domainParticipant
	 *            | the domainParticipant which is registering
	 * @throws DdsError
	 *             exception thrown if registration hasn't suceeded
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant)
			throws DdsError {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// Create a new instance of the topicTypeSupport class and registrer it
		// into DCPS
		if (!isRegistered) {
			Logger.CDMW_DEBUG_NOALERT(logger,
					"Type was not yet registered in DDS. Registering...");
			myTypeSupport = new SupervisedObjectTypeSupport();
			// test if the creation was done well
			if (null == myTypeSupport) {
				DdsError e = new DdsError(
						"Could not create com.calnevel.cfl.IOData.External.TechSup.SupervisedObjectTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			// test if the registration was done well
			if (DDS.RETCODE_OK.value != myTypeSupport.register_type(domainParticipant, typeName)) {
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			// This is set only after a successful registration, so later participants passed to
			// this object are not registered.
			isRegistered = true;
		}
		else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Create and return a new dataReader with the wanted topic name and in
	 * relation with the topicTypeSupport type
	 * 
	 * @param aTopic
	 *            | the DCPS topic
	 * @param reader
	 *            | the DCPS data reader
	 * @param topicName
	 *            name of the topic associated to the data reader to be returned
	 * @return the new created dataReader
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic,
			DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,
				"Create a cof data reader with topicName " + topicName);
		com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataReader cofDataReader = null;
		// create the specialize dataReader
		SupervisedObjectDataReader supervisedObjectReader = SupervisedObjectDataReaderHelper
				.narrow(reader);
		cofDataReader = new com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataReader(
				aTopic, supervisedObjectReader, domainId, topicName);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}

	/**
	 * Get my type name
	 * 
	 * @return my type name (ex: cfl::IOData::External::TechSup::SupervisedObject)
	 */
	@Override
	public String getTypeName() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return typeName;
	}

} // end of class
	// com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectTypeRegisterer
