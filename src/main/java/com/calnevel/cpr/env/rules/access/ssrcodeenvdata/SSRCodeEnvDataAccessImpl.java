package com.calnevel.cpr.env.rules.access.ssrcodeenvdata;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.DefaultAllotmentPlanColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.proxy.SSRCodeEnvDataAccess;

/**
 * 
 * <pre>
 *    Imlementation for the SSRCodeEnvDataAccess proxy
 *
 *   This class is not thread safe but it is reusable
 *  
 * 
 * </pre>
 * 
 */
public class SSRCodeEnvDataAccessImpl implements SSRCodeEnvDataAccess {
	/**
	 * <p>
	 * Unique instance for Singleton implementation.
	 * </p>
	 */
	private static SSRCodeEnvDataAccessImpl instance = null;

	/**
	 * The Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * <p>
	 * The constructor.
	 * </p>
	 */
	private SSRCodeEnvDataAccessImpl() {
		// nothing to do
	}

	/**
	 * <p>
	 * Get unique instance. If instance does not exists, create it.
	 * </p>
	 * 
	 * @return Unique instance of the class SSRCodeEnvDataAccessImpl.
	 */
	public static SSRCodeEnvDataAccessImpl getInstance() {
		// The first call creates the single instance and later calls return that same object.
		// Nothing is synchronized, which is why the class is not thread safe.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(
				LOGGER, "");
		if (instance == null) {
			instance = new SSRCodeEnvDataAccessImpl();
		}
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
				LOGGER, "");
		return instance;
	}

	
	
	// Default Allotment Plan Collection 
	@Override
	public DefaultAllotmentPlanColReadOnlyInterface 
					getDefaultAllotmentPlanCol() throws ENVProxyException {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(
				LOGGER, "");
		DefaultAllotmentPlanColReadOnlyInterface retValue =null;
		
		// Use the const value proxy to search for the DefaultAllotmentPlanCol 
		ConstValuesProxyIndexedByPrimaryKey<Boolean,
		DefaultAllotmentPlanColReadOnlyInterface> defaultAllotmentPlanColConstValuesProxy  = 
		    RULESConstValuesProxyFactory.
				getInstance().getDefaultAllotmentPlanColConstValuesProxy();

 		// Get all items in the ConstValuesProxy
		ReadOnlyList<DefaultAllotmentPlanColReadOnlyInterface> col = 
			defaultAllotmentPlanColConstValuesProxy.getAllItems();
		
		// An empty collection raises ENVDataNotFoundException instead of returning null, so the
		// get(0) below always has an element.
		if (col.size() <= 0) {
			final String message = "No DefaultAllotmentPlanCol defined";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			// Log exception to be seen in the log file
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, 
					 message);
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
				LOGGER, exc);
			throw exc;

		} 
		// Only the first item of the collection is returned, and any further items are ignored.
		retValue = col.get(0);
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
			LOGGER, "");
		return retValue;
		
	} // getDefaultAllotmentPlanCol
	

	

}
