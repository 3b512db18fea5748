/*
 * Builds a runway application object from an incoming RunwayData record, resolving references
 * against the aerodrome given at construction and against the IAP constant-values proxy. The
 * conversion method finds the aerodrome runway with the matching name, maps the availability and
 * operating-mode codes to enums, and expands each in-operation IAP name into the UIDs of every
 * predefined IAP carrying it. It then copies the optional missed approach and the three flight
 * rates, and passes all of it to the AORunwayData constructor. The aerodrome is the only instance
 * state and is fixed once set.
 */
package com.calnevel.cpr.env.asp.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.RunwayData;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayAvailability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayOperatingMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightsRate;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSeconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSeconds;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AORunwayData;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AORunwayDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnLineMAPP;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnLineMAPPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPNavigationConstValuesProxyFactory;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;

/**
 * Converts a RunwayData object to an AORunwayData object
 */
public class RunwayDataToAoConverter implements DdsDataTypeToAoConverter <RunwayData, AORunwayDataReadOnlyInterface> {
	
	// Logger
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	// Aerodrome
	private final AerodromeReadOnlyInterface aerodrome;
	
	/**
	 * The aerodrome may be null; conversions then still succeed but carry no runway reference.
	 */
	public RunwayDataToAoConverter(AerodromeReadOnlyInterface aerodrome) {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		this.aerodrome = aerodrome;
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * this method converts a given RunwayData to AORunwayData.
	 * @param data the RunwayData to convert
	 * @return AORunwayDataReadOnlyInterface
 	 * @throws AoCreationException 
	 */
	@Override
	public AORunwayDataReadOnlyInterface buildAOFromDataType(RunwayData data) throws AoCreationException {
			
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		AORunwayData theAO = null;
		RunwayReadOnlyInterface theRunway = null;
		
		// With no aerodrome, or when no runway name matches, theRunway stays null and is passed as
		// null to the AO.
		if (aerodrome != null) {
			// parsing the runway list to find a matching :
			// - name
			ReadOnlyIterator<RunwayReadOnlyInterface> theRunwaysIt = aerodrome.getRunways().readOnlyIterator();
			// The loop has no break, so if several runways share the name, the last one in
			// iteration order is kept.
			while (theRunwaysIt.hasNext()) {				
				RunwayReadOnlyInterface aRunway = theRunwaysIt.next();				
				// Comparison goes through RunwayName.equals, so the incoming plain name is wrapped
				// in a RunwayName on each iteration before comparing.
				if (aRunway.getName().equals(new RunwayName(data.name) )) {
					theRunway = aRunway;
				}
				
			}
		}
		
		// translate the available value into AoData availability !
		RunwayAvailability isAvailable = null;
		// Code 0 gives CLOSED and 1 gives OPEN; there is no default branch, so any other code
		// leaves isAvailable null and conversion goes on.
		switch (data.availability.value()) {
			case 0:		
				isAvailable = RunwayAvailability.CLOSED;
				break;
			case 1:
				isAvailable =  RunwayAvailability.OPEN;				
				break;				
		}
		
		// translate the operatingMode value into AoData operatingMode !
		RunwayOperatingMode operatingMode = null;
		// Codes 0, 1 and 2 map to LANDING, TAKE_OFF and BOTH; any other code aborts the whole
		// conversion with AoCreationException.
		switch (data.operatingMode.value()) {
		case 0:		
			operatingMode =RunwayOperatingMode.LANDING;
			break;
		case 1:
			operatingMode =  RunwayOperatingMode.TAKE_OFF;				
			break;			
		case 2:
			operatingMode =  RunwayOperatingMode.BOTH;				
			break;
		default:
			
			final String ERRORMESSAGE = "Error while converting runway data from data type to ao: unknown RunwayOperatingMode";
			Logger.CDMW_DEBUG_NOALERT(LOGGER, ERRORMESSAGE);
			AoCreationException exc = new AoCreationException(ERRORMESSAGE);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		// translate the list of IAP names into a list of IAP UIDs
		ArrayList<PredefinedIAPUIDReadOnlyInterface> iaps = new ArrayList<PredefinedIAPUIDReadOnlyInterface>();
		// An empty inOperationIAPs array yields an empty UID list. Each name can expand to several
		// UIDs: names A and B matching two and one predefined IAPs give three UIDs, A's two first,
		// in proxy list order.
		for ( int i = 0; i < data.inOperationIAPs.length;i++){
			IAPName iapName = new IAPName(data.inOperationIAPs[i].designator);		
			// Retrieve all IAP Items corresponding to this IAP name
			ReadOnlyList<PredefinedIAPReadOnlyInterface> itemFromProxy;
			try {
				// A name unknown to the proxy raises ENVDataNotFoundException, which is rethrown
				// below as AoCreationException with it as cause, so one unknown IAP fails the
				// whole runway.
				itemFromProxy = ASPNavigationConstValuesProxyFactory.getInstance().getIAPConstValuesProxyIndexedByName().getItemsList(iapName);
			} catch (ENVDataNotFoundException e) {
				
				final String ERRORMESSAGE = "Error while converting runway data from data type to ao: unknown in Operation IAP";
				Logger.CDMW_DEBUG_NOALERT(LOGGER, ERRORMESSAGE);
				AoCreationException exc = new AoCreationException(ERRORMESSAGE,e);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;			
				
			}
			ReadOnlyIterator<PredefinedIAPReadOnlyInterface> iter = itemFromProxy.readOnlyIterator();
			while (iter.hasNext()) {
				PredefinedIAPReadOnlyInterface iap = iter.next();
				iaps.add(iap.getUid());
			}
		}		
		
		// create online mapp if mapp is passed
		OnLineMAPP mapp = null;
		// The missed approach is optional: when the union's discriminator is false, mapp stays
		// null.
		if (data.mapp.discriminator()) {
			com.calnevel.cfl.IOData.External.Airspace.Navigation.OnLineMAPP onlineMappInput = data.mapp.value();
			mapp = new OnLineMAPP(onlineMappInput.mapp, onlineMappInput.isDefault);
		}
		
		// Each of the three rates is built the same way, passing max, min, unit and value to
		// SPDurationSeconds in that order, with the numeric fields wrapped in DurationSeconds and
		// the unit passed as is.
		theAO = new AORunwayData(
				operatingMode,
				isAvailable,
				new FlightsRate( new SPDurationSeconds(
											new DurationSeconds(data.departRate.max),
											new DurationSeconds(data.departRate.min),
											data.departRate.unit,
											new DurationSeconds(data.departRate.value)) ),
				new FlightsRate( new SPDurationSeconds(
											new DurationSeconds(data.arrivalRate.max),
											new DurationSeconds(data.arrivalRate.min),
											data.arrivalRate.unit,
											new DurationSeconds(data.arrivalRate.value)) ),
				new FlightsRate( new SPDurationSeconds(
											new DurationSeconds(data.combinedRate.max),
											new DurationSeconds(data.combinedRate.min),
											data.combinedRate.unit,
											new DurationSeconds(data.combinedRate.value)) ),
				theRunway,
				iaps,
				mapp);
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
			
		return theAO;		
	}
}
