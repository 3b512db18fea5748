package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;

/**
 * Factory of secondary keys for User-Defined Control Volume retrieved from
 * Environment. Secondary Key is Airspace Volume Name.
 */
public class ControlVolumeAirspaceNameSecKeyFactory
		implements
		SecKeyFactory<AirspaceVolumeNameReadOnlyInterface, ControlVolumeReadOnlyInterface>
{
	/**
	 * CDMW Logger
	 */
	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger
			.Get_Logger("COMW_ENV");

	/**
	 * Constructor.
	 */
	public ControlVolumeAirspaceNameSecKeyFactory()
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * This operation is used to retrieve the Secondary Key associated with a
	 * Proxy Object.
	 * 
	 * @param aAO
	 *            the element for which one we want to get the secondary key.
	 * 
	 * @return the key associated with the value.
	 */
	@Override
	public AirspaceVolumeNameReadOnlyInterface getSecKey(ControlVolumeReadOnlyInterface aAO)
	{
		// Log the start of the operation.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		AirspaceVolumeNameReadOnlyInterface secondaryKey = null;

		// A null result from getAirspaceVolume() makes this line throw NullPointerException before
		// the name check.
		secondaryKey = aAO.getAirspaceVolume().getName();
		// A volume without a name raises ENVDataNotFoundException instead of returning a null key.
		// In that case the exit log call is skipped.
		if (secondaryKey == null)
		{
			throw new ENVDataNotFoundException(
					"No Volume Name defined for this Control Volume"
							+ aAO.getKey());
		}

		// Log the end of the operation.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return secondaryKey;

	}
}
