/*
 * Implements the holding area access service. The two per-area lookups always throw an
 * ENVProxyException of type NO_DATA. Only the predefined holding area collection is served, read
 * from a constant-values proxy that a factory singleton supplies. The class holds no state beyond
 * a shared static logger, so any instance behaves the same.
 */
package com.calnevel.cpr.env.asp.servicemapping;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaIdPartialReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOHoldingAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas.PredefinedHoldingAreasColReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPHoldingAreaColConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.proxy.HoldingAreaAccess;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Access to the AirProxy for holding area retrieval and navigation within the
 * Airproxy.
 * 
 */
public class HoldingAreaAccessImpl implements HoldingAreaAccess {

	
	/**
	 * Shared logger on the COMW_ENV channel, used for the entry and return traces of every method.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	/** 
	 * Default Construtor 
	 */
	public HoldingAreaAccessImpl() {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}

	/**
	 * {@inheritDoc}
	 */
	public AOHoldingAreaReadOnlyInterface getHoldingArea ( HoldingAreaIdPartialReadOnlyInterface theHoldingArea )
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		
		// Entry is logged but the method throws before any return trace, so callers must be ready
		// for NO_DATA on every call.
		throw new ENVProxyException(ENVExceptionType.NO_DATA,"This service is deprecated in V2.");

	}

	/**
	 * {@inheritDoc}
	 */
	public ReadOnlyList<AOHoldingAreaReadOnlyInterface> getHoldingAreasList ()
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		
		// Same as getHoldingArea: no list is ever built, and NO_DATA is thrown on every call.
		throw new ENVProxyException(ENVExceptionType.NO_DATA,"This service is deprecated in V2.");
		
	}
	
	/**
	 * {@inheritDoc}
	 */
	public PredefinedHoldingAreasColReadOnlyInterface getPredefinedHoldingAreasCol()
		throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		
		PredefinedHoldingAreasColReadOnlyInterface result = null;

		// The whole collection is stored under the single key Boolean.TRUE in the constant-values
		// proxy.
		result = ASPHoldingAreaColConstValuesProxyFactory.getInstance().getHoldingAreaColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
				
		// A null lookup result is turned into NO_DATA, so callers never receive null from this
		// method.
		if (result == null) {
			throw new ENVProxyException(ENVExceptionType.NO_DATA, "No predefined holding areas found. Check the dataset content.");
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return result;
	}

}
