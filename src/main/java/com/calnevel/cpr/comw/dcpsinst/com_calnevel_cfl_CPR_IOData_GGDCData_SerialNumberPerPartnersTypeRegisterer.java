package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartnersDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartnersDataReaderHelper;
import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartnersTypeSupport;

/**
 * Class to register the com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners type to DDS and instanciate corresponding CofDataReader.
 * 
 */

public class com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersTypeRegisterer implements TypeRegisterer {

	/** Logger */
	private Logger logger;

	/** Domain id associated with this register */
	private int domainId;
	
	/** Was the corresponding DDS type registered ? */
	private boolean isRegistered;
	
	/** Java package name */
	private String myName;
	
	/** corresponding DDS TypeSupport */
	private SerialNumberPerPartnersTypeSupport myTypeSupport;
	
	/** DDS type name */
	private String typeName;
	
	
	/**
	 * Constructor
	 * 
	 * @param domainIdToRegister
	 *            Domain id associated with this registerer
	 */
	public com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersTypeRegisterer (int domainIdToRegister)
	{
		// Create logger
		this.logger = Logger.Get_Logger("DcpsInstancier_TypeRegisterer", "com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartners" + domainIdToRegister);
		// The domain id is part of the logger name, so each domain gets its own logger.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartners on domainId " + domainIdToRegister);
	
		// Set associated domain id
		this.domainId = domainIdToRegister;
		
		// Initialize status
		this.isRegistered = false;
		
		// Set fully qualified type name
		this.myName = "com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners";
		this.myTypeSupport = null;
		
		// Generate the DDS::String type name (the equivalence of java package in DDS)
		// conversion from com.calnevel.a.b to a::b
		this.typeName = this.myName;
		// For example, "com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners" becomes
		// "cfl::CPR::IOData::GGDCData::SerialNumberPerPartners".
		if (!this.typeName.startsWith("com.calnevel.")) {
			Logger.CDMW_WARN_NOALERT(logger, "The class name does not start with \"com.calnevel.\". TypeName is generated with this className without substr(com.calnevel.).");
		} else {
			// replaceFirst takes a regex in which '.' matches any character. The startsWith check
			// above makes sure the first match is the literal prefix.
			this.typeName = typeName.replaceFirst("com.calnevel.", "");
		}
		// String.replace is literal, so every dot becomes "::".
		this.typeName = this.typeName.replace(".", "::");
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}


	/**
	 * Implements the TypeRegisterer interface: register the DDS type the
	 * TypeRegisterer is in charge of, to DDS middleware.
	 * 
	 * @throws DdsError
	 *             if the DDS type registration operation failed
	 */
	@Override
	public void registerType(DomainParticipant domainParticipant) throws DdsError {
		// Registration happens at most once per registerer. Because of the isRegistered flag,
		// later participants passed to this method are not registered again.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// If we registerer was never registered before (i.e its corresponding
		// type was never registered to DDS middleware) then do it
		if (!this.isRegistered) {
			
			Logger.CDMW_DEBUG_NOALERT(logger, "Type was not yet registered in DDS. Registering...");
			
			// We assume that this is not possible to have an OutOfMemory
			// exception here (try/catch to be added if necessary)
			this.myTypeSupport = new SerialNumberPerPartnersTypeSupport();

			// If the creation of the type support failed, throw an exception
			if (null == this.myTypeSupport) {
				DdsError e = new DdsError("Could not create com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartnersTypeSupport, DDS registration failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

			// On failure isRegistered stays false, so the next call creates a new TypeSupport and
			// retries.
			if (DDS.RETCODE_OK.value != this.myTypeSupport.register_type(domainParticipant, this.typeName)) {
				// If the DDS registration operation failed, throw an exception
				DdsError e = new DdsError("Type registration DDS failed");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

			// Update member to indicate that registration was successful
			this.isRegistered = true;
		} else {
			Logger.CDMW_DEBUG_NOALERT(logger, "Type already registered in DDS");
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}


	/**
	 * Implements the TypeRegisterer interface: wrap the given DDS data reader
	 * into the corresponding CofDataReader.
	 * 
	 * @param aTopic
	 * 				the topic associated to the reader
	 * @param reader
	 * 				the data reader from the topic
	 * @param topicName
	 * 				the name of the topic
	 * @return The CofDataReader associated to the given data reader
	 */
	@Override
	public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a cof data reader with topicName " + topicName);
		
		// Narrow the generic reader to the typed data reader
		SerialNumberPerPartnersDataReader serialNumberPerPartnersReader = SerialNumberPerPartnersDataReaderHelper.narrow(reader);
		// Create the corresponding CofDataReader
		com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataReader cofDataReader = null;
		// The reader is built with this registerer's domain id, not with one taken from the topic.
		cofDataReader = new com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataReader(
			aTopic,
			serialNumberPerPartnersReader,
			this.domainId,
			topicName
		); 
		
		// Returns the cofDataReader
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return cofDataReader;
	}
	

	/**
	 *  Return this type DDS type name
	 *  
	 *  @return DDS type name
	 */
	@Override
	public String getTypeName() {
		// The name is fixed in the constructor, so it is valid before registerType succeeds.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return this.typeName;
	}
}
