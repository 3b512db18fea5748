/*
 * Converts an AerodromeGroupData received as a DDS data type into an AOAerodromeGroupData
 * application object. buildAOFromDataType rebuilds the technical stamp from the incoming item and
 * collection versions, looks up the static aerodrome group by name in the aerodrome const-values
 * proxy, and fails with AoCreationException if the group is unknown. It then resolves the current
 * configuration among the group's predefined configurations and converts each aerodrome through
 * AerodromeDataToAoConverter. The optional next configuration goes through a
 * NextAerodromeGroupConfigToAoConverter bound to the group, and the flags and optional latest
 * request id are copied. All lookups go through the ASPAerodromeConstValuesProxyFactory singleton,
 * so an unknown group or aerodrome name makes the conversion fail.
 */
package com.calnevel.cpr.env.asp.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupName;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupConfigurationReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupData;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AONextAerodromeGroupConfigReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPAerodromeConstValuesProxyFactory;

/**
 * Builds a AOAerodromeGroupDataReadOnlyInterface from an AerodromeGroupData DataType
 */
public class AerodromeGroupDataToAoConverter implements DdsDataTypeToAoConverter<AerodromeGroupData, AOAerodromeGroupDataReadOnlyInterface> {

	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Constructor
	 */
	public AerodromeGroupDataToAoConverter(){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AOAerodromeGroupDataReadOnlyInterface buildAOFromDataType(AerodromeGroupData inData) throws AoCreationException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");


		// First retrieve the Factory
		ASPAerodromeConstValuesProxyFactory aspAerodromeFactory = ASPAerodromeConstValuesProxyFactory.getInstance();

		//rebuild the stamp
		StampReadOnlyInterface techStamp = new Stamp(inData.techStamp.itemVersion,new CollectionStamp(inData.techStamp.collectionVersion)); 

		// Then retrieve the AerodromeGroupReadOnlyInterface from the ConstValue ProxyFactory
		AerodromeGroupReadOnlyInterface aerodromeGroup = aspAerodromeFactory.getAerodromeGroupConstValuesProxy().getItemNoThrow(new AerodromeGroupName(inData.name));
		// getItemNoThrow reports an unknown group name as null; this check throws before any
		// configuration or aerodrome is processed.
		if(aerodromeGroup == null)
		{
			String message="No Aerodrome Group defined for the given Aerodrome Group Name.";
			Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
			AoCreationException exc = new AoCreationException(message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		//retrieve the current configuration
		AerodromeGroupConfigurationReadOnlyInterface currentConfig = null;
		// The first configuration whose name equals the incoming current config name wins; if none
		// matches, currentConfig stays null and is passed as null to the AO constructor rather
		// than raising an error.
		ReadOnlyIterator<AerodromeGroupConfigurationReadOnlyInterface> configIt = aerodromeGroup.getPredefinedConfigurations().readOnlyIterator();
		while (configIt.hasNext()){
			AerodromeGroupConfigurationReadOnlyInterface aConfig = configIt.next();
			if(aConfig.getName().equals(new AerodromeGroupConfigName(inData.currentConfig))){
				currentConfig = aConfig;
				break;
			}
		}
		// now build the aerodromes
		ArrayList<AOAerodromeDataReadOnlyInterface> airports = new ArrayList<AOAerodromeDataReadOnlyInterface>();
		AerodromeDataToAoConverter aeroDataConverter = new AerodromeDataToAoConverter();
		// Aerodromes are converted in array order, and each conversion throws AoCreationException
		// if its own aerodrome name is unknown, which aborts the whole group.
		for(int ind=0; ind<inData.aerodromes.length; ind++)
		{
			airports.add(aeroDataConverter.buildAOFromDataType(inData.aerodromes[ind]));
		}
		// Next Configuration
		AONextAerodromeGroupConfigReadOnlyInterface nextConfig = null;
		NextAerodromeGroupConfigToAoConverter configConverter = new NextAerodromeGroupConfigToAoConverter(aerodromeGroup);

		// nextConfig is an optional value: discriminator() true means value() holds a next
		// configuration; otherwise the AO gets null.
		if(inData.nextConfig.discriminator()){
			nextConfig = configConverter.buildAOFromDataType(inData.nextConfig.value());
		}
		else{
			nextConfig = null;
		}
		// isDefault
		boolean isDefault = inData.isDefault;
		// isUpdated
		boolean isUpdated = inData.isUpdated;

		//set the latest request id
		RequestIdReadOnlyInterface theLatestRequestId = null;
		// Same optional pattern for the latest request id, which is rebuilt from its value and
		// name fields or left null.
		if (inData.theLatestRequestId.discriminator())
			theLatestRequestId = new RequestId(inData.theLatestRequestId.value().value,inData.theLatestRequestId.value().name);

		// Now build the AOAerodromeGroupDataReadOnlyInterface
		AOAerodromeGroupData theAO = new AOAerodromeGroupData(techStamp, theLatestRequestId, isDefault, aerodromeGroup, currentConfig, airports, nextConfig,  isUpdated);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return theAO;

	}

}
