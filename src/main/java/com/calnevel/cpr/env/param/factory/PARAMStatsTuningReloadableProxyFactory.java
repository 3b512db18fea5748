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
import com.calnevel.cpr.data.IOData.External.Params.StatsTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.StatsTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.StatsTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * StatsTuning proxy factory implementation(singleton)
 * 
 * 
 */
public class PARAMStatsTuningReloadableProxyFactory extends
		PARAMReloadableProxyFactory {

	/**
	 * Only instance
	 */
	private static PARAMStatsTuningReloadableProxyFactory instance = new PARAMStatsTuningReloadableProxyFactory();

	/**
	 * StatsTuning proxy
	 */
	private ReloadableProxy<Boolean, StatsTuningReadOnlyInterface> statsTuningReloadableProxy;

	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Factory's parent contructor call
	 * 
	 */
	public PARAMStatsTuningReloadableProxyFactory() {
		super(PARAMStatsTuningReloadableProxyFactory.class.getName());
		// instance is declared above LOGGER and statics initialise in textual order, so LOGGER is
		// null when the singleton's constructor runs. It is set here, then assigned again by its
		// own initializer.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		} // end if
	}

	/**
	 * Getter to use to get the only one instance of the factory
	 * 
	 * @return The only one instance of the factory
	 */
	public static PARAMStatsTuningReloadableProxyFactory getInstance() {
		return instance;
	}

	/**
	 * Getter to get the reloadable proxy for StatsTuning data
	 * 
	 * @return the statsTuningReloadableProxy attribute
	 */
	public ReloadableProxy<Boolean, StatsTuningReadOnlyInterface> getStatsTuningReloadableProxy() {
		checkInit();
		return statsTuningReloadableProxy;
	}

	/**
	 * Reloads the xml data of the Stats data proxy with the given stamp
	 * 
	 * @param P_stamp
	 *            the new stamp for the collection stamp
	 * @throws ENVProxyException
	 *             exception during reload data from XML
	 */
	public void reloadStatsData(final CollectionStampReadOnlyInterface P_stamp)
			throws ENVProxyException {
		// P_stamp is dereferenced before the try, so a null stamp gives NullPointerException, not
		// ENVProxyException.
		Logger.CDMW_DEBUG_1_NOALERT(PARAMStatsTuningReloadableProxyFactory.LOGGER,
				"PARAMProxy/StatsTuning/Stats data reloaded with stamp = "
						+ P_stamp.getTheStamp());

		try {
			// Nothing here calls checkInit, so before initXMLReaders the proxy field is still
			// null.
			statsTuningReloadableProxy.reloadXmlData(P_stamp.getTheStamp());
		} // end try
		catch (ReloadFailedException e) {
			String message = "Error during Stats data reload";

			Logger.CDMW_DEBUG_NOALERT(LOGGER, message);

			// A reload failure is reported as PROXY_INIT_FAILED, like an init failure, and the
			// cause is kept.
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
				PARAMStatsTuningReloadableProxyFactory.LOGGER, "");
		String message = null;
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
				"PARAMProxy/StatsTuning/Init stamp = "
						+ P_stamp.getTheStamp());
		try {
			// Assigned before any throwing call so each catch can prefix it. The detail follows
			// with no separator: "...initialization." plus "x" gives "...initialization.x".
			message = "Error during StatsTuning proxy initialization.";

			// The same key is used for both readers. getProperty returns null when it is absent.
			StatsTuningColXMLReader statsTuningColXMLReader = new StatsTuningColXMLReader(
					P_properties
							.getProperty("param.StatsTuningCol.XMLFilePath"));
			// Done before the proxy is created, so a failure here leaves the proxy field as it
			// was.
			initCollection(statsTuningColXMLReader, message);
			ConstValuesReader<StatsTuningReadOnlyInterface> statsTuningXMLReader = new StatsTuningXMLReader(
					P_properties
							.getProperty("param.StatsTuningCol.XMLFilePath"));
			// Initial stamp comes from storage, and reloadStatsData later replaces it.
			statsTuningReloadableProxy = new ReloadableProxy<Boolean, StatsTuningReadOnlyInterface>(
					statsTuningXMLReader, P_stamp.getTheStamp());
		} // end try
		catch (BadParameterException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (AoCreationException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} // end catch

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
				PARAMStatsTuningReloadableProxyFactory.LOGGER, "");
	}
}
