package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * The factory is used to get all the secondary keys need by the AO Proxy, it is
 * used for all the input output data of the Asp
 */

public class AerodromeGroupAirportNameMultipleKeyFactory
		implements
		MultipleKeysFactory<AirportNameReadOnlyInterface, AerodromeGroupReadOnlyInterface>
{
	/**
	 * CDMW Logger
	 */
	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger
			.Get_Logger("COMW_ENV");

	/**
	 * Constructor.
	 */
	public AerodromeGroupAirportNameMultipleKeyFactory()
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
			AerodromeGroupReadOnlyInterface anAO)
	{
		// Log the start of the operation.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// One key is added per aerodrome of the group, in iterator order. A group with no
		// aerodromes yields an empty list rather than null.
		ArrayList<AirportNameReadOnlyInterface> theKeys =
				new ArrayList<AirportNameReadOnlyInterface>();

		// A null aerodrome list ends in NullPointerException when the iterator is asked for. A
		// null aerodrome or null key inside the list fails the same way during the loop.
		ReadOnlyList<AerodromeReadOnlyInterface> aerodromeList =
				anAO.getGroupAerodromes();
		ReadOnlyIterator<AerodromeReadOnlyInterface> aerodromeListIterator =
				aerodromeList.readOnlyIterator();

		while (aerodromeListIterator.hasNext())
		{
			theKeys.add(aerodromeListIterator
					.next()
					.getKey()
					.getTheIcaoName());
		}

		// Log the end of the operation.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return theKeys;
	}
}
