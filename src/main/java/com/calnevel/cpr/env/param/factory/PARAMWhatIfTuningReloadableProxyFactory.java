package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadFailedException;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadableProxy;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.WhatIfTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.WhatIfTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.WhatIfTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * WhatIfTuning proxy factory implementation(singleton)
 * 
 * 
 */
public class PARAMWhatIfTuningReloadableProxyFactory extends
		PARAMReloadableProxyFactory {

	/**
	 * Only instance
	 */
	private static PARAMWhatIfTuningReloadableProxyFactory instance = new PARAMWhatIfTuningReloadableProxyFactory();

	/**
	 * WhatIfTuning proxy
	 */
	private ReloadableProxy<Boolean, WhatIfTuningReadOnlyInterface> whatIfTuningReloadableProxy;

	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Factory's parent contructor call
	 * 
	 */
	public PARAMWhatIfTuningReloadableProxyFactory() {
		super(PARAMWhatIfTuningReloadableProxyFactory.class.getName());
		// Statics initialise in textual order and instance comes before LOGGER, so LOGGER is null
		// during the singleton's construction. It is set here and then reassigned by its own
		// initializer.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		} // end if
	}

	/**
	 * Getter to use to get the only one instance of the factory
	 * 
	 * @return The only one instance of the factory
	 */
	public static PARAMWhatIfTuningReloadableProxyFactory getInstance() {
		return instance;
	}

	/**
	 * Getter to get the reloadable proxy for WhatIf data
	 * 
	 * @return the whatIfTuningReloadableProxy attribute
	 */
	public ReloadableProxy<Boolean, WhatIfTuningReadOnlyInterface> getWhatIfTuningReloadableProxy() {
		checkInit();
		return whatIfTuningReloadableProxy;
	}

	/**
	 * Reloads the xml data of the WhatIf data proxy with the given stamp
	 * 
	 * @param P_stamp
	 *            the new stamp for the collection stamp
	 * @throws ENVProxyException
	 *             exception during reload data from XML
	 */
	public void reloadWhatIfData(final CollectionStampReadOnlyInterface P_stamp)
			throws ENVProxyException {
		// P_stamp is used before the try, so null gives NullPointerException rather than
		// ENVProxyException.
		Logger.CDMW_DEBUG_1_NOALERT(
				PARAMWhatIfTuningReloadableProxyFactory.LOGGER,
				"PARAMProxy/WhetIfTuning/Whef If Tuning data reloaded with stamp = "
						+ P_stamp.getTheStamp());

		try {
			// There is no checkInit before this call, so the proxy field is null until
			// initXMLReaders has run.
			whatIfTuningReloadableProxy.reloadXmlData(P_stamp.getTheStamp());
		} // end try
		catch (ReloadFailedException e) {
			String message = "Error during WhatIf data reload";

			Logger.CDMW_DEBUG_NOALERT(LOGGER, message);

			// Reload failures carry the PROXY_INIT_FAILED type, as init failures do, with the
			// original as cause.
			ENVProxyException exc = new ENVProxyException(
					ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		} // end catch
	}

	/**
	 * Initialisation of each XMLReaders of the proxy factory
	 * 
	 * @param P_properties
	 *            the configuration properties
	 * @param P_stamp
	 *            The stamp read from storage for the initialisation
	 * @throws ENVProxyException
	 *             Exception during the init of the proxy possibly because of
	 *             bad attribute initialisation
	 */
	@Override
	protected void initXMLReaders(Properties P_properties,
			CollectionStampReadOnlyInterface P_stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(
				PARAMWhatIfTuningReloadableProxyFactory.LOGGER, "");
		String message = null;
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
				"PARAMProxy/WhatIfTuning/Init stamp = "
						+ P_stamp.getTheStamp());
		try {
			// Set before any throwing call so the catches can prefix it. No separator is added:
			// "...initialization." plus "x" gives "...initialization.x".
			message = "Error during WhatIfTuning proxy initialization.";

			// Both readers use this one key, and getProperty returns null if it is absent.
			WhatIfTuningColXMLReader whatIfTuningColXMLReader = new WhatIfTuningColXMLReader(
					P_properties
							.getProperty("param.WhatIfTuningCol.XMLFilePath"));
			// Happens before the proxy is built, so if it throws, the proxy field is left
			// unchanged.
			initCollection(whatIfTuningColXMLReader, message);
			ConstValuesReader<WhatIfTuningReadOnlyInterface> whatIfTuningXMLReader = new WhatIfTuningXMLReader(
					P_properties
							.getProperty("param.WhatIfTuningCol.XMLFilePath"));
			// The proxy starts at the storage stamp, and reloadWhatIfData moves it to later ones.
			whatIfTuningReloadableProxy = new ReloadableProxy<Boolean, WhatIfTuningReadOnlyInterface>(
					whatIfTuningXMLReader, P_stamp.getTheStamp());
		} // end try
		catch (BadParameterException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (AoCreationException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} // end catch

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
				PARAMWhatIfTuningReloadableProxyFactory.LOGGER, "");
	}
}
