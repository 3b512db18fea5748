/*
 * Turns the aerodrome groups loaded by AerodromeGroupXMLReader into AOAerodromeGroupData
 * application objects, built from each group's default predefined configuration. readAllItems goes
 * through each group's aerodromes and takes that aerodrome's runway usages from the default
 * configuration. It joins each usage with the aerodrome's runway definition and with the default
 * IAPs from the navigation proxy's runway map, giving RunwayData and AerodromeData.
 * buildAOAerodromeData and buildAORunwayData then resolve names back to aerodrome, runway and
 * significant-point objects through the const-values proxy factories. An undefined runway, an
 * unknown aerodrome or an unknown IAF throws, and the whole read fails.
 */
package com.calnevel.cpr.env.asp.constvaluesreader;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayAvailability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayUsageReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeData;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupConfigurationReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.RunwayData;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.RunwayDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeData;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupData;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AORunwayData;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AORunwayDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnLineMAPPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnlineIAPUID;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnlineIAPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPAerodromeConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.factory.ASPNavigationConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.AirportRunwayKey;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleValuesMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class AOAerodromeGroupDataConstValuesReader implements ConstValuesReader<AOAerodromeGroupDataReadOnlyInterface>
{

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Returns one object per group in the order the group map's values iterate. Each object holds
	 * one AOAerodromeData per aerodrome of that group.
	 */
	@Override
	public List<AOAerodromeGroupDataReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		Map<AerodromeGroupNameReadOnlyInterface, AerodromeGroupReadOnlyInterface> allAerodromeGroupMap = AerodromeGroupXMLReader.getAllInstances();
		Collection<AerodromeGroupReadOnlyInterface> allAerodromeGroupCol = allAerodromeGroupMap.values();
		// Copies the map values into a list so they can be walked with the enhanced for loop.
		List<AerodromeGroupReadOnlyInterface> allAerodromeGroupList = new ArrayList<AerodromeGroupReadOnlyInterface>(allAerodromeGroupCol);
		List<AOAerodromeGroupDataReadOnlyInterface> aoAerodromeGroups = new ArrayList<AOAerodromeGroupDataReadOnlyInterface>();

		// All group objects built by this call share this one stamp instance.
		StampReadOnlyInterface xmlStamp = new Stamp(-2, new CollectionStamp(-2));
		// Every group produced here is marked as the default configuration and as not updated.
		boolean IS_UPDATED = false;
		boolean IS_DEFAULT = true;

		for (AerodromeGroupReadOnlyInterface aerodromeGroup : allAerodromeGroupList)
		{
			ReadOnlyList<AerodromeReadOnlyInterface> aerodromesOfGroup = aerodromeGroup.getGroupAerodromes();
			ArrayList<AOAerodromeDataReadOnlyInterface> aoAerodromes = new ArrayList<AOAerodromeDataReadOnlyInterface>();
			ReadOnlyIterator<AerodromeReadOnlyInterface> aerodromesOfGroupIterator = aerodromesOfGroup.readOnlyIterator();
			AOAerodromeGroupDataReadOnlyInterface aoAerodromeGroupData = null;
			while (aerodromesOfGroupIterator.hasNext())
			{
				AerodromeReadOnlyInterface aerodrome = aerodromesOfGroupIterator.next();
				ArrayList<RunwayDataReadOnlyInterface> runwayDataList = new ArrayList<RunwayDataReadOnlyInterface>();
				// If the group has no default configuration, this iterator is empty and the
				// aerodrome gets an empty runway list.
				ReadOnlyIterator<RunwayUsageReadOnlyInterface> runwayUsageIterator = getRunwayUsageForAerodrome(aerodromeGroup, aerodrome);
				AerodromeData theAerodromeData = null;

				while (runwayUsageIterator.hasNext())
				{
					RunwayUsageReadOnlyInterface loopRunwayUsage = runwayUsageIterator.next();
					// Matches by designator string against the aerodrome's own runways. A usage
					// that names a runway the aerodrome lacks yields null and triggers the
					// exception below.
					RunwayReadOnlyInterface runway = getAerodromeRunway(aerodrome, loopRunwayUsage.getRunway().getName());
					RunwayAvailability isAvailable = loopRunwayUsage.getAvailability();
					ReadOnlyList<PredefinedIAPReadOnlyInterface> iaps = null;
					ArrayList<OnlineIAPUIDReadOnlyInterface> iapNames = new ArrayList<OnlineIAPUIDReadOnlyInterface>();
					RunwayData runwayData = null;
					MultipleValuesMap<AirportRunwayKey, PredefinedIAPReadOnlyInterface> iapMap = null;
					AirportRunwayKey iapKey = null;

					if (runway == null)
					{
						throw new AoCreationException("Undefined runway [" + loopRunwayUsage.getRunway().getName().getDesignator() + "] in default configuration and aerodrome group [" + aerodromeGroup.getKey().getValue() + "]");
					}

					// The map is keyed by aerodrome ICAO name plus runway name. A runway with no
					// entry keeps an empty IAP list instead of failing.
					iapMap = ASPNavigationConstValuesProxyFactory.getInstance().getIAPRunwayAerodromeMap();
					iapKey = new AirportRunwayKey(aerodrome.getKey().getTheIcaoName(), runway.getName());
					if (iapMap.containsKey(iapKey))
					{
						iaps = iapMap.getItemsList(iapKey);
						if (iaps == null)
						{
							throw new AoCreationException ("Error extracting IAPs for runway [" + loopRunwayUsage.getRunway().getName().getDesignator() + "] in default configuration and aerodrome group [" + aerodromeGroup.getKey().getValue() + "]");
						}
						ReadOnlyIterator<PredefinedIAPReadOnlyInterface> iter = iaps.readOnlyIterator();
						while (iter.hasNext())
						{
							PredefinedIAPReadOnlyInterface iap = iter.next();
							// Keeps only the IAPs flagged as default. Each one is rebuilt as an
							// OnlineIAPUID from its designator, IAF key and a runway id made of
							// runway name and aerodrome ICAO name.
							if (iap.isDefault())
							{
								iapNames.add(new OnlineIAPUID(iap.getKey().getDesignator(), iap.getKey().getIAF().getKey(), new RunwayId(iap.getKey().getTheRunway().getName(),iap.getKey().getTheAerodromeId().getTheIcaoName())));
							}
						}
					}
					// Rates are passed in the order arrival, combined, departure.
					// buildAORunwayData later reads them back by name.
					runwayData = new RunwayData(runway.getArrivalRate(), runway.getCombinedRate(), runway.getDepartureRate(), isAvailable, runway.getName(), loopRunwayUsage.getOperatingMode(),iapNames);
					runwayDataList.add(runwayData);
				}

				theAerodromeData = new AerodromeData(aerodrome.getTheAerodromeId().getTheIcaoName(), aerodrome.getDefaultQNH(), aerodrome.getDefaultTransitionLevel(), aerodrome.getDefaultAltitudeCorrection(), aerodrome.getModeSCapability(),
						runwayDataList);
				// Only the aerodrome's ICAO name is carried in AerodromeData. buildAOAerodromeData
				// looks the full aerodrome up again through the aerodrome proxy.
				aoAerodromes.add(buildAOAerodromeData(theAerodromeData));
			}
			// The default configuration is looked up again here. It is null when the group defines
			// none.
			aoAerodromeGroupData = new AOAerodromeGroupData(xmlStamp, null, IS_DEFAULT, aerodromeGroup, retrieveDefaultConfiguration(aerodromeGroup), aoAerodromes, null, IS_UPDATED);
			aoAerodromeGroups.add(aoAerodromeGroupData);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return aoAerodromeGroups;
	}

	public String getInstanceIdentifier()
	{
		String INSTANCE_IDENTITFIER = "AOAerodromeGroupData";
		return INSTANCE_IDENTITFIER;
	}

	public void setParser()
	{
		// default reader does not use parser
	}

	/**
	 * Rebuilds the application-side aerodrome by resolving the aerodrome through the proxy indexed
	 * by airport name. Each RunwayData is then converted against that resolved aerodrome.
	 */
	private AOAerodromeDataReadOnlyInterface buildAOAerodromeData(AerodromeDataReadOnlyInterface aerodromeData) throws AoCreationException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		AerodromeReadOnlyInterface searchedAerodrome = null;
		ReadOnlyList<RunwayDataReadOnlyInterface> runwayDatas = aerodromeData.getRunways();
		ReadOnlyIterator<RunwayDataReadOnlyInterface> runwayDatasIterator = runwayDatas.readOnlyIterator();
		ArrayList<AORunwayDataReadOnlyInterface> aoRunwayDatas = new ArrayList<AORunwayDataReadOnlyInterface>();
		AOAerodromeData aoAerodromeData = null;

		// getItemNoThrow signals a missing aerodrome with null, which the branch below turns into
		// an AoCreationException.
		searchedAerodrome = ASPAerodromeConstValuesProxyFactory.getInstance().getAerodromeConstValuesProxyIndexedByAirportName()
				.getItemNoThrow(aerodromeData.getName());
		if (searchedAerodrome == null)
		{
			String message = aerodromeData.getName() + " aerodrome data cannot be retrieved";
			throw new AoCreationException(message);
		}
		else
		{
			while (runwayDatasIterator.hasNext())
			{
				aoRunwayDatas.add(buildAORunwayData(runwayDatasIterator.next(), searchedAerodrome));
			}
			aoAerodromeData = new AOAerodromeData(aerodromeData.getQNH(), aerodromeData.getTransitionLevel(), searchedAerodrome, aoRunwayDatas, aerodromeData.getAltitudeCorrection(), aerodromeData.getModeSCapability());

			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

			return aoAerodromeData;
		}
	}

	/**
	 * Finds the runway whose name object equals the RunwayData name. The last match wins, and if
	 * none matches a null runway is passed on to the IAP keys and the result. Each in-operation
	 * IAP is converted to a PredefinedIAPUID.
	 */
	private AORunwayDataReadOnlyInterface buildAORunwayData(RunwayDataReadOnlyInterface runwayData, AerodromeReadOnlyInterface airport) throws ENVDataNotFoundException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		RunwayReadOnlyInterface searchedRunway = null;
		ReadOnlyIterator<RunwayReadOnlyInterface> runwayIterator = airport.getRunways().readOnlyIterator();
		AORunwayData aoRunwayToBuild = null;

		while (runwayIterator.hasNext())
		{
			RunwayReadOnlyInterface loopRunway = runwayIterator.next();
			if (loopRunway.getName().equals(runwayData.getName()))
			{
				searchedRunway = loopRunway;
			}
		}
		ReadOnlyList<OnlineIAPUIDReadOnlyInterface> iaps = runwayData.getInOperationIAPs();
		ArrayList<PredefinedIAPUIDReadOnlyInterface> predefIaps = new ArrayList<PredefinedIAPUIDReadOnlyInterface>();
		// convert OnlineIAP to PredefinedIAP and set runway and airport
		ReadOnlyIterator<OnlineIAPUIDReadOnlyInterface> iter = iaps.readOnlyIterator();
		while (iter.hasNext())
		{
			OnlineIAPUIDReadOnlyInterface onlineKey = iter.next();
			// The IAF key is resolved to a full significant point, because PredefinedIAPUID needs
			// the point object itself.
			SignificantPointReadOnlyInterface sigPnt = ASPNavigationConstValuesProxyFactory.getInstance().getSignificantPointConstValuesProxy()
					.getItemNoThrow(onlineKey.getIAF());
			if (sigPnt == null)
			{
				String message = onlineKey.getIAF().getName() + " significant point cannot be retrieved";
				throw new ENVDataNotFoundException(message);
			}
			else
			{
				PredefinedIAPUID predefKey = new PredefinedIAPUID(onlineKey.getDesignator(), sigPnt, searchedRunway, airport.getKey());
				predefIaps.add(predefKey);
			}
		}
		// No missed-approach procedure is attached, so every runway built here gets a null MAPP.
		OnLineMAPPReadOnlyInterface onLineMAPP = null;

		// This constructor takes departure rate before arrival and combined, unlike the RunwayData
		// constructor above.
		aoRunwayToBuild = new AORunwayData(runwayData.getOperatingMode(), runwayData.isAvailability(), runwayData.getDepartRate(), runwayData.getArrivalRate(), runwayData.getCombinedRate(), searchedRunway,
				predefIaps, onLineMAPP);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return aoRunwayToBuild;
	}

	/**
	 * Returns the runway usages of the group's default configuration whose aerodrome ICAO string
	 * equals this aerodrome's. The list is empty when there is no default configuration or no
	 * usage for the aerodrome.
	 */
	private ReadOnlyIterator<RunwayUsageReadOnlyInterface> getRunwayUsageForAerodrome(AerodromeGroupReadOnlyInterface aerodromeGroup, AerodromeReadOnlyInterface aerodrome)
	{
		ArrayList<RunwayUsageReadOnlyInterface> list = new ArrayList<RunwayUsageReadOnlyInterface>();

		AerodromeGroupConfigurationReadOnlyInterface defaultAeroConf = retrieveDefaultConfiguration(aerodromeGroup);
		if (defaultAeroConf != null)
		{
			ReadOnlyIterator<RunwayUsageReadOnlyInterface> runwayUsageIterator = defaultAeroConf.getRunways().readOnlyIterator();
			while (runwayUsageIterator.hasNext())
			{
				RunwayUsageReadOnlyInterface loopRunwayUsage = runwayUsageIterator.next();
				if (loopRunwayUsage.getTheAerodromeId().getTheIcaoName().getValue().equals(aerodrome.getTheAerodromeId().getTheIcaoName().getValue()))
				{
					list.add(loopRunwayUsage);
				}
			}
		}
		return list.readOnlyIterator();
	}

	/**
	 * Linear scan comparing designator strings. If several runways share a designator the last one
	 * is returned, and null is returned when none matches.
	 */
	private RunwayReadOnlyInterface getAerodromeRunway(AerodromeReadOnlyInterface aerodrome, RunwayNameReadOnlyInterface runwayName)
	{
		RunwayReadOnlyInterface searchedRunway = null;
		ReadOnlyIterator<RunwayReadOnlyInterface> runwayIterator = aerodrome.getRunways().readOnlyIterator();

		while (runwayIterator.hasNext())
		{
			RunwayReadOnlyInterface loopRunway = runwayIterator.next();
			if (loopRunway.getName().getDesignator().equals(runwayName.getDesignator()))
			{
				searchedRunway = loopRunway;
			}
		}

		return searchedRunway;
	}

	/**
	 * Returns the first predefined configuration flagged as default and stops scanning there. It
	 * returns null when the group has none.
	 */
	private AerodromeGroupConfigurationReadOnlyInterface retrieveDefaultConfiguration(AerodromeGroupReadOnlyInterface aerodromeGroup)
	{
		AerodromeGroupConfigurationReadOnlyInterface defaultAeroConf = null;
		boolean endLoop = false;
		ReadOnlyIterator<AerodromeGroupConfigurationReadOnlyInterface> iterAeroConf = aerodromeGroup.getPredefinedConfigurations().readOnlyIterator();
		while (iterAeroConf.hasNext() && !endLoop)
		{
			AerodromeGroupConfigurationReadOnlyInterface aeroConf = iterAeroConf.next();
			if (aeroConf.isIsDefault())
			{
				defaultAeroConf = aeroConf;
				endLoop = true;
			}
		}
		return defaultAeroConf;
	}
}
