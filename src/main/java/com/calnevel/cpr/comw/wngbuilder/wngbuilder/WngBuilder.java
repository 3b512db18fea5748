package com.calnevel.cpr.comw.wngbuilder.wngbuilder;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.Airspace.OptAirportNameFactory;
import com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataFactory;
import com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionNameFactory;
import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.FlightKey;
import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningDomain;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningPriority;
import com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionName;
import com.calnevel.cfl.IOData.Common.Utility.Technical.OptStamp;
import com.calnevel.cfl.Shared.Primitives.OptStringWarningOccurenceDataMAX_WARNING_TEXT_LENGTH;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.wngbuilder.env.ENVInterfaceImpl;
import com.calnevel.cpr.comw.wngbuilder.interfaces.ENVInterface;
import com.calnevel.cpr.comw.wngbuilder.interfaces.SemanticCheckInterface;
import com.calnevel.cpr.comw.wngbuilder.interfaces.WngBuilderInterface;
import com.calnevel.cpr.comw.wngbuilder.semanticcheck.SemanticCheck;
import com.calnevel.cpr.comw.wngbuilder.utility.SWDesignConstants;
import com.calnevel.cpr.comw.wngbuilder.utility.Utility;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderException;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderExceptionType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.LocalUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeData;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.Role;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.conf.factory.CONFProxy;
import com.calnevel.cpr.env.param.factory.PARAMProxy;
import com.calnevel.cpr.env.rules.factory.RULESProxy;

public class WngBuilder implements WngBuilderInterface {
	private Utility utility;
	private SemanticCheckInterface semanticCheck = new SemanticCheck();
	private ENVInterface eNVInterface;
	private Logger logger;

	/**
	 * constructor
	 * @param confProxyParam
	 * @param paramProxyParam
	 * @param rulesProxyParam
	 */
	public WngBuilder(CONFProxy confProxyParam,
			PARAMProxy paramProxyParam,
			RULESProxy rulesProxyParam) {
		// All environment lookups (static warning data, distribution rule, roles,
		// responsibilities) go through this one interface, built from the three proxies.
		this.eNVInterface = new ENVInterfaceImpl(confProxyParam, paramProxyParam, rulesProxyParam);
		utility = new Utility();
		logger = Logger.Get_Logger("WngBuilder");
	}

