/*
 * Converts the predefined CDR collection held by the CDR const-values proxy into a list of AOCDR
 * application objects. readAllItems fetches the collection and passes each CDR to buildAOCDR,
 * keeping their order. If the collection cannot be found, the whole read fails with an
 * AoCreationException.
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
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDR;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDRReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRsColReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPCDRConstValuesProxyFactory;

import java.util.List;

public class AOCDRConstValuesReader implements ConstValuesReader<AOCDRReadOnlyInterface>
{
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	@Override
	public List<AOCDRReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		List<AOCDRReadOnlyInterface> result = null;
		// The collection is stored in the proxy under the key Boolean.TRUE. getItemNoThrow reports
		// its absence as null.
		PredefinedCDRsColReadOnlyInterface predefinedCDRFromProxy = ASPCDRConstValuesProxyFactory.getInstance().getCDRsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);

		if (predefinedCDRFromProxy == null)
		{
			String ERROR_MESSAGE = "Could not retreive all predefined CDRs to convert to AOCDRs";
			throw new AoCreationException(ERROR_MESSAGE);
		}
		ReadOnlyList<PredefinedCDRReadOnlyInterface> allCDRs = predefinedCDRFromProxy.getCDRs();
		result = new ArrayList<AOCDRReadOnlyInterface>();
		for (ReadOnlyIterator<PredefinedCDRReadOnlyInterface> iterator = allCDRs.readOnlyIterator(); iterator.hasNext();)
		{
			PredefinedCDRReadOnlyInterface aocdrReadOnlyInterface = iterator.next();
			result.add(buildAOCDR(aocdrReadOnlyInterface));
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	public String getInstanceIdentifier()
	{
		final String INSTANCE_IDENTITFIER = "AOCDR";
		return INSTANCE_IDENTITFIER;
	}

	public void setParser()
	{
		// default reader does not use parser
	}

	/**
	 * Copies a predefined CDR into an AOCDR and gives each CDR its own new stamp. Alternate routes
	 * are reduced to their route-name keys, and two constructor fields are left null.
	 */
	private AOCDRReadOnlyInterface buildAOCDR(PredefinedCDRReadOnlyInterface cDR)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		AOCDR result = null;
		StampReadOnlyInterface stamp = new Stamp(-2, new CollectionStamp(-2));
		ArrayList<RouteNameReadOnlyInterface> routeNames = new ArrayList<RouteNameReadOnlyInterface>();
		// The alternate-route list is fetched on every pass. An empty list gives an empty
		// routeNames list.
		for (int i = 0; i < cDR.getAlternateRoutes().size(); i++)
		{
			routeNames.add(cDR.getAlternateRoutes().get(i).getKey());
		}
		result = new AOCDR(cDR.isAutoReplaceByAlternateRoute(), cDR.getTheCDRName(), cDR.getPortionOfAirway(), cDR.getPublishedPeriods(), cDR.getCategory(), routeNames, stamp, null, null, cDR.getATSUs(),
				cDR.getAvailabilityTimeTable());
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}
}
