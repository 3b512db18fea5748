package com.calnevel.cpr.env.conf.proxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;

/**
 * Each name lookup goes through a constant-values proxy. getLPDef and getLPIdFromLPName use two
 * different proxies, the LP one and the LP-name one, each keyed by an LP name.
 */
public class LPAccessImpl extends InterfaceImpl implements LPAccess
{
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

/**
*Operation getLPDef
*@param theLP in  LPNameReadOnlyInterface 
*@return the LP
*@exception ENVDataNotFoundException if no LP is defined for the given name
*/
	@Override
	public LPReadOnlyInterface getLPDef(LPNameReadOnlyInterface theLP)
            throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// getItemNoThrow signals a miss with null rather than an exception, so the check below is
		// the only not-found path.
		LPReadOnlyInterface lpDef = CONFConstValuesProxyFactory.getInstance().getLPConstValuesProxy().getItemNoThrow(theLP);

		if (lpDef == null) {
			String message = "No LP defined for the given LP Id: "+theLP.getDesignator()+".";
			ENVDataNotFoundException exc =  new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return lpDef;
	}

/**
*Operation getLPIdFromLPName
*@param theLPName in  LPNameReadOnlyInterface 
*@return the LP Id
*@exception ENVDataNotFoundException if no LP is defined for the given name
*/
	@Override
	public LPIdReadOnlyInterface getLPIdFromLPName(LPNameReadOnlyInterface theLPName)
            throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		LPReadOnlyInterface theLP  = CONFConstValuesProxyFactory.getInstance().getLPLPNameConstValuesProxy().getItemNoThrow(theLPName);
			
		if (theLP == null) {
			String message = "No LP defined for the given LP Name: "+theLPName.getDesignator()+".";
			ENVDataNotFoundException exc =  new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		// Only the identifier leaves this method. The full LP is available through getLPDef.
		LPIdReadOnlyInterface lpId = theLP.getIdentifier();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return lpId;
	}

/**
*Operation getAllLPs
*@return all LPs defined
*/
	@Override
	public ReadOnlyList<LPReadOnlyInterface> getAllLPs()
            throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		ReadOnlyList<LPReadOnlyInterface> result = null;

		// No check and no exception here: whatever getAllItems returns is handed back as is,
		// including an empty list.
		result = CONFConstValuesProxyFactory.getInstance().getLPConstValuesProxy().getAllItems();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}
	
	
}