	/**
	 * Builds a WARNING OCCURENCE DATA from the supplied parameter
	 * The parameter is checked, and possibly filtered
	 *
	 * This function checks the parameters.
	 *
	 * This function can throw an exception if one of the parameter
	 * given as input is not considered as legal.
	 *
	 * @param warningName
	 * @param dynamicText (OPTIONAL)
	 * @param optLocalUID (OPTIONAL)
	 * @param optDDSTopicStamp (OPTIONAL)
	 * @param optMappingPartition (OPTIONAL)
	 * @param optAerodrome (OPTIONAL)
	 * @param optResponsibilities  (OPTIONAL)
	 * @param optOEList (OPTIONAL)
	 * @return a prepared WarningOccurenceData
	 * @throws WngBuilderException in case of problem
	 */
	public WarningOccurenceData buildWarning (
			String warningName,
			String dynamicText,
			LocalUID optLocalUID,
			OptStamp optDDSTopicStamp,
			MappingPartitionReadOnlyInterface optMappingPartition,
			AerodromeReadOnlyInterface optAerodrome,
			ReadOnlyList<ResponsibilityReadOnlyInterface> optResponsibilities,
			ServedOE[] optOEList)
	throws WngBuilderException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "buildWarning");
		Logger.CDMW_DEBUG_NOALERT(logger, "prepareWarningData method:");

		WarningDomain warningDomain = (WarningDomain) SWDesignConstants.NULL_OBJECT;
		WarningPriority warningPriority = (WarningPriority) SWDesignConstants.NULL_OBJECT;
		WarningOccurenceData warningOccurrenceData = WarningOccurenceDataFactory.create();
		WarningTypeData warningTypeData = null;

		
		
		//partition information for warning occurence data 
		OptMappingPartitionName mappingPartitionName = new OptMappingPartitionName();


		// truncate warning name 
		// create instance of WarningName
		// which will be set in offline call
		WarningName warningNameClass = new WarningName(utility.truncateString(warningName));	

		//warning text
		OptStringWarningOccurenceDataMAX_WARNING_TEXT_LENGTH text = new OptStringWarningOccurenceDataMAX_WARNING_TEXT_LENGTH();

		//flight Plan Indicator 
		OptLocalUID localUID = new OptLocalUID();
		// An absent local UID is still stored, as an optional marked Nothing, so theSFPLId is
		// always set.
		if(optLocalUID == SWDesignConstants.NULL_OBJECT){
			localUID.Nothing(true);
		}else{
			//getValue() is String Data type hence converting it to char type
			localUID.value(optLocalUID.getValue().toCharArray());
		}

		try {
			// Validation runs before any field of warningOccurrenceData is filled. On failure the
			// half-built object is dropped and the exception is rethrown.
			semanticCheck.buildWarning(warningName, optOEList, optResponsibilities);

			//add dynamic text
			warningOccurrenceData.dynamicText = utility.truncateString(dynamicText);

			//add OptStamp
			if(optDDSTopicStamp != SWDesignConstants.NULL_OBJECT){
				// When no stamp is given, ddsTopicStamp keeps whatever value the factory gave it.
				warningOccurrenceData.ddsTopicStamp = optDDSTopicStamp; 
			}

			warningOccurrenceData.theSFPLId = localUID; 

			// Caller-supplied OEs go in first. The rule-based and responsibility-based OEs are
			// then merged after them, and any already present are filtered out by checkArray.
			if(optOEList != SWDesignConstants.NULL_OBJECT){
				addOEs(warningOccurrenceData, optOEList);
			}
			//add OfflineData to warningOccurrenceData
			warningTypeData = this.eNVInterface.getStaticWarningData(warningNameClass);

			WarningNameReadOnlyInterface warningStaticName = warningTypeData.getTheWarningName();
			String family = utility.truncateString(warningTypeData.getFamily().getName());
			String warningNameOffline = utility.truncateString(warningStaticName.getDesignator());
			text.value(utility.truncateString(warningTypeData.getText()));

			com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningPriority wngPriority = warningTypeData.getThePriority();
			// Converts the static-data priority enum into the output enum. A value with no mapping
			// yields NULL_OBJECT.
			warningPriority = setWarningPriority(wngPriority);
			com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningDomain wngDomain = warningTypeData.getTheDomain();
			warningDomain = setWarningDomain(wngDomain);

			com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningTypeData 	warningType = new com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningTypeData( 
					warningNameOffline,
					text, 
					warningPriority, 
					warningDomain, 
					family);
			warningOccurrenceData.offLineData = warningType;

			String toLog = "WARNING="+warningNameOffline+";";

			// The warning text is only appended to the log line when the optional actually holds a
			// value.
			if (text.discriminator()) {
				toLog = toLog +" "+text.value();
			}
			Logger.CDMW_DEBUG_6(logger, toLog);

			//calculate OEs by Rule
			ServedOE[] oesFromWarningDistributionRule = eNVInterface.getOEsFromWarningDistributionRule(warningNameClass,optAerodrome, optMappingPartition);
			//add calculated OEs to those already present
			addENVOEs(warningOccurrenceData, oesFromWarningDistributionRule);

			//calculate OEs from Responsibilities
			if(optResponsibilities != SWDesignConstants.NULL_OBJECT){
				ReadOnlyList<Role> roleList = eNVInterface.getRoles(warningNameClass);
				ServedOE[] oeByRespAnfRole = eNVInterface.getOEbyRespAndRole(optResponsibilities, roleList);
				//add calculated OEs to those already present
				addENVOEs(warningOccurrenceData, oeByRespAnfRole);
			}

			// When no partition is given, a factory-made empty optional is stored instead of
			// leaving the field unset.
			if(optMappingPartition != SWDesignConstants.NULL_OBJECT){
				mappingPartitionName.value(optMappingPartition.getPartitionName().getDesignator());
				warningOccurrenceData.thePartition = mappingPartitionName;
			}else{

				warningOccurrenceData.thePartition = com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionNameFactory.create();
			}
			// Each level of the aerodrome id chain may be absent. The checks short-circuit, so a
			// deeper getter is only called once its parent is known to be present. If any level is
			// missing, an empty airport-name optional is stored.
			if(optAerodrome != SWDesignConstants.NULL_OBJECT &&
					optAerodrome.getTheAerodromeId() != SWDesignConstants.NULL_OBJECT &&
					optAerodrome.getTheAerodromeId().getTheIcaoName() != SWDesignConstants.NULL_OBJECT &&
					optAerodrome.getTheAerodromeId().getTheIcaoName().getValue() != SWDesignConstants.NULL_OBJECT){
				warningOccurrenceData.theAerodrome.value(optAerodrome.getTheAerodromeId().getTheIcaoName().getValue().toCharArray());
			}else{
				warningOccurrenceData.theAerodrome = com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.Airspace.OptAirportNameFactory.create();
			}

		} catch (WngBuilderException e) {
			Logger.CDMW_DEBUG_NOALERT(logger, "An exception was caught in the prepareWarningData method: "
					+ e.getMessage());
			// The rethrown exception keeps the original error type and only prefixes the message.
			throw new WngBuilderException("WngBuilder Execption: " + e.getMessage(), e.getErrorType());
		}

		return warningOccurrenceData;
	}

	/**
	 * Add a list of OEs to a prepared WarningOccurenceData
	 *
	 * This function checks the parameters.
	 *
	 * This function can throw an exception if one of the parameter given a
	 * input is not considered as legal. Otherwise the new OEs are added to
	 * the prepared WarningOccurenceData, without duplicates.
	 *
	 * @param warningOccurrenceData (INOUT) the result is filled in this parameter
	 * @param listOEs (IN)
	 * @return true if well processed
	 * @throws WngBuilderException  in case of problem with this error
	 */
	public boolean addOEs (
			WarningOccurenceData warningOccurrenceData,
			ServedOE[] listOEs)
	throws WngBuilderException{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "addOEs");
		Logger.CDMW_DEBUG_NOALERT(logger, "addOEs method:");

		boolean result = true;
		ServedOE[] cleanedArray = null;

		// An absent OE list becomes an empty array, so the length read and System.arraycopy below
		// have something to work on.
		if(warningOccurrenceData.concernedOEList == SWDesignConstants.NULL_OBJECT)
		{
			warningOccurrenceData.concernedOEList = new ServedOE[0];
		}

		int valueToStart=0;


		try {
			// The caller's list is validated before any deduplication or copying, so a rejected
			// list leaves warningOccurrenceData untouched.
			semanticCheck.addOEs(listOEs);
		} catch (WngBuilderException e) {
			Logger.CDMW_DEBUG_NOALERT(logger, "An exception was caught in the addOEs method: "
					+ e.getMessage());
			throw new WngBuilderException("WngBuilder Execption: " + e.getMessage(), e.getErrorType());
		}

		//create a cleanedArray with no duplicate value
		cleanedArray = this.utility.checkArray(listOEs);

		//compare the cleanedArray with previous OEs present in the warning occurrence data
		//and clean the array again, No duplicate entry should occur
		cleanedArray = this.utility.checkArray(cleanedArray, warningOccurrenceData.concernedOEList);

		//add OE to already prepared data
		valueToStart= warningOccurrenceData.concernedOEList.length;
		// The buffer is sized to the 670 OE cap. If listOEs would push the total past 670, the
		// loop throws before concernedOEList is reassigned, so the existing list is left
		// unchanged. For example, with 668 existing OEs and 3 new distinct ones, the third one
		// triggers MAX_NUM_OE_REACHED and none of the three are kept.
		ServedOE[] tempArray = new ServedOE[SWDesignConstants.MAX_OE];//since maximum number of OEs cannot be greater than 670
		//copy old OEs into temporary OE
		System.arraycopy(warningOccurrenceData.concernedOEList, 0, tempArray, 0, valueToStart);

		for(int j=0;j<cleanedArray.length;j++){
			// The cap is checked only when there is a new OE to add. An empty cleaned array never
			// throws, even when the list already holds 670 entries.
			if(valueToStart >= SWDesignConstants.MAX_OE){ 
				throw new WngBuilderException("Max number of OEs reached", WngBuilderExceptionType.MAX_NUM_OE_REACHED);
			}
			tempArray[valueToStart]=cleanedArray[j];
			valueToStart++;
		}

		//copy temporary OE into actual OE array
		warningOccurrenceData.concernedOEList = new ServedOE[valueToStart];
		System.arraycopy(tempArray, 0, warningOccurrenceData.concernedOEList, 0, valueToStart);

		return result;
	}

	/**
	 * Sets flight Plan indicator in supplied  prepared WarningOccurenceData
	 *
	 * @param warningOccurrenceData
	 * @param flightPlanIndicator
	 * @return true if well processed
	 * @throws WngBuilderException  in case of problem
	 */
	public boolean setFlightPlanIndicator(
			WarningOccurenceData warningOccurrenceData,
			OptLocalUID flightPlanIndicator)
	throws WngBuilderException{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "setFlightPlanIndicator");
		Logger.CDMW_DEBUG_NOALERT(logger, "setFlightPlanIndicator method:");
		boolean result =true;


		try {
			semanticCheck.setFlightPlanIndicator(flightPlanIndicator);
			// Stores the caller's optional object itself rather than setting a value into the
			// existing field.
			warningOccurrenceData.theSFPLId = flightPlanIndicator;

		} catch (WngBuilderException e) {
			Logger.CDMW_DEBUG_NOALERT(logger, "An exception was caught in the setFlightPlanIndicator method: " + 
					e.getMessage());
			throw new WngBuilderException("WngBuilder Execption: " + e.getMessage(), e.getErrorType());
		}


		return result;
	}

	/**
	 * Sets Mapping partition name in supplied  prepared WarningOccurenceData
	 *
	 * @param warningOccurrenceData
	 * @param partitionName
	 * @return true if well processed
	 * @throws WngBuilderException  in case of problem
	 */
	public boolean setPartitionName(
			WarningOccurenceData warningOccurrenceData,
			OptMappingPartitionName partitionName)
	throws WngBuilderException{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "setPartitionName");
		Logger.CDMW_DEBUG_NOALERT(logger, "setFlightPlanIndicator method:");
		boolean result =true;


		try {
			semanticCheck.setPartitionName(partitionName);
			warningOccurrenceData.thePartition = partitionName;

		} catch (WngBuilderException e) {
			Logger.CDMW_DEBUG_NOALERT(logger, "An exception was caught in the setPartitionName method: " + 
					e.getMessage());
			throw new WngBuilderException("WngBuilder Execption: " + e.getMessage(), e.getErrorType());
		}


		return result;
	}

	/**
	 * Sets flight key in supplied  prepared WarningOccurenceData
	 *
	 * @param warningOccurrenceData
	 * @param flightKey
	 * @return true if well processed
	 * @throws WngBuilderException  in case of problem
	 */
	public boolean setFlightKey(
			WarningOccurenceData warningOccurrenceData,
			FlightKey flightKey)
	throws WngBuilderException{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "setFlightKey");
		Logger.CDMW_DEBUG_NOALERT(logger, "setFlightKey method:");
		boolean result =true;


		try {
			semanticCheck.setFlightKey(flightKey);
			// Sets the key inside the existing optional held by warningOccurrenceData instead of
			// replacing the optional.
			warningOccurrenceData.theFlightKey.value(flightKey);

		} catch (WngBuilderException e) {
			Logger.CDMW_DEBUG_NOALERT(logger, "An exception was caught in the setFlightKey method: " + 
					e.getMessage());
			throw new WngBuilderException("WngBuilder Execption: " + e.getMessage(), e.getErrorType());
		}


		return result;
	}

	/**
	 * This method add the OEs in supplied  prepared WarningOccurenceData
	 * An exception is thrown and no new OE is added if the total number
	 * of OEs would exceed 670.
	 *
	 * @param warningOccurrenceData (IN/OUT)
	 * @param listOEs (IN)
	 * @return true if well processed
	 * @throws WngBuilderException  in case of problem
	 */
	private boolean addENVOEs (WarningOccurenceData warningOccurrenceData,
			ServedOE[] listOEs)
	throws WngBuilderException{
		// Unlike addOEs, this runs no semantic check. It only merges OE lists computed from the
		// environment data.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "addENVOEs");
		Logger.CDMW_DEBUG_NOALERT(logger, "addENVOEs method:");

		boolean result = true;
		ServedOE[] cleanedArray = null;

		if(warningOccurrenceData.concernedOEList == SWDesignConstants.NULL_OBJECT)
		{
			warningOccurrenceData.concernedOEList = new ServedOE[0];
		}

		int valueToStart=0;

		//create a cleanedArray with no duplicate value
		cleanedArray = this.utility.checkArray(listOEs);

		//compare the cleanedArray with previous OEs present in the warning occurrence data
		//and clean the array again, No duplicate entry should occur
		cleanedArray = this.utility.checkArray(cleanedArray, warningOccurrenceData.concernedOEList);

		//add OE to already prepared data
		valueToStart= warningOccurrenceData.concernedOEList.length;
		// Same cap and all-or-nothing rule as addOEs. The existing list is only replaced after
		// every new OE fits within 670.
		ServedOE[] tempArray = new ServedOE[SWDesignConstants.MAX_OE];//since maximum number of OEs cannot be greater than 670
		//copy old OEs into temporary OE
		System.arraycopy(warningOccurrenceData.concernedOEList, 0, tempArray, 0, valueToStart);

		for(int j=0;j<cleanedArray.length;j++){
			if(valueToStart >= SWDesignConstants.MAX_OE){
				throw new WngBuilderException("Max number of OEs reached", WngBuilderExceptionType.MAX_NUM_OE_REACHED);
			}
			
			tempArray[valueToStart]=cleanedArray[j];
			valueToStart++;
		}

		//copy temporary OE into actual OE array
		warningOccurrenceData.concernedOEList = new ServedOE[valueToStart];
		System.arraycopy(tempArray, 0, warningOccurrenceData.concernedOEList, 0, valueToStart);


		return result;
	}

	/**
	 * Maps each known priority one-to-one and returns NULL_OBJECT for anything else. A null
	 * argument makes the switch throw NullPointerException.
	 */
	private WarningPriority setWarningPriority(com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningPriority warningPriority){

		WarningPriority wPriority = (WarningPriority) SWDesignConstants.NULL_OBJECT;

		switch(warningPriority){
		case CRITICAL:
			wPriority = WarningPriority.WarningPriority_CRITICAL;
			break;
		case MAJOR:
			wPriority = WarningPriority.WarningPriority_MAJOR;
			break;
		case MINOR:
			wPriority = WarningPriority.WarningPriority_MINOR;
			break;
		case NORMAL:
			wPriority = WarningPriority.WarningPriority_NORMAL;
			break;
		case WARNING:
			wPriority = WarningPriority.WarningPriority_WARNING;
			break;
		default:
			wPriority = (WarningPriority) SWDesignConstants.NULL_OBJECT;
		}

		return wPriority;
	}

	/**
	 * Maps each known domain one-to-one and returns NULL_OBJECT for anything else. A null argument
	 * makes the switch throw NullPointerException.
	 */
	private WarningDomain setWarningDomain(com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningDomain warningDomain){

		WarningDomain wDomain = (WarningDomain) SWDesignConstants.NULL_OBJECT;

		switch(warningDomain){
		case SFPL:
			wDomain = WarningDomain.WarningDomain_SFPL;
			break;
		case ENV:
			wDomain = WarningDomain.WarningDomain_ENV;
			break;
		case TECH_SUP:
			wDomain = WarningDomain.WarningDomain_TECH_SUP;
			break;
		case FPM:
			wDomain = WarningDomain.WarningDomain_FPM;
			break;
		case FREETEXT:
			wDomain = WarningDomain.WarningDomain_FREETEXT;
			break;
		case FDO:
			wDomain = WarningDomain.WarningDomain_FDO;
			break;
		case GGDC:
			wDomain = WarningDomain.WarningDomain_GGDC;
			break;
		default:
			wDomain = (WarningDomain) SWDesignConstants.NULL_OBJECT;
		}

		return wDomain;
	}

}
