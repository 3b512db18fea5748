package com.calnevel.cpr.env.rules.access.loa;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAUid;
import com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAUidReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.proxy.LOAAccess;

/**
 * 
 * <pre>
 *    Imlementation for the LOAAccess proxy
 *
 *   This class is not thread safe but it is reusable
 *  
 * 
 * </pre>
 * 
 */
public class LOAAccessImpl implements LOAAccess { 

	/**
	 * <p>
	 * Unique instance for Singleton implementation.
	 * </p>
	 */
	private static LOAAccessImpl instance = null;

	/**
	 * The Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * <p>
	 * The constructor.
	 * </p>
	 */
	private LOAAccessImpl() {
		// nothing to do
	}

	/**
	 * <p>
	 * Get unique instance. If instance does not exists, create it.
	 * </p>
	 * 
	 * @return Unique instance of the class LOAAccessImpl.
	 */
	public static LOAAccessImpl getInstance() {
		// The first call creates the single instance and later calls return that same object.
		// Nothing is synchronized, which is why the class is not thread safe.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(
				LOGGER, "");
		if (instance == null) {
			instance = new LOAAccessImpl();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
				LOGGER, "");
		return instance;
	}

	
	/**
	 * (non-Javadoc)
	 * 
	 * @see com.calnevel.cpr.env.rules.proxy.LOAAccess#getLOA(ResponsibilityReadOnlyInterface upstreamResp, ResponsibilityReadOnlyInterface downstreamResp)
	 */
	@Override
	public LOAReadOnlyInterface getLOA(ResponsibilityReadOnlyInterface upstreamResp, ResponsibilityReadOnlyInterface downstreamResp) throws ENVProxyException {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(
				LOGGER, "");		
		
		// check if the criteria are correct
		final String MESSAGE = "Null given criteria in ENV proxy.";
		// If one parameter equals null then throw an exception
		if ((upstreamResp == null) || (downstreamResp == null)) {

			// A missing responsibility on either side is reported as NO_DATA before the key is
			// built, so LOAUid is never constructed with a null.
			ENVProxyException exc =new ENVProxyException(
					ENVExceptionType.NO_DATA, MESSAGE);
			// Log exception to be seen in the log file
			Logger.CDMW_DEBUG_1_NOALERT(
					LOGGER, "Unable to get Letters Of Agrement", exc);
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
					LOGGER, exc);
			throw exc; 
		}
		
		// Build the Index LOA Uid (composite primary key)
		LOAUid theLOAIdentifier = new LOAUid(upstreamResp, downstreamResp);	
				
		// The search criteria are correct			
		// Use the const value proxy to search for the LOA 
		ConstValuesProxyIndexedByPrimaryKey<LOAUidReadOnlyInterface,LOAReadOnlyInterface> lOAConstValuesProxy = 
		    RULESConstValuesProxyFactory.
				getInstance().getLOAConstValuesProxy();
		
		// The key pairs upstream first and downstream second, in parameter order. A missing LOA
		// comes back as null here and is turned into ENVDataNotFoundException below, so this
		// method never returns null.
		LOAReadOnlyInterface theLOA = 
			lOAConstValuesProxy.getItemNoThrow(theLOAIdentifier);

		
		if (theLOA == null) {
			final String message = "No LOA defined for the given Responsibilities.";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			// Log exception to be seen in the log file
			Logger.CDMW_DEBUG_1_NOALERT(
					LOGGER, message, exc);
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
					LOGGER, exc);
			throw exc; 
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
				LOGGER, "");
		return theLOA;
	}
	

}
