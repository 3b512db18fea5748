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
import com.calnevel.cpr.data.IOData.External.Params.SSRCodeTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SSRCodeTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SSRCodeTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * SSRCodeTuning proxy factory implementation(singleton)
 * 
 * 
 */
public class PARAMSSRCodeTuningReloadableProxyFactory extends
		PARAMReloadableProxyFactory {

	/**
	 * Only instance
	 */
	private static PARAMSSRCodeTuningReloadableProxyFactory instance = new PARAMSSRCodeTuningReloadableProxyFactory();

	/**
	 * SSRCodeTuning proxy
	 */
	private ReloadableProxy<Boolean, SSRCodeTuningReadOnlyInterface> ssrCodeTuningReloadableProxy;

	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Factory's parent contructor call
	 * 
	 */
	public PARAMSSRCodeTuningReloadableProxyFactory() {
		super(PARAMSSRCodeTuningReloadableProxyFactory.class.getName());
		// Statics initialise in textual order and instance is created before LOGGER, so LOGGER is
		// still null while the singleton is built. This check sets it, and LOGGER's own
		// initializer then assigns it again.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		} // end if
	}

	/**
	 * Getter to use to get the only one instance of the factory
	 * 
	 * @return The only one instance of the factory
	 */
	public static PARAMSSRCodeTuningReloadableProxyFactory getInstance() {
		return instance;
	}

	/**
	 * Getter to get the reloadable proxy for SSRCodeTuning data
	 * 
	 * @return the ssrCodeTuningReloadableProxy attribute
	 */
	public ReloadableProxy<Boolean, SSRCodeTuningReadOnlyInterface> getSSRCodeTuningReloadableProxy() {
		checkInit();
		return ssrCodeTuningReloadableProxy;
	}

	/**
	 * Reloads the xml data of the SSRCode data proxy with the given stamp
	 * 
	 * @param P_stamp
	 *            the new stamp for the collection stamp
	 * @throws ENVProxyException
	 *             exception during reload data from XML
	 */
	public void reloadSSRCodeData(final CollectionStampReadOnlyInterface P_stamp)
			throws ENVProxyException {
		// A null P_stamp throws NullPointerException here, outside the try, rather than
		// ENVProxyException.
		Logger.CDMW_DEBUG_1_NOALERT(PARAMSSRCodeTuningReloadableProxyFactory.LOGGER,
				"PARAMProxy/SSRCodeTuning/SSR Code data reloaded with stamp = "
						+ P_stamp.getTheStamp());

		try {
			// No checkInit guards this call, so before initXMLReaders has run the proxy field is
			// null.
			ssrCodeTuningReloadableProxy.reloadXmlData(P_stamp.getTheStamp());
		} // end try
		catch (ReloadFailedException e) {
			String message = "Error during SSRCode data reload";

			Logger.CDMW_DEBUG_NOALERT(LOGGER, message);

			// Reload failures use the PROXY_INIT_FAILED type, the same as init failures, and keep
			// the original exception as cause.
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
				PARAMSSRCodeTuningReloadableProxyFactory.LOGGER, "");
		String message = null;
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
				"PARAMProxy/SSRCodeTuning/Init stamp = "
						+ P_stamp.getTheStamp());
		try {
			// Set before anything can throw so every catch can prefix it. The detail is appended
			// with no separator: "...initialization." plus "x" gives "...initialization.x".
			message = "Error during SSRCode proxy initialization.";

			// Both readers read the same key. getProperty gives null if the key is absent.
			SSRCodeTuningColXMLReader ssrCodeTuningColXMLReader = new SSRCodeTuningColXMLReader(
					P_properties
							.getProperty("param.SSRCodeTuningCol.XMLFilePath"));
			// Runs before the proxy is built, so if it throws, the proxy field is left unchanged.
			initCollection(ssrCodeTuningColXMLReader, message);
			ConstValuesReader<SSRCodeTuningReadOnlyInterface> ssrCodeTuningXMLReader = new SSRCodeTuningXMLReader(
					P_properties
							.getProperty("param.SSRCodeTuningCol.XMLFilePath"));
			// The proxy starts at the storage stamp, and later reloads move it to the stamp passed
			// in.
			ssrCodeTuningReloadableProxy = new ReloadableProxy<Boolean, SSRCodeTuningReadOnlyInterface>(
					ssrCodeTuningXMLReader, P_stamp.getTheStamp());
		} // end try
		catch (BadParameterException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (AoCreationException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} // end catch

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
				PARAMSSRCodeTuningReloadableProxyFactory.LOGGER, "");
	}

}
