package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * The factory is used to get all the secondary keys need by the AO Proxy, it is
 * used for all the input output data of the Asp
 */

public class IAPNameMultipleKeyFactory
		implements
		MultipleKeysFactory<IAPNameReadOnlyInterface, PredefinedIAPReadOnlyInterface>
{
	/**
	 * CDMW Logger
	 */
	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger
			.Get_Logger("COMW_ENV");

	/**
	 * Constructor.
	 */
	public IAPNameMultipleKeyFactory()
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
	public ReadOnlyList<IAPNameReadOnlyInterface> getMultipleKeys(
			PredefinedIAPReadOnlyInterface anAO)
	{
		// Log the start of the operation.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// A fresh list holding one key: the designator from the predefined IAP key. A null anAO or
		// a null key from getKey() ends in NullPointerException.
		ArrayList<IAPNameReadOnlyInterface> theKeys =
				new ArrayList<IAPNameReadOnlyInterface>();

		theKeys.add(anAO.getKey().getDesignator());

		// Log the end of the operation.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return theKeys;
	}
}
