package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * The factory is used to get all the secondary keys need by the AO Proxy, it is
 * used for all the input output data of the Asp
 */

public class AerodromeAirportNameMultipleKeyFactory implements
		MultipleKeysFactory<AirportNameReadOnlyInterface, AerodromeReadOnlyInterface>
{
	/**
	 * CDMW Logger
	 */
	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger
			.Get_Logger("COMW_ENV");

	/**
	 * Constructor.
	 */
	public AerodromeAirportNameMultipleKeyFactory()
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Method used by the AO Proxy for getting the needed Secondary Key for one
	 * AO.
	 * 
	 * @param anAO
	 *            the element to use to set the data associated with the key.
	 * @return the key of the data.
	 */
	@Override
	public ReadOnlyList<AirportNameReadOnlyInterface> getMultipleKeys(
			AerodromeReadOnlyInterface anAO)
	{
		// Log the start of the operation.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// A fresh list on each call, holding exactly one key. A null anAO, or a null key from
		// getKey(), ends in NullPointerException.
		ArrayList<AirportNameReadOnlyInterface> theKeys =
				new ArrayList<AirportNameReadOnlyInterface>();

		// Only the ICAO name is used as a key here; the full text name is used by
		// AerodromeAirportFullTextNameMultipleKeyFactory.
		theKeys.add(anAO.getKey().getTheIcaoName());

		// Log the end of the operation.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return theKeys;
	}
}
