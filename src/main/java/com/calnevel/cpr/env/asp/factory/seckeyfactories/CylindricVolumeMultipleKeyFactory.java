package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeIdReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * The factory is used to get all the secondary keys need by the Proxy, it is
 * used for all the CylindricVolume to retrieve the Elementary Volume of a
 * Cylinder.
 */

public class CylindricVolumeMultipleKeyFactory implements
		MultipleKeysFactory<ElementaryVolumeIdReadOnlyInterface, CylindricVolumeReadOnlyInterface>
{
	/**
	 * CDMW Logger
	 */
	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger
			.Get_Logger("COMW_ENV");

	/**
	 * Constructor.
	 */
	public CylindricVolumeMultipleKeyFactory()
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * This operation is used to retrieve the Secondary Keys associated with a
	 * Proxy Object.
	 * 
	 * @param anAO
	 *            the element for which one we want to get the secondary keys.
	 * 
	 * @return the secondary keys associated with the value.
	 */
	@Override
	public ReadOnlyList<ElementaryVolumeIdReadOnlyInterface> getMultipleKeys(
			CylindricVolumeReadOnlyInterface anAO)
	{
		// Log the start of the operation.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// A fresh list holding one key: the identifier inside the cylinder's own key, so the
		// cylinder is found from its elementary volume id. A null anAO or a null key ends in
		// NullPointerException.
		ArrayList<ElementaryVolumeIdReadOnlyInterface> theKeys =
				new ArrayList<ElementaryVolumeIdReadOnlyInterface>();

		theKeys.add(anAO.getKey().getIdentifier());

		// Log the end of the operation.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return theKeys;
	}
}
