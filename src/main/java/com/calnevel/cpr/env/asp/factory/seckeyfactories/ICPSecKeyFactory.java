package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedICPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedICPReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class is a design pattern Factory for getting Secondary Keys 
 * (AirportRunwayKey)
 * from a given PredefinedICPReadOnlyInterface
 */
public class ICPSecKeyFactory implements
		MultipleKeysFactory<AirportRunwayKey, PredefinedICPReadOnlyInterface> {

	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Default constructor.
	 */
	public ICPSecKeyFactory() {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * returns the multiple secondary Keys for a given Atomic Object which is a
	 * com.calnevel.cpr.data.IOData.External.Airspace.Navigation.
	 * PredefinedICPReadOnlyInterface- It means that it returns a collection of
	 * AirportRunwayKey from a PredefinedICP secondary Keys are airports that
	 * use this specific runway
	 * 
	 * @param anAO
	 *            the Atomic Object for which the multiple secondary Keys are
	 *            requested This is a PredefinedICPReadOnlyInterface
	 * @return the Multiple secondary Keys this is a collection of
	 *         AirportRunwayKey
	 */
	@Override
	public ReadOnlyList<AirportRunwayKey> getMultipleKeys(
			PredefinedICPReadOnlyInterface anAO) {
		// anAO.getKey() must be a PredefinedICPUIDReadOnlyInterface, or the runway lookup below
		// throws ClassCastException.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		/* List of secondary Keys */
		ArrayList<AirportRunwayKey> theKeys = new ArrayList<AirportRunwayKey>();

		/* Get the Runway */
		RunwayReadOnlyInterface theRunway = anAO
				.getKey().getTheRunway();

		/* Now retrieve all Airports at Runway */
		Collection<AerodromeReadOnlyInterface> allAerodromesList = AerodromeXMLReader
				.getAllInstances().values();
		// The whole aerodrome set from AerodromeXMLReader is walked on each call, so the cost is
		// linear in the number of aerodromes.
		Iterator<AerodromeReadOnlyInterface> aerodromesListIterator = allAerodromesList
				.iterator();
		while (aerodromesListIterator.hasNext()) {
			AerodromeReadOnlyInterface theAirport = aerodromesListIterator
					.next();

			// The runway is matched through contains on each aerodrome's runway list, so several
			// aerodromes listing one runway produce several keys.
			if (theAirport.getRunways().contains(theRunway)) {
				// The key joins the aerodrome ICAO name with the runway name. For example, runway
				// R used by A and B gives (A,R) and (B,R).
				AirportRunwayKey secKey = new AirportRunwayKey(theAirport
						.getTheAerodromeId().getTheIcaoName(), theRunway
						.getName());
				theKeys.add(secKey);
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		// Never null. It is empty when no aerodrome lists the runway, and its order is the
		// aerodrome iteration order.
		return theKeys;

	}// end of getMultipleKeys

}
